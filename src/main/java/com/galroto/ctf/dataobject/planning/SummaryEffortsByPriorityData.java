/*
 * Holds four measures, estimated, actual and remaining effort and story points, each for six
 * priorities 0 to 5, as twenty-four separate int fields with a getter and setter apiece. The
 * values are only stored and read back; nothing sums them across priorities, relates remaining to
 * estimated and actual, or limits their range. PlanningFolderSummaryData holds one of these as its
 * effort breakdown.
 */
package com.galroto.ctf.dataobject.planning;

import java.io.Serializable;

/**
 * The estimated, actual and remaining efforts and the story points of the artifacts of a planning folder, by priority (0 for none, 1 the highest).
 */
public class SummaryEffortsByPriorityData implements Serializable {

    /**
     * Java serialization checks this value when reading, so changing it stops earlier serialized
     * copies from loading.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Estimated effort, one field per priority; no unit is set here, and an unset field reads as
     * 0, so 0 can mean none estimated or never filled in.
     */
    private int mEstimatedPriority0;
    private int mEstimatedPriority1;
    private int mEstimatedPriority2;
    private int mEstimatedPriority3;
    private int mEstimatedPriority4;
    private int mEstimatedPriority5;
    /**
     * Actual effort per priority; nothing ties it to the estimate, so actual may exceed estimated,
     * e.g. 8 against 5 for priority 2.
     */
    private int mActualPriority0;
    private int mActualPriority1;
    private int mActualPriority2;
    private int mActualPriority3;
    private int mActualPriority4;
    private int mActualPriority5;
    /**
     * Remaining effort per priority, kept apart from the other two: with estimated 5 and actual 3,
     * remaining is still whatever was set, not 2.
     */
    private int mRemainingPriority0;
    private int mRemainingPriority1;
    private int mRemainingPriority2;
    private int mRemainingPriority3;
    private int mRemainingPriority4;
    private int mRemainingPriority5;
    /**
     * Story points per priority; they sit apart from the open and closed point totals in
     * PlanningFolderSummaryData, and nothing here checks that they add up to them.
     */
    private int mStoryPointsPriority0;
    private int mStoryPointsPriority1;
    private int mStoryPointsPriority2;
    private int mStoryPointsPriority3;
    private int mStoryPointsPriority4;
    private int mStoryPointsPriority5;

    /**
     * Accessors follow the field order, estimated, actual, remaining then story points, each from
     * priority 0 to 5; there is no indexed access, so reading a value by priority number means
     * choosing the matching method.
     */
    public int getEstimatedPriority0() { return mEstimatedPriority0; }
    public void setEstimatedPriority0(int estimatedPriority0) { mEstimatedPriority0 = estimatedPriority0; }
    public int getEstimatedPriority1() { return mEstimatedPriority1; }
    public void setEstimatedPriority1(int estimatedPriority1) { mEstimatedPriority1 = estimatedPriority1; }
    public int getEstimatedPriority2() { return mEstimatedPriority2; }
    public void setEstimatedPriority2(int estimatedPriority2) { mEstimatedPriority2 = estimatedPriority2; }
    public int getEstimatedPriority3() { return mEstimatedPriority3; }
    public void setEstimatedPriority3(int estimatedPriority3) { mEstimatedPriority3 = estimatedPriority3; }
    public int getEstimatedPriority4() { return mEstimatedPriority4; }
    public void setEstimatedPriority4(int estimatedPriority4) { mEstimatedPriority4 = estimatedPriority4; }
    public int getEstimatedPriority5() { return mEstimatedPriority5; }
    public void setEstimatedPriority5(int estimatedPriority5) { mEstimatedPriority5 = estimatedPriority5; }
    public int getActualPriority0() { return mActualPriority0; }
    public void setActualPriority0(int actualPriority0) { mActualPriority0 = actualPriority0; }
    public int getActualPriority1() { return mActualPriority1; }
    public void setActualPriority1(int actualPriority1) { mActualPriority1 = actualPriority1; }
    public int getActualPriority2() { return mActualPriority2; }
    public void setActualPriority2(int actualPriority2) { mActualPriority2 = actualPriority2; }
    public int getActualPriority3() { return mActualPriority3; }
    public void setActualPriority3(int actualPriority3) { mActualPriority3 = actualPriority3; }
    public int getActualPriority4() { return mActualPriority4; }
    public void setActualPriority4(int actualPriority4) { mActualPriority4 = actualPriority4; }
    public int getActualPriority5() { return mActualPriority5; }
    public void setActualPriority5(int actualPriority5) { mActualPriority5 = actualPriority5; }
    public int getRemainingPriority0() { return mRemainingPriority0; }
    public void setRemainingPriority0(int remainingPriority0) { mRemainingPriority0 = remainingPriority0; }
    public int getRemainingPriority1() { return mRemainingPriority1; }
    public void setRemainingPriority1(int remainingPriority1) { mRemainingPriority1 = remainingPriority1; }
    public int getRemainingPriority2() { return mRemainingPriority2; }
    public void setRemainingPriority2(int remainingPriority2) { mRemainingPriority2 = remainingPriority2; }
    public int getRemainingPriority3() { return mRemainingPriority3; }
    public void setRemainingPriority3(int remainingPriority3) { mRemainingPriority3 = remainingPriority3; }
    public int getRemainingPriority4() { return mRemainingPriority4; }
    public void setRemainingPriority4(int remainingPriority4) { mRemainingPriority4 = remainingPriority4; }
    public int getRemainingPriority5() { return mRemainingPriority5; }
    public void setRemainingPriority5(int remainingPriority5) { mRemainingPriority5 = remainingPriority5; }
    public int getStoryPointsPriority0() { return mStoryPointsPriority0; }
    public void setStoryPointsPriority0(int storyPointsPriority0) { mStoryPointsPriority0 = storyPointsPriority0; }
    public int getStoryPointsPriority1() { return mStoryPointsPriority1; }
    public void setStoryPointsPriority1(int storyPointsPriority1) { mStoryPointsPriority1 = storyPointsPriority1; }
    public int getStoryPointsPriority2() { return mStoryPointsPriority2; }
    public void setStoryPointsPriority2(int storyPointsPriority2) { mStoryPointsPriority2 = storyPointsPriority2; }
    public int getStoryPointsPriority3() { return mStoryPointsPriority3; }
    public void setStoryPointsPriority3(int storyPointsPriority3) { mStoryPointsPriority3 = storyPointsPriority3; }
    public int getStoryPointsPriority4() { return mStoryPointsPriority4; }
    public void setStoryPointsPriority4(int storyPointsPriority4) { mStoryPointsPriority4 = storyPointsPriority4; }
    public int getStoryPointsPriority5() { return mStoryPointsPriority5; }
    /**
     * Like every setter here, it accepts any int, negative values included, with no check.
     */
    public void setStoryPointsPriority5(int storyPointsPriority5) { mStoryPointsPriority5 = storyPointsPriority5; }
}
