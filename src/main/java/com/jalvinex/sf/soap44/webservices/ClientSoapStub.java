package com.jalvinex.sf.soap44.webservices;

import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.EngineConfiguration;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

/**
 * Base class for client side SOAP stubs. The service name is derived from the
 * name of the concrete stub class.
 */
public abstract class ClientSoapStub {

    /** Full URL of the SOAP service endpoint */
    private String mSoapServiceUrl;

    /** Base URL of the SOAP server */
    private String mSoapServer;

    /** Name of the SOAP service */
    private String mSoapServiceName;

    /**
     * Built with the factory's configuration at construction time; a later
     * ClientSoapStubFactory.setConfig does not affect stubs that already exist.
     */
    private Service mService;
    
    /**
     * Null means DEFAULT_CLIENT_TIME_OUT applies.
     */
    private Integer mClientTimeout;
    /**
     * In milliseconds: 60000 is 60 seconds.
     */
    public static final Integer DEFAULT_CLIENT_TIME_OUT = new Integer(60000);

    public ClientSoapStub(String soapServer) {
        // getClass() gives the concrete subclass even here in the base constructor, so each stub
        // derives its own service name.
        String soapServiceName = getServiceName();
        EngineConfiguration config = ClientSoapStubFactory.getConfig();
        if (config == null) {
            mService = new Service();
        } else {
            mService = new Service(config);
        }
        this.mSoapServer = soapServer;
        // For example, FooSoapStub on server S calls S + "/sf-soap44/services/Foo".
        this.mSoapServiceUrl = soapServer + "/sf-soap44/services/" + soapServiceName;
        this.mSoapServiceName = soapServiceName;
    }

    /**
     * Derives the service name from the simple class name by stripping the
     * stub suffix.
     * 
     * @return the service name
     */
    private String getServiceName() {
        String thisClassName = getClass().getName();
        int indexOfDot = thisClassName.lastIndexOf('.');
        String baseClassName = (indexOfDot >= 0 ? thisClassName.substring(indexOfDot + 1)
                : thisClassName);

        String stubSuffix = "SoapStub";
        String mockStubSuffix = "SoapMockStub";

        String serviceName;
        // FooSoapStub and FooSoapMockStub both give "Foo". A class with neither suffix uses its
        // whole simple name.
        if (baseClassName.endsWith(stubSuffix)) {
            serviceName = baseClassName.substring(0, baseClassName.length() - stubSuffix.length());
        } else if (baseClassName.endsWith(mockStubSuffix)) {
            serviceName =
                    baseClassName.substring(0, baseClassName.length() - mockStubSuffix.length());
        } else {
            serviceName = baseClassName;
        }
        return serviceName;
    }

    /**
     * Creates a call to the given method of this service.
     */
    protected Call getServiceCall(String methodName) throws RemoteException {
        Call call;
        try {
            // A fresh Call for every invocation, so per-call settings don't carry over between
            // calls.
            call = (Call) mService.createCall();
        } catch (ServiceException e) {
            throw new RemoteException("Error creating service call", e);
        }

        try {
            call.setTargetEndpointAddress(mSoapServiceUrl);
            // The service name doubles as the operation's namespace.
            call.setOperationName(new QName(mSoapServiceName, methodName));
            if(mClientTimeout != null) {
                call.setTimeout(mClientTimeout);
            } else {
                call.setTimeout(DEFAULT_CLIENT_TIME_OUT);
            }
        } catch (Exception e) {
            throw new RemoteException("Error accessing url: " + mSoapServiceUrl, e);
        }
        return call;
    }

    /**
     * @return the soapServer
     */
    protected String getSoapServer() {
        return mSoapServer;
    }

    /**
     * Sets the timeout of the soap calls in milliseconds.
     */
    public void setTimeout(int timeout) {
        // Applies only to calls created after this; Calls already obtained keep their timeout.
        mClientTimeout = new Integer(timeout);
    }
    
    /**
     * @return the timeout value of the soap calls.
     */
    public int getTimeout() {
        return mClientTimeout != null ? mClientTimeout.intValue() : DEFAULT_CLIENT_TIME_OUT.intValue();
    }

}
