/*
 * Carries a user over SOAP as an Axis bean extending ObjectSoapDO, with user name, e-mail, full
 * name, locale, time zone, super-user and restricted flags, and status. User2SoapDO adds
 * organization, license type, last login and alternate e-mails to the same set.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Data object for one user as carried over SOAP.
 */
public class UserSoapDO extends ObjectSoapDO {
    private String mUsername;
    private String mEmail;
    private String mFullName;
    private String mLocale;
    private String mTimeZone;
    /**
     * Both flags are false until set.
     */
    private boolean mSuperUser;
    private boolean mRestrictedUser;
    /**
     * Status as a plain string. UserStatusMarshaler converts strings like this to and from the
     * server UserStatus.
     */
    private String mStatus;

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        mUsername = username;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String getFullName() {
        return mFullName;
    }

    public void setFullName(String fullName) {
        mFullName = fullName;
    }

    public String getLocale() {
        return mLocale;
    }

    public void setLocale(String locale) {
        mLocale = locale;
    }

    public String getTimeZone() {
        return mTimeZone;
    }

    public void setTimeZone(String timeZone) {
        mTimeZone = timeZone;
    }

    public boolean getSuperUser() {
        return mSuperUser;
    }

    public void setSuperUser(boolean superUser) {
        mSuperUser = superUser;
    }

    public boolean getRestrictedUser() {
        return mRestrictedUser;
    }

    public void setRestrictedUser(boolean restrictedUser) {
        mRestrictedUser = restrictedUser;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = UserSoapDO.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        // Chains to the parent's registration on the same Call, so this one call also covers the
        // inherited properties.
        ObjectSoapDO.registerTypeMappings(call);
    }
}
