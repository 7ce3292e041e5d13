/*
 * Intercepts each bean call to find the CTF transaction key and to decide whether to register a
 * transaction synchronization before the call runs. It reads the session and transaction keys from
 * TransactionService. If no session key is known yet, it treats the last argument as a String[] of
 * session keys and asks CoreService to verify or supply the transaction key. For a non-getter call
 * outside an existing CTF transaction, it registers the SynchronizationProvider's synchronization
 * for that key with the registry from LocatorService, then proceeds. If the target throws, it
 * marks the transaction rollback-only only when it registered a synchronization.
 */
package com.galroto.ctf.ejb;

import com.galroto.ctf.core.service.CoreService;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.common.logger.Logger;
import com.jalvinex.sf.server.types.SessionKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.UserTokenKey;

import javax.annotation.Resource;
import javax.ejb.EJBContext;
import javax.inject.Inject;
import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;
import javax.transaction.Synchronization;
import javax.transaction.TransactionSynchronizationRegistry;

/**
 * 
 * The main goal of this interceptor is to register a transaction synchronization if an operation
 * may need to persist. It also intercepts methods to verify the UserSessionKey and retrieve the
 * TransactionKey if one is not specified.
 * 
 */
public class SessionContextInterceptor {

    private static Logger logger = Logger.getLogger(SessionContextInterceptor.class);

    @Inject
    private CoreService coreService;

    @Inject
    private SynchronizationProvider synchronizationProvider;

    @Inject
    private TransactionService transactionService;

    /**
     * Supplies the synchronization registry on every call; a null registry turns synchronization
     * off.
     */
    @Inject
    private LocatorService serviceLocator;

    /**
     * Used only to mark the container transaction rollback-only when the target method throws.
     */
    @Resource
    private EJBContext context;

    @AroundInvoke
    public Object checkUserSessionBean(InvocationContext invocationContext)
            throws Exception {
        TransactionSynchronizationRegistry transactionSynchronizationRegistry =
                serviceLocator.getTransactionSynchronizationRegistry();
        String methodName = invocationContext.getMethod().getName();
        String ctfTransactionKey = null;
        boolean needSynchronization = false;
        try {
            // The argument count decides the path below: any argument selects the String[] lookup,
            // and no argument means the call is rejected.
            int numParameters = invocationContext.getParameters().length;
            String userSessionKey = transactionService.getUserSessionKey();
            ctfTransactionKey = transactionService.getCtfTransactionKey();

            // only non-getter calls outside an existing CTF transaction need a synchronization
            if ((methodName != null)
                    && (transactionSynchronizationRegistry != null)
                    && !methodName.startsWith("get")
                    && (ctfTransactionKey == null)) {
                // For example, a method named "save" called with a registry present and no current
                // CTF transaction key sets the flag; "getProject" never does.
                needSynchronization = true;
            }

            // A session key already known from TransactionService skips the argument lookup, so
            // the key may stay null until the fallback below.
            if ((numParameters >= 1) && (userSessionKey == null)) {
                try {
                    // The last argument must be a String[]; any other type raises
                    // ClassCastException, which is rethrown as SfSystemException.
                    String[] userSessionKeyParams =
                            (String[]) invocationContext.getParameters()[invocationContext
                                    .getParameters().length - 1];

                    // An empty array means the caller passed no session key, so a key is fetched
                    // from the core service, but only when a synchronization will be registered.
                    if (userSessionKeyParams.length == 0) {
                        if (needSynchronization) {
                            ctfTransactionKey = coreService
                                    .unsafeGetTransactionKeyId();
                        }
                    } else if (userSessionKeyParams.length == 1) {
                        // With exactly one key, the core service verifies the session and returns
                        // the transaction key; arrays longer than one leave the key unchanged.
                        String userSessionKeyParam = userSessionKeyParams[0];
                        if (logger.isDebugEnabled())
                            logger.debug("*** checkUserSessionBean Interceptor invoked for "
                                    + invocationContext.getTarget()
                                    + " ***");

                        ctfTransactionKey = coreService
                                .verifyTransactionContext(getUserSessionKey(
                                        userSessionKeyParam));
                    }
                } catch (ClassCastException ex) {
                    throw new SfSystemException(
                            "last parameter should be an array of string", ex);
                }
            } else if ((numParameters == 0) && (methodName != null)) {
                // Every intercepted method with no parameters fails here, whether or not a session
                // key is already known, and the target never runs.
                throw new SfSystemException(
                        "should expect at least one parameter");
            }
        } catch (IllegalStateException e) {
            // An IllegalStateException from any step above is logged and swallowed, and processing
            // continues with whatever key and flag were set before it.
            logger.warn("caught IllegalStateException while trying to register a synchronization");
        }
        if (needSynchronization) {
            if (ctfTransactionKey == null) {
                 // This is the fallback when the key is still unresolved, for example when the
                 // session key came from TransactionService or the array held more than one key.
                 ctfTransactionKey = coreService.unsafeGetTransactionKeyId();
            }
            Synchronization synchronization = synchronizationProvider
                    .getSynchronization(ctfTransactionKey);
            // Registration happens outside the try above, so a failure here, such as no active
            // transaction, propagates before the target runs.
            transactionSynchronizationRegistry
                    .registerInterposedSynchronization(synchronization);
        }

        try {
            return invocationContext.proceed();
        } 
        catch (Throwable e) {
            if (needSynchronization) {
                // Failures in calls that registered no synchronization, such as getters, leave the
                // transaction as it was; the exception is rethrown unchanged either way.
                context.setRollbackOnly(); 
            }
            throw e;

        }

    }

    /**
     * Strings in token form are parsed by UserTokenKey, and any other non-null string is wrapped
     * in UserSessionKey; null input returns null.
     */
    private UserSessionKey getUserSessionKey(String userSessionKeyStr) {
        SessionKey key = null;

        if ((userSessionKeyStr != null)
                && UserTokenKey.isUserTokenKey(userSessionKeyStr)) {
            key = UserTokenKey.getUserTokenKey(userSessionKeyStr);
        } else if (userSessionKeyStr != null) {
            key = new UserSessionKey(userSessionKeyStr);
        }

        return (UserSessionKey) key;
    }
}
