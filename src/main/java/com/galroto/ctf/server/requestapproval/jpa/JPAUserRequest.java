/*
 * Adapts a UserRequestDO to the UserRequest interface. Each accessor reads or writes through to
 * the wrapped object, which is fixed at construction. Most values pass as-is, but four are
 * converted on every call. Locale goes through its string form and Localizer, time zone through
 * TimeZoneHandler, object type by splitting and joining its application and type names, and the id
 * through RequestKey.
 */
package com.galroto.ctf.server.requestapproval.jpa;

import com.galroto.ctf.common.server.requestapproval.domain.UserRequest;
import com.galroto.ctf.common.server.types.ObjectType;
import com.jalvinex.sf.common.Localizer;
import com.jalvinex.sf.server.services.user.UserRequestDO;
import com.jalvinex.sf.server.types.RequestKey;
import com.jalvinex.sf.server.types.TimeZoneHandler;

import java.io.Serializable;
import java.util.Date;
import java.util.TimeZone;

public class JPAUserRequest implements UserRequest, Serializable {

    /**
     * Final, so this adapter always works on the same object. Under default Java serialization
     * this field is written with the adapter, which succeeds only if the wrapped object is itself
     * serializable.
     */
    final UserRequestDO userRequestDO;

    public JPAUserRequest(UserRequestDO userRequestDO) {
        this.userRequestDO = userRequestDO;
    }

    /**
     * Starts from an empty UserRequestDO so that the setters can fill in a new request.
     */
    public JPAUserRequest() {
        userRequestDO = new UserRequestDO();
    }

    public String getRequestType() {
        return userRequestDO.getRequestType();
    }

    public void setRequestType(String requestType) {
        userRequestDO.setRequestType(requestType);
    }

    public String getUsername() {
        return userRequestDO.getUsername();
    }

    public void setUsername(String username) {
        userRequestDO.setUsername(username);
    }

    public String getEmail() {
        return userRequestDO.getEmail();
    }

    public void setEmail(String email) {
        userRequestDO.setEmail(email);
    }

    public String getFullName() {
        return userRequestDO.getFullName();
    }

    public void setFullName(String fullName) {
        userRequestDO.setFullName(fullName);
    }

    public String getCompanyName() {
        return userRequestDO.getCompanyName();
    }

    public void setCompanyName(String companyName) {
        userRequestDO.setCompanyName(companyName);
    }

    public String getLocale() {
        // Returns the locale's string form. setLocale parses that form back through Localizer, so
        // values can round-trip.
        return userRequestDO.getLocale().toString();
    }

    public void setLocale(String locale) {
        userRequestDO.setLocale(Localizer.getLocaleFromString(locale));
    }

    public String getTimeZone() {
        // A new handler is created for each conversion; none is kept on the adapter.
        return new TimeZoneHandler().convertToString(userRequestDO.getTimeZone());
    }

    public void setTimeZone(String timeZone) {
        // The cast is needed because convertFromString's result is not declared as TimeZone. A
        // result of another type would throw ClassCastException.
        userRequestDO.setTimeZone((TimeZone) new TimeZoneHandler().convertFromString(timeZone));
    }

    public boolean getIsSuperUser() {
        return userRequestDO.getIsSuperUser();
    }

    public void setIsSuperUser(boolean isSuperUser) {
        userRequestDO.setIsSuperUser(isSuperUser);
    }

    public boolean getIsRestrictedUser() {
        return userRequestDO.getIsRestrictedUser();
    }

    public void setIsRestrictedUser(boolean isRestrictedUser) {
        userRequestDO.setIsRestrictedUser(isRestrictedUser);
    }

    public String getPassword() {
        return userRequestDO.getPassword();
    }

    public void setPassword(String password) {
        userRequestDO.setPassword(password);
    }

    public String getLastModifiedByFullName() {
        return userRequestDO.getLastModifiedByFullName();
    }

    public void setLastModifiedByFullName(String lastModifiedByFullName) {
        userRequestDO.setLastModifiedByFullName(lastModifiedByFullName);
    }

    /**
     * Rebuilds the common ObjectType from a "application.type" string. For example, "app.widget"
     * gives ("app", "widget"). With more dots only the first two parts are used, so "a.b.c" gives
     * ("a", "b"). A string with no dot makes split[1] throw ArrayIndexOutOfBoundsException.
     */
    public ObjectType getType() {
        com.jalvinex.sf.server.types.ObjectType type = userRequestDO.getType();
        String typeString = type.getTypeString();
        // The dot is escaped because split takes a regular expression, and an unescaped "." would
        // match every character.
        String[] split = typeString.split("\\.");
        return ObjectType.fromSaturn(split[0], split[1]);
    }

    public void setType(ObjectType objectType) {
        // Passes the application and object type names separately. getType expects to read them
        // back joined by a dot.
        userRequestDO.setType(com.jalvinex.sf.server.types.ObjectType.fromMercury(objectType.getApplicationName(), objectType.getObjectTypeName()));
    }

    public String getId() {
        // Unwraps the RequestKey to its guid, the inverse of setId.
        return userRequestDO.getId().getGuid();
    }

    public void setId(String id) {
        userRequestDO.setId(new RequestKey(id));
    }

    public String getCreatedBy() {
        return userRequestDO.getCreatedBy();
    }

    public void setCreatedBy(String createdBy) {
        userRequestDO.setCreatedBy(createdBy);
    }

    public String getLastModifiedBy() {
        return userRequestDO.getLastModifiedBy();
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        userRequestDO.setLastModifiedBy(lastModifiedBy);
    }

    public Date getCreatedDate() {
        return userRequestDO.getCreatedDate();
    }

    public void setCreatedDate(Date createdDate) {
        userRequestDO.setCreatedDate(createdDate);
    }

    public String getRequestStatus() {
        return userRequestDO.getRequestStatus();
    }

    public void setRequestStatus(String requestStatus) {
        userRequestDO.setRequestStatus(requestStatus);
    }

    public int getVersion() {
        return userRequestDO.getVersion();
    }

    public void setVersion(int version) {
        userRequestDO.setVersion(version);
    }

    public Date getLastModifiedDate() {
        return userRequestDO.getLastModifiedDate();
    }

    public void setLastModifiedDate(Date lastModifiedDate) {
        userRequestDO.setLastModifiedDate(lastModifiedDate);
    }
}
