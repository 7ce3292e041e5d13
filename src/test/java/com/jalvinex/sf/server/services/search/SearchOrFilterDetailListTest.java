/*
 * Checks that a detail list turns a value array into a row whose accessors read the values by
 * column.
 */
package com.jalvinex.sf.server.services.search;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * A detail list holds the detail rows it is given.
 */
public class SearchOrFilterDetailListTest {

    @Test
    public void addRowKeepsTheDetailRow() {
        SearchOrFilterDetailList<SearchOrFilterDetailRow> list = new SearchOrFilterDetailList<SearchOrFilterDetailRow>();
        // Column names must be set before addRow, which matches values to columns by position.
        list.setColumnNames(new String[] {SearchOrFilterDetailListAlias.NAME});
        list.addRow(new Object[] {"open defects"});
        assertEquals(1, list.size());
        assertEquals("open defects", list.get(0).getName());
    }
}
