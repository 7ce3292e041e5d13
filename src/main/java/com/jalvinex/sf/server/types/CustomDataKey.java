package com.jalvinex.sf.server.types;

/**
 * Key of CustomData (external data reported to a project), prefix "cusd".
 */
public class CustomDataKey extends ObjectKey {
    private static final long serialVersionUID = 1L;

    public CustomDataKey(String id) {
        super(id);
    }

    public static TypeHandler typeHandler() {
        return new CustomDataKey("cusd0000");
    }

    public ObjectType getObjectType() {
        return CustomDataType.getType();
    }

    public Object convertFromString(String idString) {
        return new CustomDataKey(idString);
    }
}
