package com.jalvinex.sf.server.types;

/**
 * The wiki application ("Wiki"), whose items live in the "wiki" folder of each project.
 */
public class WikiApplication {
    private WikiApplication() {
    }

    public static String getName() {
        return "Wiki";
    }

    public static String getApplicationFolderPathAsString() {
        return "wiki";
    }

    public static String getApplicationFolderName() {
        return "wiki";
    }

    public static FolderPath getApplicationFolder(ProjectPath projectPath) {
        return new FolderPath(projectPath, "wiki");
    }
}
