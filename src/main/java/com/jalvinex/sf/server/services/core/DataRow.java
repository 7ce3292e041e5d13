package com.jalvinex.sf.server.services.core;

import java.io.Serializable;

/**
 * One row of a {@link DataList}; the list reads the row's column values.
 */
public interface DataRow extends Serializable {
}
