/*
 * Inserts the team_dimension row with id 'team101' and name 'None' when no row with that id
 * exists, and postExecute asserts the row is then present. execute picks the INSERT by
 * DatabaseUtil's database type. The Oracle form selects from dual and writes flag columns as '0'
 * and '1'; the PostgreSQL form uses VALUES with 'f' and 't'. Both draw team_key from
 * team_dimension_key_seq, set fixed effective_from and effective_till timestamps and set version
 * to 1. For any other type string no insert is issued.
 */
package com.jalvinex.sf.migratorator.ctf72_ctf80;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;

/**
 * This script is for creating the default row in 'team_dimension' table where teamID is 'None'.
 */

public class InsertDefaultNoneRowInTableTeamDimension extends MigrationScript 
{
    private static final String ORACLE_INSERT_SQL =
    	"insert into team_dimension (team_key, id, name, is_deleted, effective_from, " +
    	"effective_till, is_current, version) " +
        "select team_dimension_key_seq.nextval, 'team101', 'None', '0', " +
        "to_timestamp('1900-01-01 00:00:00', 'yyyy-mm-dd hh24:mi:ss'), " +
        "to_timestamp('2199-12-31 23:59:59', 'yyyy-mm-dd hh24:mi:ss'), '1', '1' from dual";

    private static final String POSTGRES_INSERT_SQL =
        "insert into team_dimension (team_key, id, name, is_deleted, effective_from, " +
        "effective_till, is_current, version) " +
        "values (nextval('team_dimension_key_seq'), 'team101', 'None', 'f', " +
        "to_timestamp('1900-01-01 00:00:00', 'yyyy-mm-dd hh24:mi:ss'), " +
        "to_timestamp('2199-12-31 23:59:59', 'yyyy-mm-dd hh24:mi:ss'), 't', '1')";

    /**
     * The same lookup serves as execute's existence check and as postExecute's assertion.
     */
    private static final String LOOKUP_SQL = " select * from team_dimension where id = 'team101'";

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

        // Checking first makes reruns harmless: a second run finds 'team101', issues no insert and
        // does not advance the sequence.
        if (!rowExists(LOOKUP_SQL))
        {
            // The type string must match "oracle" or "postgresql" exactly, since equals is
            // case-sensitive.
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
