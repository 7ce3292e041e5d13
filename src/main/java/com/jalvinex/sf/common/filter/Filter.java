package com.jalvinex.sf.common.filter;

import java.io.Serializable;

/**
 * A condition on the rows of a data list: a single-field filter or a combination of filters.
 */
public interface Filter extends Serializable {
}
