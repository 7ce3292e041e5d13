package com.galroto.ctf.common.interceptor;

import com.galroto.ctf.core.service.CoreService;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.common.logger.Logger;
import com.jalvinex.sf.server.types.UserSessionKey;

import javax.annotation.Resource;
import javax.ejb.EJB;
import javax.ejb.EJBContext;
import javax.inject.Inject;
import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;

/**
 * 
 * This class is used to check and set transaction context for all the CTF service method calls and
 * the clear the transaction context if it was set in this method
 * 
 */

public class SessionInterceptor  {
    @Inject
    private Logger logger;

    @EJB
    private CoreService coreService;

    @Resource
    private EJBContext context;

    @AroundInvoke
    public Object checkAndSetTransactionContext(InvocationContext ic) throws Exception {

        boolean transactionContextSet = false;
        String methodName = ic.getMethod().getName();
        // Methods named with the "unsafe" prefix take no session key. The core service sets up the
        // context on its own.
        if (methodName.startsWith("unsafe")) {
            // methods prefixed with "unsafe" carry no user session key
            transactionContextSet = this.coreService.checkAndSetTransactionContext();
        } else {
            Object[] parameters = ic.getParameters();
            // get the param types
            Class<?>[] parameterTypes = ic.getMethod().getParameterTypes();
            UserSessionKey[] userSessionKeyParams = null;
            // if the last parameter in the method is UserSessionKey[], then try to get if from the
            // actual parameters, otherwise just fall through
            if (parameterTypes.length >= 1
                    && parameterTypes[parameterTypes.length - 1].equals(UserSessionKey[].class)) {
                userSessionKeyParams =
                        (UserSessionKey[]) parameters[parameters.length - 1];
            }
            // Only an array of exactly one key starts a context. A null, empty or multi-element
            // array falls through to the existing-transaction check.
            if (userSessionKeyParams != null && userSessionKeyParams.length == 1) {
                transactionContextSet =
                        this.coreService.checkAndSetTransactionContext(userSessionKeyParams[0]);
            } else {
                // Error scenario : No user session passed in and no transaction key present
                if (!this.coreService.hasTransactionKey()) {
                    // With no usable key and no running transaction, the call fails before the
                    // method is invoked.
                    throw new SfSystemException("No active transaction found and the method '"
                            + methodName + "' requires" + " a valid UserSessionKey to start new transaction.");
                }
            }
        }
        Object result = null;
        try {
            result = ic.proceed();
        } catch (Exception e) {
            this.logger.debug("Error invoking the method '" + methodName
                    + "' with exception message : "
                    + e.getMessage(), e);
            // Rollback is marked only when this invocation set the context. An outer owner of the
            // transaction decides for nested calls.
            if (transactionContextSet) {
                // mark this transaction to rollback. Note that this only sets the rollback flag.
                context.setRollbackOnly();
                this.logger.debug("Marks the current transaction to rollback because of a failure.");
            }
            // rethrow the exception
            throw e;
        } finally {
            // Clears only a context this invocation set, so an enclosing caller's context
            // survives.
            if (transactionContextSet) {
                this.coreService.clearTransactionContext();
            }
        }
        return result;
    }
}
