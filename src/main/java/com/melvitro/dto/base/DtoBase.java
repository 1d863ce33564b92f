package com.melvitro.dto.base;

import com.melvitro.cldto.base.SpiritDto;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

/**
 * Base of every DTO: the values, one modified flag per value, and the child and parent slots.
 * Slots of childsParents below childEndIndex are child lists, the rest parent DTOs;
 * childsParentsDictMap[i] is the dict index of the DTO type in slot i. A DTO without relations
 * keeps the empty defaults.
 */
public abstract class DtoBase implements SpiritDto {

    protected Object[] values;
    protected byte[] modified;
    protected Object[] childsParents = new Object[0];
    protected short[] childsParentsDictMap = new short[0];
    protected int childEndIndex;
    protected short dtoDictIndex;
    protected short dtoGroupIndex;

    public short getDtoDictIndex() {
        return dtoDictIndex;
    }

    public short getDtoGroupIndex() {
        return dtoGroupIndex;
    }

    public Object getDtoValue(int index) {
        return values[index];
    }

    /** Sets a value without flagging it as modified. */
    public void setDtoValueFast(int index, Object value) {
        values[index] = value;
    }

    public Object[] getValues() {
        return values;
    }

    public boolean isDtoModified() {
        for (byte flag : modified) {
            if (flag != 0) {
                return true;
            }
        }
        return false;
    }

    public byte[] getAllModifiedFields() {
        return modified;
    }

    public void setAllModifiedFields(boolean isModified) {
        Arrays.fill(modified, (byte) (isModified ? 1 : 0));
    }

    /** The parent DTO in the slot of that dict index, or null. */
    public DtoBase getParentDto(int dictIndex) {
        for (int i = childEndIndex; i < childsParents.length; i++) {
            if (childsParentsDictMap[i] == dictIndex) {
                return (DtoBase) childsParents[i];
            }
        }
        return null;
    }

    /** Adds a child to its list or sets a parent, by the given DTO's dict index. */
    public abstract void addOrSetDto(DtoBase dto) throws Exception;

    public int getChildEndIndex() {
        return childEndIndex;
    }

    public Object[] getChildsParents() {
        return childsParents;
    }

    /** Writes the values and the modified flags; each DTO writes its slots after them. */
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeObject(values);
        out.writeObject(modified);
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        values = (Object[]) in.readObject();
        modified = (byte[]) in.readObject();
    }
}
