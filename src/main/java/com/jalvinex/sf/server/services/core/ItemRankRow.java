/*
 * Row form of an item rank inside ItemRankList, with the same key and rank fields as ItemRankDO
 * plus the planning folder's path string. getColumnDataById reads fields by the ItemRankListAlias
 * ids that ItemRankList.addRow uses to write them, so a row's values can be read back column by
 * column. equals compares the superclass state and then all seven fields, while hashCode uses only
 * the superclass.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.types.ItemKey;
import com.jalvinex.sf.server.types.ItemRankKey;
import com.jalvinex.sf.server.types.PlanningFolderKey;
import com.jalvinex.sf.server.types.ProjectKey;

import java.io.Serializable;

/**
 * References data from the ItemRankList.
 */

public class ItemRankRow extends CustomDataRow implements Cloneable, Serializable
{
    //////////////////////////////////////////////////////////
    // Class Data
    //////////////////////////////////////////////////////////

    private static final long serialVersionUID = -8029280268513678024L;


    //////////////////////////////////////////////////////////
    // Object Data
    //////////////////////////////////////////////////////////

    private ItemRankKey id;
    /**
     * Stored as a primitive and boxed to Long when read by column id, matching the Long that
     * ItemRankList.addRow unboxes.
     */
    private long rank;
    private PlanningFolderKey planningFolderId;
    private ItemKey itemId;
    private ProjectKey projectId;
    private PlanningFolderKey assignedPlanningFolderId;
    /**
     * Present only in the row; ItemRankDO has no path field, so the path is never audited.
     */
    private String planningFolderPathString;


    //////////////////////////////////////////////////////////
    // Object Methods
    //////////////////////////////////////////////////////////

    /**
     * Gets a clone of this object.
     */
    public Object clone() throws CloneNotSupportedException
    {
        // Relies on super.clone() alone with no per-field handling here, unlike ItemRankDO, which
        // also reassigns each field through its setters.
        return super.clone();
    }

    public ItemRankKey getId()
    {
        return id;
    }

    public void setId(ItemRankKey id)
    {
        this.id = id;
    }

    private boolean compareId(ItemRankRow otherDO)
    {
        // The compare helpers are used only by equals in this class.
        return DOUtil.compare(getId(), otherDO.getId());
    }

    public long getRank()
    {
        return rank;
    }

    public void setRank(long rank)
    {
        this.rank = rank;
    }

    private boolean compareRank(ItemRankRow otherDO)
    {
        return DOUtil.compare(getRank(), otherDO.getRank());
    }

    public PlanningFolderKey getPlanningFolderId()
    {
        return planningFolderId;
    }

    public void setPlanningFolderId(PlanningFolderKey planningFolderId)
    {
        this.planningFolderId = planningFolderId;
    }

    private boolean comparePlanningFolderId(ItemRankRow otherDO)
    {
        return DOUtil.compare(getPlanningFolderId(), otherDO.getPlanningFolderId());
    }

    public ItemKey getItemId()
    {
        return itemId;
    }

    public void setItemId(ItemKey itemId)
    {
        this.itemId = itemId;
    }

    private boolean compareItemId(ItemRankRow otherDO)
    {
        return DOUtil.compare(getItemId(), otherDO.getItemId());
    }

    public ProjectKey getProjectId()
    {
        return projectId;
    }

    public void setProjectId(ProjectKey projectId)
    {
        this.projectId = projectId;
    }

    private boolean compareProjectId(ItemRankRow otherDO)
    {
        return DOUtil.compare(getProjectId(), otherDO.getProjectId());
    }

    public PlanningFolderKey getAssignedPlanningFolderId()
    {
        return assignedPlanningFolderId;
    }

    public void setAssignedPlanningFolderId(PlanningFolderKey assignedPlanningFolderId)
    {
        this.assignedPlanningFolderId = assignedPlanningFolderId;
    }

    private boolean compareAssignedPlanningFolderId(ItemRankRow otherDO)
    {
        return DOUtil.compare(getAssignedPlanningFolderId(), otherDO.getAssignedPlanningFolderId());
    }

    public String getPlanningFolderPathString()
    {
        return planningFolderPathString;
    }

    public void setPlanningFolderPathString(String planningFolderPathString)
    {
        this.planningFolderPathString = planningFolderPathString;
    }

    private boolean comparePlanningFolderPathString(ItemRankRow otherDO)
    {
        return DOUtil.compare(getPlanningFolderPathString(), otherDO.getPlanningFolderPathString());
    }


    public Object getColumnDataById(int columnId)
    {
        switch (columnId)
        {
            case ItemRankListAlias.i_ID:
                return getId();
            case ItemRankListAlias.i_RANK:
                // Boxes the primitive so every column is returned as an Object; the Long type
                // matches the cast in ItemRankList.addRow.
                return new Long(getRank());
            case ItemRankListAlias.i_PLANNING_FOLDER_ID:
                return getPlanningFolderId();
            case ItemRankListAlias.i_ITEM_ID:
                return getItemId();
            case ItemRankListAlias.i_PROJECT_ID:
                return getProjectId();
            case ItemRankListAlias.i_ASSIGNED_PLANNING_FOLDER_ID:
                return getAssignedPlanningFolderId();
            case ItemRankListAlias.i_PLANNING_FOLDER_PATH_STRING:
                return getPlanningFolderPathString();
            default:
                // Unlike addRow, which skips unknown ids, reading an unknown id throws; id 99
                // gives the message "columnId: 99".
                String msg = "columnId: " + columnId;
                throw new IllegalArgumentException(msg);
        }
    }


    /**
     * Compares the state of this object with another object. Returns
     * true if they are equal, false otherwise.
     */
    public boolean equals(Object object)
    {
        if (object == null)
        {
            return false;
        }

        // An exact class match, so a subclass row never equals an ItemRankRow.
        if (getClass() != object.getClass())
        {
            return false;
        }

        ItemRankRow otherDO = (ItemRankRow) object;

        // The path string takes part, so two rows with identical keys and rank but different paths
        // are unequal.
        if (super.equals(otherDO) &&
                compareId(otherDO) &&
                compareRank(otherDO) &&
                comparePlanningFolderId(otherDO) &&
                compareItemId(otherDO) &&
                compareProjectId(otherDO) &&
                compareAssignedPlanningFolderId(otherDO) &&
                comparePlanningFolderPathString(otherDO))
        {
            return true;
        }
        else
        {
            return false;
        }
    }


    /**
     * Delegates to the superclass hash code.
     */
    public int hashCode()
    {
        // Row fields are left out of the hash, so rows that differ only in those fields share a
        // bucket.
        return super.hashCode();
    }


    /**
     * Gets a string that identifies this object for debugging purposes.
     */
    public String toString()
    {
        // Lists the fields in declaration order and appends superclass state last inside the
        // brackets.
        return "[ItemRankRow " + "id = " + id + ", " + "rank = " + rank + ", " + "planningFolderId = " + planningFolderId
                + ", " + "itemId = " + itemId + ", " + "projectId = " + projectId + ", " + "assignedPlanningFolderId = "
                + assignedPlanningFolderId + ", " + "planningFolderPathString = " + planningFolderPathString + ", "
                + super.toString() + "]";
    }
}
