package com.galroto.ce.soap60.webservices;

import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

/**
 * Base of the client stubs of the soap60 API. The service name comes from the concrete class name
 * ("TrackerAppSoapStub" calls the service "TrackerApp" at <server>/ce-soap60/services/TrackerApp).
 */
public abstract class ClientSoapStub {
    public static final int DEFAULT_CLIENT_TIME_OUT = 60000;

    private final String mSoapServer;

    private final String mSoapServiceName;

    private final Service mService = new Service();

    public ClientSoapStub(String soapServer) {
        String className = getClass().getName();
        String baseClassName = className.substring(className.lastIndexOf('.') + 1);
        mSoapServiceName = baseClassName.endsWith("SoapStub")
                ? baseClassName.substring(0, baseClassName.length() - "SoapStub".length()) : baseClassName;
        mSoapServer = soapServer;
    }

    /**
     * A new Call for every invocation, whose operation has the service name as namespace and the
     * method name as local part.
     */
    protected Call getServiceCall(String methodName) throws RemoteException {
        try {
            Call call = (Call) mService.createCall();
            call.setTargetEndpointAddress(mSoapServer + "/ce-soap60/services/" + mSoapServiceName);
            call.setOperationName(new QName(mSoapServiceName, methodName));
            call.setTimeout(DEFAULT_CLIENT_TIME_OUT);
            return call;
        } catch (ServiceException e) {
            throw new RemoteException("Error creating service call", e);
        }
    }

    protected String getSoapServer() {
        return mSoapServer;
    }
}
