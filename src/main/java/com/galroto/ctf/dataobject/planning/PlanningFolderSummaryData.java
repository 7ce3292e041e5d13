/*
 * Summarises one planning folder, known by id and path: totals of open and closed artifacts, open
 * counts in six priority buckets, open and closed points against a capacity, and a nested object
 * with efforts by priority. Each value is set from outside one by one; nothing here computes or
 * cross-checks them.
 */
package com.galroto.ctf.dataobject.planning;

import java.io.Serializable;

/**
 * The counts of the open and closed artifacts of a planning folder, by priority, with its points.
 */
public class PlanningFolderSummaryData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mId;
    private String mPlanningFolderPath;
    /**
     * The totals are stored apart from the per-priority counts, so nothing keeps them in step:
     * after setOpenPriority1(3) on a fresh object, getTotalOpen still returns 0 until it is set
     * too.
     */
    private int mTotalOpen;
    private int mTotalClosed;
    /**
     * Six open counts, one per priority 0 to 5, each in its own field; closed artifacts have only
     * the total, with no count per priority.
     */
    private int mOpenPriority0;
    private int mOpenPriority1;
    private int mOpenPriority2;
    private int mOpenPriority3;
    private int mOpenPriority4;
    private int mOpenPriority5;
    /**
     * Points are whole ints, and the capacity is compared with nothing here, so open and closed
     * points of 30 and 25 can sit beside a capacity of 40.
     */
    private int mOpenPoints;
    private int mClosedPoints;
    private int mPointsCapacity;
    /**
     * Null until set, so readers must check it before use.
     */
    private SummaryEffortsByPriorityData mPriorityBasedEffortsData;

    public String getId() { return mId; }
    public void setId(String id) { mId = id; }
    public String getPlanningFolderPath() { return mPlanningFolderPath; }
    public void setPlanningFolderPath(String planningFolderPath) { mPlanningFolderPath = planningFolderPath; }
    public int getTotalOpen() { return mTotalOpen; }
    public void setTotalOpen(int totalOpen) { mTotalOpen = totalOpen; }
    public int getTotalClosed() { return mTotalClosed; }
    public void setTotalClosed(int totalClosed) { mTotalClosed = totalClosed; }
    public int getOpenPriority0() { return mOpenPriority0; }
    public void setOpenPriority0(int openPriority0) { mOpenPriority0 = openPriority0; }
    public int getOpenPriority1() { return mOpenPriority1; }
    public void setOpenPriority1(int openPriority1) { mOpenPriority1 = openPriority1; }
    public int getOpenPriority2() { return mOpenPriority2; }
    public void setOpenPriority2(int openPriority2) { mOpenPriority2 = openPriority2; }
    public int getOpenPriority3() { return mOpenPriority3; }
    public void setOpenPriority3(int openPriority3) { mOpenPriority3 = openPriority3; }
    public int getOpenPriority4() { return mOpenPriority4; }
    public void setOpenPriority4(int openPriority4) { mOpenPriority4 = openPriority4; }
    public int getOpenPriority5() { return mOpenPriority5; }
    public void setOpenPriority5(int openPriority5) { mOpenPriority5 = openPriority5; }
    public int getOpenPoints() { return mOpenPoints; }
    public void setOpenPoints(int openPoints) { mOpenPoints = openPoints; }
    public int getClosedPoints() { return mClosedPoints; }
    public void setClosedPoints(int closedPoints) { mClosedPoints = closedPoints; }
    public int getPointsCapacity() { return mPointsCapacity; }
    public void setPointsCapacity(int pointsCapacity) { mPointsCapacity = pointsCapacity; }
    public SummaryEffortsByPriorityData getPriorityBasedEffortsData() { return mPriorityBasedEffortsData; }
    public void setPriorityBasedEffortsData(SummaryEffortsByPriorityData priorityBasedEffortsData) { mPriorityBasedEffortsData = priorityBasedEffortsData; }
}
