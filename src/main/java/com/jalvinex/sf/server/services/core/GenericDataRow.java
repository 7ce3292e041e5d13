package com.jalvinex.sf.server.services.core;

import java.util.ArrayList;

/**
 * A row of a {@link GenericDataList}: its column values in column order.
 */
public class GenericDataRow extends ArrayList<Object> implements DataRow {
    private static final long serialVersionUID = 1L;
}
