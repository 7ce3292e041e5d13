/*
 * Key for trackers: a FolderKey that resolves to TrackerType's shared instance and converts
 * strings into new tracker keys.
 */
package com.jalvinex.sf.server.types;

public class TrackerKey extends FolderKey
{
    private static final long serialVersionUID = 7188598616278150014L;

    public TrackerKey(String id)
    {
        super(id);
    }

    public TrackerKey(SfKey key)
    {
        this(key.getGuid());
    }

    /**
     * The fixed id starts with "tracker", matching TrackerType's prefix. convertFromString ignores
     * it when building keys.
     */
    public static TypeHandler typeHandler()
    {
        return new TrackerKey("tracker0000");
    }

    public ObjectType getObjectType()
    {
        return TrackerType.getType();
    }

    public Object convertFromString(String value)
    {
        return new TrackerKey(value);
    }
}
