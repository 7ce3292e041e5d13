package com.jalvinex.sf.soap44.webservices.tracker;

import com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * This Soap marshaler has state and can be used by many marshaler callers.<br/>
 * People who are not familiar with the marshaling framework should see the
 * <code>unnamed/SoapMarshaler</code> interface.
 */
public class TrackerSoapListMarshaler extends AbstractSoapMarshaler {
  /**
   * This is a Singleton class(that cannot be Singleton enforced).
   * @return Single instance of this marshaler.
   */
  public static SoapMarshaler getInstance() {
    // The instance is built on first use and handed to every caller. Anything stored on it is
    // shared by all of them.
    if (smInstance == null) {
      smInstance = new TrackerSoapListMarshaler();
      }
    return smInstance;
    }

  /** Do not allow construction of this class. */
  private TrackerSoapListMarshaler() {
    // Only the base marshaler's setup runs; getInstance is the only way to obtain an instance.
    super();
    }

  /** @see com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler#soapToRmi */
  public Object soapToRmi(Object aSoapObject) throws SoapMarshalingException {
    return null;
    }

  /** @see com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler#protectedSoapToRmi */
  protected void protectedSoapToRmi(Object aSoapObject, Object aRmiToPopulate)
    throws SoapMarshalingException {
  }

  /** @see com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler#rmiToSoap */
  public Object rmiToSoap(Object aRmiObject) throws SoapMarshalingException {
    return null;
    }

  /** @see com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler#protectedRmiToSoap */
  protected void protectedRmiToSoap(Object aSoapObjectToPopulate, Object aRmiObject)
    throws SoapMarshalingException {
    }

  /** Shared instance. */
  private static SoapMarshaler smInstance;
}
// END CLASS DEF
