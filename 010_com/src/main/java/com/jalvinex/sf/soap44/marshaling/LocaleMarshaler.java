package com.jalvinex.sf.soap44.marshaling;

import java.util.Locale;

public class LocaleMarshaler extends AbstractStatelessSoapMarshaler {

    /**
     * One shared instance. The class has no fields, so sharing it carries no state between calls.
     */
    private static LocaleMarshaler smSingleton = new LocaleMarshaler();

    private LocaleMarshaler() {
        // do nothing.
    }

    public static LocaleMarshaler getInstance() {
        return smSingleton;
    }

    /**
     * The whole string becomes the language, so "fr" gives Locale("fr") and "en_US" is not split
     * into language and country.
     */
    public Object soapToRmi(Object pSoapObject) throws SoapMarshalingException {
        String localeString = (String) pSoapObject;
        return new Locale(localeString);
    }

    public Object rmiToSoap(Object pRmiObject) throws SoapMarshalingException {
        Locale locale = (Locale) pRmiObject;
        return locale.toString();
    }

    public boolean isStateless() {
        return true;
    }

}
