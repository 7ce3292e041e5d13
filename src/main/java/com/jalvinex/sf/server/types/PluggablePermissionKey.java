/*
 * Key for pluggable permission objects. The SfKey constructor copies only that key's guid, and the
 * type resolves to the PluggablePermissionType singleton.
 */
package com.jalvinex.sf.server.types;

public class PluggablePermissionKey extends ObjectKey {
    private static final long serialVersionUID = -8863404600292566201L;

    public PluggablePermissionKey(final String guid) {
        super(guid);
    }

    public PluggablePermissionKey(final SfKey key) {
        this(key.getGuid());
    }

    /**
     * The placeholder guid perm0000 is the type prefix plus 0000; convertFromString builds fresh
     * keys without reusing it.
     */
    public static TypeHandler typeHandler() {
        return new PluggablePermissionKey("perm0000");
    }

    public ObjectType getObjectType() {
        return PluggablePermissionType.getType();
    }

    public Object convertFromString(final String guid) {
        return new PluggablePermissionKey(guid);
    }
}
