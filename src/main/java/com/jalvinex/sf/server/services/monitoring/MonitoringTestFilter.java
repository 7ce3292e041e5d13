package com.jalvinex.sf.server.services.monitoring;

import com.jalvinex.sf.server.services.event.Event;
import com.jalvinex.sf.server.services.event.EventFilter;
import com.jalvinex.sf.server.services.event.EventFilterException;

/**
 * A Test Filter to notify if the events is of the MonitoringEvent category
 *
 */
public class MonitoringTestFilter implements EventFilter {
    public boolean filterPass(Event event) throws EventFilterException {
        // Exact, case-sensitive match; events of every other category are dropped.
        if (event.getEventCategory().equals("MonitoringEvent")) {
            return true;
        }
        return false;
    }
}
