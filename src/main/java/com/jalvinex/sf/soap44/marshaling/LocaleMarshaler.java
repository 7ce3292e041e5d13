/*
 * Converts between underscore-separated locale strings such as "en_US" and java.util.Locale
 * objects through one shared instance.
 */
package com.jalvinex.sf.soap44.marshaling;

import java.util.Locale;

public class LocaleMarshaler extends AbstractStatelessSoapMarshaler {

    private static LocaleMarshaler smSingleton = new LocaleMarshaler();

    private LocaleMarshaler() {
        // do nothing.
    }

    public static LocaleMarshaler getInstance() {
        return smSingleton;
    }

    /**
     * The string is split on "_" into language, country and variant.
     */
    public Object soapToRmi(Object pSoapObject) throws SoapMarshalingException {
        String localeString = (String) pSoapObject;
        // The limit of 3 keeps further underscores inside the variant, so "en_US_A_B" gives
        // language "en", country "US" and variant "A_B". Missing parts become empty strings.
        String[] parts = localeString.split("_", 3);
        return new Locale(parts[0], parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "");
    }

    public Object rmiToSoap(Object pRmiObject) throws SoapMarshalingException {
        Locale locale = (Locale) pRmiObject;
        // Locale.toString joins the non-empty parts with underscores, for example "en_US".
        return locale.toString();
    }

    public boolean isStateless() {
        return true;
    }

}
