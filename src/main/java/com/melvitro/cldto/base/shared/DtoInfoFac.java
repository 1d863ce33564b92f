package com.melvitro.cldto.base.shared;

/**
 * Basisklasse der Inforepraesentation einer DTO-Gruppe: haelt die {@link DtoInfo}s der Gruppe,
 * nach DictIndex abgelegt.
 */
public abstract class DtoInfoFac {

    protected DtoInfo[] dtoInfos;
    protected String dtoGroupName;
    protected short dtoGroup;

    /**
     * @param dtoDictIndex index des DictionaryEntrys in der DictionaryList
     * @return die Dictionaryinfo dieses DTOs
     */
    public abstract DtoInfo getDtoInfo(int dtoDictIndex);
}
