/*
 * Rebuilds the oauth_grant_type and oauth_service tables. execute drops both tables, then loads a
 * table descriptor for each from ctf/oauth/<table>.xml and creates the table and its listed
 * indexes where they are not already present. The descriptors are loaded only after the drops, so
 * an unreadable or malformed XML file leaves both tables dropped and raises MigrationException.
 * postExecute checks only that both tables exist, not their columns or indexes.
 */
package com.jalvinex.sf.migratorator.ctf1610_ctf171;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;
import com.jalvinex.sf.migratorator.descriptors.IndexDescriptor;
import com.jalvinex.sf.migratorator.descriptors.TableDescriptor;

import java.io.IOException;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.SAXException;

/**
 * Drop the oauth_grant_type and oauth_service tables.
 * Then create them again based on their ctf/oauth xml definitions
 */
public class DropAndCreateOAuthGrantTypeandServiceTables extends MigrationScript {

    /** Name of the table for oauth grant types */
    private static final String TABLE_NAME_GRANT_TYPE = "oauth_grant_type";

    /** Name of the table for oauth services */
    private static final String TABLE_NAME_SERVICE = "oauth_service";

    /**
     * Drop both tables and recreate them together with their indexes.
     */
    public void execute() throws MigrationException {
        final DatabaseUtil dbUtil = getDatabaseUtil();
        final Connection conn = getDbConnection();
        dbUtil.dropTable(conn, TABLE_NAME_GRANT_TYPE);
        dbUtil.dropTable(conn, TABLE_NAME_SERVICE);
        
        final List<TableDescriptor> tableDescriptors = new ArrayList<TableDescriptor>();
        try {
            // The path is built from the table name, for example ctf/oauth/oauth_grant_type.xml,
            // and the list order makes grant type the first table created.
            tableDescriptors.add(TableDescriptor.loadFromDescription("ctf/oauth/" + TABLE_NAME_GRANT_TYPE + ".xml"));
            tableDescriptors.add(TableDescriptor.loadFromDescription("ctf/oauth/" + TABLE_NAME_SERVICE + ".xml"));
        } catch (IOException e) {
            throw new MigrationException("Failed to load table xmls");
        } catch (SAXException e) {
            throw new MigrationException("Failed to load table xmls");
        }
        for(TableDescriptor tableDescriptor : tableDescriptors) {
            // The existence checks skip any table or index that is already present, so this loop
            // does not try to create it a second time.
            if (!tableExists(tableDescriptor.getName())) {
                tableDescriptor.createTable(getDatabaseUtil(), getDbConnection());
            }
            for (IndexDescriptor id : tableDescriptor.listIndexes()) {
                if(!indexExists(tableDescriptor.getName(), id.getName())) 
                {
                    id.createIndex(getDatabaseUtil(), getDbConnection(), tableDescriptor.getName());
                }
            }
        }
    }

    @Override
    public void postExecute() throws MigrationException {
        assertTableExists(TABLE_NAME_GRANT_TYPE);
        assertTableExists(TABLE_NAME_SERVICE);
    }
}
