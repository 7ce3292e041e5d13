/*
 * Five accessors return plain member strings for a task. The extensionItem and relationshipUser
 * accessors build their member names from braced tokens rather than field names, then wrap the
 * result in ItemFields or UserFields.
 */
package com.jalvinex.sf.server.fields.taskmgr;

import com.jalvinex.sf.server.fields.AbstractFields;
import com.jalvinex.sf.server.fields.sfmain.ItemFields;
import com.jalvinex.sf.server.fields.sfmain.UserFields;

/**
 * The members of TaskMgr.Task for query paths.
 */
public class TaskFields extends AbstractFields {

    private static final long serialVersionUID = 1L;

    public TaskFields() {
        this("TaskMgr.Task");
    }

    public TaskFields(String prefix) {
        super(prefix);
    }

    public String id() {
        return member("id");
    }

    public String description() {
        return member("description");
    }

    public String priority() {
        return member("priority");
    }

    public String status() {
        return member("status");
    }

    public String estimatedHours() {
        return member("estimatedHours");
    }

    public ItemFields extensionItem() {
        // The member name here is the literal token {@extension:item}, and the ItemFields built on
        // it reaches the item's members.
        return new ItemFields(member("{@extension:item}"));
    }

    /** @return the user at the target of the named relationship */
    public UserFields relationshipUser(String relationshipName) {
        // The relationship name is inserted into the token as given: "owner" gives
        // {@relationship:owner:target}, and a null name puts the text null in its place.
        return new UserFields(member("{@relationship:" + relationshipName + ":target}"));
    }
}
