/*
 * Creates an index named sfuser_username_lower on the lowercased username of sfuser. preExecute
 * returns false once an index of that name exists, and postExecute asserts that the index is
 * present.
 */
package com.jalvinex.sf.migratorator.ctf163_ctf167;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

/**
 * This migration script creates a case-insensitive function based index on usernames on the sfuser table. 
 */
public class AddFunctionBasedIndexOnUsernameToSfuser extends MigrationScript {

    public static final String TABLE_NAME = "sfuser";

    /**
     * This expression is passed as the single entry of the column list, so the index covers the
     * lowercased value rather than the raw username.
     */
    public static final String USERNAME_LOWER = "LOWER(username)";

    private static final String INDEX_NAME = "sfuser_username_lower";

    @Override
    public boolean preExecute() throws MigrationException {
        return (!indexExists(TABLE_NAME, INDEX_NAME));
    }

    @Override
    public void execute() throws MigrationException {
        getDatabaseUtil().createIndex(getDbConnection(), false, TABLE_NAME, INDEX_NAME, new String[] {USERNAME_LOWER});
    }

    @Override
    public void postExecute() throws MigrationException {
        assertIndexExists(TABLE_NAME, INDEX_NAME);
    }

}
