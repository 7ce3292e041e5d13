package com.jalvinex.sf.soap44.webservices.tracker;

import com.jalvinex.sf.server.services.tracker.ArtifactDetailArrangedList;

import java.util.Collection;

import com.jalvinex.sf.soap44.types.SoapFilter;
import com.jalvinex.sf.soap44.types.SoapSortKey;

/**
 * Holds an ArtifactDetailArrangedList together with the sort keys,
 * filters and selected columns it was built from.
 */
public class SortableArtifactDetailArrangedList
{
    /**
     * The keys, filters and columns are kept with the list, so a later request can be matched
     * against what built it.
     */
    private SoapSortKey[] mSoapKeys;
    private SoapFilter[] mFilters;
    private Collection mSelectedColumns;
    private ArtifactDetailArrangedList mArtifactDetailArrangedList;

    /**
     * Construct a new SortableArtifactDetailArrangedList.
     *
     * @param pKeys              an array of SoapSortKey objects
     * @param pFilters           the filters that built the list
     * @param pSelectedColumns   the return columns that built the list
     * @param pArtifactArrandged a previously generated ArtifactDetailArrangedList
     */
    public SortableArtifactDetailArrangedList(SoapSortKey[] pKeys,
                                              SoapFilter[] pFilters,
                                              Collection pSelectedColumns,
                                              ArtifactDetailArrangedList pArtifactArrandged)
    {
    }

    /**
     * Get an ArtifactDetailArrangedList using the specified sort keys.
     *
     * @param pKeys an array of SoapSortKey objects
     * @return An ArtifactDetailArrangedList
     */
    public ArtifactDetailArrangedList getArtifactDetailArrangedList(SoapSortKey[] pKeys)
    {
        return null;
    }

    boolean isEqualsToPreviosSortKeys(SoapSortKey[] pNewKeys)
    {
        return false;

    }

    /**
     * Re-sort the ArtifactDetailArrangedList.
     */
    private void sort()
    {

    }

    /**
     * Sort keys are not among the parameters, so only the filters and selected columns decide a
     * match here.
     */
    public boolean hasExactTheseFiltersAndSelectedColumns(SoapFilter[] pFilters, Collection pSelectedColumns)
    {
        return false;

    }

    boolean hasExactTheseFilters(SoapFilter[] pPresentFilters)
    {
        return false;
    }     


    /**
     * Private helper for the column half of that match.
     */
    private boolean hasTheseSelectedColumns(Collection pPresentSelectedColumns)
    {
        return false;

    }


}
