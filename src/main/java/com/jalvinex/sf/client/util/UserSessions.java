package com.jalvinex.sf.client.util;

import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpSession;

/**
 * The open sessions of one user: the HTTP session that holds each of the user's session keys.
 */
public class UserSessions {

    private final Map<UserSessionKey, HttpSession> mSessions = new ConcurrentHashMap<UserSessionKey, HttpSession>();

    void addSession(UserSessionKey sessionKey, HttpSession session) {
        mSessions.put(sessionKey, session);
    }

    /**
     * @return a copy of the user's session keys, so that sessions may be removed while it is read
     */
    public Collection<UserSessionKey> getSessionKeys() {
        return new ArrayList<UserSessionKey>(mSessions.keySet());
    }

    /**
     * @return the HTTP session holding the session key, or null if it is not one of the user's
     */
    public HttpSession getSessionObject(UserSessionKey sessionKey) {
        return mSessions.get(sessionKey);
    }

    public void removeSession(UserSessionKey sessionKey) {
        mSessions.remove(sessionKey);
    }

    public int getSessionCount() {
        return mSessions.size();
    }
}
