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
	 * These are positions in values and modified, not HL7 field numbers. For example, PriorPatLoc
	 * is 4 here but PV1-6 in the handle's field definitions. Each constant must match the index in
	 * the matching DTOFieldDef and stay below the array size 13.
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
		// There is one slot per index constant (0..12). Adding a field means growing both arrays
		// and updating the constants, setDtoValue, dumpDto and the handle's field list together.
		values = new Object[13];
		modified = new byte[13];
		// 6 is the same dictionary index the handle passes to its base constructor and looks up in
		// vecDtoHandles.
		dtoDictIndex = DtoDictPIX.PV1Dto;
		dtoGroupIndex = 2;
	}

	
	/** Creates the DTO from already existing value and modification arrays.
	 ***/
	public PV1Dto(Object[] values,byte[] modified,Object[] childsParents)
	{
		// The arrays are taken as given and not copied, so writes through either reference are
		// seen by both. Both must hold at least 13 entries.
		this.values = values;
		this.modified = modified;
		dtoDictIndex = DtoDictPIX.PV1Dto;
		dtoGroupIndex = 2;
	}



	public String getPk()
	{
		return((String)values[0]);
	}

	public void setPk(String pk)
	{
		// Every setter flags its slot, even when the value is unchanged or null. The update paths
		// pass these flags to createUpdateSql.
		modified[0] = 1;
		values[0] = pk;
	}


	public String getPatId()
	{
		return((String)values[1]);
	}

	public void setPatId(String patId)
	{
		modified[1] = 1;
		values[1] = patId;
	}


	public String getPatientClass()
	{
		return((String)values[2]);
	}

	public void setPatientClass(String patientClass)
	{
		modified[2] = 1;
		values[2] = patientClass;
	}


	public String getAssignedPatLoc()
	{
		return((String)values[3]);
	}

	public void setAssignedPatLoc(String assignedPatLoc)
	{
		modified[3] = 1;
		values[3] = assignedPatLoc;
	}


	public String getPriorPatLoc()
	{
		return((String)values[4]);
	}

	public void setPriorPatLoc(String priorPatLoc)
	{
		modified[4] = 1;
		values[4] = priorPatLoc;
	}


	public String getAttendingDoc()
	{
		return((String)values[5]);
	}

	public void setAttendingDoc(String attendingDoc)
	{
		modified[5] = 1;
		values[5] = attendingDoc;
	}


	public String getReferingDoc()
	{
		return((String)values[6]);
	}

	public void setReferingDoc(String referingDoc)
	{
		modified[6] = 1;
		values[6] = referingDoc;
	}


	public String getConsultingDoc()
	{
		return((String)values[7]);
	}

	public void setConsultingDoc(String consultingDoc)
	{
		modified[7] = 1;
		values[7] = consultingDoc;
	}


	public String getHospService()
	{
		return((String)values[8]);
	}

	public void setHospService(String hospService)
	{
		modified[8] = 1;
		values[8] = hospService;
	}


	public String getTmpLoc()
	{
		return((String)values[9]);
	}

	public void setTmpLoc(String tmpLoc)
	{
		modified[9] = 1;
		values[9] = tmpLoc;
	}


	public String getAdmittingDoc()
	{
		return((String)values[10]);
	}

	public void setAdmittingDoc(String admittingDoc)
	{
		modified[10] = 1;
		values[10] = admittingDoc;
	}


	public String getVisitNr()
	{
		return((String)values[11]);
	}

	public void setVisitNr(String visitNr)
	{
		modified[11] = 1;
		values[11] = visitNr;
	}


	public String getAmbulatoryStatus()
	{
		return((String)values[12]);
	}

	public void setAmbulatoryStatus(String ambulatoryStatus)
	{
		modified[12] = 1;
		values[12] = ambulatoryStatus;
	}



	public Object[] getValues()
	{
		return values;
	}

	public void setValues(Object[] arr)
	{
		// All fields are flagged before the array is swapped, so the next update treats every
		// column as changed.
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

		// A value that is not a String fails the cast with ClassCastException. An index outside
		// 0..12 reaches the final throw. Values set here go through the setters, so they are
		// flagged as modified.
		if(index==0) //Pk
		   setPk((String)value);
		else
			if(index==1) //PatId
			   setPatId((String)value);
			else
				if(index==2) //PatientClass
				   setPatientClass((String)value);
				else
					if(index==3) //AssignedPatLoc
					   setAssignedPatLoc((String)value);
					else
						if(index==4) //PriorPatLoc
						   setPriorPatLoc((String)value);
						else
							if(index==5) //AttendingDoc
							   setAttendingDoc((String)value);
							else
								if(index==6) //ReferingDoc
								   setReferingDoc((String)value);
								else
									if(index==7) //ConsultingDoc
									   setConsultingDoc((String)value);
									else
										if(index==8) //HospService
										   setHospService((String)value);
										else
											if(index==9) //TmpLoc
											   setTmpLoc((String)value);
											else
												if(index==10) //AdmittingDoc
												   setAdmittingDoc((String)value);
												else
													if(index==11) //VisitNr
													   setVisitNr((String)value);
													else
														if(index==12) //AmbulatoryStatus
														   setAmbulatoryStatus((String)value);
														else
			throw new Exception("Unknown "+PV1Dto.class.getSimpleName()+" Tag:"+index);
	}

	public Object getDto(int dtoDictIndex)
		throws Exception
	{

			// This DTO has no child DTOs, so every dictionary index is rejected.
			throw new Exception("getDto .. Unknown dtoDictIndex"+dtoDictIndex);
	}

	public void addOrSetDto(DtoBase dto)
		throws Exception
	{
		int dtoDictIndex = dto.getDtoDictIndex();


			// Every DTO passed in is rejected, and its dictionary index is read only for the
			// message.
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
		FilterGroup fgrp = null;
		FilterElement fel = null;

		// With a parent, this DTO is joined onto the parent's element. Without one, a new relation
		// is returned that the caller must add to the filter.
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
				// Each non-null slot becomes "field index = value". Null slots add no condition,
				// so an all-null DTO yields an element with no group.
				FilterValue fv = new FilterValue(i,"=",values[i]);
				// Only the first non-null value decides between an OR and an AND group, and every
				// later one is added with setANDValue. With patId and visitNr set and isORRelation
				// true, patId opens an OR group and visitNr joins it through setANDValue.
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
		return fel;
	}

	public String toString()
	{
		return toStringDto(false,false);
	}


	public String toStringDto(boolean dumpChilds,boolean dumpAll)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Errors are printed, not thrown, and the result then holds only what was written before
		// the failure. Closing a ByteArrayOutputStream has no effect, so toString after close
		// still returns the content.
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
		// Text is encoded with the platform default charset, and null fields print as 'null'.
		out.write("*********************** d u m p D t o PV1Dto ****** S T A R T ******\n".getBytes());
		out.write(("********  Pk = '"+values[0]+"'\n").getBytes());
		out.write(("********  patId = '"+values[1]+"'\n").getBytes());
		out.write(("********  patientClass = '"+values[2]+"'\n").getBytes());
		out.write(("********  assignedPatLoc = '"+values[3]+"'\n").getBytes());
		out.write(("********  priorPatLoc = '"+values[4]+"'\n").getBytes());
		out.write(("********  attendingDoc = '"+values[5]+"'\n").getBytes());
		out.write(("********  referingDoc = '"+values[6]+"'\n").getBytes());
		out.write(("********  consultingDoc = '"+values[7]+"'\n").getBytes());
		out.write(("********  hospService = '"+values[8]+"'\n").getBytes());
		out.write(("********  tmpLoc = '"+values[9]+"'\n").getBytes());
		out.write(("********  admittingDoc = '"+values[10]+"'\n").getBytes());
		out.write(("********  visitNr = '"+values[11]+"'\n").getBytes());
		out.write(("********  ambulatoryStatus = '"+values[12]+"'\n").getBytes());

		map.put("PV1Dto",null);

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
		// Only the base class state is written, and readExternal must read back exactly what is
		// written here.
		super.writeExternal(oo);
		oo.flush();
	}

	public void readExternal(ObjectInput oi)
		throws IOException,ClassNotFoundException
	{
		super.readExternal(oi);
	}
}
