/*
 * Wraps core-service calls that bind the transaction context to a session and clear transaction
 * locks afterwards. Their failures are turned into an SfSystemException or a logged warning.
 */
package com.jalvinex.sf.server.common.util;

import com.galroto.ctf.core.service.CoreService;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.common.logger.Logger;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.authentication.InvalidSessionKeyException;
import com.jalvinex.sf.server.services.core.NoActiveTransactionException;
import com.jalvinex.sf.server.types.SessionKey;

/**
 * Helper methods to set and clear the current transaction context. </p>
 */
public class TransactionUtil {

    private static Logger smLogger = Logger.getLogger(TransactionUtil.class);


    /**
     * Binds the current transaction to the given session key.</p>
     * 
     * @param userSessionKey SF session key
     */
    public void setContextInNewTransaction(SessionKey userSessionKey) {
        // A null key is skipped, so nothing is bound and no exception is raised.
        if (userSessionKey != null) {
            CoreService coreService = ServiceUtil.getCoreService();
            try {
                coreService.checkAndSetTransactionContext(userSessionKey);
            }
            catch (InvalidSessionKeyException e) {
                throw new SfSystemException(e);
            }
        }
    }

    public void clearNewTransaction() {
        CoreService coreService = ServiceUtil.getCoreService();
        try {
            // Locks are cleared before finished-transaction locks. If clearLocks throws
            // NoActiveTransactionException, the second call is skipped and only a warning is
            // logged.
            coreService.clearLocks();
            coreService.clearFinishedTransactionLocks();
        }
        catch (NoActiveTransactionException e) {
            smLogger.warn("trying to clear locks when no ctf transaction");
        }
        
    }
}
