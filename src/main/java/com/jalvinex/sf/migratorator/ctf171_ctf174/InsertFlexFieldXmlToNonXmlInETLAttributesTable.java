/*
 * Ensures that etl_attributes holds a flag row with entity 'flex_field_xml_to_nonxml_etl',
 * attribute 'ALLOW_FLEXFIELD_XML_TO_NONXML' and value 'true'. execute inserts it only when
 * LOOKUP_SQL finds no match, choosing Oracle or PostgreSQL SQL by getDatabaseType, and postExecute
 * requires the row to exist.
 */
package com.jalvinex.sf.migratorator.ctf171_ctf174;

import com.jalvinex.sf.migratorator.DatabaseUtil;
import com.jalvinex.sf.migratorator.MigrationException;
import com.jalvinex.sf.migratorator.MigrationScript;

import java.sql.Connection;

public class InsertFlexFieldXmlToNonXmlInETLAttributesTable extends MigrationScript {

	/**
	 * The Oracle form takes the key from etl_attributes_key_seq.nextval and selects the constants
	 * from dual; the PostgreSQL form uses nextval on the same sequence.
	 */
	private static final String ORACLE_INSERT_SQL = 
		"insert into etl_attributes (attribute_key, entity_name, attribute_name, attribute_value) select etl_attributes_key_seq.nextval,'flex_field_xml_to_nonxml_etl', 'ALLOW_FLEXFIELD_XML_TO_NONXML', 'true' from dual";	

	private static final String POSTGRES_INSERT_SQL = 
		"insert into etl_attributes (attribute_key, entity_name, attribute_name, attribute_value) " +
		"values (nextval('etl_attributes_key_seq'),'flex_field_xml_to_nonxml_etl','ALLOW_FLEXFIELD_XML_TO_NONXML', 'true')";

	/**
	 * Matches on the value too, so an existing row holding 'false' is not found, and execute then
	 * adds a second row holding 'true'.
	 */
	private static final String LOOKUP_SQL = " select * from etl_attributes " +
			"where entity_name ='flex_field_xml_to_nonxml_etl' and " +
			"attribute_name = 'ALLOW_FLEXFIELD_XML_TO_NONXML' and " +
			"attribute_value = 'true' ";

	@Override
	public void postExecute() throws MigrationException {
		// Check that the etl_attribute is set to true.
		assertRowExists(LOOKUP_SQL);
	}


	@Override
	public void execute() throws MigrationException {

		Connection connection = getDbConnection();
		DatabaseUtil dbUtil = getDatabaseUtil();

		if (!rowExists(LOOKUP_SQL)) {
			// Any other database type inserts nothing and leaves the row missing for postExecute's
			// check.
			if (getDatabaseUtil().getDatabaseType().equals("oracle")) {
				dbUtil.execute(connection, ORACLE_INSERT_SQL);	
			} else if (getDatabaseUtil().getDatabaseType().equals("postgresql")) {
				dbUtil.execute(connection, POSTGRES_INSERT_SQL);	
			}	
		}

	}

}
