package com.jalvinex.sf.server.services.discussion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalvinex.sf.common.filter.NoSuchFilterException;

import org.junit.Test;

/**
 * A list filter answers the fields of its list, and through its parent those of the parent list,
 * and refuses any other name.
 */
public class TopicSummaryListFilterTest {

    private final TopicSummaryListFilter mFilter = new TopicSummaryListFilter();

    @Test
    public void knownFieldsAreFilterable() throws Exception {
        assertTrue(mFilter.isNumericFilterable("postCount"));
        assertTrue(mFilter.isStringFilterable("title"));
        assertEquals("title", mFilter.getStringFilterable("title").getFieldName());
    }

    @Test
    public void unknownFieldIsRefused() {
        assertFalse(mFilter.isStringFilterable("noSuchField"));
        try {
            mFilter.getStringFilterable("noSuchField");
            throw new AssertionError("an unknown field was accepted");
        } catch (NoSuchFilterException expected) {
            // refused
        }
    }
}
