package com.melvitro.dto.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * One JDBC connection. The handles prepare their statements on it and run them through
 * executeInsertUpdate.
 */
public class DBConnect implements AutoCloseable {

    private final Connection connection;

    public DBConnect(String jdbcUrl, String user, String password) throws SQLException {
        connection = DriverManager.getConnection(jdbcUrl, user, password);
    }

    public Connection getConnection() {
        return connection;
    }

    /** Runs the statement and closes it. */
    public void executeInsertUpdate(PreparedStatement statement) throws SQLException {
        try {
            statement.executeUpdate();
        } finally {
            statement.close();
        }
    }

    public void close() throws SQLException {
        connection.close();
    }
}
