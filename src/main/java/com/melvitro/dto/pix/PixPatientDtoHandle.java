/*
 * Maps the patient record in table PIXPAT onto a DTO whose values sit in numbered positions, and
 * writes it and its four child collections to the database through the SQL builders inherited from
 * DTOBaseHandle. The constructor hands the column layout to the base handle and registers the
 * primary key with DtoKeyHolder; setDtoDefValues and fillAllDefault build placeholder object
 * graphs. The four write methods share one shape: if this DTO's dictionary index is in dtoHandles,
 * its own row is handled and the index removed, then each child collection whose index is in
 * dtoHandles is passed element by element to the handle found in baseHandles at that index's
 * position. The insert paths also share a name-keyed map of already processed parents, from which
 * children fill their empty foreign keys.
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
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Handle for PixPatientDto; the position numbers used by setDtoValueFast, pKIndexes and the field
 * definitions all refer to the same value slots, 0 to 63.
 */
public class PixPatientDtoHandle extends DTOBaseHandle {

    /**
     * Returns a fresh handle of this type; because it runs the constructor, each call also
     * registers the primary key with DtoKeyHolder again.
     */
    public DTOBaseHandle getNewHandle() {
        return new PixPatientDtoHandle();
    }

    /**
     * The trailing array {0} selects position 0, the Pk field, which is the only definition whose
     * ninth argument is true.
     */
    public PixPatientDtoHandle() {
        // Each definition names a property, its column, Java type, SQL type, size and value
        // position, in that order; setDtoDefValues writes a value of matching type and size into
        // each of positions 0 to 59. Positions 60 to 63 have no column: they are the collections
        // pix, duplicate, different and same, each carrying a nested definition of the child's
        // pixPat back reference and the child's table name.
        super("PixPatientDto", "com.melvitro.dto.pix", "PIXPAT", "****** Desc 111 ******", DtoDictPIX.PixPatientDto, new Object[]{
            new DTOFieldDef("Pk", "PIXPAT_PK", "java.lang.String", "char", 64, 0, "", "", true, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("MotherID", "PIXPAT_MOID", "java.lang.String", "varchar", 64, 1, "", "", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("FamilyName", "PIXPAT_FN", "java.lang.String", "varchar", 64, 2, "", "10,10.0", false, "", "desc", "", true, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("GivenName", "PIXPAT_GN", "java.lang.String", "varchar", 64, 3, "", "10,10.1", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("MiddleName", "PIXPAT_MN", "java.lang.String", "varchar", 64, 4, "", "10,10.2", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("NamePrefix", "PIXPAT_NP", "java.lang.String", "varchar", 64, 5, "", "10,10.3", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("NameSuffix", "PIXPAT_NS", "java.lang.String", "varchar", 64, 6, "", "10,10.4", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("Degree", "PIXPAT_DGR", "java.lang.String", "varchar", 64, 7, "", "10,10.5", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("NameTypeCode", "PIXPAT_NTC", "java.lang.String", "varchar", 32, 8, "", "", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("SecondFamilyName", "PIXPAT_SCFN", "java.lang.String", "varchar", 64, 9, "", "", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("SecondGivenName", "PIXPAT_SCGN", "java.lang.String", "varchar", 64, 10, "", "", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("SecondMiddleName", "PIXPAT_SCMN", "java.lang.String", "varchar", 64, 11, "", "", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("SecondNamePrefix", "PIXPAT_SCNP", "java.lang.String", "varchar", 64, 12, "", "", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("SecondNameSuffix", "PIXPAT_SCNS", "java.lang.String", "varchar", 64, 13, "", "", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("SecondDegree", "PIXPAT_SCDGR", "java.lang.String", "varchar", 64, 14, "", "", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("SecondNameTypeCode", "PIXPAT_SCNTC", "java.lang.String", "varchar", 32, 15, "", "", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("MotherFamilyName", "PIXPAT_MFN", "java.lang.String", "varchar", 64, 16, "", "", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("MotherGivenName", "PIXPAT_MGN", "java.lang.String", "varchar", 64, 17, "", "", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("MotherMiddleName", "PIXPAT_MMN", "java.lang.String", "varchar", 64, 18, "", "", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("MotherNamePrefix", "PIXPAT_MNP", "java.lang.String", "varchar", 64, 19, "", "", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("MotherNameSuffix", "PIXPAT_MNS", "java.lang.String", "varchar", 64, 20, "", "", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("Birthdate", "PIXPAT_BD", "java.util.Date", "Date", 0, 21, "", "10,30-10,32,", false, "", "desc", "", false, 6, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("Sex", "PIXPAT_SE", "java.lang.String", "varchar", 1, 22, "", "10,40,", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("Alias", "PIXPAT_AL", "java.lang.String", "varchar", 64, 23, "", "", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("Race", "PIXPAT_RAC", "java.lang.String", "varchar", 255, 24, "", "10,2160,", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("StreetAddress", "PIXPAT_STA", "java.lang.String", "varchar", 64, 25, "", "10,1040,", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("City", "PIXPAT_CITY", "java.lang.String", "varchar", 64, 26, "", "", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("State", "PIXPAT_ST", "java.lang.String", "varchar", 64, 27, "", "", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("Zip", "PIXPAT_ZIP", "java.lang.String", "varchar", 64, 28, "", "", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("Country", "PIXPAT_COU", "java.lang.String", "varchar", 64, 29, "", "", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("HomePhone", "PIXPAT_HP", "java.lang.String", "varchar", 64, 30, "", "", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("BusinessPhone", "PIXPAT_BP", "java.lang.String", "varchar", 64, 31, "", "", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("Language", "PIXPAT_LNG", "java.lang.String", "varchar", 64, 32, "", "", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("MaritalStatus", "PIXPAT_MS", "java.lang.String", "varchar", 1, 33, "", "", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("Religion", "PIXPAT_REL", "java.lang.String", "varchar", 64, 34, "", "", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("AccountNumber", "PIXPAT_AN", "java.lang.String", "varchar", 128, 35, "", "", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("SsnNumber", "PIXPAT_SN", "java.lang.String", "varchar", 64, 36, "", "", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("DrivingLicense", "PIXPAT_DLIC", "java.lang.String", "varchar", 64, 37, "", "", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("EthnicGroup", "PIXPAT_ETNG", "java.lang.String", "varchar", 64, 38, "", "", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("BirthPlace", "PIXPAT_BPLACE", "java.lang.String", "varchar", 64, 39, "", "", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("MultipleBirth", "PIXPAT_MULB", "java.lang.Boolean", "varchar", 5, 40, "", "", false, "", "desc", "", false, 3, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("BirthOrder", "PIXPAT_BORD", "java.lang.Integer", "Integer", 0, 41, "", "", false, "", "desc", "", false, 2, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("Citizenship", "PIXPAT_CITZ", "java.lang.String", "varchar", 64, 42, "", "", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("MilitaryStatus", "PIXPAT_MIL", "java.lang.String", "varchar", 64, 43, "", "", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("Nationality", "PIXPAT_NAT", "java.lang.String", "varchar", 64, 44, "", "", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("Deathdate", "PIXPAT_DD", "java.util.Date", "Date", 0, 45, "", "", false, "", "desc", "", false, 6, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("DeathIndicator", "PIXPAT_DEIN", "java.lang.Boolean", "varchar", 5, 46, "", "", false, "", "desc", "", false, 3, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("LastUpdtateTime", "PIXPAT_LSTUPDT", "java.util.Date", "Date", 0, 47, "", "", false, "", "desc", "", false, 6, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("Dominant", "PIXPAT_DOMNT", "java.lang.Boolean", "varchar", 5, 48, "", "", false, "", "desc", "", true, 3, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("EmailHome", "PIXPAT_EMAILH", "java.lang.String", "varchar", 64, 49, "", "", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("EmailBusiness", "PIXPAT_EMAILB", "java.lang.String", "varchar", 64, 50, "", "", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("SecondStreetAddress", "PIXPAT_SECSTA", "java.lang.String", "varchar", 64, 51, "", "10,1040,", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("SecondCity", "PIXPAT_SECCITY", "java.lang.String", "varchar", 64, 52, "", "", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("SecondState", "PIXPAT_SECST", "java.lang.String", "varchar", 64, 53, "", "", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("SecondZip", "PIXPAT_SECZIP", "java.lang.String", "varchar", 64, 54, "", "", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("SecondCountry", "PIXPAT_SECCOU", "java.lang.String", "varchar", 64, 55, "", "", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("MotherNameType", "PIXPAT_MNTY", "java.lang.String", "varchar", 32, 56, "", "", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("BirthdateType", "PIXPAT_BDTYT", "java.lang.String", "varchar", 2, 57, "", "", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("DeathdateType", "PIXPAT_DDTY", "java.lang.String", "varchar", 2, 58, "", "", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("ProtectionIndicator", "PIXPAT_PROTECTIONINDICATOR", "java.lang.String", "varchar", 1, 59, "", "", false, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null),
            new DTOFieldDef("pix", "", "java.util.ArrayList", "", 0, 60, "", "", false, "", "ref to Pix", "com.melvitro.dto.pix.PixDto", false, 8, "PIXPAT", 1, 2, 3, 
                new DTOFieldDef("pixPat", "", "com.melvitro.dto.pix.PixPatientDto", "", 0, 6, "", "", false, "", "ref to pixPat", "com.melvitro.dto.pix.PixPatientDto", false, 7, "PIX", 0, 2, 3, null)),
            new DTOFieldDef("duplicate", "", "java.util.ArrayList", "", 0, 61, "", "", false, "", "ref to PotentialDuplicate", "com.melvitro.dto.pix.PotentialDuplicateDto", false, 8, "PIXPAT", 3, 2, 3, 
                new DTOFieldDef("pixPat", "", "com.melvitro.dto.pix.PixPatientDto", "", 0, 9, "", "", false, "", "ref to pixPat", "com.melvitro.dto.pix.PixPatientDto", false, 7, "DUPLICATE", 0, 2, 3, null)),
            new DTOFieldDef("different", "", "java.util.ArrayList", "", 0, 62, "", "", false, "", "ref to DeclaredDifferent", "com.melvitro.dto.pix.DeclaredDifferentDto", false, 8, "PIXPAT", 4, 2, 3, 
                new DTOFieldDef("pixPat", "", "com.melvitro.dto.pix.PixPatientDto", "", 0, 3, "", "", false, "", "ref to pixPat", "com.melvitro.dto.pix.PixPatientDto", false, 7, "DIFFERENT", 0, 2, 3, null)),
            new DTOFieldDef("same", "", "java.util.ArrayList", "", 0, 63, "", "", false, "", "ref to DeclaredSame", "com.melvitro.dto.pix.DeclaredSameDto", false, 8, "PIXPAT", 5, 2, 3, 
                new DTOFieldDef("pixPat", "", "com.melvitro.dto.pix.PixPatientDto", "", 0, 3, "", "", false, "", "ref to pixPat", "com.melvitro.dto.pix.PixPatientDto", false, 7, "SAME", 0, 2, 3, null))
        }, new int[]{0});

        // ----- build key holder
        initDtoKeyHolder();
    }

    /**
     * Registers under the name "PixPatientDto" a definition identical to position 0 of the
     * constructor's list, using the DtoKeyHolder returned by getInstance. It is static so that
     * readObject can reach it without an instance having been built through the constructor.
     */
    public static void initDtoKeyHolder() {
        // ----- build key holder
        DtoKeyHolder.getInstance().addPrimary("PixPatientDto", new DTOFieldDef("Pk", "PIXPAT_PK", "java.lang.String", "char", 64, 0, "", "", true, "", "desc", "", false, 1, "PIXPAT", -1, 2, 0, null));
    }

    /*
       No default deserialization; only the primary key is registered again.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Java serialization calls this private method in place of its default field reading, so a
        // handle arriving through a stream still has its primary key registered in the receiving
        // program.
        initDtoKeyHolder();
    }

    /**
     * Fills positions 0 to 59 with placeholders that fit each column: a new GUID for the key, the
     * current time for the three dates, Utilities.TRUE for the three Boolean flags, 0 for
     * BirthOrder and the property name for most strings. Narrow columns get shortened text
     * instead: Sex and MaritalStatus have size 1, so they get "s" and "m"; BirthdateType and
     * DeathdateType have size 2, so they get "bi" and "de". The collection positions 60 to 63 are
     * left untouched.
     */
    public static void setDtoDefValues(PixPatientDto dto) throws Exception {
        // The key comes from Utilities.generateGUID given a new Object, the same call the insert
        // paths use for missing keys.
        dto.setDtoValueFast(0, Utilities.generateGUID(new Object())); // char - PK
        dto.setDtoValueFast(1, "motherID"); // varchar
        dto.setDtoValueFast(2, "familyName"); // varchar
        dto.setDtoValueFast(3, "givenName"); // varchar
        dto.setDtoValueFast(4, "middleName"); // varchar
        dto.setDtoValueFast(5, "namePrefix"); // varchar
        dto.setDtoValueFast(6, "nameSuffix"); // varchar
        dto.setDtoValueFast(7, "degree"); // varchar
        dto.setDtoValueFast(8, "nameTypeCode"); // varchar
        dto.setDtoValueFast(9, "secondFamilyName"); // varchar
        dto.setDtoValueFast(10, "secondGivenName"); // varchar
        dto.setDtoValueFast(11, "secondMiddleName"); // varchar
        dto.setDtoValueFast(12, "secondNamePrefix"); // varchar
        dto.setDtoValueFast(13, "secondNameSuffix"); // varchar
        dto.setDtoValueFast(14, "secondDegree"); // varchar
        dto.setDtoValueFast(15, "secondNameTypeCode"); // varchar
        dto.setDtoValueFast(16, "motherFamilyName"); // varchar
        dto.setDtoValueFast(17, "motherGivenName"); // varchar
        dto.setDtoValueFast(18, "motherMiddleName"); // varchar
        dto.setDtoValueFast(19, "motherNamePrefix"); // varchar
        dto.setDtoValueFast(20, "motherNameSuffix"); // varchar
        // Birthdate, Deathdate and LastUpdtateTime each get their own new Date, so their values
        // can differ by the time between the calls.
        dto.setDtoValueFast(21, new Date()); // Date
        dto.setDtoValueFast(22, "s"); // varchar
        dto.setDtoValueFast(23, "alias"); // varchar
        dto.setDtoValueFast(24, "race"); // varchar
        dto.setDtoValueFast(25, "streetAddress"); // varchar
        dto.setDtoValueFast(26, "city"); // varchar
        dto.setDtoValueFast(27, "state"); // varchar
        dto.setDtoValueFast(28, "zip"); // varchar
        dto.setDtoValueFast(29, "country"); // varchar
        dto.setDtoValueFast(30, "homePhone"); // varchar
        dto.setDtoValueFast(31, "businessPhone"); // varchar
        dto.setDtoValueFast(32, "language"); // varchar
        dto.setDtoValueFast(33, "m"); // varchar
        dto.setDtoValueFast(34, "religion"); // varchar
        dto.setDtoValueFast(35, "accountNumber"); // varchar
        dto.setDtoValueFast(36, "ssnNumber"); // varchar
        dto.setDtoValueFast(37, "drivingLicense"); // varchar
        dto.setDtoValueFast(38, "ethnicGroup"); // varchar
        dto.setDtoValueFast(39, "birthPlace"); // varchar
        // MultipleBirth is declared java.lang.Boolean over a varchar of size 5, and Utilities.TRUE
        // is written here as it is for DeathIndicator and Dominant.
        dto.setDtoValueFast(40, Utilities.TRUE); // varchar
        dto.setDtoValueFast(41, new Integer(0)); // Integer
        dto.setDtoValueFast(42, "citizenship"); // varchar
        dto.setDtoValueFast(43, "militaryStatus"); // varchar
        dto.setDtoValueFast(44, "nationality"); // varchar
        dto.setDtoValueFast(45, new Date()); // Date
        dto.setDtoValueFast(46, Utilities.TRUE); // varchar
        dto.setDtoValueFast(47, new Date()); // Date
        dto.setDtoValueFast(48, Utilities.TRUE); // varchar
        dto.setDtoValueFast(49, "emailHome"); // varchar
        dto.setDtoValueFast(50, "emailBusiness"); // varchar
        dto.setDtoValueFast(51, "secondStreetAddress"); // varchar
        dto.setDtoValueFast(52, "secondCity"); // varchar
        dto.setDtoValueFast(53, "secondState"); // varchar
        dto.setDtoValueFast(54, "secondZip"); // varchar
        dto.setDtoValueFast(55, "secondCountry"); // varchar
        dto.setDtoValueFast(56, "motherNameType"); // varchar
        dto.setDtoValueFast(57, "bi"); // varchar
        dto.setDtoValueFast(58, "de"); // varchar
        // ProtectionIndicator has size 1, so a single letter is stored.
        dto.setDtoValueFast(59, "p"); // varchar
    }

    /**
     * Creates an empty PixPatientDto, stores it in the inherited dto field and returns it; each
     * call replaces the stored reference with the new object.
     */
    public DtoBase getNewDto() throws Exception {
        dto = new PixPatientDto();
        return dto;
    }


    /*
       DtoHandle for PixPatientDto

       Insert methods.

       Any of the insert methods processes this DTO (handle 0) and the child DTOs
       whose handles are flagged in the dtoHandles parameter.
       - Missing PrimaryKeys are generated, missing ForeignKeys are taken from the
         parent DTO found in the backRef map or from the parent DTO itself.
       - The entry of this DTO is removed from dtoHandles once it has been processed.
     */
    public void insert(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
        // Each top-level insert starts with a new empty parent map, which is then passed unchanged
        // through the whole recursive walk so that every child handle finds the parents written
        // before it.
        _insert(dbconn, dto, dtoHandles, baseHandles, new HashMap());
    }

    /**
     * Same entry shape as insert, dispatching to _insertOrUpdate, again with a fresh map for each
     * top-level call.
     */
    public void insertOrUpdate(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
        _insertOrUpdate(dbconn, dto, dtoHandles, baseHandles, new HashMap());
    }

    /**
     * The parent map is keyed by DTO class name, so it holds at most one DTO per type: a second
     * patient processed in the same walk replaces the first, and children processed afterwards
     * resolve their foreign keys from the later one.
     */
    @Override
    public void _insert(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap map) throws Exception {
        // A DTO of any other class makes this cast fail with ClassCastException before anything is
        // written.
        PixPatientDto dto = (PixPatientDto) dtoB;

        // The own row is written only when this DTO's index is flagged; otherwise the method still
        // goes on to the child blocks below, so children can be inserted without the patient row
        // being written in this call.
        if (dtoHandles.contains(DtoDictPIX.PixPatientDto)) {
            // stop holds the start time, and the final log line prints the elapsed milliseconds.
            long stop = System.currentTimeMillis();
            fine("Start SQL-_insert at:PixPatientDto");

            // Every null key position gets a new GUID, while keys already set are kept, so an
            // insert with a caller-chosen Pk uses that value.
            for (int i = 0; i
                    < pKIndexes.length; i++) {
                if (dto.getDtoValue(pKIndexes[i]) == null) {
                    fine("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
                    dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
                }
            }

            // vecForeign comes from the base handle; for each ForeignHolder whose own position in
            // this DTO is still null, the value is copied from the parent's key position, and
            // positions already set are left as they are.
            for (int i = 0; i
                    < vecForeign.size(); i++) {
                ForeignHolder foreignHolder = (ForeignHolder) vecForeign.elementAt(i);
                if (dto.getDtoValue(foreignHolder.getMyIndex()) == null) {

                    fine("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")");
                    fine("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex());

                    // The parent is looked up first by name in the map filled by earlier handles
                    // in this walk, and only if absent through the parent reference the DTO itself
                    // holds.
                    DtoBase parent = (DtoBase) map.get(foreignHolder.getDtoName());

                    if (parent == null) {
                        fine("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
                        parent = dto.getParentDto(foreignHolder.getDtoDictIndex());

                    }
                    if (parent == null) {
                        // A parent found by neither route aborts the whole call with an exception;
                        // rows written earlier in the walk stay written as far as this method is
                        // concerned.
                        throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. ");

                    }

                    // Worked example: for a holder whose parent index is 0, if the parent's values
                    // array holds "G1" at position 0, "G1" is copied into this DTO at position
                    // getMyIndex(); a null there aborts with the exception below instead.
                    Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
                    if (objForeign == null) {

                        throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" + foreignHolder.getParentIndex() + " for this ForeignKey is empty");
                    }

                    dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
                }
            }

            //DTO and entry validated
            dto.setAllModifiedFields(false);
            // Modified flags are cleared and the DTO is published under "PixPatientDto" before the
            // INSERT runs, so children processed next, and deeper handles sharing this map,
            // resolve their foreign keys from it; if the INSERT throws, both steps have already
            // happened.
            map.put("PixPatientDto", dto);

            // The INSERT is built by the inherited createInsertSql from the full values array and
            // this handle's field definitions, not only from modified fields.
            PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());

            dbconn.executeInsertUpdate(sql);
            // Removing the own index marks this DTO as done; the vectors handed to children are
            // made from dtoHandles after this removal.
            dtoHandles.remove(DtoDictPIX.PixPatientDto);
            fine("SQL-Execute: PixPatientDto._insert in > " + (System.currentTimeMillis() - stop));
        }
        // ** Add call for pix referenced by field because dtoHandles contains
        // -- col: pix
        if (dtoHandles.contains(DtoDictPIX.PixDto)) {
            // For each element of pix, the handle is taken from baseHandles at the position
            // PixDto's index holds in dtoHandles at this moment, after the removal above, so
            // baseHandles has to be ordered to match that vector. Each child call gets
            // dtoHandles.cloneMe() and the same map, so the patient put in the map above is
            // visible to every child. An empty collection makes no calls.
            Iterator pixIt = dto.getPix().iterator();
            while (pixIt.hasNext()) {
                PixDto obj = (PixDto) pixIt.next();
                baseHandles[dtoHandles.indexOf(DtoDictPIX.PixDto)]._insert(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
            }
        }
        // ** Add call for duplicate referenced by field because dtoHandles contains
        // -- col: duplicate
        if (dtoHandles.contains(DtoDictPIX.PotentialDuplicateDto)) {
            // Runs after all pix children, so the SQL order is the patient, then its pix rows,
            // then duplicates, then different, then same.
            Iterator duplicateIt = dto.getDuplicate().iterator();
            while (duplicateIt.hasNext()) {
                PotentialDuplicateDto obj = (PotentialDuplicateDto) duplicateIt.next();
                baseHandles[dtoHandles.indexOf(DtoDictPIX.PotentialDuplicateDto)]._insert(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
            }
        }
        // ** Add call for different referenced by field because dtoHandles contains
        // -- col: different
        if (dtoHandles.contains(DtoDictPIX.DeclaredDifferentDto)) {
            // Same dispatch for the different collection, using the DeclaredDifferentDto handle.
            Iterator differentIt = dto.getDifferent().iterator();
            while (differentIt.hasNext()) {
                DeclaredDifferentDto obj = (DeclaredDifferentDto) differentIt.next();
                baseHandles[dtoHandles.indexOf(DtoDictPIX.DeclaredDifferentDto)]._insert(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
            }
        }
        // ** Add call for same referenced by field because dtoHandles contains
        // -- col: same
        if (dtoHandles.contains(DtoDictPIX.DeclaredSameDto)) {
            // Same dispatch for the same collection, the last child type handled.
            Iterator sameIt = dto.getSame().iterator();
            while (sameIt.hasNext()) {
                DeclaredSameDto obj = (DeclaredSameDto) sameIt.next();
                baseHandles[dtoHandles.indexOf(DtoDictPIX.DeclaredSameDto)]._insert(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
            }
        }
    }

    /**
     * Decides between INSERT and UPDATE from the key values alone: any null key or
     * PreferedInsertPkValue wrapper forces an insert, otherwise an update is tried; no query is
     * made to see whether the row already exists.
     */
    @Override
    public void _insertOrUpdate(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap map) throws Exception {
        PixPatientDto dto = (PixPatientDto) dtoB;

        if (dtoHandles.contains(DtoDictPIX.PixPatientDto)) {
            long stop = System.currentTimeMillis();
            // Starts as an update; a single key needing a value is enough to turn the whole DTO
            // into an insert.
            boolean isUpdate = true; // assume update -> we will check if it is an insert

            fine("Start SQL-_insertOrUpdate at:PixPatientDto");

            for (int i = 0; i
                    < pKIndexes.length; i++) {
                Object pkObj = dto.getDtoValue(pKIndexes[i]);
                // Worked example: Pk "P7" leaves isUpdate true and an update is tried; Pk null
                // gets a new GUID and the row is inserted; Pk a PreferedInsertPkValue gets the
                // value its getPkFor returns written into position 0 and the row is inserted,
                // which is how a caller inserts with a chosen key through this method.
                if (pkObj == null || pkObj instanceof PreferedInsertPkValue) {
                    if (pkObj == null) {
                        fine("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
                        dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
                    } else {
                        fine("PreferedInsertPkValue found for (DTO.index >" + i + ")");
                        dto.setDtoValueFast(pKIndexes[i], ((PreferedInsertPkValue) pkObj).getPkFor());
                    }
                    isUpdate = false;

                }

            } // for

            // Foreign keys are filled exactly as in _insert, with the same lookup order and the
            // same exceptions, for both the insert and the update branch.
            for (int i = 0; i
                    < vecForeign.size(); i++) {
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

                    }

                    Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
                    if (objForeign == null) {

                        throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" + foreignHolder.getParentIndex() + " for this ForeignKey is empty");
                    }

                    dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
                }
            }

            // DTO and entry validated
            map.put("PixPatientDto", dto);

            // The map entry is made before the branch is chosen, so children see this patient even
            // when its update is skipped.
            if (isUpdate) {

                // An UPDATE runs only if areKeysNotNull passes and the DTO reports a modification;
                // every other case just logs and drops the entry, so an unchanged patient issues
                // no SQL, and its children are still visited.
                if (areKeysNotNull(dto.getValues(), "PixPatientDto")) {
                    if (dto.isDtoModified()) {
                        // The modified-field flags go to createUpdateSql; this branch does not
                        // clear them afterwards, unlike the insert branch below, so the DTO still
                        // reports its changes after the update.
                        PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());

                        dbconn.executeInsertUpdate(sql);
                        dtoHandles.remove(DtoDictPIX.PixPatientDto);
                    } else {
                        fine("No PixPatientDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
                        dtoHandles.remove(DtoDictPIX.PixPatientDto);
                    }
                } else {
                    fine("No PixPatientDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");

                    dtoHandles.remove(DtoDictPIX.PixPatientDto);
                }
            } else {
                // Flags are cleared before the INSERT, as in _insert.
                dto.setAllModifiedFields(false);
                PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());

                dbconn.executeInsertUpdate(sql);
                dtoHandles.remove(DtoDictPIX.PixPatientDto);
            }

            fine("SQL-Execute: PixPatientDto._insertOrUpdate in > " + (System.currentTimeMillis() - stop));
        }
        // ** Add call for pix referenced by field because dtoHandles contains
        // -- col: pix
        if (dtoHandles.contains(DtoDictPIX.PixDto)) {
            // Each child is walked with _insertOrUpdate and decides insert or update for itself
            // from its own key, sharing this call's map.
            Iterator pixIt = dto.getPix().iterator();
            while (pixIt.hasNext()) {
                PixDto obj = (PixDto) pixIt.next();
                baseHandles[dtoHandles.indexOf(DtoDictPIX.PixDto)]._insertOrUpdate(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
            }
        }
        // ** Add call for duplicate referenced by field because dtoHandles contains
        // -- col: duplicate
        if (dtoHandles.contains(DtoDictPIX.PotentialDuplicateDto)) {
            Iterator duplicateIt = dto.getDuplicate().iterator();
            while (duplicateIt.hasNext()) {
                PotentialDuplicateDto obj = (PotentialDuplicateDto) duplicateIt.next();
                baseHandles[dtoHandles.indexOf(DtoDictPIX.PotentialDuplicateDto)]._insertOrUpdate(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
            }
        }
        // ** Add call for different referenced by field because dtoHandles contains
        // -- col: different
        if (dtoHandles.contains(DtoDictPIX.DeclaredDifferentDto)) {
            Iterator differentIt = dto.getDifferent().iterator();
            while (differentIt.hasNext()) {
                DeclaredDifferentDto obj = (DeclaredDifferentDto) differentIt.next();
                baseHandles[dtoHandles.indexOf(DtoDictPIX.DeclaredDifferentDto)]._insertOrUpdate(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
            }
        }
        // ** Add call for same referenced by field because dtoHandles contains
        // -- col: same
        if (dtoHandles.contains(DtoDictPIX.DeclaredSameDto)) {
            Iterator sameIt = dto.getSame().iterator();
            while (sameIt.hasNext()) {
                DeclaredSameDto obj = (DeclaredSameDto) sameIt.next();
                baseHandles[dtoHandles.indexOf(DtoDictPIX.DeclaredSameDto)]._insertOrUpdate(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
            }
        }
    }

    /**
     * Writes changes for a DTO whose primary key is already set: it generates no keys, fills no
     * foreign keys and passes no parent map on to the children.
     */
    @Override
    public void updateWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
        PixPatientDto dto = (PixPatientDto) dtoB;

        if (dtoHandles.contains(DtoDictPIX.PixPatientDto)) {
            long stop = System.currentTimeMillis();
            fine("Start SQL-updateWithPk at:PixPatientDto");

            // Checks primary keys only, where _insertOrUpdate uses areKeysNotNull; with a key
            // missing or no modification, nothing is written, but the entry is still removed and
            // the children are still visited.
            if (arePrimaryKeysNotNull(dto.getValues(), "PixPatientDto")) {
                if(dto.isDtoModified()){
                    // The modified flags are passed to createUpdateSql and are not cleared here
                    // after the update.
                    PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());

                    dbconn.executeInsertUpdate(sql);
                    dtoHandles.remove(DtoDictPIX.PixPatientDto);

                    fine("SQL-Execute: PixPatientDto.updateWithPk in > " + (System.currentTimeMillis() - stop));
                }else{
                    fine("No PixPatientDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
                    dtoHandles.remove(DtoDictPIX.PixPatientDto);
                }
              }else{
                fine("No PixPatientDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
                dtoHandles.remove(DtoDictPIX.PixPatientDto);
            }
        }
        // ** Add call for pix referenced by field because dtoHandles contains
        // -- col: pix
        if (dtoHandles.contains(DtoDictPIX.PixDto)) {
            // Children are updated with updateWithPk, each receiving dtoHandles.cloneMe() and the
            // same baseHandles.
            Iterator pixIt = dto.getPix().iterator();
            while (pixIt.hasNext()) {
                PixDto obj = (PixDto) pixIt.next();
                baseHandles[dtoHandles.indexOf(DtoDictPIX.PixDto)].updateWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
            }
        }
        // ** Add call for duplicate referenced by field because dtoHandles contains
        // -- col: duplicate
        if (dtoHandles.contains(DtoDictPIX.PotentialDuplicateDto)) {
            Iterator duplicateIt = dto.getDuplicate().iterator();
            while (duplicateIt.hasNext()) {
                PotentialDuplicateDto obj = (PotentialDuplicateDto) duplicateIt.next();
                baseHandles[dtoHandles.indexOf(DtoDictPIX.PotentialDuplicateDto)].updateWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
            }
        }
        // ** Add call for different referenced by field because dtoHandles contains
        // -- col: different
        if (dtoHandles.contains(DtoDictPIX.DeclaredDifferentDto)) {
            Iterator differentIt = dto.getDifferent().iterator();
            while (differentIt.hasNext()) {
                DeclaredDifferentDto obj = (DeclaredDifferentDto) differentIt.next();
                baseHandles[dtoHandles.indexOf(DtoDictPIX.DeclaredDifferentDto)].updateWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
            }
        }
        // ** Add call for same referenced by field because dtoHandles contains
        // -- col: same
        if (dtoHandles.contains(DtoDictPIX.DeclaredSameDto)) {
            Iterator sameIt = dto.getSame().iterator();
            while (sameIt.hasNext()) {
                DeclaredSameDto obj = (DeclaredSameDto) sameIt.next();
                baseHandles[dtoHandles.indexOf(DtoDictPIX.DeclaredSameDto)].updateWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
            }
        }
    }

    /**
     * Deletes this patient's row by primary key, then walks the child collections; the patient's
     * DELETE runs before any child's DELETE.
     */
    @Override
    public void deleteWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
        PixPatientDto dto = (PixPatientDto) dtoB;

        if (dtoHandles.contains(DtoDictPIX.PixPatientDto)) {
            long stop = System.currentTimeMillis();
            fine("Start SQL-deleteWithPk at:PixPatientDto");

            // A patient with no primary key set is skipped apart from the log line, and its entry
            // is removed; its children are still visited below.
            if (!arePrimaryKeysNotNull(dto.getValues(), "PixPatientDto")) {
                fine("No PixPatientDto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! ");
                dtoHandles.remove(DtoDictPIX.PixPatientDto);
            } else {
                // createDeleteSql gets the full values array and field list, as the insert path
                // does.
                PreparedStatement sql = createDeleteSql(dbconn, dto.getValues(), getFields());

                dbconn.executeInsertUpdate(sql);
                dtoHandles.remove(DtoDictPIX.PixPatientDto);

                fine("SQL-Execute: PixPatientDto.deleteWithPk in > " + (System.currentTimeMillis() - stop));
            }
        }
        // ** Add call for pix referenced by field because dtoHandles contains
        // -- col: pix
        if (dtoHandles.contains(DtoDictPIX.PixDto)) {
            // Children come from the collections held in memory, not from the database, so child
            // rows not loaded into this DTO are not deleted by this call.
            Iterator pixIt = dto.getPix().iterator();
            while (pixIt.hasNext()) {
                PixDto obj = (PixDto) pixIt.next();
                baseHandles[dtoHandles.indexOf(DtoDictPIX.PixDto)].deleteWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
            }
        }
        // ** Add call for duplicate referenced by field because dtoHandles contains
        // -- col: duplicate
        if (dtoHandles.contains(DtoDictPIX.PotentialDuplicateDto)) {
            Iterator duplicateIt = dto.getDuplicate().iterator();
            while (duplicateIt.hasNext()) {
                PotentialDuplicateDto obj = (PotentialDuplicateDto) duplicateIt.next();
                baseHandles[dtoHandles.indexOf(DtoDictPIX.PotentialDuplicateDto)].deleteWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
            }
        }
        // ** Add call for different referenced by field because dtoHandles contains
        // -- col: different
        if (dtoHandles.contains(DtoDictPIX.DeclaredDifferentDto)) {
            Iterator differentIt = dto.getDifferent().iterator();
            while (differentIt.hasNext()) {
                DeclaredDifferentDto obj = (DeclaredDifferentDto) differentIt.next();
                baseHandles[dtoHandles.indexOf(DtoDictPIX.DeclaredDifferentDto)].deleteWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
            }
        }
        // ** Add call for same referenced by field because dtoHandles contains
        // -- col: same
        if (dtoHandles.contains(DtoDictPIX.DeclaredSameDto)) {
            Iterator sameIt = dto.getSame().iterator();
            while (sameIt.hasNext()) {
                DeclaredSameDto obj = (DeclaredSameDto) sameIt.next();
                baseHandles[dtoHandles.indexOf(DtoDictPIX.DeclaredSameDto)].deleteWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
            }
        }
    }

    /**
     * Builds a placeholder graph: this DTO gets default values, then one default child of each of
     * the four types unless that type's name is already in vec, which records the types built so
     * far across the whole recursive fill.
     */
    public void fillAllDefault(PixPatientDto dto, Vector vec) throws Exception {
        setDtoDefValues(dto);
        // Recording "PixPatientDto" first means that a child handle checking vec the way this
        // method does will not build another patient through its pixPat back reference.
        vec.add("PixPatientDto");

        if (!vec.contains("PixDto")) {
            com.melvitro.dto.pix.PixDtoHandle pixHandle = new com.melvitro.dto.pix.PixDtoHandle();
            PixDto pixDto = new PixDto();
            // The name is added before the child's fill runs, so the child's subtree cannot create
            // a second PixDto. Worked example: starting from an empty vec, if the PixDto fill adds
            // "PotentialDuplicateDto" while it runs, the next check is false and this patient gets
            // no duplicate child.
            vec.addElement("PixDto");
            pixHandle.fillAllDefault(pixDto, vec);
            // Only one child is created per collection, and it is attached after its own fill has
            // finished.
            dto.addPix(pixDto);
        }

        if (!vec.contains("PotentialDuplicateDto")) {
            com.melvitro.dto.pix.PotentialDuplicateDtoHandle duplicateHandle = new com.melvitro.dto.pix.PotentialDuplicateDtoHandle();
            PotentialDuplicateDto duplicateDto = new PotentialDuplicateDto();
            // Same pattern for PotentialDuplicateDto: recorded in vec first, then filled, then
            // added to the duplicate collection.
            vec.addElement("PotentialDuplicateDto");
            duplicateHandle.fillAllDefault(duplicateDto, vec);
            dto.addDuplicate(duplicateDto);
        }

        if (!vec.contains("DeclaredDifferentDto")) {
            com.melvitro.dto.pix.DeclaredDifferentDtoHandle differentHandle = new com.melvitro.dto.pix.DeclaredDifferentDtoHandle();
            DeclaredDifferentDto differentDto = new DeclaredDifferentDto();
            // Same pattern for DeclaredDifferentDto, attached through addDifferent.
            vec.addElement("DeclaredDifferentDto");
            differentHandle.fillAllDefault(differentDto, vec);
            dto.addDifferent(differentDto);
        }

        if (!vec.contains("DeclaredSameDto")) {
            com.melvitro.dto.pix.DeclaredSameDtoHandle sameHandle = new com.melvitro.dto.pix.DeclaredSameDtoHandle();
            DeclaredSameDto sameDto = new DeclaredSameDto();
            // Same pattern for DeclaredSameDto, the last child type checked, so it is the most
            // likely to have been built already by a deeper fill and skipped here.
            vec.addElement("DeclaredSameDto");
            sameHandle.fillAllDefault(sameDto, vec);
            dto.addSame(sameDto);
        }
    }

}
