package com.jalvinex.sf.server.types;

/**
 * Key of WorkItemData (external data reported to a project), prefix "wkid".
 */
public class WorkItemDataKey extends ObjectKey {
    private static final long serialVersionUID = 1L;

    public WorkItemDataKey(String id) {
        super(id);
    }

    public static TypeHandler typeHandler() {
        return new WorkItemDataKey("wkid0000");
    }

    public ObjectType getObjectType() {
        return WorkItemDataType.getType();
    }

    public Object convertFromString(String idString) {
        return new WorkItemDataKey(idString);
    }
}
