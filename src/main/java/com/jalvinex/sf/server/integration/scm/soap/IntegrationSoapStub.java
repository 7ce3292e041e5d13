/*
 * Base class for SOAP clients that call a remote SCM service. The constructor builds a
 * SoapClientHelper for an http or https URL and a ScmRequestKeyGenerator from the password.
 * Subclasses send each call through invoke. invoke makes a fresh request key from a secure random
 * int and the current time in seconds, passes its Base64 text as the first SOAP argument, and
 * picks the normal or the sync timeout by operation name.
 */
package com.jalvinex.sf.server.integration.scm.soap;

import com.galroto.ctf.base.logging.Logger;
import com.jalvinex.sf.common.SoapClientHelper;
import com.jalvinex.sf.externalintegration.IntegrationFault;
import com.jalvinex.sf.server.services.integration.ExternalSystemInvalidException;

import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.security.SecureRandom;
import java.util.Date;
import java.util.Random;

import javax.xml.rpc.ServiceException;

import org.apache.axis.encoding.Base64;

public abstract class IntegrationSoapStub {
    private static final Logger smLogger = Logger.getLogger(IntegrationSoapStub.class);

    /**
     * Default timeout for SOAP requests.
     */
    public static final int DEFAULT_SOAP_HELPER_TIMEOUT = Integer.MAX_VALUE;


    /**
     * Set once by initialize; a non-null value makes later initialize calls do nothing.
     */
    private SoapClientHelper mSoapHelper = null;
    private Random mRandomGen;

    /**
     * Holds the password used to sign every outgoing request key.
     */
    private final ScmRequestKeyGenerator requestKeyGenerator;

    /**
     * Timeout passed to the helper for operations not in the sync list in invoke.
     */
    private final int timeout;
    /**
     * Timeout used instead of timeout for the fixed list of operation names in invoke.
     */
    private final int syncTimeout;

    public IntegrationSoapStub(boolean secure, String host, int port, String path, String password,
                               int timeout, int syncTimeout)
            throws ExternalSystemInvalidException {
        // Runs before the final fields are assigned, so initialize must not rely on them.
        initialize(secure, host, port, path);

        this.requestKeyGenerator = new ScmRequestKeyGenerator(password);
        this.timeout = timeout;
        this.syncTimeout = syncTimeout;

    }

    protected void initialize(boolean secure, String host, int port, String path)
            throws ExternalSystemInvalidException {
        // A second call keeps the first URL and random generator and ignores the new arguments.
        if (mSoapHelper != null) {
            return;
        }
        String soapUrl = (secure ? "https://" : "http://") + host + ":" + port + path;
        try {
            mSoapHelper = new SoapClientHelper(soapUrl);
        }
        catch (MalformedURLException e) {
            throw new ExternalSystemInvalidException("Invalid URL: " + soapUrl);
        }
        mRandomGen = new SecureRandom();
    }

    protected Object invoke(String methodName, Object[] parameters)
            throws RemoteException, ServiceException {
        // The current time is cut to whole seconds and cast to int, which is the same form
        // verifyKey on the receiving side reads back.
        int rand = mRandomGen.nextInt();
        int timestamp = (int)(new Date().getTime() / 1000);
        byte[] key = requestKeyGenerator.createKey(rand, timestamp);
        // convert key bytes to printable Base64
        String requestKey = Base64.encode(key);

        if (smLogger.isDebugEnabled()) {
            smLogger.debug("IntegrationSoapStub: generated key");
        }

        // The key goes in slot 0 and the caller's arguments shift right by one; for example,
        // {"sys1"} becomes {key, "sys1"}.
        Object[] newParam = new Object[parameters.length + 1];
        System.arraycopy(parameters, 0, newParam, 1, parameters.length);
        newParam[0] = requestKey;

        // Names are matched exactly and case-sensitively; any other name keeps the normal timeout.
        int specifiedScmSoapTimeout = timeout;
        // these operations use the sync timeout instead of the normal one
        if (methodName.equals("initializeExternalSystem") ||
            methodName.equals("setupRepository") ||
            methodName.equals("setRepositoryAccessLevel") ||
            methodName.equals("setAccessList") ||
            methodName.equals("getAccessLevel") ||
            methodName.equals("setUsersStatus") ||
            methodName.equals("addUsersToAccessGroup")) {

            specifiedScmSoapTimeout = syncTimeout;
        }

        return mSoapHelper.invoke(methodName, newParam, specifiedScmSoapTimeout);
    }


    public abstract void verifyExternalSystem(String adapterType) throws IntegrationFault;
}
