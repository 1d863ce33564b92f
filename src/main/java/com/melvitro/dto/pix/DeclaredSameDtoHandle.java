/*
 * Maps DeclaredSameDto to the SAME table, writes it through DBConnect and keeps it consistent with
 * its PixPatientDto parent. The constructor registers the field definitions and the foreign link,
 * and initDtoKeyHolder records the keys in the shared DtoKeyHolder. Every write method takes a
 * list of pending dictionary indexes (dtoHandles) and a handle array read at the same positions. A
 * type is written only while its index is in the list and is removed once handled, and the patient
 * is reached through the handle at the patient's position. Inserts write the parent first so the
 * foreign key can be copied, while updates and deletes handle this row first.
 */
package com.melvitro.dto.pix;

import com.melvitro.cldtopix.shared.DtoDictPIX;

import java.sql.PreparedStatement;

public class DeclaredSameDtoHandle extends com.melvitro.dto.base.DTOBaseHandle
{ 
    
   public com.melvitro.dto.base.DTOBaseHandle getNewHandle()
   {
      return new com.melvitro.dto.pix.DeclaredSameDtoHandle();
   }

   
   public DeclaredSameDtoHandle()
   {
	   // Each DTOFieldDef pairs a property with its SAME column, Java type, SQL type and length.
	   // FirstPatientPK's definition names PixPatientDto.Pk as the key it refers to, and pixPat is
	   // the object link and has no column.
	   super( "DeclaredSameDto" , "com.melvitro.dto.pix" , "SAME" , "" , DtoDictPIX.DeclaredSameDto, new Object[]{
	  	  		new com.melvitro.cldto.base.shared.DTOFieldDef ( "Pk", "SAME_PK", "java.lang.String", "varchar", 64, 0, "", "", true, "", "desc", "", false, 1, "SAME", -1, 2, 0, null),
	  	  		new com.melvitro.cldto.base.shared.DTOFieldDef ( "FirstPatientPK", "SAME_FIRSTPK", "java.lang.String", "varchar", 64, 1, "", "", false, "PixPatientDto.Pk", "desc", "", false, 1, "SAME", -1, 2, 4, null),
	  	  		new com.melvitro.cldto.base.shared.DTOFieldDef ( "SecondPatientPK", "SAME_SECONDPK", "java.lang.String", "varchar", 64, 2, "", "", false, "", "desc", "", false, 1, "SAME", -1, 2, 0, null),
	  	  		new com.melvitro.cldto.base.shared.DTOFieldDef ( "pixPat", "", "com.melvitro.dto.pix.PixPatientDto", "", 0, 3, "", "", false, "", "ref to pixPat", "com.melvitro.dto.pix.PixPatientDto", false, 7, "SAME", 0, 2, 3, null)
	   } , new int[]{0} );

	   // The string key guards vecForeign, so the patient link is added only once even when this
	   // check runs again over the same collections.
	   if ( !mapEquals.containsKey("1PixPatientDto0") ) {

		   vecForeign.addElement (new com.melvitro.dto.base.ForeignHolder( "PixPatientDto", 0, 1, 0 )); 

		   mapEquals.put( "1PixPatientDto0", "" );
	   }	   


      // Registering here means any code that creates a handle also has the key metadata.
      initDtoKeyHolder();
   }




   /**
    * Records Pk as this type's primary key and FirstPatientPK as its foreign key in the
    * DtoKeyHolder singleton. If PixPatientDto.Pk is not registered yet, it registers the patient's
    * keys as well, so the referenced key is present after this call.
    */
   public static void initDtoKeyHolder()
   {
     com.melvitro.dto.base.DtoKeyHolder.getInstance().addPrimary("DeclaredSameDto",
       new com.melvitro.cldto.base.shared.DTOFieldDef("Pk", "SAME_PK", "java.lang.String", "varchar", 64, 0, "", "", true, "", "desc", "", false, 1, "SAME", -1, 2, 0, null));
     com.melvitro.dto.base.DtoKeyHolder.getInstance().addForeign("DeclaredSameDto",
       new com.melvitro.cldto.base.shared.DTOFieldDef("FirstPatientPK", "SAME_FIRSTPK", "java.lang.String", "varchar", 64, 1, "", "", false, "PixPatientDto.Pk", "desc", "", false, 1, "SAME", -1, 2, 4, null));

     if(com.melvitro.dto.base.DtoKeyHolder.getInstance().getMapParentForeign("PixPatientDto.Pk")==null)
        com.melvitro.dto.pix.PixPatientDtoHandle.initDtoKeyHolder();      
   }

 
	/**
	 * Serialization hook that re-registers the key metadata when a handle is read back in, since
	 * the constructor does not run then.
	 */
	private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, java.lang.ClassNotFoundException 
	{         
	  initDtoKeyHolder();
	}  

   /**
    * Gives a new DTO a generated GUID as Pk and leaves FirstPatientPK null, so _insert later
    * copies it from the parent. Values are set through setDtoValueFast, not the typed setters.
    */
   public static void setDtoDefValues(com.melvitro.dto.pix.DeclaredSameDto dto) throws Exception
   {

	dto.setDtoValueFast(DeclaredSameDto.Pk, com.melvitro.dto.base.Utilities.generateGUID( new Object() ));
	dto.setDtoValueFast(DeclaredSameDto.FirstPatientPK, null);
	dto.setDtoValueFast(DeclaredSameDto.SecondPatientPK, "secondPatientPK");
	
	
	
   }

   /**
    * Also keeps the new DTO in the handle's dto field.
    */
   public com.melvitro.dto.base.DtoBase getNewDto() throws Exception
   {
      dto = new com.melvitro.dto.pix.DeclaredSameDto();
      return dto;
   }

  	/**
  	 * Each public entry point starts a pass with an empty map. The map collects the DTOs written
  	 * so far by type name and is used for foreign-key lookups.
  	 */
  	public  void insert(com.melvitro.dto.db.DBConnect dbconn, com.melvitro.dto.base.DtoBase dto, com.melvitro.dto.base.FastVecInt dtoHandles, com.melvitro.dto.base.DTOBaseHandle[] baseHandles) throws Exception
 	{
 		_insert(dbconn,dto,dtoHandles,baseHandles, new java.util.HashMap() ); 
 	}

  	public  void insertOrUpdate(com.melvitro.dto.db.DBConnect dbconn, com.melvitro.dto.base.DtoBase dto, com.melvitro.dto.base.FastVecInt dtoHandles, com.melvitro.dto.base.DTOBaseHandle[] baseHandles) throws Exception
 	{
 		_insertOrUpdate(dbconn,dto,dtoHandles,baseHandles, new java.util.HashMap() ); 
 	}
 	
   public  void _insert(com.melvitro.dto.db.DBConnect dbconn, com.melvitro.dto.base.DtoBase dtoB, com.melvitro.dto.base.FastVecInt dtoHandles, com.melvitro.dto.base.DTOBaseHandle[] baseHandles, java.util.HashMap map) throws Exception
   {
      com.melvitro.dto.pix.DeclaredSameDto dto = (com.melvitro.dto.pix.DeclaredSameDto)dtoB;
      
      // pixPat is written before this row, so its Pk exists when FirstPatientPK is taken from it.
      // Its copy of the pending list leaves out 5, so its cascade does not write this row too.
      if((dto.getPixPat() != null) && dtoHandles.contains(DtoDictPIX.PixPatientDto))
      {
         com.melvitro.dto.base.FastVecInt parentHandles = dtoHandles.cloneMe();
         parentHandles.remove(DtoDictPIX.DeclaredSameDto);
         baseHandles[dtoHandles.indexOf(DtoDictPIX.PixPatientDto)]._insert(dbconn, dto.getPixPat(), parentHandles, baseHandles, map);
      }

      // The rest runs only while this type is still pending. Removing it at the end keeps the row
      // from being written twice in one pass.
      if(dtoHandles.contains(DtoDictPIX.DeclaredSameDto))
      {
         // Start time for the elapsed-time log at the end.
         long stop = System.currentTimeMillis();
         fine("Start SQL-_insert at:DeclaredSameDto");



         // Each empty primary key gets a new GUID before the row is written, so the insert never
         // sends a null key.
         for ( int i = 0; i < pKIndexes.length; i++ )
         {
            // if Primary key is empty
            if ( dto.getDtoValue(pKIndexes[i]) == null )
            {
               fine("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >"+i+")");
               dto.setDtoValueFast(pKIndexes[i], com.melvitro.dto.base.Utilities.generateGUID( new Object() ));
            }
         }


   			// A null foreign key is taken from the parent's key. The parent is looked up first in
   			// the map of rows written in this pass and otherwise through the DTO's own parent
   			// link. No parent, or a parent whose key is null, throws. For example, if the linked
   			// patient's value at the holder's parent index is "p1", FirstPatientPK becomes "p1". A
   			// foreign key that is already set is kept.
   			for (int i = 0; i < vecForeign.size(); i++)
   			{
   				com.melvitro.dto.base.ForeignHolder foreignHolder = (com.melvitro.dto.base.ForeignHolder)vecForeign.elementAt(i);
   			
   				// if foreign key is empty
   				if ( dto.getDtoValue(foreignHolder.getMyIndex()) == null )
   				{
   					fine("One of the ForeignKey(s) is empty -> generate it for (DTO.index >"+foreignHolder.getMyIndex()+")");

   					fine("Try to get ForeignKey from refMap: >"+foreignHolder.getDtoName()+" with index >"+foreignHolder.getParentIndex());
   							
						com.melvitro.dto.base.DtoBase parent = (com.melvitro.dto.base.DtoBase)map.get(foreignHolder.getDtoName());

   					if (parent == null)
	   					{
	   					fine("Parent from refMap is null ! ParentDTO: >"+foreignHolder.getDtoName()+" with index >"+foreignHolder.getParentIndex()+" try to get it from ParentDTO ...");

	   						parent = dto.getParentDto( foreignHolder.getDtoDictIndex() );   						   						
	   					}   					   						   				

	   					if (parent == null)
   					{
   						throw new Exception( "ParentDTO ("+foreignHolder.getDtoName()+") not found. ");
   					}
   					else
   					{
   						Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
   							
   						if( ( objForeign == null ) )
   							throw new Exception( "ParentDTO ("+foreignHolder.getDtoName()+") found but PrimaryKey (index:"+foreignHolder.getParentIndex()+" for this ForeignKey is empty");

   						dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
   					}
   				}   				
   			}

         // The flags are cleared before the insert, so after it the DTO starts clean for its next
         // change.
         dto.setAllModifiedFields(false);

         // add to refMap
         map.put("DeclaredSameDto", dto);

         // Built only after both key loops, so the statement carries the generated and copied
         // keys.
         PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());
         
         dbconn.executeInsertUpdate( sql );

         dtoHandles.remove(DtoDictPIX.DeclaredSameDto);

         fine("SQL-Execute: DeclaredSameDto._insert in > "+(System.currentTimeMillis()-stop));
      }
      
   }

      

   /**
    * Same flow as _insert, but the primary key decides between update and insert. isUpdate stays
    * true only if every key already holds a real value. A null key gets a new GUID and a
    * PreferedInsertPkValue is replaced by the value from its getPkFor, and either case forces an
    * insert.
    */
   public  void _insertOrUpdate(com.melvitro.dto.db.DBConnect dbconn, com.melvitro.dto.base.DtoBase dtoB, com.melvitro.dto.base.FastVecInt dtoHandles, com.melvitro.dto.base.DTOBaseHandle[] baseHandles, java.util.HashMap map) throws Exception
   {
      com.melvitro.dto.pix.DeclaredSameDto dto = (com.melvitro.dto.pix.DeclaredSameDto)dtoB;
      
      if((dto.getPixPat() != null) && dtoHandles.contains(DtoDictPIX.PixPatientDto))
      {
         com.melvitro.dto.base.FastVecInt parentHandles = dtoHandles.cloneMe();
         parentHandles.remove(DtoDictPIX.DeclaredSameDto);
         baseHandles[dtoHandles.indexOf(DtoDictPIX.PixPatientDto)]._insertOrUpdate(dbconn, dto.getPixPat(), parentHandles, baseHandles, map);
      }

      if(dtoHandles.contains(DtoDictPIX.DeclaredSameDto))
      {
         long stop = System.currentTimeMillis();
         boolean isUpdate = true;
         fine("Start SQL-_insertOrUpdate at:DeclaredSameDto");


         for ( int i = 0; i < pKIndexes.length; i++ )
         {
            Object pkObj = dto.getDtoValue(pKIndexes[i]);
        	  
            // if Primary key is empty - (isUpdate = false ... object not exist..)
            if ( (pkObj == null) || (pkObj instanceof com.melvitro.dto.base.PreferedInsertPkValue) )
            {
               if(pkObj == null)
               {
            	   fine("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >"+i+")");
            	   dto.setDtoValueFast(pKIndexes[i], com.melvitro.dto.base.Utilities.generateGUID( new Object() ));
               }
               else
               {
            	   fine("PreferedInsertPkValue found for (DTO.index >"+i+")");
            	   dto.setDtoValueFast(pKIndexes[i], ((com.melvitro.dto.base.PreferedInsertPkValue)pkObj).getPkFor());
               }
               
               isUpdate = false;                      
            }
         }


   			for (int i = 0; i < vecForeign.size(); i++)
   			{
   				com.melvitro.dto.base.ForeignHolder foreignHolder = (com.melvitro.dto.base.ForeignHolder)vecForeign.elementAt(i);
   			
   				// if foreign key is empty
   				if ( dto.getDtoValue(foreignHolder.getMyIndex()) == null )
   				{
   					fine("One of the ForeignKey(s) is empty -> generate it for (DTO.index >"+foreignHolder.getMyIndex()+")");

   					fine("Try to get ForeignKey from refMap: >"+foreignHolder.getDtoName()+" with index >"+foreignHolder.getParentIndex());
   							
						com.melvitro.dto.base.DtoBase parent = (com.melvitro.dto.base.DtoBase)map.get(foreignHolder.getDtoName());

   					if (parent == null)
	   					{
	   					fine("Parent from refMap is null ! ParentDTO: >"+foreignHolder.getDtoName()+" with index >"+foreignHolder.getParentIndex()+" try to get it from ParentDTO ...");

	   						parent = dto.getParentDto( foreignHolder.getDtoDictIndex() );   						   						
	   					}   					   						   				

	   					if (parent == null)
   					{
   						throw new Exception( "ParentDTO ("+foreignHolder.getDtoName()+") not found. ");
   					}
   					else
   					{
   						Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
   							
   						if( ( objForeign == null ) )
   							throw new Exception( "ParentDTO ("+foreignHolder.getDtoName()+") found but PrimaryKey (index:"+foreignHolder.getParentIndex()+" for this ForeignKey is empty");

   						dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
   					}
   				}   				
   			}

         // add to refMap
         map.put("DeclaredSameDto", dto);
         


         // On the update path the row is sent only if areKeysNotNull holds and the DTO is
         // modified, with the modified flags passed along; otherwise nothing is written. Both
         // outcomes remove this type from the pending list.
         if (isUpdate)
         {  
         	if ( areKeysNotNull( dto.getValues(), "DeclaredSameDto" ) && dto.isDtoModified() )
 	        {
	            PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
	            dbconn.executeInsertUpdate( sql );
	            
	            dtoHandles.remove(DtoDictPIX.DeclaredSameDto);
	         }
	         else /* keys missing or dto has not been modified */
	         {
          	   fine("No DeclaredSameDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");

          	   dtoHandles.remove(DtoDictPIX.DeclaredSameDto);
	         }
         }
         else
         {
            // As in _insert, the flags are cleared and the full row is inserted.
            dto.setAllModifiedFields(false);

            PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());
            dbconn.executeInsertUpdate( sql );

            dtoHandles.remove(DtoDictPIX.DeclaredSameDto);
         }
   

         fine("SQL-Execute: DeclaredSameDto._insertOrUpdate in > "+(System.currentTimeMillis()-stop));
      }
      
   }

    
   /**
    * Updates this row by primary key before the patient. The patient gets a copy of the pending
    * list, taken after this type was removed, so its own removals do not change the caller's list.
    */
   public  void updateWithPk(com.melvitro.dto.db.DBConnect dbconn, com.melvitro.dto.base.DtoBase dtoB, com.melvitro.dto.base.FastVecInt dtoHandles, com.melvitro.dto.base.DTOBaseHandle[] baseHandles ) throws Exception 
   {
      com.melvitro.dto.pix.DeclaredSameDto dto = (com.melvitro.dto.pix.DeclaredSameDto)dtoB;
      
      if(dtoHandles.contains(DtoDictPIX.DeclaredSameDto))
      {
         long stop = System.currentTimeMillis();
         fine("Start SQL-updateWithPk at:DeclaredSameDto");


   	   	// Unlike _insertOrUpdate, this checks only the primary keys and generates nothing, so a
   	   	// row with a null Pk is skipped rather than inserted.
   	   	if ( arePrimaryKeysNotNull( dto.getValues(), "DeclaredSameDto" ) && dto.isDtoModified() )
         {
            PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
            dbconn.executeInsertUpdate( sql );

            dtoHandles.remove(DtoDictPIX.DeclaredSameDto);
            fine("SQL-Execute: DeclaredSameDto.updateWithPk in > "+(System.currentTimeMillis()-stop));
         }
         else /* keys missing or dto has not been modified */
         {
      	   fine("No DeclaredSameDto.updateWithPk   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");

      	   dtoHandles.remove(DtoDictPIX.DeclaredSameDto);
         }
   

      }
      
      if((dto.getPixPat() != null) && dtoHandles.contains(DtoDictPIX.PixPatientDto))
      {
         baseHandles[dtoHandles.indexOf(DtoDictPIX.PixPatientDto)].updateWithPk(dbconn, dto.getPixPat(), dtoHandles.cloneMe(), baseHandles);
      }
      
   }

    
   /**
    * Deletes this row before the patient, so the row that refers to the patient through
    * FirstPatientPK is gone before the patient row is deleted. The patient's call works on a copy
    * of the pending list.
    */
   public  void deleteWithPk(com.melvitro.dto.db.DBConnect dbconn, com.melvitro.dto.base.DtoBase dtoB, com.melvitro.dto.base.FastVecInt dtoHandles, com.melvitro.dto.base.DTOBaseHandle[] baseHandles ) throws Exception 
   {
      com.melvitro.dto.pix.DeclaredSameDto dto = (com.melvitro.dto.pix.DeclaredSameDto)dtoB;
      
      if(dtoHandles.contains(DtoDictPIX.DeclaredSameDto))
      {
         long stop = System.currentTimeMillis();
         fine("Start SQL-deleteWithPk at:DeclaredSameDto");



         // With a null primary key no statement is sent, but the type is still removed so it is
         // not tried again.
         if( !arePrimaryKeysNotNull( dto.getValues(), "DeclaredSameDto" ) )
         {
      	   fine("No DeclaredSameDto.deleteWithPk Dto Primary null  and remove Dto from vecDtoHandles !!!! ");

      	   dtoHandles.remove(DtoDictPIX.DeclaredSameDto);
         }
         else
         {
            PreparedStatement sql = createDeleteSql(dbconn, dto.getValues(), getFields());
            dbconn.executeInsertUpdate( sql );

            dtoHandles.remove(DtoDictPIX.DeclaredSameDto);
            fine("SQL-Execute: DeclaredSameDto.deleteWithPk in > "+(System.currentTimeMillis()-stop));
         }

      }
      
      if((dto.getPixPat() != null) && dtoHandles.contains(DtoDictPIX.PixPatientDto))
      {
         baseHandles[dtoHandles.indexOf(DtoDictPIX.PixPatientDto)].deleteWithPk(dbconn, dto.getPixPat(), dtoHandles.cloneMe(), baseHandles);
      }
      
   }

   
   /**
    * Fills default values for this DTO and, recursively, for a new linked patient. vec records the
    * type names already filled. The patient name is added before the patient is filled, so its own
    * fill sees it and does not create another patient or come back here. If the patient is already
    * in vec, no patient is attached.
    */
   public void fillAllDefault(com.melvitro.dto.pix.DeclaredSameDto dto, java.util.Vector vec) throws Exception
   {
    	  setDtoDefValues(dto);

    	  vec.add("DeclaredSameDto");
          if(!vec.contains( "PixPatientDto" ))
          {
	        	 com.melvitro.dto.pix.PixPatientDtoHandle pixPatHandle = new com.melvitro.dto.pix.PixPatientDtoHandle();
	        	 com.melvitro.dto.pix.PixPatientDto pixPatDto = new com.melvitro.dto.pix.PixPatientDto();

	             vec.addElement( "PixPatientDto" );

	 	         pixPatHandle.fillAllDefault(pixPatDto, vec);

	 	         dto.setPixPat( pixPatDto );
          }
   	}

}
