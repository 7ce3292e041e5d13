/*
 * Holds a short user summary as an Axis bean: user name, e-mail, full name, super-user flag,
 * status, last login and license types. Its registration covers only this class, with no parent or
 * nested bean type.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.types.SfQName;

import java.util.Date;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * One user of a User2SoapList.
 */
public class User2SoapRow {
    private String mUserName;
    private String mEmail;
    private String mFullName;
    /**
     * False until set.
     */
    private boolean mSuperUser;
    private String mStatus;
    private Date mLastLogin;
    /**
     * Holds several license types, where User2SoapDO keeps one string. No mapping for the list or
     * its elements is registered in this class.
     */
    private List<String> mLicenseType;

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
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

    public List<String> getLicenseType() {
        return mLicenseType;
    }

    public void setLicenseType(List<String> licenseType) {
        mLicenseType = licenseType;
    }

    /**
     * Registers only this bean, and adds no mapping for the List property.
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = User2SoapRow.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
    }
}
