/*
 * Holds one potential-duplicate record as a nine-slot value array indexed by the int constants,
 * with a parallel modified array that each setter flags, plus a single parent slot for the patient
 * DTO. Fields are reached through typed getters and setters or by index through setDtoValue, and
 * the parent through getPixPat, getDto, addOrSetDto or setDto. createFilterElement turns the
 * non-null values into equality filters, and the dump methods print every field and, on request,
 * the parent. writeExternal and readExternal put the parent after the state handled by DtoBase, so
 * the two must keep the same order.
 */
package com.melvitro.dto.pix;

import com.melvitro.cldtopix.shared.DtoDictPIX;
import com.melvitro.dto.base.DtoBase;
import com.melvitro.dto.filter.Filter;
import com.melvitro.dto.filter.FilterElement;
import com.melvitro.dto.filter.FilterGroup;
import com.melvitro.dto.filter.FilterValue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.OutputStream;

import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://server.wsdl.vendor.example/", name = "potentialDuplicateDto")
public class PotentialDuplicateDto extends DtoBase implements java.io.Externalizable {

    /**
     * Slot positions in values and modified, running 0 to 8 to fit the nine-entry arrays;
     * createFilterElement uses the loop position as the filter column, so these numbers are also
     * the filter indexes.
     */
    public final static int Pk= 0;
    public final static int PatientPK= 1;
    public final static int PotentialPK= 2;
    public final static int TargetLinkId= 3;
    public final static int MatchScore= 4;
    public final static int LowerThreshold= 5;
    public final static int UpperThreshold= 6;
    public final static int StatusCode= 7;
    public final static int CreationTime= 8;

    /**
     * Only position in childsParents, paired with entry 0 of childsParentsDictMap, which names the
     * patient DTO type.
     */
    public final static int Parent_pixPat = 0;
     
    /**
     * Starts with every value null, every modified flag zero and an empty parent slot.
     */
    public PotentialDuplicateDto() {
        values = new Object[9];
        modified = new byte[9];
        childsParents= new Object[]{null};
        childsParentsDictMap= new short[]{DtoDictPIX.PixPatientDto};
        childEndIndex= 0;
        dtoDictIndex= DtoDictPIX.PotentialDuplicateDto;
        dtoGroupIndex= 2;
    }

    /**
     * The given arrays are stored without copying, so setters write straight into the caller's
     * arrays. They need at least nine entries or the getters throw ArrayIndexOutOfBoundsException.
     * A null childsParents becomes a one-slot array so the parent accessors still work.
     */
    public PotentialDuplicateDto(Object[] values, byte[] modified, Object[] childsParents) {
        this.values = values;
        this.modified = modified;
        if (childsParents != null) this.childsParents = childsParents;
        else { this.childsParents = new Object[]{null}; }
        childsParentsDictMap= new short[]{DtoDictPIX.PixPatientDto};
        childEndIndex= 0;
        dtoDictIndex= DtoDictPIX.PotentialDuplicateDto;
        dtoGroupIndex= 2;
    }

    public String getPk() {
        return (String) values[Pk];
    }
    /**
     * Each setter flags the slot before storing, so storing null or an unchanged value still
     * counts as modified.
     */
    public void setPk(String pk) {
        modified[Pk]= 1;values[Pk]= pk;
    }

    public String getPatientPK() {
        return (String) values[PatientPK];
    }
    public void setPatientPK(String patientPK) {
        modified[PatientPK]= 1;values[PatientPK]= patientPK;
    }

    public String getPotentialPK() {
        return (String) values[PotentialPK];
    }
    public void setPotentialPK(String potentialPK) {
        modified[PotentialPK]= 1;values[PotentialPK]= potentialPK;
    }

    public String getTargetLinkId() {
        return (String) values[TargetLinkId];
    }
    public void setTargetLinkId(String targetLinkId) {
        modified[TargetLinkId]= 1;values[TargetLinkId]= targetLinkId;
    }

    /**
     * The getters cast the raw slot, so a value of another type placed through setValues or the
     * array constructor throws ClassCastException here.
     */
    public Double getMatchScore() {
        return (Double) values[MatchScore];
    }
    public void setMatchScore(Double matchScore) {
        modified[MatchScore]= 1;values[MatchScore]= matchScore;
    }

    public Double getLowerThreshold() {
        return (Double) values[LowerThreshold];
    }
    public void setLowerThreshold(Double lowerThreshold) {
        modified[LowerThreshold]= 1;values[LowerThreshold]= lowerThreshold;
    }

    public Double getUpperThreshold() {
        return (Double) values[UpperThreshold];
    }
    public void setUpperThreshold(Double upperThreshold) {
        modified[UpperThreshold]= 1;values[UpperThreshold]= upperThreshold;
    }

    public String getStatusCode() {
        return (String) values[StatusCode];
    }
    public void setStatusCode(String statusCode) {
        modified[StatusCode]= 1;values[StatusCode]= statusCode;
    }

    public java.util.Date getCreationTime() {
        return (java.util.Date) values[CreationTime];
    }
    public void setCreationTime(java.util.Date creationTime) {
        modified[CreationTime]= 1;values[CreationTime]= creationTime;
    }

    /**
     * Returns the live array, so writes into it bypass the modified flags.
     */
    public Object[] getValues() {
        return values;
    }
    /**
     * The modified flags go through setAllModifiedFields before the array is swapped in; the new
     * array's length and element types are not checked.
     */
    public void setValues(Object[] values) {
        setAllModifiedFields(true);this.values = values;
    }

    /**
     * Routes through the typed setters so the modified flag is set. The cast fails for a wrong
     * type, e.g. index 4 with a String throws ClassCastException, and an index outside 0 to 8
     * throws the generic Exception.
     */
    public void setDtoValue(int index, Object value) throws Exception {
        if (index==Pk) setPk((String) value);
        else if (index==PatientPK) setPatientPK((String) value);
        else if (index==PotentialPK) setPotentialPK((String) value);
        else if (index==TargetLinkId) setTargetLinkId((String) value);
        else if (index==MatchScore) setMatchScore((Double) value);
        else if (index==LowerThreshold) setLowerThreshold((Double) value);
        else if (index==UpperThreshold) setUpperThreshold((Double) value);
        else if (index==StatusCode) setStatusCode((String) value);
        else if (index==CreationTime) setCreationTime((java.util.Date) value);
        else throw new Exception("Unknown PotentialDuplicateDto Tag:"+index);
    }
    @XmlTransient
    public PixPatientDto getPixPat() {
        // setDto stores any object under the patient key, so anything other than a PixPatientDto
        // there makes this cast throw.
        return (PixPatientDto) childsParents[Parent_pixPat];
    }
    public void setPixPat(PixPatientDto value) {
        childsParents[Parent_pixPat] = value;
    }

    /**
     * Only the patient dictionary index is accepted; any other index throws.
     */
    public Object getDto(int index) throws Exception {
        if (index==DtoDictPIX.PixPatientDto) return childsParents[Parent_pixPat];
        else throw new Exception("getDto .. Unknown dtoDictIndex"+index);
    }
    
    /**
     * The slot is picked from the DTO's own dictionary index, so a DTO of any other type throws
     * instead of being stored.
     */
    public void addOrSetDto(DtoBase dto) throws Exception {
        int index= dto.getDtoDictIndex();
        if (index==DtoDictPIX.PixPatientDto) childsParents[Parent_pixPat]= dto;
        else throw new Exception("addDto .. Unknown dtoDictIndex"+index);
    }

    public void setDto(int index, Object dto) throws Exception {
        // A null dto is stored as is, clearing the parent link.
        if (index==DtoDictPIX.PixPatientDto) { childsParents[Parent_pixPat]= dto; if (dto==null) {};
        } else throw new Exception("addDto .. Unknown dtoDictIndex"+index);
    }

    /**
     * With a parent element the fetch is joined to it, otherwise a new fetch is started. Each
     * non-null value becomes an "=" condition on its slot; the first opens an OR or AND group per
     * isORRelation, later ones are added with setANDValue. Example: Pk and StatusCode set with
     * isORRelation true gives a group opened by Pk as OR, with StatusCode ANDed in. With every
     * value null no group is made.
     */
    public FilterElement createFilterElement(Filter f, FilterElement parentfel, boolean isORRelation) {
        FilterElement fel= null;
        if (parentfel!=null) {
            fel= f.createFetchResultAndRelationJoin(parentfel, new PotentialDuplicateDtoHandle());
        } else {
            fel= f.createFetchResultAndRelation(new PotentialDuplicateDtoHandle());
        }
        FilterGroup fgrp= null;
        FilterValue fv;
        for(int i= 0; i< values.length; i++) {
            if (values[i] != null) {
                fv= new FilterValue(i, "=", values[i]);
                if (fgrp == null) {
                    if (isORRelation) fgrp= fel.createORFilterGroup(fv);
                    else fgrp= fel.createANDFilterGroup(fv);
                } else fgrp.setANDValue(fv);
            }
        }
        return fel;
    }

    @Override
    public String toString() {
        return toStringDto(false, false);
    }

    /**
     * Errors from the dump are printed, and whatever text was written before the failure is still
     * returned.
     */
    public String toStringDto(boolean dumpChilds, boolean dumpAll) {
        ByteArrayOutputStream baos= new ByteArrayOutputStream();
        try { try {
            dumpDto(baos, dumpChilds, dumpAll);
        } finally { baos.close(); }
        } catch (Exception e) { e.printStackTrace(); }
        return baos.toString();
    }

    public void dumpDto(OutputStream os, boolean dumpChilds, boolean dumpAll) {
        try {
            // Starts a fresh visited map for each top-level dump.
            dumpDto(os, dumpChilds, dumpAll, new java.util.HashMap());
        } catch (Exception e) { e.printStackTrace(); }
    }

    public void dumpDto(OutputStream os, boolean dumpChilds, boolean dumpAll, java.util.HashMap map) throws Exception {
        os.write("*********************** d u m p D t o PotentialDuplicateDto ****** S T A R T ******\n".getBytes());
            os.write(("********  Pk = '"+values[Pk]+"'\n").getBytes());
            os.write(("********  PatientPK = '"+values[PatientPK]+"'\n").getBytes());
            os.write(("********  PotentialPK = '"+values[PotentialPK]+"'\n").getBytes());
            os.write(("********  TargetLinkId = '"+values[TargetLinkId]+"'\n").getBytes());
            os.write(("********  MatchScore = '"+values[MatchScore]+"'\n").getBytes());
            os.write(("********  LowerThreshold = '"+values[LowerThreshold]+"'\n").getBytes());
            os.write(("********  UpperThreshold = '"+values[UpperThreshold]+"'\n").getBytes());
            os.write(("********  StatusCode = '"+values[StatusCode]+"'\n").getBytes());
            os.write(("********  CreationTime = '"+values[CreationTime]+"'\n").getBytes());

        // Records this type in the visited map, which is passed on, cloned, to the parent's dump.
        map.put("PotentialDuplicateDto",null);
        if (dumpChilds || dumpAll) {
            // Without dumpAll the parent is still dumped, but its own links are not
            // followed.
            if (dumpAll == false) dumpChilds = false;

            try {
                // A clone of the map is passed so branches dumped from the parent do not share
                // visited marks. A null parent throws inside the try, and a note is written in its
                // place.
                if (!map.containsKey("PixPatientDto")) ((PixPatientDto) childsParents[Parent_pixPat]).dumpDto(os, dumpChilds, dumpAll, (java.util.HashMap) map.clone());
            } catch (Exception e) { os.write(("Err.... object null ?? pixPat\n").getBytes()); }
            
        }
    }

    public void writeExternal(ObjectOutput out) throws IOException {
         super.writeExternal(out);
            // The parent is written after the base state, even when null; readExternal reads it
            // back in the same position.
            out.writeObject((PixPatientDto) childsParents[Parent_pixPat]);
         out.flush();
    }
    /**
     * Externalizable creates the object through the public no-arg constructor, which allocates the
     * one-slot childsParents that this method fills.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Base state is read first to match the order writeExternal uses.
        super.readExternal(in);
            childsParents[Parent_pixPat] = (PixPatientDto) in.readObject();
    }
}
