package com.jalvinex.sf.server.services;

import com.galroto.ctf.base.SfApplicationException;

/**
 * Service
 * Abstract class for all services.
 */

public abstract class Service {

    /**
     * Initialize this service.
     * @param serviceInfo - Information about this service.
     * @throws SfApplicationException
     */
    public void initialize(ServiceMetaData serviceInfo) throws SfApplicationException {

    }

    /**
     * Deinitialize this service.
     * @param serviceInfo - Information about this service.
     * @throws SfApplicationException
     */
    public void deinitialize(ServiceMetaData serviceInfo) throws SfApplicationException {

    }

    /**
     * Start this service.
     * @param serviceInfo - Information about this service.
     * @throws SfApplicationException
     */
    public void start(ServiceMetaData serviceInfo) throws SfApplicationException {
    }

    /**
     * Stop this service.
     * @param serviceInfo - Information about this service.
     * @throws SfApplicationException
     */
    public void stop(ServiceMetaData serviceInfo) throws SfApplicationException {
    }

    /**
     * Report the status of this service.
     * @param serviceInfo - Information about this service.
     * @return a description of the current operation of the service.
     * @throws SfApplicationException
     */
    public String status(ServiceMetaData serviceInfo) throws SfApplicationException {
        // The default status is an empty string, and the lifecycle methods above do nothing. A
        // subclass overrides only the steps it needs.
        return "";
    }

}
