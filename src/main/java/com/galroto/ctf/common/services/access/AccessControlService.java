package com.galroto.ctf.common.services.access;

import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.exceptions.SiteModeUnsetException;
import com.galroto.ctf.common.server.access.ReadWriteStatus;
import com.galroto.ctf.common.server.types.LicenseType;
import com.galroto.ctf.common.server.types.ProjectPath;
import com.galroto.ctf.common.server.user.domain.User;
import com.galroto.ctf.common.services.access.rbac.Operation;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.List;
import java.util.Map;

/**
 * Application Access Control Service.
 */
public interface AccessControlService {

    /**
     * Check if a user has a permission on an object type.
     * <p>
     * Given a user's credentials, this method verifies that at least one of the
     * user's roles granting the specified permission within an through the
     * userObject's hierarchy.
     * 
     * @param userObject objectType plus relevant project/userId/etc.
     * @param operation hierarchy of permission components that indicate a
     *        specific permission
     * @return <code>true</code> if permission is granted; <code>false</code>
     *         otherwise
     */
    boolean hasGeneralPermission(ProjectPath userObject, Operation operation);

    /**
     * Get user limit information.
     * 
     * @return Map from userGroup to integer number of allowed users
     */
    Map getUserLimit() ;

    /**
     * Get the site mode value.
     * 
     * @return site mode value
     * @throws SiteModeUnsetException
     */
    String getSiteMode() throws SiteModeUnsetException;

    /**
     * Set the site mode value.
     * 
     * @param siteModeName site mode value
     */
    void setSiteMode(String siteModeName);

    /**
     * Gets all users who have the specified permission. This determines the
     * users to check by analyzing the effective permissions to the specified
     * object.
     * <p>
     * If <code>objectId</code> is null, then this will list all users
     * associated with roles that grant this permission, either at the global
     * level or on any object for which inheritance applies. No object-specific
     * checking should be done in this case.
     * 
     * @param objectId id of object to check for; may be null
     * @param operation permission to check for
     * @param groups true if groups should be included in the check
     * @param roles true if roles should be included in the check
     * @param inherited true if userObject's inherit specified the
     *        (objectType,permissionName) permission should be included in the
     *        check
     * @param owner if objectType is tracker, a true means to include the
     *        tracker owners.
     * @param disabled if true will also return disabled users
     * @param licensed if false will also return unlicensed users
     * @return List_User - List of all users who possibly have this permission.
     *         May return an empty list, but never null.
     * @throws NoSuchObjectException
     */
    List<User> listUsersWithPermissionOnObject(String objectId, Operation operation, boolean groups,
                                               boolean roles, boolean inherited, boolean owner,
                                               boolean disabled, boolean licensed)
        throws NoSuchObjectException;

    /**
     * Returns the current ReadWriteStatus
     * @return the current ReadWriteStatus
     */
    ReadWriteStatus getReadWriteStatus();

    /**
     * Whether the current user is a SCM user or not 
     * @return true if the current user is a SCM user; false otherwise
     */
    boolean isUserInScmMode();
    
    /**
     * Verifies whether a request user has a specified license.
     */
    boolean hasRequiredLicense(final LicenseType requiredLicenseType);


    /**
     * Returns licenses for a given user. If no user is provided, it looks up the user
     * based upon the current session.
     */
    Map<LicenseType, Boolean> getUserLicenseMap(UserSessionKey... sessionKey);
}
