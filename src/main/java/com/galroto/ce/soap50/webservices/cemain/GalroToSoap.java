/*
 * Adapts the server's main API to SOAP. Each public operation takes a client session id and binds
 * it with checkAndSaveSessionId. It then passes getSessionKey to SfMain or to a related service
 * such as search, templates or document management, and returns the result through a marshaler's
 * rmiToSoap. Server exceptions are caught per method and rethrown as the declared SOAP faults, and
 * SfSystemException is usually logged first. The login and token methods create a
 * WebServiceSession, attach a server user session key and user data, register it with
 * WebServiceSessionManager and return its id, which later calls must supply. Permission checks
 * come in two layers: site-wide ones through hasSiteWidePermission or isSuperUser, and path-scoped
 * ones through checkPermission or checkGeneralPermission, both run before the server call.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.fault.ActivationUserAlreadyRemovedFault;
import com.galroto.ce.soap50.fault.ChangeParentNotAllowedFault;
import com.galroto.ce.soap50.fault.ChildProjectsFoundFault;
import com.galroto.ce.soap50.fault.IllegalArgumentFault;
import com.galroto.ce.soap50.fault.IllegalGroupMemberAddFault;
import com.galroto.ce.soap50.fault.IllegalUserModificationFault;
import com.galroto.ce.soap50.fault.InvalidFilterFault;
import com.galroto.ce.soap50.fault.InvalidOperationFault;
import com.galroto.ce.soap50.fault.InvalidPasswordFault;
import com.galroto.ce.soap50.fault.InvalidSessionFault;
import com.galroto.ce.soap50.fault.LastSuperUserFault;
import com.galroto.ce.soap50.fault.LoginFault;
import com.galroto.ce.soap50.fault.NoSuchObjectFault;
import com.galroto.ce.soap50.fault.ObjectAlreadyExistsFault;
import com.galroto.ce.soap50.fault.ParentRoleUsedInChildProjectsFault;
import com.galroto.ce.soap50.fault.PermissionDeniedFault;
import com.galroto.ce.soap50.fault.ProjectAlreadyLockedFault;
import com.galroto.ce.soap50.fault.RemoveOnlyProjectAdminFault;
import com.galroto.ce.soap50.fault.SearchQuerySyntaxFault;
import com.galroto.ce.soap50.fault.SystemFault;
import com.galroto.ce.soap50.fault.UserLimitExceededFault;
import com.galroto.ce.soap50.fault.VersionMismatchFault;
import com.galroto.ce.soap50.types.NamedValuesMarshaler;
import com.galroto.ce.soap50.types.SoapFilter;
import com.galroto.ce.soap50.types.SoapNamedValues;
import com.galroto.ce.soap50.webservices.WebService;
import com.jalvinex.sf.common.BadParameterException;
import com.jalvinex.sf.common.ChangeParentNotAllowedException;
import com.jalvinex.sf.common.ChildProjectsFoundException;
import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.common.InvalidParentProjectException;
import com.jalvinex.sf.common.InvalidParentProjectIdException;
import com.jalvinex.sf.common.InvalidProjectGroupMemberException;
import com.jalvinex.sf.common.InvalidProjectIdException;
import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.ObjectAlreadyExistsException;
import com.jalvinex.sf.common.ParentProjectPermissionDeniedException;
import com.jalvinex.sf.common.ParentRoleUsedInChildProjectsException;
import com.jalvinex.sf.common.SelfParentException;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.common.UserLimitExceededException;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.common.filter.FilterAndCombiner;
import com.jalvinex.sf.common.filter.NumericFilter;
import com.jalvinex.sf.common.filter.StringFilter;
import com.jalvinex.sf.common.logger.Logger;
import com.jalvinex.sf.common.util.LicenseType;
import com.jalvinex.sf.common.util.StringUtil;
import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.api.session.ServerSession;
import com.jalvinex.sf.server.api.sfmain.SfMain;
import com.jalvinex.sf.server.api.testsupport.TestSupport;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.CannotEditProjectAccessException;
import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.application.ApplicationTemplatingException;
import com.jalvinex.sf.server.services.application.NoSuchApplicationException;
import com.jalvinex.sf.server.services.application.NoSuchObjectTypeException;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;
import com.jalvinex.sf.server.services.attachment.AttachmentDO;
import com.jalvinex.sf.server.services.attachment.AttachmentList;
import com.jalvinex.sf.server.services.auditing.AuditChangeStatus;
import com.jalvinex.sf.server.services.auditing.AuditHistoryList;
import com.jalvinex.sf.server.services.auditing.AuditHistoryListFilter;
import com.jalvinex.sf.server.services.authentication.InvalidPasswordException;
import com.jalvinex.sf.server.services.authentication.InvalidSessionKeyException;
import com.jalvinex.sf.server.services.authentication.InvalidTokenException;
import com.jalvinex.sf.server.services.authentication.PasswordExpiredException;
import com.jalvinex.sf.server.services.authentication.UserEulaLoginException;
import com.jalvinex.sf.server.services.authentication.UserLoginException;
import com.jalvinex.sf.server.services.authentication.UserLoginLockedException;
import com.jalvinex.sf.server.services.authentication.ValidCredentialsNoDBException;
import com.jalvinex.sf.server.services.authentication.ValidCredentialsUnknownUserException;
import com.jalvinex.sf.server.services.comment.CommentList;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.services.core.DetailedProjectList;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.core.ProjectList;
import com.jalvinex.sf.server.services.core.ProjectListFilter;
import com.jalvinex.sf.server.services.core.ProjectMemberList;
import com.jalvinex.sf.server.services.core.ProjectStatus;
import com.jalvinex.sf.server.services.core.RemoveOnlyProjectAdminException;
import com.jalvinex.sf.server.services.core.VersionInformationList;
import com.jalvinex.sf.server.services.core.VersionMismatchException;
import com.jalvinex.sf.server.services.docman.DocumentDO;
import com.jalvinex.sf.server.services.docman.DocumentReviewDO;
import com.jalvinex.sf.server.services.group.GroupDO;
import com.jalvinex.sf.server.services.group.GroupList;
import com.jalvinex.sf.server.services.group.IlLegalGroupMemberAddException;
import com.jalvinex.sf.server.services.group.InvalidGroupnameException;
import com.jalvinex.sf.server.services.messaging.MessagingException;
import com.jalvinex.sf.server.services.relationship.GenericRelationshipList;
import com.jalvinex.sf.server.services.relationship.InvalidRelationshipException;
import com.jalvinex.sf.server.services.relationship.NoSuchRelationshipException;
import com.jalvinex.sf.server.services.search.SearchException;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;
import com.jalvinex.sf.server.services.search.UnsearchableObjectTypeException;
import com.jalvinex.sf.server.services.user.IllegalUserModificationException;
import com.jalvinex.sf.server.services.user.InvalidUserEmailException;
import com.jalvinex.sf.server.services.user.InvalidUsernameException;
import com.jalvinex.sf.server.services.user.LastSuperUserException;
import com.jalvinex.sf.server.services.user.NameAlreadyExistsException;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.services.user.UserList;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.server.services.user.UserStatus;
import com.jalvinex.sf.server.types.AnonymousUserSessionKey;
import com.jalvinex.sf.server.types.ArtifactType;
import com.jalvinex.sf.server.types.AttachmentKey;
import com.jalvinex.sf.server.types.DocumentReviewKey;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.GroupKey;
import com.jalvinex.sf.server.types.GroupType;
import com.jalvinex.sf.server.types.ItemKey;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.MonitoringSubscriptionType;
import com.jalvinex.sf.server.types.NamedValues;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.Path;
import com.jalvinex.sf.server.types.PluggableLinkType;
import com.jalvinex.sf.server.types.ProjectGroupType;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ProjectType;
import com.jalvinex.sf.server.types.SystemUserSessionKey;
import com.jalvinex.sf.server.types.TaskType;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.UserType;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * This class implements the interface IGalroToSoap 
 *
 */
public class GalroToSoap extends WebService implements IGalroToSoap {
    
    /**
     * Class-wide logger. Login problems are logged at info level without stack traces; unexpected
     * server and runtime exceptions are logged at error level with the exception attached.
     */
    private static final Logger smLogger = Logger.getLogger(GalroToSoap.class);

    /**
     * Returns the configured product version with one pair of enclosing quotes removed. The
     * version is read through the caller's session, so an invalid session fails before any
     * configuration is read.
     */
    public String getVersion(String sessionId)
	throws InvalidSessionFault
    {
		checkAndSaveSessionId(sessionId);
		
		String rawVersion = getSfMain().getConfiguration(getSessionKey()).getVersion();
		// A missing version is passed through as null rather than treated as an error.
		if (rawVersion == null) {
			return null;
		}
		else if (rawVersion.startsWith("\"") && rawVersion.endsWith("\"")) {
			// Quotes are stripped only when both ends carry the same quote character. A raw value
			// of 5.0 wrapped in double quotes comes back as 5.0, while a value opened with a
			// double quote and closed with a single quote is returned untouched by the final
			// branch.
			return rawVersion.substring(1, rawVersion.length()-1);
		} else if (rawVersion.startsWith("'") && rawVersion.endsWith("'")) {
			// Same stripping for single quotes. Only one layer is removed, so a value wrapped in
			// two pairs keeps the inner pair.
			return rawVersion.substring(1, rawVersion.length()-1);
		} else {
			return rawVersion;
		}
    }
    
    /**
     * @return non-null API version string
     */
    public String getApiVersion() {
        // A fixed literal that needs no session, unlike getVersion, which reports the server
        // configuration's version.
        return "5.4.9.0";
    }

    public void keepAlive(String sessionId)
	throws InvalidSessionFault
    {
		// The session check is the whole call: a valid id returns normally, and an unknown or
		// expired one surfaces as InvalidSessionFault.
		checkAndSaveSessionId(sessionId);
    }

    /**
     * Opens a session for the anonymous user with no username or password, gated only by the
     * shared secret configured for SOAP. The secret is checked before any session object is
     * created.
     */
    public String loginAnonymous(String anonSharedSecret)
	throws LoginFault, SystemFault
    {
        // If empty shared secret, disable login via sharedSecret security
        String sharedSecret = SfConfiguration.getConfiguration().getSoapSharedSecret();
        // An empty configured secret disables anonymous login. The one exception is a sandbox
        // whose test support reports distorted SCM request keys for the anonymous session key.
        if (StringUtil.isEmpty(sharedSecret)) {
            boolean canUseEmpty = false;
            // In a sandbox where SCM request keys are distorted for the anonymous user,
            // an empty shared secret is allowed.
            if (ServiceUtil.isSandboxEnvironment()) {
                // The test support stub is fetched only inside a sandbox environment.
                TestSupport testSupport = (TestSupport) ClientSideApiStubFactory.getClientSideApiStub(TestSupport.class);
                if (testSupport.isDistortScmRequestKeysMode(AnonymousUserSessionKey.KEY)) {
                    canUseEmpty = true;
                    smLogger.warn("loginAnonymous(...): allowing empty shared secret for test mode");                            
                    // Replaces a possibly null configured secret with an empty string so the
                    // equals call below cannot throw. In this mode the caller must send an empty
                    // string, since equals with a null argument is false.
                    sharedSecret = "";
                }
            }
            // Outside the sandbox test mode, an empty secret always ends the call with a Disabled
            // fault before any comparison.
            if (!canUseEmpty) {
                smLogger.warn("loginAnonymous(...): shared secret not set, disabled");        		
                throw new LoginFault("Disabled");
            }
        } 
        // The match is exact and case-sensitive. A null argument never matches, and a mismatch is
        // logged at error level before the fault.
        if (!sharedSecret.equals(anonSharedSecret)) {
            smLogger.error("loginAnonymous(...): invalid login");        		
            throw new LoginFault("Invalid Login");
        }
	smLogger.info("loginAnonymous(...)");
	try
	{
	    // Get the SOAP session manager
	    WebServiceSessionManager sessionManager = WebServiceSessionManager.getInstance();

	    // Create the session
	    WebServiceSession session = new WebServiceSession();

	    // Remember the anonymous session key
	    session.setSessionKey(AnonymousUserSessionKey.KEY);

	    // Get nobody user data and store
	    UserService userService = ServiceUtil.getUserService();
	    // The session gets the nobody user's record rather than a looked-up account, and the
	    // response header names that same user.
	    session.setUserData(userService.getNobodyUserData());

	    // Add session to session manager
	    sessionManager.addSession(session);

	    // Add username to response header
	    setUserNameToResponse("nobody");

	    // This generated id is the sessionId that every later call must pass.
	    return session.getSessionId();
	}
	catch (InvalidSessionFault e)
	{
	    // A session-manager failure while registering is reported to the client as a failed login
	    // rather than as a session fault.
	    throw new LoginFault(e);
	}
	catch (SfSystemException e)
	{
	    smLogger.error("Unexpected System Exception", e);
	    throw new SystemFault(e);
	}
    }

    public String login(String userName, String password)
	throws LoginFault, SystemFault
    {
	// The public login always enforces password expiry. Only doMandatoryPasswordChange uses the
	// overload that skips it.
	return login(userName, password, false);
    }

    /**
     * Authenticates against the server, ties the resulting user session key to a new web-service
     * session and registers it. It then returns the name in a header, caches the user record in
     * the session and stamps the login time. ignorePasswordExpiry lets an expired password through
     * so that it can be replaced.
     */
    private String login(String userName, String password, boolean ignorePasswordExpiry)
	throws LoginFault, SystemFault
    {
	try
	{
	    ServerSession serverSession = (ServerSession) ClientSideApiStubFactory.getClientSideApiStub(
		    ServerSession.class);

	    // Get the SOAP session manager
	    WebServiceSessionManager sessionManager = WebServiceSessionManager.getInstance();

	    // Create the session
	    WebServiceSession session = new WebServiceSession();

	    // Log in user and remember session key
	    UserSessionKey userSessionKey =
		serverSession.createUserSession(sessionManager.getSoapServerKey(), session.getSessionId(), userName.toCharArray(),
			password.toCharArray(), new String[] {"SOAP"}, false, ignorePasswordExpiry, true);
	    // The web-service session id exists before registration and is passed to createUserSession
	    // together with the SOAP server key and the SOAP client tag. A null userName or password
	    // throws NullPointerException at toCharArray, which the RuntimeException handler logs and
	    // rethrows.
	    session.setSessionKey(userSessionKey);

	    // Add session to session manager
	    sessionManager.addSession(session);

	    // Add username to response header
	    setUserNameToResponse(userName);

	    // Get current user data and store
	    SfMain sfmain = (SfMain)ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
	    // The record is read with the new session key, so the lookup runs as the user who has just
	    // logged in.
	    UserDO userData  = sfmain.getUserData(session.getSessionKey(), userName);
	    session.setUserData(userData);

	    // Update last login time for the user - catching an error is good enough here
	    try
	    {
		UserService userService = ServiceUtil.getUserService();
		// Uses the username from the fetched record rather than the argument. Any Throwable,
		// Errors included, is swallowed so that login-time bookkeeping cannot turn a successful
		// login into a fault.
		userService.updateLoginTime(userData.getUsername());
	    }
	    catch (Throwable t)
	    {
	    }

	    return session.getSessionId();
	}
	catch (UserEulaLoginException e)
	{
	    // EULA failures pass the server's own message to the client, unlike the fixed texts used
	    // for the other login failures.
	    throw new LoginFault(e.getMessage());
	}
	catch (UserLoginLockedException e)
	{
	    // Account lockout gets its own message, so the client can tell lockout apart from a wrong
	    // password.
	    throw new LoginFault("Error logging in. User account has been locked due to invalid Login credentials");
	}
	catch (PasswordExpiredException e)
	{
	    smLogger.info("login(): " + e.toString());
	    // An expired password ends here. doMandatoryPasswordChange is the call in this class that
	    // logs in while ignoring expiry and then sets a new password.
	    throw new LoginFault("Please change your password. Your password was set by an admin and it needs to be changed before you can access the site.");
	}
	catch (UserLoginException e)
	{
	    smLogger.info("login(): " + e.toString());
	    // Wrong credentials, an invalid username, credentials that validate but match no known
	    // user, and valid credentials with no database record all produce this same message, so
	    // the fault does not reveal which check failed.
	    throw new LoginFault("Error logging in.  Please verify the username and password.");
	}
	catch (InvalidSessionKeyException e)
	{
	    smLogger.info("login(): " + e.toString());
	    // A rejected SOAP server key is a server-side condition rather than a caller mistake, so
	    // it becomes SystemFault.
	    throw new SystemFault(e);
	}
	catch (InvalidUsernameException e)
	{
	    smLogger.info("login(): " + e.toString());
	    throw new LoginFault("Error logging in.  Please verify the username and password.");
	}
	catch (ValidCredentialsUnknownUserException e)
	{
	    smLogger.info("login(): " + e.toString());
	    throw new LoginFault("Error logging in.  Please verify the username and password.");
	}
	catch (ValidCredentialsNoDBException e)
	{
	    smLogger.info("login(): " + e.toString());
	    throw new LoginFault("Error logging in.  Please verify the username and password.");
	}
	catch (InvalidSessionFault e)
	{
	    throw new LoginFault(e);
	}
	catch (SfSystemException e)
	{
	    smLogger.error("Unexpected System Exception", e);
	    throw new SystemFault(e);
	}
	catch (RuntimeException e)
	{
	    smLogger.error("Unexpected Runtime Exception", e);
	    // Runtime exceptions are logged with their stack trace and rethrown unchanged rather than
	    // wrapped in a declared fault.
	    throw e;
	}
    }

    /**
     * Token-based counterpart of login. The server validates the one-time token instead of a
     * password, the user record is read with getCurrentUserData on the new key, and the login time
     * is stamped using the username argument as given.
     */
    public String loginWithToken(String username, String oneTimeToken)
	throws LoginFault, SystemFault {
	try
	{
	    ServerSession serverSession = (ServerSession) ClientSideApiStubFactory.getClientSideApiStub(
		    ServerSession.class);
	    SfMain sfmain = (SfMain)ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);

	    // Get the SOAP session manager
	    WebServiceSessionManager sessionManager = WebServiceSessionManager.getInstance();

	    // Create the session
	    WebServiceSession session = new WebServiceSession();

	    // Log in user and remember session key
	    UserSessionKey userSessionKey =
		serverSession.createUserSessionWithToken(sessionManager.getSoapServerKey(), session.getSessionId(),
			username, oneTimeToken, new String[] {"SOAP"});
	    // As in login, the session is registered only after its server key has been set.
	    session.setSessionKey(userSessionKey);

	    // Add session to session manager
	    sessionManager.addSession(session);

	    // Add username to response header
	    setUserNameToResponse(username);

	    // Get current user data and store
	    UserDO userData = sfmain.getCurrentUserData(session.getSessionKey());
	    session.setUserData(userData);

	    // Update last login time for the user - catching an error is good enough here
	    try
	    {
		UserService userService = ServiceUtil.getUserService();
		// Unlike login, the argument name is used here, and the surrounding catch swallows every
		// Throwable.
		userService.updateLoginTime(username);
	    }
	    catch (Throwable t)
	    {
	    }

	    return session.getSessionId();
	}
	catch (UserLoginException e)
	{
	    // A login failure and a rejected token both map to the same credential message.
	    throw new LoginFault("Error logging in.  Please verify the username and password.");
	}
	catch (InvalidSessionKeyException e)
	{
	    // A rejected server key is reported as a system fault, as in login.
	    throw new SystemFault(e);
	}
	catch (InvalidTokenException e)
	{
	    throw new LoginFault("Error logging in.  Please verify the username and password.");
	}
	catch (InvalidSessionFault e)
	{
	    throw new LoginFault(e);
	}
	catch (SfSystemException e)
	{
	    smLogger.error("Unexpected System Exception", e);
	    throw new SystemFault(e);
	}
	catch (ValidCredentialsUnknownUserException e)
	{
	    // A token whose credentials match no known user also gets the generic credential message.
	    throw new LoginFault("Error logging in.  Please verify the username and password.");
	}
    }

    /**
     * Ends a session only if the named user owns it; the session id alone is not enough.
     */
    public void logoff(String userName, String sessionId)
	throws InvalidSessionFault, SystemFault
    {
	try
	{
	    // The session is fetched straight from the manager; no checkAndSaveSessionId call binds it
	    // in this method.
	    WebServiceSessionManager sessionManager = WebServiceSessionManager.getInstance();

	    // Get the session
	    WebServiceSession session = sessionManager.getSession(sessionId, true);

	    // Check if the user attached with the current session is the same as userName
	    UserDO userData = session.getUserData();
	    // Add username to response header
	    setUserNameToResponse(userName);
	    // do nothing for anon session since we cannot determine
	    // that a specific user has logged off.
	    if ( (userData != null) && (!userData.getUsername().equals(userName)) )
	    {
		// A name that differs from the session's stored user is reported as an invalid session,
		// and the session stays open. The comparison is case-sensitive. A session with no stored
		// user data skips this check and is ended for any name.
		throw new InvalidSessionFault(sessionId);
	    }

	    // End the session
	    session.endSession();
	}
	catch (SfSystemException e)
	{
	    smLogger.error("Unexpected System Exception", e);
	    // Server exceptions while ending the session are logged and reported as SystemFault.
	    throw new SystemFault(e);
	}
    }

    /**
     * Lets a user set a new password in place of an old one. It logs in with the old password
     * while ignoring expiry, refuses if the record shows an earlier change, sets the new password
     * through that session, and returns the session id for further calls.
     */
    public String doMandatoryPasswordChange(String userName, String oldPassword, String newPassword)
	throws LoginFault, InvalidOperationFault, SystemFault, InvalidSessionFault, InvalidPasswordFault
    {
	// Login the user given old password
	String sessionId = login(userName, oldPassword, true);
	checkAndSaveSessionId(sessionId); // this should never fail since loggin above succeeded
	try
	{
	    // Throw exception is user has already change is password previously
	    UserDO userData = getSfMain().getViewableUserData(getSessionKey(), userName);
	    // A non-null last-change time means the password was already changed at least once, so
	    // this route is refused; only a never-changed password can be replaced this way. If the
	    // record cannot be read as viewable, the check is skipped and the change goes ahead.
	    if (userData.getLastPasswordChange() != null)
	    {
		throw new InvalidOperationFault("You have already changed your password. Operation denied.");
	    }
	}
	catch (InvalidUsernameException ignore)
	{
	}

	// Use the given logged in session to change old password to new one
	try
	{
	    // An unknown username reported by setPassword is ignored, and the session id is still
	    // returned.
	    getSfMain().setPassword(getSessionKey(), userName, newPassword.toCharArray());
	}
	catch (InvalidUsernameException ignore)
	{
	}
	catch (InvalidPasswordException e)
	{
	    // The fault text lists the site's active password rules, built by getPasswordRequirements
	    // using the session opened above.
	    throw new InvalidPasswordFault("The password is not valid. Please choose a password that satisfies all the following requirements: \n" + getPasswordRequirements());
	}

	// Password changed, return session id needed by the user to do further operations
	return sessionId;
    }

    /**
     * Sets the named user's password through the caller's session; setPassword decides whether the
     * caller may change that user's password. The result is true whenever no fault is thrown.
     */
    public boolean changePassword(String sessionId, String userName, String newPassword)
	throws LoginFault, SystemFault, InvalidSessionFault, InvalidPasswordFault
    {
	checkAndSaveSessionId(sessionId);
	try{
	    getSfMain().setPassword(getSessionKey(), userName, newPassword.toCharArray());
	    return true;
	}
	catch (InvalidUsernameException e)
	{
	    // An unknown user is reported as LoginFault, since NoSuchObjectFault is not among this
	    // method's declared faults.
	    throw new LoginFault("Please verify the user name.");
	}
	catch (InvalidPasswordException e)
	{
	    // Uses the same rule listing as doMandatoryPasswordChange.
	    throw new InvalidPasswordFault("The password is not valid. Please choose a password that satisfies all the following requirements: \n" + getPasswordRequirements());
	}
    }

    /**
     * Returns the pluggable permissions of a link object inside a project. It resolves the
     * project's path and names a folder under it with the raw object id.
     */
    public String[] getPluggablePermissionsForProject(String sessionId, String projectId, String objectId)
	throws InvalidSessionFault, NoSuchObjectFault, IllegalArgumentFault, SystemFault
    {
	try{
	    checkAndSaveSessionId(sessionId);
	    SfMain sfmain = (SfMain)ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
	    // A null objectId is refused before any server lookup is made.
	    if(objectId == null)
		throw new IllegalArgumentFault("Need a valid pluggable link id");
	    // Throws an exception if object doesn't exist
	    sfmain.getObjectKey(getSessionKey(), objectId);
	    // Unlike the group and user listing methods, projectId is not screened for project groups
	    // here.
	    ProjectKey projectKey = new ProjectKey(projectId);
	    ProjectPath projectPath = (ProjectPath)sfmain.getObjectPath(getSessionKey(), projectKey);

	    // The object id itself becomes the folder name under the project path. The getObjectKey
	    // call above has already confirmed that the object exists, throwing NoSuchObjectException
	    // otherwise.
	    FolderPath folderPath = new FolderPath(projectPath, objectId);
	    return sfmain.getPluggablePermissionsForProject(getSessionKey(), folderPath);
	}
	catch(NoSuchObjectTypeException e)
	{
	    // Unknown object types, operations or applications reported by the server all become
	    // IllegalArgumentFault.
	    throw new IllegalArgumentFault(e);
	}
	catch(NoSuchOperationException e)
	{
	    throw new IllegalArgumentFault(e);
	}
	catch (NoSuchApplicationException e)
	{
	    throw new IllegalArgumentFault(e);
	} 
	catch (SfSystemException e)
	{
	    smLogger.error("Unexpected System Exception", e);
	    throw new SystemFault(e);
	}
	catch (NoSuchObjectException e)
	{
	    throw new NoSuchObjectFault(e);
	}
    }

    /**
     * Lists user groups holding a permission given as objectType.operation within a project. The
     * target is an object or, when objectId is null, the application root folder; includeInherited
     * is passed through to the server.
     */
    public Group2SoapList listGroupsWithGeneralPermission(String sessionId, String projectId,
						  String operationString, String objectId,
						  boolean includeInherited)
	throws InvalidSessionFault, NoSuchObjectFault, IllegalArgumentFault, SystemFault
    {
	// check session id
	checkAndSaveSessionId(sessionId);

	// check projectId
	if (isProjectGroup(projectId)){
	    // Project-group ids are reported as not found before the operation string is parsed.
	    throw new NoSuchObjectFault(projectId);
	}

	try
	{
	    // check operation and object type
	    int indexOfDot = operationString.indexOf(".");
	    // Splits at the first dot: "a.b.c" yields type "a" and operation "b.c". indexOfDot <= 0
	    // rejects strings without a dot and strings that start with one, such as ".view". The
	    // IllegalArgumentException thrown here is not among the caught types, so it leaves as a
	    // runtime exception, and a null operationString fails the same way.
	    if (indexOfDot <= 0)
	    {
		throw new IllegalArgumentException("Illegal operation String: " + operationString);
	    }
	    String objectTypeString = operationString.substring(0, indexOfDot);
	    ObjectType permissionObjectType = ObjectType.findObjectType(objectTypeString);
	    Operation operation;
	    // Pluggable link operations are named per plug. The link's prefix is looked up from
	    // objectId, then the plug id from that prefix, so an input of "p.read" searches the type
	    // for the operation named plug id + ".read".
	    if (permissionObjectType instanceof PluggableLinkType) {
		String prefix = getPluggableComponent().getPrefixByLinkId(getSessionKey(), objectId);
		String plugId = getPluggableComponent().getPlugIdByPrefix(getSessionKey(), prefix);
		operation = permissionObjectType.findOperationByName(plugId + "." + operationString.substring(indexOfDot + 1));
	    } else {
		operation = permissionObjectType.findOperationByName(operationString.substring(indexOfDot + 1));
	    }

	    // check objectId and get FolderPath
	    FolderPath folderPath;
	    SfMain sfmain = (SfMain)ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
	    // With no objectId, the target is the application root folder for the operation's
	    // application in the project, and getObjectKey on that path confirms it exists.
	    if (objectId == null)
	    {
		//If the object ID is not defined then check for the application root folder
		String rootFolderName = sfmain.getApplicationRootFolderName(getSessionKey(),
			permissionObjectType.getApplicationName());
		ProjectKey projectKey = new ProjectKey(projectId);
		ProjectPath projectPath = (ProjectPath)sfmain.getObjectPath(getSessionKey(), projectKey);
		folderPath = new FolderPath(projectPath, rootFolderName);
		sfmain.getObjectKey(getSessionKey(), folderPath);
	    }
	    else
	    {
		// Throws an exception if object doesn't exist
		sfmain.getObjectKey(getSessionKey(), objectId);
	    }

	    // get folderPath
	    ProjectPath projectPath = getProjectPath(projectId);
	    folderPath = new FolderPath(projectPath, objectId);

	    // get List of groups with permission
	    GroupList groupList = sfmain.listGroupsWithGeneralPermission(getSessionKey(),operation,folderPath,includeInherited);

	    // The server's group list is converted to the Group2 SOAP list form.
	    return (Group2SoapList)Group2SoapListMarshaler.getInstance().rmiToSoap(groupList);
	}
	catch(NoSuchObjectTypeException e)
	{
	    throw new IllegalArgumentFault(e);
	}
	catch(NoSuchOperationException e)
	{
	    throw new IllegalArgumentFault(e);
	}
	catch (NoSuchApplicationException e)
	{
	    throw new IllegalArgumentFault(e);
	} 
	catch (SfSystemException e)
	{
	    smLogger.error("Unexpected System Exception", e);
	    throw new SystemFault(e);
	}
	catch (NoSuchObjectException e)
	{
	    throw new NoSuchObjectFault(e);
	}
    }

    /**
     * Answers whether the session's user may perform objectType.operation on one object of a
     * project. The object defaults to the application root folder when objectId is null.
     */
    public boolean hasPermission(String sessionId, String projectId,
				  String operationString, String objectId)
	throws InvalidSessionFault, NoSuchObjectFault, IllegalArgumentFault, SystemFault
    {
	try
	{
	    checkAndSaveSessionId(sessionId);
	    int indexOfDot = operationString.indexOf(".");
	    if (indexOfDot <= 0)
	    {
		throw new IllegalArgumentException("Illegal operation String: " + operationString);
	    }
	    String objectTypeString = operationString.substring(0, indexOfDot);
	    ObjectType permissionObjectType = ObjectType.findObjectType(objectTypeString);
	    // No pluggable-link qualification is done here, unlike the listing methods, so the
	    // operation name is looked up exactly as it appears after the first dot.
	    Operation operation = permissionObjectType.findOperationByName(operationString.substring(indexOfDot + 1));

	    SfMain sfmain = (SfMain)ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
	    ObjectKey appObjectKey;
	    if (objectId == null)
	    {
		//If the object ID is not defined then check for the application root folder
		String rootFolderName = sfmain.getApplicationRootFolderName(getSessionKey(),
			permissionObjectType.getApplicationName());
		ProjectKey projectKey = new ProjectKey(projectId);
		ProjectPath projectPath = (ProjectPath)sfmain.getObjectPath(getSessionKey(), projectKey);
		FolderPath folderPath = new FolderPath(projectPath, rootFolderName);
		appObjectKey = sfmain.getObjectKey(getSessionKey(), folderPath);
	    } else {
		appObjectKey = sfmain.getObjectKey(getSessionKey(), objectId);
	    }
	    // The resolved object must have the operation's own object type. A mismatch raises an
	    // argument fault rather than returning false.
	    if (!appObjectKey.getObjectType().equals(operation.getObjectType())){
		throw new IllegalArgumentFault("Operation object type does not match type of objectId");
	    }

	    ProjectPath projectPath = getProjectPath(projectId);

	    // The server evaluates the operation for the session's user against the project path and
	    // the resolved object key.
	    return sfmain.hasPermission(getSessionKey(), projectPath, operation, appObjectKey);
	}
	catch (NoSuchObjectTypeException e)
	{
	    throw new IllegalArgumentFault(e);
	}
	catch (NoSuchOperationException e)
	{
	    throw new IllegalArgumentFault(e);
	}
	catch (NoSuchApplicationException e)
	{
	    throw new IllegalArgumentFault(e);
	} 
	catch (SfSystemException e)
	{
	    smLogger.error("Unexpected System Exception", e);
	    throw new SystemFault(e);
	}
	catch (NoSuchObjectException e)
	{
	    throw new NoSuchObjectFault(e);
	}
    }

    /**
     * Lists the projects visible to the session with a null filter, marshaled to the
     * first-generation SOAP list.
     */
    public ProjectSoapList getProjectList(String sessionId)
	throws InvalidSessionFault, SystemFault
    {
	try
	{
	    checkAndSaveSessionId(sessionId);
	    ProjectList projectList = getSfMain().getProjectList(getSessionKey(), null);
	    return (ProjectSoapList)ProjectSoapListMarshaler.getInstance().rmiToSoap(projectList);
	}
	catch (SfSystemException e)
	{
	    smLogger.error("Unexpected System Exception", e);
	    throw new SystemFault(e);
	}
	catch (SearchQuerySyntaxException e)
	{
	    // A query syntax error is logged at info level and still reported as SystemFault, because
	    // the client supplied no query.
	    smLogger.info("getProjectList(): " + e.toString());
	    throw new SystemFault(e);
	}
	catch (RuntimeException e)
	{
	    smLogger.error("Unexpected Runtime Exception", e);
	    throw e;
	}
    }
	public Project2SoapList getProjectListWithHierarchy(String sessionId, boolean fetchHierarchyPath)
	throws InvalidSessionFault, SystemFault
	{
		try
		{
			checkAndSaveSessionId(sessionId);
			// Same as getProjectList, except that fetchHierarchyPath is forwarded and the Project2
			// marshaler builds the result.
			ProjectList projectList = getSfMain().getProjectList(getSessionKey(), null, fetchHierarchyPath);
			return (Project2SoapList)Project2SoapListMarshaler.getInstance().rmiToSoap(projectList);
		}
		catch (SfSystemException e)
		{
			smLogger.error("Unexpected System Exception", e);
			throw new SystemFault(e);
		}
		catch (SearchQuerySyntaxException e)
		{
			smLogger.info("getProjectListWithHierarchy(): " + e.toString());
			throw new SystemFault(e);
		}
		catch (RuntimeException e)
		{
			smLogger.error("Unexpected Runtime Exception", e);
			throw e;
		}
	}

    public ProjectSoapList getUserProjectList(String sessionId)
	throws InvalidSessionFault, SystemFault
    {
	try
	{
	    checkAndSaveSessionId(sessionId);
	    // The list is for the session's own user, whose name comes from the bound session rather
	    // than from an argument.
	    ProjectList projectList = getSfMain().getUserProjects(getSessionKey(), getUserName());
	    return (ProjectSoapList)ProjectSoapListMarshaler.getInstance().rmiToSoap(projectList);
	}
	catch (InvalidUsernameException e)
	{
	    // An invalid name here means the session's own username was rejected, so it is reported as
	    // a system fault.
	    throw new SystemFault(e);
	}
	catch (SfSystemException e)
	{
	    smLogger.error("Unexpected System Exception", e);
	    throw new SystemFault(e);
	}
    }

	public Project2SoapList getUserProjectListWithHierarchy(String sessionId, boolean fetchHierarchyPath)
	throws InvalidSessionFault, SystemFault
	{
		try
		{
			checkAndSaveSessionId(sessionId);
			ProjectList projectList = getSfMain().getUserProjects(getSessionKey(), getUserName(), fetchHierarchyPath);
			return (Project2SoapList)Project2SoapListMarshaler.getInstance().rmiToSoap(projectList);
		}
		catch (InvalidUsernameException e)
		{
			throw new SystemFault(e);
		}
		catch (SfSystemException e)
		{
			smLogger.error("Unexpected System Exception", e);
			throw new SystemFault(e);
		}
	}    
    
    /**
     * Lists another user's projects as seen by the caller. It is refused in hosted mode, resolves
     * the user id to a record first, and passes both the caller's and the target's usernames to
     * the server.
     */
    public ProjectSoapList getProjectListForUser(String sessionId,
            String userId)
    throws InvalidSessionFault, SystemFault, NoSuchObjectFault
{
    	try
        {
    		checkAndSaveSessionId(sessionId);
    		
    		// throw an exception for hosted mode
    		ConfigurationDO configuration = getSfMain().getConfiguration(getSessionKey());
    	    if (configuration.getIsHostedMode())
    	    {
    	        // The hosted-mode refusal happens before the target user is looked up.
    	        throw new SystemFault("Operation not supported for hosted mode");
    	    }
    		UserDO userDO = getSfMain().getUserData(getSessionKey(), userId);
    		ProjectList projectList = getSfMain().getProjectListForUser(getSessionKey(), getUserName(), userDO.getUsername());
    		return (ProjectSoapList)ProjectSoapListMarshaler.getInstance().rmiToSoap(projectList);
        }
        catch (InvalidUsernameException e)
        {
        	throw new SystemFault(e);
        }
    	catch (RBACPermissionDeniedException e)
    	{
    		// Lack of permission yields a list with a zero-length row array rather than a fault,
    		// so a denied caller and a user with no projects look the same.
    		ProjectSoapList projectSoapList = new ProjectSoapList();
    		ProjectSoapRow[] projectSoapRows = new ProjectSoapRow[0];
    		projectSoapList.setDataRows(projectSoapRows);
            return projectSoapList;
    	}
        catch (SfSystemException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
}
    
	/**
	 * Hierarchy variant of getProjectListForUser, with the same hosted-mode refusal and the same
	 * empty-list answer to a permission denial.
	 */
	public Project2SoapList getProjectListForUserWithHierarchy(String sessionId,  String userId, boolean fetchHierarchyPath)
	throws InvalidSessionFault, SystemFault, NoSuchObjectFault
	{
		try
		{
			checkAndSaveSessionId(sessionId);
			
			// throw an exception for hosted mode
			ConfigurationDO configuration = getSfMain().getConfiguration(getSessionKey());
			if (configuration.getIsHostedMode())
			{
				throw new SystemFault("Operation not supported for hosted mode");
			}
			UserDO userDO = getSfMain().getUserData(getSessionKey(), userId);
			ProjectList projectList = getSfMain().getProjectListForUser(getSessionKey(), getUserName(), userDO.getUsername(), fetchHierarchyPath);
			return (Project2SoapList)Project2SoapListMarshaler.getInstance().rmiToSoap(projectList);
		}
		catch (InvalidUsernameException e)
		{
			throw new SystemFault(e);
		}
		catch (RBACPermissionDeniedException e)
		{
			Project2SoapList projectSoapList = new Project2SoapList();
			Project2SoapRow[] projectSoapRows = new Project2SoapRow[0];
			projectSoapList.setDataRows(projectSoapRows);
			return projectSoapList;
		}
		catch (SfSystemException e)
		{
			smLogger.error("Unexpected System Exception", e);
			throw new SystemFault(e);
		}
	}
    
    public ProjectSoapList getProjectsForUser(String sessionId,
            String userId)
        throws InvalidSessionFault, SystemFault, NoSuchObjectFault
{
    	try
        {
    		checkAndSaveSessionId(sessionId);
    		UserDO userDO = getSfMain().getUserData(getSessionKey(), userId);
    		// Unlike getProjectListForUser, there is no hosted-mode check, the caller's name is
    		// not passed, and a permission denial is not turned into an empty list.
    		ProjectList projectList = getSfMain().getProjectsForUser(getSessionKey(), userDO.getUsername());
    		return (ProjectSoapList)ProjectSoapListMarshaler.getInstance().rmiToSoap(projectList);
        }
        catch (InvalidUsernameException e)
        {
        	throw new SystemFault(e);
        }
        catch (SfSystemException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
}
    
	public Project2SoapList getProjectsForUserWithHierarchy(String sessionId,  String userId, boolean fetchHierarchyPath)
        throws InvalidSessionFault, SystemFault, NoSuchObjectFault
	{
		try
		{
			checkAndSaveSessionId(sessionId);
			UserDO userDO = getSfMain().getUserData(getSessionKey(), userId);
			ProjectList projectList = getSfMain().getProjectsForUser(getSessionKey(), userDO.getUsername(), fetchHierarchyPath);
			return (Project2SoapList)Project2SoapListMarshaler.getInstance().rmiToSoap(projectList);
		}
		catch (InvalidUsernameException e)
		{
			throw new SystemFault(e);
		}
		catch (SfSystemException e)
		{
			smLogger.error("Unexpected System Exception", e);
			throw new SystemFault(e);
		}
	}    

    public Project2SoapList getSubprojectList(String sessionId, String projectId, boolean fetchHierarchyPath)
		throws InvalidSessionFault, SystemFault, PermissionDeniedFault, NoSuchObjectFault
    {
		try
		{
			checkAndSaveSessionId(sessionId);
			// Project-group ids are rejected before the server is asked for sub-projects.
			assertNormalProject(projectId);
			ProjectList projectList = getSfMain().getSubprojectList(getSessionKey(), new ProjectKey(projectId), fetchHierarchyPath);
			return (Project2SoapList)Project2SoapListMarshaler.getInstance().rmiToSoap(projectList);
		}
		catch (NoSuchObjectException e) {
                        // The fault names the requested id rather than wrapping the exception.
                        throw new NoSuchObjectFault(projectId);
                }
		catch (RBACPermissionDeniedException e)
		{
			throw new PermissionDeniedFault(e);
		}
		catch (SfSystemException e)
		{
			smLogger.error("Unexpected System Exception", e);
			throw new SystemFault(e);
		}
    }

    public ProjectSoapDO createProject(String sessionId, String name, String title, String description)
	throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, SystemFault,
		ObjectAlreadyExistsFault, IllegalArgumentFault
    {
	try
	{
	    checkAndSaveSessionId(sessionId);
		// A site-wide project-create permission is required up front. The server can still deny
		// with RBACPermissionDeniedException, which maps to the same fault type.
		if(!hasSiteWidePermission(ProjectType.CATEGORY_CREATE.CREATE_PROJECT)){
			throw new PermissionDeniedFault ("You must be a site administrator (or) Project Create permisionss" +
					"to create a project.");
		}
	    // A name clash becomes ObjectAlreadyExistsFault; bad parameters and invalid names both
	    // become IllegalArgumentFault.
	    ProjectDO projectDO = getSfMain().createProject(getSessionKey(), name, title, description);
	    return (ProjectSoapDO)ProjectSoapDOMarshaler.getInstance().rmiToSoap(projectDO);
	}
	catch (SfSystemException e)
	{
	    smLogger.error("Unexpected System Exception", e);
	    throw new SystemFault(e);
	}
	catch (RBACPermissionDeniedException e)
	{
	    throw new PermissionDeniedFault(e);
	}
	catch (ObjectAlreadyExistsException e)
	{
	    throw new ObjectAlreadyExistsFault(e);
	}
	catch (BadParameterException e)
	{
	    throw new IllegalArgumentFault(e);
	} 
	catch (InvalidNameException e)
    {
	     throw new IllegalArgumentFault(e);
    } 
    }
    
    public ProjectSoapDO createOrReplaceProjectTemplate(String sessionId, String projectId, String title, String description,
	    String[] contentChoices, String templateId)
    throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault, IllegalArgumentFault, ParentRoleUsedInChildProjectsFault, ChildProjectsFoundFault
    {
        // All three strings are validated before the session is checked, so bad arguments fault
        // even with an invalid session. contentChoices may be empty but not null.
        validateString("projectId", projectId);
        validateString("title", title);
        validateString("description", description);
        if(contentChoices == null){
            throw new IllegalArgumentFault("contentChoices must not be null");
        }
        try
        {
            checkAndSaveSessionId(sessionId);
            // Only super users may create or replace templates, whatever their project
            // permissions.
            if(!isSuperUser()){
                throw new PermissionDeniedFault ("You must be a site administrator to create or replace a template.");
            }
            ProjectDO projectDO = getTemplate().createOrReplaceProjectTemplate(getSessionKey(),
                    new ProjectKey(projectId), title, description, contentChoices, templateId, true);
            return (ProjectSoapDO)ProjectSoapDOMarshaler.getInstance().rmiToSoap(projectDO);
        }
        catch (SfSystemException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
        catch (RBACPermissionDeniedException e)
        {
            throw new PermissionDeniedFault(e);
        }
        catch (ObjectAlreadyExistsException e)
        {
            // An existing object is treated as a system error here, whereas createProject maps it
            // to ObjectAlreadyExistsFault.
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
        catch (ApplicationTemplatingException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(e);
        }
        catch (ParentRoleUsedInChildProjectsException e)
        {
            throw new ParentRoleUsedInChildProjectsFault(e);
        }
        catch (ChildProjectsFoundException e)
        {
            throw new ChildProjectsFoundFault(e);
        }
    }

    public ProjectSoapDO createProjectFromTemplate(String sessionId, String templateId, String name, String title, String description)
	throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, SystemFault,
		ObjectAlreadyExistsFault, IllegalArgumentFault
    {
	try
	{
	    checkAndSaveSessionId(sessionId);
		// Applies the same site-wide create check as createProject before a project is built from
		// the template.
		if(!hasSiteWidePermission(ProjectType.CATEGORY_CREATE.CREATE_PROJECT)){
			throw new PermissionDeniedFault ("You must be a site administrator (or)" +
					"Project create permissions to create a project");
		}
	    // The template id is wrapped as a ProjectKey, so a template is addressed the same way as a
	    // project.
	    ProjectDO projectDO = getTemplate().createProjectFromTemplate(getSessionKey(),
	    		new ProjectKey(templateId), name, title, description);
	    return (ProjectSoapDO)ProjectSoapDOMarshaler.getInstance().rmiToSoap(projectDO);
	}
	catch (SfSystemException e)
	{
	    smLogger.error("Unexpected System Exception", e);
	    throw new SystemFault(e);
	}
	catch (RBACPermissionDeniedException e)
	{
	    throw new PermissionDeniedFault(e);
	}
	catch (ObjectAlreadyExistsException e)
	{
	    throw new ObjectAlreadyExistsFault(e);
	}
    catch (ApplicationTemplatingException e)
    {
        // Templating failures become SystemFault without being logged.
        throw new SystemFault(e);
    }
    catch (InvalidNameException e)
    {
         throw new IllegalArgumentFault(e);
    } 
    }
    
    public ProjectSoapList listTemplates(String sessionId)
    throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, SystemFault, ObjectAlreadyExistsFault
    {
    try
    {
        checkAndSaveSessionId(sessionId);
        // list only active project templates
        Filter filter = StringFilter.newEqualsFilter(ProjectListFilter.STATUS, ProjectStatus.ACTIVE.getValue());
        // Only templates whose status equals the active status value are listed.
        ProjectList templateList = getTemplate().listTemplates(getSessionKey(), filter);
        return (ProjectSoapList)ProjectSoapListMarshaler.getInstance().rmiToSoap(templateList);
    }
    catch (SfSystemException e)
    {
        smLogger.error("Unexpected System Exception", e);
        throw new SystemFault(e);
    }
    catch (SearchQuerySyntaxException e)
    {
        throw new SystemFault(e);
    }
    }

    public ProjectSoapList findProjects(String sessionId, String queryString)
	throws InvalidSessionFault, SearchQuerySyntaxFault, SystemFault, IllegalArgumentFault
    {
		// The query must pass validateString before the session is checked.
		validateString("queryString", queryString);
		try
		{
			checkAndSaveSessionId(sessionId);
			// The generic search result for the project object type is cast to ProjectList before
			// marshaling.
			ProjectList projectList = (ProjectList)getSearch().findSomething(getSessionKey(), queryString,
				ProjectType.getType(), null, true, true, true, true);
			return (ProjectSoapList)ProjectSoapListMarshaler.getInstance().rmiToSoap(projectList);
		}
		catch (SearchException e)
		{
			smLogger.error("Unexpected System Exception", e);
			throw new SystemFault(e);
		}
		catch (SearchQuerySyntaxException e)
		{
			// Bad query syntax is the only search failure reported to the client as
			// SearchQuerySyntaxFault; unsearchable types and other search errors become
			// SystemFault.
			throw new SearchQuerySyntaxFault(e);
		}
		catch (UnsearchableObjectTypeException e)
		{
			throw new SystemFault(e);
		}
		catch (SfSystemException e)
		{
			smLogger.error("Unexpected System Exception", e);
			throw new SystemFault(e);
		}
    }

	public Project2SoapList findProjects2(String sessionId, String queryString, boolean fetchHierarchyPath)
	throws InvalidSessionFault, SearchQuerySyntaxFault, SystemFault, IllegalArgumentFault
	{
		validateString("queryString", queryString);
		try
		{
			checkAndSaveSessionId(sessionId);
			// Same search as findProjects, with fetchHierarchyPath appended and the Project2
			// marshaler.
			ProjectList projectList = (ProjectList)getSearch().findSomething(getSessionKey(), queryString,
				ProjectType.getType(), null, true, true, true, true, fetchHierarchyPath);
			return (Project2SoapList)Project2SoapListMarshaler.getInstance().rmiToSoap(projectList);
		}
		catch (SearchException e)
		{
			smLogger.error("Unexpected System Exception", e);
			throw new SystemFault(e);
		}
		catch (SearchQuerySyntaxException e)
		{
			throw new SearchQuerySyntaxFault(e);
		}
		catch (UnsearchableObjectTypeException e)
		{
			throw new SystemFault(e);
		}
		catch (SfSystemException e)
		{
			smLogger.error("Unexpected System Exception", e);
			throw new SystemFault(e);
		}
	}

    /**
     * Returns one project's data only when the id names an ordinary, active project that the
     * caller may view.
     */
    public ProjectSoapDO getProjectData(String sessionId, String projectId)
	throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault
    {
		try
		{
			checkAndSaveSessionId(sessionId);
			ProjectPath projectPath = getProjectPath(projectId);
			// A project-group id is reported as not found before any permission check.
			if (projectPath.isProjectGroup()){
				throw new NoSuchObjectFault(projectId);
			}
			checkPermission(projectPath, ProjectType.CATEGORY_VIEW.VIEW);
			// Data is read only after view permission on the path has been confirmed.
			ProjectDO projectDO = getSfMain().getProjectData(getSessionKey(), new ProjectKey(projectId));
			// Check the status of the project/template
			if (!ProjectStatus.ACTIVE.getValue().equals(projectDO.getStatus())) {
				smLogger.error("Project/template status is not active");
				// A status other than active gives the same fault as a missing id, so the client
				// cannot tell the two apart.
				throw new NoSuchObjectFault(projectId);
			}
			return (ProjectSoapDO)ProjectSoapDOMarshaler.getInstance().rmiToSoap(projectDO);
		}
		catch (SfSystemException e)
		{
			smLogger.error("Unexpected System Exception", e);
			throw new SystemFault(e);
		}
		catch (NoSuchObjectException e)
		{
			// Reports the requested id rather than the server's exception.
			throw new NoSuchObjectFault(projectId);
		}
    }
    /**
     * Locks a project. It reads the project, refuses if it is already locked, requires project
     * admin permission, saves the flag, and reads the project again so the reply reflects what was
     * stored.
     */
    public Project2SoapDO lockProject(String sessionId, String projectId)
    throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault,
            SystemFault, ProjectAlreadyLockedFault
{
        try
        {
            checkAndSaveSessionId(sessionId);            
            if (isProjectGroup(projectId))
            {
                // Project groups are refused by this call with a not-found fault.
                throw new NoSuchObjectFault(projectId);
            }            
            ProjectDO projectDO = getSfMain().getProjectData(getSessionKey(),
                    new ProjectKey(projectId));
            if (projectDO.getLocked())
            {
                // Locking an already locked project is an error rather than a no-op.
                throw new ProjectAlreadyLockedFault("Project already locked");
            }
            // check admin permission
            checkPermission(getProjectPath(projectId), ProjectType.CATEGORY_ADMIN.ADMIN);
            projectDO.setLocked(true);
            // setProjectData can raise VersionMismatchException; that is reported as SystemFault
            // rather than VersionMismatchFault.
            getSfMain().setProjectData(getSessionKey(), projectDO);
            // The project is re-read after saving, so the reply carries the stored values rather
            // than the locally edited copy.
            projectDO = getSfMain().getProjectData(getSessionKey(), new ProjectKey(projectId));
            return (Project2SoapDO) Project2SoapDOMarshaler.getInstance().rmiToSoap(projectDO);
        }
        catch (SfSystemException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(projectId);
        }
        catch (VersionMismatchException e)
        {
            throw new SystemFault(e);
        }
}  

    public Project2SoapDO unLockProject(String sessionId, String projectId)
    throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault,
            SystemFault
  {
        try
        {
            checkAndSaveSessionId(sessionId);
            if (isProjectGroup(projectId))
            {
                throw new NoSuchObjectFault(projectId);
            }            
            ProjectDO projectDO = getSfMain().getProjectData(getSessionKey(),
                    new ProjectKey(projectId));            
            // This admin check ignores licensing, unlike lockProject's checkPermission, and an
            // already unlocked project is not refused.
            if (!getSfMain().hasGeneralPermissionIgnoringLicense(getSessionKey(), projectDO.getPath(),
                    ProjectType.CATEGORY_ADMIN.ADMIN))
            {
                throw new PermissionDeniedFault("Only Admins can unlock project");
            }
            projectDO.setLocked(false);
            getSfMain().setProjectData(getSessionKey(), projectDO);
            projectDO = getSfMain().getProjectData(getSessionKey(), new ProjectKey(projectId));
            return (Project2SoapDO) Project2SoapDOMarshaler.getInstance().rmiToSoap(projectDO);
        }
        catch (SfSystemException e)
        {
            smLogger.error("Unexpected System Exception", e);
            throw new SystemFault(e);
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(projectId);
        }
        catch (VersionMismatchException e)
        {
            throw new SystemFault(e);
        }
  } 
    /**
     * Same rules as getProjectData, marshaled to the Project2 form.
     */
    public Project2SoapDO getProjectData2(String sessionId, String projectId)
	throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault
    {
		try
		{
			checkAndSaveSessionId(sessionId);
			ProjectPath projectPath = getProjectPath(projectId);
			if (projectPath.isProjectGroup()){
				throw new NoSuchObjectFault(projectId);
			}
			checkPermission(projectPath, ProjectType.CATEGORY_VIEW.VIEW);
			ProjectDO projectDO = getSfMain().getProjectData(getSessionKey(), new ProjectKey(projectId));
			// Check the status of the project/template
			if (!ProjectStatus.ACTIVE.getValue().equals(projectDO.getStatus())) {
				smLogger.error("Project/template status is not active");
				throw new NoSuchObjectFault(projectId);
			}
			return (Project2SoapDO)Project2SoapDOMarshaler.getInstance().rmiToSoap(projectDO);
		}
		catch (SfSystemException e)
		{
			smLogger.error("Unexpected System Exception", e);
			throw new SystemFault(e);
		}
		catch (NoSuchObjectException e)
		{
			throw new NoSuchObjectFault(projectId);
		}
    }

    public ProjectMemberSoapList getProjectMemberList(String sessionId, String projectId)
	throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, SystemFault
    {
		try
		{
			checkAndSaveSessionId(sessionId);
			assertNormalProject(projectId);
			// assertNormalProject rejects project groups; the caller needs view permission on the
			// project.
			checkPermission(getProjectPath(projectId), ProjectType.CATEGORY_VIEW.VIEW);
			ProjectMemberList memberList = getSfMain().getProjectMembers(getSessionKey(), new ProjectKey(projectId), false);
			return (ProjectMemberSoapList)ProjectMemberSoapListMarshaler.getInstance().rmiToSoap(memberList);
		}
		catch (SfSystemException e)
		{
			smLogger.error("Unexpected System Exception", e);
			throw new SystemFault(e);
		}
		catch (NoSuchObjectException e)
		{
			throw new NoSuchObjectFault(projectId);
		}
    }
    
	/**
	 * Project admins are the users holding the project admin operation at the project's root
	 * folder path. The caller needs only view permission on the project.
	 */
	public UserSoapList listProjectAdmins(String sessionId, String projectId)
	throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, SystemFault
	{
		try
		{
			checkAndSaveSessionId(sessionId);
			// Project-group ids are not screened out here.
			ProjectPath projectPath = getProjectPath(projectId);
			checkPermission(projectPath, ProjectType.CATEGORY_VIEW.VIEW);
			UserList adminList = getSfMain().listUsersWithGeneralPermission(getSessionKey(), 
					ProjectType.CATEGORY_ADMIN.ADMIN,
					projectPath.getRootFolderPath());
			return (UserSoapList)UserSoapListMarshaler.getInstance().rmiToSoap(adminList);
		}
		catch (SfSystemException e)
		{
			smLogger.error("Unexpected System Exception", e);
			throw new SystemFault(e);
		}
	}
	
	/**
	 * Same lookup as listProjectAdmins, marshaled to the User2 form.
	 */
	public User2SoapList listProjectAdmins2(String sessionId, String projectId)
	throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, SystemFault
	{
		try
		{
			checkAndSaveSessionId(sessionId);
			ProjectPath projectPath = getProjectPath(projectId);
			checkPermission(projectPath, ProjectType.CATEGORY_VIEW.VIEW);
			UserList adminList = getSfMain().listUsersWithGeneralPermission(getSessionKey(), 
					ProjectType.CATEGORY_ADMIN.ADMIN,
					projectPath.getRootFolderPath());
			return (User2SoapList)User2SoapListMarshaler.getInstance().rmiToSoap(adminList);
		}
		catch (SfSystemException e)
		{
			smLogger.error("Unexpected System Exception", e);
			throw new SystemFault(e);
		}
	}
    
	public GroupSoapList getProjectGroupList(String sessionId, String projectOrProjectGroupId)
    throws NoSuchObjectFault, InvalidSessionFault, PermissionDeniedFault, SystemFault
	{
		try
		{
			checkAndSaveSessionId(sessionId);
			// Accepts either a project or a project-group id; the kind of path resolved here
			// decides which admin operation is checked.
			ProjectPath projectPath = getProjectPath(projectOrProjectGroupId);
			/*
			 * If the projectOrProjectGroupId is of a project then check for admin permission for that project.
			 * If the projectOrProjectGroupId is of a ProjectGroup then check for admin permission for that projectGroup.
			 */
			if(projectPath.isProjectGroup()){
				checkGeneralPermission(projectPath, ProjectGroupType.CATEGORY_ADMIN.ADMIN);
			}else{
				checkPermission(projectPath, ProjectType.CATEGORY_ADMIN.ADMIN);
			}
			GroupList groupList = getSfMain().getProjectGroups(
					getSessionKey(), new ProjectKey(projectOrProjectGroupId));
			// Only NoSuchObjectException is translated here; the other declared faults come from
			// the helper calls above.
			return (GroupSoapList)GroupSoapListMarshaler.getInstance().rmiToSoap(groupList);
		}
		catch (NoSuchObjectException e)
		{
			throw new NoSuchObjectFault(projectOrProjectGroupId);
		}
	}
	

    public void addProjectMember(String sessionId, String projectId, String userName)
	throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, SystemFault
    {
		try
		{
			checkAndSaveSessionId(sessionId);
			ProjectPath projectPath = getProjectPath(projectId);
			// Project groups use addProjectGroupMember instead; here they are reported as not
			// found.
			if (projectPath.isProjectGroup()){
				throw new NoSuchObjectFault(projectId);
			}
			// The required operation is membership management, not full admin.
			checkPermission(projectPath, ProjectType.CATEGORY_ADMIN.MANAGE_MEMBERSHIP);
			// An unknown username and an unknown project both surface as NoSuchObjectFault.
			getSfMain().addProjectMember(getSessionKey(), new ProjectKey(projectId), userName);
		}
		catch (NoSuchObjectException e)
		{
			throw new NoSuchObjectFault(e);
		}
		catch (InvalidUsernameException e)
		{
			throw new NoSuchObjectFault(e);
		}
		catch (RBACPermissionDeniedException e)
		{
			throw new PermissionDeniedFault(e);
		}
    }

	public void addProjectGroupMember(String sessionId, String projectGroupId, String userName)
		throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, SystemFault
	{
		try
		{
			checkAndSaveSessionId(sessionId);
			// Ordinary project ids are rejected before the permission check.
			assertProjectGroup(projectGroupId);
			checkGeneralPermission(getProjectPath(projectGroupId), ProjectGroupType.CATEGORY_ADMIN.ADMIN);
			// Uses the same server call as addProjectMember, keyed by the project-group id.
			getSfMain().addProjectMember(getSessionKey(), new ProjectKey(projectGroupId), userName);	
		}
		catch (NoSuchObjectException e)
		{
			throw new NoSuchObjectFault(e);
		}
		catch (InvalidUsernameException e)
		{
			throw new NoSuchObjectFault(e);
		}
		catch (RBACPermissionDeniedException e)
		{
			throw new PermissionDeniedFault(e);
		}
	}
	
    public void removeProjectMember(String sessionId, String projectId, String userName)
	throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, RemoveOnlyProjectAdminFault, SystemFault
    {
		try
		{
			checkAndSaveSessionId(sessionId);
			ProjectPath projectPath = getProjectPath(projectId);
			if (projectPath.isProjectGroup()){
				throw new NoSuchObjectFault(projectId);
			}
			// Requires the same membership permission as adding a member.
			checkPermission(projectPath, ProjectType.CATEGORY_ADMIN.MANAGE_MEMBERSHIP);
			getSfMain().removeProjectMember(getSessionKey(), new ProjectKey(projectId), userName);
		}
		catch (NoSuchObjectException e)
		{
			throw new NoSuchObjectFault(e);
		}
		catch (InvalidUsernameException e)
		{
			throw new NoSuchObjectFault(e);
		}
		catch (RemoveOnlyProjectAdminException e)
		{
			// RemoveOnlyProjectAdminException from the server is passed on as its own fault type.
			throw new RemoveOnlyProjectAdminFault(e);
		}
    }

	public GroupSoapDO createGroup(String sessionId, String fullName, String description)
	throws InvalidSessionFault, PermissionDeniedFault, IllegalArgumentFault, ObjectAlreadyExistsFault, SystemFault 
	{
		// The group name must pass validateString before the session is touched; description is
		// not validated.
		validateString("fullName", fullName);
		try {
			checkAndSaveSessionId(sessionId);
			// Site-wide group-create permission is required; without it the server is never
			// called.
			if(!hasSiteWidePermission(GroupType.CATEGORY_CREATE.CREATE)){
				throw new PermissionDeniedFault
				("Super-users or users with User Group create permission only can create new user groups.");
			}
			GroupDO groupDO = getSfMain().createGroup(getSessionKey(), fullName, description);
			return (GroupSoapDO)GroupSoapDOMarshaler.getInstance().rmiToSoap(groupDO);
		}
		catch (InvalidGroupnameException e) {
			throw new IllegalArgumentFault(e);
		}
		catch (NameAlreadyExistsException e) {
			// A duplicate group name becomes ObjectAlreadyExistsFault, and an invalid one becomes
			// IllegalArgumentFault.
			throw new ObjectAlreadyExistsFault(e);
		}
		catch (RBACPermissionDeniedException e) {
			throw new PermissionDeniedFault(e);
		}
		catch (IllegalArgumentException e) {
			smLogger.warn("Illegal Argument",e);
			// Runtime argument errors from the server call are logged as warnings and reported as
			// IllegalArgumentFault.
			throw new IllegalArgumentFault(e);
		}
		catch (SfSystemException e)
		{
			smLogger.error("Unexpected System Exception", e);
			throw new SystemFault(e);
		}
	}
	
	public GroupSoapDO getGroupData(String sessionId, String groupId) 
	throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault
	{
		try 
		{
			checkAndSaveSessionId(sessionId);
			// Group data is readable only with site-wide group view permission, checked before the
			// lookup.
			if(!hasSiteWidePermission(GroupType.CATEGORY_VIEW.VIEW)){
				throw new PermissionDeniedFault
				("Only Super-user or users with User Group View permission can view user group data.");
			}
			GroupDO groupDO = getSfMain().getGroupData(getSessionKey(), new GroupKey(groupId));
			return (GroupSoapDO)GroupSoapDOMarshaler.getInstance().rmiToSoap(groupDO);
		}
		catch (SfSystemException e) 
		{
			smLogger.error("Unexpected System Exception", e);
			throw new SystemFault(e);
		}
		catch (NoSuchObjectException e) {
			throw new NoSuchObjectFault(groupId);
		}
	}
	
	
	public void setGroupData(String sessionId, GroupSoapDO groupData) 
	throws InvalidSessionFault, NoSuchObjectFault, VersionMismatchFault, PermissionDeniedFault,
		ObjectAlreadyExistsFault, IllegalArgumentFault, SystemFault
	{ 
		// The trimmed name is validated before the session check. A null groupData or a null name
		// throws NullPointerException here.
		validateString("fullName",groupData.getFullName().trim());
		try 
		{
			checkAndSaveSessionId(sessionId);
			// Blocks any update whose submitted name equals the built-in group's name in any
			// letter case.
			if(groupData.getFullName().equalsIgnoreCase("All Users")){
				throw new SystemFault ("System created user group cannot be modified.");
			}
			// Site-wide group edit permission is required in addition to the name rule.
			if(!hasSiteWidePermission(GroupType.CATEGORY_EDIT.EDIT)){
				throw new PermissionDeniedFault ("Only Super-users can modify user group data.");
			}
			// The SOAP object is converted whole to a server GroupDO. A version conflict reported
			// by setGroupData is passed on as VersionMismatchFault.
			GroupDO groupRmiData = (GroupDO)GroupSoapDOMarshaler.getInstance().soapToRmi(groupData);
			getSfMain().setGroupData(getSessionKey(),groupRmiData);
		}
		catch (InvalidGroupnameException e) {	
			throw new IllegalArgumentFault(e);
		}
		catch (NameAlreadyExistsException e) {
			throw new ObjectAlreadyExistsFault(e);
		}
		catch (RBACPermissionDeniedException e) {
			throw new PermissionDeniedFault(e);
		}
		catch (NoSuchObjectException e){
			throw new NoSuchObjectFault(e);
		}
		catch (VersionMismatchException e){
			throw new VersionMismatchFault(e);
		} 
	}
	
	public void deleteGroup(String sessionId, String groupId) 
	throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault,
		IllegalUserModificationFault
	{
		try 
		{
			checkAndSaveSessionId(sessionId);
			// Site-wide group delete permission is needed. IllegalUserModificationException from
			// the server becomes its own fault.
			if(!hasSiteWidePermission(GroupType.CATEGORY_DELETE.DELETE)){
				throw new PermissionDeniedFault ("Only system administrators" +
				" or users with User Group delete permissions are allowed to perform this operation");
			}
			getSfMain().deleteGroup(getSessionKey(), new GroupKey(groupId));
		}
		catch (NoSuchObjectException e) {
			throw new NoSuchObjectFault(e);
		}
		catch (RBACPermissionDeniedException e) {
			throw new PermissionDeniedFault(e);
		}
		catch (IllegalUserModificationException e) {
			throw new IllegalUserModificationFault(e);
		}
	}

    public Group2SoapList getGroupList2(String sessionId, SoapFilter filter)
	throws InvalidSessionFault, SearchQuerySyntaxFault, IllegalArgumentFault, SystemFault, PermissionDeniedFault
    {
    	checkAndSaveSessionId(sessionId);
	    // The permission check runs outside the try, so its faults propagate directly.
	    if(!hasSiteWidePermission(GroupType.CATEGORY_VIEW.LIST)){
			throw new PermissionDeniedFault ("Only Super-users or users with user group view-list permission can list user groups");
		}
	    try {
		// listGroups receives a null filter.
		GroupList groupList = getSfMain().listGroups(getSessionKey(), null);
		return (Group2SoapList)Group2SoapListMarshaler.getInstance().rmiToSoap(groupList);
	    } catch (SearchQuerySyntaxException e) {
		throw new SearchQuerySyntaxFault(e);
	    }
	    catch (SfSystemException e) {
		smLogger.error("Unexpected System Exception", e);
		throw new SystemFault(e);
	    }
    }
    public GroupSoapList getGroupList(String sessionId, SoapFilter filter)
	throws InvalidSessionFault, SearchQuerySyntaxFault, IllegalArgumentFault,
	SystemFault, PermissionDeniedFault 
    {
    	
    	checkAndSaveSessionId(sessionId);
	    if(!hasSiteWidePermission(GroupType.CATEGORY_VIEW.LIST)){
			throw new PermissionDeniedFault ("Only Super-users or users with user group view-list permission can list user groups");
		}
	    try {
		GroupList groupList = getSfMain().listGroups(getSessionKey(), null);
		// Same listing as getGroupList2, using the older marshaler.
		return (GroupSoapList)GroupSoapListMarshaler.getInstance().rmiToSoap(groupList);
	    } catch (SearchQuerySyntaxException e) {
		throw new SearchQuerySyntaxFault(e);
	    }
	    catch (SfSystemException e) {
		smLogger.error("Unexpected System Exception", e);
		throw new SystemFault(e);
	    }
    }

	public GroupSoapList getUserGroupList(String sessionId, String username)
	throws InvalidSessionFault, SystemFault, PermissionDeniedFault
	{
		checkAndSaveSessionId(sessionId);
		// Allowed for the caller's own username, compared case-sensitively, or with site-wide view
		// permission on users or on groups.
		boolean canAccess = ((this.getUserName().equals(username)) || 
				(this.hasSiteWidePermission(UserType.CATEGORY_VIEW.VIEW) ||
						this.hasSiteWidePermission(GroupType.CATEGORY_VIEW.VIEW)));
		if(!canAccess){
			throw new PermissionDeniedFault
			("Only users with Users-View or UserGroups - View permission can list user groups for another user.");
		}
		try {
			// An unknown username is reported as SystemFault rather than NoSuchObjectFault.
			GroupList groupList = getSfMain().getUserGroups(getSessionKey(), username);
			return (GroupSoapList)GroupSoapListMarshaler.getInstance().rmiToSoap(groupList);
		}
		catch (SfSystemException e) {
			smLogger.error("Unexpected System Exception", e);
			throw new SystemFault(e);
		}
		catch (InvalidUsernameException e) {
			throw new SystemFault(e);
		}
	}
	
	public UserSoapList getActiveGroupMembers(String sessionId, String groupId)
        throws InvalidSessionFault, SystemFault, PermissionDeniedFault, NoSuchObjectFault
	{
		checkAndSaveSessionId(sessionId);
		// Site-wide group view permission is required. A later denial from the server is logged
		// and mapped to the same fault.
		if(!hasSiteWidePermission(GroupType.CATEGORY_VIEW.VIEW)){
			throw new PermissionDeniedFault ("User does not have permission for retrieving user group members.");
		}
		try {
			UserList userList = getSfMain().getActiveGroupMembers(getSessionKey(), new GroupKey(groupId));
			return (UserSoapList)UserSoapListMarshaler.getInstance().rmiToSoap(userList);
		}
		catch (SfSystemException e) {
			smLogger.error("Unexpected System Exception", e);
			throw new SystemFault(e);
		}
		catch (RBACPermissionDeniedException e) {
			smLogger.error("Permission denied", e);
			throw new PermissionDeniedFault(e);
		} catch (NoSuchObjectException e) {
			throw new NoSuchObjectFault(e);
		}
    }
	
	public User2SoapList getActiveGroupMembers2(String sessionId, String groupId)
        throws InvalidSessionFault, SystemFault, PermissionDeniedFault, NoSuchObjectFault
	{
		checkAndSaveSessionId(sessionId);
		if(!hasSiteWidePermission(GroupType.CATEGORY_VIEW.VIEW)){
			throw new PermissionDeniedFault ("User does not have permission for retrieving user group members.");
		}
		try {
			// Same as getActiveGroupMembers, using the User2 marshaler.
			UserList userList = getSfMain().getActiveGroupMembers(getSessionKey(), new GroupKey(groupId));
			return (User2SoapList)User2SoapListMarshaler.getInstance().rmiToSoap(userList);
		}
		catch (SfSystemException e) {
			smLogger.error("Unexpected System Exception", e);
			throw new SystemFault(e);
		}
		catch (RBACPermissionDeniedException e) {
			smLogger.error("Permission denied", e);
			throw new PermissionDeniedFault(e);
		} catch (NoSuchObjectException e) {
			throw new NoSuchObjectFault(e);
		}
    }
		
		public void addGroupMember(String sessionId, String groupId, String userName)
        throws InvalidSessionFault, NoSuchObjectFault, SystemFault,
		PermissionDeniedFault, IllegalGroupMemberAddFault
		{
			checkAndSaveSessionId(sessionId);
			// Requires the site-wide add-user permission on groups before the server call.
			if(!hasSiteWidePermission(GroupType.CATEGORY_EDIT.ADD_USER)){
				throw new PermissionDeniedFault ("User does not have permissions for adding members to user groups.");
			}
			try {
				getSfMain().addGroupMember(getSessionKey(), new GroupKey(groupId), userName);
			} catch (SfSystemException e) {
				smLogger.error("Unexpected System Exception", e);
				throw new SystemFault(e);
			} catch (NoSuchObjectException e) {
				throw new NoSuchObjectFault(e);
			} catch (RBACPermissionDeniedException e) {
				smLogger.error("Permission denied Exception", e);
				throw new PermissionDeniedFault(e);
			} catch (InvalidUsernameException e) {
				smLogger.error("Invalid user name", e);
				// An unknown username is logged and reported as NoSuchObjectFault, the same fault
				// as an unknown group.
				throw new NoSuchObjectFault(e);
			} catch (IlLegalGroupMemberAddException e) {
				smLogger.error("Illegal user group member add", e);
				// A server refusal of the member becomes IllegalGroupMemberAddFault.
				throw new IllegalGroupMemberAddFault(e);
			}
			
		}
		
		
		public void removeGroupMember(String sessionId, String groupId, String userName)
        throws InvalidSessionFault, NoSuchObjectFault, SystemFault, PermissionDeniedFault
		{
			checkAndSaveSessionId(sessionId);
			// Requires the site-wide remove-user permission on groups before the server call.
			if(!hasSiteWidePermission(GroupType.CATEGORY_EDIT.REMOVE_USER)){
				throw new PermissionDeniedFault ("User does not have permissions for removing members from user groups.");
			}
			try {
				getSfMain().removeGroupMember(getSessionKey(), new GroupKey(groupId), userName);
			} catch (SfSystemException e) {
				smLogger.error("Unexpected System Exception", e);
				throw new SystemFault(e);
			} catch (NoSuchObjectException e) {
				throw new NoSuchObjectFault(e);
			} catch (InvalidUsernameException e) {
				smLogger.error("Invalid user name", e);
				throw new NoSuchObjectFault(e);
			} catch (RBACPermissionDeniedException e) {
				smLogger.error("Permission denied Exception", e);
				throw new PermissionDeniedFault(e);
			} 
			
		}

	/**
	 * Creates an active user after validating name, full name, email and locale. With external
	 * authentication configured, the name and password must first verify against it; then the
	 * caller needs site-wide user-create permission. password may be null, in which case a null
	 * char array is passed on.
	 */
	public UserSoapDO createUser(String sessionId, String userName, String email, String fullName,
						   String locale, String timeZone,
						   boolean isSuperUser, boolean isRestrictedUser, String password)
	throws InvalidSessionFault, PermissionDeniedFault, IllegalArgumentFault, ObjectAlreadyExistsFault,
		UserLimitExceededFault, SystemFault
	{
		validateString("userName", userName); /* The username should not be null*/
		validateString("fullName", fullName); /* The Fullname should not be null*/
		validateString("email", email); /* The email should not be null*/
		validateString("locale", locale);
		
		try 
		{
			
		checkAndSaveSessionId(sessionId);
		char[] passwordCA = null;
		if (password != null) {
		    passwordCA = password.toCharArray();
		}
		
		ConfigurationDO configuration = getSfMain().getConfiguration(getSessionKey());		
		// With external authentication, the given name and password must verify before a local
		// account is created.
		if(configuration.getIsUsingExternalUserAuthentication()){
			if(!getSfMain().verifyUserPassword(getSessionKey(),userName.toCharArray(),passwordCA)){
				throw new PermissionDeniedFault ("The username or password does not match the external authentication information.");
			}
		}

		if(!hasSiteWidePermission(UserType.CATEGORY_CREATE.CREATE)){ /* Check for the create user permission*/
			throw new PermissionDeniedFault( "Only users having Create permission can create new users.");
		}		
		
		// A null or empty timeZone keeps the server's default zone. TimeZone.getTimeZone returns
		// GMT for an id it does not recognize instead of failing.
		TimeZone tz = TimeZone.getDefault();
		if (timeZone != null && timeZone.length() != 0)
		{
			tz = TimeZone.getTimeZone(timeZone);
		}
		
		Locale lc = getLocale(locale);
		// The slot after fullName, which createUserWithOrganization fills with the organization,
		// is null here, as is the slot after UserStatus.ACTIVE.
		UserDO userDO =
			getSfMain().createUser(getSessionKey(), userName, email, fullName, null, lc, tz, UserStatus.ACTIVE, null, 
					isSuperUser, isRestrictedUser, passwordCA).getUserDO();
		return (UserSoapDO)UserSoapDOMarshaler.getInstance().rmiToSoap(userDO);
		} 
		catch (InvalidUsernameException e) { 
			// An invalid username and an invalid password both become IllegalArgumentFault.
			throw new IllegalArgumentFault(e);
		}
		catch (NameAlreadyExistsException e) {
			throw new ObjectAlreadyExistsFault(e);
		}
		catch (MessagingException e) {
			// Mail failures during creation are logged and reported as system faults.
			smLogger.error("Unexpected System Exception", e);
			throw new SystemFault(e);
		}
		catch (IllegalArgumentException e) {
			smLogger.warn("Illegal Argument",e);
			throw new IllegalArgumentFault(e);
		}
		catch (SfSystemException e)
		{
			smLogger.error("Unexpected System Exception", e);
			throw new SystemFault(e);
		}
		catch (InvalidPasswordException e) {
			throw new IllegalArgumentFault(e);
		}
		catch (UserLimitExceededException e)
		{
			// Exceeding the allowed number of users becomes UserLimitExceededFault.
			throw new UserLimitExceededFault(e);
		}
	}
	
	
	
	/**
	 * Same flow as createUser, but the password must pass validateString and a license type is
	 * given. The license type is parsed before the session is checked.
	 */
	public User2SoapDO createUser2(String sessionId, String userName, String email, String fullName,
			   String locale, String timeZone, String licenseType,
			   boolean isSuperUser, boolean isRestrictedUser, String password)
	throws InvalidSessionFault, PermissionDeniedFault, IllegalArgumentFault, ObjectAlreadyExistsFault,
UserLimitExceededFault, SystemFault
	{
		validateString("userName", userName); /* The username should not be null*/
		validateString("password", password); /* The password should not be null*/
		validateString("fullName", fullName); /* The Fullname should not be null*/
		validateString("email", email); /* The email should not be null*/
		validateString("locale", locale);
		
		// get the LicenseType instance
		LicenseType userLicenseType;
		try
		{
			// LicenseType.getInstance signals an unknown name with IllegalArgumentException. That
			// is reported as IllegalArgumentFault even when the session is invalid.
			userLicenseType = LicenseType.getInstance(licenseType);
		}
		catch (IllegalArgumentException e)
		{
			throw new IllegalArgumentFault(e);
		}
		
		try 
		{
			checkAndSaveSessionId(sessionId);
			
			if(getSfMain().getConfiguration(getSessionKey()).getIsUsingExternalUserAuthentication()){
				if(!getSfMain().verifyUserPassword(getSessionKey(),userName.toCharArray(),password.toCharArray())){
					throw new PermissionDeniedFault ("The username or password does not match the external authentication information.");
				}
			}
	
			if(!hasSiteWidePermission(UserType.CATEGORY_CREATE.CREATE)){ /* Check for the create user permission*/
				throw new PermissionDeniedFault( "Only users having Create permission can create new users.");
			}		
			
			TimeZone tz = TimeZone.getDefault();
			if (timeZone != null && timeZone.length() != 0)
			{
				tz = TimeZone.getTimeZone(timeZone);
			}
			
			/* check for valid locale */
			Locale lc = getLocale(locale);
			
			UserDO userDO =
				getSfMain().createUser(getSessionKey(), userName, email, fullName, lc, tz, UserStatus.ACTIVE, userLicenseType, 
						isSuperUser, isRestrictedUser, password.toCharArray()).getUserDO();
			return (User2SoapDO)User2SoapDOMarshaler.getInstance().rmiToSoap(userDO);
		}
		catch (InvalidUsernameException e) {
			throw new IllegalArgumentFault(e);
		}
		catch (NameAlreadyExistsException e) {
			throw new ObjectAlreadyExistsFault(e);
		}
		catch (MessagingException e) {
			smLogger.error("Unexpected System Exception", e);
			throw new SystemFault(e);
		}
		catch (IllegalArgumentException e) {
			smLogger.warn("Illegal Argument",e);
			throw new IllegalArgumentFault(e);
		}
		catch (SfSystemException e)
		{
			smLogger.error("Unexpected System Exception", e);
			throw new SystemFault(e);
		}
		catch (InvalidPasswordException e) {
			throw new IllegalArgumentFault(e);
		}
		catch (UserLimitExceededException e)
		{
			throw new UserLimitExceededFault(e);
		}
	}
	
	/**
	 * Same as createUser, with an organization value that is passed through without validation.
	 */
	public User2SoapDO createUserWithOrganization(String sessionId, String userName, String email, String fullName, String organization,
		  String locale, String timeZone, 
		  boolean isSuperUser, boolean isRestrictedUser, String password)
	throws InvalidSessionFault, PermissionDeniedFault, IllegalArgumentFault, ObjectAlreadyExistsFault,
		UserLimitExceededFault, SystemFault
	{
		validateString("userName", userName); /* The username should not be null*/
		validateString("fullName", fullName); /* The Fullname should not be null*/
		validateString("email", email); /* The email should not be null*/
		validateString("locale", locale);
		
		try 
		{
			checkAndSaveSessionId(sessionId);
			char[] passwordCA = null;
			if (password != null)
			{
				passwordCA = password.toCharArray();
			}
			
			ConfigurationDO configuration = getSfMain().getConfiguration(getSessionKey());		
			if(configuration.getIsUsingExternalUserAuthentication()){
				if(!getSfMain().verifyUserPassword(getSessionKey(),userName.toCharArray(),passwordCA)){
					throw new PermissionDeniedFault ("The username or password does not match the external authentication information.");
				}
			}
	
			if(!hasSiteWidePermission(UserType.CATEGORY_CREATE.CREATE)){ /* Check for the create user permission*/
				throw new PermissionDeniedFault( "Only users having Create permission can create new users.");
			}		
			
			TimeZone tz = TimeZone.getDefault();
			if (timeZone != null && timeZone.length() != 0)
			{
				tz = TimeZone.getTimeZone(timeZone);
			}
			
			Locale lc = getLocale(locale);
			UserDO userDO =
				getSfMain().createUser(getSessionKey(), userName, email, fullName, organization, lc, tz, UserStatus.ACTIVE, null, 
						isSuperUser, isRestrictedUser, passwordCA).getUserDO();		
			
			return (User2SoapDO)User2SoapDOMarshaler.getInstance().rmiToSoap(userDO);
		} 
		catch (InvalidUsernameException e) { 
			throw new IllegalArgumentFault(e);
		}
		catch (NameAlreadyExistsException e) {
			throw new ObjectAlreadyExistsFault(e);
		}
		catch (MessagingException e) {
			smLogger.error("Unexpected System Exception", e);
			throw new SystemFault(e);
		}
		catch (IllegalArgumentException e) {
			smLogger.warn("Illegal Argument",e);
			throw new IllegalArgumentFault(e);
		}
		catch (SfSystemException e)
		{
			smLogger.error("Unexpected System Exception", e);
			throw new SystemFault(e);
		}
		catch (InvalidPasswordException e) {
			throw new IllegalArgumentFault(e);
		}		
		catch (UserLimitExceededException e)
		{
			throw new UserLimitExceededFault(e);
		}
	}
		
	/**
	 * Returns a user's viewable record in User2 form. setPartialOrFullUserData then blanks
	 * organization, email, alternate emails and the super-user flag when the caller may not see
	 * full details.
	 */
	public User2SoapDO getUserData2(String sessionId, String username)
	throws IllegalArgumentFault, InvalidSessionFault, NoSuchObjectFault, SystemFault
	{
		validateString("username",username);
		try 
		{
			checkAndSaveSessionId(sessionId);
			UserDO userData = getSfMain().getViewableUserData(getSessionKey(),username);
			User2SoapDO userDO2 = (User2SoapDO)User2SoapDOMarshaler.getInstance().rmiToSoap(userData);
			// Masking is applied only to the SOAP copy, after marshaling.
			setPartialOrFullUserData(userData, userDO2);
			return userDO2;
		}
		catch (InvalidUsernameException e) {
			throw new NoSuchObjectFault(e);
		}
		catch (SfSystemException e)
		{
			smLogger.error("Unexpected System Exception", e);
			throw new SystemFault(e);
		}
	}
	
	/**
	 * No masking is applied here, unlike getUserData2.
	 */
	public UserSoapDO getUserData(String sessionId, String username)
	throws IllegalArgumentFault, InvalidSessionFault, NoSuchObjectFault
	{
		validateString("username", username);
		try 
		{
			checkAndSaveSessionId(sessionId);
			
			UserDO userData = getSfMain().getViewableUserData(getSessionKey(),username);
			return (UserSoapDO)UserSoapDOMarshaler.getInstance().rmiToSoap(userData);
		} 
		catch (InvalidUsernameException e) { 
			throw new NoSuchObjectFault(e);
		}
	}
	
	/**
	 * Looks the user up by email address and applies the same masking as getUserData2. An unknown
	 * address becomes NoSuchObjectFault.
	 */
	public User2SoapDO getUserByEmail(String sessionId, String email)
	throws IllegalArgumentFault, InvalidSessionFault, NoSuchObjectFault, SystemFault
	{
		validateString("email", email);
		try 
		{
			checkAndSaveSessionId(sessionId);
			UserDO userData = getSfMain().getUserDataForEmail(getSessionKey(),email);
			User2SoapDO userDO2 = (User2SoapDO)User2SoapDOMarshaler.getInstance().rmiToSoap(userData);
			setPartialOrFullUserData(userData, userDO2);
			return userDO2;
		}
		catch (InvalidUserEmailException e) { 
			throw new NoSuchObjectFault(e);
		}
		catch (SfSystemException e)
		{
			smLogger.error("Unexpected System Exception", e);
			throw new SystemFault(e);
		}
	}
	
	/**
	 * Looks the user up by full name rather than username, with the same masking.
	 */
	public User2SoapDO getUserByName(String sessionId, String fullname)
	throws IllegalArgumentFault, InvalidSessionFault, NoSuchObjectFault, SystemFault
	{
		validateString("fullname", fullname);
		try 
		{
			checkAndSaveSessionId(sessionId);
			UserDO userData = getSfMain().getUserDataForFullname(getSessionKey(),fullname);
			User2SoapDO userDO2 = (User2SoapDO)User2SoapDOMarshaler.getInstance().rmiToSoap(userData);
			setPartialOrFullUserData(userData, userDO2);
			return userDO2;
		}
		catch (InvalidUsernameException e) { 
			throw new NoSuchObjectFault(e);
		}
		catch (SfSystemException e)
		{
			smLogger.error("Unexpected System Exception", e);
			throw new SystemFault(e);
		}
	}

	public UserSoapDO getUserData(String sessionId)
	throws InvalidSessionFault
	
	{	
	   
		checkAndSaveSessionId(sessionId);	
			// Returns the session's own user, so no username argument and no masking are involved.
			UserDO userDO = getSfMain().getCurrentUserData(getSessionKey());
			
			return (UserSoapDO)UserSoapDOMarshaler.getInstance().rmiToSoap(userDO);
			 
	}
	
	public User2SoapDO getCurrentUserData(String sessionId)
	throws InvalidSessionFault
	{	
		checkAndSaveSessionId(sessionId);	
		// Same as getUserData(sessionId), using the User2 marshaler.
		UserDO userDO = getSfMain().getCurrentUserData(getSessionKey());
		return (User2SoapDO)User2SoapDOMarshaler.getInstance().rmiToSoap(userDO);
	
	}
	
	public void setUserData2(String sessionId, User2SoapDO userData)
	throws InvalidSessionFault, NoSuchObjectFault, VersionMismatchFault,
		ActivationUserAlreadyRemovedFault, LastSuperUserFault,
		IllegalUserModificationFault, PermissionDeniedFault , SystemFault
	{	
	    checkAndSaveSessionId(sessionId);
	    // Site-wide user edit permission is checked before conversion and outside the try, so its
	    // fault propagates directly.
	    if(!hasSiteWidePermission(UserType.CATEGORY_EDIT.EDIT)){
		throw new PermissionDeniedFault("You must have edit permission to perform this operation");
	    }
	    try {
		// The whole SOAP record is converted and written back. Refused changes come back as
		// LastSuperUserException or IllegalUserModificationException and are mapped to the
		// matching faults.
		UserDO userRmiData = (UserDO)User2SoapDOMarshaler.getInstance().soapToRmi(userData);
		getSfMain().setUserData(getSessionKey(), userRmiData);
	    }
	    catch (LastSuperUserException e){
		throw new LastSuperUserFault(e);
	    }
	    catch (IllegalUserModificationException e){
		throw new IllegalUserModificationFault(e);
	    }
	    catch (NoSuchObjectException e){
		throw new NoSuchObjectFault(e);
	    }
	    catch (VersionMismatchException e){
		throw new VersionMismatchFault(e);
	    } catch (UserLimitExceededException e) {
		throw new VersionMismatchFault(e);
	    }
	}
	
	public void setUserData(String sessionId, UserSoapDO userData)
	throws InvalidSessionFault, NoSuchObjectFault, VersionMismatchFault,
		ActivationUserAlreadyRemovedFault, LastSuperUserFault,
		IllegalUserModificationFault, PermissionDeniedFault , SystemFault

	{
		checkAndSaveSessionId(sessionId);
		getSfMain().getConfiguration(getSessionKey());			
		if(!hasSiteWidePermission(UserType.CATEGORY_EDIT.EDIT)){
			throw new PermissionDeniedFault("You must have edit permission to perform this operation");
		}
		try {
			// Same update path as setUserData2, using the original marshaler.
			UserDO userRmiData = (UserDO)UserSoapDOMarshaler.getInstance().soapToRmi(userData);
			getSfMain().setUserData(getSessionKey(),userRmiData);
		}
		catch (LastSuperUserException e) {
			throw new LastSuperUserFault(e);
		}
		catch (IllegalUserModificationException e) {
			throw new IllegalUserModificationFault(e);
		}
		catch (NoSuchObjectException e) {
			throw new NoSuchObjectFault(e);
		}
		catch (VersionMismatchException e) {
			throw new VersionMismatchFault(e);
		} catch (UserLimitExceededException e) {
			throw new VersionMismatchFault(e);
		}
	}

	public UserSoapList findUsers(String sessionId, String queryString)
	throws InvalidSessionFault, SearchQuerySyntaxFault, IllegalArgumentFault, SystemFault
	{	
		
		// The query must pass validateString before the session is checked.
		validateString("queryString", queryString);
		
		try {
			checkAndSaveSessionId(sessionId);
			// Searches user objects and casts the generic result to UserList.
			UserList userList = (UserList)getSearch().findSomething(getSessionKey(), queryString, UserType.getType(),
				null, true, true, true, true);
			return (UserSoapList)UserSoapListMarshaler.getInstance().rmiToSoap(userList);
		}
		catch (SearchException e) {
			// Search engine errors become SystemFault without logging, unlike SfSystemException
			// below.
			throw new SystemFault(e);
		} 
		catch (SearchQuerySyntaxException e) {
			throw new SearchQuerySyntaxFault(e);
		} 
		catch (UnsearchableObjectTypeException e) {
			throw new SystemFault(e);
		}
		catch (SfSystemException e)
		{
			smLogger.error("Unexpected System Exception", e);
			throw new SystemFault(e);
		}
	}
	
	
	public User2SoapList findUsers2(String sessionId, String queryString)
	throws InvalidSessionFault, SearchQuerySyntaxFault, IllegalArgumentFault, SystemFault
	{	
		
		validateString("queryString", queryString);
		
		try {
			checkAndSaveSessionId(sessionId);
			// Same search as findUsers, marshaled to the User2 form.
			UserList userList = (UserList)getSearch().findSomething(getSessionKey(), queryString, UserType.getType(),
				null, true, true, true, true);
			return (User2SoapList)User2SoapListMarshaler.getInstance().rmiToSoap(userList);
		}
		catch (SearchException e) {
			throw new SystemFault(e);
		} 
		catch (SearchQuerySyntaxException e) {
			throw new SearchQuerySyntaxFault(e);
		} 
		catch (UnsearchableObjectTypeException e) {
			throw new SystemFault(e);
		}
		catch (SfSystemException e)
		{
			smLogger.error("Unexpected System Exception", e);
			throw new SystemFault(e);
		}
	}
	
    public UserSoapList getUserList(String sessionId, SoapFilter filter)
	throws InvalidSessionFault, SearchQuerySyntaxFault, IllegalArgumentFault, SystemFault, PermissionDeniedFault
    {
	    checkAndSaveSessionId(sessionId);
		ConfigurationDO configuration = getSfMain().getConfiguration(getSessionKey());
		// Outside hosted mode any valid session may list users; in hosted mode, site-wide user
		// list permission is required.
		if(configuration.getIsHostedMode()){
			if(!hasSiteWidePermission(UserType.CATEGORY_VIEW.LIST)){
				throw new PermissionDeniedFault
				("Only users having List permission are allowed to perform this operation in Hosted Mode");
			}	
		}
	
	try {
		UserList userList = null;
		// listUsers receives a null filter.
		userList = getSfMain().listUsers(getSessionKey(), null);
	    return (UserSoapList)UserSoapListMarshaler.getInstance().rmiToSoap(userList);
	}
	catch (SearchQuerySyntaxException e) {
	    throw new SearchQuerySyntaxFault(e);
	    }
	catch (SfSystemException e) {
	    smLogger.error("Unexpected System Exception", e);
	    throw new SystemFault(e);
	}
	
    }
    
    public User2SoapList getUserList2(String sessionId, SoapFilter soapFilter)
	throws InvalidSessionFault, SearchQuerySyntaxFault, IllegalArgumentFault, SystemFault, PermissionDeniedFault
    {
	    checkAndSaveSessionId(sessionId);
		ConfigurationDO configuration = getSfMain().getConfiguration(getSessionKey());
		// In hosted mode only super users may list; outside it, any valid session may.
		if(configuration.getIsHostedMode()){
			if(!isSuperUser()){
				throw new PermissionDeniedFault
				("Only system administrators are allowed to perform this operation in Hosted Mode");
			}
		}
	
	try {
		UserList userList = null;
		Filter filter = null;
		if(soapFilter != null){
			// A SOAP filter, when given, is converted by UserFilterUtil; with none, listUsers
			// receives null.
			filter = UserFilterUtil.marshalFilters(soapFilter);
		}
		userList = getSfMain().listUsers(getSessionKey(), filter);

	    return (User2SoapList)User2SoapListMarshaler.getInstance().rmiToSoap(userList);
	}
	catch (SearchQuerySyntaxException e) {
	    throw new SearchQuerySyntaxFault(e);
	    }
	catch (SfSystemException e) {
	    smLogger.error("Unexpected System Exception", e);
	    throw new SystemFault(e);
	}
	catch (InvalidFilterFault e) {
		smLogger.error("Invalid Filter Exception", e);
	    // A filter that cannot be converted is logged and reported as SystemFault.
	    throw new SystemFault(e);
	}	
	
    }
	
	
	public int getProjectAccessLevel(String sessionId, String projectId)
		throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault
	{
		checkAndSaveSessionId(sessionId);
		// Works only for ordinary projects, and only for callers with project admin permission.
		assertNormalProject(projectId);
		
	    ProjectPath projectPath = getProjectPath(projectId);
	    checkPermission(projectPath, ProjectType.CATEGORY_ADMIN.ADMIN);

		Integer accessLevel = getSfMain().getProjectAccessLevel(getSessionKey(), new ProjectKey(projectId));
		// The server's Integer is unboxed for the SOAP reply.
		return accessLevel.intValue();
	}	

	public void setProjectAccessLevel(String sessionId, String projectId, int accessLevel)
		throws InvalidSessionFault, PermissionDeniedFault, SystemFault,
				NoSuchObjectFault, IllegalArgumentFault
	{
		checkAndSaveSessionId(sessionId);
		assertNormalProject(projectId);
		
	    ProjectPath projectPath = getProjectPath(projectId);
	    checkPermission(projectPath, ProjectType.CATEGORY_ADMIN.ADMIN);
	    
	    try
	    {
	        // Exactly three values are accepted: 1 calls makeProjectPublic, 3 calls
	        // makeProjectGatedCommunity and 4 calls makeProjectPrivate. A value of 2, and every
	        // other value, falls through to the argument fault.
	        if (accessLevel == 1)
	        {
	            getSfMain().makeProjectPublic(getSessionKey(), new ProjectKey(projectId));
	        }
	        else if (accessLevel == 3)
	        {
	            getSfMain().makeProjectGatedCommunity(getSessionKey(), new ProjectKey(projectId));
	        }
	        else if (accessLevel == 4)
	        {
	            getSfMain().makeProjectPrivate(getSessionKey(), new ProjectKey(projectId));
	        }
	        else
	        {
	            // This fault is raised inside the try but is not caught by the handlers below, so
	            // it leaves the method unchanged.
	            throw new IllegalArgumentFault("accessLevel", "Invalid access level");
	        }
	    }
	    catch (NoSuchObjectException e)
	    {
	        throw new NoSuchObjectFault(e);
	    }
	    catch (CannotEditProjectAccessException e)
        {
            // The server refuses the change when the caller may not edit project access. That is
            // logged and reported as an argument fault.
            smLogger.error("The project access cannot be changed by a non-super-user, when PROJECT_ACCESS_EDITABLE is false", e);
            throw new IllegalArgumentFault(e);
        }
	}	
	
	// Get a list of comments

	public CommentSoapList getCommentList(String sessionId, String objectId) 
	throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault
	{
		try	{
			checkAndSaveSessionId(sessionId);	
			// The key is cast to ItemKey, so an id whose key is not an ItemKey throws
			// ClassCastException.
			ObjectKey objectKey = getSfMain().getObjectKey(getSessionKey(), objectId);
			ItemPath objectPath = getSfMain().getItemPath(getSessionKey(), (ItemKey)objectKey);
			// The permission checked before comments are listed is the object type's own
			// "view.view" operation.
			checkPermission(objectPath, objectKey.getObjectType().findOperationByName("view.view"));
			CommentList commentList = getSfMain().listComments(getSessionKey(), objectKey);
			return (CommentSoapList)CommentSoapListMarshaler.getInstance().rmiToSoap(commentList);
		}
		catch (NoSuchObjectException e) {
			throw new NoSuchObjectFault(e);
		}
	}
	
	// This function returns a list of attachments present in the given object
	
	public AttachmentSoapList listAttachments(String sessionId, String objectId)
	throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault
	{
		try
		{
			checkAndSaveSessionId(sessionId);	
			ObjectKey objectKey = getSfMain().getObjectKey(getSessionKey(), objectId);
			// Uses the generic path lookup, so any object type with a "view.view" operation works,
			// unlike getCommentList's item path.
			Path objectPath		= getSfMain().getObjectPath(getSessionKey(), objectKey);
			checkPermission(objectPath, objectKey.getObjectType().findOperationByName("view.view"));
			AttachmentList attchmentList = getSfMain().listAttachments(getSessionKey(), objectKey, false);
			return (AttachmentSoapList)AttachmentSoapListMarshaler.getInstance().rmiToSoap(attchmentList);
		}
		catch(NoSuchObjectException e)
		{
			throw new NoSuchObjectFault(e);
		}
		catch (SfSystemException e)
		{
			smLogger.error("Unexpected System Exception", e);
			throw new SystemFault(e);
		}		
	}

	public Attachment2SoapList listAttachments2(String sessionId, String objectId)
	throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault
	{
		try
		{
			checkAndSaveSessionId(sessionId);	
			ObjectKey objectKey = getSfMain().getObjectKey(getSessionKey(), objectId);
			Path objectPath		= getSfMain().getObjectPath(getSessionKey(), objectKey);
			checkPermission(objectPath, objectKey.getObjectType().findOperationByName("view.view"));
			// Same as listAttachments, marshaled to the Attachment2 form.
			AttachmentList attchmentList = getSfMain().listAttachments(getSessionKey(), objectKey, false);
			return (Attachment2SoapList)Attachment2SoapListMarshaler.getInstance().rmiToSoap(attchmentList);
		}
		catch(NoSuchObjectException e)
		{
			throw new NoSuchObjectFault(e);
		}
		catch (SfSystemException e)
		{
			smLogger.error("Unexpected System Exception", e);
			throw new SystemFault(e);
		}		
	}
	
	// This function removes an attachment from the given object.
	
	public void deleteAttachment(String sessionId, String objectId, String attachmentId)
	throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault
	{
		try
		{
			checkAndSaveSessionId(sessionId);	
			ObjectKey objectKey = getSfMain().getObjectKey(getSessionKey(), objectId);
			Path objectPath		= getSfMain().getObjectPath(getSessionKey(), objectKey);
			// Deleting needs the object type's "edit.edit" operation on the object's path.
			checkPermission(objectPath, objectKey.getObjectType().findOperationByName("edit.edit"));
			// The attachment is first looked up under the object's path, and the delete uses the
			// id from that record rather than the raw argument.
			AttachmentDO attachmentData = getSfMain().getAttachmentData(getSessionKey(), objectPath, new AttachmentKey(attachmentId));
			getSfMain().deleteAttachment(getSessionKey(), attachmentData.getId());
		}
		catch(NoSuchObjectException e)
		{
			throw new NoSuchObjectFault(e);
		}
		catch (SfSystemException e)
		{
			smLogger.error("Unexpected System Exception", e);
			throw new SystemFault(e);
		}
	}
	
	/**
	 * Links two objects with a generic relationship. Both ids must resolve, an object cannot be
	 * linked to itself, and the caller needs view permission on both and edit permission on at
	 * least one.
	 */
	public void createAssociation(String sessionId, String originId, String targetId, String description)
	throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault, IllegalArgumentFault
	{

		try
		{
	    
			checkAndSaveSessionId(sessionId);

			ObjectKey originKey = getSfMain().getObjectKey(getSessionKey(), originId);
			ObjectKey targetKey = getSfMain().getObjectKey(getSessionKey(), targetId);
			
			// Keys are compared after resolution, so the self-link check works on the resolved
			// objects.
			if(originKey.equals(targetKey)){
				throw new IllegalArgumentFault
				("Cannot associate an object with itself.");
			}
			// Each call throws PermissionDeniedFault if even view is missing. Both objects must
			// therefore be viewable before the edit rule below applies.
			boolean hasEditOrigin = verifyPermForAssocCreation(originKey);
			boolean hasEditTarget = verifyPermForAssocCreation(targetKey);
			
			if(!(hasEditOrigin || hasEditTarget)){
				throw new PermissionDeniedFault("Need to have edit permission on at least one of the objects");
			}
	    
			getSfMain().createGenericRelationship(getSessionKey(), originKey, targetKey, description);
			}
		catch(NoSuchObjectException e)
		{
			throw new NoSuchObjectFault(e);
		}
		catch (InvalidRelationshipException e)
		{
			// Relationships the server refuses become IllegalArgumentFault.
			throw new IllegalArgumentFault(e);
		}
	}

	/**
	 * Returns true with edit permission and false with only view permission; throws
	 * PermissionDeniedFault with neither.
	 */
	private boolean verifyPermForAssocCreation(ObjectKey objectKey) 
		throws NoSuchObjectException, InvalidSessionFault, PermissionDeniedFault, SystemFault

	{
		boolean hasEdit = false;
		Operation viewOp, editOp;
		Path path;

		if(objectKey instanceof DocumentReviewKey)
		{
			// A document review is checked through its document. The review's document version key
			// gives the document, whose path and type supply the operations.
			DocumentReviewDO revDO = getDocMan().getDocumentReviewData(getSessionKey(), (DocumentReviewKey)objectKey);
			DocumentDO docDO = getDocMan().getDocumentData(getSessionKey(), revDO.getDocumentVersionKey());
			path = docDO.getPath();
			viewOp = docDO.getType().findOperationByName("view.view");
			editOp = docDO.getType().findOperationByName("edit.edit");
		}
		else
		{
			path = getSfMain().getObjectPath(getSessionKey(), objectKey);
			viewOp = objectKey.getObjectType().findOperationByName("view.view");
			editOp = objectKey.getObjectType().findOperationByName("edit.edit");
		}

		try{
			// checkPermission signals denial by throwing, so reaching the next line means edit is
			// granted.
			checkPermission(path, editOp);
			hasEdit = true;
		}
		catch (PermissionDeniedFault pdf){
			// without edit permission, view permission is still required
			checkPermission(path, viewOp);
		}
		
		return hasEdit;
	}

	
	public void deleteAssociation(String sessionId, String originId, String targetId)
	throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault, IllegalArgumentFault
	{
		try
		{
	    
			checkAndSaveSessionId(sessionId);

			ObjectKey originKey = getSfMain().getObjectKey(getSessionKey(), originId);
			ObjectKey targetKey = getSfMain().getObjectKey(getSessionKey(), targetId);
			Path originPath = getSfMain().getObjectPath(getSessionKey(), originKey);
			Path targetPath = getSfMain().getObjectPath(getSessionKey(), targetKey);
			
			// Deleting needs edit on the origin but only view on the target, so the direction of
			// the link matters here, unlike in createAssociation.
			checkPermission(originPath, originKey.getObjectType().findOperationByName("edit.edit"));
			checkPermission(targetPath, targetKey.getObjectType().findOperationByName("view.view"));
	    
			// A missing relationship between the two objects becomes IllegalArgumentFault.
			getSfMain().deleteGenericRelationship(getSessionKey(), originKey, targetKey);
		}
		catch (NoSuchRelationshipException e)
		{
			throw new IllegalArgumentFault(e);
		}
		catch (NoSuchObjectException e)
		{
			throw new NoSuchObjectFault(e);
		}
	}
	
	
	public void deleteProject(String sessionId, String projectId)
	throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault,
		ParentRoleUsedInChildProjectsFault, ChildProjectsFoundFault
	{
		try	
		{
			checkAndSaveSessionId(sessionId);
			// Deletion needs site-wide project delete permission rather than admin rights on the
			// project itself.
			if(!hasSiteWidePermission(ProjectType.CATEGORY_DELETE.DELETE_PROJECT)){
				throw new PermissionDeniedFault ("You must be a site administrator " +
				"(or) you must have Project Delete permissions to delete a project.");
			}
			// Child projects, or parent roles still in use, block deletion with their own faults.
			getSfMain().deleteProject(getSessionKey(), new ProjectKey(projectId));
		}
		catch (NoSuchObjectException e)
		{
			throw new NoSuchObjectFault(e);
		}
		catch (ParentRoleUsedInChildProjectsException e) {
			throw new ParentRoleUsedInChildProjectsFault(e);
		}
		catch (ChildProjectsFoundException e) {
			throw new ChildProjectsFoundFault(e);
		}
	}

	public void deleteProject2(String sessionId, String projectId, boolean noNotification, boolean forceDeleteEvenIfChildFound)
	throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault,
		ParentRoleUsedInChildProjectsFault, ChildProjectsFoundFault
	{
		try	
		{
			checkAndSaveSessionId(sessionId);
			if(!hasSiteWidePermission(ProjectType.CATEGORY_DELETE.DELETE_PROJECT)){
				throw new PermissionDeniedFault ("You must be a site administrator " +
				"(or) you must have Project Delete permissions to delete a project.");
			}
			// noNotification and forceDeleteEvenIfChildFound are passed through unchanged to the
			// server's delete.
			getSfMain().deleteProject(getSessionKey(), new ProjectKey(projectId), noNotification, forceDeleteEvenIfChildFound);
		}
		catch (NoSuchObjectException e)
		{
			throw new NoSuchObjectFault(e);
		}
		catch (ParentRoleUsedInChildProjectsException e) {
			throw new ParentRoleUsedInChildProjectsFault(e);
		}
		catch (ChildProjectsFoundException e) {
			throw new ChildProjectsFoundFault(e);
		}
	}
	
	public AssociationSoapList getAssociationList(String sessionId, String objectId)
	throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault
	{
		// The session check sits outside the try; only NoSuchObjectException is translated below.
		checkAndSaveSessionId(sessionId);
		
		try
		{
			ObjectKey objectKey = getSfMain().getObjectKey(getSessionKey(), objectId);
			Path objectPath		= getSfMain().getObjectPath(getSessionKey(), objectKey);
			// Listing requires view permission on the object itself.
			checkPermission(objectPath, objectKey.getObjectType().findOperationByName("view.view"));
			
			GenericRelationshipList genericRelationshipList = getSfMain().listGenericRelationships(getSessionKey(), objectKey);
			return (AssociationSoapList)AssociationSoapListMarshaler.getInstance().rmiToSoap(genericRelationshipList);
		}
		catch (NoSuchObjectException e)
		{
			throw new NoSuchObjectFault(e);
		}
	}
	
	public AuditHistorySoapList getAuditHistoryList(String sessionId, String objectId)
	throws InvalidSessionFault, PermissionDeniedFault, IllegalArgumentFault, NoSuchObjectFault, SystemFault
	{
		checkAndSaveSessionId(sessionId);
		
		try
		{
			ObjectKey objectKey = getSfMain().getObjectKey(getSessionKey(), objectId);
			Path objectPath		= getSfMain().getObjectPath(getSessionKey(), objectKey);
			
			// Only tasks and artifacts are accepted. Any other type is rejected after the object
			// is resolved but before the permission check.
			if(!(objectKey.getObjectType().equals(TaskType.getType()) || objectKey.getObjectType().equals(ArtifactType.getType())))
			{
				throw new IllegalArgumentFault("objectId", "Object must be a task or an artifact.");
			}
			
			checkPermission(objectPath, objectKey.getObjectType().findOperationByName("view.view"));
			
			// only includes change records
			AuditHistoryList auditHistoryList = getSfMain().getAuditHistory(getSessionKey(), objectKey, null);
			
			// Comments are read separately with the same key.
			CommentList commentList = getSfMain().listComments(getSessionKey(), objectKey);
				
			// pass both audit-history and comment records to the marshaler
			AuditHistorySoapListMarshaler marshaler = (AuditHistorySoapListMarshaler)AuditHistorySoapListMarshaler.getInstance();
			// getAuditHistoryList2 passes false in this position.
			return marshaler.rmiToSoap(auditHistoryList, commentList, true);
		}
		catch (NoSuchObjectException e)
		{
			throw new NoSuchObjectFault(e);
		}
		catch (SearchQuerySyntaxException e)
		{
			throw new SystemFault(e);
		}
	}
	
	public AuditHistorySoapList getAuditHistoryList2(String sessionId, String objectId, boolean includeDerivedChanges)
	throws InvalidSessionFault, PermissionDeniedFault, IllegalArgumentFault, NoSuchObjectFault, SystemFault
	{
		checkAndSaveSessionId(sessionId);
		
		try
		{
			ObjectKey objectKey = getSfMain().getObjectKey(getSessionKey(), objectId);
			Path objectPath		= getSfMain().getObjectPath(getSessionKey(), objectKey);
			
			if(!(objectKey.getObjectType().equals(TaskType.getType()) || objectKey.getObjectType().equals(ArtifactType.getType())))
			{
				throw new IllegalArgumentFault("objectId", "Object must be a task or an artifact.");
			}
			
			checkPermission(objectPath, objectKey.getObjectType().findOperationByName("view.view"));
			
			FilterAndCombiner filters = new FilterAndCombiner();
			// Excluding derived changes adds a not-equal filter on change status against the
			// derived value. With includeDerivedChanges true, the AND combiner stays empty and is
			// still passed to the server.
			if(!includeDerivedChanges)
			{
				filters.add(NumericFilter.newNotEqualFilter(AuditHistoryListFilter.CHANGE_STATUS, AuditChangeStatus.DERIVED.getValue()));
			}
			
			// only includes change records
			AuditHistoryList auditHistoryList = getSfMain().getAuditHistory(getSessionKey(), objectKey, filters, false);
			
			CommentList commentList = getSfMain().listComments(getSessionKey(), objectKey);
				
			// pass both audit-history and comment records to the marshaler
			AuditHistorySoapListMarshaler marshaler = (AuditHistorySoapListMarshaler)AuditHistorySoapListMarshaler.getInstance();
			return marshaler.rmiToSoap(auditHistoryList, commentList, false);
		}
		catch (NoSuchObjectException e)
		{
			throw new NoSuchObjectFault(e);
		}
		catch (SearchQuerySyntaxException e)
		{
			throw new SystemFault(e);
		}
	}
	
	public VersionInformationSoapList getVersionInformationList(String sessionId, String folderId)
	throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault
	{
		checkAndSaveSessionId(sessionId);
		try
		{
			// The key is cast to FolderKey and the path to FolderPath, so a non-folder id throws
			// ClassCastException.
			FolderKey fKey = (FolderKey)(getSfMain().getObjectKey(getSessionKey(),folderId));
			FolderPath fPath = (FolderPath)(getSfMain().getObjectPath(getSessionKey(),fKey));
			checkPermission(fPath, fKey.getObjectType().findOperationByName("view.view"));
			VersionInformationList list = getSfMain().getVersionInformationList(getSessionKey(), fKey);
			return (VersionInformationSoapList)VersionInformationSoapListMarshaler.getInstance().rmiToSoap(list);
		}
		catch (SfSystemException e)
		{
			smLogger.error("Unexpected System Exception", e);
			throw new SystemFault(e);
		}
		catch (NoSuchObjectException e)
		{
			throw new NoSuchObjectFault(e);
		}
	}
	
	public void reindexObject(String sessionId, String objectId)
	throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault
	{
		checkAndSaveSessionId(sessionId);
		// Reindexing is limited to super users.
		if(!isSuperUser()){
			throw new PermissionDeniedFault("Only system administrators are allowed to perform this operation");
		}
		// Projects and folders are reindexed together with their contents; any other object is
		// reindexed alone.
		ObjectKey objectKey = getObjectKey(objectId);
		if(objectKey instanceof ProjectKey){
			getSearch().indexProjectContents(getSessionKey(), (ProjectKey) objectKey);
		}else if(objectKey instanceof FolderKey){
			getSearch().indexFolderContents(getSessionKey(), (FolderKey) objectKey);
		}else{
			getSearch().indexObject(getSessionKey(), objectKey);
		}
	}
	
	public String getUserEffectiveMode(String sessionId)
	throws InvalidSessionFault
	{
		checkAndSaveSessionId(sessionId);
		// There are only two answers: the SCM license name when the server reports the user in SCM
		// mode, and the ALM name otherwise.
		return getSfMain().isUserInScmMode(getSessionKey()) ? LicenseType.SCM.toString() : LicenseType.ALM.toString();
	}
	public boolean isHostedMode(String sessionId)
	throws InvalidSessionFault
	{
		checkAndSaveSessionId(sessionId);
		ConfigurationDO configuration = getSfMain().getConfiguration(getSessionKey());

		// The flag is read from the current configuration on each call.
		return configuration.getIsHostedMode();	
	}
	
	/** Invoker should have permission on the project
	 * 
	 */
	public long getProjectDiskUsage(String sessionId, String projectId)
		throws NoSuchObjectFault, InvalidSessionFault, PermissionDeniedFault, SystemFault
	{
	    checkAndSaveSessionId(sessionId);
	    // Ids that resolve to anything other than a project are reported as not found.
	    ObjectKey objectKey = getObjectKey(projectId);
	    if (!(objectKey instanceof ProjectKey))
	    {
	        throw new NoSuchObjectFault(projectId);
	    }
	    try
        {
            ProjectPath projectPath = (ProjectPath) getSfMain().getObjectPath(getSessionKey(),  objectKey);
            // Reading disk usage needs view permission on the project.
            checkPermission(projectPath, ProjectType.CATEGORY_VIEW.VIEW);
            return getSfMain().getProjectDiskUsage(getSessionKey(), (ProjectKey) objectKey);            
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(projectId);
        }
	}
	
	/** Invoker should have permission on the project
	 * 
	 */
	public long getProjectQuota(String sessionId, String projectId)
        throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault
	{
	    checkAndSaveSessionId(sessionId);
        ObjectKey objectKey = getObjectKey(projectId);
        if (!(objectKey instanceof ProjectKey))
        {
            throw new NoSuchObjectFault(projectId);
        }
        try
        {
            ProjectPath projectPath = (ProjectPath) getSfMain().getObjectPath(getSessionKey(),  objectKey);
            checkPermission(projectPath, ProjectType.CATEGORY_VIEW.VIEW);
            // Same lookup rules as getProjectDiskUsage, except that a missing project wraps the
            // exception rather than reporting the id.
            return getSfMain().getProjectQuota(getSessionKey(), (ProjectKey) objectKey);            
        }
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(e);
        }
	}
	
	/** Invoker should have permission on the project
	 * 
	 */
	public void setProjectQuota(String sessionId, String projectId, long quota)
        throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault
	{
	    checkAndSaveSessionId(sessionId);
        ObjectKey objectKey = getObjectKey(projectId);
        if (!(objectKey instanceof ProjectKey))
        {
            throw new NoSuchObjectFault(projectId);
        }
        
        try
        {
            ProjectPath projectPath = (ProjectPath) getSfMain().getObjectPath(getSessionKey(),  objectKey);
            // Changing the quota needs project edit permission, while reading it needs only view.
            checkPermission(projectPath, ProjectType.CATEGORY_EDIT.EDIT);
            getSfMain().setProjectQuota(getSessionKey(), (ProjectKey)objectKey, quota);
	    }
	    catch (NoSuchObjectException e)
		    {
		    	throw new NoSuchObjectFault(e);
		    }
	    	catch (RBACPermissionDeniedException e)
	    	{
	    		throw new PermissionDeniedFault(e);
	    	}
	}
	
	/**
	 * Returns one configuration value named by keyValue, allowed only for the four keys listed
	 * below, by reflection on the configuration object's public methods.
	 */
	public String getConfigurationValue(String sessionId, String keyValue)
		throws InvalidSessionFault, SystemFault
	{
		checkAndSaveSessionId(sessionId);
		ConfigurationDO config = getSfMain().getConfiguration(getSessionKey());
		// getMethods lists public methods, inherited ones included, in no fixed order.
		Method[] allMethods = config.getClass().getMethods();
		Object objConfigValue = null; 
		List configList = new ArrayList();
		configList.add("RequireAssociationOnDocumentCreate");
		configList.add("RequireArtifactToBeOpenOnDocumentAssociation");
		configList.add("AllowedAssociationTypeOnDocumentCreate");
		configList.add("ProjectAccessEditable");
		// Any key outside this list is refused with SystemFault before reflection runs.
		if(configList.contains(keyValue))
		{
			for(int i=0;i<allMethods.length;i++)
			{
				Method method = allMethods[i];
				String mname = method.getName();
				// Methods are matched by substring of their name, and the first match that returns
				// non-null wins. Because getMethods has no fixed order, the winner can vary when
				// several names contain the key.
				if(mname.contains(keyValue))
				{
					try
					{
				 		// The method is invoked with no arguments. A matching method that needs
				 		// parameters throws IllegalArgumentException, which is reported as
				 		// SystemFault.
				 		objConfigValue = method.invoke(config,new Object[]{});
					}
					catch (IllegalArgumentException e)
					{
						throw new SystemFault(e);
					}
					catch (IllegalAccessException e)
					{
						throw new SystemFault(e);
					}
					catch (InvocationTargetException e)
					{
						throw new SystemFault(e);
					}
					if(objConfigValue != null)
						return objConfigValue.toString();
				}
			}
			// Returns null when no method name contains the key or when every match returned null.
			return null;
		}
		else
		{
			throw new SystemFault("Not Implemented for the Configuration key value passed");
		}	
	}
    
    public void invalidateResourceBundleCache(String sessionId, String bundle)
    throws InvalidSessionFault, PermissionDeniedFault, SystemFault {
        checkAndSaveSessionId(sessionId);
        // Limited to super users; bundle is passed to the server as given.
        if(!isSuperUser()){
            throw new PermissionDeniedFault("Only system administrators are allowed to perform this operation");
        }
        SfMain sfMain = getSfMain();
        sfMain.invalidateResourceBundleCache(getSessionKey(), bundle);
    }
    
    public void invalidateEmailTemplate(String sessionId, String templateName)
    throws InvalidSessionFault, PermissionDeniedFault, SystemFault {
        checkAndSaveSessionId(sessionId);
        // The same super-user rule applies to email templates.
        if(!isSuperUser()){
            throw new PermissionDeniedFault("Only system administrators are allowed to perform this operation");
        }
        SfMain sfMain = getSfMain();
        sfMain.invalidateEmailTemplate(getSessionKey(), templateName);
    }

    /**
     * Resolves a project from its path string instead of its id.
     */
    public ProjectSoapDO getProjectByPath(String sessionId, String projectPath)
        throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {
        checkAndSaveSessionId(sessionId);
        ProjectPath projPath = new ProjectPath(projectPath);
        // Project-group paths are refused before the permission check.
        if(projPath.isProjectGroup()){
            throw new NoSuchObjectFault(projectPath);
        }
        checkPermission(projPath, ProjectType.CATEGORY_VIEW.VIEW);
        // The path is turned into a key. getProjectData then repeats the session, group and view
        // checks by id and adds the active-status rule.
        ProjectKey projectKey = this.getSfMain().getProjectKey(getSessionKey(), projPath);
        return getProjectData(sessionId, projectKey.getGuid());
    }
 
/**
 * Same parsing and checks as listGroupsWithGeneralPermission, but returns users instead of groups
 * and has no includeInherited choice.
 */
public UserSoapList listUsersWithGeneralPermission(String sessionId,
        String projectId,
        String operationString,
        String objectId)
			throws InvalidSessionFault, NoSuchObjectFault, IllegalArgumentFault, SystemFault
{
		checkAndSaveSessionId(sessionId);
		
		// check projectId
		if (isProjectGroup(projectId)){
		throw new NoSuchObjectFault(projectId);
		}

		try
		{
			// check operation and object type
			int indexOfDot = operationString.indexOf(".");
			// Splits at the first dot, as in the group listing; malformed strings leave as
			// IllegalArgumentException.
			if (indexOfDot <= 0)
			{
					throw new IllegalArgumentException("Illegal operation String: " + operationString);
			}
			String objectTypeString = operationString.substring(0, indexOfDot);
			ObjectType permissionObjectType = ObjectType.findObjectType(objectTypeString);
			Operation operation;
			// Pluggable link operations are looked up under the plug id, as in the group listing.
			if (permissionObjectType instanceof PluggableLinkType) {
				String prefix = getPluggableComponent().getPrefixByLinkId(getSessionKey(), objectId);
				String plugId = getPluggableComponent().getPlugIdByPrefix(getSessionKey(), prefix);
				operation = permissionObjectType.findOperationByName(plugId + "." + operationString.substring(indexOfDot + 1));
			} else {
				operation = permissionObjectType.findOperationByName(operationString.substring(indexOfDot + 1));
			}
			
		// check objectId
			FolderPath folderPath;
			SfMain sfmain = (SfMain)ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
			if (objectId == null)
			{
					//If the object ID is not defined then check for the application root folder
					String rootFolderName = sfmain.getApplicationRootFolderName(getSessionKey(),
							permissionObjectType.getApplicationName());
					ProjectKey projectKey = new ProjectKey(projectId);
					ProjectPath projectPath = (ProjectPath)sfmain.getObjectPath(getSessionKey(), projectKey);
					folderPath = new FolderPath(projectPath, rootFolderName);
					sfmain.getObjectKey(getSessionKey(), folderPath);
			}
			else
			{
			// Throws an exception if object doesn't exist
			sfmain.getObjectKey(getSessionKey(), objectId);
			}
			
			// get folderPath
			ProjectPath projectPath = getProjectPath(projectId);
			folderPath = new FolderPath(projectPath, objectId);

			// get List of users with permission
			UserList userList = sfmain.listUsersWithGeneralPermission(getSessionKey(),operation,folderPath);

			return (UserSoapList)UserSoapListMarshaler.getInstance().rmiToSoap(userList);
	}
    catch(NoSuchObjectTypeException e)
	{
	    throw new IllegalArgumentFault(e);
	}
    catch(NoSuchOperationException e)
    {
        throw new IllegalArgumentFault(e);
    }
    catch (NoSuchApplicationException e)
	{
        throw new IllegalArgumentFault(e);
	} 
    catch (SfSystemException e)
    {
        smLogger.error("Unexpected System Exception", e);
        throw new SystemFault(e);
    }
    catch (NoSuchObjectException e)
    {
        throw new NoSuchObjectFault(e);
    }
}
						
	public boolean hasGeneralPermission(String sessionId, String projectId,
							String operationString, String objectId)
		throws InvalidSessionFault, NoSuchObjectFault, IllegalArgumentFault, SystemFault
	{
	    // Delegates with a null username, so the check is made for the session's own user.
	    return hasGeneralPermission(sessionId, null, projectId, operationString, objectId);
	}
	
	
	/**
     * Checks whether the given user, or the current user when username is null, has the permission
     * described by operationString (e.g. "documents.view") on the object specified by objectId.
     * projectId is the id of the project the object belongs to; it sets the scope of the check.
     */
	public boolean hasGeneralPermission(String sessionId, String username, String projectId,
							String operationString, String objectId)
		throws InvalidSessionFault, NoSuchObjectFault, IllegalArgumentFault, SystemFault
	{
		// Same parsing and object resolution as listGroupsWithGeneralPermission; a non-null
		// username selects the server check for that user.
		checkAndSaveSessionId(sessionId);
		
		// check projectId
		if (isProjectGroup(projectId)){
			throw new NoSuchObjectFault(projectId);
		}

		try
		{
			// check operation and object type
			int indexOfDot = operationString.indexOf(".");
			if (indexOfDot <= 0)
			{
					throw new IllegalArgumentException("Illegal operation String: " + operationString);
			}
			String objectTypeString = operationString.substring(0, indexOfDot);
			ObjectType permissionObjectType = ObjectType.findObjectType(objectTypeString);
			
			SfMain sfmain = (SfMain)ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
			
			Operation operation;
			if (permissionObjectType instanceof PluggableLinkType) {
				String prefix = getPluggableComponent().getPrefixByLinkId(getSessionKey(), objectId);
				String plugId = getPluggableComponent().getPlugIdByPrefix(getSessionKey(), prefix);
				operation = permissionObjectType.findOperationByName(plugId + "." + operationString.substring(indexOfDot + 1));
			} else {
				operation = permissionObjectType.findOperationByName(operationString.substring(indexOfDot + 1));
			}

			// check objectId
			FolderPath folderPath;
			if (objectId == null)
			{
					//If the object ID is not defined then check for the application root folder
					String rootFolderName = sfmain.getApplicationRootFolderName(getSessionKey(),
							permissionObjectType.getApplicationName());
					ProjectKey projectKey = new ProjectKey(projectId);
					ProjectPath projectPath = (ProjectPath)sfmain.getObjectPath(getSessionKey(), projectKey);
					folderPath = new FolderPath(projectPath, rootFolderName);
					sfmain.getObjectKey(getSessionKey(), folderPath);
			}
			else
			{
			// Throws an exception if object doesn't exist
			sfmain.getObjectKey(getSessionKey(), objectId);
			}
			
			// get folderPath
			ProjectPath projectPath = getProjectPath(projectId);
			folderPath = new FolderPath(projectPath, objectId);

			// check for permission
			if (username == null)
			{
			    // With no username, the server checks the session's user. Otherwise it checks the
			    // named user, and an unknown name becomes SystemFault.
			    return sfmain.hasGeneralPermission(getSessionKey(), projectPath, operation, folderPath);
			}
			else
			{
			    return sfmain.hasGeneralPermission(getSessionKey(), username, projectPath, operation, folderPath);
			}
	}
    catch(NoSuchObjectTypeException e)
    {
        throw new IllegalArgumentFault(e);
    }
    catch(NoSuchOperationException e)
    {
        throw new IllegalArgumentFault(e);
    }
    catch (NoSuchApplicationException e)
    {
        throw new IllegalArgumentFault(e);
    } 
    catch (SfSystemException e)
    {
        smLogger.error("Unexpected System Exception", e);
        throw new SystemFault(e);
    }
    catch (NoSuchObjectException e)
    {
        throw new NoSuchObjectFault(e);
    }
    catch (InvalidUsernameException e)
    {
        // An unknown username becomes SystemFault rather than NoSuchObjectFault.
        throw new SystemFault(e);
    }
	}
		
	public void setParentProject(String sessionId, String projectId, String parentProjectId)
	throws InvalidSessionFault, NoSuchObjectFault, IllegalArgumentFault,
			PermissionDeniedFault, ChangeParentNotAllowedFault,ParentRoleUsedInChildProjectsFault, SystemFault
	{
		checkAndSaveSessionId(sessionId);
		
		// Super users skip this pre-check. Others must be project admin of the project and, unless
		// the parent id is null or blank, of the parent as well.
		if(!isSuperUser()){
			try{
				requireProjectAdminPermission(projectId);
				if(parentProjectId!=null && !"".equals(parentProjectId.trim())){
					requireProjectAdminPermission(parentProjectId);
				}
			}catch(PermissionDeniedFault pdf){
				// Either denial is replaced by one message covering both projects, so the caller
				// is not told which check failed.
				throw new PermissionDeniedFault("You must be a site admin or project admin for both parent and subproject to perform this operation");
			}
		}
		try
		{
			// A null or blank parentProjectId is passed to the server unchanged.
			getSfMain().addProjectParent(getSessionKey(),projectId,parentProjectId);
		}
		catch(SelfParentException e)
		{
		    smLogger.warn("Illegal Argument: A project cannot be its own parent.", e);
			// A project named as its own parent is an argument fault, logged as a warning.
			throw new IllegalArgumentFault(e);
		}
	    catch(InvalidParentProjectException e)
	    	{ 
	    	    smLogger.warn("Illegal Argument: A child project cannot be set as a parent project.", e);
	    		// InvalidParentProjectException is also an argument fault and is logged as a
	    		// warning.
	    		throw new IllegalArgumentFault(e);
		    }
	    catch (ParentProjectPermissionDeniedException e) {
				throw new PermissionDeniedFault(e);
		   }
		catch (InvalidProjectIdException e)
		{
			// An unknown project id and an unknown parent id both become NoSuchObjectFault.
			throw new NoSuchObjectFault(e);
		}
    	catch(InvalidParentProjectIdException e){ 
			throw new NoSuchObjectFault(e);
			}
		catch(RBACPermissionDeniedException e)
		{
			throw new PermissionDeniedFault(e);
		} 
		catch(ChangeParentNotAllowedException e)
		{
			// A server refusal to move the project becomes ChangeParentNotAllowedFault.
			throw new ChangeParentNotAllowedFault(e);
		}
		catch(ParentRoleUsedInChildProjectsException e){
			throw new ParentRoleUsedInChildProjectsFault(e);
		}
	}
	
	
	/**
	 * Returns hierarchy paths for several projects in one call, converted from the server's
	 * NamedValues.
	 */
	public SoapNamedValues getProjectHierarchyPaths(String sessionId, String[] projectIds)
    throws InvalidSessionFault, SystemFault
{
    try
    {
        checkAndSaveSessionId(sessionId);
        // Every id is checked first. One project-group id aborts the whole request with
        // SystemFault before the server is asked, and a null array throws NullPointerException.
        for (int i = 0; i < projectIds.length; i++)
        {
            String id = projectIds[i];
            try{
            	assertNormalProject(id);
            }
            catch(NoSuchObjectFault nsof){
                smLogger.error("Cannot retrieve Hierarchy path of a Project Group: " + id, nsof);
            	throw new SystemFault(nsof);
            }
        }
        
        
        // Arrays.asList wraps the array as a fixed-size list view rather than copying it.
        NamedValues hierarchyNames = getSfMain().getProjectsHierarchy(getSessionKey(), Arrays.asList(projectIds));
        return (SoapNamedValues)NamedValuesMarshaler.getInstance().rmiToSoap(hierarchyNames);
    }
    catch (SfSystemException e)
    {
        smLogger.error("Unexpected System Exception", e);
        throw new SystemFault(e);
    }
    catch (RuntimeException e)
    {
       smLogger.error("Unexpected Runtime Exception", e);
       throw e;
    }
}

public long getCurrentTime(String sessionId)
	throws InvalidSessionFault
{
	checkAndSaveSessionId(sessionId);
	// Returns the server clock in milliseconds since the epoch, and only for a valid session.
	return System.currentTimeMillis();
}
	
	/**
	 * Reads the caller's monitoringCcSelf preference and reports it as a boolean; a missing
	 * preference means false.
	 */
	public boolean canReceiveOwnUpdates(String sessionId)
	throws InvalidSessionFault, IllegalArgumentFault, SystemFault
	{
		boolean canReceive = false;
		checkAndSaveSessionId(sessionId);
		// The username comes from the bound session's cached user data rather than from a server
		// lookup.
		String username = getSession().getUserData().getUsername();	
		String monitoringCcSelfPreference = null;
		try
		{
			monitoringCcSelfPreference = 
				(String) getSfMain().getPreferenceValue(getSessionKey(), MonitoringSubscriptionType.getType(),
				username, null, "monitoringCcSelf", true);
		}catch (InvalidUsernameException e)
		{
			smLogger.error("Invalid Username", e);
			throw new SystemFault(e); 
		}
		if(monitoringCcSelfPreference != null)
		{
			// Boolean.parseBoolean gives true only for "true" in any letter case; any other text,
			// such as "yes", gives false.
			canReceive = Boolean.parseBoolean(monitoringCcSelfPreference);
		}
		return canReceive;
	}

	/**
	 * Builds newline-separated text listing the password rules switched on in the configuration.
	 * It uses the session key already bound by its caller.
	 */
	private String getPasswordRequirements () throws InvalidSessionFault
	{
		ConfigurationDO configDO = getSfMain().getConfiguration(getSessionKey());
		
		// Stays empty when no rule applies, so the fault message then ends right after its
		// heading.
		String rules  ="";
		
		if (configDO.getPasswordRequiresMixedCase())
			rules = rules + "- Password must be of mixed case.\n";
		
		if (configDO.getPasswordRequiresNonAlphaNum())
			rules = rules + "- Password must have at least one non-alphanumeric character.\n";
		
		if (configDO.getPasswordRequiresNumber())
			rules = rules + "- Passwords must have at least one number.\n";
		
		// The length rule appears only when the minimum is positive. A minimum of 8 with mixed
		// case required gives the mixed-case line followed by the line asking for at least 8
		// characters.
		if (configDO.getMinimumPasswordLength() > 0)
			rules = rules + "- Passwords must be at least "+configDO.getMinimumPasswordLength()+" characters long.\n";
		
		// Dictionary and history rules are listed only when password security is required at all.
		if (configDO.getRequirePasswordSecurity())
		{
			if (!configDO.getAllowPasswordDictionaryWord())
				rules = rules + "- Password cannot be a dictionary word.\n";
			
			// The history rule applies when the age is positive; this last line has no trailing
			// newline.
			if (configDO.getPasswordHistoryAge() > 0)
				rules = rules + "- Password can not be the same as previous "+configDO.getPasswordHistoryAge()+" password(s).";
		}
		
		return rules;

	}
	
	/**
	 * Creates a project group after a site-wide project-group create check. The server can still
	 * refuse with RBACPermissionDeniedException.
	 */
	public ProjectGroupSoapDO createProjectGroup(String sessionId, String title, String description)
	throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, SystemFault,
	ObjectAlreadyExistsFault, IllegalArgumentFault
	{
	    try
	    {
	        checkAndSaveSessionId(sessionId);
	        if(!hasSiteWidePermission(ProjectGroupType.CATEGORY_CREATE.CREATE)){
	            throw new PermissionDeniedFault ("You must be a site administrator " +
	                "(or) you must have Project Group Create permissions to create a project group.");
	            }
	            ProjectDO projectDO = getSfMain().createProjectGroup(getSessionKey(), title, description);
	        // The created group comes back as a ProjectDO and is marshaled to the project-group
	        // SOAP form.
	        return (ProjectGroupSoapDO)ProjectGroupSoapDOMarshaler.getInstance().rmiToSoap(projectDO);
	    }
	    catch (SfSystemException e)
	    {
	        smLogger.error("Unexpected System Exception", e);
	        throw new SystemFault(e);
	    }
	    catch (RBACPermissionDeniedException e)
	    {
	        throw new PermissionDeniedFault(e);
	    }
	    catch (ObjectAlreadyExistsException e)
	    {
	        throw new ObjectAlreadyExistsFault(e);
	    }
	    catch (BadParameterException e)
	    {
	        throw new IllegalArgumentFault(e);
	    }
	    catch (InvalidNameException e)
	    {
	        throw new IllegalArgumentFault(e);
	    } 
	}
	
	/**
	 * Adds several projects to a project group after checking every project and the caller's
	 * rights. All checks run before the server is asked, so a failing id stops the call before
	 * anything is added.
	 */
	public void addProjectsToProjectGroup(String sessionId,String projectGroupId, String[] projectIds)
	throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault, IllegalArgumentFault
	{
	    checkAndSaveSessionId(sessionId);
	    assertProjectGroup(projectGroupId);
	    for(int i=0;i<projectIds.length;i++){
	        // Each id's path must start with the projects branch path; otherwise the fault names
	        // the offending id. A null projectIds array throws NullPointerException.
	        if(!(getProjectPath(projectIds[i]).getProjectPathString().startsWith(ProjectPath.PROJECTS_BRANCH.getPathString()))){
	            throw new IllegalArgumentFault("projectIds",projectIds[i]);
	        }
	        // The caller must be admin of every project being added.
	        checkPermission(getProjectPath(projectIds[i]), ProjectType.CATEGORY_ADMIN.ADMIN);
	    }
	    // The caller must also be admin of the project group, checked after the per-project loop.
	    checkGeneralPermission(getProjectPath(projectGroupId), ProjectGroupType.CATEGORY_ADMIN.ADMIN);
	    try
	    {
	        getSfMain().addProjectToProjectGroup(getSessionKey(), projectIds, projectGroupId);
	    }
	    catch (InvalidProjectIdException e)
	    {
	        throw new NoSuchObjectFault(e);
	    }
	    catch (InvalidProjectGroupMemberException e)
	    {
	        // Projects the server refuses as group members become IllegalArgumentFault.
	        throw new IllegalArgumentFault(e);
	    }
	}
	
	public ProjectGroupSoapList listProjectGroups(String sessionId)
			throws InvalidSessionFault, SystemFault, PermissionDeniedFault {
			try {
				checkAndSaveSessionId(sessionId);
				// Site-wide project-group list permission is required, and a null filter is passed
				// to the server.
				if(!hasSiteWidePermission(ProjectGroupType.CATEGORY_VIEW.LIST)){
				throw new PermissionDeniedFault ("Only Super-users or users with projectgroup view-list permission can list project groups");
			}
				DetailedProjectList projectGroupList = getSfMain().listProjectGroups(getSessionKey(), null);
				return (ProjectGroupSoapList)ProjectGroupSoapListMarshaler.getInstance().rmiToSoap(projectGroupList);
			}
			catch (SearchQuerySyntaxException e)
			{
				smLogger.error("listProjectGroups: " + e.toString());
				throw new SystemFault(e);
			}
			catch (RuntimeException e)
			{
				smLogger.error("Unexpected Runtime Exception", e);
				throw e;
			}
		}
	
	public ProjectGroupSoapDO getProjectGroupData(String sessionId, String projectGroupId)
	throws NoSuchObjectFault, InvalidSessionFault, PermissionDeniedFault, SystemFault{
	    try
	    {
			checkAndSaveSessionId(sessionId);
			// Ordinary project ids are rejected, and view permission on the group is needed.
			assertProjectGroup(projectGroupId);
			checkGeneralPermission(getProjectPath(projectGroupId), ProjectGroupType.CATEGORY_VIEW.VIEW);
			ProjectDO projectDO = getSfMain().getProjectData(getSessionKey(), new ProjectKey(projectGroupId));
			// Check the status of the project group
			if (!ProjectStatus.ACTIVE.getValue().equals(projectDO.getStatus())) {
				smLogger.error("Project Group status is not active");
				// An inactive group is reported with the same not-found fault as a missing one.
				throw new NoSuchObjectFault(projectGroupId);
			}
			return (ProjectGroupSoapDO)ProjectGroupSoapDOMarshaler.getInstance().rmiToSoap(projectDO);
		}
	    catch (SfSystemException e)
	    {
	        smLogger.error("Unexpected System Exception", e);
	        throw new SystemFault(e);
	    }
	    catch (NoSuchObjectException e)
	    {
	        throw new NoSuchObjectFault(projectGroupId);
	    }
	}
	
	/**
	 * Updates only a project group's title and description. The stored record is read, those two
	 * fields are copied from the SOAP object, and the record is written back; other fields of the
	 * SOAP object are ignored.
	 */
	public void setProjectGroupData(String sessionId, ProjectGroupSoapDO projectGroupData)
	throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault, VersionMismatchFault
	{
	    checkAndSaveSessionId(sessionId);
	    // No assertProjectGroup call is made here; the project-group admin check on the id's path
	    // is the only screen.
	    checkGeneralPermission(getProjectPath(projectGroupData.getId()), ProjectGroupType.CATEGORY_ADMIN.ADMIN);
	    try
	    {
	    	ProjectDO projectData = getSfMain().getProjectData(getSessionKey(),new ProjectKey(projectGroupData.getId()));
	    	projectData.setTitle(projectGroupData.getTitle());
	    	projectData.setDescription(projectGroupData.getDescription());
	    	// A VersionMismatchException from the write becomes VersionMismatchFault.
	    	getSfMain().setProjectData(getSessionKey(), projectData);
	    }
	    catch (VersionMismatchException e)
	    {
	    	throw new VersionMismatchFault(e);
	    }
	    catch (NoSuchObjectException e)
	    {
	        throw new NoSuchObjectFault(e);
	    }
	}	
	
	/**
	 * Makes each named user an admin of a project group. All names are resolved first, so one
	 * unknown name aborts before any change is made.
	 */
	public void addProjectGroupAdmins(String sessionId, String projectGroupId,
            String[] usernames)
    throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault
    {
        checkAndSaveSessionId(sessionId);
        
        ProjectPath projectGroupPath = getProjectPath(projectGroupId);
        // Ordinary project ids are refused with a not-found fault.
        if(!projectGroupPath.isProjectGroup())
        {
            throw new NoSuchObjectFault("The given project group id is in fact not a Project Group's id." );
        }
        
        // check permission
        checkGeneralPermission(projectGroupPath, ProjectGroupType.CATEGORY_ADMIN.ADMIN);
        
        SfMain sfMain = getSfMain();
        try 
        {
            List newAdminsUserData = null;
            
            // A null or empty username array is refused with SystemFault.
            if(usernames != null && usernames.length > 0)
            {
                // Records are resolved in array order; an InvalidUsernameException stops the loop
                // before any admin is added.
                newAdminsUserData = new ArrayList(usernames.length);
                for(int i = 0; i < usernames.length; i++)
                {
                    UserDO userData = null;
                    userData = sfMain.getUserData(getSessionKey(), usernames[i]);
                    newAdminsUserData.add(userData);
                }
            }
            else
            {
        		throw new SystemFault("No usernames provided");
            }
            
            UserDO userData;
            for(Iterator itUserData = newAdminsUserData.iterator(); itUserData.hasNext();)
            {
                userData = (UserDO)itUserData.next();
                try
                {
                    // Each user is granted separately, so a user who is already an admin, or a
                    // missing object, does not stop the remaining grants.
                    sfMain.makeProjectGroupAdmin(getSessionKey(), userData.getUsername(), projectGroupPath);
                }
                catch (ObjectAlreadyExistsException e) 
                {
                    // ignored: the user is already an admin
                }
                catch (NoSuchObjectException e) {
                    // ignored
                }
            }
        }
        catch (InvalidUsernameException e)
        {
            throw new NoSuchObjectFault(e);
        } 
    }
  
	/**
	 * Removes each named user as a project-group admin, using the group's stored path.
	 */
	public void removeProjectGroupAdmins(String sessionId, String projectGroupId,
            String[] usernames)
    throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault
    {
	    checkAndSaveSessionId(sessionId);
        assertProjectGroup(projectGroupId);
        // check permission
        checkGeneralPermission(getProjectPath(projectGroupId), ProjectGroupType.CATEGORY_ADMIN.ADMIN);
        
        SfMain sfMain = getSfMain();
        ProjectDO projectGroupData = null;
        try
        {
            // The group record is read first to obtain the path used for each removal.
            projectGroupData = sfMain.getProjectData(getSessionKey(), new ProjectKey(projectGroupId));
            
            List newAdminsUserData = null;
            if(usernames != null && usernames.length > 0)
            {
                newAdminsUserData = new ArrayList(usernames.length);
                for(int i = 0; i < usernames.length; i++)
                {
                    UserDO userData = null;
                    userData = sfMain.getUserData(getSessionKey(), usernames[i]);
                    newAdminsUserData.add(userData);
                }
            }
            else 
            {
                // A null or empty username list is refused with SystemFault, which is raised
                // inside the try and not caught there.
                throw new SystemFault("usernames should contain atleast one username");
            }
            
            UserDO userData;
            for(Iterator itUserData = newAdminsUserData.iterator(); itUserData.hasNext();)
            {
                userData = (UserDO)itUserData.next();
                // Removals run in order with no per-user catch, so a failure partway leaves the
                // earlier removals in place.
                sfMain.removeProjectGroupAdmin(getSessionKey(), userData.getUsername(), projectGroupData.getPath());
            }
        } 
        catch (NoSuchObjectException e)
        {
            throw new NoSuchObjectFault(e);
        }
        catch (InvalidUsernameException e)
        {
            throw new NoSuchObjectFault(e);
        }
    }	
	
	public Project2SoapList getMemberProjectsForProjectGroup(String sessionId, String projectGroupId)
		throws InvalidSessionFault, SearchQuerySyntaxFault,PermissionDeniedFault, NoSuchObjectFault, SystemFault
	{
	    try
	    {
	        checkAndSaveSessionId(sessionId);
	        assertProjectGroup(projectGroupId);
	        // Member projects are listed with a null filter after a view check on the group.
	        checkGeneralPermission(getProjectPath(projectGroupId), ProjectGroupType.CATEGORY_VIEW.VIEW);
	        ProjectList projectList = getSfMain().getMemberProjectsForProjectGroup(getSessionKey(),new ProjectKey(projectGroupId),null);
	        return (Project2SoapList)Project2SoapListMarshaler.getInstance().rmiToSoap(projectList);
	    }
	    catch(SearchQuerySyntaxException sqse){	
			throw new SearchQuerySyntaxFault(sqse);
		}
	    catch(InvalidProjectIdException ipie){
	        throw new NoSuchObjectFault(ipie);
	    }
	}
	
	
	public void removeProjectsFromProjectGroup(String sessionId, String[] projectMemberIds, String projectGroupId) 
	throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault
	{
	    checkAndSaveSessionId(sessionId);
	    assertProjectGroup(projectGroupId);
	    checkGeneralPermission(getProjectPath(projectGroupId), ProjectGroupType.CATEGORY_ADMIN.ADMIN);
	    // No server exceptions are translated here; the checks above supply the faults.
	    getSfMain().removeProjectsFromProjectGroup(getSessionKey(),projectMemberIds,projectGroupId);
	}
	
	public void removeProjectGroupMember(String sessionId, String projectGroupId, String userName)
		throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, RemoveOnlyProjectAdminFault, SystemFault
	{
	try
	{
		checkAndSaveSessionId(sessionId);
		assertProjectGroup(projectGroupId);
		// Uses the same server call as removeProjectMember, keyed by the group id, after a group
		// admin check.
		checkGeneralPermission(getProjectPath(projectGroupId), ProjectGroupType.CATEGORY_ADMIN.ADMIN);
		getSfMain().removeProjectMember(getSessionKey(), new ProjectKey(projectGroupId), userName);
	}
	catch (NoSuchObjectException e)
	{
		throw new NoSuchObjectFault(e);
	}
	catch (InvalidUsernameException e)
	{
		throw new NoSuchObjectFault(e);
	}
	catch (RemoveOnlyProjectAdminException e)
	{
		throw new RemoveOnlyProjectAdminFault(e);
	}
	}
	
	public ProjectGroupMemberSoapList getProjectGroupMemberList(String sessionId, String projectGroupId)
	throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, SystemFault
	{
	    try
	    {
	        checkAndSaveSessionId(sessionId);
	        assertProjectGroup(projectGroupId);
	        // Listing group members requires group admin permission, not just view.
	        checkGeneralPermission(getProjectPath(projectGroupId), ProjectGroupType.CATEGORY_ADMIN.ADMIN);
	        ProjectMemberList memberList = getSfMain().getProjectMembers(getSessionKey(), new ProjectKey(projectGroupId), false);
	        return (ProjectGroupMemberSoapList)ProjectGroupMemberSoapListMarshaler.getInstance().rmiToSoap(memberList);
	    }
	    catch (SfSystemException e)
	    {
	        smLogger.error("Unexpected System Exception", e);
	        throw new SystemFault(e);
	    }
	    catch (NoSuchObjectException e)
	    {
	        throw new NoSuchObjectFault(projectGroupId);
	    }
	}
	public ProjectGroupSoapList getProjectGroupsForProject(String sessionId, String projectId)
	throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault
	{
		try{
			checkAndSaveSessionId(sessionId);
			// Admin permission on the project is checked before assertNormalProject rejects
			// project groups.
			checkPermission(getProjectPath(projectId), ProjectType.CATEGORY_ADMIN.ADMIN);			
			assertNormalProject(projectId);
			DetailedProjectList projectGroupList = getSfMain().getProjectGroupsForProject(getSessionKey(), projectId);
			return (ProjectGroupSoapList)ProjectGroupSoapListMarshaler.getInstance().rmiToSoap(projectGroupList);
		}
		catch(InvalidProjectIdException ipie){
        	throw new NoSuchObjectFault(ipie);
		}
    	catch (RuntimeException e)
    	{
    		smLogger.error("Unexpected Runtime Exception", e);
    		throw e;
    	}
	}
	
	public void deleteProjectGroup(String sessionId, String projectGroupId,boolean forceDeleteEvenIfMemberProjectFound)
	throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault, ChildProjectsFoundFault
	{
		try	
		{
			checkAndSaveSessionId(sessionId);
			// Needs the project-group delete operation on the group's path;
			// forceDeleteEvenIfMemberProjectFound is passed through unchanged.
			checkGeneralPermission(getProjectPath(projectGroupId), ProjectGroupType.CATEGORY_DELETE.DELETE);
			getSfMain().deleteProjectGroup(getSessionKey(), new ProjectKey(projectGroupId),forceDeleteEvenIfMemberProjectFound);
		}
		catch (NoSuchObjectException e)
		{
			throw new NoSuchObjectFault(e);
		} 
		catch (ParentRoleUsedInChildProjectsException e)
		{
			// Parent-role conflicts are reported as SystemFault here, unlike in deleteProject.
			throw new SystemFault(e);
		}
		catch (ChildProjectsFoundException e) {
			throw new ChildProjectsFoundFault(e);
		}
	}
    /**
     * Lists users holding objectType.operation directly on one object, with flag passed unchanged
     * to the server. The operation's type must match the object's type.
     */
    public UserSoapList listUsersWithPermissionOnObject(String sessionId,
            String operationString,
            String objectId,
            int flag)
                throws InvalidSessionFault, NoSuchObjectFault, IllegalArgumentFault, SystemFault
    {
        checkAndSaveSessionId(sessionId);
        try
        {
            // check operation and object type
            int indexOfDot = operationString.indexOf(".");
            if (indexOfDot <= 0)
            {
                    throw new IllegalArgumentException("Illegal operation String: " + operationString);
            }
            String objectTypeString = operationString.substring(0, indexOfDot);
            ObjectType permissionObjectType = ObjectType.findObjectType(objectTypeString);
            // No pluggable-link qualification is applied to the operation name here.
            Operation operation = permissionObjectType.findOperationByName(operationString.substring(indexOfDot + 1));
            // getObjectKey resolves the id here, and resolves it again for the server call below.
            ObjectKey objectKey = getObjectKey(objectId);
            if( ! objectKey.getObjectType().equals(operation.getObjectType())){
                throw new IllegalArgumentFault("Operation object type does not match type of objectId");
            }
            
            SfMain sfmain = (SfMain)ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
            
            UserList userList = sfmain.listUsersWithPermissionOnObject(getSessionKey(),
                    getObjectKey(objectId), operation, flag);

            return (UserSoapList)UserSoapListMarshaler.getInstance().rmiToSoap(userList);
    }
    catch(NoSuchObjectTypeException e)
	{
	    throw new IllegalArgumentFault(e);
	}
    catch(NoSuchOperationException e)
    {
        throw new IllegalArgumentFault(e);
    }
    catch (NoSuchApplicationException e)
	{
        throw new IllegalArgumentFault(e);
	} 
    catch (SfSystemException e)
    {
        smLogger.error("Unexpected System Exception", e);
        throw new SystemFault(e);
    }
    catch (NoSuchObjectException e)
    {
        throw new NoSuchObjectFault(e);
    }
    }

    /**
     * Exchanges a one-time token for a new SOAP session tied to the user session the token belongs
     * to, found with the system user's key. Unlike the login methods, it sets no username header
     * and stamps no login time.
     */
    public String getSessionId(String oneTimeToken)
    throws LoginFault, SystemFault
    {
	try
	{
	    SfMain sfmain = (SfMain)ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);

	    // Get the SOAP session manager
	    WebServiceSessionManager sessionManager = WebServiceSessionManager.getInstance();

	    // Create the session
	    WebServiceSession session = new WebServiceSession();

	    // Look up the user session for the token and remember its key
	    UserSessionKey webServiceSessionKey =
		sfmain.getSessionByOneTimeToken(SystemUserSessionKey.KEY, oneTimeToken);
	    // The key is stored before the user data read, which needs session.getSessionKey.
	    session.setSessionKey(webServiceSessionKey);

	    // Get current user data and store
	    UserDO userData  = sfmain.getCurrentUserData(session.getSessionKey());
	    session.setUserData(userData);

	    // Add session to session manager
	    sessionManager.addSession(session);

	    return session.getSessionId(); 
	}
	catch (InvalidTokenException e)
	{
	    smLogger.info("login(): " + e.toString());
	    // A rejected token is a SystemFault here, whereas loginWithToken maps it to LoginFault.
	    throw new SystemFault(e);
	}
	catch (InvalidSessionFault e)
	{
	    throw new LoginFault(e);
	}
	catch (SfSystemException e)
	{
	    smLogger.error("Unexpected System Exception", e);
	    throw new SystemFault(e);
	}
	catch (RuntimeException e)
	{
	    smLogger.error("Unexpected Runtime Exception", e);
	    throw e;
	}
    }
    /**
     * Returns the web session id for the user session behind a one-time token, or null when no
     * token is given.
     */
    public String getJSessionId(String oneTimeToken)
	    throws SystemFault
    {
	if (oneTimeToken != null)
	{
	    try
	    {
		SfMain sfmain = (SfMain)ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);

		UserSessionKey userSessionKey = 
		    sfmain.getSessionByOneTimeToken(SystemUserSessionKey.KEY, oneTimeToken);
		
		// The key's own guid is passed alongside the key.
		return sfmain.getJSessionId(userSessionKey, userSessionKey.getGuid());
	    }
	    catch (InvalidTokenException e)
	    {
		smLogger.info("login(): " + e.toString());
		throw new SystemFault(e);
	    }
	    catch (SfSystemException e)
	    {
		smLogger.error("Unexpected System Exception", e);
		throw new SystemFault(e);
	    }
	    catch (RuntimeException e)
	    {
		smLogger.error("Unexpected Runtime Exception", e);
		throw e;
	    }
	}
	else
	{
	    return null;
	}
    }

    public String getWebAndSoapSessionId(String oneTimeToken)
	    throws SystemFault, LoginFault {
	// Calls getJSessionId first and getSessionId second, joining the results with '&'.
	// String.valueOf turns a null web id into the text "null".
	return new StringBuilder(String.valueOf(getJSessionId(oneTimeToken))).append('&').append(getSessionId(oneTimeToken)).toString();	
    }

    /**
     * Maps an existing SOAP session id to its web session id without a session check in this
     * method.
     */
    public String getJSessionBySoapId(String soapId)
	    throws InvalidSessionFault {
	SfMain sfmain = (SfMain)ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
	// The key comes from the session manager's static lookup, and its guid is passed along as in
	// getJSessionId.
	UserSessionKey key = WebServiceSessionManager.getSessionKey(soapId);
	return sfmain.getJSessionId(key, key.getGuid());
    }

    /**
     * Checks if the viewed user object can be shown as a dummy object with most of the data
     * suppressed, or as a complete object with all data available.
     *  
     * @param viewedUserDO
     * @return true if the complete user object can be shown
     * @throws InvalidSessionFault
     * @throws NoSuchObjectFault
     * @throws IllegalArgumentFault
     * @throws SystemFault
     */
	private boolean canGiveFullUserDetails (UserDO viewedUserDO)
	throws InvalidSessionFault, NoSuchObjectFault, IllegalArgumentFault, SystemFault
	{
		// Returns true whenever the configuration does not require permission for full details;
		// otherwise it returns true only when the caller can view. Viewing is allowed for oneself,
		// with site-wide user edit permission unless a non-super user views a super user, or with
		// site-wide user view permission. For example, a non-super user with edit permission but
		// not view permission looking at a super user gets false.
		ConfigurationDO configDO = getSfMain().getConfiguration(getSessionKey());
		UserDO currentUserDO = getSfMain().getCurrentUserData(getSessionKey());
		
		// When the configuration requires permission to view full user details, full access is given
		// only if the current user is viewing himself/herself, has edit permission on other users
		// (unless a non-super-user views a super-user), or has view permission.
		boolean isViewingSelf				= viewedUserDO.key().equals(currentUserDO.key());
		boolean isNonSuperUserViewingSuperUser = ((!currentUserDO.getIsSuperUser()) && 
												(viewedUserDO.getIsSuperUser()));
		boolean hasPermissionToEditOtherUsersProfile =
			(hasGeneralPermission(UserType.CATEGORY_EDIT.EDIT) && (!isNonSuperUserViewingSuperUser));
		boolean canEdit = (isViewingSelf || hasPermissionToEditOtherUsersProfile);
		// View permission alone still grants full details even when edit is excluded by the
		// super-user rule.
		boolean canView = (canEdit || hasGeneralPermission(UserType.CATEGORY_VIEW.VIEW));	
		boolean needPermissionToViewFullUserDetails = 
				configDO.getNeedPermissionToViewFullUserDetails();

		if (needPermissionToViewFullUserDetails)
		{
			if (!(needPermissionToViewFullUserDetails && canView))
		    {
		        return false;
		    }
		}
		return true;
	}
	/**
	 * Checks a site-wide permission for the current user.
	 * 
	 * @return true if the current user has the permission
	 * @throws IllegalArgumentFault
	 * @throws InvalidSessionFault
	 */
    private boolean hasGeneralPermission(Operation operation) 
    throws InvalidSessionFault, NoSuchObjectFault, IllegalArgumentFault, SystemFault
    {
	    try
	    {
	        // The root project path makes the check site-wide rather than tied to any one project.
	        ProjectPath path = ProjectPath.ROOT_PROJECT_PATH;
	        SfMain sfMain = (SfMain)ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
	        return sfMain.hasGeneralPermission(getSessionKey(), path, operation);
	    }
	    catch (IllegalArgumentException e)
	    {
	        // Runtime argument errors from the check are logged as warnings and reported as
	        // IllegalArgumentFault.
	        smLogger.warn("Illegal Argument", e);
	        throw new IllegalArgumentFault(e);
	    }
    }
    
    /**
     * Sets user data according whether the user is above access threshold to see
     * full data/no data. If full data should not be shown, nullifies certain fields. 
     *  
     * @param userData
     * @param user2SoapDO
     * @throws InvalidSessionFault
     * @throws NoSuchObjectFault
     * @throws IllegalArgumentFault
     * @throws SystemFault
     */
	private void setPartialOrFullUserData (UserDO userData, User2SoapDO user2SoapDO)
	throws InvalidSessionFault, NoSuchObjectFault, IllegalArgumentFault, SystemFault
	{
		// Masks only the SOAP copy when full details are not allowed; the server record is left as
		// it was.
		boolean canDisplayFullUserDetails = canGiveFullUserDetails(userData);
		if(!canDisplayFullUserDetails)
		{
		    // Organization and every email address are nulled and the super-user flag is forced
		    // false; the other marshaled fields are left as they are.
		    user2SoapDO.setOrganization(null);
		    user2SoapDO.setEmail(null);
		    user2SoapDO.setSuperUser(false);
		    // clear the alternate e-mails as well
		    user2SoapDO.setAlternateEmail1(null);
		    user2SoapDO.setAlternateEmail2(null);
		    user2SoapDO.setAlternateEmail3(null);
		}
	}	
}
