package com.melvitro.dto.base.creator;

import com.melvitro.dto.base.DTOBaseHandle;
import com.melvitro.dto.base.DtoBase;

/**
 * Creates the DTOs and handles of one DTO type, and caches one of each.
 */
public abstract class BaseDtoCreator {

    protected DtoBase dto;
    protected DTOBaseHandle handle;

    /** The cached handle; null until one was created. */
    public DTOBaseHandle getBaseHandle() {
        return handle;
    }

    /** Replaces the cached DTO with a new one and returns it. */
    public abstract DtoBase setNewDto();

    /** A new DTO; the cache is not touched. */
    public abstract DtoBase getNewDto();

    public abstract DtoBase getNewDto(Object[] values, byte[] modified, Object[] childsParents);

    /** Replaces the cached handle with a new one and returns it. */
    public abstract DTOBaseHandle setNewDtoHandle();

    /** A new handle; the cache is not touched. */
    public abstract DTOBaseHandle getNewDtoHandle();

    /** The cached DTO, created on the first call. */
    public abstract DtoBase getDto();

    /** The cached handle, created on the first call. */
    public abstract DTOBaseHandle getDtoHandle();

    public abstract DtoBase getCachedDto();

    public abstract DTOBaseHandle getCachedDtoHandle();

    public abstract void setDto(DtoBase dto);
}
