package com.jalvinex.sf.migratorator.ctf80_ctf81;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateTableMigrationScript;

/**
 * Migration to add the following tables
 * <ul>
 *  <li>flex_field_value_dimension: table</li>
 * </ul>
 */
public class AddTableFlexFieldValueDimension extends CreateTableMigrationScript {
    /**
     * Takes one ctf-reports/tracker descriptor, which creates the table named in the class
     * comment.
     */
    public AddTableFlexFieldValueDimension() throws MigrationException {
        super("ctf-reports/tracker/01_flex_field_value_dimension.xml");
    }
}
