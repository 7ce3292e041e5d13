/*
 * Declares restricted lookups of release and package data, each addressed by a FolderPath with an
 * optional session key. Both declare PermissionDeniedException, and only getReleaseData also
 * declares NoSuchObjectException.
 */
package com.galroto.ctf.frs.service;

import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.exceptions.PermissionDeniedException;
import com.jalvinex.sf.server.services.frs.PackageDO;
import com.jalvinex.sf.server.services.frs.ReleaseDO;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * Provides restricted access to FrsService
 * 
 * 
 */
public interface RestrictedFrsService {

    /**
     * Global JNDI name under the file-release module rather than core.
     */
    String GLOBAL_JNDI_NAME = "java:global/teamforge/file-release/RestrictedFrsServiceImpl!"
            + "com.galroto.ctf.frs.service.RestrictedFrsService";

    public ReleaseDO getReleaseData(FolderPath folderPath, UserSessionKey... sessionKey)
            throws NoSuchObjectException, PermissionDeniedException;

    public PackageDO getPackageData(FolderPath folderPath, UserSessionKey... sessionKey)
            throws PermissionDeniedException;

}
