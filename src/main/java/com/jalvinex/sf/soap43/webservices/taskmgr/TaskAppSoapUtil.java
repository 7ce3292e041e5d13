package com.jalvinex.sf.soap43.webservices.taskmgr;

import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.TaskMgrApplication;

/**
 * Utility class with helper methods.
 *
 */
public abstract class TaskAppSoapUtil
{
	/**
	 * Get the path of the base folder, i.e. the ancestor of the given
	 * task group that lies directly beneath the task application folder.
	 * @param taskGroupPath path of the task group
	 * @return path of the base folder
	 */
	public static FolderPath getBaseFolderPath(FolderPath taskGroupPath)
	{
		String taskApplicationFolderPathString = TaskMgrApplication.getApplicationFolderPathAsString();
		// Walks up one level per pass until the parent's path string equals the application
		// folder's exactly. For a group three levels below the application folder, the loop runs
		// twice and returns the top-level ancestor. A path already directly below is returned
		// unchanged without looping.
		while (!taskGroupPath.getParentFolderPath().getFolderPathString().equals(taskApplicationFolderPathString))
		{
			// The argument must lie beneath the application folder, or the walk never finds a
			// matching parent. Matching is by string equality of folder path strings, not by
			// object identity.
			taskGroupPath = taskGroupPath.getParentFolderPath();
		}
		return taskGroupPath;
	}

}
