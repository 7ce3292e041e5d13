package com.jalvinex.sf.common.user;

import com.jalvinex.sf.server.types.EnumeratedType;

import java.util.Collection;
import java.util.HashSet;

/**
 * The status of a user account.
 */
public class UserStatus extends EnumeratedType {
    private static final long serialVersionUID = 1L;

    /** Declared before the constants, which register themselves in it. */
    private static Collection<String> smOptions = new HashSet<String>(4);

    /** May log in. */
    public static final UserStatus ACTIVE = new UserStatus("Active");
    /** Account requested, awaiting approval. */
    public static final UserStatus PENDING = new UserStatus("Pending");
    /** Suspended by an administrator. */
    public static final UserStatus DISABLED = new UserStatus("Disabled");
    /** Deleted; kept for history. */
    public static final UserStatus REMOVED = new UserStatus("Removed");

    protected UserStatus(String value) {
        super(value);
    }

    public UserStatus() {
    }

    protected Collection<String> optionsCollection() {
        return smOptions;
    }

    /**
     * Statuses are equal when their values are, whatever kind of UserStatus each is (see
     * com.jalvinex.sf.server.services.user.UserStatus).
     */
    public boolean equals(Object obj) {
        return obj instanceof UserStatus && getValue() != null && getValue().equals(((UserStatus) obj).getValue());
    }

    public int hashCode() {
        return getValue() == null ? 0 : getValue().hashCode();
    }
}
