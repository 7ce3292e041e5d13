/*
 * Adds one default row to artifact_dependency_dimension, keyed from
 * artifact_dependenc_dim_key_seq, unless LOOKUP_SQL already finds one. execute runs LOOKUP_SQL
 * through the inherited rowExists check and returns on a match; otherwise it runs the insert for
 * the current database type. postExecute then asserts that LOOKUP_SQL finds a row.
 */
package com.jalvinex.sf.migratorator.ctf80_ctf81;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;

/**
 * Insert a default row with parent_artifact_key as null <br>
 * in table artifact_dependency_dimension
 */
public class InsertDefaultRowInTableArtifactDependencyDimension extends MigrationScript {

    private static final String ORACLE_INSERT_SQL;

    private static final String POSTGRES_INSERT_SQL;

    private static final String LOOKUP_SQL;

    static {
        // The Oracle form selects from dual to produce a single row and stores the flags as '0'
        // and '1'. The effective range runs from 1900-01-01 00:00:00 to 2199-12-31 23:59:59.
        ORACLE_INSERT_SQL = "insert into artifact_dependency_dimension (artifact_dependency_key,is_deleted,effective_from,effective_till,is_current,version) "
                + "select artifact_dependenc_dim_key_seq.nextval,'0',to_timestamp('1900-01-01 00:00:00', 'yyyy-mm-dd hh24:mi:ss'),"
                + "to_timestamp('2199-12-31 23:59:59', 'yyyy-mm-dd hh24:mi:ss'),'1','1' from dual";

        POSTGRES_INSERT_SQL = "insert into artifact_dependency_dimension (artifact_dependency_key,is_deleted,effective_from,effective_till,is_current,version) "
                + "values (nextval('artifact_dependenc_dim_key_seq'),'f',to_timestamp('1900-01-01 00:00:00', 'yyyy-mm-dd hh24:mi:ss'),"
                + "to_timestamp('2199-12-31 23:59:59', 'yyyy-mm-dd hh24:mi:ss'),'t','1')";

        // The insert leaves parent_artifact_key out of its column list. The new row therefore
        // matches here only while that column is null, and a key of 0 never counts as a match.
        LOOKUP_SQL = " select * from artifact_dependency_dimension where parent_artifact_key is null and " + "artifact_dependency_key not in (0)" ;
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

        // Only the exact strings "oracle" and "postgresql" pick an insert. Any other type writes
        // no row.
        if (getDatabaseUtil().getDatabaseType().equals("oracle")) {
            dbUtil.execute(connection, ORACLE_INSERT_SQL);
        } else if (getDatabaseUtil().getDatabaseType().equals("postgresql")) {
            dbUtil.execute(connection, POSTGRES_INSERT_SQL);
        }
    }
}
