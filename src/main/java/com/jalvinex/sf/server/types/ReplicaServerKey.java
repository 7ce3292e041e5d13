/*
 * Key for replica servers: it wraps a guid string and reports ReplicaServerType as its object
 * type.
 */
package com.jalvinex.sf.server.types;

public class ReplicaServerKey extends ObjectKey
{
    private static final long serialVersionUID = -6773089423266697410L;

    public ReplicaServerKey(String guid)
    {
        super(guid);
    }

    /**
     * Takes over the guid of any SfKey; a null key throws NullPointerException.
     */
    public ReplicaServerKey(SfKey key)
    {
        this(key.getGuid());
    }

    /**
     * Returns a key built from the fixed guid "replica0000".
     */
    public static TypeHandler typeHandler()
    {
        return new ReplicaServerKey("replica0000");
    }

    public ObjectType getObjectType()
    {
        return ReplicaServerType.getType();
    }

    @Override
    public Object convertFromString(String stringValue)
    {
        return new ReplicaServerKey(stringValue);
    }
}
