package com.galroto.ce.soap50.webservices.tracker;

import com.galroto.ce.soap50.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.tracker.ArtifactList;
import com.jalvinex.sf.server.services.tracker.ArtifactRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * SOAP marshaler for <code>ArtifactSoapList</code> objects.
 * This marshaler supports marshaling (RMI->SOAP) but not the reverse (SOAP-RMI).
 */
public class ArtifactSoapListMarshaler extends AbstractSoapMarshaler {

  /**
   * Created eagerly and shared by every caller. It keeps no per-session state.
   */
  private static SoapMarshaler smInstance = new ArtifactSoapListMarshaler();

  private ArtifactSoapListMarshaler() {
  }

  /**
   * Return the singleton instance of this class.
   *
   * @return the singleton instance of this class
   */
  public static SoapMarshaler getInstance() {
    return smInstance;
  }

  /**
   * Transform the given SOAP object into an equivalent RMI object.
   *
   * @param soapObject the SOAP object
   * @return the equivalent RMI object
   */
  public Object soapToRmi(Object soapObject)
      throws SoapMarshalingException {
    // This marshaler only works in the RMI to SOAP direction. SOAP to RMI always throws.
    throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
  }

  /**
   * Transform the given SOAP object into an equivalent RMI object.
   * This is a template method that must be overriden by subclasses.
   * The base class implementation should be called as well.
   *
   * @param soapObject the SOAP object
   * @param rmiObject the RMI object
   */
  protected void protectedSoapToRmi(Object soapObject, Object rmiObject)
      throws SoapMarshalingException {
    throw new SoapMarshalingException("DataList marshaling (SOAP->RMI) not supported!");
  }

  /**
   * Transform the given RMI object into an equivalent SOAP object.
   *
   * @param rmiObject the RMI object
   * @return the equivalent SOAP object
   */
  public Object rmiToSoap(Object rmiObject)
      throws SoapMarshalingException {
    ArtifactSoapList soapList = new ArtifactSoapList();
    ArtifactList rmiList = (ArtifactList) rmiObject;
    protectedRmiToSoap(soapList, rmiList);
    return soapList;
  }

  /**
   * Transform the given RMI object into an equivalent SOAP object.
   * This is a template method that must be overriden by subclasses.
   * The base class implementation should be called as well.
   *
   * @param soapObject the SOAP object
   * @param rmiObject the RMI object
   */
  protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
      throws SoapMarshalingException {
    ArtifactSoapList soapList = (ArtifactSoapList) soapObject;
    ArtifactList rmiList = (ArtifactList) rmiObject;
    // Each row is converted by the shared row marshaler, and the rows keep the order the iterator
    // returns them in.
    Iterator rmiRows = rmiList.iterator();
    List soapRows = new ArrayList();
    while (rmiRows.hasNext()) {
      ArtifactRow rmiRow = (ArtifactRow) rmiRows.next();
      ArtifactSoapRow soapRow = (ArtifactSoapRow) ArtifactSoapRowMarshaler.getInstance().rmiToSoap(rmiRow);
      soapRows.add(soapRow);
    }
    // An empty RMI list produces a zero-length array, not null.
    soapList.setDataRows((ArtifactSoapRow[]) soapRows.toArray(new ArtifactSoapRow[0]));
    // The base class step runs only after the data rows have been set.
    super.protectedRmiToSoap(soapObject, rmiObject);
  }
}
