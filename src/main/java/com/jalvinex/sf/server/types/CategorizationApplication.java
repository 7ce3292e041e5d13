package com.jalvinex.sf.server.types;

/**
 * The project categories application ("Categorization"), whose items live in the "categorization" folder of each project.
 */
public class CategorizationApplication {
    private CategorizationApplication() {
    }

    public static String getName() {
        return "Categorization";
    }

    public static String getApplicationFolderPathAsString() {
        return "categorization";
    }

    public static String getApplicationFolderName() {
        return "categorization";
    }

    public static FolderPath getApplicationFolder(ProjectPath projectPath) {
        return new FolderPath(projectPath, "categorization");
    }
}
