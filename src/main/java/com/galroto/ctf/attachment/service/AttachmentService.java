/*
 * Declares operations on the attachments of an object, each with an optional trailing
 * UserSessionKey. They create attachments from stored files one at a time or as an array, delete,
 * count, fetch one attachment by ProjectPath or by a string, and list attachments as
 * AttachmentData.
 */
package com.galroto.ctf.attachment.service;

import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.dataobject.attachment.AttachmentData;
import com.jalvinex.sf.server.services.attachment.AttachmentDO;
import com.jalvinex.sf.server.services.filestorage.StoredFileDO;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.List;

/**
 * Files attached to objects.
 */
public interface AttachmentService {

    AttachmentDO createAttachment(ObjectKey projectId, StoredFileDO storedFile, UserSessionKey... sessionKey);

    AttachmentDO[] createAttachments(ObjectKey projectId, StoredFileDO[] storedFiles, UserSessionKey... sessionKey);

    void deleteAttachment(ObjectKey projectId, UserSessionKey... sessionKey);

    int getAttachmentCount(ObjectKey projectId, UserSessionKey... sessionKey);

    /**
     * Only this ProjectPath variant declares NoSuchObjectException. The String variant below
     * declares no checked exception.
     */
    AttachmentDO getAttachmentData(ProjectPath path, ObjectKey projectId, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    AttachmentDO getAttachmentData(String guid, ObjectKey projectId, UserSessionKey... sessionKey);

    List<AttachmentData> listAttachments(ObjectKey projectId, boolean flag, UserSessionKey... sessionKey);

}
