package com.jalvinex.sf.soap43.webservices;

import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

public abstract class ClientSoapStub {
    private String mSoapServiceUrl;
    private String mSoapServiceName;
    private Service mService;
    private String mSoapServer;
    /**
     * Null means no explicit timeout, so DEFAULT_CLIENT_TIME_OUT applies.
     */
    private Integer mClientTimeout;

    /**
     * Default client soap request time out. Default set to 60 seconds.
     */
    public static final Integer DEFAULT_CLIENT_TIME_OUT = new Integer(60000);

    public ClientSoapStub(String soapServer) {
        // Uses the runtime subclass name, so it is safe to call from this constructor before
        // subclass fields are set.
        String serviceName = getServiceName();
        mService = new Service();
        mSoapServer = soapServer;
        // Example: class TrackerSoapStub or TrackerSoapMockStub gives service name Tracker and URL
        // <server>/sf-soap43/services/Tracker.
        mSoapServiceUrl = soapServer + "/sf-soap43/services/" + serviceName;
        mSoapServiceName = serviceName;
    }

    private String getServiceName() {
        String className = this.getClass().getName();
        int index = className.lastIndexOf('.');
        String baseClassName = index >= 0 ? className.substring(index + 1) : className;
        String stubSuffix = "SoapStub";
        String mockStubSuffix = "SoapMockStub";

        String serviceName;
        if (baseClassName.endsWith(stubSuffix)) {
            serviceName = baseClassName.substring(0, baseClassName.length() - stubSuffix.length());
        } else if (baseClassName.endsWith(mockStubSuffix)) {
            serviceName = baseClassName.substring(0, baseClassName.length() - mockStubSuffix.length());
        } else {
            serviceName = baseClassName;
        }
        
        return serviceName;
    }

    /**
     * A new Call is built on each request, so a setTimeout change applies from the next call on.
     * Configuration failures become RemoteException naming the URL.
     */
    protected Call getServiceCall(String methodName) throws RemoteException {
        Call call;
        try {
            call = (Call) mService.createCall();
        } catch(ServiceException e) {
            throw new RemoteException("Error creating service call", e);
        }

        try {
            call.setTargetEndpointAddress(mSoapServiceUrl);
            call.setOperationName(new QName(mSoapServiceName, methodName));
            if (mClientTimeout != null) {
                call.setTimeout(mClientTimeout);
            } else {
                call.setTimeout(DEFAULT_CLIENT_TIME_OUT);
            }
            
        } catch (Exception e) {
                throw new RemoteException("Error accessing url: " + mSoapServiceUrl, e);
        }
        return call;
    }

    protected String getSoapServer() {
        return mSoapServer;
    }

    /**
     * Set the client soap request time out in milli seconds. Default timeout is 
     * set to 60 seconds.
     *
     * @param ms the time out in milli seconds.
     */
    public void setTimeout(int ms) {
        this.mClientTimeout = new Integer(ms);
    }
    
    /**
     * Returns the client soap request time out.  If this soap stub was not explicitly
     * set for a different time out, then this will return {@link #DEFAULT_CLIENT_TIME_OUT}.
     *
     * @return client soap time out in milli seconds.
     * 
     */
    public int getTimeout() {
        return mClientTimeout != null ? mClientTimeout.intValue() : DEFAULT_CLIENT_TIME_OUT.intValue();
    }

}
