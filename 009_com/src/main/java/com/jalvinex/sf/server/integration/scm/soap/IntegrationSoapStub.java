package com.jalvinex.sf.server.integration.scm.soap;

import com.jalvinex.sf.common.SoapClientHelper;
import com.jalvinex.sf.common.configuration.SfGlobalOptionsManager;
import com.jalvinex.sf.common.logger.Logger;
import com.jalvinex.sf.common.util.DecryptLicenseUtil;
import com.jalvinex.sf.common.util.StringUtil;
import com.jalvinex.sf.externalintegration.IntegrationFault;
import com.jalvinex.sf.server.services.integration.ExternalSystemInvalidException;

import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.security.SecureRandom;
import java.util.Date;
import java.util.Random;

import javax.xml.rpc.ServiceException;

import org.apache.axis.encoding.Base64;

/**
 * Subclasses built with the no-argument constructor must call initialize before invoke, because
 * the SOAP helper and the random generator are only created there.
 */
public abstract class IntegrationSoapStub {

    //////
    // Static Variables
    //////

    private static final Logger smLogger = Logger.getLogger(IntegrationSoapStub.class);

    private static final Integer DEFAULT_SOAP_HELPER_TIMEOUT = Integer.MAX_VALUE;

    //////
    // Instance variables
    //////

    private SoapClientHelper mSoapHelper = null;

    // Random key generator
    private Random mRandomGen;

    // Key distortion (for TESTING only)
    private boolean mDistortKey;

    // Time delay (for TESTING only)
    private int mKeyDelay;

    //////
    // Constructors and initialization
    //////

    protected IntegrationSoapStub() { }

    /**
     * Set up the integration soap stub using the specified url for the stub
     *
     * @param isHTTPS
     * @param serverUrl
     * @param serverPort
     * @param serviceName
     */
    public IntegrationSoapStub(boolean isHTTPS,
                               String serverUrl,
                               int serverPort,
                               String serviceName) throws ExternalSystemInvalidException {
        initialize(isHTTPS, serverUrl, serverPort, serviceName);
    }

    /**
     * Set up the integration soap stub using the specified url for the stub
     *
     * @param isHTTPS
     * @param serverUrl
     * @param serverPort
     * @param serviceName
     */
    protected void initialize(boolean isHTTPS,
                                 String serverUrl,
                                 int serverPort,
                                 String serviceName) throws ExternalSystemInvalidException {

        // Don't try to initialize twice
        if (mSoapHelper != null) {
            // A second call keeps the first URL and ignores its arguments.
            return;
        }

        String url = (isHTTPS ? "https://" : "http://") + serverUrl + ":" + serverPort + serviceName;

        try {
            mSoapHelper = new SoapClientHelper(url);
        } catch (MalformedURLException e) {
            throw new ExternalSystemInvalidException("Invalid URL: " + url);
        }

        // Set up the random key generator
        mRandomGen = new SecureRandom();
    }

    /**
      * Sets the flag so that generated key is distorted
      */
    public void testSetKeyDistortion() {
        // Each later key gets 1 added to its last byte, so it no longer matches what
        // makeScmRequestKey produced.
        mDistortKey = true;
    }

    /**
     * Delay the generated key by the specified number of seconds
     * @param delaySeconds
     */
    public void testSetKeyDelay(int delaySeconds) {
        mKeyDelay = delaySeconds;
    }


    //////
    // Protected methods
    //////

    /**
     * Invoke the specified soap method
     *
     * @param method
     * @param parameters
     * @return the SOAP result object
     * @throws ServiceException
     * @throws RemoteException
     */
    protected Object invoke(String method,
                            Object[] parameters) throws java.rmi.RemoteException, ServiceException {

        // Generate the random number
        int random = mRandomGen.nextInt();

        // Get the current time.  Convert to seconds
        int time = (int) (new Date().getTime() / 1000);

        // If the time delay is turned on, then back up the key time
        if (mKeyDelay > 0) {
            // Back-dates the key's timestamp by that many seconds; zero or a negative delay leaves
            // it unchanged.
            time -= mKeyDelay;
        }

        // Generate request key  based on the random number and current time
        byte[] keyBytes = DecryptLicenseUtil.makeScmRequestKey(random, time);

        // If distortion is turned on, mess with the key
        if (mDistortKey) {
            // Least significant digit
            keyBytes[keyBytes.length - 1] += 1;
        }

        // Base64 encode the key
        String key = Base64.encode(keyBytes);
        if (smLogger.isDebugEnabled())
            smLogger.debug("IntegrationSoapStub: generated request key");

        // Add the key into the parameters as first parameter
        Object[] newParam = new Object[parameters.length + 1];
        // The key always goes in slot 0 and the caller's arguments shift up by one, so the remote
        // method sees the key as its first argument. For example, two arguments become an array of
        // three with the key first, and an empty array sends the key alone.
        System.arraycopy(parameters, 0, newParam, 1, parameters.length);
        newParam[0] = key;

        Integer scmSoapTimeout = DEFAULT_SOAP_HELPER_TIMEOUT;
        // Options are read on every call, so a changed timeout applies to the next request without
        // rebuilding the stub.
        String specifiedScmSoapTimeout = SfGlobalOptionsManager.getOptions().getOption("scm.soap.timeout");

        // Use special soap timeout value for permission syncing if necessary
        if (method.equals("initializeExternalSystem")
                || method.equals("setupRepository")
                || method.equals("setRepositoryAccessLevel")
                || method.equals("setAccessList")
                || method.equals("getAccessLevel")
                || method.equals("setUsersStatus")
                || method.equals("addUsersToAccessGroup")) {
            // For these permission-sync methods only the sync option is read. If it is empty, the
            // default applies rather than scm.soap.timeout.
            specifiedScmSoapTimeout = SfGlobalOptionsManager.getOptions().getOption("scm.sync.permissions.soap.timeout");
        }

        try {
            if (!StringUtil.isEmpty(specifiedScmSoapTimeout)) {
                scmSoapTimeout = Integer.parseInt(specifiedScmSoapTimeout);
            }
        } catch (NumberFormatException e) {
            // An unparsable value is logged and the default is kept, and the call still goes
            // ahead.
            smLogger.error("Could not read scm soap timeout value from config file.  Using default: " + scmSoapTimeout + " ms", e);
        }

        return mSoapHelper.invoke(method, newParam, scmSoapTimeout);
    }

    public abstract void verifyExternalSystem(String extSystem) throws IntegrationFault;
}
