/*
 * Maps DeclaredDifferentDto to the DIFFERENT table. The constructor hands the column definitions
 * to the base handle, registers the foreign key from FirstPatientPK to PixPatientDto's key, and
 * fills the shared DtoKeyHolder. Every write method receives dtoHandles, a list of dictionary
 * indexes still pending, and baseHandles, an array looked up by each index's position in that
 * list. Each method acts only while its own index is pending and removes the index once handled,
 * so a row is written at most once per cascade. The insert paths write the PixPatientDto first,
 * fill empty keys, publish the DTO in refMap and then run SQL. updateWithPk and deleteWithPk
 * handle this row before passing on to the parent.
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
import java.util.HashMap;
import java.util.Vector;

/**
 * Database handle for DeclaredDifferentDto (table DIFFERENT).
 */
public class DeclaredDifferentDtoHandle extends DTOBaseHandle {

  /**
   * Gives callers a fresh handle instead of sharing this instance.
   */
  public DTOBaseHandle getNewHandle( ) {
     return new DeclaredDifferentDtoHandle();
   }

  public DeclaredDifferentDtoHandle ( ) {

    // Fields are listed in the DTO's index order (Pk, FirstPatientPK, SecondPatientPK), followed
    // by the pixPat reference.
    super ( "DeclaredDifferentDto", "com.melvitro.dto.pix", "DIFFERENT", "", DtoDictPIX.DeclaredDifferentDto,
        new Object[] {

           // Primary Dtos   
        new DTOFieldDef( "Pk", "DIFFERENT_PK", "java.lang.String", "varchar", 64, 0,"", "", true, "", "desc", "", false, 1, "DIFFERENT", -1, 2, 0, null), 
            new DTOFieldDef( "FirstPatientPK", "DIFFERENT_FIRSTPK", "java.lang.String", "varchar", 64, 1,"", "", false, "PixPatientDto.Pk", "desc", "", false, 1, "DIFFERENT", -1, 2, 4, null), 
            new DTOFieldDef( "SecondPatientPK", "DIFFERENT_SECONDPK", "java.lang.String", "varchar", 64, 2,"", "", false, "", "desc", "", false, 1, "DIFFERENT", -1, 2, 0, null), 

             // reference Dtos   
             new DTOFieldDef("pixPat","","com.melvitro.dto.pix.PixPatientDto","",0,3,"","",false,"","ref to pixPat","com.melvitro.dto.pix.PixPatientDto",false,7, "DIFFERENT", 0,2,3,null), 

 }, new int[] { 0 } );

     // register the foreign key FirstPatientPK -> PixPatientDto.Pk only once
    if (mapEquals.containsKey("1PixPatientDto0") == false) {      
      // vecForeign is what _insert and _insertOrUpdate walk to fill a null foreign key from the
      // parent's key.
      vecForeign.addElement( new ForeignHolder("PixPatientDto",0,1,0) ); 
      mapEquals.put("1PixPatientDto0","");

    }


    // Runs on every construction, so the key holder entries exist whenever a handle does.
    initDtoKeyHolder();
   }


 /**
  * Registers this DTO's primary and foreign key definitions with the DtoKeyHolder singleton. If no
  * mapping for "PixPatientDto.Pk" exists yet, it also has PixPatientDtoHandle register its keys,
  * so the key that FirstPatientPK references is known too.
  */
 public static void initDtoKeyHolder() {
     DtoKeyHolder.getInstance().addPrimary("DeclaredDifferentDto", new DTOFieldDef( "Pk", "DIFFERENT_PK", "java.lang.String", "varchar", 64, 0,"", "", true, "", "desc", "", false, 1, "DIFFERENT", -1, 2, 0, null));
     DtoKeyHolder.getInstance().addForeign("DeclaredDifferentDto", new DTOFieldDef( "FirstPatientPK", "DIFFERENT_FIRSTPK", "java.lang.String", "varchar", 64, 1,"", "", false, "PixPatientDto.Pk", "desc", "", false, 1, "DIFFERENT", -1, 2, 4, null));

     if (DtoKeyHolder.getInstance().getMapParentForeign("PixPatientDto.Pk")==null) {
      PixPatientDtoHandle.initDtoKeyHolder();
     }

   }


   /**
    * Runs when a serialized handle is read back, so the static key holder entries are rebuilt in
    * the receiving JVM.
    */
   private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException  {
    initDtoKeyHolder();
   }

  /**
   * Defaults: a new GUID for Pk, null for FirstPatientPK so that an insert later fills it from the
   * parent's key, and a fixed literal for SecondPatientPK.
   */
  public static void setDtoDefValues(DeclaredDifferentDto dto ) throws Exception {
dto.setDtoValueFast(DeclaredDifferentDto.Pk,Utilities.generateGUID(new Object()));
dto.setDtoValueFast(DeclaredDifferentDto.FirstPatientPK,null);
dto.setDtoValueFast(DeclaredDifferentDto.SecondPatientPK,"secondPatientPK");
}




   /**
    * Also stores the new DTO in the handle's dto field.
    */
   public com.melvitro.dto.base.DtoBase getNewDto( ) throws Exception {
     dto = new DeclaredDifferentDto( ); 
      return dto; 
   }


    /**
     * Starts each cascade with an empty refMap, which is then shared by every handle the cascade
     * reaches.
     */
    public void insert(DBConnect dbconn,DtoBase dto,FastVecInt dtoHandles,DTOBaseHandle baseHandles[]) throws Exception {
       _insert(dbconn,dto,dtoHandles,baseHandles,new HashMap());
    } 

    public void insertOrUpdate(DBConnect dbconn,DtoBase dto,FastVecInt dtoHandles,DTOBaseHandle baseHandles[]) throws Exception { 
       _insertOrUpdate(dbconn,dto,dtoHandles,baseHandles,new HashMap());
    }


    @Override
    public void _insert(DBConnect dbconn,DtoBase dtoB,FastVecInt dtoHandles,DTOBaseHandle baseHandles[],HashMap refMap) throws Exception {

         DeclaredDifferentDto dto = (DeclaredDifferentDto)dtoB;
           // The parent is written first, so its key exists when this row takes it. Its cloned
           // pending list leaves out 4, so its cascade does not write this row as well.
           if (dto.getPixPat()!=null && dtoHandles.contains(DtoDictPIX.PixPatientDto)) {
            FastVecInt parentHandles = dtoHandles.cloneMe();
            parentHandles.remove(DtoDictPIX.DeclaredDifferentDto);
            // The parent's handle is found at the position of its index in dtoHandles, so
            // baseHandles must stay aligned with that list.
            baseHandles[dtoHandles.indexOf(DtoDictPIX.PixPatientDto)]._insert(dbconn,dto.getPixPat(),parentHandles,baseHandles,refMap);
            }
         if (dtoHandles.contains(DtoDictPIX.DeclaredDifferentDto)) {
            long _debugtime = System.currentTimeMillis();

            fine("Start SQL-_insert at:DeclaredDifferentDto");
            // Each null primary key gets a GUID, so the INSERT never carries a null Pk.
            for( int x=0; x < pKIndexes.length; x++ ) {
               if ( dto.getDtoValue(pKIndexes[x]) == null ) {
                 fine("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + x + ")");
                  dto.setDtoValueFast( pKIndexes[x], Utilities.generateGUID(new Object() ) );
                }
             }
            for( int x=0; x < vecForeign.size(); x++ ) {
              ForeignHolder fh = (ForeignHolder)vecForeign.elementAt(x);
              // Only a null foreign key is filled. The parent is looked up first in refMap under
              // the holder's DTO name and then through getParentDto. If the parent is missing or
              // its key is null, the method throws before any SQL runs. Example: FirstPatientPK
              // null with an attached PixPatientDto whose Pk is "p1" makes FirstPatientPK "p1".
              if ( dto.getDtoValue(fh.getMyIndex()) == null ) {
                fine("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + fh.getMyIndex() + ")");
                fine("Try to get ForeignKey from refMap: >" + fh.getDtoName() + " with index >" + fh.getParentIndex());
                DtoBase parent =(DtoBase)refMap.get(fh.getDtoName());
                if (parent == null) {
                  fine("Parent from refMap is null ! ParentDTO: >" + fh.getDtoName() + " with index >" + fh.getParentIndex() +" try to get it from ParentDTO ...");
                  parent = dto.getParentDto(fh.getDtoDictIndex());
                }
                if (parent == null) {
                    throw new Exception("ParentDTO (" + fh.getDtoName() + ") not found. ");
                }
                Object objForeign = parent.getValues()[fh.getParentIndex()];
                if ( objForeign == null ) {
                   throw new Exception("ParentDTO (" + fh.getDtoName() + ") found but PrimaryKey (index:" + fh.getParentIndex() + " for this ForeignKey is empty");
                }
                dto.setDtoValueFast( fh.getMyIndex(), objForeign);
              }
            }

            // The flags are cleared because an insert writes every column regardless of them.
            dto.setAllModifiedFields(false);
             // Registered in refMap, so handles reached later in the cascade can read its keys.
             refMap.put("DeclaredDifferentDto",dto);
            PreparedStatement sql = createInsertSql(dbconn,dto.getValues(),getFields());
            dbconn.executeInsertUpdate(sql);
            // Removing the index makes any later call in the same cascade skip this row.
            dtoHandles.remove(DtoDictPIX.DeclaredDifferentDto);
            fine("SQL-Execute: DeclaredDifferentDto._insert in > " + (System.currentTimeMillis() - _debugtime));
           }
    }




    /** 
     *  Insert or Update your Dto.
     *
     *  @param dbconn the current database connection
     *  @param dtoB some DtoBase instance.
     *  @param dtoHandles used handles, e.g. [1,5,6]
     *  @param baseHandles all DTO Handles in this context
     */   
    @Override
    public void _insertOrUpdate(DBConnect dbconn,DtoBase dtoB,FastVecInt dtoHandles,DTOBaseHandle baseHandles[],HashMap refMap) throws Exception  {

         DeclaredDifferentDto dto = (DeclaredDifferentDto)dtoB;
           if (dto.getPixPat()!=null && dtoHandles.contains(DtoDictPIX.PixPatientDto)) {
            FastVecInt parentHandles = dtoHandles.cloneMe();
            parentHandles.remove(DtoDictPIX.DeclaredDifferentDto);
            baseHandles[dtoHandles.indexOf(DtoDictPIX.PixPatientDto)]._insertOrUpdate(dbconn,dto.getPixPat(),parentHandles,baseHandles,refMap);
            }
         if (dtoHandles.contains(DtoDictPIX.DeclaredDifferentDto)) {
            long _debugtime = System.currentTimeMillis();

             boolean isUpdate = true;
             Object pkObj;
            fine("Start SQL-_insertOrUpdate at:DeclaredDifferentDto");
            for( int x=0; x < pKIndexes.length; x++ ) {
               pkObj = dto.getDtoValue(pKIndexes[x]);
               // A null key or a PreferedInsertPkValue marks the row as new, which switches to the
               // insert path. A null key gets a GUID, and a PreferedInsertPkValue is replaced by
               // its getPkFor() value. Example: Pk already "abc" leaves isUpdate true, so the row
               // is updated.
               if ( pkObj == null || pkObj instanceof com.melvitro.dto.base.PreferedInsertPkValue) {
                  if (pkObj == null) {
                      fine("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + x + ")");
                      dto.setDtoValueFast( pKIndexes[x], Utilities.generateGUID(new Object() ) );
                  } else {
                      fine("PreferedInsertPkValue found for (DTO.index >" + x + ")");
                      dto.setDtoValueFast( pKIndexes[x], ((com.melvitro.dto.base.PreferedInsertPkValue)pkObj).getPkFor());
                  }
                   isUpdate = false;
                }
             }
            for( int x=0; x < vecForeign.size(); x++ ) {
              ForeignHolder fh = (ForeignHolder)vecForeign.elementAt(x);
              if ( dto.getDtoValue(fh.getMyIndex()) == null ) {
                fine("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + fh.getMyIndex() + ")");
                fine("Try to get ForeignKey from refMap: >" + fh.getDtoName() + " with index >" + fh.getParentIndex());
                DtoBase parent =(DtoBase)refMap.get(fh.getDtoName());
                if (parent == null) {
                  fine("Parent from refMap is null ! ParentDTO: >" + fh.getDtoName() + " with index >" + fh.getParentIndex() +" try to get it from ParentDTO ...");
                  parent = dto.getParentDto(fh.getDtoDictIndex());
                }
                if (parent == null) {
                    throw new Exception("ParentDTO (" + fh.getDtoName() + ") not found. ");
                }
                Object objForeign = parent.getValues()[fh.getParentIndex()];
                if ( objForeign == null ) {
                   throw new Exception("ParentDTO (" + fh.getDtoName() + ") found but PrimaryKey (index:" + fh.getParentIndex() + " for this ForeignKey is empty");
                }
                dto.setDtoValueFast( fh.getMyIndex(), objForeign);
              }
            }

             // Published before the SQL runs, on both the update and the insert path.
             refMap.put("DeclaredDifferentDto",dto);
            // all primary keys were already set: update the existing row
            if (isUpdate) {
               // When keys are missing or nothing was modified, no SQL runs, but the index is
               // still removed, so the row is not retried later in this cascade.
               if (areKeysNotNull(dto.getValues(),"DeclaredDifferentDto") == false || dto.isDtoModified() == false) {
                    fine("No DeclaredDifferentDto.update   Dto Primary or Foreign null or DTO has not been modified.  and remove Dto from vecDtoHandles !!!! ");
                  dtoHandles.remove(DtoDictPIX.DeclaredDifferentDto);
               } else {

                    // The modified flags are passed in, and unlike the insert path they are not
                    // cleared afterwards.
                    PreparedStatement sql = createUpdateSql(dbconn,dto.getValues(),getFields(),dto.getAllModifiedFields());
                    dbconn.executeInsertUpdate(sql);
                    dtoHandles.remove(DtoDictPIX.DeclaredDifferentDto);

               }
            } else {
                // The flags are cleared here because a full insert follows.
                dto.setAllModifiedFields(false);

                    PreparedStatement sql = createInsertSql(dbconn,dto.getValues(),getFields());
                    dbconn.executeInsertUpdate(sql);
                    dtoHandles.remove(DtoDictPIX.DeclaredDifferentDto);

            }
            fine("SQL-Execute: DeclaredDifferentDto._insertOrUpdate in > " + (System.currentTimeMillis() - _debugtime));
           }
    }





    /**
     *  Update your Dto only with Primary Keys.
     *  
     *  It's only possible to update entry if all Primary Keys are set
     *
     *  @param dbconn the current database connection
     *  @param dtoB some DtoBase instance.
     *  @param dtoHandles used handles, e.g. [1,4,6]
     *  @param baseHandles all DTO Handles in this context
     */   
    @Override
    public void updateWithPk(DBConnect dbconn,DtoBase dtoB,FastVecInt dtoHandles,DTOBaseHandle baseHandles[]) throws Exception  {

        DeclaredDifferentDto dto = (DeclaredDifferentDto)dtoB;

         if (dtoHandles.contains(DtoDictPIX.DeclaredDifferentDto)) {
            long _debugtime = System.currentTimeMillis();

            fine("Start SQL-updateWithPk at:DeclaredDifferentDto");


            // No SQL runs when a primary key is null or the DTO is unmodified; the index is
            // removed in every case.
            if (arePrimaryKeysNotNull(dto.getValues(),"DeclaredDifferentDto") == false  || dto.isDtoModified() == false) {
                fine("No DeclaredDifferentDto.updateWithPk   "
                + "Dto Primary or Foreign null or DTO has not been modified.  "
                + "and remove Dto from vecDtoHandles !!!! ");
              dtoHandles.remove(DtoDictPIX.DeclaredDifferentDto);
            } else {
              PreparedStatement sql = createUpdateSql(dbconn,dto.getValues(),getFields(),dto.getAllModifiedFields());
            dbconn.executeInsertUpdate(sql);
          dtoHandles.remove(DtoDictPIX.DeclaredDifferentDto);
          fine("SQL-Execute: DeclaredDifferentDto.updateWithPk in > " + (System.currentTimeMillis() - _debugtime));
            }
           }
           // Runs after this row is handled, which is the reverse of the insert order. The parent
           // receives a clone of the list from which this DTO's index is already gone.
           if (dto.getPixPat()!=null && dtoHandles.contains(DtoDictPIX.PixPatientDto)) baseHandles[dtoHandles.indexOf(DtoDictPIX.PixPatientDto)].updateWithPk(dbconn,dto.getPixPat(),dtoHandles.cloneMe(),baseHandles);

    }


    /**
     *  Delete your Dto only with Primary Keys.
     *  
     *  It's only possible to delete entry if all Primary Keys are set
     *
     *  @param dbconn the current database connection
     *  @param dtoB some DtoBase instance.
     *  @param dtoHandles used handles, e.g. [1,4,6]
     *  @param baseHandles all DTO Handles in this context
     */   
    @Override
    public void deleteWithPk(DBConnect dbconn,DtoBase dtoB,FastVecInt dtoHandles,DTOBaseHandle baseHandles[]) throws Exception  {

        DeclaredDifferentDto dto = (DeclaredDifferentDto) dtoB;

        if (dtoHandles.contains( DtoDictPIX.DeclaredDifferentDto )) {

            long _debugtime = System.currentTimeMillis();
            fine( "Start SQL-deleteWithPk at:DeclaredDifferentDto");

            // With a null primary key nothing is deleted, and the index is still removed.
            if ( arePrimaryKeysNotNull( dto.getValues(), "DeclaredDifferentDto" ) == false ) {
                fine( "No DeclaredDifferentDto.deleteWithPk Dto Primary null " 
                        + " and remove Dto from vecDtoHandles !!!! " );
                dtoHandles.remove( DtoDictPIX.DeclaredDifferentDto );
            } else {
                PreparedStatement sql = createDeleteSql( dbconn,dto.getValues(),getFields() );
                dbconn.executeInsertUpdate( sql );
                dtoHandles.remove( DtoDictPIX.DeclaredDifferentDto );
                fine( "SQL-Execute: DeclaredDifferentDto.deleteWithPk in > " + (System.currentTimeMillis() - _debugtime) );
            }
        }
        // This row is deleted before its PixPatientDto parent is offered the delete.
        if (dto.getPixPat()!=null && dtoHandles.contains(DtoDictPIX.PixPatientDto)) baseHandles[dtoHandles.indexOf(DtoDictPIX.PixPatientDto)].deleteWithPk(dbconn,dto.getPixPat(),dtoHandles.cloneMe(),baseHandles);
    }


  /**
   * Fills this DTO with defaults and records its name in vecDto. If "PixPatientDto" is not yet
   * recorded, it also creates a default parent, records it, fills it recursively and attaches it.
   * The vecDto check stops the recursion once a DTO type has been seen.
   */
  public void fillAllDefault(DeclaredDifferentDto dto,Vector vecDto) throws Exception {
    setDtoDefValues( dto );

  vecDto.add("DeclaredDifferentDto");
   if (vecDto.contains("PixPatientDto") == false) {
    PixPatientDtoHandle dtoHandlePixPatientDto = new PixPatientDtoHandle();
    PixPatientDto dtoPixPatientDto = new PixPatientDto();
    vecDto.addElement("PixPatientDto");
    dtoHandlePixPatientDto.fillAllDefault(dtoPixPatientDto,vecDto); 
    dto.setPixPat( dtoPixPatientDto );
   }
  }

}
