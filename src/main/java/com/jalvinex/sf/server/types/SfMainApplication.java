package com.jalvinex.sf.server.types;

/**
 * The main application application ("SfMain"), whose items live in the "sfmain" folder of each project.
 */
public class SfMainApplication {
    private SfMainApplication() {
    }

    public static String getName() {
        return "SfMain";
    }

    public static String getApplicationFolderPathAsString() {
        return "sfmain";
    }

    public static String getApplicationFolderName() {
        return "sfmain";
    }

    public static FolderPath getApplicationFolder(ProjectPath projectPath) {
        return new FolderPath(projectPath, "sfmain");
    }
}
