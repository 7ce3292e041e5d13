/*
 * Replaces the stored_file mime type 'application/x-shockwave-flash' with 'application/binary';
 * the pre- and post-checks both reuse the same SELECT, so the script runs only while such rows
 * exist and fails if any remain afterwards.
 */
package com.jalvinex.sf.migratorator.ctf80_ctf81;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

/**
 * If flash mimetype exists replaces it with 'application/binary'.
 */
public class UpdateFlashMimeType extends MigrationScript {

    /**
     * SQL identifying the stored files with mime type 'application/x-shockwave-flash'
     */
    private static final String SQL = "SELECT id FROM stored_file WHERE mime_type = 'application/x-shockwave-flash'";

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean preExecute() throws MigrationException {

        // Skips execute when no stored file carries the flash type.
        return rowExists(SQL);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void postExecute() throws MigrationException {

        // A remaining row means the update did not cover every flash entry.
        if (rowExists(SQL)) {
            throw new MigrationException("Flash mime type still exists!!!");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void execute() throws MigrationException {
        // One statement rewrites all matching rows.
        getDatabaseUtil().executeUpdate(getDbConnection(),
                "UPDATE stored_file SET mime_type = 'application/binary' WHERE mime_type = 'application/x-shockwave-flash'");
    }
}
