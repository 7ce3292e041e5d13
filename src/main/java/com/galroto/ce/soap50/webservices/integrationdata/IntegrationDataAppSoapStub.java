package com.galroto.ce.soap50.webservices.integrationdata;

import com.galroto.ce.soap50.types.SoapNamedValues;
import com.galroto.ce.soap50.webservices.ClientSoapStub;

import java.rmi.RemoteException;

import org.apache.axis.client.Call;

/**
 * Stub implementation of IIntegrationDataAppSoap (soap44's IntegrationDataAppSoapStub is the model).
 */
public class IntegrationDataAppSoapStub extends ClientSoapStub implements IIntegrationDataAppSoap {

    public IntegrationDataAppSoapStub(String soapServerUrl) {
        super(soapServerUrl);
    }

    /**
     * Calls the operation with the arguments, control characters of string arguments replaced as
     * in the other stubs.
     */
    private Object invoke(String operation, Object... args) throws RemoteException {
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof String) {
                args[i] = ((String) args[i]).replaceAll("\u0000", " ");
            }
        }
        Call call = getServiceCall(operation);
        SoapNamedValues.registerTypeMappings(call);
        return call.invoke(args);
    }

    public String registerNamespace(String sessionId, String name) throws RemoteException {
        return (String) invoke("registerNamespace", sessionId, name);
    }

    public String getNamespaceId(String sessionId, String name) throws RemoteException {
        return (String) invoke("getNamespaceId", sessionId, name);
    }

    public void setData(String sessionId, String namespaceId, String objectId, SoapNamedValues namedValues)
            throws RemoteException {
        invoke("setData", sessionId, namespaceId, objectId, namedValues);
    }

    public void setDataByKey(String sessionId, String namespaceId, String objectId, String key, String value)
            throws RemoteException {
        invoke("setDataByKey", sessionId, namespaceId, objectId, key, value);
    }

    public void putData(String sessionId, String namespaceId, String objectId, SoapNamedValues namedValues)
            throws RemoteException {
        invoke("putData", sessionId, namespaceId, objectId, namedValues);
    }

    public void putDataByKey(String sessionId, String namespaceId, String objectId, String key, String value)
            throws RemoteException {
        invoke("putDataByKey", sessionId, namespaceId, objectId, key, value);
    }

    public void removeData(String sessionId, String namespaceId, String objectId, String[] keys)
            throws RemoteException {
        invoke("removeData", sessionId, namespaceId, objectId, keys);
    }

    public void removeDataByKey(String sessionId, String namespaceId, String objectId, String key)
            throws RemoteException {
        invoke("removeDataByKey", sessionId, namespaceId, objectId, key);
    }

    public SoapNamedValues getData(String sessionId, String namespaceId, String objectId) throws RemoteException {
        return (SoapNamedValues) invoke("getData", sessionId, namespaceId, objectId);
    }

    public String getDataByKey(String sessionId, String namespaceId, String objectId, String key)
            throws RemoteException {
        return (String) invoke("getDataByKey", sessionId, namespaceId, objectId, key);
    }
}
