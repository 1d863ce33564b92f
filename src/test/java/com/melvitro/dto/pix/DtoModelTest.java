/*
 * Tests the DTO model in memory: modified flags, boolean overloads, parent and child links
 * addressed by dict index, text dumps, and Java serialization of linked graphs; only the last test
 * touches a database. patientWithPix puts one PixDto in both the patient's and the domain's pix
 * list, so it holds back references to two parents.
 */
package com.melvitro.dto.pix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melvitro.dto.TestDb;
import com.melvitro.dto.base.DTOBaseHandle;
import com.melvitro.dto.base.FastVecInt;
import com.melvitro.dto.db.DBConnect;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The DTO model (J3), its dumps (J10) and serialization (J11). */
class DtoModelTest {

    private static PixPatientDto patientWithPix() {
        PixPatientDto patient = new PixPatientDto();
        patient.setPk("P1");
        patient.setFamilyName("Muster");
        IdentityDomainDto domain = new IdentityDomainDto();
        domain.setPk("D1");
        PixDto pix = new PixDto();
        pix.setPk("X1");
        // Added to the domain and then the patient, the pix gets both parent links, which the dump
        // and serialization tests depend on.
        domain.addPix(pix);
        patient.addPix(pix);
        return patient;
    }

    @Test
    void settersFlagModifiedAndSetDtoValueFastDoesNot() throws Exception {
        PixPatientDto patient = new PixPatientDto();
        patient.setDtoValueFast(PixPatientDto.City, "Wien");
        assertFalse(patient.isDtoModified());
        patient.setDtoValue(PixPatientDto.BirthOrder, "7");
        // setDtoValue converts the text "7" to the field's int value.
        assertEquals(7, patient.getBirthOrderIntValue());
        assertEquals(1, patient.getAllModifiedFields()[PixPatientDto.BirthOrder]);
        patient.setAllModifiedFields(false);
        assertFalse(patient.isDtoModified());
        assertThrows(Exception.class, () -> patient.setDtoValue(60, "x"));
    }

    @Test
    void booleanOverloadsStoreAndReadThroughDtoUtil() throws Exception {
        PixPatientDto patient = new PixPatientDto();
        // The same flag accepts Boolean, int 0/1, "1"/"0" text and "true"/"false" text; a null
        // value reads as null from the Boolean getter but as 0 from the int getter.
        patient.setMultipleBirth(true);
        assertEquals(Boolean.TRUE, patient.isMultipleBirth());
        assertEquals(1, patient.isMultipleBirthIntValue());
        patient.setMultipleBirth(0);
        assertFalse(patient.isMultipleBirthBooleanValue());
        patient.setDominant01("1");
        assertTrue(patient.isDominantBooleanValue());
        patient.setDominantTrueFalse("false");
        assertEquals(Boolean.FALSE, patient.isDominant());
        patient.setDtoValue(PixPatientDto.DeathIndicator, "1");
        assertEquals(Boolean.TRUE, patient.isDeathIndicator());
        patient.setDtoValue(PixPatientDto.DeathIndicator, null);
        assertNull(patient.isDeathIndicator());
        assertEquals(0, patient.isDeathIndicatorIntValue());
    }

    @Test
    void childListsAndParentLinks() throws Exception {
        PixPatientDto patient = patientWithPix();
        PixDto pix = patient.getPix().get(0);
        assertSame(patient, pix.getPixPat());
        // getDto and getParentDto take the dict index of the related type: on a pix, parent slot 0
        // is the patient and index 2 its domain; on the patient, index 1 is the pix list object
        // itself.
        assertSame(patient, pix.getParentDto(0));
        assertSame(pix.getIdentityDom(), pix.getDto(2));
        assertSame(patient.getPix(), patient.getDto(1));

        PotentialDuplicateDto duplicate = new PotentialDuplicateDto();
        // addOrSetDto picks the list by the DTO's type and sets the back link; a type the patient
        // has no relation to, like a domain, throws.
        patient.addOrSetDto(duplicate);
        assertSame(patient, duplicate.getPixPat());
        ArrayList<DeclaredSameDto> same = new ArrayList<>(List.of(new DeclaredSameDto()));
        // setDto replaces the list at dict index 5 and links its elements back to the patient.
        patient.setDto(5, same);
        assertSame(patient, patient.getSame().get(0).getPixPat());
        assertThrows(Exception.class, () -> patient.addOrSetDto(new IdentityDomainDto()));
        assertThrows(Exception.class, () -> pix.getDto(3));
    }

    @Test
    void dumpsWriteTheFieldsAndStopAtBackReferences() {
        PixPatientDto patient = patientWithPix();
        String plain = patient.toString();
        assertTrue(plain.contains("********  FamilyName = 'Muster'"));
        assertFalse(plain.contains("d u m p D t o PixDto"));

        String all = patient.toStringDto(true, true);
        assertTrue(all.contains("d u m p D t o PixDto"));
        assertTrue(all.contains("d u m p D t o IdentityDomainDto"));
        // The dump stops at back references: the patient block appears once although its pix links
        // back to it.
        assertEquals(all.indexOf("d u m p D t o PixPatientDto"), all.lastIndexOf("d u m p D t o PixPatientDto"));
    }

    @SuppressWarnings("unchecked")
    private static <T> T copy(Object o) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(o);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            return (T) in.readObject();
        }
    }

    @Test
    void aGraphWithBackReferencesSurvivesSerialization() throws Exception {
        PixPatientDto restored = copy(patientWithPix());
        assertEquals("Muster", restored.getFamilyName());
        // The modified flags are serialized too; this graph was never written to a database.
        assertTrue(restored.isDtoModified());
        PixDto pix = restored.getPix().get(0);
        assertEquals("X1", pix.getPk());
        assertSame(restored, pix.getPixPat());
        // Serialization keeps shared references, so both parents of the restored pix still point
        // into the same restored graph.
        assertSame(pix, pix.getIdentityDom().getPix().get(0));
    }

    @Test
    void aSerializedHandleStillInserts() throws Exception {
        DTOBaseHandle[] handles = TestDb.handles();
        handles[3] = copy(handles[3]);
        PixPatientDto patient = patientWithPix();
        PotentialDuplicateDto duplicate = new PotentialDuplicateDto();
        duplicate.setPixPat(patient);
        try (DBConnect db = TestDb.open()) {
            // Only dict index 3 is written; the foreign key comes from the parent link, whose key
            // P1 was set by hand and never inserted.
            handles[3].insert(db, duplicate, new FastVecInt(3), handles);
            assertEquals("P1", TestDb.value(db, "SELECT DUPLICATE_PATPK FROM DUPLICATE"));
        }
    }
}
