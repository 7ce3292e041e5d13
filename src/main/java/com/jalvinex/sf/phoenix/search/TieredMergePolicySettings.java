/*
 * Carries three Lucene tiered merge policy values, set once by the package-private constructor and
 * read through getters: how many segments merge at once in normal and explicit merges, and the
 * largest merged segment size in megabytes.
 */
package com.jalvinex.sf.phoenix.search;

/**
 * Container class to pass Tiered merge policies.
 */
public class TieredMergePolicySettings {
    private int mMaxMergeSegmentsAtOnceNormal;
    private int mMaxMergeSegmentsAtOnceExplicit;
    private int mMaxMergeSegmentsSizeInMB;

    public int getMaxMergeSegmentsAtOnceNormal() {
        return mMaxMergeSegmentsAtOnceNormal;
    }

    public int getMaxMergeSegmentsAtOnceExplicit() {
        return mMaxMergeSegmentsAtOnceExplicit;
    }

    public int getMaxMergeSegmentsSizeInMB() {
        return mMaxMergeSegmentsSizeInMB;
    }

    /**
     * Arguments are stored as given, with no range check.
     */
    TieredMergePolicySettings(int maxMergeSegmentsAtOnceNormal, int maxMergeSegmentsAtOnceExplicit,
            int maxMergeSegmentsSizeInMB) {
        mMaxMergeSegmentsAtOnceNormal = maxMergeSegmentsAtOnceNormal;
        mMaxMergeSegmentsAtOnceExplicit = maxMergeSegmentsAtOnceExplicit;
        mMaxMergeSegmentsSizeInMB = maxMergeSegmentsSizeInMB;
    }
}
