/*
 * Holds one relationship as the keys of its origin and target objects plus a free-text
 * description. The id, version and audit fields come from ObjectSoapDO, and the members are plain
 * getters and setters with no checks.
 */
package com.galroto.ce.soap60.webservices.cemain;

/**
 * Value-object for a relationship between two objects, origin and target, by their ids.
 */
public class RelationshipSoapDO extends ObjectSoapDO {
    private String mOriginKey;
    private String mTargetKey;
    private String mDescription;

    public String getOriginKey() {
        return mOriginKey;
    }

    public void setOriginKey(String originKey) {
        mOriginKey = originKey;
    }

    public String getTargetKey() {
        return mTargetKey;
    }

    public void setTargetKey(String targetKey) {
        mTargetKey = targetKey;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }
}
