/*
 * Declares the full access-control API on top of RestrictedAccessControlService. It covers
 * permission checks that throw, permission tests that return booleans, listings of users and
 * groups by permission, project visibility changes, site mode, expiration and licence queries.
 * Every method ends with a varargs UserSessionKey, so callers may pass one key or none.
 * checkPermission reports a denial by throwing RBACPermissionDeniedException, while the
 * hasPermission overloads answer the same kind of question with true or false.
 */
package com.galroto.ctf.access.service;

import com.galroto.ctf.common.exceptions.InvalidUsernameException;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.galroto.ctf.common.exceptions.SiteModeUnsetException;
import com.galroto.ctf.common.server.types.LicenseType;
import com.jalvinex.sf.common.InvalidSiteModeException;
import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.common.filter.FilterAndCombiner;
import com.jalvinex.sf.server.services.access.rbac.CannotEditProjectAccessException;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.group.GroupList;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.Path;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Date;
import java.util.Set;

/**
 * Decides what users may do: permissions on projects, folders and objects, and licences.
 */
public interface AccessControlService extends RestrictedAccessControlService {

    /**
     * The permission context here is an ObjectKey. The next overload takes a Path in that place
     * instead.
     */
    void checkPermission(ProjectPath path, Operation operation, ObjectKey aPermissionContext, UserSessionKey... sessionKey)
            throws RBACPermissionDeniedException;

    void checkPermission(ProjectPath projectPath, Operation operation, Path path, UserSessionKey... sessionKey)
            throws RBACPermissionDeniedException;

    /**
     * The arguments follow the types String, ProjectPath, Operation, Path, as in the Path overload
     * above with a username in front, whatever the parameter names read.
     */
    void checkPermission(String username, ProjectPath path, Operation adminOperation, Path projectPath, UserSessionKey... sessionKey)
            throws RBACPermissionDeniedException;

    void checkPermission(String username, ProjectPath projectPath, Operation operation, ObjectKey aPermissionContext, UserSessionKey... sessionKey)
            throws RBACPermissionDeniedException;

    /**
     * Unlike the ProjectPath overloads above, the FolderPath checks declare no checked exception.
     */
    void checkPermissionOnPath(FolderPath folderPath, Operation operation, UserSessionKey... sessionKey);

    void checkPermissionOnPath(String username, FolderPath path, Operation operation, UserSessionKey... sessionKey);

    Date getExpirationDate(UserSessionKey... sessionKey);

    /**
     * The result is a boxed Integer, and unboxing it without a null check fails if an
     * implementation returns null.
     */
    Integer getProjectAccessLevel(ProjectKey projectId, UserSessionKey... sessionKey);

    /**
     * SiteModeUnsetException is checked, so every caller must catch or declare it.
     */
    String getSiteMode(UserSessionKey... sessionKey)
            throws SiteModeUnsetException;

    void grantAccess(String username, ProjectPath path, Operation operation, Resource resource, UserSessionKey... sessionKey);

    /**
     * This variant takes a username. RestrictedAccessControlService declares the same query
     * without one.
     */
    boolean hasGeneralPermission(String username, ProjectPath path, Operation operation, UserSessionKey... sessionKey);

    boolean hasPermission(ProjectPath childPath, Operation operation, Path childFolderPath, UserSessionKey... sessionKey);

    boolean hasPermission(String username, Operation operation, ObjectKey aPermissionContext, UserSessionKey... sessionKey);

    boolean hasPermission(String username, ProjectPath projectPath, Operation operation, Path path, UserSessionKey... sessionKey);

    /**
     * This is the only hasPermission overload that declares InvalidUsernameException.
     */
    boolean hasPermission(String userName, ProjectPath aResource, Operation aPermission, ObjectKey aPermissionContext, UserSessionKey... sessionKey)
            throws InvalidUsernameException;

    boolean hasRequiredLicense(Set<LicenseType> licenseTypes, UserSessionKey... sessionKey);

    GroupList listGroupsWithGeneralPermission(Operation operation, FolderPath path, boolean flag, UserSessionKey... sessionKey);

    UserList listUsersWithGeneralPermissionNoDefaultAccess(Operation operation, FolderPath path, UserSessionKey... sessionKey);

    /**
     * The two booleans and the two ints are adjacent pairs of the same type, so swapped arguments
     * compile without error. Pass them exactly in the declared order.
     */
    UserList listUsersWithGeneralPermissionNoDefaultAccess(Operation operation, FolderPath path, Filter filter, boolean flag, boolean arg4, int value, int daysRemaining, UserSessionKey... sessionKey);

    UserList<?> listUsersWithPermissionInSiteWideRole(Operation operation, UserSessionKey... sessionKey);

    /**
     * Six booleans in a row can be swapped without the compiler noticing, so copy the order
     * exactly.
     */
    UserList listUsersWithPermissionOnObject(ObjectKey id, Operation operation, boolean flag, boolean notifySiteAdminsForSiteActivities, boolean arg4, boolean arg5, boolean arg6, boolean arg7, UserSessionKey... sessionKey);

    /**
     * This overload has as many booleans as the next one, but adds no ints and is the only one of
     * the three that declares NoSuchObjectException.
     */
    UserList listUsersWithPermissionOnObject(ObjectKey id, Operation operation, FilterAndCombiner filters, boolean flag, boolean notifySiteAdminsForSiteActivities, boolean arg5, boolean arg6, boolean arg7, boolean arg8, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    UserList listUsersWithPermissionOnObject(ObjectKey id, Operation operation, FilterAndCombiner filters, boolean notifySiteAdminsForSiteActivities, boolean arg4, boolean arg5, boolean arg6, boolean arg7, boolean arg8, int value, int daysRemaining, UserSessionKey... sessionKey);

    /**
     * All three visibility changes can throw CannotEditProjectAccessException. Only
     * makeProjectPublic also declares NoSuchObjectException.
     */
    void makeProjectGatedCommunity(ProjectKey projectId, UserSessionKey... sessionKey)
            throws CannotEditProjectAccessException;

    /**
     * Declares three checked exceptions, for the username, the object and an existing entry, and
     * each caller must handle all of them.
     */
    void makeProjectGroupAdmin(String username, ProjectPath path, UserSessionKey... sessionKey)
            throws InvalidUsernameException, NoSuchObjectException, ObjectAlreadyExistsException;

    void makeProjectPrivate(ProjectKey projectId, UserSessionKey... sessionKey)
            throws CannotEditProjectAccessException;

    void makeProjectPublic(ProjectKey projectId, UserSessionKey... sessionKey)
            throws NoSuchObjectException, CannotEditProjectAccessException;

    void sendExpirationNotificationEmail(int daysRemaining, UserSessionKey... sessionKey);

    void setReachedUserLimitDebugMode(boolean flag, UserSessionKey... sessionKey);

    /**
     * Declares both InvalidSiteModeException and RBACPermissionDeniedException, so callers must
     * handle both.
     */
    void setSiteMode(String originalSiteMode, UserSessionKey... sessionKey)
            throws InvalidSiteModeException, RBACPermissionDeniedException;

}
