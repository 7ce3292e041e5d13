package com.galroto.ce.soap50.integratedapps.util;

import com.galroto.ce.soap50.webservices.ClientSoapStubFactory;
import com.galroto.ce.soap50.webservices.cemain.IGalroToSoap;
import com.galroto.ce.soap50.webservices.cemain.User2SoapDO;
import com.galroto.ce.soap50.webservices.integrationdata.IIntegrationDataAppSoap;
import com.galroto.ce.soap50.webservices.pluggable.IPluggableAppSoap;
import com.galroto.ce.soap50.webservices.rbac.IRbacAppSoap;
import com.galroto.ce.soap50.webservices.scm.IScmAppSoap;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.galroto.ce.soap50.integratedapps.util.IntegratedAppCookie.AuthParams;

/**
 * A utility class that makes it easier for the Web front end of integrated
 * applications to process requests from CTF.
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
    
    public String isLoggedIn() {
        return mIsLoggedIn;
    }

    public void setIsLoggedIn(String mIsLoggedIn) {
        this.mIsLoggedIn = mIsLoggedIn;
    }

    public List getCachedPermissions(String projId) {
        return (List) mCachedPermissionMap.get(projId);
    }
    
    public void putCachedPermissions(String projId, List permissions) {
        mCachedPermissionMap.put(projId, permissions);
    }

    public List getCachedRoles(String projId) {
        return (List) mCachedRoleMap.get(projId);
    }
    
    public void putCachedRoles(String projId, List roles) {
        mCachedRoleMap.put(projId, roles);
    }
    
    public String getProjectId() {
        return mProjectId;
    }
    
    public void setProjectId(String mProjectId) {
        this.mProjectId = mProjectId;
    }

    public HttpServletRequest getRequestObject() {
        return mRequestObject;
    }
    
    public void setRequestObject(HttpServletRequest requestObject) {
        mRequestObject = requestObject;
    }

    private static final String VIEW = "View";

    private static final String EDIT = "Edit";

    private static final String PROJECTS = "projects.";

    private static final String IS_ADMIN_PAGE = "isAdminPage";

    private static final String UNDERSCORE = "_";

    /**
     * @param ctfBaseUrl the base URL of the CTF server, ending with "/"
     * @param iaBaseUrl the base URL of this integrated application, as registered in CTF
     * @param iaName the name of this integrated application in CTF
     */
    public IntegratedAppSupport(String ctfBaseUrl, String iaBaseUrl,
            String iaName) {
        mCtfBaseUrl = ctfBaseUrl;
        mIABaseUrl = iaBaseUrl;
        mIntegratedAppName = iaName;
        mCachedPermissionMap = new HashMap();
        mCachedRoleMap = new HashMap();
    }

    public String getIntegratedAppName() {
        return mIntegratedAppName;
    }

    public void setIntegratedAppName(String integratedAppName) {
        mIntegratedAppName = integratedAppName;
    }

    public String getIntegratedAppId() {
        return mIntegratedAppId;
    }

    public void setIntegratedAppId(String integratedAppId) {
        mIntegratedAppId = integratedAppId;
    }

    public String getProjectPath() {
        return mProjectPath;
    }

    public void setProjectPath(String projectPath) {
        mProjectPath = projectPath;
    }

    public String getCtfBaseUrl() {
        return mCtfBaseUrl;
    }

    public void setCtfBaseUrl(String ctfBaseUrl) {
        mCtfBaseUrl = ctfBaseUrl;
    }

    public String getIntegratedAppBaseUrl() {
        return mIABaseUrl;
    }

    public void setIntegratedAppBaseUrl(String iaBaseUrl) {
        mIABaseUrl = iaBaseUrl;
    }

    public String getWebSessionId() {
        return mWebSessionId;
    }

    public void setWebSessionId(String webSessionId) {
        mWebSessionId = webSessionId;
    }

    public String getSoapSessionId() {
        return mSoapSessionId;
    }

    public void setSoapSessionId(String soapSessionId) {
        mSoapSessionId = soapSessionId;
    }

    public String getIntegratedAppObjectId() {
        return mIaObjectId;
    }

    public void setIntegratedAppObjectId(String iaObjectId) {
        mIaObjectId = iaObjectId;
    }

    public IPluggableAppSoap getPluggableAppSoap() {
        if (mPluggableAppSoap == null) {
            mPluggableAppSoap = (IPluggableAppSoap) ClientSoapStubFactory.getSoapStub(IPluggableAppSoap.class, getSoapUrl());
        }
        return mPluggableAppSoap;
    }

    public IGalroToSoap getGalroToSoap() {
        if (mGalrotoAppSoap == null) {
            mGalrotoAppSoap = (IGalroToSoap) ClientSoapStubFactory.getSoapStub(IGalroToSoap.class, getSoapUrl());
        }
        return mGalrotoAppSoap;
    }

    public IRbacAppSoap getRbacAppSoap() {
        if (mRbacAppSoap == null) {
            mRbacAppSoap = (IRbacAppSoap) ClientSoapStubFactory.getSoapStub(IRbacAppSoap.class, getSoapUrl());
        }
        return mRbacAppSoap;
    }

    public IScmAppSoap getScmAppSoap() {
        if (mScmAppSoap == null) {
            mScmAppSoap = (IScmAppSoap) ClientSoapStubFactory.getSoapStub(IScmAppSoap.class, getSoapUrl());
        }
        return mScmAppSoap;
    }

    public IIntegrationDataAppSoap getIntegrationDataAppSoap() {
        if (mIntegrationDataAppSoap == null) {
            mIntegrationDataAppSoap = (IIntegrationDataAppSoap) ClientSoapStubFactory.getSoapStub(
                    IIntegrationDataAppSoap.class, getSoapUrl());
        }
        return mIntegrationDataAppSoap;
    }

    /**
     * Opens the sessions the one-time token of the request stands for (the user's web session and
     * a SOAP session) and keeps them in this application's cookie.
     */
    public void createCookie(HttpServletRequest request,
            HttpServletResponse response) throws RemoteException {
        // "<web session id>&<SOAP session id>"
        String[] sessionIds = getGalroToSoap().getWebAndSoapSessionId(mOneTimeToken).split("&");
        mWebSessionId = sessionIds[0];
        mSoapSessionId = sessionIds[1];
        mIsLoggedIn = "true";
        processSoapRequest();
        AuthParams authParams = new AuthParams();
        authParams.setSoapSessionId(mSoapSessionId);
        authParams.setWebSessionId(mWebSessionId);
        authParams.setIntegratedAppURL(mIABaseUrl);
        authParams.setProjectPath(mProjectPath);
        authParams.setLoggedIn(mIsLoggedIn);
        authParams.setIntegratedAppid(mIntegratedAppId);
        authParams.setProjectId(mProjectId);
        IntegratedAppCookie.setAuthParams(mIntegratedAppId, authParams, response, mIsAdminPage);
    }

    public String getWebSessionId(String soapSessionId) throws RemoteException {
        return getGalroToSoap().getJSessionBySoapId(soapSessionId);
    }

    public String getPlugUrlByLinkId(String linkId) throws RemoteException {
        return getPluggableAppSoap().getBaseUrlByLinkId(mSoapSessionId, linkId);
    }

    public String getProjectPathByIntAppId(String integratedAppId)
            throws RemoteException {
        return getPluggableAppSoap().getProjectPathByIntegratedAppId(mSoapSessionId, integratedAppId);
    }

    public String getPlugIdByBaseUrl(String plugId) throws RemoteException {
        return getPluggableAppSoap().getPlugIdByBaseUrl(mSoapSessionId, plugId);
    }

    /**
     * Reads what CTF sends when it opens this application (the link id, the project, a one-time
     * token, the admin page flag, the external system and repository path), logs in with the token
     * or with the session of this application's cookie, and puts this object and the ids the
     * button bar needs into the request.
     *
     * @throws RemoteException when there is no valid session (no token and no cookie, or an
     *             expired or foreign one)
     */
    public void processRequest(HttpServletRequest request,
            HttpServletResponse response) throws RemoteException {
        mRequestObject = request;
        mIntegratedAppId = request.getParameter("linkId");
        mProjectPath = request.getParameter("projectPath");
        mOneTimeToken = request.getParameter("oneTimeToken");
        mIsAdminPage = Boolean.parseBoolean(request.getParameter(IS_ADMIN_PAGE));
        mExtSysId = request.getParameter("extSysId");
        mRepoPath = request.getParameter("repoPath");
        if (mOneTimeToken != null) {
            createCookie(request, response);
        } else {
            AuthParams authParams = IntegratedAppCookie.getAuthParams(mIntegratedAppId, request, mIsAdminPage);
            if (authParams == null) {
                throw new RemoteException("No session: the application is to be opened from CTF");
            }
            validateCookie(authParams, request, response);
            processSoapRequest();
        }
        request.setAttribute("intAppSupport", this);
        request.setAttribute("linkId", mIntegratedAppId);
        request.setAttribute("projectName", mProjectPath);
        request.setAttribute("plugId", mIaObjectId);
    }

    /**
     * Takes the sessions from the cookie, provided CTF still knows its SOAP session.
     */
    void validateCookie(AuthParams authParams, HttpServletRequest request,
            HttpServletResponse response) throws RemoteException {
        mSoapSessionId = authParams.getSoapSessionId();
        getGalroToSoap().keepAlive(mSoapSessionId);
        if (mIsAdminPage) {
            mIntegratedAppId = authParams.getIntegratedAppid();
            mProjectId = authParams.getProjectId();
            mWebSessionId = getWebSessionId(mSoapSessionId);
        } else {
            mWebSessionId = authParams.getWebSessionId();
            mProjectPath = authParams.getProjectPath();
        }
        mIsLoggedIn = authParams.isLoggedIn();
    }

    private String getSoapUrl() {
        // the stubs add "/ce-soap50/services/<name>"
        return mCtfBaseUrl.endsWith("/") ? mCtfBaseUrl.substring(0, mCtfBaseUrl.length() - 1) : mCtfBaseUrl;
    }

    public String getUserId() throws RemoteException {
        if (mUserSoapDO == null) {
            mUserSoapDO = getGalroToSoap().getCurrentUserData(mSoapSessionId);
        }
        return mUserSoapDO.getId();
    }

    public String getProjectId(String projectPath) throws RemoteException {
        String path = projectPath.startsWith(PROJECTS) ? projectPath : PROJECTS + projectPath;
        return getGalroToSoap().getProjectByPath(mSoapSessionId, path).getId();
    }

    public boolean isGoUrl() {
        try {
            String goUrl = getPluggableAppSoap().getIntegratedApplicationByName(mSoapSessionId, mIntegratedAppName)
                    .getGourl();
            return goUrl != null && goUrl.equals(mRequestObject.getRequestURL().toString());
        } catch (RemoteException e) {
            return false;
        }
    }

    public boolean isSuperUser() throws RemoteException {
        getUserId();
        return mUserSoapDO.getSuperUser();
    }

    /**
     * Asks CTF what the request did not carry: the project (as the name under "projects."), its
     * id, this application's id and its prefix in the project, and the user.
     */
    public void processSoapRequest() throws RemoteException {
        if (mProjectPath == null && mIntegratedAppId != null) {
            mProjectPath = getProjectPathByIntAppId(mIntegratedAppId).substring(PROJECTS.length());
        }
        if (mProjectId == null && mProjectPath != null) {
            mProjectId = getProjectId(mProjectPath);
        }
        mIaObjectId = getPlugIdByBaseUrl(mIABaseUrl);
        if (mIntegratedAppId != null) {
            mIntegratedAppPrefix = getPluggableAppSoap().getProjectPrefix(mSoapSessionId, mIntegratedAppId);
        }
        getUserId();
    }


    public String getOneTimeToken() {
        return mOneTimeToken;
    }


    public void setOneTimeToken(String mOneTimeToken) {
        this.mOneTimeToken = mOneTimeToken;
    }


    public String getExtSysId() {
        return mExtSysId;
    }


    public void setExtSysId(String mExtSysId) {
        this.mExtSysId = mExtSysId;
    }


    public String getRepoPath() {
        return mRepoPath;
    }


    public void setRepoPath(String mRepoPath) {
        this.mRepoPath = mRepoPath;
    }


    public boolean isAdminPage() {
        return mIsAdminPage;
    }


    public void setAdminPage(boolean isAdminPage) {
        mIsAdminPage = isAdminPage;
    }


    public void redirectToCTF(HttpServletRequest request,
            HttpServletResponse response) throws RemoteException {
        try {
            response.sendRedirect(mCtfBaseUrl);
        } catch (IOException e) {
            throw new RemoteException("Cannot redirect to " + mCtfBaseUrl, e);
        }
    }


    public String getIntegratedAppPrefix() {
        return mIntegratedAppPrefix;
    }


    public void setIntegratedAppPrefix(String prefix) {
        mIntegratedAppPrefix = prefix;
    }


    public void updateRecentRead(HttpServletRequest request, String objectId,
            String title) {
        updateRecentAccess(request, objectId, title, VIEW);
    }


    public void updateRecentWrite(HttpServletRequest request, String objectId,
            String title) {
        updateRecentAccess(request, objectId, title, EDIT);
    }


    /**
     * Queues the access for CTF's recent access list, under the id
     * glpl_&lt;link id&gt;_&lt;prefix&gt;_&lt;object id&gt;_&lt;title&gt;.
     */
    private void updateRecentAccess(HttpServletRequest request, String objectId,
            String title, String action) {
        String id = "glpl" + UNDERSCORE + mIntegratedAppId + UNDERSCORE + mIntegratedAppPrefix + UNDERSCORE
                + checkSpecialCharacters(objectId) + UNDERSCORE + checkSpecialCharacters(title);
        try {
            RecentAccessManager.getInstance(mCtfBaseUrl).enqueue(getUserId(), new String[] {id});
        } catch (RemoteException e) {
            System.out.println(action + " of " + id + " not recorded");
            e.printStackTrace();
        }
    }


    /**
     * CTF splits the id at underscores, so none may stand in its parts.
     */
    private String checkSpecialCharacters(String inputValue) {
        return String.valueOf(inputValue).replace(UNDERSCORE, " ");
    }
}
