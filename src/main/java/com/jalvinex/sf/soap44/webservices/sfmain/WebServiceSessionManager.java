/*
 * A single shared registry maps session id strings to WebServiceSession objects. A daemon thread
 * in the same instance deletes timed-out or ended sessions every ten minutes. On a miss,
 * getSession treats the id as an existing server user session key, loads that user's data, and
 * registers a new wrapper for it. The license is checked when a session is added and on every
 * lookup except logout. The server session key used for cleanup is created from the shared secret
 * on first use and then cached.
 */
package com.jalvinex.sf.soap44.webservices.sfmain;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.common.util.SharedSecretUtil;
import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.api.session.ServerSession;
import com.jalvinex.sf.server.api.sfmain.SfMain;
import com.jalvinex.sf.server.services.authentication.ServerLoginException;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ServerSessionKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.soap44.fault.InvalidSessionFault;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * <p>Keep a record of all open web service sessions.</p>
 *
 */
public class WebServiceSessionManager implements Runnable {

    /**
     * Static initializers run in textual order, so this field is assigned before the static block
     * below hands the instance to the cleanup thread.
     */
    private static WebServiceSessionManager smManager = new WebServiceSessionManager();
    /**
     * Single calls are synchronized by the wrapper, but iterating still needs an explicit lock on
     * this map, which run takes.
     */
    private Map mSessions = Collections.synchronizedMap(new HashMap());
    
    private ServerSessionKey mServerSessionKey;

    // Expire sessions after inactive for 4 hours (4 hours * 60 minutes * 60 seconds * 1000 milliseconds)
    public static final long SESSION_TIMEOUT_PERIOD = 4 * 60 * 60 * 1000;

    static {
        // Start a cleanup thread
        Thread managerThread = new Thread(smManager);
        // Daemon status keeps the cleanup loop from holding the JVM open at shutdown.
        managerThread.setDaemon(true);
        managerThread.start();
    }

    public static WebServiceSessionManager getInstance() {
        return smManager;
    }

    private WebServiceSessionManager() {
    }

    /**
     * If the license check throws, nothing is stored; otherwise the session is stored under its
     * generated id, not under its user key.
     */
    public void addSession(WebServiceSession session) throws InvalidSessionFault {
        verifyLicense(session.getSessionKey());

        mSessions.put(session.getSessionId(), session);
    }

    /**
     * Verifies that there is an SFEE license present
     *
     * @param userSessionId session key
     * @throws InvalidSessionFault if license is invalid/not present
     */
    private void verifyLicense(UserSessionKey userSessionId) throws InvalidSessionFault {
        SfMain sfmainService = (SfMain) ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);

        // Verify license
        if (!sfmainService.isLicenseValid(userSessionId)) {
            throw new InvalidSessionFault(userSessionId.getGuid());
        }
    }

    public WebServiceSession getSession(String sessionid) throws InvalidSessionFault {
        return getSession(sessionid, false);
    }

    public WebServiceSession getSession(String sessionid, boolean isLogoutOperation) throws InvalidSessionFault {
        WebServiceSession result = (WebServiceSession) mSessions.get(sessionid);

        if (result == null) {
            // Attempt to re-use the sf.net session
            try {
                SfMain sfmainService = (SfMain) ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
                UserSessionKey key = new UserSessionKey(sessionid);
                // Any exception on this path, including a failed license check in addSession, is
                // caught below and ends as an InvalidSessionFault.
                UserDO userData = sfmainService.getCurrentUserData(key);
                result = new WebServiceSession();
                result.setUserData(userData);
                result.setSessionKey(key);
                WebServiceSessionManager manager = WebServiceSessionManager.getInstance();
                manager.addSession(result);
                // The same session object now sits under two entries: its generated id from
                // addSession, and the caller's id so the next lookup hits directly.
                mSessions.put(sessionid, result);
            } catch (Exception e) {
                result = null;
            }
        } else if (!isLogoutOperation) {     // Skip pre-session checks for logout
            verifyLicense(result.getSessionKey());
        }

        // This check covers both the found and the newly built session; lookup itself never calls
        // notifyActivity, so it does not extend the timeout.
        if ((result != null) && !result.isSessionValid()) {
            result = null;
        }

        if (result == null) {
            throw new InvalidSessionFault(sessionid);
        }

        return result;
    }

    public static UserSessionKey getSessionKey(String sessionid)  throws InvalidSessionFault {
        WebServiceSession session = WebServiceSessionManager.getInstance().getSession(sessionid);
        return session.getSessionKey();
    }

    /**
     * <p>Run a thread to cleanup unused sessions.</p>
     *
     */
    @Override
    public void run() {
        while (true) {

            // The entry set is a live view, so iter.remove below deletes from the shared map,
            // which the synchronized block guards against concurrent changes.
            Set sessionEntrySet = mSessions.entrySet();

            synchronized (mSessions) {
                for (Iterator iter = sessionEntrySet.iterator(); iter.hasNext();) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    WebServiceSession currentSession = (WebServiceSession) entry.getValue();
                    if (currentSession.isTimedOut() || !currentSession.isActive()) {
                        ServerSession sessionApi = (ServerSession) ClientSideApiStubFactory.getClientSideApiStub(ServerSession.class);
                        try {
                            // A failed server delete is ignored, and the entry is still removed
                            // locally.
                            sessionApi.deleteUserSession(getSoapServerKey(), currentSession.getSessionKey());
                        }  catch (Exception e) {
                            // Unable to delete the user session - just continue
                        }
                        
                        // Remove the session if timed out or ended
                        iter.remove();
                    }
                }
            }

            try {
                // The lock is released before sleeping 600,000 ms, so an expired session can
                // remain in the map for up to about ten minutes.
                Thread.sleep(10 * 60 * 1000);            // Only attempt to cleanup sessions every 10 minutes
            } catch (InterruptedException e) {
                // An interrupt ends the cleanup thread through this unchecked exception, and no
                // further cleanup runs.
                throw new SfSystemException(e);
            }
        }
    }

    public ServerSessionKey getSoapServerKey() {
        // The key is built on the first call only and reused afterwards; a login failure is
        // rethrown as an unchecked SfSystemException.
        if (mServerSessionKey == null) {
            try {
                ServerSession sessionApi = (ServerSession) ClientSideApiStubFactory.getClientSideApiStub(ServerSession.class);
                mServerSessionKey = sessionApi.createServerSession(SharedSecretUtil.getSharedSecretAsCharArray());
            } catch (ServerLoginException e) {
                throw new SfSystemException(e);
            }
        }

        return mServerSessionKey;
    }
}
