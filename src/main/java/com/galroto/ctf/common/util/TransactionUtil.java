package com.galroto.ctf.common.util;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.common.exceptions.InvalidUsernameException;
import com.galroto.ctf.common.exceptions.UserLoginException;
import com.galroto.ctf.common.services.user.UserService;
import com.galroto.ctf.core.service.CoreService;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.common.user.UserConstants;
import com.jalvinex.sf.server.common.util.NewServiceLookupUtil;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.authentication.InvalidSessionKeyException;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * This class is used to make a user transaction context
 * 
 */
public class TransactionUtil {
    
    public TransactionUtil() {
    }
    
    /**
     * Creates an anonymous user transaction context if no transaction key is present yet.
     * 
     * @return true if a new transaction context was set
     */
    public static boolean createAnonymousUserTransaction() {
        final CoreService coreService = ServiceUtil.getCoreService();
        final AuthenticationService authService = ServiceUtil.getAuthenticationService();
        final UserService userService = NewServiceLookupUtil.getInstance().getNewUserService();
        boolean isNewSessionContext = false;
        // If a transaction key already exists, this does nothing and returns false. An outer
        // context is never replaced.
        if (!coreService.hasTransactionKey()) {
            try {
                // The context is set before the current user. If the session key is rejected, no
                // user is set and the result stays false.
                coreService.setTransactionContext(UserConstants.ANONYMOUS_USERSESSION_KEY);
                authService.setCurrentUserPOJO(userService.getNobodyUserData());
                // True only when this call installed the context. Only then should the caller
                // clear it with clearTransactionContext.
                isNewSessionContext = true;
            } catch (InvalidSessionKeyException e) {
                // The checked exception is wrapped into the unchecked SfSystemException.
                throw new SfSystemException(e);
            }
        }
        return isNewSessionContext;
    }
    
    /**
     * Creates a system user transaction context if no transaction key is present yet.
     * 
     * @return true if a new transaction context was set
     */
    public static boolean createSystemUserTransaction() {
        final CoreService coreService = ServiceUtil.getCoreService();
        final AuthenticationService authService = ServiceUtil.getAuthenticationService();
        final UserService userService = NewServiceLookupUtil.getInstance().getNewUserService();
        boolean isNewSessionContext = false;
        if (!coreService.hasTransactionKey()) {
            try {
                // Same steps as the anonymous case, using the system session key and the system
                // user data.
                coreService.setTransactionContext(UserConstants.SYSTEM_USERSESSION_KEY);
                authService.setCurrentUserPOJO(userService.getSystemUserData());
                isNewSessionContext = true;
            } catch (InvalidSessionKeyException e) {
                throw new SfSystemException(e);
            }
        }
        return isNewSessionContext;
    }
    
    
    /**
     * Creates a user transaction context for the given username if no transaction key is present
     * yet.
     * 
     * @param username - the user name to create the transaction context for
     */
    public static void createUserTransaction(String username) {
        final CoreService coreService = ServiceUtil.getCoreService();
        final AuthenticationService authService = ServiceUtil.getAuthenticationService();
        final UserService userService = NewServiceLookupUtil.getInstance().getNewUserService();
        // Unlike the other helpers, this returns nothing, so the caller cannot tell whether this
        // call set the context.
        if (!coreService.hasTransactionKey()) {
            try {
                // Opens a session without a password, with a freshly generated GUID. A login
                // failure, an unknown username or a rejected key becomes SfSystemException.
                UserSessionKey userSessionKey = authService.createUserSessionWithoutCredentials(username, GuidKey.newKey().getGuid());
                coreService.setTransactionContext(userSessionKey);
                authService.setCurrentUserPOJO(userService.getUserData(username));
            } catch (UserLoginException e) {
                throw new SfSystemException(e);
            } catch (InvalidUsernameException e) {
                throw new SfSystemException(e);
            } catch (InvalidSessionKeyException e) {
                throw new SfSystemException(e);
            }
        }
    }

    /**
     * Clear the transaction context using the core service
     */
    public static void clearTransactionContext() {
        final CoreService coreService = ServiceUtil.getCoreService();
        // Clears unconditionally, including a context that another caller set.
        coreService.clearTransactionContext();
    }
}
