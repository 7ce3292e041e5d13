/*
 * Migration step that hands the one tag table descriptor path to the table-creation base class.
 */
package com.jalvinex.sf.migratorator.ctf1610_ctf171;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateTableMigrationScript;

/**
 * Creates the tag table.
 */
public class AddTagTable extends CreateTableMigrationScript {

    public AddTagTable() throws MigrationException {
        super("ctf/tag/tag.xml");
    }

}
