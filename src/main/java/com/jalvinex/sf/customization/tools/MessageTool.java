/*
 * Looks up localized strings for templates in one fixed locale, from an application's messages or
 * the common ones. Overloads pass up to three arguments into the message.
 */
package com.jalvinex.sf.customization.tools;

import com.jalvinex.sf.common.Localizer;

import java.util.Locale;

/**
 * This class allows the client to retrieve localized messages.
 */
public class MessageTool {
    public static final String REQUIRED_FORMFIELD_SUFFIX_KEY = "form.formfield.requiredfield";
    public static final String FORMFIELD_SUFFIX_KEY = "form.formfield.suffix";

    /**
     * Locale fixed at construction and used for every lookup.
     */
    private Locale mLocale;

    public MessageTool(Locale locale) {
        mLocale = locale;
    }

    /**
     * Retrieve the label for a form field in the requested locale.
     */
    public String getFieldLabel(String applicationName, String key, boolean required) {
        // A label is the application's text, then the common field suffix, then the common
        // required marker for required fields. Each part is localized separately.
        StringBuffer result = new StringBuffer(get(applicationName, key));
        result.append(Localizer.getLocalizedCommonString(FORMFIELD_SUFFIX_KEY, mLocale));

        if (required) {
            result.append(Localizer.getLocalizedCommonString(REQUIRED_FORMFIELD_SUFFIX_KEY, mLocale));
        }

        return result.toString();
    }

    public String get(String applicationName, String key) {
        return Localizer.getLocalizedApplicationString(key, applicationName, mLocale);
    }

    /**
     * The arguments are packed into an array in the order given.
     */
    public String get(String applicationName, String key, Object arg0) {
        return Localizer.getLocalizedApplicationString(
            key, new Object[]{arg0}, applicationName, mLocale);
    }

    public String get(String applicationName, String key, Object arg0, Object arg1) {
        return Localizer.getLocalizedApplicationString(
            key, new Object[]{arg0, arg1}, applicationName, mLocale);
    }

    public String get(String applicationName, String key, Object arg0, Object arg1, Object arg2) {
        return Localizer.getLocalizedApplicationString(
            key, new Object[]{arg0, arg1, arg2}, applicationName, mLocale);
    }
}
