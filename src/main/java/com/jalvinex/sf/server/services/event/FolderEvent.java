package com.jalvinex.sf.server.services.event;

import com.jalvinex.sf.server.services.core.FolderDO;
import com.jalvinex.sf.server.types.ObjectType;

/**
 * An event about a folder; its category is "object.folder." plus the folder's type name.
 */
public class FolderEvent extends ObjectEvent {

    private static final long serialVersionUID = 1L;

    public FolderEvent(String eventOperation, FolderDO originalDO, FolderDO updatedDO) {
        super(getEventCategory((updatedDO != null ? updatedDO : originalDO).getId().getObjectType()),
                eventOperation, originalDO, updatedDO);
    }

    /**
     * @return the category of the events about folders of the given type
     */
    public static String getEventCategory(ObjectType folderType) {
        return CATEGORY + ".folder." + folderType.getObjectTypeName();
    }

    public static void notifyUpdate(FolderDO originalDO, FolderDO updatedDO) {
        fire(new FolderEvent("update", originalDO, updatedDO));
    }
}
