package com.jalvinex.sf.etl.configuration;

import com.galroto.ctf.base.logging.Logger;

import org.apache.log4j.Level;

/**
 *
 * ETL configuration, read through property file
 */
public class EtlConfiguration {
        
    /**
     * singleton instance
     */
    private static EtlConfiguration smInstance = new EtlConfiguration();
    
    /**
     * common/platform logger
     */
    private static Logger smLogger = Logger.getLogger(EtlConfiguration.class);
        
    /**
     * log level for the Pentaho activity
     */
    private Level mLog4jLogLevelForPentao = Level.ERROR;
    
    /**
     * retrive the singleton instance of the class
     * 
     * @return returns EtlConfiguration instance
     */
    public static EtlConfiguration getInstance() {
        // The instance is created eagerly when the class loads, so every caller shares one object
        // and one Pentaho log level.
        return smInstance;
    }
    
    /**
     * for the given property key, Platform's property file is read and value
     * for the key is retrived
     * 
     * @param key key for which value needs to be retrieved
     * @return returns value for the given key from platform property file
     */
    private String getProperty(final String key) {        
        // Every lookup goes through EtlOptionManager, which reads the property file once, in its
        // static initializer. A key that is not in the file gives null.
        return EtlOptionManager.getOption(key);
    }
           
    /**
     * Returns the root of the runtime directory
     * @return returns runtime directory path
     */
    public String getRuntimeDir() {
        return this.getProperty(EtlOptionKeys.APP_RUNTIME);
    }
    
    /**
     * Returns the prefix for encoded passwords.
     * @return
     */
    public String getObfuscationPrefix() {
    	return this.getProperty(EtlOptionKeys.OBFUSCATION_PREFIX);
    }
    
    /**
     * Returns the key for encoded passwords.
     * @return
     */
    public String getObfuscationKey() {
    	return this.getProperty(EtlOptionKeys.OBFUSCATION_KEY);
    }
    
    /**
     * Retrieves the path of the Kettle's home directory.
     * @return
     */
    public String getKettleHome(){
    	// This value comes from the JVM system properties, not from the ETL property file. It is
    	// null unless KETTLE_HOME was set with -D.
    	return System.getProperty("KETTLE_HOME");    	
    }
    
    /**
     * Retrieves the ETL's SOAP interface shared secret value.
     * @return
     */
    public String getSoapSharedSecret() {
    	return getProperty(EtlOptionKeys.SOAP_SHARED_SECRET);
    }
    
    /**
     * The applicable URL if ETL util is run from a different server.
     * @return
     */
    public String getETLListenerUrl() {
    	return getProperty(EtlOptionKeys.ETL_LISTENER_URL);
    }

    /**
     * Returns the log level to use for Pentao.
     * @return
     */
    public Level getLog4jLogLevelForPentao() {
        // This is Level.ERROR until the setter is called. The setter stores whatever it is given,
        // including null.
        return mLog4jLogLevelForPentao;
    }

    /**
     * Sets the log level to use for Pentao.
     * @param log4jLogLevelForPentao
     */
    public void setLog4jLogLevelForPentao(final Level log4jLogLevelForPentao) {
        this.mLog4jLogLevelForPentao = log4jLogLevelForPentao;
    }
    
}
