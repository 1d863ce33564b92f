package com.melvitro.dto.base;

import java.io.Serializable;

/**
 * A foreign key of a DTO: the value at myIndex takes the parent's value at parentIndex. The parent
 * is the DTO named parentDtoName, with dict index parentDictIndex.
 */
public class ForeignHolder implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String parentDtoName;
    private final int parentIndex;
    private final int myIndex;
    private final int parentDictIndex;

    public ForeignHolder(String parentDtoName, int parentIndex, int myIndex, int parentDictIndex) {
        this.parentDtoName = parentDtoName;
        this.parentIndex = parentIndex;
        this.myIndex = myIndex;
        this.parentDictIndex = parentDictIndex;
    }

    /** The name of the parent DTO. */
    public String getDtoName() {
        return parentDtoName;
    }

    public int getParentIndex() {
        return parentIndex;
    }

    public int getMyIndex() {
        return myIndex;
    }

    /** The dict index of the parent DTO. */
    public int getDtoDictIndex() {
        return parentDictIndex;
    }
}
