/*
 * Forwards each developer-tool service call to the matching area, using the caller's session. A
 * few things are kept only here: membership requests in a list, project activity counts and the
 * site mode in fields, and one server session that is opened on first use.
 * listPendingProjectMembershipRemoveRequests rejects any filter. findIds first tries the project
 * and user search, and falls back to the object search when that throws
 * UnsearchableObjectTypeException. In both searches, only the first of the given projects limits
 * the results.
 */
package com.jalvinex.sf.server.standin;

import com.galroto.ctf.common.exceptions.UserLoginException;
import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.common.InvalidSiteModeException;
import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.ObjectAlreadyExistsException;
import com.jalvinex.sf.common.UserLimitExceededException;
import com.jalvinex.sf.common.access.NoSuchOperationClusterException;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.common.util.LicenseType;
import com.jalvinex.sf.common.util.SharedSecretUtil;
import com.jalvinex.sf.server.apps.search.SearchResults;
import com.jalvinex.sf.server.apps.sfmain.messaging.DevEmailTransport;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.access.rbac.RoleList;
import com.jalvinex.sf.server.services.access.rbac.RoleNotFoundException;
import com.jalvinex.sf.server.services.authentication.InvalidPasswordException;
import com.jalvinex.sf.server.services.authentication.InvalidSessionKeyException;
import com.jalvinex.sf.server.services.authentication.ServerLoginException;
import com.jalvinex.sf.server.services.core.DataList;
import com.jalvinex.sf.server.services.core.FolderDO;
import com.jalvinex.sf.server.services.core.FolderList;
import com.jalvinex.sf.server.services.core.FolderRow;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.core.ProjectList;
import com.jalvinex.sf.server.services.core.ProjectMemberList;
import com.jalvinex.sf.server.services.core.ProjectMembershipRequestList;
import com.jalvinex.sf.server.services.core.ProjectMembershipRequestRow;
import com.jalvinex.sf.server.services.core.ProjectRow;
import com.jalvinex.sf.server.services.messaging.CouldNotSendMessageException;
import com.jalvinex.sf.server.services.messaging.InvalidMessageDestinationException;
import com.jalvinex.sf.server.services.messaging.InvalidMessageSourceException;
import com.jalvinex.sf.server.services.messaging.MessageDestination;
import com.jalvinex.sf.server.services.messaging.MessageSource;
import com.jalvinex.sf.server.services.messaging.TextMessage;
import com.jalvinex.sf.server.services.requestapproval.RequestDO;
import com.jalvinex.sf.server.services.search.SearchException;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;
import com.jalvinex.sf.server.services.search.UnsearchableObjectTypeException;
import com.jalvinex.sf.server.services.user.InvalidUsernameException;
import com.jalvinex.sf.server.services.user.NameAlreadyExistsException;
import com.jalvinex.sf.server.services.user.UserAccountRequestInfo;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.services.user.UserRow;
import com.jalvinex.sf.server.services.user.UserStatus;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectMembershipRequestKey;
import com.jalvinex.sf.server.types.ProjectMembershipRequestType;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.RoleKey;
import com.jalvinex.sf.server.types.ServerSessionKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * The members of the EJB services (ServiceUtil's, the session key last) that the web application's
 * developer tools call: they answer through the areas of the SOAP facade, with the first session
 * key (or the session of the thread's transaction context) as the caller's. Mail goes out at once
 * through the development transport, which keeps it while its debug mode is on.
 */
public class ServicesArea {
    private final Store mStore;

    private final Sessions mSessions;

    private final SfMainArea mSfMain;

    private final RbacArea mRbac;

    private final SearchArea mSearch;

    private ServerSessionKey mServerSession;

    ServicesArea(Store store, Sessions sessions, SfMainArea sfMain, RbacArea rbac, SearchArea search) {
        mStore = store;
        mSessions = sessions;
        mSfMain = sfMain;
        mRbac = rbac;
        mSearch = search;
    }

    /**
     * The caller's session key: the first given, or else the session of the thread's transaction
     * context (as the session interceptor of a service bean's call sets it).
     */
    private UserSessionKey caller(UserSessionKey[] sessionKey) {
        return sessionKey.length == 0 ? mStore.mContextSession.get() : sessionKey[0];
    }

    /**
     * The server session of these services (one, opened on first use with the shared secret).
     */
    private synchronized ServerSessionKey serverSession() {
        if (mServerSession == null) {
            try {
                mServerSession = mSessions.createServerSession(SharedSecretUtil.getSharedSecretAsCharArray());
            } catch (ServerLoginException e) {
                throw new IllegalStateException(e);
            }
        }
        return mServerSession;
    }

    // ---------------------------------------------------------------- AuthenticationService

    public UserSessionKey createUserSession(String clientSessionId, char[] username, char[] password,
            Object clientTypes, boolean passwordVerified, boolean ignorePasswordExpiry, boolean enforceLicense,
            UserSessionKey... sessionKey) throws UserLoginException {
        try {
            return mSessions.createUserSession(serverSession(), clientSessionId, username, password, null,
                    passwordVerified, ignorePasswordExpiry, enforceLicense);
        } catch (InvalidSessionKeyException e) {
            throw new IllegalStateException(e);
        }
    }

    public void deleteUserSession(UserSessionKey... sessionKey) {
        try {
            mSessions.deleteUserSession(serverSession(), caller(sessionKey));
        } catch (InvalidSessionKeyException e) {
            throw new IllegalStateException(e);
        }
    }

    public UserDO getCurrentUserData(UserSessionKey... sessionKey) {
        return mSfMain.getCurrentUserData(caller(sessionKey));
    }

    public void setPassword(String username, char[] password, UserSessionKey... sessionKey)
            throws InvalidUsernameException, InvalidPasswordException {
        mSfMain.setPassword(caller(sessionKey), username, password);
    }

    // ---------------------------------------------------------------- UserService

    public UserAccountRequestInfo createUser(String username, String email, String fullName, String organization,
            Locale locale, TimeZone timeZone, com.jalvinex.sf.common.user.UserStatus status,
            List<LicenseType> licenseTypes, boolean superUser, boolean restrictedUser, char[] password,
            UserSessionKey... sessionKey) throws InvalidUsernameException, InvalidPasswordException,
            NameAlreadyExistsException, UserLimitExceededException {
        UserAccountRequestInfo info = mSfMain.createUser(caller(sessionKey), username, email, fullName, organization,
                locale, timeZone, UserStatus.getInstance(status.getValue()), null, superUser, restrictedUser, password);
        if (licenseTypes != null) {
            info.getUserDO().setLicenseType(licenseTypes);
        }
        return info;
    }

    /**
     * The users whose user name, full name or e-mail address holds the text (in any case), of the
     * status and members of the project, each where given.
     */
    public UserList findUsers(String match, String status, ProjectPath projectPath, UserSessionKey... sessionKey) {
        String text = match == null ? "" : match.toLowerCase(Locale.ENGLISH);
        UserList users = mSfMain.listUsers(caller(sessionKey), null);
        synchronized (mStore) {
            ProjectDO project = projectPath == null ? null : mSfMain.project(projectPath);
            Set<String> members = project == null ? Collections.<String>emptySet()
                    : mStore.members(project.getId().getGuid());
            users.removeIf(r -> {
                UserRow row = (UserRow) r;
                String names = (row.getUsername() + "\n" + row.getFullName() + "\n" + row.getEmail())
                        .toLowerCase(Locale.ENGLISH);
                return !names.contains(text) || (status != null && !status.isEmpty()
                        && !status.equalsIgnoreCase(row.getStatus()))
                        || (projectPath != null && !members.contains(row.getUsername()));
            });
        }
        return users;
    }

    /**
     * The site administrators: every stored user who is a superuser (of any status).
     */
    public UserDO[] getSiteAdmins(UserSessionKey... sessionKey) {
        synchronized (mStore) {
            return mStore.mUsers.values().stream().filter(UserDO::getIsSuperUser).toArray(UserDO[]::new);
        }
    }

    /**
     * The rows of the users of the names (a name no user has is left out).
     */
    public UserList listUsersByUsernames(String[] usernames, boolean eulaAccepted, UserSessionKey... sessionKey) {
        UserList users = mSfMain.listUsers(caller(sessionKey), null);
        users.removeIf(row -> !Arrays.asList(usernames).contains(((UserRow) row).getUsername()));
        return users;
    }

    // ---------------------------------------------------------------- CoreService

    public ProjectList getProjectList(Filter filter, UserSessionKey... sessionKey) {
        return mSfMain.getProjectList(caller(sessionKey), filter);
    }

    public ProjectDO createProject(String name, String title, String description, UserSessionKey... sessionKey)
            throws InvalidNameException, ObjectAlreadyExistsException {
        return mSfMain.createProject(caller(sessionKey), name, title, description);
    }

    public ProjectKey getProjectKey(ProjectPath projectPath, UserSessionKey... sessionKey) {
        return mSfMain.getProjectKey(caller(sessionKey), projectPath);
    }

    public void addProjectMember(ProjectKey projectKey, String username, UserSessionKey... sessionKey)
            throws NoSuchObjectException, InvalidUsernameException {
        mSfMain.addProjectMember(caller(sessionKey), projectKey, username);
    }

    public ProjectMemberList getProjectMembers(ProjectKey projectKey, boolean includeInherited,
            UserSessionKey... sessionKey) throws NoSuchObjectException {
        return mSfMain.getProjectMembers(caller(sessionKey), projectKey, includeInherited);
    }

    public FolderKey getFolderKey(FolderPath folderPath, UserSessionKey... sessionKey) {
        return mSfMain.getFolderKey(caller(sessionKey), folderPath);
    }

    /**
     * The folders of any kind in the folder (with recursive, in and below it).
     */
    public FolderList listFolders(FolderKey folderKey, boolean recursive, UserSessionKey... sessionKey) {
        synchronized (mStore) {
            return mStore.folders(new FolderList<FolderRow>(), (FolderPath) mStore.mPaths.get(folderKey.getGuid()),
                    recursive, FolderDO.class, FolderRow::new);
        }
    }

    /** Requests to join or leave projects, in the order they were made. */
    private final List<ProjectMembershipRequestRow> mMembershipRequests = new ArrayList<ProjectMembershipRequestRow>();

    /**
     * Records the user's pending request to join ("add", a user who is no member) or to leave
     * ("remove", a member) the project.
     */
    private void requestMembership(ProjectKey projectKey, String username, String comment, String type) {
        synchronized (mStore) {
            ObjectDO project = projectKey == null ? null : mStore.mObjects.get(projectKey.getGuid());
            UserDO user = mStore.user(username);
            if (!(project instanceof ProjectDO) || ((ProjectDO) project).isDeleted() || user == null
                    || mStore.members(projectKey.getGuid()).contains(username) != "remove".equals(type)) {
                throw new IllegalArgumentException("No " + type + " request of " + username + " in " + projectKey);
            }
            ProjectMembershipRequestRow row = new ProjectMembershipRequestRow();
            row.setId(new ProjectMembershipRequestKey(mStore.newId(ProjectMembershipRequestType.getType())));
            row.setProjectPath(((ProjectDO) project).getPath().getProjectPathString());
            row.setProjectTitle(((ProjectDO) project).getTitle());
            row.setCreatedBy(username);
            row.setCreatedByFullName(user.getFullName());
            row.setDateCreated(new Date());
            row.setType(type);
            row.setStatus("pending");
            row.setRequestComment(comment);
            mMembershipRequests.add(row);
        }
    }

    public void requestProjectMembershipAdd(ProjectKey projectKey, String username, String comment,
            UserSessionKey... sessionKey) {
        requestMembership(projectKey, username, comment, "add");
    }

    public void requestProjectMembershipRemove(ProjectKey projectKey, String username, String comment,
            UserSessionKey... sessionKey) {
        requestMembership(projectKey, username, comment, "remove");
    }

    /**
     * The pending requests to leave the project, the first maxCount of them (all with a negative
     * count); the stand-in takes no filter.
     */
    public ProjectMembershipRequestList listPendingProjectMembershipRemoveRequests(ProjectKey projectKey,
            Filter filter, int maxCount, UserSessionKey... sessionKey) throws NoSuchObjectException {
        if (filter != null) {
            throw new UnsupportedOperationException("filter");
        }
        synchronized (mStore) {
            String projectPath = mSfMain.project(projectKey).getPath().getProjectPathString();
            ProjectMembershipRequestList<ProjectMembershipRequestRow> list = new ProjectMembershipRequestList<ProjectMembershipRequestRow>();
            for (ProjectMembershipRequestRow row : mMembershipRequests) {
                if ((maxCount < 0 || list.size() < maxCount) && projectPath.equals(row.getProjectPath())
                        && "remove".equals(row.getType()) && "pending".equals(row.getStatus())) {
                    list.add(row);
                }
            }
            return list;
        }
    }

    /** Activity counts of projects, by project id. */
    private final Map<String, Integer> mActivity = new HashMap<String, Integer>();

    /**
     * Gives the project a higher activity count than any other project has.
     */
    public void makeProjectMostActive(ProjectPath projectPath, UserSessionKey... sessionKey) {
        synchronized (mStore) {
            ProjectDO project = mSfMain.project(projectPath);
            if (project == null) {
                throw new IllegalArgumentException("No such project: " + projectPath);
            }
            mActivity.put(project.getId().getGuid(), mActivity.values().stream().reduce(0, Math::max) + 1);
        }
    }

    // ---------------------------------------------------------------- RequestApprovalService

    /**
     * The requests (kept in the store) of the type and status.
     */
    public Collection listRequests(String requestType, String status, UserSessionKey... sessionKey) {
        synchronized (mStore) {
            List<RequestDO> requests = new ArrayList<RequestDO>();
            for (ObjectDO object : mStore.mObjects.values()) {
                if (object instanceof RequestDO && requestType.equals(((RequestDO) object).getRequestType())
                        && status.equals(((RequestDO) object).getRequestStatus())) {
                    requests.add((RequestDO) object);
                }
            }
            return requests;
        }
    }

    public void deleteRequest(ObjectKey requestKey, UserSessionKey... sessionKey) throws NoSuchObjectException {
        synchronized (mStore) {
            if (!(mStore.mObjects.get(requestKey.getGuid()) instanceof RequestDO)) {
                throw new NoSuchObjectException(requestKey.getGuid());
            }
            mStore.mObjects.remove(requestKey.getGuid());
        }
    }

    // ---------------------------------------------------------------- AccessControlService

    /** The site mode (a licence type such as ALM), or null while none is set. */
    private String mSiteMode;

    /**
     * Sets the site mode, for a site administrator.
     */
    public void setSiteMode(String siteMode, UserSessionKey... sessionKey)
            throws InvalidSiteModeException, RBACPermissionDeniedException {
        if (!mSfMain.isSuperUser(mStore.caller(sessionKey))) {
            throw new RBACPermissionDeniedException("setSiteMode");
        }
        try {
            LicenseType.getInstance(siteMode);
        } catch (IllegalArgumentException e) {
            throw new InvalidSiteModeException(siteMode);
        }
        synchronized (mStore) {
            mSiteMode = siteMode;
        }
    }

    // ---------------------------------------------------------------- RBACService

    public RoleDO createRole(String title, ProjectPath projectPath, String description, UserSessionKey... sessionKey)
            throws ObjectAlreadyExistsException {
        return mRbac.createRole(caller(sessionKey), title, projectPath, description);
    }

    public void addCluster(ObjectKey roleKey, String cluster, Resource resource, UserSessionKey... sessionKey)
            throws RoleNotFoundException, NoSuchOperationClusterException, ObjectAlreadyExistsException {
        mRbac.addCluster(caller(sessionKey), new RoleKey(roleKey.getGuid()), cluster, resource);
    }

    public void addUser(String username, ObjectKey roleKey, ProjectPath projectPath, UserSessionKey... sessionKey)
            throws RoleNotFoundException, InvalidUsernameException, ObjectAlreadyExistsException {
        mRbac.addUser(caller(sessionKey), username, new RoleKey(roleKey.getGuid()), projectPath);
    }

    public RoleList listRolesByProject(ProjectPath projectPath, boolean includeInherited, UserSessionKey... sessionKey) {
        return mRbac.listRolesByProject(caller(sessionKey), projectPath, includeInherited);
    }

    public RoleDO getRole(RoleKey roleKey, UserSessionKey... sessionKey) throws RoleNotFoundException {
        return mRbac.getRole(caller(sessionKey), roleKey);
    }

    // ---------------------------------------------------------------- SearchService

    /**
     * The ids of the projects or users the query finds (see SearchArea.findSomething), each with
     * its name, or of the other objects (SearchArea.findObjects: by title, comments or attachments),
     * each with its path.
     */
    public SearchResults findIds(String query, String queryStringCommentAndAttachment, ProjectPath[] projects,
            ObjectType objectType, boolean searchObject, boolean searchComments, boolean searchAttachments,
            boolean fetchHierarchyPath, UserSessionKey... sessionKey)
            throws SearchException, SearchQuerySyntaxException {
        DataList rows;
        try {
            rows = mSearch.findSomething(caller(sessionKey), query, objectType,
                    projects == null || projects.length == 0 ? null : projects[0], searchObject, searchObject, false,
                    searchComments);
        } catch (UnsearchableObjectTypeException e) {
            Map<String, String> ids = mSearch.findObjects(caller(sessionKey), query, queryStringCommentAndAttachment,
                    objectType, projects == null || projects.length == 0 ? null : projects[0], searchObject,
                    searchComments, searchAttachments);
            return new SearchResults(ids, ids.size());
        }
        Map<String, String> ids = new LinkedHashMap<String, String>();
        for (Object row : rows) {
            if (row instanceof UserRow) {
                ids.put(((UserRow) row).getId().getGuid(), ((UserRow) row).getUsername());
            } else {
                ids.put(((ProjectRow) row).getId().getGuid(), ((ProjectRow) row).getProjectPathString());
            }
        }
        return new SearchResults(ids, ids.size());
    }

    // ---------------------------------------------------------------- MessagingService

    /**
     * @return the id of the sent message by the transport method that sent it
     */
    public Map sendMessage(TextMessage message, MessageSource source, MessageDestination destination,
            UserSessionKey... sessionKey) throws InvalidMessageDestinationException, CouldNotSendMessageException,
            InvalidMessageSourceException {
        String id = new DevEmailTransport().sendMessage(message, source, destination);
        return id == null ? Collections.emptyMap() : Collections.singletonMap(destination.getTransportMethod(), id);
    }
}
