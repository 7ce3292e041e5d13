/*
 * Holds the package-specific values of one list row on top of the folder row data: status,
 * published flag, download count, monitoring user and search score. PackageList.addRow fills these
 * through the setters, and getColumnDataById reads them back by PackageListAlias id. equals first
 * runs the inherited comparison and then compares these fields one by one through private
 * DOUtil-based helpers.
 */
package com.jalvinex.sf.server.services.frs;

import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.FolderRow;
import com.jalvinex.sf.server.types.UserKey;

import java.io.Serializable;

public class PackageRow
		extends FolderRow
		implements Cloneable, Serializable {

	private static final long serialVersionUID = -4073063492699595910L;

	// Public Instance Methods

	public Object clone()
			throws CloneNotSupportedException {
		return super.clone();
	}

	private String status;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	private boolean compareStatus(PackageRow otherDO) {
		return DOUtil.compare(this.getStatus(), otherDO.getStatus());
	}

	/**
	 * A Boolean object, so it can be null when the source column held null.
	 */
	private Boolean isPublished;

	public Boolean getIsPublished() {
		return isPublished;
	}

	public void setIsPublished(Boolean isPublished) {
		this.isPublished = isPublished;
	}

	private boolean compareIsPublished(PackageRow otherDO) {
		return DOUtil.compare(this.getIsPublished(), otherDO.getIsPublished());
	}

	/**
	 * A primitive, so it defaults to 0 and cannot hold null.
	 */
	private int downloaded;

	public int getDownloaded() {
		return downloaded;
	}

	public void setDownloaded(int downloaded) {
		this.downloaded = downloaded;
	}

	private boolean compareDownloaded(PackageRow otherDO) {
		return DOUtil.compare(this.getDownloaded(), otherDO.getDownloaded());
	}

	private UserKey monitoringUserId;

	public UserKey getMonitoringUserId() {
		return monitoringUserId;
	}

	public void setMonitoringUserId(UserKey monitoringUserId) {
		this.monitoringUserId = monitoringUserId;
	}

	private boolean compareMonitoringUserId(PackageRow otherDO) {
		return DOUtil.compare(this.getMonitoringUserId(), otherDO.getMonitoringUserId());
	}
	
	/**
	 * PackageList.addRow fills this only when its available columns include the search score id.
	 */
	private Float searchScore;

	public Float getSearchScore() {
		return this.searchScore;
	}

	public void setSearchScore(Float searchScore) {
		this.searchScore = searchScore;
	}

	private boolean compareSearchScore(PackageRow otherDO) {
		return DOUtil.compare(this.getSearchScore(), otherDO.getSearchScore());
	}	

	// Other Public Instance Methods

	/**
	 * Returns the value of the given column; unknown columns are delegated to the superclass.
	 */
	public Object getColumnDataById(int columnId) {
		// Each package id maps to its own field, and any other id is resolved by FolderRow.
		if (columnId == PackageListAlias.i_STATUS) {
			return this.getStatus();
		} else if (columnId == PackageListAlias.i_IS_PUBLISHED) {
			return this.getIsPublished();
		} else if (columnId == PackageListAlias.i_DOWNLOADED) {
			// The primitive count is boxed so it can be returned as an Object.
			return new Integer(this.getDownloaded());
		} else if (columnId == PackageListAlias.i_MONITORING_USER_ID) {
			return this.getMonitoringUserId();
		} else if (columnId == PackageListAlias.i_SEARCH_SCORE) {
			return this.getSearchScore();
		} else {
			return super.getColumnDataById(columnId);
		}
	}

	public boolean equals(Object object) {
		// An exact class match, so a subclass instance is never equal to a PackageRow. A null
		// argument is never equal.
		if (object == null || this.getClass() != object.getClass()) {
			return false;
		}
		PackageRow otherDO = (PackageRow) object;
		// Inherited folder state is compared first. The package fields are checked only after it
		// matches, and the check stops at the first difference.
		if (!super.equals(otherDO)) {
			return false;
		}
		if (!this.compareStatus(otherDO)) {
			return false;
		}
		if (!this.compareIsPublished(otherDO)) {
			return false;
		}
		if (!this.compareDownloaded(otherDO)) {
			return false;
		}
		if (!this.compareMonitoringUserId(otherDO)) {
			return false;
		}
		if (!this.compareSearchScore(otherDO)) {
			return false;
		}
		return true;
	}

	/**
	 * Based only on inherited state, so rows that differ only in package fields share a hash code.
	 * Equal rows still hash alike as long as FolderRow's equals and hashCode agree, because equals
	 * also requires super.equals.
	 */
	public int hashCode() {
		return super.hashCode();
	}

	public String toString() {
		// Package fields come first, then the superclass text, all inside one bracketed string.
		return "[PackageRow status = " +
				status +
				", isPublished = " +
				isPublished +
				", downloaded = " +
				downloaded +
				", monitoringUserId = " +
				monitoringUserId +
				", searchScore = " +
				searchScore + ", " +
				super.toString() +
		"]";
	}
}
