package com.jalvinex.sf.server.types;

/**
 * The news application ("News"), whose items live in the "news" folder of each project.
 */
public class NewsApplication {
    private NewsApplication() {
    }

    public static String getName() {
        return "News";
    }

    public static String getApplicationFolderPathAsString() {
        return "news";
    }

    public static String getApplicationFolderName() {
        return "news";
    }

    public static FolderPath getApplicationFolder(ProjectPath projectPath) {
        return new FolderPath(projectPath, "news");
    }
}
