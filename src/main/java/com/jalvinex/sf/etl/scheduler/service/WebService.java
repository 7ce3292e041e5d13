package com.jalvinex.sf.etl.scheduler.service;

import com.galroto.ctf.base.logging.Logger;
import com.galroto.obfuscator.Obfuscator;
import com.jalvinex.sf.etl.configuration.EtlConfiguration;
import com.jalvinex.sf.etl.scheduler.exception.EtlSoapServiceFault;
import com.jalvinex.sf.etl.scheduler.exception.EtlSoapUnauthorizedAccessFault;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Base class for all Web Service classes
 */
public abstract class WebService {

	/** JNDI Key used for looking up the configured SOAP shared secret */
	private static final String ETL_SOAP_SHARED_SECRET = "java:comp/env/EtlSoapSharedSecret";
	
	private static Logger smLogger = Logger.getLogger(WebService.class);

	/** Stores the SOAP shared secret value */
	private String mSharedSecret;

	/**
	 * Constructor
	 * Looks up the shared secret via JNDI from local web container.
	 * 
	 * @throws EtlSoapServiceFault
	 *             Thrown when the web service fails to initialize properly
	 */
	public WebService() throws EtlSoapServiceFault {
		super();

		try {
			// Get a handle to the default naming context and get shared secret
			InitialContext jndiContext = new InitialContext();

            // Get the obfuscation key and prefix from the ETL Configuration.
            EtlConfiguration config = EtlConfiguration.getInstance();
			String obfKey = config.getObfuscationKey();
			String obfPrefix = config.getObfuscationPrefix();
			// Key and prefix come from the ETL configuration.
			Obfuscator obfObject = new Obfuscator(obfKey,obfPrefix);

			// Do the jndi lookup to get the secret.
			mSharedSecret = (String) jndiContext.lookup(ETL_SOAP_SHARED_SECRET);
			// Only a value recognised as encoded is decoded. A plain value is used as stored.
			if(obfObject.isObfuscated(mSharedSecret)){
				mSharedSecret = obfObject.deobfuscate(mSharedSecret);
			}
			// Close the context when we're done
			jndiContext.close();
		} catch (NamingException e) {
			smLogger.error("Encountered an error while fetching shared secret from initial context.", e);
			// The NamingException is logged and wrapped, so the service cannot be constructed
			// without a secret.
			throw new EtlSoapServiceFault("ETL SOAP service failed to initialize properly.", e);
		}

	}
	
	/**
	 * Check the specified credential against the local shared secret.  This should be used
	 * for all operations that require authentication.
	 * 
	 * @param 	sharedSecret
	 * 			The shared secret provided by the client. If is null or does not match the
	 * 			configured shared secret then an EtlSoapUnauthorizedAccessFault exception
	 * 			is thrown.
	 * @throws 	EtlSoapUnauthorizedAccessFault
	 * 			Thrown when a null shared secret is provided or if the secret does not match
	 * 			the expected value.
	 */
	protected void authenticateClientRequest(String sharedSecret) throws EtlSoapUnauthorizedAccessFault {
		// Exact, case-sensitive match. If the configured secret is null, every request is
		// rejected.
		if (sharedSecret == null || !sharedSecret.equals(mSharedSecret))
			throw new EtlSoapUnauthorizedAccessFault("Invalid authentication credential.");
	}

}
