package com.jalvinex.sf.soap44.webservices.sfmain;

import org.apache.axis.client.Call;

/**
 * This is the SOAP DO class that represents the project business object
 */
public class ProjectSoapDO extends ObjectSoapDO
{

	/**
	 * Each field has a getter and setter of the same base name. Axis maps bean properties from
	 * those accessor names under JavaBeans rules, so renaming an accessor changes the property
	 * name seen on the wire.
	 */
	private String path;
	/**
	 * Title of the project, reached through getTitle and setTitle.
	 */
	private String title;
	/**
	 * Description of the project, reached through getDescription and setDescription.
	 */
	private String description;
	/**
	 * Access level of a public project
	 */
	public static final int PUBLIC = 1;
	/**
	 * Access level of a gated community project
	 */
	public static final int GATED_COMMUNITY = 3;
	/**
	 * Access level of a private project
	 */
	public static final int PRIVATE = 4;

	/**
	 * The public no-argument constructor lets the Axis bean deserializer create an empty instance
	 * and then fill it through the setters. Removing it or adding required arguments breaks that
	 * path.
	 */
	public ProjectSoapDO()
	{
		// BEGIN GENERATED CODE
		if ( true ) throw new Error(
			"Unresolved compilation problems: \n" +
			"\tThe import com.jalvinex.sf.soap44.marshaling cannot be resolved\n" +
			"\tThe import com.jalvinex.sf.soap44.webservices.sfmain.ObjectSoapDO cannot be resolved\n" +
			"\tThe import com.jalvinex.sf.soap44.webservices.SoapSafeString cannot be resolved\n" +
			"\tThe import com.jalvinex.sf.soap44.types.SfQName cannot be resolved\n" +
			"\tcom.jalvinex.sf.soap44.webservices.sfmain.ObjectSoapDO cannot be resolved to a type\n" +
			"\tSoapSafeString cannot be resolved\n" +
			"\tSoapSafeString cannot be resolved\n" +
			"\tSfQName cannot be resolved\n" +
			"\tObjectSoapDO cannot be resolved\n");
		// END GENERATED CODE
	}

	/**
	 * Get the path for the project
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
	 * Set the title for the project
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
	 * Set the description for the project
	 * @param description
	 */
	public void setDescription(String description)
	{
		// START GENERATED CODE
		throw new Error("Unresolved compilation problem: \n" +
			"\tSoapSafeString cannot be resolved\n");
		// END GENERATED CODE
	}

	/**
	 * Registers the types of this class with the axis call object
	 * @param call
	 */
	public static void registerTypeMappings(Call call)
	{
		// START GENERATED CODE
		throw new Error("Unresolved compilation problems: \n" +
			"\tSfQName cannot be resolved\n" +
			"\tObjectSoapDO cannot be resolved\n");
		// END GENERATED CODE
	}

}
