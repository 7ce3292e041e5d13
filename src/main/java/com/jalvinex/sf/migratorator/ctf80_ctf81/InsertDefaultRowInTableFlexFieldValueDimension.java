/*
 * Inserts a placeholder row into flex_field_value_dimension with id 'fldv100' and with value and
 * value_class both 'Does-not-exist', keyed from flex_field_value_dim_key_seq. It does this only
 * when the lookup by that id finds nothing. execute checks first and returns on a match, and
 * postExecute asserts the row afterwards. Other scripts write ids fldv101 and fldv102 into the
 * same table, so the three lookups never see each other's rows.
 */
package com.jalvinex.sf.migratorator.ctf80_ctf81;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;

/**
 * Insert a default row in table flex_field_value_dimension <br>
 * id - fldv100 <br>
 * value, value_class - Does-not-exist
 */
public class InsertDefaultRowInTableFlexFieldValueDimension extends MigrationScript {

    private static final String ORACLE_INSERT_SQL;

    private static final String POSTGRES_INSERT_SQL;

    private static final String LOOKUP_SQL;

    static {

        // Unlike the flex_field_dimension row, this row sets is_current to '0' as well as
        // is_deleted. Postgres writes both flags as 'f'.
        ORACLE_INSERT_SQL = "insert into flex_field_value_dimension (flex_field_value_key, id,value,value_class,is_deleted, "
                + "effective_from,effective_till,is_current,version) select flex_field_value_dim_key_seq.nextval, 'fldv100','Does-not-exist',"
                + "'Does-not-exist','0', to_timestamp('1900-01-01 00:00:00', 'yyyy-mm-dd hh24:mi:ss'), "
                + "to_timestamp('2199-12-31 23:59:59', 'yyyy-mm-dd hh24:mi:ss'), '0', '1' from dual";

        POSTGRES_INSERT_SQL = "insert into flex_field_value_dimension (flex_field_value_key, id,value,value_class,is_deleted, "
                + "effective_from,effective_till,is_current,version) values (nextval('flex_field_value_dim_key_seq'), 'fldv100',"
                + "'Does-not-exist','Does-not-exist','f', to_timestamp('1900-01-01 00:00:00', 'yyyy-mm-dd hh24:mi:ss'), "
                + "to_timestamp('2199-12-31 23:59:59', 'yyyy-mm-dd hh24:mi:ss'), 'f', '1')";

        // Looks up by id only, so a rerun after a successful insert matches and skips the insert.
        LOOKUP_SQL = " select * from flex_field_value_dimension where id = 'fldv100'";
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

        // Only "oracle" and "postgresql" trigger an insert.
        if (getDatabaseUtil().getDatabaseType().equals("oracle")) {
            dbUtil.execute(connection, ORACLE_INSERT_SQL);
        } else if (getDatabaseUtil().getDatabaseType().equals("postgresql")) {
            dbUtil.execute(connection, POSTGRES_INSERT_SQL);
        }
    }

}
