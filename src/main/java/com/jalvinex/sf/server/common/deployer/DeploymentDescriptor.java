package com.jalvinex.sf.server.common.deployer;

import java.net.URL;

/**
 * A component deployment read from an XML descriptor.
 */
public interface DeploymentDescriptor {
    /**
     * Reads the descriptor.
     */
    void initialize(URL xmlUrl) throws DeploymentException;

    DeploymentType getDeploymentType();

    String getDeploymentName();

    String getDeploymentVersion();

    URL getXmlUrl();
}
