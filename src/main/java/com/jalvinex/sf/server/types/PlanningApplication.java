package com.jalvinex.sf.server.types;

/**
 * The planning application ("Planning"), whose items live in the "planning" folder of each project.
 */
public class PlanningApplication {
    private PlanningApplication() {
    }

    public static String getName() {
        return "Planning";
    }

    public static String getApplicationFolderPathAsString() {
        return "planning";
    }

    public static String getApplicationFolderName() {
        return "planning";
    }

    public static FolderPath getApplicationFolder(ProjectPath projectPath) {
        return new FolderPath(projectPath, "planning");
    }
}
