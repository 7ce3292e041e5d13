/*
 * Carries out Linux user and group account operations against an LDAP directory instead of local
 * system files, through static LDAPUtil calls that all share the one LDAPContext built in the
 * constructor from global options. New numeric IDs come from two counter files under the home's
 * etc directory. createUser and createGroup each take the next value from incrementIdFile before
 * adding the entry, so a counter advances even when the LDAP add then fails. LDAPException is
 * turned into CommandWrapperFault, except an already-existing entry, which becomes
 * UserAlreadyExistsFault or GroupAlreadyExistsFault. createUsersIfMissing and setUserStatuses
 * batch over createUser, activateUser, deactivateUser and setPassword.
 */
package com.jalvinex.sf.common.execution.executors;

import com.novell.ldap.LDAPException;
import com.jalvinex.sf.common.configuration.SfGlobalOptions;
import com.jalvinex.sf.common.configuration.SfGlobalOptionsManager;
import com.jalvinex.sf.common.execution.CommandWrapperFault;
import com.jalvinex.sf.common.execution.GroupAlreadyExistsFault;
import com.jalvinex.sf.common.execution.UserAlreadyExistsFault;
import com.jalvinex.sf.common.user.UserStatus;
import com.jalvinex.sf.common.util.StringUtil;
import com.jalvinex.sf.externalintegration.openldap.LDAPContext;
import com.jalvinex.sf.externalintegration.openldap.LDAPUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Linux command executor that keeps users and groups in LDAP instead of
 * the local system files.
 */
public class LDAPLinuxCommandExecutor
    extends LinuxCommandExecutor
{


    /**
     * First values for the UID and GID counter files, used only when the file does not yet exist.
     * Each defaults to 5000 when its option is absent or not an integer.
     */
    private int mUserStartId;
    private int mGroupStartId;

    /**
     * The LDAP configuration for LDAP calls made with {@link LDAPUtil}
     */
    private LDAPContext mLDAPContext;

    /**
     * The gidNumber of the user group, assigned to new users.
     */
    private int mUserGidNumber;

    /**
     * the GID file. (SF_HOME/etc/GID)
     */
    private File mGIDFile;

    /**
     * the UID file. (SF_HOME/etc/UID)
     */
    private File mUIDFile;

    /**
     * Constructor. Gets the global options available to prepare the
     * execution.
     */
    public LDAPLinuxCommandExecutor()
    {
        // Get the Global Options
        SfGlobalOptions options = SfGlobalOptionsManager.getOptions();

        // Kept as the gidNumber if the LDAP lookup below returns -1 or throws, so new users still
        // get a primary group number.
        mUserGidNumber = 500;
        // Make a new LDAP Context to use with LDAPUtil
        mLDAPContext = new LDAPContext();

        // Every LDAPUtil call in this class passes this one context, so these settings stay fixed
        // for the executor's lifetime.
        mLDAPContext.setBindDN(options.getOption("sfmain.ldap.bind.dn"));
        mLDAPContext.setBindPassword(options
            .getOption("sfmain.ldap.bind.password"));
        mLDAPContext.setBindHost(options.getOption("sfmain.ldap.host"));
        // The port falls back to 389 when the option is absent. An unparsable value such as "abc"
        // is logged and 389 is kept, because the catch leaves bindPort untouched.
        int bindPort = 389;
        String bindPortString = options.getOption("sfmain.ldap.port");
        if (bindPortString != null)
        {
            try
            {
                bindPort = Integer.parseInt(bindPortString);
            }
            catch (NumberFormatException e)
            {
                smLogger.error("Invalid port value: " + bindPortString);
            }
        }
        mLDAPContext.setBindPort(bindPort);
        mLDAPContext.setUserContainerDN(options
            .getOption("sfmain.ldap.users.container"));
        mLDAPContext.setGroupContainerDN(options
            .getOption("sfmain.ldap.groups.container"));

        String startUserIdString = options
            .getOption("sfmain.ldap.users.startid");

        // Integer.parseInt throws NumberFormatException for null as well as for non-numeric text,
        // so a missing option also lands in the 5000 fallback.
        try
        {
            mUserStartId = Integer.parseInt(startUserIdString);
        }
        catch (NumberFormatException e)
        {
            smLogger.error("Could not read starting user id, using " + 5000);
            mUserStartId = 5000;

        }

        String startGroupIdString = options
            .getOption("sfmain.ldap.groups.startid");

        try
        {
            mGroupStartId = Integer.parseInt(startGroupIdString);
        }
        catch (NumberFormatException e)
        {
            smLogger.error("Could not read starting group id, using " + 5000);
            mGroupStartId = 5000;
        }

        // Looks up the gidNumber of the inherited mUserGroup in LDAP at construction time. The
        // directory must be reachable now, or new users get the value 500.
        try
        {
            // Find the user group gidNumber
            int result = LDAPUtil.getGroupIdNumber(mLDAPContext, mUserGroup);
            if (result == -1)
            {
                smLogger.error("Could not parse gidNumber for " + mUserGroup);
            }
            else
            {
                mUserGidNumber = result;
            }
        }
        catch (LDAPException e)
        {
            smLogger.error("Could not get group information: " + mUserGroup, e);
        }

        // Both counter files sit in the etc directory under the inherited home path. They are
        // created only later, on their first increment.
        File sourceforge_etc = new File(mSourceforgeHome,
            "etc");
        // Set mGIDFile LDAP.GID_FILE
        mGIDFile = new File(sourceforge_etc, "GID");
        // Set mUIDFile LDAP.UID_FILE
        mUIDFile = new File(sourceforge_etc, "UID");
    }

    /**
     * 
     * {@inheritDoc}
     * 
     */
    @Override
    public String[] createUsersIfMissing(String[] usernames)
        throws CommandWrapperFault
    {
        // Fetches all existing usernames once, then creates each input name whose lower-case form
        // is not among them. The result holds only the names actually created, in input order.
        // Example: input {"Bob","amy"} with LDAP holding "bob" creates only amy and returns
        // {"amy"}.
        try
        {
            smLogger.debug("Searching LDAP for all existing users");
            String[] existingUsers = LDAPUtil.listAllUsers(mLDAPContext);
            List existingList = Arrays.asList(existingUsers);

            // all new users that were created
            List newUsers = new ArrayList();

            for (int i = 0; i < usernames.length; i++)
            {
                String username = usernames[i];
                // existingList is a snapshot taken before the loop, so a name repeated in the
                // input passes this check each time. A UserAlreadyExistsFault from the repeat is
                // logged and skipped.
                if (!existingList.contains(username.toLowerCase()))
                {
                    try
                    {
                        // The name is passed in its original case, with a null password. The
                        // original-case name is also what goes into the result.
                        createUser(username, null);
                        newUsers.add(username);
                    }
                    catch (UserAlreadyExistsFault userAlreadyExistsFault)
                    { // Should never happen, unless the contains check is
                        // implemented wrong.
                        smLogger
                            .debug("User should not have existed, but did: "
                                + username);
                    }
                }
            }
            return (String[]) newUsers.toArray(new String[0]);
        }
        catch (LDAPException e)
        {
            // Only the message of the LDAPException is kept. A CommandWrapperFault from createUser
            // does not pass through this catch; it propagates as it is.
            throw new CommandWrapperFault("LDAPUtil.createUsersIfMissing", e
                .getMessage());
        }
    }

    /**
     * Increment the numeric ID contained in <code>file</code>, and
     * return its original value. If <code>file</code> doesn't exist,
     * create it and use <code>defaultValue</code> as a starting point.
     * 
     * @param file the ID file to increment
     * @param defaultValue the starting point in case file must be created.
     * @return the old ID
     * @throws CommandWrapperFault If an IO error occur.
     */
    private int incrementIdFile(File file, int defaultValue)
        throws CommandWrapperFault
    {
        // Reads the counter as text in one read of at most 128 bytes, returns it, and writes back
        // the value plus one. With no file and defaultValue 5000, it returns 5000 and writes
        // "5001". The next call reads 5001, returns it and writes "5002".
        byte[] bytes = new byte[128];
        try
        {
            int gid;
            if (file.exists())
            {
                FileInputStream inStream = new FileInputStream(file);
                try
                {
                    // An empty file makes read return -1, so the String constructor throws. That
                    // error, a NumberFormatException from non-numeric content, and IO errors all
                    // end in the Throwable catch below.
                    int length = inStream.read(bytes);
                    gid = Integer.parseInt(new String(bytes, 0, length));
                }
                finally
                {
                    inStream.close();
                }
            }
            else
            {
                gid = defaultValue;
            }

            // FileOutputStream truncates, so the file ends up holding only the new decimal value.
            // It also creates the file when it did not exist.
            FileOutputStream outStream = new FileOutputStream(file);
            try
            {
                outStream.write((Integer.toString(gid + 1).getBytes()));
            }
            finally
            {
                outStream.close();
            }
            return gid;
        }
        catch (Throwable t)
        {
            // Every failure, parse errors included, becomes a CommandWrapperFault that names the
            // file's absolute path and carries only the message.
            throw new CommandWrapperFault("increment ID file: "
                + file.getAbsolutePath(), t.getMessage());
        }
    }

    /**
     * 
     * {@inheritDoc}
     * 
     */
    @Override
    public void setUserStatuses(String[] usernames, String[] statuses)
        throws CommandWrapperFault
    {
        try
        {
            // The loop reads userShells[i] and statuses[i] for usernames[i], so both arrays must
            // line up with usernames and be at least as long.
            String[] userShells = LDAPUtil.listLoginShellByUser(mLDAPContext,
                usernames);
            for (int i = 0; i < usernames.length; i++)
            {
                String username = usernames[i];
                String status = statuses[i];
                // The LDAP-side calls below use the lower-case name, while the log lines keep the
                // name as given.
                String usernameLower = username.toLowerCase();

                String userShell = userShells[i];

                // A null shell skips the user entirely, including the password clearing for
                // removed users.
                if (userShell == null)
                {
                    smLogger
                        .debug("Skipping user with null login shell: " + username);
                    continue;
                }

                // The current shell is compared with the inherited active and disabled shells, so
                // a user already in the wanted state is not changed again. Any status other than
                // ACTIVE deactivates the user.
                if (status.equals(UserStatus.ACTIVE.toString()))
                {
                    if (!mUserActiveShell.equals(userShell))
                    {
                        smLogger.debug("Activating user " + username);
                        activateUser(usernameLower);
                    }
                }
                else
                {
                    // any status besides active will be deactivated
                    if (!mUserDisabledShell.equals(userShell))
                    {
                        smLogger.debug("Deactivating user " + username);
                        deactivateUser(usernameLower);
                    }
                }
                // Example: status REMOVED with the active shell leads to deactivateUser and then
                // setPassword(name, null). Status ACTIVE never reaches this call.
                if (status.equals(UserStatus.REMOVED.toString()))
                {
                    setPassword(usernameLower, null);
                }
            }
        }
        catch (LDAPException e)
        {
            // Only LDAPException from the shell lookup is caught here. setPassword throws
            // CommandWrapperFault directly, which ends the loop for any remaining users.
            throw new CommandWrapperFault("setUserStatuses", e.getMessage(), e);
        }
    }

    /**
     * 
     * {@inheritDoc}
     * 
     */
    @Override
    public void createGroup(String gid) throws CommandWrapperFault,
        GroupAlreadyExistsFault
    {
        try
        {
            smLogger.debug("Creating group " + gid);
            // The GID is taken from the counter file before the add, so an add that fails, even
            // with ENTRY_ALREADY_EXISTS, still uses up that number. A CommandWrapperFault from
            // incrementIdFile is not caught here and propagates.
            int gidNumber = incrementIdFile(mGIDFile, mGroupStartId);
            LDAPUtil.addGroup(mLDAPContext, gid, gidNumber);
            // Rollback registration happens only after a successful add. addGroupForRollback is
            // overridden below to do nothing.
            if (mRollbackEnabled)
            {
                addGroupForRollback(gid);
            }
        }
        catch (LDAPException e)
        {
            // ENTRY_ALREADY_EXISTS is the only result code mapped to the dedicated fault, so
            // callers can tell a duplicate apart from other LDAP failures.
            if (e.getResultCode() == LDAPException.ENTRY_ALREADY_EXISTS)
            {
                throw new GroupAlreadyExistsFault(gid);
            }
            else
            {
                throw new CommandWrapperFault("LDAPUtil.addGroup",
                    "Could not add group", e);
            }
        }
    }

    /**
     * Does nothing. For rollback handlers on create group
     * 
     * @param groupname the group to be removed
     */
    @Override
    protected void addGroupForRollback(String groupname)
    {
    }

    /**
     * 
     * {@inheritDoc}
     * 
     */
    @Override
    public void deleteGroup(String gid) throws CommandWrapperFault
    {
        try
        {
            smLogger.debug("Deleting group " + gid);
            // Any LDAPException becomes a CommandWrapperFault. Unlike in createGroup, no result
            // code is singled out here.
            LDAPUtil.deleteGroup(mLDAPContext, gid);
        }
        catch (LDAPException e)
        {
            throw new CommandWrapperFault("LDAPUtil.deleteGroup",
                "Could not delete group", e);
        }
    }

    /**
     * 
     * {@inheritDoc}
     * 
     */
    @Override
    public void addUserToGroup(String gid, String uid)
        throws CommandWrapperFault
    {
        try
        {
            smLogger.debug("Adding " + uid + " from " + gid);
            // The single uid is wrapped in a one-element array, so the same LDAPUtil batch call
            // serves both the single-user and multi-user methods.
            LDAPUtil.addUsersToGroup(mLDAPContext, gid, new String[]
            { uid });
        }
        catch (LDAPException e)
        {
            throw new CommandWrapperFault("LDAPUtil.addUserToGroup",
                "Couldn't add " + uid + " to " + gid, e);
        }
    }

    @Override
    public void addUsersToGroup(String groupname, String[] usernames)
        throws CommandWrapperFault
    {
        try
        {
            smLogger.debug("Adding " + StringUtil.join(usernames, ", ")
                + " to " + groupname);
            // This fault carries only the group name in its message; the LDAPException is not
            // attached as a cause.
            LDAPUtil.addUsersToGroup(mLDAPContext, groupname, usernames);
        }
        catch (LDAPException e)
        {
            throw new CommandWrapperFault("LDAPUtil.addUsersToGroup",
                "Could not set users for group: " + groupname);
        }
    }

    @Override
    public void removeUsersFromGroup(String groupname, String[] usernames)
        throws CommandWrapperFault
    {
        try
        {
            smLogger.debug("Removing " + StringUtil.join(usernames, ", ")
                + " from " + groupname);
            // Shares LDAPUtil.removeUsersFromGroup with removeUserFromGroup. As in
            // addUsersToGroup, the fault carries no cause.
            LDAPUtil.removeUsersFromGroup(mLDAPContext, groupname, usernames);
        }
        catch (LDAPException e)
        {
            throw new CommandWrapperFault("LDAPUtil.addUsersToGroup",
                "Could not set users for group: " + groupname);
        }
    }

    /**
     * 
     * {@inheritDoc}
     * 
     */
    @Override
    public void removeUserFromGroup(String gid, String uid)
        throws CommandWrapperFault
    {
        try
        {
            smLogger.debug("Removing " + uid + " from " + gid);
            LDAPUtil.removeUsersFromGroup(mLDAPContext, gid, new String[]
            { uid });
        }
        catch (LDAPException e)
        {
            throw new CommandWrapperFault("LDAPUtil.removeUserFromGroup",
                "Couldn't remove " + uid + " from " + gid, e);
        }
    }

    @Override
    public String[] listUsersInGroup(String groupName)
        throws CommandWrapperFault
    {
        try
        {
            smLogger.debug("Listing all users in group: " + groupName);
            // The array from LDAPUtil is returned as it is.
            return LDAPUtil.listUsersInGroup(mLDAPContext, groupName);
        }
        catch (LDAPException e)
        {
            throw new CommandWrapperFault("LDAPUtil.removeUserFromGroup",
                "Could not list users", e);
        }
    }

    /**
     * 
     * {@inheritDoc}
     * 
     */
    @Override
    public void setPassword(String uid, String passwordCrypted)
        throws CommandWrapperFault
    {
        try
        {
            smLogger.debug("Changing password for " + uid);
            // The value is passed on already crypted. setUserStatuses passes null here for removed
            // users.
            LDAPUtil.setUserPasswordCrypt(mLDAPContext, uid, passwordCrypted);
        }
        catch (LDAPException e)
        {
            throw new CommandWrapperFault("LDAPUtil.setPassword",
                "Couldn't set password for " + uid, e);
        }
    }

    /**
     * 
     * {@inheritDoc}
     * 
     */
    @Override
    protected void setShell(String uid, String shell)
        throws CommandWrapperFault
    {
        try
        {
            // Writes the login shell into the user's LDAP entry. setUserStatuses compares these
            // shell values with mUserActiveShell and mUserDisabledShell.
            LDAPUtil.setUserShell(mLDAPContext, uid, shell);
        }
        catch (LDAPException e)
        {
            throw new CommandWrapperFault("LDAPUtil.setShell",
                "Couldn't set shell for " + uid, e);
        }
    }

    /**
     * 
     * {@inheritDoc}
     * 
     */
    @Override
    public String getUserHomeDirectoryFromOS(String uid)
        throws CommandWrapperFault
    {
        try
        {
            // The home directory is read from the user's LDAP entry.
            return LDAPUtil.getUserHomeDirectory(mLDAPContext, uid);
        }
        catch (LDAPException e)
        {
            throw new CommandWrapperFault("LDAPUtil.getUserHomeDirectory",
                "Couldn't get home dir for " + uid, e);
        }
    }

    /**
     * 
     * {@inheritDoc}
     * 
     */
    @Override
    public void createUser(String uid, String passwordCrypted)
        throws CommandWrapperFault, UserAlreadyExistsFault
    {
        try
        {
            // The UID is taken before the LDAP add, so an add that fails still advances the UID
            // file. Every user gets mUserGidNumber as primary group and the active shell.
            int uidNumber = incrementIdFile(mUIDFile, mUserStartId);
            String homedir = getUserHomeDirectory(uid);

            smLogger.debug("Adding user " + uid + " in LDAP");

            LDAPUtil.addUser(mLDAPContext, uid, passwordCrypted,
                mUserActiveShell, homedir, uidNumber, mUserGidNumber);

            // create the home directory on disk if it doesn't already
            // exist
            File homedirFile = new File(homedir);
            // The directory is created, and its owner set, only when it is absent. An existing
            // home keeps its ownership and is not registered for rollback.
            if (!homedirFile.exists())
            {
                homedirFile.mkdirs();

                smLogger.debug("Setting permissions for "
                    + homedirFile.toString());
                setUserOnPath(uid, homedirFile);
                if (mRollbackEnabled)
                {
                    // Only a newly created directory is recorded for rollback. The LDAP entry is
                    // not, since addUserForRollback is overridden to do nothing.
                    addPathForRollback(homedir);
                }
            }
        }

        catch (LDAPException e)
        {
            // Mapped as in createGroup. A CommandWrapperFault from incrementIdFile passes through
            // uncaught.
            if (e.getResultCode() == LDAPException.ENTRY_ALREADY_EXISTS)
            {
                throw new UserAlreadyExistsFault(uid, e);
            }
            else
            {
                throw new CommandWrapperFault("LDAPUtil.createUser",
                    "Could not create User", e);
            }
        }
    }

    /**
     * Does nothing.
     */
    @Override
    protected void addUserForRollback(String username)

    {

    }
}
