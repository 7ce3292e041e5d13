/*
 * Builds a BatchRunner over an existing connection, picking its batch list by database type; e.g.
 * "oracle" reads /META-INF/sql/oracle/batch-list.xml.
 */
package com.jalvinex.tools.schemerator.BatchRunner;

import java.net.URL;
import java.sql.Connection;

public abstract class BootstrapBatchRunner {

    public static BatchRunner getBatchRunner(Connection dbConnection,
                                              String dbType)
            throws BatchRunnerException {
        String resource = "/META-INF/sql/" + dbType + "/batch-list.xml";
        URL fileListUrl = BootstrapBatchRunner.class.getResource(resource);
        return new BatchRunner(fileListUrl, dbConnection);
    }

}
