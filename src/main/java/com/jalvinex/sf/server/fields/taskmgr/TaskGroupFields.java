/*
 * The one accessor passes the token {@extension:folder} as its member name rather than a field
 * name. It wraps the result in a FolderFields so a path can reach the folder's members.
 */
package com.jalvinex.sf.server.fields.taskmgr;

import com.jalvinex.sf.server.fields.AbstractFields;
import com.jalvinex.sf.server.fields.sfmain.FolderFields;

/**
 * The members of TaskMgr.TaskGroup for query paths.
 */
public class TaskGroupFields extends AbstractFields {

    private static final long serialVersionUID = 1L;

    public TaskGroupFields() {
        this("TaskMgr.TaskGroup");
    }

    public TaskGroupFields(String prefix) {
        super(prefix);
    }

    public FolderFields extensionFolder() {
        return new FolderFields(member("{@extension:folder}"));
    }
}
