package com.jalvinex.sf.soap44.webservices.tracker;

import com.jalvinex.sf.soap44.marshaling.AbstractStatelessSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * Marshals between a SOAP <code>FieldValueSoapDO</code> Data Object and a
 * <code>FieldValueDO</code> Data Object.
 * <p/>
 * This Soap marshaler is stateless and can be used by many marshaler callers.
 */
public class TrackerFieldValueSoapDOMarshaler extends AbstractStatelessSoapMarshaler {
  /**
   * This is a Singleton class(that cannot be Singleton enforced) since it is
   * stateless.
   * @return Single instance of this marshaler.
   */
  public static TrackerFieldValueSoapDOMarshaler getInstance() {
    // The shared instance is made on the first call and reused after that. The private constructor
    // keeps other classes from making more, so callers always get this one object.
    if (smInstance == null) {
      smInstance = new TrackerFieldValueSoapDOMarshaler();
      }
    return smInstance;
    }

  /** Do not allow construction of this class. */
  private TrackerFieldValueSoapDOMarshaler() {
    // There is no setup beyond the base marshaler. Since this class keeps no per-instance data,
    // one instance can serve every caller.
    super();
    }

  /**
   * Populate a RMI <code>FieldValueDO</code> from a SOAP <code>FieldValueSoapDO</code> Data Object.
   * @param aSoapObject The SOAP object to convert to RMI, not modified.
   * @return The translated RMI object.
   * @exception com.jalvinex.sf.soap44.marshaling.SoapMarshalingException Translation could not be made.
   */
  public Object soapToRmi(Object aSoapObject) throws SoapMarshalingException {
    return null;
    }

  /**
   * Subclasses should override to perform specific soap to rmi conversions.
   * @param aSoapObject The soap object to read from.
   * @param aRmiObject The rmi object to write to.
   * @exception com.jalvinex.sf.soap44.marshaling.SoapMarshalingException If the conversion fails for any reason.
   */
  protected void protectedSoapToRmi(Object aSoapObject, Object aRmiObject) throws SoapMarshalingException {
    }

  /**
   * Override for specific objtype -> FieldValueSoapDO creation.
   * @param aRmiObject The rmi object to get data from, must be a <code>FieldValueDO</code> instance.
   * @return The new FieldValueSoapDO instance.
   * @exception com.jalvinex.sf.soap44.marshaling.SoapMarshalingException If the FieldValueDO could not be marshalled to a FieldValueSoapDO instance.
   */
  public Object rmiToSoap(Object aRmiObject) throws SoapMarshalingException {
    return null;
    }

  /**
   * Override this for conversions from the base type..
   * @param aSoapObject The soap object to write to.
   * @param aRmiObject  The rmi object to read from.
   * @exception com.jalvinex.sf.soap44.marshaling.SoapMarshalingException  Conversion failed.
   */
  protected void protectedRmiToSoap(Object aSoapObject, Object aRmiObject) throws SoapMarshalingException {
    }

  /** Shared instance */
  private static TrackerFieldValueSoapDOMarshaler smInstance;
}
// END CLASS DEF
