package com.jalvinex.sf.soap44.webservices.taskmgr;

import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.TaskMgrApplication;

public abstract class TaskAppSoapUtil {
    //------------------------------
    // Public Static Interface
    //------------------------------
    /**
     * This method returns the base folder for specified taskGroup.
     */
    static public FolderPath getBaseFolderPath(FolderPath taskGroupPath) {
		String taskApplicationFolderPathString = TaskMgrApplication.getApplicationFolderPathAsString();

        // Climbs one level at a time until the parent is the task application folder. The result
        // is the top-level group that contains taskGroupPath. The path must lie below that folder
        // for the loop to stop.
        while (!taskGroupPath.getParentFolderPath().getFolderPathString().equals(taskApplicationFolderPathString)) {
            taskGroupPath = taskGroupPath.getParentFolderPath();
        }

        return taskGroupPath;
    }

} // end class TaskAppSoapUtil
