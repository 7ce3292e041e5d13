package com.jalvinex.sf.server.services.applicationexport;

import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.filestorage.service.FileStorageService;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.filestorage.StoredFileDO;
import com.jalvinex.sf.server.types.StoredFileKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.HashMap;
import java.util.Map;

/**
 * Column handler with the export encoding "fileStorageId", which translates a stored file id
 * into the GUID of its raw file.
 */
public class FileStorageIdHandler implements ColumnHandler {

    public Map getColumnAttributes() {
        Map attributes = new HashMap();
        attributes.put("encoding", "fileStorageId");

        return attributes;
    }

    /**
     * Null or empty input gives "", an unknown stored file id gives null, and otherwise the result
     * is the GUID of the stored file's raw file.
     */
    public String getTranslatedValue(String fileStorageIdString) {
        if (fileStorageIdString == null || fileStorageIdString.isEmpty()) {
            return "";
        }
        StoredFileKey fileStorageKey = new StoredFileKey(fileStorageIdString);
        FileStorageService lFileStorageService = ServiceUtil.getFileStorageService();
        StoredFileDO lFileSource = null;
        try {
            lFileSource = lFileStorageService.getStoredFileData(fileStorageKey, new UserSessionKey[0]);
        } catch (NoSuchObjectException e) {
            // Ignore the exception, treat it as deleted object
            return null;
        }
        return lFileSource.getRawFileId().getGuid();
    }

}
