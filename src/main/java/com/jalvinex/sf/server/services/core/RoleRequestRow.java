package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.types.RequestKey;

import java.io.Serializable;
import java.util.Date;

/**
 * <p/> This is the <code>RoleRequestRow</code> class. This class provides access to the data of a row
 * in a role request list.
 */
public class RoleRequestRow extends CustomDataRow implements Cloneable,Serializable {
	private static final long serialVersionUID = -1492080419316981012L;

	private RequestKey id;

	private String roleId;

	private String roleTitle;

	private String roleType;

	private String projectId;

	private String projetPath;

	private String projetTitle;

	private String createdByUsername;

	private String createdByFullName;

	private Date createdDate;

	private Date lastModifiedDate;

	private String lastModifiedUsername;

	private String lastModifiedUserFullName;

	private String status;

	public Object clone() throws CloneNotSupportedException {
		// Declared public so that callers can clone a row through this type.
		return super.clone();
	}

	/**
	 * Get the <code>id</code>
	 * @return Returns a <code>RequestKey</code>
	 */
	public RequestKey getId() {
		return id;
	}

	/**
	 * Set the <code>id</code>
	 * @param id New value for <code>id</code>
	 */
	public void setId(RequestKey id) {
		this.id = id;
	}

	private boolean compareId(RoleRequestRow otherDO) {
		return DOUtil.compare(getId(), otherDO.getId());
	}

	/**
	 * Get the <code>roleId</code>
	 * @return Returns a <code>String</code>
	 */
	public String getRoleId() {
		return roleId;
	}

	/**
	 * Set the <code>roleId</code>
	 * @param roleId New value for <code>roleId</code>
	 */
	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	private boolean compareRoleId(RoleRequestRow otherDO) {
		return DOUtil.compare(getRoleId(), otherDO.getRoleId());
	}

	/**
	 * Get the <code>roleTitle</code>
	 * @return Returns a <code>String</code>
	 */
	public String getRoleTitle() {
		return roleTitle;
	}

	/**
	 * Set the <code>roleTitle</code>
	 * @param roleTitle New value for <code>roleTitle</code>
	 */
	public void setRoleTitle(String roleTitle) {
		this.roleTitle = roleTitle;
	}

	private boolean compareRoleTitle(RoleRequestRow otherDO) {
		return DOUtil.compare(getRoleTitle(), otherDO.getRoleTitle());
	}

	/**
	 * Get the <code>roleType</code>
	 * @return Returns a <code>String</code>
	 */
	public String getRoleType() {
		return roleType;
	}

	/**
	 * Set the <code>roleType</code>
	 * @param roleType New value for <code>roleType</code>
	 */
	public void setRoleType(String roleType) {
		this.roleType = roleType;
	}

	private boolean compareRoleType(RoleRequestRow otherDO) {
		return DOUtil.compare(getRoleType(), otherDO.getRoleType());
	}

	/**
	 * Get the <code>projectId</code>
	 * @return Returns a <code>String</code>
	 */
	public String getProjectId() {
		return projectId;
	}

	/**
	 * Set the <code>projectId</code>
	 * @param projectId New value for <code>projectId</code>
	 */
	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	private boolean compareProjectId(RoleRequestRow otherDO) {
		return DOUtil.compare(getProjectId(), otherDO.getProjectId());
	}

	/**
	 * Get the <code>projetPath</code>
	 * @return Returns a <code>String</code>
	 */
	public String getProjetPath() {
		return projetPath;
	}

	/**
	 * Set the <code>projetPath</code>
	 * @param projetPath New value for <code>projetPath</code>
	 */
	public void setProjetPath(String projetPath) {
		this.projetPath = projetPath;
	}

	private boolean compareProjetPath(RoleRequestRow otherDO) {
		return DOUtil.compare(getProjetPath(), otherDO.getProjetPath());
	}

	/**
	 * Get the <code>projetTitle</code>
	 * @return Returns a <code>String</code>
	 */
	public String getProjetTitle() {
		return projetTitle;
	}

	/**
	 * Set the <code>projetTitle</code>
	 * @param projetTitle New value for <code>projetTitle</code>
	 */
	public void setProjetTitle(String projetTitle) {
		this.projetTitle = projetTitle;
	}

	private boolean compareProjetTitle(RoleRequestRow otherDO) {
		return DOUtil.compare(getProjetTitle(), otherDO.getProjetTitle());
	}

	/**
	 * Get the <code>createdByUsername</code>
	 * @return Returns a <code>String</code>
	 */
	public String getCreatedByUsername() {
		return createdByUsername;
	}

	/**
	 * Set the <code>createdByUsername</code>
	 * @param createdByUsername New value for <code>createdByUsername</code>
	 */
	public void setCreatedByUsername(String createdByUsername) {
		this.createdByUsername = createdByUsername;
	}

	private boolean compareCreatedByUsername(RoleRequestRow otherDO) {
		return DOUtil.compare(getCreatedByUsername(), otherDO.getCreatedByUsername());
	}

	/**
	 * Get the <code>createdByFullName</code>
	 * @return Returns a <code>String</code>
	 */
	public String getCreatedByFullName() {
		return createdByFullName;
	}

	/**
	 * Set the <code>createdByFullName</code>
	 * @param createdByFullName New value for <code>createdByFullName</code>
	 */
	public void setCreatedByFullName(String createdByFullName) {
		this.createdByFullName = createdByFullName;
	}

	private boolean compareCreatedByFullName(RoleRequestRow otherDO) {
		return DOUtil.compare(getCreatedByFullName(), otherDO.getCreatedByFullName());
	}

	/**
	 * Get the <code>createdDate</code>
	 * @return Returns a <code>Date</code>
	 */
	public Date getCreatedDate() {
		if (createdDate == null) {
			return null;
		}
		// Returns a copy, so a caller cannot change the stored date through the returned object. A
		// null date stays null.
		return (Date) createdDate.clone();
	}

	/**
	 * Set the <code>createdDate</code>
	 * @param createdDate New value for <code>createdDate</code>
	 */
	public void setCreatedDate(Date createdDate) {
		if (createdDate == null) {
			this.createdDate = null;
		} else {
			// Stores a copy, so later changes to the caller's Date never reach this row.
			this.createdDate = new Date(createdDate.getTime());
		}
	}

	private boolean compareCreatedDate(RoleRequestRow otherDO) {
		// Compares the copies returned by the getters. The result is the same as comparing the
		// stored dates directly.
		return DOUtil.compare(getCreatedDate(), otherDO.getCreatedDate());
	}

	/**
	 * Get the <code>lastModifiedDate</code>
	 * @return Returns a <code>Date</code>
	 */
	public Date getLastModifiedDate() {
		if (lastModifiedDate == null) {
			return null;
		}
		// Returns a copy for the same reason as getCreatedDate.
		return (Date) lastModifiedDate.clone();
	}

	/**
	 * Set the <code>lastModifiedDate</code>
	 * @param lastModifiedDate New value for <code>lastModifiedDate</code>
	 */
	public void setLastModifiedDate(Date lastModifiedDate) {
		if (lastModifiedDate == null) {
			this.lastModifiedDate = null;
		} else {
			// Stores a copy, as in setCreatedDate.
			this.lastModifiedDate = new Date(lastModifiedDate.getTime());
		}
	}

	private boolean compareLastModifiedDate(RoleRequestRow otherDO) {
		return DOUtil.compare(getLastModifiedDate(), otherDO.getLastModifiedDate());
	}

	/**
	 * Get the <code>lastModifiedUsername</code>
	 * @return Returns a <code>String</code>
	 */
	public String getLastModifiedUsername() {
		return lastModifiedUsername;
	}

	/**
	 * Set the <code>lastModifiedUsername</code>
	 * @param lastModifiedUsername New value for <code>lastModifiedUsername</code>
	 */
	public void setLastModifiedUsername(String lastModifiedUsername) {
		this.lastModifiedUsername = lastModifiedUsername;
	}

	private boolean compareLastModifiedUsername(RoleRequestRow otherDO) {
		return DOUtil.compare(getLastModifiedUsername(), otherDO.getLastModifiedUsername());
	}

	/**
	 * Get the <code>lastModifiedUserFullName</code>
	 * @return Returns a <code>String</code>
	 */
	public String getLastModifiedUserFullName() {
		return lastModifiedUserFullName;
	}

	/**
	 * Set the <code>lastModifiedUserFullName</code>
	 * @param lastModifiedUserFullName New value for <code>lastModifiedUserFullName</code>
	 */
	public void setLastModifiedUserFullName(String lastModifiedUserFullName) {
		this.lastModifiedUserFullName = lastModifiedUserFullName;
	}

	private boolean compareLastModifiedUserFullName(RoleRequestRow otherDO) {
		return DOUtil.compare(getLastModifiedUserFullName(), otherDO.getLastModifiedUserFullName());
	}

	/**
	 * Get the <code>status</code>
	 * @return Returns a <code>String</code>
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * Set the <code>status</code>
	 * @param status New value for <code>status</code>
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	private boolean compareStatus(RoleRequestRow otherDO) {
		return DOUtil.compare(getStatus(), otherDO.getStatus());
	}

	/**
	 * Column ids follow the field order, from 0 for id to 13 for status. Date columns come back as
	 * copies through the getters.
	 */
	public Object getColumnDataById(int columnId) {
		switch (columnId) {
			case RoleRequestListAlias.i_ID:
				return getId();
			case RoleRequestListAlias.i_ROLE_ID:
				return getRoleId();
			case RoleRequestListAlias.i_ROLE_TITLE:
				return getRoleTitle();
			case RoleRequestListAlias.i_ROLE_TYPE:
				return getRoleType();
			case RoleRequestListAlias.i_PROJECT_ID:
				return getProjectId();
			case RoleRequestListAlias.i_PROJET_PATH:
				return getProjetPath();
			case RoleRequestListAlias.i_PROJET_TITLE:
				return getProjetTitle();
			case RoleRequestListAlias.i_CREATED_BY_USERNAME:
				return getCreatedByUsername();
			case RoleRequestListAlias.i_CREATED_BY_FULL_NAME:
				return getCreatedByFullName();
			case RoleRequestListAlias.i_CREATED_DATE:
				return getCreatedDate();
			case RoleRequestListAlias.i_LAST_MODIFIED_DATE:
				return getLastModifiedDate();
			case RoleRequestListAlias.i_LAST_MODIFIED_USERNAME:
				return getLastModifiedUsername();
			case RoleRequestListAlias.i_LAST_MODIFIED_USER_FULL_NAME:
				return getLastModifiedUserFullName();
			case RoleRequestListAlias.i_STATUS:
				return getStatus();
			default:
				String msg = "columnId: " + columnId;
				// Any id outside 0 to 13 is rejected. For example, id 14 gives the message
				// "columnId: 14".
				throw new IllegalArgumentException(msg);
		}
	}

	public boolean equals(Object object) {
		// Uses getClass rather than instanceof, so an instance of a subclass never equals a
		// RoleRequestRow. This keeps equals symmetric.
		if (object == null || this.getClass() != object.getClass()) {
			return false;
		}
		RoleRequestRow otherDO = (RoleRequestRow) object;
		// Rows are equal only when the superclass state and all fourteen fields match. A field
		// added to the row must also be added here, to toString and to getColumnDataById.
		if (super.equals(otherDO) &&
			compareId(otherDO) &&
			compareRoleId(otherDO) &&
			compareRoleTitle(otherDO) &&
			compareRoleType(otherDO) &&
			compareProjectId(otherDO) &&
			compareProjetPath(otherDO) &&
			compareProjetTitle(otherDO) &&
			compareCreatedByUsername(otherDO) &&
			compareCreatedByFullName(otherDO) &&
			compareCreatedDate(otherDO) &&
			compareLastModifiedDate(otherDO) &&
			compareLastModifiedUsername(otherDO) &&
			compareLastModifiedUserFullName(otherDO) &&
			compareStatus(otherDO)) {
			return true;
		}
		return false;
	}

	public int hashCode() {
		// The hash uses only the superclass state. Because equals requires super.equals, equal
		// rows still get equal hashes, but rows that differ only in fields declared here collide.
		return super.hashCode();
	}

	public String toString() {
		// Reads the fields directly, so no Date copies are made. A null field prints as "null".
		return "[RoleRequestRow id = " +
			id +
			", roleId = " +
			roleId +
			", roleTitle = " +
			roleTitle +
			", roleType = " +
			roleType +
			", projectId = " +
			projectId +
			", projetPath = " +
			projetPath +
			", projetTitle = " +
			projetTitle +
			", createdByUsername = " +
			createdByUsername +
			", createdByFullName = " +
			createdByFullName +
			", createdDate = " +
			createdDate +
			", lastModifiedDate = " +
			lastModifiedDate +
			", lastModifiedUsername = " +
			lastModifiedUsername +
			", lastModifiedUserFullName = " +
			lastModifiedUserFullName +
			", status = " +
			status +
			", " +
			super.toString() +
			"]";
	}
}
