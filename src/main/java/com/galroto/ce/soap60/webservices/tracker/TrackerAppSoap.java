/*
 * Server side of the tracker SOAP calls. Each public method first checks and saves the session id,
 * then checks a view or edit permission on the artifact's item path, and only then loads the
 * artifact through TrackerService with the saved session key. getArtifactData copies the loaded
 * ArtifactDO into an ArtifactSoapDO and turns its flex fields into string arrays. setArtifactData
 * copies the caller's fields onto a freshly loaded ArtifactDO and saves it with an optional
 * attachment, turning version and transition exceptions into SOAP faults.
 */
package com.galroto.ce.soap60.webservices.tracker;

import com.galroto.ce.soap50.fault.InvalidOperationFault;
import com.galroto.ce.soap50.fault.InvalidSessionFault;
import com.galroto.ce.soap50.fault.NoSuchObjectFault;
import com.galroto.ce.soap50.fault.PermissionDeniedFault;
import com.galroto.ce.soap50.fault.VersionMismatchFault;
import com.galroto.ce.soap50.webservices.WebService;
import com.galroto.ce.soap60.types.SoapFieldValues;
import com.galroto.ctf.common.exceptions.VersionMismatchException;
import com.galroto.ctf.tracker.service.TrackerService;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.field.TransitionViolationException;
import com.jalvinex.sf.server.services.filestorage.StoredFileDO;
import com.jalvinex.sf.server.services.tracker.ArtifactDO;
import com.jalvinex.sf.server.types.ArtifactKey;
import com.jalvinex.sf.server.types.ArtifactType;
import com.jalvinex.sf.server.types.StoredFileKey;
import com.jalvinex.sf.server.types.ValueMap;

import java.util.Arrays;

/**
 * The soap60 tracker service (TrackerApp): reads and saves artifacts through the tracker service,
 * for a caller who may view, or edit, the artifact.
 */
public class TrackerAppSoap extends WebService {

    /**
     * Both callers reach this only after checkAndSaveSessionId and checkPermission, so the load
     * uses the key of a session that has already been checked.
     */
    private ArtifactDO getArtifact(String artifactId) {
        return getTrackerService().getArtifactData(new ArtifactKey(artifactId), getSessionKey());
    }

    private static TrackerService getTrackerService() {
        return ServiceUtil.getTrackerService();
    }

    public ArtifactSoapDO getArtifactData(String sessionId, String artifactId)
            throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault {
        // Must come first: getArtifact later passes getSessionKey() to the tracker service, and
        // that key comes from the session saved here.
        checkAndSaveSessionId(sessionId);
        checkPermission(getItemPath(artifactId, ArtifactType.getType()), ArtifactType.CATEGORY_VIEW.VIEW);
        ArtifactDO artifact = getArtifact(artifactId);
        ArtifactSoapDO soapData = new ArtifactSoapDO();
        // The id is taken from the request, not read back from the loaded artifact.
        soapData.setId(artifactId);
        soapData.setCreatedBy(artifact.getCreatedBy());
        soapData.setCreatedDate(artifact.getCreatedDate());
        soapData.setLastModifiedBy(artifact.getLastModifiedBy());
        soapData.setLastModifiedDate(artifact.getLastModifiedDate());
        // The version goes to the client so that it can send it back unchanged to setArtifactData,
        // where it is the basis of the version check.
        soapData.setVersion(artifact.getVersion());
        soapData.setTitle(artifact.getTitle());
        soapData.setDescription(artifact.getDescription());
        soapData.setStatus(artifact.getStatus());
        soapData.setStatusClass(artifact.getStatusClass());
        ValueMap flexFields = artifact.getFlexFields();
        // With no flex field map, the SOAP object keeps null flex fields rather than empty arrays.
        if (flexFields != null) {
            // Every flex field is sent as text. For a map with the single key "priority", the
            // arrays become names ["priority"], types ["String"] and values [that field's
            // getValueString result].
            String[] names = flexFields.keySet().toArray(new String[0]);
            String[] types = new String[names.length];
            String[] values = new String[names.length];
            Arrays.fill(types, "String");
            for (int i = 0; i < names.length; i++) {
                values[i] = flexFields.getValueString(names[i]);
            }
            SoapFieldValues soapFlexFields = new SoapFieldValues();
            soapFlexFields.setNames(names);
            soapFlexFields.setTypes(types);
            soapFlexFields.setValues(values);
            soapData.setFlexFields(soapFlexFields);
        }
        return soapData;
    }

    /**
     * Saves title, description, status and flex fields of the artifact with the comment, if the
     * version the caller read is still the current one; a stored file given by id is attached.
     */
    public void setArtifactData(String sessionId, ArtifactSoapDO artifactData, String comment,
            String attachmentFileName, String attachmentMimeType, String attachmentFileId) throws InvalidSessionFault,
            NoSuchObjectFault, PermissionDeniedFault, VersionMismatchFault, InvalidOperationFault {
        checkAndSaveSessionId(sessionId);
        // EDIT permission is checked on the id the caller sent, and the same id is used to load
        // the artifact that is saved.
        checkPermission(getItemPath(artifactData.getId(), ArtifactType.getType()), ArtifactType.CATEGORY_EDIT.EDIT);
        ArtifactDO artifact = getArtifact(artifactData.getId());
        // The caller's version replaces the loaded one, so the save is judged against the version
        // the caller read. If that version is stale, the service's VersionMismatchException
        // becomes a VersionMismatchFault below.
        artifact.setVersion(artifactData.getVersion());
        artifact.setTitle(artifactData.getTitle());
        artifact.setDescription(artifactData.getDescription());
        // Only version, title, description, status and flex fields come from the caller. The
        // status class and the audit fields keep their loaded values.
        artifact.setStatus(artifactData.getStatus());
        SoapFieldValues soapFlexFields = artifactData.getFlexFields();
        // A non-null set replaces the artifact's map with a new one that holds only the names
        // sent.
        if (soapFlexFields != null) {
            ValueMap flexFields = new ValueMap();
            // Names and values are read as parallel arrays by index, so values needs at least as
            // many entries as names. Each value is turned into text with toString, null stays
            // null, and the types array is not read.
            for (int i = 0; i < soapFlexFields.getNames().length; i++) {
                Object value = soapFlexFields.getValues()[i];
                flexFields.putValue(soapFlexFields.getNames()[i], value == null ? null : value.toString());
            }
            artifact.setFlexFields(flexFields);
        }
        StoredFileDO[] attachments = null;
        // An attachment is built only when a file id is given, with name and MIME type as sent.
        // Without an id, the service receives a null array.
        if (attachmentFileId != null) {
            StoredFileDO file = new StoredFileDO();
            file.setId(new StoredFileKey(attachmentFileId));
            file.setFileName(attachmentFileName);
            file.setMimeType(attachmentMimeType);
            attachments = new StoredFileDO[] {file};
        }
        // Only these two exceptions are mapped: VersionMismatchException becomes
        // VersionMismatchFault and TransitionViolationException becomes InvalidOperationFault.
        // Anything else propagates as thrown.
        try {
            getTrackerService().setArtifactDataWithAttachments(artifact, comment, attachments, getSessionKey());
        } catch (VersionMismatchException e) {
            throw new VersionMismatchFault(e);
        } catch (TransitionViolationException e) {
            throw new InvalidOperationFault(e);
        }
    }
}
