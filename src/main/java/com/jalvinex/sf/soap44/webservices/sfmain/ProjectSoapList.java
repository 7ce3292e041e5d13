package com.jalvinex.sf.soap44.webservices.sfmain;

import org.apache.axis.client.Call;

/**
 * This is the SOAP return class for the project list call.
 * It represents a list of rows (ProjectSoapRow).
 */

public class ProjectSoapList
{

	/**
	 * This field has no access modifier, so it is package-private. Other classes in this package
	 * can read or replace the row array directly, without going through getDataRows or
	 * setDataRows.
	 */
	ProjectSoapRow[] mDataRows;

	/**
	 * Empty constructor
	 */
	public ProjectSoapList()
	{
		// BEGIN GENERATED CODE
		throw new Error("Unresolved compilation problems: \n" +
			"\tThe import com.jalvinex.sf.soap44.marshaling cannot be resolved\n" +
			"\tThe import com.jalvinex.sf.soap44.types.SfQName cannot be resolved\n" +
			"\tSfQName cannot be resolved\n");
		// END GENERATED CODE
	}

	/**
	 * Get the list of ProjectSoapRows
	 * @return the rows in an array
	 */
	public ProjectSoapRow[] getDataRows()
	{
		// START GENERATED CODE
		throw new Error("Unresolved compilation problem: \n");
		// END GENERATED CODE
	}

	/**
	 * Set the list content with ProjectSoapRows
	 * @param rows the rows in an array
	 */
	public void setDataRows(ProjectSoapRow[] rows)
	{
		// START GENERATED CODE
		throw new Error("Unresolved compilation problem: \n");
		// END GENERATED CODE
	}

	/**
	 * Registers the types of this class with the axis call object
	 * @param call
	 */
	public static void registerTypeMappings(Call call)
	{
		// START GENERATED CODE
		throw new Error("Unresolved compilation problem: \n" +
			"\tSfQName cannot be resolved\n");
		// END GENERATED CODE
	}

}
