package com.jalvinex.sf.server.apps.sfmain.core;

import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * The project hierarchy as the server has it at hand: project links become visible here once the
 * server has taken them in.
 */
public final class ProjectHierarchyCache {

    private ProjectHierarchyCache() {
    }

    /**
     * @return whether the server has the parent project as the primary parent of the project
     */
    public static boolean checkHierarchy(String parentProjectId, String projectId) {
        return parentProjectId.equals(ServiceUtil.getCoreService().getPrimaryParent(projectId, new UserSessionKey[0]));
    }
}
