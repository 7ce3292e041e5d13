/*
 * Converts the six separate min/max created, edited and closed date parameters of Tracker
 * TableReports into three combined range parameters. execute reads every report_parameter row of
 * those reports and deserializes the values stored under the six old names. It groups them per
 * report id in the static PARAM_NAMES_AND_VALUES map, then hands each report's group to
 * insertAndDeleteParameters. That method inserts one serialized range map per complete min/max
 * pair under the new names and then deletes every old-named row it read. preExecute runs the
 * migration only while an old name remains, and postExecute fails if any survives.
 */
package com.jalvinex.sf.migratorator.ctf80_ctf81;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.SerializationUtils;

/**
 * Class to update the report parameter values of Tracker type tableReports
 * where it stores the date parameter value as relative dates
 */
public class ModifyReportParameterDateField extends MigrationScript {

    /**
     * The six old parameter names; LIST_OF_PARAM_NAMES and the pair lookups in
     * insertAndDeleteParameters are built from them.
     */
    public static final String PARAMETER_MIN_CREATED_DATE = "minCreatedDate";
    public static final String PARAMETER_MAX_CREATED_DATE = "maxCreatedDate";
    public static final String PARAMETER_MIN_EDITED_DATE = "minEditedDate";
    public static final String PARAMETER_MAX_EDITED_DATE = "maxEditedDate";
    public static final String PARAMETER_MIN_CLOSED_DATE = "minClosedDate";
    public static final String PARAMETER_MAX_CLOSED_DATE = "maxClosedDate";

    /**
     * New parameter names; each takes the place of one min/max pair: created becomes
     * submittedOnDate, edited becomes lastModifiedDate and closed becomes closedDate.
     */
    private static final String SUBMITTED_ON_DATE = "submittedOnDate";
    private static final String LAST_MODIFIED_DATE = "lastModifiedDate";
    private static final String CLOSED_DATE = "closedDate";

    /**
     * surrogate_id is not generated by the insert itself; insertReportParameter fills it from the
     * SEQUENCE below.
     */
    private static final String INSERT_QUERY = "INSERT INTO report_parameter (surrogate_id, report_id, parameter_name, parameter_value) VALUES (?,?,?,?)";
    private static final String DELETE_QUERY = "DELETE FROM report_parameter where report_id=? and parameter_name=?";
    private static final String SEQUENCE = "report_parameter_key_seq";

    /**
     * Filter used by both execute and hasDateParameter, so the run check and the conversion agree
     * on which rows are old date parameters.
     */
    private static final List<String> LIST_OF_PARAM_NAMES;

    static {
        LIST_OF_PARAM_NAMES = new ArrayList<String>();

        LIST_OF_PARAM_NAMES.add(PARAMETER_MIN_CREATED_DATE);
        LIST_OF_PARAM_NAMES.add(PARAMETER_MAX_CREATED_DATE);
        LIST_OF_PARAM_NAMES.add(PARAMETER_MIN_EDITED_DATE);
        LIST_OF_PARAM_NAMES.add(PARAMETER_MAX_EDITED_DATE);
        LIST_OF_PARAM_NAMES.add(PARAMETER_MIN_CLOSED_DATE);
        LIST_OF_PARAM_NAMES.add(PARAMETER_MAX_CLOSED_DATE);
    }

    /**
     * Report id mapped to that report's old parameter names and deserialized values. It is static,
     * so it is shared by every instance, and it is filled and drained within a single execute
     * call.
     */
    private static final Map<Integer, Map<String,Object>> PARAM_NAMES_AND_VALUES;

    static {
        PARAM_NAMES_AND_VALUES = new ConcurrentHashMap<Integer, Map<String,Object>>();
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public boolean preExecute() throws MigrationException {
        // Returns true only while at least one old date parameter exists, so a database that is
        // already converted skips execute.
        return hasDateParameter();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void postExecute() throws MigrationException {
        // Repeats the pre-check after execute; any old name still present means some report was
        // not converted.
        if (hasDateParameter()) {
            throw new MigrationException("Failed updating report parameter date's to relative date's");
        }
    }

    /**
     * {@inheritDoc}
     */
    @SuppressFBWarnings("WMI_WRONG_MAP_ITERATOR")
    @Override
    public void execute() throws MigrationException {

        // Clears groups left from any earlier execute call, so only rows read in this run are
        // converted and deleted.
        PARAM_NAMES_AND_VALUES.clear();
        Connection connection = getDbConnection();

        PreparedStatement reportParameterStmt = null;
        ResultSet reportParameterRs = null;
        // Columns are read by position, 1 report_id, 2 parameter_name and 3 parameter_value, so
        // their order here must match the getters below.
        String reportParameterQuery = "select rp.report_id, rp.parameter_name, rp.parameter_value from "
                + "report_parameter rp where rp.report_id in (select surrogate_id from report where type='Tracker' and category='TableReports')";
        try {

            reportParameterStmt = connection.prepareStatement(reportParameterQuery);
            reportParameterRs = reportParameterStmt.executeQuery();

            while (reportParameterRs.next()) {
                String parameterName = reportParameterRs.getString(2);

                // Non-date parameters are skipped before deserializing, so their bytes are never
                // touched or deleted.
                if (!LIST_OF_PARAM_NAMES.contains(parameterName)) {
                    continue;
                }

                Integer id = reportParameterRs.getInt(1);
                // Values are Java-serialized bytes; getDateMap later expects each to be a
                // java.util.Date or a Long.
                Object parameterValue = SerializationUtils.deserialize(reportParameterRs.getBytes(3));

                // Get-or-create: the first old parameter of a report creates its map, and later
                // ones for the same id are added to it; the put below stores newly created maps.
                Map<String, Object> nameValueMap = PARAM_NAMES_AND_VALUES.get(id);
                if (nameValueMap == null) {
                    nameValueMap = new HashMap<String, Object>();
                }
                nameValueMap.put(parameterName, parameterValue);

                PARAM_NAMES_AND_VALUES.put(id, nameValueMap);
            }

            // Conversion starts only after the whole result set has been grouped, so each report
            // is processed once with all of its old parameters.
            for (Integer id : PARAM_NAMES_AND_VALUES.keySet()) {
                Map<String, Object> oldDateMap = PARAM_NAMES_AND_VALUES.get(id);
                if (oldDateMap != null) {
                    insertAndDeleteParameters(connection, id, oldDateMap);
                }
            }

        } catch (SQLException e) {
            // Something went terribly wrong here
            throw new MigrationException("Failed updating report parameter date's to relative date's", e);
        } catch (Exception e) {
            // Finally, we didn't expect something to break, therefore catch everything to make sure.
            throw new MigrationException("Failed updating report parameter date's to relative date's", e);
        } finally {
            // Closes the result set before the statement that produced it.
            DatabaseUtil.closeResultSet(reportParameterRs);
            DatabaseUtil.closeStatement(reportParameterStmt);
        }

    }


    /**
     * For example, a report holding minCreatedDate, maxCreatedDate and only minClosedDate gets one
     * submittedOnDate row and no closedDate row, and then all three old rows are deleted. Inserts
     * run before deletes, so a failed insert leaves the old rows in place.
     */
    private void insertAndDeleteParameters(Connection connection, Integer id, Map<String, Object> oldDateMap)
            throws MigrationException {

        Serializable submittedOnDate = getDateMap(PARAMETER_MIN_CREATED_DATE,PARAMETER_MAX_CREATED_DATE,oldDateMap);
        Serializable lastModifiedDate = getDateMap(PARAMETER_MIN_EDITED_DATE,PARAMETER_MAX_EDITED_DATE,oldDateMap);
        Serializable closedDate = getDateMap(PARAMETER_MIN_CLOSED_DATE,PARAMETER_MAX_CLOSED_DATE,oldDateMap);

        PreparedStatement insertStmt = null;
        PreparedStatement deleteStmt = null;
        try {

            // Passed to insertReportParameter, which draws a new surrogate id from the sequence
            // for each row.
            DatabaseUtil dbUtil = getDatabaseUtil();
            // One prepared insert is reused for up to three rows; insertReportParameter sets all
            // four parameters on every call.
            insertStmt = connection.prepareStatement(INSERT_QUERY);

            if (submittedOnDate != null) {
               insertReportParameter(connection, insertStmt, dbUtil, id, SUBMITTED_ON_DATE, submittedOnDate);
            }

            if (lastModifiedDate != null) {
                insertReportParameter(connection, insertStmt, dbUtil, id, LAST_MODIFIED_DATE, lastModifiedDate);
            }

            if (closedDate != null) {
                insertReportParameter(connection, insertStmt, dbUtil, id, CLOSED_DATE, closedDate);
            }


            deleteStmt = connection.prepareStatement(DELETE_QUERY);
            // Deletes every old name read for this report, not only names that formed a complete
            // pair.
            for (String paramName : oldDateMap.keySet()) {
                deleteStmt.setInt(1, id);
                deleteStmt.setString(2, paramName);
                deleteStmt.executeUpdate();
            }
        } catch (SQLException e) {
            // Something went terribly wrong here
            throw new MigrationException("Failed updating report parameter date's to relative date's", e);
        } catch (Exception e) {
            // Finally, we didn't expect something to break, therefore catch everything to make sure.
            throw new MigrationException("Failed updating report parameter date's to relative date's", e);
        } finally {
            // Closes both statements whether the loop finished or failed.
            DatabaseUtil.closeStatement(deleteStmt);
            DatabaseUtil.closeStatement(insertStmt);
        }
    }


    /**
     * Each call takes a fresh sequence value as the primary key and stores the range map in the
     * same Java-serialized byte form as the values read in execute.
     */
    private void insertReportParameter(Connection connection, PreparedStatement insertStmt, DatabaseUtil dbUtil,
            Integer id, String name, Serializable value) throws SQLException, MigrationException {
        int sequenceValue = dbUtil.getNextSequence(connection,SEQUENCE);
        insertStmt.setInt(1, sequenceValue);
        insertStmt.setInt(2, id);
        insertStmt.setString(3, name);
        insertStmt.setBytes(4, SerializationUtils.serialize(value));
        insertStmt.executeUpdate();
    }

    /**
     * Returns null unless both ends of the pair are present. Otherwise it returns a map with id
     * "custom" and both bounds as epoch milliseconds. For example, a Date at 1000 ms and a Long of
     * 5000 give {id=custom, fromDate=1000, toDate=5000}.
     */
    private Serializable getDateMap(String fromDateName,String toDateName, Map<String, Object> oldDateMap){
        Object fromDateObj = oldDateMap.get(fromDateName);
        Object toDateObj = oldDateMap.get(toDateName);

        if(fromDateObj == null || toDateObj == null){
            return null;
        }

        Map<String,Object> dateMap =  new HashMap<String, Object>();
        dateMap.put("id", "custom");

        // Date values are converted through getTime(). Any other non-null value is cast to Long,
        // so a value of another type throws ClassCastException, which execute wraps as a
        // MigrationException.
        if(fromDateObj instanceof java.util.Date){
           java.util.Date fromDate = (java.util.Date)fromDateObj;
           dateMap.put("fromDate", fromDate.getTime());
        }else{
            Long fromDate = (Long)fromDateObj;
            dateMap.put("fromDate", fromDate);
        }

        if(toDateObj instanceof java.util.Date){
          java.util.Date toDate = (java.util.Date)toDateObj;
          dateMap.put("toDate", toDate.getTime());
        }else{
            Long toDate = (Long)toDateObj;
            dateMap.put("toDate", toDate);
        }

        // HashMap implements Serializable, so this cast succeeds.
        return (Serializable)dateMap;
    }

    /**
     * Scans the parameter names of Tracker TableReports and stops at the first old name; an empty
     * result returns false.
     */
    private boolean hasDateParameter() throws MigrationException {
        boolean hasOldReportParameter = false;

        Connection connection = getDbConnection();
        PreparedStatement reportParameterStmt = null;
        ResultSet reportParameterRs = null;
        // Uses the same report subquery as execute, so the pre- and post-checks look at exactly
        // the rows execute converts.
        String reportParameterQuery = "select parameter_name from report_parameter where report_id in (select surrogate_id from report where type='Tracker' and category='TableReports')";
        try {

            reportParameterStmt = connection.prepareStatement(reportParameterQuery);
            reportParameterRs = reportParameterStmt.executeQuery();

            while (reportParameterRs.next()) {
                String parameterName = reportParameterRs.getString(1);

                if (LIST_OF_PARAM_NAMES.contains(parameterName)){
                    hasOldReportParameter = true;
                    break; // Just need one.
                }

            }

        } catch (SQLException e) {
            // Something went terribly wrong here
            throw new MigrationException("Failed updating report parameter date's to relative date's", e);
        } finally {
            DatabaseUtil.closeResultSet(reportParameterRs);
            DatabaseUtil.closeStatement(reportParameterStmt);
        }
        return hasOldReportParameter;
    }
}
