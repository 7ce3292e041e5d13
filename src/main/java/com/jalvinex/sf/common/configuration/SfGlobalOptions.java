/*
 * Gives read access to global options held in one static Properties object that every instance
 * shares. That object is set by SfGlobalOptionsManager through the package-private setOptions;
 * until then the constructor and each lookup throw GlobalOptionsNotInitializedException.
 */
package com.jalvinex.sf.common.configuration;

import com.galroto.ctf.base.text.StringUtil;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Properties;

public class SfGlobalOptions
{
    /**
     * The Properties object which contains the global options.
     */
    private static Properties smConfigProperties = null;

    SfGlobalOptions() {
        if (!isInitialized()) {
            throw new GlobalOptionsNotInitializedException();
        }
    }

    @Override
    @SuppressFBWarnings("DM_DEFAULT_ENCODING")
    public String toString() {
        ByteArrayOutputStream s = new ByteArrayOutputStream();
        try {
            // Serializes all options in properties file format, with the comment line and date
            // line that Properties.store writes first.
            smConfigProperties.store(s, "");
        } catch (IOException ioe) {   
        }
        return s.toString();
    }

    /**
     * Set the options.
     * It is assumed that the Properties object passed does not change i.e. it is treated as immutable.
     * 
     * @param properties
     */
    static void setOptions(Properties properties) {
        smConfigProperties = properties;
    }

    public String getOption(String optionKey) {
        if (!isInitialized()) {
            throw new GlobalOptionsNotInitializedException();
        }
        return smConfigProperties.getProperty(optionKey);
    }

    public boolean hasOption(String optionKey) {
        if (!isInitialized()) {
            throw new GlobalOptionsNotInitializedException();
        }
        // A key mapped to an empty string still counts as present; only an absent key gives false.
        return (smConfigProperties.getProperty(optionKey) != null);
    }

    static boolean isInitialized() {
        return (smConfigProperties != null);
    }

    public int getOptionInt(String optionKey, int defaultValue) {
        String value = getOption(optionKey);
        // For example, "42" returns 42, while "abc", an empty value or a missing key all return
        // defaultValue.
        if (!StringUtil.isEmpty(value)) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }
}
