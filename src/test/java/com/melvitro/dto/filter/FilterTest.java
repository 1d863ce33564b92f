/*
 * Exercises query by example against a fresh H2 database: set fields of an example DTO become
 * conditions, extra OR or AND groups and joined child elements refine them, and fetch returns new
 * DTOs that the tests compare by primary key. Setup writes two domains, then Muster with pix A and
 * B in D1 and C in D2, Meier with pix D in D2, typed birth fields and one potential duplicate, and
 * Huber with nothing attached.
 */
package com.melvitro.dto.filter;

import static com.melvitro.dto.TestDb.allDictIndexes;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.melvitro.dto.TestDb;
import com.melvitro.dto.base.DTOBaseHandle;
import com.melvitro.dto.db.DBConnect;
import com.melvitro.dto.pix.IdentityDomainDto;
import com.melvitro.dto.pix.PixDto;
import com.melvitro.dto.pix.PixPatientDto;
import com.melvitro.dto.pix.PotentialDuplicateDto;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Query by example (J9). */
class FilterTest {

    private DBConnect db;
    private final DTOBaseHandle[] handles = TestDb.handles();
    private PixPatientDto muster;
    private PixPatientDto meier;
    /**
     * A fixed millisecond value, so the fetched date can be compared with equals.
     */
    private final Date birthdate = new Date(946684800000L);

    @BeforeEach
    void insertPatients() throws Exception {
        db = TestDb.open();
        IdentityDomainDto d1 = domain("D1");
        IdentityDomainDto d2 = domain("D2");
        muster = patient("Muster", pix("A", d1), pix("B", d1), pix("C", d2));
        meier = patient("Meier", pix("D", d2));
        meier.setBirthdate(birthdate);
        meier.setMultipleBirth(true);
        meier.setBirthOrder(2);
        PotentialDuplicateDto duplicate = new PotentialDuplicateDto();
        duplicate.setMatchScore(0.5);
        meier.addDuplicate(duplicate);
        // handles[2] writes the domains and handles[0] the patients; with every dict index given,
        // each patient insert also writes its pix and duplicates.
        handles[2].insert(db, d1, allDictIndexes(), handles);
        handles[2].insert(db, d2, allDictIndexes(), handles);
        handles[0].insert(db, muster, allDictIndexes(), handles);
        handles[0].insert(db, meier, allDictIndexes(), handles);
        handles[0].insert(db, patient("Huber"), allDictIndexes(), handles);
    }

    @AfterEach
    void close() throws Exception {
        db.close();
    }

    private static IdentityDomainDto domain(String pk) {
        IdentityDomainDto domain = new IdentityDomainDto();
        domain.setPk(pk);
        return domain;
    }

    private static PixDto pix(String patientId, IdentityDomainDto domain) {
        PixDto pix = new PixDto();
        pix.setPatientID(patientId);
        pix.setDomainID(domain.getPk());
        return pix;
    }

    private static PixPatientDto patient(String familyName, PixDto... pixes) {
        PixPatientDto patient = new PixPatientDto();
        patient.setFamilyName(familyName);
        for (PixDto pix : pixes) {
            patient.addPix(pix);
        }
        return patient;
    }

    /**
     * Only the root element is added; the joined element in the join test is never added on its
     * own.
     */
    private Vector fetch(Filter filter, FilterElement element) throws Exception {
        filter.addFilterElement(element);
        return filter.fetch(db);
    }

    @Test
    void findsAPatientByFamilyNameWithTypedValues() throws Exception {
        Filter filter = new Filter();
        Vector found = fetch(filter, patient("Meier").createFilterElement(filter, null, false));
        assertEquals(1, found.size());
        PixPatientDto fetched = (PixPatientDto) found.get(0);
        assertEquals(meier.getPk(), fetched.getPk());
        assertEquals(birthdate, fetched.getBirthdate());
        assertEquals(Boolean.TRUE, fetched.isMultipleBirth());
        assertEquals(2, fetched.getBirthOrder());
        // The fetch is expected to fill the DTO without flagging any field as modified.
        assertFalse(fetched.isDtoModified());
    }

    @Test
    void anORGroupWidensAndAnANDGroupNarrows() throws Exception {
        Filter or = new Filter();
        FilterElement orElement = patient("Muster").createFilterElement(or, null, false);
        // Traced: FamilyName = 'Muster' OR FamilyName = 'Huber' matches Muster and Huber, two
        // rows; the AND group below asks for both names at once and finds none.
        orElement.createORFilterGroup(new FilterValue(PixPatientDto.FamilyName, "=", "Huber"));
        assertEquals(2, fetch(or, orElement).size());

        Filter and = new Filter();
        FilterElement andElement = patient("Muster").createFilterElement(and, null, false);
        andElement.createANDFilterGroup(new FilterValue(PixPatientDto.FamilyName, "=", "Huber"));
        assertEquals(0, fetch(and, andElement).size());
    }

    @Test
    void aJoinRestrictsThePatientsAndAttachesTheMatchingPix() throws Exception {
        Filter filter = new Filter();
        FilterElement patients = new PixPatientDto().createFilterElement(filter, null, false);
        PixDto example = new PixDto();
        // Only Muster has pix in domain D1, so the join keeps one patient; Meier's single pix is
        // in D2 and Huber has none.
        example.setDomainID("D1");
        example.createFilterElement(filter, patients, false);
        Vector found = fetch(filter, patients);

        assertEquals(1, found.size());
        PixPatientDto fetched = (PixPatientDto) found.get(0);
        assertEquals(muster.getPk(), fetched.getPk());
        Set<String> ids = new HashSet<>();
        fetched.getPix().forEach(pix -> ids.add(pix.getPatientID()));
        // Only the pix that met the join condition are attached: A and B, not Muster's C in D2.
        assertEquals(Set.of("A", "B"), ids);
        assertEquals(2, fetched.getPix().size());
        // Each attached pix links back to the fetched patient object itself.
        assertSame(fetched, fetched.getPix().get(1).getPixPat());
    }

    @Test
    void anExampleWithoutValuesFindsAllRows() throws Exception {
        Filter filter = new Filter();
        Vector found = fetch(filter, new PotentialDuplicateDto().createFilterElement(filter, null, true));
        assertEquals(1, found.size());
        PotentialDuplicateDto fetched = (PotentialDuplicateDto) found.get(0);
        assertEquals(0.5, fetched.getMatchScore());
        // The duplicate row carries Meier's key, copied in when Meier's insert cascaded to it.
        assertEquals(meier.getPk(), fetched.getPatientPK());

        Filter all = new Filter();
        // An empty example adds no condition, so all three patients come back.
        assertEquals(3, fetch(all, new PixPatientDto().createFilterElement(all, null, false)).size());
    }
}
