package com.galroto.ce.soap50.webservices.tracker;

import com.galroto.ce.soap50.marshaling.AbstractSoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.galroto.ce.soap50.types.FieldValueMapMarshaler;
import com.galroto.ce.soap50.types.SoapFieldValues;
import com.jalvinex.sf.server.services.tracker.ArtifactDetailArrangedRow;
import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * SOAP marshaler for <code>ArtifactDetailSoapRow</code> objects.
 * This marshaler supports marshaling (RMI->SOAP) but not the reverse (SOAP-RMI).
 */
public class ArtifactDetailSoapRowMarshaler extends AbstractSoapMarshaler {

  /**
   * Session that flex-field values are marshaled under. Because each instance carries this state,
   * the class is not a singleton.
   */
  private UserSessionKey mSessionKey;

  private ArtifactDetailSoapRowMarshaler(UserSessionKey sessionKey) {
    this.mSessionKey = sessionKey;
  }

  /**
   * Return a new instance of this class bound to the given session.
   *
   * @return a new instance of this class
   */
  public static SoapMarshaler getInstance(UserSessionKey sessionKey) {
    // A new instance is built on every call so that each one keeps its own session key.
    return new ArtifactDetailSoapRowMarshaler(sessionKey);
  }

  /**
   * Transform the given SOAP object into an equivalent RMI object.
   *
   * @param soapObject the SOAP object
   * @return the equivalent RMI object
   */
  public Object soapToRmi(Object soapObject)
      throws SoapMarshalingException {
    // This marshaler only works in the RMI to SOAP direction. Any SOAP to RMI request always
    // throws.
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
    ArtifactDetailSoapRow soapRow = new ArtifactDetailSoapRow();
    ArtifactDetailArrangedRow rmiRow = (ArtifactDetailArrangedRow)rmiObject;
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
    ArtifactDetailSoapRow soapRow = (ArtifactDetailSoapRow) soapObject;
    ArtifactDetailArrangedRow rmiRow = (ArtifactDetailArrangedRow) rmiObject;

    // The id, project id and folder id are copied only when present. A null key leaves that field
    // unset on the new row rather than failing on getGuid.
    if (rmiRow.getId() != null) {
      soapRow.setId(rmiRow.getId().getGuid());
    }
    // A null priority arrives as 0, so a missing value and a real zero look the same to the
    // client. Effort and version below follow the same rule.
    soapRow.setPriority(marshalInteger(rmiRow.getPriority()));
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
    soapRow.setEstimatedHours(marshalInteger(rmiRow.getEstimatedEffort()));
    soapRow.setActualHours(marshalInteger(rmiRow.getActualEffort()));
    soapRow.setReportedInReleaseTitle(rmiRow.getReportedInReleaseTitle());
    soapRow.setResolvedInReleaseTitle(rmiRow.getResolvedInReleaseTitle());
    // Flex fields go through a marshaler bound to the same session as this one.
    soapRow.setFlexFields((SoapFieldValues) FieldValueMapMarshaler.getInstance(this.mSessionKey).rmiToSoap(rmiRow.getFlexFields()));
    soapRow.setVersion(marshalInteger(rmiRow.getVersion()));
    // The base class step runs last, after every row field has been filled in.
    super.protectedRmiToSoap(soapRow, rmiRow);
  }

  /**
   * Maps null to 0 and passes any other value through unchanged, so null gives 0 and 7 gives 7.
   */
  private int marshalInteger(Integer anInteger) {
    return anInteger == null ? 0 : anInteger.intValue();
  }

  /**
   * This marshaler is not stateless because it holds a session key.
   */
  public boolean isStateless() {
    return false;
  }
}
