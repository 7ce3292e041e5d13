package com.jalvinex.sf.server.standin;

import com.galroto.ctf.common.exceptions.InvalidUsernameException;
import com.galroto.ctf.common.exceptions.VersionMismatchException;
import com.galroto.ctf.common.server.user.domain.User;
import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.services.user.UserStatus;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.Path;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.UserType;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * What the server's mail listeners ask of the stand-in: the users of an email address (the
 * alternate addresses count), the anonymous user "nobody" (who is no member of anything), the
 * permissions of a user by name, the path of any object and the raw file storage.
 */
public class ListenerArea {
    private final Store mStore;

    private final SfMainArea mSfMain;

    private final Sessions mSessions;

    private final UserDO mNobody = new UserDO();

    ListenerArea(Store store, SfMainArea sfMain, Sessions sessions) {
        mStore = store;
        mSfMain = sfMain;
        mSessions = sessions;
        mNobody.setId(new UserKey(store.newId(UserType.getType())));
        mNobody.setUsername("nobody");
        mNobody.setFullName("Nobody");
        mNobody.setStatus(UserStatus.ACTIVE);
    }

    /**
     * The user as the new user service hands it out: its id, name, addresses and site role.
     */
    static User pojo(UserDO user) {
        String[] status = {user.getStatus().getValue()};
        return (User) Proxy.newProxyInstance(User.class.getClassLoader(), new Class<?>[] {User.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getId": return user.getId().getGuid();
                        case "getUsername": case "toString": return user.getUsername();
                        case "getEmail": return user.getEmail();
                        case "getFullName": return user.getFullName();
                        case "isSuperUser": return user.getIsSuperUser();
                        case "getVersion": return user.getVersion();
                        case "getStatus": return status[0];
                        case "setStatus": status[0] = (String) args[0]; return null;
                        default: throw new UnsupportedOperationException("User." + method.getName());
                    }
                });
    }

    public User getUserData(String username, String... sessionKey) throws InvalidUsernameException {
        return getUserPOJOUsingCache(username);
    }

    public User getAdminUserData(String... sessionKey) {
        return pojo(mStore.user(mStore.getSetting("admin.username")));
    }

    /**
     * Stores the status set on the user (as handed out by getUserData), if the versions match.
     */
    public void setUserData(User userData, String... sessionKey) throws VersionMismatchException {
        synchronized (mStore) {
            UserDO user = mStore.user(userData.getUsername());
            if (user.getVersion() != userData.getVersion()) {
                throw new VersionMismatchException(user.getId().getGuid());
            }
            UserDO before = Store.copy(user);
            user.setStatus(UserStatus.getInstance(userData.getStatus()));
            mStore.changed(before, user, mStore.caller());
        }
    }

    public List<User> listUsersByAnyEmail(String email, String... sessionKey) {
        List<User> users = new ArrayList<User>();
        synchronized (mStore) {
            for (UserDO user : mStore.mUsers.values()) {
                for (String address : new String[] {user.getEmail(), user.getAlternateEmail1(),
                        user.getAlternateEmail2(), user.getAlternateEmail3()}) {
                    if (address != null && address.equalsIgnoreCase(email) && UserStatus.ACTIVE.equals(user.getStatus())) {
                        users.add(pojo(user));
                        break;
                    }
                }
            }
        }
        return users;
    }

    public User getNobodyUserData(String... sessionKey) {
        return pojo(mNobody);
    }

    public UserDO getNobodyUserData(UserSessionKey... sessionKey) {
        return mNobody;
    }

    public User getUserPOJOUsingCache(String username, UserSessionKey... sessionKey) throws InvalidUsernameException {
        UserDO user = mStore.user(username);
        if (user == null) {
            throw new InvalidUsernameException(username);
        }
        return pojo(user);
    }

    /**
     * Whether the user (or nobody) holds the operation on the object, or where it has no path, in
     * the project.
     */
    public boolean hasPermission(String username, ProjectPath projectPath, Operation operation, ObjectKey context,
            UserSessionKey... sessionKey) throws InvalidUsernameException {
        if (mStore.user(username) == null && !mNobody.getUsername().equals(username)) {
            throw new InvalidUsernameException(username);
        }
        Path path;
        synchronized (mStore) {
            path = context == null ? null : mStore.mPaths.get(context.getGuid());
        }
        return mSfMain.permitted(username, path == null ? projectPath : path, operation);
    }

    public Path getObjectPath(ObjectKey objectKey, UserSessionKey... sessionKey) {
        synchronized (mStore) {
            Path path = mStore.mPaths.get(objectKey.getGuid());
            if (path == null) {
                throw new IllegalArgumentException("No such object: " + objectKey);
            }
            return path;
        }
    }

    public RawFileStorage getRawFileStorage(UserSessionKey... sessionKey) {
        return new RawFileStorage(new File(mSessions.getConfiguration((UserSessionKey) null).getFileStorageLocation()));
    }
}
