/*
 * Inserts the row whose artifact_flex_fields_key is '0' and whose flex_fields holds an empty
 * <fields></fields> element, unless that row already exists. execute checks LOOKUP_SQL and returns
 * on a match; otherwise it runs the insert for the database type. postExecute asserts that the row
 * is present.
 */
package com.jalvinex.sf.migratorator.ctf80_ctf81;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;

/**
 * Insert a default row in table artifact_flex_fields
 */
public class InsertDefaultRowInTableArtifactFlexFields extends MigrationScript {

    private static final String ORACLE_INSERT_SQL;

    private static final String POSTGRES_INSERT_SQL;

    private static final String LOOKUP_SQL;

    static {
        // Oracle needs the select-from-dual form to insert literal values. Both dialects write the
        // same key and the same XML text.
        ORACLE_INSERT_SQL = "insert into artifact_flex_fields (artifact_flex_fields_key, flex_fields) select '0', '<fields></fields>' from dual";
        POSTGRES_INSERT_SQL = "insert into artifact_flex_fields (artifact_flex_fields_key, flex_fields) "
                + "values ('0','<fields></fields>')";
        LOOKUP_SQL = " select * from artifact_flex_fields where artifact_flex_fields_key = '0'";
    }
    @Override
    public boolean preExecute() throws MigrationException {
        return true;
    }

    @Override
    public void postExecute() throws MigrationException {
        assertRowExists(LOOKUP_SQL);
    }

    @Override
    public void execute() throws MigrationException {
        Connection connection = getDbConnection();
        DatabaseUtil dbUtil = getDatabaseUtil();

        if (rowExists(LOOKUP_SQL)) {
            return;
        }

        // A type other than "oracle" or "postgresql" runs neither insert.
        if (getDatabaseUtil().getDatabaseType().equals("oracle")) {
            dbUtil.execute(connection, ORACLE_INSERT_SQL);
        } else if (getDatabaseUtil().getDatabaseType().equals("postgresql")) {
            dbUtil.execute(connection, POSTGRES_INSERT_SQL);
        }

    }

}
