/*
 * Creates the 01_flex_field_dimension_key_seq sequence from its ctf-reports tracker XML
 * descriptor; all behaviour is inherited from CreateSequenceMigrationScript.
 */
package com.jalvinex.sf.migratorator.ctf80_ctf81;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateSequenceMigrationScript;

/**
 * Migration to add the following sequence
 * <ul>
 *  <li>01_flex_field_dimension_key_seq: seq</li>
 * </ul>
 */
public class AddSequenceForTableFlexFieldDimension extends CreateSequenceMigrationScript {
    public AddSequenceForTableFlexFieldDimension() throws MigrationException {
        super("ctf-reports/tracker/01_flex_field_dimension_key_seq.xml");
    }
}
