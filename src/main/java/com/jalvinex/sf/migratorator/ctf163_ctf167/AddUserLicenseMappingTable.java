package com.jalvinex.sf.migratorator.ctf163_ctf167;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateTableMigrationScript;

/**
 * This migrator creates the mapping table for storing the License for an user
 */
public class AddUserLicenseMappingTable extends CreateTableMigrationScript {

    /**
     * A single descriptor that defines the table mapping users to their licenses.
     */
    public AddUserLicenseMappingTable() throws MigrationException {
        super("ctf/sfmain/user_license.xml");
    }

}
