package com.jalvinex.sf.server.types;

/**
 * The documents application ("DocMan"), whose items live in the "docman" folder of each project.
 */
public class DocManApplication {
    private DocManApplication() {
    }

    public static String getName() {
        return "DocMan";
    }

    public static String getApplicationFolderPathAsString() {
        return "docman";
    }

    public static String getApplicationFolderName() {
        return "docman";
    }

    public static FolderPath getApplicationFolder(ProjectPath projectPath) {
        return new FolderPath(projectPath, "docman");
    }
}
