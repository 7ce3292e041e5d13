package com.galroto.ce.soap60.webservices.tracker;

import java.rmi.RemoteException;

/**
 * SOAP interface of the tracker application: every operation takes the session id first, passes
 * object ids as strings, and reports failure as RemoteException.
 */
public interface ITrackerAppSoap {

    ArtifactSoapDO getArtifactData(String sessionId, String artifactId) throws RemoteException;

    /**
     * Saves the artifact, which must carry the version it was read at, with a comment; a stored
     * file (by its id, with the file name and MIME type it is attached under) may be attached in
     * the same save.
     */
    void setArtifactData(String sessionId, ArtifactSoapDO artifactData, String comment, String attachmentFileName,
            String attachmentMimeType, String attachmentFileId) throws RemoteException;
}
