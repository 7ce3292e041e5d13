/*
 * Gathers constants for integrated and pluggable applications: permission and category names,
 * protocol labels, response column keys, and a prefix pattern with its length limits.
 */
package com.jalvinex.sf.server.services.pluggable;

import java.util.regex.Pattern;

/**
 * This class contains various constants related to integrated applications.
 */
public class IntegratedApplicationConstants {

    public final static String DEFAULT_ACCESS_PERMISSION_VIEW = "View";

    public final static String PLUGGABLE_APPLICATIONS = "Pluggable_Applications";

    public static final String PERMISSION_CLUSTER_NAME = "pluggable";

    public static final String UNDERSCORE = "_";

    public static final String INTEGRATED_APPLICATIONS = "Integrated Applications";

    public static final String PLUGGABLE_COMPONENT = "PluggableComponent";

	public static final String  PLUGGABLE = "Pluggable";
	
    public static final String REST = "REST";

    public static final String SOAP = "SOAP";

    /**
     * Anchored at both ends, it accepts one or more alphanumeric tokens joined by single commas:
     * "ABC,DEF1" matches, while "ABC,", "ABC, DEF" and an empty string do not.
     */
    public static final Pattern PREFIX_PATTERN = Pattern.compile("^[A-Za-z0-9]+(,[A-Za-z0-9]+)*$");

    /**
     * The pattern sets no length bound, so limits such as 6 here and 128 below must be checked
     * apart from it.
     */
    public static final int PREFIX_LENGTH = 6;

    public static final int MAX_MULTIPREFIX_LENGTH = 128;
    
    public static final int CONFIG_PARAMETER_VALUE_LENGTH = 15;

    public static final String PROJECT_COLUMN_NAME = "ProjectName";

    public static final String INTEGRATEDAPPLINK_COLUMN_NAME = "IntegratedAppLink";

	public static final String COLUMN_HEADER = "columnHeader";

	public static final String ROW_SET = "rowset";

	public static final String ORCHESTRATE = "EventQ";

	public static final String BINARIES = "Binaries";

	public static final String RB = "Review Board";
	
	public static final String GLOBAL = "global";

	public static final String SNIPPET = "snippet";

	public static final String CATEGORY_GENERIC = "generic";


}
