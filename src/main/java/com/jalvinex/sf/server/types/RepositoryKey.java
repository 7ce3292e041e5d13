/*
 * Key for Repository objects: it wraps a string id and resolves to RepositoryType, whose prefix
 * "reps" begins the sample id "reps0000" in typeHandler().
 */
package com.jalvinex.sf.server.types;

public class RepositoryKey extends FolderKey
{
    public RepositoryKey(String id) {
        super(id);
    }

    public RepositoryKey(SfKey key) {
        this(key.getGuid());
    }

    public static TypeHandler typeHandler() {
        return new RepositoryKey("reps0000");
    }

    private static final long serialVersionUID = 7758360460301418809L;

    public ObjectType getObjectType() {
        return RepositoryType.getType();
    }

    public Object convertFromString(String value) {
        return new RepositoryKey(value);
    }
}
