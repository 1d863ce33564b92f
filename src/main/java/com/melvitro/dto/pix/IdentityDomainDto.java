/*
 * Holds nine string fields in a positional values array, with a parallel modified array that every
 * setter flags, plus one child list of PixDto in slot Child_pix of childsParents. Each path that
 * attaches children (setPix, addPix, addOrSetDto, setDto) also points every child back at this
 * object through setIdentityDom. createFilterElement turns the non-null fields into equality
 * conditions, dumpDto prints the fields and optionally the children as text, and the
 * Externalizable methods write the base state and then the child list, reading them back in the
 * same order.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for identityDomainDto complex type.
 */
@XmlType(namespace = "http://server.wsdl.spirit.com/", name = "identityDomainDto")
public class IdentityDomainDto extends com.melvitro.dto.base.DtoBase implements Externalizable {

    /**
     * Each tag is an index into both values and modified, so the tags must stay within 0..8 to fit
     * the nine-slot arrays; setDtoValue maps a tag to its setter.
     */
    public static final int Pk = 0,                // java.lang.String
            AuthNamespaceID = 1,     // java.lang.String
            AuthUniversalID = 2,     // java.lang.String
            AuthUniversalIDType = 3, // java.lang.String
            SourceNamespaceID = 4, // java.lang.String
            SourceUniversalID = 5, // java.lang.String
            SourceUniversalIDType = 6, // java.lang.String
            SourceIP = 7,          // java.lang.String
            SourceNodeAuth = 8;    // java.lang.String

    public IdentityDomainDto() {
        values = new Object[9];
        modified = new byte[9];
        // Only one kind of child exists, so childsParents has a single slot, and the empty list
        // there lets addPix append without a null check.
        childsParents = new Object[1];
        childsParents[Child_pix] = new ArrayList();
        childsParentsDictMap = new short[1];
        // Records for slot Child_pix the same PixDto dictionary index that getDto, addOrSetDto and
        // setDto switch on.
        childsParentsDictMap[Child_pix] = DtoDictPIX.PixDto;
        // Equals the length of childsParents.
        childEndIndex = 1;
        dtoDictIndex = DtoDictPIX.IdentityDomainDto;
        dtoGroupIndex = 2;
    }

    /**
     * The given arrays are stored as they are, not copied. A null childsParents gets a new empty
     * pix list, so addPix works on a fresh object.
     */
    public IdentityDomainDto(Object[] values, byte[] modified, Object[] childsParents) {
        // The arrays are used without a length check; since getters and setters index up to tag 8,
        // arrays shorter than nine entries make those calls throw ArrayIndexOutOfBoundsException.
        this.values = values;
        this.modified = modified;
        if (childsParents != null) this.childsParents = childsParents;
        else {
            this.childsParents = new Object[1];
            this.childsParents[Child_pix] = new ArrayList();
        }
        // The child dictionary map and indexes are set exactly as in the no-arg constructor,
        // whatever arrays were passed in.
        childsParentsDictMap = new short[1];
        childsParentsDictMap[Child_pix] = DtoDictPIX.PixDto;
        childEndIndex = 1;
        dtoDictIndex = DtoDictPIX.IdentityDomainDto;
        dtoGroupIndex = 2;
    }

    public String getPk() {
        // Every getter casts its slot to String, so a non-String placed through setValues fails
        // here with ClassCastException.
        return (String) values[Pk];
    }

    public void setPk(String value) {
        // The flag is set even when value is null, so setPk(null) still counts as a modification.
        modified[Pk] = 1;
        values[Pk] = value;
    }

    public String getAuthNamespaceID() {
        return (String) values[AuthNamespaceID];
    }

    public void setAuthNamespaceID(String value) {
        modified[AuthNamespaceID] = 1;
        values[AuthNamespaceID] = value;
    }

    public String getAuthUniversalID() {
        return (String) values[AuthUniversalID];
    }

    public void setAuthUniversalID(String value) {
        modified[AuthUniversalID] = 1;
        values[AuthUniversalID] = value;
    }

    public String getAuthUniversalIDType() {
        return (String) values[AuthUniversalIDType];
    }

    public void setAuthUniversalIDType(String value) {
        modified[AuthUniversalIDType] = 1;
        values[AuthUniversalIDType] = value;
    }

    public String getSourceNamespaceID() {
        return (String) values[SourceNamespaceID];
    }

    public void setSourceNamespaceID(String value) {
        modified[SourceNamespaceID] = 1;
        values[SourceNamespaceID] = value;
    }

    public String getSourceUniversalID() {
        return (String) values[SourceUniversalID];
    }

    public void setSourceUniversalID(String value) {
        modified[SourceUniversalID] = 1;
        values[SourceUniversalID] = value;
    }

    public String getSourceUniversalIDType() {
        return (String) values[SourceUniversalIDType];
    }

    public void setSourceUniversalIDType(String value) {
        modified[SourceUniversalIDType] = 1;
        values[SourceUniversalIDType] = value;
    }

    public String getSourceIP() {
        return (String) values[SourceIP];
    }

    public void setSourceIP(String value) {
        modified[SourceIP] = 1;
        values[SourceIP] = value;
    }

    public String getSourceNodeAuth() {
        return (String) values[SourceNodeAuth];
    }

    public void setSourceNodeAuth(String value) {
        modified[SourceNodeAuth] = 1;
        values[SourceNodeAuth] = value;
    }

    public Object[] getValues() {
        return values;
    }

    public void setValues(Object[] value) {
        setAllModifiedFields(true);
        // The new array replaces values outright, so it must hold at least nine entries in tag
        // order.
        values = value;
    }

    /**
     * Routing through the setters keeps modified in step: setDtoValue(4, "ns") calls
     * setSourceNamespaceID and sets modified[4] to 1. A tag outside 0..8 throws, and a non-String
     * value fails the cast.
     */
    public void setDtoValue(int fieldTag, Object value) throws Exception {
        switch (fieldTag) {
            case Pk: setPk((String) value); break;
            case AuthNamespaceID: setAuthNamespaceID((String) value); break;
            case AuthUniversalID: setAuthUniversalID((String) value); break;
            case AuthUniversalIDType: setAuthUniversalIDType((String) value); break;
            case SourceNamespaceID: setSourceNamespaceID((String) value); break;
            case SourceUniversalID: setSourceUniversalID((String) value); break;
            case SourceUniversalIDType: setSourceUniversalIDType((String) value); break;
            case SourceIP: setSourceIP((String) value); break;
            case SourceNodeAuth: setSourceNodeAuth((String) value); break;
            default: throw new Exception("Unknown IdentityDomainDto Tag:"+fieldTag);
        }
    }

    /**
     * Gets the value of the pix property.
     */
    public ArrayList<PixDto> getPix() {
        // Returns the stored list itself, so changes to it show in this object; it is null after
        // setPix(null) or setDto with a null list.
        return (ArrayList<PixDto>) (childsParents[Child_pix]);
    }

    public void setPix(ArrayList<PixDto> value) {
        // The list is stored as given, and the loop guard lets a null list through without
        // touching any child.
        childsParents[Child_pix] = value;
        for (int i=0; value != null && i<value.size(); i++) {
            value.get(i).setIdentityDom(this);
        }
    }

    public void addPix(PixDto dto) {
        ((ArrayList<PixDto>)childsParents[Child_pix]).add(dto);
        // If the child slot holds null this throws NullPointerException; a null dto is appended
        // first and then fails here.
        dto.setIdentityDom(this);
    }

    /**
     * Removes by equals and leaves the removed child's back-reference pointing at this object.
     */
    public void removePix(PixDto dto) {
        ((ArrayList<PixDto>)childsParents[Child_pix]).remove(dto);
    }

    /**
     * The int overload removes by position and throws IndexOutOfBoundsException for an index
     * outside the list.
     */
    public void removePix(int index) {
        ((ArrayList<PixDto>)childsParents[Child_pix]).remove(index);
    }

    /**
     * Only the PixDto index is known; it returns the live list, any other index throws.
     */
    public Object getDto(int dtoDictIndex) throws Exception {
        switch (dtoDictIndex) {
            case DtoDictPIX.PixDto: return childsParents[Child_pix];
        }
        throw new Exception("getDto .. Unknown dtoDictIndex"+dtoDictIndex);
    }

    public void addOrSetDto(DtoBase dto) throws Exception {
        short dtoDictIndex = dto.getDtoDictIndex();
        switch (dtoDictIndex) {
            // A PixDto is appended, never replaced, and gets its back-reference; any other kind
            // falls through to the exception.
            case DtoDictPIX.PixDto:
                ((ArrayList)childsParents[Child_pix]).add(dto); 
                ((PixDto)dto).setIdentityDom(this);
                return;
        }
        throw new Exception("addDto .. Unknown dtoDictIndex"+dtoDictIndex);
    }

    public void setDto(int dtoDictIndex, Object dtoArr) throws Exception {
        ArrayList<PixDto> arr;
        switch (dtoDictIndex) {
            case DtoDictPIX.PixDto: 
                // The whole list is replaced; a null list is stored and the method returns before
                // the back-reference loop.
                childsParents[Child_pix] = dtoArr;
                if (dtoArr == null) return;
                arr = (ArrayList<PixDto>)dtoArr;
                for (int i=0; arr != null && i<arr.size(); i++) {
                    arr.get(i).setIdentityDom(this);
                }
                return;
        }
        throw new Exception("addDto .. Unknown dtoDictIndex"+dtoDictIndex);
    }

    /**
     * With a parent element the handle is joined to it, otherwise it starts a new fetch. Only this
     * object's own fields become conditions; the pix children are not included.
     */
    public FilterElement createFilterElement(Filter f, FilterElement parentfel, boolean isORRelation) {
        FilterElement fel = null;
        if (parentfel != null) fel = f.createFetchResultAndRelationJoin(parentfel, new IdentityDomainDtoHandle());
        else fel = f.createFetchResultAndRelation(new IdentityDomainDtoHandle());
        FilterGroup fgrp = null;
        for (int i=0; i<values.length; i++) {
            if (values[i] != null) {
                // Each non-null field becomes a tag = value condition; with Pk and SourceIP set
                // and isORRelation true, Pk opens an OR group and SourceIP is then added to it
                // through setANDValue.
                FilterValue fv = new FilterValue(i, "=", values[i]);
                if (fgrp == null) {
                    if (isORRelation) fgrp = fel.createORFilterGroup(fv);
                    else fgrp = fel.createANDFilterGroup(fv);
                }
                else {
                    fgrp.setANDValue(fv);
                }
            }
        }
        // If every field is null no group is created and the element carries no conditions.
        return fel;
    }//createFilterElement

    public String toString() {
        return toStringDto(false, false);
    }

    /**
     * The dump goes to an in-memory stream; any exception is printed and whatever was written
     * before it is still returned.
     */
    public String toStringDto(boolean dumpChilds, boolean dumpAll) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            try {
                dumpDto(stream, dumpChilds, dumpAll);
            } finally {
                stream.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return stream.toString();
    }

    public void dumpDto(OutputStream s, boolean dumpChilds, boolean dumpAll) {
        try {
            // Each top-level dump starts with an empty map of visited type names.
            dumpDto(s, dumpChilds, dumpAll, new HashMap());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void dumpDto(OutputStream s, boolean dumpChilds, boolean dumpAll, HashMap dumpedObjsKeys) throws Exception {
        s.write("*********************** d u m p D t o IdentityDomainDto ****** S T A R T ******\n".getBytes());
        // A null field prints as the text null inside the quotes.
        s.write(("********  Pk = '"+values[Pk]+"'\n").getBytes());
        s.write(("********  AuthNamespaceID = '"+values[AuthNamespaceID]+"'\n").getBytes());
        s.write(("********  AuthUniversalID = '"+values[AuthUniversalID]+"'\n").getBytes());
        s.write(("********  AuthUniversalIDType = '"+values[AuthUniversalIDType]+"'\n").getBytes());
        s.write(("********  SourceNamespaceID = '"+values[SourceNamespaceID]+"'\n").getBytes());
        s.write(("********  SourceUniversalID = '"+values[SourceUniversalID]+"'\n").getBytes());
        s.write(("********  SourceUniversalIDType = '"+values[SourceUniversalIDType]+"'\n").getBytes());
        s.write(("********  SourceIP = '"+values[SourceIP]+"'\n").getBytes());
        s.write(("********  SourceNodeAuth = '"+values[SourceNodeAuth]+"'\n").getBytes());
        // Records this type's name in the map that is cloned and handed to each child dump.
        dumpedObjsKeys.put("IdentityDomainDto", null);
        if (dumpChilds || dumpAll) {
            // With only dumpChilds set, the pix children are still printed, but both flags are
            // false, so they do not recurse further.
            if (!dumpAll) dumpChilds = false;
            // Children are skipped when an earlier object in this dump chain has already recorded
            // PixDto, which stops the parent and child types from printing each other without end.
            if (!dumpedObjsKeys.containsKey("PixDto")) {
                Iterator pix_It = ((ArrayList)childsParents[Child_pix]).iterator();
                while (pix_It.hasNext()) {
                    // Each child gets its own copy of the map, so keys added while dumping one
                    // child are not seen by its siblings.
                    try {
                        ((PixDto)pix_It.next()).dumpDto(s, dumpChilds, dumpAll, (HashMap)dumpedObjsKeys.clone());
                    }
                    catch (Exception ex) {
                        // An exception from one child, such as a null entry, writes this marker
                        // line and the loop moves on to the next child.
                        s.write("Err.... object null ?? pix\n".getBytes());
                    }
                }//while-end
            }//if-end
        }
    }//dumpDto


//************************ Externalizable ******************************

    public void writeExternal(ObjectOutput oo) throws IOException {
        super.writeExternal(oo);
        // The child list is written after the base state, and readExternal must read in the same
        // order.
        oo.writeObject((ArrayList)childsParents[Child_pix]);
        oo.flush();
    }

    public void readExternal(ObjectInput oi) throws IOException, ClassNotFoundException {
        super.readExternal(oi);
        // This works because deserialization first runs the public no-arg constructor, which
        // builds the one-slot childsParents array.
        childsParents[Child_pix] = (ArrayList<PixDto>) oi.readObject();
    }

    /**
     * Slot 0 of childsParents and childsParentsDictMap, the only child slot.
     */
    public static final int Child_pix = 0;

}
