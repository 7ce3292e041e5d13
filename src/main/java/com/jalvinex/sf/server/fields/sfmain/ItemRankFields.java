/*
 * Gives one plain member string for an item rank's position. Four references (item, project and
 * two folder links) come back as new Fields objects built on their member strings, so a path can
 * be chained from a rank into its item, project or folders.
 */
package com.jalvinex.sf.server.fields.sfmain;

import com.jalvinex.sf.server.fields.AbstractFields;

/**
 * The members of SfMain.ItemRank for query paths.
 */
public class ItemRankFields extends AbstractFields {

    private static final long serialVersionUID = 1L;

    public ItemRankFields() {
        this("SfMain.ItemRank");
    }

    public ItemRankFields(String prefix) {
        super(prefix);
    }

    public String rank() {
        return member("rank");
    }

    public ItemFields item() {
        return new ItemFields(member("item"));
    }

    public ProjectFields project() {
        return new ProjectFields(member("project"));
    }

    public FolderFields planningFolder() {
        return new FolderFields(member("planningFolder"));
    }

    public FolderFields assignedPlanningFolder() {
        return new FolderFields(member("assignedPlanningFolder"));
    }
}
