/*
 * Persists an IdentityDomainDto as one PIX_DOMAIN row and then cascades the same operation to
 * every PixDto in its pix list. Each operation (insert, insertOrUpdate, updateWithPk,
 * deleteWithPk) acts on this row only while DtoDictPIX.IdentityDomainDto is in dtoHandles and
 * removes that index once handled. It then hands each child to the handle at PixDto's position in
 * dtoHandles, with a cloned dtoHandles. The two insert paths share a HashMap keyed by DTO name, so
 * a child can copy its foreign key from the parent just written. The constructor and readObject
 * both register the primary key definition with DtoKeyHolder.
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
import java.util.Iterator;
import java.util.Vector;

public class IdentityDomainDtoHandle extends DTOBaseHandle {

	@Override
	public DTOBaseHandle getNewHandle() {
		return new IdentityDomainDtoHandle();
	}
	
	public IdentityDomainDtoHandle() {
		// The field list has nine 64-wide string columns of PIX_DOMAIN, with only Pk (index 0)
		// passing true in the ninth argument, plus a tenth entry "pix" typed java.util.ArrayList
		// whose nested definition "identityDom" points back from PixDto; the trailing int[] {0}
		// names index 0.
		super("IdentityDomainDto","com.melvitro.dto.pix", "PIX_DOMAIN", "****** Desc 111 ******", DtoDictPIX.IdentityDomainDto, new Object[] {
			 new DTOFieldDef("Pk" // + 0
					, "PIX_DOMAIN_PK", "java.lang.String", "char", 64, 0, "", "", true, "", "desc", "", false, 1, "PIX_DOMAIN", -1, 2, 0, null)
			, new DTOFieldDef("AuthNamespaceID" // + 1
				, "PIX_DOMAIN_AUTHNI", "java.lang.String", "varchar", 64, 1, "", "", false, "", "desc", "", false, 1, "PIX_DOMAIN", -1, 2, 0, null)
			, new DTOFieldDef("AuthUniversalID" // + 2
				, "PIX_DOMAIN_AUTHUI", "java.lang.String", "varchar", 64, 2, "", "", false, "", "desc", "", false, 1, "PIX_DOMAIN", -1, 2, 0, null)
			, new DTOFieldDef("AuthUniversalIDType" // + 3
				, "PIX_DOMAIN_AUTHUIT", "java.lang.String", "varchar", 64, 3, "", "", false, "", "desc", "", false, 1, "PIX_DOMAIN", -1, 2, 0, null)
			, new DTOFieldDef("SourceNamespaceID" // + 4
				, "PIX_DOMAIN_SOURNI", "java.lang.String", "varchar", 64, 4, "", "", false, "", "desc", "", false, 1, "PIX_DOMAIN", -1, 2, 0, null)
			, new DTOFieldDef("SourceUniversalID" // + 5
				, "PIX_DOMAIN_SOURUI", "java.lang.String", "varchar", 64, 5, "", "", false, "", "desc", "", false, 1, "PIX_DOMAIN", -1, 2, 0, null)
			, new DTOFieldDef("SourceUniversalIDType" // + 6
				, "PIX_DOMAIN_SOURUIT", "java.lang.String", "varchar", 64, 6, "", "", false, "", "desc", "", false, 1, "PIX_DOMAIN", -1, 2, 0, null)
			, new DTOFieldDef("SourceIP" // + 7
				, "PIX_DOMAIN_SOURIP", "java.lang.String", "varchar", 64, 7, "", "", false, "", "desc", "", false, 1, "PIX_DOMAIN", -1, 2, 0, null)
			, new DTOFieldDef("SourceNodeAuth" // + 8
				, "PIX_DOMAIN_SOURCENA", "java.lang.String", "varchar", 64, 8, "", "", false, "", "desc", "", false, 1, "PIX_DOMAIN", -1, 2, 0, null)
			, new DTOFieldDef("pix", "", "java.util.ArrayList", "", 0, 9, "", "", false, "", "ref to Pix", "com.melvitro.dto.pix.PixDto", false, 8
				, "PIX_DOMAIN", 1, 2, 3, new DTOFieldDef("identityDom", "", "com.melvitro.dto.pix.IdentityDomainDto", "", 0, 5, "", "", false, "", "ref to IdentityDomainDto", "com.melvitro.dto.pix.IdentityDomainDto", false, 7
						, "PIX", 2, 2, 3, null))
			}, new int[] {0} );
		
		// Registering here means any code that builds a handle also has the key definition in
		// DtoKeyHolder.
		initDtoKeyHolder();
		super.setStammDatenDto(true);
	}

	/**
	 * Registers the same Pk definition as entry 0 of the constructor's field list, so a change to
	 * the key column must be made in both places.
	 */
	public static void initDtoKeyHolder() {
		DtoKeyHolder.getInstance().addPrimary("IdentityDomainDto", new DTOFieldDef("Pk" // + 0
				, "PIX_DOMAIN_PK", "java.lang.String", "char", 64, 0, "", "", true, "", "desc", "", false, 1, "PIX_DOMAIN", -1, 2, 0, null));
	}

	/**
	 * Java serialization runs this hook instead of the constructor for this class, so the key is
	 * registered again in the process that reads the handle back.
	 */
	private void readObject( ObjectInputStream in ) throws IOException, ClassNotFoundException {
		initDtoKeyHolder();
	}
	
	/**
	 * Sets a fresh GUID as Pk and fills every other column with a placeholder string spelled like
	 * its own field name, e.g. SourceIP gets "sourceIP".
	 */
	public static void setDtoDefValues(final IdentityDomainDto dto) throws Exception {
		dto.setDtoValueFast(IdentityDomainDto.Pk, Utilities.generateGUID(new Object()));
		dto.setDtoValueFast(IdentityDomainDto.AuthNamespaceID, "authNamespaceID");
		dto.setDtoValueFast(IdentityDomainDto.AuthUniversalID, "authUniversalID");
		dto.setDtoValueFast(IdentityDomainDto.AuthUniversalIDType, "authUniversalIDType");
		dto.setDtoValueFast(IdentityDomainDto.SourceNamespaceID, "sourceNamespaceID");
		dto.setDtoValueFast(IdentityDomainDto.SourceUniversalID, "sourceUniversalID"); 
		dto.setDtoValueFast(IdentityDomainDto.SourceUniversalIDType, "sourceUniversalIDType");
		dto.setDtoValueFast(IdentityDomainDto.SourceIP, "sourceIP");
		dto.setDtoValueFast(IdentityDomainDto.SourceNodeAuth, "sourceNodeAuth");
	}
	
	@Override
	public DtoBase getNewDto() throws Exception {
		// The new instance is also kept in the inherited dto field, replacing whatever a previous
		// call stored there.
		dto = new IdentityDomainDto();
		return dto;
	}

	@Override
	public void insert(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
		// A new map per call means a top-level insert starts with no known parents and only sees
		// those written during this cascade.
		_insert(dbconn, dto, dtoHandles, baseHandles, new HashMap());
	}
	
	@Override
	public void insertOrUpdate(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
		_insertOrUpdate(dbconn, dto, dtoHandles, baseHandles, new HashMap());
	}
	
	@Override
	public void _insert(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap map) throws Exception {
		IdentityDomainDto dto = (IdentityDomainDto)dtoB;
		// When this DTO is not requested, its own row is skipped but the PixDto children below are
		// still processed.
		if ( dtoHandles.contains(DtoDictPIX.IdentityDomainDto) ) {
			long stop = System.currentTimeMillis();
			fine("Start SQL-_insert at:IdentityDomainDto");
			// Each null primary key slot gets a new GUID, so the insert never writes a null key; a
			// non-null key is kept as given.
			for (int i = 0; i < pKIndexes.length; i++) {
				if (dto.getDtoValue(pKIndexes[i])==null) {
					fine("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
					dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
				}
			}
			// A null foreign key is filled from the parent found first in map by DTO name, then
			// through getParentDto with the dict index; a missing parent, or a parent whose key
			// slot is null, throws instead of inserting.
			for (int i=0; i < vecForeign.size(); i++) {
				ForeignHolder foreignHolder = (ForeignHolder)vecForeign.elementAt(i);
				if (dto.getDtoValue(foreignHolder.getMyIndex())==null) {
					fine("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() +")");
					fine("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex());
					DtoBase parent = (DtoBase)map.get(foreignHolder.getDtoName());
					if (parent==null) {
						fine("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
						parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
					}
					if ( parent == null ) { throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. "); }
					Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
					if ( objForeign == null ) { 
						throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" + foreignHolder.getParentIndex() + " for this ForeignKey is empty"); 
					}
					dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
				}
			}
			// Modified flags are cleared before the insert since the full row is written.
			dto.setAllModifiedFields(false);
			// Stored before the children run, so a PixDto whose foreign key is null can resolve it
			// from this DTO's Pk.
			map.put("IdentityDomainDto", dto);
			PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());
			dbconn.executeInsertUpdate(sql);
			// Removing the index marks this DTO as done in this cascade.
			dtoHandles.remove(DtoDictPIX.IdentityDomainDto);
			fine("SQL-Execute: IdentityDomainDto._insert in > " + (System.currentTimeMillis()-stop)); 
		}
		if (dtoHandles.contains(DtoDictPIX.PixDto)) {
			Iterator pixIt = dto.getPix().iterator();
			while(pixIt.hasNext()) {
				PixDto obj = (PixDto)pixIt.next();
				// Each child gets its own copy of dtoHandles, so what one child removes from its
				// list does not change the list used to find the handle for the next child.
				baseHandles[dtoHandles.indexOf(DtoDictPIX.PixDto)]._insert(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
			}
		}		
	}
	
	@Override
	public void _insertOrUpdate(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles, HashMap map) throws Exception {
		IdentityDomainDto dto = (IdentityDomainDto)dtoB;
		if ( dtoHandles.contains(DtoDictPIX.IdentityDomainDto) ) {
			long stop = System.currentTimeMillis();
			boolean isUpdate = true;
			fine("Start SQL-_insertOrUpdate at:IdentityDomainDto");
			for (int i = 0; i < pKIndexes.length; i++) {
				Object pkObj =dto.getDtoValue(pKIndexes[i]);
				// Example: Pk holds a PreferedInsertPkValue, so its getPkFor() value replaces it
				// and the row is inserted; a plain string Pk leaves isUpdate true.
				if ( (pkObj == null) || (pkObj instanceof PreferedInsertPkValue) ) {
					if(pkObj==null) {
						fine("One of the PrimaryKey(s) is empty -> generate it for (DTO.index >" + i + ")");
						dto.setDtoValueFast(pKIndexes[i], Utilities.generateGUID(new Object()));
					} else {
						fine("PreferedInsertPkValue found for (DTO.index >" + i + ")");
						dto.setDtoValueFast(pKIndexes[i], ((PreferedInsertPkValue)pkObj).getPkFor());
					}
					isUpdate = false;
				}
			}
			for (int i=0; i < vecForeign.size(); i++) {
				ForeignHolder foreignHolder = (ForeignHolder)vecForeign.elementAt(i);
				if (dto.getDtoValue(foreignHolder.getMyIndex())==null) {
					fine("One of the ForeignKey(s) is empty -> generate it for (DTO.index >" + foreignHolder.getMyIndex() +")");
					fine("Try to get ForeignKey from refMap: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex());
					DtoBase parent = (DtoBase)map.get(foreignHolder.getDtoName());
					if (parent==null) {
						fine("Parent from refMap is null ! ParentDTO: >" + foreignHolder.getDtoName() + " with index >" + foreignHolder.getParentIndex() + " try to get it from ParentDTO ...");
						parent = dto.getParentDto(foreignHolder.getDtoDictIndex());
					}
					if ( parent == null ) { throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") not found. "); }
					Object objForeign = parent.getValues()[foreignHolder.getParentIndex()];
					if ( objForeign == null ) { 
						throw new Exception("ParentDTO (" + foreignHolder.getDtoName() + ") found but PrimaryKey (index:" + foreignHolder.getParentIndex() + " for this ForeignKey is empty"); 
					}
					dto.setDtoValueFast(foreignHolder.getMyIndex(), objForeign);
				}
			}
			// Put into map before the insert or update decision, so children can resolve foreign
			// keys even when the update is skipped.
			map.put("IdentityDomainDto", dto);
			if (isUpdate) {
				// An update needs every key non-null (areKeysNotNull) and at least one change;
				// otherwise no SQL runs, but the index is still removed and the children are still
				// visited.
				if (!areKeysNotNull(dto.getValues(), "IdentityDomainDto") || !dto.isDtoModified() ) {
					fine("No IdentityDomainDto.update " 
							+ "  Dto Primary or Foreign null or DTO has not been modified. "
							+ " and remove Dto from vecDtoHandles !!!! ");
					dtoHandles.remove(DtoDictPIX.IdentityDomainDto);
				} else {
					// The update statement receives the modified-field flags along with all
					// values.
					PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
					dbconn.executeInsertUpdate(sql);
					dtoHandles.remove(DtoDictPIX.IdentityDomainDto);
				}
			} else {
				// Same path as _insert: clear flags, build the insert from all values and execute
				// it.
				dto.setAllModifiedFields(false);
				PreparedStatement sql = createInsertSql(dbconn, dto.getValues(), getFields());
				dbconn.executeInsertUpdate(sql);
				dtoHandles.remove(DtoDictPIX.IdentityDomainDto);
			}
			fine("SQL-Execute: IdentityDomainDto._insertOrUpdate in > " + (System.currentTimeMillis()-stop)); 
		}
		if (dtoHandles.contains(DtoDictPIX.PixDto)) {
			Iterator pixIt = dto.getPix().iterator();
			while(pixIt.hasNext()) {
				PixDto obj = (PixDto)pixIt.next();
				baseHandles[dtoHandles.indexOf(DtoDictPIX.PixDto)]._insertOrUpdate(dbconn, obj, dtoHandles.cloneMe(), baseHandles, map);
			}
		}
	}
	
	@Override
	public void updateWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
		IdentityDomainDto dto = (IdentityDomainDto)dtoB;
		if ( dtoHandles.contains(DtoDictPIX.IdentityDomainDto) ) {
			long stop = System.currentTimeMillis();
			fine("Start SQL-updateWithPk at:IdentityDomainDto");
			// Only primary keys are checked here (arePrimaryKeysNotNull); an unmodified DTO is
			// skipped without SQL.
			if ( !arePrimaryKeysNotNull(dto.getValues(), "IdentityDomainDto") || !dto.isDtoModified() ) {
					fine("No IdentityDomainDto.updateWithPk " 
							+ "  Dto Primary or Foreign null or DTO has not been modified. "
							+ " and remove Dto from vecDtoHandles !!!! ");
					dtoHandles.remove(DtoDictPIX.IdentityDomainDto);
			} else {
				PreparedStatement sql = createUpdateSql(dbconn, dto.getValues(), getFields(), dto.getAllModifiedFields());
				dbconn.executeInsertUpdate(sql);
				dtoHandles.remove(DtoDictPIX.IdentityDomainDto);
				fine("SQL-Execute: IdentityDomainDto.updateWithPk in > " + (System.currentTimeMillis()-stop)); 
			}
		}
		if (dtoHandles.contains(DtoDictPIX.PixDto)) {
			Iterator pixIt = dto.getPix().iterator();
			while(pixIt.hasNext()) {
				PixDto obj = (PixDto)pixIt.next();
				baseHandles[dtoHandles.indexOf(DtoDictPIX.PixDto)].updateWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
			}
		}
	}

	@Override
	public void deleteWithPk(DBConnect dbconn, DtoBase dtoB, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles) throws Exception {
		IdentityDomainDto dto = (IdentityDomainDto)dtoB;
		if ( dtoHandles.contains(DtoDictPIX.IdentityDomainDto) ) {
			long stop = System.currentTimeMillis();
			fine("Start SQL-deleteWithPk at:IdentityDomainDto");
			if ( !arePrimaryKeysNotNull(dto.getValues(), "IdentityDomainDto") ) {
					fine("No IdentityDomainDto.deleteWithPk " 
							+ "Dto Primary null "
							+ " and remove Dto from vecDtoHandles !!!! ");
					dtoHandles.remove(DtoDictPIX.IdentityDomainDto);
			} else {
				PreparedStatement sql = createDeleteSql(dbconn, dto.getValues(), getFields()); 
				dbconn.executeInsertUpdate(sql);
				dtoHandles.remove(DtoDictPIX.IdentityDomainDto);
				fine("SQL-Execute: IdentityDomainDto.deleteWithPk in > " + (System.currentTimeMillis()-stop)); 
			}
		}
		if (dtoHandles.contains(DtoDictPIX.PixDto)) {
			Iterator pixIt = dto.getPix().iterator();
			while(pixIt.hasNext()) {
				PixDto obj = (PixDto)pixIt.next();
				baseHandles[dtoHandles.indexOf(DtoDictPIX.PixDto)].deleteWithPk(dbconn, obj, dtoHandles.cloneMe(), baseHandles);
			}
		}
	}

	
	/**
	 * Builds a default tree, using vec as the list of DTO names already filled.
	 */
	public void fillAllDefault(IdentityDomainDto dto, Vector vec) throws Exception {
		setDtoDefValues(dto);
		vec.add("IdentityDomainDto");
		if(!vec.contains("PixDto")) {
			PixDtoHandle pixHandle = new PixDtoHandle();
			PixDto pixDto = new PixDto();
			// "PixDto" is added before pixHandle.fillAllDefault runs, so the nested call already
			// finds it in vec.
			vec.addElement("PixDto");
			pixHandle.fillAllDefault(pixDto,vec);
			dto.addPix(pixDto);
		}
	}

	
}
