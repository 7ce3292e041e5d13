/*
 * Sets each listed database sequence from the highest numeric id found in its table. execute picks
 * a PostgreSQL or Oracle path from DatabaseUtil's database type and runs it for every name in
 * SEQUENCES_LIST, in list order. Both paths derive the table name from the sequence name and read
 * the largest id digits through getMaxId. They skip the sequence when the result is null or zero.
 * PostgreSQL then calls setval, while Oracle draws from the sequence, temporarily widens its
 * increment to jump ahead and restores a step of 1. postExecute checks nothing.
 */
package com.jalvinex.sf.migratorator.ctf163_ctf167;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This script updates the IDGEN sequences with the current maximum numeric id of the corresponding tables.
 */
@SuppressFBWarnings({"SQL_NONCONSTANT_STRING_PASSED_TO_EXECUTE", "SQL_PREPARED_STATEMENT_GENERATED_FROM_NONCONSTANT_STRING"})
public class UpdateIdGenSequences extends MigrationScript{

    // Every name ends in _key_seq or _seq, and the table that is read is the name with that suffix
    // removed. Sequences are updated in this order, and an exception on one stops the rest.
    private static final ArrayList<String> SEQUENCES_LIST = new ArrayList<String>(Arrays.asList("category_key_seq",
                                                                                                "category_link_key_seq",
                                                                                                "datamart_metric_key_seq",
                                                                                                "datamart_report_key_seq",
                                                                                                "discussion_mime_part_key_seq",
                                                                                                "discussion_post_key_seq",
                                                                                                "discussion_trusted_user_seq",
                                                                                                "discussion_moderator_key_seq",
                                                                                                "discussion_topic_key_seq",
                                                                                                "document_key_seq",
                                                                                                "ia_category_key_seq",
                                                                                                "ia_project_association_key_seq",
                                                                                                "ia_config_param_key_seq",
                                                                                                "ia_config_param_option_key_seq",
                                                                                                "ia_permission_key_seq",
                                                                                                "page_component_key_seq",
                                                                                                "page_key_seq",
                                                                                                "scm_commit_key_seq",
                                                                                                "scm_repository_key_seq",
                                                                                                "scm_authorized_keys_key_seq",
                                                                                                "scm_file_key_seq",
                                                                                                "attachment_key_seq",
                                                                                                "role_key_seq",
                                                                                                "mntr_template_link_key_seq",
                                                                                                "change_trx_key_seq",
                                                                                                "sfgroup_key_seq",
                                                                                                "external_system_key_seq",
                                                                                                "external_system_parameter_seq",
                                                                                                "project_key_seq",
                                                                                                "stored_file_key_seq",
                                                                                                "project_membership_request_seq",
                                                                                                "field_key_seq",
                                                                                                "recent_access_key_seq",
                                                                                                "groupmembership_key_seq",
                                                                                                "relationship_key_seq",
                                                                                                "request_key_seq",
                                                                                                "mess_template_key_seq",
                                                                                                "folder_preference_key_seq",
                                                                                                "tracker_unit_key_seq"));
  

    
	/**
     * Post-Conditions of the migration
     */
	@Override
	public void postExecute() throws MigrationException {
		
	}
	
    /**
     * Updates every sequence in SEQUENCES_LIST for the current database type.
     */
    @Override
    public void execute() throws MigrationException {
       
        Connection connection = getDbConnection();
        DatabaseUtil dbUtil = getDatabaseUtil();

        // Only the exact strings postgresql and oracle are handled; any other type throws before a
        // single sequence is touched.
        switch (dbUtil.getDatabaseType()) {
            case "postgresql":
                for (String sequenceName : SEQUENCES_LIST) {
                    postgresSequenceUpdate(connection, sequenceName);
                }
                break;
            case "oracle":
                for (String sequenceName : SEQUENCES_LIST) {
                    oracleSequenceUpdate(connection, sequenceName);
                }
                break;
            default:
                throw new MigrationException("Unknown database type: " + dbUtil.getDatabaseType());
        }
    }

    // Builds an Oracle max-id query for the sequence's table, turns the result into a long and,
    // when it is positive, hands it to resetOracleSequenceNextVal. A MigrationException from
    // either step is rethrown with the sequence name.
    private void oracleSequenceUpdate(Connection connection, String sequence) throws MigrationException {
        String selectQuery = "";
        // For example, category_link_key_seq contains _key_seq, giving table category_link;
        // discussion_trusted_user_seq does not, so only _seq is cut, giving
        // discussion_trusted_user.
        if( -1 != sequence.lastIndexOf("_key_seq")){
            // regexp_replace removes every non-digit before to_number, so all digits of an id are
            // joined: ab12cd34 counts as 1234. max over an empty table yields NULL.
            selectQuery = "select max(to_number(regexp_replace(id, '[^0-9]', ''))) from " + sequence.substring(0, sequence.lastIndexOf("_key_seq"));
        } else {
            selectQuery = "select max(to_number(regexp_replace(id, '[^0-9]', ''))) from " + sequence.substring(0, sequence.lastIndexOf("_seq"));
        }
        
        // maxId stays 0 when the query returns no row or a NULL maximum, and that skips the reset
        // below.
        long maxId = 0;
 
        try {
            String stringMaxId = getMaxId(connection,selectQuery);

            if(stringMaxId!= null ){
                Pattern pattern = Pattern.compile("[a-zA-Z]");
                Matcher matcher = pattern.matcher(stringMaxId);
                if(matcher.find()) {
                    // ids containing letters keep only their digits
                    maxId = Long.parseLong(stringMaxId.replaceAll("[^0-9]", ""));
                } else {
                    // Text without letters is parsed whole; for example, 1500 gives maxId 1500.
                    maxId = Long.parseLong(stringMaxId);
                }
            } 
            
            // A zero or negative value leaves the sequence untouched, so an empty table never
            // triggers a reset.
            if(maxId > 0 ){
                resetOracleSequenceNextVal(connection, maxId, sequence);
               
            }
        }catch (MigrationException e) {
            throw new MigrationException("Failed to update the sequence " + sequence + "'s start value.", e);
        }
        
    }
    
    // Moves an Oracle sequence forward so that, after this call, its next draw returns maxId + 1.
    // It does this by changing only the increment, since the sequence is moved through ALTER
    // SEQUENCE and nextval draws. A sequence whose next value already reaches maxId is not
    // altered.
    private void resetOracleSequenceNextVal(Connection connection, long maxId, String sequenceName) throws MigrationException{
        PreparedStatement parameterStmt = null;
        PreparedStatement alterParameterStmt = null;
       
        try {
            // Reading nextval consumes a value, so the sequence advances by one even when no
            // change follows.
            long nextVal = getOracleSequenceNextVal(connection, sequenceName);
            // Example: nextVal 50 and maxId 200 give an increment of 150. The next draw returns
            // 200, and after the step is reset to 1 the draw after that returns 201.
            if(maxId > nextVal){
               // advance the sequence to maxId with one oversized increment, then restore the step of 1
               long incrementVal =  maxId - nextVal;
               parameterStmt = connection.prepareStatement("alter sequence " + sequenceName + " increment by " + incrementVal);
               parameterStmt.execute();
               // This draw applies the enlarged increment and its value is discarded; without it,
               // the two ALTER statements would cancel out and the sequence would not move.
               getOracleSequenceNextVal(connection, sequenceName);
               alterParameterStmt = connection.prepareStatement("alter sequence " + sequenceName + " increment by 1");
               alterParameterStmt.execute();
            }
        } catch (SQLException | MigrationException e) {
           throw new MigrationException("Failed to select next value of sequence " + sequenceName, e);
        } finally {
            DatabaseUtil.closeStatement(parameterStmt);
            DatabaseUtil.closeStatement(alterParameterStmt);
        }
    }
    
    // Returns the sequence's nextval read as an int, or 0 if the query yields no row. Any
    // exception, checked or unchecked, is rethrown as MigrationException.
    private int getOracleSequenceNextVal(Connection connection, String sequenceName) throws MigrationException {
        int nextVal = 0;
        PreparedStatement parameterStmt = null;
        ResultSet rs = null;
        try {
            parameterStmt = connection.prepareStatement("select " + sequenceName + ".nextval from dual");
            rs = parameterStmt.executeQuery();
            if (rs.next()) {
                nextVal = rs.getInt(1);
            }
        } catch (SQLException e) {
            throw new MigrationException("Failed to select next value of sequence" + sequenceName, e);
        } catch (Exception e) {
            throw new MigrationException("Failed to select next value of sequence" + sequenceName, e);
        } finally {
            DatabaseUtil.closeResultSet(rs); 
            DatabaseUtil.closeStatement(parameterStmt);
          
        }
        
        return nextVal;
           
    }
    
    // PostgreSQL path: it uses the same table-name rule as the Oracle path, but takes the maximum
    // from the first run of digits in each id and applies it with setval.
    private void postgresSequenceUpdate(Connection connection, String sequence) throws MigrationException {
        PreparedStatement reportUpdateStmt = null;
        PreparedStatement reportParameterUpdateStmt = null;
        String selectQuery = "";
        if( -1 != sequence.lastIndexOf("_key_seq")){
            // substring(id from '[0-9]+') takes only the first digit run, so ab12cd34 counts as 12
            // here, against 1234 on Oracle. ::int casts that run before max.
            selectQuery = "SELECT max(substring(id from '[0-9]+')::int) as number from " + sequence.substring(0, sequence.lastIndexOf("_key_seq"));
        } else {
            selectQuery = "SELECT max(substring(id from '[0-9]+')::int) as number from  " + sequence.substring(0, sequence.lastIndexOf("_seq"));
        }
        
        long maxId = 0;
        
        try {
            String stringMaxId = getMaxId(connection,selectQuery);
            // A NULL maximum, from an empty table or from ids without digits, leaves maxId at 0
            // and skips setval.
            if(stringMaxId!= null ){
                Pattern pattern = Pattern.compile("[a-zA-Z]");
                Matcher matcher = pattern.matcher(stringMaxId);
                if(matcher.find()) {
                    // ids containing letters keep only their digits
                    maxId = Long.parseLong(stringMaxId.replaceAll("[^0-9]", ""));
                } else {
                    maxId = Long.parseLong(stringMaxId);
                }
            }
            
            
            if(maxId > 0 ){
                // With is_called true, setval makes the next nextval return maxId + 1, so maxId
                // 1500 gives 1501. The value is set whatever the sequence held before.
                reportUpdateStmt = connection.prepareStatement("SELECT setval('" + sequence + "', " + maxId + ", true)");
                reportUpdateStmt.execute();
            }
        } catch (SQLException | MigrationException e) {
            throw new MigrationException("Failed updating the start value of sequence " + sequence, e);
        } finally {
            DatabaseUtil.closeStatement(reportUpdateStmt);
            DatabaseUtil.closeStatement(reportParameterUpdateStmt);
        }
    }

    // Runs the query and returns the first column of the first row as text. It returns null when
    // there is no row or the column is NULL. Any exception is rethrown with the query text.
    private String getMaxId(Connection connection, String query) throws MigrationException {
        String id = null;
        PreparedStatement parameterStmt = null;
        ResultSet rs = null;
        try {
            parameterStmt = connection.prepareStatement(query);
            rs = parameterStmt.executeQuery();
            if (rs.next()) {
                id = rs.getString(1);
            }
        } catch (SQLException e) {
            throw new MigrationException("Failed to select max id, query is :" + query, e);
        } catch (Exception e) {
            throw new MigrationException("Failed to select max id, query is :" + query, e);
        } finally {
            DatabaseUtil.closeResultSet(rs);
            DatabaseUtil.closeStatement(parameterStmt);
        }
        return id;
    }
}
