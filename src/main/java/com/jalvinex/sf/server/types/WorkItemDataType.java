package com.jalvinex.sf.server.types;

/**
 * The type ExternalData.WorkItemData; its keys are guids with the prefix "wkid".
 */
public class WorkItemDataType extends ObjectType {
    private static final long serialVersionUID = 1L;

    private static final ObjectType smType = new WorkItemDataType();

    private WorkItemDataType() {
        super("ExternalData", "WorkItemData");
    }

    public static ObjectType getType() {
        return smType;
    }

    public String getPrefix() {
        return "wkid";
    }

    public Class getKeyClass() {
        return WorkItemDataKey.class;
    }

    public boolean isKeyUserFriendly() {
        return false;
    }

    /**
     * External data has no fields bean of the query generator.
     */
    public String getFieldsClassName() {
        return null;
    }
}
