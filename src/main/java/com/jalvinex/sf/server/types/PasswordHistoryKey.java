/*
 * Key for password history objects: it holds only a guid and resolves its type to the
 * PasswordHistoryType singleton.
 */
package com.jalvinex.sf.server.types;

public class PasswordHistoryKey extends ObjectKey {
    ///////////////
    // Constants //
    ///////////////

    /**
     * Serial version UID
     */
    private static final long serialVersionUID = 5721373387901159671L;

    public PasswordHistoryKey(final String guid) {
        super(guid);
    }

    public PasswordHistoryKey(final SfKey key) {
        this(key.getGuid());
    }

    /**
     * A placeholder instance serves as the TypeHandler. Its guid is the pwhs prefix followed by
     * 0000, and convertFromString never reuses that guid when it builds new keys.
     */
    public static TypeHandler typeHandler() {
        return new PasswordHistoryKey("pwhs0000");
    }

    public ObjectType getObjectType() {
        return PasswordHistoryType.getType();
    }

    public Object convertFromString(final String guid) {
        return new PasswordHistoryKey(guid);
    }
}
