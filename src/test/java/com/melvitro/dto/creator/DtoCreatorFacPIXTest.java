/*
 * Checks the PIX group's registered DTO metadata and which objects the creator factory and its
 * creators share or make new. The factory makes handles only on demand: it reports none until a
 * creator's getDtoHandle is called, while getDtoHandlesAsVec yields all seven in dict order and
 * reuses any handle already made.
 */
package com.melvitro.dto.creator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melvitro.cldto.base.shared.DTOFieldDef;
import com.melvitro.cldto.base.shared.DtoGroupInfoFac;
import com.melvitro.cldto.base.shared.DtoInfo;
import com.melvitro.cldtopix.shared.DtoInfoFacPIX;
import com.melvitro.dto.base.creator.BaseDtoCreator;
import com.melvitro.dto.pix.PixDto;
import com.melvitro.dto.pix.PixDtoHandle;
import com.melvitro.dto.pix.PixPatientDtoHandle;
import com.melvitro.dto.pv1.PV1DtoHandle;

import java.util.Vector;

import org.junit.jupiter.api.Test;

/** DTO metadata (J13) and the creator factory (J14). */
class DtoCreatorFacPIXTest {

    @Test
    void metadataOfGroupPixIsRegistered() {
        // The result is discarded; the call is made so the PIX metadata is registered before the
        // group lookup below.
        DtoInfoFacPIX.getInstance();
        DtoInfo info = DtoGroupInfoFac.getDtoInfoFac((short) 2).getDtoInfo(1);
        assertEquals("PixDto", info.getDtoName());
        assertEquals(5, info.getColumnFieldCount());
        DTOFieldDef[] fields = info.getFields();
        // Seven field definitions against five column fields; index 6 is pixPat, the name of the
        // link to the parent patient.
        assertEquals(7, fields.length);
        assertEquals("PIX_DOMID", fields[1].getColumn());
        assertEquals("pixPat", fields[6].getName());
    }

    @Test
    void creatorsByIndexAndNameCacheOnlyWhatTheyShould() {
        DtoCreatorFacPIX fac = new DtoCreatorFacPIX();
        BaseDtoCreator creator = fac.getDtoCreator("PixDto");
        // Looked up by name and by index 1, the factory returns the same cached creator.
        assertSame(creator, fac.getDtoCreator(1));
        assertTrue(creator.getDto() instanceof PixDto);
        assertSame(creator.getDto(), creator.getDto());
        // getDto hands out one cached DTO, getNewDto a fresh one on every call.
        assertNotSame(creator.getNewDto(), creator.getNewDto());
        assertNotSame(creator.getDto(), creator.getNewDto());

        assertEquals(0, fac.getAllNotNullHandles().size());
        creator.getDtoHandle();
        Vector created = fac.getAllNotNullHandles();
        assertEquals(1, created.size());
        assertTrue(created.get(0) instanceof PixDtoHandle);

        Vector all = fac.getDtoHandlesAsVec();
        assertEquals(7, all.size());
        assertTrue(all.get(0) instanceof PixPatientDtoHandle);
        assertSame(creator.getBaseHandle(), all.get(1));
        assertTrue(all.get(6) instanceof PV1DtoHandle);
    }
}
