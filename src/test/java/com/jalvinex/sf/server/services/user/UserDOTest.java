/*
 * Checks that a user's status reads as the PENDING of both status types, and that only changed
 * fields appear in the audit diff.
 */
package com.jalvinex.sf.server.services.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalvinex.sf.server.services.auditing.AuditChange;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * A user data object: its status from either kind of status, and the changes it audits.
 */
public class UserDOTest {

    @Test
    public void statusOfEitherKindIsTheSameStatus() {
        UserDO user = new UserDO();
        // The status is set through the common package's UserStatus and compared with both that
        // constant and this package's one.
        user.setStatus(com.jalvinex.sf.common.user.UserStatus.PENDING);
        assertEquals(UserStatus.PENDING, user.getStatus());
        assertEquals(com.jalvinex.sf.common.user.UserStatus.PENDING, user.getStatus());
    }

    @Test
    public void onlyChangedFieldsAreAudited() {
        UserDO before = new UserDO();
        before.setUsername("jdoe");
        before.setEmail("jdoe@example.invalid");
        UserDO after = new UserDO();
        after.setUsername("jdoe");
        after.setEmail("john@example.invalid");
        // The username stays the same and is not audited. The email changes and isSuperUser moves
        // from its default, which gives two changes in no asserted order.
        after.setIsSuperUser(true);

        List<String> changed = new ArrayList<String>();
        for (Object change : before.auditableChanges(after)) {
            changed.add(((AuditChange) change).getPropertyName());
        }
        assertEquals(2, changed.size());
        assertTrue(changed.contains("email") && changed.contains("isSuperUser"));
    }
}
