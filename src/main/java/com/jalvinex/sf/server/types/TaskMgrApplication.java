package com.jalvinex.sf.server.types;

/**
 * The tasks application ("TaskMgr"), whose items live in the "taskmgr" folder of each project.
 */
public class TaskMgrApplication {
    private TaskMgrApplication() {
    }

    public static String getName() {
        return "TaskMgr";
    }

    public static String getApplicationFolderPathAsString() {
        return "taskmgr";
    }

    public static String getApplicationFolderName() {
        return "taskmgr";
    }

    public static FolderPath getApplicationFolder(ProjectPath projectPath) {
        return new FolderPath(projectPath, "taskmgr");
    }
}
