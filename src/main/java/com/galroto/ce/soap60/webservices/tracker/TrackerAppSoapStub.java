/*
 * Client side of ITrackerAppSoap. Each method gets an Axis Call for the operation name, registers
 * the artifact type mappings on it, and invokes it with the arguments in the order the server
 * method declares them.
 */
package com.galroto.ce.soap60.webservices.tracker;

import com.galroto.ce.soap60.webservices.ClientSoapStub;

import java.rmi.RemoteException;

import org.apache.axis.client.Call;

public class TrackerAppSoapStub extends ClientSoapStub implements ITrackerAppSoap {

    public TrackerAppSoapStub(String soapServerUrl) {
        super(soapServerUrl);
    }

    public ArtifactSoapDO getArtifactData(String sessionId, String artifactId) throws RemoteException {
        Call call = getServiceCall("getArtifactData");
        ArtifactSoapDO.registerTypeMappings(call);
        return (ArtifactSoapDO) call.invoke(new Object[] {sessionId, artifactId});
    }

    public void setArtifactData(String sessionId, ArtifactSoapDO artifactData, String comment,
            String attachmentFileName, String attachmentMimeType, String attachmentFileId) throws RemoteException {
        Call call = getServiceCall("setArtifactData");
        ArtifactSoapDO.registerTypeMappings(call);
        // The arguments are positional, and the three adjacent strings after comment are not told
        // apart by type, so this order must match the server signature exactly.
        call.invoke(new Object[] {sessionId, artifactData, comment, attachmentFileName, attachmentMimeType,
                attachmentFileId});
    }
}
