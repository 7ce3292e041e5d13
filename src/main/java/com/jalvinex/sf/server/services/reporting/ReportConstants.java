/*
 * Names the reporting request parameters and their recognised values, such as the "*" wildcard,
 * the "new" and "edited" maturity values and "all", plus the labels for the reports folder.
 */
package com.jalvinex.sf.server.services.reporting;

public class ReportConstants {

    public static final String VALUE_WILDCARD = "*";

    public static final String VALUE_MATURITY_NEW = "new";

    public static final String VALUE_MATURITY_EDITED = "edited";

    public static final String PARAMETER_DISPLAY_COLUMN = "displayColumn";

    public static final String PARAMETER_PROJECT_PATH = "projectPath";

    public static final String APPLICATION_FOLDER_TITLE = "Reports";

    public static final String APPLICATION_FOLDER_DESCRIPTION = "Reporting application root folder.";

    public static final String PARAMETER_MATURITY = "maturity";

    public static final String ALL = "all";

}
