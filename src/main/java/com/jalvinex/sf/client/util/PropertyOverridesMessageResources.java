package com.jalvinex.sf.client.util;

import com.jalvinex.sf.common.Localizer;
import com.jalvinex.sf.common.logger.Logger;
import com.jalvinex.sf.common.util.MessageBundleCache;

import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import org.apache.struts.util.MessageResourcesFactory;
import org.apache.struts.util.PropertyMessageResources;

/**
 * Extends PropertyMessageResources to make it possible to load property
 * values that are different from what would normally be returned.
 *
 */
public class PropertyOverridesMessageResources
        extends PropertyMessageResources
{
    //////////////////////////////////////////////////////////////////////
    // CONSTANTS
    //////////////////////////////////////////////////////////////////////
    private static Logger smLogger = Logger.getLogger(PropertyOverridesMessageResources.class);


    //////////////////////////////////////////////////////////////////////
    // PROTECTED ATTRIBUTES
    //////////////////////////////////////////////////////////////////////
    /** Cache of override locales that have been used or loaded */
    protected Map mOverrideLocales = new HashMap();


    //////////////////////////////////////////////////////////////////////
    // PRIVATE ATTRIBUTES
    //////////////////////////////////////////////////////////////////////
    /** For setting ResourceBundle (super) class's parent */
    private static Field smBundleParentField;


    //////////////////////////////////////////////////////////////////////
    // CONSTRUCTORS
    //////////////////////////////////////////////////////////////////////
    /**
     * Constructor takes same arguments as super
     *
     * @param factory factory
     * @param config config
     */
    public PropertyOverridesMessageResources(MessageResourcesFactory factory, String config) {
        // Registers this instance in the shared bundle cache under its config name, so each new
        // instance replaces whatever was cached for that name.
        super(factory, config);
        //set the bundle singleton
        MessageBundleCache.getInstance().addBundle(this.config, this);
    }


    //////////////////////////////////////////////////////////////////////
    // INITIALIZATION
    //////////////////////////////////////////////////////////////////////
    /**
     * Gets superclass private field to set parent of ResourceBundle
     */
    static {
        // Static initalization of the parent field (for accessing the super classes private variables)
        try {
            // Reflective handle on ResourceBundle's private parent field, used to chain an
            // overrides bundle in front of the default bundle.
            smBundleParentField = ResourceBundle.class.getDeclaredField("parent");
            smBundleParentField.setAccessible(true);
        } catch (Throwable t) {
            // Left null when the field cannot be reached; the failure is only logged.
            smBundleParentField = null;
            smLogger.error(t.getMessage(), t);
        }
    }


    //////////////////////////////////////////////////////////////////////
    // PUBLIC METHODS
    //////////////////////////////////////////////////////////////////////
    /**
     * Load locale properties.
     *
     * @param localeKey the locale key for the locale to load
     */
    public synchronized void loadLocale(String localeKey) {
        if (log.isTraceEnabled()) {
            log.trace("loadLocale in overrides(" + localeKey + ")");
        }

        //see if overrides bundle is already cached
        String overridesLocaleKey = "overrides" + localeKey;
        // Each locale key is marked before its bundles are read, so it is loaded at most once per
        // instance, even when the load below returns early.
        if (mOverrideLocales.get(overridesLocaleKey) != null) {
            return;
        }
        mOverrideLocales.put(overridesLocaleKey, overridesLocaleKey);

        Locale locale = null;
        // Everything after the first underscore becomes the country, so "en_US" gives language
        // "en" and country "US", while "en" gives a language-only locale.
        int indexOfCountryInLocale = localeKey.indexOf("_");
        if (indexOfCountryInLocale != -1) {
            locale = new java.util.Locale(localeKey.substring(0, indexOfCountryInLocale),
                    localeKey.substring(indexOfCountryInLocale + 1));
        } else {
            locale = new java.util.Locale(localeKey);
        }

        //get overrides bundle
        ResourceBundle overridesBundle = Localizer.getOverriddenBundle(config, locale);

        //get default bundle as parent to overrides bundle
        ResourceBundle parent = null;
        parent = ResourceBundle.getBundle(config, locale);
        // The overrides bundle is Localizer's shared one: its parent is set and read under Localizer's lock.
        synchronized (Localizer.class) {
            if (overridesBundle != null && smBundleParentField != null) {
                try {
                    // With the default bundle as parent, lookups fall back to default values for keys
                    // missing from the overrides bundle. The keys enumerated below then cover both
                    // bundles, with the override value winning.
                    smBundleParentField.set(overridesBundle, parent);
                    parent = overridesBundle;
                } catch (IllegalAccessException e) {
                    smLogger.error("Error setting parent field for Resource Loader", e);
                    return;
                }
            }

            //get enumeration of indexes for these books
            synchronized (messages) {
                Enumeration names = parent.getKeys();
                while (names.hasMoreElements()) {
                    String key = (String) names.nextElement();
                    if (log.isTraceEnabled()) {
                        log.trace("  Saving message key " +
                                "'" + messageKey(localeKey, key));
                    }
                    messages.put(messageKey(localeKey, key),
                            parent.getString(key));
                }
                // Without the parent field, override values are laid over the default values here.
                if (overridesBundle != null && smBundleParentField == null) {
                    Enumeration overrideNames = overridesBundle.getKeys();
                    while (overrideNames.hasMoreElements()) {
                        String key = (String) overrideNames.nextElement();
                        messages.put(messageKey(localeKey, key),
                                overridesBundle.getString(key));
                    }
                }
            }
        }
    }


    /**
     * Returns the live map, not a copy.
     */
    public Map getOverrideLocales() {
        return mOverrideLocales;
    }


    public Map getMessageFormats() {
        return formats;
    }
}
