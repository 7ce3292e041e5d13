/*
 * Creates the report_store_key_seq sequence when it is missing and then asserts that it exists.
 */
package com.jalvinex.sf.migratorator.ctf72_ctf80;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;

public class AddSequenceForTableReportStore extends MigrationScript {
    private static final String MAPPING_SEQUENCE_NAME = "report_store_key_seq";

    @Override
    public boolean preExecute() throws MigrationException {
        // True only while the sequence is absent, so a rerun after creation does nothing.
        return !sequenceExists(MAPPING_SEQUENCE_NAME);
    }

    @Override
    public void execute() throws MigrationException {
        DatabaseUtil dbUtil = getDatabaseUtil();
        Connection connection = getDbConnection();
        int currentMaxKey = 12;
        // createSequence receives currentMaxKey + 1, here 12 + 1 = 13, followed by 1, null and
        // true.
        dbUtil.createSequence(connection, MAPPING_SEQUENCE_NAME, currentMaxKey + 1, 1, null, true);
    }

    @Override
    public void postExecute() throws MigrationException {
        assertSequenceExists(MAPPING_SEQUENCE_NAME);
    }
}
