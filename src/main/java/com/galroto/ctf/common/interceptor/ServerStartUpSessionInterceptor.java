package com.galroto.ctf.common.interceptor;

import com.galroto.ctf.core.service.CoreService;
import com.jalvinex.sf.common.logger.Logger;

import javax.ejb.EJB;
import javax.inject.Inject;
import javax.interceptor.AroundInvoke;
import javax.interceptor.InvocationContext;

/**
 * Interceptor class to create a transaction key when none exists and to clear it again after the
 * call.
 * 
 */
public class ServerStartUpSessionInterceptor {

    @EJB
    private CoreService coreService;
    
    @Inject
    private Logger logger;

    @AroundInvoke
    public Object setServerSessionContext(InvocationContext ic) throws Exception {

        // Only the invocation that created the key clears it. A call nested inside an existing
        // transaction leaves the outer key in place.
        boolean createdNewTransaction = false;
        // create the transaction key field
        if (!coreService.hasTransactionKey()) {
            coreService.createTransactionKey();
            createdNewTransaction = true;
        }

        Object result = null;
        try {
            result = ic.proceed();
        } finally {
            // This is checked again because the key may no longer be present after the call. It is
            // cleared only when this invocation created it and it still exists.
            if (createdNewTransaction && coreService.hasTransactionKey()) {
                coreService.clearTransactionKey();
            }
        }

        return result;
    }
}
