package com.jalvinex.sf.server.types;

/**
 * Key of BuildData (external data reported to a project), prefix "bldd".
 */
public class BuildDataKey extends ObjectKey {
    private static final long serialVersionUID = 1L;

    public BuildDataKey(String id) {
        super(id);
    }

    public static TypeHandler typeHandler() {
        return new BuildDataKey("bldd0000");
    }

    public ObjectType getObjectType() {
        return BuildDataType.getType();
    }

    public Object convertFromString(String idString) {
        return new BuildDataKey(idString);
    }
}
