/*
 * Key for tracker application folders: a FolderKey that resolves to TrackerAppFolderType's shared
 * instance and converts strings into new keys.
 */
package com.jalvinex.sf.server.types;

public class TrackerAppFolderKey extends FolderKey
{
    private static final long serialVersionUID = 2275295223521371939L;

    public TrackerAppFolderKey(String id)
    {
        super(id);
    }

    /**
     * Copies only the guid of the given key. A null key throws NullPointerException.
     */
    public TrackerAppFolderKey(SfKey key)
    {
        this(key.getGuid());
    }

    /**
     * The fixed id begins with "TrackerApp", the prefix TrackerAppFolderType reports.
     */
    public static TypeHandler typeHandler()
    {
        return new TrackerAppFolderKey("TrackerApp0000");
    }

    public ObjectType getObjectType()
    {
        return TrackerAppFolderType.getType();
    }

    public Object convertFromString(String value)
    {
        return new TrackerAppFolderKey(value);
    }
}
