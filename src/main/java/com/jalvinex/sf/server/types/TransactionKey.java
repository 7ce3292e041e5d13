package com.jalvinex.sf.server.types;

import com.galroto.ctf.base.GuidGenerator;

/**
 * A transaction key is a globally unique identifier for a transaction. A new transaction key
 * should be generated for each new transaction, such as during an operation on an object in teh
 * system. This unique transaction ID is useful for system administration purposes, such as tracking
 * events, diagnosing errors, and accounting for resources on a per transaction basis.
 * 
 */
public class TransactionKey extends GuidKey {
    private static final long serialVersionUID = 1901146447816531361L;
    
    public static final String GUID_PREFIX = "trxn";

    /**
     * Create a TransactionKey, creating a new guid
     */
    public TransactionKey() {
        // The prefix goes both to GuidKey and to the generator, so a new guid carries the "trxn"
        // type marker.
        super(GUID_PREFIX, GuidGenerator.newGuid(GUID_PREFIX));
    }

    /**
     * Create a TransactionKey from an existing globally unique identifier
     * 
     * @param transactionId the globally unique identifier
     */
    public TransactionKey(String transactionId) {
        // The existing id is passed to GuidKey unchanged; no prefix check is made in this
        // constructor.
        super(GUID_PREFIX, transactionId);
    }


    /**
     * @see GuidKey#convertFromString(java.lang.String)
     */
    public Object convertFromString(String stringRepresentation) {
        // Returns a TransactionKey rather than a plain GuidKey, so converting from a string keeps
        // the key type.
        return new TransactionKey(stringRepresentation);
    }
}
