package com.jalvinex.sf.server.services;

import com.galroto.ctf.base.SfApplicationException;
import com.galroto.ctf.base.SfSystemException;

/**
 * ManagedService
 */

public class ManagedService implements ManagedServiceMBean {

    /**
     * Name of managed service
     */
    private String mName;

    /**
     * Create a managed service for the given service
     * @param name Service name
     */
    public ManagedService(String name) {
        mName = name;
    }

    /**
     * @return Return name of service
     */
    @Override
    public String getName() {
        return mName;
    }

    /**
     * @return Return service's description
     */
    @Override
    public String getDescription() {
        // Metadata is looked up by name on every call; this bean keeps nothing but the name.
        ServiceMetaData metaData = ServiceManager.getServiceMetaData(mName);
        return metaData.getDescription();
    }

    /**
     * @return Return the service's status
     */
    @Override
    public String getStatus() {
        Service service = ServiceManager.getService(mName);
        ServiceMetaData metaData = ServiceManager.getServiceMetaData(mName);
        try {
            // status declares the checked SfApplicationException. It is wrapped as
            // SfSystemException so this getter throws no checked exception.
            return service.status(metaData);
        } catch (SfApplicationException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Restart the service
     */
    @Override
    public void restart() {
        // Restart is left entirely to ServiceManager, keyed by the stored name.
        ServiceManager.restartService(mName);
    }

    /**
     * @return Return service version
     */
    @Override
    public String getVersion() {
        ServiceMetaData metaData = ServiceManager.getServiceMetaData(mName);
        return metaData.getVersion();
    }

    /**
     * @return Return service provider
     */
    @Override
    public String getServiceProvider() {
        ServiceMetaData metaData = ServiceManager.getServiceMetaData(mName);
        return metaData.getServiceProvider();
    }
}
