/*
 * Declares linked applications at project and site level, each created with a title, URL and
 * boolean flag. They are then read, updated, deleted and reordered by LinkedApplicationKey. The
 * StoredFileDO passed at project-level creation is the same type getLinkedApplicationIconData
 * returns. Each method ends with UserSessionKey varargs.
 */
package com.galroto.ctf.linkedapplication.service;

import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.jalvinex.sf.server.services.filestorage.StoredFileDO;
import com.jalvinex.sf.server.services.linkedapplication.LinkedApplicationDO;
import com.jalvinex.sf.server.services.linkedapplication.LinkedApplicationList;
import com.jalvinex.sf.server.types.LinkedApplicationKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * Applications linked into projects.
 */
public interface LinkedApplicationService {

    LinkedApplicationDO createLinkedApplication(ProjectKey projectId, String title, String url, StoredFileDO storedFile, boolean flag, UserSessionKey... sessionKey);

    /**
     * The site-level variant takes an extra string where the project variant takes a ProjectKey
     * and a StoredFileDO.
     */
    LinkedApplicationDO createSiteLinkedApplication(String title, String url, String value, boolean flag, UserSessionKey... sessionKey);

    /**
     * Deletion and the data read both declare NoSuchObjectException. The icon read declares none.
     */
    void deleteLinkedApplication(LinkedApplicationKey linkedApplicationKey, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    LinkedApplicationDO getLinkedApplicationData(LinkedApplicationKey linkedApplicationKey, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    StoredFileDO getLinkedApplicationIconData(LinkedApplicationKey linkedApplicationKey, UserSessionKey... sessionKey);

    LinkedApplicationList listLinkedApplications(ProjectKey projectId, UserSessionKey... sessionKey);

    /**
     * Takes the whole LinkedApplicationDO back rather than individual fields.
     */
    void setLinkedApplicationData(LinkedApplicationDO linkedApplication, UserSessionKey... sessionKey);

    /**
     * Takes the keys as an array for one project.
     */
    void setLinkedApplicationDisplayOrder(ProjectKey projectId, LinkedApplicationKey[] linkedApplicationKeys, UserSessionKey... sessionKey);

}
