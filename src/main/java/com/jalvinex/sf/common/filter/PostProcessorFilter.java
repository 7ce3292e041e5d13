package com.jalvinex.sf.common.filter;

/**
 * An AND combiner that adds no behaviour of its own; its type marks the filter
 *
 */
public class PostProcessorFilter extends FilterAndCombiner {
    // Serializable id
    private static final long serialVersionUID = 4011392352627366697L;
}
