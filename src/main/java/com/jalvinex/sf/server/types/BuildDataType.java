package com.jalvinex.sf.server.types;

/**
 * The type ExternalData.BuildData; its keys are guids with the prefix "bldd".
 */
public class BuildDataType extends ObjectType {
    private static final long serialVersionUID = 1L;

    private static final ObjectType smType = new BuildDataType();

    private BuildDataType() {
        super("ExternalData", "BuildData");
    }

    public static ObjectType getType() {
        return smType;
    }

    public String getPrefix() {
        return "bldd";
    }

    public Class getKeyClass() {
        return BuildDataKey.class;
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
