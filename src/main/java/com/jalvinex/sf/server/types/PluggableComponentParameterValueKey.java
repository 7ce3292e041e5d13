/*
 * Key for pluggable component parameter value objects. Both constructors reduce to ObjectKey's
 * guid constructor, and the type resolves to the PluggableComponentParameterValueType singleton.
 */
package com.jalvinex.sf.server.types;

public class PluggableComponentParameterValueKey extends ObjectKey {
    private static final long serialVersionUID = -5625602372949547008L;

    public PluggableComponentParameterValueKey(final String guid) {
        super(guid);
    }

    public PluggableComponentParameterValueKey(final SfKey key) {
        this(key.getGuid());
    }

    /**
     * The placeholder guid pavl0000 is the type prefix plus 0000, and this instance serves only as
     * the TypeHandler.
     */
    public static TypeHandler typeHandler() {
        return new PluggableComponentParameterValueKey("pavl0000");
    }

    public ObjectType getObjectType() {
        return PluggableComponentParameterValueType.getType();
    }

    public Object convertFromString(final String guid) {
        return new PluggableComponentParameterValueKey(guid);
    }
}
