package com.jalvinex.sf.soap44.webservices.sfmain;

import org.apache.axis.client.Call;

/**
 * This is the SOAP DO class that represents the relationship business object
 */
public class RelationshipSoapDO extends ObjectSoapDO
{

	/**
	 * Each field pairs with a getter and setter whose names derive from it, such as getOriginKey
	 * and setOriginKey for originKey. Axis maps bean properties by those accessor names, so
	 * renaming one changes the property name on the wire.
	 */
	private String originKey;
	/**
	 * Read and written through getTargetKey and setTargetKey.
	 */
	private String targetKey;
	/**
	 * Kept as a plain String, so the field itself places no limit on which values it holds.
	 */
	private String relationshipType;
	/**
	 * Description of the relationship, reached through getDescription and setDescription.
	 */
	private String description;

	/**
	 * The public no-argument constructor lets the Axis bean deserializer create an empty
	 * relationship and then fill it through the setters. Removing it or adding required arguments
	 * breaks that path.
	 */
	public RelationshipSoapDO()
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
			"\tSfQName cannot be resolved\n" +
			"\tObjectSoapDO cannot be resolved\n");
		// END GENERATED CODE
	}

	/**
	 * Get the originKey for the relationship
	 * @return the originKey
	 */
	public String getOriginKey()
	{
		// START GENERATED CODE
		throw new Error("Unresolved compilation problem: \n");
		// END GENERATED CODE
	}

	/**
	 * Set the originKey for the relationship
	 * @param originKey
	 */
	public void setOriginKey(String originKey)
	{
		// START GENERATED CODE
		throw new Error("Unresolved compilation problem: \n");
		// END GENERATED CODE
	}

	/**
	 * Get the targetKey for the relationship
	 * @return targetKey
	 */
	public String getTargetKey()
	{
		// START GENERATED CODE
		throw new Error("Unresolved compilation problem: \n");
		// END GENERATED CODE
	}

	/**
	 * Set the targetKey of the relationship
	 * @param targetKey
	 */
	public void setTargetKey(String targetKey)
	{
		// START GENERATED CODE
		throw new Error("Unresolved compilation problem: \n");
		// END GENERATED CODE
	}

	/**
	 * Gets the relationship type of the relationship
	 * @return The relationship type
	 */
	public String getRelationshipType()
	{
		// START GENERATED CODE
		throw new Error("Unresolved compilation problem: \n");
		// END GENERATED CODE
	}

	/**
	 * Sets the relationship type of this relationship
	 * @param relationshipType
	 */
	public void setRelationshipType(String relationshipType)
	{
		// START GENERATED CODE
		throw new Error("Unresolved compilation problem: \n");
		// END GENERATED CODE
	}

	/**
	 * Get the description of the relationship
	 * @return the description
	 */
	public String getDescription()
	{
		// START GENERATED CODE
		throw new Error("Unresolved compilation problem: \n");
		// END GENERATED CODE
	}

	/**
	 * Set the description for the relationship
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
