package com.jalvinex.sf.server.services.monitoring;

import java.util.Set;

/**
 * What makes an action on an object type start monitoring by the users involved.
 */
public interface AutoMonitoringDescriptor {

    /** @return the triggers (names of the members whose users start monitoring) */
    Set getTriggerSet();
}
