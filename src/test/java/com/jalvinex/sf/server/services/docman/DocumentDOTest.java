/*
 * Checks the audit diff of document data objects for an added tag set and for a changed locale,
 * each of which yields a single change.
 */
package com.jalvinex.sf.server.services.docman;

import static org.junit.Assert.assertEquals;

import com.jalvinex.sf.server.services.auditing.AuditChange;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

/**
 * The audited changes between two versions of a document.
 */
public class DocumentDOTest {

    @Test
    public void tagsAddedToADocumentWithoutTagsAreAudited() {
        DocumentDO before = new DocumentDO();
        DocumentDO after = new DocumentDO();
        // The tags go in as tag2, tag1. The audited text lists them sorted and joined by newlines,
        // with no trailing newline.
        after.setTagIds(new HashSet<String>(Arrays.asList("tag2", "tag1")));

        List changes = new ArrayList(before.auditableChanges(after));
        assertEquals(1, changes.size());
        AuditChange change = (AuditChange) changes.get(0);
        assertEquals("tags", change.getPropertyName());
        assertEquals("", change.getOldValue());
        assertEquals("tag1\ntag2", change.getNewValue());

        // Swapping the receiver and the argument turns the same diff around, so the tag text now
        // shows up as the old value.
        changes = new ArrayList(after.auditableChanges(before));
        assertEquals(1, changes.size());
        assertEquals("tag1\ntag2", ((AuditChange) changes.get(0)).getOldValue());
    }

    @Test
    public void aChangedLocaleIsAudited() {
        DocumentDO before = new DocumentDO();
        before.setLocale(Locale.US);
        DocumentDO after = new DocumentDO();
        after.setLocale(Locale.GERMANY);

        List changes = new ArrayList(before.auditableChanges(after));
        assertEquals(1, changes.size());
        AuditChange change = (AuditChange) changes.get(0);
        assertEquals("locale", change.getPropertyName());
        // Locales are audited in their toString form, so Locale.US gives en_US and Locale.GERMANY
        // gives de_DE.
        assertEquals("en_US", change.getOldValue());
        assertEquals("de_DE", change.getNewValue());
    }
}
