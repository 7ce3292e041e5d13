/*
 * Holds one row of the simbel_project_data table as a serializable bean: JDBC code fills it column
 * by column through the setters, and callers read it back through the getters. Equality compares
 * all five column values, while the hash uses only the key, so equal objects always hash alike.
 */
package com.jalvinex.sf.etl.server.apps.domain;

import java.io.Serializable;
import java.util.Date;

public class SimbelProjectData 
implements Serializable {
	
	/**
	 * Generated serial version id.
	 */
	private static final long serialVersionUID = 4088721830755876374L;
	
	/** The table name in the database. */
	private final String mTableName = "simbel_project_data";
	
	/** The primary key of the table. */
	private int mSimbelKey;
	
	/** The project id. */
	private String mProjectId;
	
	/** The simbel mode. */
	private String mSimbelMode;
	
	/** The date created. */
	private Date mDateCreated;
	
	/** The status. */
	private int mStatus;
	
	public int getSimbelKey() {
		return mSimbelKey;
	}

	public void setSimbelKey(int simbelKey) {
		mSimbelKey = simbelKey;
	}

	public String getProjectId() {
		return mProjectId;
	}

	public void setProjectId(String projectId) {
		mProjectId = projectId;
	}

	public String getSimbelMode() {
		return mSimbelMode;
	}

	public void setSimbelMode(String simbelMode) {
		mSimbelMode = simbelMode;
	}

	public Date getDateCreated() {
		return mDateCreated;
	}

	public void setDateCreated(Date dateCreated) {
		mDateCreated = dateCreated;
	}

	public int getStatus() {
		return mStatus;
	}

	public void setStatus(int status) {
		mStatus = status;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(this.getClass().getName() + " [");
		builder.append("Simbel Key: " + this.mSimbelKey + ", ");
		builder.append("Project Id: " + this.mProjectId + ", ");
		builder.append("Simbel Mode: " + this.mSimbelMode + ", ");
		builder.append("Status: " + this.mStatus + ", ");
		builder.append("Date created: " + this.mDateCreated.toString() + " ]");
		return builder.toString();
	}
	
	@Override
	public boolean equals(Object obj) {
		// Only instances of this class or its subclasses can be equal, and the dates are matched
		// by compareTo, that is, by the instant they hold.
		if (obj instanceof SimbelProjectData) {
			return ((this.mSimbelKey == ((SimbelProjectData) obj).mSimbelKey) &&
					(this.mProjectId.equals(((SimbelProjectData) obj).mProjectId)) &&
					(this.mSimbelMode.equals(((SimbelProjectData)obj).mSimbelMode)) &&
					(this.mStatus == ((SimbelProjectData)obj).mStatus) &&
					(this.mDateCreated.compareTo(((SimbelProjectData) obj).mDateCreated) == 0));
		} else {
			return false;
		}
	}
	
	@Override
	public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashing the key alone keeps hashCode consistent with equals, since equal objects share a
        // key; for example, key 7 gives 31 * 1 + 7 = 38.
        Integer sk = new Integer(this.mSimbelKey);
        result = prime * result + sk.hashCode();
        return result;
	}

}
