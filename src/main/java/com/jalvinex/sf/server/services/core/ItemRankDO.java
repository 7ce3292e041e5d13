/*
 * Holds one item's rank record: a key, a numeric rank, and keys for a planning folder, the item,
 * its project and an assigned planning folder. clone, equals and auditableChanges each start from
 * the EntityDO superclass result and then handle these six fields. The private compare helpers are
 * shared by equals and auditableChanges, so a field counts as changed for auditing exactly when it
 * makes equals fail. hashCode uses only superclass state, and equals also requires super.equals,
 * so equal objects get equal hashes whenever the superclass pair agrees.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.types.ItemKey;
import com.jalvinex.sf.server.types.ItemRankKey;
import com.jalvinex.sf.server.types.PlanningFolderKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.SfKey;

import java.io.Serializable;
import java.util.Collection;

/***********************************************************************************
 * This Data Object is a serializable value object holding the rank of an item
 * within a planning folder.
 *
 * There is a getter and a setter for each property of the class.
 * There are no business methods.
 ***********************************************************************************/
public class ItemRankDO extends EntityDO implements Cloneable, Serializable
{

    //////////////////////////////////////////////////////////
    // Class Data
    //////////////////////////////////////////////////////////

    private static final long serialVersionUID = -2441743574993384941L;


    //////////////////////////////////////////////////////////
    // Object Data
    //////////////////////////////////////////////////////////

    private ItemRankKey id;
    /**
     * A primitive long, so an unset rank reads as 0 and can never be null, unlike the key fields.
     */
    private long rank;
    private PlanningFolderKey planningFolderId;
    /**
     * The spelling "itemtId" is carried into the accessor names and into the audited property
     * name, while ItemRankRow spells the same column itemId.
     */
    private ItemKey itemtId;
    private ProjectKey projectId;
    /**
     * A second folder key kept apart from planningFolderId; both are audited under the same
     * "PlanningFolderKey" property type and differ only by property name.
     */
    private PlanningFolderKey assignedPlanningFolderId;


    //////////////////////////////////////////////////////////
    // Object Methods
    //////////////////////////////////////////////////////////

    /**
     * Gets a clone of this object.
     */
    public Object clone() throws CloneNotSupportedException
    {
        // The setter calls assign the same key references the original holds, so the clone shares
        // its key objects with this instance.
        ItemRankDO cloneObj = (ItemRankDO) super.clone();
        cloneObj.setId(getId());
        cloneObj.setRank(getRank());
        cloneObj.setPlanningFolderId(getPlanningFolderId());
        cloneObj.setItemtId(getItemtId());
        cloneObj.setProjectId(getProjectId());
        cloneObj.setAssignedPlanningFolderId(getAssignedPlanningFolderId());
        return cloneObj;
    }

    public ItemRankKey getId()
    {
        return id;
    }

    public void setId(ItemRankKey id)
    {
        this.id = id;
    }

    private boolean compareId(ItemRankDO otherDO)
    {
        // Each compare helper is called by both equals and auditableChanges, so changing one
        // affects equality and the audit trail together.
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

    private boolean compareRank(ItemRankDO otherDO)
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

    private boolean comparePlanningFolderId(ItemRankDO otherDO)
    {
        return DOUtil.compare(getPlanningFolderId(), otherDO.getPlanningFolderId());
    }

    public ItemKey getItemtId()
    {
        return itemtId;
    }

    public void setItemtId(ItemKey itemtId)
    {
        this.itemtId = itemtId;
    }

    private boolean compareItemtId(ItemRankDO otherDO)
    {
        return DOUtil.compare(getItemtId(), otherDO.getItemtId());
    }

    public ProjectKey getProjectId()
    {
        return projectId;
    }

    public void setProjectId(ProjectKey projectId)
    {
        this.projectId = projectId;
    }

    private boolean compareProjectId(ItemRankDO otherDO)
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

    private boolean compareAssignedPlanningFolderId(ItemRankDO otherDO)
    {
        return DOUtil.compare(getAssignedPlanningFolderId(), otherDO.getAssignedPlanningFolderId());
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

        // An exact class match rather than instanceof, so a subclass instance never equals an
        // ItemRankDO and equals stays symmetric.
        if (getClass() != object.getClass())
        {
            return false;
        }

        ItemRankDO otherDO = (ItemRankDO) object;

        // Superclass state is checked first, and && short-circuits, so each later field comparison
        // runs only while all earlier ones matched.
        if (super.equals(otherDO) &&
                compareId(otherDO) &&
                compareRank(otherDO) &&
                comparePlanningFolderId(otherDO) &&
                compareItemtId(otherDO) &&
                compareProjectId(otherDO) &&
                compareAssignedPlanningFolderId(otherDO))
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
        // Every field here is left out of the hash, so objects that differ only in rank or keys
        // still share a hash bucket.
        return super.hashCode();
    }


    /**
     * Gets a string that identifies this object for debugging purposes.
     */
    public String toString()
    {
        StringBuffer toStringResult = new StringBuffer("[ItemRankDO ");
        toStringResult.append("id = " + id + ", ");
        toStringResult.append("rank = " + rank + ", ");
        toStringResult.append("planningFolderId = " + planningFolderId + ", ");
        toStringResult.append("itemtId = " + itemtId + ", ");
        toStringResult.append("projectId = " + projectId + ", ");
        toStringResult.append("assignedPlanningFolderId = " + assignedPlanningFolderId + ", ");
        // Superclass fields are appended last, inside the closing bracket.
        toStringResult.append(super.toString() + "]");

        return toStringResult.toString();
    }


    /**
     * Collects the auditable property changes between this object and the given one.
     */
    public Collection auditableChanges(EntityDO object)
    {
        // The cast throws ClassCastException for any other EntityDO type; the returned collection
        // is the superclass's list with this class's changes appended.
        ItemRankDO otherDO = (ItemRankDO) object;
        Collection changes = super.auditableChanges(otherDO);

        if (!compareId(otherDO))
        {
            // Values are taken from this object as old and from the argument as new, so the
            // argument is treated as the later state.
            String propertyName = "id";
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;


            
            ItemRankKey id = this.getId();
            ItemRankKey otherId = otherDO.getId();
            {
                propertyType = AuditingPropertyType.lookup("ItemRankKey");
                // Keys are recorded by their GUID and a null key by null; for example an id going
                // from unset to a key gives oldValue null and newValue that key's GUID.
                oldValue = id == null ? null : ((SfKey) id).getGuid();
                newValue = otherId == null ? null : ((SfKey) otherId).getGuid();
            }


            if (!changeAdded)
            {
                changes.add(new AuditChange(propertyName, propertyType, oldValue, newValue));
            }
        }

        if (!compareRank(otherDO))
        {
            String propertyName = "rank";
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;

            // Rank is audited as LONG in decimal text; a rank moving from 5 to 12 records "5" then
            // "12".
            propertyType = AuditingPropertyType.LONG;
            oldValue = Long.toString(this.getRank());
            newValue = Long.toString(otherDO.getRank());

            if (!changeAdded)
            {
                changes.add(new AuditChange(propertyName, propertyType, oldValue, newValue));
            }
        }

        if (!comparePlanningFolderId(otherDO))
        {
            String propertyName = "planningFolderId";
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;


            
            PlanningFolderKey planningFolderId = this.getPlanningFolderId();
            PlanningFolderKey otherPlanningFolderId = otherDO.getPlanningFolderId();
            {
                // The property type is resolved by the key's simple type name rather than a
                // constant.
                propertyType = AuditingPropertyType.lookup("PlanningFolderKey");
                oldValue = planningFolderId == null ? null : ((SfKey) planningFolderId).getGuid();
                newValue = otherPlanningFolderId == null ? null : ((SfKey) otherPlanningFolderId).getGuid();
            }


            if (!changeAdded)
            {
                changes.add(new AuditChange(propertyName, propertyType, oldValue, newValue));
            }
        }

        if (!compareItemtId(otherDO))
        {
            // The audit record keeps the "itemtId" spelling, so anything reading audit history by
            // property name must use it.
            String propertyName = "itemtId";
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;


            
            ItemKey itemtId = this.getItemtId();
            ItemKey otherItemtId = otherDO.getItemtId();
            {
                propertyType = AuditingPropertyType.lookup("ItemKey");
                oldValue = itemtId == null ? null : ((SfKey) itemtId).getGuid();
                newValue = otherItemtId == null ? null : ((SfKey) otherItemtId).getGuid();
            }


            if (!changeAdded)
            {
                changes.add(new AuditChange(propertyName, propertyType, oldValue, newValue));
            }
        }

        if (!compareProjectId(otherDO))
        {
            String propertyName = "projectId";
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;


            
            ProjectKey projectId = this.getProjectId();
            ProjectKey otherProjectId = otherDO.getProjectId();
            {
                propertyType = AuditingPropertyType.lookup("ProjectKey");
                oldValue = projectId == null ? null : ((SfKey) projectId).getGuid();
                newValue = otherProjectId == null ? null : ((SfKey) otherProjectId).getGuid();
            }


            if (!changeAdded)
            {
                changes.add(new AuditChange(propertyName, propertyType, oldValue, newValue));
            }
        }

        if (!compareAssignedPlanningFolderId(otherDO))
        {
            String propertyName = "assignedPlanningFolderId";
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;
            boolean changeAdded = false;


            
            PlanningFolderKey assignedPlanningFolderId = this.getAssignedPlanningFolderId();
            PlanningFolderKey otherAssignedPlanningFolderId = otherDO.getAssignedPlanningFolderId();
            {
                propertyType = AuditingPropertyType.lookup("PlanningFolderKey");
                oldValue = assignedPlanningFolderId == null ? null : ((SfKey) assignedPlanningFolderId).getGuid();
                newValue = otherAssignedPlanningFolderId == null ? null : ((SfKey) otherAssignedPlanningFolderId).getGuid();
            }


            if (!changeAdded)
            {
                changes.add(new AuditChange(propertyName, propertyType, oldValue, newValue));
            }
        }

        // When no field here differs, this holds only whatever the superclass reported.
        return changes;
    }

}
