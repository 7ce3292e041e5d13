package com.jalvinex.sf.server.services.integration;

import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.NamedValue;

/**
 * IntegrationListener is the base class used by all SFEE Integration Listeners
 */
public interface IntegrationListener {

    /**
     * Receives the adapter parameters as a plain array, unlike
     * IntegrationAdapter.initializeAdapter, which takes NamedValues.
     */
    public void initialize(ExternalSystemKey systemId, NamedValue[] adapterParams);

    /**
     * Gets the protocol used by this listener
     *
     * @return the protocol name
     */
    public String getProtocol();

    /**
     * Gets the system Id
     */
    public ExternalSystemKey getSystemId();
}
