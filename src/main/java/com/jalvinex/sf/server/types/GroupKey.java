package com.jalvinex.sf.server.types;

/**
 * Key type for Group.
 */
public class GroupKey extends ObjectKey {

    /** Serial UID.  Bump #' when sigificant change is made to class format. */
    private static final long serialVersionUID = 6349069842274247544L;

    public GroupKey(String guid) {
        super(guid);
    }

    /**
     * Only the guid is taken. A null key throws NullPointerException.
     */
    public GroupKey(SfKey key) {
        this(key.getGuid());
    }

    public static TypeHandler typeHandler() {
        // The guid is the prefix "group" from GroupType followed by "0000".
        return new GroupKey("group0000");
    }

    public com.jalvinex.sf.server.types.ObjectType getObjectType() {
        return com.jalvinex.sf.server.types.GroupType.getType();
    }

    /**
     * {@inheritDoc}
     */
    public Object convertFromString(String s) {
        return new GroupKey(s);
    }
}
