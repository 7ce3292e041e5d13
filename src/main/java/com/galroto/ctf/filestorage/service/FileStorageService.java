/*
 * Declares operations on stored files: registering one from a GuidKey plus name, MIME type and
 * size, reading its data, key and owning object, deleting it, summing a project's disk usage as a
 * long, and handing out the RawFileStorage. Lookups by ObjectKey that can miss declare
 * NoSuchObjectException. Each method ends with UserSessionKey varargs, so zero or more session
 * keys may be passed.
 */
package com.galroto.ctf.filestorage.service;

import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.server.services.filestorage.StoredFileDO;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.StoredFileKey;
import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * Stored files and the raw file storage.
 */
public interface FileStorageService {

    StoredFileDO createStoredFile(GuidKey fileKey, String fileName, String mimeType, long fileSize, UserSessionKey... sessionKey);

    void deleteFile(ObjectKey iconKey, UserSessionKey... sessionKey);

    long getProjectDiskUsage(ProjectKey projectKey, UserSessionKey... sessionKey);

    RawFileStorage getRawFileStorage(UserSessionKey... sessionKey);

    StoredFileDO getStoredFileData(ObjectKey iconKey, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    /**
     * Maps a raw file GuidKey, the same key type createStoredFile takes, to its StoredFileKey.
     */
    StoredFileKey getStoredFileKey(GuidKey rawFileKey, UserSessionKey... sessionKey);

    /**
     * The object that the stored file belongs to (the object it is attached to).
     */
    ObjectKey getStoredFileOwner(ObjectKey storedFileKey, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

}
