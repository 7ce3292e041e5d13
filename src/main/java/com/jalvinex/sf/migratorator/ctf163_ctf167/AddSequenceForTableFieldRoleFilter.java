/*
 * Creates the key sequence for the field_role_filter table by passing one tracker sequence
 * descriptor path to the sequence-creating base class.
 */
package com.jalvinex.sf.migratorator.ctf163_ctf167;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateSequenceMigrationScript;

/**
 * This sequence creation migration is for the table field_role_filter.
 */
public class AddSequenceForTableFieldRoleFilter extends CreateSequenceMigrationScript {

    public AddSequenceForTableFieldRoleFilter() throws MigrationException {
        super("ctf/tracker/field_role_filter_key_seq.xml");
    }
}
