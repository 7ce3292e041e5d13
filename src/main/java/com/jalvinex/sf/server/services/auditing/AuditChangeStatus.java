package com.jalvinex.sf.server.services.auditing;

import com.jalvinex.sf.common.SfSystemException;

import java.io.Serializable;

/**
 * Declares the possible audit change status values.
 */
public class AuditChangeStatus implements Serializable {

    /**
     * The numeric code is what forValue maps back from. The codes run from 0 to 5.
     */
    private int mValue;

    /** Indicates that the current value was set directly by a user. */
    public static final AuditChangeStatus SET = new AuditChangeStatus(0);

    /** Indicates that the current value was suggested by a user in a change request. */
    public static final AuditChangeStatus PENDING = new AuditChangeStatus(1);

    public static final AuditChangeStatus APPROVED = new AuditChangeStatus(2);

    public static final AuditChangeStatus REJECTED = new AuditChangeStatus(3);

    /** Indicates that the current value was derived. */
    public static final AuditChangeStatus DERIVED = new AuditChangeStatus(4);
    
    /** Indicates that this is the record of the setting of item rank. */  
	public static final AuditChangeStatus SET_RANK = new AuditChangeStatus(5);

	/**
	 * Private, so new statuses can only be added here as constants.
	 */
	private AuditChangeStatus(final int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    public static AuditChangeStatus forValue(final int newValue)
            throws SfSystemException {

        switch (newValue) {
            case 0:
                return SET;
            case 1:
                return PENDING;
            case 2:
                return APPROVED;
            case 3:
                return REJECTED;
            case 4:
                return DERIVED;
            case 5:
                return SET_RANK; 
            default:
                // Any code outside 0 to 5 fails. A new constant needs a matching case here, or its
                // stored value cannot be read back.
                throw new SfSystemException();
        }
    }
}
