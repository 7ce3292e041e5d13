/*
 * Declares restricted access to core project, folder and item data. It covers lookups by key, path
 * or id, conversions between paths and keys, ancestor and child project listings, reading and
 * writing per-object preferences, and a transaction context. Most methods end with a
 * UserSessionKey varargs, so a key may be passed or left out. The checked NoSuchObjectException
 * marks the lookups that can fail on an unknown key, path or id.
 */
package com.galroto.ctf.core.service;

import com.galroto.ctf.common.exceptions.InvalidUsernameException;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.jalvinex.sf.server.services.authentication.InvalidSessionKeyException;
import com.jalvinex.sf.server.services.core.FolderDO;
import com.jalvinex.sf.server.services.core.ItemDO;
import com.jalvinex.sf.server.services.core.PathList;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ItemKey;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.Path;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.SessionKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.List;

/**
 * Provides restricted access to CoreService
 *
 */
public interface RestrictedCoreService {

    String GLOBAL_JNDI_NAME = "java:global/teamforge/core/RestrictedCoreServiceImpl!"
            + "com.galroto.ctf.core.service.RestrictedCoreService";

    public ProjectDO getProjectData(ProjectKey projectKey, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    public FolderDO getFolderData(FolderKey folderKey, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    /**
     * Overload of getFolderData that adds an allowGarbage flag, which the shorter form does not
     * take.
     */
    public FolderDO getFolderData(FolderKey folderKey, boolean allowGarbage, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    public boolean isIgnoreStatistics(UserSessionKey... sessionKey);

    public FolderPath getFolderPath(FolderKey folderKey, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    public FolderKey getFolderKey(String projectId, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    /**
     * There are three getObjectKey overloads: by project id with a flag, by project id alone, and
     * by Path. Only the Path form declares no NoSuchObjectException.
     */
    public ObjectKey getObjectKey(String projectId, boolean flag, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    public ObjectKey getObjectKey(String projectId, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    public ItemDO getItemData(ItemKey itemKey, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    /**
     * getPreferenceValue and setPreference take their arguments in the same order: object type,
     * preference name, folder key, then a string key. Both declare InvalidUsernameException, and
     * setPreference adds the value just before the session key.
     */
    public Object getPreferenceValue(ObjectType appObjectType, String preferenceName, FolderKey itemTypeKey, String manageableKey, UserSessionKey... sessionKey)
            throws InvalidUsernameException;

    public ObjectKey getObjectKey(Path path, UserSessionKey... sessionKey);

    public String getTitleFromId(String id, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    public PathList listAncestors(Path path, UserSessionKey... sessionKey);

    public ProjectKey getProjectKey(ProjectPath projectPath, UserSessionKey... sessionKey);

    /**
     * This is the only method that takes a plain SessionKey instead of the UserSessionKey varargs,
     * and the only one that declares InvalidSessionKeyException.
     */
    public void setTransactionContext(SessionKey sessionKey) throws InvalidSessionKeyException;

    public boolean hasTransactionKey(UserSessionKey... sessionKey);

    /**
     * Its varargs is named systemSessionKey, unlike the sessionKey used by the other methods.
     */
    public void clearTransactionContext(UserSessionKey... systemSessionKey);

    public FolderKey getFolderKey(FolderPath folderPath, UserSessionKey... sessionKey);

    public ItemKey getItemKey(ItemPath path, UserSessionKey... sessionKey);

    public List<String> getAllChildProjectPaths(ProjectPath projectPath, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    public void setPreference(ObjectType objectType, String preferenceName, FolderKey itemTypeKey, String preferenceKey, Object value, UserSessionKey... sessionKey)
            throws InvalidUsernameException;

}
