package com.jalvinex.sf.soap44.webservices.sfmain;

import java.util.Calendar;

import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * Base class for specific tracker item marshalers to use for
 * copying data back and forth between ItemSoapDO objects and RMI
 * item DOs.
 */
public class ItemSoapDOMarshaler extends ObjectSoapDOMarshaler
{

    //////////////////////////////////////////////////////////////
    // Instance Variables

    // Singleton
    private static SoapMarshaler smSingleton;

    //////////////////////////////////////////////////////////////
    // Static Public

    /**
     * Static access to the Marshaler
     */
    public static SoapMarshaler getInstance()
    {
        // Always builds a plain ItemSoapDOMarshaler. Subclasses need their own instance, which the
        // protected constructor allows.
        if( smSingleton == null )
        {
            smSingleton = new ItemSoapDOMarshaler();
        }

        return smSingleton;
    }

    //////////////////////////////////////////////////////////////
    // Instance Public

    /**
     * External access prohibited
     */
    protected ItemSoapDOMarshaler()
    {
    }

    /**
     * Copy the properties in a Soap DO object to an RMI DO object.
     */
    public Object soapToRmi( Object soapObject )
        throws SoapMarshalingException
    {
        ItemSoapDO soapItem = (ItemSoapDO)soapObject;
        ItemDO rmiItem = new ItemDO();

        protectedSoapToRmi( soapItem, rmiItem );

        return rmiItem;
    }

    /**
     * Copy the properties of the RMI object into the Soap one.
     */
    public Object rmiToSoap( Object rmiObject )
        throws SoapMarshalingException
    {
        ItemDO rmiItem = (ItemDO)rmiObject;
        ItemSoapDO soapItem = new ItemSoapDO();

        protectedRmiToSoap( soapItem, rmiItem );

        return soapItem;
    }

    /**
     * Copy the properties in a Soap DO object to an RMI DO object.
     */
    @Override
    protected void protectedSoapToRmi( Object soapObject, Object rmiObject )
        throws SoapMarshalingException
    {
        // super first so the basic stuff is set
        super.protectedSoapToRmi( soapObject, rmiObject );

        // The soap item must carry a closed date, because getTime() is called on it without a null
        // check. The superclass has the same rule for the last-modified date.
        ItemSoapDO soapItem = (ItemSoapDO)soapObject;
        ItemDO rmiItem = (ItemDO)rmiObject;

        // now that the superclass is handled, go ahead and do the rest
        rmiItem.setClosedDate( soapItem.getClosedDate().getTime() );
        rmiItem.setDescription( soapItem.getDescription() );
        rmiItem.setNotes( soapItem.getNotes() );
        rmiItem.setPriority( soapItem.getPriority() );
        rmiItem.setSortableId( soapItem.getSortableId() );
        rmiItem.setStatus( soapItem.getStatus() );
    }

    /**
     * Copy the properties of the RMI object into the Soap one.
     */
    @Override
    protected void protectedRmiToSoap( Object soapObject, Object rmiObject )
        throws SoapMarshalingException
    {
        // call super first
        super.protectedRmiToSoap( soapObject, rmiObject );

        ItemDO rmiItem = (ItemDO)rmiObject;
        ItemSoapDO soapItem = (ItemSoapDO)soapObject;

        // now do the rest of the conversions
        soapItem.setDescription( rmiItem.getDescription() );
        // The echoed id and the due and reported dates only go from RMI to SOAP. soapToRmi does
        // not set them on the ItemDO.
        soapItem.setEchoedId( rmiItem.getEchoedId() );
        soapItem.setPriority( rmiItem.getPriority() );
        soapItem.setSortableId( rmiItem.getSortableId() );
        soapItem.setStatus( rmiItem.getStatus() );

        // copy the date(s), each into its own calendar
        Calendar cal = Calendar.getInstance();
        // Calendar.setTime dereferences its argument, so the closed, due and reported dates must
        // all be non-null on the RMI item.
        cal.setTime( rmiItem.getClosedDate() );
        soapItem.setClosedDate( cal );
        // Calendar is mutable, so a fresh one is needed for each field. Reusing one would leave
        // all three soap dates as the same object, holding the reported date.
        cal = Calendar.getInstance();
        cal.setTime( rmiItem.getDueDate() );
        soapItem.setDueDate( cal );
        cal = Calendar.getInstance();
        cal.setTime( rmiItem.getReportedDate() );
        soapItem.setReportedDate( cal );
    }
}
