/*
 * System-level error for an auditing property type name that has no match; the message appends
 * that name to a fixed prefix.
 */
package com.jalvinex.sf.server.services.auditing;

import com.galroto.ctf.base.SfSystemException;

public class NoSuchAuditingPropertyTypeException extends SfSystemException {


	private static final long serialVersionUID = -1943488732517646931L;

    public NoSuchAuditingPropertyTypeException(String propertyTypeName) {
    	super("No such auditing property type: " + propertyTypeName);

    }

}
