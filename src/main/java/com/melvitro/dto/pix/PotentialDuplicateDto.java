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
     * Field positions in values and modified. The getters, setters, setDtoValue and dumpDto all
     * use these numbers, so they must stay 0 to 8 in this order.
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

    public final static int Parent_pixPat = 0;
     
    public PotentialDuplicateDto() {
        // Both arrays hold one slot per field constant.
        values = new Object[9];
        modified = new byte[9];
        childsParents= new Object[]{null};
        childsParentsDictMap= new short[]{DtoDictPIX.PixPatientDto};
        childEndIndex= 0;
        dtoDictIndex= DtoDictPIX.PotentialDuplicateDto;
        dtoGroupIndex= 2;
    }

    /**
     * The given arrays are kept as they are and must have at least 9 slots. A null childsParents
     * gets a single empty parent slot.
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
        return (String) values[0];
    }
    public void setPk(String pk) {
        modified[0]= 1;values[0]= pk;
    }

    public String getPatientPK() {
        return (String) values[1];
    }
    public void setPatientPK(String patientPK) {
        modified[1]= 1;values[1]= patientPK;
    }

    public String getPotentialPK() {
        return (String) values[2];
    }
    public void setPotentialPK(String potentialPK) {
        modified[2]= 1;values[2]= potentialPK;
    }

    public String getTargetLinkId() {
        return (String) values[3];
    }
    public void setTargetLinkId(String targetLinkId) {
        modified[3]= 1;values[3]= targetLinkId;
    }

    public Double getMatchScore() {
        return (Double) values[4];
    }
    public void setMatchScore(Double matchScore) {
        modified[4]= 1;values[4]= matchScore;
    }

    public Double getLowerThreshold() {
        return (Double) values[5];
    }
    public void setLowerThreshold(Double lowerThreshold) {
        modified[5]= 1;values[5]= lowerThreshold;
    }

    public Double getUpperThreshold() {
        return (Double) values[6];
    }
    public void setUpperThreshold(Double upperThreshold) {
        modified[6]= 1;values[6]= upperThreshold;
    }

    public String getStatusCode() {
        return (String) values[7];
    }
    public void setStatusCode(String statusCode) {
        modified[7]= 1;values[7]= statusCode;
    }

    public java.util.Date getCreationTime() {
        return (java.util.Date) values[8];
    }
    public void setCreationTime(java.util.Date creationTime) {
        modified[8]= 1;values[8]= creationTime;
    }

    public Object[] getValues() {
        return values;
    }
    /**
     * Every field is flagged as modified before the new array is taken.
     */
    public void setValues(Object[] values) {
        setAllModifiedFields(true);this.values = values;
    }

    /**
     * A value of the wrong type fails with ClassCastException. Any index outside 0 to 8 throws.
     */
    public void setDtoValue(int index, Object value) throws Exception {
        if (index==0) setPk((String) value);
        else if (index==1) setPatientPK((String) value);
        else if (index==2) setPotentialPK((String) value);
        else if (index==3) setTargetLinkId((String) value);
        else if (index==4) setMatchScore((Double) value);
        else if (index==5) setLowerThreshold((Double) value);
        else if (index==6) setUpperThreshold((Double) value);
        else if (index==7) setStatusCode((String) value);
        else if (index==8) setCreationTime((java.util.Date) value);
        else throw new Exception("Unknown PotentialDuplicateDto Tag:"+index);
    }
    @XmlTransient
    public PixPatientDto getPixPat() {
        return (PixPatientDto) childsParents[Parent_pixPat];
    }
    public void setPixPat(PixPatientDto value) {
        childsParents[Parent_pixPat] = value;
    }

    public Object getDto(int index) throws Exception {
        if (index==DtoDictPIX.PixPatientDto) return childsParents[Parent_pixPat];
        else throw new Exception("getDto .. Unknown dtoDictIndex"+index);
    }
    
    /**
     * The slot is chosen by the dto's own dictionary index, and only 0 is accepted. Its type is
     * not checked here.
     */
    public void addOrSetDto(DtoBase dto) throws Exception {
        int index= dto.getDtoDictIndex();
        if (index==DtoDictPIX.PixPatientDto) childsParents[Parent_pixPat]= dto;
        else throw new Exception("addDto .. Unknown dtoDictIndex"+index);
    }

    public void setDto(int index, Object dto) throws Exception {
        if (index==DtoDictPIX.PixPatientDto) { childsParents[Parent_pixPat]= dto; if (dto==null) {};
        } else throw new Exception("addDto .. Unknown dtoDictIndex"+index);
    }

    public FilterElement createFilterElement(Filter f, FilterElement parentfel, boolean isORRelation) {
        FilterElement fel= null;
        // With a parent element this object is joined to it; otherwise it starts a new fetch.
        if (parentfel!=null) {
            fel= f.createFetchResultAndRelationJoin(parentfel, new PotentialDuplicateDtoHandle());
        } else {
            fel= f.createFetchResultAndRelation(new PotentialDuplicateDtoHandle());
        }
        FilterGroup fgrp= null;
        FilterValue fv;
        // Each non-null field becomes an equality condition keyed by its field index. The first
        // one opens the group (OR or AND by the flag) and every later one is added with
        // setANDValue. With no non-null fields no group is made.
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
     * Errors are printed and swallowed, so a failed dump returns whatever was written before the
     * error.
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
            dumpDto(os, dumpChilds, dumpAll, new java.util.HashMap());
        } catch (Exception e) { e.printStackTrace(); }
    }

    public void dumpDto(OutputStream os, boolean dumpChilds, boolean dumpAll, java.util.HashMap map) throws Exception {
        os.write("*********************** d u m p D t o PotentialDuplicateDto ****** S T A R T ******\n".getBytes());
            os.write(("********  Pk = '"+values[0]+"'\n").getBytes());
            os.write(("********  PatientPK = '"+values[1]+"'\n").getBytes());
            os.write(("********  PotentialPK = '"+values[2]+"'\n").getBytes());
            os.write(("********  TargetLinkId = '"+values[3]+"'\n").getBytes());
            os.write(("********  MatchScore = '"+values[4]+"'\n").getBytes());
            os.write(("********  LowerThreshold = '"+values[5]+"'\n").getBytes());
            os.write(("********  UpperThreshold = '"+values[6]+"'\n").getBytes());
            os.write(("********  StatusCode = '"+values[7]+"'\n").getBytes());
            os.write(("********  CreationTime = '"+values[8]+"'\n").getBytes());

        // Marks this type as visited, so a parent that links back here does not dump this object
        // again.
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

    /**
     * The base state goes first and the parent object after it; readExternal must read in this
     * same order. A null parent is written as null.
     */
    public void writeExternal(ObjectOutput out) throws IOException {
         super.writeExternal(out);
            out.writeObject((PixPatientDto) childsParents[Parent_pixPat]);
         out.flush();
    }
    /**
     * Externalizable creates the object through the public no-arg constructor, which allocates the
     * one-slot childsParents that this method fills.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
            childsParents[Parent_pixPat] = (PixPatientDto) in.readObject();
    }
}
