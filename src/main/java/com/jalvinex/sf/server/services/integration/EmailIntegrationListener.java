package com.jalvinex.sf.server.services.integration;

import com.galroto.ctf.access.service.AccessControlService;
import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.common.exceptions.InvalidUsernameException;
import com.galroto.ctf.common.server.user.domain.User;
import com.galroto.ctf.common.services.user.UserService;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.filestorage.service.FileStorageService;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.server.common.util.NewServiceLookupUtil;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.filestorage.StoredFileDO;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.NamedValue;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Base class for IntegrationListener implementations that receive
 * information by email.
 */
public abstract class EmailIntegrationListener
    implements IntegrationListener
{
    private ExternalSystemKey mSystemId;

    /**
     * Only the system id is kept; aInitData is ignored.
     */
    public void initialize(ExternalSystemKey aSystemId, NamedValue[] aInitData)
    {
        mSystemId = aSystemId;
    }

    public String getProtocol()
    {
        return "soap";
    }

    public ExternalSystemKey getSystemId()
    {
        return mSystemId;
    }


    /**
     * Returns the username of the first user listed for aEmail who has aPermission on aResource,
     * or null if none of them has it. If no user has this email, the "nobody" user is checked. A
     * permission granted to anyone can then still succeed, and nobody's username is returned.
     */
    protected String getUsernameWithPermission(String aEmail,
                                               ProjectPath aResource,
                                               Operation aPermission,
                                               ObjectKey aPermissionContext)
    {
        // returns the first user with this email who has the needed permission
        UserService userService = NewServiceLookupUtil.getInstance().getNewUserService();
        AccessControlService aclService = ServiceUtil.getAccessControlService();
        List<User> userDOs = userService.listUsersByAnyEmail(aEmail, new String[0]);
        if (userDOs == null)
        {
            // the user service may return null when there are no matches
            userDOs = new ArrayList<>();
        }
        // if there is no user with this email we still have to look up internal permissions
        // therefore we take "nobody" in this case and try to at least have the anyone rule
        // to set permissions
        if (userDOs.isEmpty())
        {
            User userData = userService.getNobodyUserData(new String[0]);
            userDOs.add(userData);
        }
        for (int i = 0; i < userDOs.size(); i++)
        {
            User userDO = userDOs.get(i);
            try
            {
                String userName = userDO.getUsername();
                if (aclService.hasPermission(userName,
                                             aResource,
                                             aPermission,
                                             aPermissionContext,
                                             new UserSessionKey[0]))
                {
                    return userName;
                }
            }
            catch (InvalidUsernameException e)
            {
                // An invalid username stops the search with an unchecked exception. The remaining
                // users are not tried.
                throw new SfSystemException(e);
            }
        }
        return null; // nobody found with needed permission
    }


    /**
     * Sets aUsername as the current user for both authentication and audit. Callers should pair
     * this with clearUserContext once the work is done.
     */
    protected void setCurrentUser(String aUsername)
    {
        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        CoreService coreService = ServiceUtil.getCoreService();
        com.galroto.ctf.user.service.UserService userService = ServiceUtil.getUserService();
        try
        {
            authService.setCurrentUserPOJO(userService.getUserPOJOUsingCache(aUsername, new UserSessionKey[0])); // Set current user in authentication service
            coreService.setTransactionContext(aUsername);  // Set the current user for add/update auditing
        }
        catch (InvalidUsernameException e)
        {
            throw new SfSystemException(e);
        }
    }


    /**
     * Only the core service transaction context is cleared here. The authentication service's
     * current user is left as it was.
     */
    protected void clearUserContext()
    {
        CoreService coreService = ServiceUtil.getCoreService();
        coreService.clearTransactionContext();
    }


    /**
     * Each element must be an Object[] of {file name or null, mime type, content bytes}. The mime
     * type must be non-null and the content must be a byte[]. The result keeps the input order and
     * length, so an empty list gives an empty array. Each content is put into raw storage before
     * its descriptor is built.
     */
    protected StoredFileDO[] processAttachments(List aIncomingAttachments)
        throws IOException
    {
        StoredFileDO[] storedFiles = new StoredFileDO[aIncomingAttachments.size()];
        FileStorageService fileStorageService = ServiceUtil.getFileStorageService(); // Get the file storage service
        RawFileStorage rawFileStorage = fileStorageService.getRawFileStorage(new UserSessionKey[0]); // Get the raw file storage
        for (int j = 0; j < aIncomingAttachments.size(); j++)
        {
            Object[] fileStuff = (Object[])aIncomingAttachments.get(j); // get the file data
            GuidKey fileKey = rawFileStorage.storeInputStream(new ByteArrayInputStream(((byte[])fileStuff[2]))); // save attachment file and get the raw file key
            StoredFileDO storedFileDO = new StoredFileDO(); // Create a Stored File DO
            storedFileDO.setRawFileId(fileKey); // Set the raw file id (from file storage service)
            if (fileStuff[0] != null) // Set the file name
            {
                storedFileDO.setFileName(((String)fileStuff[0]));
            }
            else
            {
                storedFileDO.setFileName("No name");
            }
            String mimeType = (String)fileStuff[1]; // Set the mime type
            // Drops any parameters after the first ';'. For example, "text/plain; charset=UTF-8"
            // is stored as "text/plain".
            if (mimeType.indexOf(";") != -1)
            {
                mimeType = mimeType.substring(0, mimeType.indexOf(";"));
            }
            storedFileDO.setMimeType(mimeType);
            storedFileDO.setFileSize(((byte[])fileStuff[2]).length); // Set the file size
            storedFiles[j] = storedFileDO; // add it to the result array
        }
        return storedFiles;
    }
}
