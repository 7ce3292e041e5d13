/*
 * CDI producer that supplies values for injection points qualified with ConfigurationValue,
 * reading them from one Properties snapshot loaded when the class is initialized. getString
 * resolves the annotation's key, required flag and default; the typed producers for Integer, Long,
 * Double, Boolean and Locale all call getString first and then convert its result, so the required
 * and default rules apply to every type.
 */
package com.jalvinex.sf.common.configuration;

import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.base.text.StringUtil;
import com.jalvinex.sf.common.Localizer;

import java.util.Locale;
import java.util.Properties;

import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.inject.Produces;
import javax.enterprise.inject.spi.InjectionPoint;

/* CDI producer reads configuration from ApplicationConfiguration
 * and injects the same for the property key passed
 */
@ApplicationScoped
public class ApplicationConfigurationProducer {

    /**
     * Loaded once, when the class is loaded, from the configuration file plus the version file; a
     * failure reading the configuration file throws during class initialization, and later edits
     * to the files are not seen.
     */
    private static Properties properties = ApplicationConfiguration.getRawConfiguration();

    /**
     *
     * @return the getString value for given ConfigurationKey.
     */
    @Produces
    @ConfigurationValue()
    public String getString(InjectionPoint ip) {
        String key = ip.getAnnotated().getAnnotation(ConfigurationValue.class).value();
        boolean valueRequired = ip.getAnnotated().getAnnotation(ConfigurationValue.class).required();
        String defaultValue = ip.getAnnotated().getAnnotation(ConfigurationValue.class).defaultValue();

        String value = properties.getProperty(key);
        // The default applies only when the key is required and its value is null or empty; for
        // example, a missing required key with defaultValue "30" yields "30", while a missing
        // non-required key returns null.
        if(StringUtil.isEmpty(value) && valueRequired) {
            if(!StringUtil.isEmpty(defaultValue)) {
                return defaultValue;
            } else {
                throw new SfSystemException(String.format("Required configuration '%s' not found", key));
            }
        }
        return value;
    }

    /**
     *
     * @return the getInteger value for given ConfigurationKey.
     */
    @Produces
    @ConfigurationValue()
    public Integer getInteger(InjectionPoint ip) {
        try {
            String value = getString(ip);
            // A null value from a missing non-required key reaches parseInt and fails with
            // NumberFormatException, which becomes the SfSystemException below naming the key; an
            // SfSystemException from getString passes through unchanged.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new SfSystemException(String.format("Invalid value found for configuration %s",
                                            ip.getAnnotated().getAnnotation(ConfigurationValue.class).value()),
                                        e);
        }
    }

    /**
     *
     * @return the getLong value for given ConfigurationKey.
     */
    @Produces
    @ConfigurationValue()
    public Long getLong(InjectionPoint ip) {
        try {
            String value = getString(ip);
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw new SfSystemException(String.format("Invalid value found for configuration %s",
                                            ip.getAnnotated().getAnnotation(ConfigurationValue.class).value()),
                                        e);
        }
    }

    /**
     *
     * @return the double value for given ConfigurationKey.
     */
    @Produces
    @ConfigurationValue()
    public Double getDouble(InjectionPoint ip) {
        try {
            String value = getString(ip);
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new SfSystemException(String.format("Invalid value found for configuration %s",
                                            ip.getAnnotated().getAnnotation(ConfigurationValue.class).value()),
                                        e);
        }
    }

    /**
     *
     * @return the boolean value for given ConfigurationKey.
     */
    @Produces
    @ConfigurationValue()
    public Boolean getBoolean(InjectionPoint ip) {
        String value = getString(ip);
        // Only a case-insensitive "true" gives true; null, empty or any other text gives false.
        return Boolean.parseBoolean(value);
    }

    /**
     *
     * @return the locale value for given ConfigurationKey.
     */
    @Produces
    @ConfigurationValue()
    public Locale getLocale(InjectionPoint ip) {
        String value = getString(ip);
        return Localizer.getLocaleFromString(value);
    }
}
