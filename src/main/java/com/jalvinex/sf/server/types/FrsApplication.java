package com.jalvinex.sf.server.types;

/**
 * The file releases application ("Frs"), whose items live in the "frs" folder of each project.
 */
public class FrsApplication {
    private FrsApplication() {
    }

    public static String getName() {
        return "Frs";
    }

    public static String getApplicationFolderPathAsString() {
        return "frs";
    }

    public static String getApplicationFolderName() {
        return "frs";
    }

    public static FolderPath getApplicationFolder(ProjectPath projectPath) {
        return new FolderPath(projectPath, "frs");
    }
}
