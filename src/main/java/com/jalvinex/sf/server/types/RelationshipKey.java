/*
 * Key for Relationship objects: it wraps a guid string and reports RelationshipType as its object
 * type.
 */
package com.jalvinex.sf.server.types;

public class RelationshipKey extends ObjectKey
{
    private static final long serialVersionUID = -7900931151579097408L;

    public RelationshipKey(String guid)
    {
        super(guid);
    }

    public RelationshipKey(SfKey key)
    {
        this(key.getGuid());
    }

    /**
     * Returns a key built from a fixed guid that starts with "reln", the prefix
     * RelationshipType.getPrefix returns.
     */
    public static TypeHandler typeHandler()
    {
        return new RelationshipKey("reln0000");
    }

    public ObjectType getObjectType()
    {
        return RelationshipType.getType();
    }

    @Override
    public Object convertFromString(String stringValue)
    {
        return new RelationshipKey(stringValue);
    }
}
