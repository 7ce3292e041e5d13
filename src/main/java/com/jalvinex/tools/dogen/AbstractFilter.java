package com.jalvinex.tools.dogen;

import org.w3c.dom.Element;

/**
 * This class implements the functionality common to all filter objects.
 */
public abstract class AbstractFilter
    implements Filter
{
    // the filter name, used to identify a specific filter object
    private String mFilterName;


    /**
     * Gets the name of this filter.
     *
     * @return the filter name
     */
    public String getFilterName()
    {
        return mFilterName;
    }


    /**
     * Initializes a filter object by reading in the configuration data for the filter.
     */
    public void initialize(final Element elFilter)
        throws DOGeneratorException
    {
        mFilterName = DOUtils.getChildElementText(elFilter, "filter-name");
        // A missing filter-name element and empty text are both rejected, so every initialized
        // filter has a non-empty name.
        if ((mFilterName == null) || (mFilterName.length() == 0))
        {
            throw new DOGeneratorException("Filter name must be specified.");
        }
    }
}
