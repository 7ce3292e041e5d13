/*
 * Carries Kanban settings for one tracker: a tracker id and three flags for workflow
 * configuration, create permission and hidden-field configuration. Each value is read and written
 * through a plain getter and setter.
 */
package com.galroto.ctf.common.kanbanboard;

import java.io.Serializable;

public class KanbanTrackerConfigData implements Serializable {
	
    private static final long serialVersionUID = -5965243140002063856L;
	
	/**
	 * No constructor assigns values, so a new instance has a null id and all three flags false
	 * until the setters are called.
	 */
	private String mTrackerId;
	private boolean mIsWorkFlowConfigured;
	private boolean mHasCreatePermission;
	private boolean mHasHiddenFieldConfigured;

	public String getTrackerId() {
		return mTrackerId;
	}

	public void setTrackerId(String trackerId) {
		mTrackerId = trackerId;
	}

	public boolean isWorkFlowConfigured() {
		return mIsWorkFlowConfigured;
	}

	public void setWorkFlowConfigured(boolean workFlowConfigured) {
		mIsWorkFlowConfigured = workFlowConfigured;
	}

	public boolean getHasCreatePermission() {
		return mHasCreatePermission;
	}

	public void setHasCreatePermission(boolean createPermission) {
		this.mHasCreatePermission = createPermission;
	}

	/**
	 * @return the mHasHiddenFieldConfigured
	 */
	public boolean isHasHiddenFieldConfigured() {
		return mHasHiddenFieldConfigured;
	}

	/**
	 * @param mHasHiddenFieldConfigured the mHasHiddenFieldConfigured to set
	 */
	public void setHasHiddenFieldConfigured(boolean mHasHiddenFieldConfigured) {
		this.mHasHiddenFieldConfigured = mHasHiddenFieldConfigured;
	}
}
