/*
 * Signals that a table could not be added because the query's table map is locked; the message
 * names the table and its alias.
 */
package com.jalvinex.sf.server.common.querygenerator;

import com.galroto.ctf.base.SfSystemException;

@SuppressWarnings("PMD.LongVariable")
public class TableLockException extends SfSystemException {

	private static final long serialVersionUID = 2576017910617258548L;

	public TableLockException(String tableName, String tableAlias) {
        super("Query has locked the table map.  Could not add table (Name: " +
                tableName + ", Alias: " + tableAlias);
    }
}
