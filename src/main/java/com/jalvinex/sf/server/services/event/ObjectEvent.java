package com.jalvinex.sf.server.services.event;

import com.galroto.ctf.base.SfApplicationException;
import com.galroto.ctf.event.service.EventService;
import com.jalvinex.sf.common.logger.Logger;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.types.SfKey;

/**
 * An event about one object: the object as it was before the operation and as it is after it
 * (null where the operation has no such state, as for a delete).
 */
public class ObjectEvent extends Event {

    private static final long serialVersionUID = 1L;

    private static final Logger smLogger = Logger.getLogger(ObjectEvent.class);

    /**
     * Root of the categories of object events.
     */
    public static final String CATEGORY = "object";

    private final ObjectDO mOriginalDO;

    private final ObjectDO mUpdatedDO;

    public ObjectEvent(String eventCategory, String eventOperation, ObjectDO originalDO, ObjectDO updatedDO) {
        super(eventCategory, eventOperation);
        mOriginalDO = originalDO;
        mUpdatedDO = updatedDO;
    }

    public ObjectDO getOriginalDO() {
        return mOriginalDO;
    }

    public ObjectDO getUpdatedDO() {
        return mUpdatedDO;
    }

    public SfKey getKey() {
        ObjectDO dataObject = mUpdatedDO != null ? mUpdatedDO : mOriginalDO;
        return dataObject == null ? null : dataObject.getId();
    }

    /**
     * Hands the event to every listener registered with the EventService whose filter passes it;
     * a listener registered without a filter receives every event. A listener or filter that
     * fails is logged and skipped, so the others still receive the event.
     */
    protected static void fire(Event event) {
        EventService eventService = ServiceUtil.getEventService();
        for (Object registered : eventService.getListeners()) {
            EventListener listener = (EventListener) registered;
            try {
                EventFilter filter = eventService.getFilterForListener(listener);
                if (filter == null || filter.filterPass(event)) {
                    listener.notifyEvent(event);
                }
            } catch (SfApplicationException e) {
                smLogger.error("Event " + event.getEventCategory() + "/" + event.getEventOperation()
                        + " not delivered to " + listener, e);
            }
        }
    }
}
