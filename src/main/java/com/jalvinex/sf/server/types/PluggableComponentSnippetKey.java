/*
 * Key for pluggable component snippet objects. The SfKey constructor keeps only that key's guid,
 * and the type resolves to the PluggableComponentSnippetType singleton.
 */
package com.jalvinex.sf.server.types;

public class PluggableComponentSnippetKey extends ObjectKey {
    private static final long serialVersionUID = -356914889953425218L;

    public PluggableComponentSnippetKey(final String guid) {
        super(guid);
    }

    public PluggableComponentSnippetKey(final SfKey key) {
        this(key.getGuid());
    }

    /**
     * A placeholder key built from the plcs prefix plus 0000, used only as the TypeHandler.
     */
    public static TypeHandler typeHandler() {
        return new PluggableComponentSnippetKey("plcs0000");
    }

    public ObjectType getObjectType() {
        return PluggableComponentSnippetType.getType();
    }

    public Object convertFromString(final String guid) {
        return new PluggableComponentSnippetKey(guid);
    }
}
