package com.jalvinex.sf.server.services;

import java.util.List;

/**
 * What a service's deployment descriptor says about it.
 */
public interface ServiceMetaData {
    String getServiceName();

    String getVersion();

    String getDescription();

    String getInterfaceClassName();

    String getImplementationClassName();

    String getServiceProvider();

    /**
     * @return the {@link ServiceDependency} entries: the services (and their least versions)
     *         that must start before this one
     */
    List getServiceDependencies();
}
