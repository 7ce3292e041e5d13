/*
 * Checks SfTypeHelper conversions by type name, name cleaning by SfNameHandler and the ordering of
 * GuidKey.
 */
package com.jalvinex.sf.server.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

/**
 * Conversions through SfTypeHelper and the ordering of keys.
 */
public class SfTypeTest {
    @Test
    public void convertsByTypeNameBothWays() {
        Date date = new Date(1234567890123L);
        // The round trip must keep the milliseconds, since this value ends in 123.
        assertEquals(date, SfTypeHelper.convertFromString("Date", SfTypeHelper.convertToString("Date", date)));
        assertEquals(42, SfTypeHelper.convertFromString("Integer", "42"));
        ItemPath path = new ItemPath("projects.p1", "tracker.t1", "artf1001");
        assertEquals(path, SfTypeHelper.convertFromString("ItemPath", SfTypeHelper.convertToString("ItemPath", path)));
        TransactionKey key = new TransactionKey();
        Object back = SfTypeHelper.convertFromString("TransactionKey", SfTypeHelper.convertToString("TransactionKey", key));
        assertTrue(back instanceof TransactionKey);
        assertEquals(key, back);
        assertEquals(null, SfTypeHelper.convertToString("Date", null));
        // For ObjectKey, the prefix of the text picks the key class: artf gives an ArtifactKey and
        // dmvl a DocumentMultiSelectKey. Both convert back to the same text.
        Object artifact = SfTypeHelper.convertFromString("ObjectKey", "artf1234");
        assertTrue(artifact instanceof ArtifactKey);
        assertEquals("artf1234", SfTypeHelper.convertToString("ObjectKey", artifact));
        Object multiSelect = SfTypeHelper.convertFromString("ObjectKey", "dmvl1234");
        assertTrue(multiSelect instanceof DocumentMultiSelectKey);
        assertEquals("dmvl1234", SfTypeHelper.convertToString("ObjectKey", multiSelect));
    }

    @Test(expected = InvalidConversionException.class)
    public void rejectsAValueOfTheWrongForm() {
        SfTypeHelper.convertFromString("Integer", "forty-two");
    }

    @Test
    public void makesValidNames() {
        // Runs of other characters are dropped at the ends and become a single underscore in
        // between, so #$%foo#$$1% gives foo_1.
        assertEquals("foo_1", SfNameHandler.convertToValidSfName("#$%foo#$$1%"));
        // The text is lowercased, spaces and the $$ run collapse to underscores, and the result is
        // cut to 32 characters, so it ends in tha.
        assertEquals("this_is_a_really_long_string_tha",
                SfNameHandler.convertToValidSfName("This is a really $$ long string that will get truncated"));
        assertTrue(!SfNameHandler.validate(""));
    }

    @Test
    public void ordersGuidKeysByPrefixThenNumber() {
        // Keys compare by prefix first and then by number, so guid9 sorts before guid10, even
        // though a string comparison would put it after.
        assertTrue(new GuidKey("guid", "guid9").compareTo(new GuidKey("guid", "guid10")) < 0);
        assertTrue(new GuidKey("aaaa", "aaaa10000").compareTo(new GuidKey("guid", "guid9999")) < 0);
        // A key made from the id alone must compare equal to one made with the prefix given
        // explicitly.
        assertEquals(0, new GuidKey("fooo2005").compareTo(new GuidKey("fooo", "fooo2005")));
        GuidKey older = GuidKey.newKey("test");
        assertTrue(older.compareTo(GuidKey.newKey("test")) < 0);
    }
}
