/*
 * Inserts the row with id 'fldv102' into flex_field_value_dimension when none exists. value and
 * value_class are left out of the column list, so they get whatever the table assigns to omitted
 * columns. execute checks LOOKUP_SQL and returns early on a match; otherwise it runs the insert
 * for the current dialect. postExecute asserts that the row exists.
 */
package com.jalvinex.sf.migratorator.ctf80_ctf81;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;

/**
 * Insert a default row in table flex_field_value_dimension <br>
 * id - fldv102 <br>
 */
public class InsertDefaultRowInTableFlexFieldValueDimensionMultiSelect extends MigrationScript {

    private static final String ORACLE_INSERT_SQL;

    private static final String POSTGRES_INSERT_SQL;

    private static final String LOOKUP_SQL;

    static {

        // Keys come from the same flex_field_value_dim_key_seq as the fldv100 and fldv101 rows.
        // is_deleted and is_current are '0', and version is '1'.
        ORACLE_INSERT_SQL = "insert into flex_field_value_dimension (flex_field_value_key, id,is_deleted, effective_from,effective_till,is_current,version) "
                + "select flex_field_value_dim_key_seq.nextval, 'fldv102','0', to_timestamp('1900-01-01 00:00:00', 'yyyy-mm-dd hh24:mi:ss'), "
                + "to_timestamp('2199-12-31 23:59:59', 'yyyy-mm-dd hh24:mi:ss'), '0', '1' from dual";

        POSTGRES_INSERT_SQL = "insert into flex_field_value_dimension (flex_field_value_key, id,is_deleted, effective_from,effective_till,is_current,version) "
                + "values (nextval('flex_field_value_dim_key_seq'), 'fldv102','f', to_timestamp('1900-01-01 00:00:00', 'yyyy-mm-dd hh24:mi:ss'), "
                + "to_timestamp('2199-12-31 23:59:59', 'yyyy-mm-dd hh24:mi:ss'), 'f', '1')";
        // Matching on id only keeps the fldv100 and fldv101 rows in the same table from satisfying
        // this check.
        LOOKUP_SQL = " select * from flex_field_value_dimension where id = 'fldv102'";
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

        // An unrecognized database type means no insert.
        if (getDatabaseUtil().getDatabaseType().equals("oracle")) {
            dbUtil.execute(connection, ORACLE_INSERT_SQL);
        } else if (getDatabaseUtil().getDatabaseType().equals("postgresql")) {
            dbUtil.execute(connection, POSTGRES_INSERT_SQL);
        }
    }

}
