package com.jalvinex.sf.common;

import com.galroto.ctf.base.logging.Logger;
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

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Localizes a string from a language specific file.
 * <p/>
 */
public class Localizer {
    private static final String PUBLISHER_TAG = "publisher";

    private static final String STRING_RESOURCE_TAG = "string-resource";

    private static final String PREFIX_TAG = "prefix";

    private static final String BASENAME_TAG = "properties-file";

    private static HashMap smMessageBaseNames = new HashMap();

    private static final String UNKNOWN_RESOURCE_MARKER = "???";

    private static final String OVERRIDE_I18N_DIRECTORY = "i18n";

    private static final Logger smLogger = Logger.getLogger(Localizer.class);

    private static URLClassLoader smUrlCl = null;

    private static ConcurrentHashMap<String, ResourceBundle> smValidOverrideBundleMap
            = new ConcurrentHashMap<String, ResourceBundle>();

    private static ConcurrentHashMap<String, String> smNoOverrideBundle
            = new ConcurrentHashMap<String, String>();

    private static Field smBundleParentField = null;

    static {
        try {
            smBundleParentField = ResourceBundle.class.getDeclaredField("parent");
            smBundleParentField.setAccessible(true);
        } catch (Throwable t) {
            smBundleParentField = null;
            smLogger.error(t.getMessage(), t);
        }
    }


    /**
     * Initialize the Application structure.
     *
     * @param xmlUrl The URL that locates the xml file that describes the Application structure.
     * @throws XmlException if there is a problem parsing the xml file
     */
    public static void loadStringResource(URL xmlUrl)
            throws XmlException {
        // parse document
        Document xmlDoc = XmlHelper.parseXml(xmlUrl);
        Element element = xmlDoc.getDocumentElement();
        NodeList serviceList = element.getElementsByTagName(PUBLISHER_TAG);

        // Register each string resource's properties file under its lower-cased prefix
        for (int i = 0; i < serviceList.getLength(); i++) {
            Element service = (Element) serviceList.item(i);
            NodeList resourceList = service.getElementsByTagName(STRING_RESOURCE_TAG);

            for (int j = 0; j < resourceList.getLength(); j++) {
                Element resource = (Element) resourceList.item(j);
                NodeList prefixList = resource.getElementsByTagName(PREFIX_TAG);
                Element prefix = (Element) prefixList.item(0);
                Node prefixValue = prefix.getFirstChild();
                String prefixName = prefixValue.getNodeValue();
                NodeList baseList = resource.getElementsByTagName(BASENAME_TAG);
                Element base = (Element) baseList.item(0);
                Node baseValue = base.getFirstChild();
                String baseName = baseValue.getNodeValue();
                if (prefixName != null) {
                    smMessageBaseNames.put(prefixName.toLowerCase(), baseName);
                }
            }
        }
    }

    private static String getLocalizedValueNotFound(String key, Locale locale) {
        return UNKNOWN_RESOURCE_MARKER + key + "(" + locale.toString() + ")" + UNKNOWN_RESOURCE_MARKER;
    }

    private static String getLocalizedValueNotFound(String bundle, String key, Locale locale) {
        return UNKNOWN_RESOURCE_MARKER + bundle + ":" + key + "(" + locale.toString() + ")" + UNKNOWN_RESOURCE_MARKER;
    }


    /**
     * Will get a string that describes a common data type in a specified locale
     * <p/>
     * This version is for just the resource and there are no formatting
     * parameters. This searches the common resource bundle.
     *
     * @param key    the key into the resource bundle to locate the string
     * @param locale the locale of the string being requested
     * @return string description - A fully localized semi-obtuse string
     *         describing what the value is.
     */
    public static String getLocalizedCommonString(String key, Locale locale) {
        return getLocalizedCommonString(key, null, locale);
    }

    /**
     * Will get a string that describes a common data type in a specified locale,
     * <p/>
     * This version is for the resource and the formatting parameters. This
     * searches the common resource bundle.
     *
     * @param key    the key into the resource bundle to locate the string
     * @param args   Used if the string has parameter values to be formatted in
     * @param locale the locale of the string being requested
     * @return string description - A fully localized semi-obtuse string
     *         describing what the value is.
     */
    public static String getLocalizedCommonString(String key, Object[] args, Locale locale) {
        return getLocalizedCommonString(key, args, locale, false);
    }

    /**
     * Will get a string that describes a common data type in a specified locale,
     * <p/>
     * This version is for the resource and the formatting parameters This will
     * html encode each arg value
     *
     * @param key        the key into the resource bundle to locate the string
     * @param args       Used if the string has parameter values to be formatted in
     * @param locale     the locale of the string being requested
     * @param escapeHTML will encode any values that needed to be escaped
     * @return the string
     */
    public static String getLocalizedCommonString(String key, Object[] args, Locale locale, boolean escapeHTML) {
        String result = getLocalizedStringFromBundle(key, args, "com.jalvinex.sf.i18n.common", locale, escapeHTML);
        if (result == null) {
            result = getLocalizedValueNotFound(key, locale);
        }
        return result;
    }

    public static boolean hasLocalizedCommonString(String key, Locale locale) {
        return (hasLocalizedStringInBundle(key, "com.jalvinex.sf.i18n.common", locale));
    }

    private static String getApplicationBundle(String applicationName) {
        if (applicationName != null) {
            applicationName = applicationName.toLowerCase();
        }
        return ((String) smMessageBaseNames.get(applicationName));
    }

    /**
     * Will get a string that describes a common data type from the resource
     * bundle for a specified application and for the requested locale
     * <p/>
     * This version is just for a resource.
     *
     * @param key             the key of the string resource to look up
     * @param applicationName Name of the application this string is associated to
     * @param locale          for the requested string to be loaded
     * @return - A fully localized semi-obtuse string describing what the value
     *         is.
     */
    public static String getLocalizedApplicationString(String key, String applicationName, Locale locale) {
        return getLocalizedApplicationString(key, null, applicationName, locale);
    }

    /**
     * Will get a string that describes a field type in a specified
     * locale,
     * <p/>
     * This version is for the resource and the formatting parameters
     *
     * @param key             the key into the resource bundle to locate the string
     * @param args            Used if the string has parameter values to be formatted in
     * @param applicationName Name of the application this string is associated to
     * @param locale          the locale of the string being requested
     * @return string description - A fully localized semi-obtuse string
     *         describing what the value is.
     */
    public static String getLocalizedApplicationString(String key, Object[] args, String applicationName, Locale locale) {
        return getLocalizedApplicationString(key, args, applicationName, locale, false);
    }

    /**
     * Will get a string that describes a field type in a specified
     * locale,
     * <p/>
     * This version is for the resource and the formatting parameters
     *
     * @param key             the key into the resource bundle to locate the string
     * @param args            Used if the string has parameter values to be formatted in
     * @param applicationName Name of the application this string is associated to
     * @param locale          the locale of the string being requested
     * @param escapeHTML      will escape any html encoding needed for the args
     * @return string description - A fully localized semi-obtuse string
     *         describing what the value is.
     */
    public static String getLocalizedApplicationString(String key, Object[] args, String applicationName, Locale locale,
                                                       boolean escapeHTML) {
        String applicationBundle = getApplicationBundle(applicationName);
        return getLocalizedStringFromBundle(key, args, applicationBundle, locale, escapeHTML);
    }

    /**
     * Return true if  resource is found.
     *
     * @param key             a string that is the name of a resource that is to be localized.
     * @param applicationName Name of the application this string is associated to
     * @param locale          locale for the application
     * @return a boolean if resource is found.  True if found, False otherwise
     */
    public static boolean hasLocalizedApplicationString(String key, String applicationName,
                                                        Locale locale) {
        String applicationBundle = getApplicationBundle(applicationName);
        return (hasLocalizedStringInBundle(key, applicationBundle, locale));
    }

    /**
     * Get a ResourceBundle for an application and a locale.
     *
     * @param applicationName the Application to get resource for
     * @param locale          the Locale to get resource for
     * @return the ResourceBundle for the application and locale.
     */
    public static ResourceBundle getApplicationResourceBundle(String applicationName, Locale locale) {
        String applicationBundle = getApplicationBundle(applicationName);
        return ResourceBundle.getBundle(applicationBundle, locale);
    }


    @SuppressFBWarnings("RCN_REDUNDANT_NULLCHECK_OF_NONNULL_VALUE")
    private static synchronized boolean hasLocalizedStringInBundle(String key, String bundle, Locale locale) {
        if (bundle == null) {
            return false;
        }
        ResourceBundle instance = null;
        ResourceBundle overriddenBundle = getOverriddenBundle(bundle, locale);
        try {
            instance = ResourceBundle.getBundle(bundle, locale);
        } catch (MissingResourceException e) {
            return false;
        }

        if (overriddenBundle != null && smBundleParentField == null) {
            // Without the parent field, the override serves only the keys it holds.
            if (!overriddenBundle.containsKey(key)) {
                overriddenBundle = null;
            }
        } else if (overriddenBundle != null) {
            try {
                smBundleParentField.set(overriddenBundle, instance);
            } catch (IllegalAccessException e) {
                smLogger.error("Error setting parent for ResourceBundle", e);
                return false;
            }
        }

        if (instance == null) {
            return false;
        }

        try { if (overriddenBundle != null) {
                return (overriddenBundle.getString(key) != null);
            }
            return (instance.getString(key) != null);
        } catch (java.util.MissingResourceException e) {
            return false;
        }
    }


    private static synchronized String getLocalizedStringFromBundle(String key, Object[] args, String bundle, Locale locale,
                                                       boolean escapeHTML) {
        if (bundle == null) {
            return getLocalizedValueNotFound(key, locale);
        }
        ResourceBundle instance = null;
        ResourceBundle overriddenBundle = getOverriddenBundle(bundle, locale);
        try {
            instance = ResourceBundle.getBundle(bundle, locale);
        } catch (MissingResourceException e) {
            return getLocalizedValueNotFound(bundle, key, locale);
        }

        if (overriddenBundle != null && smBundleParentField == null) {
            // Without the parent field, the override serves only the keys it holds.
            if (!overriddenBundle.containsKey(key)) {
                overriddenBundle = null;
            }
        } else if (overriddenBundle != null) {
            try {
                smBundleParentField.set(overriddenBundle, instance);
            } catch (IllegalAccessException e) {
                smLogger.error("Error setting parent field for Resource Loader", e);
                return null;
            }
        }

        if (instance == null) {
            return getLocalizedValueNotFound(key, locale);
        }

        try { String result = null;
            if (overriddenBundle != null) {
                result = overriddenBundle.getString(key);
            } else {
                result = instance.getString(key);
            }
            if (isEmpty(args)) {
                return result;
            } else {
                if (escapeHTML) {
                    return MessageFormat.format(result, HTMLEncoder.encode(args));
                } else {
                    return MessageFormat.format(result, args);
                }
            }
        } catch (java.util.MissingResourceException e) {
            return getLocalizedValueNotFound(key, locale);
        }
    }


    /**
     * method to determine if an Object[]
     * contains anything
     *
     * @param args an Object array
     * @return boolean
     */
    private static boolean isEmpty(Object[] args) {
        boolean isEmpty;
        if ((args == null) || (args.length == 0)) {
            isEmpty = true;
        } else {
            isEmpty = true;
            for (Object arg : args) {
                if (arg != null) {
                    isEmpty = false;
                    break;
                }
            }
        }

        return isEmpty;
    }

    /**
     * Get an overridden bundle if it exists
     *
     * @param bundle the bundle that is being overridden
     * @param locale the locale of the bundle we want to override
     * @return the overridden bundle, or null if it doesnt exist
     */
    @SuppressFBWarnings("AT_OPERATION_SEQUENCE_ON_CONCURRENT_ABSTRACTION")
    public static ResourceBundle getOverriddenBundle(String bundle, Locale locale) {
        String cacheKey = bundle + ":" + locale.getLanguage();
        if (smNoOverrideBundle.containsKey(cacheKey)) {
            return null;
        }

        ResourceBundle instance = smValidOverrideBundleMap.get(cacheKey);
        if (instance == null) {
            URLClassLoader cl = getOverrideClassLoader();
            if (cl == null) {
                return null;
            }
            try {
                instance = ResourceBundle.getBundle(bundle, locale, cl);
            } catch (MissingResourceException e) {
                smNoOverrideBundle.put(cacheKey, cacheKey);
            }
            if (instance != null) {
                String language = locale.getLanguage();
                if ("en".equals(language) || language.equals(instance.getLocale().getLanguage())) {
                    smValidOverrideBundleMap.put(cacheKey, instance);
                } else {
                    instance = null;
                    smNoOverrideBundle.put(cacheKey, cacheKey);
                }
            } else {
                smNoOverrideBundle.put(cacheKey, cacheKey);
            }
        }

        return instance;
    }

    private static URLClassLoader getOverrideClassLoader() {
        URLClassLoader cl = smUrlCl;
        if (cl == null) {
            File dataDir = new File(SfConfiguration.getConfiguration().getOverridesDir(), OVERRIDE_I18N_DIRECTORY);

            //use a classloader that reads from the overrides directory
            try {
                cl = new URLClassLoader(new URL[]{dataDir.toURL()});
                smUrlCl = cl;
            } catch (MalformedURLException e) {
                smLogger.error("Error constructing url classloader from : " + dataDir.toString(), e);
            }
        }
        return cl;
    }

    /**
     * Clear the branding cache
     */
    public static void clearBrandingOverrideCache() {
        smUrlCl = null;
        smNoOverrideBundle.clear();
        smValidOverrideBundleMap.clear();
    }

    /**
     * Convert a locale as a string into a locale object
     *
     * @param string string in format ln_CY_VA
     * @return Locale
     */
    public static Locale getLocaleFromString(String string) {
        if (string == null) {
            return null;
        }
        String[] components = string.split("_");
        String language = "";
        String country = "";
        String variant = "";
        //set based on the number of expected components
        switch (components.length) {
            case 3:
                variant = components[2];
            case 2:
                country = components[1];
            case 1:
                language = components[0];
                break;
            default:
                return Locale.getDefault();
        }
        return new Locale(language, country, variant);
    }
}
