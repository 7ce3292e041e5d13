/*
 * Holds one row of a project request list: a request key, five text fields, a creation date and a
 * flag, each kept as a plain property with a getter and setter. getColumnDataById serves a value
 * by column id by mapping each alias constant to its getter. Equality checks the base row first,
 * then each field through a private compare helper built on DOUtil.compare, while the hash code
 * comes from the base row alone. The creation date is copied on the way in and on the way out, so
 * callers never share the stored Date.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.types.RequestKey;

import java.io.Serializable;
import java.util.Date;

public class ProjectRequestRow extends CustomDataRow implements Cloneable, Serializable
{
	private static final long serialVersionUID = -2691982220394664815L;

	public ProjectRequestRow()
	{
	}

	private RequestKey id;
	private String title;
	private String description;
	private String homePage;
	private String createdByUsername;
	private String createdByFullName;
	private Date createdDate;
	private boolean preserveHtmlHead;

	public Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}

	public RequestKey getId()
	{
		return id;
	}
	
	public void setId(RequestKey id)
	{
		this.id = id;
	}

	private boolean compareId(ProjectRequestRow otherDO)
	{
		return DOUtil.compare(getId(), otherDO.getId());
	}

	public String getTitle()
	{
		return title;
	}
	
	public void setTitle(String title)
	{
		this.title = title;
	}

	private boolean compareTitle(ProjectRequestRow otherDO)
	{
		return DOUtil.compare(getTitle(), otherDO.getTitle());
	}

	public String getDescription()
	{
		return description;
	}
	
	public void setDescription(String description)
	{
		this.description = description;
	}

	private boolean compareDescription(ProjectRequestRow otherDO)
	{
		return DOUtil.compare(getDescription(), otherDO.getDescription());
	}

	public String getHomePage()
	{
		return homePage;
	}
	
	public void setHomePage(String homePage)
	{
		this.homePage = homePage;
	}

	private boolean compareHomePage(ProjectRequestRow otherDO)
	{
		return DOUtil.compare(getHomePage(), otherDO.getHomePage());
	}

	public String getCreatedByUsername()
	{
		return createdByUsername;
	}
	
	public void setCreatedByUsername(String createdByUsername)
	{
		this.createdByUsername = createdByUsername;
	}

	private boolean compareCreatedByUsername(ProjectRequestRow otherDO)
	{
		return DOUtil.compare(getCreatedByUsername(), otherDO.getCreatedByUsername());
	}

	public String getCreatedByFullName()
	{
		return createdByFullName;
	}
	
	public void setCreatedByFullName(String createdByFullName)
	{
		this.createdByFullName = createdByFullName;
	}

	private boolean compareCreatedByFullName(ProjectRequestRow otherDO)
	{
		return DOUtil.compare(getCreatedByFullName(), otherDO.getCreatedByFullName());
	}

	/**
	 * Returns a new copy on each call, so changing the returned Date never alters the row; a null
	 * date stays null.
	 */
	public Date getCreatedDate()
	{
		if (createdDate == null)
		{
			return null;
		}
		return (Date)createdDate.clone();
	}
	
	/**
	 * Stores a new Date built from the given time rather than the caller's object, so later
	 * changes to the argument don't reach the row.
	 */
	public void setCreatedDate(Date createdDate)
	{
		if (createdDate == null)
		{
			this.createdDate = null;
		}
		else
		{
			this.createdDate = new Date(createdDate.getTime());
		}
	}

	/**
	 * Compares the copies the getter returns, so each call creates up to two Date objects.
	 */
	private boolean compareCreatedDate(ProjectRequestRow otherDO)
	{
		return DOUtil.compare(getCreatedDate(), otherDO.getCreatedDate());
	}

	public boolean getPreserveHtmlHead()
	{
		return preserveHtmlHead;
	}
	
	public void setPreserveHtmlHead(boolean preserveHtmlHead)
	{
		this.preserveHtmlHead = preserveHtmlHead;
	}

	private boolean comparePreserveHtmlHead(ProjectRequestRow otherDO)
	{
		return DOUtil.compare(getPreserveHtmlHead(), otherDO.getPreserveHtmlHead());
	}

	// column ids follow the order of the fields
	public Object getColumnDataById(int columnId)
	{
		// Each case label must be a compile-time constant from ProjectRequestListAlias. Any id
		// without a case throws IllegalArgumentException: an unmatched 99, for example, gives the
		// message "columnId: 99". The boolean flag comes back boxed as a Boolean.
		switch (columnId)
	    {
			case ProjectRequestListAlias.i_ID:  return getId();
			case ProjectRequestListAlias.i_TITLE:  return getTitle();
			case ProjectRequestListAlias.i_DESCRIPTION:  return getDescription();
			case ProjectRequestListAlias.i_HOME_PAGE:  return getHomePage();
			case ProjectRequestListAlias.i_CREATED_BY_USERNAME:  return getCreatedByUsername();
			case ProjectRequestListAlias.i_CREATED_BY_FULL_NAME:  return getCreatedByFullName();
			case ProjectRequestListAlias.i_CREATED_DATE:  return getCreatedDate();
			case ProjectRequestListAlias.i_PRESERVE_HTML_HEAD:  return getPreserveHtmlHead();
			default: 
			{
				String msg = "columnId: " + columnId;
	            throw new IllegalArgumentException(msg);
			}
	    }
	}

	public boolean equals(final Object object)
	{
		// Because of the exact-class test, an instance of a subclass never equals a
		// ProjectRequestRow, and null gives false.
		if (object == null || getClass() != object.getClass())
		{
			return false;
		}
		ProjectRequestRow otherDO = (ProjectRequestRow)object;
		// The && chain stops at the first mismatch. It checks the base row first, then the fields
		// in declaration order.
		if (super.equals(otherDO) && compareId(otherDO) && compareTitle(otherDO) && compareDescription(otherDO) && compareHomePage(otherDO) && compareCreatedByUsername(otherDO) && compareCreatedByFullName(otherDO) && compareCreatedDate(otherDO) && comparePreserveHtmlHead(otherDO))
		{
			return true;
		}
		return false;
	}
	
	/**
	 * The hash depends only on the base row, so rows that differ only in the fields declared here
	 * can share a hash code.
	 */
	public int hashCode()
	{
		return super.hashCode();
	}

	public String toString()
	{
		// Reads the fields directly rather than through the getters, so createdDate is printed
		// without being copied.
		return "[ProjectRequestRow id = " + id + ", title = " + title + ", description = " + description + ", homePage = " + homePage + ", createdByUsername = " + createdByUsername + ", createdByFullName = " + createdByFullName + ", createdDate = " + createdDate + ", preserveHtmlHead = " + preserveHtmlHead + ", " + super.toString() + "]";
	}

}
