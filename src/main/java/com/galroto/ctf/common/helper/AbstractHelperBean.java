package com.galroto.ctf.common.helper;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.common.CTFObject;
import com.galroto.ctf.common.exceptions.VersionMismatchException;
import com.galroto.ctf.common.server.user.domain.User;
import com.galroto.ctf.core.service.CoreService;
import com.jalvinex.sf.server.services.ServiceUtilRestrictedIF;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.TransactionKey;

import java.util.Date;

import javax.ejb.EJB;

/**
 * Base for beans that modify CTFObjects. Every touch sets the modification date to whole seconds,
 * records the modifier's GUID and raises the version by exactly one.
 */
public abstract class AbstractHelperBean {

    // inject the core service
    @EJB
    private CoreService coreService;

    // inject the authentication service
    @EJB
    private AuthenticationService authenticationService;

    /**
     * Delete the given CTFObject
     * 
     * @param user the user that deletes the object
     * 
     * @param entity the object to be deleted
     * 
     */
    protected void delete(UserDO user, CTFObject entity) {
        // This is a soft delete: the object is only flagged. The touch then raises the version, so
        // any holder of the old version fails the next version check.
        entity.setDeleted(true);
        touch(user, entity);
    }

    /**
     * Touch the given CTFObject
     * 
     * @param user the user that touches the object
     * @param ctfObject the object to touch
     */
    protected void touch(UserDO user, CTFObject ctfObject) {

        ctfObject.setDateLastModified(getCurrentDate());
        // A null user leaves lastModifiedBy null instead of failing. A non-null user must have a
        // non-null id.
        ctfObject.setLastModifiedBy(user == null ? null : user.getId().getGuid());
        // incrementing the ctfObject version number
        ctfObject.setVersion(ctfObject.getVersion() + 1);
    }

    /**
     * Touch the given CTFObject
     * 
     * @param user the user that touches the object
     * @param versionOfDO - version number given by client program taken by from it's server
     * @param ctfObject ctfObject - entity need to touch
     * @throws VersionMismatchException
     */
    protected void touch(UserDO user, int versionOfDO, CTFObject ctfObject)
            throws VersionMismatchException {

        touchInternal(user, versionOfDO, ctfObject);
    }

    /**
     * Check for Version Mismatch
     * 
     * @param versionOfDO - version number given by client program taken by from it's server
     * @param ctfObject ctfObject - entity need to touch
     * @throws VersionMismatchException
     */
    protected void checkVersionMismatch(int versionOfDO, CTFObject ctfObject)
            throws VersionMismatchException {
        // The version must match exactly. For example, a client that read version 4 of an object
        // now at version 5 gets an exception carrying the object's GUID.
        if (ctfObject.getVersion() != versionOfDO) {
            throw new VersionMismatchException(ServiceUtilRestrictedIF.getAppRegistryService()
                    .getObjectKey(ctfObject.getId()).getGuid());
        }
    }

    /**
     * Test if a user session has been created
     * 
     * @retun true if the session is valid
     */
    protected boolean isSessionAuthenticated() {
        return this.authenticationService.isLoggedIn();
    }

    /**
     * Return SF.net user data for the current session user
     * 
     * @return the current user data
     */
    protected UserDO currentUserData() {
        return this.authenticationService.getCurrentUserData(false);
    }

    /**
     * Return the username of the current session user
     */
    protected String currentUserName() {
        // The result is dereferenced without a check, so this throws when there is no current user
        // data.
        UserDO userData = currentUserData();
        return userData.getUsername();
    }

    protected UserDO createdByUser() {
        return this.authenticationService.getCreatedByUser();
    }
    
    protected User createdByUserDataPOJO() {
        return this.authenticationService.getCreatedByUserDataPOJO();
    }

    /**
     * Return the username of the user who created the current session
     */
    protected String createdByUserName() {
        // As with currentUserName, a null creator POJO throws here.
        User userData = createdByUserDataPOJO();
        return userData.getUsername();
    }

    /**
     * Return the current transaction key running on this thread.
     */
    protected TransactionKey getCurrentTransactionKey() {
        return this.coreService.getTransactionKey();
    }

    /**
     * Returns the date of now trimming the millisecond value
     */
    protected Date getCurrentDate() {
        // Integer division drops the milliseconds: 12345 ms becomes 12345 / 1000 * 1000 = 12000
        // ms.
        return new Date(System.currentTimeMillis() / 1000 * 1000);
    }

    private void touchInternal(UserDO user, int versionOfDO, CTFObject ctfObject)
            throws VersionMismatchException {
        // The check runs before the touch, so a stale version leaves date, modifier and version
        // unchanged.
        checkVersionMismatch(versionOfDO, ctfObject);
        touch(user, ctfObject);
    }
}
