/*
 * Folder key for planning application folders. Both constructors end in FolderKey's guid
 * constructor, and the SfKey form keeps only that key's guid.
 */
package com.jalvinex.sf.server.types;

public class PlanningAppFolderKey extends FolderKey {
    /**
     * Serial Version UID
     */
    private static final long serialVersionUID = -404183273892958693L;

    public PlanningAppFolderKey(final String guid) {
        super(guid);
    }

    public PlanningAppFolderKey(final SfKey key) {
        this(key.getGuid());
    }

    /**
     * The placeholder guid is the PlanningApp prefix plus 0000. convertFromString builds fresh
     * keys and never reuses it.
     */
    public static TypeHandler typeHandler() {
        return new PlanningAppFolderKey("PlanningApp0000");
    }

    public ObjectType getObjectType() {
        return PlanningAppFolderType.getType();
    }

    public Object convertFromString(final String guid) {
        return new PlanningAppFolderKey(guid);
    }
}
