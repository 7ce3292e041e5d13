package com.jalvinex.sf.server.services.user;

/**
 * The status of a user as the services and the SOAP layer pass it: the same values as
 * com.jalvinex.sf.common.user.UserStatus, of which it is a kind.
 */
public class UserStatus extends com.jalvinex.sf.common.user.UserStatus {

    private static final long serialVersionUID = 1L;

    public static final UserStatus ACTIVE = new UserStatus("Active");
    public static final UserStatus PENDING = new UserStatus("Pending");
    public static final UserStatus DISABLED = new UserStatus("Disabled");
    public static final UserStatus REMOVED = new UserStatus("Removed");

    protected UserStatus(String value) {
        super(value);
    }

    public UserStatus() {
    }

    /** @return the status with the given value; an unknown value is refused */
    public static UserStatus getInstance(String value) {
        UserStatus status = new UserStatus();
        status.setValue(value);
        return status;
    }
}
