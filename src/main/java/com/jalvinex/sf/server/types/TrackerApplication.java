package com.jalvinex.sf.server.types;

/**
 * The trackers application ("Tracker"), whose items live in the "tracker" folder of each project.
 */
public class TrackerApplication {
    private TrackerApplication() {
    }

    public static String getName() {
        return "Tracker";
    }

    public static String getApplicationFolderPathAsString() {
        return "tracker";
    }

    public static String getApplicationFolderName() {
        return "tracker";
    }

    public static FolderPath getApplicationFolder(ProjectPath projectPath) {
        return new FolderPath(projectPath, "tracker");
    }
}
