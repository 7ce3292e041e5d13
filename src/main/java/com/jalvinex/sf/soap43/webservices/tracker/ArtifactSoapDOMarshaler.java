package com.jalvinex.sf.soap43.webservices.tracker;

import com.jalvinex.sf.soap43.webservices.sfmain.ItemSoapDOMarshaler;

import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * A marshaler which converts between a {@link ArtifactSoapDO}
 * and its RMI form.
 */
public class ArtifactSoapDOMarshaler extends ItemSoapDOMarshaler
{
    // Member Variables:
    /** The <code>SoapMarshaler</code> instance. */
    private static ArtifactSoapDOMarshaler smInstance;

    // Public Class Methods:
    /**
     * Gets the singleton instance of this class.
     * @return A reference to the marshaler
     */
    public static ArtifactSoapDOMarshaler getInstance() {
        // Built on the first call and reused afterwards. Unlike the other marshalers here, this
        // returns the concrete type rather than SoapMarshaler.
        if (smInstance == null) {
            smInstance = new ArtifactSoapDOMarshaler();
        }
        return smInstance;
    }

    // Constructors:
    /** Do not construct; use {@link #getInstance}. */
    private ArtifactSoapDOMarshaler() {
    }

    // Public Instance Methods:
    public Object soapToRmi(Object inSoapObject) throws SoapMarshalingException {
        return null;
    }

    /**
     * Takes an existing RMI object as the second argument instead of building a new one.
     */
    public Object updateRmiObjectWithSoapObject(Object inSoapObject, Object inRmiObject)
        throws SoapMarshalingException {
        return null;
    }

    public Object rmiToSoap(Object inRmiObject) throws SoapMarshalingException {
        return null;
    }

    public boolean isStateless() {
        return false;
    }

    // Protected Instance Methods:
    protected void protectedSoapToRmi(Object inSoapObject, Object inRmiObject)
        throws SoapMarshalingException {
    }

    /**
     * Arguments come soap object first, matching protectedSoapToRmi, though the conversion runs
     * the other way.
     */
    protected void protectedRmiToSoap(Object inSoapObject, Object inRmiObject)
        throws SoapMarshalingException {
    }
}
