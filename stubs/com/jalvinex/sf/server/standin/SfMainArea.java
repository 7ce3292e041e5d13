package com.jalvinex.sf.server.standin;

import com.jalvinex.sf.common.ChildProjectsFoundException;
import com.jalvinex.sf.common.InvalidParentProjectException;
import com.jalvinex.sf.common.InvalidParentProjectIdException;
import com.jalvinex.sf.common.InvalidProjectGroupMemberException;
import com.jalvinex.sf.common.InvalidProjectIdException;
import com.jalvinex.sf.common.SelfParentException;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.attachment.AttachmentDO;
import com.jalvinex.sf.server.services.core.DetailedProjectList;
import com.jalvinex.sf.server.services.core.DetailedProjectRow;
import com.jalvinex.sf.server.services.core.FolderDO;
import com.jalvinex.sf.server.types.NamedValues;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.ObjectAlreadyExistsException;
import com.jalvinex.sf.common.UserLimitExceededException;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.common.util.LicenseType;
import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.authentication.InvalidPasswordException;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.core.ProjectList;
import com.jalvinex.sf.server.services.core.ProjectMemberList;
import com.jalvinex.sf.server.services.core.ProjectMemberRow;
import com.jalvinex.sf.server.services.core.ProjectRow;
import com.jalvinex.sf.server.services.core.ProjectStatus;
import com.jalvinex.sf.server.services.core.VersionMismatchException;
import com.jalvinex.sf.server.services.docman.DocumentFolderDO;
import com.jalvinex.sf.server.services.group.GroupDO;
import com.jalvinex.sf.server.services.group.GroupList;
import com.jalvinex.sf.server.services.group.GroupRow;
import com.jalvinex.sf.server.services.group.InvalidGroupnameException;
import com.jalvinex.sf.server.services.user.InvalidUserEmailException;
import com.jalvinex.sf.server.services.user.InvalidUsernameException;
import com.jalvinex.sf.server.services.user.NameAlreadyExistsException;
import com.jalvinex.sf.server.services.user.UserAccountRequestInfo;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.services.user.UserRow;
import com.jalvinex.sf.server.services.user.UserStatus;
import com.jalvinex.sf.server.types.DocManApplication;
import com.jalvinex.sf.server.types.DocumentFolderType;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.GroupKey;
import com.jalvinex.sf.server.types.GroupType;
import com.jalvinex.sf.server.types.ItemKey;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.Path;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ProjectType;
import com.jalvinex.sf.server.types.UserKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.UserType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Predicate;
import java.util.regex.Pattern;

/**
 * Users, groups and projects of the stand-in, and the permission and object look-ups of SfMain.
 */
public class SfMainArea {
    /** Access levels of a project, as the SOAP layer numbers them. */
    static final int PUBLIC = 1, GATED = 3, PRIVATE = 4;

    private static final Pattern NAME = Pattern.compile("[a-z][a-z0-9_-]{1,127}");

    private final Store mStore;

    private final Sessions mSessions;

    SfMainArea(Store store, Sessions sessions) {
        mStore = store;
        mSessions = sessions;
        String admin = store.getSetting("admin.username");
        UserDO user = newUser(admin, store.getSetting("admin.email"), store.getSetting("admin.fullname"),
                Locale.getDefault(), TimeZone.getDefault(), true, false);
        store.add(user, null, admin);
        store.mUsers.put(admin, user);
        store.mPasswords.put(admin, store.getSetting("admin.password").toCharArray());
    }

    private String caller(UserSessionKey sessionKey) {
        String username = mStore.username(sessionKey.getGuid());
        if (username == null) {
            throw new IllegalArgumentException("Invalid session: " + sessionKey);
        }
        return username;
    }

    // ---------------------------------------------------------------- users

    private UserDO newUser(String username, String email, String fullName, Locale locale, TimeZone timeZone,
            boolean superUser, boolean restrictedUser) {
        UserDO user = new UserDO();
        user.setId(new UserKey(mStore.newId(UserType.getType())));
        user.setUsername(username);
        user.setEmail(email);
        user.setFullName(fullName);
        user.setLocale(locale);
        user.setTimeZone(timeZone);
        user.setIsSuperUser(superUser);
        user.setIsRestrictedUser(restrictedUser);
        user.setStatus(UserStatus.ACTIVE);
        user.setLicenseType(LicenseType.ALM);
        return user;
    }

    public UserAccountRequestInfo createUser(UserSessionKey sessionKey, String username, String email, String fullName,
            String organization, Locale locale, TimeZone timeZone, UserStatus status, LicenseType licenseType,
            boolean superUser, boolean restrictedUser, char[] password)
            throws InvalidUsernameException, InvalidPasswordException, NameAlreadyExistsException,
            UserLimitExceededException {
        if (username == null || !NAME.matcher(username).matches()) {
            throw new InvalidUsernameException(username);
        }
        if (password == null || password.length < mSessions.getConfiguration(sessionKey).getMinimumPasswordLength()) {
            throw new InvalidPasswordException();
        }
        synchronized (mStore) {
            if (mStore.mUsers.containsKey(username)) {
                throw new NameAlreadyExistsException(username);
            }
            UserDO user = newUser(username, email, fullName, locale, timeZone, superUser, restrictedUser);
            user.setStatus(status);
            user.setCompanyName(organization);
            if (licenseType != null) {
                user.setLicenseType(licenseType);
            }
            mStore.mUsers.put(username, user);
            if (!mSessions.isLicenseValid(sessionKey)) {
                mStore.mUsers.remove(username);
                throw new UserLimitExceededException();
            }
            mStore.mPasswords.put(username, password.clone());
            return new UserAccountRequestInfo(true, mStore.add(user, null, caller(sessionKey)), null);
        }
    }

    public UserAccountRequestInfo createUser(UserSessionKey sessionKey, String username, String email,
            String fullName, Locale locale, TimeZone timeZone, UserStatus status, LicenseType licenseType,
            boolean superUser, boolean restrictedUser, char[] password)
            throws InvalidUsernameException, InvalidPasswordException, NameAlreadyExistsException,
            UserLimitExceededException {
        return createUser(sessionKey, username, email, fullName, null, locale, timeZone, status, licenseType,
                superUser, restrictedUser, password);
    }

    public UserDO getUserData(UserSessionKey sessionKey, String username) throws InvalidUsernameException {
        UserDO user = mStore.user(username);
        if (user == null) {
            throw new InvalidUsernameException(username);
        }
        return user;
    }

    public UserDO getViewableUserData(UserSessionKey sessionKey, String username) throws InvalidUsernameException {
        return getUserData(sessionKey, username);
    }

    public UserDO getCurrentUserData(UserSessionKey sessionKey) {
        return mStore.user(caller(sessionKey));
    }

    public UserDO getUserDataForEmail(UserSessionKey sessionKey, String email) throws InvalidUserEmailException {
        synchronized (mStore) {
            for (UserDO user : mStore.mUsers.values()) {
                if (user.getEmail() != null && user.getEmail().equalsIgnoreCase(email)) {
                    return user;
                }
            }
        }
        throw new InvalidUserEmailException(email);
    }

    public UserDO getUserDataForFullname(UserSessionKey sessionKey, String fullName) throws InvalidUsernameException {
        synchronized (mStore) {
            for (UserDO user : mStore.mUsers.values()) {
                if (fullName != null && fullName.equals(user.getFullName())) {
                    return user;
                }
            }
        }
        throw new InvalidUsernameException(fullName);
    }

    /**
     * Stores the given user data over the stored user of the same name, if the versions match.
     */
    public void setUserData(UserSessionKey sessionKey, UserDO userData)
            throws NoSuchObjectException, VersionMismatchException {
        synchronized (mStore) {
            UserDO user = mStore.user(userData.getUsername());
            if (user == null) {
                throw new NoSuchObjectException(userData.getUsername());
            }
            if (userData.getVersion() != user.getVersion()) {
                throw new VersionMismatchException(user.getId().getGuid());
            }
            UserDO before = Store.copy(user);
            user.setEmail(userData.getEmail());
            user.setFullName(userData.getFullName());
            user.setLocale(userData.getLocale());
            user.setTimeZone(userData.getTimeZone());
            user.setIsRestrictedUser(userData.getIsRestrictedUser());
            user.setIsSuperUser(userData.getIsSuperUser());
            user.setStatus(userData.getStatus());
            if (userData.getLicenseType() != null) {
                user.setLicenseType(userData.getLicenseType());
            }
            mStore.changed(before, user, caller(sessionKey));
        }
    }

    public void setPassword(UserSessionKey sessionKey, String username, char[] password)
            throws InvalidUsernameException, InvalidPasswordException {
        getUserData(sessionKey, username);
        if (password == null || password.length < mSessions.getConfiguration(sessionKey).getMinimumPasswordLength()) {
            throw new InvalidPasswordException();
        }
        synchronized (mStore) {
            mStore.mPasswords.put(username, password.clone());
        }
    }

    public boolean verifyUserPassword(UserSessionKey sessionKey, char[] username, char[] password) {
        synchronized (mStore) {
            return Arrays.equals(password, mStore.mPasswords.get(new String(username)));
        }
    }

    /**
     * Records the time of the user's login.
     */
    public void updateLoginTime(String username, UserSessionKey... sessionKey) {
        synchronized (mStore) {
            UserDO user = mStore.user(username);
            if (user != null) {
                user.setLastLogin(new java.util.Date());
            }
        }
    }

    /**
     * The row of a user: its names, address, site role, status, licence types and dates.
     */
    static UserRow userRow(UserRow row, UserDO user) {
        row.setId((UserKey) user.getId());
        row.setUsername(user.getUsername());
        row.setEmail(user.getEmail());
        row.setFullName(user.getFullName());
        row.setIsSuperUser(user.getIsSuperUser());
        row.setIsRestrictedUser(user.getIsRestrictedUser());
        row.setStatus(user.getStatus().getValue());
        row.setLicenseType(user.getLicenseType() == null ? null : user.getLicenseType().toString());
        row.setLastLogin(user.getLastLogin());
        row.setDateCreated(user.getCreatedDate());
        row.setVersion(user.getVersion());
        return row;
    }

    private UserList users(Iterable<String> usernames, UserList list) {
        for (String username : usernames) {
            UserDO user = mStore.user(username);
            if (user != null) {
                list.add(userRow(list instanceof ProjectMemberList ? new ProjectMemberRow() : new UserRow(), user));
            }
        }
        return list;
    }

    public UserList listUsers(UserSessionKey sessionKey, Filter filter) {
        synchronized (mStore) {
            return users(mStore.mUsers.keySet(), new UserList());
        }
    }

    // ---------------------------------------------------------------- groups

    private GroupDO group(GroupKey groupKey) throws NoSuchObjectException {
        ObjectDO group = mStore.mObjects.get(groupKey.getGuid());
        if (!(group instanceof GroupDO)) {
            throw new NoSuchObjectException(groupKey.getGuid());
        }
        return (GroupDO) group;
    }

    private GroupDO groupByName(String fullName) {
        for (ObjectDO object : mStore.mObjects.values()) {
            if (object instanceof GroupDO && ((GroupDO) object).getFullName().equalsIgnoreCase(fullName)) {
                return (GroupDO) object;
            }
        }
        return null;
    }

    public GroupDO createGroup(UserSessionKey sessionKey, String fullName, String description)
            throws InvalidGroupnameException, NameAlreadyExistsException {
        if (fullName == null || fullName.trim().length() == 0) {
            throw new InvalidGroupnameException(fullName);
        }
        synchronized (mStore) {
            if (groupByName(fullName) != null) {
                throw new NameAlreadyExistsException(fullName);
            }
            GroupDO group = new GroupDO();
            group.setId(new GroupKey(mStore.newId(GroupType.getType())));
            group.setFullName(fullName);
            group.setDescription(description);
            return mStore.add(group, null, caller(sessionKey));
        }
    }

    public GroupDO getGroupData(UserSessionKey sessionKey, GroupKey groupKey) throws NoSuchObjectException {
        synchronized (mStore) {
            return group(groupKey);
        }
    }

    public void setGroupData(UserSessionKey sessionKey, GroupDO groupData)
            throws NoSuchObjectException, VersionMismatchException, NameAlreadyExistsException {
        synchronized (mStore) {
            GroupDO group = group((GroupKey) groupData.getId());
            if (groupData.getVersion() != group.getVersion()) {
                throw new VersionMismatchException(group.getId().getGuid());
            }
            GroupDO before = Store.copy(group);
            GroupDO other = groupByName(groupData.getFullName());
            if (other != null && other != group) {
                throw new NameAlreadyExistsException(groupData.getFullName());
            }
            group.setFullName(groupData.getFullName());
            group.setDescription(groupData.getDescription());
            mStore.changed(before, group, caller(sessionKey));
        }
    }

    public void deleteGroup(UserSessionKey sessionKey, GroupKey groupKey) throws NoSuchObjectException {
        synchronized (mStore) {
            group(groupKey);
            mStore.mObjects.remove(groupKey.getGuid());
            mStore.mMembers.remove(groupKey.getGuid());
            mStore.mGrants.removeIf(grant -> grant[1].equals(groupKey.getGuid()));
        }
    }

    private GroupList groups(Iterable<GroupDO> groups) {
        GroupList list = new GroupList();
        for (GroupDO group : groups) {
            GroupRow row = new GroupRow();
            row.setId((GroupKey) group.getId());
            row.setFullName(group.getFullName());
            row.setDescription(group.getDescription());
            row.setVersion(group.getVersion());
            list.add(row);
        }
        return list;
    }

    public GroupList listGroups(UserSessionKey sessionKey, Filter filter) {
        synchronized (mStore) {
            List<GroupDO> groups = new ArrayList<GroupDO>();
            for (ObjectDO object : mStore.mObjects.values()) {
                if (object instanceof GroupDO) {
                    groups.add((GroupDO) object);
                }
            }
            return groups(groups);
        }
    }

    public GroupList getUserGroups(UserSessionKey sessionKey, String username) throws InvalidUsernameException {
        getUserData(sessionKey, username);
        synchronized (mStore) {
            List<GroupDO> groups = new ArrayList<GroupDO>();
            for (ObjectDO object : mStore.mObjects.values()) {
                if (object instanceof GroupDO && mStore.members(object.getId().getGuid()).contains(username)) {
                    groups.add((GroupDO) object);
                }
            }
            return groups(groups);
        }
    }

    public void addGroupMember(UserSessionKey sessionKey, GroupKey groupKey, String username)
            throws NoSuchObjectException, InvalidUsernameException {
        getUserData(sessionKey, username);
        synchronized (mStore) {
            group(groupKey);
            mStore.members(groupKey.getGuid()).add(username);
        }
    }

    public void removeGroupMember(UserSessionKey sessionKey, GroupKey groupKey, String username)
            throws NoSuchObjectException, InvalidUsernameException {
        getUserData(sessionKey, username);
        synchronized (mStore) {
            group(groupKey);
            mStore.members(groupKey.getGuid()).remove(username);
        }
    }

    public UserList getActiveGroupMembers(UserSessionKey sessionKey, GroupKey groupKey) throws NoSuchObjectException {
        synchronized (mStore) {
            group(groupKey);
            UserList list = new UserList();
            for (String username : mStore.members(groupKey.getGuid())) {
                if (UserStatus.ACTIVE.equals(mStore.user(username).getStatus())) {
                    list.add(userRow(new UserRow(), mStore.user(username)));
                }
            }
            return list;
        }
    }

    // ---------------------------------------------------------------- projects

    ProjectDO project(ProjectKey projectKey) throws NoSuchObjectException {
        ObjectDO project = mStore.mObjects.get(projectKey.getGuid());
        if (!(project instanceof ProjectDO) || ((ProjectDO) project).isDeleted()) {
            throw new NoSuchObjectException(projectKey.getGuid());
        }
        return (ProjectDO) project;
    }

    ProjectDO project(ProjectPath projectPath) {
        for (ObjectDO object : mStore.mObjects.values()) {
            if (object instanceof ProjectDO && !((ProjectDO) object).isDeleted()
                    && ((ProjectDO) object).getPath().equals(projectPath)) {
                return (ProjectDO) object;
            }
        }
        return null;
    }

    ProjectDO createProjectAt(UserSessionKey sessionKey, ProjectPath path, String title, String description)
            throws ObjectAlreadyExistsException {
        synchronized (mStore) {
            if (project(path) != null) {
                throw new ObjectAlreadyExistsException(path.toString());
            }
            String username = caller(sessionKey);
            ProjectDO project = new ProjectDO();
            project.setId(new ProjectKey(mStore.newId(ProjectType.getType())));
            project.setPath(path);
            project.setTitle(title);
            project.setDescription(description);
            project.setStatus(ProjectStatus.ACTIVE.getValue());
            project.setAccessLevel(PUBLIC);
            mStore.add(project, path, username);
            mStore.members(project.getId().getGuid()).add(username);
            mStore.members(admins(project)).add(username);
            // the root folders of its applications, each at the folder name of its application
            for (int i = 0; !path.isProjectGroup() && i < APPLICATION_FOLDERS.length; i++) {
                ObjectType type = ObjectType.findObjectType(APPLICATION_FOLDERS[i]);
                FolderDO folder = new FolderDO();
                folder.setId(ObjectKey.createObjectKey(type.getKeyClass().getName(), mStore.newId(type)));
                folder.setProjectId((ProjectKey) project.getId());
                folder.setPath(new FolderPath(path, getApplicationRootFolderName(sessionKey, type.getApplicationName())));
                folder.setTitle(type.getApplicationName());
                mStore.add(folder, folder.getPath(), username);
            }
            try {
                if (!path.isProjectGroup()) {
                    // the documents' root folder, "root" in the document application's folder
                    mStore.addFolder(new DocumentFolderDO(), DocumentFolderType.getType(),
                            new FolderPath(DocManApplication.getApplicationFolder(path), "root"), "Root Folder", null, username);
                }
            } catch (com.galroto.ctf.base.SfApplicationException e) {
                throw new IllegalStateException(e);
            }
            return project;
        }
    }

    /** The types of the root folders of the applications that each project has. */
    private static final String[] APPLICATION_FOLDERS = {"CategorizationAppFolder", "DiscussionAppFolder",
        "DocumentAppFolder", "FrsAppFolder", "LinkedApplicationAppFolder", "NewsAppFolder", "PageAppFolder",
        "PlanningAppFolder", "ReportingAppFolder", "ScmAppFolder", "TaskAppFolder", "TrackerAppFolder",
        "WikiAppFolder"};

    /** The key under which the store keeps the administrators of a project. */
    static String admins(ProjectDO project) {
        return "admins:" + project.getId().getGuid();
    }

    /**
     * A project under the projects branch; its creator becomes its member and administrator.
     */
    public ProjectDO createProject(UserSessionKey sessionKey, String name, String title, String description)
            throws InvalidNameException, ObjectAlreadyExistsException {
        if (name == null || !NAME.matcher(name).matches()) {
            throw new InvalidNameException(name);
        }
        return createProjectAt(sessionKey, new ProjectPath(ProjectPath.PROJECTS_BRANCH, name), title, description);
    }

    /**
     * A project group under the project groups branch, named after its title.
     */
    public ProjectDO createProjectGroup(UserSessionKey sessionKey, String title, String description)
            throws InvalidNameException, ObjectAlreadyExistsException {
        String name = title == null ? "" : title.toLowerCase().replaceAll("[^a-z0-9]+", "_");
        if (!NAME.matcher(name).matches()) {
            throw new InvalidNameException(title);
        }
        return createProjectAt(sessionKey, new ProjectPath(ProjectPath.PROJECT_GROUPS_BRANCH, name), title, description);
    }

    public ProjectDO getProjectData(UserSessionKey sessionKey, ProjectKey projectKey) throws NoSuchObjectException {
        synchronized (mStore) {
            return project(projectKey);
        }
    }

    /**
     * Stores title, description and home page of the given project data, if the versions match.
     */
    public void setProjectData(UserSessionKey sessionKey, ProjectDO projectData)
            throws NoSuchObjectException, VersionMismatchException {
        synchronized (mStore) {
            ProjectDO project = project((ProjectKey) projectData.getId());
            if (projectData.getVersion() != project.getVersion()) {
                throw new VersionMismatchException(project.getId().getGuid());
            }
            ProjectDO before = Store.copy(project);
            project.setTitle(projectData.getTitle());
            project.setDescription(projectData.getDescription());
            project.setHomePage(projectData.getHomePage());
            project.setLocked(projectData.getLocked());
            mStore.changed(before, project, caller(sessionKey));
        }
    }

    public void deleteProject(UserSessionKey sessionKey, ProjectKey projectKey) throws NoSuchObjectException {
        synchronized (mStore) {
            ProjectDO project = project(projectKey);
            project.setDeleted(true);
            mStore.touch(project, caller(sessionKey));
        }
    }

    public void deleteProject(UserSessionKey sessionKey, ProjectKey projectKey, boolean noNotification,
            boolean forceDeleteEvenIfChildFound) throws NoSuchObjectException {
        deleteProject(sessionKey, projectKey);
    }

    public ProjectKey getProjectKey(UserSessionKey sessionKey, ProjectPath projectPath) {
        synchronized (mStore) {
            ProjectDO project = project(projectPath);
            return project == null ? null : (ProjectKey) project.getId();
        }
    }

    public Integer getProjectAccessLevel(UserSessionKey sessionKey, ProjectKey projectKey) {
        synchronized (mStore) {
            ObjectDO project = mStore.mObjects.get(projectKey.getGuid());
            return project instanceof ProjectDO ? ((ProjectDO) project).getAccessLevel() : null;
        }
    }

    private void setAccessLevel(UserSessionKey sessionKey, ProjectKey projectKey, int accessLevel)
            throws NoSuchObjectException {
        synchronized (mStore) {
            ProjectDO project = project(projectKey);
            project.setAccessLevel(accessLevel);
            mStore.touch(project, caller(sessionKey));
        }
    }

    public void makeProjectPublic(UserSessionKey sessionKey, ProjectKey projectKey) throws NoSuchObjectException {
        setAccessLevel(sessionKey, projectKey, PUBLIC);
    }

    public void makeProjectGatedCommunity(UserSessionKey sessionKey, ProjectKey projectKey) throws NoSuchObjectException {
        setAccessLevel(sessionKey, projectKey, GATED);
    }

    public void makeProjectPrivate(UserSessionKey sessionKey, ProjectKey projectKey) throws NoSuchObjectException {
        setAccessLevel(sessionKey, projectKey, PRIVATE);
    }

    /**
     * Adds a row to the list for each project (or project group) the user may see that passes the test.
     */
    ProjectList projects(ProjectList list, String username, Predicate<ProjectDO> test) {
        for (ObjectDO object : mStore.mObjects.values()) {
            if (!(object instanceof ProjectDO)) {
                continue;
            }
            ProjectDO project = (ProjectDO) object;
            boolean visible = mStore.members(project.getId().getGuid()).contains(username)
                    || project.getAccessLevel() != PRIVATE || isSuperUser(username);
            if (project.isDeleted() || !visible || !test.test(project)) {
                continue;
            }
            ProjectRow row = list instanceof DetailedProjectList ? new DetailedProjectRow() : new ProjectRow();
            row.setId((ProjectKey) project.getId());
            row.setProjectPathString(project.getPath().getProjectPathString());
            row.setTitle(project.getTitle());
            row.setDescription(project.getDescription());
            row.setStatus(ProjectStatus.ACTIVE);
            row.setLocked(project.getLocked());
            row.setParentProjectId(project.getParentProjectId());
            row.setDateCreated(project.getCreatedDate());
            row.setDateLastModified(project.getLastModifiedDate());
            row.setCreatedByUsername(project.getCreatedBy());
            row.setLastModifiedByUsername(project.getLastModifiedBy());
            if (row instanceof DetailedProjectRow) {
                ((DetailedProjectRow) row).setAdminUsernames(mStore.members(admins(project)).toArray(new String[0]));
                ((DetailedProjectRow) row).setMemberCount(mStore.members(project.getId().getGuid()).size());
                ((DetailedProjectRow) row).setMemberProjects(mStore.members(groupMembers(project)).size());
            }
            list.add(row);
        }
        return list;
    }

    private ProjectList projects(String username, boolean memberOnly) {
        return projects(new ProjectList(), username, project -> !project.getPath().isProjectGroup()
                && (!memberOnly || mStore.members(project.getId().getGuid()).contains(username)));
    }

    public ProjectList getProjectList(UserSessionKey sessionKey, Filter filter) {
        synchronized (mStore) {
            return projects(caller(sessionKey), false);
        }
    }

    public ProjectList getProjectList(UserSessionKey sessionKey, Filter filter, boolean fetchHierarchyPath) {
        return getProjectList(sessionKey, filter);
    }

    public ProjectList getUserProjects(UserSessionKey sessionKey, String username) throws InvalidUsernameException {
        getUserData(sessionKey, username);
        synchronized (mStore) {
            return projects(username, true);
        }
    }

    public ProjectList getUserProjects(UserSessionKey sessionKey, String username, boolean fetchHierarchyPath)
            throws InvalidUsernameException {
        return getUserProjects(sessionKey, username);
    }

    public ProjectList getProjectsForUser(UserSessionKey sessionKey, String username) throws InvalidUsernameException {
        return getUserProjects(sessionKey, username);
    }

    public ProjectList getProjectsForUser(UserSessionKey sessionKey, String username, boolean fetchHierarchyPath)
            throws InvalidUsernameException {
        return getUserProjects(sessionKey, username);
    }

    public ProjectList getProjectListForUser(UserSessionKey sessionKey, String requestingUsername, String username)
            throws InvalidUsernameException {
        return getUserProjects(sessionKey, username);
    }

    public ProjectList getProjectListForUser(UserSessionKey sessionKey, String requestingUsername, String username,
            boolean fetchHierarchyPath) throws InvalidUsernameException {
        return getUserProjects(sessionKey, username);
    }

    public ProjectList getSubprojectList(UserSessionKey sessionKey, ProjectKey projectKey, boolean fetchHierarchyPath)
            throws NoSuchObjectException {
        synchronized (mStore) {
            project(projectKey);
            return projects(new ProjectList(), caller(sessionKey), project -> projectKey.equals(project.getParentProjectId()));
        }
    }

    public ProjectMemberList getProjectMembers(UserSessionKey sessionKey, ProjectKey projectKey, boolean includeInherited)
            throws NoSuchObjectException {
        synchronized (mStore) {
            project(projectKey);
            return (ProjectMemberList) users(mStore.members(projectKey.getGuid()), new ProjectMemberList());
        }
    }

    public boolean isProjectMember(UserSessionKey sessionKey, ProjectKey projectKey, String username)
            throws NoSuchObjectException {
        synchronized (mStore) {
            project(projectKey);
            return mStore.members(projectKey.getGuid()).contains(username);
        }
    }

    public void addProjectMember(UserSessionKey sessionKey, ProjectKey projectKey, String username)
            throws NoSuchObjectException, InvalidUsernameException {
        getUserData(sessionKey, username);
        synchronized (mStore) {
            ProjectDO project = project(projectKey);
            if (mStore.members(projectKey.getGuid()).add(username)) {
                for (String roleId : mStore.members("autogranted:" + projectKey.getGuid())) {
                    mStore.mGrants.add(new String[] {roleId, username, project.getPath().getProjectPathString()});
                }
            }
        }
    }

    public void removeProjectMember(UserSessionKey sessionKey, ProjectKey projectKey, String username)
            throws NoSuchObjectException, InvalidUsernameException {
        getUserData(sessionKey, username);
        synchronized (mStore) {
            ProjectDO project = project(projectKey);
            mStore.members(projectKey.getGuid()).remove(username);
            mStore.members(admins(project)).remove(username);
        }
    }

    /** The key under which the store keeps the member projects of a project group. */
    static String groupMembers(ProjectDO projectGroup) {
        return "projects:" + projectGroup.getId().getGuid();
    }

    private ProjectDO projectGroup(String projectGroupId) throws InvalidProjectIdException {
        ObjectDO group = projectGroupId == null ? null : mStore.mObjects.get(projectGroupId);
        if (!(group instanceof ProjectDO) || ((ProjectDO) group).isDeleted() || !((ProjectDO) group).getPath().isProjectGroup()) {
            throw new InvalidProjectIdException(projectGroupId);
        }
        return (ProjectDO) group;
    }

    public DetailedProjectList listProjectGroups(UserSessionKey sessionKey, Filter filter) {
        synchronized (mStore) {
            return (DetailedProjectList) projects(new DetailedProjectList(), caller(sessionKey),
                    project -> project.getPath().isProjectGroup());
        }
    }

    public DetailedProjectList getProjectGroupsForProject(UserSessionKey sessionKey, String projectId) {
        synchronized (mStore) {
            return (DetailedProjectList) projects(new DetailedProjectList(), caller(sessionKey),
                    project -> project.getPath().isProjectGroup() && mStore.members(groupMembers(project)).contains(projectId));
        }
    }

    public ProjectList getMemberProjectsForProjectGroup(UserSessionKey sessionKey, ProjectKey projectGroupKey,
            Filter filter) throws InvalidProjectIdException {
        synchronized (mStore) {
            Set<String> members = mStore.members(groupMembers(projectGroup(projectGroupKey.getGuid())));
            return projects(new ProjectList(), caller(sessionKey), project -> members.contains(project.getId().getGuid()));
        }
    }

    public void addProjectToProjectGroup(UserSessionKey sessionKey, String[] projectIds, String projectGroupId)
            throws InvalidProjectIdException, InvalidProjectGroupMemberException {
        synchronized (mStore) {
            ProjectDO group = projectGroup(projectGroupId);
            for (String projectId : projectIds) {
                ObjectDO project = mStore.mObjects.get(projectId);
                if (!(project instanceof ProjectDO)) {
                    throw new InvalidProjectIdException(projectId);
                }
                if (((ProjectDO) project).getPath().isProjectGroup()) {
                    throw new InvalidProjectGroupMemberException(projectId);
                }
            }
            mStore.members(groupMembers(group)).addAll(Arrays.asList(projectIds));
        }
    }

    public void removeProjectsFromProjectGroup(UserSessionKey sessionKey, String[] projectIds, String projectGroupId) {
        synchronized (mStore) {
            mStore.members("projects:" + projectGroupId).removeAll(Arrays.asList(projectIds));
        }
    }

    public void deleteProjectGroup(UserSessionKey sessionKey, ProjectKey projectGroupKey,
            boolean forceDeleteEvenIfMemberProjectFound) throws NoSuchObjectException, ChildProjectsFoundException {
        synchronized (mStore) {
            ProjectDO group = project(projectGroupKey);
            if (!mStore.members(groupMembers(group)).isEmpty() && !forceDeleteEvenIfMemberProjectFound) {
                throw new ChildProjectsFoundException(true);
            }
            mStore.mMembers.remove(groupMembers(group));
            deleteProject(sessionKey, projectGroupKey);
        }
    }

    public void makeProjectGroupAdmin(UserSessionKey sessionKey, String username, ProjectPath projectGroupPath)
            throws NoSuchObjectException, InvalidUsernameException, ObjectAlreadyExistsException {
        getUserData(sessionKey, username);
        synchronized (mStore) {
            ProjectDO group = project(projectGroupPath);
            if (group == null) {
                throw new NoSuchObjectException(projectGroupPath.toString());
            }
            if (!mStore.members(admins(group)).add(username)) {
                throw new ObjectAlreadyExistsException(username);
            }
        }
    }

    public void removeProjectGroupAdmin(UserSessionKey sessionKey, String username, ProjectPath projectGroupPath)
            throws NoSuchObjectException, InvalidUsernameException {
        getUserData(sessionKey, username);
        synchronized (mStore) {
            ProjectDO group = project(projectGroupPath);
            if (group == null || !mStore.members(admins(group)).remove(username)) {
                throw new NoSuchObjectException(projectGroupPath.toString());
            }
        }
    }

    /**
     * Makes the parent project the project's parent; an empty parent id makes it a top project again.
     */
    public void addProjectParent(UserSessionKey sessionKey, String projectId, String parentProjectId)
            throws InvalidProjectIdException, InvalidParentProjectIdException, InvalidParentProjectException,
            SelfParentException {
        synchronized (mStore) {
            ObjectDO project = mStore.mObjects.get(projectId);
            if (!(project instanceof ProjectDO) || ((ProjectDO) project).getPath().isProjectGroup()) {
                throw new InvalidProjectIdException(projectId);
            }
            if (parentProjectId == null || parentProjectId.trim().length() == 0) {
                ((ProjectDO) project).setParentProjectId(null);
                return;
            }
            ObjectDO parent = mStore.mObjects.get(parentProjectId);
            if (!(parent instanceof ProjectDO) || ((ProjectDO) parent).getPath().isProjectGroup()) {
                throw new InvalidParentProjectIdException(parentProjectId);
            }
            if (projectId.equals(parentProjectId)) {
                throw new SelfParentException(projectId);
            }
            for (ProjectKey up = ((ProjectDO) parent).getParentProjectId(); up != null;
                    up = ((ProjectDO) mStore.mObjects.get(up.getGuid())).getParentProjectId()) {
                if (up.getGuid().equals(projectId)) {
                    throw new InvalidParentProjectException(parentProjectId);
                }
            }
            ((ProjectDO) project).setParentProjectId((ProjectKey) parent.getId());
            mStore.touch(project, caller(sessionKey));
        }
    }

    /**
     * For each project id, the titles of the project and its parents from the top down, joined by the
     * configured project path separator.
     */
    public NamedValues getProjectsHierarchy(UserSessionKey sessionKey, List<String> projectIds) {
        String separator = mSessions.getConfiguration(sessionKey).getProjectPathSeparator();
        NamedValues hierarchy = new NamedValues();
        synchronized (mStore) {
            for (String projectId : projectIds) {
                String path = null;
                for (ProjectDO project = (ProjectDO) mStore.mObjects.get(projectId); project != null;
                        project = project.getParentProjectId() == null ? null
                                : (ProjectDO) mStore.mObjects.get(project.getParentProjectId().getGuid())) {
                    path = path == null ? project.getTitle() : project.getTitle() + separator + path;
                }
                hierarchy.put(projectId, path);
            }
        }
        return hierarchy;
    }

    /** The quota of each project that has one, in bytes; 0 is none. */
    private final Map<String, Long> mQuotas = new java.util.HashMap<String, Long>();

    public long getProjectQuota(UserSessionKey sessionKey, ProjectKey projectKey) throws NoSuchObjectException {
        synchronized (mStore) {
            project(projectKey);
            return mQuotas.getOrDefault(projectKey.getGuid(), 0L);
        }
    }

    public void setProjectQuota(UserSessionKey sessionKey, ProjectKey projectKey, long quota) throws NoSuchObjectException {
        synchronized (mStore) {
            project(projectKey);
            mQuotas.put(projectKey.getGuid(), quota);
        }
    }

    /**
     * The bytes of the files attached to the objects of the project.
     */
    public long getProjectDiskUsage(UserSessionKey sessionKey, ProjectKey projectKey) throws NoSuchObjectException {
        synchronized (mStore) {
            ProjectPath projectPath = project(projectKey).getPath();
            long usage = 0;
            for (ObjectDO object : mStore.mObjects.values()) {
                Path path = object instanceof AttachmentDO ? mStore.mPaths.get(((AttachmentDO) object).getObjectId().getGuid()) : null;
                if (path != null && projectPath.equals(projectOf(path))) {
                    usage += ((AttachmentDO) object).getFileSize();
                }
            }
            return usage;
        }
    }

    // ---------------------------------------------------------------- permissions

    boolean isSuperUser(String username) {
        UserDO user = mStore.user(username);
        return user != null && user.getIsSuperUser();
    }

    static ProjectPath projectOf(Path path) {
        return path instanceof ProjectPath ? (ProjectPath) path
                : path instanceof FolderPath ? ((FolderPath) path).getProjectPath() : ((ItemPath) path).getProjectPath();
    }

    /**
     * A site administrator may do everything; a project administrator everything in the project; a
     * member, or anyone on a project that is not private, may view it (but not an integrated
     * application linked into it); the rest comes from roles.
     */
    boolean permitted(String username, Path path, Operation operation) {
        synchronized (mStore) {
            if (isSuperUser(username)) {
                return true;
            }
            ProjectPath projectPath = projectOf(path);
            ProjectDO project = project(projectPath);
            if (project != null) {
                String id = project.getId().getGuid();
                if (mStore.members(admins(project)).contains(username)) {
                    return true;
                }
                boolean viewer = mStore.members(id).contains(username) || project.getAccessLevel() != PRIVATE;
                if (viewer && "view".equals(operation.getCategoryName()) && operation.getPlugId() == null) {
                    return true;
                }
            }
            String folder = path instanceof FolderPath ? ((FolderPath) path).getFolderPathString()
                    : path instanceof ItemPath ? ((ItemPath) path).getFolderPathString() : null;
            return mStore.grants(mStore.rolesOf(username, projectPath), operation, folder);
        }
    }

    public boolean hasGeneralPermission(UserSessionKey sessionKey, Path path, Operation operation) {
        return permitted(caller(sessionKey), path, operation);
    }

    public boolean hasGeneralPermission(UserSessionKey sessionKey, ProjectPath projectPath, Operation operation,
            FolderPath folderPath) {
        return permitted(caller(sessionKey), folderPath == null ? projectPath : folderPath, operation);
    }

    public boolean hasGeneralPermission(UserSessionKey sessionKey, String username, ProjectPath projectPath,
            Operation operation, FolderPath folderPath) throws InvalidUsernameException {
        getUserData(sessionKey, username);
        return permitted(username, folderPath == null ? projectPath : folderPath, operation);
    }

    public boolean hasGeneralPermissionIgnoringLicense(UserSessionKey sessionKey, Path path, Operation operation) {
        return permitted(caller(sessionKey), path, operation);
    }

    public boolean hasPermission(UserSessionKey sessionKey, ProjectPath projectPath, Operation operation,
            ObjectKey objectKey) throws NoSuchObjectException {
        Path path;
        synchronized (mStore) {
            path = mStore.mPaths.get(objectKey.getGuid());
        }
        return permitted(caller(sessionKey), path == null ? projectPath : path, operation);
    }

    /**
     * Whether the user holds the operation across the site: as site administrator or by a site-wide role.
     */
    public boolean hasPermissionInSiteWideCluster(UserSessionKey sessionKey, String username, Operation operation)
            throws InvalidUsernameException {
        getUserData(sessionKey, username);
        synchronized (mStore) {
            return isSuperUser(username) || mStore.grants(mStore.rolesOf(username, null), operation, null);
        }
    }

    public UserList listUsersWithGeneralPermission(UserSessionKey sessionKey, Operation operation, FolderPath folderPath) {
        synchronized (mStore) {
            UserList list = new UserList();
            for (UserDO user : mStore.mUsers.values()) {
                if (permitted(user.getUsername(), folderPath, operation)) {
                    list.add(userRow(new UserRow(), user));
                }
            }
            return list;
        }
    }

    public UserList listUsersWithPermissionOnObject(UserSessionKey sessionKey, ObjectKey objectKey,
            Operation operation, int flag) throws NoSuchObjectException {
        Path path = getObjectPath(sessionKey, objectKey);
        synchronized (mStore) {
            UserList list = new UserList();
            for (UserDO user : mStore.mUsers.values()) {
                if (permitted(user.getUsername(), path, operation)) {
                    list.add(userRow(new UserRow(), user));
                }
            }
            return list;
        }
    }

    /**
     * The groups that hold a role with the operation at the folder's project (or, with inherited
     * ones, a project above it).
     */
    public GroupList listGroupsWithGeneralPermission(UserSessionKey sessionKey, Operation operation,
            FolderPath folderPath, boolean includeInherited) {
        synchronized (mStore) {
            List<GroupDO> groups = new ArrayList<GroupDO>();
            for (ObjectDO object : mStore.mObjects.values()) {
                if (!(object instanceof GroupDO)) {
                    continue;
                }
                List<RoleDO> roles = new ArrayList<RoleDO>();
                for (String[] grant : mStore.mGrants) {
                    ProjectPath place = new ProjectPath(grant[2]);
                    if (grant[1].equals(object.getId().getGuid()) && (place.equals(folderPath.getProjectPath())
                            || (includeInherited && mStore.inherits(place, folderPath.getProjectPath())))) {
                        roles.add((RoleDO) mStore.mObjects.get(grant[0]));
                    }
                }
                if (mStore.grants(roles, operation, folderPath.getFolderPathString())) {
                    groups.add((GroupDO) object);
                }
            }
            return groups(groups);
        }
    }

    /**
     * The groups that hold a role in the project.
     */
    public GroupList getProjectGroups(UserSessionKey sessionKey, ProjectKey projectKey) throws NoSuchObjectException {
        synchronized (mStore) {
            String place = project(projectKey).getPath().getProjectPathString();
            Set<GroupDO> groups = new java.util.LinkedHashSet<GroupDO>();
            for (String[] grant : mStore.mGrants) {
                if (grant[2].equals(place) && mStore.mObjects.get(grant[1]) instanceof GroupDO) {
                    groups.add((GroupDO) mStore.mObjects.get(grant[1]));
                }
            }
            return groups(groups);
        }
    }

    /**
     * The root folder of the application: the folder name its Application class in
     * com.jalvinex.sf.server.types gives.
     */
    public String getApplicationRootFolderName(UserSessionKey sessionKey, String applicationName) {
        try {
            return (String) Class.forName("com.jalvinex.sf.server.types." + applicationName + "Application")
                    .getMethod("getApplicationFolderName").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No such application: " + applicationName, e);
        }
    }

    /**
     * Whether the session's user holds an SCM licence and no ALM one.
     */
    public boolean isUserInScmMode(UserSessionKey sessionKey) {
        List<LicenseType> types = mStore.user(caller(sessionKey)).getLicenseType();
        return types != null && types.contains(LicenseType.SCM) && !types.contains(LicenseType.ALM);
    }

    /** The stand-in keeps no e-mail templates in a cache, so there is nothing to drop. */
    public void invalidateEmailTemplate(UserSessionKey sessionKey, String templateName) {
    }

    /** The stand-in keeps no resource bundles in a cache, so there is nothing to drop. */
    public void invalidateResourceBundleCache(UserSessionKey sessionKey, String bundle) {
    }

    /** Preferences of users: none are set through the API, so only defaults remain. */
    private final Map<String, Object> mPreferences = new java.util.HashMap<String, Object>();

    public Object getPreferenceValue(UserSessionKey sessionKey, ObjectType objectType, String username,
            ObjectKey objectKey, String name, boolean useDefault) throws InvalidUsernameException {
        getUserData(sessionKey, username);
        synchronized (mStore) {
            return mPreferences.get(username + "/" + objectType + "/" + objectKey + "/" + name);
        }
    }

    // ---------------------------------------------------------------- objects

    public ObjectKey getObjectKey(UserSessionKey sessionKey, String objectId) throws NoSuchObjectException {
        synchronized (mStore) {
            ObjectDO object = objectId == null ? null : mStore.mObjects.get(objectId);
            if (object == null || (object instanceof ProjectDO && ((ProjectDO) object).isDeleted())) {
                throw new NoSuchObjectException(objectId);
            }
            return object.getId();
        }
    }

    public Path getObjectPath(UserSessionKey sessionKey, ObjectKey objectKey) throws NoSuchObjectException {
        getObjectKey(sessionKey, objectKey.getGuid());
        synchronized (mStore) {
            Path path = mStore.mPaths.get(objectKey.getGuid());
            if (path == null) {
                throw new NoSuchObjectException(objectKey.getGuid());
            }
            return path;
        }
    }

    private ObjectKey keyAt(Path path) {
        ObjectDO object = mStore.at(path);
        return object == null ? null : object.getId();
    }

    public ObjectKey getObjectKey(UserSessionKey sessionKey, FolderPath folderPath) throws NoSuchObjectException {
        ObjectKey key = keyAt(folderPath);
        if (key == null) {
            throw new NoSuchObjectException(folderPath.toString());
        }
        return key;
    }

    public FolderKey getFolderKey(UserSessionKey sessionKey, FolderPath folderPath) {
        return (FolderKey) keyAt(folderPath);
    }

    public ItemKey getItemKey(UserSessionKey sessionKey, ItemPath itemPath) {
        return (ItemKey) keyAt(itemPath);
    }

    public ItemPath getItemPath(UserSessionKey sessionKey, ItemKey itemKey) throws NoSuchObjectException {
        Path path = getObjectPath(sessionKey, itemKey);
        if (!(path instanceof ItemPath)) {
            throw new NoSuchObjectException(itemKey.getGuid());
        }
        return (ItemPath) path;
    }
}
