package com.jalvinex.sf.server.services.core;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Defines the Project Toolbar preferences
 */
public class ProjectToolbarPreference implements Serializable
{
    private static final long serialVersionUID = -7602578597399840884L;
    /**
     * Keys are case-sensitive: SCM and FRS are upper case, while the rest are camel case.
     */
    public static final transient String PROJECT_HOME = "projectHome";
    public static final transient String TRACKERS = "trackers";
    public static final transient String DOCUMENTS = "documents";
    public static final transient String TASKS = "tasks";
    public static final transient String SCM = "SCM";
    public static final transient String DISCUSSIONS = "discussions";
    public static final transient String REPORTS = "reports";
    public static final transient String FRS = "FRS";
    public static final transient String WIKI = "wiki";
    public static final transient String BUILD_AND_TEST = "buildAndTest";
    public static final transient String PROJECT_ADMIN = "projectAdmin";
    public static final transient String PKG_MGMT = "packageManagement";

    /**
     * Maps each key to a Boolean, stored through autoboxing.
     */
    private HashMap mConfig = new HashMap();

    // Construct Project Toolbar configuration
    public ProjectToolbarPreference()
    {
        // setAll leaves project home, project admin and tasks alone, so the three puts below
        // decide them whatever the order. Tasks start hidden and everything else starts shown.
        setAll(true);
        // Always show project home.
        mConfig.put(PROJECT_HOME, true);
        // Project Admin page should always be visible.
        mConfig.put(PROJECT_ADMIN, true);
        // Tasks page is hidden by default.
        mConfig.put(TASKS, false);
    }

    //Set the corresponding key on the toolbar to enable or disable it.
    public void set(String key, boolean enable)
    {
        if (validateKey(key))
        {
            mConfig.put(key, enable);
        }
        else
        {
            throw new IllegalArgumentException("Incorrect Key: " + key);
        }
    }

    //Get the value of the corresponding key to determine if it is enabled or disabled
    public boolean get(String key)
    {
        boolean enable;
        if (validateKey(key))
        {
            // A key with no stored entry reads as false.
            enable = (mConfig.get(key) != null) ? ((Boolean) mConfig.get(key)).booleanValue() : false;
        }
        else
        {
            throw new IllegalArgumentException("Incorrect Key: " + key);
        }
        return enable;
    }

    //Set all the options of the toolbar to enable or disable
    public void setAll(boolean enable)
    {
        // Project home, project admin and tasks are not touched, so they keep their current
        // values.
        mConfig.put(TRACKERS, enable);
        mConfig.put(DOCUMENTS, enable);
        mConfig.put(SCM, enable);
        mConfig.put(DISCUSSIONS, enable);
        mConfig.put(REPORTS, enable);
        mConfig.put(FRS, enable);
        mConfig.put(WIKI, enable);
        mConfig.put(BUILD_AND_TEST, enable);
        mConfig.put(PKG_MGMT, enable);
    }

    //Validate the Keys that are defined to set/get element attributes
    public static boolean validateKey(String key)
    {
        // A null key throws NullPointerException on the first equals call.
        if (!key.equals(PROJECT_HOME) && !key.equals(PROJECT_ADMIN) &&
                !(key.equals(TRACKERS)) &&
                !(key.equals(DOCUMENTS)) &&
                !(key.equals(TASKS)) &&
                !(key.equals(SCM)) &&
                !(key.equals(DISCUSSIONS)) &&
                !(key.equals(REPORTS)) &&
                !(key.equals(FRS)) &&
                !(key.equals(WIKI)) &&
                !(key.equals(BUILD_AND_TEST)) &&
                !(key.equals(PKG_MGMT)))
        {

            return false;
        }
        else
        {
            return true;
        }
    }

    // Returns the status of each of the elements of the toolbar.
    public String toString()
    {
        // These literal keys must match the constants exactly, including case.
        return "Project Home : " + get("projectHome") + "\n" +
                "Project admin: " + get("projectAdmin") + "\n" +
                "Trackers: " + get("trackers") + "\n" +
                "Documents: " + get("documents") + "\n" +
                "Tasks: " + get("tasks") + "\n" +
                "SCM: " + get("SCM") + "\n" +
                "Discussions: " + get("discussions") + "\n" +
                "Reports: " + get("reports") + "\n" +
                "Frs: " + get("FRS") + "\n" +
                "Wiki: " + get("wiki") + "\n" +
                "Build and Test: " + get("buildAndTest") + "\n" +
                "Package Management: " + get("packageManagement");
    }
}
