/*
 * Holds one Kanban status: id, name, description, whether work-in-progress is counted with its
 * minimum and maximum, an index, and two lists of status strings. Values are only stored and
 * returned through getters and setters, with no validation and no derived state.
 */
package com.galroto.ctf.common.kanbanboard;

import java.io.Serializable;
import java.util.List;

public class KanbanStatusData implements Serializable {
    
    private static final long serialVersionUID = -7898097437309401723L;
    
    private int mStatusId;
    private String mName;
    private String mDescription;
    private boolean mIsCountWip;
    private int mCountWipMin = 0;
    /**
     * The defaults of 0 and -1 hold only after the no-arg constructor; the full constructor
     * replaces both with the arguments, without checking one against the other.
     */
    private int mCountWipMax = -1;
    private int mIndex;
    List<String> mTrackerStatusList;
    List<String> mMappedStatusList;
    
    public KanbanStatusData() {
    }

    /**
     * Sets every field except mIndex, which stays 0 until setIndex is called.
     */
    public KanbanStatusData(int statusId, String name, String description,
            boolean countWip, int countWipMin, int countWipMax,
            List<String> trackerStatusList, List<String> mappedStatusList) {
		mStatusId = statusId;
		mName = name;
		mDescription = description;
		mIsCountWip = countWip;
		mCountWipMin = countWipMin;
		mCountWipMax = countWipMax;
		// Both lists are stored by reference, so later changes to the caller's lists show through
		// this object, and a null argument stays null.
		mTrackerStatusList = trackerStatusList;
		mMappedStatusList = mappedStatusList;
    }

	public int getStatusId() {
		return mStatusId;
	}

	public void setStatusId(int statusId) {
		mStatusId = statusId;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		mName = name;
	}

	public String getDescription() {
		return mDescription;
	}

	public void setDescription(String description) {
		mDescription = description;
	}

	public boolean isCountWip() {
		return mIsCountWip;
	}

	public void setCountWip(boolean isCountWip) {
		mIsCountWip = isCountWip;
	}

	public int getCountWipMin() {
		return mCountWipMin;
	}

	public void setCountWipMin(int countWipMin) {
		mCountWipMin = countWipMin;
	}

	public int getCountWipMax() {
		return mCountWipMax;
	}

	public void setCountWipMax(int countWipMax) {
		mCountWipMax = countWipMax;
	}

	public int getIndex() {
		return mIndex;
	}

	public void setIndex(int index) {
		mIndex = index;
	}

	public List<String> getTrackerStatusList() {
		return mTrackerStatusList;
	}

	public void setTrackerStatusList(List<String> trackerStatusList) {
		mTrackerStatusList = trackerStatusList;
	}

	public List<String> getMappedStatusList() {
		return mMappedStatusList;
	}

	public void setMappedStatusList(List<String> mappedStatusList) {
		mMappedStatusList = mappedStatusList;
	}
}
