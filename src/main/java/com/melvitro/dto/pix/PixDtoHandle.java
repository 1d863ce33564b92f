/*
 * Maps PixDto objects to rows of the PIX table and writes them to the database, along with their
 * two linked objects: an IdentityDomainDto and a PixPatientDto. The constructor describes the
 * seven fields and the two foreign-key links, and initDtoKeyHolder records the same keys in the
 * shared DtoKeyHolder singleton. The dtoHandles list works as a to-do list: a row is written only
 * while its id is still in the list, and its id is removed once it has been handled. The insert
 * paths write the linked DTOs before this row, so their keys can fill this row's foreign keys.
 * Update and delete handle this row first and then the linked DTOs.
 */
package com.melvitro.dto.pix;

import com.melvitro.cldto.base.shared.DTOFieldDef;
import com.melvitro.cldtopix.shared.DtoDictPIX;
import com.melvitro.dto.base.DTOBaseHandle;
import com.melvitro.dto.base.DtoBase;
import com.melvitro.dto.base.DtoKeyHolder;
import com.melvitro.dto.base.FastVecInt;
import com.melvitro.dto.base.ForeignHolder;
import com.melvitro.dto.base.PreferedInsertPkValue;
import com.melvitro.dto.base.Utilities;
import com.melvitro.dto.db.DBConnect;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.Vector;

public class PixDtoHandle extends DTOBaseHandle {

    /**
     * Returns a separate handle instead of this one, because getNewDto stores each new DTO in this
     * handle's inherited dto field.
     */
    public DTOBaseHandle getNewHandle() {
        return new PixDtoHandle();
    }

    /**
     *  Constructor for PixDtoHandle
     */
    public PixDtoHandle() {
        // Field table for PIX, with indexes 0 to 6. Pk at index 0 is the only primary key, which
        // the trailing array {0} confirms. DomainID and PatientPK point at IdentityDomainDto.Pk
        // and PixPatientDto.Pk. The last two entries have no column name, so they hold the linked
        // objects rather than stored columns.
        super("PixDto", "com.melvitro.dto.pix", "PIX", "", DtoDictPIX.PixDto,
                new Object[]{
                        new DTOFieldDef("Pk", "PIX_PK", "java.lang.String", "varchar", 64, 0, "", "", true, "", "desc", "", false, 1, "PIX", -1, 2, 0, null),
                        new DTOFieldDef("DomainID", "PIX_DOMID", "java.lang.String", "varchar", 64, 1, "", "", false, "IdentityDomainDto.Pk", "desc", "", false, 1, "PIX", -1, 2, 4, null),
                        new DTOFieldDef("PatientPK", "PIX_PATPK", "java.lang.String", "varchar", 64, 2, "", "", false, "PixPatientDto.Pk", "desc", "", false, 1, "PIX", -1, 2, 4, null),
                        new DTOFieldDef("PatientID", "PIX_PATID", "java.lang.String", "varchar", 64, 3, "", "", false, "", "desc", "", false, 1, "PIX", -1, 2, 0, null),
                        new DTOFieldDef("PatientIDType", "PIX_PATIDTYPE", "java.lang.String", "varchar", 5, 4, "", "", false, "", "desc", "", false, 1, "PIX", -1, 2, 0, null),
                        new DTOFieldDef("identityDom", "", "com.melvitro.dto.pix.IdentityDomainDto", "", 0, 5, "", "", false, "", "ref to IdentityDomainDto", "com.melvitro.dto.pix.IdentityDomainDto", false, 7, "PIX", 2, 2, 3, null),
                        new DTOFieldDef("pixPat", "", "com.melvitro.dto.pix.PixPatientDto", "", 0, 6, "", "", false, "", "ref to pixPat", "com.melvitro.dto.pix.PixPatientDto", false, 7, "PIX", 0, 2, 3, null)
                }, new int[]{0});


        // The marker key combines this DTO's field index, the parent DTO name and the parent's
        // index. "1IdentityDomainDto0" pairs DomainID (field 1) with IdentityDomainDto index 0.
        // The check keeps the same link from being added to vecForeign twice, so the key-filling
        // loops in _insert and _insertOrUpdate visit each link once.
        if (!mapEquals.containsKey("1IdentityDomainDto0")) {
            vecForeign.addElement(new ForeignHolder("IdentityDomainDto", 0, 1, 2));
            mapEquals.put("1IdentityDomainDto0", "");
        }

        // The same guard for PatientPK (field 2), which takes its value from PixPatientDto index
        // 0.
        if (!mapEquals.containsKey("2PixPatientDto0")) {
            vecForeign.addElement(new ForeignHolder("PixPatientDto", 0, 2, 0));
            mapEquals.put("2PixPatientDto0", "");
        }
        // Registers the keys again every time a handle is built, so DtoKeyHolder knows PixDto's
        // keys before any write runs.
        initDtoKeyHolder();


    }

    /**
     * Adds PixDto's primary key and both foreign keys to the DtoKeyHolder singleton. For each
     * foreign key, the parent handle's initDtoKeyHolder runs only while DtoKeyHolder has no entry
     * for that parent key. This check is what keeps the parent and child types from calling each
     * other's init without end.
     */
    public static void initDtoKeyHolder() {
        //!!!!  Stop Recursive-Loop
        DtoKeyHolder.getInstance().addPrimary("PixDto", new DTOFieldDef("Pk", "PIX_PK", "java.lang.String", "varchar", 64, 0, "", "", true, "", "desc", "", false, 1, "PIX", -1, 2, 0, null));
        DtoKeyHolder.getInstance().addForeign("PixDto", new DTOFieldDef("DomainID", "PIX_DOMID", "java.lang.String", "varchar", 64, 1, "", "", false, "IdentityDomainDto.Pk", "desc", "", false, 1, "PIX", -1, 2, 4, null));
        // The foreign key is added before this check, so the entry for PixDto already exists if
        // the parent's init reaches back to this type.
        if (DtoKeyHolder.getInstance().getMapParentForeign("IdentityDomainDto.Pk") == null) {
            IdentityDomainDtoHandle.initDtoKeyHolder();
        }

        DtoKeyHolder.getInstance().addForeign("PixDto", new DTOFieldDef("PatientPK", "PIX_PATPK", "java.lang.String", "varchar", 64, 2, "", "", false, "PixPatientDto.Pk", "desc", "", false, 1, "PIX", -1, 2, 4, null));
        if (DtoKeyHolder.getInstance().getMapParentForeign("PixPatientDto.Pk") == null) {
            PixPatientDtoHandle.initDtoKeyHolder();
        }

    }

    /**
     * A deserialized handle does not run this class's constructor, so the keys are registered here
     * instead.
     */
    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        initDtoKeyHolder();
    }

    /**
     * Default values for a new DTO. It gets a fresh GUID as its key, and both foreign keys are
     * null so that _insert fills them from the parents. The placeholder "patie" is five
     * characters, which matches the length of 5 defined for PatientIDType.
     */
    public static void setDtoDefValues(PixDto dto)
            throws Exception {

        dto.setDtoValueFast(PixDto.Pk, com.melvitro.dto.base.Utilities.generateGUID(new Object()));//generate a primary key as a guid
        dto.setDtoValueFast(PixDto.DomainID, null);
        dto.setDtoValueFast(PixDto.PatientPK, null);
        dto.setDtoValueFast(PixDto.PatientID, "patientID");
        dto.setDtoValueFast(PixDto.PatientIDType, "patie");
    }

    /**
     * Stores the new DTO in the inherited dto field as well as returning it.
     */
    public DtoBase getNewDto()
            throws Exception {
        dto = new PixDto();
        return dto;
    }

    /**
     * Starts the insert with a new, empty map, so a foreign key can only be filled from DTOs
     * written during this same call.
     */
    public void insert(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles)
            throws Exception {

        _insert(dbconn, dto, dtoHandles, baseHandles, new HashMap());

    }

    /**
     *  Inserts or updates a Dto-Object and its childs.
     */
    public void insertOrUpdate(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles)
            throws Exception {

        // The same as insert: a new map for each top-level call, so keys from an earlier call are
        // never reused.
        _insertOrUpdate(dbconn, dto, dtoHandles, baseHandles, new HashMap());

    }

    /**
     * Inserts the linked DTOs first and then this row. Missing primary keys get GUIDs, and missing
     * foreign keys are copied from the parent's key. The parent is looked for in the map first and
     * then through getParentDto.
     */
    @Override
    public void _insert(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap map)
            throws Exception {
        long stop; //Log values

        PixDto dto = (PixDto) dtoB;
        // The linked DTOs are written first, so their keys exist before this row takes them. Each
        // gets a copy of the handle list without id 1, so its branch does not write this row as
        // well. Ids it removes while writing its own branch stay in this list, so the check for
        // the next link is unaffected. Id 2 is identityDom and id 0 is pixPat.
        FastVecInt parentHandles = dtoHandles.cloneMe();
        parentHandles.remove(DtoDictPIX.PixDto);
        if ((dto.getIdentityDom() != null) && (dtoHandles.contains(DtoDictPIX.IdentityDomainDto))) {
            baseHandles[dtoHandles.indexOf(DtoDictPIX.IdentityDomainDto)]._insert(dbconn, dto.getIdentityDom(), parentHandles.cloneMe(), baseHandles, map);
        }
        if ((dto.getPixPat() != null) && (dtoHandles.contains(DtoDictPIX.PixPatientDto))) {
            baseHandles[dtoHandles.indexOf(DtoDictPIX.PixPatientDto)]._insert(dbconn, dto.getPixPat(), parentHandles.cloneMe(), baseHandles, map);
        }
        // If this id is no longer in the list, the row was already written in this call tree, and
        // nothing happens here.
        if (dtoHandles.contains(DtoDictPIX.PixDto)) {

            stop = System.currentTimeMillis();
            fine("Start SQL-_insert at:PixDto");
            // Each null primary key gets a new GUID, so a row is never inserted without its key.
            for (int i = 0; i < pKIndexes.length; i++) {
                if (dto.getDtoValue(pKIndexes[i]) == null) {
                    fine("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
                    dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
                }
            }
            // A foreign key is filled only when it is null, and a value already set is kept. For
            // example, if DomainID is null and the map holds an IdentityDomainDto whose index 0 is
            // "A", DomainID becomes "A". If no parent is found, or the parent's key is null, an
            // exception stops the insert before any SQL runs.
            for (int i = 0; i < vecForeign.size(); i++) {
                ForeignHolder foreignHolder = (ForeignHolder) vecForeign.elementAt(i);
                if (dto.getDtoValue(foreignHolder.getMyIndex()) == null) {
                    fine("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")");

                    fine("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex());
                    DtoBase parent = (DtoBase) map.get(foreignHolder.getDtoName());

                    if (parent == null) {
                        fine("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
                        parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
                    }

                    if (parent == null) {
                        throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. ");
                    } else {
                        Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
                        if (objForeign == null)
                            throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" + foreignHolder.getParentIndex() + " for this ForeignKey is empty");
                        else
                            dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
                    }
                }
            }
            // Clears the modified flags, because the insert writes every value anyway. Afterwards
            // the DTO counts as unchanged.
            dto.setAllModifiedFields(false);

            // The DTO is stored under its name, so a later DTO in this same call tree whose
            // foreign key is empty can copy this row's key from the map.
            map.put("PixDto", dto);

            // The INSERT statement is built from the full value array, including the keys filled
            // in above.
            PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());

            dbconn.executeInsertUpdate(sql);

            // Removing the id marks the row as written, so another branch of the same tree that
            // shares this list will skip it.
            dtoHandles.remove(DtoDictPIX.PixDto);
            fine("SQL-Execute: PixDto._insert in > " + (System.currentTimeMillis() - stop));
        }
    }

    /**
     * Works like _insert, but chooses between UPDATE and INSERT. The row is updated only when
     * every primary key was already set to a real value.
     */
    @Override
    public void _insertOrUpdate(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap map)
            throws Exception {
        long stop; //Log values

        PixDto dto = (PixDto) dtoB;
        FastVecInt parentHandles = dtoHandles.cloneMe();
        parentHandles.remove(DtoDictPIX.PixDto);
        if ((dto.getIdentityDom() != null) && (dtoHandles.contains(DtoDictPIX.IdentityDomainDto))) {
            baseHandles[dtoHandles.indexOf(DtoDictPIX.IdentityDomainDto)]._insertOrUpdate(dbconn, dto.getIdentityDom(), parentHandles.cloneMe(), baseHandles, map);
        }
        if ((dto.getPixPat() != null) && (dtoHandles.contains(DtoDictPIX.PixPatientDto))) {
            baseHandles[dtoHandles.indexOf(DtoDictPIX.PixPatientDto)]._insertOrUpdate(dbconn, dto.getPixPat(), parentHandles.cloneMe(), baseHandles, map);
        }
        if (dtoHandles.contains(DtoDictPIX.PixDto)) {

            stop = System.currentTimeMillis();
            // Starts as an update. Any primary key that is null or holds a PreferedInsertPkValue
            // turns it into an insert.
            boolean isUpdate = true;
            fine("Start SQL-_insertOrUpdate at:PixDto");

            for (int i = 0; i < pKIndexes.length; i++) {
                Object pkObj = dto.getDtoValue(pKIndexes[i]);
                // For a PreferedInsertPkValue, the key becomes its getPkFor() value and the row is
                // inserted. For example, a preferred key of "P1" leads to an INSERT with Pk "P1"
                // instead of a generated GUID.
                if ((pkObj == null) || (pkObj instanceof PreferedInsertPkValue)) {
                    if (pkObj == null) {
                        fine("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
                        dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
                    } else {
                        fine("PreferedInsertPkValue found for (DTO.index >" + i + ")");
                        dto.setDtoValueFast(pKIndexes[i], ((PreferedInsertPkValue) pkObj).getPkFor());
                    }
                    isUpdate = false;
                }
            }
            for (int i = 0; i < vecForeign.size(); i++) {
                ForeignHolder foreignHolder = (ForeignHolder) vecForeign.elementAt(i);
                if (dto.getDtoValue(foreignHolder.getMyIndex()) == null) {
                    fine("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")");

                    fine("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex());
                    DtoBase parent = (DtoBase) map.get(foreignHolder.getDtoName());

                    if (parent == null) {
                        fine("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
                        parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
                    }

                    if (parent == null) {
                        throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. ");
                    } else {
                        Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
                        if (objForeign == null)
                            throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" + foreignHolder.getParentIndex() + " for this ForeignKey is empty");
                        else
                            dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
                    }
                }
            }

            map.put("PixDto", dto);
            // An update runs only when the keys are non-null and the DTO reports changes, and only
            // the modified fields are written. In both branches the id is removed, so an unchanged
            // row is still counted as handled.
            if (isUpdate == true) {
                if ((areKeysNotNull(dto.getValues(), "PixDto") == true) && (dto.isDtoModified() == true)) {
                    PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
                    dbconn.executeInsertUpdate(sql);
                    dtoHandles.remove(DtoDictPIX.PixDto);
                } else {
                    fine("No PixDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
                    dtoHandles.remove(DtoDictPIX.PixDto);
                }
            }
            else {
                // The same steps as _insert: clear the flags, then insert all values.
                dto.setAllModifiedFields(false);
                PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());
                dbconn.executeInsertUpdate(sql);
                dtoHandles.remove(DtoDictPIX.PixDto);
            }

            fine("SQL-Execute: PixDto._insertOrUpdate in > " + (System.currentTimeMillis() - stop));
        }
    }

    /**
     * Unlike the insert paths, this updates its own row before the linked DTOs. It needs every
     * primary key to be set and does not generate keys or fill foreign keys.
     */
    @Override
    public void updateWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles)
            throws Exception {
        long stop; //Log values

        PixDto dto = (PixDto) dtoB;
        if (dtoHandles.contains(DtoDictPIX.PixDto)) {

            stop = System.currentTimeMillis();
            fine("Start SQL-updateWithPk at:PixDto");

            // If the DTO has no primary key or has not been modified, the row is skipped. Its id
            // is still removed, so it is not tried again further down the tree.
            if ((this.arePrimaryKeysNotNull(dto.getValues(), "PixDto") == true) && (dto.isDtoModified() == true)) {

                PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());

                dbconn.executeInsertUpdate(sql);
                dtoHandles.remove(DtoDictPIX.PixDto);
                fine("SQL-Execute: PixDto.updateWithPk in > " + (System.currentTimeMillis() - stop));
            } else {
                fine("No PixDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
                dtoHandles.remove(DtoDictPIX.PixDto);
            }
        }
        // The linked DTOs get a copy of the list taken after this id was removed. Their branches
        // cannot come back to this row, and what they remove does not change this list.
        if ((dto.getIdentityDom() != null) && (dtoHandles.contains(DtoDictPIX.IdentityDomainDto))) {
            baseHandles[dtoHandles.indexOf(DtoDictPIX.IdentityDomainDto)].updateWithPk(dbconn, dto.getIdentityDom(), dtoHandles.cloneMe(), baseHandles);
        }
        if ((dto.getPixPat() != null) && (dtoHandles.contains(DtoDictPIX.PixPatientDto))) {
            baseHandles[dtoHandles.indexOf(DtoDictPIX.PixPatientDto)].updateWithPk(dbconn, dto.getPixPat(), dtoHandles.cloneMe(), baseHandles);
        }
    }


    /**
     * Deletes this row before the linked DTOs. A DTO with a null primary key is skipped, and its
     * id is removed as well.
     */
    @Override
    public void deleteWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles)
            throws Exception {
        long stop; //Log values

        PixDto dto = (PixDto) dtoB;
        if (dtoHandles.contains(DtoDictPIX.PixDto)) {

            stop = System.currentTimeMillis();
            fine("Start SQL-deleteWithPk at:PixDto");

            if (this.arePrimaryKeysNotNull(dto.getValues(), "PixDto") == false) {
                fine("No PixDto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! ");
                dtoHandles.remove(DtoDictPIX.PixDto);
            } else {
                // The DELETE statement gets the full value array together with the field table.
                PreparedStatement sql = createDeleteSql(dbconn, dto.getValues(), getFields());

                dbconn.executeInsertUpdate(sql);

                dtoHandles.remove(DtoDictPIX.PixDto);
                fine("SQL-Execute: PixDto.deleteWithPk in > " + (System.currentTimeMillis() - stop));
            }
        }
        // Each link is visited only if the linked object is set and its id is still in the list.
        // Each one gets its own copy of the list.
        if ((dto.getIdentityDom() != null) && (dtoHandles.contains(DtoDictPIX.IdentityDomainDto))) {
            baseHandles[dtoHandles.indexOf(DtoDictPIX.IdentityDomainDto)].deleteWithPk(dbconn, dto.getIdentityDom(), dtoHandles.cloneMe(), baseHandles);
        }
        if ((dto.getPixPat() != null) && (dtoHandles.contains(DtoDictPIX.PixPatientDto))) {
            baseHandles[dtoHandles.indexOf(DtoDictPIX.PixPatientDto)].deleteWithPk(dbconn, dto.getPixPat(), dtoHandles.cloneMe(), baseHandles);
        }
    }


    /**
     * Builds a DTO tree filled with default values. vec collects the type names already created,
     * so a type is not created again along the chain.
     */
    public void fillAllDefault(PixDto dto, Vector vec)
            throws Exception {

        setDtoDefValues(dto);
        vec.add("PixDto");

        // The name is added to vec before the call into the linked handle, so that handle sees
        // IdentityDomainDto as already created. vec can hold the same name twice, which does no
        // harm because only contains is checked.
        if (!vec.contains("IdentityDomainDto")) {
            IdentityDomainDtoHandle identityDomHandle = new IdentityDomainDtoHandle();
            IdentityDomainDto identityDomDto = new IdentityDomainDto();
            vec.addElement("IdentityDomainDto");
            identityDomHandle.fillAllDefault(identityDomDto, vec);
            dto.setIdentityDom(identityDomDto);
        }
        // The PixPatientDto branch is skipped if an earlier step, such as the IdentityDomainDto
        // branch, already added "PixPatientDto" to vec. In that case pixPat stays unset on this
        // DTO.
        if (!vec.contains("PixPatientDto")) {
            PixPatientDtoHandle pixPatHandle = new PixPatientDtoHandle();
            PixPatientDto pixPatDto = new PixPatientDto();
            vec.addElement("PixPatientDto");
            pixPatHandle.fillAllDefault(pixPatDto, vec);
            dto.setPixPat(pixPatDto);
        }

    }

}
