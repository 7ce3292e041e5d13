/*
 * Key for release management app folders; it extends FolderKey and reports
 * ReleaseMgmtAppFolderType as its type.
 */
package com.jalvinex.sf.server.types;

public class ReleaseMgmtAppFolderKey extends FolderKey
{
    private static final long serialVersionUID = 8899746812191474592L;

    public ReleaseMgmtAppFolderKey(String guid)
    {
        super(guid);
    }

    /**
     * Takes over the guid of any SfKey; a null key throws NullPointerException.
     */
    public ReleaseMgmtAppFolderKey(SfKey key)
    {
        this(key.getGuid());
    }

    /**
     * The fixed guid starts with "ReleaseMgmtApp", the prefix ReleaseMgmtAppFolderType.getPrefix
     * returns.
     */
    public static TypeHandler typeHandler()
    {
        return new ReleaseMgmtAppFolderKey("ReleaseMgmtApp0000");
    }

    public ObjectType getObjectType()
    {
        return ReleaseMgmtAppFolderType.getType();
    }

    @Override
    public Object convertFromString(String stringValue)
    {
        return new ReleaseMgmtAppFolderKey(stringValue);
    }
}
