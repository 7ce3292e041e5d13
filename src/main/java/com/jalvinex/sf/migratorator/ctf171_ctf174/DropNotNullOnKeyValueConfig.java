/*
 * Makes key_value.config_value nullable through DatabaseUtil.setColumnNull. preExecute returns
 * true only while the column is still NOT NULL, and postExecute throws MigrationException if
 * isColumnNullable still reports false after execute.
 */
package com.jalvinex.sf.migratorator.ctf171_ctf174;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;

public class DropNotNullOnKeyValueConfig extends MigrationScript {	
	
	
 private static final String TABLE_NAME = "key_value";
 private static final String COLUMN_NAME = "config_value";

	@Override
	public boolean preExecute() throws MigrationException {
		return !isColumnNullable(TABLE_NAME, COLUMN_NAME);
	}

	@Override
	public void postExecute() throws MigrationException {
		if (!isColumnNullable(TABLE_NAME, COLUMN_NAME)) {
			throw new MigrationException("Column " + TABLE_NAME + "." + COLUMN_NAME + " is still NOT NULL");
		}
	}

	@Override
	public void execute() throws MigrationException {
		DatabaseUtil dbUtil = getDatabaseUtil();
        Connection connection = getDbConnection();
        
        // Runs unconditionally; the check for an already nullable column sits only in preExecute.
        dbUtil.setColumnNull(connection, TABLE_NAME, COLUMN_NAME);
        
	}

}
