/*
 * Constants for the root of the categorization: its hierarchy name, folder name, folder path and
 * category key.
 */
package com.jalvinex.sf.server.services.categorization;

import com.jalvinex.sf.server.types.CategoryKey;
import com.jalvinex.sf.server.types.FolderPath;

public class CategorizationServiceConstants {
    public static final String HIERARCHY_PROJECTS = "project";
    public static final String ROOT_CATEGORY_FOLDER = "categorization.root";
    /**
     * Built from the projects path and the folder name above, so changing ROOT_CATEGORY_FOLDER
     * changes this path too.
     */
    public static final FolderPath ROOT_CATEGORY_FOLDER_PATH = new FolderPath("projects",
            ROOT_CATEGORY_FOLDER);
    public static final CategoryKey ROOT_CATEGORY_ID = new CategoryKey("cat1001");
}
