package com.jalvinex.sf.soap43.marshaling;

import java.util.Locale;

/**
 * A conversion holds no fields, so one shared instance serves all callers.
 */
public class LocaleMarshaler extends AbstractStatelessSoapMarshaler
{

    /**
     * Singleton instance.
     */
    private static LocaleMarshaler smSingleton = new LocaleMarshaler();


    /**
     * Private constructor to form a singleton pattern.
     */
    private LocaleMarshaler()
    {
        // Nothing to do here
    }


    /**
     * Gets the singleton instance of the LocaleMarshaller;
     * 
     * @return The singleton instance of the LocaleMarshaller
     */
    public static LocaleMarshaler getInstance()
    {
        // The instance is created eagerly when the class loads, so this never returns null.
        return smSingleton;
    }


    /**
     * Converts from the soap locale object to the rmi locale object.
     * 
     * @param soapObject The given soap locale object
     * @return rmiObject The corresponding rmi locale object.
     */
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException
    {
        // Non-String input fails here with ClassCastException.
        String localeString = (String) soapObject;
        // The string is split on "_" into language, country and variant.
        String[] parts = localeString.split("_", 3);
        return new Locale(parts[0], parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "");
    }


    /**
     * Converts from the rmi locale object to the soap locale object.
     * 
     * @param rmiObject The given rmi locale object
     * @return soapObject The corresponding soap locale object.
     */
    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
    {
        // A null input throws NullPointerException on the next line.
        Locale locale = (Locale) rmiObject;
        // For example, a locale built from "en" and "US" gives "en_US".
        return locale.toString();
    }


    /**
     * Indicates whether this soap marshaler is stateless.
     * 
     * @return True if this soap marshaler is stateless. Returns false otherwise.
     */
    public boolean isStateless()
    {
        return true;
    }
}
