/*
 * Models a release as a kind of folder that adds a status, a maturity, a download count and two
 * lists of mapped planning folder paths and ids. clone, equals and toString extend the FolderDO
 * versions with these five fields, and auditableChanges adds change records for status, maturity
 * and download count on top of the changes the superclass reports. The object type is fixed to the
 * release type: getType ignores any stored state and setType rejects any other type. key() derives
 * a ReleaseKey from the GUID of the inherited id.
 */
package com.jalvinex.sf.server.services.frs;

import com.galroto.ctf.base.SfSystemException;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.FolderDO;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.ReleaseKey;
import com.jalvinex.sf.server.types.ReleaseType;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import javax.enterprise.context.Dependent;

/**
 * This is a Release Data Object.
 *
 */
@SuppressWarnings("unchecked")
@Dependent
public class ReleaseDO extends FolderDO
    implements Cloneable, Serializable
{
    private static final long serialVersionUID = -1637037361384510434L;
    
    private String status;

    private String maturity;

    /**
     * Primitive int, so it defaults to 0 and is never null.
     */
    private int downloaded;


    /**
     * Raw List stored by reference; the setter keeps the caller's list, so later changes to that
     * list show through this object.
     */
    private List mappedPlanningFoldersPaths;


    private List mappedPlanningFoldersIds;



    @Override
	public Object clone()
        throws CloneNotSupportedException
    {
    	// The five fields are set again on the clone through the setters; the two lists end up as
    	// the same List objects in original and clone, not copies.
    	ReleaseDO cloneObj = (ReleaseDO) super.clone();

        cloneObj.setStatus(getStatus());
        cloneObj.setMaturity(getMaturity());
        cloneObj.setDownloaded(getDownloaded());
        cloneObj.setMappedPlanningFoldersPaths(getMappedPlanningFoldersPaths());
        cloneObj.setMappedPlanningFoldersIds(getMappedPlanningFoldersIds());

        return cloneObj;
    }

    public String getStatus()
    {
        return this.status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    private boolean compareStatus(ReleaseDO otherDO)
    {
        return DOUtil.compare(getStatus(), otherDO.getStatus());
    }
    public String getMaturity()
    {
        return this.maturity;
    }

    public void setMaturity(String maturity)
    {
        this.maturity = maturity;
    }

    private boolean compareMaturity(ReleaseDO otherDO)
    {
    	return DOUtil.compare(getMaturity(), otherDO.getMaturity());
    }
    public int getDownloaded()
    {
        return this.downloaded;
    }

    public void setDownloaded(int downloaded)
    {
        this.downloaded = downloaded;
    }

    private boolean compareDownloaded(ReleaseDO otherDO)
    {
    	return DOUtil.compare(getDownloaded(), otherDO.getDownloaded());
    }
    public List getMappedPlanningFoldersPaths()
    {
        return this.mappedPlanningFoldersPaths;
    }

    public void setMappedPlanningFoldersPaths(List mappedPlanningFoldersPaths)
    {
        this.mappedPlanningFoldersPaths = mappedPlanningFoldersPaths;
    }

    private boolean compareMappedPlanningFoldersPaths(ReleaseDO otherDO)
    {
    	return DOUtil.compare(getMappedPlanningFoldersPaths(), otherDO.getMappedPlanningFoldersPaths());
    }
    public List getMappedPlanningFoldersIds()
    {
        return this.mappedPlanningFoldersIds;
    }

    public void setMappedPlanningFoldersIds(List mappedPlanningFoldersIds)
    {
        this.mappedPlanningFoldersIds = mappedPlanningFoldersIds;
    }

    private boolean compareMappedPlanningFoldersIds(ReleaseDO otherDO)
    {
    	return DOUtil.compare(getMappedPlanningFoldersIds(), otherDO.getMappedPlanningFoldersIds());
    }

    /**
     * Exact-class check, then the superclass fields, then the five release fields, including both
     * lists.
     */
    @Override
	public boolean equals(Object object)
    {
        if(object == null)
        {
            return false;
        }
        if (this.getClass() != object.getClass())
        {
            return false;
        }

        ReleaseDO otherDO = (ReleaseDO) object;
        if(super.equals(otherDO)
                && compareStatus(otherDO)
                && compareMaturity(otherDO)
                && compareDownloaded(otherDO)
                && compareMappedPlanningFoldersPaths(otherDO)
                && compareMappedPlanningFoldersIds(otherDO)
           )
        {
        	return true;
        }

        return false;
    }

    /**
     * Superclass hash only, which stays consistent with equals because equals requires
     * super.equals as well.
     */
    @Override
	public int hashCode()
    {
        return super.hashCode();
    }

    @Override
	public String toString()
    {
        StringBuffer buffer = new StringBuffer("[ReleaseDO ");
        buffer.append("status = " + status + ", ");
        buffer.append("maturity = " + maturity + ", ");
        buffer.append("downloaded = " + downloaded + ", ");
        buffer.append("mappedPlanningFoldersPaths = " + mappedPlanningFoldersPaths + ", ");
        buffer.append("mappedPlanningFoldersIds = " + mappedPlanningFoldersIds + ", ");
        buffer.append(super.toString() + "]");
        return buffer.toString();
    }

    /**
     * Treats this object as the old state and the argument as the new one; the argument must be a
     * ReleaseDO or the cast throws ClassCastException, and the two list fields are not audited
     * here.
     */
    @Override
	public Collection auditableChanges(EntityDO object)
    {
        ReleaseDO otherDO = (ReleaseDO) object;

        Collection changes = super.auditableChanges(otherDO);

        if (!compareStatus(otherDO))
        {
            AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;

            boolean changeAdded = false;
            propertyType = AuditingPropertyType.STRING;
            oldValue = getStatus();
            newValue = otherDO.getStatus();

            if (!changeAdded)
            {
                // For example, a status going from "Draft" to "Final" records a STRING change
                // named "status" with old "Draft" and new "Final".
                changes.add(new AuditChange("status",
                                    propertyType,
                                    oldValue,
                                    newValue));
            }

        }
        if (!compareMaturity(otherDO))
        {
        	AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;

            boolean changeAdded = false;
            propertyType = AuditingPropertyType.STRING;
            oldValue = getMaturity();
            newValue = otherDO.getMaturity();

            if (!changeAdded)
            {
                changes.add(new AuditChange("maturity",
                                            propertyType,
                                            oldValue,
                                            newValue));
            }

        }
        if (!compareDownloaded(otherDO))
        {
        	AuditingPropertyType propertyType = null;
            String oldValue = null;
            String newValue = null;

            boolean changeAdded = false;
            propertyType = AuditingPropertyType.INTEGER;
            // The counts are recorded as decimal strings under the INTEGER type, so going from 3
            // to 5 gives old "3" and new "5".
            oldValue = Integer.toString(getDownloaded());
            newValue = Integer.toString(otherDO.getDownloaded());

            if (!changeAdded)
            {
                changes.add(new AuditChange("downloaded",
                                            propertyType,
                                            oldValue,
                                            newValue));
            }

        }
       // Returns the superclass collection with the release changes appended after its own
       // entries.
       return changes;
    }

	/**
	 * Always the release type, whatever setType was given.
	 */
	@Override
	public ObjectType getType()
	{
		return ReleaseType.getType();
	}

	/**
	 * Stores nothing: it only checks that the type string matches the release type and throws
	 * SfSystemException otherwise; a null argument fails with a NullPointerException.
	 */
	@Override
	public void setType(ObjectType objectType)
	{
		if (!objectType.getTypeString().equals(ReleaseType.getType().getTypeString()))
		{
			throw new SfSystemException();
		}
	}
	
	/**
	 * Builds a new ReleaseKey on each call from the inherited id's GUID, so the id must be set
	 * before this is called.
	 */
	public ReleaseKey key()
	{
		return new ReleaseKey(this.getId().getGuid());
	}
}
