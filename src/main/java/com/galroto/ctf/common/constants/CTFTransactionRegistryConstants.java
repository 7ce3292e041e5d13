package com.galroto.ctf.common.constants;

/**
 * Keys for entries in a transaction registry; renaming a constant changes its name().
 */
public enum CTFTransactionRegistryConstants {

    /**
     * transaction key
     */
    CTF_TRANSACTION_KEY,

    /**
     * current user key
     */
    CTF_CURRENT_USER_KEY,

    /**
     * user session key
     */
    CTF_USER_SESSION_KEY,

    /**
     * to bypass monitoring
     */
    CTF_BYPASS_MONITORING;
}
