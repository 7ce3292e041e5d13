package com.jalvinex.sf.externalintegration;

import com.jalvinex.sf.common.execution.ScmLimitationFault;

/**
 * The interface for daemons that have sync issues.
 * These would be ldapped, RCS/RCT, and CVS with shell access.
 *
 */
public interface SynchronizedScmServerDaemon extends ScmScmServerDaemon {

    /**
     * Setup a repository on the external system.
     *
     * @param subprojectName The name of the sub-project - possibly containing project
     * @param projectName    The name of the project - must be supplied if subproject is not
     * @param moduleXml      Module to setup repository
     * @throws IntegrationFault system fault, should use message for recovery
     */
    public void setupRepository(String subprojectName, String projectName, String moduleXml) throws IntegrationFault;

    /**
     * Add a list of usernames to an access group list.
     *
     * @param usernames usernames to add to the group
     * @param groupName group to add usernames to
     * @return array of usernames that were successfully added
     * @throws IntegrationFault     system fault, should use message for recovery
     * @throws ScmLimitationFault if there was a failure that can be recovered from, but
     *                              there was some data problems that need to be corrected by users.
     */
    public String[] addUsersToAccessGroup(String[] usernames, String groupName)
            throws IntegrationFault, ScmLimitationFault;

    /**
     * Remove a list of usernames from an access group list.
     *
     * @param usernames usernames to remove from the group
     * @param groupName group to remove the usernames from
     * @throws IntegrationFault system fault, should use message for recovery
     */
    public void removeUsersFromAccessGroup(String[] usernames, String groupName) throws IntegrationFault;

    /**
     * Get a list of usernames in the specified group.
     *
     * @param groupName name of group in ldap or dbman or rct to get list of members
     * @return list of usernames in the group
     * @throws IntegrationFault system fault, should use message for recovery
     */
    public String[] listGroupMembers(String groupName) throws IntegrationFault;

    /**
     * Set the password for this User. A user is uniquely identified by username
     * and password is its password string. If NULL passed for password, the
     * plugin should not update the current password.
     *
     * @param username username of the user
     * @param password   password to use for the userName
     * @param oldPassword password to compare against for the old username
     * @throws IntegrationFault system fault, should use message for recovery
     */
    public void setPassword(String username, String password, String oldPassword) throws IntegrationFault;

    /**
     * Set a list of repository read_write access for some usernames.
     *
     * @param userNames list of userName to set repository access levels
     * @param repositoryName repository that the access levels apply to
     * @return list of access values for a User (Integer.toString representation)
     * @throws IntegrationFault system fault, should use message for recovery
     * @throws ScmLimitationFault if there were data problems that need to be corrected by users
     */
    public String[] setAccessList(String[] userNames, String repositoryName)
            throws IntegrationFault, ScmLimitationFault;
}
