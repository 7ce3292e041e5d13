/*
 * Calls the no-argument CreateSequenceMigrationScript constructor, so unlike the other sequence
 * scripts it passes no descriptor path; all behaviour is inherited.
 */
package com.jalvinex.sf.migratorator.ctf171_ctf174;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateSequenceMigrationScript;

public class AddSequenceForSiteConfigurationSurrogateId extends CreateSequenceMigrationScript {
	public AddSequenceForSiteConfigurationSurrogateId() throws MigrationException {
		super();
	}
}
