package com.jalvinex.sf.server.services.core;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds the project toolbar preferences, one enabled flag per toolbar key.
 *
 */
public class ProjectToolbarPreference
        implements Serializable
{

    // ~ Static fields/initializers
    // ---------------------------------------------

    private static final long serialVersionUID = -7602578597399840884L;

    /**
     * Keys are compared with equals, so case matters: "SCM" and "FRS" are upper case while the
     * other keys are camel case.
     */
    public static final transient String PROJECT_HOME = "projectHome";

    public static final transient String TRACKERS = "trackers";

    public static final transient String DOCUMENTS = "documents";

    public static final transient String SCM = "SCM";

    public static final transient String DISCUSSIONS = "discussions";

    public static final transient String REPORTS = "reports";

    public static final transient String FRS = "FRS";

    public static final transient String WIKI = "wiki";

    public static final transient String BUILD_AND_TEST = "buildAndTest";

    public static final transient String PROJECT_ADMIN = "projectAdmin";

    public static final transient String BASELINE = "baseline";

    public static final transient String DATAGUILD = "dataguild";

    /**
     * Maps each toolbar key to its enabled flag; a key with no entry reads as disabled through
     * get.
     */
    private HashMap<String,Boolean> mConfig = new HashMap<String,Boolean>();

    // ~ Constructors
    // -----------------------------------------------------------

    /**
     * Default constructor that enables all toolbar icons except DataGuild and enables the
     * home/admin icons
     */

    public ProjectToolbarPreference()
    {
        // setAll never touches the home and admin keys, so without the two puts below get would
        // report both as disabled.
        setAll(true);
        mConfig.put("projectHome", true);
        mConfig.put("projectAdmin", true);
    }

    // ~ Methods
    // ----------------------------------------------------------------

    /**
     * Set value of the config parameter denoted by key to the value provided.
     * 
     * @param key
     *            to be used.
     * @param enable
     *            true if user has enabled the toolbar key else false;
     */
    public void set(String key, boolean enable)
    {
        // A null key throws NullPointerException inside validateKey, not IllegalArgumentException.
        if (validateKey(key)) {
            mConfig.put(key, enable);
        } else {
            throw new IllegalArgumentException("Incorrect Key: " + key);
        }
    }

    /**
     * Get the value of config parameter denoted by key
     * 
     * @param key
     * @return true if value of key is true else false;
     */
    public boolean get(String key)
    {
        if (validateKey(key)) {
            // A key with no entry yields false, so a null Boolean is never unboxed.
            boolean enable = (mConfig.get(key) != null) ? mConfig.get(key) : false;
            return (enable);
        } else {
            throw new IllegalArgumentException("Incorrect Key: " + key);
        }
    }

    /**
     * Set the values of the toolbar icons other than home, admin and DataGuild to enable;
     * DataGuild is always set to false.
     * 
     * @param enable
     *            boolean value
     */
    public void setAll(boolean enable)
    {
        // Home and admin keep whatever value they already hold; only these keys and dataguild are
        // written.
        mConfig.put(TRACKERS, enable);
        mConfig.put(DOCUMENTS, enable);
        mConfig.put(SCM, enable);
        mConfig.put(DISCUSSIONS, enable);
        mConfig.put(REPORTS, enable);
        mConfig.put(FRS, enable);
        mConfig.put(WIKI, enable);
        mConfig.put(BUILD_AND_TEST, enable);
        mConfig.put(BASELINE, enable);
        // DataGuild stays disabled regardless of the given value.
        mConfig.put(DATAGUILD, false);
    }

    /**
     * Checks the key against the static keys
     * 
     * @param key
     * @return false only when the combined key check below fails, else true
     */
    public static boolean validateKey(String key)
    {
        if (!key.equals(PROJECT_HOME) && !key.equals(PROJECT_ADMIN) && !key.equals(TRACKERS)
                && !key.equals(DOCUMENTS) && !key.equals(SCM) && !key.equals(DISCUSSIONS)
                && !key.equals(REPORTS) && !key.equals(FRS) && !key.equals(WIKI)
                && !key.equals(BUILD_AND_TEST) && !key.equals(BASELINE) && !key.equals(DATAGUILD)
                && !key.equals("tasks")) {
            return (false);
        }
        return (true);
    }

    public String toString()
    {
        // Every value goes through get, so a missing entry prints as false. The output has one
        // "Label: value" line per key.
        return ("Project Home : " + this.get(PROJECT_HOME) + "\nProject admin: "
                + this.get(PROJECT_ADMIN) + "\nTrackers: " + this.get(TRACKERS) + "\nDocuments: "
                + this.get(DOCUMENTS) + "\nSCM: " + this.get(SCM) + "\nDiscussions: "
                + this.get(DISCUSSIONS) + "\nReports: " + this.get(REPORTS) + "\nFrs: "
                + this.get(FRS) + "\nWiki: " + this.get(WIKI) + "\nBuild and Test: "
                + this.get(BUILD_AND_TEST) + "\nBaseline:" + this.get(BASELINE) + "\nDataguild:"
                + this.get(DATAGUILD));
    }

}
