/*
 * Runs the handles' insert, insertOrUpdate, updateWithPk and deleteWithPk against a fresh
 * in-memory H2 database per test and reads the rows back with plain SQL through TestDb. Each call
 * takes the connection, the DTO to start from, the dict indexes the call may write, and the whole
 * handle array so one handle can reach the handles of related types. The tests fix how keys are
 * made and passed on: generated and preferred primary keys, foreign keys copied into children, and
 * new parents written before the rows that point at them.
 */
package com.melvitro.dto.pix;

import static com.melvitro.dto.TestDb.allDictIndexes;
import static com.melvitro.dto.TestDb.count;
import static com.melvitro.dto.TestDb.execute;
import static com.melvitro.dto.TestDb.value;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melvitro.dto.TestDb;
import com.melvitro.dto.base.DTOBaseHandle;
import com.melvitro.dto.base.FastVecInt;
import com.melvitro.dto.base.PreferedInsertPkValue;
import com.melvitro.dto.db.DBConnect;

import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The persistence jobs (J4-J8) through the handles, against H2. */
class PersistenceTest {

    private DBConnect db;
    /**
     * JUnit makes a new test instance per test method by default, so each test gets a fresh handle
     * array from TestDb.
     */
    private final DTOBaseHandle[] handles = TestDb.handles();

    @BeforeEach
    void open() throws Exception {
        // TestDb names each database by a random UUID, so no rows carry over between tests.
        db = TestDb.open();
    }

    @AfterEach
    void close() throws Exception {
        db.close();
    }

    /**
     * A null domainPk leaves the domain to get a generated key, as the two-domain test relies on.
     */
    private static PixPatientDto patientWithPixAndDuplicate(String domainPk) {
        PixPatientDto patient = new PixPatientDto();
        patient.setFamilyName("Muster");
        IdentityDomainDto domain = new IdentityDomainDto();
        domain.setPk(domainPk);
        domain.setAuthUniversalID("1.2.3");
        PixDto pix = new PixDto();
        pix.setPatientID("4711");
        pix.setIdentityDom(domain);
        patient.addPix(pix);
        PotentialDuplicateDto duplicate = new PotentialDuplicateDto();
        duplicate.setMatchScore(0.75);
        patient.addDuplicate(duplicate);
        return patient;
    }

    @Test
    void insertWritesTheGraphWithGeneratedKeysAndCopiedForeignKeys() throws Exception {
        PixPatientDto patient = patientWithPixAndDuplicate("DOM1");
        // One insert with every dict index writes the patient, its pix, the pix's domain and the
        // duplicate.
        handles[0].insert(db, patient, allDictIndexes(), handles);

        String pk = patient.getPk();
        assertNotNull(pk);
        assertTrue(pk.length() <= 32);
        assertEquals("Muster", value(db, "SELECT PIXPAT_FN FROM PIXPAT WHERE PIXPAT_PK = ?", pk));
        PixDto pix = patient.getPix().get(0);
        assertEquals(pk, value(db, "SELECT PIX_PATPK FROM PIX WHERE PIX_PK = ?", pix.getPk()));
        // PIX_DOMID is copied from the domain's given key, DOM1.
        assertEquals("DOM1", value(db, "SELECT PIX_DOMID FROM PIX WHERE PIX_PK = ?", pix.getPk()));
        assertEquals("1.2.3", value(db, "SELECT PIX_DOMAIN_AUTHUI FROM PIX_DOMAIN WHERE PIX_DOMAIN_PK = 'DOM1'"));
        PotentialDuplicateDto duplicate = patient.getDuplicate().get(0);
        assertEquals(pk, value(db, "SELECT DUPLICATE_PATPK FROM DUPLICATE WHERE DUPLICATE_PK = ?", duplicate.getPk()));
        // TestDb.value returns text, so the score is compared as "0.75".
        assertEquals("0.75", value(db, "SELECT DUPLICATE_SCORE FROM DUPLICATE"));
        // A successful insert clears the modified flags.
        assertFalse(patient.isDtoModified());
    }

    @Test
    void fillAllDefaultGivesAGraphThatInsertsWhole() throws Exception {
        PixPatientDto patient = new PixPatientDto();
        // fillAllDefault fills the patient and attaches one default child of each kind, so a
        // single insert is expected to put one row in each of six tables.
        new PixPatientDtoHandle().fillAllDefault(patient, new Vector());
        handles[0].insert(db, patient, allDictIndexes(), handles);

        for (String table : new String[] {"PIXPAT", "PIX", "PIX_DOMAIN", "DUPLICATE", "DIFFERENT", "SAME"}) {
            assertEquals(1, count(db, table), table);
        }
        assertEquals("true", value(db, "SELECT PIXPAT_DOMNT FROM PIXPAT"));
        assertEquals(patient.getPk(), value(db, "SELECT SAME_FIRSTPK FROM SAME"));
        assertEquals(patient.getPix().get(0).getIdentityDom().getPk(), value(db, "SELECT PIX_DOMID FROM PIX"));
    }

    @Test
    void foreignKeysComeFromTheMapOrFromTheParentAndASetOneIsKept() throws Exception {
        // not linked back: the key comes from the patient the insert put in its map
        PixPatientDto patient = new PixPatientDto();
        PotentialDuplicateDto fromMap = new PotentialDuplicateDto();
        patient.getDuplicate().add(fromMap);
        PotentialDuplicateDto keptKey = new PotentialDuplicateDto();
        // This child already has a foreign key, and the insert keeps it instead of writing the
        // patient's key.
        keptKey.setPatientPK("OTHER");
        patient.getDuplicate().add(keptKey);
        handles[0].insert(db, patient, allDictIndexes(), handles);
        // The copied key is also set on the DTO object, not only written to the row.
        assertEquals(patient.getPk(), fromMap.getPatientPK());
        assertEquals("OTHER", value(db, "SELECT DUPLICATE_PATPK FROM DUPLICATE WHERE DUPLICATE_PK = ?", keptKey.getPk()));

        // inserted on its own: the key comes from the parent link
        PotentialDuplicateDto fromParent = new PotentialDuplicateDto();
        fromParent.setPixPat(patient);
        // The patient already has a key from the insert above, and only dict index 3 is written.
        handles[3].insert(db, fromParent, new FastVecInt(3), handles);
        assertEquals(patient.getPk(), value(db, "SELECT DUPLICATE_PATPK FROM DUPLICATE WHERE DUPLICATE_PK = ?", fromParent.getPk()));
    }

    @Test
    void aNewRowIsWrittenAfterItsNewParent() throws Exception {
        // linked both ways: the parent's cascade does not write the row a second time
        PixPatientDto patient = new PixPatientDto();
        DeclaredDifferentDto different = new DeclaredDifferentDto();
        patient.addDifferent(different);
        different.setPixPat(patient);
        // The insert starts at the child; the patient is written first so DIFFERENT_FIRSTPK can
        // take its key, and PIXPAT holds one row.
        handles[4].insert(db, different, allDictIndexes(), handles);
        assertEquals(patient.getPk(), value(db, "SELECT DIFFERENT_FIRSTPK FROM DIFFERENT"));
        assertEquals(1, count(db, "PIXPAT"));

        PixPatientDto preferred = new PixPatientDto();
        // PreferedInsertPkValue, stored with setDtoValueFast, names the key to use when the row is
        // inserted.
        preferred.setDtoValueFast(PixPatientDto.Pk, new PreferedInsertPkValue("P2"));
        DeclaredDifferentDto second = new DeclaredDifferentDto();
        second.setPixPat(preferred);
        // insertOrUpdate from the child also writes the new parent first, under the preferred key
        // P2.
        handles[4].insertOrUpdate(db, second, allDictIndexes(), handles);
        assertEquals("P2", value(db, "SELECT DIFFERENT_FIRSTPK FROM DIFFERENT WHERE DIFFERENT_PK = ?", second.getPk()));

        // each pix takes the key of its own new domain
        PixPatientDto withTwoDomains = patientWithPixAndDuplicate(null);
        PixDto other = new PixDto();
        other.setIdentityDom(new IdentityDomainDto());
        withTwoDomains.addPix(other);
        handles[0].insert(db, withTwoDomains, allDictIndexes(), handles);
        for (PixDto pix : withTwoDomains.getPix()) {
            assertEquals(pix.getIdentityDom().getPk(), value(db, "SELECT PIX_DOMID FROM PIX WHERE PIX_PK = ?", pix.getPk()));
        }
    }

    @Test
    void aChildWithoutAKeyedParentFailsAndWritesNoRow() throws Exception {
        PixDto pix = new PixDto();
        // With dict index 1 alone the new domain is not written, so the parent has no key and the
        // insert throws before any PIX row exists.
        pix.setIdentityDom(new IdentityDomainDto());
        Exception noKey = assertThrows(Exception.class, () -> handles[1].insert(db, pix, new FastVecInt(1), handles));
        assertTrue(noKey.getMessage().startsWith("ParentDTO (IdentityDomainDto) found but PrimaryKey (index:0"), noKey.getMessage());
        assertEquals(0, count(db, "PIX"));

        Exception noParent = assertThrows(Exception.class,
                () -> handles[3].insert(db, new PotentialDuplicateDto(), new FastVecInt(3), handles));
        assertEquals("ParentDTO (PixPatientDto) not found. ", noParent.getMessage());
        assertEquals(0, count(db, "DUPLICATE"));
    }

    @Test
    void insertOrUpdateInsertsNewKeysAndUpdatesOnlyModifiedColumns() throws Exception {
        PixPatientDto generated = new PixPatientDto();
        generated.setFamilyName("Neu");
        // With no key set, insertOrUpdate inserts and generates one.
        handles[0].insertOrUpdate(db, generated, allDictIndexes(), handles);
        assertEquals("Neu", value(db, "SELECT PIXPAT_FN FROM PIXPAT WHERE PIXPAT_PK = ?", generated.getPk()));

        PixPatientDto preferred = new PixPatientDto();
        preferred.setDtoValueFast(PixPatientDto.Pk, new PreferedInsertPkValue("MYKEY"));
        preferred.setFamilyName("Muster");
        preferred.setGivenName("Max");
        handles[0].insertOrUpdate(db, preferred, allDictIndexes(), handles);
        // After the insert getPk returns the plain key text rather than the wrapper.
        assertEquals("MYKEY", preferred.getPk());
        assertEquals("Max", value(db, "SELECT PIXPAT_GN FROM PIXPAT WHERE PIXPAT_PK = 'MYKEY'"));

        // unmodified: no SQL, so a change made in the database stays
        execute(db, "UPDATE PIXPAT SET PIXPAT_GN = 'Moritz', PIXPAT_FN = 'Anders' WHERE PIXPAT_PK = 'MYKEY'");
        // The first insertOrUpdate cleared the flags, which is what leaves this call nothing to
        // write.
        handles[0].insertOrUpdate(db, preferred, allDictIndexes(), handles);
        assertEquals("Anders", value(db, "SELECT PIXPAT_FN FROM PIXPAT WHERE PIXPAT_PK = 'MYKEY'"));

        preferred.setFamilyName("Mustermann");
        // Only FamilyName is flagged now, so the update writes that column alone and the given
        // name Moritz set in the database survives; the count of two shows MYKEY was updated, not
        // inserted again.
        handles[0].insertOrUpdate(db, preferred, allDictIndexes(), handles);
        assertEquals("Mustermann", value(db, "SELECT PIXPAT_FN FROM PIXPAT WHERE PIXPAT_PK = 'MYKEY'"));
        assertEquals("Moritz", value(db, "SELECT PIXPAT_GN FROM PIXPAT WHERE PIXPAT_PK = 'MYKEY'"));
        assertEquals(2, count(db, "PIXPAT"));
    }

    @Test
    void updateWithPkWritesModifiedColumnsAndSkipsANullKey() throws Exception {
        PixPatientDto patient = patientWithPixAndDuplicate("DOM1");
        handles[0].insert(db, patient, allDictIndexes(), handles);
        patient.setMultipleBirth(false);
        patient.getPix().get(0).setPatientID("0815");
        // With every dict index the update also reaches the pix and writes its changed patient id.
        handles[0].updateWithPk(db, patient, allDictIndexes(), handles);
        assertEquals("false", value(db, "SELECT PIXPAT_MULB FROM PIXPAT"));
        assertEquals("0815", value(db, "SELECT PIX_PATID FROM PIX"));

        PixPatientDto onlyTheKey = new PixPatientDto();
        onlyTheKey.setPk(patient.getPk());
        // Only the key is set here, so no other column is written and the family name stays.
        handles[0].updateWithPk(db, onlyTheKey, new FastVecInt(0), handles);
        assertEquals("Muster", value(db, "SELECT PIXPAT_FN FROM PIXPAT"));

        PixPatientDto noKey = new PixPatientDto();
        noKey.setFamilyName("Niemand");
        // A DTO without a key is skipped without an exception and changes no row.
        handles[0].updateWithPk(db, noKey, allDictIndexes(), handles);
        assertEquals("Muster", value(db, "SELECT PIXPAT_FN FROM PIXPAT"));
    }

    @Test
    void deleteWithPkDeletesTheGraphAndSkipsANullKey() throws Exception {
        PixPatientDto patient = patientWithPixAndDuplicate("DOM1");
        handles[0].insert(db, patient, allDictIndexes(), handles);
        // A new, keyless patient deletes nothing.
        handles[0].deleteWithPk(db, new PixPatientDto(), allDictIndexes(), handles);
        assertEquals(1, count(db, "PIXPAT"));

        // With every dict index the delete also removes the pix, its domain and the duplicate.
        handles[0].deleteWithPk(db, patient, allDictIndexes(), handles);
        for (String table : new String[] {"PIXPAT", "PIX", "PIX_DOMAIN", "DUPLICATE"}) {
            assertEquals(0, count(db, table), table);
        }
    }
}
