package com.jalvinex.sf.server.services.integration;

import com.jalvinex.sf.server.services.scm.ScmLimitationException;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.NamedValue;
import com.jalvinex.sf.server.types.NamedValues;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.RepositoryKey;

/**
 * IntegrationAdapter is the interface that all SFEE Integration Adapters should implement
 */
public interface IntegrationAdapter {

    /**
     * Status values are exposed as these exact strings, so changing one changes the status text
     * itself, not only the constant name.
     */
    public static final String INTEGRATION_STATUS_VALID = "valid";
    public static final String INTEGRATION_STATUS_INVALID = "invalid";

    /**
     * Initializes the adapter
     */
    public void initializeAdapter(ExternalSystemKey systemId, String adapterCategory
            , String adapterName, NamedValues adapterParams)
            throws ExternalSystemInvalidException;

    /**
     * Called the first time an External System is created
     */
    public void initializeExternalSystem(NamedValue[] adapterParams)
            throws ExternalSystemInvalidException;

    /**
     * Gets the system Id
     */
    public ExternalSystemKey getSystemId();

    /**
     * Gets the adapter category
     */
    public String getAdapterCategory();

    /**
     * Gets the adapter name
     */
    public String getAdapterName();

    /**
     * Checks validity of installation/initialization information
     */
    public void verifyExternalSystem() throws ExternalSystemInvalidException;

    /**
     * IntegrationAdapter instance has been deleted, clean-up any external resources here
     */
    public void deleteExternalSystem();

    /**
     * Handles remove member from project event
     */
    public void handleRemoveMemberEvent(ProjectKey projectId, RepositoryKey repositoryId
            , FolderPath folderPath, String oldUserName, UserDO user)
            throws ScmLimitationException;

}
