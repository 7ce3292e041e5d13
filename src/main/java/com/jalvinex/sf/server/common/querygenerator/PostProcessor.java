package com.jalvinex.sf.server.common.querygenerator;

import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.server.services.core.DataRow;

/**
 * Looks at each row a query returns after it was read, and may fill it further or drop it.
 * Processors are chained: a row goes on only while each one keeps it.
 */
public interface PostProcessor {

    /** Adds a processor to the end of the chain; @return this processor */
    PostProcessor append(PostProcessor nextChain);

    /** Adds a filter the processor applies to the rows. */
    void addFilter(Filter filter);

    /** @return whether the row is kept */
    boolean processRow(DataRow dataRow);
}
