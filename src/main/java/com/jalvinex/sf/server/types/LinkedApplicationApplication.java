package com.jalvinex.sf.server.types;

/**
 * The linked applications application ("LinkedApplication"), whose items live in the "linkedapplication" folder of each project.
 */
public class LinkedApplicationApplication {
    private LinkedApplicationApplication() {
    }

    public static String getName() {
        return "LinkedApplication";
    }

    public static String getApplicationFolderPathAsString() {
        return "linkedapplication";
    }

    public static String getApplicationFolderName() {
        return "linkedapplication";
    }

    public static FolderPath getApplicationFolder(ProjectPath projectPath) {
        return new FolderPath(projectPath, "linkedapplication");
    }
}
