/*
 * Describes one adapter deployment by parsing its XML descriptor into an AdapterDef and answering
 * the name and version from it.
 */
package com.jalvinex.sf.server.common.deployer;

import com.jalvinex.sf.server.apps.sfmain.integration.AdapterDef;

import java.net.URL;

public class AdapterDescriptor implements DeploymentDescriptor {

    private URL mXmlUrl;
    private AdapterDef mAdapterDef;


    /**
     * Call this before the name and version getters, which read mAdapterDef. The URL is stored
     * even when parsing fails, and any parse exception is rethrown as an ADAPTER
     * DeploymentException that carries the URL.
     */
    public void initialize(URL xmlUrl) throws DeploymentException {
        mXmlUrl = xmlUrl;
        mAdapterDef = new AdapterDef();
        try {
            mAdapterDef.readFromDescriptor(xmlUrl);
        } catch (Exception e) {
            throw new DeploymentException(DeploymentType.ADAPTER, xmlUrl, e);
        }
    }


    public DeploymentType getDeploymentType() {
        return DeploymentType.ADAPTER;
    }


    public String getDeploymentName() {
        return mAdapterDef.getAdapterName();
    }


    public String getDeploymentVersion() {
        return mAdapterDef.getAdapterVersion();
    }


    public URL getXmlUrl() {
        return mXmlUrl;
    }


    public AdapterDef getAdapterDef() {
        return mAdapterDef;
    }

}
