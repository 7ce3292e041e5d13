/*
 * Removes rows from the folder table whose id starts with "reps" but has no row with the same id
 * in scm_repository. A single raw SQL delete run through DatabaseUtil does the work.
 */
package com.jalvinex.sf.migratorator.ctf167_ctf1610;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;

public class DeleteStaleRepositoryEntryInFolderTable
    extends MigrationScript
{
    private static final String TABLE_NAME1 = "folder";

    private static final String TABLE_NAME2 = "scm_repository";

    private static final String COLUMN_NAME1 = "id";
    private static final String COLUMN_NAME2 = "id";
    private static final String COLUMN_NAME3 = "id";

    @Override
    public void execute()
        throws MigrationException
    {
        Connection connection = getDbConnection();
        DatabaseUtil dbUtil = getDatabaseUtil();

        // An id such as reps1008 is deleted only if no scm_repository row has that exact id. Ids
        // without the reps prefix are never touched.
        dbUtil.execute(connection, "delete from folder where id like 'reps%' and id not in (select id from scm_repository)");
    }

    /**
     * Nothing is verified afterwards, so a delete that matches no rows still succeeds.
     */
    @Override
    public void postExecute()
        throws MigrationException
    {
        //No-Op
    }

}
