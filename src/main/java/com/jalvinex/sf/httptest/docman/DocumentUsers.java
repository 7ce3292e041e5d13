package com.jalvinex.sf.httptest.docman;

import com.jalvinex.sf.common.access.rbac.OperationClusterConstants;
import com.jalvinex.sf.httptest.sfmain.TestUsers;
import com.jalvinex.sf.server.types.ProjectPath;

/**
 * Test users with the document permissions of a project.
 */
public class DocumentUsers {

    /**
     * @return the name of a new project member who may create documents in the project
     */
    public static String createCreateUser(ProjectPath projectPath) {
        return TestUsers.createUserWithRole(projectPath, OperationClusterConstants.DOCMAN_CREATE, "doccreate");
    }
}
