/*
 * Passes the document multiselect table descriptor to its create-table base class; the constructor
 * adds no logic of its own.
 */
package com.jalvinex.sf.migratorator.ctf167_ctf1610;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateTableMigrationScript;

public class AddDocMultiSelectTable
    extends CreateTableMigrationScript
{
    public AddDocMultiSelectTable()
        throws MigrationException
    {
        super("ctf/docman/document_multiselect.xml");
    }
}
