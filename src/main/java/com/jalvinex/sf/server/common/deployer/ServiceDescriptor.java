package com.jalvinex.sf.server.common.deployer;

import com.jalvinex.sf.server.services.ServiceDef;

import java.net.URL;

/**
 * Deployment descriptor of a service; the service definition is read from the XML file in
 * initialize.
 */
public class ServiceDescriptor implements DeploymentDescriptor {
    private URL mXmlUrl;
    private ServiceDef mServiceDef;

    /**
     * A failure to read is wrapped in a DeploymentException of type SERVICE with the URL.
     */
    public void initialize(URL xmlUrl) throws DeploymentException {
        mXmlUrl = xmlUrl;
        mServiceDef = new ServiceDef();
        try {
            mServiceDef.readFromDescriptor(xmlUrl);
        } catch (Exception e) {
            throw new DeploymentException(DeploymentType.SERVICE, xmlUrl, e);
        }
    }

    public DeploymentType getDeploymentType() {
        return DeploymentType.SERVICE;
    }

    public String getDeploymentName() {
        return mServiceDef.getServiceName();
    }

    public String getDeploymentVersion() {
        return mServiceDef.getVersion();
    }

    public URL getXmlUrl() {
        return mXmlUrl;
    }

    public ServiceDef getServiceDef() {
        return mServiceDef;
    }
}
