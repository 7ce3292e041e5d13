/*
 * Declares the JNDI lookup name and two overloads that read a planning folder's data, the second
 * taking an extra boolean.
 */
package com.galroto.ctf.planning.service;

import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.jalvinex.sf.server.services.planning.PlanningFolderDO;
import com.jalvinex.sf.server.types.PlanningFolderKey;
import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * Provides restricted access to PlanningFolderService
 */
public interface RestrictedPlanningFolderService {

    /**
     * Portable global JNDI name in the form bean!interface.
     */
    String GLOBAL_JNDI_NAME = "java:global/teamforge/tracker/RestrictedPlanningFolderServiceImpl!"
            + "com.galroto.ctf.planning.service.RestrictedPlanningFolderService";

    /**
     * Both overloads declare NoSuchObjectException and take the session key as trailing varargs.
     */
    PlanningFolderDO getPlanningFolderData(PlanningFolderKey parentFolderId, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    /**
     * A boolean passed second selects this overload instead of the one above.
     */
    PlanningFolderDO getPlanningFolderData(PlanningFolderKey planningFolderKey, boolean flag, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

}
