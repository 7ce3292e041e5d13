package com.jalvinex.sf.migratorator.descriptors;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.SAXException;

/**
 * Superclass for migration scripts which will create new tables
 * using information from descriptor files.
 */
public class CreateTableMigrationScript extends MigrationScript {
    private final List<TableDescriptor> descriptorsList = new ArrayList<TableDescriptor>();

    /**
     * Constructs a new <code>CreateTableMigrationScript</code> by loading table definitions
     * from XML contained within the referenced table descriptors.
     */
    public CreateTableMigrationScript(String ... fileDescriptors) throws MigrationException {
        // The first descriptor that fails aborts construction. Descriptors that loaded earlier are
        // then discarded along with the object.
        for (String fileDescriptor : fileDescriptors) {
            try {
                descriptorsList.add(TableDescriptor.loadFromDescription(fileDescriptor));
            }
            catch (IOException ex) {
                throw new MigrationException("Failed to load " + fileDescriptor, ex);
            }
            catch (SAXException ex) {
                throw new MigrationException("Failed to parse " + fileDescriptor, ex);
            }
        }
    }

    /**
     * True if any table is missing, or if any index is missing on a table that already exists. The
     * scan stops at the first missing item found.
     */
    public boolean preExecute() throws MigrationException {
        boolean result = false;
        for (int i = 0; !result && i < descriptorsList.size(); i++) {
            TableDescriptor tableDescriptor = descriptorsList.get(i);
            // 1. if the table is missing then it needs to be created
            result |= !tableExists(tableDescriptor.getName());
            // 2. if any of the indexes are missing then they need to be created
            for (int j = 0; !result && j < tableDescriptor.listIndexes().size(); j++) {
                IndexDescriptor id = tableDescriptor.listIndexes().get(j);
                result |= !indexExists(tableDescriptor.getName(), id.getName());
            }
        }
        return result;
    }

    public void execute() throws MigrationException {
        // For each descriptor, the table is created before its indexes because an index needs its
        // table to exist. An existing table still gets any indexes it lacks.
        for (TableDescriptor tableDescriptor : descriptorsList) {
            // 1. create the table if it does not exist
            if (!tableExists(tableDescriptor.getName())) {
                tableDescriptor.createTable(getDatabaseUtil(), getDbConnection());
            }
            // 2. create each index if it does not exist
            for (IndexDescriptor id : tableDescriptor.listIndexes()) {
                if (!indexExists(tableDescriptor.getName(), id.getName())) {
                    id.createIndex(getDatabaseUtil(),
                                   getDbConnection(), tableDescriptor.getName());
                }
            }
        }
    }

    /**
     * Asserts every table and every declared index, whether or not this run created it.
     */
    public void postExecute() throws MigrationException {
        for (TableDescriptor tableDescriptor : descriptorsList) {
            assertTableExists(tableDescriptor.getName());
            for (IndexDescriptor id : tableDescriptor.listIndexes()) {
                assertIndexExists(tableDescriptor.getName(), id.getName());
            }
        }
    }
}
