package com.jalvinex.sf.migratorator.ctf80_ctf81;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateSequenceMigrationScript;

/**
 * Migration to add the following sequence
 * <ul>
 *  <li>user_vault_key_seq: seq</li>
 * </ul>
 */
public class AddSequenceForUserVaultSurrogateId extends CreateSequenceMigrationScript {
    /**
     * Takes the sfmain descriptor for the sequence named in the class comment.
     */
    public AddSequenceForUserVaultSurrogateId() throws MigrationException {
        super("ctf/sfmain/user_vault_key_seq.xml");
    }
}
