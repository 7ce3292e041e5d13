package com.jalvinex.sf.httptest.tracker;

import com.jalvinex.sf.common.access.rbac.OperationClusterConstants;
import com.jalvinex.sf.httptest.sfmain.TestUsers;
import com.jalvinex.sf.server.types.ProjectPath;

/**
 * Test users with the tracker permissions of a project.
 */
public class TrackerUsers {

    /**
     * @return the name of a new project member who administers the trackers of the project
     */
    public static String createAdminUser(ProjectPath projectPath) {
        return TestUsers.createUserWithRole(projectPath, OperationClusterConstants.TRACKER_ADMIN, "trkadmin");
    }
}
