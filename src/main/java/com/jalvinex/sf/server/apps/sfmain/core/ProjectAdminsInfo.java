/*
 * Carries three maps of project admin details (usernames, full names and group names) as one
 * serializable value. The username and full-name maps are fixed by the constructor, while the
 * group-name map is filled only through its setter. Each getter returns the stored map itself, so
 * changes a caller makes to it show in this object.
 */
package com.jalvinex.sf.server.apps.sfmain.core;

import java.io.Serializable;
import java.util.Map;

/**
 * ProjectAdminsInfo
 * 
 */
public class ProjectAdminsInfo
    implements Serializable {

    /** Initial serial version UID. */
    private static final long   serialVersionUID = 1689757747948880783L;
    Map                         mProjectAdminUsernamesMap;
    Map                         mProjectAdminFullNamesMap;
    Map                         mProjectAdminGroupnamesMap;

    public ProjectAdminsInfo(Map projectAdminUsernamesMap, Map projectAdminFullNamesMap) {
        mProjectAdminFullNamesMap = projectAdminFullNamesMap;
        mProjectAdminUsernamesMap = projectAdminUsernamesMap;
    }

    /**
     * @return Returns the mProjectAdminUsernamesMap.
     */
    public Map getProjectAdminUsernamesMap() {
        return mProjectAdminUsernamesMap;
    }

    /**
     * @return Returns the mProjectAdminFullnamesMap.
     */
    public Map getProjectAdminFullNamesMap() {
        return mProjectAdminFullNamesMap;
    }

	/**
	 * @return Returns the mProjectAdminGroupnamesMap.
	 */
	public Map getProjectAdminGroupnamesMap() {
		// Null unless setProjectAdminGroupnamesMap has been called, because the constructor never
		// sets this map.
		return mProjectAdminGroupnamesMap;
	}

	/**
	 *@param projectAdminGroupnamesMap The mProjectAdminGroupnamesMap to set.
	 */
	public void setProjectAdminGroupnamesMap(Map projectAdminGroupnamesMap) {
		mProjectAdminGroupnamesMap = projectAdminGroupnamesMap;
	}
  

}
