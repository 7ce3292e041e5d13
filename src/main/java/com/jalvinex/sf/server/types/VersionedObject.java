/*
 * Pairs an object key with a version number as a mutable, serializable value that can take part in
 * relationships through Relatable.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.server.services.relationship.Relatable;

import java.io.Serializable;

public class VersionedObject implements Relatable, Serializable {
    private static final long serialVersionUID = -5340598163912687168L;
    
    private ObjectKey mObjectKey;
    
    private int mVersionNumber;
    
    /**
     * Starts with a null key and version 0, which stay until the setters are called.
     */
    public VersionedObject() {
        mObjectKey = null;
        mVersionNumber = 0;        
    }
    
    public VersionedObject(ObjectKey objectKey, int versionNumber) {
        mObjectKey = objectKey;
        mVersionNumber = versionNumber;
    }

    public ObjectKey getObjectKey() {
        return mObjectKey;
    }

    public void setObjectKey(ObjectKey objectKey) {
        mObjectKey = objectKey;
    }

    public int getVersionNumber() {
        return mVersionNumber;
    }

    public void setVersionNumber(int versionNumber) {
        mVersionNumber = versionNumber;
    }
}
