/*
 * Carries one team's list columns (key, title, description, parent team, owner and project) as a
 * serializable row of a TeamList. getColumnDataById reads a field by its TeamListAlias id, and
 * TeamList.addRow writes the fields by those same ids. equals, hashCode and toString build on
 * CustomDataRow's versions.
 */
package com.jalvinex.sf.server.services.team;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.TeamKey;

import java.io.Serializable;

/**
 * One team of a TeamList.
 */
public class TeamRow extends CustomDataRow implements Cloneable, Serializable {

    private static final long serialVersionUID = -1337215987901381932L;

    private TeamKey id;
    private String title;
    private String description;
    private String parentTeamId;
    /**
     * Stored as a plain String, unlike the UserKey that TeamDO keeps for its owner;
     * TeamList.addRow casts its column value to String.
     */
    private String teamOwnerId;
    private String projectId;

    public TeamKey getId() {
        return id;
    }

    public void setId(TeamKey id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getParentTeamId() {
        return parentTeamId;
    }

    public void setParentTeamId(String parentTeamId) {
        this.parentTeamId = parentTeamId;
    }

    public String getTeamOwnerId() {
        return teamOwnerId;
    }

    public void setTeamOwnerId(String teamOwnerId) {
        this.teamOwnerId = teamOwnerId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    /**
     * @param columnId a column id of TeamListAlias
     * @return the value of that column; an unknown id is refused with IllegalArgumentException
     */
    public Object getColumnDataById(int columnId) {
        // The case labels are TeamListAlias's constant ids. Example: 2 returns the description;
        // any id outside 0 to 5 reaches the default branch.
        switch (columnId) {
            case TeamListAlias.i_ID:
                return getId();
            case TeamListAlias.i_TITLE:
                return getTitle();
            case TeamListAlias.i_DESCRIPTION:
                return getDescription();
            case TeamListAlias.i_PARENT_TEAM_ID:
                return getParentTeamId();
            case TeamListAlias.i_TEAM_OWNER_ID:
                return getTeamOwnerId();
            case TeamListAlias.i_PROJECT_ID:
                return getProjectId();
            default:
                throw new IllegalArgumentException("columnId: " + columnId);
        }
    }

    public boolean equals(Object object) {
        // Requires exactly the same class, not a subclass, and a passing inherited equality check
        // before the cast below.
        if (object == null || getClass() != object.getClass() || !super.equals(object)) {
            return false;
        }
        TeamRow otherRow = (TeamRow) object;
        // All six fields must then match under DOUtil.compare.
        return DOUtil.compare(id, otherRow.id)
                && DOUtil.compare(title, otherRow.title)
                && DOUtil.compare(description, otherRow.description)
                && DOUtil.compare(parentTeamId, otherRow.parentTeamId)
                && DOUtil.compare(teamOwnerId, otherRow.teamOwnerId)
                && DOUtil.compare(projectId, otherRow.projectId);
    }

    public int hashCode() {
        // Only the inherited hash is used. The six fields compared in equals never feed into it,
        // so rows that differ only in those fields share a hash code.
        return super.hashCode();
    }

    public String toString() {
        // The inherited text goes last, inside the closing bracket.
        return "[TeamRow " + "id = " + id
                + ", " + "title = " + title
                + ", " + "description = " + description
                + ", " + "parentTeamId = " + parentTeamId
                + ", " + "teamOwnerId = " + teamOwnerId
                + ", " + "projectId = " + projectId
                + ", " + super.toString() + "]";
    }
}
