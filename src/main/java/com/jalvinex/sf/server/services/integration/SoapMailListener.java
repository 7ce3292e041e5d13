package com.jalvinex.sf.server.services.integration;

import com.galroto.ctf.common.exceptions.PermissionDeniedException;
import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.server.common.util.NewServiceLookupUtil;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.filestorage.StoredFileDO;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.Path;
import com.jalvinex.sf.server.types.ProjectPath;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the SOAP services that the mail server calls for incoming mail (the listeners at
 * /ce-soap/services/&lt;Name&gt;Listener). Every operation takes the SOAP shared secret of the
 * server's configuration first and refuses any other; the sender is known by an email address, and
 * acts as the first user of that address who holds the needed permission. (No lambdas here or in
 * the listeners: Axis reads the parameter names from their class files, and its reader knows no
 * invokedynamic.)
 */
public abstract class SoapMailListener extends EmailIntegrationListener {

    /**
     * @throws SecurityException unless the secret is the configured (non-empty) SOAP shared secret
     */
    public static void checkSharedSecret(String secret) {
        String sharedSecret = SfConfiguration.getConfiguration().getSoapSharedSecret();
        if (sharedSecret == null || sharedSecret.length() == 0 || !sharedSecret.equals(secret)) {
            throw new SecurityException("Invalid shared secret");
        }
    }

    /**
     * @return the user of the email address who holds the operation on the object, or null
     */
    protected String userWithPermission(String email, ObjectKey object, Operation operation) {
        Path path = ServiceUtil.getCoreService().getObjectPath(object);
        ProjectPath projectPath = path instanceof ProjectPath ? (ProjectPath) path
                : path instanceof FolderPath ? ((FolderPath) path).getProjectPath() : ((ItemPath) path).getProjectPath();
        return getUsernameWithPermission(email, projectPath, operation, object);
    }

    /**
     * @return the user of the email address (not the anonymous user, whom an unknown address gets)
     *         who holds the operation on the object, or null
     */
    protected String knownUserWithPermission(String email, ObjectKey object, Operation operation) {
        String username = userWithPermission(email, object, operation);
        String nobody = NewServiceLookupUtil.getInstance().getNewUserService().getNobodyUserData().getUsername();
        return nobody.equals(username) ? null : username;
    }

    /**
     * @return the first user of the email address who holds one of the operations on the object
     * @throws PermissionDeniedException if there is none
     */
    protected String requireUser(String email, ObjectKey object, Operation... operations)
            throws PermissionDeniedException {
        for (Operation operation : operations) {
            String username = userWithPermission(email, object, operation);
            if (username != null) {
                return username;
            }
        }
        throw new PermissionDeniedException(PermissionDeniedException.ERROR_CODE_PERMISSION_DENIED);
    }

    /**
     * @param attachments {file name, content type, content bytes} each, or null
     */
    protected StoredFileDO[] storeAttachments(List attachments) throws IOException {
        return processAttachments(attachments == null ? new ArrayList() : attachments);
    }
}
