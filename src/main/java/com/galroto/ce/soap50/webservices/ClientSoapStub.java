/*
 * Base class for Apache Axis SOAP client stubs. The constructor takes the service name from the
 * concrete subclass's name and picks the Axis Service. It uses the engine configuration held by
 * ClientSoapStubFactory when one is set, and the default Service otherwise. It then forms the
 * endpoint URL from the server and service name. Subclasses call getServiceCall once per operation
 * to get a Call aimed at that endpoint, with the operation named in the service's namespace and
 * the current timeout. The configuration is read only at construction, so setConfig must run
 * before a stub is created for it to apply.
 */
package com.galroto.ce.soap50.webservices;

import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.EngineConfiguration;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

public abstract class ClientSoapStub
{
    private String mSoapServiceUrl;

    // next line is also known as the namespace URI of the service
    private String mSoapServiceName;

    private Service mService;

    private String mSoapServer;

    /**
     * Null until setTimeout is called; until then calls and getTimeout fall back to
     * DEFAULT_CLIENT_TIME_OUT.
     */
    private Integer mClientTimeout;

    /**
     * 60000 milliseconds, or 60 seconds.
     */
    public static final Integer DEFAULT_CLIENT_TIME_OUT = new Integer(60000);

    public ClientSoapStub(String soapServer)
    {
        // getServiceName uses getClass(), so even inside this base constructor it sees the
        // concrete subclass's name.
        String serviceName = getServiceName();
        EngineConfiguration config = ClientSoapStubFactory.getConfig();
        if (config == null)
        {
            mService = new Service();
        }
        else
        {
            mService = new Service(config);
        }
        mSoapServer = soapServer;
        mSoapServiceUrl = soapServer + "/ce-soap50/services/" + serviceName;
        mSoapServiceName = serviceName;
    }

    private String getServiceName()
    {
        String className = getClass().getName();
        // lastIndexOf gives -1 for a class in the default package, and then the whole name is
        // used.
        int index = className.lastIndexOf('.');
        String baseClassName;
        if (index >= 0)
        {
            baseClassName = className.substring(index + 1);
        }
        else
        {
            baseClassName = className;
        }

        String serviceName;
        String stubSuffix = "SoapStub";
        String mockStubSuffix = "SoapMockStub";
        // Both "GalroToSoapStub" and "GalroToSoapMockStub" give "GalroTo", so a mock targets
        // the same URL as the real stub. A name with neither suffix is used whole.
        if (baseClassName.endsWith(stubSuffix))
        {
            serviceName = baseClassName.substring(0, baseClassName.length() - stubSuffix.length());
        }
        else if (baseClassName.endsWith(mockStubSuffix))
        {
            serviceName = baseClassName.substring(0, baseClassName.length() - mockStubSuffix.length());
        }
        else
        {
            serviceName = baseClassName;
        }
        return serviceName;
    }

    protected Call getServiceCall(String methodName) throws RemoteException
    {
        Call call;
        try
        {
            // Each call to this method builds a fresh Call, so the endpoint, operation and timeout
            // set below apply to that operation only.
            call = (Call)mService.createCall();
        }
        catch (ServiceException e)
        {
            throw new RemoteException("Error creating service call", e);
        }
        try
        {
            call.setTargetEndpointAddress(mSoapServiceUrl);
            call.setOperationName(new QName(mSoapServiceName, methodName));
            // The timeout is read when each Call is made, so setTimeout affects only calls created
            // after it.
            if (mClientTimeout != null)
            {
                call.setTimeout(mClientTimeout);
            }
            else
            {
                call.setTimeout(DEFAULT_CLIENT_TIME_OUT);
            }

        }
        catch (Exception e)
        {
            throw new RemoteException("Error accessing url: " + mSoapServiceUrl, e);
        }
        return call;
    }

    protected String getSoapServer()
    {
        return mSoapServer;
    }

    /**
     * Sets the timeout on all calls to the SOAP service in milliseconds.
     */
    public void setTimeout(int ms)
    {
        mClientTimeout = new Integer(ms);
    }

    /**
     * Returns the timeout of all calls to the SOAP service in milliseconds.
     */
    public int getTimeout()
    {
        return mClientTimeout != null ? mClientTimeout.intValue() :
               DEFAULT_CLIENT_TIME_OUT.intValue();
    }
}
