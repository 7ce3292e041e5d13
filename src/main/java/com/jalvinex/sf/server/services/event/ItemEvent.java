package com.jalvinex.sf.server.services.event;

import com.jalvinex.sf.server.services.core.ItemDO;
import com.jalvinex.sf.server.types.ObjectType;

/**
 * An event about an item; its category is "object.item." plus the item's type name.
 */
public class ItemEvent extends ObjectEvent {

    private static final long serialVersionUID = 1L;

    public ItemEvent(String eventOperation, ItemDO originalDO, ItemDO updatedDO) {
        super(getEventCategory((updatedDO != null ? updatedDO : originalDO).getId().getObjectType()),
                eventOperation, originalDO, updatedDO);
    }

    /**
     * @return the category of the events about items of the given type
     */
    public static String getEventCategory(ObjectType itemType) {
        return CATEGORY + ".item." + itemType.getObjectTypeName();
    }

    public static void notifyUpdate(ItemDO originalDO, ItemDO updatedDO) {
        fire(new ItemEvent("update", originalDO, updatedDO));
    }

    public static void notifyMove(ItemDO originalDO, ItemDO updatedDO) {
        fire(new ItemEvent("move", originalDO, updatedDO));
    }

    public static void notifyDelete(ItemDO itemDO) {
        fire(new ItemEvent("delete", itemDO, null));
    }
}
