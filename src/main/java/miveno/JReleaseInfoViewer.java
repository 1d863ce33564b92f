/*
 * Instantiates a ReleaseInfo subclass by reflection, copies its eleven values into an
 * insertion-ordered map, and shows that map either as console lines or as a two-column Swing
 * table. The map is filled once in the constructor and only read afterwards, so both views list
 * the same values in the order they were put.
 */
package miveno;

import com.spirit.releaseinfo.ReleaseInfo;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Shows the release data of a ReleaseInfo class, as text on standard output or in a window.
 */
public class JReleaseInfoViewer {

    private final Map<String, Object> properties = new LinkedHashMap<>();

    /**
     * @param releaseInfoClass a ReleaseInfo subclass with a public no-argument constructor
     */
    public JReleaseInfoViewer(Class releaseInfoClass) throws Exception {
        // Needs a no-argument constructor the caller can reach, or reflection throws; a class that
        // is not a ReleaseInfo fails the cast with ClassCastException, and both reach the caller
        // through throws Exception.
        ReleaseInfo info = (ReleaseInfo) releaseInfoClass.getDeclaredConstructor().newInstance();
        properties.put("project", info.getProject());
        properties.put("version", info.getVersion());
        properties.put("buildNumber", info.getBuildNumber());
        properties.put("buildRevision", info.getBuildRevision());
        properties.put("buildDate", info.getBuildDate());
        properties.put("buildTimeStamp", info.getBuildTimeStamp());
        properties.put("buildHost", info.getBuildHost());
        properties.put("company", info.getCompany());
        properties.put("copyright", info.getCopyright());
        properties.put("mail", info.getMail());
        properties.put("home", info.getHome());
    }

    /** Prints one line "name: value" per property. */
    public void showText() {
        for (Map.Entry<String, Object> property : properties.entrySet()) {
            // A null value prints as "null" through string concatenation.
            System.out.println(property.getKey() + ": " + property.getValue());
        }
    }

    /** Opens a window that lists the properties. */
    public void showInfo() {
        // The rows are built on the calling thread before invokeLater, so the lambda captures a
        // complete array; rows is effectively final, while the counter i could not be captured.
        Object[][] rows = new Object[properties.size()][];
        int i = 0;
        for (Map.Entry<String, Object> property : properties.entrySet()) {
            rows[i++] = new Object[] {property.getKey(), property.getValue()};
        }
        SwingUtilities.invokeLater(() -> {
            JFrame frame = new JFrame("Release info " + properties.get("project"));
            // Closing disposes only this window and does not exit the JVM.
            frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            frame.add(new JScrollPane(new JTable(rows, new Object[] {"Property", "Value"})));
            frame.pack();
            frame.setLocationRelativeTo(null);
            frame.setVisible(true);
        });
    }
}
