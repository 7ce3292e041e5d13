package com.jalvinex.sf.etl.server.apps.persistence.core;

import com.jalvinex.sf.etl.server.apps.domain.SimbelProjectData;

import java.util.List;

/**
 * Etl backroom service interface to manage the etl related data on the openreports database
 *
 */
public interface ETLBackroomService {
    
    /**
     * Fetch all of the entries with failed status from simbel_project_data table
     *
     * @return  List of SimbelProjectData objects
     *
     * @throws EtlDataAccessException if DB failed.
     */
    public List<SimbelProjectData> getSimbelProjectIds() throws EtlDataAccessException;
    
    /**
     * Update the project status to success in simbel_project_data table
     * @param SimbelKey the key of the entry to update
     * @throws EtlDataAccessException if DB failed.
     */
    public void updateProjectStatusSuccess(Integer SimbelKey) throws EtlDataAccessException;
    
    /**
     * Method to check the entries in data base with negative status.
     *
     * @return true/false
     *
     * @throws EtlDataAccessException if DB failed.
     */
    public boolean checkSimbelProjectDataWithNegativeStatus() throws EtlDataAccessException;
}
