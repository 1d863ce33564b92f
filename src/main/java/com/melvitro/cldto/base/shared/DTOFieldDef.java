package com.melvitro.cldto.base.shared;

import java.io.Serializable;

/**
 * Definition of one field of a DTO: its name, its column (empty for references and lists), its
 * position in the DTO's values and its type code (0 Double, 1 String, 2 Integer, 3 Boolean stored
 * as varchar(5), 6 Date, 7 parent reference, 8 child list).
 */
public class DTOFieldDef implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;
    private final String column;
    private final String javaType;
    private final String sqlType;
    private final int length;
    private final int index;
    private final String hl7Position;
    private final boolean primaryKey;
    private final String foreignKeyTarget;
    private final String description;
    private final String refClass;
    private final boolean flag;
    private final int typeCode;
    private final String table;
    private final int refDictIndex;
    private final int group;
    private final int keyFlags;
    private final DTOFieldDef backReference;

    public DTOFieldDef(String name, String column, String javaType, String sqlType, int length, int index,
            String unused, String hl7Position, boolean primaryKey, String foreignKeyTarget, String description,
            String refClass, boolean flag, int typeCode, String table, int refDictIndex, int group, int keyFlags,
            DTOFieldDef backReference) {
        this.name = name;
        this.column = column;
        this.javaType = javaType;
        this.sqlType = sqlType;
        this.length = length;
        this.index = index;
        this.hl7Position = hl7Position;
        this.primaryKey = primaryKey;
        this.foreignKeyTarget = foreignKeyTarget;
        this.description = description;
        this.refClass = refClass;
        this.flag = flag;
        this.typeCode = typeCode;
        this.table = table;
        this.refDictIndex = refDictIndex;
        this.group = group;
        this.keyFlags = keyFlags;
        this.backReference = backReference;
    }

    public String getName() {
        return name;
    }

    /** The column name, "" for references and lists. */
    public String getColumn() {
        return column;
    }

    /** The SQL type of the column, such as "char" or "varchar". */
    public String getSqlType() {
        return sqlType;
    }

    /** The position of the value in the DTO's values. */
    public int getIndex() {
        return index;
    }

    public int getTypeCode() {
        return typeCode;
    }
}
