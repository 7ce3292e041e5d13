package com.jalvinex.sf.soap43.webservices.tracker;

import com.jalvinex.sf.soap43.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap43.marshaling.SoapMarshalingException;

/**
 * A {@link SoapMarshaler} which converts between a 
 * {@link ArtifactSoapList} and its RMI form.
 * It makes use of the {@link ArtifactSoapRowMarshaler}.
 */
public class ArtifactSoapListMarshaler extends AbstractSoapMarshaler
{
    // Member Variables:
    /** The <code>SoapMarshaler</code> instance. */
    private static SoapMarshaler smInstance;

    // Public Class Methods:
    /**
     * Gets the singleton instance of this class.
     * @return A reference to the marshaler
     */
    public static SoapMarshaler getInstance() {
        // Built on the first call and reused afterwards; the private constructor leaves this as
        // the only way to obtain one.
        if (smInstance == null) {
            smInstance = new ArtifactSoapListMarshaler();
        }
        return smInstance;
    }


    // Constructors:
    /** Do not construct; use {@link #getInstance}. */
    private ArtifactSoapListMarshaler() {
    }

    // Public Instance Methods:
    public Object soapToRmi(Object inSoapObject) throws SoapMarshalingException {
        return null;
    }

    public Object rmiToSoap(Object inRmiObject) throws SoapMarshalingException {
        return null;
    }

    // Protected Instance Methods:
    protected void protectedSoapToRmi(Object inSoapObject, Object inRmiObject)
        throws SoapMarshalingException {
    }

    /**
     * Arguments come soap object first, in the same order as protectedSoapToRmi, though the
     * conversion runs the other way.
     */
    protected void protectedRmiToSoap(Object inSoapObject, Object inRmiObject)
        throws SoapMarshalingException {
    }
}
