/*
 * Folder key whose object type is FrsAppFolderType; both constructors end in FolderKey's GUID
 * constructor, and typeHandler and convertFromString each build a new instance from a string.
 */
package com.jalvinex.sf.server.types;

public class FrsAppFolderKey extends FolderKey {

    public FrsAppFolderKey(String guid) {
        super(guid);
    }
    public FrsAppFolderKey(SfKey key) {
        this(key.getGuid());
    }

    private static final long serialVersionUID = 5856459088311569767L;

    public static TypeHandler typeHandler() {
        return new FrsAppFolderKey("FrsApp0000");
    }

    public ObjectType getObjectType() {
        return FrsAppFolderType.getType();
    }


    public Object convertFromString(String idString) {
        return new FrsAppFolderKey(idString);
    }

}
