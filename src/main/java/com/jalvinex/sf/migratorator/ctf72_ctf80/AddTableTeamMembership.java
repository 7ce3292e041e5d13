/*
 * Creates the 'team_membership' table of nine columns, each declared non-null, and indexes its
 * team_surrogate_id and user_surrogate_id columns. preExecute returns true only while the table is
 * missing. execute builds the descriptors and calls DatabaseUtil. postExecute throws
 * MigrationException if the table is still absent afterwards.
 */
package com.jalvinex.sf.migratorator.ctf72_ctf80;

import com.jalvinex.sf.migratorator.ColumnDescriptor;
import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.Types;

public class AddTableTeamMembership extends MigrationScript {

    /**
     * Used by both existence checks; execute repeats the name as a literal, so the two must match.
     */
    private static final String TABLE_NAME = "team_membership";

    @Override
    public boolean preExecute() throws MigrationException {
        // Returns false once the table exists, and true while it is absent.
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

        // Nine slots, indexes 0 to 8, and each must be filled before createTable runs; a new
        // column needs this size raised as well.
        ColumnDescriptor[] colDescriptions = new ColumnDescriptor[9];
        colDescriptions[0] =
                new ColumnDescriptor("surrogate_id", Types.INTEGER, true);
        colDescriptions[0].setNullable(false);

        colDescriptions[1] =
                new ColumnDescriptor("team_surrogate_id",
                        Types.INTEGER, false);
        colDescriptions[1].setNullable(false);

        colDescriptions[2] =
                new ColumnDescriptor("user_surrogate_id",
                        Types.INTEGER, false);
        colDescriptions[2].setNullable(false);

        colDescriptions[3] =
                new ColumnDescriptor("version", Types.INTEGER, false);
        colDescriptions[3].setNullable(false);

        colDescriptions[4] =
                new ColumnDescriptor("date_created", Types.DATE, false);
        colDescriptions[4].setNullable(false);

        colDescriptions[5] =
                new ColumnDescriptor("date_last_modified", Types.DATE, false);
        colDescriptions[5].setNullable(false);

        colDescriptions[6] =
                new ColumnDescriptor("created_by_surrogate_id",
                        Types.INTEGER, false);
        colDescriptions[6].setNullable(false);

        colDescriptions[7] =
                new ColumnDescriptor("last_modified_by_surrogate_id",
                        Types.INTEGER, false);
        colDescriptions[7].setNullable(false);

        colDescriptions[8] =
                new ColumnDescriptor("is_deleted", Types.BOOLEAN, false);
        colDescriptions[8].setNullable(false);

        // The table has to exist before either createIndex call. Both indexes pass false as their
        // second argument and cover one column each.
        dbUtil.createTable(conn, "team_membership", colDescriptions, "team_membership_pk");
        dbUtil.createIndex(conn, false, "team_membership", "team_member_team_sur_id_index",
                new String[] {"team_surrogate_id"});
        dbUtil.createIndex(conn, false, "team_membership", "team_member_user_sur_id_index",
                new String[] {"user_surrogate_id"});
    }
}
