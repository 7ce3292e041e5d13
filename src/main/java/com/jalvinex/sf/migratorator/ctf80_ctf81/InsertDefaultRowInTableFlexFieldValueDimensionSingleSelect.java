/*
 * Inserts the row with id 'fldv101' into flex_field_value_dimension, with value and value_class
 * both set to 'None' and the key taken from flex_field_value_dim_key_seq. It skips the insert when
 * a row with that id already exists. execute runs LOOKUP_SQL through rowExists and stops on a
 * match; otherwise it picks the insert by database type. postExecute runs the same lookup through
 * assertRowExists.
 */
package com.jalvinex.sf.migratorator.ctf80_ctf81;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;

/**
 * Insert a default row in table flex_field_value_dimension <br>
 * id - fldv101 <br>
 * value, value_class - None
 */

public class InsertDefaultRowInTableFlexFieldValueDimensionSingleSelect extends MigrationScript {

    private static final String ORACLE_INSERT_SQL;

    private static final String POSTGRES_INSERT_SQL;

    private static final String LOOKUP_SQL;

    static {

        // 'None' is a string literal in both columns, not SQL NULL. The Oracle form writes
        // is_deleted and is_current as '0'.
        ORACLE_INSERT_SQL = "insert into flex_field_value_dimension (flex_field_value_key, id,value,value_class,is_deleted, effective_from,"
                + "effective_till,is_current,version) select flex_field_value_dim_key_seq.nextval, 'fldv101','None','None','0', "
                + "to_timestamp('1900-01-01 00:00:00', 'yyyy-mm-dd hh24:mi:ss'), "
                + "to_timestamp('2199-12-31 23:59:59', 'yyyy-mm-dd hh24:mi:ss'), '0', '1' from dual";
        // Postgres writes 'f' for the same two flags and calls nextval as a function.
        POSTGRES_INSERT_SQL = "insert into flex_field_value_dimension (flex_field_value_key, id,value,value_class,is_deleted, effective_from,"
                + "effective_till,is_current,version) values (nextval('flex_field_value_dim_key_seq'), 'fldv101','None','None','f', "
                + "to_timestamp('1900-01-01 00:00:00', 'yyyy-mm-dd hh24:mi:ss'), "
                + "to_timestamp('2199-12-31 23:59:59', 'yyyy-mm-dd hh24:mi:ss'), 'f', '1')";
        LOOKUP_SQL = " select * from flex_field_value_dimension where id = 'fldv101'";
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
        // Returning here prevents a second fldv101 row on a rerun.
        if (rowExists(LOOKUP_SQL)) {
            return;
        }
        if (getDatabaseUtil().getDatabaseType().equals("oracle")) {
            dbUtil.execute(connection, ORACLE_INSERT_SQL);
        } else if (getDatabaseUtil().getDatabaseType().equals("postgresql")) {
            dbUtil.execute(connection, POSTGRES_INSERT_SQL);
        }
    }

}
