package com.jalvinex.sf.server.standin;

import com.galroto.ctf.common.exceptions.UserLoginException;
import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.ObjectAlreadyExistsException;
import com.jalvinex.sf.common.UserLimitExceededException;
import com.jalvinex.sf.common.access.NoSuchOperationClusterException;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.common.util.LicenseType;
import com.jalvinex.sf.common.util.SharedSecretUtil;
import com.jalvinex.sf.server.apps.search.SearchResults;
import com.jalvinex.sf.server.apps.sfmain.messaging.DevEmailTransport;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.access.rbac.RoleNotFoundException;
import com.jalvinex.sf.server.services.authentication.InvalidPasswordException;
import com.jalvinex.sf.server.services.authentication.InvalidSessionKeyException;
import com.jalvinex.sf.server.services.authentication.ServerLoginException;
import com.jalvinex.sf.server.services.core.DataList;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.core.ProjectList;
import com.jalvinex.sf.server.services.core.ProjectRow;
import com.jalvinex.sf.server.services.messaging.CouldNotSendMessageException;
import com.jalvinex.sf.server.services.messaging.InvalidMessageDestinationException;
import com.jalvinex.sf.server.services.messaging.InvalidMessageSourceException;
import com.jalvinex.sf.server.services.messaging.MessageDestination;
import com.jalvinex.sf.server.services.messaging.MessageSource;
import com.jalvinex.sf.server.services.messaging.TextMessage;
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
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.RoleKey;
import com.jalvinex.sf.server.types.ServerSessionKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * The members of the EJB services (ServiceUtil's, the session key last) that the web application's
 * developer tools call: they answer through the areas of the SOAP facade, with the first session
 * key as the caller's. Mail goes out at once through the development transport, which keeps it
 * while its debug mode is on.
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

    /** The session key of the service bean call running on the thread (see bean). */
    private static final ThreadLocal<UserSessionKey> smCallKey = new ThreadLocal<UserSessionKey>();

    /**
     * Stands in for the EJB container around a service bean of the first commit: its @EJB fields are
     * set (EjbInjection), and, as its SessionInterceptor does, a call whose last argument is one
     * session key runs with that session as the session (and transaction context) of the service
     * calls it makes without one.
     */
    static Object bean(Class<?> serviceInterface, Object bean, Store store) {
        return Proxy.newProxyInstance(serviceInterface.getClassLoader(), new Class<?>[] {serviceInterface},
                (proxy, method, args) -> {
                    Object last = args == null || args.length == 0 ? null : args[args.length - 1];
                    UserSessionKey key = last instanceof UserSessionKey[] && ((UserSessionKey[]) last).length == 1
                            ? ((UserSessionKey[]) last)[0] : null;
                    UserSessionKey outerKey = smCallKey.get();
                    String outerUser = store.mContextUser.get();
                    if (key != null) {
                        smCallKey.set(key);
                        store.mContextUser.set(store.username(key.getGuid()));
                    }
                    try {
                        return method.invoke(bean, args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    } finally {
                        smCallKey.set(outerKey);
                        store.mContextUser.set(outerUser);
                    }
                });
    }

    private static UserSessionKey caller(UserSessionKey[] sessionKey) {
        return sessionKey.length == 0 ? smCallKey.get() : sessionKey[0];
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

    // ---------------------------------------------------------------- SearchService

    /**
     * The ids of the projects or users the query finds (see SearchArea.findSomething), each with
     * its name; the stand-in keeps no comments or attachments to search.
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
            throw new SearchException(e);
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
