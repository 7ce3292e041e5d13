package com.jalvinex.sf.server.types;

/**
 * The reports application ("Reporting"), whose items live in the "reporting" folder of each project.
 */
public class ReportingApplication {
    private ReportingApplication() {
    }

    public static String getName() {
        return "Reporting";
    }

    public static String getApplicationFolderPathAsString() {
        return "reporting";
    }

    public static String getApplicationFolderName() {
        return "reporting";
    }

    public static FolderPath getApplicationFolder(ProjectPath projectPath) {
        return new FolderPath(projectPath, "reporting");
    }
}
