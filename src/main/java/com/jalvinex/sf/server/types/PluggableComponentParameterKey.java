/*
 * Key for pluggable component parameter objects. The SfKey constructor keeps only the source key's
 * guid, whatever type that key had.
 */
package com.jalvinex.sf.server.types;

public class PluggableComponentParameterKey extends ObjectKey {
    private static final long serialVersionUID = 2953018937979282069L;

    public PluggableComponentParameterKey(final String guid) {
        super(guid);
    }

    public PluggableComponentParameterKey(final SfKey key) {
        this(key.getGuid());
    }

    /**
     * A throwaway key with guid para0000, the para prefix plus 0000, which serves only as the
     * TypeHandler.
     */
    public static TypeHandler typeHandler() {
        return new PluggableComponentParameterKey("para0000");
    }

    public ObjectType getObjectType() {
        return PluggableComponentParameterType.getType();
    }

    public Object convertFromString(final String guid) {
        return new PluggableComponentParameterKey(guid);
    }
}
