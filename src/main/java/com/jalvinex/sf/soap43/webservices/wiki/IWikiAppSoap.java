package com.jalvinex.sf.soap43.webservices.wiki;

import java.rmi.RemoteException;

public interface IWikiAppSoap
{

    /**
     * Create a new wiki page.
     * @param sessionId The id of the session in which this operation should
     * be executed.
     * @param projectId The id of the project that the wiki page should be added to.
     * This parameter should be a valid project id. Project ids should be formatted as follows:
     *
     * <blockquote>la-007199254740992.1534</blockquote>
     * @param wikiText The formatted string for the wiki page content.
     * @param versionComment A description of the wiki page creation as it will
     * appear in the version history.
     * @param name The name of the new wiki page.
     * @return DO containing a summary of the new wiki page.
     * @throws InvalidSessionFault if sessionId is invalid.
     * @throws ObjectAlreadyExistsFault if a wiki page already exists with the
     * specified name in the project.
     * @throws PermissionDeniedFault If the session has not permission to create
     * a wiki page in the project.
     * @throws IllegalArgumentFault if any of the parameters have an illegal value.
     * @throws NoSuchObjectFault if projectId does not identify a valid project.
     * @throws SystemFault if any other error occurs.
     * * @e.requiredField projectId
     * * @e.requiredField name
     * * @e.sampleChoice projectId la-007199254740992.1534
     * * @e.sampleValue name Test Page Name
     */
    public WikiPageSoapDO createWikiPage(String sessionId, String projectId, String name, String wikiText,
        String versionComment)
        throws RemoteException;

    /**
     * Delete a wiki page from the project.
     * @param sessionId The id of the session in which this operation should
     * be executed.
     * @param wikiPageId The id of the wiki page to be deleted.
     * This parameter should be a valid wiki page id. Wiki page ids
     * should be formatted as follows:
     *
     * <blockquote>la-007199254740992.1535</blockquote>
     * @throws InvalidSessionFault if sessionId is invalid.
     * @throws PermissionDeniedFault if the session doesn't have DELETE permission
     * on wikiPageId.
     * @throws NoSuchObjectFault if wikiPageId does not represent a valid wiki page.
     * @throws SystemFault if any other error occurs.
     * * @e.sampleChoice wikiPageId la-007199254740992.1535
     */
    public void deleteWikiPage(String sessionId, String wikiPageId)
        throws RemoteException;

    /**
     * Retrieve metadata and text for a wiki page.
     * @param sessionId The id of the session in which this operation should
     * be executed.
     * @param wikiPageId The id of the wiki page for which to get info and text.
     * This parameter should be a valid wiki page id. Wiki page ids should
     * be formatted as follows:
     *
     * <blockquote>la-007199254740992.1535</blockquote>
     * @return DO containing metadata and text for a wiki page.
     * @throws InvalidSessionFault if sessionId is invalid.
     * @throws PermissionDeniedFault if the session doesn't have VIEW permission
     * on wikiPageId.
     * @throws NoSuchObjectFault if wikiPageId does not represent a valid wiki page.
     * @throws SystemFault if any other error occurs.
     * @e.requiredField sessionId
     * * @e.requiredField wikiPageId
     * * @e.sampleValue sessionId XXXX
     * * @e.sampleChoice wikiPageId la-007199254740992.1535
     */
    public WikiPageSoapDO getWikiPageData(String sessionId, String wikiPageId)
        throws RemoteException;

    /**
     * Render the wiki page as text.
     * @param sessionId The id of the session in which this operation should
     * be executed.
     * @param wikiPageId The id of the wiki page for which to get the formatted text.
     * This parameter should be a valid wiki page id. Wiki page ids should
     * be formatted as follows:
     *
     * <blockquote>la-007199254740992.1535</blockquote>
     * @return String containing formatted text .
     * @throws InvalidSessionFault if sessionId is invalid.
     * @throws PermissionDeniedFault if the session doesn't have VIEW permission
     * on wikiPageId.
     * @throws NoSuchObjectFault if wikiPageId does not represent a valid wiki page.
     * @throws SystemFault if any other error occurs.
     * * @e.requiredField wikiPageId
     * * @e.sampleChoice wikiPageId la-007199254740992.1535
     */
    public String getFormattedWikiPageText(String sessionId, String wikiPageId)
        throws RemoteException;

    /**
     * Gets a wiki page from a project, given its name.
     * @param sessionId The id of the session in which this operation should
     * be executed.
     * @param projectId The id of the project containing the wiki page. This
     * parameter should be a valid project id. Project ids should be formatted
     * as follows:
     *
     * <blockquote>la-007199254740992.1534</blockquote>
     * @param wikiPageName The unique name of the wiki page in the project.
     * @return DO containing metadata and text for a wiki page.
     * @throws InvalidSessionFault if sessionId is invalid.
     * @throws PermissionDeniedFault if the session doesn't have VIEW permission
     * on the wiki page.
     * @throws NoSuchObjectFault if a wiki page with the given name does not exist
     * in the given project.
     * @throws SystemFault if any other error occurs.
     * * @e.requiredField projectId
     * * @e.requiredField wikiPageName
     * * @e.sampleChoice projectId la-007199254740992.1534
     * * @e.sampleValue wikiPageName Test Page Name
     */
    public WikiPageSoapDO getWikiPageDataByName(String sessionId, String projectId, String wikiPageName)
        throws RemoteException;

    /**
     * Lists the wiki pages in a project.
     * @param sessionId The id of the session in which this operation should
     * be executed.
     * @param projectId The id of the project containing the wiki pages. This
     * parameter should be a valid project id. Project ids should be formatted
     * as follows:
     *
     * <blockquote>la-007199254740992.1534</blockquote>
     * @return a list of wiki pages in the project.
     * @throws InvalidSessionFault if sessionId is invalid.
     * @throws PermissionDeniedFault if the session doesn't have VIEW permission
     * on projectId.
     * @throws NoSuchObjectFault if projectId does not represent a valid project.
     * @throws SystemFault if any other error occurs.
     * * @e.requiredField projectId
     * * @e.sampleChoice projectId la-007199254740992.1534
     */
    public WikiPageSoapList getWikiPageList(String sessionId, String projectId)
        throws RemoteException;

    /**
     * Updates data for an existing wiki page.
     * @param sessionId The id of the session in which this operation should
     * be executed.
     * @param wikiPageData DO containing metadata for the wiki page.
     * This DO should hold a wikiPageId in its 'id' field. The DO should include a
     * non-empty versionComment and a positive objectVersion integer. In addition
     * the 'name', 'projectId' and 'projectName' fields are required.
     * @throws InvalidSessionFault if sessionId is invalid.
     * @throws PermissionDeniedFault if the session doesn't have UPDATE permission
     * on wikiPageId.
     * @throws IllegalArgumentFault if any parameter has an invalid value.
     * @throws NoSuchObjectFault if wikiPageData does not identify a valid wiki page.
     * @throws VersionMismatchFault if a newer version of the wiki page
     * already exists. The new text will not replace the existing text.
     * @throws SystemFault if any other error occurs.
     * * @e.requiredField wikiPageData.description
     * * @e.requiredField wikiPageData.summary
     * * @e.requiredField wikiPageData.name
     * * @e.requiredField wikiPageData.projectId
     * * @e.requiredField wikiPageData.projectName
     * * @e.requiredField wikiPageData.versionComment
     * * @e.requiredField wikiPageData.objectVersion
     * * @e.sampleValue wikiPageData.description Description of Page
     * * @e.sampleValue wikiPageData.summary Description of Page
     * * @e.sampleValue wikiPageData.name Page Name
     * * @e.sampleValue wikiPageData.versionComment Updating page text
     * * @e.sampleValue wikiPageData.projectId project_id
     * * @e.sampleValue wikiPageData.projectName PageProject
     */
    public void setWikiPageData(String sessionId, WikiPageSoapDO wikiPageData)
        throws RemoteException;

    /**
     * Add a new attachment to a wiki page.
     * @param sessionId The id of the session in which this operation should
     * be executed.
     * @param wikiPageId The id of the wiki page to which the file will be attached.
     * This parameter should be a valid wiki page id. Wiki page ids should be formatted
     * as follows:
     *
     * <blockquote>la-007199254740992.1535</blockquote>
     * @param fileId The id of the temporary file for the attachment
     * that has already been uploaded from the client to the server.
     * The file may have either read or read/write access.
     * @param filename The name that should be assigned to the attachment.
     * @param mimetype The MIME type that should be assigned to the attachment.
     * @throws InvalidSessionFault if sessionId is invalid.
     * @throws PermissionDeniedFault if the session doesn't have VIEW
     * permission on wikiPageId.
     * @throws NoSuchObjectFault if wikiPageId does not represent a valid wiki page.
     * @throws NoSuchVersionFault if fileId is not a valid fileId.
     * @throws SystemFault if any other error occurs.
     * * @e.requiredField wikiPageId
     * * @e.requiredField fileId
     * * @e.requiredField filename
     * * @e.requiredField mimetype
     * * @e.sampleChoice wikiPageId la-007199254740992.1535
     * * @e.sampleValue filename /tmp/foo.txt
     * * @e.sampleValue mimetype text/plain
     */
    public void addAttachment(String sessionId, String wikiPageId, String fileId, String filename, String mimetype)
        throws RemoteException;
}
