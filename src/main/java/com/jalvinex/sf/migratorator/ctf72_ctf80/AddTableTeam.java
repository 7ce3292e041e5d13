/*
 * Creates the 'team' table with thirteen columns and two indexes, guarded by existence checks.
 * preExecute returns true only while the table is absent. execute describes each column as a
 * ColumnDescriptor and then calls DatabaseUtil to create the table and its indexes. postExecute
 * throws MigrationException if the table still cannot be found. The checks use TABLE_NAME, but
 * creation spells the name out as a literal, so both must stay equal.
 */
package com.jalvinex.sf.migratorator.ctf72_ctf80;

import com.jalvinex.sf.migratorator.ColumnDescriptor;
import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.Types;

public class AddTableTeam extends MigrationScript {

    /**
     * Used only by the pre- and post-checks; the createTable and createIndex calls below repeat
     * the name as a literal.
     */
    private static final String TABLE_NAME = "team";

    @Override
    public boolean preExecute() throws MigrationException {
        // Returns false once 'team' exists, and true while it is absent.
        return (!tableExists(TABLE_NAME));
    }
    @Override
    public void postExecute() throws MigrationException {
        //Check for the new table
        if (tableExists(TABLE_NAME) == false) {
            throw new MigrationException("Table '" + TABLE_NAME + "'" + " does not exist");
        }
    }
    @Override
    public void execute() throws MigrationException {
        DatabaseUtil dbUtil = getDatabaseUtil();
        Connection conn = getDbConnection();

        // The array length must equal the number of slots filled below, indexes 0 to 12. Adding a
        // column means growing this size and filling the new slot, or a null entry is handed to
        // createTable.
        ColumnDescriptor[] colDescriptions = new ColumnDescriptor[13];
        colDescriptions[0] =
                new ColumnDescriptor("surrogate_id", Types.INTEGER, true);
        colDescriptions[0].setNullable(false);
        colDescriptions[1] =
                new ColumnDescriptor("id", Types.VARCHAR, false);
        colDescriptions[1].setSize(32);
        colDescriptions[1].setNullable(false);

        colDescriptions[2] =
                new ColumnDescriptor("name", Types.VARCHAR, false);
        colDescriptions[2].setSize(64);
        colDescriptions[2].setNullable(false);

        colDescriptions[3] =
                new ColumnDescriptor("description", Types.CLOB, false);
        colDescriptions[3].setNullable(true);

        colDescriptions[4] =
                new ColumnDescriptor("parent_team_id", Types.VARCHAR, false);
        colDescriptions[4].setSize(32);
        colDescriptions[4].setNullable(false);

        colDescriptions[5] =
                new ColumnDescriptor("project_id", Types.VARCHAR, false);
        colDescriptions[5].setSize(32);
        colDescriptions[5].setNullable(true);

        colDescriptions[6] =
                new ColumnDescriptor("team_owner_surrogate_id", Types.INTEGER, false);
        colDescriptions[6].setNullable(true);

        colDescriptions[7] =
                new ColumnDescriptor("version", Types.INTEGER, false);
        colDescriptions[7].setNullable(false);
        colDescriptions[8] =
                new ColumnDescriptor("date_created", Types.DATE, false);
        colDescriptions[8].setNullable(false);
        colDescriptions[9] =
                new ColumnDescriptor(
                        "created_by_id", Types.VARCHAR, false);
        colDescriptions[9].setSize(64);
        colDescriptions[9].setNullable(false);
        colDescriptions[10] =
                new ColumnDescriptor("date_last_modified", Types.DATE, false);
        colDescriptions[10].setNullable(false);
        colDescriptions[11] =
                new ColumnDescriptor(
                        "last_modified_by_id", Types.VARCHAR, false);
        colDescriptions[11].setSize(64);
        colDescriptions[11].setNullable(false);

        colDescriptions[12] =
                new ColumnDescriptor("is_deleted", Types.BOOLEAN,
                        false);
        colDescriptions[12].setNullable(false);
        // The table must exist before the two createIndex calls below refer to it.
        dbUtil.createTable(conn, "team", colDescriptions, "team_pk");
        // The second argument is true here and false for the parent_team_id index below; otherwise
        // both calls take a table, an index name and a column list.
        dbUtil.createIndex(conn, true, "team", "team_id",
                new String[] { "id" });

        dbUtil.createIndex(conn, false, "team", "team_parent_team_id_index",
                new String[] {"parent_team_id"});
    }

}
