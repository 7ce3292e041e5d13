package com.galroto.ce.soap50.marshaling;

import java.util.Locale;

/**
 * Marshaler for {@link java.util.Locale} objects.
 *
 */
public class LocaleMarshaler extends AbstractStatelessSoapMarshaler {
    /** Singleton instance. */
    private static LocaleMarshaler smSingleton = new LocaleMarshaler();

    /** Private constructor for singleton pattern. */
    private LocaleMarshaler() {
    }

    /** Getter for singleton instance. */
    public static LocaleMarshaler getInstance() {
        return smSingleton;
    }

    // implementation of SoapMarshaler interface

    /**
     * Convert the SOAP side between {@link String} and the RMI side
     * {@link Locale}.  This method creates a new {@link Locale}.
     * @param soapObject the locale as a {@link String} on the SOAP side.
     */
    @Override
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException {
        String localeString = (String) soapObject;
        // The string is split on underscores into language, country and variant. For example,
        // "en_US" gives a locale whose language is "en" and whose country is "US". A null input
        // throws NullPointerException.
        String[] parts = localeString.split("_", 3);
        if (parts.length == 1) {
            return new Locale(parts[0]);
        }
        if (parts.length == 2) {
            return new Locale(parts[0], parts[1]);
        }
        return new Locale(parts[0], parts[1], parts[2]);
    }

    /**
     * Convert the RMI side {@link Locale} to its {@link String} representation
     * for the SOAP side.
     * @param rmiObject the {@link Locale} object.
     */
    @Override
    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException {
        Locale locale = (Locale) rmiObject;
        // Joins language, country and variant with underscores; for example, language "en" with
        // country "US" gives "en_US".
        return locale.toString();
    }

    @Override
    public boolean isStateless() {
        return true;
    }
}
