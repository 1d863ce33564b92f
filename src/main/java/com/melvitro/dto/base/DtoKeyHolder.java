package com.melvitro.dto.base;

import com.melvitro.cldto.base.shared.DTOFieldDef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the primary and foreign key definitions of each DTO, by DTO name. The handles register
 * their keys here when they are built or deserialized.
 */
public final class DtoKeyHolder {

    private static final DtoKeyHolder instance = new DtoKeyHolder();

    private final Map<String, List<DTOFieldDef>> primaryKeys = new HashMap<>();
    private final Map<String, List<DTOFieldDef>> foreignKeys = new HashMap<>();
    /** The primary key definitions by "Dto.Field". */
    private final Map<String, DTOFieldDef> mapParentForeign = new HashMap<>();

    private DtoKeyHolder() {
    }

    public static DtoKeyHolder getInstance() {
        return instance;
    }

    public synchronized void addPrimary(String dtoName, DTOFieldDef def) {
        add(primaryKeys, dtoName, def);
        mapParentForeign.put(dtoName + "." + def.getName(), def);
    }

    public synchronized void addForeign(String dtoName, DTOFieldDef def) {
        add(foreignKeys, dtoName, def);
    }

    /** The primary key definition registered as "Dto.Field", or null. */
    public synchronized DTOFieldDef getMapParentForeign(String dtoField) {
        return mapParentForeign.get(dtoField);
    }

    public synchronized List<DTOFieldDef> getPrimaryKeys(String dtoName) {
        return new ArrayList<>(primaryKeys.getOrDefault(dtoName, List.of()));
    }

    public synchronized List<DTOFieldDef> getForeignKeys(String dtoName) {
        return new ArrayList<>(foreignKeys.getOrDefault(dtoName, List.of()));
    }

    private static void add(Map<String, List<DTOFieldDef>> map, String dtoName, DTOFieldDef def) {
        List<DTOFieldDef> defs = map.computeIfAbsent(dtoName, k -> new ArrayList<>());
        for (DTOFieldDef known : defs) {
            if (known.getName().equals(def.getName())) {
                return;
            }
        }
        defs.add(def);
    }
}
