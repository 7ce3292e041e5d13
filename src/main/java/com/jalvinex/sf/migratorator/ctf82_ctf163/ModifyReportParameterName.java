/*
 * Widens report_parameter.parameter_name to a 255-character string with one ALTER TABLE statement
 * chosen by database type. execute uses the PostgreSQL form when DatabaseUtil reports "postgresql"
 * and the Oracle form otherwise, then runs it.
 */
package com.jalvinex.sf.migratorator.ctf82_ctf163;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;
import java.sql.PreparedStatement;

/**
 * This Migrator script changes the parameter_name column of the
 * report_parameter table to a string column of size 255.
 *
 */
public class ModifyReportParameterName extends MigrationScript {

    private static final String POSTGRE_QUERY_STRING = 
        "ALTER TABLE report_parameter ALTER COLUMN parameter_name " +
        "TYPE character varying (255)";

    private static final String ORACLE_QUERY_STRING = 
        "ALTER TABLE report_parameter " +
        "MODIFY parameter_name varchar2(255)";

    /**
     * Left empty, so success is judged only by execute not throwing.
     */
    public void postExecute() throws MigrationException {
    }

    public void execute() throws MigrationException {
        DatabaseUtil dbUtil = getDatabaseUtil();
        Connection connection = getDbConnection();        
        PreparedStatement updateStmt = null;        
        try {            
            // Get the correct query
            String query = "";
            if ("postgresql".equals(
                dbUtil.getDatabaseType())) {
                query = POSTGRE_QUERY_STRING;
            }
            else {
                // Any type other than exactly "postgresql", including null, gets the Oracle MODIFY
                // syntax.
                query = ORACLE_QUERY_STRING;
            }
            updateStmt = connection.prepareStatement(query);            
            updateStmt.executeUpdate();           
        }
        catch (Exception ex) {
            // Catches any Exception, not only SQLException, so the caller sees a single
            // MigrationException with the cause attached.
            throw new MigrationException("Failed to alter parameter name column in report parameter table", ex);
        }
        finally {
            // Runs on both success and failure, so the statement is released either way.
            DatabaseUtil.closeStatement(updateStmt);
        }   
    }
}
