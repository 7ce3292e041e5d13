package com.galroto.ctf.common.services.user;

import com.galroto.ctf.base.SfApplicationException;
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
import com.galroto.ctf.common.exceptions.PermissionDeniedException;
import com.galroto.ctf.common.exceptions.UserLimitExceededException;
import com.galroto.ctf.common.exceptions.VersionMismatchException;
import com.galroto.ctf.common.field.Field;
import com.galroto.ctf.common.pagination.PaginationDetail;
import com.galroto.ctf.common.server.requestapproval.domain.UserRequest;
import com.galroto.ctf.common.server.types.LicenseType;
import com.galroto.ctf.common.server.types.UserStatus;
import com.galroto.ctf.common.server.user.domain.MyUserAccountRequestInfo;
import com.galroto.ctf.common.server.user.domain.User;
import com.galroto.ctf.common.server.user.domain.UserLogin;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Most methods end in a String... sessionKey varargs parameter, so callers may leave it off.
 * createSpecialUser takes UserSessionKey varargs instead.
 */
public interface UserService {

    /**
     * Portable global JNDI name of the form java:global/app/module/bean!interface. If this
     * interface moves or is renamed, the text after ! has to change with it, or lookups by this
     * constant stop matching.
     */
    String GLOBAL_JNDI_NAME = "java:global/teamforge/core/UserServiceProxy!com.galroto.ctf.common.services.user.UserService";

    /**
     * Gets a canonical Control Tower username for a given username, ignoring case.
     */
    String getCanonicalUsernameFromUsernameIgnoreCase(String username, String... sessionKey)
            throws InvalidUsernameException;

    List<User> listUsersByEmail(String email, String... sessionKey);

    /**
     * Use this method to prevent email leakage to prevent using forgot my
     * password feature.
     */
    List<User> listUsersByAnyEmail(String email, String... sessionKey);

    /**
     * Returns the key of the user with the passed username.
     */
    String getUserKey(String username, String... sessionKey) throws InvalidUsernameException;

    User getUserData(String username, String... sessionKey) throws InvalidUsernameException;

    /**
     * Returns user data object.
     */
    User getUserDetailedData(String username, String... sessionKey) throws InvalidUsernameException;

    User getActiveUserDataForEmail(String email, String... sessionKey)
            throws InvalidUserEmailException;

    User getUserDataByFullnameAndEmail(String fullname, String email, String... sessionKey)
            throws InvalidUserEmailException;

    /**
     * Gets the name of the user with the passed user id.
     */
    String getUsername(String userId, String... sessionKey) throws NoSuchObjectException;

    /**
     * Gets the user with the <b>surrogate</b> ID.
     * 
     * Returns user data object.
     */
    User getUserDataBySurrogateId(int id, String... sessionKey) throws NoSuchObjectException;

    List<String> getUsernames(List<String> userIds, String... sessionKey);

    /**
     * Takes the String user id. The int surrogate id goes to getUserDataBySurrogateId instead.
     */
    User getUserDataById(String userId, String... sessionKey) throws NoSuchObjectException;

    /**
     * Takes a whole User object. setLicense and setStatus change single properties by username and
     * declare the same exceptions plus InvalidUsernameException.
     */
    void setUserData(User userDO, String... sessionKey) throws VersionMismatchException,
            NoSuchObjectException, LastSuperUserException, IllegalUserModificationException,
            UserLimitExceededException, InvalidUserEmailException, InvalidUserFullNameException,
            InvalidOrganizationNameException, InvalidUserHostEmailException,
            InvalidLicenseException;

    void updateLoginTime(String username, String... sessionKey);

    /**
     * Full form of createUser, with a separate hostEmail. It is the only overload that takes an
     * isSamlUser flag.
     */
    MyUserAccountRequestInfo createUser(String username, String fullname, String email,
            String hostEmail, Locale nullableLocale, TimeZone nullableTimeZone, UserStatus status,
            List<LicenseType> licensesIn, boolean sendEmail, boolean sendEmailOnCreate,
            char[] pwd, boolean isSamlUser, String... sessionKey)
            throws InvalidUsernameException, NameAlreadyExistsException, MessagingException,
            InvalidPasswordException, UserLimitExceededException, InvalidUserEmailException,
            InvalidUserHostEmailException, InvalidUserFullNameException,
            InvalidOrganizationNameException, InvalidLicenseException;

    /*
     * Create an user with hostEmail same as email
     */
    MyUserAccountRequestInfo createUser(String username, String fullname, String email,
            Locale nullableLocale, TimeZone nullableTimeZone, UserStatus status,
            List<LicenseType> licensesIn, boolean sendEmail, boolean sendEmailOnCreate,
            char[] pwd, String... sessionKey) throws InvalidUsernameException,
            NameAlreadyExistsException, MessagingException, InvalidPasswordException,
            UserLimitExceededException, InvalidUserEmailException, InvalidUserHostEmailException,
            InvalidUserFullNameException, InvalidOrganizationNameException, InvalidLicenseException;

    /**
     * Differs from the first overload only by lacking isSamlUser. Passing a boolean after pwd
     * selects that overload instead.
     */
    MyUserAccountRequestInfo createUser(String username, String fullname, String email,
            String hostEmail, Locale nullableLocale, TimeZone nullableTimeZone, UserStatus status,
            List<LicenseType> licensesIn, boolean sendEmail, boolean sendEmailOnCreate,
            char[] pwd, String... sessionKey) throws InvalidUsernameException,
            NameAlreadyExistsException, MessagingException, InvalidPasswordException,
            UserLimitExceededException, InvalidUserEmailException, InvalidUserHostEmailException,
            InvalidUserFullNameException, InvalidOrganizationNameException, InvalidLicenseException;

    /**
     * Creates a special user with given username, full name and licenses. This will be a special user, masquerading as
     * a real user.
     * @return User objects corresponding to the created user.
     */
    User createSpecialUser(String username, String fullName, List<String> licenses, UserSessionKey... sessionKey)
            throws InvalidUsernameException,
            NameAlreadyExistsException, InvalidUserFullNameException,
            PermissionDeniedException, UserLimitExceededException, InvalidLicenseException;

    /*
     * Creates a SAML-federated user. 
     */
    User createSamlUser(String username, String fullname, String email, String... sessionKey)
    throws InvalidUsernameException, NameAlreadyExistsException,
    InvalidUserFullNameException, PermissionDeniedException, UserLimitExceededException;

    User approveUserRequest(String requestId, String username, List<LicenseType> licensesIn,
            String... sessionKey) throws NoSuchObjectException, NameAlreadyExistsException,
            InvalidRequestStateException, UserLimitExceededException, InvalidLicenseException;

    void rejectUserRequest(String requestId, String description, String... sessionKey)
            throws NoSuchObjectException, InvalidRequestStateException;

    void forgotPasswordById(String userId, String... sessionKey) throws NoSuchObjectException;

    String getActivationCode(String username, String... sessionKey) throws InvalidUsernameException;

    void clearActivationCode(String username, String... sessionKey)
            throws InvalidUsernameException;

    void sendActivationCodeEmail(String username, String... sessionKey)
            throws InvalidUsernameException, MessagingException;

    String getPassword(String username, String... sessionKey) throws InvalidUsernameException;

    void setPassword(String username, char[] passwd, String... sessionKey)
            throws InvalidUsernameException;

    /**
     * Takes String user ids. listUsersBasicDataBySurrogateIds takes Integer surrogate ids and
     * returns basic data only.
     */
    List<User> listUsersByIds(List<String> userIds, String... sessionKey);

    List<User> listUsersByUsernames(List<String> usernames, boolean caseSensitive, String... sessionKey);

    /**
     * @return User count of number of users with an ALM license.
     */
    int getAlmUserCount(String... sessionKey);

    /**
     * @return User count of number of users with an SCM only license.
     */
    int getScmUserCount(String... sessionKey);

    List<UserRequest> listUserRequests(String... sessionKey);

    int getPendingUserRequestsCount(String... sessionKey);

    User getAdminUserData(String... sessionKey);

    User getSystemUserData(String... sessionKey);
    
    User getNobodyUserData(String... sessionKey);

    void verifyUserLimit(boolean needsAuthenticatedLicense, List<LicenseType> corresponding,
            String... sessionKey) throws UserLimitExceededException;

    /**
     * Get all site administrators.
     *
     * @return user data objects corresponding to site administrator users
     */
    User[] getSiteAdmins(String... sessionKey);

    void expirePassword(String username, String... sessionKey) throws InvalidUsernameException;

    /**
     * Takes the same arguments as verifyCreateUser but answers with a boolean. It does not declare
     * UserLimitExceededException or InvalidLicenseException.
     */
    boolean canCreateUser(LicenseType licenseType, String... sessionKey);

    void verifyCreateUser(LicenseType licenseType, String... sessionKey)
            throws UserLimitExceededException, InvalidLicenseException;

    void start() throws SfApplicationException;

    void userCountNeedsRefresh(String... sessionKey);

    /**
     * Takes an int id, not the String user id that getUserDataById uses.
     */
    UserLogin getUserLogin(int userId, String... sessionKey);

    /**
     * Whether or not the username contains any bad characters... 
     */
    boolean validateUsername(String username, String... sessionKey);

    /**
     * Get UserLogins for list of users surrogate user IDs
     */
    List<UserLogin> findUserLogins(List<Integer> surrogateIds, String... sessionKey);

    /**
     * count and loadNextBatch take the same PaginationDetail, so one detail object can both size a
     * listing and fetch its batches.
     */
    int count(PaginationDetail<Field, User> detail, String... sessionKey);

    Iterable<User> loadNextBatch(PaginationDetail<Field, User> detail, String... sessionKey);

    /**
     * Updates a user's licenses
     * @throws InvalidLicenseException 
     */
    void setLicense(String username, List<String> licenses, String... sessionKey)
            throws InvalidUsernameException, VersionMismatchException, NoSuchObjectException,
            LastSuperUserException, IllegalUserModificationException, UserLimitExceededException,
            InvalidUserEmailException, InvalidUserHostEmailException,
            InvalidOrganizationNameException, InvalidUserFullNameException, InvalidLicenseException;

    /**
     * Updates a user's status, e.g. activate a user
     * @throws InvalidLicenseException 
     */
    void setStatus(String username, String statusName, String... sessionKey)
            throws InvalidUsernameException, VersionMismatchException, NoSuchObjectException,
            LastSuperUserException, IllegalUserModificationException, UserLimitExceededException,
            InvalidUserEmailException, InvalidUserHostEmailException,
            InvalidOrganizationNameException, InvalidUserFullNameException, InvalidLicenseException;

    /**
     * Retrieves the configured username validity test.
     */
    boolean isRelaxedUsernameExists(String... sessionKey);

    /**
     * Returns the total count of users, along with the number of pending
     * users.
     */
    Map<String, Integer> getUsersCount(String... sessionKey);

    /**
     * Verifies the passed license types.
     */
    void verifyUserLicense(List<LicenseType> corresponding, String... sessionKey)
            throws InvalidLicenseException;

    /**
     * Returns the license level for the system token
     * @throws UserLimitExceededException
     */
    LicenseType getVerifiedLicenseType(String... sessionKey) throws UserLimitExceededException;

    /**
     * Retrieves a list of users, basic data only (username, full name, status and the surrogate id), 
     * for the indicated list of surrogate ids. The users data are not preserved in any context. To 
     * save the modifications made to the data, {@link #setUserData(User, String...)} needs to be called with
     * the appropriate User DO.
     */
    List<User> listUsersBasicDataBySurrogateIds(List<Integer> surrogateIds, String... sessionKey);
    
    /**
     * Indicates whether the user identified by the passed username is a special user record.
     */
    boolean isSpecialUser(String username, String... sessionKey);
    
    /**
     * Sets the list of licenses held by a special user. That list determines the user's permissions..
     */
    void setLicensesForSpecialUser(String username, List<String> licenses, String... sessionKey)
    throws InvalidUsernameException, UserLimitExceededException, InvalidLicenseException;
    
    /**
     * Removes the special user with the indicated username.
     */
    void removeSpecialUser(String username, String... sessionKey) throws InvalidUsernameException;
    
    /**
     * Retrieves the user data for a special user record with the passed username.
     * @throws InvalidUsernameException  if the username does not belong to a special user record.
     */
    User getSpecialUserByUsername(String username, String... sessionKey) throws InvalidUsernameException;

}
