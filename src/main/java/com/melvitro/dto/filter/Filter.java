/*
 * Builds and runs query-by-example SELECTs over the DTO tables. Each top-level FilterElement, with
 * the elements joined under it, becomes one SELECT. Its tables are aliased t0, t1 and so on by
 * position in the collected order, joined on a foreign key between parent and child, and filtered
 * by the elements' FilterGroups with every value bound as a parameter. Each row is split back into
 * one value array per element and turned into DTOs. A key built from DTO names and primary key
 * values deduplicates them, so rows repeated by a join do not repeat DTOs.
 */
package com.melvitro.dto.filter;

import com.melvitro.cldto.base.shared.DTOFieldDef;
import com.melvitro.dto.base.DTOBaseHandle;
import com.melvitro.dto.base.DtoBase;
import com.melvitro.dto.base.ForeignHolder;
import com.melvitro.dto.db.DBConnect;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.Vector;

/**
 * Query by example: the DTOs' createFilterElement builds the elements, fetch runs one SELECT for
 * each top-level element, its joined elements joined on their foreign keys.
 */
public class Filter {

    /**
     * Only top-level elements are held here; joined elements sit in their parent's joins list.
     */
    private final List<FilterElement> elements = new ArrayList<>();

    /** A new top-level element; add it with addFilterElement. */
    public FilterElement createFetchResultAndRelation(DTOBaseHandle handle) {
        return new FilterElement(handle, null);
    }

    public void addFilterElement(FilterElement element) {
        elements.add(element);
    }

    /** A new element joined to, and added to, the parent element. */
    public FilterElement createFetchResultAndRelationJoin(FilterElement parent, DTOBaseHandle handle) {
        FilterElement element = new FilterElement(handle, parent);
        parent.joins.add(element);
        return element;
    }

    /**
     * The DTOs of the top-level elements that match, each once; the DTOs of joined elements are
     * attached to the DTO of their parent element.
     */
    public Vector fetch(DBConnect dbconn) throws Exception {
        Vector result = new Vector();
        // This map is shared across all top-level elements. A top-level DTO with the same name and
        // key matched by two of them is returned once.
        Map<String, DtoBase> fetched = new HashMap<>();
        for (FilterElement top : elements) {
            List<FilterElement> order = new ArrayList<>();
            top.collect(order);
            // Holds one list of column fields per element, in select order. readRow walks the
            // result columns with these same lists to split each row.
            List<List<DTOFieldDef>> columns = new ArrayList<>();
            StringJoiner select = new StringJoiner(", ");
            StringBuilder from = new StringBuilder();
            String where = "";
            List<Object> params = new ArrayList<>();
            for (int e = 0; e < order.size(); e++) {
                FilterElement element = order.get(e);
                String alias = "t" + e;
                List<DTOFieldDef> defs = new ArrayList<>();
                for (Object field : element.handle.getFields()) {
                    DTOFieldDef def = (DTOFieldDef) field;
                    if (!def.getColumn().isEmpty()) {
                        defs.add(def);
                        select.add(alias + "." + def.getColumn());
                    }
                }
                columns.add(defs);
                // The first element in order gives the FROM table. Each later one is joined to the
                // alias of its parent, found by the parent's position in order.
                if (e == 0) {
                    from.append(element.handle.getTableName()).append(' ').append(alias);
                } else {
                    from.append(" JOIN ").append(element.handle.getTableName()).append(' ').append(alias)
                            .append(" ON ").append(joinOn(element, alias, "t" + order.indexOf(element.parent)));
                }
                // A group's values are ANDed inside parentheses. Groups are folded left to right
                // into the clause so far with their own OR or AND, so the first group's isOR has
                // no effect. For example, group A (a1, a2) then OR group B (b1) gives ((a1 AND
                // a2)) OR (b1). Groups of joined elements continue the same chain.
                for (FilterGroup group : element.groups) {
                    StringJoiner conditions = new StringJoiner(" AND ", "(", ")");
                    for (FilterValue value : group.values) {
                        conditions.add(alias + "." + column(element.handle, value.fieldIndex) + " "
                                + value.operator + " ?");
                        // The value is converted with toSql, so Dates and Booleans are compared in
                        // the form the handles store them.
                        params.add(DTOBaseHandle.toSql(value.value));
                    }
                    where = where.isEmpty() ? conditions.toString()
                            : "(" + where + ") " + (group.isOR ? "OR " : "AND ") + conditions;
                }
            }
            String sql = "SELECT " + select + " FROM " + from + (where.isEmpty() ? "" : " WHERE " + where);
            try (PreparedStatement statement = dbconn.getConnection().prepareStatement(sql)) {
                for (int i = 0; i < params.size(); i++) {
                    // Only the WHERE clause contains ? marks, so params binds in the order the
                    // conditions were added.
                    statement.setObject(i + 1, params.get(i));
                }
                try (ResultSet rs = statement.executeQuery()) {
                    while (rs.next()) {
                        readRow(rs, order, columns, fetched, result);
                    }
                }
            }
        }
        return result;
    }

    private static void readRow(ResultSet rs, List<FilterElement> order, List<List<DTOFieldDef>> columns,
            Map<String, DtoBase> fetched, Vector result) throws Exception {
        // column advances across elements in select order, so element e's values start right after
        // those of element e-1.
        int column = 1;
        String[] keys = new String[order.size()];
        DtoBase[] dtos = new DtoBase[order.size()];
        for (int e = 0; e < order.size(); e++) {
            FilterElement element = order.get(e);
            List<DTOFieldDef> defs = columns.get(e);
            Object[] values = new Object[defs.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = fromSql(defs.get(i), rs.getObject(column++));
            }
            // The key chains the parent element's key with this DTO's name and primary key values,
            // for example Order:7/Item:3. A parent repeated by the join is therefore reused, while
            // the same child row under two parents gives two DTOs. A null key value is written as
            // null.
            StringBuilder key = new StringBuilder();
            if (element.parent != null) {
                key.append(keys[order.indexOf(element.parent)]).append('/');
            }
            key.append(element.handle.getDtoName());
            for (int pk : element.handle.getPkIndexes()) {
                key.append(':').append(values[defs.indexOf(element.handle.getColumnField(pk))]);
            }
            keys[e] = key.toString();
            dtos[e] = fetched.get(keys[e]);
            // A DTO already fetched under this key is neither rebuilt nor attached again.
            if (dtos[e] == null) {
                DtoBase dto = element.handle.getNewDto();
                for (int i = 0; i < values.length; i++) {
                    dto.setDtoValueFast(defs.get(i).getIndex(), values[i]);
                }
                // Loaded values are marked unmodified, so a later update writes only the fields
                // changed after the fetch.
                dto.setAllModifiedFields(false);
                fetched.put(keys[e], dto);
                dtos[e] = dto;
                if (element.parent == null) {
                    result.add(dto);
                } else {
                    // The parent's DTO for this row must already be resolved. That holds only when
                    // the parent comes before this element in order.
                    dtos[order.indexOf(element.parent)].addOrSetDto(dto);
                }
            }
        }
    }

    /** The join condition: the foreign key of either handle that refers to the other. */
    private static String joinOn(FilterElement element, String alias, String parentAlias) throws Exception {
        DTOBaseHandle child = element.handle;
        DTOBaseHandle parent = element.parent.handle;
        // The child's own foreign key is tried first. For example, an Item holder naming Order
        // with myIndex 2 and parentIndex 0 gives t1.ORDER_ID = t0.ID, using the handles' column
        // names. Otherwise a parent foreign key naming the child is used with the sides swapped.
        for (Object o : child.getVecForeign()) {
            ForeignHolder fh = (ForeignHolder) o;
            if (fh.getDtoName().equals(parent.getDtoName())) {
                return alias + "." + column(child, fh.getMyIndex()) + " = " + parentAlias + "."
                        + column(parent, fh.getParentIndex());
            }
        }
        for (Object o : parent.getVecForeign()) {
            ForeignHolder fh = (ForeignHolder) o;
            if (fh.getDtoName().equals(child.getDtoName())) {
                return parentAlias + "." + column(parent, fh.getMyIndex()) + " = " + alias + "."
                        + column(child, fh.getParentIndex());
            }
        }
        throw new Exception("No foreign key between " + parent.getDtoName() + " and " + child.getDtoName());
    }

    private static String column(DTOBaseHandle handle, int fieldIndex) throws Exception {
        // A field index without a column, such as a reference or list field, cannot appear in SQL
        // and so throws here.
        DTOFieldDef def = handle.getColumnField(fieldIndex);
        if (def == null) {
            throw new Exception(handle.getDtoName() + " has no column for field " + fieldIndex);
        }
        return def.getColumn();
    }

    /** A column value in the Java type of its field. */
    private static Object fromSql(DTOFieldDef def, Object value) {
        if (value == null) {
            return null;
        }
        // Numbers are narrowed to the field's Java type: code 0 becomes Double and code 2 Integer.
        // For code 3, any text other than true in any case becomes false.
        switch (def.getTypeCode()) {
            case 0:
                return ((Number) value).doubleValue();
            case 2:
                return ((Number) value).intValue();
            case 3:
                return Boolean.valueOf(value.toString());
            case 6:
                // The driver's date value, a subclass of Date, is copied into a plain
                // java.util.Date with the same milliseconds.
                return new Date(((Date) value).getTime());
            // Strings and other type codes pass through unchanged, except char values. For
            // example, "AB" read from a char(5) column as "AB   " becomes "AB".
            default:
                // a char column comes back padded to its length
                return "char".equals(def.getSqlType()) ? value.toString().stripTrailing() : value;
        }
    }
}
