package com.jalvinex.sf.soap43.webservices.sfmain;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.common.util.SharedSecretUtil;
import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.api.session.ServerSession;
import com.jalvinex.sf.server.api.sfmain.SfMain;
import com.jalvinex.sf.server.services.authentication.ServerLoginException;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ServerSessionKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.soap43.fault.InvalidSessionFault;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Internal server API manager which tracks sessions used by external web services clients.
 */

public class WebServiceSessionManager implements Runnable {

    /**
     * The map of all client sessions that this manager is currently managing.
     */
    private Map mSessions = Collections.synchronizedMap(new HashMap());

    /**
     * The singleton management instance.
     */
    private static WebServiceSessionManager smManager = new WebServiceSessionManager();

    /**
     * The amount of time before a client and/or server session times out (in milliseconds).
     */
    public static final long SESSION_TIMEOUT_PERIOD = 4 * 60 * 60 * 1000;

    /**
     * Filled lazily by getSoapServerKey and reused for every cleanup delete.
     */
    private ServerSessionKey mServerSessionKey;

    /**
     * Starts a thread responsible for monitoring client sessions.
     */
    static {
        // smManager is declared above this block, and static initializers run in textual order, so
        // it is non-null here. Moving the block above the field would start a thread with no
        // target.
        Thread cleanupThread = new Thread(smManager);
        // Set as a daemon so this endless loop does not keep the JVM from exiting.
        cleanupThread.setDaemon(true);
        cleanupThread.start();
    }

    /**
     * Retrieves the singleton management instance.
     *
     * @return The singleton management instance.
     */
    public static WebServiceSessionManager getInstance() {
        return smManager;
    }

    /**
     * Constructor.
     */
    private WebServiceSessionManager() {
    }

    /**
     * Puts the session into a map for later retrieval.
     *
     * @param session the session in question
     */
    public void addSession(WebServiceSession session) throws InvalidSessionFault {
        //Every time a session is added, check if the license is valid.
        verifyLicense(session.getSessionKey());
        // Reached only if the license check passes; a failed check leaves the map unchanged. The
        // entry is keyed by the locally generated SOAP id, not by the server session key.
        mSessions.put(session.getSessionId(), session);
    }

    /**
     * Verify that the license we have is valid.  If it is not, then throw an invalid session fault.
     *
     * @param userSessionId The user session key
     * @throws InvalidSessionFault Thrown if the license is not valid.
     */
    private void verifyLicense(UserSessionKey userSessionId) throws InvalidSessionFault {
        SfMain sfmain = (SfMain) ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
        if (!sfmain.isLicenseValid(userSessionId)) {
            // The fault carries the key's guid, not the SOAP session id.
            throw new InvalidSessionFault(userSessionId.getGuid());
        }
    }

    /**
     * Retrieves a session object based on the session id.
     * NOTE: This code makes the assumption that the sessionId represents a valid Server session.
     * The code actually interacting with a method on the Client Side API stub will determine if that
     * is actually true. If the sessionId is invalid, an exception is thrown. This exception gets
     * wrapped in an InvalidSessionFault.
     *
     * @param sessionId The session identifier.
     * @return The session object.
     * @throws InvalidSessionFault Thrown if the session is invalid or expired.
     */
    public WebServiceSession getSession(String sessionId) throws InvalidSessionFault {
        return getSession(sessionId, false);
    }

    /**
     * Retrieves a session object based on the session id.
     * NOTE: This code makes the assumption that the sessionId represents a valid Server session.
     * The code actually interacting with a method on the Client Side API stub will determine if that
     * is actually true. If the sessionId is invalid, an exception is thrown. This exception gets
     * wrapped in an InvalidSessionFault.
     *
     * @param sessionId The session identifier.
     * @param isLogout  A flag indicating whether the session retrieval is for the purpose of logging out
     *                  the user.
     * @return The session object.
     * @throws InvalidSessionFault Thrown if the session is invalid or expired.
     */
    public WebServiceSession getSession(String sessionId, boolean isLogout) throws InvalidSessionFault {
        // On a hit, the license is rechecked unless isLogout is set, so logging out still works
        // after a license becomes invalid.
        WebServiceSession session = (WebServiceSession) mSessions.get(sessionId);
        if (session == null) {
            // On a miss, the id is used as a server session key. Any Exception here, including a
            // license fault from addSession, yields null and then an InvalidSessionFault for the
            // given id. An Error is not caught.
            try {
                SfMain sfmain = (SfMain) ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
                UserSessionKey sessionKey = new UserSessionKey(sessionId);
                UserDO userData = sfmain.getCurrentUserData(sessionKey);
                session = new WebServiceSession();
                session.setUserData(userData);
                session.setSessionKey(sessionKey);
                WebServiceSessionManager sessionManager = WebServiceSessionManager.getInstance();
                sessionManager.addSession(session);
                mSessions.put(sessionId, session);
            } catch (Exception e) {
                //The session for some reason is invalid.
                session = null;
            }
        } else if (!isLogout) {
                //Verify the license before doing anything.  We don't want a user to be able to do stuff
                //after a license becomes invalid without doing a manual login
            verifyLicense(session.getSessionKey());
        }
        // This check runs on both paths: key present, not past the timeout, not ended. This lookup
        // does not call notifyActivity, so it does not extend the session.
        if (session != null && !session.isSessionValid()) {
            //The session is invalid, so set it to null so we can throw the InvalidSessionFault
            session = null;
        }

        if (session == null) {
            throw new InvalidSessionFault(sessionId);
        } else {
            return session;
        }
    }

    /**
     * Retrieves the user session key based on the session id.
     *
     * @param sessionId The session identifier.
     * @return The session key.
     * @throws InvalidSessionFault Thrown if the session is invalid or expired.
     */
    public static UserSessionKey getSessionKey(String sessionId) throws InvalidSessionFault {
        WebServiceSessionManager sessionManager = WebServiceSessionManager.getInstance();
        WebServiceSession session = sessionManager.getSession(sessionId);
        // Never null, because getSession only returns sessions whose key passed isSessionValid.
        return session.getSessionKey();
    }

    /**
     * Worker thread that is responsible for discarding user sessions.
     */
    @Override
    public void run() {
        while (true) {
            // A synchronizedMap view must be iterated while holding the map's own lock, or
            // concurrent puts can cause ConcurrentModificationException. Removal goes through the
            // iterator for the same reason.
            Set sessionEntries = mSessions.entrySet();
            synchronized (mSessions) {
                Iterator iterator = sessionEntries.iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    WebServiceSession session = (WebServiceSession) entry.getValue();
                    // Because passes run every 10 minutes, an expired session can stay in the map
                    // up to about 4 h 10 min after its last access. getSession already rejects it
                    // after 4 h.
                    if (session.isTimedOut() || !session.isActive()) {
                        //Delete the sessions via the ServerSession stub
                        //Exceptions from the server side are ignored so the session is still removed
                        ServerSession serverSession = (ServerSession) ClientSideApiStubFactory.getClientSideApiStub(ServerSession.class);
                        // Failures from getSoapServerKey are caught here too, so the entry is
                        // removed even when no server key can be obtained.
                        try {
                            serverSession.deleteUserSession(getSoapServerKey(), session.getSessionKey());
                        } catch (Exception e) {
                        }
                        iterator.remove();
                    }
                }
            }
            // Check for expired sessions every 10 minutes
            try {
                // 10 * 60 * 1000 = 600,000 ms between passes.
                Thread.sleep(10 * 60 * 1000);
            } catch (InterruptedException e) {
                // An interrupt ends this loop and the thread, and no later cleanup runs.
                throw new SfSystemException(e);
            }
        }
    }

    public ServerSessionKey getSoapServerKey() {
        // Created on first use from the shared secret and kept for the life of the manager. A
        // login failure surfaces as the unchecked SfSystemException.
        if (mServerSessionKey == null) {
            try {
                ServerSession serverSession = (ServerSession) ClientSideApiStubFactory.getClientSideApiStub(ServerSession.class);
                mServerSessionKey = serverSession.createServerSession(SharedSecretUtil.getSharedSecretAsCharArray());
            } catch (ServerLoginException e) {
                throw new SfSystemException(e);
            }
        }
        return mServerSessionKey;

    }

}
