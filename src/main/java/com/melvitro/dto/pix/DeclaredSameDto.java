/*
 * Holds one SAME row as an indexed values array with a parallel modified-flag array: its own key
 * and two patient keys, all strings. It also holds one linked PixPatientDto parent. The typed
 * setters and setDtoValue flag the field they change, and DeclaredSameDtoHandle passes those flags
 * on when it builds update statements. createFilterElement turns the fields that are set into an
 * equality filter. dumpDto and toString print the fields and, optionally, the linked patient, and
 * the Externalizable methods write the patient after the base state.
 */
package com.melvitro.dto.pix;

import com.melvitro.cldtopix.shared.DtoDictPIX;
import java.io.Externalizable;

@javax.xml.bind.annotation.XmlType(namespace="http://server.wsdl.spirit.com/",name="declaredSameDto")
public class DeclaredSameDto extends com.melvitro.dto.base.DtoBase implements Externalizable
{
	/**
	 * Positions in values and modified. createFilterElement also passes each position as the
	 * FilterValue field index.
	 */
	public static final int Pk=0;
	public static final int FirstPatientPK=1;
	public static final int SecondPatientPK=2;


	public static final int Parent_pixPat = 0;


	public DeclaredSameDto()
	{
   	   // The arrays are sized to the three field positions. The single parent slot starts empty
   	   // and is tagged with the patient dictionary index.
   	   values =  new Object[3];
   	   modified =  new byte[3];
   	   childsParents =  new Object[1];
   	   childsParentsDictMap =  new short[1];
   	   childsParents[Parent_pixPat]=null;
   	   childsParentsDictMap[Parent_pixPat]=DtoDictPIX.PixPatientDto;
       childEndIndex = 0;
       dtoDictIndex = DtoDictPIX.DeclaredSameDto;
       dtoGroupIndex = 2;

    }


    public DeclaredSameDto(Object[] values, byte[] modified, Object[] childsParents)
    {

        // The given arrays are stored as they are, not copied. Only a null childsParents is
        // replaced, by an empty one-slot array.
        this.values = values;
        this.modified = modified;

        if(childsParents != null)
           this.childsParents = childsParents;
        else
           this.childsParents =  new Object[1];

   	   this.childsParentsDictMap =  new short[1];
   	   this.childsParentsDictMap[Parent_pixPat]=DtoDictPIX.PixPatientDto;
       this.childEndIndex = 0;
       this.dtoDictIndex = DtoDictPIX.DeclaredSameDto;
       this.dtoGroupIndex = 2;

    }



	public String getPk()
	{
		return	(String)values[Pk]; 
	}


	public void setPk( String pk )
	{
		// The flag is set without comparing values, so even an unchanged or null value marks the
		// field as modified.
		modified[Pk] = 1; 

		values[Pk] = pk;
	}


	public String getFirstPatientPK()
	{
		return	(String)values[FirstPatientPK]; 
	}


	public void setFirstPatientPK( String firstPatientPK )
	{
		modified[FirstPatientPK] = 1; 

		values[FirstPatientPK] = firstPatientPK;
	}


	public String getSecondPatientPK()
	{
		return	(String)values[SecondPatientPK]; 
	}


	public void setSecondPatientPK( String secondPatientPK )
	{
		modified[SecondPatientPK] = 1; 

		values[SecondPatientPK] = secondPatientPK;
	}


   public Object[] getValues()
   {
      return values;
   }

   public void setValues(Object[] values)
   {
      setAllModifiedFields(true);
      this.values = values;
   }

 	/**
 	 * Goes through the typed setters so the modified flag is set. A value that is not a String
 	 * fails the cast, and any index other than 0 to 2 throws.
 	 */
 	public void setDtoValue(int _index, Object value) throws Exception
	{ 
 		if(_index == DeclaredSameDto.Pk)
		{
			this.setPk((String) value);
		}
		else if(_index == DeclaredSameDto.FirstPatientPK)
		{
			this.setFirstPatientPK((String) value);
		}
		else if(_index == DeclaredSameDto.SecondPatientPK)
		{
			this.setSecondPatientPK((String) value);
		}
		else 
		{
 			throw new Exception("Unknown DeclaredSameDto Tag:"+_index); 
		}
	}

	@javax.xml.bind.annotation.XmlTransient
 	public PixPatientDto getPixPat() 
 	{
 		return (PixPatientDto)childsParents[Parent_pixPat];
 	}


 	public void setPixPat( PixPatientDto _pixPat ) 
 	{
 		childsParents[Parent_pixPat] = _pixPat;
 	}

 	public Object getDto( int dtoDictIndex ) throws Exception
 	{
 		if(dtoDictIndex==DtoDictPIX.PixPatientDto)
 			return childsParents[Parent_pixPat];
 		else
 			throw new Exception("getDto .. Unknown dtoDictIndex"+dtoDictIndex);
 	}


  	public void addOrSetDto(com.melvitro.dto.base.DtoBase _obj) throws Exception
  	{
 		short dtoDictIndex = _obj.getDtoDictIndex();
 		if(dtoDictIndex==DtoDictPIX.PixPatientDto)
 				childsParents[Parent_pixPat] = _obj;
 		else
			throw new Exception("addDto .. Unknown dtoDictIndex"+dtoDictIndex);
	}


  	public void setDto(int dtoDictIndex, Object _obj) throws Exception
  	{
 		if(dtoDictIndex==DtoDictPIX.PixPatientDto)
 		{
 			childsParents[Parent_pixPat] = _obj;
  			if(_obj != null)
  			{
  			}
  		}
 		else
			throw new Exception("addDto .. Unknown dtoDictIndex"+dtoDictIndex);
	}


  	/**
  	 * Builds a query-by-example filter in which each non-null field becomes an "=" FilterValue at
  	 * its position. The first such value opens an OR or AND group, chosen by isORRelation, and
  	 * each later one is added with setANDValue. For example, with Pk null and both patient keys
  	 * set, FirstPatientPK opens the group and SecondPatientPK is ANDed to it. If every field is
  	 * null, the element gets no group.
  	 */
  	public com.melvitro.dto.filter.FilterElement createFilterElement(com.melvitro.dto.filter.Filter f, com.melvitro.dto.filter.FilterElement parentfel, boolean isORRelation)
 	{
	   	com.melvitro.dto.filter.FilterGroup fgrp = null;
	   	com.melvitro.dto.filter.FilterValue fv;
	   	com.melvitro.dto.filter.FilterElement fel; 
	   	if(parentfel!=null)
	   		fel = f.createFetchResultAndRelationJoin(parentfel, new DeclaredSameDtoHandle());
	   	else
	   		fel = f.createFetchResultAndRelation(new DeclaredSameDtoHandle()); 
	   	
	   	for (int i = 0; i < values.length; i++)
	   	{	   		
	   		if (values[i] == null)
	   		{
	   			continue;
	   		}
	   		
	   		fv = new com.melvitro.dto.filter.FilterValue(i, "=", values[i]);
	   		
	   		if (fgrp == null)
	   		{
	   			if (isORRelation)
	   			{
	   				fgrp = fel.createORFilterGroup(fv);
	   			}
	   			else
	   			{
	   				fgrp = fel.createANDFilterGroup(fv);   				
	   			}
	   		}
	   		else
	   			fgrp.setANDValue(fv);
	   	}  		
		return fel; 
 	}

   public String toString() 
   {
	  return ( toStringDto(false, false) );
   }



   /**
    * Dumps into an in-memory stream. On an exception the stack trace is printed and whatever was
    * written before it is still returned.
    */
   public String toStringDto(boolean dumpChilds, boolean dumpAll ) 
   {      
      java.io.OutputStream out = new java.io.ByteArrayOutputStream();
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
      catch (Exception e)
      {
      	e.printStackTrace();
      }            
      return out.toString();      
   }


   public void dumpDto(java.io.OutputStream out, boolean dumpChilds, boolean dumpAll ) 
   {      
   	try
    {
	   	dumpDto(out,dumpChilds,dumpAll,new java.util.HashMap()); 
	    }
	    catch (Exception e)
	    {
	    	e.printStackTrace(); 
       	}
 	}


   
   public void dumpDto(java.io.OutputStream out, boolean dumpChilds, boolean dumpAll, java.util.HashMap map) throws Exception
   {

      out.write("*********************** d u m p D t o DeclaredSameDto ****** S T A R T ******\n".getBytes());
      out.write(("********  Pk = '"+values[Pk]+"'\n").getBytes());
      out.write(("********  FirstPatientPK = '"+values[FirstPatientPK]+"'\n").getBytes());
      out.write(("********  SecondPatientPK = '"+values[SecondPatientPK]+"'\n").getBytes());

      map.put("DeclaredSameDto", null); 
      if ((dumpChilds) || (dumpAll))
      {
         // With dumpChilds alone, the patient is printed but told not to recurse further, so only
         // one level is shown. dumpAll keeps going down.
         if (!dumpAll)
         {
        	dumpChilds = false; 
         }
         
         try
         {      
            // The map key marks a type as already printed. The patient gets a copy of the map, so
            // marks made below it do not reach the caller.
            if( map.containsKey( "PixPatientDto" ) ) 
            { 
               // cross reference ... ?
            } 
            else 
            { 
               ((com.melvitro.dto.pix.PixPatientDto)childsParents[Parent_pixPat]).dumpDto(out, dumpChilds, dumpAll, (java.util.HashMap)map.clone());
            }
         }
         catch (Exception e)
         {
            // Reached when no patient is linked, because the call on the null slot throws.
            out.write("Err.... object null ?? pixPat\n".getBytes());
         }
      }
   }
   
   
   public void writeExternal(java.io.ObjectOutput out) throws java.io.IOException 
   { 
	   // readExternal must read in this same order: base state first, then the patient object.
	   super.writeExternal(out);
		
	   out.writeObject((com.melvitro.dto.pix.PixPatientDto)childsParents[Parent_pixPat]);

	   out.flush(); 		
   }

   
   public void readExternal(java.io.ObjectInput in) throws java.io.IOException, java.lang.ClassNotFoundException 
   { 
	   super.readExternal(in);

	   // childsParents must already exist here, which the public no-argument constructor that
	   // Externalizable relies on ensures.
	   childsParents[Parent_pixPat] = (com.melvitro.dto.pix.PixPatientDto)in.readObject();
   }

}
