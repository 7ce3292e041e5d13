/*
 * Holds one search's outcome: a raw map of results, the total hit count, and a cap on hits. All
 * three are set only in a constructor. The map reference is stored as given. The two-argument
 * constructor delegates with a cap of 500, so new SearchResults(map, 42) reports 42 results and
 * 500 maximum hits.
 */
package com.jalvinex.sf.server.apps.search;

import java.io.Serializable;
import java.util.Map;

/**
 * Contains the result set for a search operation.
 */
public class SearchResults implements Serializable {
    private static final long serialVersionUID = 7115334189936131572L;
	@SuppressWarnings("rawtypes")
    private Map mResults;
    private int mTotalNumResults;
    private int mMaxNumHits;

    @SuppressWarnings({ "rawtypes" })
    public SearchResults(Map results, int totalNumResults, int maxNumHits) {
        mResults = results;
        mTotalNumResults = totalNumResults;
        mMaxNumHits = maxNumHits;
    }

    @SuppressWarnings({ "rawtypes" })
    public SearchResults(Map results, int totalNumResults) {
        this(results, totalNumResults, 500);
    }

    @SuppressWarnings("rawtypes")
    public Map getResults() {
        return mResults;
    }

    public int getTotalNumResults() {
        return mTotalNumResults;
    }

    public int getMaxNumHits() {
        return mMaxNumHits;
    }
}
