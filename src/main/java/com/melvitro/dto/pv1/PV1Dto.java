/*
 * Holds one PV1 row as thirteen String values in an untyped array indexed by the public int
 * constants, with a parallel modified-flag array that each typed setter marks. The typed setters,
 * the index dispatch in setDtoValue and setValues all write into these arrays inherited from
 * DtoBase. createFilterElement turns the non-null values into equality conditions on a Filter,
 * toString and the dump methods print them, and serialization is delegated to the base class.
 * getDto, addOrSetDto and setDto resolve no child DTOs and throw for every index.
 */
package com.melvitro.dto.pv1;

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

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "pV1Dto", namespace = "http://server.wsdl.spirit.com/")
public class PV1Dto extends DtoBase implements Externalizable
{


	/**
	 * Each constant is a position in both values and modified; PV1DtoHandle passes the same
	 * constants to its column definitions, so renumbering one side without the other misaligns
	 * columns.
	 */
	public static final int Pk = 0;
	public static final int PatId = 1;
	public static final int PatientClass = 2;
	public static final int AssignedPatLoc = 3;
	public static final int PriorPatLoc = 4;
	public static final int AttendingDoc = 5;
	public static final int ReferingDoc = 6;
	public static final int ConsultingDoc = 7;
	public static final int HospService = 8;
	public static final int TmpLoc = 9;
	public static final int AdmittingDoc = 10;
	public static final int VisitNr = 11;
	public static final int AmbulatoryStatus = 12;



	public PV1Dto()
	{
		// Both arrays hold 13 slots for indexes 0..12, so a new field needs a new constant and
		// larger arrays here.
		values = new Object[13];
		modified = new byte[13];
		dtoDictIndex = DtoDictPIX.PV1Dto;
		dtoGroupIndex = 2;
	}

	
	/** Creates the DTO from already existing value and modification arrays.
	 ***/
	public PV1Dto(Object[] values,byte[] modified,Object[] childsParents)
	{
		// The arrays are kept by reference, so later changes through either the caller or this DTO
		// are seen by both; childsParents is not used.
		this.values = values;
		this.modified = modified;
		dtoDictIndex = DtoDictPIX.PV1Dto;
		dtoGroupIndex = 2;
	}



	public String getPk()
	{
		return((String)values[Pk]);
	}

	public void setPk(String pk)
	{
		// The flag is what an update later relies on: the handle passes the modified flags to
		// createUpdateSql, so a value set directly in the array without this flag is not written
		// by an update.
		modified[Pk] = 1;
		values[Pk] = pk;
	}


	public String getPatId()
	{
		return((String)values[PatId]);
	}

	public void setPatId(String patId)
	{
		modified[PatId] = 1;
		values[PatId] = patId;
	}


	public String getPatientClass()
	{
		return((String)values[PatientClass]);
	}

	public void setPatientClass(String patientClass)
	{
		modified[PatientClass] = 1;
		values[PatientClass] = patientClass;
	}


	public String getAssignedPatLoc()
	{
		return((String)values[AssignedPatLoc]);
	}

	public void setAssignedPatLoc(String assignedPatLoc)
	{
		modified[AssignedPatLoc] = 1;
		values[AssignedPatLoc] = assignedPatLoc;
	}


	public String getPriorPatLoc()
	{
		return((String)values[PriorPatLoc]);
	}

	public void setPriorPatLoc(String priorPatLoc)
	{
		modified[PriorPatLoc] = 1;
		values[PriorPatLoc] = priorPatLoc;
	}


	public String getAttendingDoc()
	{
		return((String)values[AttendingDoc]);
	}

	public void setAttendingDoc(String attendingDoc)
	{
		modified[AttendingDoc] = 1;
		values[AttendingDoc] = attendingDoc;
	}


	public String getReferingDoc()
	{
		return((String)values[ReferingDoc]);
	}

	public void setReferingDoc(String referingDoc)
	{
		modified[ReferingDoc] = 1;
		values[ReferingDoc] = referingDoc;
	}


	public String getConsultingDoc()
	{
		return((String)values[ConsultingDoc]);
	}

	public void setConsultingDoc(String consultingDoc)
	{
		modified[ConsultingDoc] = 1;
		values[ConsultingDoc] = consultingDoc;
	}


	public String getHospService()
	{
		return((String)values[HospService]);
	}

	public void setHospService(String hospService)
	{
		modified[HospService] = 1;
		values[HospService] = hospService;
	}


	public String getTmpLoc()
	{
		return((String)values[TmpLoc]);
	}

	public void setTmpLoc(String tmpLoc)
	{
		modified[TmpLoc] = 1;
		values[TmpLoc] = tmpLoc;
	}


	public String getAdmittingDoc()
	{
		return((String)values[AdmittingDoc]);
	}

	public void setAdmittingDoc(String admittingDoc)
	{
		modified[AdmittingDoc] = 1;
		values[AdmittingDoc] = admittingDoc;
	}


	public String getVisitNr()
	{
		return((String)values[VisitNr]);
	}

	public void setVisitNr(String visitNr)
	{
		modified[VisitNr] = 1;
		values[VisitNr] = visitNr;
	}


	public String getAmbulatoryStatus()
	{
		return((String)values[AmbulatoryStatus]);
	}

	public void setAmbulatoryStatus(String ambulatoryStatus)
	{
		modified[AmbulatoryStatus] = 1;
		values[AmbulatoryStatus] = ambulatoryStatus;
	}



	public Object[] getValues()
	{
		return values;
	}

	public void setValues(Object[] arr)
	{
		// Every field is flagged before the array is replaced, so a following update writes all
		// columns; the new array's length is not checked against 13.
		setAllModifiedFields(true);
		values = arr;
	}

	/** Sets a value of this DTO for a given index.
	 * @param index The position of the value in this DTO
	 * @param value The value object.
	 *@throws Exception A technical fault from the DTO layer
	 *****/
	public void setDtoValue(int index,Object value)
		throws Exception
	{

		// Routes an index to its typed setter, so the value is cast to String and the modified
		// flag is set; a non-String value raises ClassCastException and any index outside 0..12
		// reaches the final throw. Example: setDtoValue(8, "ABC") calls setHospService and sets
		// modified[8] to 1.
		if(index==Pk)
		   setPk((String)value);
		else
			if(index==PatId)
			   setPatId((String)value);
			else
				if(index==PatientClass)
				   setPatientClass((String)value);
				else
					if(index==AssignedPatLoc)
					   setAssignedPatLoc((String)value);
					else
						if(index==PriorPatLoc)
						   setPriorPatLoc((String)value);
						else
							if(index==AttendingDoc)
							   setAttendingDoc((String)value);
							else
								if(index==ReferingDoc)
								   setReferingDoc((String)value);
								else
									if(index==ConsultingDoc)
									   setConsultingDoc((String)value);
									else
										if(index==HospService)
										   setHospService((String)value);
										else
											if(index==TmpLoc)
											   setTmpLoc((String)value);
											else
												if(index==AdmittingDoc)
												   setAdmittingDoc((String)value);
												else
													if(index==VisitNr)
													   setVisitNr((String)value);
													else
														if(index==AmbulatoryStatus)
														   setAmbulatoryStatus((String)value);
														else
			throw new Exception("Unknown "+PV1Dto.class.getSimpleName()+" Tag:"+index);
	}

	public Object getDto(int dtoDictIndex)
		throws Exception
	{

			// With no child DTOs, every lookup ends here and the message carries the requested
			// index.
			throw new Exception("getDto .. Unknown dtoDictIndex"+dtoDictIndex);
	}

	public void addOrSetDto(DtoBase dto)
		throws Exception
	{
		// The index is read only for the exception text; every call throws.
		int dtoDictIndex = dto.getDtoDictIndex();


			throw new Exception("addDto .. Unknown dtoDictIndex"+dtoDictIndex);
	}


	public void setDto(int dtoDictIndex,Object dto)
		throws Exception
	{

			throw new Exception("addDto .. Unknown dtoDictIndex"+dtoDictIndex);
	}
	/** Creates a FilterElement for the where clause of a sql statement formulated dependent on the curr. content of the DTO. The returned FilterElement is added to the parentfel. If parentfel is null a new FilterElement is returned which should be added to the filter via
	 * filter.addFilterElement(newFel);
	 ***/

	public FilterElement createFilterElement(Filter f, FilterElement parentfel, boolean isORRelation)
	{
		// The group is created lazily by the first non-null value and is OR or AND according to
		// isORRelation; every later value is added with setANDValue. Example: Pk="a", PatId=null,
		// PatientClass="I" gives FilterValue(0,"=","a") as the group's first value, then
		// FilterValue(2,"=","I") via setANDValue.
		FilterGroup fgrp = null;
		FilterElement fel = null;

		if(parentfel != null)
		{
			fel = f.createFetchResultAndRelationJoin(parentfel , new com.melvitro.dto.pv1.PV1DtoHandle());
		}
		else
		{
			fel = f.createFetchResultAndRelation(new com.melvitro.dto.pv1.PV1DtoHandle());
		}

		for(int i=0;i<values.length;i++)
		{
			if(values[i] != null)
			{
				// The loop index doubles as the field index, which matches the constants because
				// values is laid out by them.
				FilterValue fv = new FilterValue(i,"=",values[i]);
				if(fgrp == null)
				{
					if(isORRelation)
						fgrp = fel.createORFilterGroup(fv);
					else
						fgrp = fel.createANDFilterGroup(fv);
				}
				else
				{
					fgrp.setANDValue(fv);
				}
			}
		}
		// If every value is null no group is created and the element carries no conditions.
		return fel;
	}

	public String toString()
	{
		return toStringDto(false,false);
	}


	public String toStringDto(boolean dumpChilds,boolean dumpAll)
	{
		// Errors from dumping or closing are only printed; whatever was written up to that point
		// is still returned.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try
		{
			try
			{
				dumpDto(out,dumpChilds,dumpAll);
			}
			finally
			{
				out.close();
			}
		}
		catch(Exception e){e.printStackTrace();}
		return out.toString();
	}


	public void dumpDto(OutputStream out,boolean dumpChilds,boolean dumpAll)
	{
		try
		{
			// A fresh map is used for each top-level dump, and failures are printed instead of
			// thrown.
			dumpDto(out, dumpChilds, dumpAll, new HashMap());
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return;
	}

	public void dumpDto(OutputStream out,boolean dumpChilds,boolean dumpAll,HashMap map)
		throws Exception
	{
		// getBytes uses the platform default charset; a null field prints as 'null' between the
		// quotes.
		out.write("*********************** d u m p D t o PV1Dto ****** S T A R T ******\n".getBytes());
		out.write(("********  Pk = '"+values[Pk]+"'\n").getBytes());
		out.write(("********  patId = '"+values[PatId]+"'\n").getBytes());
		out.write(("********  patientClass = '"+values[PatientClass]+"'\n").getBytes());
		out.write(("********  assignedPatLoc = '"+values[AssignedPatLoc]+"'\n").getBytes());
		out.write(("********  priorPatLoc = '"+values[PriorPatLoc]+"'\n").getBytes());
		out.write(("********  attendingDoc = '"+values[AttendingDoc]+"'\n").getBytes());
		out.write(("********  referingDoc = '"+values[ReferingDoc]+"'\n").getBytes());
		out.write(("********  consultingDoc = '"+values[ConsultingDoc]+"'\n").getBytes());
		out.write(("********  hospService = '"+values[HospService]+"'\n").getBytes());
		out.write(("********  tmpLoc = '"+values[TmpLoc]+"'\n").getBytes());
		out.write(("********  admittingDoc = '"+values[AdmittingDoc]+"'\n").getBytes());
		out.write(("********  visitNr = '"+values[VisitNr]+"'\n").getBytes());
		out.write(("********  ambulatoryStatus = '"+values[AmbulatoryStatus]+"'\n").getBytes());

		// Records under the key "PV1Dto" that this DTO type has been dumped.
		map.put("PV1Dto",null);

		// This only clears the local dumpChilds when dumpAll is false; nothing after it reads
		// dumpChilds.
		if(dumpChilds || dumpAll)
		{
			if(dumpAll == false)
			{
				dumpChilds = false;
			}
		}

	}

	public void writeExternal(ObjectOutput oo)
		throws IOException
	{
		// All state is written by DtoBase; this class adds only the flush.
		super.writeExternal(oo);
		oo.flush();
	}

	public void readExternal(ObjectInput oi)
		throws IOException,ClassNotFoundException
	{
		// Reading is wholly delegated to DtoBase, matching writeExternal, which writes nothing of
		// its own.
		super.readExternal(oi);
	}
}
