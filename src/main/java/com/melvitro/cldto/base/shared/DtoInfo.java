package com.melvitro.cldto.base.shared;

/**
 * Metadata of one DTO of a group: its dict index, name, package and field definitions. The first
 * columnFieldCount fields are the columns; relatedDictIndexes lists the DTOs it refers to, the
 * first listCount of them held as child lists.
 */
public class DtoInfo {

    private final short dictIndex;
    private final short group;
    private final String dtoName;
    private final String packageName;
    private final DTOFieldDef[] fields;
    private final int columnFieldCount;
    private final short[] relatedDictIndexes;
    private final short listCount;

    public DtoInfo(short dictIndex, short group, String dtoName, String packageName, DTOFieldDef[] fields,
            int columnFieldCount, short[] relatedDictIndexes, short listCount) {
        this.dictIndex = dictIndex;
        this.group = group;
        this.dtoName = dtoName;
        this.packageName = packageName;
        this.fields = fields;
        this.columnFieldCount = columnFieldCount;
        this.relatedDictIndexes = relatedDictIndexes;
        this.listCount = listCount;
    }

    public String getDtoName() {
        return dtoName;
    }

    public DTOFieldDef[] getFields() {
        return fields;
    }

    public int getColumnFieldCount() {
        return columnFieldCount;
    }
}
