package com.jalvinex.sf.migratorator.ctf71_ctf72;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;

/**
 * Deletes Root Document Folders Permissions which is present by default.
 */
public class DeleteRootDocumentFoldersPermissionsGivenByDefault
    extends MigrationScript {

    /** Table name from which the permissions are to be deleted */
    private static final String TABLE_NAME = "role_operation";

    /** The column name on which the where condition is to be applied  */
    private static final String COLUMN_NAME1 = "object_type_id";

    /** The column name on which the where condition is to be applied  */
    private static final String COLUMN_NAME2 = "resource_name";

    /** The column name on which the where condition is to be applied  */
    private static final String COLUMN_NAME3 = "resource_value";


    @Override
    public void execute()
        throws MigrationException {
        // Delete the root folder permissions
        Connection connection = getDbConnection();
        DatabaseUtil dbUtil = getDatabaseUtil();

        // The LIKE matches every object_type_id that starts with DocMan. A second run deletes no
        // rows, because the matching rows are already gone.
        dbUtil.execute(connection, "delete from role_operation where object_type_id like 'DocMan%' " +
                "and resource_name = 'folderExact' and resource_value = 'docman.root' ");
    }

    @Override
    public void postExecute()
        throws MigrationException {
    }
}
