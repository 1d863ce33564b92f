/*
 * Runs the PIX library end to end against an in-memory H2 database built by running pix_schema.sql
 * from the classpath. One patient graph is inserted, holding a pix, the pix's identity domain and
 * a potential duplicate. Its given name is then changed and the graph is saved again. It is read
 * back through a filter, printed, converted to XML with the local domain marked, and deleted.
 * Every database call goes through handles[0] with the whole handle array passed along.
 */
package com.melvitro.example;

import com.melvitro.cldto.base.xml.Dto2Xml;
import com.melvitro.cldtopix.shared.DtoInfoFacPIX;
import com.melvitro.dto.base.DTOBaseHandle;
import com.melvitro.dto.base.FastVecInt;
import com.melvitro.dto.creator.DtoCreatorFacPIX;
import com.melvitro.dto.db.DBConnect;
import com.melvitro.dto.filter.Filter;
import com.melvitro.dto.filter.FilterElement;
import com.melvitro.dto.pix.IdentityDomainDto;
import com.melvitro.dto.pix.PixDto;
import com.melvitro.dto.pix.PixPatientDto;
import com.melvitro.dto.pix.PotentialDuplicateDto;
import com.melvitro.dto.xml.Dto2XmlPixSpecializer;

import java.util.Vector;

/**
 * The library as a caller uses it: insert a patient graph, update it, fetch it back by example,
 * dump it and convert it to XML, delete it.
 */
public class PixExample {

    private static final String LOCAL_DOMAIN = "1.2.40.0.99.1";

    public static void main(String[] args) throws Exception {
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections, and
        // try-with-resources closes the DBConnect whether main finishes or throws.
        try (DBConnect db = new DBConnect(
                "jdbc:h2:mem:example;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:pix_schema.sql'", "sa", "")) {
            // The creator factory supplies the handle list as a Vector, so it is copied into a
            // typed array to be indexed and passed along.
            DTOBaseHandle[] handles = (DTOBaseHandle[]) new DtoCreatorFacPIX().getDtoHandlesAsVec()
                    .toArray(new DTOBaseHandle[0]);

            IdentityDomainDto domain = new IdentityDomainDto();
            domain.setPk("LOCAL");
            domain.setAuthUniversalID(LOCAL_DOMAIN);
            PixDto pix = new PixDto();
            pix.setPatientID("4711");
            pix.setIdentityDom(domain);
            PotentialDuplicateDto duplicate = new PotentialDuplicateDto();
            duplicate.setMatchScore(0.87);
            PixPatientDto patient = new PixPatientDto();
            patient.setFamilyName("Muster");
            patient.setGivenName("Max");
            patient.addPix(pix);
            patient.addDuplicate(duplicate);
            // The same FastVecInt is passed unchanged to insert, insertOrUpdate and deleteWithPk,
            // and the patient's Pk is printed once insert has run.
            handles[0].insert(db, patient, new FastVecInt(0, 1, 2, 3, 4, 5, 6), handles);
            System.out.println("Inserted patient " + patient.getPk());

            patient.setGivenName("Moritz");
            // The graph was already inserted, so insertOrUpdate saves the changed given name on
            // the same patient.
            handles[0].insertOrUpdate(db, patient, new FastVecInt(0, 1, 2, 3, 4, 5, 6), handles);

            PixPatientDto fetched = (PixPatientDto) fetchMuster(db).get(0);
            System.out.println(fetched.toStringDto(true, true));

            DtoInfoFacPIX.getInstance();
            Dto2Xml converter = new Dto2Xml();
            converter.registerSpecializer("PixDto", new Dto2XmlPixSpecializer(LOCAL_DOMAIN));
            System.out.println(converter.convert(fetched));

            handles[0].deleteWithPk(db, patient, new FastVecInt(0, 1, 2, 3, 4, 5, 6), handles);
            // fetchMuster runs again after the delete, so the printed count shows how many Muster
            // patients remain.
            System.out.println("After the delete the fetch finds " + fetchMuster(db).size() + " patients");
        }
    }

    /** The patients named Muster, with their pix and the pix's identity domains. */
    private static Vector fetchMuster(DBConnect db) throws Exception {
        Filter filter = new Filter();
        PixPatientDto example = new PixPatientDto();
        example.setFamilyName("Muster");
        // The elements form a chain of patient, then pix, then identity domain, each created under
        // its parent, and only the root patient element is added to the filter.
        FilterElement patients = example.createFilterElement(filter, null, false);
        FilterElement pixes = new PixDto().createFilterElement(filter, patients, false);
        new IdentityDomainDto().createFilterElement(filter, pixes, false);
        filter.addFilterElement(patients);
        return filter.fetch(db);
    }
}
