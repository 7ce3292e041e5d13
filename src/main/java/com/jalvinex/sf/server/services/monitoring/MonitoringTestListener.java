/*
 * Forwards monitoring events to MonitoringServiceTest: notifyEvent passes on only events whose
 * operation is a received change notification or a sent-messages report.
 */
package com.jalvinex.sf.server.services.monitoring;

import com.galroto.ctf.base.SfApplicationException;
import com.jalvinex.sf.server.services.event.Event;
import com.jalvinex.sf.server.services.event.EventListener;
import com.jalvinex.sf.server.services.event.MonitoringEvent;

/**
 * Test Listener to notify on a event
 *
 */
public class MonitoringTestListener implements EventListener {
    public void notifyEvent(Event event) throws SfApplicationException {
        String operation = event.getEventOperation();
        // The operation is compared with equals, so a null operation throws NullPointerException.
        if (operation.equals("Received Change Notification") ||
                operation.equals("Monitoring message(s) sent")) {
            MonitoringServiceTest.notifyOnEvent((MonitoringEvent) event);
        }
    }
}
