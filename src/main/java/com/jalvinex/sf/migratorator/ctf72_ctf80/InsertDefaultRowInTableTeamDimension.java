/*
 * Inserts the team_dimension row with id 'team100' and name 'Does-not-exist' only when no row with
 * that id exists, and postExecute asserts that the row is present afterwards. execute chooses
 * between two INSERT statements by DatabaseUtil's database type. The Oracle one selects from dual
 * with '0' and '1' flags, and the PostgreSQL one uses VALUES with 'f' and 't'. Both take team_key
 * from team_dimension_key_seq and use the same fixed validity timestamps and version 1. Any other
 * database type gets no insert.
 */
package com.jalvinex.sf.migratorator.ctf72_ctf80;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;

/**
 * This script is for creating the default 'Does-not-exist' team row in team_dimension.
 */
public class InsertDefaultRowInTableTeamDimension extends MigrationScript
{
	private static final String ORACLE_INSERT_SQL =
    	"insert into team_dimension (team_key, id, name, is_deleted, effective_from, " +
        "effective_till, is_current, version) " +
        "select team_dimension_key_seq.nextval, 'team100', 'Does-not-exist', '0', " +
        "to_timestamp('1900-01-01 00:00:00', 'yyyy-mm-dd hh24:mi:ss'), " +
        "to_timestamp('2199-12-31 23:59:59', 'yyyy-mm-dd hh24:mi:ss'), '1', '1' from dual";

    private static final String POSTGRES_INSERT_SQL =
        "insert into team_dimension (team_key, id, name, is_deleted, effective_from, " +
        "effective_till, is_current, version) " +
        "values (nextval('team_dimension_key_seq'), 'team100', 'Does-not-exist', 'f', " +
        "to_timestamp('1900-01-01 00:00:00', 'yyyy-mm-dd hh24:mi:ss'), " +
        "to_timestamp('2199-12-31 23:59:59', 'yyyy-mm-dd hh24:mi:ss'), 't', '1')";

    /**
     * Shared by the existence check in execute and the assertion in postExecute, so both look for
     * the same id.
     */
    private static final String LOOKUP_SQL = " select * from team_dimension where id = 'team100'";

    public boolean preExecute()
            throws MigrationException
    {
        return true; // nothing to do here
    }

    public void postExecute()
            throws MigrationException
    {
        assertRowExists(LOOKUP_SQL);
    }

    public void execute()
            throws MigrationException
    {
    	Connection connection = getDbConnection();
        DatabaseUtil dbUtil = getDatabaseUtil();

        // Because of this guard the script can run again without adding a duplicate 'team100' row
        // or consuming another sequence value.
        if (!rowExists(LOOKUP_SQL))
        {
            // An exact, case-sensitive comparison against the type strings "oracle" and
            // "postgresql".
            if(getDatabaseUtil().getDatabaseType().equals("oracle"))
            {
            	dbUtil.execute(connection, ORACLE_INSERT_SQL);
            }
            else if(getDatabaseUtil().getDatabaseType().equals("postgresql"))
            {
            	dbUtil.execute(connection, POSTGRES_INSERT_SQL);
            }
        }
    }
}
