/*
 * Holds the fixed metadata of one DTO type: its name, table, field definitions, primary key value
 * indexes and foreign keys. It turns a DTO's values array into JDBC statements. createInsertSql,
 * createUpdateSql and createDeleteSql each build the SQL text together with a parameter list in
 * matching order. prepare then binds that list after toSql converts each value. The caller owns
 * the returned statement, and DBConnect.executeInsertUpdate runs and closes it. The key checks
 * read the DtoKeyHolder singleton rather than pKIndexes, so they depend on keys having been
 * registered there under the name passed in.
 */
package com.melvitro.dto.base;

import com.melvitro.cldto.base.shared.DTOFieldDef;
import com.melvitro.dto.db.DBConnect;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringJoiner;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * Base of the persistence handles: the metadata of one DTO type and its table, and the SQL the
 * handles run. Every value is bound as a parameter; only fields with a column name are columns.
 */
public abstract class DTOBaseHandle implements Serializable {

    private static final long serialVersionUID = 1L;
    private static final Logger log = Logger.getLogger(DTOBaseHandle.class.getName());

    private final String dtoName;
    private final String packageName;
    private final String tableName;
    private final String description;
    private final int dtoDictIndex;
    /**
     * Each element is cast to DTOFieldDef wherever it is read. A field whose column is empty is a
     * reference or list and is left out of every statement.
     */
    private final Object[] fields;
    private boolean stammDatenDto;

    /** The foreign keys of this DTO (ForeignHolder). */
    protected Vector vecForeign = new Vector();
    protected HashMap mapEquals = new HashMap();
    /**
     * These are the value indexes of the primary key, in the order the WHERE clause lists them.
     * createUpdateSql reads element 0, so an updating handle needs at least one.
     */
    protected int[] pKIndexes;
    protected DtoBase dto;

    protected DTOBaseHandle(String dtoName, String packageName, String tableName, String description,
            int dtoDictIndex, Object[] fieldDefs, int[] pkIndexes) {
        this.dtoName = dtoName;
        this.packageName = packageName;
        this.tableName = tableName;
        this.description = description;
        this.dtoDictIndex = dtoDictIndex;
        this.fields = fieldDefs;
        this.pKIndexes = pkIndexes;
    }

    public abstract DTOBaseHandle getNewHandle();

    public abstract DtoBase getNewDto() throws Exception;

    public abstract void insert(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles)
            throws Exception;

    public abstract void insertOrUpdate(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles,
            DTOBaseHandle[] baseHandles) throws Exception;

    public abstract void _insert(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles, DTOBaseHandle[] baseHandles,
            HashMap map) throws Exception;

    public abstract void _insertOrUpdate(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles,
            DTOBaseHandle[] baseHandles, HashMap map) throws Exception;

    public abstract void updateWithPk(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles,
            DTOBaseHandle[] baseHandles) throws Exception;

    public abstract void deleteWithPk(DBConnect dbconn, DtoBase dto, FastVecInt dtoHandles,
            DTOBaseHandle[] baseHandles) throws Exception;

    public String getDtoName() {
        return dtoName;
    }

    public String getTableName() {
        return tableName;
    }

    public Object[] getFields() {
        return fields;
    }

    public int[] getPkIndexes() {
        return pKIndexes;
    }

    public Vector getVecForeign() {
        return vecForeign;
    }

    /** Marks the DTO as master data (Stammdaten). */
    public void setStammDatenDto(boolean stammDatenDto) {
        this.stammDatenDto = stammDatenDto;
    }

    protected void fine(String message) {
        log.fine(message);
    }

    /** True when every primary and foreign key registered in DtoKeyHolder for dtoName is set. */
    public boolean areKeysNotNull(Object[] values, String dtoName) {
        // Primary keys are checked first, and the foreign keys only when those pass. A name with
        // no registered keys yields empty lists and so counts as all set.
        return arePrimaryKeysNotNull(values, dtoName)
                && allSet(values, DtoKeyHolder.getInstance().getForeignKeys(dtoName));
    }

    public boolean arePrimaryKeysNotNull(Object[] values, String dtoName) {
        return allSet(values, DtoKeyHolder.getInstance().getPrimaryKeys(dtoName));
    }

    private static boolean allSet(Object[] values, List<DTOFieldDef> keys) {
        // An empty key list returns true. For example, keys at value indexes 0 and 3 with values
        // {"A", x, y, null} return false at index 3.
        for (DTOFieldDef key : keys) {
            if (values[key.getIndex()] == null) {
                return false;
            }
        }
        return true;
    }

    /** The column field at that value index, or null when the index has no column. */
    public DTOFieldDef getColumnField(int index) {
        // This is a linear scan: the first field at that index with a non-empty column wins.
        // Reference and list fields sharing the index are passed over.
        for (Object field : fields) {
            DTOFieldDef def = (DTOFieldDef) field;
            if (def.getIndex() == index && !def.getColumn().isEmpty()) {
                return def;
            }
        }
        return null;
    }

    public PreparedStatement createInsertSql(DBConnect dbconn, Object[] values, Object[] fields)
            throws SQLException {
        StringJoiner columns = new StringJoiner(", ");
        StringJoiner marks = new StringJoiner(", ");
        List<Object> params = new ArrayList<>();
        // Columns, marks and parameters are added together in field order, so the n-th ? binds the
        // n-th parameter. For example, columns ID and NAME give INSERT INTO T (ID, NAME) VALUES
        // (?, ?).
        for (Object field : fields) {
            DTOFieldDef def = (DTOFieldDef) field;
            if (!def.getColumn().isEmpty()) {
                columns.add(def.getColumn());
                marks.add("?");
                params.add(values[def.getIndex()]);
            }
        }
        return prepare(dbconn, "INSERT INTO " + tableName + " (" + columns + ") VALUES (" + marks + ")", params);
    }

    /** Sets the modified columns that are not primary keys, for the row of the primary key. */
    public PreparedStatement createUpdateSql(DBConnect dbconn, Object[] values, Object[] fields, byte[] modified)
            throws SQLException {
        StringJoiner set = new StringJoiner(", ");
        List<Object> params = new ArrayList<>();
        for (Object field : fields) {
            DTOFieldDef def = (DTOFieldDef) field;
            int index = def.getIndex();
            // modified is indexed by value index, like values. Key columns are never in SET; they
            // only identify the row.
            if (!def.getColumn().isEmpty() && modified[index] != 0 && !isPrimaryKey(index)) {
                set.add(def.getColumn() + " = ?");
                params.add(values[index]);
            }
        }
        // only keys modified: a statement that changes nothing
        String firstKey = getColumnField(pKIndexes[0]).getColumn();
        set.setEmptyValue(firstKey + " = " + firstKey);
        // The SET parameters are already in params, and wherePrimaryKey appends the key parameters
        // after them. This matches the order of the ? marks in SET ... WHERE ....
        return prepare(dbconn, "UPDATE " + tableName + " SET " + set + wherePrimaryKey(values, params), params);
    }

    public PreparedStatement createDeleteSql(DBConnect dbconn, Object[] values, Object[] fields)
            throws SQLException {
        List<Object> params = new ArrayList<>();
        // Only the key values are bound; no other column takes part in the delete.
        return prepare(dbconn, "DELETE FROM " + tableName + wherePrimaryKey(values, params), params);
    }

    private boolean isPrimaryKey(int index) {
        for (int pk : pKIndexes) {
            if (pk == index) {
                return true;
            }
        }
        return false;
    }

    /**
     * Appends one parameter per key to params and returns the clause with its leading space. For
     * example, keys ID and VER give " WHERE ID = ? AND VER = ?".
     */
    private String wherePrimaryKey(Object[] values, List<Object> params) {
        StringJoiner where = new StringJoiner(" AND ", " WHERE ", "");
        for (int pk : pKIndexes) {
            where.add(getColumnField(pk).getColumn() + " = ?");
            params.add(values[pk]);
        }
        return where.toString();
    }

    private static PreparedStatement prepare(DBConnect dbconn, String sql, List<Object> params) throws SQLException {
        PreparedStatement statement = dbconn.getConnection().prepareStatement(sql);
        for (int i = 0; i < params.size(); i++) {
            // JDBC parameters are 1-based, so list element i binds to position i + 1.
            statement.setObject(i + 1, toSql(params.get(i)));
        }
        return statement;
    }

    /** A DTO value as a column value: a Date as Timestamp, a Boolean as "true"/"false". */
    public static Object toSql(Object value) {
        // java.sql.Date and Timestamp are subclasses of java.util.Date, so they too are rebuilt as
        // a Timestamp with the same milliseconds.
        if (value instanceof java.util.Date) {
            return new Timestamp(((java.util.Date) value).getTime());
        }
        // The value is stored as text to fit the varchar(5) Boolean columns, and Filter reads it
        // back with Boolean.valueOf.
        if (value instanceof Boolean) {
            return value.toString();
        }
        return value;
    }
}
