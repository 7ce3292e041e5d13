/*
 * Hands out JTA Synchronization callbacks, each tied to one transaction id. When the JTA
 * transaction completes, whether it committed or rolled back, the callback asks the core service
 * to clear the locks held under that id.
 */
package com.galroto.ctf.ejb;

import com.galroto.ctf.core.service.CoreService;
import com.jalvinex.sf.common.logger.Logger;

import javax.inject.Inject;
import javax.transaction.Synchronization;

public class JTASynchronizationProvider implements SynchronizationProvider {

    private static Logger logger = Logger.getLogger(JTASynchronizationProvider.class);

    @Inject
    private CoreService coreService;

    @Override
    public Synchronization getSynchronization(String ctfTransactionId) {
        return new JTASynchronization(ctfTransactionId);
    }

    /**
     * This is a non-static inner class, so each callback reaches the injected core service of the
     * provider that created it.
     */
    class JTASynchronization implements Synchronization {

        private final String ctfTransactionId;

        public JTASynchronization(String ctfTransactionId) {
            super();
            this.ctfTransactionId = ctfTransactionId;
        }

        public void beforeCompletion() {
            // do nothing
        }

        public void afterCompletion(int status) {
            // Failures are only logged as warnings, so lock clean-up never throws back into the
            // transaction manager.
            try {
                coreService.unsafeClearLocksByTx(this.ctfTransactionId);
            } catch (Exception e) {
                logger.warn("Exception while trying to clear the locks="
                        + e.getMessage() + " - for transaction: " + this.ctfTransactionId);
            }
        }
    } // -- JTASynchronization
}
