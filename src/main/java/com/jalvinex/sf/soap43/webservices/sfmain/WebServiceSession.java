package com.jalvinex.sf.soap43.webservices.sfmain;

import com.jalvinex.sf.common.util.TokenGenerator;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * This class is used for creating SOAP based session.
 */

public class WebServiceSession {
    /**
     * Session identifier for the soap session.
     * Generated locally.
     */
    private String mSoapSessionId = TokenGenerator.generateTokenString("soap");

    /**
     * The session key for the soap server session.
     */
    private UserSessionKey mSessionKey;

    /**
     * attribute data for the SOAP session.
     */
    private Map mAttributes;

    /**
     * Data describing the user, which can be used without additional trips back to the database.
     */
    private UserDO mUserData;

    /**
     * The date and time when the session was first created.
     */
    private Date mDateCreated;

    /**
     * The date and time when the server session was last accessed.
     */
    private Date mDateLastAccessed;

    /**
     * A flag indicating whether the session is active.
     */
    private boolean mActive;

    /**
     * Constructor.
     */
    public WebServiceSession() {
        // The last-access time starts equal to the creation time, so the timeout counts from
        // construction until notifyActivity is called. Both fields share one Date object.
        // notifyActivity replaces the reference rather than changing the object, so the creation
        // date stays fixed.
        mDateCreated = new Date();
        mDateLastAccessed = mDateCreated;
        // HashMap accepts a null name and null values. getAttribute returns null both for an
        // absent name and for a stored null.
        mAttributes = new HashMap();
        mActive = true;
    }

    /**
     * Returns the server session key used to access the server this client session.
     *
     * @return The server session key.
     */
    public UserSessionKey getSessionKey() {
        return mSessionKey;
    }

    /**
     * Returns the locally generated session identifier.
     *
     * @return The session identifier.
     */
    public String getSessionId() {
        return mSoapSessionId;
    }

    /**
     * Sets the associated server session.
     *
     * @param sessionKey The server session.
     */
    public void setSessionKey(UserSessionKey sessionKey) {
        mSessionKey = sessionKey;
    }

    /**
     * Returns the data describing the user.
     *
     * @return The user data.
     */
    public UserDO getUserData() {
        return mUserData;
    }

    /**
     * Sets the user data.
     *
     * @param userData The user data.
     */
    public void setUserData(UserDO userData) {
        mUserData = userData;
    }

    /**
     * Gets the date and time when the session was created.
     *
     * @return The creation date and time.
     */
    public Date getDateCreated() {
        return mDateCreated;
    }

    /**
     * Returns the date when server session was last accessed, or the creation date if it was never accessed.
     *
     * @return The last accessed date.
     */
    public Date getDateLastAccessed() {
        return mDateLastAccessed;
    }

    /**
     * Notifies the server session that it has been accessed.
     */
    public void notifyActivity() {
        // Only this method moves the timeout window. Each call pushes expiry to now plus
        // SESSION_TIMEOUT_PERIOD.
        mDateLastAccessed = new Date();
    }

    /**
     * Retrieves contextual information from this server session.
     *
     * @param name The name of the attribute to retrieve.
     * @return The information requested, or <code>null</code> if no information is associated with <em>name</em>.
     */
    public Object getAttribute(String name) {
        return mAttributes.get(name);
    }

    /**
     * Stores contextual information in this server session.
     *
     * @param name  The name of the attribute to set.
     * @param value The contextual information to store.
     */
    public void setAttribute(String name, Object value) {
        mAttributes.put(name, value);
    }

    /**
     * Removes contextual information from this server session.
     *
     * @param name The name of the attribute to remove.
     */
    public void removeAttribute(String name) {
        mAttributes.remove(name);
    }

    /**
     * Returns a flag indicating whether the session has been ended.
     *
     * @return <code>true</code> if the session is active, or <code>false</code> if it has been ended.
     */
    public boolean isActive() {
        return mActive;
    }

    /**
     * Checks if a client session is still valid.
     *
     * @return True if the client session is valid, false otherwise.
     */
    public boolean isSessionValid() {
        // A session without a server key is never valid, whatever its age or active flag.
        if (mSessionKey == null) {
            return false;
        } else if (isTimedOut()) {
            return false;
        } else if (!isActive()) {
            return false;
        }
        return true;
    }

    /**
     * Checks if a client session has timed out.
     *
     * @return True if it has timed out, false if not.
     */
    public boolean isTimedOut() {
        // Example: a last access at t ms times out once now exceeds t + 14,400,000 ms, which is 4
        // hours.
        Date timeOut = new Date(mDateLastAccessed.getTime() + WebServiceSessionManager.SESSION_TIMEOUT_PERIOD);
        Date now = new Date();
        // The test is strictly greater, so at exactly the limit the session still counts as live.
        if (now.getTime() > timeOut.getTime()) {
            return true;
        }
        return false;
    }

    /**
     * Ends a client session.
     */
    public void endSession() {
        // No method sets the flag back to true, so ending is permanent. The cleanup thread drops
        // the session on its next pass.
        mActive = false;
    }
}
