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
import java.util.Vector;

public class PotentialDuplicateDtoHandle
		extends DTOBaseHandle {

	
    public DTOBaseHandle getNewHandle() {
		return new PotentialDuplicateDtoHandle();
	}
	
	

	/**
	 *
	 * Ctor
	 *
	 */
	public PotentialDuplicateDtoHandle() {
		super("PotentialDuplicateDto",
				"com.melvitro.dto.pix",
				"DUPLICATE",
				"",
				DtoDictPIX.PotentialDuplicateDto,
				new Object[] {
					new DTOFieldDef("Pk","DUPLICATE_PK","java.lang.String","varchar",64,0,"","",true,"","primary key","",false,1,"DUPLICATE",-1,2,0,null),
					new DTOFieldDef("PatientPK","DUPLICATE_PATPK","java.lang.String","varchar",64,1,"","",false,"PixPatientDto.Pk","PIXPAT.Pk","",false,1,"DUPLICATE",-1,2,4,null),
					new DTOFieldDef("PotentialPK","DUPLICATE_POTPK","java.lang.String","varchar",64,2,"","",false,"","PIXPAT.Pk","",false,1,"DUPLICATE",-1,2,0,null),
					new DTOFieldDef("TargetLinkId","DUPLICATE_LINKID","java.lang.String","varchar",64,3,"","",false,"","Link ID der Gruppe, deren Preferred Person eine potentielle Dublette ist","",false,1,"DUPLICATE",-1,2,0,null),
					new DTOFieldDef("MatchScore","DUPLICATE_SCORE","java.lang.Double","Double",0,4,"","",false,"","Ähnlichkeit zwischen den Personen","",false,0,"DUPLICATE",-1,2,0,null),
					new DTOFieldDef("LowerThreshold","DUPLICATE_LTSHLD","java.lang.Double","Double",0,5,"","",false,"","","",false,0,"DUPLICATE",-1,2,0,null),
					new DTOFieldDef("UpperThreshold","DUPLICATE_UTSHLD","java.lang.Double","Double",0,6,"","",false,"","","",false,0,"DUPLICATE",-1,2,0,null),
					new DTOFieldDef("StatusCode","DUPLICATE_STATUS","java.lang.String","varchar",16,7,"","",false,"","","",false,1,"DUPLICATE",-1,2,0,null),
					new DTOFieldDef("CreationTime","DUPLICATE_TIME","java.util.Date","Date",0,8,"","",false,"","","",false,6,"DUPLICATE",-1,2,0,null),
					new DTOFieldDef("pixPat","","com.melvitro.dto.pix.PixPatientDto","",0,9,"","",false,"","ref to pixPat","com.melvitro.dto.pix.PixPatientDto",false,7,"DUPLICATE",0,2,3,null)
				},	
				new int[] {0});
				
				// This key guards the foreign-key holder for the patient, so it is added to
				// vecForeign only once.
				if(!mapEquals.containsKey("1PixPatientDto0")) {
					vecForeign.addElement(new ForeignHolder("PixPatientDto",0,1,0));
					mapEquals.put("1PixPatientDto0","");
				}
				initDtoKeyHolder();

	}

	/**
	 * Registers this DTO's primary and foreign key in the shared DtoKeyHolder. The patient keys
	 * are set up only when no parent entry for "PixPatientDto.Pk" exists yet, so they are not
	 * registered twice.
	 */
	public static void initDtoKeyHolder()
	{
		DtoKeyHolder.getInstance().addPrimary("PotentialDuplicateDto",new DTOFieldDef("Pk","DUPLICATE_PK","java.lang.String","varchar",64,0,"","",true,"","primary key","",false,1,"DUPLICATE",-1,2,0,null));
		DtoKeyHolder.getInstance().addForeign("PotentialDuplicateDto",new DTOFieldDef("PatientPK","DUPLICATE_PATPK","java.lang.String","varchar",64,1,"","",false,"PixPatientDto.Pk","PIXPAT.Pk","",false,1,"DUPLICATE",-1,2,4,null));
		if( DtoKeyHolder.getInstance().getMapParentForeign("PixPatientDto.Pk") == null) PixPatientDtoHandle.initDtoKeyHolder();
	}

	private void readObject(ObjectInputStream in)
     throws IOException, ClassNotFoundException {
	   // Deserialization does not run the constructor, so the key registration it performs is
	   // repeated here.
	   initDtoKeyHolder();
    }

	public static void setDtoDefValues(PotentialDuplicateDto dto)
		throws Exception
	{
		// Default values by field position: 0 gets a new GUID, 1 stays null so an insert takes it
		// from the parent, 2, 3 and 7 get placeholder strings, and 8 gets the current time. The
		// score and thresholds (4 to 6) are left untouched.
		dto.setDtoValueFast(PotentialDuplicateDto.Pk,Utilities.generateGUID(new Object()));
		dto.setDtoValueFast(PotentialDuplicateDto.PatientPK,null);
		dto.setDtoValueFast(PotentialDuplicateDto.PotentialPK,"potentialPK");
		dto.setDtoValueFast(PotentialDuplicateDto.TargetLinkId,"targetLinkId");
		dto.setDtoValueFast(PotentialDuplicateDto.StatusCode,"statusCode");
		dto.setDtoValueFast(PotentialDuplicateDto.CreationTime,new Date());
	}

	/**
	 *
	 * getNewDto
	 * returns Dto-Object
	 */
	public DtoBase getNewDto() throws Exception {
		// The new DTO is also stored in the handle's dto field, not only returned.
		dto = new PotentialDuplicateDto();
		return dto;
	}

	/**
	 *
	 *  insert: uses the dtoVec to - insert all dtos in the OL-Db
	 *           uses the FastVecInt to determine which Dto's to insert
	 * 			 throws Exception if a Foreign key cannot be resolved
	 * 			 also throws Exception if connection is lost to the database
	 */

	public void insert(DBConnect dbconn, DtoBase dto,
		 			FastVecInt dtoHandles,
		 			DTOBaseHandle[] baseHandles)
		throws
			Exception {
			
		_insert(dbconn,dto,dtoHandles,baseHandles,new HashMap());
	}


	/**
	 *
	 *  insertOrUpdate: uses the dtoVec to - insert all dtos in the OL-Db
	 *                                     -update dto by primary key if exist
	 *           uses the FastVecInt to determine which Dto's to insert
	 * 			 throws Exception if a Foreign key cannot be resolved
	 * 			 also throws Exception if connection is lost to the database
	 */

	public void insertOrUpdate(DBConnect dbconn, DtoBase dto,
		 			FastVecInt dtoHandles,
		 			DTOBaseHandle[] baseHandles)
		throws
			Exception {

		_insertOrUpdate(dbconn,dto,dtoHandles,baseHandles,new HashMap());
	}


	/**
	 *
	 *  _insert: uses the dtoVec to - insert all dtos in the OL-Db
	 *           uses the FastVecInt to determine which Dto's to insert
	 * 			 throws Exception if a Foreign key cannot be resolved
	 * 			 also throws Exception if connection is lost to the database
	 */

	public void _insert(DBConnect dbconn,
		 	 		 	 DtoBase dtoB,
		 	 	 		 FastVecInt dtoHandles,
		 	 	 		 DTOBaseHandle[] baseHandles,
		 	 	 		 HashMap map)
		throws
			Exception
	{
			PotentialDuplicateDto dto = (PotentialDuplicateDto)dtoB;

			//first go into the foreign-dto, so its key exists before this row takes it;
			//its list leaves out 3, so it does not write this row as well
			if(dto.getPixPat() != null && dtoHandles.contains(DtoDictPIX.PixPatientDto))
			{
				FastVecInt parentHandles = dtoHandles.cloneMe();
				parentHandles.remove(DtoDictPIX.PotentialDuplicateDto);
				baseHandles[dtoHandles.indexOf(DtoDictPIX.PixPatientDto)]._insert(dbconn,dto.getPixPat(),parentHandles,baseHandles,map);
			}

			// Index 3 in dtoHandles marks this DTO as still pending. It is removed after the
			// statement runs, so a DTO reached twice through references is written only once.
			if(dtoHandles.contains(DtoDictPIX.PotentialDuplicateDto))	//  - inserts also all foreign dtos in the VecHandle !!!
   		    {

		    	long stop = System.currentTimeMillis();

		    	fine("Start SQL-_insert at:PotentialDuplicateDto");

		    	//generate primary keys that are null
		   	   	for(int i=0;i<pKIndexes.length;i++)
		   	   	{
		   	   		if( dto.getDtoValue(pKIndexes[i]) == null)
		   	   		{
				    	fine("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
				   		dto.setDtoValueFast(pKIndexes[i],Utilities.generateGUID(new Object()));
		   	   		}
		   	   	}

		   	    //	check if one of the ForeignKeys is null
		   	   	//  if null get Values from refMap

		   	   	for(int i=0;i<vecForeign.size();i++)
		   	   	{
		   	   		ForeignHolder foreignHolder = (ForeignHolder) vecForeign.elementAt(i);
		   	   		// Only empty foreign keys are filled. A value the caller already set is kept
		   	   		// even if it differs from the parent's key.
		   	   		if(dto.getDtoValue(foreignHolder.getMyIndex()) == null)
		   	   		{
				    	fine("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")");
				    	fine("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex());

		   	   			// The map is filled during the walk and keyed by DTO class name alone, so
		   	   			// it holds at most one DTO per type. The dictionary parent is the fallback
		   	   			// when no DTO of that type has been visited yet.
		   	   			DtoBase parent = (DtoBase) map.get(foreignHolder.getDtoName());

		   	   			if( parent == null )
		   	   			{
				   			fine("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" +
		   	   				               foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");

		   	   				parent = dto.getParentDto(foreignHolder.getDtoDictIndex());

		   	   			}

		   	   			if( parent == null)
		   	   			throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. ");



		   	   			// The foreign key is copied from the parent's value at getParentIndex().
		   	   			// If that value is still null, this method throws and nothing is inserted.
		   	   			Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
		   	   			if( objForeign == null)
		   	   			throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" +
		   	   				foreignHolder.getParentIndex() + " for this ForeignKey is empty");

		   	   			dto.setDtoValueFast(foreignHolder.getMyIndex(),objForeign);
		   	   		}
		   	   	}


		        // Flags are cleared before inserting, so a following updateWithPk skips this DTO
		        // unless it is changed again.
		        dto.setAllModifiedFields(false);
		   	   	// Registered, so DTOs reached later in the walk can resolve their own empty
		   	   	// foreign keys against this one.
		   	   	map.put("PotentialDuplicateDto",dto);

		   	   	PreparedStatement sql = createInsertSql(dbconn,dto.getValues(),getFields());
				dbconn.executeInsertUpdate(sql);

	   			dtoHandles.remove(DtoDictPIX.PotentialDuplicateDto);	// remove this index
				fine("SQL-Execute: PotentialDuplicateDto._insert in > " + (System.currentTimeMillis() - stop));
		    }

	}

	/**
	 *
	 *  _insertOrUpdate: uses the dtoVec to - insert all dtos in the OL-Db
	 *                                      - update the dtos in the db
	 *           uses the FastVecInt to determine which Dto's to insert
	 * 			 throws Exception if a Foreign key cannot be resolved
	 * 			 also throws Exception if connection is lost to the database
	 */

	public void _insertOrUpdate(DBConnect dbconn,
		 	 		 	 DtoBase dtoB,
		 	 	 		 FastVecInt dtoHandles,
		 	 	 		 DTOBaseHandle[] baseHandles,
		 	 	 		 HashMap map)
		throws
			Exception
	{

		PotentialDuplicateDto dto = (PotentialDuplicateDto)dtoB;

			//first go into the foreign-dto
			if(dto.getPixPat() != null && dtoHandles.contains(DtoDictPIX.PixPatientDto))
			{
				FastVecInt parentHandles = dtoHandles.cloneMe();
				parentHandles.remove(DtoDictPIX.PotentialDuplicateDto);
				baseHandles[dtoHandles.indexOf(DtoDictPIX.PixPatientDto)]._insertOrUpdate(dbconn,dto.getPixPat(),parentHandles,baseHandles,map);
			}

			if(dtoHandles.contains(DtoDictPIX.PotentialDuplicateDto))	//  -  inserts also all foreign dtos in the VecHandle !!!
   		    {

		    	long stop = System.currentTimeMillis();
		    	boolean isUpdate = true;

		    	fine("Start SQL-_insertOrUpdate at:PotentialDuplicateDto");

		    	//a null or preferred primary key means insert instead of update
		   	   	for(int i=0;i<pKIndexes.length;i++)
		   	   	{
		   	   		Object pkObj = dto.getDtoValue(pKIndexes[i]);

		   	   		// A null or PreferedInsertPkValue primary key forces an insert. A
		   	   		// PreferedInsertPkValue is replaced by the key it carries (getPkFor()), so the
		   	   		// row is inserted under that key instead of a generated GUID.
		   	   		if( pkObj == null || pkObj instanceof PreferedInsertPkValue )
		   	   		{
		   	   			if( pkObj == null )
		   	   			{
				    	  	fine("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
				   	   		dto.setDtoValueFast(pKIndexes[i],Utilities.generateGUID(new Object()));
		   	   			}
		   	   			else
		   	   			{
				    	  	fine("PreferedInsertPkValue found for (DTO.index >" + i + ")");
				   	   		dto.setDtoValueFast(pKIndexes[i],((PreferedInsertPkValue)pkObj).getPkFor());
		   	   			}

		   	   			isUpdate = false;
		   	   		}
		   	   	}

		   	    //	check if one of the ForeignKeys is null
		   	   	//  if null get Values from refMap

		   	   	for(int i=0;i<vecForeign.size();i++)
		   	   	{
		   	   		ForeignHolder foreignHolder = (ForeignHolder) vecForeign.elementAt(i);

		   	   		if(dto.getDtoValue(foreignHolder.getMyIndex()) == null)
		   	   		{
				    	fine("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() + ")");
				    	fine("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex());

		   	   			DtoBase parent = (DtoBase) map.get(foreignHolder.getDtoName());

		   	   			if( parent == null )
		   	   			{
				   			fine("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" +
		   	   				               foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");

		   	   				parent = dto.getParentDto(foreignHolder.getDtoDictIndex());

		   	   			}

		   	   			if( parent == null)
		   	   			throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. ");



		   	   			Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
		   	   			if( objForeign == null)
		   	   			throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" +
		   	   				foreignHolder.getParentIndex() + " for this ForeignKey is empty");

		   	   			dto.setDtoValueFast(foreignHolder.getMyIndex(),objForeign);
		   	   		}
		   	   	}

		        map.put("PotentialDuplicateDto",dto);

		   	   	//  Insert or Update SQL
		   	   	if(isUpdate)
		   	   	{
		   	   		// only update if all primary and foreign keys are not null 

		   	   		if( areKeysNotNull(dto.getValues(),"PotentialDuplicateDto") && dto.isDtoModified())
		   	   		{
			   	   		PreparedStatement sql = createUpdateSql(dbconn,dto.getValues(),getFields(),dto.getAllModifiedFields());
			   			dbconn.executeInsertUpdate(sql);

			   	   		dtoHandles.remove(DtoDictPIX.PotentialDuplicateDto);	// remove this index
		   	   		}   
					else
					{
					   	fine("No PotentialDuplicateDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
					    // The index is removed even when the update is skipped, so this DTO is not
					    // tried again later in the same walk.
					    dtoHandles.remove(DtoDictPIX.PotentialDuplicateDto);	// remove this index
					}

		   	   	}
		   	   	else
		   	   	{
	                dto.setAllModifiedFields(false);
			   	  	PreparedStatement sql = createInsertSql(dbconn,dto.getValues(),getFields());
					dbconn.executeInsertUpdate(sql);

			   	    dtoHandles.remove(DtoDictPIX.PotentialDuplicateDto);	// remove this index
		   	   	}

		    	fine("SQL-Execute: PotentialDuplicateDto._insertOrUpdate in > " + (System.currentTimeMillis() - stop));

		    }

	}

	/**
	 *
	 *  updateWithPk: uses the dtoVec to - update the dtos in the Db by PK
	 *           uses the FastVecInt to determine which Dto's to update
	 * 			 skips the update if a Primary key is null or the dto is unmodified
	 * 			 throws Exception if connection is lost to the database
	 */

	public void updateWithPk(DBConnect dbconn, DtoBase dtoB,
		 			FastVecInt dtoHandles,
		 			DTOBaseHandle[] baseHandles)
		throws
			Exception {


		PotentialDuplicateDto dto = (PotentialDuplicateDto)dtoB;

			if(dtoHandles.contains(DtoDictPIX.PotentialDuplicateDto))
   		    {

		    	long stop = System.currentTimeMillis();

		    	fine("Start SQL-updateWithPk at:PotentialDuplicateDto");

		    	// only update if all primary keys are not null and if dto modified
		    	if( arePrimaryKeysNotNull(dto.getValues(),"PotentialDuplicateDto") && dto.isDtoModified())
		    	{
					PreparedStatement sql = createUpdateSql(dbconn,dto.getValues(),getFields(),dto.getAllModifiedFields());
					dbconn.executeInsertUpdate(sql);

					dtoHandles.remove(DtoDictPIX.PotentialDuplicateDto);			// remove this index
			    	fine("SQL-Execute: PotentialDuplicateDto.updateWithPk in > " + (System.currentTimeMillis() - stop));
		    	}
				else
				{
		   	   		fine("No PotentialDuplicateDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
				    dtoHandles.remove(DtoDictPIX.PotentialDuplicateDto);			// remove this index
				}


    		}

			//now go into all the foreign-dtos
			if(dto.getPixPat() != null && dtoHandles.contains(DtoDictPIX.PixPatientDto))
			baseHandles[dtoHandles.indexOf(DtoDictPIX.PixPatientDto)].updateWithPk(dbconn,dto.getPixPat(),dtoHandles.cloneMe(),baseHandles);

	}



	/**
	 *
	 *  deleteWithPk: uses the dtoVec to - delete the dtos in the Db by PK
	 *           uses the FastVecInt to determine which Dto's to delete
	 * 			 skips the delete if a Primary key is null
	 * 			 throws Exception if connection is lost to the database
	 */

	public void deleteWithPk(DBConnect dbconn, DtoBase dtoB,
		 			FastVecInt dtoHandles,
		 			DTOBaseHandle[] baseHandles)
		throws
			Exception {



		PotentialDuplicateDto dto = (PotentialDuplicateDto)dtoB;

			if(dtoHandles.contains(DtoDictPIX.PotentialDuplicateDto))
   		    {

		    	long stop = System.currentTimeMillis();

		    	fine("Start SQL-deleteWithPk at:PotentialDuplicateDto");

		    	//only delete if all primary keys are not null
		    	if( !arePrimaryKeysNotNull(dto.getValues(),"PotentialDuplicateDto"))
		    	{
		   	   		fine("No PotentialDuplicateDto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! ");
				    dtoHandles.remove(DtoDictPIX.PotentialDuplicateDto);			// remove this index
		    	}
				else
				{

					PreparedStatement sql = createDeleteSql(dbconn,dto.getValues(),getFields());
					dbconn.executeInsertUpdate(sql);

					dtoHandles.remove(DtoDictPIX.PotentialDuplicateDto);			// remove this index
			    	fine("SQL-Execute: PotentialDuplicateDto.deleteWithPk in > " + (System.currentTimeMillis() - stop));

				}


    		}

			//now go into all the foreign-dtos
			if(dto.getPixPat() != null && dtoHandles.contains(DtoDictPIX.PixPatientDto))
			baseHandles[dtoHandles.indexOf(DtoDictPIX.PixPatientDto)].deleteWithPk(dbconn,dto.getPixPat(),dtoHandles.cloneMe(),baseHandles);

	} 



	public void fillAllDefault(
		PotentialDuplicateDto dto,
		Vector vec)
		throws Exception {
			setDtoDefValues(dto);

			// vec collects the names of DTO types already defaulted. It stops the recursion
			// through references that lead back to a type seen before.
			vec.add("PotentialDuplicateDto");

			if(!vec.contains("PixPatientDto")) {
			PixPatientDtoHandle pixPatHandle = new PixPatientDtoHandle();
			PixPatientDto pixPatDto = new PixPatientDto();
			// The name is added before recursing, so the patient's own fillAllDefault does not
			// create another PixPatientDto.
			vec.addElement("PixPatientDto");
			pixPatHandle.fillAllDefault(pixPatDto,vec);
			dto.setPixPat(pixPatDto);
			}	
	}            

}
