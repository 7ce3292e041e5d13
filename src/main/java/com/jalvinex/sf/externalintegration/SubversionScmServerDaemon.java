package com.jalvinex.sf.externalintegration;

import java.io.File;

/**
 * The interface for the Version Control System daemon for Subversion.
 *
 */

public interface SubversionScmServerDaemon extends ScmScmServerDaemon {

    /**
     * Method for creating a whole external integration system.  Each container will need one of these.
     *
     * @param data containerName the container name for this plugin's systems
     * @throws IntegrationFault system fault, should use message for recovery
     */
    public void initializeExternalSystem(String data) throws IntegrationFault;

    /**
     * This method will remove references for a specific container (for the SCM system),
     * i.e. managed group
     *
     * @param data containerName the container name for this plugin systems
     * @throws IntegrationFault system fault, should use message for recovery
     */
    public void deleteExternalSystem(String data) throws IntegrationFault;

    /**
     * Verify this installation of SourceForce -- data value is not used -- just pass in empty string.
     *
     * @param data not used
     * @throws IntegrationFault system fault, should use message for recovery
     */
    public void verifyExternalSystem(String data) throws IntegrationFault;

    /**
     * Create a repository on the external system associated with the project, (project must exist in the passed in
     * subproject).  This version throws an ObjectAlreadyExistsFault if the repository already exists on disk.  The
     * typical fault handling in this case would be to inform the user that this name is already in use, and that they
     * have to choose a different name in order for the project to get saved.  Subsequent attempts, however, should just
     * use the existing repository on the disk, and not tell the user.  This should always give the user no option to
     * specify a different repository or location.
     *
     * @param subprojectName    Name of subproject to use to find repositories
     * @param projectName       Name of project to use to find repositories
     * @param repositoryName    Name to give to repository.
     * @param additionalOptions Options for the repository
     * @return String representing the repository
     * @throws ObjectAlreadyExistsFault if the repository with that name already exists on disk
     * @throws IntegrationFault         system fault, should use message for recovery
     */
    public String createRepository(String subprojectName, String projectName, String repositoryName,
                                   String additionalOptions)
            throws IntegrationFault, ObjectAlreadyExistsFault;

    /**
     * Checkout the repository specified by repositoryName.
     *
     * @param repositoryName  Name of the repository on disk
     * @param tmpCheckoutDir  directory to checkout into
     * @param compressionFile reference to a file or directory that this method will create a compressed file.
     * @throws IntegrationFault system fault, should use message for recovery
     */
    public void checkoutRepository(String repositoryName, String tmpCheckoutDir, File compressionFile)
            throws IntegrationFault;

    /**
     * Setup a repository on the external system.
     *
     * @param subprojectName The name of the sub-project - possibly containing project
     * @param projectName    The name of the project - must be supplied if subproject is not
     * @param moduleXml      Module to setup repository, based on com.jalvinex.sf.scm.struts.scmSetupRepository.action
     * @throws IntegrationFault system fault, should use message for recovery
     */
    public void setupRepository(String subprojectName, String projectName, String moduleXml) throws IntegrationFault;

    /**
     * Set the access Level of a username on a repository.
     *
     * @param repositoryName name of repository to set the access level of userName to
     * @param userName       username to set the access level of
     * @param accessLevel    access value to set for the username on the repository
     * @throws IntegrationFault system fault, should use message for recovery
     */
    public void setRepositoryAccessLevel(String repositoryName, String userName, String accessLevel)
            throws IntegrationFault;
}
