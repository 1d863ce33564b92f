/*
 * Builds one creator per PIX DTO kind and lets callers find it by DtoDictPIX index or by
 * class-name string. The constructor fills an array sized by DtosSize and a HashMap with the same
 * creator objects, so both lookups return the identical instance. Each inner creator either makes
 * fresh DTOs and handles or keeps one of each in its dto and handle fields, creating it on first
 * use. The handle-listing methods walk the array in index order, so every slot must already hold a
 * creator.
 */
package com.melvitro.dto.creator;

import com.melvitro.cldtopix.shared.DtoDictPIX;
import com.melvitro.dto.base.DTOBaseHandle;
import com.melvitro.dto.base.DtoBase;
import com.melvitro.dto.base.creator.BaseDtoCreator;
import com.melvitro.dto.base.creator.DtoCreatorFac;
import com.melvitro.dto.pix.DeclaredDifferentDto;
import com.melvitro.dto.pix.DeclaredDifferentDtoHandle;
import com.melvitro.dto.pix.DeclaredSameDto;
import com.melvitro.dto.pix.DeclaredSameDtoHandle;
import com.melvitro.dto.pix.IdentityDomainDto;
import com.melvitro.dto.pix.IdentityDomainDtoHandle;
import com.melvitro.dto.pix.PixDto;
import com.melvitro.dto.pix.PixDtoHandle;
import com.melvitro.dto.pix.PixPatientDto;
import com.melvitro.dto.pix.PixPatientDtoHandle;
import com.melvitro.dto.pix.PotentialDuplicateDto;
import com.melvitro.dto.pix.PotentialDuplicateDtoHandle;
import com.melvitro.dto.pv1.PV1Dto;
import com.melvitro.dto.pv1.PV1DtoHandle;

import java.util.HashMap;
import java.util.Vector;

public class DtoCreatorFacPIX extends DtoCreatorFac {
  
  /**
   * Slot i holds the creator for the DTO kind whose DtoDictPIX constant is i, so the length is
   * DtosSize, which is 7.
   */
  private BaseDtoCreator[] dtoCreators = null;
  /**
   * Keys are DTO simple names such as "PixDto", and values are the same creator references stored
   * in dtoCreators.
   */
  private HashMap dtoCreatorsMap = null;

     /**
      * Builds the creators first, then sets the group identity this factory reports: the name
      * "PIX" and the number 2.
      */
     public DtoCreatorFacPIX () {
       initDtoHolders();
       dtoGroupName = "PIX";
       dtoGroup = 2; 
     }
     
     /**
      * Reports DtoDictPIX.DtoBuildVersion, which is 634, as this group's version.
      */
     public int getDtoGroupVersion() { return DtoDictPIX.DtoBuildVersion;} 
   
     /**
      * Replaces both holders with new ones, so a second call drops every DTO and handle cached by
      * the earlier creators. Registration order does not matter, because each creator goes into
      * the slot named by its constant; for example, PixDto lands at index 1 and under the key
      * "PixDto". A new kind needs its own constant, a larger DtosSize and a line here; otherwise
      * its slot stays null.
      */
     public void initDtoHolders () {
       dtoCreators = new BaseDtoCreator[DtoDictPIX.DtosSize];
       dtoCreatorsMap = new HashMap();
              
              			// Each creator is stored twice, once by index and once by name, and the
              			// two entries must agree for both getDtoCreator overloads to return the
              			// same object.
              			dtoCreators[DtoDictPIX.PotentialDuplicateDto] = new DtoCreatorPotentialDuplicateDto();
		    		    dtoCreatorsMap.put("PotentialDuplicateDto", dtoCreators[DtoDictPIX.PotentialDuplicateDto]);
		    						dtoCreators[DtoDictPIX.PV1Dto] = new DtoCreatorPV1Dto();
		    		    dtoCreatorsMap.put("PV1Dto", dtoCreators[DtoDictPIX.PV1Dto]);
		    						dtoCreators[DtoDictPIX.DeclaredDifferentDto] = new DtoCreatorDeclaredDifferentDto();
		    		    dtoCreatorsMap.put("DeclaredDifferentDto", dtoCreators[DtoDictPIX.DeclaredDifferentDto]);
		    						dtoCreators[DtoDictPIX.IdentityDomainDto] = new DtoCreatorIdentityDomainDto();
		    		    dtoCreatorsMap.put("IdentityDomainDto", dtoCreators[DtoDictPIX.IdentityDomainDto]);
		    						dtoCreators[DtoDictPIX.PixPatientDto] = new DtoCreatorPixPatientDto();
		    		    dtoCreatorsMap.put("PixPatientDto", dtoCreators[DtoDictPIX.PixPatientDto]);
		    						dtoCreators[DtoDictPIX.PixDto] = new DtoCreatorPixDto();
		    		    dtoCreatorsMap.put("PixDto", dtoCreators[DtoDictPIX.PixDto]);
		    						dtoCreators[DtoDictPIX.DeclaredSameDto] = new DtoCreatorDeclaredSameDto();
		    		    dtoCreatorsMap.put("DeclaredSameDto", dtoCreators[DtoDictPIX.DeclaredSameDto]);
		    		      }  
     
  /**
   * The new factory builds its own creators, so nothing cached in this one carries over.
   */
  public DtoCreatorFac getNewDtoCreatorFac () { return new DtoCreatorFacPIX(); }
     
  /**
   * No bounds check is made, so an index outside 0 to 6 throws ArrayIndexOutOfBoundsException
   * instead of returning null.
   */
  public BaseDtoCreator getDtoCreator (int dtoDictIndex) { return dtoCreators[dtoDictIndex];}
     /**
      * The lookup needs the exact, case-sensitive name, and an unknown name returns null instead
      * of throwing.
      */
     public BaseDtoCreator getDtoCreator (String dtoName) { return (BaseDtoCreator)dtoCreatorsMap.get(dtoName);}
     /**
      * Returns the array itself, so writes by the caller change what later index lookups return.
      */
     public BaseDtoCreator[] getDtoCreators () { return dtoCreators;}
     public HashMap getDtoCreatorsMap () { return dtoCreatorsMap;}
     
	 /**
	  * Element i of the result belongs to DTO kind i. Because getDtoHandle creates and caches a
	  * handle when none exists, this call leaves every creator holding a handle.
	  */
	 public Vector getDtoHandlesAsVec() {
	     Vector vec = new Vector();

	     for (int i = 0; i < dtoCreators.length; i++) {
		     vec.addElement(dtoCreators[i].getDtoHandle());
	     }

	     return vec;
	 }
	 
	 /**
	  * Once any creator is skipped, positions in the result no longer match dictionary indices.
	  */
	 public Vector getAllNotNullHandles() {
	     Vector vec = new Vector();

	     for (int i = 0; i < dtoCreators.length; i++) {
		     // The test uses getBaseHandle, declared for BaseDtoCreator, while the element added
		     // comes from getDtoHandle, which would create a handle if none were cached.
		     if(dtoCreators[i].getBaseHandle() == null) continue;
		     vec.addElement(dtoCreators[i].getDtoHandle());
	     }

	     return vec;
	 }
 
               			 /**
               			  * Creator for PotentialDuplicateDto, index 3. Like the six below, it is a
               			  * non-static inner class, so each instance needs an enclosing
               			  * DtoCreatorFacPIX.
               			  */
               			 class DtoCreatorPotentialDuplicateDto extends BaseDtoCreator {
		     
		     /**
		      * Overwrites the cached DTO with a new empty one and returns it, while getNewDto
		      * leaves the cache untouched.
		      */
		     public DtoBase setNewDto() {
		         dto = new PotentialDuplicateDto();
		         return dto;
		     }
		     
		     public DtoBase getNewDto() { return new PotentialDuplicateDto(); }
		     /**
		      * Passes values, modified and childsParents straight to the DTO constructor, and the
		      * result is not cached.
		      */
		     public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
		         return new PotentialDuplicateDto(values, modified, childsParents);
		     }
		     /**
		      * Overwrites the cached handle, while getNewDtoHandle leaves it untouched.
		      */
		     public DTOBaseHandle setNewDtoHandle() {
		         handle = new PotentialDuplicateDtoHandle();
		         return handle; 
		     }
		    public DTOBaseHandle getNewDtoHandle() { return new PotentialDuplicateDtoHandle(); }

		    /**
		     * The first call creates and caches an empty DTO; later calls return that same object
		     * until setDto or setNewDto replaces it.
		     */
		    public DtoBase getDto() {
	                    if (dto == null) dto = new PotentialDuplicateDto();
	                    return dto;
	                }
		    public DTOBaseHandle getDtoHandle() { if (handle == null) handle = new PotentialDuplicateDtoHandle();
		    return handle;}

		    /**
		     * Unlike getDto, this returns null when nothing is cached and creates nothing.
		     */
		    public DtoBase getCachedDto() { return dto;}
		    public DTOBaseHandle getCachedDtoHandle() { return handle;}

		    /**
		     * Setting null makes the next getDto build a fresh empty DTO.
		     */
		    public void setDto (DtoBase dto) { this.dto = dto;}
		}  
		
			 /**
			  * Same pattern for PV1Dto, index 6, whose DTO and handle classes come from the pv1
			  * package instead of pix.
			  */
			 class DtoCreatorPV1Dto extends BaseDtoCreator {
		     
		     public DtoBase setNewDto() {
		         dto = new PV1Dto();
		         return dto;
		     }
		     
		     public DtoBase getNewDto() { return new PV1Dto(); }
		     public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
		         return new PV1Dto(values, modified, childsParents);
		     }
		     public DTOBaseHandle setNewDtoHandle() {
		         handle = new PV1DtoHandle();
		         return handle; 
		     }
		    public DTOBaseHandle getNewDtoHandle() { return new PV1DtoHandle(); }

		    public DtoBase getDto() {
	                    if (dto == null) dto = new PV1Dto();
	                    return dto;
	                }
		    /**
		     * The handle is cached per creator, so each factory made by getNewDtoCreatorFac starts
		     * with its own handles.
		     */
		    public DTOBaseHandle getDtoHandle() { if (handle == null) handle = new PV1DtoHandle();
		    return handle;}

		    public DtoBase getCachedDto() { return dto;}
		    public DTOBaseHandle getCachedDtoHandle() { return handle;}

		    public void setDto (DtoBase dto) { this.dto = dto;}
		}  
		
			 /**
			  * Same pattern for DeclaredDifferentDto, index 4.
			  */
			 class DtoCreatorDeclaredDifferentDto extends BaseDtoCreator {
		     
		     public DtoBase setNewDto() {
		         dto = new DeclaredDifferentDto();
		         return dto;
		     }
		     
		     public DtoBase getNewDto() { return new DeclaredDifferentDto(); }
		     public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
		         return new DeclaredDifferentDto(values, modified, childsParents);
		     }
		     public DTOBaseHandle setNewDtoHandle() {
		         handle = new DeclaredDifferentDtoHandle();
		         return handle; 
		     }
		    public DTOBaseHandle getNewDtoHandle() { return new DeclaredDifferentDtoHandle(); }

		    public DtoBase getDto() {
	                    if (dto == null) dto = new DeclaredDifferentDto();
	                    return dto;
	                }
		    public DTOBaseHandle getDtoHandle() { if (handle == null) handle = new DeclaredDifferentDtoHandle();
		    return handle;}

		    public DtoBase getCachedDto() { return dto;}
		    public DTOBaseHandle getCachedDtoHandle() { return handle;}

		    public void setDto (DtoBase dto) { this.dto = dto;}
		}  
		
			 /**
			  * Same pattern for IdentityDomainDto, index 2.
			  */
			 class DtoCreatorIdentityDomainDto extends BaseDtoCreator {
		     
		     public DtoBase setNewDto() {
		         dto = new IdentityDomainDto();
		         return dto;
		     }
		     
		     public DtoBase getNewDto() { return new IdentityDomainDto(); }
		     public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
		         return new IdentityDomainDto(values, modified, childsParents);
		     }
		     public DTOBaseHandle setNewDtoHandle() {
		         handle = new IdentityDomainDtoHandle();
		         return handle; 
		     }
		    public DTOBaseHandle getNewDtoHandle() { return new IdentityDomainDtoHandle(); }

		    public DtoBase getDto() {
	                    if (dto == null) dto = new IdentityDomainDto();
	                    return dto;
	                }
		    public DTOBaseHandle getDtoHandle() { if (handle == null) handle = new IdentityDomainDtoHandle();
		    return handle;}

		    public DtoBase getCachedDto() { return dto;}
		    public DTOBaseHandle getCachedDtoHandle() { return handle;}

		    public void setDto (DtoBase dto) { this.dto = dto;}
		}  
		
			 /**
			  * Same pattern for PixPatientDto, index 0, the first element returned by
			  * getDtoHandlesAsVec.
			  */
			 class DtoCreatorPixPatientDto extends BaseDtoCreator {
		     
		     public DtoBase setNewDto() {
		         dto = new PixPatientDto();
		         return dto;
		     }
		     
		     public DtoBase getNewDto() { return new PixPatientDto(); }
		     public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
		         return new PixPatientDto(values, modified, childsParents);
		     }
		     public DTOBaseHandle setNewDtoHandle() {
		         handle = new PixPatientDtoHandle();
		         return handle; 
		     }
		    public DTOBaseHandle getNewDtoHandle() { return new PixPatientDtoHandle(); }

		    public DtoBase getDto() {
	                    if (dto == null) dto = new PixPatientDto();
	                    return dto;
	                }
		    public DTOBaseHandle getDtoHandle() { if (handle == null) handle = new PixPatientDtoHandle();
		    return handle;}

		    public DtoBase getCachedDto() { return dto;}
		    public DTOBaseHandle getCachedDtoHandle() { return handle;}

		    public void setDto (DtoBase dto) { this.dto = dto;}
		}  
		
			 /**
			  * Same pattern for PixDto, index 1.
			  */
			 class DtoCreatorPixDto extends BaseDtoCreator {
		     
		     public DtoBase setNewDto() {
		         dto = new PixDto();
		         return dto;
		     }
		     
		     public DtoBase getNewDto() { return new PixDto(); }
		     public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
		         return new PixDto(values, modified, childsParents);
		     }
		     public DTOBaseHandle setNewDtoHandle() {
		         handle = new PixDtoHandle();
		         return handle; 
		     }
		    public DTOBaseHandle getNewDtoHandle() { return new PixDtoHandle(); }

		    public DtoBase getDto() {
	                    if (dto == null) dto = new PixDto();
	                    return dto;
	                }
		    public DTOBaseHandle getDtoHandle() { if (handle == null) handle = new PixDtoHandle();
		    return handle;}

		    public DtoBase getCachedDto() { return dto;}
		    public DTOBaseHandle getCachedDtoHandle() { return handle;}

		    public void setDto (DtoBase dto) { this.dto = dto;}
		}  
		
			 /**
			  * Same pattern for DeclaredSameDto, index 5.
			  */
			 class DtoCreatorDeclaredSameDto extends BaseDtoCreator {
		     
		     public DtoBase setNewDto() {
		         dto = new DeclaredSameDto();
		         return dto;
		     }
		     
		     public DtoBase getNewDto() { return new DeclaredSameDto(); }
		     public DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents) {
		         return new DeclaredSameDto(values, modified, childsParents);
		     }
		     public DTOBaseHandle setNewDtoHandle() {
		         handle = new DeclaredSameDtoHandle();
		         return handle; 
		     }
		    public DTOBaseHandle getNewDtoHandle() { return new DeclaredSameDtoHandle(); }

		    /**
		     * Until setDto is called, repeated calls here return the one DeclaredSameDto created
		     * on the first call.
		     */
		    public DtoBase getDto() {
	                    if (dto == null) dto = new DeclaredSameDto();
	                    return dto;
	                }
		    public DTOBaseHandle getDtoHandle() { if (handle == null) handle = new DeclaredSameDtoHandle();
		    return handle;}

		    public DtoBase getCachedDto() { return dto;}
		    public DTOBaseHandle getCachedDtoHandle() { return handle;}

		    public void setDto (DtoBase dto) { this.dto = dto;}
		}  
		 
}
