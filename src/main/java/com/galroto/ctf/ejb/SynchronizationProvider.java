/*
 * Supplies the synchronization that the session interceptor registers for a transaction key.
 */
package com.galroto.ctf.ejb;

import javax.transaction.Synchronization;

public interface SynchronizationProvider {
    public Synchronization getSynchronization(String transactionKey);
}
