/*
 * Identifies an artifact history item: the id string is passed to ItemKey, and the key reports
 * ArtifactHistoryType's shared instance as its type.
 */
package com.jalvinex.sf.server.types;

public class ArtifactHistoryKey extends ItemKey {
    private static final long serialVersionUID = -1777671584410084105L;

    public ArtifactHistoryKey(String id) {
        super(id);
    }

    public ArtifactHistoryKey(SfKey key) {
        this(key.getGuid());
    }

    public static TypeHandler typeHandler() {
        // Prototype for the type handler, using the artfhis prefix from ArtifactHistoryType.
        return new ArtifactHistoryKey("artfhis0000");
    }

    @Override
    public ObjectType getObjectType() {
        return ArtifactHistoryType.getType();
    }

    @Override
    public Object convertFromString(String value) {
        return new ArtifactHistoryKey(value);
    }

}
