package com.galroto.ce.soap60.webservices;

import java.util.HashMap;
import java.util.Map;

public class ClientSoapStubFactory {
    private static final Map<String, ClientSoapStub> smStubs = new HashMap<String, ClientSoapStub>();

    /**
     * The stub of the SOAP interface for the server URL: "IxSoap" in a package is served by the
     * class "xSoapStub" of that package. One stub is kept per interface; asking for another server
     * URL replaces it.
     */
    public static synchronized ClientSoapStub getSoapStub(Class soapInterface, String serverUrl) {
        ClientSoapStub clientStub = smStubs.get(soapInterface.getName());
        if (clientStub == null || !clientStub.getSoapServer().equals(serverUrl)) {
            String stubClassName = soapInterface.getPackage().getName() + "." + soapInterface.getSimpleName().substring(1)
                    + "Stub";
            try {
                clientStub = (ClientSoapStub) Class.forName(stubClassName).getConstructor(String.class)
                        .newInstance(serverUrl);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            smStubs.put(soapInterface.getName(), clientStub);
        }
        return clientStub;
    }
}
