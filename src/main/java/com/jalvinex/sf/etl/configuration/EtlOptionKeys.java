package com.jalvinex.sf.etl.configuration;

/**
 *
 *   ETL Option keys    
 */
public class EtlOptionKeys {

    /**
     * key for the platform property: location of the runtime directory
     */
    public static final String APP_RUNTIME = "app.runtime";
    
    /**
     * key for the etl property: the prefix for encoded passwords
     */
    public static final String OBFUSCATION_PREFIX = "obfuscation.prefix";    
    
    /**
     * key for the etl property: the key for encoded passwords
     */
    public static final String OBFUSCATION_KEY = "obfuscation.key";
    
    /**
     * key for the etl property: the SOAP interface shared secret
     */
    public static final String SOAP_SHARED_SECRET = "soap.anonymous.shared_secret";
    
    /**
     * key for whether ssl certs should be validated or not
     */
    public static final String VALIDATE_SSL_CERTS = "sfmain.ssl.validate_certs";

    /**
     * The url of the host supporting the ETL listener service. Used by ETL util.
     */
    public static final String ETL_LISTENER_URL = "sfmain.etllistener-url";
}
