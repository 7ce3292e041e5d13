/*
 * Checks the audit diff of application data objects when the attributes go from none to one.
 */
package com.jalvinex.sf.server.services.application;

import static org.junit.Assert.assertEquals;

import com.galroto.ctf.common.server.application.domain.ApplicationAttribute;
import com.jalvinex.sf.server.services.auditing.AuditChange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The audited changes between two versions of an application.
 */
public class ApplicationDOTest {

    @Test
    public void attributesAddedToAnApplicationWithoutAttributesAreAudited() {
        ApplicationDO before = new ApplicationDO();
        ApplicationDO after = new ApplicationDO();
        // Only id, name and value are given, and the audited text below is built from these three.
        after.setApplicationAttributes(Collections.singletonList(new ApplicationAttribute() {
            public String getId() {
                return "7";
            }

            public String getName() {
                return "env";
            }

            public String getValue() {
                return "prod";
            }
        }));

        List changes = new ArrayList(before.auditableChanges(after));
        assertEquals(1, changes.size());
        AuditChange change = (AuditChange) changes.get(0);
        assertEquals("applicationAttribute", change.getPropertyName());
        // An application without attributes gives an empty string, not null.
        assertEquals("", change.getOldValue());
        // Each attribute is written as id:name:value followed by a newline, so one attribute with
        // id 7 gives exactly this text.
        assertEquals("7:env:prod\n", change.getNewValue());
    }
}
