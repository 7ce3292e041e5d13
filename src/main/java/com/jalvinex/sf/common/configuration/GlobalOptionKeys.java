/*
 * Central list of the property key strings under which global options are looked up, covering the
 * application server domain, branding repositories, integration listener and security settings,
 * SOAP API server address, ports and SSL use, certificate validation, SOAP timeouts and ETL SOAP
 * settings.
 */
package com.jalvinex.sf.common.configuration;

/**
 * Class containing hard-coded constants used to access the global
 * options.  When defining new global options, use the following
 * naming convention:  <ExternalSystemName>_<OptionCategory><OptionName>
 */
public class GlobalOptionKeys {
    public static final String APP_SERVER_DOMAIN_NAME = "app.server.domain_name";    

    public static final String SCM_BRANDING_REPO = "scm.branding.repo";
    
    public static final String SUBVERSION_BRANDING_REPOSITORY_BASE = "subversion_branding.repository_base";

    public static final String SUBVERSION_BRANDING_REPOSITORY_URI = "subversion_branding.repository_uri";
    
    public static final String SFMAIN_INTEGRATION_LISTENER_SSL = "sfmain.integration.listener_ssl";
    
    public static final String SFMAIN_INTEGRATION_SECURITY_CHECK_TIMESTAMP = "sfmain.integration.security.check_timestamp";
    
    public static final String SFMAIN_INTEGRATION_SECURITY_SHARED_SECRET = "sfmain.integration.security.shared_secret";

    public static final String SFMAIN_SOAP_API_SERVER_URL = "sfmain.soap.api_server.url";
    
    /**
     * Like every option, a port is stored as a string; reading it with
     * SfGlobalOptions.getOptionInt yields the caller's default when the value is absent, empty or
     * not an integer.
     */
    public static final String SFMAIN_SOAP_API_SERVER_PORT = "sfmain.soap.api_server.port"; 
    
    /**
     * The internal port has its own key, so its value is independent of the public port key above
     * it.
     */
    public static final String SFMAIN_SOAP_API_SERVER_INTERNAL_PORT = "sfmain.soap.api_server.port.internal";

    public static final String SFMAIN_SOAP_USE_SSL = "sfmain.soap.api_server.ssl";

    public static final String VALIDATE_SSL_CERTS = "sfmain.ssl.validate_certs";

    public static final String SCM_SOAP_TIMEOUT = "scm.soap.timeout";
    public static final String SCM_SYNC_PERMISSIONS_SOAP_TIMEOUT = "scm.sync.permissions.soap.timeout";

    public static final String SSL_STATUS = "ssl.status";


    public static final String ETL_SOAP_API_SERVER_URL = "etl.soap.api_server.url";
    public static final String ETL_SOAP_SHARED_SECRET = "etl.soap.shared.secret";
}
