package com.jalvinex.sf.server.types;

/**
 * Key type for GroupMembership.
 */
public class GroupMembershipKey extends ObjectKey {

    /** Serial UID.  Bump #' when sigificant change is made to class format. */
    private static final long serialVersionUID = 3529318188877212005L;

    public GroupMembershipKey(String guid) {
        super(guid);
    }

    public GroupMembershipKey(SfKey key) {
        // Takes only the guid, without checking the source key's object type. A null key throws
        // NullPointerException.
        this(key.getGuid());
    }

    public static TypeHandler typeHandler() {
        // The guid is GroupMembershipType's prefix "gpmb" followed by "0000".
        return new GroupMembershipKey("gpmb0000");
    }

    public com.jalvinex.sf.server.types.ObjectType getObjectType() {
        return com.jalvinex.sf.server.types.GroupMembershipType.getType();
    }

    /**
     * {@inheritDoc}
     */
    public Object convertFromString(String s) {
        return new GroupMembershipKey(s);
    }
}
