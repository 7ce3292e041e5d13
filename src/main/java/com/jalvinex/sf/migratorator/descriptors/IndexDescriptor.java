package com.jalvinex.sf.migratorator.descriptors;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;

import java.sql.Connection;

/**
 * An index to be built using a descriptor file.
 */
public class IndexDescriptor extends PrimaryKeyDescriptor {
    private String uniqueness;

    /**
     * Gets uniqueness ("unique" or "notunique").
     * @return uniqueness ("unique" or "notunique")
     */
    public String getUniqueness() {
        return uniqueness;
    }

    /**
     * Sets uniqueness.
     * @param uniqueness ("unique" or "notunique")
     */
    public void setUniqueness(String uniqueness) {
        this.uniqueness = uniqueness;
    }

    /**
     * Indicates if index is unique.
     * @return true if declared "unique", else false
     */
    public boolean isUnique() {
        // Any value other than exactly "unique", including null or "Unique", produces a non-unique
        // index.
        return "unique".equals(uniqueness);
    }

    /**
     * Creates this index in a given table with the provided database connection.
     * @param dbConnection The database connection in which to create an index
     * @param tableName The table in which to create this index
     */
    public void createIndex(DatabaseUtil databaseUtil, Connection dbConnection,
                            String tableName) throws MigrationException {

        // Columns are passed in the order the descriptor declares them, which sets the index's
        // column order.
        databaseUtil.createIndex(dbConnection, isUnique(), tableName, getName(),
                                 getFields().toArray(new String[0]));
    }
}
