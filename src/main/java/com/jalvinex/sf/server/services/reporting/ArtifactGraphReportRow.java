/*
 * Holds one row of the artifact graph report as nine nullable fields, each with a getter, a setter
 * and a private compare helper. Callers that work by column id read cells through
 * getColumnDataById, which maps each id to the matching getter. equals joins the CustomDataRow
 * check with every compare helper, while hashCode and clone defer to CustomDataRow. Each instance
 * keeps only its own values; no state is shared between rows.
 */
package com.jalvinex.sf.server.services.reporting;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.ArtifactKey;
import com.jalvinex.sf.server.types.TrackerKey;

import java.io.Serializable;

/**
 * One row of the artifact graph report. Every field is a nullable wrapper, filled by position in
 * ArtifactGraphReportList.addRow.
 */
public class ArtifactGraphReportRow extends CustomDataRow implements Cloneable, Serializable
{

	/**
	 * Changing this value makes rows serialized under the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = -8867490042466506174L;

	private ArtifactKey id;

	private Integer priority;

	private TrackerKey folderId;

	private String status;

	private String statusClass;

	private String assignedToUsername;

	private String assignedToFullname;

	/**
	 * ArtifactGraphReportList.getBaseQuery selects neither count nor searchScore, so these two
	 * fields get values only when addRow's available columns include their ids; otherwise they
	 * stay null.
	 */
	private Integer count;

	private Float searchScore;

	/**
	 * Returns whatever CustomDataRow.clone produces, and any CloneNotSupportedException it throws
	 * passes straight to the caller.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}

	public ArtifactKey getId()
	{
		return id;
	}

	public void setId(ArtifactKey id)
	{
		this.id = id;
	}

	/**
	 * Each private compare helper is called only from equals and hands both values to
	 * DOUtil.compare, so how null values match is decided there.
	 */
	private boolean compareId(ArtifactGraphReportRow otherDO)
	{
		return DOUtil.compare(this.getId(), otherDO.getId());
	}

	public Integer getPriority()
	{
		return priority;
	}

	public void setPriority(Integer priority)
	{
		this.priority = priority;
	}

	private boolean comparePriority(ArtifactGraphReportRow otherDO)
	{
		return DOUtil.compare(this.getPriority(), otherDO.getPriority());
	}

	public TrackerKey getFolderId()
	{
		return folderId;
	}

	public void setFolderId(TrackerKey folderId)
	{
		this.folderId = folderId;
	}

	private boolean compareFolderId(ArtifactGraphReportRow otherDO)
	{
		return DOUtil.compare(this.getFolderId(), otherDO.getFolderId());
	}

	public String getStatus()
	{
		return status;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	private boolean compareStatus(ArtifactGraphReportRow otherDO)
	{
		return DOUtil.compare(this.getStatus(), otherDO.getStatus());
	}

	public String getStatusClass()
	{
		return statusClass;
	}

	public void setStatusClass(String statusClass)
	{
		this.statusClass = statusClass;
	}

	private boolean compareStatusClass(ArtifactGraphReportRow otherDO)
	{
		return DOUtil.compare(this.getStatusClass(), otherDO.getStatusClass());
	}

	public String getAssignedToUsername()
	{
		return assignedToUsername;
	}

	public void setAssignedToUsername(String assignedToUsername)
	{
		this.assignedToUsername = assignedToUsername;
	}

	private boolean compareAssignedToUsername(ArtifactGraphReportRow otherDO)
	{
		return DOUtil.compare(this.getAssignedToUsername(), otherDO.getAssignedToUsername());
	}

	public String getAssignedToFullname()
	{
		return assignedToFullname;
	}

	public void setAssignedToFullname(String assignedToFullname)
	{
		this.assignedToFullname = assignedToFullname;
	}

	private boolean compareAssignedToFullname(ArtifactGraphReportRow otherDO)
	{
		return DOUtil.compare(this.getAssignedToFullname(), otherDO.getAssignedToFullname());
	}

	public Integer getCount()
	{
		return count;
	}

	public void setCount(Integer count)
	{
		this.count = count;
	}

	private boolean compareCount(ArtifactGraphReportRow otherDO)
	{
		return DOUtil.compare(this.getCount(), otherDO.getCount());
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
	 * Last check in the equals chain, so it runs only after every other field has matched.
	 */
	private boolean compareSearchScore(ArtifactGraphReportRow otherDO)
	{
		return DOUtil.compare(this.getSearchScore(), otherDO.getSearchScore());
	}

	/**
	 * Ids 0 to 8 must keep the same order as the switch in ArtifactGraphReportList.addRow. Any
	 * other id throws IllegalArgumentException with the id in its message.
	 */
	public Object getColumnDataById(int columnId)
	{
		// The case labels must be compile-time constants from ArtifactGraphReportListAlias, and
		// two labels with the same value would not compile.
		switch (columnId)
		{
		case ArtifactGraphReportListAlias.i_ID:
			return getId();
		case ArtifactGraphReportListAlias.i_PRIORITY:
			return getPriority();
		case ArtifactGraphReportListAlias.i_FOLDER_ID:
			return getFolderId();
		case ArtifactGraphReportListAlias.i_STATUS:
			return getStatus();
		case ArtifactGraphReportListAlias.i_STATUS_CLASS:
			return getStatusClass();
		case ArtifactGraphReportListAlias.i_ASSIGNED_TO_USERNAME:
			return getAssignedToUsername();
		case ArtifactGraphReportListAlias.i_ASSIGNED_TO_FULLNAME:
			return getAssignedToFullname();
		case ArtifactGraphReportListAlias.i_COUNT:
			return getCount();
		case ArtifactGraphReportListAlias.i_SEARCH_SCORE:
			return getSearchScore();
		default:
		{
			// For example, columnId 12 produces the message "columnId: 12".
			String msg = "columnId: " + columnId;
			throw new IllegalArgumentException(msg);
		}
		}
	}

	@Override
	public boolean equals(Object object)
	{
		// Requires the exact same runtime class, so an instance of a subclass is never equal to an
		// ArtifactGraphReportRow.
		if (object == null || this.getClass() != object.getClass())
		{
			return false;
		}
		// This cast cannot throw, because the runtime classes were checked to be equal above.
		ArtifactGraphReportRow otherDO = (ArtifactGraphReportRow) object;
		// CustomDataRow state is compared first, then each field of this class through
		// DOUtil.compare. The first mismatch ends the check.
		if (super.equals(otherDO) && compareId(otherDO) && comparePriority(otherDO) && compareFolderId(otherDO) && compareStatus(otherDO) && compareStatusClass(otherDO) && compareAssignedToUsername(otherDO) && compareAssignedToFullname(otherDO) && compareCount(otherDO) && compareSearchScore(otherDO))
		{
			return true;
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		// Only CustomDataRow state is hashed, so rows that differ only in fields declared here get
		// the same hash code.
		return super.hashCode();
	}

	/**
	 * String concatenation prints a null field as the text null, so a row whose fields were never
	 * set still renders.
	 */
	@Override
	public String toString()
	{
		// Lists every field of this class, followed by the CustomDataRow text.
		return "[ArtifactGraphReportRow id = " + id + ", priority = " + priority + ", folderId = " + folderId + ", status = " + status + ", statusClass = " + statusClass + ", assignedToUsername = " + assignedToUsername + ", assignedToFullname = " + assignedToFullname + ", count = " + count + ", searchScore = " + searchScore + ", " + super.toString() + "]";
	}
}
