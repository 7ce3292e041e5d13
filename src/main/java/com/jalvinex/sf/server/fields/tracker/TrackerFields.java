/*
 * Six accessors return plain member strings, three of them for members named after effort kinds
 * with a Disabled suffix. The extensionFolder accessor uses the {@extension:folder} token, as
 * TaskGroupFields does, and wraps its member string in a FolderFields.
 */
package com.jalvinex.sf.server.fields.tracker;

import com.jalvinex.sf.server.fields.AbstractFields;
import com.jalvinex.sf.server.fields.sfmain.FolderFields;

/**
 * The members of Tracker.Tracker for query paths.
 */
public class TrackerFields extends AbstractFields {

    private static final long serialVersionUID = 1L;

    public TrackerFields() {
        this("Tracker.Tracker");
    }

    public TrackerFields(String prefix) {
        super(prefix);
    }

    public String icon() {
        return member("icon");
    }

    public String remainingEffortDisabled() {
        return member("remainingEffortDisabled");
    }

    public String estimatedEffortDisabled() {
        return member("estimatedEffortDisabled");
    }

    public String actualEffortDisabled() {
        return member("actualEffortDisabled");
    }

    public String trackerUnitId() {
        return member("trackerUnitId");
    }

    public String autosumForeignChildren() {
        return member("autosumForeignChildren");
    }

    public FolderFields extensionFolder() {
        return new FolderFields(member("{@extension:folder}"));
    }
}
