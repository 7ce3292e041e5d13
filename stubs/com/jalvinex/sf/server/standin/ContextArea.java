package com.jalvinex.sf.server.standin;

import com.galroto.ctf.common.server.user.domain.User;
import com.jalvinex.sf.server.apps.sfmain.core.FolderLockManager;
import com.jalvinex.sf.server.apps.sfmain.core.ItemLockManager;
import com.jalvinex.sf.server.apps.sfmain.core.UserLockManager;
import com.jalvinex.sf.server.apps.sfmain.messaging.EmailTransport;
import com.jalvinex.sf.server.services.authentication.InvalidSessionKeyException;
import com.jalvinex.sf.server.services.core.NoActiveTransactionException;
import com.jalvinex.sf.server.services.messaging.MessageDestination;
import com.jalvinex.sf.server.services.messaging.MessagingConstants;
import com.jalvinex.sf.server.services.registry.InvalidRegistryKeyException;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.InvalidRegPathException;
import com.jalvinex.sf.server.types.RegPath;
import com.jalvinex.sf.server.types.SessionKey;
import com.jalvinex.sf.server.types.TransactionKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The request context of the stand-in: the transaction and the current user of each thread (the
 * user its calls without a session key act as), with the edit locks that end with the
 * transaction; the registry of settings (such as the configuration of the mail transports); the
 * blacklisted message destinations; and the queues of stored messages, which stay empty because
 * the stand-in delivers every message at once.
 */
public class ContextArea {
    private final Store mStore;

    private final ThreadLocal<TransactionKey> mTransaction = new ThreadLocal<TransactionKey>();

    /** The user last set as current, while the thread's calls act as that user. */
    private final ThreadLocal<UserDO> mCurrentUser = new ThreadLocal<UserDO>();

    /** Values by registry path; a path is there once it is created. */
    private final Map<RegPath, Map<String, String>> mRegistry = new HashMap<RegPath, Map<String, String>>();

    /** Blacklisted destinations (their string values) by transport method. */
    private final Map<String, Set<String>> mBlacklist = new HashMap<String, Set<String>>();

    ContextArea(Store store) {
        mStore = store;
        // the configuration of the mail transport: its SMTP server, from the settings of the same names
        try {
            RegPath config = createRegistryPath(new RegPath(
                    new RegPath(MessagingConstants.TRANSPORT_CONFIG_REGPATH, EmailTransport.TRANSPORT_NAME), "config"));
            for (String key : new String[] {EmailTransport.PROP_SMTP_HOST, EmailTransport.PROP_SMTP_PORT}) {
                setRegistryValue(config, key, store.getSetting(key));
            }
        } catch (InvalidRegistryKeyException e) {
            throw new IllegalStateException(e);
        }
    }

    public void createTransactionKey(UserSessionKey... sessionKey) {
        mTransaction.set(new TransactionKey());
    }

    public boolean hasTransactionKey(UserSessionKey... sessionKey) {
        return mTransaction.get() != null;
    }

    public TransactionKey getTransactionKey(UserSessionKey... sessionKey) {
        TransactionKey key = mTransaction.get();
        if (key == null) {
            throw new NoActiveTransactionException();
        }
        return key;
    }

    public void clearTransactionKey(UserSessionKey... sessionKey) {
        mTransaction.remove();
    }

    /**
     * Ends the thread's transaction for the lock managers: its locks go with the next
     * clearFinishedTransactionLocks.
     */
    public void clearLocks(UserSessionKey... sessionKey) {
        TransactionKey key = getTransactionKey();
        ItemLockManager.getInstance().notifyTransactionEnd(key);
        UserLockManager.getInstance().notifyTransactionEnd(key);
        FolderLockManager.getInstance().notifyTransactionEnd(key);
    }

    public void clearFinishedTransactionLocks(UserSessionKey... sessionKey) {
        ItemLockManager.getInstance().removeFinishedTransactionLocks();
        UserLockManager.getInstance().removeFinishedTransactionLocks();
        FolderLockManager.getInstance().removeFinishedTransactionLocks();
    }

    /**
     * The current user is the user that service calls of the thread without a session key act as.
     */
    public UserDO getCurrentUser(UserSessionKey... sessionKey) {
        UserDO user = mCurrentUser.get();
        String username = mStore.mContextUser.get();
        return user != null && user.getUsername().equals(username) ? user : mStore.user(username);
    }

    public void setCurrentUser(UserDO user, UserSessionKey... sessionKey) {
        mCurrentUser.set(user);
        mStore.mContextUser.set(user == null ? null : user.getUsername());
    }

    public void setCurrentUserPOJO(User user, UserSessionKey... sessionKey) {
        mCurrentUser.remove();
        mStore.mContextUser.set(user.getUsername());
    }

    /**
     * Service calls of the thread without a session key act as the user from now on.
     */
    public void setTransactionContext(String username, UserSessionKey... sessionKey) {
        mStore.mContextUser.set(username);
    }

    /**
     * Starts the thread's transaction for the user of the session (for none without a session
     * key), unless a transaction runs: service calls without a session key then act as that user.
     *
     * @return whether it started the transaction (and so the caller must clear it)
     */
    public boolean checkAndSetTransactionContext(SessionKey... sessionKey) throws InvalidSessionKeyException {
        if (mTransaction.get() != null) {
            return false;
        }
        String username = sessionKey.length == 1 && sessionKey[0] != null
                ? mStore.username(sessionKey[0].getGuid()) : null;
        if (sessionKey.length > 0 && (username == null || !(sessionKey[0] instanceof UserSessionKey))) {
            throw new InvalidSessionKeyException(String.valueOf(sessionKey[0]));
        }
        mTransaction.set(new TransactionKey());
        mStore.mContextUser.set(username);
        mStore.mContextSession.set(username == null ? null : (UserSessionKey) sessionKey[0]);
        return true;
    }

    /**
     * Ends the thread's transaction context: its user, session and transaction.
     */
    public void clearTransactionContext(UserSessionKey... sessionKey) {
        mStore.mContextUser.remove();
        mStore.mContextSession.remove();
        mTransaction.remove();
    }

    /**
     * Creates the path and every missing ancestor of it.
     */
    public RegPath createRegistryPath(RegPath path, UserSessionKey... sessionKey) throws InvalidRegistryKeyException {
        synchronized (mStore) {
            for (RegPath p = path; !mRegistry.containsKey(p); p = parent(p)) {
                mRegistry.put(p, new HashMap<String, String>());
                if (p.equals(RegPath.ROOT)) {
                    break;
                }
            }
        }
        return path;
    }

    public Map getRegistryValues(RegPath path, UserSessionKey... sessionKey) throws InvalidRegistryKeyException {
        synchronized (mStore) {
            return new HashMap<String, String>(values(path));
        }
    }

    public String getRegistryValue(RegPath path, String key, UserSessionKey... sessionKey)
            throws InvalidRegistryKeyException {
        synchronized (mStore) {
            return values(path).get(key);
        }
    }

    public void setRegistryValue(RegPath path, String key, String value, UserSessionKey... sessionKey)
            throws InvalidRegistryKeyException {
        synchronized (mStore) {
            values(path).put(key, value);
        }
    }

    private Map<String, String> values(RegPath path) throws InvalidRegistryKeyException {
        Map<String, String> values = mRegistry.get(path);
        if (values == null) {
            throw new InvalidRegistryKeyException(path);
        }
        return values;
    }

    private static RegPath parent(RegPath path) throws InvalidRegistryKeyException {
        try {
            return path.getParentKeyPath();
        } catch (InvalidRegPathException e) {
            throw new InvalidRegistryKeyException(path, e);
        }
    }

    public Collection getBlacklistedCache(String transportMethod, UserSessionKey... sessionKey) {
        synchronized (mStore) {
            Set<String> blacklist = mBlacklist.get(transportMethod);
            return blacklist == null ? new HashSet<String>() : new HashSet<String>(blacklist);
        }
    }

    public void addAddressToBlacklist(MessageDestination destination, UserSessionKey... sessionKey) {
        synchronized (mStore) {
            mBlacklist.computeIfAbsent(destination.getTransportMethod(), m -> new HashSet<String>())
                    .add(destination.stringValue());
        }
    }

    public void deleteAddressFromBlacklist(MessageDestination destination, UserSessionKey... sessionKey) {
        synchronized (mStore) {
            Set<String> blacklist = mBlacklist.get(destination.getTransportMethod());
            if (blacklist != null) {
                blacklist.remove(destination.stringValue());
            }
        }
    }

    public int getStoredMessagesCount(String queueName, UserSessionKey... sessionKey) {
        return 0;
    }

    /** Every message went out when it was sent, so no digest waits: there is nothing to send. */
    public void sendAllDigestMessages(UserSessionKey... sessionKey) {
    }
}
