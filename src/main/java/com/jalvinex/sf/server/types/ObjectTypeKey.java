/*
 * Key for object types, built on GuidKey with the fixed prefix type; the no-argument constructor
 * gets a new guid from GuidGenerator under that prefix.
 */
package com.jalvinex.sf.server.types;

import com.galroto.ctf.base.GuidGenerator;

public class ObjectTypeKey extends GuidKey
{
    private static final long serialVersionUID = -1115364439694468795L;
    private final static String GUID_PREFIX = "type";

    public ObjectTypeKey()
    {
        super(GUID_PREFIX, GuidGenerator.newGuid(GUID_PREFIX));
    }

    public ObjectTypeKey(String id)
    {
        super(GUID_PREFIX, id);
    }

    public Object convertFromString(String value) throws InvalidConversionException
    {
        // A null value converts to null rather than to a key.
        if (null == value)
        {
            return null;
        }
        return new ObjectTypeKey(value);
    }
}
