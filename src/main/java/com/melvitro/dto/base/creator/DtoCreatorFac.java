package com.melvitro.dto.base.creator;

import java.util.HashMap;
import java.util.Vector;

/**
 * Creator factory of one DTO group: finds the creator of each DTO by dict index or name.
 */
public abstract class DtoCreatorFac {

    protected String dtoGroupName;
    protected short dtoGroup;

    public abstract int getDtoGroupVersion();

    public abstract void initDtoHolders();

    public abstract DtoCreatorFac getNewDtoCreatorFac();

    public abstract BaseDtoCreator getDtoCreator(int dtoDictIndex);

    public abstract BaseDtoCreator getDtoCreator(String dtoName);

    public abstract BaseDtoCreator[] getDtoCreators();

    public abstract HashMap getDtoCreatorsMap();

    /** One handle per DTO, in dict order. */
    public abstract Vector getDtoHandlesAsVec();

    /** The handles already created, in dict order. */
    public abstract Vector getAllNotNullHandles();
}
