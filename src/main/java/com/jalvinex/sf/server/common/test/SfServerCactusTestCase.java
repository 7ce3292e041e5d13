package com.jalvinex.sf.server.common.test;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;

import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.common.util.LicenseType;
import com.jalvinex.sf.common.util.StoredMessageUtil;
import com.jalvinex.sf.common.user.UserStatus;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.server.apps.sfmain.messaging.DevEmailTransport;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.core.ItemDO;
import com.jalvinex.sf.server.services.core.ItemRow;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.core.RemoveOnlyProjectAdminException;
import com.jalvinex.sf.server.services.field.FieldConstants;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.field.FieldValueDO;
import com.jalvinex.sf.server.services.group.GroupDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.GroupKey;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.RoleKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

import javax.mail.internet.MimeMessage;

import junit.framework.TestCase;

/**
 * Base of the tests that run inside the server against its services. The services are looked up
 * through ServiceUtil; calls made by the helpers below carry the session of the current test user
 * (HttpTestUtil). setUp and tearDown call no service, so tests of plain classes use this base too.
 */
public abstract class SfServerCactusTestCase extends TestCase {

    private static final Random smRandom = new Random();

    /** Session of the current test user, between setUpSession (or setCurrentUser) and tearDownSession. */
    protected UserSessionKey mUserSessionKey;

    public SfServerCactusTestCase() {
    }

    public SfServerCactusTestCase(String name) {
        super(name);
    }

    /**
     * @return length random lower-case letters and digits
     */
    public static String generateRandomString(int length) {
        return HttpTestUtil.generateRandomString(length);
    }

    /**
     * @return a valid name of an object that no other call gives, starting with the prefix
     */
    public static String getRandomSfName(String prefix) {
        return HttpTestUtil.generateName(prefix);
    }

    /**
     * @return a random number from 0 to bound - 1
     */
    protected static int nextRandomInt(int bound) {
        return smRandom.nextInt(bound);
    }

    protected UserService getUserService() {
        return ServiceUtil.getUserService();
    }

    protected AuthenticationService getAuthenticationService() {
        return ServiceUtil.getAuthenticationService();
    }

    /**
     * @return the exception, or a SfSystemException for a checked one
     */
    private static RuntimeException unchecked(Exception e) {
        return e instanceof RuntimeException ? (RuntimeException) e : new SfSystemException(e);
    }

    private static UserSessionKey[] session() {
        return new UserSessionKey[] {HttpTestUtil.getSessionKey()};
    }

    /**
     * Opens a session for the current test user and makes it the session of this thread's calls.
     */
    protected void setUpSession() {
        setUpSession(false);
    }

    /**
     * Opens a session as setUpSession() does; with keepMail, the mail the server sends from now on
     * is kept for getMessageList, starting from an empty list.
     */
    protected void setUpSession(boolean keepMail) {
        mUserSessionKey = HttpTestUtil.getSessionKey();
        getAuthenticationService().setSessionContext(mUserSessionKey);
        if (keepMail) {
            DevEmailTransport.setDebugMode(true);
            clearMessageList();
        }
    }

    /**
     * Ends the session of setUpSession, if any, and leaves this thread without a session.
     */
    protected void tearDownSession() {
        if (mUserSessionKey != null) {
            getAuthenticationService().clearSessionContext(mUserSessionKey);
            getAuthenticationService().deleteUserSession(mUserSessionKey);
            HttpTestUtil.setCurrentUser(HttpTestUtil.DEFAULT_USER);
            mUserSessionKey = null;
        }
    }

    /**
     * Makes the user the one the following calls act as, with a session of its own.
     */
    protected void setCurrentUser(String username) {
        try {
            HttpTestUtil.setCurrentUser(username);
            mUserSessionKey = HttpTestUtil.getSessionKey();
            getAuthenticationService().setCurrentUser(getUserService().getUserData(username, mUserSessionKey));
        } catch (Exception e) {
            throw unchecked(e);
        }
    }


    protected String getCurrentUserName() {
        return getAuthenticationService().getCurrentUserData().getUsername();
    }

    /**
     * Makes the user the one that changes made in the current transaction are recorded for.
     */
    protected void setTransaction(String username) {
        try {
            ServiceUtil.getCoreService().setTransactionContext(username);
        } catch (Exception e) {
            throw unchecked(e);
        }
    }

    /**
     * @return a password for the user that meets every password rule
     */
    protected char[] getResetPassword(String username) {
        return (username + HttpTestUtil.getResetPassword()).toCharArray();
    }

    protected UserDO createTestUser(String prefix) {
        return createTestUser(prefix, prefix + " test user");
    }

    protected UserDO createTestUser(String prefix, String fullName) {
        return createTestUser(prefix, fullName, false);
    }

    protected UserDO createTestUser(String prefix, String fullName, boolean superUser) {
        return createTestUser(prefix, fullName, null, superUser);
    }

    protected UserDO createTestUser(String prefix, String fullName, String email, boolean superUser) {
        return createTestUser(prefix, fullName, email, superUser, false);
    }

    /**
     * Creates an active user with a unique name from the prefix (the mail address derives from it
     * where none is given) and the password HttpTestUtil.getInitialPassword().
     */
    protected UserDO createTestUser(String prefix, String fullName, String email, boolean superUser,
            boolean restricted) {
        return createUser(prefix, fullName, email, superUser, restricted, LicenseType.ALM);
    }

    protected UserDO createTestSuperUser(String prefix) {
        return createTestUser(prefix, prefix + " test super user", true);
    }

    protected UserDO createTestScmUser(String prefix) {
        return createUser(prefix, prefix + " test SCM user", null, false, false, LicenseType.SCM);
    }

    private UserDO createUser(String prefix, String fullName, String email, boolean superUser, boolean restricted,
            LicenseType licenseType) {
        try {
            String username = getRandomSfName(prefix);
            return getUserService().createUser(username, email == null ? username + "@mail.example" : email, fullName,
                    null, Locale.ENGLISH, TimeZone.getDefault(), UserStatus.ACTIVE, Arrays.asList(licenseType),
                    superUser, restricted, HttpTestUtil.getInitialPassword().toCharArray(), session()).getUserDO();
        } catch (Exception e) {
            throw unchecked(e);
        }
    }

    /**
     * Creates a project without home page; with addCurrentUser the current user becomes a member.
     */
    protected ProjectDO createQuickTestProject(String prefix, boolean addCurrentUser) {
        String name = getRandomSfName(prefix);
        ProjectDO project = ServiceUtil.getCoreService().createProjectWithoutHomePage(name, name,
                "Project created by " + getName(), session());
        if (addCurrentUser) {
            addProjectMember(project.getId(), getCurrentUserName());
        }
        return project;
    }

    /**
     * Creates a quick project (see createQuickTestProject) below the parent project.
     */
    protected ProjectDO createQuickTestProject(ProjectPath parentPath, String prefix, boolean addCurrentUser) {
        return makeChild(parentPath, createQuickTestProject(prefix, addCurrentUser));
    }

    protected ProjectDO createTestProject(String prefix) {
        return createTestProject(prefix, null, null);
    }

    /**
     * Creates a project with a unique name from the prefix; a null title is the name, a null
     * description names the test.
     */
    protected ProjectDO createTestProject(String prefix, String title, String description) {
        try {
            String name = getRandomSfName(prefix);
            return ServiceUtil.getCoreService().createProject(name, title == null ? name : title,
                    description == null ? "Project created by " + getName() : description, session());
        } catch (Exception e) {
            throw unchecked(e);
        }
    }

    protected ProjectDO createTestProject(ProjectPath parentPath, String prefix) {
        return makeChild(parentPath, createTestProject(prefix));
    }

    private ProjectDO makeChild(ProjectPath parentPath, ProjectDO project) {
        try {
            ProjectKey parentKey = ServiceUtil.getCoreService().getProjectKey(parentPath, session());
            ServiceUtil.getCoreService().addProjectParent(project.getId().getGuid(), parentKey.getGuid(), session());
            return ServiceUtil.getCoreService().getProjectData((ProjectKey) project.getId(), session());
        } catch (Exception e) {
            throw unchecked(e);
        }
    }

    protected ProjectDO createTestProjectGroup() {
        try {
            String title = getRandomSfName("pgrp");
            return ServiceUtil.getCoreService().createProjectGroup(title, "Project group created by " + getName(),
                    session());
        } catch (Exception e) {
            throw unchecked(e);
        }
    }

    protected GroupDO createTestGroup() {
        return createTestGroup(getRandomSfName("grp"));
    }

    protected GroupDO createTestGroup(String fullName) {
        try {
            return ServiceUtil.getGroupService().createGroup(fullName, "Group created by " + getName(), session());
        } catch (Exception e) {
            throw unchecked(e);
        }
    }

    protected void addProjectMember(ObjectKey projectKey, String username) {
        try {
            ServiceUtil.getCoreService().addProjectMember((ProjectKey) projectKey, username, session());
        } catch (Exception e) {
            throw unchecked(e);
        }
    }

    protected void removeProjectMember(ProjectKey projectKey, String username)
            throws RemoveOnlyProjectAdminException {
        try {
            ServiceUtil.getCoreService().removeProjectMember(projectKey, username, session());
        } catch (RemoveOnlyProjectAdminException e) {
            throw e;
        } catch (Exception e) {
            throw unchecked(e);
        }
    }

    protected void addGroupMember(GroupKey groupKey, String username) {
        try {
            ServiceUtil.getGroupService().addGroupMember(groupKey, username, session());
        } catch (Exception e) {
            throw unchecked(e);
        }
    }

    protected void removeGroupMember(GroupKey groupKey, String username) {
        try {
            ServiceUtil.getGroupService().removeGroupMember(groupKey, username, session());
        } catch (Exception e) {
            throw unchecked(e);
        }
    }

    /**
     * Adds each of the users (user names) to the group.
     */
    protected void addGroupMembers(GroupKey groupKey, List users) {
        for (Iterator i = users.iterator(); i.hasNext();) {
            addGroupMember(groupKey, (String) i.next());
        }
    }

    protected void removeGroupMembers(GroupKey groupKey, List users) {
        for (Iterator i = users.iterator(); i.hasNext();) {
            removeGroupMember(groupKey, (String) i.next());
        }
    }

    /**
     * Gives the user the role in the project.
     */
    protected void addUser(String username, ObjectKey roleKey, ProjectPath projectPath)
            throws ObjectAlreadyExistsException {
        try {
            ServiceUtil.getRBACService().addUser(username, roleKey, projectPath, session());
        } catch (ObjectAlreadyExistsException e) {
            throw e;
        } catch (Exception e) {
            throw unchecked(e);
        }
    }

    /**
     * Gives the group the role in the project.
     */
    protected void addGroup(GroupKey groupKey, RoleKey roleKey, ProjectPath projectPath)
            throws ObjectAlreadyExistsException {
        ServiceUtil.getRBACService().addGroup(groupKey, roleKey, projectPath, session());
    }


    /**
     * Lets the user do the operation on the resource in the project, through a new role of the
     * project that holds just that.
     */
    protected void grantAccess(String username, ProjectPath projectPath, Operation operation, Resource resource) {
        try {
            RoleDO role = ServiceUtil.getRBACService().createRole(getRandomSfName("role"), projectPath,
                    "Role created by " + getName(), session());
            ServiceUtil.getRBACService().addOperation(role.getId(), operation, resource, session());
            addUser(username, role.getId(), projectPath);
        } catch (Exception e) {
            throw unchecked(e);
        }
    }

    /**
     * @return the status field of the tracker or folder
     */
    protected FieldDO getStatusField(FolderKey folderKey) {
        try {
            return ServiceUtil.getFieldService().getFieldData(folderKey, FieldConstants.STATUS_FIELD_NAME, session());
        } catch (Exception e) {
            throw unchecked(e);
        }
    }

    /**
     * @return the values by their text
     */
    protected Map makeFieldValueMap(FieldValueDO[] values) {
        Map valueMap = new HashMap();
        for (int i = 0; i < values.length; i++) {
            valueMap.put(values[i].getValue(), values[i]);
        }
        return valueMap;
    }

    protected boolean isTemplateDisabled(String templateName) {
        return SfConfiguration.isTemplateDisabled(templateName);
    }

    /**
     * Waits until the server has handled its queued events (at most some minutes).
     */
    protected boolean waitForEmptyEventQueue() {
        return StoredMessageUtil.waitForEmptyEventQueue("EventQueue")
                && StoredMessageUtil.waitForEmptyEventQueue(DevEmailTransport.EVENT2_QUEUE);
    }

    protected boolean waitForEmptySearchQueue() {
        return StoredMessageUtil.waitForEmptyEventQueue("SearchQueue");
    }

    /**
     * Forgets the mail sent so far.
     */
    protected void clearMessageList() {
        DevEmailTransport.clearMessageList();
        DevEmailTransport.clearAttachmentList();
    }

    /**
     * @return the mail (MimeMessage) sent since the last clearMessageList, once queued events are handled
     */
    protected List getMessageList() {
        return DevEmailTransport.getMessageList();
    }

    protected int getMessageCountWithSubject(String subject) {
        try {
            int count = 0;
            for (Iterator i = getMessageList().iterator(); i.hasNext();) {
                if (subject.equals(((MimeMessage) i.next()).getSubject())) {
                    count++;
                }
            }
            return count;
        } catch (Exception e) {
            throw unchecked(e);
        }
    }

    /**
     * @return the text of the first mail with the subject, or null
     */
    protected String getMessageWithSubject(String subject) {
        try {
            for (Iterator i = getMessageList().iterator(); i.hasNext();) {
                MimeMessage message = (MimeMessage) i.next();
                if (subject.equals(message.getSubject())) {
                    return String.valueOf(message.getContent());
                }
            }
            return null;
        } catch (Exception e) {
            throw unchecked(e);
        }
    }

    protected long getCurrentTime() {
        return System.currentTimeMillis();
    }

    protected Date getCurrentDate() {
        return new Date();
    }

    /**
     * @return whether both arrays hold the same strings, in any order
     */
    protected static boolean compareArrays(String[] expected, String[] actual) {
        if (expected == null || actual == null) {
            return expected == actual;
        }
        String[] sortedExpected = expected.clone();
        String[] sortedActual = actual.clone();
        Arrays.sort(sortedExpected);
        Arrays.sort(sortedActual);
        return Arrays.equals(sortedExpected, sortedActual);
    }

    protected static void assertStringInArray(String message, String expected, String[] values) {
        assertTrue(message, Arrays.asList(values).contains(expected));
    }

    protected static void assertStringNotInArray(String message, String unexpected, String[] values) {
        assertFalse(message, Arrays.asList(values).contains(unexpected));
    }

    /**
     * Compares a number with a column value of a row (null fails).
     */
    protected static void assertEquals(String message, int expected, Integer actual) {
        assertEquals(message, Integer.valueOf(expected), actual);
    }

    protected static void assertEquals(String message, long expected, Long actual) {
        assertEquals(message, Long.valueOf(expected), actual);
    }

    /**
     * Checks that the row shows the item: its id, place and title.
     */
    protected static void assertItemRow(ItemRow row, ItemDO item) {
        assertEquals("Item id", item.getId(), row.getId());
        assertEquals("Folder id", item.getFolderId(), row.getFolderId());
        assertEquals("Project id", item.getProjectId(), row.getProjectId());
        assertEquals("Item path", item.getPath(), row.getPath());
        assertEquals("Title", item.getTitle(), row.getTitle());
    }

    protected static void assertNotEquals(String message, Object unexpected, Object actual) {
        assertFalse(message + ": " + actual, unexpected == null ? actual == null : unexpected.equals(actual));
    }
}
