/*
 * Contract for getting the configuration service, the access control service and the JTA
 * transaction synchronization registry from one place.
 */
package com.galroto.ctf.ejb;

import com.galroto.ctf.access.service.AccessControlService;
import com.galroto.ctf.configuration.service.ConfigurationService;

import javax.transaction.TransactionSynchronizationRegistry;

public interface LocatorService {
    
    public ConfigurationService getConfigurationService();

    public TransactionSynchronizationRegistry getTransactionSynchronizationRegistry();
    
    public AccessControlService getAccessControlService();
}
