package com.jalvinex.sf.migratorator.ctf81_ctf82;

import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.descriptors.CreateTableMigrationScript;

/**
 * Adds the table that stores the Planning Folder Type information. 
 *[TableName:- planning_folder_type]
 */
public class AddTablePlanningFolderType extends CreateTableMigrationScript {

	/**
	 * The table layout comes from this XML descriptor, not from code in this class.
	 */
	public AddTablePlanningFolderType() throws MigrationException {
		super("ctf/planning/planning_folder_type.xml");
	}

}
