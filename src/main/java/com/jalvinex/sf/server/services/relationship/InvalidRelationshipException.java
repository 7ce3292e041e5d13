package com.jalvinex.sf.server.services.relationship;

import com.galroto.ctf.base.SfApplicationException;
import com.jalvinex.sf.server.relationships.Relationship;

/**
 * Thrown when a relationship attempt is malformed for some reason.
 */
public class InvalidRelationshipException extends SfApplicationException {
	private static final long serialVersionUID = 4345228425592251112L;

	/**
	 * When a relationship member ObjectType does not match the required ObjectType. 
	 */
	public static final String OBJECT_TYPE_MISMATCH = "The relationship member ObjectType does not match the required ObjectType. Relationship type name:";
	/**
	 * The relationship is to link an object to itself.
	 */
	public static final String RELATIONSHIP_TO_THE_SAME_OBJECT = "Cannot relate an object to itself";

	/**
	 * The relationship would introduce a loop in the graph.
	 */
	public static final String LOOP_IN_RELATIONSHIP = "Relationship would introduce loop";

	/**
	 * The relationship already exists.
	 */
	public static final String ALREADY_EXISTS = "Relationship already exists";

	/**
	 * The relationship does not exist.
	 */
	public static final String NOT_FOUND = "Relationship already exists";

	/**
	 * Only a CTF object can originate an relationship.
	 */	
	public static final String INVALID_ORIGIN = "Only CTF objects can be passed as origin id";	

	/**
	 * Constructs a new InvalidRelationshipException.
	 *
	 * @param relationshipTypeName The relationship type.
	 */
	public InvalidRelationshipException(Relationship relationshipTypeName) {
		// OBJECT_TYPE_MISMATCH ends in a colon with no trailing space, so the relationship text
		// follows it directly.
		super(OBJECT_TYPE_MISMATCH + relationshipTypeName);
	}

	
	/**
	 * errorCode becomes the start of the message, not a separate code. The constants above are the
	 * expected values, giving text such as "Cannot relate an object to itself (<relationship>)".
	 */
	public InvalidRelationshipException(String errorCode, Relationship relationshipTypeName) {
		super(errorCode + " (" + relationshipTypeName + ")");
	}

}
