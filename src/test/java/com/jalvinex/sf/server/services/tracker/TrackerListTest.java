/*
 * Checks how a TrackerList maps column names to row values and keeps its column order, and that it
 * refuses unknown column names and rows of the wrong length.
 */
package com.jalvinex.sf.server.services.tracker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.util.Collections;

import org.junit.Test;

/**
 * The columns of a TrackerList: its own (from TrackerListAlias) and those it inherits from
 * FolderList (found through the parent alias).
 */
public class TrackerListTest {

    @Test
    public void ownAndInheritedColumnsRoundTrip() {
        TrackerList<TrackerRow> list = new TrackerList<TrackerRow>();
        list.setColumnNames(new String[] { "icon", "title", "searchScore" });
        // addRow returns the row it builds, and a null value is taken for a column, here
        // searchScore.
        TrackerRow row = list.addRow(new Object[] { "bug.png", "Bugs", null });

        assertEquals("Bugs", row.getTitle());
        assertEquals("bug.png", row.getIcon());
        assertArrayEquals(new String[] { "icon", "title", "searchScore" }, list.getColumnNames());
        // getColumnList gathers one column's value from each row, and here there is a single row.
        assertEquals(Collections.singletonList("Bugs"), list.getColumnList("title"));
        assertEquals(Collections.singletonList("bug.png"), list.getColumnList("icon"));
    }

    @Test(expected = InvalidColumnNameException.class)
    public void unknownColumnIsRefused() {
        // One unknown name makes setColumnNames fail, even though title is valid.
        new TrackerList<TrackerRow>().setColumnNames(new String[] { "title", "noSuchColumn" });
    }

    @Test(expected = IllegalArgumentException.class)
    public void rowMustHaveOneValuePerColumn() {
        TrackerList<TrackerRow> list = new TrackerList<TrackerRow>();
        list.setColumnNames(new String[] { "title" });
        // Two values for a single column must fail.
        list.addRow(new Object[] { "Bugs", "extra" });
    }
}
