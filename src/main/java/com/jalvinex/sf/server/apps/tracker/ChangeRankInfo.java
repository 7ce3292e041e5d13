/*
 * Holds the inputs and working values for moving one item to a new rank in a planning folder. The
 * constructor fixes the folder, the project, the item to rank and the keys of the items before and
 * after it. setAdditionalInfo then adds the current rank, the numbering mode and the assigned
 * planning folder. Callers set the neighbour ranks, the direction and the reference item's folder
 * path through setters as they work them out, so the object is filled in stages.
 */
package com.jalvinex.sf.server.apps.tracker;

import com.jalvinex.sf.server.services.core.FolderDO;
import com.jalvinex.sf.server.services.planning.PlanningFolderDO;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ItemKey;

import java.io.Serializable;

public class ChangeRankInfo implements Serializable {
    /**
     * Both neighbour ranks start at -1 and keep that value until a setter runs, so -1 means no
     * rank has been recorded for that side.
     */
    private long mArtfBeforeRank = -1;
    private long mArtfAfterRank = -1;
    private boolean mFromAbove;
    private FolderPath mFolderPathReferenceArtifact;
    private ItemKey mArtifactBeforeKey;
    private ItemKey mArtifactAfterKey;
    private ItemKey mArtifactToRankKey;
    private String mProjectId;
    private FolderDO mPlanningFolder;
    private PlanningFolderDO mAssignedPlanningFolder;
    private long mCurrentRank;
    private boolean mUseSemiUniversalNumber;
    private boolean mPfAssignmentChange = false;
    /**
     * Stores the references as passed, with no null checks; the planning folder getters
     * dereference planningFolder, so a null folder fails only when they are called.
     */
    public ChangeRankInfo(FolderDO planningFolder, String projectId, ItemKey artifactToRankKey,
                          ItemKey beforeArtifactKey, ItemKey afterArtifactKey)
    {
        mPlanningFolder = planningFolder;
        mProjectId = projectId;
        mArtifactBeforeKey = beforeArtifactKey;
        mArtifactAfterKey = afterArtifactKey;
        mArtifactToRankKey = artifactToRankKey;
    }
    /**
     * Until this runs, the current rank is 0, the numbering flag is false and the assigned folder
     * is null, so both assigned-folder getters would throw NullPointerException.
     */
    public void setAdditionalInfo(long currentRank, boolean useSemiUniversalNumber,
                                  PlanningFolderDO assignedPlanningFolder){
        mCurrentRank = currentRank;
        mUseSemiUniversalNumber = useSemiUniversalNumber;
        mAssignedPlanningFolder = assignedPlanningFolder;
    }
    public ItemKey getArtifactBeforeKey() { return mArtifactBeforeKey; }
    public ItemKey getArtifactAfterKey() { return mArtifactAfterKey; }
    public String getProjectId() { return mProjectId; }
    public FolderPath getPlanningFolderPath() { return mPlanningFolder.getPath(); }
    /**
     * The cast through Object compiles whatever getId declares, but it succeeds at runtime only
     * when the id is a FolderKey; otherwise it throws ClassCastException.
     */
    public FolderKey getPlanningFolderKey() { return (FolderKey) (Object) mPlanningFolder.getId(); }
    public FolderPath getAssignedPlanningFolderPath() { return mAssignedPlanningFolder.getPath(); }
    public FolderKey getAssignedPlanningFolderKey() { return (FolderKey) (Object) mAssignedPlanningFolder.getId(); }
    public long getArtfBeforeRank() { return mArtfBeforeRank; }
    public long getArtfAfterRank() { return mArtfAfterRank; }
    public ItemKey getArtfToRankKey() { return mArtifactToRankKey; }
    public boolean isFromAbove() { return mFromAbove; }
    public void setArtfBeforeRank(long artfBeforeRank) { mArtfBeforeRank = artfBeforeRank; }
    public void setArtfAfterRank(long artfAfterRank) { mArtfAfterRank = artfAfterRank; }
    public void setFromAbove(boolean fromAbove) { mFromAbove = fromAbove; }
    public FolderPath getFolderPathReferenceArtifact() { return mFolderPathReferenceArtifact; }
    public void setFolderPathReferenceArtifact(FolderPath folderPathReferenceArtifact) { mFolderPathReferenceArtifact = folderPathReferenceArtifact; }
    public long getCurrentRank() { return mCurrentRank; }
    public boolean useSemiUniversalNumber() { return mUseSemiUniversalNumber; }
    public boolean isPfAssignmentChange() {
        return mPfAssignmentChange;
    }
    public void setPfAssignmentChange(boolean pfAssignmentChange) {
        this.mPfAssignmentChange = pfAssignmentChange;
    }
}
