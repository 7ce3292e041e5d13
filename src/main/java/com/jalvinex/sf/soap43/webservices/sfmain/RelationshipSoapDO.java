/*
 * Carries a relationship between two objects as plain strings for SOAP transport, on top of the
 * fields inherited from ObjectSoapDO. RelationshipSoapDOMarshaler fills it from a RelationshipDO.
 */
package com.jalvinex.sf.soap43.webservices.sfmain;

import org.apache.axis.client.Call;

/**
 * Value-object for a Relationship.
 *
 * @see RelationshipSoapDOMarshaler
 *
 */
public class RelationshipSoapDO
    extends ObjectSoapDO
{
    /**
     * Origin and target keys hold GUID strings, as set by RelationshipSoapDOMarshaler.rmiToSoap.
     */
    private String originKey;
    private String targetKey;
    /**
     * Holds the name of the relation type, not the type object.
     */
    private String relationshipType;
    /**
     * There is one description only; the marshaler fills it from the forward description.
     */
    private String description;

    public RelationshipSoapDO()
    {
        super();
    }

    public String getOriginKey()
    {
        return originKey;
    }

    public void setOriginKey( String pOriginKey )
    {
        originKey = pOriginKey;
    }

    public String getTargetKey()
    {
        return targetKey;
    }

    public void setTargetKey( String pTargetKey )
    {
        targetKey = pTargetKey;
    }

    public String getRelationshipType()
    {
        return relationshipType;
    }

    public void setRelationshipType( String pRelationshipType )
    {
        relationshipType = pRelationshipType;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription( String pDescription )
    {
        description = pDescription;
    }

    /**
     * Register any classes with our type mapping
     *
     * @param pCall Call session to bind mapping.
     */
    public static void registerTypeMappings( Call pCall )
    {
    }
}
