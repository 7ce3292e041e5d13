/*
 * Implements runStep by only logging "Dry running" with the step's string form at info level;
 * nothing runs against a database.
 */
package com.jalvinex.sf.migratorator;

import com.galroto.ctf.base.logging.Logger;

public class DryMigrationStepExecutor implements MigrationStepExecutor {
	private final Logger logger = Logger.getLogger(DryMigrationStepExecutor.class);

	@Override
	public void runStep(MigrationStep step) throws MigrationException {
		logger.info("Dry running " + step);
	}
}
