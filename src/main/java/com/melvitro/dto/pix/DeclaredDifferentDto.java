/*
 * Holds one row of the DIFFERENT table as three string columns in the shared values array, each
 * with a byte flag in modified that its setter raises, plus one parent slot holding a
 * PixPatientDto. The parent can be set through setPixPat, addOrSetDto or setDto and read through
 * getPixPat or getDto. createFilterElement turns the non-null columns into equality conditions for
 * a query. dumpDto writes a text dump and can also dump the parent. writeExternal and readExternal
 * serialize the base state and then the parent, so both must keep that order.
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

/**
 * DTO for the table DIFFERENT, with a reference to its parent PixPatientDto.
 */
@XmlType(namespace = "http://wsdl.vendor.example/", name ="declaredDifferentDto")
public class DeclaredDifferentDto extends DtoBase implements Externalizable {

  /**
   * Column indexes into values and modified, also used as the FilterValue index in
   * createFilterElement; the handle lists its field definitions in the same order (Pk,
   * FirstPatientPK, SecondPatientPK).
   */
  public static final int Pk                     = 0;
  public static final int FirstPatientPK         = 1;
  public static final int SecondPatientPK        = 2;  


  /**
   * Slot of the PixPatientDto in childsParents; childsParentsDictMap holds its dictionary index at
   * the same slot.
   */
  public static final int Parent_pixPat = 0;


  /**
   * Externalizable needs this public no-arg constructor, and it builds the one-slot childsParents
   * array that readExternal later writes into; all three values start null and all flags start 0.
   */
  public DeclaredDifferentDto( ) {
     super();
     values = new Object[ 3 ];
     modified = new byte[ 3 ];
    childsParents = new Object[1];
    childsParents[Parent_pixPat] = null;
    childsParentsDictMap = new short[1];
    childsParentsDictMap[Parent_pixPat] = DtoDictPIX.PixPatientDto;
     childEndIndex = 0;
     dtoDictIndex = DtoDictPIX.DeclaredDifferentDto;
     this.dtoGroupIndex = 2;
  }


  /**
   * The given arrays are adopted, not copied, so they must have at least three slots; only a null
   * childsParents is replaced, so a null values or modified makes the getters and setters throw
   * NullPointerException.
   */
  public DeclaredDifferentDto( Object[] values, byte[] modified, Object[] childsParents  ) {
     super();
     this.values = values;
     this.modified = modified; 
    if (childsParents != null) {
      this.childsParents = childsParents;

    } else {
      this.childsParents = new Object[1];
    }
    childsParentsDictMap = new short[1];
    childsParentsDictMap[Parent_pixPat] = DtoDictPIX.PixPatientDto;
     childEndIndex = 0;
     dtoDictIndex = DtoDictPIX.DeclaredDifferentDto;
     this.dtoGroupIndex = 2;
  }


  /** Get the value of attribute <code>Pk</code>. 
  * @return String.
  */
  public String getPk( ) {
    return ( String )values[ Pk ];
  }

  /** Set the value of attribute <code>Pk</code> in DeclaredDifferentDto.
  * @param pk String.
  */
  public void setPk( String pk ) {
    // The flag is what the handle later passes to createUpdateSql through getAllModifiedFields, so
    // setting a value through this setter is what makes it part of an update.
    modified[ Pk ] = 1;
    values[ Pk ] = pk;
  }

  /** Get the value of attribute <code>FirstPatientPK</code>. 
  * @return String.
  */
  public String getFirstPatientPK( ) {
    return ( String )values[ FirstPatientPK ];
  }

  /** Set the value of attribute <code>FirstPatientPK</code> in DeclaredDifferentDto.
  * @param firstPatientPK String.
  */
  public void setFirstPatientPK( String firstPatientPK ) {
    modified[ FirstPatientPK ] = 1;
    values[ FirstPatientPK ] = firstPatientPK;
  }

  /** Get the value of attribute <code>SecondPatientPK</code>. 
  * @return String.
  */
  public String getSecondPatientPK( ) {
    return ( String )values[ SecondPatientPK ];
  }

  /** Set the value of attribute <code>SecondPatientPK</code> in DeclaredDifferentDto.
  * @param secondPatientPK String.
  */
  public void setSecondPatientPK( String secondPatientPK ) {
    modified[ SecondPatientPK ] = 1;
    values[ SecondPatientPK ] = secondPatientPK;
  }

  @Override
  public Object[] getValues() {
    return values;
  }

  /**
   * Replaces the whole array without going through the setters, so every field is flagged modified
   * first.
   */
  public void setValues( Object[] values ) {
  setAllModifiedFields(true);
    this.values = values;
  }



  /** Set a value at index <code>index</code> in DeclaredDifferentDto.
  * @param index int.
  * @param aValue Object.
  */
  public void setDtoValue( int index, Object aValue ) throws Exception {
   // Dispatches by column index to the typed setters, so the modified flag is raised as well; a
   // non-String value throws ClassCastException, and an index such as 3 throws the generic
   // Exception.
   if(index==Pk) setPk((String)aValue);
   else if(index==FirstPatientPK) setFirstPatientPK((String)aValue);
   else if(index==SecondPatientPK) setSecondPatientPK((String)aValue);
   else
      throw new Exception("Unknown DeclaredDifferentDto Tag:"+index);

  }


  /**
   * The annotation keeps the parent getter out of JAXB binding, so the parent is not written into
   * this DTO's XML.
   */
  @XmlTransient  
  /** Get the value of attribute PixPat. 
  */
  public com.melvitro.dto.pix.PixPatientDto getPixPat() {
    return (com.melvitro.dto.pix.PixPatientDto)childsParents[Parent_pixPat];
  }


  /** Set the value of attribute PixPat in DeclaredDifferentDto.
  * @param value PixPatientDto.
  */
  public void setPixPat(com.melvitro.dto.pix.PixPatientDto value) {
    childsParents[Parent_pixPat] = value;
  }

  /**
   * Only the PixPatientDto dictionary index is known here; any other index throws.
   */
  public Object getDto(int aDtoIndex) throws Exception{

    if (aDtoIndex == DtoDictPIX.PixPatientDto) {
      return childsParents[Parent_pixPat];
    }
    throw new Exception("getDto .. Unknown dtoDictIndex" + aDtoIndex);
  }


  /**
   * Routes by the DTO's own dictionary index and replaces any parent already stored.
   */
  public void addOrSetDto(DtoBase aDto) throws Exception{
    short aDtoIndex = aDto.getDtoDictIndex();
    if (aDtoIndex == DtoDictPIX.PixPatientDto) {
      childsParents[Parent_pixPat] = aDto;
      return;
    }
    throw new Exception("addDto .. Unknown dtoDictIndex" + aDtoIndex);
  }



  /**
   * Stores childObject with no type check and even when it is null, which clears the parent; a
   * non-PixPatientDto object would only fail later at the cast in getPixPat.
   */
  public void setDto(int dtoDictIndex, Object childObject) throws Exception {

    if (dtoDictIndex == DtoDictPIX.PixPatientDto) {
     
      childsParents[Parent_pixPat] = childObject;
       if (childObject == null) { 
        return;
       }

       return;
    } 
    throw new Exception("addDto .. Unknown dtoDictIndex" + dtoDictIndex);
  }



  /**
   * Joins to parentElement when one is given, else starts a root element. Each non-null column
   * becomes FilterValue(index, "=", value). The first one opens an OR or AND group according to
   * isOR, and later ones are added with setANDValue either way. Example: Pk null, FirstPatientPK
   * "a", SecondPatientPK "b", isOR true opens an OR group with index 1 = "a", then adds index 2 =
   * "b" by setANDValue. With all values null no group is created.
   */
  public FilterElement createFilterElement(Filter aFilter,FilterElement parentElement,boolean isOR) {
    FilterElement fel;
     if (parentElement != null) {
        fel = aFilter.createFetchResultAndRelationJoin(parentElement , new DeclaredDifferentDtoHandle());
     } else {
        fel = aFilter.createFetchResultAndRelation(new DeclaredDifferentDtoHandle());
     }
     FilterGroup fgrp = null;

     for ( int x = 0; x < values.length; x++ ) {
        if (values[x] == null) {
          continue;
        } 
        FilterValue fv = new FilterValue(x,"=",values[x]);
        if (fgrp == null) {
          if (isOR) {
            fgrp = fel.createORFilterGroup(fv); 
          } else {
            fgrp = fel.createANDFilterGroup(fv); 
          }
        } else {
          fgrp.setANDValue(fv);
        }
     }
    return fel;
  }

  @Override
  public String toString() {
    return toStringDto(false,false);
  }

  /**
   * Errors are only printed, so a failed dump still returns whatever text was written before the
   * failure.
   */
  public String toStringDto(boolean dumpChilds,boolean dumpAll) {

    ByteArrayOutputStream aDump = new ByteArrayOutputStream( );     
    try {
      dumpDto(aDump,dumpChilds,dumpAll);  
    }catch(Exception ex) {
       ex.printStackTrace();
    }
    finally {
      try {
        aDump.close();
      }catch(Exception ex2){} 
    }
    return aDump.toString();
   }

   public void dumpDto(OutputStream writer,boolean dumpChilds,boolean dumpAll) {    
    try {
      dumpDto(writer,dumpChilds,dumpAll, new HashMap());
    } catch (Exception ex) {
        ex.printStackTrace();
    }
   }


  /**
   * Writes the header and the three columns, then records this DTO's name in aDumpMap. It stops
   * there unless dumpChilds or dumpAll is set, and with dumpAll false it clears dumpChilds, so the
   * parent is dumped with both flags false. The map is cloned so each branch keeps its own record
   * of DTOs already dumped. A null parent throws inside the try, and only the error line is
   * written.
   */
  public void dumpDto(OutputStream writer,boolean dumpChilds,boolean dumpAll,HashMap aDumpMap) throws Exception {

    writer.write(("*********************** d u m p D t o DeclaredDifferentDto ****** S T A R T ******\n").getBytes());
    writer.write(("********  Pk = '" + values[Pk] + "'\n").getBytes());
    writer.write(("********  FirstPatientPK = '" + values[FirstPatientPK] + "'\n").getBytes());
    writer.write(("********  SecondPatientPK = '" + values[SecondPatientPK] + "'\n").getBytes());

    aDumpMap.put("DeclaredDifferentDto",null);

    if (!dumpChilds && !dumpAll) return;
    if (!dumpAll) dumpChilds = false;

    try { 
          if (!aDumpMap.containsKey("PixPatientDto")) {
            ((PixPatientDto)childsParents[Parent_pixPat]).dumpDto(writer,dumpChilds,dumpAll, (HashMap)aDumpMap.clone());
          }
    } catch (Exception ex) {
          writer.write("Err.... object null ?? pixPat\n".getBytes());
    }
  } 

  /**
   * The parent is written after the base state; readExternal reads in the same order, so the two
   * must change together.
   */
  @Override
  public void writeExternal(ObjectOutput out) throws IOException {
     super.writeExternal(out);
     out.writeObject( (PixPatientDto) childsParents[Parent_pixPat]);
     out.flush();    
   }

  @Override
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
     super.readExternal(in);
     childsParents[Parent_pixPat] = (PixPatientDto)in.readObject();
   }
    
}
