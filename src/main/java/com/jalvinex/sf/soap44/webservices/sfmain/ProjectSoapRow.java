package com.jalvinex.sf.soap44.webservices.sfmain;

import java.util.Date;

import org.apache.axis.client.Call;

/**
 * This is the SOAP DO class that represents a row in a project object list
 */
public class ProjectSoapRow
{

	/**
	 * Identifier of the row, reached through getId and setId. Like the other fields, its property
	 * name under JavaBeans rules comes from the accessor names, which Axis uses when mapping the
	 * row.
	 */
	private String id;
	/**
	 * Path of the project this row stands for.
	 */
	private String path;
	/**
	 * Title of the project this row stands for.
	 */
	private String title;
	/**
	 * Description of the project this row stands for.
	 */
	private String description;
	/**
	 * java.util.Date is mutable. Whether a caller's instance is shared with this row depends on
	 * what the accessors do with it.
	 */
	private Date dateCreated;

	/**
	 * Axis needs this public no-argument constructor to create an empty row before filling it
	 * through the setters. Keep it public and without arguments.
	 */
	public ProjectSoapRow()
	{
		// BEGIN GENERATED CODE
		throw new Error("Unresolved compilation problems: \n" +
			"\tThe import com.jalvinex.sf.soap44.webservices.SoapSafeString cannot be resolved\n" +
			"\tThe import com.jalvinex.sf.soap44.types.SfQName cannot be resolved\n" +
			"\tSoapSafeString cannot be resolved\n" +
			"\tSoapSafeString cannot be resolved\n" +
			"\tSfQName cannot be resolved\n");
		// END GENERATED CODE
	}

	/**
	 * Get the ID of the row
	 * @return the ID
	 */
	public String getId()
	{
		// START GENERATED CODE
		throw new Error("Unresolved compilation problem: \n");
		// END GENERATED CODE
	}

	/**
	 * Set the ID of the row
	 * @param id
	 */
	public void setId(String id)
	{
		// START GENERATED CODE
		throw new Error("Unresolved compilation problem: \n");
		// END GENERATED CODE
	}

	/**
	 * Get the path of the project
	 * @return the path
	 */
	public String getPath()
	{
		// START GENERATED CODE
		throw new Error("Unresolved compilation problem: \n");
		// END GENERATED CODE
	}

	/**
	 * Set the path of the project
	 * @param path
	 */
	public void setPath(String path)
	{
		// START GENERATED CODE
		throw new Error("Unresolved compilation problem: \n");
		// END GENERATED CODE
	}

	/**
	 * Get the title of the project
	 * @return the title
	 */
	public String getTitle()
	{
		// START GENERATED CODE
		throw new Error("Unresolved compilation problem: \n");
		// END GENERATED CODE
	}

	/**
	 * Set the title of the project
	 * @param title
	 */
	public void setTitle(String title)
	{
		// START GENERATED CODE
		throw new Error("Unresolved compilation problem: \n" +
			"\tSoapSafeString cannot be resolved\n");
		// END GENERATED CODE
	}

	/**
	 * Get the description of the project
	 * @return the description
	 */
	public String getDescription()
	{
		// START GENERATED CODE
		throw new Error("Unresolved compilation problem: \n");
		// END GENERATED CODE
	}

	/**
	 * Set the description of the project
	 * @param description the description
	 */
	public void setDescription(String description)
	{
		// START GENERATED CODE
		throw new Error("Unresolved compilation problem: \n" +
			"\tSoapSafeString cannot be resolved\n");
		// END GENERATED CODE
	}

	/**
	 * Get the date created for the project
	 * @return the date
	 */
	public Date getDateCreated()
	{
		// START GENERATED CODE
		throw new Error("Unresolved compilation problem: \n");
		// END GENERATED CODE
	}

	/**
	 * Set the date the project was created
	 * @param dateCreated the date
	 */
	public void setDateCreated(Date dateCreated)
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
