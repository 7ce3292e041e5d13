/*
 * Key for topic objects: a FolderKey that resolves to TopicType's shared instance and can rebuild
 * itself from a string id.
 */
package com.jalvinex.sf.server.types;

public class TopicKey extends FolderKey
{
    private static final long serialVersionUID = -8384390243660856771L;

    public TopicKey(String id)
    {
        super(id);
    }

    public TopicKey(SfKey key)
    {
        this(key.getGuid());
    }

    /**
     * The returned sample acts as a converter, since convertFromString ignores this fixed id and
     * builds a new key from its argument.
     */
    public static TypeHandler typeHandler()
    {
        return new TopicKey("topc0000");
    }

    public ObjectType getObjectType()
    {
        return TopicType.getType();
    }

    public Object convertFromString(String value)
    {
        return new TopicKey(value);
    }
}
