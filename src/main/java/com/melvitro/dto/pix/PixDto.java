/*
 * Holds one PIX row as a five-slot values array with a matching modified byte array, plus
 * references to two parents, an IdentityDomainDto and a PixPatientDto, in childsParents. Typed
 * setters store a value and set its modified byte to 1, and setDtoValue routes an index to them.
 * getDto, setDto and addOrSetDto address the parents by DtoDictPIX index. createFilterElement
 * turns the non-null values into equality filters, dumpDto writes a text dump that can walk into
 * the parents, and writeExternal and readExternal add the two parents after the base class data in
 * the same order.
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
import java.util.HashMap;

import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(namespace="http://server.wsdl.spirit.com/",name="pixDto")
public class PixDto extends DtoBase implements Externalizable {

	/**
	 * Positions in values and modified; the five constants cover slots 0 to 4 of the arrays
	 * created by the no-arg constructor.
	 */
	public static final int Pk = 0;
	public static final int DomainID = 1;
	public static final int PatientPK = 2;
	public static final int PatientID = 3;
	public static final int PatientIDType = 4;
	// parents
	public static final int Parent_pixPat = 1;
	public static final int Parent_identityDom = 0;

	public PixDto() {
		super();
		values = new Object[5];
		modified = new byte[5];
		// parents
		childsParents = new Object[]{null, null};
		childsParentsDictMap = new short[] {DtoDictPIX.IdentityDomainDto, DtoDictPIX.PixPatientDto};
		childEndIndex = 0; 
		dtoDictIndex = DtoDictPIX.PixDto; 
		dtoGroupIndex = 2; 
	}
	// erstelle mich mit werten
	public PixDto(Object[] values, byte[] modified, Object[] parentDtos) {
		super();
		this.values = values;
		this.modified = modified;
		// parents
		if(parentDtos!=null) {
			this.childsParents = parentDtos;
		} else {
			this.childsParents = new Object[]{null, null};
		}
		childsParentsDictMap = new short[] {DtoDictPIX.IdentityDomainDto, DtoDictPIX.PixPatientDto};
		childEndIndex = 0; 
		dtoDictIndex = DtoDictPIX.PixDto; 
		dtoGroupIndex = 2; 
	}

	public String getPk() {
		return (String)values[Pk];
	}
	public void setPk(String pk) {
		modified[Pk] = 1;
		values[Pk] = pk;
	}
	public String getDomainID() {
		return (String)values[DomainID];
	}
	public void setDomainID(String domainID) {
		modified[DomainID] = 1;
		values[DomainID] = domainID;
	}
	public String getPatientPK() {
		return (String)values[PatientPK];
	}
	public void setPatientPK(String patientPK) {
		modified[PatientPK] = 1;
		values[PatientPK] = patientPK;
	}
	public String getPatientID() {
		return (String)values[PatientID];
	}
	public void setPatientID(String patientID) {
		modified[PatientID] = 1;
		values[PatientID] = patientID;
	}
	public String getPatientIDType() {
		return (String)values[PatientIDType];
	}
	public void setPatientIDType(String patientIDType) {
		modified[PatientIDType] = 1;
		values[PatientIDType] = patientIDType;
	}

	public Object[] getValues() {
		return this.values;
	}
	
	/**
	 * Flags are set through setAllModifiedFields(true) before the new array is installed.
	 */
	public void setValues(Object[] objects) {
		this.setAllModifiedFields(true);
		this.values = objects;
	}

	/**
	 * Each value is cast to String, so a non-String argument throws ClassCastException; an index
	 * outside 0 to 4 throws Exception.
	 */
	public void setDtoValue(int index, Object value) throws Exception {
		if ( index == Pk ) {
			setPk((String)value);
		} else 	if ( index == DomainID ) {
			setDomainID((String)value);
		} else 	if ( index == PatientPK ) {
			setPatientPK((String)value);
		} else 	if ( index == PatientID ) {
			setPatientID((String)value);
		} else 	if ( index == PatientIDType ) {
			setPatientIDType((String)value);
		} else {
			throw new Exception("Unknown PixDto Tag:" + index);
		}
	}
	/** ref to IdentityDomainDto */
	public IdentityDomainDto getIdentityDom() {
		return (IdentityDomainDto)childsParents[Parent_identityDom];
	}
	public void setIdentityDom(IdentityDomainDto identityDom) {
		this.childsParents[Parent_identityDom] = identityDom;
	}
	/** ref to PixPatientDto */
	@XmlTransient
	public PixPatientDto getPixPat() {
		return (PixPatientDto)childsParents[Parent_pixPat];
	}
	public void setPixPat(PixPatientDto pixPat) {
		this.childsParents[Parent_pixPat] = pixPat;
	}
	
	/**
	 * Generic way to retrieve a parent or single child dto ...
	 * Ich gebe den DictIndex an und erhalte das dto
	 */
	public Object getDto(int refDtoDictIndex) throws Exception {
		if (refDtoDictIndex == DtoDictPIX.IdentityDomainDto) {
			return childsParents[Parent_identityDom];
		} else if (refDtoDictIndex == DtoDictPIX.PixPatientDto) {
			return childsParents[Parent_pixPat];
		} else throw new Exception("getDto .. Unknown dtoDictIndex" + refDtoDictIndex);
	}
	
	public void addOrSetDto(DtoBase dto) throws Exception {
		// The parent slot comes from the DTO's own dict index, so the caller need not know it.
		short refDtoDictIndex = dto.getDtoDictIndex();
		if (refDtoDictIndex == DtoDictPIX.IdentityDomainDto) {
			childsParents[Parent_identityDom] = dto;
		} else if (refDtoDictIndex == DtoDictPIX.PixPatientDto) {
			childsParents[Parent_pixPat] = dto;
		} else throw new Exception("addDto .. Unknown dtoDictIndex" + refDtoDictIndex);
	}

	public void setDto(int dtoDictIndex, Object dtoObj) throws Exception {
		if (dtoDictIndex == DtoDictPIX.IdentityDomainDto) {
			childsParents[Parent_identityDom] = dtoObj;
		} else if (dtoDictIndex == DtoDictPIX.PixPatientDto) {
			childsParents[Parent_pixPat] = dtoObj;
		} else throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
	}

	/**
	 * The first non-null value opens an OR or AND group as isORRelation says, and every later
	 * non-null value joins it by setANDValue; e.g. DomainID "d1" and PatientID "p7" with
	 * isORRelation true give an OR group opened with DomainID = d1, then PatientID = p7 added as
	 * AND. All-null values give an element with no group.
	 */
	public FilterElement createFilterElement(Filter f, FilterElement parentfel, boolean isORRelation) {
		FilterElement fel;
		if (parentfel!=null) {
			fel = f.createFetchResultAndRelationJoin(parentfel, new PixDtoHandle());
		} else {
			fel = f.createFetchResultAndRelation(new PixDtoHandle()); 
		}
		FilterGroup fgrp = null;
		for (int i = 0; i < values.length; i++) {
			if ( values[i] != null ) {
				FilterValue fv = new FilterValue(i, "=", values[i]);
				if (fgrp==null) {
					if ( isORRelation ) fgrp = fel.createORFilterGroup(fv);
					else fgrp = fel.createANDFilterGroup(fv);
				} else {
					fgrp.setANDValue(fv);
				}
			}
		}
		return fel;
	}
	

	public String toString() {
		return toStringDto(false, false);
	}

	/**
	 * Exceptions are printed, and whatever was written before them is still returned.
	 */
	public String toStringDto(boolean dumpChilds, boolean dumpAll) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			try {
				dumpDto(out, dumpChilds, dumpAll);
			} finally {
				out.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	   return out.toString();
	}

	public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll) {
		try {
			dumpDto(out, dumpChilds, dumpAll, new HashMap());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void dumpDto(OutputStream out, boolean dumpChilds, boolean dumpAll, HashMap map) throws Exception {
		out.write("*********************** d u m p D t o PixDto ****** S T A R T ******\n".getBytes());
		out.write(("********  Pk = '" + values[Pk] + "'\n").getBytes());
		out.write(("********  DomainID = '" + values[DomainID] + "'\n").getBytes());
		out.write(("********  PatientPK = '" + values[PatientPK] + "'\n").getBytes());
		out.write(("********  PatientID = '" + values[PatientID] + "'\n").getBytes());
		out.write(("********  PatientIDType = '" + values[PatientIDType] + "'\n").getBytes());
		// The name marks this DTO as visited, so a parent's dump that checks the map for "PixDto"
		// will not walk back into it.
		map.put("PixDto", null);
		if(dumpChilds || dumpAll) {
			// Without dumpAll, dumpChilds is turned off so the parents are dumped without going
			// further.
			if(!dumpAll) dumpChilds = false;
			try {
				// Each parent gets a copy of the map, so visits on one branch do not hide DTOs
				// from the other; a null parent throws NullPointerException, which is caught and
				// written as an error line.
				if(!map.containsKey("IdentityDomainDto"))
					((IdentityDomainDto)childsParents[Parent_identityDom]).dumpDto(out, dumpChilds, dumpAll, (HashMap)map.clone());
			} catch (Exception e) {
				out.write("Err.... object null ?? identityDom\n".getBytes());
			}
			try {
				if(!map.containsKey("PixPatientDto"))
					((PixPatientDto)childsParents[Parent_pixPat]).dumpDto(out, dumpChilds, dumpAll, (HashMap)map.clone());
			} catch (Exception e) {
				out.write("Err.... object null ?? pixPat\n".getBytes());
			}
		}
	}								
	   
	/**
	 * The write order of the two parents must match the read order in readExternal.
	 */
	public void writeExternal( ObjectOutput out ) throws IOException {
		super.writeExternal( out  );
		// parents
			out.writeObject((IdentityDomainDto)childsParents[Parent_identityDom]);
			out.writeObject((PixPatientDto)childsParents[Parent_pixPat]);
			out.flush();
	}
	   
	/**
	 * Relies on the public no-arg constructor, which Externalizable runs first, having already
	 * allocated childsParents.
	 */
	public void readExternal( ObjectInput in ) throws IOException, ClassNotFoundException {
		super.readExternal( in );
		// parents
		childsParents[Parent_identityDom] = (IdentityDomainDto)in.readObject();
		childsParents[Parent_pixPat] = (PixPatientDto)in.readObject();
	}	
}
