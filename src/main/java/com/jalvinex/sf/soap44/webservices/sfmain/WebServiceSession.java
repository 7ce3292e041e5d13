/*
 * Holds one SOAP client's session state: a generated session id, the server user session key and
 * user data, creation and last-access times, a named attribute map and an active flag. A session
 * counts as valid only while all three hold: the key is set, it has not timed out, and it is still
 * active. The timeout is measured from the last access plus the manager's SESSION_TIMEOUT_PERIOD.
 * notifyActivity moves the last-access time forward, and endSession only clears the active flag.
 */
package com.jalvinex.sf.soap44.webservices.sfmain;

import com.jalvinex.sf.common.util.TokenGenerator;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class WebServiceSession {
    private UserSessionKey mSessionKey;
    private Date mDateCreated;
    private Date mDateLastAccessed;
    private Map mAttributes;
    private boolean mActive;
    private UserDO mUserData;
    private String mSoapSessionId;

    public WebServiceSession() {
        mSoapSessionId = TokenGenerator.generateTokenString("soap");
        mDateCreated = new Date();
        // Last access starts equal to creation, so a session that never gets notifyActivity
        // expires SESSION_TIMEOUT_PERIOD after it was built.
        mDateLastAccessed = mDateCreated;
        mAttributes = new HashMap();
        mActive = true;
    }

    public UserSessionKey getSessionKey() {
        return mSessionKey;
    }

    public String getSessionId() {
        return mSoapSessionId;
    }

    public void setSessionKey(UserSessionKey sessionKey) {
        mSessionKey = sessionKey;
    }

    public UserDO getUserData() {
        return mUserData;
    }

    public void setUserData(UserDO userData) {
        mUserData = userData;
    }

    public Date getDateCreated() {
        return mDateCreated;
    }

    public Date getDateLastAccessed() {
        return mDateLastAccessed;
    }

    public void notifyActivity() {
        mDateLastAccessed = new Date();
    }

    public Object getAttribute(String name) {
        return mAttributes.get(name);
    }

    public void setAttribute(String name, Object value) {
        mAttributes.put(name, value);
    }

    public void removeAttribute(String name) {
        mAttributes.remove(name);
    }

    public boolean isActive() {
        return mActive;
    }

    /**
     * A session built by the constructor alone stays invalid until setSessionKey is called.
     */
    public boolean isSessionValid() {
        if ((mSessionKey != null) && !isTimedOut() && isActive()) {
            return true;
        }

        return false;
    }

    public boolean isTimedOut() {
        Date endTime = new Date(mDateLastAccessed.getTime() + WebServiceSessionManager.SESSION_TIMEOUT_PERIOD);
        Date currentTime = new Date();
        // The comparison is strict: with last access at t, the session is still live at t +
        // 14,400,000 ms and timed out at t + 14,400,001 ms.
        if (currentTime.getTime() > endTime.getTime()) {
            return true;
        }

        return false;
    }

    /**
     * Nothing is removed here; the manager's cleanup loop drops inactive sessions on its next
     * pass.
     */
    public void endSession() {
        mActive = false;
    }
}
