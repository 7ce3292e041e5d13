package com.jalvinex.sf.server.services;

/**
 * The JMX view of a deployed service.
 */
public interface ManagedServiceMBean {
    String getName();

    String getDescription();

    String getStatus();

    void restart();

    String getVersion();

    String getServiceProvider();
}
