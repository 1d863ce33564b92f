package com.melvitro.cldto.base;

/**
 * A DTO as the converters see it: its group and dict index (which name its DtoInfo), its values,
 * and its child and parent slots.
 */
public interface SpiritDto {

    short getDtoGroupIndex();

    short getDtoDictIndex();

    Object[] getValues();

    /** Slots below this index hold child lists, the rest parent DTOs. */
    int getChildEndIndex();

    Object[] getChildsParents();
}
