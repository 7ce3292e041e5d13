package com.jalvinex.sf.externalintegration;

import com.jalvinex.sf.common.execution.UserAlreadyExistsFault;

import java.io.File;

/**
 * The interface for the Version Control System daemon for CVS.
 *
 */

public interface CvsScmServerDaemon extends SynchronizedScmServerDaemon {

    /**
     * Method for creating a whole external integration system.  Each container will need one of these.
     *
     * @param data containerName the container name for this plugin's systems
     * @throws IntegrationFault system fault, should use message for recovery
     */
    public void initializeExternalSystem(String data) throws IntegrationFault;

    /**
     * Remove the references for a specific container (for the SCM system).
     *
     * @param data containerName the container name for this plugin's systems
     * @throws IntegrationFault system fault, should use message for recovery
     */
    public void deleteExternalSystem(String data) throws IntegrationFault;

    /**
     * Create a user on the external system.
     *
     * @param username username to create
     * @param password password for the new user
     * @throws UserAlreadyExistsFault if the user already exists on the external system
     * @throws IntegrationFault       system fault, should use message for recovery
     */
    public void createUser(String username, String password) throws UserAlreadyExistsFault, IntegrationFault;

    /**
     * Set the password for this User. A user is uniquely identified by username
     * and password is its password string. If NULL passed for password, the
     * plugin should only update the username.
     *
     * @param username username of the user
     * @param newUsername new username to use
     * @param password password to use for the userName
     * @throws IntegrationFault system fault, should use message for recovery
     */
    public void setPassword(String username, String newUsername, String password) throws IntegrationFault;

    /**
     * Method should create a directory named after the username, and
     * a .ssh/authorized_keys file in that directory.
     *
     * @param username username to create
     * @param password may be null
     * @throws IntegrationFault system fault, should use message for recovery
     */
    public void createAuthorizedKeysFile(String username, String password) throws IntegrationFault;

    /**
     * Set the status of a list of users. This is to allow read-only (status 0), and read-write (status 1).
     * statii parameter is a list, in order, of status (Integers in the array).  The Integer to represents:
     * <li>0 - read-only
     * <li>1 - read-write
     *
     * @param usernames usernames to set statii
     * @param statii    list of Integer.toString values to set for username's status
     * @throws IntegrationFault system fault, should use message for recovery
     */
    public void setUsersStatus(String[] usernames, String[] statii) throws IntegrationFault;

    /**
     * Verify this installation of SourceForce
     *
     * @param data not used
     * @throws IntegrationFault system fault, should use message for recovery
     */
    public void verifyExternalSystem(String data) throws IntegrationFault;

    /**
     * Get a list of usernames in the specified group.
     *
     * @param groupName name of group (not group sub-sort)
     * @return list of usernames in the group
     * @throws IntegrationFault system fault, should use message for recovery
     */
    public String[] listGroupMembers(String groupName) throws IntegrationFault;

    /**
     * Add a list of usernames to an access group list.
     *
     * @param usernames usernames to add to the group
     * @param groupName name of group to add usernames to
     * @return list of usernames added to the group
     * @throws IntegrationFault system fault, should use message for recovery
     */
    public String[] addUsersToAccessGroup(String[] usernames, String groupName) throws IntegrationFault;

    /**
     * Remove a list of usernames from an access group list.
     *
     * @param usernames usernames to remove from the group
     * @param groupName group to remove usernames from
     * @throws IntegrationFault system fault, should use message for recovery
     */
    public void removeUsersFromAccessGroup(String[] usernames, String groupName) throws IntegrationFault;

    /**
     * Create a repository on the external system associated with the project, (project must exist in the passed in
     * subproject).  This version throws an ObjectAlreadyExistsFault if the repository already exists on disk.  The
     * typical fault handling in this case would be to inform the user that this name is already in use, and that they
     * have to choose a different name in order for the project to get saved.  Subsequent attempts, however, should
     * just use the existing repository on the disk, and not tell the user.  This should always give the user no option
     * to specify a different repository or location.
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
     * This will create the repositoryDirectory specified if necessary, otherwise it will
     * verify the directory.  If it already exists on disk, then this method should
     * just verify its access and return the complete repository path.  Otherwise, it should
     * create the directory on disk, as the complete path.
     *
     * @param repositoryDirectory directory to get or create the repository in.
     * @return complete path to the repository.
     * @throws IntegrationFault system fault, should use message for recovery
     */
    public String verifyExistingRepositoryDirectory(String repositoryDirectory) throws IntegrationFault;

    /**
     * Checkout the repository specified by repositoryName via cvs/scp.
     *
     * @param repositoryName  Name of the repository on disk
     * @param tmpDirectoryLoc String representing the directory which will be the
     *                        top level directory of the checked out repository.
     * @param compressionFile Path to a file that will be used to compress the
     *                        data.
     * @throws IntegrationFault system fault, should use message for recovery
     */
    public void checkoutRepository(String repositoryName, String tmpDirectoryLoc, File compressionFile)
            throws IntegrationFault;

    /**
     * Setup a repository on the external system.
     *
     * @param subprojectName The name of the sub-project - possibly containing project
     * @param projectName    The name of the project - must be supplied if subproject is not
     * @param moduleXml      Module to setup repository, based on
     *                       com.jalvinex.sf.scm.struts.scmSetupRepository.action
     * @throws IntegrationFault system fault, should use message for recovery
     */
    public void setupRepository(String subprojectName, String projectName, String moduleXml) throws IntegrationFault;

    /**
     * Set a list of repository read_write access for some usernames.
     *
     * @param repositoryName repository name to set the access level of
     * @param userNames      list of usernames to get the access levels of
     * @return list of access values for username (Integer.toString representation)
     * @throws IntegrationFault system fault, should use message for recovery
     */
    public String[] setAccessList(String[] userNames, String repositoryName) throws IntegrationFault;

    /**
     * Gets the access level of 1 user on a repository.
     *
     * @param repositoryName repository name to get the access level of
     * @param userName       username to get the access level of
     * @return access level for username
     * @throws IntegrationFault system fault, should use message for recovery
     */
    public Integer getAccessLevel(String repositoryName, String userName)
            throws IntegrationFault;

    /**
     * Set the repository access level for a username.
     *
     * @param repositoryName   Name of repository to set the access level of
     * @param userName         username to set the access level of
     * @param accessLevel      access value for username (Integer.toString representation)
     * @throws IntegrationFault system fault, should use message for recovery
     */
    public void setRepositoryAccessLevel(String repositoryName, String userName, String accessLevel)
            throws IntegrationFault;
}
