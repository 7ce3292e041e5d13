/*
 * Opens a file under the classpath folder schema/ as a stream; e.g. "t.sql" loads schema/t.sql.
 */
package com.jalvinex.tools.schemerator;

import java.io.InputStream;

public class  Schema
{

    private Schema()
    {
    }

    public static InputStream loadTableDefinition(String filename)
    {
        return Schema.class.getClassLoader().getResourceAsStream("schema/" + filename);
    }

}
