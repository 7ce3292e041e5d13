/*
 * Identifies an application: the id string goes to FolderKey, and every key reports
 * ApplicationType's shared instance as its type.
 */
package com.jalvinex.sf.server.types;

/**
 * Class to identify applications to the system.
 * 
 * @see ApplicationType
 */
public class ApplicationKey extends FolderKey {
    private static final long serialVersionUID = -3221673188680149997L;

    public ApplicationKey(String id) {
        super(id);
    }
    
    public ApplicationKey(SfKey key) {
        this(key.getGuid());
    }

    public static TypeHandler typeHandler() {
        // Prototype for the type handler. Its convertFromString builds a new ApplicationKey from
        // each string value.
        return new ApplicationKey("appl0000");
    }

    @Override
    public ObjectType getObjectType() {
        return ApplicationType.getType();
    }

    @Override
    public Object convertFromString(String value) {
        return new ApplicationKey(value);
    }
}
