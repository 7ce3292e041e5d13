package com.galroto.ctf.common.server.types;

/**
 * The status of a user account in the domain model; {@link #fromSaturn(String)} reads the
 * status values of {@link com.jalvinex.sf.common.user.UserStatus}.
 */
public enum UserStatus {
    ACTIVE("Active"), PENDING("Pending"), DISABLED("Disabled"), REMOVED("Removed");

    private final String mSaturnValue;

    UserStatus(String saturnValue) {
        mSaturnValue = saturnValue;
    }

    /**
     * @return the status of the value ("Active", "Pending", ...); null for null
     * @throws IllegalArgumentException for an unknown value
     */
    public static UserStatus fromSaturn(String value) {
        if (value == null) {
            return null;
        }
        for (UserStatus status : values()) {
            if (status.mSaturnValue.equalsIgnoreCase(value)) {
                return status;
            }
        }
        throw new IllegalArgumentException("Unknown user status: " + value);
    }
}
