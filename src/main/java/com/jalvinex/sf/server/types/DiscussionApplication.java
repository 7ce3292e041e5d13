package com.jalvinex.sf.server.types;

/**
 * The discussions application ("Discussion"), whose items live in the "discussion" folder of each project.
 */
public class DiscussionApplication {
    private DiscussionApplication() {
    }

    public static String getName() {
        return "Discussion";
    }

    public static String getApplicationFolderPathAsString() {
        return "discussion";
    }

    public static String getApplicationFolderName() {
        return "discussion";
    }

    public static FolderPath getApplicationFolder(ProjectPath projectPath) {
        return new FolderPath(projectPath, "discussion");
    }
}
