package com.jalvinex.sf.server.services.event;

import com.jalvinex.sf.server.types.SfKey;

/**
 * An event of the monitoring service about a monitored object, such as "Received Change
 * Notification" or "Monitoring message(s) sent".
 */
public class MonitoringEvent extends Event {

    private static final long serialVersionUID = 1L;

    public static final String CATEGORY = "MonitoringEvent";

    private final SfKey mKey;

    public MonitoringEvent(String eventOperation, SfKey key) {
        super(CATEGORY, eventOperation);
        mKey = key;
    }

    public SfKey getKey() {
        return mKey;
    }
}
