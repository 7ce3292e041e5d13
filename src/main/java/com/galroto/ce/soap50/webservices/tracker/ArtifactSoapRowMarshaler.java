package com.galroto.ce.soap50.webservices.tracker;

import com.galroto.ce.soap50.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.jalvinex.sf.server.services.tracker.ArtifactRow;

/**
 * SOAP marshaler for <code>ArtifactSoapRow</code> objects.
 */
public class ArtifactSoapRowMarshaler extends AbstractSoapMarshaler {

  /**
   * Created eagerly when the class loads and shared by all callers. It holds no session, unlike
   * the detail-row marshaler.
   */
  private static SoapMarshaler smInstance = new ArtifactSoapRowMarshaler();

  /**
   * Return the singleton instance of this class.
   *
   * @return the singleton instance of this class
   */
  public static SoapMarshaler getInstance() {
    return smInstance;
  }

  private ArtifactSoapRowMarshaler() {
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
    ArtifactSoapRow soapRow = new ArtifactSoapRow();
    ArtifactRow rmiRow = (ArtifactRow) rmiObject;
    protectedRmiToSoap(soapRow, rmiRow);
    return soapRow;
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
    ArtifactSoapRow soapRow = (ArtifactSoapRow) soapObject;
    ArtifactRow rmiRow = (ArtifactRow) rmiObject;
    // Ids are copied only when present, so a null key never reaches getGuid.
    if (rmiRow.getId() != null) {
      soapRow.setId(rmiRow.getId().getGuid());
    }
    // Priority and both effort values are passed on exactly as returned. Unlike the detail-row
    // marshaler, nothing here maps null to 0.
    soapRow.setPriority(rmiRow.getPriority());
    soapRow.setProjectPathString(rmiRow.getProjectPathString());
    soapRow.setProjectTitle(rmiRow.getProjectTitle());
    if (rmiRow.getProjectId() != null) {
      soapRow.setProjectId(rmiRow.getProjectId().getGuid());
    }
    soapRow.setFolderPathString(rmiRow.getFolderPathString());
    soapRow.setFolderTitle(rmiRow.getFolderTitle());
    if (rmiRow.getFolderId() != null) {
      soapRow.setFolderId(rmiRow.getFolderId().getGuid());
    }
    soapRow.setTitle(rmiRow.getTitle());
    soapRow.setDescription(rmiRow.getDescription());
    soapRow.setArtifactGroup(rmiRow.getArtifactGroup());
    soapRow.setStatus(rmiRow.getStatus());
    soapRow.setStatusClass(rmiRow.getStatusClass());
    soapRow.setCategory(rmiRow.getCategory());
    soapRow.setCustomer(rmiRow.getCustomer());
    soapRow.setSubmittedByUsername(rmiRow.getSubmittedByUsername());
    soapRow.setSubmittedByFullname(rmiRow.getSubmittedByFullname());
    soapRow.setSubmittedDate(rmiRow.getSubmittedDate());
    soapRow.setCloseDate(rmiRow.getCloseDate());
    soapRow.setAssignedToUsername(rmiRow.getAssignedToUsername());
    soapRow.setAssignedToFullname(rmiRow.getAssignedToFullname());
    soapRow.setLastModifiedDate(rmiRow.getLastModifiedDate());
    soapRow.setEstimatedHours(rmiRow.getEstimatedEffort());
    soapRow.setActualHours(rmiRow.getActualEffort());
    // The base class step runs last. This row carries no flex fields or version, unlike the detail
    // row.
    super.protectedRmiToSoap(soapObject, rmiObject);
  }
}
