package com.jalvinex.sf.common.util;

import com.jalvinex.sf.common.Localizer;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

/**
 * Utility methods for rendering localized messages
 */
public class MessageUtil {

    /**
     * Returns the application string resource in the language of the HttpServletRequest if it exists,
     * otherwise null.
     *
     * @param request       The http servlet request.
     * @param applicationName The name of the application resource.
     * @param key           The String resource key.
     * @return The rendered string, or null.
     */
    public static String renderStringIfExists(HttpServletRequest request, String applicationName, String key) {
        Locale l = RequestUtil.getUserLocale(request);
        return renderStringIfExists(l, applicationName, key);
    }

    /**
     * Returns the application string resource in the language of the given Locale if it exists,
     * otherwise null.
     *
     * @param l           The locale
     * @param applicationName The name of the application resource.
     * @param key         The String resource key.
     * @return The rendered string, or null.
     */
    public static String renderStringIfExists(Locale l, String applicationName, String key) {
        if (Localizer.hasLocalizedApplicationString(key, applicationName, l)) {
            return Localizer.getLocalizedApplicationString(key, applicationName, l);
        } else {
            return null;
        }
    }

    /**
     * RenderString will return the application string resource in the language of given Locale.
     *
     * @param l           The locale
     * @param applicationName The name of the application resource.
     * @param key         The String resource key.
     * @return The rendered string.
     */
    public static String renderString(Locale l, String applicationName, String key) {
        return Localizer.getLocalizedApplicationString(key, applicationName, l);
    }

    /**
     * RenderString will return the application string resource in the language of given HttpServletRequest.
     *
     * @param request The http servlet request.
     * @param applicationName The name of the application resource.
     * @param key     The String resource key.
     * @return The rendered string.
     */
    public static String renderString(HttpServletRequest request, String applicationName, String key) {
        Locale l = RequestUtil.getUserLocale(request);
        return renderString(l, applicationName, key);
    }

    /**
     * RenderString will return the application string resource in the language of given Locale.
     *
     * @param l           Locale
     * @param applicationName The name of the application resource.
     * @param key         The String resource key.
     * @param args        The replacement parameters in the message string.
     * @return The rendered string.
     */
    public static String renderString(Locale l, String applicationName, String key, Object[] args) {
        return Localizer.getLocalizedApplicationString(key, args, applicationName, l);
    }

    /**
     * RenderString will return the application string resource in the language of HttpServletRequest.
     *
     * @param request   The http servlet request.
     * @param applicationName The name of the application resource.
     * @param key       The String resource key.
     * @param args      The replacement parameters in the message string.
     * @return The rendered string.
     */
    public static String renderString(HttpServletRequest request, String applicationName, String key, Object[] args) {
        Locale l = RequestUtil.getUserLocale(request);
        return renderString(l, applicationName, key, args);
    }

    /**
     * RenderString will return the string resource in the language of HttpServletRequest.
     * Application will be obtained from the request of the PageContext.
     *
     * @param c    Page Context
     * @param key  The String resource key.
     * @param args The replacement parameters in the message string.
     * @return The rendered string.
     */
    public static String renderString(PageContext c, String key, Object[] args) {
        HttpServletRequest request = (HttpServletRequest) c.getRequest();
        String application = RequestUtil.getBundle(request);
        Locale l = RequestUtil.getUserLocale(request);
        return renderString(l, application, key, args);
    }

    /**
     * RenderString will return the application string resource in the language of HttpServletRequest,
     * without escaping the parameters.
     *
     * @param c         Page Context
     * @param applicationName The name of the application resource.
     * @param key       The String resource key.
     * @param args      The replacement parameters in the message string.
     * @return The rendered string.
     */
    public static String renderString(PageContext c, String applicationName, String key, Object[] args) {
        return renderString(c, applicationName, key, args, false);
    }

    /**
     * RenderString will return the application string resource in the language of HttpServletRequest.
     *
     * @param c         Page Context
     * @param applicationName The name of the application resource.
     * @param key       The String resource key.
     * @param args      The replacement parameters in the message string.
     * @param argsEscapeHTML Whether or not the paramater needs to be escaped.
     * @return The rendered string.
     */
    public static String renderString(PageContext c, String applicationName, String key, Object[] args,
                                      boolean argsEscapeHTML) {
        HttpServletRequest request = (HttpServletRequest) c.getRequest();
        Locale l = RequestUtil.getUserLocale(request);
        return Localizer.getLocalizedApplicationString(key, args, applicationName, l, argsEscapeHTML);
    }

    /**
     * RenderString will return the string resource in the language of HttpServletRequest.
     * Application will be obtained from the request of the PageContext.
     *
     * @param c   Page Context
     * @param key The String resource key.
     * @return The rendered string.
     */
    public static String renderString(PageContext c, String key) {
        HttpServletRequest request = (HttpServletRequest) c.getRequest();
        String application = RequestUtil.getBundle(request);
        Locale l = RequestUtil.getUserLocale(request);
        return renderString(l, application, key, null);
    }

    /**
     * RenderString will return the string resource in the language of HttpServletRequest.
     * Application will be obtained from the request.
     *
     * @param request The http servlet request.
     * @param key The String resource key.
     * @return The rendered string.
     */
    public static String renderString(HttpServletRequest request, String key) {
        String application = RequestUtil.getBundle(request);
        Locale l = RequestUtil.getUserLocale(request);
        return renderString(l, application, key, null);
    }

    /**
     * RenderCommonString will return the common string resource in the language of HttpServletRequest.
     *
     * @param c      Page Context.
     * @param key    The String resource key.
     * @param args   The replacement parameters in the message string.
     * @param encode Whether args should be converted into HTML encoded string.
     * @return The rendered string.
     */
    public static String renderCommonString(PageContext c, String key, Object[] args, boolean encode) {
        HttpServletRequest request = (HttpServletRequest) c.getRequest();
        return renderCommonString(request, key, args, encode);
    }

    /**
     * RenderCommonString will return the common string resource in the language of HttpServletRequest.
     *
     * @param c    Page Context
     * @param key  The String resource key.
     * @param args The replacement parameters in the message string.
     * @return The rendered string.
     */
    public static String renderCommonString(PageContext c, String key, Object[] args) {
        return renderCommonString(c, key, args, true);
    }

    /**
     * RenderCommonString will return the common string resource in the language of HttpServletRequest.
     *
     * @param c   PageContext
     * @param key The String resource key.
     * @return The rendered string.
     */
    public static String renderCommonString(PageContext c, String key) {
        HttpServletRequest request = (HttpServletRequest) c.getRequest();
        return renderCommonString(request, key, null);
    }

    /**
     * RenderCommonString will return the common string resource in the language of HttpServletRequest.
     *
     * @param request The http servlet request.
     * @param key     The String resource key.
     * @param args    The replacement parameters in the message string.
     * @return The rendered string.
     */
    public static String renderCommonString(HttpServletRequest request, String key, Object[] args) {
        return renderCommonString(request, key, args, true);
    }

    /**
     * RenderCommonString will return the common string resource in the language of HttpServletRequest.
     *
     * @param request The http servlet request.
     * @param key      The String resource key.
     * @param args     The replacement parameters in the message string.
     * @param encode   Whether args should be converted into HTML encoded string.
     * @return The rendered string.
     */
    public static String renderCommonString(HttpServletRequest request, String key, Object[] args, boolean encode) {
        Locale l = RequestUtil.getUserLocale(request);
        return Localizer.getLocalizedCommonString(key, args, l, encode);
    }

    /**
     * RenderCommonString will return the common string resource in the language of HttpServletRequest.
     *
     * @param request The http servlet request.
     * @param key The String resource Key.
     * @return The rendered string.
     */
    public static String renderCommonString(HttpServletRequest request, String key) {
        Locale l = RequestUtil.getUserLocale(request);
        return Localizer.getLocalizedCommonString(key, l);
    }

    /**
     * RenderCommonString will return the common string resource in the language of given Locale.
     *
     * @param l The locale.
     * @param key The String resource Key.
     * @return The rendered string.
     */
    public static String renderCommonString(Locale l, String key) {
        return Localizer.getLocalizedCommonString(key, l);
    }

    /**
     * Returns the common string resource in the language of HttpServletRequest if it exists,
     * otherwise null.
     *
     * @param request The http servlet request.
     * @param key The String resource key.
     * @return The rendered string, or null.
     */
    public static String renderCommonStringIfExists(HttpServletRequest request, String key) {
        Locale l = RequestUtil.getUserLocale(request);
        if (Localizer.hasLocalizedCommonString(key, l)) {
            return Localizer.getLocalizedCommonString(key, l);
        } else {
            return null;
        }
    }

    /**
     * Returns the translated string for given Locale.
     *
     * @param locale The Locale.
     * @return Translated String for given locale, or null if the locale is null or has an empty language.
     */
    public static String getLocaleDisplayName(Locale locale) {
        if (locale == null || (locale != null && locale.getLanguage() != null && locale.getLanguage().length() == 0)) {
            return null;
        }
        return Localizer.getLocalizedCommonString("locale.title", locale);
    }

    /**
     * Returns the whole resource bundle of the application for the user's locale.
     *
     * @param request   The http servlet request.
     * @param applicationName The name of the application resource.
     */
    public static ResourceBundle getMessageResourceProperties(HttpServletRequest request, String applicationName) {
        Locale l = RequestUtil.getUserLocale(request);
        return Localizer.getApplicationResourceBundle(applicationName, l);
    }
}
