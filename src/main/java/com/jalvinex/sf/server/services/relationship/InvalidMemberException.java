package com.jalvinex.sf.server.services.relationship;

import com.galroto.ctf.base.SfApplicationException;

/**
 * Thrown when a relationship is used with an invalid member type.
 */
public class InvalidMemberException extends SfApplicationException{
	private static final long serialVersionUID = -6204695922863141269L;

	/**
	 * The message names the participant type first and the relationship type second.
	 */
	public InvalidMemberException(String relationshipTypeName, String participantType) {
		super("An Invalid Relationship member (" + participantType + ") was used for type (" + relationshipTypeName + ")" );
	}
}
