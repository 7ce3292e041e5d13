package com.jalvinex.sf.common;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

/**
 * Calls the operations of one SOAP endpoint by name (RPC style, through an Axis Call).
 */
public class SoapClientHelper {

    private final URL mEndpoint;
    private final Service mService = new Service();

    /**
     * @param url address of the SOAP endpoint
     * @throws MalformedURLException if url is no valid URL
     */
    public SoapClientHelper(String url) throws MalformedURLException {
        mEndpoint = new URL(url);
    }

    /**
     * Calls an operation of the endpoint.
     *
     * @param methodName name of the operation
     * @param parameters its arguments, in order
     * @return what the operation returned
     * @throws RemoteException the fault the endpoint answered with, or a transport failure
     * @throws ServiceException if the call can't be created
     */
    public Object invoke(String methodName, Object[] parameters) throws RemoteException, ServiceException {
        return createCall(methodName).invoke(parameters);
    }

    /**
     * Calls an operation of the endpoint, waiting at most timeout milliseconds for the answer.
     */
    public Object invoke(String methodName, Object[] parameters, int timeout)
            throws RemoteException, ServiceException {
        Call call = createCall(methodName);
        call.setTimeout(Integer.valueOf(timeout));
        return call.invoke(parameters);
    }

    private Call createCall(String methodName) throws ServiceException {
        Call call = (Call) mService.createCall();
        call.setTargetEndpointAddress(mEndpoint);
        call.setOperationName(methodName);
        return call;
    }
}
