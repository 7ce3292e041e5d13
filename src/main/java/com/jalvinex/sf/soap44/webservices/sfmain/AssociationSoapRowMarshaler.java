/*
 * Converts between one AssociationSoapRow and one Association, through a lazily created shared
 * instance that AssociationSoapListMarshaler uses for each element. Each public method returns
 * null for null input. Otherwise it creates an empty target and passes it, with the source, to a
 * protected method. That method checks both types, throwing SoapMarshalingException on a mismatch,
 * then copies the ten properties across. Along the way it converts the id and creator fields
 * between plain strings and their wrapper types.
 */
package com.jalvinex.sf.soap44.webservices.sfmain;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

public class AssociationSoapRowMarshaler extends AbstractSoapMarshaler
{
    private static SoapMarshaler smInstance;

    private AssociationSoapRowMarshaler()
    {
        // singleton
    }

    public static SoapMarshaler getInstance()
    {
        if (smInstance == null)
        {
            smInstance = new AssociationSoapRowMarshaler();
        }
        return smInstance;
    }

    /**
     * @see SoapMarshaler#soapToRmi(Object)
     */
    public Object soapToRmi(Object soapObject) throws SoapMarshalingException
    {
        if (soapObject == null)
        {
            return null;
        }

        Association association = new Association();
        protectedSoapToRmi(soapObject, association);
        return association;
    }

    protected void protectedSoapToRmi(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        if (!(rmiObject instanceof Association))
        {
            throw new SoapMarshalingException("Marshal target type is wrong: expecting Association, but got " + rmiObject.getClass().getName());
        }

        Association association = (Association) rmiObject;

        if (!(soapObject instanceof AssociationSoapRow))
        {
            throw new SoapMarshalingException("Marshal target type is wrong: expecting AssociationSoapRow, but got " + soapObject.getClass().getName());
        }

        AssociationSoapRow row = (AssociationSoapRow) soapObject;

        // Each row id is wrapped in a new NamedIdentifier, even when the id is null. The creator's
        // user name goes through Username.convert; the other values are copied as they are.
        association.setOriginId(new NamedIdentifier(row.getOriginId()));
        association.setOriginVersion(row.getOriginVersion());
        association.setTargetId(new NamedIdentifier(row.getTargetId()));
        association.setTargetVersion(row.getTargetVersion());
        association.setDescription(row.getDescription());

        association.setOriginTitle(row.getOriginTitle());
        association.setTargetTitle(row.getTargetTitle());
        association.setCreatedBy(Username.convert(row.getCreatedBy()));
        association.setCreatorFullName(row.getCreatorFullName());
        association.setDateCreated(row.getDateCreated());
    }

    public Object rmiToSoap(Object rmiObject) throws SoapMarshalingException
    {
        if (rmiObject == null)
        {
            return null;
        }

        if (!(rmiObject instanceof Association))
        {
            throw new SoapMarshalingException("Marshal target type is wrong: expecting Association, but got " + rmiObject.getClass().getName());
        }

        AssociationSoapRow row = new AssociationSoapRow();
        protectedRmiToSoap(row, rmiObject);
        return row;
    }

    protected void protectedRmiToSoap(Object soapObject, Object rmiObject) throws SoapMarshalingException
    {
        if (!(rmiObject instanceof Association))
        {
            throw new SoapMarshalingException("Marshal target type is wrong: expecting Association, but got " + rmiObject.getClass().getName());
        }

        Association vo = (Association) rmiObject;

        if (!(soapObject instanceof AssociationSoapRow))
        {
            throw new SoapMarshalingException("Marshal target type is wrong: expecting AssociationSoapRow, but got " + soapObject.getClass().getName());
        }

        AssociationSoapRow row = (AssociationSoapRow) soapObject;
        // Going out, a null NamedIdentifier or creator becomes a null string. Otherwise the string
        // comes from getId for the ids and from getName for the creator.
        row.setOriginId(vo.getOriginId() == null ? null : vo.getOriginId().getId());
        row.setOriginVersion(vo.getOriginVersion());
        row.setTargetId(vo.getTargetId() == null ? null : vo.getTargetId().getId());
        row.setTargetVersion(vo.getTargetVersion());
        // The description and the two titles pass through SoapSafeString.restoreUnsafeAscii in the
        // row's setters, so the row may not hold exactly the Association's text.
        row.setDescription(vo.getDescription());

        row.setOriginTitle(vo.getOriginTitle());
        row.setTargetTitle(vo.getTargetTitle());
        row.setCreatedBy(vo.getCreatedBy() == null ? null : vo.getCreatedBy().getName());
        row.setCreatorFullName(vo.getCreatorFullName());
        row.setDateCreated(vo.getDateCreated());
    }
}
