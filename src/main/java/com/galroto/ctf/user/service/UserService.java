/*
 * Declares the user-account operations: approving or rejecting account requests, creating users,
 * handling passwords and verification codes, looking users up by name or key and listing them with
 * filters. It extends RestrictedUserService, so every implementation must also provide that
 * interface's four lookups, and it inherits GLOBAL_JNDI_NAME as a constant. Like the tracker
 * service, every method ends with UserSessionKey varargs, which arrive as an empty array when
 * omitted.
 */
package com.galroto.ctf.user.service;

import com.galroto.ctf.common.exceptions.IllegalUserModificationException;
import com.galroto.ctf.common.exceptions.InvalidLicenseException;
import com.galroto.ctf.common.exceptions.InvalidOrganizationNameException;
import com.galroto.ctf.common.exceptions.InvalidPasswordException;
import com.galroto.ctf.common.exceptions.InvalidRequestStateException;
import com.galroto.ctf.common.exceptions.InvalidUserEmailException;
import com.galroto.ctf.common.exceptions.InvalidUserFullNameException;
import com.galroto.ctf.common.exceptions.InvalidUserHostEmailException;
import com.galroto.ctf.common.exceptions.InvalidUsernameException;
import com.galroto.ctf.common.exceptions.LastSuperUserException;
import com.galroto.ctf.common.exceptions.MessagingException;
import com.galroto.ctf.common.exceptions.NameAlreadyExistsException;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.exceptions.UserLimitExceededException;
import com.galroto.ctf.common.exceptions.VersionMismatchException;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.common.filter.FilterAndCombiner;
import com.jalvinex.sf.common.user.UserStatus;
import com.jalvinex.sf.common.util.LicenseType;
import com.jalvinex.sf.server.services.core.UserRequestList;
import com.jalvinex.sf.server.services.search.OverlyVagueSearchQueryException;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.services.user.UserAccountRequestInfo;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.services.user.UserPickerFilter;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.RequestKey;
import com.jalvinex.sf.server.types.UserKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Users and their accounts.
 */
public interface UserService extends RestrictedUserService {

    /**
     * Approval returns the resulting UserDO; rejection returns nothing. Both declare
     * InvalidRequestStateException for the same RequestKey.
     */
    UserDO approveUserRequest(RequestKey requestKey, String approvalcomment, List<LicenseType> list, UserSessionKey... sessionKey)
            throws InvalidRequestStateException;

    /**
     * The eleven-parameter overload declares ten exceptions. The one below adds isEulaAccepted and
     * declares only the name-exists and messaging exceptions.
     */
    UserAccountRequestInfo createUser(String username, String email, String fullName, String value, Locale locale, TimeZone timeZone, UserStatus userStatus, List<LicenseType> licenseTypes, boolean isSiteAdmin, boolean isRestricted, char[] password, UserSessionKey... sessionKey)
            throws InvalidLicenseException, InvalidOrganizationNameException, InvalidPasswordException, InvalidUserEmailException, InvalidUserFullNameException, InvalidUserHostEmailException, InvalidUsernameException, MessagingException, NameAlreadyExistsException, UserLimitExceededException;

    /**
     * The password arrives as a char array, so the caller keeps a mutable buffer it can overwrite
     * after the call.
     */
    UserAccountRequestInfo createUser(String scmUsername, String email, String fullName, String arg3, Locale locale, TimeZone timeZone, UserStatus userStatus, List<LicenseType> licenseTypes, boolean isSiteAdmin, boolean isRestricted, char[] password, boolean isEulaAccepted, UserSessionKey... sessionKey)

            throws NameAlreadyExistsException, MessagingException;

    void forgotPassword(String username, UserSessionKey... sessionKey);

    String getActivationCode(String username, UserSessionKey... sessionKey);

    UserDO getAdminUserData(UserSessionKey... sessionKey);

    int getAlmUserCount(UserSessionKey... sessionKey);

    String getCanonicalUsernameFromUsernameIgnoreCase(String usernameToLowered, UserSessionKey... sessionKey);

    int getEmailVerificationCode(String username, UserSessionKey... sessionKey);

    /**
     * Values are boxed Integers, so reading an absent key returns null, and unboxing that null
     * into an int throws NullPointerException.
     */
    Map<String,Integer> getLicenseStatusAfterLicenseChange(List<String> list, List<LicenseType> arg1, UserSessionKey... sessionKey);

    String getPassword(String username, UserSessionKey... sessionKey);

    int getPendingUserRequestsCount(UserSessionKey... sessionKey);

    int getScmUserCount(UserSessionKey... sessionKey);

    UserList findUsers(String match, String status, ProjectPath projectPath, UserSessionKey... sessionKey);

    UserDO[] getSiteAdmins(UserSessionKey... sessionKey);

    /**
     * A bare null first argument matches both the String and the UserKey overload, so it must be
     * cast. The String overload declares InvalidUsernameException; the key overload declares
     * NoSuchObjectException.
     */
    UserDO getUserData(String username, UserSessionKey... sessionKey)
            throws InvalidUsernameException;

    UserDO getUserData(UserKey userKey, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    /**
     * The limit is a boxed Integer here, so it may be null, unlike the int userLimit elsewhere.
     */
    UserList getUserPickerList(UserPickerFilter userPickerFilter, Integer userLimit, UserSessionKey... sessionKey)

            throws OverlyVagueSearchQueryException;

    /**
     * The same null-argument ambiguity applies here as for getUserData, and the exceptions split
     * the same way between the key and username overloads.
     */
    UserDO getViewableUserData(UserKey userKey, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    UserDO getViewableUserData(String username, UserSessionKey... sessionKey)
            throws InvalidUsernameException;

    UserList listActiveUsers(Filter filter, UserSessionKey... sessionKey);

    /**
     * Each list method pairs a single-Filter overload with a FilterAndCombiner overload that adds
     * int arguments.
     */
    UserList listActiveUsers(FilterAndCombiner filters, int value, int userLimit, UserSessionKey... sessionKey);

    UserList listNonProjectMembers(Filter filter, int userLimit, ProjectKey projectKey, UserSessionKey... sessionKey);

    UserList listNonRemovedUsers(Filter filter, UserSessionKey... sessionKey);

    UserList listNonRemovedUsers(FilterAndCombiner filters, int value, int userLimit, UserSessionKey... sessionKey);

    UserRequestList listUserRequests(UserSessionKey... sessionKey);

    UserList listUsers(Filter unRestrictedFilter, boolean isEulaAccepted, UserSessionKey... sessionKey);

    UserList listUsers(FilterAndCombiner filters, int value, boolean isEulaAccepted, UserSessionKey... sessionKey);

    UserList listUsersByEmail(String email, UserSessionKey... sessionKey);

    UserList listUsersByUsernames(String[] value, boolean isEulaAccepted, UserSessionKey... sessionKey);

    UserList listViewableUsers(Filter filter, UserSessionKey... sessionKey);

    void rejectUserRequest(RequestKey requestKey, String rejectionComment, UserSessionKey... sessionKey)
            throws InvalidRequestStateException;

    /**
     * Takes two mutable java.util.Date arguments of the same type, so swapping them compiles.
     */
    void sendWarningMailsPriorToPckEffectiveDate(int value, Date date, Date arg2, UserSessionKey... sessionKey);

    void setIsEulaAccepted(String username, boolean isEulaAccepted, UserSessionKey... sessionKey)
            throws InvalidUsernameException;

    void setPassword(String username, char[] chars, UserSessionKey... sessionKey);

    /**
     * Makes the user's pending (not yet verified) email address the user's address.
     */
    void setPendingEmail(String username, UserSessionKey... sessionKey);

    /**
     * Declares ten checked exceptions that callers must handle, including VersionMismatchException
     * and LastSuperUserException.
     */
    void setUserData(UserDO userData, UserSessionKey... sessionKey)
            throws VersionMismatchException, LastSuperUserException, NoSuchObjectException,
            IllegalUserModificationException, UserLimitExceededException, InvalidUserEmailException,
            InvalidUserHostEmailException, InvalidUserFullNameException, InvalidOrganizationNameException,
            InvalidLicenseException;

    boolean usernameAvailable(String username, UserSessionKey... sessionKey);

    void updateLoginTime(String username, UserSessionKey... sessionKey);

}
