/*
 * Converts user and user-request objects from the galroto domain into this codebase's list, row
 * and DO types, mostly by copying fields one by one. Some conversions also call the user service
 * through NewServiceLookupUtil: user rows, and DOs with last login enabled, fetch a UserLogin, and
 * DOs with created/modified-by enabled resolve those ids to usernames. Those paths therefore make
 * service calls for each user. The public convertToUserDO(User) turns on both lookups, while
 * convertToUserAccountRequestInfo uses only the name lookup. DO conversions turn a null input into
 * null, while the row conversions need non-null users.
 */
package com.jalvinex.sf.common.user;

import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.server.requestapproval.domain.UserRequest;
import com.galroto.ctf.common.server.user.domain.MyUserAccountRequestInfo;
import com.galroto.ctf.common.server.user.domain.User;
import com.galroto.ctf.common.server.user.domain.UserLogin;
import com.jalvinex.sf.common.Localizer;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.common.util.LicenseType;
import com.jalvinex.sf.common.util.StringUtil;
import com.jalvinex.sf.server.common.util.NewServiceLookupUtil;
import com.jalvinex.sf.server.services.core.UserRequestList;
import com.jalvinex.sf.server.services.core.UserRequestRow;
import com.jalvinex.sf.server.services.user.UserAccountRequestInfo;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.services.user.UserRequestDO;
import com.jalvinex.sf.server.services.user.UserRow;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.RequestKey;
import com.jalvinex.sf.server.types.RequestType;
import com.jalvinex.sf.server.types.TimeZoneHandler;
import com.jalvinex.sf.server.types.UserKey;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

public class UserDataConverter
{

    /**
     * A List argument selects this overload as the more specific type. The result holds one row
     * per user in iteration order, each built by convertToUserRow.
     */
    public static UserList convertToUserList(List<User> users)
    {
        UserList userList = new UserList();
        for (User user : users)
        {
            userList.add(convertToUserRow(user));
        }
        return userList;
    }

    /**
     * Same per-user conversion for any Iterable. Each row triggers one last-login service call.
     */
    public static UserList convertToUserList(Iterable<User> users)
    {
        UserList userList = new UserList();
        for (User user : users)
        {
            userList.add(convertToUserRow(user));
        }
        return userList;
    }

    public static UserRow convertToUserRow(User user)
    {
        UserRow userRow = new UserRow();

        userRow.setAlternateEmail1(user.getAlternateEmail1());
        userRow.setAlternateEmail2(user.getAlternateEmail2());
        userRow.setAlternateEmail3(user.getAlternateEmail3());
        userRow.setEmail(user.getEmail());

        userRow.setCompanyName(user.getCompanyName());

        userRow.setDateCreated(user.getDateCreated());

        userRow.setFullName(user.getFullName());
        // The raw id is wrapped in a UserKey. The surrogate id is used only to look up the last
        // login below.
        userRow.setId(new UserKey(user.getId()));

        userRow.setIsEulaAccepted(user.isEulaAccepted());
        userRow.setIsRestrictedUser(user.isRestrictedUser());
        userRow.setIsSuperUser(user.isSuperUser());

        // The license list is flattened into one comma-separated string: ["A","B"] becomes "A,B",
        // and an empty list gives "".
        userRow.setLicenseType(String.join(",", user.getUserLicenseList()));

        userRow.setLocale(user.getLocale());
        userRow.setPassword(user.getPassword());

        userRow.setStatus(user.getStatus());
        userRow.setUsername(user.getUsername());

        // get last login.
        UserLogin userLogin = NewServiceLookupUtil.getInstance()
            .getNewUserService().getUserLogin(user.getSurrogateId(), new String[0]);
        if (userLogin != null)
        {
            userRow.setLastLogin(userLogin.getLastLogin());
        }

        return userRow;
    }

    /**
     * Copies only id, email, full name, username and created date for each request, with no
     * service calls.
     */
    public static UserRequestList convertToUserRequestList(
            List<UserRequest> userRequests)
    {
        UserRequestList userRequestList = new UserRequestList();
        for (UserRequest userRequest : userRequests)
        {
            UserRequestRow userRequestRow = new UserRequestRow();
            userRequestRow.setEmail(userRequest.getEmail());
            userRequestRow.setFullName(userRequest.getFullName());
            userRequestRow.setId(new RequestKey(userRequest.getId()));
            userRequestRow.setUsername(userRequest.getUsername());
            userRequestRow.setCreatedDate(userRequest.getCreatedDate());
            userRequestList.add(userRequestRow);
        }

        return userRequestList;
    }

    /**
     * Each element goes through convertToUserDO(User), so each one triggers the last-login and
     * name lookups. A null element becomes null at the same index.
     */
    public static UserDO[] convertToUserDOArray(User[] users)
    {
        UserDO[] userDOs = new UserDO[users.length];
        for (int i = 0; i < users.length; i++)
        {
            userDOs[i] = convertToUserDO(users[i]);
        }
        return userDOs;
    }

    /**
     * With populateLastLogin, the DO is built first and then given the last login from the user
     * service. Without it, this is the same as the private two-argument form. A null input returns
     * null before any service call.
     */
    public static UserDO convertToUserDO(User user, boolean populateLastLogin,
            boolean includeLastCreatedByModifiedBy)
    {
        if (user == null)
        {
            return null;
        }
        if (populateLastLogin)
        {
            UserDO userDO = convertToUserDO(user,
                includeLastCreatedByModifiedBy);
            // get last login.
            UserLogin userLogin = NewServiceLookupUtil.getInstance()
                .getNewUserService().getUserLogin(user.getSurrogateId(), new String[0]);
            if (userLogin != null)
            {
                userDO.setLastLogin(userLogin.getLastLogin());
            }
            return userDO;
        }
        else
        {
            return convertToUserDO(user, includeLastCreatedByModifiedBy);
        }
    }

    /**
     * Turns on both lookups: last login and the creator and modifier usernames.
     */
    public static UserDO convertToUserDO(User user)
    {
        return convertToUserDO(user, true, true);
    }

    /**
     * Copies the user's fields into a new UserDO and converts the typed ones. License strings go
     * through LicenseType, the locale string through Localizer, the time-zone string through
     * TimeZoneHandler, and the raw status into a new UserStatus.
     */
    private static UserDO convertToUserDO(User user,
            boolean includeLastCreatedByModifiedBy)
    {
        if (user == null)
        {
            return null;
        }
        UserDO userDO = new UserDO();

        userDO.setAlternateEmail1(user.getAlternateEmail1());
        userDO.setAlternateEmail2(user.getAlternateEmail2());
        userDO.setAlternateEmail3(user.getAlternateEmail3());
        userDO.setEmail(user.getEmail());

        userDO.setCompanyName(user.getCompanyName());
        userDO.setCreatedDate(user.getDateCreated());

        // Each of the two ids costs one user-service call. A null id gives a null name without a
        // call, and an unknown id raises SfSystemException through getUserName.
        if (includeLastCreatedByModifiedBy)
        {
            // get username corresponding to createdById field
            userDO.setCreatedBy(getUserName(user.getCreatedById()));
            // get username corresponding to lastModifiedById field
            userDO.setLastModifiedBy(getUserName(user.getLastModifiedById()));
        }

        userDO.setLastModifiedDate(user.getDateLastModified());
        userDO.setFullName(user.getFullName());
        userDO.setId(new UserKey(user.getId()));

        userDO.setIsEulaAccepted(user.isEulaAccepted());
        userDO.setIsRestrictedUser(user.isRestrictedUser());
        userDO.setIsSuperUser(user.isSuperUser());

        userDO.setVersion(user.getVersion());
        userDO.setUserSurrogateId(user.getSurrogateId());

        List<LicenseType> licenseType = LicenseType.getInstance(user.getUserLicenseList());
        userDO.setLicenseType(licenseType);

        userDO.setLocale(Localizer.getLocaleFromString(user.getLocale()));

        TimeZoneHandler timeZoneHandler = new TimeZoneHandler();
        userDO.setTimeZone((TimeZone) timeZoneHandler.convertFromString(user
            .getTimeZone()));

        UserStatus status = new UserStatus();
        status.setValue(user.getStatus());
        userDO.setStatus(status);
        userDO.setUsername(user.getUsername());

        // Detail field
        userDO.setDetail(user.getDetail());

        // Profile key, size, MIME type and picture link are copied only when the raw key is
        // non-empty. A user without one leaves all four unset.
        if (!StringUtil.isEmpty(user.getProfileRawFileKey()))
        {
            userDO.setProfileFileKey(new GuidKey(user.getProfileRawFileKey()));
            userDO.setProfileFileSize(user.getProfileFileSize());
            userDO.setProfileMimeType(user.getProfileMimeType());
            userDO.setProfilePictureLink(user.getProfilePictureLink());
        }

        userDO.setActivationCode(user.getActivationCode());
        userDO.setLastPasswordChange(user.getLastPasswordChange());

        return userDO;
    }

    /**
     * A null request gives null. Locale and time zone are parsed from strings as for users. The
     * DO's type comes from the static RequestType.getType(), while the request's own type goes to
     * setRequestType.
     */
    public static UserRequestDO convertToUserRequestDO(UserRequest userRequest)
    {
        if (userRequest == null)
        {
            return null;
        }
        UserRequestDO userRequestDO = new UserRequestDO();
        userRequestDO.setId(new RequestKey(userRequest.getId()));
        userRequestDO.setCompanyName(userRequest.getCompanyName());
        userRequestDO.setFullName(userRequest.getFullName());
        userRequestDO.setEmail(userRequest.getEmail());
        userRequestDO.setIsRestrictedUser(userRequest.getIsRestrictedUser());
        userRequestDO.setIsSuperUser(userRequest.getIsSuperUser());
        userRequestDO.setLastModifiedBy(userRequest.getLastModifiedBy());
        userRequestDO.setLastModifiedDate(userRequest.getLastModifiedDate());
        userRequestDO.setLastModifiedByFullName(userRequest
            .getLastModifiedByFullName());
        userRequestDO.setPassword(userRequest.getPassword());
        userRequestDO.setLocale(Localizer.getLocaleFromString(userRequest
            .getLocale()));
        userRequestDO.setCreatedDate(userRequest.getCreatedDate());
        userRequestDO.setCreatedBy(userRequest.getCreatedBy());
        userRequestDO.setLocale(Localizer.getLocaleFromString(userRequest
            .getLocale()));

        TimeZoneHandler timeZoneHandler = new TimeZoneHandler();
        userRequestDO
            .setTimeZone((TimeZone) timeZoneHandler
                .convertFromString(userRequest
                    .getTimeZone()));

        userRequestDO.setUsername(userRequest.getUsername());
        userRequestDO.setRequestStatus(userRequest
            .getRequestStatus());
        userRequestDO.setRequestType(userRequest
            .getRequestType());
        userRequestDO.setType(RequestType.getType());
        userRequestDO.setVersion(userRequest.getVersion());

        return userRequestDO;

    }

    /**
     * The user part uses the private form with name lookups on but no last-login lookup. A null
     * user or request in the info becomes a null part, but the info itself must be non-null.
     */
    public static UserAccountRequestInfo convertToUserAccountRequestInfo(
            MyUserAccountRequestInfo myUserAccountRequestInfo)
    {
        UserAccountRequestInfo userAccountRequestInfo = new UserAccountRequestInfo(
                myUserAccountRequestInfo.isUserCreated(),
                convertToUserDO(myUserAccountRequestInfo.getUser(), true),
                convertToUserRequestDO(myUserAccountRequestInfo.getRequestDO()));

        return userAccountRequestInfo;
    }

    /**
     * Maps each galroto license type to the local LicenseType by its value. The result is a
     * HashSet, so values that map to equal local types collapse into one entry.
     */
    public static Set<LicenseType> convertLicenseTypes(
            Set<com.galroto.ctf.common.server.types.LicenseType> licenseTypes)
    {
        Set<LicenseType> convertedLicenseTypes = new HashSet<LicenseType>();
        for (Iterator<com.galroto.ctf.common.server.types.LicenseType> it = licenseTypes
            .iterator(); it.hasNext();)
        {
            com.galroto.ctf.common.server.types.LicenseType licenseType = it
                .next();
            convertedLicenseTypes.add(LicenseType.getInstance(licenseType
                .getValue()));
        }
        return convertedLicenseTypes;
    }

    /**
     * Returns null for a null id without calling the service. NoSuchObjectException is rethrown
     * wrapped in SfSystemException, which this method throws without declaring it, so that
     * exception is unchecked.
     */
    private static String getUserName(String userId)
    {
        if (userId == null)
        {
            return null;
        }
        // get username corresponding to userId
        try
        {
            return NewServiceLookupUtil.getInstance().getNewUserService()
                .getUsername(userId, new String[0]);
        }
        catch (NoSuchObjectException e)
        {
            throw new SfSystemException(e);
        }
    }

}
