/*
 * A serializable bean with no behaviour beyond plain getter and setter pairs. Each field stays
 * null or 0 until set, and no setter validates or derives anything. Keeping totals, per-priority
 * counts and tree position consistent is left to whoever fills the node.
 */
package com.jalvinex.sf.server.apps.planning;

import java.io.Serializable;

/**
 * One planning folder of the summary tree: its place in the tree and the figures of its open and
 * closed artifacts, its descendants included (open artifacts counted per priority, 0 to 5).
 */
public class PlanningFolderSummaryTreeNode implements Serializable {

    /**
     * Fixed serial version, so adding fields keeps older serialized instances readable; change it
     * only when the stored form becomes incompatible.
     */
    private static final long serialVersionUID = 1L;

    private String mId;
    private String mTitle;
    private String mPath;
    /**
     * Kept alongside mPath with its own accessors; the bean neither derives one from the other nor
     * checks that they agree.
     */
    private String mPlanningFolderPath;
    /**
     * Depth in the tree as given by the filler; nothing here ties it to mPath or to
     * mParentOfChildren.
     */
    private int mLevel;
    private boolean mParentOfChildren;
    /**
     * Not derived from the six priority counts; if each open artifact has one priority 0 to 5,
     * those counts sum to it, e.g. 2+0+3+1+0+4 = 10.
     */
    private int mTotalOpen;
    private int mTotalClosed;
    /**
     * One field per priority rather than an array, so each level has its own accessor pair and a
     * priority outside 0 to 5 has no slot.
     */
    private int mOpenPriority0;
    private int mOpenPriority1;
    private int mOpenPriority2;
    private int mOpenPriority3;
    private int mOpenPriority4;
    private int mOpenPriority5;
    /**
     * The three effort sums are ints, so a summary above 2147483647 cannot be held.
     */
    private int mEstimatedEffortSummary;
    private int mActualEffortSummary;
    private int mRemainingEffortSummary;
    /**
     * Open and closed points are stored apart from the artifact counts, and their sum, the node's
     * total points, has no field of its own.
     */
    private int mOpenPoints;
    private int mClosedPoints;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public String getPlanningFolderPath() {
        return mPlanningFolderPath;
    }

    public void setPlanningFolderPath(String planningFolderPath) {
        mPlanningFolderPath = planningFolderPath;
    }

    public int getLevel() {
        return mLevel;
    }

    public void setLevel(int level) {
        mLevel = level;
    }

    public boolean isParentOfChildren() {
        return mParentOfChildren;
    }

    public void setParentOfChildren(boolean parentOfChildren) {
        mParentOfChildren = parentOfChildren;
    }

    public int getTotalOpen() {
        return mTotalOpen;
    }

    /**
     * Stores the value as given, so a negative or inconsistent count is accepted.
     */
    public void setTotalOpen(int totalOpen) {
        mTotalOpen = totalOpen;
    }

    public int getTotalClosed() {
        return mTotalClosed;
    }

    public void setTotalClosed(int totalClosed) {
        mTotalClosed = totalClosed;
    }

    public int getOpenPriority0() {
        return mOpenPriority0;
    }

    public void setOpenPriority0(int openPriority0) {
        mOpenPriority0 = openPriority0;
    }

    public int getOpenPriority1() {
        return mOpenPriority1;
    }

    public void setOpenPriority1(int openPriority1) {
        mOpenPriority1 = openPriority1;
    }

    public int getOpenPriority2() {
        return mOpenPriority2;
    }

    public void setOpenPriority2(int openPriority2) {
        mOpenPriority2 = openPriority2;
    }

    public int getOpenPriority3() {
        return mOpenPriority3;
    }

    public void setOpenPriority3(int openPriority3) {
        mOpenPriority3 = openPriority3;
    }

    public int getOpenPriority4() {
        return mOpenPriority4;
    }

    public void setOpenPriority4(int openPriority4) {
        mOpenPriority4 = openPriority4;
    }

    public int getOpenPriority5() {
        return mOpenPriority5;
    }

    public void setOpenPriority5(int openPriority5) {
        mOpenPriority5 = openPriority5;
    }

    public int getEstimatedEffortSummary() {
        return mEstimatedEffortSummary;
    }

    public void setEstimatedEffortSummary(int estimatedEffortSummary) {
        mEstimatedEffortSummary = estimatedEffortSummary;
    }

    public int getActualEffortSummary() {
        return mActualEffortSummary;
    }

    public void setActualEffortSummary(int actualEffortSummary) {
        mActualEffortSummary = actualEffortSummary;
    }

    public int getRemainingEffortSummary() {
        return mRemainingEffortSummary;
    }

    public void setRemainingEffortSummary(int remainingEffortSummary) {
        mRemainingEffortSummary = remainingEffortSummary;
    }

    public int getOpenPoints() {
        return mOpenPoints;
    }

    public void setOpenPoints(int openPoints) {
        mOpenPoints = openPoints;
    }

    public int getClosedPoints() {
        return mClosedPoints;
    }

    public void setClosedPoints(int closedPoints) {
        mClosedPoints = closedPoints;
    }
}
