package com.jalvinex.sf.migratorator;

import com.galroto.ctf.base.Version;

/**
 * Schedules chain steps by matching one step's to version with the next step's from version.
 */
public interface MigrationStep {

    /**
     * Returns the version that will be reached once this migration has run successfully
     */
    Version getToVersion();
    /**
     * Returns the version this migration needs to start at.
     */
    Version getFromVersion();

    String getClassName();

}
