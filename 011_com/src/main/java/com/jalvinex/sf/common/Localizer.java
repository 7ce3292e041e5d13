package com.jalvinex.sf.common;

import com.galroto.ctf.base.text.HTMLEncoder;
import com.galroto.ctf.base.xml.XmlException;
import com.galroto.ctf.base.xml.XmlHelper;
import com.jalvinex.sf.common.configuration.SfConfiguration;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.File;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class is responsible for using the resource bundle to localize text.
 */
public class Localizer {

    /** The top-level tag for the publisher */
    private static final String PUBLISHER_TAG = "publisher";

    /** The tag for each string resource provides various properties */
    private static final String STRING_RESOURCE_TAG = "string-resource";

    /** The tag for the prefix used to retrieve the message */
    private static final String PREFIX_TAG = "prefix";

    /** The tag for the base file name */
    private static final String BASENAME_TAG = "properties-file";

    /** Map between prefix and message properties base name */
    private static HashMap smMessageBaseNames = new HashMap();

    /** The marker *before* a key that could not be resolved */
    private static final String UNKNOWN_RESOURCE_MARKER = "???";

    /** The directory relative to the overides directory for the i18n override bundles */
    private static final String OVERRIDE_I18N_DIRECTORY = "i18n";

    /** Logging class. */
    private static final Logger smLogger = Logger.getLogger(Localizer.class);

    /** The lazily instantiated classloader for the overriden bundle customizations */
    private static URLClassLoader smUrlCl = null;


    /** Valid overriden resource bundles for the key [bundle]:[language] */
    private static ConcurrentHashMap<String,ResourceBundle> smValidOverrideBundleMap = new ConcurrentHashMap<String,ResourceBundle>();


    /** Set of keys [bundle]:[language] for which this localizer will not check to see if they are overriden.
     * (Degenerate case where there is significant cost to searching local filesystem) */
    private static ConcurrentHashMap<String,String> smNoOverrideBundle = new ConcurrentHashMap<String,String>();


    /** This field is set to the parent field in ResourceBundle in order to parent ResourceBundle's to each other. */
    private static Field smBundleParentField;

    static {
        // Opens ResourceBundle's private parent field so an override bundle can fall back to the
        // standard bundle for keys it lacks. Runtimes that restrict reflective access can throw
        // here; the error is logged and the field stays null.
        try {
            smBundleParentField = ResourceBundle.class.getDeclaredField("parent");
            smBundleParentField.setAccessible(true);
        } catch (Throwable t) {
            smBundleParentField = null;
            smLogger.error(t.getMessage(), t);
        }
    }

    /**
     * Load the contents of an XML file specifying string resources
     * 
     * @param xmlUrl URL from which to xml file can be read
     * @throws XmlException if there is an error while parsing the document or
     *                      entries within it
     */
    public static void loadStringResource(final URL xmlUrl) throws XmlException {
        // Use a utility method to parse the XMl file
        Document xmlDoc = XmlHelper.parseXml(xmlUrl);
        // Each string-resource element needs prefix and properties-file children with text. If
        // either is absent, item(0) or getFirstChild() returns null and the next call throws
        // NullPointerException.
        Element element = xmlDoc.getDocumentElement();

        // Retrieve all of the publisher entries (there should only be one)
        NodeList serviceList = element.getElementsByTagName(PUBLISHER_TAG);

        // Iterate through each publisher and retrieve each string resource
        // entry
        for (int i = 0; i < serviceList.getLength(); i++) {
            Element service = (Element)serviceList.item(i);
            NodeList resourceList = service.getElementsByTagName(STRING_RESOURCE_TAG);
            for (int j = 0; j < resourceList.getLength(); j++) {
                Element resource = (Element)resourceList.item(j);

                // Retrieve the prefix
                NodeList prefixList = resource.getElementsByTagName(PREFIX_TAG);
                Element prefix = (Element)prefixList.item(0);
                Node prefixValue = prefix.getFirstChild();
                String prefixName = prefixValue.getNodeValue();

                // Retrieve the base file name
                NodeList baseList = resource.getElementsByTagName(BASENAME_TAG);
                Element base = (Element)baseList.item(0);
                Node baseValue = base.getFirstChild();
                String baseName = baseValue.getNodeValue();

                // Add an entry to the message base names
                if (prefixName != null) {
                    // Prefixes are stored lowercased so getApplicationBundle matches regardless of
                    // case. A repeated prefix replaces the earlier base name, and later files add
                    // to the same map.
                    smMessageBaseNames.put(prefixName.toLowerCase(), baseName);
                }
            }
        }
    }

    /**
     * Get a string in cases where a localized version cannot be found
     * 
     * @param key the string key which could not be found
     * @param locale the current locale
     * @return notice that no localized value was found
     */
    private static String getLocalizedValueNotFound(final String key, final Locale locale) {
        // Example: key "save" with locale fr_CA gives "???save(fr_CA)???".
        return new StringBuilder().append(UNKNOWN_RESOURCE_MARKER).append(key).append("(").append(locale.toString())
                .append(")").append(UNKNOWN_RESOURCE_MARKER).toString();
    }

    /**
     * Get a string in cases where a localized version cannot be found
     * 
     * @param bundle the bundle which was expected to contain this key
     * @param key the string key which could not be found
     * @param locale the current locale
     * @return notice that no localized value was found
     */
    private static String getLocalizedValueNotFound(final String bundle, final String key, final Locale locale) {
        // Example: bundle "b", key "save", locale fr gives "???b:save(fr)???".
        return new StringBuilder().append(UNKNOWN_RESOURCE_MARKER).append(bundle).append(":").append(key).append("(")
                .append(locale.toString()).append(")").append(UNKNOWN_RESOURCE_MARKER).toString();
    }

    /**
     * Return a string from the common bundle
     * 
     * @param key the key of the string to retrieve
     * @param locale the locale to use for this string
     * @return the localized string, or key with information around it
     *             indicating that it was not found
     */
    public static String getLocalizedCommonString(final String key, final Locale locale) {
        return getLocalizedCommonString(key, null, locale);
    }

    /**
     * Return a string from the common bundle
     * 
     * @param key the key of the string to retrieve
     * @param args the arguments to insert into the localized version
     * @param locale the locale to use for this string
     * @return the localized string, or key with information around it
     *             indicating that it was not found
     */
    public static String getLocalizedCommonString(final String key, final Object[] args, final Locale locale) {
        return getLocalizedCommonString(key, args, locale, false);
    }

    /**
     * Return a string from the common bundle
     * 
     * @param key the key of the string to retrieve
     * @param args the arguments to insert into the localized version
     * @param locale the locale to use for this string
     * @param encodeParams apply HTML encoding to arguments
     * @return the localized string, or key with information around it
     *             indicating that it was not found
     */
    public static String getLocalizedCommonString(final String key, final Object[] args, final Locale locale,
            final boolean encodeParams) {
        // A null result only comes from a failure to chain the override bundle; that case also
        // falls back to the marker here.
        String result = getLocalizedStringFromBundle(key, args, "com.jalvinex.sf.i18n.common", locale, encodeParams);
        if (result == null) {
            // fall back to the not-found marker
            result = getLocalizedValueNotFound(key, locale);
        }

        return result;
    }

    /**
     * Determines whether a given message key exists inside the common
     * localization bundles.
     * 
     * @param key the key to determine existence of in the given bundles
     * @param locale the locale to use when determining this key
     * @return TRUE if and only if there is a message with this key inside the common bundles in the given locale
     */
    public static boolean hasLocalizedCommonString(final String key, final Locale locale) {
        return hasLocalizedStringInBundle(key, "com.jalvinex.sf.i18n.common", locale);
    }

    /**
     * Get the string bundle to use which is correspondant to a particular
     * application name.
     * 
     * @param applicationName the applicationName of the bundle
     * @return the name of the bundle associated with applicationName
     */
    private static String getApplicationBundle(String applicationName) {
        // A null name finds no entry, since null prefixes are never stored.
        if (applicationName != null) {
            applicationName = applicationName.toLowerCase();
        }
        return (String)smMessageBaseNames.get(applicationName);
    }

    /**
     * Get a localized string from a specific application
     * 
     * @param key the key of the string
     * @param applicationName the application whose string resources we should use
     * @param locale the locale of the string
     * @return the localized string, or key with information around it
     *             indicating that it was not found
     */
    public static String getLocalizedApplicationString(final String key, final String applicationName, final Locale locale) {
        return getLocalizedApplicationString(key, null, applicationName, locale);
    }

    /**
     * Get a localized string from a specific application
     * 
     * @param key the key of the string
     * @param args the arguments object to insert into the string
     * @param applicationName the application whose string resources we should use
     * @param locale the locale of the string
     * @return the localized string, or key with information around it
     *             indicating that it was not found
     */
    public static String getLocalizedApplicationString(final String key, final Object[] args, final String applicationName,
            final Locale locale) {
        return getLocalizedApplicationString(key, args, applicationName, locale, false);
    }

    /**
     * Get a localized string from a specific application
     * 
     * @param key the key of the string
     * @param args the arguments object to insert into the string
     * @param applicationName the application whose string resources we should use
     * @param locale the locale of the string
     * @param encodeParams apply HTML encoding to arguments
     * 
     * @return the localized string, or key with information around it
     *             indicating that it was not found
     */
    public static String getLocalizedApplicationString(final String key, final Object[] args, final String applicationName,
            final Locale locale, final boolean encodeParams) {
        // Unlike the common lookup, a null result from the bundle lookup is returned to the caller
        // unchanged.
        String applicationBundle = getApplicationBundle(applicationName);
        return getLocalizedStringFromBundle(key, args, applicationBundle, locale, encodeParams);
    }

    /**
     * Check whether a localized string exists for a specific application
     * 
     * @param key the key of the string
     * @param applicationName the application whose string resources we should use
     * @param locale the locale of the string
     * 
     * @return true exactly when this particular message exists
     */
    public static boolean hasLocalizedApplicationString(final String key, final String applicationName,
            final Locale locale) {
        String applicationBundle = getApplicationBundle(applicationName);
        return hasLocalizedStringInBundle(key, applicationBundle, locale);
    }

    /**
     * Get the localized ResourceBundle for an application name -- ONLY TO BE USED WITH
     * CAUTION, specifically to avoid costly lookups in JSPs!
     * 
     * @param applicationName application name of the ResourceBundle requested
     * @param locale the locale for the ResourceBundle
     * @return the ResourceBundle of the application
     */
    public static ResourceBundle getApplicationResourceBundle(final String applicationName, final Locale locale) {
        String applicationBundle = getApplicationBundle(applicationName);
        // Unlike the lookups below, this ignores override bundles. It throws
        // MissingResourceException when the bundle cannot be found.
        return ResourceBundle.getBundle(applicationBundle, locale);
    }

    /**
     * Check whether a message with a particular key exists in a particular bundle
     * 
     * @param key the key of the string
     * @param bundle the string bundle with containing the message
     * @param locale the locale of the message
     * @return the boolean indicating exactly whether a message is consultable
     */
    @SuppressFBWarnings("RCN_REDUNDANT_NULLCHECK_OF_NONNULL_VALUE")
    private static synchronized boolean hasLocalizedStringInBundle(final String key, final String bundle, final Locale locale) {
        if (bundle == null) {
            return false;
        }
        ResourceBundle self = null;
        // Looked up before the standard bundle; later calls are served from the override caches.
        ResourceBundle overriddenBundle = getOverriddenBundle(bundle, locale);

        try {
            self = ResourceBundle.getBundle(bundle, locale);
        } catch (MissingResourceException ex) {
            return false;
        }

        if (overriddenBundle != null && smBundleParentField == null) {
            // Without the parent field, the override serves only the keys it holds.
            if (!overriddenBundle.containsKey(key)) {
                overriddenBundle = null;
            }
        } else if (overriddenBundle != null) {
            try {
                // Chains the standard bundle beneath the override so keys missing from the
                // override still resolve. The cached override is shared per bundle and language,
                // so each call replaces its parent.
                smBundleParentField.set(overriddenBundle, self);
            } catch (IllegalAccessException e) {
                smLogger.error("Error setting parent for ResourceBundle", e);
                return false;
            }
        }

        if (self == null) {
            return false;
        }

        try {
            if (overriddenBundle != null) {
                // Through the parent set above, this also finds keys present only in the standard
                // bundle.
                return overriddenBundle.getString(key) != null;
            }
            return self.getString(key) != null;
        } catch (MissingResourceException ex) {
            // the key does not exist
            return false;
        }
    }


    /**
     * Get a localized string with a specific key form a specific bundle
     * 
     * @param key the key of the string
     * @param args the arguments to insert into the localized value
     * @param bundle the string bundle with containing the message
     * @param locale the locale of the string
     * @param encodeParams apply HTML encoding to arguments
     * @return the localized string, or a default marker along with the key that
     *             could not be found as a notice if the key could not be found
     */
    private static synchronized String getLocalizedStringFromBundle(final String key, final Object[] args, final String bundle,
            final Locale locale, final boolean encodeParams) {
        if (bundle == null) {
            return getLocalizedValueNotFound(key, locale);
        }
        // set up any necessary variables
        ResourceBundle self = null;
        ResourceBundle overriddenBundle = getOverriddenBundle(bundle, locale);

        // fetch our guy from the bundle we have been given
        try {
            self = ResourceBundle.getBundle(bundle, locale);
        } catch (MissingResourceException ex) {
            // Here the bundle itself is missing, so the marker names the bundle as well as the
            // key.
            return getLocalizedValueNotFound(bundle, key, locale);
        }

        // if we have overriden this bundle -- parent the self bundle into the
        // new bundle
        if (overriddenBundle != null && smBundleParentField == null) {
            // Without the parent field, the override serves only the keys it holds.
            if (!overriddenBundle.containsKey(key)) {
                overriddenBundle = null;
            }
        } else if (overriddenBundle != null) {
            try {
                smBundleParentField.set(overriddenBundle, self);
            } catch (IllegalAccessException e) {
                smLogger.error("Error setting parent field for Resource Loader", e);
                // null tells callers the chain could not be built; only getLocalizedCommonString
                // turns it into a marker.
                return null;
            }
        }

        // ensure that our "self" value is non null
        if (self == null) {
            return getLocalizedValueNotFound(key, locale);
        }

        try {
            String result = null;

            // check overridden bundle version
            if (overriddenBundle != null) {
                result = overriddenBundle.getString(key);
            }
            // Standard lookup
            else {
                result = self.getString(key);
            }

            // With no usable arguments, the pattern is returned without MessageFormat. Quotes and
            // braces therefore stay literal: "it's {0}" comes back as written, whereas formatting
            // would drop the apostrophe.
            if (isEmpty(args)) {
                return result;
            }
            // Only the arguments are encoded; the pattern text is used as stored.
            if (encodeParams) {
                // encode args
                return MessageFormat.format(result, HTMLEncoder.encode(args));
            } else {
                return MessageFormat.format(result, args);
            }
        } catch (MissingResourceException ex) {
            // the key does not exist
            return getLocalizedValueNotFound(key, locale);
        }
    }

    /**
     * Returns TRUE exactly when the given object[] is null, empty or contains only nulls.
     * 
     * @param oArr the array to check for emptiness
     * @return TRUE exactly when the given object[] is null, empty or contains only nulls
     */
    private static boolean isEmpty(final Object[] oArr) {
        // Example: {null, null} counts as empty, {null, "x"} does not.
        if (oArr == null || oArr.length == 0) {
            return true;
        }
        for (Object o : oArr) {
            if (o != null) {
                return false;
            }
        }
        return true;
    }


    /**
     * Get the <code>ResourceBundle</code> object for a given bundle + Locale
     * iff it exists in the override location
     * 
     * @param bundle the fully qualified bundle that is overriden
     * @param locale the language used to find the correct bundle version
     * @return a <code>ResourceBundle</code> object from the overriden location,
     *         else <code>null</code> if no branding exists for such a request
     */
    @SuppressFBWarnings("AT_OPERATION_SEQUENCE_ON_CONCURRENT_ABSTRACTION")
    public static ResourceBundle getOverriddenBundle(final String bundle, final Locale locale) {
        // generals
        ResourceBundle self = null;
        // The key uses language only, e.g. "com.jalvinex.sf.i18n.common:fr" for both fr_FR and
        // fr_CA, so those locales share one override entry.
        String cacheKey = bundle + ":" + locale.getLanguage();

        /*
         * If this bundle does not have an overriden counterpart -- just allow
         * the request through
         */
        if (smNoOverrideBundle.containsKey(cacheKey)) {
            // Known absences are cached so the override directory is not searched again until
            // clearBrandingOverrideCache.
            return null;
        }

        /*
         * If we have cached this bundle -- give up the entry in the cache
         * otherwise query the classloader directly
         */
        self = smValidOverrideBundleMap.get(cacheKey);
        if (self != null) {
            return self;
        }

        // get a classloader to access this resource
        URLClassLoader cl = getOverrideClassLoader();
        // Without a loader there are no overrides. Nothing is cached in that case, so building the
        // loader is retried on the next call.
        if (cl == null) {
            return null;
        }

        // Get the overriden resource
        try {
            // getBundle falls back through parent locales and the default locale, so the bundle
            // found may be in a different language than requested.
            self = ResourceBundle.getBundle(bundle, locale, cl);
        } catch (MissingResourceException mre) {
            smNoOverrideBundle.put(cacheKey, cacheKey);
        }

        /*
         * See if the resource that we got out had the correct language; this is
         * the best way to tell if something was piped through as a .properties
         * for lack of anything else. Checking the locale country is not
         * sufficient as a mechanism to determine whether the default i18n
         * bundle was used
         */
        if (self != null) {
            // Make sure that the language is correct for either it is english
            // or the bundle is from an override .properties file
            String language = locale.getLanguage();
            // English requests accept whatever was found, including a base file. Other languages
            // need an exact language match, e.g. a fr request answered by an English or base file
            // is rejected and cached as absent.
            if (!"en".equals(language) && !language.equals(self.getLocale().getLanguage())) {
                self = null;
                smNoOverrideBundle.put(cacheKey, cacheKey);
            } else {
                smValidOverrideBundleMap.put(cacheKey, self);
            }
        } else {
            smNoOverrideBundle.put(cacheKey, cacheKey);
        }
        return self;
    }

    /**
     * Utility method to encapsulate the task of getting our url classloader
     * 
     * @return the classloader for the override directory, or null if it could not be built
     */
    private static URLClassLoader getOverrideClassLoader() {
        // Built lazily and kept in smUrlCl until clearBrandingOverrideCache resets it.
        URLClassLoader cl = smUrlCl;
        if (cl == null) {
            // Override files sit under <overrides>/i18n in bundle-name paths, e.g.
            // com/jalvinex/sf/i18n/common_fr.properties.
            File dataDir = new File(SfConfiguration.getConfiguration().getOverridesDir(), OVERRIDE_I18N_DIRECTORY);
            try {
                cl = new URLClassLoader(new URL[] {dataDir.toURL()});
                smUrlCl = cl;
            } catch (MalformedURLException e) {
                smLogger
                        .error("Error constructing url classloader from : " + dataDir.toString(), e);
            }
        }
        return cl;
    }

    /**
     * Method cleans up the caching resources: the classloader, the associated
     * bundle cache and the cache of bundles that don't exist
     */
    public static void clearBrandingOverrideCache() {
        // All three are reset together so that added or removed override files are seen on the
        // next lookup.
        smUrlCl = null;
        smNoOverrideBundle.clear();
        smValidOverrideBundleMap.clear();
    }

    /**
     * Get a locale specified a particular key
     * 
     * @param string locale key
     * @return Returns the locale tied to the specified key: e.g: "fr_CA"
     */
    public static Locale getLocaleFromString(final String string) {
        if (string == null) {
            return null;
        }
        // Examples: "fr" gives fr; "fr_CA" gives fr and CA; "a_b_c_d" gives the default locale.
        // Trailing empty parts are dropped, so "fr_" is read as "fr".
        String[] components = string.split("_");
        String language = "";
        String country = "";
        String variant = "";
        switch (components.length) {
        case 1: {
            language = components[0];
            break;
        }
        case 2: {
            language = components[0];
            country = components[1];
            break;
        }
        case 3: {
            language = components[0];
            country = components[1];
            variant = components[2];
            break;
        }
        default:
            return Locale.getDefault();
        }
        return new Locale(language, country, variant);
    }
}
