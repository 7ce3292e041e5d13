/*
 * Converts between UserSoapDO and UserDO in both directions. Each public method creates the target
 * object, and its protected partner copies the fields, calling the superclass step last. The
 * fields are username, email, full name, locale, time zone, the restricted and super-user flags,
 * and status. Unlike User2SoapDOMarshaler, it carries no organization, license type, last login or
 * alternate emails.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.services.user.UserStatus;
import com.jalvinex.sf.server.types.LocaleHandler;
import com.jalvinex.sf.server.types.TimeZoneHandler;

import java.util.Locale;
import java.util.TimeZone;

public class UserSoapDOMarshaler extends ObjectSoapDOMarshaler
{
    /**
     * A single shared instance is created at class load, and the private constructor keeps it the
     * only one.
     */
    private static SoapMarshaler smInstance = new UserSoapDOMarshaler();

    private UserSoapDOMarshaler() {}

    public static SoapMarshaler getInstance()
    {
        return smInstance;
    }

    public Object soapToRmi(Object soapObject)
        throws SoapMarshalingException
    {
        UserSoapDO soapDO = (UserSoapDO) soapObject;
        // A new UserDO is filled, so any field not copied here keeps its default unless the
        // superclass step sets it.
        UserDO rmiDO = new UserDO();
        this.protectedSoapToRmi(soapDO, rmiDO);

        return rmiDO;
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject)
        throws SoapMarshalingException
    {
        LocaleHandler localeHandler = new LocaleHandler();
        TimeZoneHandler timeZoneHandler = new TimeZoneHandler();
        UserSoapDO soapDO = (UserSoapDO) soapObject;
        UserDO rmiDO = (UserDO) rmiObject;

        rmiDO.setUsername(soapDO.getUsername());
        rmiDO.setEmail(soapDO.getEmail());
        rmiDO.setFullName(soapDO.getFullName());
        // Locale and time zone travel as strings and are parsed by per-call handlers, which the
        // singleton does not keep.
        rmiDO.setLocale(
            (Locale) localeHandler.convertFromString(soapDO.getLocale()));
        rmiDO.setTimeZone(
            (TimeZone) timeZoneHandler.convertFromString(soapDO.getTimeZone()));
        rmiDO.setIsRestrictedUser(soapDO.getRestrictedUser());
        rmiDO.setIsSuperUser(soapDO.getSuperUser());
        // Status goes through the shared UserStatusMarshaler, and any SoapMarshalingException from
        // it propagates out of this call.
        rmiDO.setStatus((UserStatus)
                        UserStatusMarshaler.getInstance().
                            soapToRmi(soapDO.getStatus()));

        super.protectedSoapToRmi(soapObject, rmiObject);
    }

    public Object rmiToSoap(Object rmiObject)
        throws SoapMarshalingException
    {
        UserSoapDO soapDO = new UserSoapDO();
        UserDO rmiDO = (UserDO) rmiObject;
        this.protectedRmiToSoap(soapDO, rmiDO);

        return soapDO;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
        throws SoapMarshalingException
    {
        LocaleHandler localeHandler = new LocaleHandler();
        TimeZoneHandler timeZoneHandler = new TimeZoneHandler();
        UserSoapDO soapDO = (UserSoapDO) soapObject;
        UserDO rmiDO = (UserDO) rmiObject;

        soapDO.setUsername(rmiDO.getUsername());
        soapDO.setEmail(rmiDO.getEmail());
        soapDO.setFullName(rmiDO.getFullName());
        soapDO.setLocale(localeHandler.convertToString(rmiDO.getLocale()));
        soapDO.setTimeZone(
            timeZoneHandler.convertToString(rmiDO.getTimeZone()));
        soapDO.setRestrictedUser(rmiDO.getIsRestrictedUser());
        soapDO.setSuperUser(rmiDO.getIsSuperUser());
        // The status comes back as a String, the SOAP form that soapToRmi accepts.
        soapDO.setStatus((String)
                         UserStatusMarshaler.getInstance().
                             rmiToSoap(rmiDO.getStatus()));

        super.protectedRmiToSoap(soapObject, rmiObject);
    }
}
