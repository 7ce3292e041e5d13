package com.jalvinex.sf.soap44.webservices.wiki;

import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.common.wiki.SfLinkVerifier;
import com.jalvinex.sf.common.wiki.WikiContext;
import com.jalvinex.sf.common.wiki.WikiContextImpl;
import com.jalvinex.sf.common.wiki.WikiEngine;
import com.jalvinex.sf.common.wiki.WikiTranslator;
import com.jalvinex.sf.server.services.filestorage.StoredFileDO;
import com.jalvinex.sf.server.services.wiki.WikiPageDO;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.WikiApplication;
import com.jalvinex.sf.server.types.WikiPageKey;
import com.jalvinex.sf.server.types.WikiPageType;
import com.jalvinex.sf.server.types.WikiProjectType;
import com.jalvinex.sf.soap44.fault.IllegalArgumentFault;
import com.jalvinex.sf.soap44.fault.InvalidSessionFault;
import com.jalvinex.sf.soap44.fault.NoSuchObjectFault;
import com.jalvinex.sf.soap44.fault.NoSuchVersionFault;
import com.jalvinex.sf.soap44.fault.ObjectAlreadyExistsFault;
import com.jalvinex.sf.soap44.fault.PermissionDeniedFault;
import com.jalvinex.sf.soap44.fault.SystemFault;
import com.jalvinex.sf.soap44.fault.VersionMismatchFault;
import com.jalvinex.sf.soap44.webservices.WebService;

/**
 * This is the official way to access Wiki Wiki web objects from outside of SourceForge.
 * It is really a facade for the Wiki interface, which is the server form.
 */
public class WikiAppSoap
    extends WebService
    implements IWikiAppSoap {
    
    /**
     * Public and without arguments, so the service class can be instantiated reflectively.
     */
    public WikiAppSoap() {
    }

    /**
      * Create a Wiki page with the specified name in the specified project.
      *
      * @param sessionId the session identifier
      * @param projectId the project that contains the page
      * @param name the name of the page
      * @param wikiText the text of the wiki page
      * @param versionComment the version comment
      *
      * @throws InvalidSessionFault if the specified session Id is invalid
      * @throws NoSuchObjectFault if the specified project path cannot be found
      * @throws IllegalArgumentFault if the wikiText is not specified
      * @throws ObjectAlreadyExistsFault if a page with the same name
      *  already exists
      * @throws PermissionDeniedFault if the user does not have permission
      *   to create the page.
      * @throws SystemFault for systematic failure
      *
      * @return the newly created wiki page
      */
    public WikiPageSoapDO createWikiPage(String sessionId, String projectId, String name, String wikiText, String versionComment)
        throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, 
               IllegalArgumentFault, ObjectAlreadyExistsFault, SystemFault {
        // All argument checks run before the session check. A malformed projectId, name or
        // wikiText therefore fails with IllegalArgumentFault even when the session is also bad.
        try {
            validateString("projectId", projectId);
            validateWikiPageName("name", name);
            validateString("wikiText", wikiText);
            // The session is saved before getSessionKey is used below. Moving this after any
            // getSessionKey call would pass the wrong key.
            checkAndSaveSessionId(sessionId);
            ProjectPath wikiProjectPath = getProjectPath(projectId);
            // Creation needs the project-level create right. The check runs before anything is
            // written.
            checkPermission(wikiProjectPath, WikiProjectType.CATEGORY_WIKI_PROJECT.CREATE_WIKI_PAGE);
            WikiPageDO wikiPageDO = 
                getWiki().createWikiPage(getSessionKey(), wikiProjectPath, name, wikiText, versionComment);                                     
            return (WikiPageSoapDO) WikiPageSoapDOMarshaler.getInstance().rmiToSoap(wikiPageDO);
        } 
        catch (SfSystemException e) {
            throw new SystemFault(e);
        }
    }

    /**
     * Delete the specified Wiki Page.
     *
     * @param sessionId  the session identifier.
     * @param wikiPageId the key of the wiki page to be deleted
     *
     * @throws InvalidSessionFault if the session Id is invalid
     * @throws NoSuchObjectFault if the specified wiki page cannot be found
     * @throws PermissionDeniedFault if the user is not permitted to perform this action
     * @throws SystemFault for systematic failure
     */
    public void deleteWikiPage(String sessionId, String wikiPageId) 
        throws InvalidSessionFault, NoSuchObjectFault, 
        PermissionDeniedFault, SystemFault {
        try {
            // The page id is resolved to an item path first, so the delete permission is checked
            // against that page before the delete is issued.
            checkAndSaveSessionId(sessionId);
            ItemPath wikiItemPath = getItemPath(wikiPageId, WikiPageType.getType());
            checkPermission(wikiItemPath, WikiPageType.CATEGORY_DELETE.DELETE);           
            // Delete the wiki page
            getWiki().deleteWikiPage(getSessionKey(), new WikiPageKey(wikiPageId));
        } 
        catch (SfSystemException e) {
            throw new SystemFault(e);
        }
    }

    /**
     * Retrieve the details about the specified Wiki page.
     *
     * @param sessionId  the session identifier
     * @param wikiPageId the identifier of the wiki page
     *
     * @throws IllegalArgumentFault if the wikiPageId is invalid
     * @throws InvalidSessionFault if the session Id is invalid
     * @throws NoSuchObjectFault if the specified wiki page cannot be found
     * @throws PermissionDeniedFault if the user is not permitted
     *         to perform this action
     * @throws SystemFault for systematic failure
     *
     * @return the data object for the Wiki page
     */
    public WikiPageSoapDO getWikiPageData(String sessionId, String wikiPageId) 
        throws IllegalArgumentFault, InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {
        try {
            // The same order applies as in createWikiPage: validate, then check the session, then
            // resolve the path, then check view permission, then read.
            validateString("wikiPageId", wikiPageId);
            checkAndSaveSessionId(sessionId);
            ItemPath wikiItemPath = getItemPath(wikiPageId, WikiPageType.getType());
            checkPermission(wikiItemPath, WikiPageType.CATEGORY_VIEW.VIEW);            
            WikiPageDO wikiPageDO = getWiki().getWikiPageData(getSessionKey(), new WikiPageKey(wikiPageId));
            return (WikiPageSoapDO) WikiPageSoapDOMarshaler.getInstance().rmiToSoap(wikiPageDO);
        } 
        catch (SfSystemException e) {
            throw new SystemFault(e);
        }
    }

    /**
     * Retrieve formatted Wiki text associated with the specified Wiki page.
     *
     * @param sessionId  the session identifier
     * @param wikiPageId the identifier of the wiki page
     *
     * @throws IllegalArgumentFault if the wikiPageId is invalid
     * @throws InvalidSessionFault if the session Id is invalid
     * @throws NoSuchObjectFault if the specified wiki page cannot be found
     * @throws PermissionDeniedFault if the user is not permitted
     *         to perform this action
     * @throws SystemFault for systematic failure
     *
     * @return the formatted text associated with the wiki page
     */
    public String getFormattedWikiPageText(String sessionId, String wikiPageId) 
        throws IllegalArgumentFault, InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {
        try {
            validateString("wikiPageId", wikiPageId);
            checkAndSaveSessionId(sessionId);
            ItemPath wikiItemPath = getItemPath(wikiPageId, WikiPageType.getType());
            checkPermission(wikiItemPath, WikiPageType.CATEGORY_VIEW.VIEW);
            WikiPageDO wikiPageDO = getWiki().getWikiPageData(getSessionKey(), new WikiPageKey(wikiPageId));
            // The text to render is read from the stored file that the page's file key points to.
            String wikiText = getStoredFileText(wikiPageDO.getFileKey());
            // The context carries the page's project and item name, so the translator renders
            // within that page's project.
            WikiContext context = new WikiContextImpl(new WikiEngine(),
                                                      wikiItemPath.getProjectPath(),
                                                      wikiItemPath.getItemName());
            // The link verifier is bound to the caller's session and to this page.
            context.setLinkVerifier(new SfLinkVerifier(getSessionKey(), wikiPageDO));
            WikiTranslator translator = new WikiTranslator(context);
            return translator.translate(wikiText);
        } 
        catch (NoSuchObjectException e) {
            throw new SystemFault(e);
        }
        catch (SfSystemException e) {
            throw new SystemFault(e);
        }
    }

    /**
     * Retrieve the details about the wikiPageName Wiki page.
     * <p>
     * This method is convenient when users have names for wiki 
     * pages but not the id.  It simply takes the name and looks up 
     * the id.
     * <p>
     * @param sessionId  the session identifier
     * @param projectId the project identifier
     * @param wikiPageName name of the wiki page
     *
     * @throws IllegalArgumentFault if the wikiPageName or project identifiers are malformed
     * @throws InvalidSessionFault if the session Id is invalid
     * @throws NoSuchObjectFault if the specified wiki page cannot be found
     * @throws PermissionDeniedFault if the user is not permitted
     *         to perform this action
     * @throws SystemFault for systematic failure
     *
     * @return data object for the named Wiki page
     */
    public WikiPageSoapDO getWikiPageDataByName(String sessionId, String projectId, String wikiPageName)
        throws IllegalArgumentFault, InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {
        // There is no permission check and no try block here. Access is enforced by the
        // getWikiPageData call at the end, which also checks the session again with the same
        // sessionId.
        validateString("projectId",projectId);
        validateWikiPageName("wikiPageName",wikiPageName);
        checkAndSaveSessionId(sessionId);
        ProjectPath projectPath = getProjectPath(projectId);
        // The page is addressed by its name inside the project's wiki application folder and is
        // then resolved to its key.
        ItemPath wikiPageItemPath = new ItemPath(WikiApplication.getApplicationFolder(projectPath), wikiPageName);
        WikiPageKey wpKey = (WikiPageKey) getSfMain().getItemKey(getSessionKey(), wikiPageItemPath);
        // This delegates by GUID, so the view check and the marshaling are shared with
        // getWikiPageData.
        return getWikiPageData(sessionId, wpKey.getGuid());
    }

    /**
     * Get all of the Wiki Pages in a given project.
     *
     * @param sessionId the session identifier.
     * @param projectId project identifier.
     *
     * @throws IllegalArgumentFault if the projectId is invalid
     * @throws InvalidSessionFault if the session Id is invalid
     * @throws NoSuchObjectFault if the specified project cannot be found
     * @throws PermissionDeniedFault if the user is not permitted
     *         to perform this action
     * @throws SystemFault for systematic failure
     *
     * @return the wiki pages of the specified project
     */
    public WikiPageSoapList getWikiPageList(String sessionId, String projectId)
    throws IllegalArgumentFault, InvalidSessionFault, NoSuchObjectFault, 
    PermissionDeniedFault, SystemFault {
        try {
            validateString("projectId", projectId);
            checkAndSaveSessionId(sessionId);
            ProjectPath projectPath = getProjectPath(projectId);
            // View permission is checked once at project level, and every page of the project is
            // returned without a per-page check.
            checkPermission(projectPath, WikiProjectType.CATEGORY_WIKI_PROJECT.VIEW);
            WikiPageDO[] wikiPageDOs = getWiki().getWikis(getSessionKey(), projectPath);
            WikiPageSoapList wikiPageList = 
                (WikiPageSoapList) WikiPageSoapListMarshaler.getInstance().rmiToSoap(wikiPageDOs);
            return wikiPageList;
        } 
        catch (SfSystemException e) {
            throw new SystemFault(e);
        }
    }

    /**
      * Modify fields of the specified wiki page.
      *
      * @param sessionId the session identifier.
      * @param wikiPageData  the field properties to change.
      *
      * @throws InvalidSessionFault if the specified session Id is invalid
      * @throws NoSuchObjectFault if the specified wiki page cannot be found
      * @throws PermissionDeniedFault if the user does not have permission to update the page.
      * @throws IllegalArgumentFault if the specified wiki page is not valid
      * @throws VersionMismatchFault if the wiki page version is stale
      * @throws SystemFault for systematic failure
      */
    public void setWikiPageData(String sessionId, WikiPageSoapDO wikiPageData) 
        throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, IllegalArgumentFault,
               VersionMismatchFault, SystemFault {
        try {
            checkAndSaveSessionId(sessionId);
            ItemPath wikiItemPath = getItemPath(wikiPageData.getId(), WikiPageType.getType());
            checkPermission(wikiItemPath, WikiPageType.CATEGORY_UPDATE.UPDATE);            
            // check the DO against the object
            if(!remoteItemIsSameAsLocal(wikiPageData)) {
                throw new VersionMismatchFault(wikiPageData.getId());        
            }
            
            // soapToRmi derives a file key from id and version. That key is replaced two lines
            // below.
            WikiPageDO wpd = (WikiPageDO) WikiPageSoapDOMarshaler.getInstance()
            .soapToRmi(wikiPageData);
            // The submitted text is stored as a new file, and its key replaces the derived one
            // before the update is sent.
            GuidKey wikiPageFileId = storeText(wpd.getWikiText());
            wpd.setFileKey(wikiPageFileId);
            getWiki().setWikiPageData(getSessionKey(), wpd);
        } catch (SfSystemException e) {
            throw new SystemFault(e);
        }
    }

    /**
     * Add an attachment to an existing Wiki page version.
     *
     * @param sessionId  the session identifier.
     * @param wikiPageId identifier for the Wiki page to which the attachment is added.
     * @param fileId identifier for the uploaded file.
     * @param filename The filename of the new file attachment.
     * @param mimetype The MIME type of the new file attachment.
     * @throws InvalidSessionFault if the specified session Id is invalid
     * @throws NoSuchObjectFault if the specified wiki page cannot be found
     * @throws NoSuchVersionFault if the uploaded file or wiki page cannot be found
     * @throws PermissionDeniedFault if the user is not permitted
     *         to perform this action
     * @throws SystemFault for systematic failure
     */
    public void addAttachment(String sessionId, String wikiPageId, String fileId, String filename, String mimetype) 
        throws InvalidSessionFault, NoSuchObjectFault, NoSuchVersionFault, PermissionDeniedFault, SystemFault {
        try {
            checkAndSaveSessionId(sessionId);
            ItemPath wikiItemPath = getItemPath(wikiPageId, WikiPageType.getType());
            checkPermission(wikiItemPath, WikiPageType.CATEGORY_UPDATE.UPDATE);
            // The uploaded file is copied into storage first. The size recorded comes from the
            // stored copy, not from the caller.
            GuidKey storedFileId = storeFile(fileId);            
            StoredFileDO storedAttachment = new StoredFileDO();
            storedAttachment.setRawFileId(storedFileId);
            storedAttachment.setFileName(filename);
            storedAttachment.setMimeType(mimetype);
            storedAttachment.setFileSize(getStoredFileSize(storedFileId));
            getWiki().addAttachment(getSessionKey(), new WikiPageKey(wikiPageId), storedAttachment);
        } 
        catch (NoSuchObjectException e) {
            throw new NoSuchVersionFault(e);
        }
        catch (SfSystemException e) {
            throw new SystemFault(e);
        }
    }
}
