/*
 * Inserts a placeholder row into flex_field_dimension with id 'fild100', with name and member_name
 * both 'Does-not-exist', keyed from flex_field_dimension_key_seq. It does this only when no row
 * has that id. execute tests LOOKUP_SQL and returns on a match; otherwise it runs the insert for
 * the current dialect. postExecute asserts the row through the same lookup.
 */
package com.jalvinex.sf.migratorator.ctf80_ctf81;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;

/**
 * Insert a default 'Does-not-exist' row with id fild100 in table
 * flex_field_dimension
 */
public class InsertDefaultRowInTableFlexFieldDimension extends MigrationScript {

    private static final String ORACLE_INSERT_SQL;

    private static final String POSTGRES_INSERT_SQL;

    private static final String LOOKUP_SQL;

    static {

        // In the Oracle row, is_deleted is '0', is_current is '1' and version is '1'. It is
        // effective from 1900-01-01 00:00:00 to 2199-12-31 23:59:59 and is produced by a select
        // from dual.
        ORACLE_INSERT_SQL = "insert into flex_field_dimension (flex_field_key, id, name,member_name,is_deleted,"
                + "effective_from,effective_till,is_current,version) select flex_field_dimension_key_seq.nextval, 'fild100',"
                + "'Does-not-exist','Does-not-exist','0', to_timestamp('1900-01-01 00:00:00', 'yyyy-mm-dd hh24:mi:ss'),"
                + "to_timestamp('2199-12-31 23:59:59', 'yyyy-mm-dd hh24:mi:ss'), '1', '1' from dual";
        POSTGRES_INSERT_SQL = "insert into flex_field_dimension (flex_field_key, id, name,member_name,is_deleted,"
                + "effective_from,effective_till,is_current,version) values (nextval('flex_field_dimension_key_seq'), 'fild100',"
                + "'Does-not-exist','Does-not-exist','f', to_timestamp('1900-01-01 00:00:00', 'yyyy-mm-dd hh24:mi:ss'),"
                + "to_timestamp('2199-12-31 23:59:59', 'yyyy-mm-dd hh24:mi:ss'), 't', '1')";

        // Matches on id alone, so any row with id 'fild100' counts, whatever its other columns
        // hold.
        LOOKUP_SQL = " select * from flex_field_dimension where id = 'fild100'";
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

        // Dispatches on the exact type string; other types insert nothing.
        if (getDatabaseUtil().getDatabaseType().equals("oracle")) {
            dbUtil.execute(connection, ORACLE_INSERT_SQL);
        } else if (getDatabaseUtil().getDatabaseType().equals("postgresql")) {
            dbUtil.execute(connection, POSTGRES_INSERT_SQL);
        }
    }

}
