package com.jalvinex.sf.server.standin;

import com.jalvinex.sf.common.InvalidLicenseKeyFormatException;
import com.jalvinex.sf.common.NoLicenseKeyException;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.common.configuration.SfPaths;
import com.jalvinex.sf.common.util.LicenseUtil;
import com.jalvinex.sf.common.util.SharedSecretUtil;
import com.jalvinex.sf.server.services.authentication.InvalidSessionKeyException;
import com.jalvinex.sf.server.services.authentication.InvalidTokenException;
import com.jalvinex.sf.server.services.authentication.ServerLoginException;
import com.jalvinex.sf.server.services.authentication.UserLoginException;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.services.user.UserStatus;
import com.jalvinex.sf.server.types.ServerSessionKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Sessions of the stand-in: server sessions for holders of the shared secret, user sessions for
 * users who give their password, one-time tokens, the licence and the configuration.
 */
public class Sessions {
    private final Store mStore;

    private final Set<String> mServerSessions = new HashSet<String>();

    /** User session guid by one-time token. */
    private final Map<String, String> mTokens = new HashMap<String, String>();

    /** The id of the client's (web or SOAP) session that each user session was opened for, by guid. */
    private final Map<String, String> mClientSessions = new HashMap<String, String>();

    Sessions(Store store) {
        mStore = store;
    }

    public ServerSessionKey createServerSession(char[] sharedSecret) throws ServerLoginException {
        if (!Arrays.equals(sharedSecret, SharedSecretUtil.getSharedSecretAsCharArray())) {
            throw new ServerLoginException();
        }
        ServerSessionKey key = new ServerSessionKey();
        synchronized (mStore) {
            mServerSessions.add(key.getGuid());
        }
        return key;
    }

    private void checkServer(ServerSessionKey serverKey) throws InvalidSessionKeyException {
        synchronized (mStore) {
            if (serverKey == null || !mServerSessions.contains(serverKey.getGuid())) {
                throw new InvalidSessionKeyException(String.valueOf(serverKey));
            }
        }
    }

    /**
     * Opens a session for an active user whose password matches (unless the caller has verified it).
     */
    public UserSessionKey createUserSession(ServerSessionKey serverKey, String clientSessionId, char[] username,
            char[] password, String[] clientTypes, boolean passwordVerified, boolean ignorePasswordExpiry,
            boolean enforceLicense) throws InvalidSessionKeyException, UserLoginException {
        checkServer(serverKey);
        String name = new String(username);
        synchronized (mStore) {
            UserDO user = mStore.user(name);
            if (user == null || !UserStatus.ACTIVE.equals(user.getStatus())
                    || !(passwordVerified || Arrays.equals(password, mStore.mPasswords.get(name)))) {
                throw new UserLoginException(name);
            }
            return open(name, clientSessionId);
        }
    }

    /**
     * Opens a session for the user a one-time token was issued to; the token is used up.
     */
    public UserSessionKey createUserSessionWithToken(ServerSessionKey serverKey, String clientSessionId,
            String username, String oneTimeToken, String[] clientTypes)
            throws InvalidSessionKeyException, InvalidTokenException {
        checkServer(serverKey);
        synchronized (mStore) {
            String guid = mTokens.remove(oneTimeToken);
            if (guid == null || !username.equals(mStore.mSessions.get(guid))) {
                throw new InvalidTokenException(oneTimeToken);
            }
            return open(username, clientSessionId);
        }
    }

    private UserSessionKey open(String username, String clientSessionId) {
        UserSessionKey key = new UserSessionKey();
        mStore.mSessions.put(key.getGuid(), username);
        mClientSessions.put(key.getGuid(), clientSessionId);
        return key;
    }

    /**
     * The web session of a user session: the client session it was opened for.
     */
    public String getJSessionId(UserSessionKey sessionKey, String userSessionId) {
        synchronized (mStore) {
            return mStore.username(userSessionId) == null ? null : mClientSessions.get(userSessionId);
        }
    }

    public void deleteUserSession(ServerSessionKey serverKey, UserSessionKey userKey)
            throws InvalidSessionKeyException {
        checkServer(serverKey);
        synchronized (mStore) {
            mStore.mSessions.remove(userKey.getGuid());
            mClientSessions.remove(userKey.getGuid());
        }
    }

    public String getOneTimeToken(UserSessionKey sessionKey) {
        synchronized (mStore) {
            if (mStore.username(sessionKey.getGuid()) == null) {
                throw new IllegalArgumentException("Invalid session: " + sessionKey);
            }
            String token = new UserSessionKey().getGuid();
            mTokens.put(token, sessionKey.getGuid());
            return token;
        }
    }

    /**
     * The user session a one-time token was issued for; the token stays until it is used to log in.
     */
    public UserSessionKey getSessionByOneTimeToken(UserSessionKey sessionKey, String oneTimeToken)
            throws InvalidTokenException {
        synchronized (mStore) {
            String guid = mTokens.get(oneTimeToken);
            if (guid == null || mStore.username(guid) == null) {
                throw new InvalidTokenException(oneTimeToken);
            }
            return new UserSessionKey(guid);
        }
    }

    /**
     * Valid without a licence key for as many users as LicenseUtil's default values allow; with a key,
     * only when the key can be read and its user count is not exceeded.
     */
    public boolean isLicenseValid(UserSessionKey sessionKey) {
        Map<String, String> values;
        try {
            values = LicenseUtil.getValueMapFromLicense();
        } catch (NoLicenseKeyException e) {
            values = LicenseUtil.getDefaultValueMap();
        } catch (InvalidLicenseKeyFormatException e) {
            return false;
        }
        return activeUsers() <= Integer.parseInt(values.get("RegisteredNumAlmUsers"));
    }

    /**
     * The number of active users, against which the licence's user count is held.
     */
    int activeUsers() {
        int count = 0;
        synchronized (mStore) {
            for (UserDO user : mStore.mUsers.values()) {
                if (UserStatus.ACTIVE.equals(user.getStatus())) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * The configuration from the settings files, as the CDI container of the stand-in makes it; a
     * relative file storage location lies under the data directory.
     */
    public ConfigurationDO getConfiguration(UserSessionKey sessionKey) {
        ConfigurationDO configuration = SfConfiguration.getConfiguration();
        File location = new File(configuration.getFileStorageLocation());
        if (!location.isAbsolute()) {
            configuration.setFileStorageLocation(new File(SfPaths.dataDir(), location.getPath()).getAbsolutePath());
        }
        return configuration;
    }

    public ConfigurationDO getConfiguration(UserSessionKey... sessionKeys) {
        return getConfiguration((UserSessionKey) null);
    }

    /**
     * Whether SCM request keys are distorted for tests: the setting testsupport.distortScmRequestKeys.
     */
    public boolean isDistortScmRequestKeysMode(UserSessionKey sessionKey) {
        return Boolean.parseBoolean(mStore.getSetting("testsupport.distortScmRequestKeys"));
    }
}
