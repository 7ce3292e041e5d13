/*
 * Abstract SCM system record that reads its host name, port and repository root path from the
 * adapter parameters under fixed keys, while subclasses build the checkout and connection strings.
 */
package com.jalvinex.sf.server.services.integration;

/**
 * DataObject used to represent an external ScmSystem
 */
public abstract class ScmSystemDO extends ExternalSystemDO {

    public String getHostName() {
        return (getAdapterParams().get("HostName"));
    }

    /**
     * Integer.parseInt throws NumberFormatException when the HostPort value is null or not a
     * decimal integer.
     */
    public int getHostPort() {
        return (Integer.parseInt(getAdapterParams().get("HostPort")));
    }

    public String getRepositoryRootPath() {
        return (getAdapterParams().get("RepositoryRootPath"));
    }

    public abstract String getCheckoutString(String repoPath, String revision);

    public abstract String getConnectionString(String userName, String password);
}
