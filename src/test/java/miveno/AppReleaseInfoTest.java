/*
 * Runs AppReleaseInfo.main with "-t" while standard output is captured, then checks that each
 * expected "key: value" line appears in the text.
 */
package miveno;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

/** The release info as text (J1). */
class AppReleaseInfoTest {

    @Test
    void textOutputHoldsTheReleaseValues() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // The original stream is restored in finally, so a main that throws does not leave
        // System.out redirected for later tests.
        System.setOut(new PrintStream(bytes, true));
        try {
            AppReleaseInfo.main(new String[] {"-t"});
        } finally {
            System.setOut(stdout);
        }
        String text = bytes.toString();
        for (String line : new String[] {"project: MiveNo", "version: TS-3.2.0", "buildNumber: 1141",
                "buildRevision: 0", "buildTimeStamp: 20201020-1313", "company: Acme Health GmbH.",
                "mail: office@acme-health.example", "home: http://www.acme-health.example"}) {
            // Appending the line separator makes each expected value match up to the end of a
            // line, not merely as a prefix.
            assertTrue(text.contains(line + System.lineSeparator()), line);
        }
    }
}
