/*
 * Collects trigger properties and per-property subscriber flags as the descriptor is read. Both
 * collections keep insertion order, and only the trigger set is exposed.
 */
package com.jalvinex.sf.server.apps.sfmain.application;

import com.jalvinex.sf.server.services.monitoring.AutoMonitoringDescriptor;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The {@link AutoMonitoringDescriptor} an application descriptor's auto-monitoring section
 * fills, property by property.
 */
public class AutoMonitoringDescriptorImpl implements AutoMonitoringDescriptor, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Linked set, so a repeated trigger is stored once at its first position.
     */
    private final Set<String> mTriggerSet = new LinkedHashSet<String>();
    private final Map<String, Boolean> mSubscriberPropertyAutoMonitorMap = new LinkedHashMap<String, Boolean>();

    public void addTriggerProperty(String property) {
        mTriggerSet.add(property);
    }

    /**
     * A repeated property overwrites its flag but keeps its original place in the map.
     */
    public void addSubscriberPropertyAutoMonitorMap(String property, boolean unlessEventTagged) {
        mSubscriberPropertyAutoMonitorMap.put(property, unlessEventTagged);
    }

    /**
     * Returns the live set, so callers see later additions and can modify it.
     */
    public Set<String> getTriggerSet() {
        return mTriggerSet;
    }
}
