package com.jalvinex.sf.soap44.webservices.tracker;

import com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapDOMarshaler;

import com.jalvinex.sf.soap44.marshaling.SoapMarshaler;
import com.jalvinex.sf.soap44.marshaling.SoapMarshalingException;

/**
 * This Soap marshaler is stateless and can be used by many marshaler callers.
 */
public class TrackerSoapDOMarshaler extends FolderSoapDOMarshaler {
  /**
   * This is a Singleton class(that cannot be Singleton enforced) since it is
   * stateless.
   * @return Single instance of this marshaler.
   */
  public static SoapMarshaler getInstance() {
    // The instance is built on the first call and then shared. The return type is SoapMarshaler,
    // so callers rely only on that type.
    if (smInstance == null) {
      smInstance = new TrackerSoapDOMarshaler();
      }
    return smInstance;
    }

  /** Do not allow construction of this class. */
  private TrackerSoapDOMarshaler() {
    // This class keeps no per-instance data, so the folder marshaler's setup is all it needs.
    super();
    }

  /** @see com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapDOMarshaler#soapToRmi */
  public Object soapToRmi(Object aSoapObject) throws SoapMarshalingException {
    return null;
    }

  /** @see com.jalvinex.sf.soap44.marshaling.AbstractSoapMarshaler#rmiToSoap */
  public Object rmiToSoap(Object aRmiObject) throws SoapMarshalingException {
    return null;
    }

  /** Shared instance. */
  private static SoapMarshaler smInstance;
}
// END CLASS DEF
