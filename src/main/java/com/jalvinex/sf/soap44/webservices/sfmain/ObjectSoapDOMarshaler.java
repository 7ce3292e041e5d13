package com.jalvinex.sf.soap44.webservices.sfmain;

import java.util.Calendar;

import com.jalvinex.sf.soap44.marshaling.AbstractStatelessSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * Base implementation of a marshaler that can be used to generically
 * marshal the members of an ObjectSoapDO object back and forth between
 * an ObjectSoapDO-derived soap object and an ObjectDO. If you artifact
 * is NOT derived from an ObjectSoapDO, use AbstractObjectSoapMarshaler
 * instead.
 */
public abstract class ObjectSoapDOMarshaler
    extends AbstractStatelessSoapMarshaler
{

    //////////////////////////////////////////////////////////////
    // Constructors

    public ObjectSoapDOMarshaler()
    {
    }

    //////////////////////////////////////////////////////////////
    // Protected Methods

    /**
     * Copy the properties in the soap object 'soapObject' to the rmi object
     * rmiObject. This should ONLY be overridden by marshalers that are referring
     * to a specific generic soap object (e.g., an artifact marshaler that
     * does NOT derive the artifact from ObjectSoapDO). If you override this,
     * you MUST call the super-class implementation FIRST so the generic
     * properties are set fully.
     */
    protected void protectedSoapToRmi( Object soapObject, Object rmiObject )
        throws SoapMarshalingException
    {
        // Casting before the super call means a wrong argument type fails with a
        // ClassCastException before anything is copied.
        ObjectSoapDO soapDO = (ObjectSoapDO)soapObject;
        ObjectDO rmiDO = (ObjectDO)rmiObject;

        // call the super first
        super.protectedSoapToRmi( soapObject, rmiObject );

        // copy the members
        rmiDO.setIdentity( soapDO.getIdentity() );
        rmiDO.setVersionId( soapDO.getVersionId() );
        // The last-modified Calendar must be non-null. Only its instant is kept and its time zone
        // is dropped.
        rmiDO.setLastModifiedDate( soapDO.getLastModifiedDate().
                                   getTime() );
    }

    /**
     * Copy the properties in the rmi onject 'rmiObject' to the soap object
     * soapObject. This should ONLY be overridden by marshalers that are referring
     * only to a specific generic Rmi object (e.g., an artifact marshaler).
     * If you override this, you MUST call the super-class implementation
     * FIRST so the generic properties are set fully.
     */
    protected void protectedRmiToSoap( Object soapObject, Object rmiObject )
        throws SoapMarshalingException
    {
        // once again, cast won't fail because of marshaler used
        ObjectSoapDO soapDO = (ObjectSoapDO)soapObject;
        ObjectDO rmiDO = (ObjectDO)rmiObject;

        // call the super first
        super.protectedRmiToSoap( soapObject, rmiObject );

        // now copy over the members
        soapDO.setIdentity( rmiDO.getIdentity() );
        soapDO.setVersionId( rmiDO.getVersionId() );
        // Calendar.getInstance() uses the default time zone and locale. setTime then sets the
        // instant, so the same moment is sent whatever the zone. A null last-modified date fails
        // here with a NullPointerException.
        Calendar cal = Calendar.getInstance();
        cal.setTime( (rmiDO.getLastModifiedDate()) );
        soapDO.setLastModifiedDate( cal );
    }

} // end ObjectSoapDOMarshaler
