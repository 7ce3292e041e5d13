package com.jalvinex.sf.soap44.webservices.tracker;

import com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapRowMarshaler;

import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * Marshals tracker soap rows.
 */
public class TrackerSoapRowMarshaler extends FolderSoapRowMarshaler {
  /**
   * @return Single instance of this marshaler.
   */
  public static SoapMarshaler getInstance() {
    // The instance is created on first call and then returned to every caller.
    if (smInstance == null) {
      smInstance = new TrackerSoapRowMarshaler();
      }
    return smInstance;
    }

  /** Do not allow construction of this class. */
  private TrackerSoapRowMarshaler() {
    // Only the folder row marshaler's setup runs; no fields are added here.
    super();
    }

  /** @see com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler#soapToRmi */
  @Override
  public Object soapToRmi(Object aSoapObject) throws SoapMarshalingException {
    return null;
    }

  /** @see com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler#protectedSoapToRmi */
  @Override
  protected void protectedSoapToRmi(Object aSoapObject, Object aRmiToPopulate)
    throws SoapMarshalingException {
  }

  /** @see com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler#rmiToSoap */
  @Override
  public Object rmiToSoap(Object aRmiObject) throws SoapMarshalingException {
    return null;
    }

  /** @see com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler#protectedRmiToSoap */
  @Override
  protected void protectedRmiToSoap(Object aSoapObjectToPopulate, Object aRmiObject)
    throws SoapMarshalingException {
  }

  /** The shared instance. */
  private static SoapMarshaler smInstance;
}
// END CLASS DEF
