/*
 * Name and version pair, set only in the constructor, naming a service that another service
 * depends on, with equality over both fields.
 */
package com.jalvinex.sf.server.services;

/**
 * Defines a dependency on a server-side service.
 */
public class ServiceDependency {

    private String mServiceName;
    private String mServiceVersion;

    public ServiceDependency(String serviceName, String serviceVersion) {
        this.mServiceName = serviceName;
        this.mServiceVersion = serviceVersion;
    }


    public String getServiceName() {
        return mServiceName;
    }

    public String getServiceVersion() {
        return mServiceVersion;
    }

    @Override
    public int hashCode() {
        // Hashes only the name, which stays consistent with equals because equal objects share a
        // name. A null name throws NullPointerException here, and a null name or version does so
        // in equals.
        return mServiceName.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ServiceDependency) {
            ServiceDependency serviceDependency = (ServiceDependency) obj;
            return mServiceName.equals(serviceDependency.getServiceName()) &&
                    mServiceVersion.equals(serviceDependency.getServiceVersion());
        }
        return false;
    }
}
