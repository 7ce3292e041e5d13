/*
 * Creates the ia_category table, with an id column of up to 32 characters and a category column of
 * up to 255, and seeds one row whose category is 'generic'. execute builds the table and then
 * calls insertDefaultCategory, which inserts only when no generic row is present. postExecute
 * requires both the table and exactly one generic row. preExecute skips the whole script once the
 * table exists, so the seed row is written only on the run that creates the table.
 */
package com.jalvinex.sf.migratorator.ctf72_ctf80;

import com.jalvinex.sf.migratorator.ColumnDescriptor;
import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

public class AddTableIAFCategory extends MigrationScript {

    private static final String TABLE_NAME = "ia_category";

    @Override
    public boolean preExecute() throws MigrationException {
        return !tableExists(TABLE_NAME);
    }

    @Override
    public void execute() throws MigrationException {
        final DatabaseUtil dbUtil = getDatabaseUtil();
        final Connection connection = getDbConnection();

        // Create IA category table
        ColumnDescriptor[] columns = new ColumnDescriptor[2];

        columns[0] = new ColumnDescriptor("id", Types.VARCHAR, true);
        columns[0].setSize(32);
        columns[0].setNullable(false);

        columns[1] = new ColumnDescriptor("category", Types.VARCHAR, false);
        columns[1].setSize(255);
        columns[1].setNullable(false);

        dbUtil.createTable(connection, TABLE_NAME, columns, "ia_cat_pk"); //$NON-NLS-1$

        // Seeding comes after createTable because insertDefaultCategory queries and writes the new
        // table.
        insertDefaultCategory();
    }

    @Override
    public void postExecute() throws MigrationException {
        if (!tableExists(TABLE_NAME)) {
            throw new MigrationException("Table '" + TABLE_NAME + "' does not exist");
        }
        // Runs after the table check, so a missing table is reported as such and not as a failed
        // count query.
        assertCategoryGenericExist();
    }

    /**
     * Counts the generic rows and fails on zero or on more than one, so a duplicate seed is caught
     * as well as a missing one.
     */
    private void assertCategoryGenericExist() throws MigrationException {

        Connection connection = getDbConnection();
        try (Statement stmt = connection.createStatement();
                ResultSet result = stmt.executeQuery("select count(id) from ia_category where category='generic'")) { //$NON-NLS-1$

            // A COUNT query without grouping always returns exactly one row, so the result of
            // next() is not checked.
            result.next();
            if (result.getInt(1) == 0) {
                throw new MigrationException("record not found");
            } else if (result.getInt(1) > 1) {
                throw new MigrationException("Duplicated record are found");
            }

        } catch (SQLException e) {
            throw new MigrationException("Unable to verify ia_category table", e);
        }
    }

    private void insertDefaultCategory() throws MigrationException {
        Connection connection = getDbConnection();
        Statement stmt = null;
        PreparedStatement insertStmt = null;
        ResultSet result = null;

        try {
            stmt = connection.createStatement();
            result = stmt.executeQuery("select count(id) from ia_category where category='generic'"); //$NON-NLS-1$
            result.next();
            if (result.getInt(1) == 0) {
                // Builds the new id from the prefix iacat and the value returned by
                // DatabaseUtil.getIdMaxCounterValue plus one. If that call returns 4, the inserted
                // id is iacat5.
                int idCount = DatabaseUtil.getIdMaxCounterValue(connection, TABLE_NAME, "iacat", 1000, false) + 1; //$NON-NLS-1$
                String insertCategorySql = "INSERT INTO " + TABLE_NAME + " (id,category) VALUES('iacat" + idCount + "','generic')"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                insertStmt = connection.prepareStatement(insertCategorySql);
                insertStmt.execute();
            }
        } catch (SQLException e) {
            throw new MigrationException("Failed to insert record to the table " + TABLE_NAME, e);
        } finally {
            // The finally block runs whether or not an insert happened. insertStmt is still null
            // when a generic row already existed.
            DatabaseUtil.closeResultSet(result);
            DatabaseUtil.closeStatement(insertStmt);
            DatabaseUtil.closeStatement(stmt);
        }

    }
}
