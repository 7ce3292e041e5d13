/*
 * Carries a user's full record over SOAP: user name, e-mail, full name, organization, locale, time
 * zone, license type, restricted and super-user flags, status, last login and up to three
 * alternate e-mails. It is an Axis bean extending ObjectSoapDO; its getter and setter pairs define
 * the serialized properties, and its registration chains to the parent on the same Call. Locale,
 * time zone and status are plain strings, so no format is checked here.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.types.SfQName;

import java.util.Date;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP bean of a user, with organization, license type, last login and alternate emails beyond UserSoapDO.
 */
public class User2SoapDO extends ObjectSoapDO {
    private String mUsername;
    private String mEmail;
    private String mFullName;
    private String mOrganization;
    private String mLocale;
    private String mTimeZone;
    /**
     * A single license type string, where User2SoapRow holds a list of them.
     */
    private String mLicenseType;
    /**
     * Both flags start as false, so an unset user reads as neither restricted nor super user.
     */
    private boolean mRestrictedUser;
    private boolean mSuperUser;
    private String mStatus;
    /**
     * Null until set. Axis handles java.util.Date itself, so no extra mapping is registered for
     * it.
     */
    private Date mLastLogin;
    /**
     * Three separate fields instead of an array, so at most three alternate e-mails fit, and each
     * slot may be null on its own.
     */
    private String mAlternateEmail1;
    private String mAlternateEmail2;
    private String mAlternateEmail3;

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

    public String getOrganization() {
        return mOrganization;
    }

    public void setOrganization(String organization) {
        mOrganization = organization;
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

    public String getLicenseType() {
        return mLicenseType;
    }

    public void setLicenseType(String licenseType) {
        mLicenseType = licenseType;
    }

    public boolean getRestrictedUser() {
        return mRestrictedUser;
    }

    public void setRestrictedUser(boolean restrictedUser) {
        mRestrictedUser = restrictedUser;
    }

    public boolean getSuperUser() {
        return mSuperUser;
    }

    public void setSuperUser(boolean superUser) {
        mSuperUser = superUser;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public Date getLastLogin() {
        return mLastLogin;
    }

    public void setLastLogin(Date lastLogin) {
        mLastLogin = lastLogin;
    }

    public String getAlternateEmail1() {
        return mAlternateEmail1;
    }

    public void setAlternateEmail1(String alternateEmail1) {
        mAlternateEmail1 = alternateEmail1;
    }

    public String getAlternateEmail2() {
        return mAlternateEmail2;
    }

    public void setAlternateEmail2(String alternateEmail2) {
        mAlternateEmail2 = alternateEmail2;
    }

    public String getAlternateEmail3() {
        return mAlternateEmail3;
    }

    public void setAlternateEmail3(String alternateEmail3) {
        mAlternateEmail3 = alternateEmail3;
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = User2SoapDO.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        // Chains to the parent's registration on the same Call, so inherited properties are
        // covered by this one call.
        ObjectSoapDO.registerTypeMappings(call);
    }
}
