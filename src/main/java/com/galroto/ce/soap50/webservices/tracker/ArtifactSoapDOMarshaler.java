/*
 * Converts artifact data objects in both directions between the SOAP form ArtifactSoapDO and the
 * server form ArtifactDO. getInstance builds a fresh instance around a session key, which is later
 * handed to FieldValueMapMarshaler whenever flex fields are converted. soapToRmi fills a new
 * ArtifactDO, updateRmiObjectWithSoapObject fills a caller's existing one, and rmiToSoap builds a
 * new ArtifactSoapDO. Each path copies the artifact fields in the protected method and then passes
 * both objects to the ItemSoapDOMarshaler version of that method. Release ids follow a three-way
 * rule: the string "--unknown--" leaves the release as it was, null clears it, and any other value
 * becomes a ReleaseKey.
 */
package com.galroto.ce.soap50.webservices.tracker;

import com.galroto.ce.soap50.marshaling.SoapMarshalingException;
import com.galroto.ce.soap50.types.FieldValueMapMarshaler;
import com.galroto.ce.soap50.types.SoapFieldValues;
import com.galroto.ce.soap50.webservices.cemain.ItemSoapDOMarshaler;
import com.jalvinex.sf.server.services.tracker.ArtifactDO;
import com.jalvinex.sf.server.types.ReleaseKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.ValueMap;

public class ArtifactSoapDOMarshaler extends ItemSoapDOMarshaler {

  /**
   * Set once at construction and read on every flex-field conversion, so each instance works for
   * exactly one session.
   */
  private UserSessionKey mSessionKey;

  private ArtifactSoapDOMarshaler(UserSessionKey sessionKey) {
    this.mSessionKey = sessionKey;
  }

  /**
   * Return a new instance of this class bound to the given session.
   *
   * @return a new instance of this class
   */
  public static ArtifactSoapDOMarshaler getInstance(UserSessionKey sessionKey) {
    // Returns a new object on every call rather than a shared one, since each instance carries its
    // own session key.
    return new ArtifactSoapDOMarshaler(sessionKey);
  }

  /**
   * Transform the given SOAP object into an equivalent RMI object.
   *
   * @param soapObject the SOAP object
   * @return the equivalent RMI object
   */
  public Object soapToRmi(Object soapObject)
      throws SoapMarshalingException {
    // The cast fails for any type other than ArtifactSoapDO, and a null argument fails on the
    // first getter in protectedSoapToRmi.
    ArtifactSoapDO soapDO = (ArtifactSoapDO) soapObject;
    ArtifactDO rmiDO = new ArtifactDO();
    protectedSoapToRmi(soapDO, rmiDO);
    return rmiDO;
  }

  /**
   * Copy the values of the given SOAP object into an existing RMI object.
   *
   * @param soapObject the SOAP object
   * @param rmiObject the RMI object to update
   * @return the updated RMI object
   */
  public Object updateRmiObjectWithSoapObject(Object soapObject, Object rmiObject)
      throws SoapMarshalingException {
    // Every plain field is overwritten, nulls included; only a release id equal to "--unknown--"
    // keeps the value already in rmiObject.
    protectedSoapToRmi(soapObject, rmiObject);
    return rmiObject;
  }

  protected void protectedSoapToRmi(Object soapObject, Object rmiObject)
      throws SoapMarshalingException {
    ArtifactSoapDO soapDO = (ArtifactSoapDO) soapObject;
    ArtifactDO rmiDO = (ArtifactDO) rmiObject;
    // Values are copied as they stand, so a null here replaces whatever the target ArtifactDO
    // held.
    rmiDO.setDescription(soapDO.getDescription());
    rmiDO.setCategory(soapDO.getCategory());
    rmiDO.setGroup(soapDO.getGroup());
    rmiDO.setStatus(soapDO.getStatus());
    rmiDO.setStatusClass(soapDO.getStatusClass());
    rmiDO.setCustomer(soapDO.getCustomer());
    rmiDO.setPriority(soapDO.getPriority());
    rmiDO.setEstimatedEffort(soapDO.getEstimatedHours());
    rmiDO.setActualEffort(soapDO.getActualHours());
    rmiDO.setCloseDate(soapDO.getCloseDate());
    rmiDO.setAssignedTo(soapDO.getAssignedTo());
    // Example: "--unknown--" skips this block and the old id and path stay; null sets both id and
    // path to null; any other string sets a new ReleaseKey and resets the path to null.
    if (!"--unknown--".equals(soapDO.getReportedReleaseId())) {
      if (soapDO.getReportedReleaseId() != null) {
        rmiDO.setReleasePath(null);
        rmiDO.setReleaseId(new ReleaseKey(soapDO.getReportedReleaseId()));
      } else {
        rmiDO.setReleasePath(null);
        rmiDO.setReleaseId(null);
      }
    }
    // Same three-way rule as the reported release, applied to the resolved release id and path.
    if (!"--unknown--".equals(soapDO.getResolvedReleaseId())){
      if (soapDO.getResolvedReleaseId() != null) {
        rmiDO.setResolvedReleasePath(null);
        rmiDO.setResolvedReleaseId(new ReleaseKey(soapDO.getResolvedReleaseId()));
      } else {
        rmiDO.setResolvedReleasePath(null);
        rmiDO.setResolvedReleaseId(null);
      }
    }
    rmiDO.setFlexFields((ValueMap) FieldValueMapMarshaler.getInstance(this.mSessionKey).soapToRmi(soapDO.getFlexFields()));
    // Runs after the artifact fields are set, passing the same objects up so the parent copies its
    // own fields into rmiDO.
    super.protectedSoapToRmi(soapDO, rmiDO);
  }

  public Object rmiToSoap(Object rmiObject)
      throws SoapMarshalingException {
    ArtifactSoapDO soapDO = new ArtifactSoapDO();
    ArtifactDO rmiDO = (ArtifactDO) rmiObject;
    protectedRmiToSoap(soapDO, rmiDO);
    return soapDO;
  }

  protected void protectedRmiToSoap(Object soapObject, Object rmiObject)
      throws SoapMarshalingException {
    ArtifactSoapDO soapDO = (ArtifactSoapDO) soapObject;
    ArtifactDO rmiDO = (ArtifactDO) rmiObject;
    soapDO.setDescription(rmiDO.getDescription());
    soapDO.setCategory(rmiDO.getCategory());
    soapDO.setGroup(rmiDO.getGroup());
    soapDO.setStatus(rmiDO.getStatus());
    soapDO.setStatusClass(rmiDO.getStatusClass());
    soapDO.setCustomer(rmiDO.getCustomer());
    soapDO.setPriority(rmiDO.getPriority());
    soapDO.setEstimatedHours(rmiDO.getEstimatedEffort());
    soapDO.setActualHours(rmiDO.getActualEffort());
    soapDO.setCloseDate(rmiDO.getCloseDate());
    soapDO.setAssignedTo(rmiDO.getAssignedTo());
    // This direction never emits "--unknown--": a null release id becomes null, so sending that
    // object back through protectedSoapToRmi clears the release.
    if (rmiDO.getReleaseId() != null) {
      soapDO.setReportedReleaseId(rmiDO.getReleaseId().getGuid());
    } else {
      soapDO.setReportedReleaseId(null);
    }
    if (rmiDO.getResolvedReleaseId() != null) {
      soapDO.setResolvedReleaseId(rmiDO.getResolvedReleaseId().getGuid());
    } else {
      soapDO.setResolvedReleaseId(null);
    }
    soapDO.setFlexFields((SoapFieldValues) FieldValueMapMarshaler.getInstance(this.mSessionKey).rmiToSoap(rmiDO.getFlexFields()));
    super.protectedRmiToSoap(soapDO, rmiDO);
  }

  /**
   * Returns false, in line with each instance holding a session key.
   */
  public boolean isStateless() {
    return false;
  }
}
