/*
 * Implements the backroom service over plain JDBC: each public call takes its own connection from
 * BaseJDBC, runs one fixed query from JDBCQueryConstants and closes the statement and connection
 * in a finally block. The read returns the rows whose status is -1, the negative-status check
 * tests that read for a non-empty result, and the update writes status 0 for one key. SQL errors
 * are logged and rethrown as JDBCException.
 */
package com.jalvinex.sf.etl.server.apps.persistence.jdbc;

import com.galroto.ctf.base.logging.Logger;
import com.jalvinex.sf.etl.server.apps.domain.SimbelProjectData;
import com.jalvinex.sf.etl.server.apps.persistence.core.ETLBackroomService;
import com.jalvinex.sf.etl.server.apps.persistence.core.EtlDataAccessException;
import com.jalvinex.sf.etl.server.common.JDBCQueryConstants;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * ETL Backroom service Implementation class using JDBC.
 *
 */
public class JDBCBackroomServiceImpl extends BaseJDBC implements ETLBackroomService {

    private static Logger smLogger = Logger.getLogger(JDBCBackroomServiceImpl.class);


    /**
     * Instances come only from getInstance, which returns a new object on each call; no state is
     * kept beyond the static logger.
     */
    private JDBCBackroomServiceImpl() {}

    /**
     * Factory method.
     */
    public static JDBCBackroomServiceImpl getInstance() {
        return new JDBCBackroomServiceImpl();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public List<SimbelProjectData> getSimbelProjectIds() throws EtlDataAccessException {
        return findSimbelProjectDataIds();
    }
    
    /**
     * Reads all simbel_project_data entries with failed status.
     */
    private List<SimbelProjectData> findSimbelProjectDataIds() throws EtlDataAccessException {
        smLogger.info("findSimbelProjectDataIds invoked");

        PreparedStatement st = null;
        ResultSet rs = null;
        List<SimbelProjectData> spdList = null;
        String queryString = JDBCQueryConstants.SELECT_SIMBEL_QUERY;
        // The connection is taken outside the try, so if getConnection throws, the finally block
        // is never reached and there is nothing to close.
        Connection con = getConnection();
        try {
            st = con.prepareStatement(queryString);
            rs = st.executeQuery();
            spdList = new ArrayList<SimbelProjectData>();
            // Columns are read by name, one bean per row, and with no matching rows the list is
            // returned empty, not null.
            while (rs.next()) {
                SimbelProjectData spd = new SimbelProjectData();
                spd.setSimbelKey(rs.getInt("simbel_key"));
                spd.setDateCreated(rs.getDate("date_created"));
                spd.setProjectId(rs.getString("project_id"));
                spd.setSimbelMode(rs.getString("simbel_mode"));
                spd.setStatus(rs.getInt("status"));
                spdList.add(spd);
            }
        } catch (SQLException e) {
            smLogger.error("findSimbelProjectDataIds  failed", e);
            throw new JDBCException("findSimbelProjectDataIds failed", e);
        } finally {
            close(st, con);
        }
        return spdList;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void updateProjectStatusSuccess(Integer simbelKey) throws EtlDataAccessException {
        smLogger.info("updateSimbelProjectStatus invoked");

        PreparedStatement st = null;
        String query = JDBCQueryConstants.UPDATE_SIMBEL_STATUS_QUERY;
        Connection con = getConnection();
        try {
            st = con.prepareStatement(query);
            // Parameter 1 is the new status, fixed at 0; parameter 2 is the row key, unboxed from
            // the Integer argument.
            st.setInt(1, 0);
            st.setInt(2, simbelKey);
            st.executeUpdate();
        } catch (SQLException e) {
            smLogger.error("updateSimbelProjectStatus  failed", e);
            throw new JDBCException("updateSimbelProjectStatus failed", e);
        } finally {
            close(st, con);
        }
    }
    
    @Override
    public boolean checkSimbelProjectDataWithNegativeStatus() throws EtlDataAccessException {
        
        // Runs the full select and tests the row count; for example, three failed rows give size 3
        // and so true.
        return (getSimbelProjectIds().size() > 0) ? true : false;
        
    }
    
}
