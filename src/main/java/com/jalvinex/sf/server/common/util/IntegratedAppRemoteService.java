package com.jalvinex.sf.server.common.util;

import com.galroto.teamforge.ia.consumer.util.IntegratedAppSecretKeyGenerator;
import com.jalvinex.sf.server.services.pluggable.LogHandler;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;

import org.apache.axis.EngineConfiguration;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.configuration.BasicClientConfig;
import org.apache.axis.configuration.SimpleProvider;
import org.apache.axis.message.SOAPHeaderElement;

/**
 * Integration Apps Web Services Helper class
 */

public class IntegratedAppRemoteService {
    private String mEndPoint;
    /**
     * Built once per instance, so every call from this object shares the client config whose
     * response handler is the LogHandler.
     */
    private Service mService = new Service(getClientConfig());
    private String mAppName;

    /**
     * Constructor
     * @param endpoint  the endpoint URL of the service on the IA
     * @param integratedAppName the name of the IA which you want interact with
     */
    public IntegratedAppRemoteService(String endpoint, String integratedAppName) {
        mEndPoint = endpoint;
        mAppName = integratedAppName;
    }

    /**
     * Returns a call that you can use to make a service call
     * @param methodName the name of the remote operation
     * @return the call
     * @throws RemoteException throws exception if the call could not be set up
     */
    public Call getCall(String methodName) throws RemoteException {
        Call call;
        // setup the call
        try {
            call = (Call) mService.createCall();
            // The header, including the auth key hash, is rebuilt for every call.
            call.addHeader(addSoapHeaderElement());
        } catch (ServiceException e) {
            throw new RemoteException("Error creating service call", e);
        }
        try {
            // A malformed endpoint is only reported here, as a RemoteException, not when the
            // object is constructed.
            call.setTargetEndpointAddress(new URL(mEndPoint));
            // The namespace is fixed; only the local operation name varies.
            call.setOperationName(new QName("http://soapinterop.org/", methodName));
        } catch (MalformedURLException e) {
            throw new RemoteException("Error accessing url: " + mEndPoint, e);
        }
        return call;
    }

    /**
     * Creates a SoapHeaderElement security header
     *
     * @return  returns a SoapHeaderElement with the security header.
     * @throws RemoteException throws this if the header could not be built
     */
    private SOAPHeaderElement addSoapHeaderElement() throws RemoteException {
        // The header's namespace URI is the endpoint string, so it differs from one endpoint to
        // another.
        SOAPHeaderElement secKeyElemet = new SOAPHeaderElement(mEndPoint, "securityHeader");
        secKeyElemet.setPrefix("sec");
        // Under SOAP rules the receiver may ignore this header without faulting.
        secKeyElemet.setMustUnderstand(false);
        try {
            SOAPElement authKeyElement = secKeyElemet.addChildElement("authKey");
            // The hash depends only on the app name.
            String computedHashKey = IntegratedAppSecretKeyGenerator.constructAuthKeyHash(mAppName);
            authKeyElement.addTextNode(computedHashKey);
        } catch (SOAPException sex) {
            throw new RemoteException("Error in setting Soapheaderelemet: " + mEndPoint, sex);
        }
        return secKeyElemet;
    }

    /**
     * Gets a client config which logs responses through the LogHandler
     * @return the client config
     */

    private EngineConfiguration getClientConfig() {
        SimpleProvider config = new BasicClientConfig();
        LogHandler handler = new LogHandler();
        // The global response handler runs on the response of every call made through this
        // configuration.
        config.setGlobalResponse(handler);
        return (EngineConfiguration) config;
    }
}
