/*
 * Key for replica command execution records: it wraps a guid and reports
 * ReplicaCommandExecutionType as its type.
 */
package com.jalvinex.sf.server.types;

public class ReplicaCommandExecutionKey extends ObjectKey
{
    private static final long serialVersionUID = 4937263946407006848L;

    public ReplicaCommandExecutionKey(String guid)
    {
        super(guid);
    }

    public ReplicaCommandExecutionKey(SfKey key)
    {
        this(key.getGuid());
    }

    /**
     * The fixed guid starts with "cmdexec", the prefix ReplicaCommandExecutionType.getPrefix
     * returns.
     */
    public static TypeHandler typeHandler()
    {
        return new ReplicaCommandExecutionKey("cmdexec0000");
    }

    public ObjectType getObjectType()
    {
        return ReplicaCommandExecutionType.getType();
    }

    @Override
    public Object convertFromString(String stringValue)
    {
        return new ReplicaCommandExecutionKey(stringValue);
    }
}
