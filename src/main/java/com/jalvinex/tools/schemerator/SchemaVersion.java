package com.jalvinex.tools.schemerator;

/**
 * Both versions need four dot-separated numbers, inserted by BatchRunner as major, minor, sp,
 * hotfix.
 */
public interface SchemaVersion {

    /**
     * CTF data Schema version
     */
    public final static String SCHEMA_VERSION = "17.8.0.5";
    /**
     * CTF reports Schema version
     */
    public final static String REPORTS_SCHEMA_VERSION = "17.8.0.0";

}
