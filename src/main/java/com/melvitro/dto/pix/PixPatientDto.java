/*
 * Holds one patient record as 60 tag-indexed values with a parallel array of modified flags, plus
 * four lists of child dtos, and moves that record between typed setters, generic tag dispatch,
 * query filters, text dumps and Java externalization. Each typed setter writes values[tag] and
 * sets modified[tag] to 1, and setDtoValue routes a numeric tag and an untyped value to the
 * matching setter. Child lists sit in childsParents at the Child_ indices. The add and set methods
 * point each child back at this patient through setPixPat, while getDto, addOrSetDto and setDto
 * pick a list by DtoDictPIX dictionary index instead. createFilterElement turns every non-null
 * value into an equality condition, dumpDto prints the values and can recurse into children, and
 * writeExternal/readExternal stream the base state followed by the four lists in a fixed order.
 */
package com.melvitro.dto.pix;

import com.melvitro.cldtopix.shared.DtoDictPIX;
import com.melvitro.dto.base.DtoBase;
import com.melvitro.dto.filter.Filter;
import com.melvitro.dto.filter.FilterElement;
import com.melvitro.dto.filter.FilterGroup;
import com.melvitro.dto.filter.FilterValue;

import java.io.ByteArrayOutputStream;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.bind.annotation.XmlType;

/**
 *  This is an Dto Class for PixPatientDto
 */
@XmlType(name = "pixPatientDto", namespace = "http://server.wsdl.spirit.com/")
public class PixPatientDto extends DtoBase implements Externalizable
{

    
  /**
   * Builds an empty patient with 60 value slots, one per tag constant 0..59, and 60 modified
   * flags, all starting as null and 0. Java externalization creates instances through this public
   * no-argument constructor before calling readExternal, so the childsParents array allocated here
   * is what readExternal later assigns into.
   */
  public PixPatientDto() {
        super();
        // The length must stay equal to the number of tag constants, because every getter, setter,
        // dumpDto line and the filter loop index into this array directly by tag.
        this.values = new Object[60];
        this.modified = new byte[60];

        // Slot order is Child_pix, Child_duplicate, Child_different, Child_same. The lists start
        // empty rather than null, so the add methods, dumpDto and writeExternal can cast and use
        // them at once.
        this.childsParents = new Object[4];
        this.childsParents[Child_pix] = new ArrayList<PixDto>();
        this.childsParents[Child_duplicate] = new ArrayList<PotentialDuplicateDto>();
        this.childsParents[Child_different] = new ArrayList<DeclaredDifferentDto>();
        this.childsParents[Child_same] = new ArrayList<DeclaredSameDto>();

        // dictionary indices of the child dtos: pix, duplicate, different, same
        this.childsParentsDictMap = new short[] {
            DtoDictPIX.PixDto,
            DtoDictPIX.PotentialDuplicateDto,
            DtoDictPIX.DeclaredDifferentDto,
            DtoDictPIX.DeclaredSameDto
        };

        // childEndIndex is 4, the same count as the child slots above. dtoDictIndex names this
        // type in the DtoDictPIX dictionary, the same kind of index that getDto, addOrSetDto and
        // setDto compare against.
        this.childEndIndex = 4;
        this.dtoDictIndex = DtoDictPIX.PixPatientDto;
        this.dtoGroupIndex = 2;
    }


  /**
   * Wraps arrays supplied by the caller. values and modified are stored as the given references,
   * so changes through either side are shared, and their lengths are not checked against the 60
   * tags. A non-null childsParents is taken as is: it must hold lists of the right element types
   * at the Child_ indices, and no setPixPat back links are set for children already in it.
   */
  public PixPatientDto(Object[] values, byte[] modified, Object[] childsParents) {
        this.values = values;
        this.modified = modified;

        if (childsParents != null) {
            this.childsParents = childsParents;
        } else
        {
            // A null childsParents gets four fresh empty lists, giving the same starting shape as
            // the no-argument constructor.
            this.childsParents = new Object[4];
            this.childsParents[Child_pix] = new ArrayList<PixDto>();
            this.childsParents[Child_duplicate] = new ArrayList<PotentialDuplicateDto>();
            this.childsParents[Child_different] = new ArrayList<DeclaredDifferentDto>();
            this.childsParents[Child_same] = new ArrayList<DeclaredSameDto>();
        }

        // The dictionary map and the three index fields are set exactly as in the no-argument
        // constructor, so both ways of creating the object end with the same metadata.
        this.childsParentsDictMap = new short[] {
            DtoDictPIX.PixDto,
            DtoDictPIX.PotentialDuplicateDto,
            DtoDictPIX.DeclaredDifferentDto,
            DtoDictPIX.DeclaredSameDto
        };

        this.childEndIndex = 4;
        this.dtoDictIndex = DtoDictPIX.PixPatientDto;
        this.dtoGroupIndex = 2;
    }

    
    /**
     * Each tag constant is the index of one field in values and modified, the number setDtoValue
     * dispatches on, and the tag createFilterElement passes to FilterValue. Renumbering one means
     * changing its getter, setter, setDtoValue branch, dumpDto line and the array sizes together.
     */
    public final static int Pk = 0;
    public final static int MotherID = 1;
    public final static int FamilyName = 2;
    public final static int GivenName = 3;
    public final static int MiddleName = 4;
    public final static int NamePrefix = 5;
    public final static int NameSuffix = 6;
    public final static int Degree = 7;
    public final static int NameTypeCode = 8;
    public final static int SecondFamilyName = 9;
    public final static int SecondGivenName = 10;
    public final static int SecondMiddleName = 11;
    public final static int SecondNamePrefix = 12;
    public final static int SecondNameSuffix = 13;
    public final static int SecondDegree = 14;
    public final static int SecondNameTypeCode = 15;
    public final static int MotherFamilyName = 16;
    public final static int MotherGivenName = 17;
    public final static int MotherMiddleName = 18;
    public final static int MotherNamePrefix = 19;
    public final static int MotherNameSuffix = 20;
    /**
     * Tags 21, 45 and 47 are the only Date slots. Tags 40, 46 and 48 hold boolean-style values
     * converted through DtoUtil, and 41 holds an Integer. Every other tag holds a String, which is
     * the type its getter casts to.
     */
    public final static int Birthdate = 21;
    public final static int Sex = 22;
    public final static int Alias = 23;
    public final static int Race = 24;
    public final static int StreetAddress = 25;
    public final static int City = 26;
    public final static int State = 27;
    public final static int Zip = 28;
    public final static int Country = 29;
    public final static int HomePhone = 30;
    public final static int BusinessPhone = 31;
    public final static int Language = 32;
    public final static int MaritalStatus = 33;
    public final static int Religion = 34;
    public final static int AccountNumber = 35;
    public final static int SsnNumber = 36;
    public final static int DrivingLicense = 37;
    public final static int EthnicGroup = 38;
    public final static int BirthPlace = 39;
    public final static int MultipleBirth = 40;
    public final static int BirthOrder = 41;
    public final static int Citizenship = 42;
    public final static int MilitaryStatus = 43;
    public final static int Nationality = 44;
    public final static int Deathdate = 45;
    public final static int DeathIndicator = 46;
    public final static int LastUpdtateTime = 47;
    public final static int Dominant = 48;
    public final static int EmailHome = 49;
    public final static int EmailBusiness = 50;
    public final static int SecondStreetAddress = 51;
    public final static int SecondCity = 52;
    public final static int SecondState = 53;
    public final static int SecondZip = 54;
    public final static int SecondCountry = 55;
    public final static int MotherNameType = 56;
    public final static int BirthdateType = 57;
    public final static int DeathdateType = 58;
    public final static int ProtectionIndicator = 59;

    /**
     * Getters cast the raw slot. An unset slot returns null, and a value of another type, which is
     * possible after setValues or the array constructor, throws ClassCastException.
     */
    public String getPk() {
        return ((String) this.values[0]);
    }

    /**
     * Setters raise the flag before storing, so assigning null or an unchanged value still marks
     * the field as modified.
     */
    public void setPk(String pk) {
        this.modified[0] = 1;
        this.values[0] = pk;
    }

    public String getMotherID() {
        return ((String) this.values[1]);
    }

    public void setMotherID(String motherID) {
        this.modified[1] = 1;
        this.values[1] = motherID;
    }

    public String getFamilyName() {
        return ((String) this.values[2]);
    }

    public void setFamilyName(String familyName) {
        this.modified[2] = 1;
        this.values[2] = familyName;
    }

    public String getGivenName() {
        return ((String) this.values[3]);
    }

    public void setGivenName(String givenName) {
        this.modified[3] = 1;
        this.values[3] = givenName;
    }

    public String getMiddleName() {
        return ((String) this.values[4]);
    }

    public void setMiddleName(String middleName) {
        this.modified[4] = 1;
        this.values[4] = middleName;
    }

    public String getNamePrefix() {
        return ((String) this.values[5]);
    }

    public void setNamePrefix(String namePrefix) {
        this.modified[5] = 1;
        this.values[5] = namePrefix;
    }

    public String getNameSuffix() {
        return ((String) this.values[6]);
    }

    public void setNameSuffix(String nameSuffix) {
        this.modified[6] = 1;
        this.values[6] = nameSuffix;
    }

    public String getDegree() {
        return ((String) this.values[7]);
    }

    public void setDegree(String degree) {
        this.modified[7] = 1;
        this.values[7] = degree;
    }

    public String getNameTypeCode() {
        return ((String) this.values[8]);
    }

    public void setNameTypeCode(String nameTypeCode) {
        this.modified[8] = 1;
        this.values[8] = nameTypeCode;
    }

    public String getSecondFamilyName() {
        return ((String) this.values[9]);
    }

    public void setSecondFamilyName(String secondFamilyName) {
        this.modified[9] = 1;
        this.values[9] = secondFamilyName;
    }

    public String getSecondGivenName() {
        return ((String) this.values[10]);
    }

    public void setSecondGivenName(String secondGivenName) {
        this.modified[10] = 1;
        this.values[10] = secondGivenName;
    }

    public String getSecondMiddleName() {
        return ((String) this.values[11]);
    }

    public void setSecondMiddleName(String secondMiddleName) {
        this.modified[11] = 1;
        this.values[11] = secondMiddleName;
    }

    public String getSecondNamePrefix() {
        return ((String) this.values[12]);
    }

    public void setSecondNamePrefix(String secondNamePrefix) {
        this.modified[12] = 1;
        this.values[12] = secondNamePrefix;
    }

    public String getSecondNameSuffix() {
        return ((String) this.values[13]);
    }

    public void setSecondNameSuffix(String secondNameSuffix) {
        this.modified[13] = 1;
        this.values[13] = secondNameSuffix;
    }

    public String getSecondDegree() {
        return ((String) this.values[14]);
    }

    public void setSecondDegree(String secondDegree) {
        this.modified[14] = 1;
        this.values[14] = secondDegree;
    }

    public String getSecondNameTypeCode() {
        return ((String) this.values[15]);
    }

    public void setSecondNameTypeCode(String secondNameTypeCode) {
        this.modified[15] = 1;
        this.values[15] = secondNameTypeCode;
    }

    public String getMotherFamilyName() {
        return ((String) this.values[16]);
    }

    public void setMotherFamilyName(String motherFamilyName) {
        this.modified[16] = 1;
        this.values[16] = motherFamilyName;
    }

    public String getMotherGivenName() {
        return ((String) this.values[17]);
    }

    public void setMotherGivenName(String motherGivenName) {
        this.modified[17] = 1;
        this.values[17] = motherGivenName;
    }

    public String getMotherMiddleName() {
        return ((String) this.values[18]);
    }

    public void setMotherMiddleName(String motherMiddleName) {
        this.modified[18] = 1;
        this.values[18] = motherMiddleName;
    }

    public String getMotherNamePrefix() {
        return ((String) this.values[19]);
    }

    public void setMotherNamePrefix(String motherNamePrefix) {
        this.modified[19] = 1;
        this.values[19] = motherNamePrefix;
    }

    public String getMotherNameSuffix() {
        return ((String) this.values[20]);
    }

    public void setMotherNameSuffix(String motherNameSuffix) {
        this.modified[20] = 1;
        this.values[20] = motherNameSuffix;
    }

    /**
     * Returns the stored Date reference itself, so changing it in place alters this dto without
     * touching the modified flag.
     */
    public Date getBirthdate() {
        return ((Date) this.values[21]);
    }

    /**
     * Stores the caller's Date reference, not a copy, so later changes the caller makes to that
     * Date show through getBirthdate.
     */
    public void setBirthdate(Date birthdate) {
        this.modified[21] = 1;
        this.values[21] = birthdate;
    }

    public String getSex() {
        return ((String) this.values[22]);
    }

    public void setSex(String sex) {
        this.modified[22] = 1;
        this.values[22] = sex;
    }

    public String getAlias() {
        return ((String) this.values[23]);
    }

    public void setAlias(String alias) {
        this.modified[23] = 1;
        this.values[23] = alias;
    }

    public String getRace() {
        return ((String) this.values[24]);
    }

    public void setRace(String race) {
        this.modified[24] = 1;
        this.values[24] = race;
    }

    public String getStreetAddress() {
        return ((String) this.values[25]);
    }

    public void setStreetAddress(String streetAddress) {
        this.modified[25] = 1;
        this.values[25] = streetAddress;
    }

    public String getCity() {
        return ((String) this.values[26]);
    }

    public void setCity(String city) {
        this.modified[26] = 1;
        this.values[26] = city;
    }

    public String getState() {
        return ((String) this.values[27]);
    }

    public void setState(String state) {
        this.modified[27] = 1;
        this.values[27] = state;
    }

    public String getZip() {
        return ((String) this.values[28]);
    }

    public void setZip(String zip) {
        this.modified[28] = 1;
        this.values[28] = zip;
    }

    public String getCountry() {
        return ((String) this.values[29]);
    }

    public void setCountry(String country) {
        this.modified[29] = 1;
        this.values[29] = country;
    }

    public String getHomePhone() {
        return ((String) this.values[30]);
    }

    public void setHomePhone(String homePhone) {
        this.modified[30] = 1;
        this.values[30] = homePhone;
    }

    public String getBusinessPhone() {
        return ((String) this.values[31]);
    }

    public void setBusinessPhone(String businessPhone) {
        this.modified[31] = 1;
        this.values[31] = businessPhone;
    }

    public String getLanguage() {
        return ((String) this.values[32]);
    }

    public void setLanguage(String language) {
        this.modified[32] = 1;
        this.values[32] = language;
    }

    public String getMaritalStatus() {
        return ((String) this.values[33]);
    }

    public void setMaritalStatus(String maritalStatus) {
        this.modified[33] = 1;
        this.values[33] = maritalStatus;
    }

    public String getReligion() {
        return ((String) this.values[34]);
    }

    public void setReligion(String religion) {
        this.modified[34] = 1;
        this.values[34] = religion;
    }

    public String getAccountNumber() {
        return ((String) this.values[35]);
    }

    public void setAccountNumber(String accountNumber) {
        this.modified[35] = 1;
        this.values[35] = accountNumber;
    }

    public String getSsnNumber() {
        return ((String) this.values[36]);
    }

    public void setSsnNumber(String ssnNumber) {
        this.modified[36] = 1;
        this.values[36] = ssnNumber;
    }

    public String getDrivingLicense() {
        return ((String) this.values[37]);
    }

    public void setDrivingLicense(String drivingLicense) {
        this.modified[37] = 1;
        this.values[37] = drivingLicense;
    }

    public String getEthnicGroup() {
        return ((String) this.values[38]);
    }

    public void setEthnicGroup(String ethnicGroup) {
        this.modified[38] = 1;
        this.values[38] = ethnicGroup;
    }

    public String getBirthPlace() {
        return ((String) this.values[39]);
    }

    public void setBirthPlace(String birthPlace) {
        this.modified[39] = 1;
        this.values[39] = birthPlace;
    }

    /**
     * There are three readers of slot 40: a primitive boolean, an int and a Boolean. Each comes
     * from a DtoUtil conversion of the stored object rather than a plain cast, so they work
     * whatever form the setter stored.
     */
    public boolean isMultipleBirthBooleanValue() {
        return (com.melvitro.cldto.base.shared.DtoUtil.toBoolean01(this.values[40]));
    }

    public int isMultipleBirthIntValue() {
        return (com.melvitro.cldto.base.shared.DtoUtil.getIntBoolean01(this.values[40]));
    }

    public Boolean isMultipleBirth() {
        return (com.melvitro.cldto.base.shared.DtoUtil.getBigBoolean01(this.values[40]));
    }

    /**
     * The boolean and int overloads convert through DtoUtil.getBigBoolean before storing.
     * setMultipleBirth01 and setMultipleBirthTrueFalse accept any object and convert through the
     * 01 and TrueFalse variants. Only the Boolean overload stores its argument unchanged.
     */
    public void setMultipleBirth(boolean bool) {
        this.modified[40] = 1;
        this.values[40] = com.melvitro.cldto.base.shared.DtoUtil.getBigBoolean(bool);
    }

    public void setMultipleBirth(int bool) {
        this.modified[40] = 1;
        this.values[40] = com.melvitro.cldto.base.shared.DtoUtil.getBigBoolean(bool);
    }

    /**
     * setDtoValue uses this variant for any tag-40 value that is not a Boolean, so its conversion
     * decides how generic input such as numbers or strings is read.
     */
    public void setMultipleBirth01(Object bool) {
        this.modified[40] = 1;
        this.values[40] = com.melvitro.cldto.base.shared.DtoUtil.getBigBoolean01(bool);
    }

    public void setMultipleBirthTrueFalse(Object bool) {
        this.modified[40] = 1;
        this.values[40] = com.melvitro.cldto.base.shared.DtoUtil.getBigBooleanTrueFalse(bool);
    }

    /**
     * A null literal resolves to this overload, since the primitive ones cannot take null, and
     * null is then stored as is while the flag is still set.
     */
    public void setMultipleBirth(Boolean multipleBirth) {
        this.modified[40] = 1;
        this.values[40] = multipleBirth;
    }

    /**
     * Unboxes the slot, so it throws NullPointerException while BirthOrder is unset. getBirthOrder
     * returns null in that case instead.
     */
    public int getBirthOrderIntValue() {
        return ((Integer) this.values[41]);
    }

    public Integer getBirthOrder() {
        return ((Integer) this.values[41]);
    }


    /**
     * Boxes through new Integer, so each call stores a fresh Integer object. Both overloads flag
     * slot 41.
     */
    public void setBirthOrder(int birthOrder) {
        this.modified[41] = 1;
        this.values[41] = new Integer(birthOrder);
    }
    public void setBirthOrder(Integer birthOrder) {
        this.modified[41] = 1;
        this.values[41] = birthOrder;
    }

    public String getCitizenship() {
        return ((String) this.values[42]);
    }

    public void setCitizenship(String citizenship) {
        this.modified[42] = 1;
        this.values[42] = citizenship;
    }

    public String getMilitaryStatus() {
        return ((String) this.values[43]);
    }

    public void setMilitaryStatus(String militaryStatus) {
        this.modified[43] = 1;
        this.values[43] = militaryStatus;
    }

    public String getNationality() {
        return ((String) this.values[44]);
    }

    public void setNationality(String nationality) {
        this.modified[44] = 1;
        this.values[44] = nationality;
    }

    public Date getDeathdate() {
        return ((Date) this.values[45]);
    }

    public void setDeathdate(Date deathdate) {
        this.modified[45] = 1;
        this.values[45] = deathdate;
    }

    /**
     * Same three-reader pattern as MultipleBirth, reading slot 46 through the DtoUtil conversions.
     */
    public boolean isDeathIndicatorBooleanValue() {
        return (com.melvitro.cldto.base.shared.DtoUtil.toBoolean01(this.values[46]));
    }

    public int isDeathIndicatorIntValue() {
        return (com.melvitro.cldto.base.shared.DtoUtil.getIntBoolean01(this.values[46]));
    }

    public Boolean isDeathIndicator() {
        return (com.melvitro.cldto.base.shared.DtoUtil.getBigBoolean01(this.values[46]));
    }

    /**
     * Same five setters as MultipleBirth, writing slot 46: boolean and int go through
     * getBigBoolean, Object through the 01 or TrueFalse variant, and Boolean is stored unchanged.
     */
    public void setDeathIndicator(boolean bool) {
        this.modified[46] = 1;
        this.values[46] = com.melvitro.cldto.base.shared.DtoUtil.getBigBoolean(bool);
    }

    public void setDeathIndicator(int bool) {
        this.modified[46] = 1;
        this.values[46] = com.melvitro.cldto.base.shared.DtoUtil.getBigBoolean(bool);
    }

    public void setDeathIndicator01(Object bool) {
        this.modified[46] = 1;
        this.values[46] = com.melvitro.cldto.base.shared.DtoUtil.getBigBoolean01(bool);
    }

    public void setDeathIndicatorTrueFalse(Object bool) {
        this.modified[46] = 1;
        this.values[46] = com.melvitro.cldto.base.shared.DtoUtil.getBigBooleanTrueFalse(bool);
    }

    public void setDeathIndicator(Boolean deathIndicator) {
        this.modified[46] = 1;
        this.values[46] = deathIndicator;
    }

    public Date getLastUpdtateTime() {
        return ((Date) this.values[47]);
    }

    public void setLastUpdtateTime(Date lastUpdtateTime) {
        this.modified[47] = 1;
        this.values[47] = lastUpdtateTime;
    }

    /**
     * Same three-reader pattern as MultipleBirth, reading slot 48.
     */
    public boolean isDominantBooleanValue() {
        return (com.melvitro.cldto.base.shared.DtoUtil.toBoolean01(this.values[48]));
    }

    public int isDominantIntValue() {
        return (com.melvitro.cldto.base.shared.DtoUtil.getIntBoolean01(this.values[48]));
    }

    public Boolean isDominant() {
        return (com.melvitro.cldto.base.shared.DtoUtil.getBigBoolean01(this.values[48]));
    }

    /**
     * Same five setters as MultipleBirth, writing slot 48, with the same conversion for each
     * overload.
     */
    public void setDominant(boolean bool) {
        this.modified[48] = 1;
        this.values[48] = com.melvitro.cldto.base.shared.DtoUtil.getBigBoolean(bool);
    }

    public void setDominant(int bool) {
        this.modified[48] = 1;
        this.values[48] = com.melvitro.cldto.base.shared.DtoUtil.getBigBoolean(bool);
    }

    public void setDominant01(Object bool) {
        this.modified[48] = 1;
        this.values[48] = com.melvitro.cldto.base.shared.DtoUtil.getBigBoolean01(bool);
    }

    public void setDominantTrueFalse(Object bool) {
        this.modified[48] = 1;
        this.values[48] = com.melvitro.cldto.base.shared.DtoUtil.getBigBooleanTrueFalse(bool);
    }

    public void setDominant(Boolean dominant) {
        this.modified[48] = 1;
        this.values[48] = dominant;
    }

    public String getEmailHome() {
        return ((String) this.values[49]);
    }

    public void setEmailHome(String emailHome) {
        this.modified[49] = 1;
        this.values[49] = emailHome;
    }

    public String getEmailBusiness() {
        return ((String) this.values[50]);
    }

    public void setEmailBusiness(String emailBusiness) {
        this.modified[50] = 1;
        this.values[50] = emailBusiness;
    }

    public String getSecondStreetAddress() {
        return ((String) this.values[51]);
    }

    public void setSecondStreetAddress(String secondStreetAddress) {
        this.modified[51] = 1;
        this.values[51] = secondStreetAddress;
    }

    public String getSecondCity() {
        return ((String) this.values[52]);
    }

    public void setSecondCity(String secondCity) {
        this.modified[52] = 1;
        this.values[52] = secondCity;
    }

    public String getSecondState() {
        return ((String) this.values[53]);
    }

    public void setSecondState(String secondState) {
        this.modified[53] = 1;
        this.values[53] = secondState;
    }

    public String getSecondZip() {
        return ((String) this.values[54]);
    }

    public void setSecondZip(String secondZip) {
        this.modified[54] = 1;
        this.values[54] = secondZip;
    }

    public String getSecondCountry() {
        return ((String) this.values[55]);
    }

    public void setSecondCountry(String secondCountry) {
        this.modified[55] = 1;
        this.values[55] = secondCountry;
    }

    public String getMotherNameType() {
        return ((String) this.values[56]);
    }

    public void setMotherNameType(String motherNameType) {
        this.modified[56] = 1;
        this.values[56] = motherNameType;
    }

    public String getBirthdateType() {
        return ((String) this.values[57]);
    }

    public void setBirthdateType(String birthdateType) {
        this.modified[57] = 1;
        this.values[57] = birthdateType;
    }

    public String getDeathdateType() {
        return ((String) this.values[58]);
    }

    public void setDeathdateType(String deathdateType) {
        this.modified[58] = 1;
        this.values[58] = deathdateType;
    }

    public String getProtectionIndicator() {
        return ((String) this.values[59]);
    }

    public void setProtectionIndicator(String protectionIndicator) {
        this.modified[59] = 1;
        this.values[59] = protectionIndicator;
    }


        /**
         * Returns the live array, not a copy. Writing into it changes this dto without setting any
         * modified flag.
         */
        public Object[] getValues() {
            return (this.values);
        }
        /**
         * The new array is stored by reference with no length check. Getters and dumpDto still
         * index it by tag up to 59, so a shorter array makes them throw
         * ArrayIndexOutOfBoundsException.
         */
        public void setValues( Object[] values) {
            this.setAllModifiedFields(true);
            this.values = values;
        }

    /**
     * Generic write by tag. It compares tag against each constant in turn and calls the typed
     * setter, so flags are set the same way as with direct calls. String and Date tags use a plain
     * cast and throw ClassCastException on a wrong type. A tag outside 0..59 throws a checked
     * Exception that names the tag.
     */
    public void setDtoValue( int tag, Object value) throws Exception {
        if (tag== PixPatientDto.Pk) {
            setPk( (String) value);
        } else
        if (tag== PixPatientDto.MotherID) {
            setMotherID( (String) value);
        } else
        if (tag== PixPatientDto.FamilyName) {
            setFamilyName( (String) value);
        } else
        if (tag== PixPatientDto.GivenName) {
            setGivenName( (String) value);
        } else
        if (tag== PixPatientDto.MiddleName) {
            setMiddleName( (String) value);
        } else
        if (tag== PixPatientDto.NamePrefix) {
            setNamePrefix( (String) value);
        } else
        if (tag== PixPatientDto.NameSuffix) {
            setNameSuffix( (String) value);
        } else
        if (tag== PixPatientDto.Degree) {
            setDegree( (String) value);
        } else
        if (tag== PixPatientDto.NameTypeCode) {
            setNameTypeCode( (String) value);
        } else
        if (tag== PixPatientDto.SecondFamilyName) {
            setSecondFamilyName( (String) value);
        } else
        if (tag== PixPatientDto.SecondGivenName) {
            setSecondGivenName( (String) value);
        } else
        if (tag== PixPatientDto.SecondMiddleName) {
            setSecondMiddleName( (String) value);
        } else
        if (tag== PixPatientDto.SecondNamePrefix) {
            setSecondNamePrefix( (String) value);
        } else
        if (tag== PixPatientDto.SecondNameSuffix) {
            setSecondNameSuffix( (String) value);
        } else
        if (tag== PixPatientDto.SecondDegree) {
            setSecondDegree( (String) value);
        } else
        if (tag== PixPatientDto.SecondNameTypeCode) {
            setSecondNameTypeCode( (String) value);
        } else
        if (tag== PixPatientDto.MotherFamilyName) {
            setMotherFamilyName( (String) value);
        } else
        if (tag== PixPatientDto.MotherGivenName) {
            setMotherGivenName( (String) value);
        } else
        if (tag== PixPatientDto.MotherMiddleName) {
            setMotherMiddleName( (String) value);
        } else
        if (tag== PixPatientDto.MotherNamePrefix) {
            setMotherNamePrefix( (String) value);
        } else
        if (tag== PixPatientDto.MotherNameSuffix) {
            setMotherNameSuffix( (String) value);
        } else
        if (tag== PixPatientDto.Birthdate) {
            setBirthdate( (Date) value);
        } else
        if (tag== PixPatientDto.Sex) {
            setSex( (String) value);
        } else
        if (tag== PixPatientDto.Alias) {
            setAlias( (String) value);
        } else
        if (tag== PixPatientDto.Race) {
            setRace( (String) value);
        } else
        if (tag== PixPatientDto.StreetAddress) {
            setStreetAddress( (String) value);
        } else
        if (tag== PixPatientDto.City) {
            setCity( (String) value);
        } else
        if (tag== PixPatientDto.State) {
            setState( (String) value);
        } else
        if (tag== PixPatientDto.Zip) {
            setZip( (String) value);
        } else
        if (tag== PixPatientDto.Country) {
            setCountry( (String) value);
        } else
        if (tag== PixPatientDto.HomePhone) {
            setHomePhone( (String) value);
        } else
        if (tag== PixPatientDto.BusinessPhone) {
            setBusinessPhone( (String) value);
        } else
        if (tag== PixPatientDto.Language) {
            setLanguage( (String) value);
        } else
        if (tag== PixPatientDto.MaritalStatus) {
            setMaritalStatus( (String) value);
        } else
        if (tag== PixPatientDto.Religion) {
            setReligion( (String) value);
        } else
        if (tag== PixPatientDto.AccountNumber) {
            setAccountNumber( (String) value);
        } else
        if (tag== PixPatientDto.SsnNumber) {
            setSsnNumber( (String) value);
        } else
        if (tag== PixPatientDto.DrivingLicense) {
            setDrivingLicense( (String) value);
        } else
        if (tag== PixPatientDto.EthnicGroup) {
            setEthnicGroup( (String) value);
        } else
        if (tag== PixPatientDto.BirthPlace) {
            setBirthPlace( (String) value);
        } else
        if (tag== PixPatientDto.MultipleBirth) {
            // A Boolean goes to the overload that stores it unchanged. Anything else, for example
            // the Integer 1 or a String, goes to setMultipleBirth01 for DtoUtil conversion.
            if (value instanceof Boolean) {
               setMultipleBirth( (Boolean) value );
            } else
            {
               setMultipleBirth01(value);
            }
        } else
        if (tag== PixPatientDto.BirthOrder) {
            // Non-Integer input is parsed from its string form: a Long 3 becomes "3" and then
            // Integer 3. A null value becomes the text "null" and throws NumberFormatException.
            if (value instanceof Integer) {
               setBirthOrder( (Integer) value);
            } else {
               setBirthOrder( new Integer(value+""));
            }
        } else
        if (tag== PixPatientDto.Citizenship) {
            setCitizenship( (String) value);
        } else
        if (tag== PixPatientDto.MilitaryStatus) {
            setMilitaryStatus( (String) value);
        } else
        if (tag== PixPatientDto.Nationality) {
            setNationality( (String) value);
        } else
        if (tag== PixPatientDto.Deathdate) {
            setDeathdate( (Date) value);
        } else
        if (tag== PixPatientDto.DeathIndicator) {
            // Same Boolean-or-convert split as MultipleBirth, for slot 46.
            if (value instanceof Boolean) {
               setDeathIndicator( (Boolean) value );
            } else
            {
               setDeathIndicator01(value);
            }
        } else
        if (tag== PixPatientDto.LastUpdtateTime) {
            setLastUpdtateTime( (Date) value);
        } else
        if (tag== PixPatientDto.Dominant) {
            // Same Boolean-or-convert split as MultipleBirth, for slot 48.
            if (value instanceof Boolean) {
               setDominant( (Boolean) value );
            } else
            {
               setDominant01(value);
            }
        } else
        if (tag== PixPatientDto.EmailHome) {
            setEmailHome( (String) value);
        } else
        if (tag== PixPatientDto.EmailBusiness) {
            setEmailBusiness( (String) value);
        } else
        if (tag== PixPatientDto.SecondStreetAddress) {
            setSecondStreetAddress( (String) value);
        } else
        if (tag== PixPatientDto.SecondCity) {
            setSecondCity( (String) value);
        } else
        if (tag== PixPatientDto.SecondState) {
            setSecondState( (String) value);
        } else
        if (tag== PixPatientDto.SecondZip) {
            setSecondZip( (String) value);
        } else
        if (tag== PixPatientDto.SecondCountry) {
            setSecondCountry( (String) value);
        } else
        if (tag== PixPatientDto.MotherNameType) {
            setMotherNameType( (String) value);
        } else
        if (tag== PixPatientDto.BirthdateType) {
            setBirthdateType( (String) value);
        } else
        if (tag== PixPatientDto.DeathdateType) {
            setDeathdateType( (String) value);
        } else
        if (tag== PixPatientDto.ProtectionIndicator) {
            setProtectionIndicator( (String) value);
        } else
        {
            throw (new Exception("Unknown PixPatientDto Tag:"+tag));
        } 

    }

    /**
     * Child slot indices into childsParents. Their order matches childsParentsDictMap from the
     * constructors, so position k there holds the dictionary entry of list k; for example
     * Child_same (3) pairs with DtoDictPIX.DeclaredSameDto.
     */
    public final static int Child_pix = 0;
    public final static int Child_duplicate = 1;
    public final static int Child_different = 2;
    public final static int Child_same = 3;

    /**
     * Returns the live list. Adding to it directly skips addPix, so the new child's back reference
     * is not set.
     */
    public ArrayList<PixDto> getPix() {
        return ((ArrayList<PixDto>) this.childsParents[Child_pix]);
    }

    /**
     * Replaces the whole list by reference and points each element back at this patient. A null
     * argument is stored as null and the loop is skipped. After that, addPix, removePix and a
     * dumpDto with children fail until a list is set again.
     */
    public void setPix(ArrayList<PixDto> pix) {
        this.childsParents[Child_pix] = pix;
        for (int i = 0; ((pix != null) && (i < pix.size())); i++)
            pix.get(i).setPixPat(this);
    }

    /**
     * Appends the child and then sets its back reference, keeping both directions of the link in
     * step. pix must be non-null.
     */
    public void addPix( PixDto pix) {
        ((ArrayList<PixDto>) this.childsParents[Child_pix]).add(pix);
        pix.setPixPat( this);
    }

    /**
     * Removal by object uses ArrayList.remove(Object), which compares with equals() and drops only
     * the first match. The removed child's back reference is left as it was.
     */
    public void removePix( PixDto pix){
       ((ArrayList<PixDto>) this.childsParents[Child_pix]).remove(pix);
    }
    /**
     * Removes by position and throws IndexOutOfBoundsException for an index outside 0..size-1.
     */
    public void removePix( int index){
       ((ArrayList<PixDto>) this.childsParents[Child_pix]).remove(index);
    }
    /**
     * The duplicate accessors follow the same live-list, linking and removal rules as the pix
     * methods, working on slot Child_duplicate.
     */
    public ArrayList<PotentialDuplicateDto> getDuplicate() {
        return ((ArrayList<PotentialDuplicateDto>) this.childsParents[Child_duplicate]);
    }

    /**
     * Like setPix, a null argument clears the slot, and later add or remove calls on it then fail.
     */
    public void setDuplicate(ArrayList<PotentialDuplicateDto> duplicate) {
        this.childsParents[Child_duplicate] = duplicate;
        for (int i = 0; ((duplicate != null) && (i < duplicate.size())); i++)
            duplicate.get(i).setPixPat(this);
    }

    public void addDuplicate( PotentialDuplicateDto duplicate) {
        ((ArrayList<PotentialDuplicateDto>) this.childsParents[Child_duplicate]).add(duplicate);
        duplicate.setPixPat( this);
    }

    public void removeDuplicate( PotentialDuplicateDto duplicate){
       ((ArrayList<PotentialDuplicateDto>) this.childsParents[Child_duplicate]).remove(duplicate);
    }
    public void removeDuplicate( int index){
       ((ArrayList<PotentialDuplicateDto>) this.childsParents[Child_duplicate]).remove(index);
    }
    /**
     * The different accessors follow the same rules as the pix methods, working on slot
     * Child_different.
     */
    public ArrayList<DeclaredDifferentDto> getDifferent() {
        return ((ArrayList<DeclaredDifferentDto>) this.childsParents[Child_different]);
    }

    public void setDifferent(ArrayList<DeclaredDifferentDto> different) {
        this.childsParents[Child_different] = different;
        for (int i = 0; ((different != null) && (i < different.size())); i++)
            different.get(i).setPixPat(this);
    }

    public void addDifferent( DeclaredDifferentDto different) {
        ((ArrayList<DeclaredDifferentDto>) this.childsParents[Child_different]).add(different);
        different.setPixPat( this);
    }

    public void removeDifferent( DeclaredDifferentDto different){
       ((ArrayList<DeclaredDifferentDto>) this.childsParents[Child_different]).remove(different);
    }
    public void removeDifferent( int index){
       ((ArrayList<DeclaredDifferentDto>) this.childsParents[Child_different]).remove(index);
    }
    /**
     * The same accessors follow the same rules as the pix methods, working on slot Child_same.
     */
    public ArrayList<DeclaredSameDto> getSame() {
        return ((ArrayList<DeclaredSameDto>) this.childsParents[Child_same]);
    }

    public void setSame(ArrayList<DeclaredSameDto> same) {
        this.childsParents[Child_same] = same;
        for (int i = 0; ((same != null) && (i < same.size())); i++)
            same.get(i).setPixPat(this);
    }

    public void addSame( DeclaredSameDto same) {
        ((ArrayList<DeclaredSameDto>) this.childsParents[Child_same]).add(same);
        same.setPixPat( this);
    }

    public void removeSame( DeclaredSameDto same){
       ((ArrayList<DeclaredSameDto>) this.childsParents[Child_same]).remove(same);
    }
    public void removeSame( int index){
       ((ArrayList<DeclaredSameDto>) this.childsParents[Child_same]).remove(index);
    }

    /**
     * Looks up a child list by DtoDictPIX dictionary index rather than by Child_ slot, and returns
     * it untyped. For example, DtoDictPIX.DeclaredSameDto yields the list at Child_same. Any index
     * that matches none of the four entries throws.
     */
    public Object getDto(int dtoDictIndex ) throws Exception {
        if (dtoDictIndex==DtoDictPIX.PixDto) {
           return (this.childsParents[Child_pix]);
        } else
        if (dtoDictIndex==DtoDictPIX.PotentialDuplicateDto) {
           return (this.childsParents[Child_duplicate]);
        } else
        if (dtoDictIndex==DtoDictPIX.DeclaredDifferentDto) {
           return (this.childsParents[Child_different]);
        } else
        if (dtoDictIndex==DtoDictPIX.DeclaredSameDto) {
           return (this.childsParents[Child_same]);
        } else
        {
           throw ( new Exception("getDto .. Unknown dtoDictIndex"+dtoDictIndex));
        } // end of if 

    }

    /**
     * Reads the child's own dictionary index, appends the child to the matching list and links it
     * back through setPixPat. Nothing is replaced, so adding the same child twice leaves two
     * entries. An unknown index throws before any list changes.
     */
    public void addOrSetDto( DtoBase obj) throws Exception
    {
        short dtoDictIndex = obj.getDtoDictIndex();

        // The branch order here is the same as in getDto and setDto, so the first matching
        // dictionary entry decides which list the child joins.
        if (dtoDictIndex==DtoDictPIX.PixDto) {
           ((ArrayList) this.childsParents[Child_pix]).add(obj);
           ((PixDto) obj).setPixPat(this);
        } else
        if (dtoDictIndex==DtoDictPIX.PotentialDuplicateDto) {
           ((ArrayList) this.childsParents[Child_duplicate]).add(obj);
           ((PotentialDuplicateDto) obj).setPixPat(this);
        } else
        if (dtoDictIndex==DtoDictPIX.DeclaredDifferentDto) {
           ((ArrayList) this.childsParents[Child_different]).add(obj);
           ((DeclaredDifferentDto) obj).setPixPat(this);
        } else
        if (dtoDictIndex==DtoDictPIX.DeclaredSameDto) {
           ((ArrayList) this.childsParents[Child_same]).add(obj);
           ((DeclaredSameDto) obj).setPixPat(this);
        } else
        {
           throw ( new Exception("addDto .. Unknown dtoDictIndex"+dtoDictIndex));
        } // end of if 

    } // end of addOrSetDto

    /**
     * Replaces the list chosen by dictionary index with obj by reference and links every element
     * back to this patient. A null obj clears the slot and returns early, before the cast.
     */
    public void setDto(int dtoDictIndex, Object obj) throws Exception
    {
        if (dtoDictIndex==DtoDictPIX.PixDto) {
           ArrayList<PixDto> pix;
           this.childsParents[Child_pix] = obj;
           // Returning here skips the cast and the linking loop; the slot has already been set to
           // null.
           if (obj ==null)
              return;
           pix = (ArrayList<PixDto>) obj;
           for (int i = 0; ((pix != null) && (i < pix.size())); i++) {
              pix.get(i).setPixPat(this);
           }
        } else
        if (dtoDictIndex==DtoDictPIX.PotentialDuplicateDto) {
           ArrayList<PotentialDuplicateDto> duplicate;
           this.childsParents[Child_duplicate] = obj;
           if (obj ==null)
              return;
           duplicate = (ArrayList<PotentialDuplicateDto>) obj;
           for (int i = 0; ((duplicate != null) && (i < duplicate.size())); i++) {
              duplicate.get(i).setPixPat(this);
           }
        } else
        if (dtoDictIndex==DtoDictPIX.DeclaredDifferentDto) {
           ArrayList<DeclaredDifferentDto> different;
           this.childsParents[Child_different] = obj;
           if (obj ==null)
              return;
           different = (ArrayList<DeclaredDifferentDto>) obj;
           for (int i = 0; ((different != null) && (i < different.size())); i++) {
              different.get(i).setPixPat(this);
           }
        } else
        if (dtoDictIndex==DtoDictPIX.DeclaredSameDto) {
           ArrayList<DeclaredSameDto> same;
           this.childsParents[Child_same] = obj;
           if (obj ==null)
              return;
           same = (ArrayList<DeclaredSameDto>) obj;
           for (int i = 0; ((same != null) && (i < same.size())); i++) {
              same.get(i).setPixPat(this);
           }
        } else
        {
           throw ( new Exception("addDto .. Unknown dtoDictIndex"+dtoDictIndex));
        } // end of if 

    } // end of setDto


    /**
     * Builds a query element for this patient type, joined to parentfel when one is given. Each
     * non-null value becomes an equality FilterValue tagged with its index. The first one opens
     * the group, OR or AND by isORRelation, and every later one is added through setANDValue. For
     * example, with only FamilyName (2) and Sex (22) set and isORRelation true,
     * createORFilterGroup gets the tag-2 value and setANDValue gets the tag-22 value. Child lists
     * are not consulted, and with no values set the element is returned without a group.
     */
    public FilterElement createFilterElement( Filter f, FilterElement parentfel, boolean isORRelation) {

       FilterElement fel;
       // With a parent the element is created as a join from parentfel; a null parentfel makes
       // createFetchResultAndRelation create an unjoined element.
       if (parentfel!=null)
          fel = f.createFetchResultAndRelationJoin( parentfel, new PixPatientDtoHandle());
       else
          fel = f.createFetchResultAndRelation(new PixPatientDtoHandle());
       FilterGroup fgrp = null;
       FilterValue fv;
       // Walks the slots in tag order, so the lowest non-null tag is the one that opens the group.
       for (int i= 0; i < this.values.length; i++) {
          if (this.values[i]!=null) {
             fv = new FilterValue(i, "=", this.values[i]);
             // Only the first non-null value chooses the group type; isORRelation plays no part
             // after that.
             if (fgrp ==null) {
                if (isORRelation)
                   fgrp = fel.createORFilterGroup(fv);
                else
                   fgrp = fel.createANDFilterGroup(fv);
             } else
                fgrp.setANDValue(fv);
          }
       }
       return (fel);
    } // end of createFilterElement


    /**
     * Dumps only this dto's own fields, since both flags are false, so no child lists are printed.
     */
    public String toString()
    {
        return(this.toStringDto( false, false));
    }

    /**
     * Renders dumpDto into an in-memory buffer and decodes it with the platform default charset,
     * which matches the default-charset getBytes used when writing. Exceptions are printed and not
     * rethrown, so the text written up to the failure is still returned.
     */
    public String toStringDto(  boolean dumpChilds, boolean dumpAll)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            try {
                this.dumpDto( out, dumpChilds, dumpAll);
            } finally {
                // Closing a ByteArrayOutputStream leaves its contents intact, so out.toString
                // below still sees everything written.
                out.close();
            } 
        } catch (Exception e) {
            e.printStackTrace();
        } // end of try-catch
        return(out.toString());
    }

    /**
     * Starts a dump with an empty visited map. Any exception from writing is printed rather than
     * thrown to the caller.
     */
    public void dumpDto( OutputStream out,  boolean dumpChilds, boolean dumpAll)
    {

        try {
            this.dumpDto( out, dumpChilds, dumpAll, new HashMap());
        } catch (Exception e) {
            e.printStackTrace();
        } // end of try-catch
    }
    /**
     * Writes a banner and one line per tag from 0 to 59, showing null for unset slots, then
     * records PixPatientDto in map. When dumpChilds or dumpAll is set, it dumps each child list
     * unless that list's type name is already in map. Each child gets its own clone of map, so
     * keys added while dumping one child stay out of its siblings' maps.
     */
    public void dumpDto( OutputStream out,  boolean dumpChilds, boolean dumpAll,  HashMap map)  throws Exception
    {
        out.write( ("*********************** d u m p D t o PixPatientDto ****** S T A R T ******\n").getBytes());
        out.write( ("********  Pk = '" +this.values[0] +"'\n").getBytes());
        out.write( ("********  MotherID = '" +this.values[1] +"'\n").getBytes());
        out.write( ("********  FamilyName = '" +this.values[2] +"'\n").getBytes());
        out.write( ("********  GivenName = '" +this.values[3] +"'\n").getBytes());
        out.write( ("********  MiddleName = '" +this.values[4] +"'\n").getBytes());
        out.write( ("********  NamePrefix = '" +this.values[5] +"'\n").getBytes());
        out.write( ("********  NameSuffix = '" +this.values[6] +"'\n").getBytes());
        out.write( ("********  Degree = '" +this.values[7] +"'\n").getBytes());
        out.write( ("********  NameTypeCode = '" +this.values[8] +"'\n").getBytes());
        out.write( ("********  SecondFamilyName = '" +this.values[9] +"'\n").getBytes());
        out.write( ("********  SecondGivenName = '" +this.values[10] +"'\n").getBytes());
        out.write( ("********  SecondMiddleName = '" +this.values[11] +"'\n").getBytes());
        out.write( ("********  SecondNamePrefix = '" +this.values[12] +"'\n").getBytes());
        out.write( ("********  SecondNameSuffix = '" +this.values[13] +"'\n").getBytes());
        out.write( ("********  SecondDegree = '" +this.values[14] +"'\n").getBytes());
        out.write( ("********  SecondNameTypeCode = '" +this.values[15] +"'\n").getBytes());
        out.write( ("********  MotherFamilyName = '" +this.values[16] +"'\n").getBytes());
        out.write( ("********  MotherGivenName = '" +this.values[17] +"'\n").getBytes());
        out.write( ("********  MotherMiddleName = '" +this.values[18] +"'\n").getBytes());
        out.write( ("********  MotherNamePrefix = '" +this.values[19] +"'\n").getBytes());
        out.write( ("********  MotherNameSuffix = '" +this.values[20] +"'\n").getBytes());
        out.write( ("********  Birthdate = '" +this.values[21] +"'\n").getBytes());
        out.write( ("********  Sex = '" +this.values[22] +"'\n").getBytes());
        out.write( ("********  Alias = '" +this.values[23] +"'\n").getBytes());
        out.write( ("********  Race = '" +this.values[24] +"'\n").getBytes());
        out.write( ("********  StreetAddress = '" +this.values[25] +"'\n").getBytes());
        out.write( ("********  City = '" +this.values[26] +"'\n").getBytes());
        out.write( ("********  State = '" +this.values[27] +"'\n").getBytes());
        out.write( ("********  Zip = '" +this.values[28] +"'\n").getBytes());
        out.write( ("********  Country = '" +this.values[29] +"'\n").getBytes());
        out.write( ("********  HomePhone = '" +this.values[30] +"'\n").getBytes());
        out.write( ("********  BusinessPhone = '" +this.values[31] +"'\n").getBytes());
        out.write( ("********  Language = '" +this.values[32] +"'\n").getBytes());
        out.write( ("********  MaritalStatus = '" +this.values[33] +"'\n").getBytes());
        out.write( ("********  Religion = '" +this.values[34] +"'\n").getBytes());
        out.write( ("********  AccountNumber = '" +this.values[35] +"'\n").getBytes());
        out.write( ("********  SsnNumber = '" +this.values[36] +"'\n").getBytes());
        out.write( ("********  DrivingLicense = '" +this.values[37] +"'\n").getBytes());
        out.write( ("********  EthnicGroup = '" +this.values[38] +"'\n").getBytes());
        out.write( ("********  BirthPlace = '" +this.values[39] +"'\n").getBytes());
        out.write( ("********  MultipleBirth = '" +this.values[40] +"'\n").getBytes());
        out.write( ("********  BirthOrder = '" +this.values[41] +"'\n").getBytes());
        out.write( ("********  Citizenship = '" +this.values[42] +"'\n").getBytes());
        out.write( ("********  MilitaryStatus = '" +this.values[43] +"'\n").getBytes());
        out.write( ("********  Nationality = '" +this.values[44] +"'\n").getBytes());
        out.write( ("********  Deathdate = '" +this.values[45] +"'\n").getBytes());
        out.write( ("********  DeathIndicator = '" +this.values[46] +"'\n").getBytes());
        out.write( ("********  LastUpdtateTime = '" +this.values[47] +"'\n").getBytes());
        out.write( ("********  Dominant = '" +this.values[48] +"'\n").getBytes());
        out.write( ("********  EmailHome = '" +this.values[49] +"'\n").getBytes());
        out.write( ("********  EmailBusiness = '" +this.values[50] +"'\n").getBytes());
        out.write( ("********  SecondStreetAddress = '" +this.values[51] +"'\n").getBytes());
        out.write( ("********  SecondCity = '" +this.values[52] +"'\n").getBytes());
        out.write( ("********  SecondState = '" +this.values[53] +"'\n").getBytes());
        out.write( ("********  SecondZip = '" +this.values[54] +"'\n").getBytes());
        out.write( ("********  SecondCountry = '" +this.values[55] +"'\n").getBytes());
        out.write( ("********  MotherNameType = '" +this.values[56] +"'\n").getBytes());
        out.write( ("********  BirthdateType = '" +this.values[57] +"'\n").getBytes());
        out.write( ("********  DeathdateType = '" +this.values[58] +"'\n").getBytes());
        out.write( ("********  ProtectionIndicator = '" +this.values[59] +"'\n").getBytes());
        // The key is added before any clone is made, so every map handed to a child already
        // contains PixPatientDto.
        map.put("PixPatientDto",null);
        if ( (dumpChilds) || (dumpAll) )
        {
            // Without dumpAll, children are called with both flags false, so a dumpChilds-only
            // call such as toStringDto(true, false) asks children for their own fields only. With
            // dumpAll set, both flags pass down unchanged.
            if (!dumpAll)
                dumpChilds=false;
            if (!map.containsKey( "PixDto") ) {
            Iterator<PixDto> pixIt=  ((ArrayList<PixDto>) this.childsParents[Child_pix]).iterator();
            while (pixIt.hasNext()) {
               // A failing child, such as a null element in the list, writes an error line, and
               // the loop goes on with the next element.
               try {
                  pixIt.next().dumpDto( out, dumpChilds, dumpAll, (HashMap) map.clone());
               } catch (Exception e) {
                  out.write( ("Err.... object null ?? pix\n").getBytes());
               }
            }
            } // end of containsKey

            // Duplicates, different and same lists are dumped in Child_ slot order, each guarded
            // by its own type-name key in map.
            if (!map.containsKey( "PotentialDuplicateDto") ) {
            Iterator<PotentialDuplicateDto> duplicateIt=  ((ArrayList<PotentialDuplicateDto>) this.childsParents[Child_duplicate]).iterator();
            while (duplicateIt.hasNext()) {
               try {
                  duplicateIt.next().dumpDto( out, dumpChilds, dumpAll, (HashMap) map.clone());
               } catch (Exception e) {
                  out.write( ("Err.... object null ?? duplicate\n").getBytes());
               }
            }
            } // end of containsKey

            if (!map.containsKey( "DeclaredDifferentDto") ) {
            Iterator<DeclaredDifferentDto> differentIt=  ((ArrayList<DeclaredDifferentDto>) this.childsParents[Child_different]).iterator();
            while (differentIt.hasNext()) {
               try {
                  differentIt.next().dumpDto( out, dumpChilds, dumpAll, (HashMap) map.clone());
               } catch (Exception e) {
                  out.write( ("Err.... object null ?? different\n").getBytes());
               }
            }
            } // end of containsKey

            if (!map.containsKey( "DeclaredSameDto") ) {
            Iterator<DeclaredSameDto> sameIt=  ((ArrayList<DeclaredSameDto>) this.childsParents[Child_same]).iterator();
            while (sameIt.hasNext()) {
               try {
                  sameIt.next().dumpDto( out, dumpChilds, dumpAll, (HashMap) map.clone());
               } catch (Exception e) {
                  out.write( ("Err.... object null ?? same\n").getBytes());
               }
            }
            } // end of containsKey

        } // end of dumpChilds
    } // end of dumpDto

    /**
     * Writes the base class state first, then the four child lists as whole objects in Child_ slot
     * order. readExternal must read them back in exactly this order. Each list goes through
     * writeObject, so its element dtos are serialized too, and a null slot is written as null.
     */
    public void writeExternal( ObjectOutput out ) throws IOException {
        super.writeExternal(out);
        out.writeObject( ((ArrayList<PixDto>) this.childsParents[Child_pix]));
        out.writeObject( ((ArrayList<PotentialDuplicateDto>) this.childsParents[Child_duplicate]));
        out.writeObject( ((ArrayList<DeclaredDifferentDto>) this.childsParents[Child_different]));
        out.writeObject( ((ArrayList<DeclaredSameDto>) this.childsParents[Child_same]));
        out.flush();
    }

    /**
     * Restores the base state, then assigns the four lists in the same order writeExternal used.
     * It relies on childsParents already existing, which the no-argument constructor provides.
     * setPixPat is not called here.
     */
    public void readExternal( ObjectInput in ) throws IOException, ClassNotFoundException
    {
        super.readExternal(in);
        this.childsParents[Child_pix] = ((ArrayList<PixDto>) in.readObject());
        this.childsParents[Child_duplicate] = ((ArrayList<PotentialDuplicateDto>) in.readObject());
        this.childsParents[Child_different] = ((ArrayList<DeclaredDifferentDto>) in.readObject());
        this.childsParents[Child_same] = ((ArrayList<DeclaredSameDto>) in.readObject());
    }

    }
