package com.jalvinex.sf.externalintegration;

import com.jalvinex.sf.externalintegration.adapters.ScmDaemon;

/**
 * The interface for the SCM daemon adapter layer.
 * This methods have to be implemented in all adapters.
 *
 */

public interface ScmScmServerDaemon extends ScmDaemon {

	/**
	 * Method for creating a whole external integration system.
	 * Each container will need one of these.  SCM systems could
	 * use this for common directory creation across plugins.
	 * @param data containerName the container name for this
	 * plugin's systems
	 * @throws IntegrationFault system fault, should use message for recovery
	 */
    public void initializeExternalSystem(String data) throws IntegrationFault;

    /**
     * This method will remove references out of the registration file
     * for a specific container (for the SCM system), remove them from
     * the /etc/group file, remove them from the /etc/shadow file, etc.
     * @param data containerName the container name for this
     * plugin's systems
     * @throws IntegrationFault system fault, should use message for recovery
     */
    public void deleteExternalSystem(String data) throws IntegrationFault;

	/**
	 * Archive the repository specified by repositoryName.
	 * @param repositoryName Name of repository on disk
	 * @return Whether the archive operation was successful
	 * @throws IntegrationFault system fault, should use message for recovery
	 */
	public Boolean archiveRepository(String repositoryName) throws IntegrationFault;

	/**
	 * The plugin root path in the repository file system. Note
	 * that this path does not contain a trailing slash.
	 * @return the archive repository root path
	 */
	public String getArchiveRepositoryRootPath();
}
