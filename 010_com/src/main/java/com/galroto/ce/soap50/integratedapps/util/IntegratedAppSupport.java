package com.galroto.ce.soap50.integratedapps.util;

import com.galroto.ce.soap50.webservices.cemain.IGalroToSoap;
import com.galroto.ce.soap50.webservices.cemain.User2SoapDO;
import com.galroto.ce.soap50.webservices.integrationdata.IIntegrationDataAppSoap;
import com.galroto.ce.soap50.webservices.pluggable.IPluggableAppSoap;
import com.galroto.ce.soap50.webservices.rbac.IRbacAppSoap;
import com.galroto.ce.soap50.webservices.scm.IScmAppSoap;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.galroto.ce.soap50.integratedapps.util.IntegratedAppCookie.AuthParams;

/**
 * A utility class that makes it easier for the Web front end of integrated
 * applications to process requests from CTF. AuthParams and
 * IntegratedAppCookie could not be resolved when this class was built, so
 * every member fails with an unresolved compilation Error.
 */
public class IntegratedAppSupport {

    // The web session ID to access a project
    private String mWebSessionId;

    // SOAP client API session id.
    private String mSoapSessionId;

    // The base URL of CTF server backing this server.
    private String mCtfBaseUrl;

    // The URL for this integrated app
    private String mIABaseUrl;

    // The path to the project that this IA is associated with in CTF.
    private String mProjectPath;

    // The SOAP client API reference
    private IGalroToSoap mGalrotoAppSoap;

    private IPluggableAppSoap mPluggableAppSoap;

    private IScmAppSoap mScmAppSoap;

    private IRbacAppSoap mRbacAppSoap;

    private IIntegrationDataAppSoap mIntegrationDataAppSoap;

    // The integrated application ID
    private String mIntegratedAppId;

    // The unique resource locator for this integrated application in CTF.
    private String mIntegratedAppPrefix;

    // The object id of the integrated application object in CTF.
    private String mIaObjectId;

    // one time token (if any) for automatic log in
    private String mOneTimeToken;

    // the external system ID
    private String mExtSysId;

    // the repository path
    private String mRepoPath;

    private boolean mIsAdminPage;

    /**
     * Held as a String, not a boolean, matching the types of isLoggedIn and setIsLoggedIn.
     */
    private String mIsLoggedIn;

    private String mIntegratedAppName;

    private HttpServletRequest mRequestObject;

    private String mProjectId;

    private Map mCachedPermissionMap;
    private Map mCachedRoleMap;

    private User2SoapDO mUserSoapDO;
    
    /**
     * Like every member below, this throws Error instead of reading or writing the field it names.
     */
    public String isLoggedIn() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setIsLoggedIn(String mIsLoggedIn) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public List getCachedPermissions(String projId) {
        throw new Error("Unresolved compilation problem: \n");
    }
    
    public void putCachedPermissions(String projId, List permissions) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public List getCachedRoles(String projId) {
        throw new Error("Unresolved compilation problem: \n");
    }
    
    public void putCachedRoles(String projId, List roles) {
        throw new Error("Unresolved compilation problem: \n");
    }
    
    public String getProjectId() {
        throw new Error("Unresolved compilation problem: \n");
    }
    
    public void setProjectId(String mProjectId) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public HttpServletRequest getRequestObject() {
        throw new Error("Unresolved compilation problem: \n");
    }
    
    public void setRequestObject(HttpServletRequest requestObject) {
        throw new Error("Unresolved compilation problem: \n");
    }

    private static final String VIEW = "View";

    private static final String EDIT = "Edit";

    private static final String PROJECTS = "projects.";

    private static final String IS_ADMIN_PAGE = "isAdminPage";

    private static final String UNDERSCORE = "_";

    /**
     * Throws Error before any field is assigned, so no instance can be built through this
     * constructor.
     */
    public IntegratedAppSupport(String ctfBaseUrl, String iaBaseUrl,
            String iaName) {
        throw new Error("Unresolved compilation problems: \n\tThe import com.galroto.ce.soap50.integratedapps.util.IntegratedAppCookie cannot be resolved\n\tAuthParams cannot be resolved to a type\n\tAuthParams cannot be resolved to a type\n\tIntegratedAppCookie cannot be resolved\n\tIntegratedAppCookie cannot be resolved\n\tAuthParams cannot be resolved to a type\n\tIntegratedAppCookie cannot be resolved\n\tIntegratedAppCookie cannot be resolved\n\tIntegratedAppCookie cannot be resolved\n\tAuthParams cannot be resolved to a type\n");
    }

    public String getIntegratedAppName() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setIntegratedAppName(String integratedAppName) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public String getIntegratedAppId() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setIntegratedAppId(String integratedAppId) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public String getProjectPath() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setProjectPath(String projectPath) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public String getCtfBaseUrl() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setCtfBaseUrl(String ctfBaseUrl) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public String getIntegratedAppBaseUrl() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setIntegratedAppBaseUrl(String iaBaseUrl) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public String getWebSessionId() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setWebSessionId(String webSessionId) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public String getSoapSessionId() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setSoapSessionId(String soapSessionId) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public String getIntegratedAppObjectId() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setIntegratedAppObjectId(String iaObjectId) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public IPluggableAppSoap getPluggableAppSoap() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public IGalroToSoap getGalroToSoap() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public IRbacAppSoap getRbacAppSoap() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public IScmAppSoap getScmAppSoap() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public IIntegrationDataAppSoap getIntegrationDataAppSoap() {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Error is unchecked and not a RemoteException, so a caller's catch of RemoteException does
     * not intercept it; only a catch of Error or Throwable does.
     */
    public void createCookie(HttpServletRequest request,
            HttpServletResponse response) throws RemoteException {
        throw new Error("Unresolved compilation problems: \n\tAuthParams cannot be resolved to a type\n\tAuthParams cannot be resolved to a type\n\tIntegratedAppCookie cannot be resolved\n\tIntegratedAppCookie cannot be resolved\n");
    }

    public String getWebSessionId(String soapSessionId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n");
    }

    public String getPlugUrlByLinkId(String linkId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n");
    }

    public String getProjectPathByIntAppId(String integratedAppId)
            throws RemoteException {
        throw new Error("Unresolved compilation problem: \n");
    }

    public String getPlugIdByBaseUrl(String plugId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void processRequest(HttpServletRequest request,
            HttpServletResponse response) throws RemoteException {
        throw new Error("Unresolved compilation problems: \n\tAuthParams cannot be resolved to a type\n\tIntegratedAppCookie cannot be resolved\n\tIntegratedAppCookie cannot be resolved\n\tIntegratedAppCookie cannot be resolved\n");
    }

    /**
     * Package-private, unlike the other request-handling methods, and it throws the same unchecked
     * Error.
     */
    void validateCookie(AuthParams authParams, HttpServletRequest request,
            HttpServletResponse response) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n\tAuthParams cannot be resolved to a type\n");
    }

    private String getSoapUrl() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public String getUserId() throws RemoteException {
        throw new Error("Unresolved compilation problem: \n");
    }

    public String getProjectId(String projectPath) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n");
    }

    public boolean isGoUrl() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public boolean isSuperUser() throws RemoteException {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void processSoapRequest() throws RemoteException {
        throw new Error("Unresolved compilation problem: \n");
    }


    public String getOneTimeToken() {
        throw new Error("Unresolved compilation problem: \n");
    }


    public void setOneTimeToken(String mOneTimeToken) {
        throw new Error("Unresolved compilation problem: \n");
    }


    public String getExtSysId() {
        throw new Error("Unresolved compilation problem: \n");
    }


    public void setExtSysId(String mExtSysId) {
        throw new Error("Unresolved compilation problem: \n");
    }


    public String getRepoPath() {
        throw new Error("Unresolved compilation problem: \n");
    }


    public void setRepoPath(String mRepoPath) {
        throw new Error("Unresolved compilation problem: \n");
    }


    public boolean isAdminPage() {
        throw new Error("Unresolved compilation problem: \n");
    }


    public void setAdminPage(boolean isAdminPage) {
        throw new Error("Unresolved compilation problem: \n");
    }


    public void redirectToCTF(HttpServletRequest request,
            HttpServletResponse response) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n");
    }


    public String getIntegratedAppPrefix() {
        throw new Error("Unresolved compilation problem: \n");
    }


    public void setIntegratedAppPrefix(String prefix) {
        throw new Error("Unresolved compilation problem: \n");
    }


    public void updateRecentRead(HttpServletRequest request, String objectId,
            String title) {
        throw new Error("Unresolved compilation problem: \n");
    }


    public void updateRecentWrite(HttpServletRequest request, String objectId,
            String title) {
        throw new Error("Unresolved compilation problem: \n");
    }


    private void updateRecentAccess(HttpServletRequest request, String objectId,
            String title, String action) {
        throw new Error("Unresolved compilation problem: \n");
    }


    private String checkSpecialCharacters(String inputValue) {
        throw new Error("Unresolved compilation problem: \n");
    }
}
