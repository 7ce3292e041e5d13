/*
 * Gives page templates reflective access to the SOAP web-service classes of one API level. The
 * constructor loads each service class and its I-prefixed interface from a package built from the
 * level, wraps an instance in a dynamic proxy, and files it under an application name that the
 * getters return. Proxied calls run only on requests marked logged in, and failures become null,
 * except for keepAlive. getSessionKey reuses a cached SOAP session key after a keepAlive check, or
 * logs in with a one-time token. SoapFilter builds arrays of the level's filter type.
 */
package com.jalvinex.sf.customization.tools;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.common.logger.Logger;
import com.jalvinex.sf.common.util.RequestUtil;
import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.api.sfmain.SfMain;
import com.jalvinex.sf.server.services.user.UserDO;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * This class lets us use SOAP methods within templates
 */
public class ApiTool {
    private static final Logger smLogger = Logger.getLogger(ApiTool.class);

    private static final String BASE_PACKAGE = "com.jalvinex.sf";
    private static final String SOAP_SESSION_KEY = "SoapSessionKey";
    private static final String SOAP41 = "soap";
    private static final String SOAP42 = "soap42";

    /**
     * The SoapFilter type of the chosen API level, loaded by name because each level has its own
     * package.
     */
    private Class mSoapFilterClass;
    /**
     * A zero-length array of that type. It is handed out as an empty filter and is also the typed
     * target array for SoapFilter.getFilter.
     */
    private Object mEmptyFilter;
    /**
     * Maps application names such as tracker to proxies that implement that application's SOAP
     * interface.
     */
    private Map mSoapInterfaces = new HashMap();
    /**
     * Fully qualified class name compared with the exception thrown by keepAlive, to tell an
     * expired session apart from other failures.
     */
    private String mInvalidSessionFault;
    private String mBasePackage;
    /**
     * Request for this tool instance. Its attributes hold the login flag and a per-request copy of
     * the session key.
     */
    private HttpServletRequest smRequest;


    /**
     * apiLevel is appended to the base package. For example, soap42 gives com.jalvinex.sf.soap42,
     * so the tracker service is looked up as
     * com.jalvinex.sf.soap42.webservices.tracker.TrackerAppSoap.
     */
    public ApiTool(String apiLevel, HttpServletRequest request) {
        this.mBasePackage = BASE_PACKAGE+"."+apiLevel;
        mInvalidSessionFault = mBasePackage + ".fault.InvalidSessionFault";
        // The request must be stored before the addSoapInterface calls, because each proxy
        // captures it when created.
        smRequest = request;

        addSoapInterface("discussion", "DiscussionAppSoap");
        addSoapInterface("docman", "DocumentAppSoap");
        addSoapInterface("frs", "FrsAppSoap");
        addSoapInterface("integrationdata", "IntegrationDataAppSoap");
        addSoapInterface("news", "NewsAppSoap");
        addSoapInterface("rbac", "RbacAppSoap");
        addSoapInterface("scm", "ScmAppSoap");
        addSoapInterface("sfmain", "SourceForgeSoap");
        addSoapInterface("taskmgr", "TaskAppSoap");
        addSoapInterface("tracker", "TrackerAppSoap");

        // only load on API levels newer than 4.2
        if (!SOAP41.equals(apiLevel) && !SOAP42.equals(apiLevel)) {
            addSoapInterface("wiki", "WikiAppSoap");
            addSoapInterface("categorization", "CategorizationAppSoap");
        }

        try {
            mSoapFilterClass = Class.forName(mBasePackage+".types.SoapFilter");
        } catch (ClassNotFoundException e) {
            // A failure here or in any addSoapInterface call aborts construction with
            // SfSystemException.
            throw new SfSystemException("Unable to initialize SOAP tool.", e);
        }

        mEmptyFilter = Array.newInstance(mSoapFilterClass, 0);
    }

    /**
     * Creates the service through its no-argument constructor and registers a proxy over its
     * interface. Any failure is rethrown as SfSystemException naming both the application and the
     * class.
     */
    private void addSoapInterface(String application, String className) {
        Class soapClass;
        Class soapInterface;

        try {
            String appPackage = mBasePackage+".webservices."+application+".";

            soapClass = Class.forName(appPackage+className);
            soapInterface = Class.forName(appPackage+"I"+className);
            Object serviceInstance = soapClass.newInstance();
            mSoapInterfaces.put(application,
                ServiceProxy.createProxy(soapInterface, serviceInstance, smRequest));
        } catch (Throwable e) {
            throw new SfSystemException("Unable to load soap service: "+application+" - "+className, e);
        }
    }

    /**
     * Each getter returns the proxy stored under its application key, typed only as Object, so
     * templates call its methods dynamically. A key that was never registered yields null.
     */
    public Object getDiscussionApp() {
        return mSoapInterfaces.get("discussion");
    }

    public Object getDocumentApp() {
        return mSoapInterfaces.get("docman");
    }

    public Object getFrsApp() {
        return mSoapInterfaces.get("frs");
    }

    public Object getIntegrationDataApp() {
        return mSoapInterfaces.get("integrationdata");
    }

    public Object getNewsApp() {
        return mSoapInterfaces.get("news");
    }

    public Object getRbacApp() {
        return mSoapInterfaces.get("rbac");
    }

    public Object getScmApp() {
        return mSoapInterfaces.get("scm");
    }

    public Object getSourceForge() {
        return mSoapInterfaces.get("sfmain");
    }

    public Object getTaskApp() {
        return mSoapInterfaces.get("taskmgr");
    }

    public Object getTrackerApp() {
        return mSoapInterfaces.get("tracker");
    }

    public Object getWikiApp() {
        return mSoapInterfaces.get("wiki");
    }

    public Object getCategorizationApp() {
        return mSoapInterfaces.get("categorization");
    }

    public Object getEmptyFilter() {
        return mEmptyFilter;
    }

    public SoapFilter createFilter() {
        return new SoapFilter();
    }

    /**
     * Returns null when the request is not logged in, or when no key can be verified or obtained.
     * A key already on the request is returned unchecked. A key from the HTTP session is first
     * checked with keepAlive and then copied onto the request, so later calls in the same request
     * skip the check.
     */
    public String getSessionKey() {
        if (!isLoggedIn()) {
            return null;
        }

        String soapSessionKey = (String) smRequest.getAttribute(SOAP_SESSION_KEY);

        if (soapSessionKey == null) {
            // getSession(true) creates an HTTP session if none exists yet.
            HttpSession session = smRequest.getSession(true);
            soapSessionKey = (String) session.getAttribute(SOAP_SESSION_KEY);

            if (soapSessionKey != null) {
                try {
                    Object sfSoap = getSourceForge();
                    // The proxy rethrows keepAlive failures instead of returning null, so the
                    // service's fault reaches this catch wrapped in an InvocationTargetException.
                    Method checkMethod = sfSoap.getClass().getMethod("keepAlive", new Class[]{String.class});
                    checkMethod.invoke(sfSoap, new Object[]{soapSessionKey});
                    smRequest.setAttribute(SOAP_SESSION_KEY, soapSessionKey);
                } catch (InvocationTargetException e) {
                    Throwable targetException = e.getTargetException();

                    // Only the level's InvalidSessionFault counts as expiry. The key is cleared so
                    // that a new login follows below. Any other failure gives up and returns null.
                    if (targetException != null && mInvalidSessionFault.equals(targetException.getClass().getName())) {
                        soapSessionKey = null;
                        smLogger.debug("Soap session key expired.  Renewing.");
                    } else {
                        smLogger.warn("Unable to check session validity.  Aborting.");
                        return null;
                    }
                } catch (Throwable e) {
                    smLogger.warn("Unable to check session validity.  Aborting.");
                    return null;
                }
            }
        }

        if (soapSessionKey == null) {
            // A fresh login fetches a one-time token for the user's web session key and passes it
            // to loginWithToken together with the username.
            SfMain sfmain = (SfMain) ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
            String oneTimeToken = sfmain.getOneTimeToken(RequestUtil.getUserSessionKey(smRequest));
            UserDO userData = RequestUtil.getUserData(smRequest);

            try {
                Object sfSoap = getSourceForge();
                Method loginMethod = sfSoap.getClass().getMethod("loginWithToken", new Class[]{String.class, String.class});
                soapSessionKey = (String) loginMethod.invoke(sfSoap, new Object[]{userData.getUsername(), oneTimeToken});
                HttpSession session = smRequest.getSession(true);
                // The new key is stored on the HTTP session for later requests and on the request
                // for later calls within this one.
                session.setAttribute(SOAP_SESSION_KEY, soapSessionKey);
                smRequest.setAttribute(SOAP_SESSION_KEY, soapSessionKey);
            } catch (Throwable e) {
                smLogger.warn("Unable to get soap session for user: "+userData.getUsername());
                return null;
            }
        }

        return soapSessionKey;

    }

    /**
     * An absent or non-true isLoggedIn attribute counts as not logged in.
     */
    private boolean isLoggedIn() {
        return Boolean.TRUE.equals(smRequest.getAttribute(GlobalsTool.IS_LOGGED_IN));
    }

    /**
     * Invocation handler behind every service proxy. It holds the real service instance and the
     * request whose login flag gates each call.
     */
    public static class ServiceProxy implements InvocationHandler {
        private Object mSoapApp;
        private HttpServletRequest mRequest;

        private ServiceProxy(Object soapApp, HttpServletRequest request) {
            this.mSoapApp = soapApp;
            this.mRequest = request;
        }

        public static Object createProxy(Class serviceInterface, Object serviceImpl, HttpServletRequest request) {
            return Proxy.newProxyInstance(serviceInterface.getClassLoader(),
                new Class[]{serviceInterface}, new ServiceProxy(serviceImpl, request));
        }

        /**
         * Calls on a request not marked logged in return null without reaching the service.
         * Failures of the target method are logged as warnings and turned into null. keepAlive
         * instead rethrows the service's own exception, so getSessionKey can detect an expired
         * session.
         */
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (!Boolean.TRUE.equals(mRequest.getAttribute(GlobalsTool.IS_LOGGED_IN))) {
                return null;
            }

            try {
                return method.invoke(mSoapApp, args);
            } catch (InvocationTargetException e) {
                if (e.getTargetException() != null) {
                    // we throw exceptions on keepAlive
                    if ("keepAlive".equals(method.getName())) {
                        throw e.getTargetException();
                    }

                    // Log the failures
                    smLogger.warn("Failed to invoke method ["+mSoapApp.getClass().getName()+":: "+
                            method.getName()+"]: "+e.getTargetException().getMessage());
                    return null;
                } else {
                    return null;
                }
            } catch (Throwable e) {
                smLogger.warn("Failed to invoke method ["+mSoapApp.getClass().getName()+":: "+
                        method.getName()+"]: "+e.getMessage());
                return null;
            }
        }
    }

    /**
     * An inner class, so it uses the enclosing tool's filter type and empty array. Each successful
     * addFilter call appends one name/value filter.
     */
    public class SoapFilter {
        private List mSoapFilters = new ArrayList();

        /**
         * Builds the filter reflectively through its no-argument constructor, setName and
         * setValue. On any failure the filter is left out and only a debug message is logged.
         */
        public void addFilter(String name, String value) {
            try {
                Object filter = mSoapFilterClass.newInstance();
                Method setName = mSoapFilterClass.getMethod("setName", new Class[]{String.class});
                Method setValue = mSoapFilterClass.getMethod("setValue", new Class[]{String.class});

                setName.invoke(filter, new Object[]{name});
                setValue.invoke(filter, new Object[]{value});
                mSoapFilters.add(filter);
            } catch (Throwable e) {
                smLogger.debug("Unable to create soap filter: "+e.getMessage());
            }
        }

        /**
         * toArray with the zero-length typed array returns a new array of the level's SoapFilter
         * type. For example, two added filters give a two-element array of that type.
         */
        public Object getFilter() {
            return mSoapFilters.toArray((Object[]) mEmptyFilter);
        }
    }
}
