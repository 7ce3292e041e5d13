package com.jalvinex.sf.server.types;

/**
 * The source code application ("Scm"), whose items live in the "scm" folder of each project.
 */
public class ScmApplication {
    private ScmApplication() {
    }

    public static String getName() {
        return "Scm";
    }

    public static String getApplicationFolderPathAsString() {
        return "scm";
    }

    public static String getApplicationFolderName() {
        return "scm";
    }

    public static FolderPath getApplicationFolder(ProjectPath projectPath) {
        return new FolderPath(projectPath, "scm");
    }
}
