package com.jalvinex.sf.server.types;

/**
 * The project pages application ("Page"), whose items live in the "page" folder of each project.
 */
public class PageApplication {
    private PageApplication() {
    }

    public static String getName() {
        return "Page";
    }

    public static String getApplicationFolderPathAsString() {
        return "page";
    }

    public static String getApplicationFolderName() {
        return "page";
    }

    public static FolderPath getApplicationFolder(ProjectPath projectPath) {
        return new FolderPath(projectPath, "page");
    }
}
