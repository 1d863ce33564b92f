package com.melvitro.cldto.base.shared;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of the {@link DtoInfoFac} of each DTO group, by group number. A group's factory
 * registers itself when it is created.
 */
public final class DtoGroupInfoFac {

    private static final Map<Short, DtoInfoFac> facs = new ConcurrentHashMap<>();

    private DtoGroupInfoFac() {
    }

    public static void registerDtoGroupInfoFac(DtoInfoFac fac, short dtoGroup) {
        facs.put(dtoGroup, fac);
    }

    /** The factory registered for the group, or null. */
    public static DtoInfoFac getDtoInfoFac(short dtoGroup) {
        return facs.get(dtoGroup);
    }
}
