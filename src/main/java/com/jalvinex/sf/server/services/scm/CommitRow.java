package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.CommitKey;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.ProjectKey;

import java.io.Serializable;
import java.util.Date;

/**
 * A single row of a commit list.
 */
public class CommitRow
    extends CustomDataRow
    implements Cloneable, Serializable
{
//=============================================================================
//      Static variables
//=============================================================================
    /** The id to use for this class during object (de)serialization. */
    private static final long serialVersionUID = -8101268356584209176L;

//=============================================================================
//      Instance variables
//=============================================================================
	private CommitKey id = null;
	/**
	 * Every column starts null. Columns missing from the owning list's available columns therefore
	 * stay null after CommitList.addRow.
	 */
	private String projectPathString = null;
	private String projectTitle = null;
	private ProjectKey projectId = null;
	private String folderPathString = null;
	private String name = null;
	private String title = null;
	private String createdBy = null;
	private String createdByFullname = null;
	private Date dateCreated = null;
	private String lastModifiedBy = null;
	private Date dateLastModified = null;
	private String commitMessage = null;
	private Float searchScore = null;

//=============================================================================
//      Public methods
//=============================================================================
    public Object clone()
        throws CloneNotSupportedException
    {
        // This is a shallow copy, so both rows share the same key and Date objects. This class
        // never changes the dates in place and hands them out only as copies, so the sharing
        // cannot be seen through the getters.
        CommitRow clonedInstance = null;

        clonedInstance = (CommitRow) super.clone();
        return clonedInstance;
    }

    public CommitKey getId()
    {
        return id;
    }

    public void setId(CommitKey id)
    {
        this.id = id;
    }

    /**
     * Use this method to determine if a column value is equal
     * between this row object and the other row object.
     */
    private boolean compareId(CommitRow otherDO)
    {
        return DOUtil.compare(getId(), otherDO.getId());
    }


    public String getProjectPathString()
    {
        return projectPathString;
    }

    public void setProjectPathString(String projectPathString)
    {
        this.projectPathString = projectPathString;
    }

    /**
     * Use this method to determine if a column value is equal
     * between this row object and the other row object.
     */
    private boolean compareProjectPathString(CommitRow otherDO)
    {
        return DOUtil.compare(getProjectPathString(), otherDO.getProjectPathString());
    }


    public String getProjectTitle()
    {
        return projectTitle;
    }

    public void setProjectTitle(String projectTitle)
    {
        this.projectTitle = projectTitle;
    }

    /**
     * Use this method to determine if a column value is equal
     * between this row object and the other row object.
     */
    private boolean compareProjectTitle(CommitRow otherDO)
    {
        return DOUtil.compare(getProjectTitle(), otherDO.getProjectTitle());
    }


    public ProjectKey getProjectId()
    {
        return projectId;
    }

    public void setProjectId(ProjectKey projectId)
    {
        this.projectId = projectId;
    }

    /**
     * Use this method to determine if a column value is equal
     * between this row object and the other row object.
     */
    private boolean compareProjectId(CommitRow otherDO)
    {
        return DOUtil.compare(getProjectId(), otherDO.getProjectId());
    }


    public String getFolderPathString()
    {
        return folderPathString;
    }

    public void setFolderPathString(String folderPathString)
    {
        this.folderPathString = folderPathString;
    }

    /**
     * Use this method to determine if a column value is equal
     * between this row object and the other row object.
     */
    private boolean compareFolderPathString(CommitRow otherDO)
    {
        return DOUtil.compare(getFolderPathString(), otherDO.getFolderPathString());
    }


    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * Use this method to determine if a column value is equal
     * between this row object and the other row object.
     */
    private boolean compareName(CommitRow otherDO)
    {
        return DOUtil.compare(getName(), otherDO.getName());
    }


    /**
     * Constructs and returns an ItemPath object from this row's projectPathString, folderPathString and name values.
     */
    public ItemPath getItemPath()
    {
        // The path is built anew on each call from the current project path, folder path and name,
        // so later setter calls are reflected. Nulls in any of the three are passed to ItemPath as
        // they are.
        return ItemPath.createItemPathFromString(
            getProjectPathString(),
            getFolderPathString(),
            getName());
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * Use this method to determine if a column value is equal
     * between this row object and the other row object.
     */
    private boolean compareTitle(CommitRow otherDO)
    {
        return DOUtil.compare(getTitle(), otherDO.getTitle());
    }


    public String getCreatedBy()
    {
        return createdBy;
    }

    public void setCreatedBy(String createdBy)
    {
        this.createdBy = createdBy;
    }

    /**
     * Use this method to determine if a column value is equal
     * between this row object and the other row object.
     */
    private boolean compareCreatedBy(CommitRow otherDO)
    {
        return DOUtil.compare(getCreatedBy(), otherDO.getCreatedBy());
    }


    public String getCreatedByFullname()
    {
        return createdByFullname;
    }

    public void setCreatedByFullname(String createdByFullname)
    {
        this.createdByFullname = createdByFullname;
    }

    /**
     * Use this method to determine if a column value is equal
     * between this row object and the other row object.
     */
    private boolean compareCreatedByFullname(CommitRow otherDO)
    {
        return DOUtil.compare(getCreatedByFullname(), otherDO.getCreatedByFullname());
    }


    public Date getDateCreated()
    {
    	// Returns a copy, so a caller that changes the returned Date does not change this row.
    	if (dateCreated == null)
    	{
    		return null;
    	}
    	else
    	{
    		return (Date) dateCreated.clone();
    	}
    }

    public void setDateCreated(Date dateCreated)
    {
    	// Stores a copy for the same reason. Passing null clears the column.
    	if (dateCreated == null)
    	{
    		this.dateCreated = null;
    	}
    	else
    	{
    		this.dateCreated = new Date(dateCreated.getTime());
    	}
    }

    /**
     * Use this method to determine if a column value is equal
     * between this row object and the other row object.
     */
    private boolean compareDateCreated(CommitRow otherDO)
    {
        return DOUtil.compare(getDateCreated(), otherDO.getDateCreated());
    }


    public String getLastModifiedBy()
    {
        return lastModifiedBy;
    }

    public void setLastModifiedBy(String lastModifiedBy)
    {
        this.lastModifiedBy = lastModifiedBy;
    }

    /**
     * Use this method to determine if a column value is equal
     * between this row object and the other row object.
     */
    private boolean compareLastModifiedBy(CommitRow otherDO)
    {
        return DOUtil.compare(getLastModifiedBy(), otherDO.getLastModifiedBy());
    }


    public Date getDateLastModified()
    {
    	if (dateLastModified == null)
    	{
    		return null;
    	}
    	else
    	{
    		return (Date) dateLastModified.clone();
    	}
    }

    public void setDateLastModified(Date dateLastModified)
    {
    	if (dateLastModified == null)
    	{
    		this.dateLastModified = null;
    	}
    	else
    	{
    		this.dateLastModified = new Date(dateLastModified.getTime());
    	}
    }

    /**
     * Use this method to determine if a column value is equal
     * between this row object and the other row object.
     */
    private boolean compareDateLastModified(CommitRow otherDO)
    {
        return DOUtil.compare(getDateLastModified(), otherDO.getDateLastModified());
    }


    public String getCommitMessage()
    {
        return commitMessage;
    }

    public void setCommitMessage(String commitMessage)
    {
        this.commitMessage = commitMessage;
    }

    /**
     * Use this method to determine if a column value is equal
     * between this row object and the other row object.
     */
    private boolean compareCommitMessage(CommitRow otherDO)
    {
        return DOUtil.compare(getCommitMessage(), otherDO.getCommitMessage());
    }


    public Float getSearchScore()
    {
        return searchScore;
    }

    public void setSearchScore(Float searchScore)
    {
        this.searchScore = searchScore;
    }

    /**
     * Use this method to determine if a column value is equal
     * between this row object and the other row object.
     */
    private boolean compareSearchScore(CommitRow otherDO)
    {
        return DOUtil.compare(getSearchScore(), otherDO.getSearchScore());
    }


    /**
     * This method provides a generic way of accessing the data on the underlying
     * bean by the column id, rather than having to call each typed "get" method.
     */
    public Object getColumnDataById(int columnId)
    {
        Object result = null;

        // The ids 0 to 13 must match those in CommitList.addRow. Unlike addRow, which skips
        // unknown ids, this method throws IllegalArgumentException for an unknown id and names the
        // id in the message.
        switch (columnId)
        {
            case CommitListAlias.i_ID:
                result = getId();
                break;
            case CommitListAlias.i_PROJECT_PATH_STRING:
                result = getProjectPathString();
                break;
            case CommitListAlias.i_PROJECT_TITLE:
                result = getProjectTitle();
                break;
            case CommitListAlias.i_PROJECT_ID:
                result = getProjectId();
                break;
            case CommitListAlias.i_FOLDER_PATH_STRING:
                result = getFolderPathString();
                break;
            case CommitListAlias.i_NAME:
                result = getName();
                break;
            case CommitListAlias.i_TITLE:
                result = getTitle();
                break;
            case CommitListAlias.i_CREATED_BY:
                result = getCreatedBy();
                break;
            case CommitListAlias.i_CREATED_BY_FULLNAME:
                result = getCreatedByFullname();
                break;
            case CommitListAlias.i_DATE_CREATED:
                // This is a copy, as returned by the getter.
                result = getDateCreated();
                break;
            case CommitListAlias.i_LAST_MODIFIED_BY:
                result = getLastModifiedBy();
                break;
            case CommitListAlias.i_DATE_LAST_MODIFIED:
                result = getDateLastModified();
                break;
            case CommitListAlias.i_COMMIT_MESSAGE:
                result = getCommitMessage();
                break;
            case CommitListAlias.i_SEARCH_SCORE:
                result = getSearchScore();
                break;
            default:
                String msg = "columnId: " + columnId;
                throw new java.lang.IllegalArgumentException(msg);
        }
        return result;
    }

    public boolean equals(Object object)
    {
        boolean isEqual = false;

        // Comparing exact classes rather than using instanceof keeps equals symmetric: a subclass
        // instance never equals a plain CommitRow.
        if (object == null || getClass() != object.getClass())
        {
            return false;
        }
        
        CommitRow otherDO = (CommitRow) object;
        // The inherited state is checked first, then the columns in column id order, stopping at
        // the first difference. searchScore is included, so two rows for the same commit with
        // different scores are unequal.
        if (super.equals(otherDO) &&
        compareId(otherDO) &&
        compareProjectPathString(otherDO) &&
        compareProjectTitle(otherDO) &&
        compareProjectId(otherDO) &&
        compareFolderPathString(otherDO) &&
        compareName(otherDO) &&
        compareTitle(otherDO) &&
        compareCreatedBy(otherDO) &&
        compareCreatedByFullname(otherDO) &&
        compareDateCreated(otherDO) &&
        compareLastModifiedBy(otherDO) &&
        compareDateLastModified(otherDO) &&
        compareCommitMessage(otherDO) &&
        compareSearchScore(otherDO))
        {
            isEqual = true;
        }
        return isEqual;
    }

    /**
     * Only the inherited hash is used and the column values do not contribute. Changing a column
     * therefore does not change the hash of a row already held in a hash-based collection.
     */
    public int hashCode()
    {
        return super.hashCode();
    }

    public String toString()
    {
        String dataString = null;

        // This prints every column, including the full commit message. The dates are printed
        // straight from the fields without copying.
        dataString = "[CommitRow " + "id = " + id + ", " + "projectPathString = " + projectPathString + ", " + "projectTitle = " + projectTitle + ", " + "projectId = " + projectId + ", " + "folderPathString = " + folderPathString + ", " + "name = " + name + ", " + "title = " + title + ", " + "createdBy = " + createdBy + ", " + "createdByFullname = " + createdByFullname + ", " + "dateCreated = " + dateCreated + ", " + "lastModifiedBy = " + lastModifiedBy + ", " + "dateLastModified = " + dateLastModified + ", " + "commitMessage = " + commitMessage + ", " + "searchScore = " + searchScore + ", " + super.toString() + "]";
        return dataString;
    }

}
