package com.jalvinex.sf.server.types;

/**
 * The type ExternalData.CustomData; its keys are guids with the prefix "cusd".
 */
public class CustomDataType extends ObjectType {
    private static final long serialVersionUID = 1L;

    private static final ObjectType smType = new CustomDataType();

    private CustomDataType() {
        super("ExternalData", "CustomData");
    }

    public static ObjectType getType() {
        return smType;
    }

    public String getPrefix() {
        return "cusd";
    }

    public Class getKeyClass() {
        return CustomDataKey.class;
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
