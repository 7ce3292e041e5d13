/*
 * Folder key for planning folders. The SfKey constructor copies just the guid, so any key's guid
 * can be rewrapped as a PlanningFolderKey.
 */
package com.jalvinex.sf.server.types;

public class PlanningFolderKey extends FolderKey {
    /**
     * Serial Version UID
     */
    private static final long serialVersionUID = 7190752049478483998L;

    public PlanningFolderKey(final String guid) {
        super(guid);
    }

    public PlanningFolderKey(final SfKey key) {
        this(key.getGuid());
    }

    /**
     * A placeholder built from the plan prefix plus 0000, used only as the TypeHandler.
     */
    public static TypeHandler typeHandler() {
        return new PlanningFolderKey("plan0000");
    }

    public ObjectType getObjectType() {
        return PlanningFolderType.getType();
    }

    public Object convertFromString(final String guid) {
        return new PlanningFolderKey(guid);
    }
}
