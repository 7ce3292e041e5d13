/*
 * Adds ninety flexible-field columns to the document table and one index for each fv_ column.
 * preExecute checks the live schema and queues only the columns that are missing, along with all
 * thirty index names. execute then adds the queued columns and creates any index not yet present,
 * and postExecute asserts that every queued column and every index exists. COLS and INDEXMAP are
 * static, so the three methods share them, and preExecute must run before the other two.
 */
package com.jalvinex.sf.migratorator.ctf167_ctf1610;

import com.jalvinex.sf.migratorator.ColumnDescriptor;
import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddFlexFieldsToDocumentTable
    extends MigrationScript
{
    private static final String TABLE_NAME = "document";

    /**
     * Columns that preExecute found missing, in the order fv_, then d_, then text_; execute and
     * postExecute both walk this list.
     */
    private static final List<ColumnDescriptor> COLS = new ArrayList<ColumnDescriptor>();

    /**
     * Maps each index name to its column, e.g. document_fv_7 to fv_7. Because this is a HashMap,
     * execute does not create the indexes in numeric order.
     */
    private static final Map<String,String> INDEXMAP = new HashMap<String,String>();

    @Override
    public boolean preExecute()
        throws MigrationException
    {
        ColumnDescriptor colDesc = null;
        int i = 0;

        // Thirty VARCHAR(32) columns fv_0 to fv_29. The index entry is recorded even when the
        // column already exists, so an existing column still has its index checked and created.
        for (i = 0; i < 30; i++) {
            String columnName = "fv_" + i;
            if (!columnExists(TABLE_NAME, columnName)) {
                colDesc = new ColumnDescriptor(columnName, Types.VARCHAR, false);
                colDesc.setSize(32);
                COLS.add(colDesc);
            }

            INDEXMAP.put("document_fv_" + i, "fv_" + i);
        }

        // Thirty DATE columns d_0 to d_29. No size is set, because execute adds DATE columns
        // without one.
        for (i = 0; i < 30; i++) {
            String columnName = "d_" + i;
            if (!columnExists(TABLE_NAME, columnName)) {
                colDesc = new ColumnDescriptor(columnName, Types.DATE, false);
                COLS.add(colDesc);
            }
        }

        // Thirty VARCHAR(4000) columns text_0 to text_29; none of them gets an index.
        for (i = 0; i < 30; i++) {
            String columnName = "text_" + i;
            if (!columnExists(TABLE_NAME, columnName)) {
                colDesc = new ColumnDescriptor(columnName, Types.VARCHAR, false);
                colDesc.setSize(4000);
                COLS.add(colDesc);
            }
        }

        return true;
    }

    @Override
    public void execute()
        throws MigrationException
    {
        Connection connection = getDbConnection();
        DatabaseUtil dbUtil = getDatabaseUtil();

        for (ColumnDescriptor col : COLS) {
            // DATE columns use the addColumn overload without a size. Every other queued column is
            // a VARCHAR and passes its size of 32 or 4000.
            if (col.getType() == Types.DATE) {
                dbUtil.addColumn(connection, TABLE_NAME, col.getName(), col.getType());
            } else {
                dbUtil.addColumn(connection, TABLE_NAME, col.getName(), col.getType(), col.getSize());
            }
        }

        for (Map.Entry<String, String> entry : INDEXMAP.entrySet()) {
            // Skipping indexes that already exist lets the script run again on a partly migrated
            // schema.
            if (!indexExists(TABLE_NAME, entry.getKey())) {
                dbUtil.createIndex(
                    connection,
                    false,
                    TABLE_NAME,
                    entry.getKey(),
                    new String[] {entry.getValue()});
            }
        }

        // Attempt to deallocate prepared statements from the connection session; any
        // failure doing so is ignored and the migration continues.
        if ("postgresql".equals(dbUtil.getDatabaseType())) {
            try (Statement stmt = connection.createStatement()) {
                stmt.execute("DEALLOCATE ALL");
            } catch (SQLException e) {
                // Do nothing and continue...
            }
        }
    }

    @Override
    public void postExecute()
        throws MigrationException
    {
        // Only columns queued in this run are checked, because columns that existed beforehand
        // were never added to COLS.
        for (ColumnDescriptor col : COLS) {
            assertColumnExists(TABLE_NAME, col.getName());
        }

        for (Map.Entry<String, String> entry : INDEXMAP.entrySet()) {
            assertIndexExists(TABLE_NAME, entry.getKey());
        }
    }

}
