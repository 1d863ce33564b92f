package com.melvitro.dto;

import com.melvitro.dto.base.DTOBaseHandle;
import com.melvitro.dto.base.FastVecInt;
import com.melvitro.dto.creator.DtoCreatorFacPIX;
import com.melvitro.dto.db.DBConnect;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.UUID;

/** A fresh in-memory H2 database with the shipped schema, and the seven handles. */
public final class TestDb {

    private TestDb() {
    }

    public static DBConnect open() throws Exception {
        return new DBConnect("jdbc:h2:mem:" + UUID.randomUUID()
                + ";DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:pix_schema.sql'", "sa", "");
    }

    /** The seven handles in dict order, as a caller gets them. */
    public static DTOBaseHandle[] handles() {
        return (DTOBaseHandle[]) new DtoCreatorFacPIX().getDtoHandlesAsVec().toArray(new DTOBaseHandle[0]);
    }

    public static FastVecInt allDictIndexes() {
        return new FastVecInt(0, 1, 2, 3, 4, 5, 6);
    }

    /** The first column of the first row, as text, or null. */
    public static String value(DBConnect db, String sql, Object... params) throws Exception {
        try (PreparedStatement st = db.getConnection().prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                st.setObject(i + 1, params[i]);
            }
            try (ResultSet rs = st.executeQuery()) {
                return rs.next() && rs.getObject(1) != null ? rs.getObject(1).toString().stripTrailing() : null;
            }
        }
    }

    public static int count(DBConnect db, String table) throws Exception {
        return Integer.parseInt(value(db, "SELECT COUNT(*) FROM " + table));
    }

    public static void execute(DBConnect db, String sql) throws Exception {
        db.getConnection().createStatement().execute(sql);
    }
}
