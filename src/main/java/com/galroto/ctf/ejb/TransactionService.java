package com.galroto.ctf.ejb;

import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * 
 * A service that provides information about current transaction
 *
 */
public interface TransactionService {
    
    /**
     * Get references to user's session
     * 
     * @return session context
     */
    public UserSessionKey getUserSessionKeyAnonymousIfNull();

    /**
     * Get user session key
     * 
     * @return String object that represents the key
     */
    String getUserSessionKey();
    
    /**
     * Get the transaction key
     * 
     * @return String object that represents the key
     */
    public String getCtfTransactionKey();

    /**
     * get current user ID
     * 
     * @return String object that represents the key
     */
    public String getCurrentUserKey();
    
    /**
     * Variant of getCurrentUserKey for callers that require a current user. The name says it
     * throws instead of returning null.
     */
    public String getCurrentUserKeyExceptionIfNull();
    
    public boolean isBypassingMonitoring();

    public void setBypassingMonitoring(boolean bypassingMonitoring);

}
