/*
 * Moves each of thirteen id sequences forward so that its next value lies above the largest number
 * found in the id column of the matching table. execute dispatches on the database type.
 * PostgreSQL sequences are set directly with setval, Oracle sequences are stepped with a temporary
 * increment, and any other type fails with a MigrationException. Both paths derive the table name
 * from the sequence name and read the largest numeric part of id through getMaxId. They leave the
 * sequence untouched when that maximum is missing or zero.
 */
package com.jalvinex.sf.migratorator.ctf167_ctf1610;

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
 * The SQL strings are built by joining sequence and table names from SEQUENCES_LIST with computed
 * numbers, so these two FindBugs warnings are silenced for the whole class.
 */
@SuppressFBWarnings({
    "SQL_NONCONSTANT_STRING_PASSED_TO_EXECUTE",
    "SQL_PREPARED_STATEMENT_GENERATED_FROM_NONCONSTANT_STRING"
})
public class UpdateIdGenSequences
    extends MigrationScript
{

    // Each table name is the part of the sequence name before _key_seq; for example,
    // wiki_page_version_key_seq reads from the wiki_page_version table.
    private static final ArrayList<String> SEQUENCES_LIST = new ArrayList<String>(Arrays.asList("document_folder_key_seq",
        "document_review_key_seq", "document_version_key_seq", "artifact_history_key_seq", "replica_command_exec_key_seq",
        "replica_command_param_key_seq", "scm_replica_key_seq", "scm_replica_repository_key_seq", "document_statistic_key_seq",
        "wiki_page_key_seq", "wiki_page_reference_key_seq", "wiki_page_version_key_seq", "folder_key_seq"));

    @Override
    public void postExecute()
        throws MigrationException
    {
        // No Op
    }

    @Override
    public void execute()
        throws MigrationException
    {
        Connection connection = getDbConnection();
        DatabaseUtil dbUtil = getDatabaseUtil();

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
            // Any type other than postgresql or oracle fails here, before any sequence is read or
            // changed.
            default:
                throw new MigrationException("Unknown database type: " + dbUtil.getDatabaseType());
        }
    }

    private void oracleSequenceUpdate(Connection connection, String sequence)
        throws MigrationException
    {
        String selectQuery = "";
        // Every name in SEQUENCES_LIST ends in _key_seq, so the else branch, which strips only
        // _seq, is reached only for a name without the key part.
        if (-1 != sequence.lastIndexOf("_key_seq")) {
            // Oracle's regexp_replace removes every non-digit, so an id of abc12x3 counts as 123
            // before the maximum is taken.
            selectQuery = "select max(to_number(regexp_replace(id, '[^0-9]', ''))) from "
                + sequence.substring(0, sequence.lastIndexOf("_key_seq"));
        } else {
            selectQuery = "select max(to_number(regexp_replace(id, '[^0-9]', ''))) from "
                + sequence.substring(0, sequence.lastIndexOf("_seq"));
        }
        long maxId = 0L;
        try {
            String stringMaxId = getMaxId(connection, selectQuery);
            if (stringMaxId != null) {
                Pattern pattern = Pattern.compile("[a-zA-Z]");
                Matcher matcher = pattern.matcher(stringMaxId);
                // If the returned text contains a letter, every non-digit is stripped before
                // parsing. Otherwise the text must already be a plain integer, or Long.parseLong
                // throws NumberFormatException, which this method does not catch.
                if (matcher.find()) {
                    maxId = Long.parseLong(stringMaxId.replaceAll("[^0-9]", ""));
                } else {
                    maxId = Long.parseLong(stringMaxId);
                }
            }
            // A null result, from an empty table or all-null ids, leaves maxId at 0, so the
            // sequence is not changed.
            if (maxId > 0L) {
                resetOracleSequenceNextVal(connection, maxId, sequence);
            }
        } catch (MigrationException e) {
            throw new MigrationException("Failed to update the sequence " + sequence + "\'s start value.", e);
        }
    }

    // Advances an Oracle sequence so that its next nextval returns maxId + 1. For example, with a
    // current nextval of 5 and a maxId of 20, the increment is 15. The second nextval call returns
    // 20, the increment is reset to 1, and the following nextval returns 21.
    private void resetOracleSequenceNextVal(Connection connection, long maxId, String sequenceName)
        throws MigrationException
    {
        PreparedStatement parameterStmt = null;
        PreparedStatement alterParameterStmt = null;

        try {
            // Reading nextval uses up a value. If maxId is not above it, nothing is altered and
            // that value simply stays used.
            long nextVal = getOracleSequenceNextVal(connection, sequenceName);
            if (maxId > nextVal) {
                long incrementVal = maxId - nextVal;
                parameterStmt = connection.prepareStatement("alter sequence " + sequenceName + " increment by " + incrementVal);
                parameterStmt.execute();

                // This nextval call applies the temporary increment; its result is discarded.
                getOracleSequenceNextVal(connection, sequenceName);

                // Restoring the step of 1 must come after the call above, or later nextval calls
                // would keep jumping by incrementVal.
                alterParameterStmt = connection.prepareStatement("alter sequence " + sequenceName + " increment by 1");
                alterParameterStmt.execute();
            }
        }
        catch (SQLException | MigrationException e) {
            throw new MigrationException("Failed to select next value of sequence " + sequenceName, e);
        }
        finally {
            DatabaseUtil.closeStatement(parameterStmt);
            DatabaseUtil.closeStatement(alterParameterStmt);
        }
    }

    // Returns the sequence's next value, or 0 when the query yields no row. The value is read with
    // getInt, so it is limited to the int range.
    private int getOracleSequenceNextVal(Connection connection, String sequenceName)
        throws MigrationException
    {
        int nextVal = 0;
        PreparedStatement parameterStmt = null;
        ResultSet rs = null;
        try {
            // dual is Oracle's one-row table, so this query draws exactly one new value.
            parameterStmt = connection.prepareStatement("select " + sequenceName + ".nextval from dual");
            rs = parameterStmt.executeQuery();

            if (rs.next()) {
                nextVal = rs.getInt(1);
            }
        }
        catch (SQLException e) {
            throw new MigrationException("Failed to select next value of sequence" + sequenceName, e);
        }
        catch (Exception e) {
            throw new MigrationException("Failed to select next value of sequence" + sequenceName, e);
        }
        finally {
            DatabaseUtil.closeResultSet(rs);
            DatabaseUtil.closeStatement(parameterStmt);
        }
        return nextVal;
    }

    // setval with is_called set to true makes the next nextval return maxId + 1; for example, a
    // maximum id of 42 gives a next value of 43.
    private void postgresSequenceUpdate(Connection connection, String sequence)
        throws MigrationException
    {

        PreparedStatement reportUpdateStmt = null;
        PreparedStatement reportParameterUpdateStmt = null;
        String selectQuery = "";

        if (-1 != sequence.lastIndexOf("_key_seq")) {
            // PostgreSQL's substring with a regex takes only the first run of digits in id, so
            // doc12x34 yields 12, whereas the Oracle path joins all digits into 1234.
            selectQuery = "SELECT max(substring(id from \'[0-9]+\')::bigint) as number from "
                + sequence.substring(0, sequence.lastIndexOf("_key_seq"));
        } else {
            selectQuery = "SELECT max(substring(id from \'[0-9]+\')::bigint) as number from  "
                + sequence.substring(0, sequence.lastIndexOf("_seq"));
        }
        long maxId = 0L;
        try {
            String stringMaxId = getMaxId(connection, selectQuery);
            if (stringMaxId != null) {
                Pattern pattern = Pattern.compile("[a-zA-Z]");
                Matcher matcher = pattern.matcher(stringMaxId);
                if (matcher.find()) {
                    maxId = Long.parseLong(stringMaxId.replaceAll("[^0-9]", ""));
                } else {
                    maxId = Long.parseLong(stringMaxId);
                }
            }
            if (maxId > 0L) {
                reportUpdateStmt = connection.prepareStatement("SELECT setval(\'" + sequence + "\', " + maxId + ", true)");
                reportUpdateStmt.execute();
            }
        } catch (SQLException | MigrationException e) {
            throw new MigrationException("Failed updating the start value of sequence " + sequence, e);
        } finally {
            DatabaseUtil.closeStatement(reportUpdateStmt);
            DatabaseUtil.closeStatement(reportParameterUpdateStmt);
        }
    }

    // Runs the query and returns the first column of its first row as a string, or null when there
    // is no row or the value is SQL NULL. The result set and statement are closed in the finally
    // block, whether or not the query succeeds.
    private String getMaxId(Connection connection, String query)
        throws MigrationException
    {
        String id = null;
        PreparedStatement parameterStmt = null;
        ResultSet rs = null;
        try {
            parameterStmt = connection.prepareStatement(query);
            rs = parameterStmt.executeQuery();

            if (rs.next()) {
                id = rs.getString(1);
            }
        }
        catch (SQLException e) {
            throw new MigrationException("Failed to select max id, query is :" + query, e);
        }
        catch (Exception e) {
            throw new MigrationException("Failed to select max id, query is :" + query, e);
        }
        finally {
            DatabaseUtil.closeResultSet(rs);
            DatabaseUtil.closeStatement(parameterStmt);
        }
        return id;
    }
}
