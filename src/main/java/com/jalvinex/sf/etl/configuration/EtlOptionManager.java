package com.jalvinex.sf.etl.configuration;

import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.base.logging.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 *
 * To manage ETL Option  
 */
public class EtlOptionManager {

    /**
     * logger
     */
    private static Logger smLogger = Logger.getLogger(EtlOptionManager.class);
    
	/**
	 * This stays null when no candidate location is a readable file.
	 */
	private static Properties etlConfigProperties;

	/**
	 * This is the absolute path of the file that was loaded. It is null under the same condition
	 * as etlConfigProperties.
	 */
	private static String etlConfigPath;

    static {
        // to load the etl.properties only once, from the first readable known location
    	for (File fileLocation : getKnownConfigLocations()){
            // A candidate that is missing, is a directory or cannot be read is skipped without
            // error.
            if (!fileLocation.isFile() || !fileLocation.canRead()){
            	continue;
            }
            
            InputStream propertyInputStream = null;
            try {
                final Properties properties = new Properties();
                // A read failure on a readable candidate does not fall back to the next location.
                // It escapes class initialization as ExceptionInInitializerError, and the class
                // then cannot be used.
                propertyInputStream = new FileInputStream(fileLocation);
                properties.load(propertyInputStream);
                smLogger.info("Loaded properties from: " + fileLocation.toString());
                etlConfigPath = fileLocation.getAbsolutePath();
                etlConfigProperties = properties;
            } catch (FileNotFoundException fnfe) {
                throw new SfSystemException(fnfe);
            } catch (IOException ioe) {
                throw new SfSystemException(ioe);
            } finally {
                // close the file input stream
                if (propertyInputStream != null) {
                    try {
                        propertyInputStream.close();
                    } catch (IOException e) {
                        new SfSystemException(e);
                    }
                }
            }
            // Only the first readable location is loaded. A file at ETL_PROPERTIES_PATH hides the
            // default file completely, and keys from the two are never merged.
            break;
    	}
    	
        // An empty file still counts as loaded: etlConfigPath is set, but every lookup returns
        // null.
        if (etlConfigProperties == null || etlConfigProperties.isEmpty()) {
            smLogger.warn("Could not load properties (or empty properties file)");
        }
        
    }

    /**
     * The path from ETL_PROPERTIES_PATH, if set, comes before the default location.
     * @return the candidate locations of the etl property file
     */
    private static File[] getKnownConfigLocations() {
    	List<File> knownLocations = new ArrayList<File>();

		knownLocations.add(new File("/opt/galroto/teamforge/runtime/conf/etl.properties"));
		final String etlPropertiesPath = System.getenv("ETL_PROPERTIES_PATH");
		if (etlPropertiesPath != null){
			// Inserting at index 0 makes the environment path take priority over the fixed
			// default. When the variable is unset, only the default is tried.
			knownLocations.add(0, new File(etlPropertiesPath));
		}
		return knownLocations.toArray(new File[knownLocations.size()]);
	}

	/**
     * To read the etl property file only once and give the option value based
     * on the key
     * 
     * @param optionKey option key
     * @return returns the option value
     */
    public static String getOption(final String optionKey) {
        // Precondition: a property file was loaded, because etlConfigProperties is null otherwise.
        return etlConfigProperties.getProperty(optionKey);
    }

	/**
	 * @return the absolute path of the loaded etl property file
	 */
	public static String getConfigurationPath() {
		return etlConfigPath;
	}

    /**
     * To check whether given option is exist in etl property or not
     * 
     * @param optionKey option key
     * @return false if the property does not exist, true otherwise
     */
    public static boolean hasOption(final String optionKey) {
        return etlConfigProperties.getProperty(optionKey) != null;
    }

}
