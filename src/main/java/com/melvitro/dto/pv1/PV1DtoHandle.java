/*
 * Binds PV1Dto to the PV1 table: the constructor gives the base handle thirteen column definitions
 * that tie each DTO index to a column, type and length, plus the key index list {0}, and registers
 * the Pk definition with DtoKeyHolder. The insert, insert-or-update, update and delete methods act
 * only while the PV1Dto dictionary index is in vecDtoHandles and remove it once handled, so a
 * repeated call with the same vector does nothing. Before inserting, a missing key gets a
 * generated GUID and a missing foreign key is copied from a parent DTO found in mainMap or through
 * getParentDto; mainMap then records this DTO under "PV1Dto". Building and running the SQL is left
 * to base-class helpers and DBConnect.
 */
package com.melvitro.dto.pv1;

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

public class PV1DtoHandle extends DTOBaseHandle  
{ 

	/**
	 * Lets base-class code obtain a fresh handle of this concrete type without knowing it.
	 */
	public DTOBaseHandle getNewHandle()
	{
		return new PV1DtoHandle();
	}
	


	public PV1DtoHandle()
	{
		// Pk is the only definition with true as its ninth argument, and new int[]{0} makes index
		// 0 (Pk) the sole key index; the lengths (32 for Pk, 1, 3 and 2 for the short codes) bound
		// what the columns accept.
		super("PV1Dto","com.melvitro.dto.pv1", "PV1", "****** Desc 111 ******", DtoDictPIX.PV1Dto, new Object[] { new DTOFieldDef("Pk","PV1_PK","java.lang.String","char",32,PV1Dto.Pk,"","",true,"","Primary Key","",false,1,"PV1",-1,2,0,null),new DTOFieldDef("patId","PV1_PATID","java.lang.String","varchar",250,PV1Dto.PatId,"","",false,"","local Patient ID of PixPatient","",false,1,"PV1",-1,2,0,null),new DTOFieldDef("patientClass","PV1_PCLASS","java.lang.String","varchar",1,PV1Dto.PatientClass,"","",false,"","Patient Class (PV1-2)","",false,1,"PV1",-1,2,0,null),new DTOFieldDef("assignedPatLoc","PV1_ASSPLOC","java.lang.String","varchar",80,PV1Dto.AssignedPatLoc,"","",false,"","Assigned Patient Location (PV1-3)","",false,1,"PV1",-1,2,0,null),new DTOFieldDef("priorPatLoc","PV1_PPLOC","java.lang.String","varchar",80,PV1Dto.PriorPatLoc,"","",false,"","Prior Patient Location (PV1-6)","",false,1,"PV1",-1,2,0,null),new DTOFieldDef("attendingDoc","PV1_ATTDOC","java.lang.String","varchar",250,PV1Dto.AttendingDoc,"","",false,"","Attending Doctor (PV1-7)","",false,1,"PV1",-1,2,0,null),new DTOFieldDef("referingDoc","PV1_REFDOC","java.lang.String","varchar",250,PV1Dto.ReferingDoc,"","",false,"","Refering Doctor (PV1-8)","",false,1,"PV1",-1,2,0,null),new DTOFieldDef("consultingDoc","PV1_CONSDOC","java.lang.String","varchar",250,PV1Dto.ConsultingDoc,"","",false,"","Consulting Doctor (PV1-9)","",false,1,"PV1",-1,2,0,null),new DTOFieldDef("hospService","PV1_HOSPSRV","java.lang.String","varchar",3,PV1Dto.HospService,"","",false,"","Hospital Service (PV1-10)","",false,1,"PV1",-1,2,0,null),new DTOFieldDef("tmpLoc","PV1_TMPLOC","java.lang.String","varchar",80,PV1Dto.TmpLoc,"","",false,"","Temporary Location (PV1-11)","",false,1,"PV1",-1,2,0,null),new DTOFieldDef("admittingDoc","PV1_ADMDOC","java.lang.String","varchar",250,PV1Dto.AdmittingDoc,"","",false,"","Admitting Doctor (PV1-17)","",false,1,"PV1",-1,2,0,null),new DTOFieldDef("visitNr","PV1_VISNR","java.lang.String","varchar",250,PV1Dto.VisitNr,"","",false,"","Visit Number  (PV1-19)","",false,1,"PV1",-1,2,0,null),new DTOFieldDef("ambulatoryStatus","PV1_AMBSTAT","java.lang.String","varchar",2,PV1Dto.AmbulatoryStatus,"","",false,"","Ambulatory Status (PV1-15)","",false,1,"PV1",-1,2,0,null) } ,new int[] {0} );
		// Runs on every construction, including the handles createFilterElement creates for each
		// filter element.
		initDtoKeyHolder();
	} 

	public static void initDtoKeyHolder()
	{
		 // This definition repeats the Pk entry from the constructor, so the two must be changed
		 // together.
		 DtoKeyHolder.getInstance().addPrimary("PV1Dto",new DTOFieldDef("Pk","PV1_PK","java.lang.String","char",32,PV1Dto.Pk,"","",true,"","Primary Key","",false,1,"PV1",-1,2,0,null));
	}

	/**
	 * Java deserialization does not run this class's constructor, so the key registration is
	 * repeated here.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException 
	{
		initDtoKeyHolder();
	}


	/**
	 * Fills every field with fixed sample strings that fit the column lengths, for example "p" for
	 * the one-character PatientClass and "hos" for the three-character HospService, plus a fresh
	 * GUID as key.
	 */
	public static void setDtoDefValues(PV1Dto dto)
		throws Exception  
	{
			dto.setDtoValueFast(PV1Dto.Pk, Utilities.generateGUID(new Object())); // PK != LongId and no PK FK - String (32)  
			dto.setDtoValueFast(PV1Dto.PatId, "patId"); // String 
			dto.setDtoValueFast(PV1Dto.PatientClass, "p"); // String 
			dto.setDtoValueFast(PV1Dto.AssignedPatLoc, "assignedPatLoc"); // String 
			dto.setDtoValueFast(PV1Dto.PriorPatLoc, "priorPatLoc"); // String 
			dto.setDtoValueFast(PV1Dto.AttendingDoc, "attendingDoc"); // String 
			dto.setDtoValueFast(PV1Dto.ReferingDoc, "referingDoc"); // String 
			dto.setDtoValueFast(PV1Dto.ConsultingDoc, "consultingDoc"); // String 
			dto.setDtoValueFast(PV1Dto.HospService, "hos"); // String 
			dto.setDtoValueFast(PV1Dto.TmpLoc, "tmpLoc"); // String 
			dto.setDtoValueFast(PV1Dto.AdmittingDoc, "admittingDoc"); // String 
			dto.setDtoValueFast(PV1Dto.VisitNr, "visitNr"); // String 
			dto.setDtoValueFast(PV1Dto.AmbulatoryStatus, "am"); // String 
	}


	public DtoBase getNewDto() 
		throws Exception
	{
		// The new DTO is also kept in the inherited dto field, replacing any earlier one.
		dto = new PV1Dto();
		return dto;
	}
	
	public void insert(DBConnect dbconn,DtoBase dto,FastVecInt vecDtoHandles, DTOBaseHandle[] vecBaseHandles)
		throws Exception
	{
		// A new map per top-level call means foreign-key lookups only see DTOs recorded during
		// this call chain.
		_insert(dbconn,dto,vecDtoHandles,vecBaseHandles,new HashMap());
	}


	public void insertOrUpdate(DBConnect dbconn,DtoBase dto,FastVecInt vecDtoHandles, DTOBaseHandle[] vecBaseHandles)
		throws Exception
	{
		_insertOrUpdate(dbconn,dto,vecDtoHandles,vecBaseHandles,new HashMap());
	}
													



	/** Performs an insert statement into the PV1 database-table.
	 *@throws Exception  database error
	 ***/

	public void _insert(DBConnect dbconn,DtoBase dtoB,FastVecInt vecDtoHandles, DTOBaseHandle[] vecBaseHandles, HashMap mainMap)
		throws Exception  
	{
		PreparedStatement sql = null;
		long nBegin = 0;
		PV1Dto dto = (PV1Dto) dtoB;

		// Doing nothing when the index is absent is what lets a handle be written only once per
		// vector.
		if(vecDtoHandles.contains(DtoDictPIX.PV1Dto))
		{
			nBegin = System.currentTimeMillis();
			fine("Start SQL-_insert at:PV1Dto");

			for(int i=0,m=pKIndexes.length;i<m;i++)
			{
				// Only null keys are generated; a key already set is kept. Example: Pk null gets a
				// new GUID, Pk "abc" is inserted as "abc".
				if(dto.getDtoValue(pKIndexes[i]) == null) // Aut. PK not used !
				{
					fine("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >"+i+")");
					dto.setDtoValueFast(pKIndexes[i],Utilities.generateGUID(new Object()));
				}
			}



			// For each foreign-key holder whose slot is null, the parent is looked up first in
			// mainMap by DTO name, then through getParentDto by dictionary index; the insert stops
			// with an exception if neither finds a parent or if the parent's value at
			// getParentIndex is null.
			for(int i=0,m=vecForeign.size();i<m;i++)
			{
				ForeignHolder foreignHolder = (ForeignHolder) vecForeign.elementAt(i);
				if(dto.getDtoValue(foreignHolder.getMyIndex()) == null)
				{
					fine("One of the ForeignKey(s) is empty -> generate it for (DTO.index >"+foreignHolder.getMyIndex()+")");
					fine("Try to get ForeignKey from refMap: >"+foreignHolder.getDtoName()+" with index >"+foreignHolder.getParentIndex());
					DtoBase parent = (DtoBase)mainMap.get(foreignHolder.getDtoName());
					if(parent == null)
					{
						fine("Parent from refMap is null ! ParentDTO: >"+foreignHolder.getDtoName()+" with index >"+foreignHolder.getParentIndex()+" try to get it from ParentDTO ..." );
						parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
					}

					if(parent == null)
					{
						throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") not found. ");
					}
					Object objForeign =parent.getValues()[foreignHolder.getParentIndex()];
					if(objForeign != null)
					{
						dto.setDtoValueFast(foreignHolder.getMyIndex(),objForeign);
					}
					else
					{
						throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") found but PrimaryKey (index:" +foreignHolder.getParentIndex()+" for this ForeignKey is empty" );
					}
				}
			}




			// The insert SQL is built from all values and fields, not from the flags; the flags
			// are cleared before execution, so they stay cleared even if the statement fails.
			dto.setAllModifiedFields(false);
			// Recording the DTO before running the SQL makes its key available to DTOs inserted
			// later in the same chain.
			mainMap.put("PV1Dto",dto);						
			sql = createInsertSql(dbconn,dto.getValues(),getFields());
			dbconn.executeInsertUpdate(sql);
			// Reached only after executeInsertUpdate returns; if it throws, the index stays in
			// vecDtoHandles.
			vecDtoHandles.remove(DtoDictPIX.PV1Dto);
			fine("SQL-Execute: PV1Dto._insert in > "+(System.currentTimeMillis()-nBegin));
		}
	}


	/** Performs an update or insert operation depending on whether the PV1 object is a new object or an existing object.
	 * <P>
	 * Insert when:
	 * <LI>Primary key is null or a PreferedInsertPkValue</LI>
	 * Update when:<br>
	 * <LI>DTO.isModified() == true </LI>
	 * <LI>PrimaryKey != null and ForeignKey != null</LI>
	 *@throws Exception  database error
	 ***/



	public void _insertOrUpdate(DBConnect dbconn,DtoBase dtoB,FastVecInt vecDtoHandles, DTOBaseHandle[] vecBaseHandles, HashMap mainMap)
		throws Exception  
	{
		PreparedStatement sql = null;
		long nBegin = 0;
		PV1Dto dto = (PV1Dto) dtoB;

		if(vecDtoHandles.contains(DtoDictPIX.PV1Dto))
		{
			nBegin = System.currentTimeMillis();
			// Starts as an update and switches to an insert as soon as any key slot is null or a
			// PreferedInsertPkValue.
			boolean isUpdate = true;

			fine("Start SQL-_insertOrUpdate at:PV1Dto");

			for(int i=0,m=pKIndexes.length;i<m;i++)
			{

				Object pkObj =dto.getDtoValue(pKIndexes[i]);
				if(pkObj==null || pkObj instanceof PreferedInsertPkValue) // Aut. PK not used !
				{
					if(pkObj==null)
					{
						fine("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >"+i+")");
						dto.setDtoValueFast(pKIndexes[i],Utilities.generateGUID(new Object()));
					}
					else
					{
						fine("PreferedInsertPkValue found for (DTO.index >"+i+")");
						// The placeholder is replaced by the key value it carries, and the row is
						// then inserted with that key instead of a GUID.
						dto.setDtoValueFast(pKIndexes[i],((PreferedInsertPkValue)pkObj).getPkFor());
					}
					isUpdate = false;
				}
			}


			for(int i=0,m=vecForeign.size();i<m;i++)
			{
				ForeignHolder foreignHolder = (ForeignHolder) vecForeign.elementAt(i);
				if(dto.getDtoValue(foreignHolder.getMyIndex()) == null)
				{
					fine("One of the ForeignKey(s) is empty -> generate it for (DTO.index >"+foreignHolder.getMyIndex()+")");
					fine("Try to get ForeignKey from refMap: >"+foreignHolder.getDtoName()+" with index >"+foreignHolder.getParentIndex());
					DtoBase parent = (DtoBase)mainMap.get(foreignHolder.getDtoName());
					if(parent == null)
					{
						fine("Parent from refMap is null ! ParentDTO: >"+foreignHolder.getDtoName()+" with index >"+foreignHolder.getParentIndex()+" try to get it from ParentDTO ..." );
						parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
					}
					if(parent == null)
					{
						throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") not found. ");
					}
					Object objForeign =parent.getValues()[foreignHolder.getParentIndex()];
					if(objForeign != null)
					{
						dto.setDtoValueFast(foreignHolder.getMyIndex(),objForeign);
					}
					else
					{
						throw new Exception("ParentDTO ("+foreignHolder.getDtoName()+") found but PrimaryKey (index:" +foreignHolder.getParentIndex()+" for this ForeignKey is empty" );
					}
				}
			}



			mainMap.put("PV1Dto",dto);

			if(isUpdate)
			{
				// An update needs non-null keys and at least one modified flag; otherwise no SQL
				// runs but the index is still removed, so the DTO is treated as handled.
				if(areKeysNotNull(dto.getValues(),"PV1Dto") && dto.isDtoModified()) // PK und FK check
				{
					// The modified flags select which columns the update sets, so only changed
					// fields are written.
					sql = createUpdateSql(dbconn,dto.getValues(),getFields(),dto.getAllModifiedFields());
					dbconn.executeInsertUpdate(sql);
					vecDtoHandles.remove(DtoDictPIX.PV1Dto);
				}
				else
				{
					fine("No PV1Dto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
					vecDtoHandles.remove(DtoDictPIX.PV1Dto);
				}
			}
			else
			{
				// Same as in _insert: all values are inserted and the flags are cleared before
				// execution.
				dto.setAllModifiedFields(false);
				sql = createInsertSql(dbconn,dto.getValues(),getFields());
				dbconn.executeInsertUpdate(sql);
				vecDtoHandles.remove(DtoDictPIX.PV1Dto);
			}

			fine("SQL-Execute: PV1Dto._insertOrUpdate in > "+(System.currentTimeMillis()-nBegin));
		}

	}





	/** Performs an update statement on the PV1 table.
	 *@throws Exception  database error
	 *****/



	public void updateWithPk(DBConnect dbconn,DtoBase dtoB,FastVecInt vecDtoHandles, DTOBaseHandle[] vecBaseHandles)
		throws Exception  
	{
		PreparedStatement sql = null;
		long nBegin = 0;
		PV1Dto dto = (PV1Dto) dtoB;

		if(vecDtoHandles.contains(DtoDictPIX.PV1Dto))
		{
			nBegin = System.currentTimeMillis();
			fine("Start SQL-updateWithPk at:PV1Dto");

			// Unlike _insertOrUpdate, no keys are generated or resolved here; only the primary key
			// is checked, and the index is removed whether or not SQL runs.
			if(arePrimaryKeysNotNull(dto.getValues(),"PV1Dto") && dto.isDtoModified())
			{
				sql = createUpdateSql(dbconn,dto.getValues(),getFields(),dto.getAllModifiedFields());
				dbconn.executeInsertUpdate(sql);
				vecDtoHandles.remove(DtoDictPIX.PV1Dto);
				fine("SQL-Execute: PV1Dto.updateWithPk in > "+(System.currentTimeMillis()-nBegin));
			}
			else
			{
				fine("No PV1Dto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
				vecDtoHandles.remove(DtoDictPIX.PV1Dto);
			}
		}
	}


	/** Performs a delete statement on the PV1 table.
	 *@throws Exception  database error
	 *****/



	public void deleteWithPk(DBConnect dbconn,DtoBase dtoB,FastVecInt vecDtoHandles, DTOBaseHandle[] vecBaseHandles)
		throws Exception  
	{
		PreparedStatement sql = null;
		long nBegin = 0;
		PV1Dto dto = (PV1Dto) dtoB;

		if(vecDtoHandles.contains(DtoDictPIX.PV1Dto))
		{
			nBegin = System.currentTimeMillis();
			fine("Start SQL-deleteWithPk at:PV1Dto");

			// A null primary key deletes nothing, yet the index is removed, so callers see the DTO
			// as handled.
			if(!arePrimaryKeysNotNull(dto.getValues(),"PV1Dto")) 
			{
				fine("No PV1Dto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! ");
				vecDtoHandles.remove(DtoDictPIX.PV1Dto);
			}
			else
			{
				sql = createDeleteSql(dbconn,dto.getValues(),getFields());
				dbconn.executeInsertUpdate(sql);
				vecDtoHandles.remove(DtoDictPIX.PV1Dto);
				fine("SQL-Execute: PV1Dto.deleteWithPk in > "+(System.currentTimeMillis()-nBegin));
			}
		}
	}

   /**
    * Each call appends "PV1Dto" to vec, so repeated calls add duplicate entries.
    */
   public void fillAllDefault(PV1Dto dto, Vector vec)
		throws Exception
{
	
		setDtoDefValues(dto);
		vec.add("PV1Dto");

}

}
