/*
 * Converts user data objects in both directions between User2SoapDO and UserDO. Each public method
 * creates the target object, and its protected partner copies the fields one by one, calling the
 * superclass step last. Locale, time zone, license type and status are converted through helpers,
 * and the rest are copied as they are. The SOAP organization field maps to the server's company
 * name.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.jalvinex.sf.common.util.LicenseType;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.services.user.UserStatus;
import com.jalvinex.sf.server.types.LocaleHandler;
import com.jalvinex.sf.server.types.TimeZoneHandler;

import java.util.Locale;
import java.util.TimeZone;

public class User2SoapDOMarshaler extends ObjectSoapDOMarshaler
{
    private static SoapMarshaler smInstance = new User2SoapDOMarshaler();

    private User2SoapDOMarshaler() {}

    public static SoapMarshaler getInstance()
    {
        return smInstance;
    }

    /**
     * Builds a fresh UserDO, so any field this class does not set keeps UserDO's default unless
     * the superclass step sets it.
     */
    public Object soapToRmi(Object soapObject)
        throws SoapMarshalingException
    {
        User2SoapDO soapDO = (User2SoapDO) soapObject;
        UserDO rmiDO = new UserDO();
        this.protectedSoapToRmi(soapDO, rmiDO);

        return rmiDO;
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject)
        throws SoapMarshalingException
    {
        // Handlers are created per call and not kept, so the singleton holds no converter state
        // between calls.
        LocaleHandler localeHandler = new LocaleHandler();
        TimeZoneHandler timeZoneHandler = new TimeZoneHandler();
        User2SoapDO soapDO = (User2SoapDO) soapObject;
        UserDO rmiDO = (UserDO) rmiObject;

        rmiDO.setUsername(soapDO.getUsername());
        rmiDO.setEmail(soapDO.getEmail());
        rmiDO.setFullName(soapDO.getFullName());
        rmiDO.setCompanyName(soapDO.getOrganization());
        rmiDO.setLocale(
            (Locale) localeHandler.convertFromString(soapDO.getLocale()));
        rmiDO.setTimeZone(
            (TimeZone) timeZoneHandler.convertFromString(soapDO.getTimeZone()));
        // LicenseType.getInstance rejects an unknown license name with IllegalArgumentException.
        // It is rethrown as SoapMarshalingException with the same message, so callers only have to
        // handle marshaling failures.
        try
        {
            rmiDO.setLicenseType(LicenseType.getInstance
                                 (soapDO.getLicenseType()));
        }
        catch (IllegalArgumentException ex)
        {
            throw new SoapMarshalingException(ex.getMessage());
        }
        rmiDO.setIsRestrictedUser(soapDO.getRestrictedUser());
        rmiDO.setIsSuperUser(soapDO.getSuperUser());
        // The status string is converted by the shared UserStatusMarshaler, and any
        // SoapMarshalingException it throws propagates unchanged.
        rmiDO.setStatus((UserStatus)
                        UserStatusMarshaler.getInstance().
                            soapToRmi(soapDO.getStatus()));
        rmiDO.setAlternateEmail1(soapDO.getAlternateEmail1());
        rmiDO.setAlternateEmail2(soapDO.getAlternateEmail2());
        rmiDO.setAlternateEmail3(soapDO.getAlternateEmail3());

        super.protectedSoapToRmi(soapObject, rmiObject);
    }

    public Object rmiToSoap(Object rmiObject)
        throws SoapMarshalingException
    {
        User2SoapDO soapDO = new User2SoapDO();
        UserDO rmiDO = (UserDO) rmiObject;
        this.protectedRmiToSoap(soapDO, rmiDO);

        return soapDO;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
        throws SoapMarshalingException
    {
        LocaleHandler localeHandler = new LocaleHandler();
        TimeZoneHandler timeZoneHandler = new TimeZoneHandler();
        User2SoapDO soapDO = (User2SoapDO) soapObject;
        UserDO rmiDO = (UserDO) rmiObject;

        soapDO.setUsername(rmiDO.getUsername());
        soapDO.setEmail(rmiDO.getEmail());
        soapDO.setFullName(rmiDO.getFullName());
        soapDO.setOrganization(rmiDO.getCompanyName());
        soapDO.setLocale(localeHandler.convertToString(rmiDO.getLocale()));
        soapDO.setTimeZone(
            timeZoneHandler.convertToString(rmiDO.getTimeZone()));
        // The license type must be non-null here, since toString is called on it. It is sent as
        // that string, which is the form the reverse direction passes to LicenseType.getInstance.
        soapDO.setLicenseType(rmiDO.getLicenseType().toString());
        soapDO.setRestrictedUser(rmiDO.getIsRestrictedUser());
        soapDO.setSuperUser(rmiDO.getIsSuperUser());
        soapDO.setStatus((String)
                         UserStatusMarshaler.getInstance().
                             rmiToSoap(rmiDO.getStatus()));
        // Last login is only sent to SOAP, and soapToRmi does not read it back.
        soapDO.setLastLogin(rmiDO.getLastLogin());
        soapDO.setAlternateEmail1(rmiDO.getAlternateEmail1());
        soapDO.setAlternateEmail2(rmiDO.getAlternateEmail2());
        soapDO.setAlternateEmail3(rmiDO.getAlternateEmail3());

        super.protectedRmiToSoap(soapObject, rmiObject);
    }
}
