/*
 * Serves the wiki SOAP operations on top of the WebService base class. The delete, render and
 * attachment operations follow one order. They check the session, resolve the page id to an
 * ItemPath of the wiki page type, check a permission on that path, and only then call the wiki
 * service with the session key. Server exceptions caught in a method are turned into SOAP faults
 * there, and the faults each method declares pass through. getWikiPageDataByName resolves a
 * project id and page name to a page key and hands the key's guid to getWikiPageData.
 */
package com.jalvinex.sf.soap43.webservices.wiki;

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
import com.jalvinex.sf.server.types.ItemType;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.WikiApplication;
import com.jalvinex.sf.server.types.WikiPageKey;
import com.jalvinex.sf.server.types.WikiPageType;
import com.jalvinex.sf.soap43.fault.IllegalArgumentFault;
import com.jalvinex.sf.soap43.fault.InvalidSessionFault;
import com.jalvinex.sf.soap43.fault.NoSuchObjectFault;
import com.jalvinex.sf.soap43.fault.NoSuchVersionFault;
import com.jalvinex.sf.soap43.fault.ObjectAlreadyExistsFault;
import com.jalvinex.sf.soap43.fault.PermissionDeniedFault;
import com.jalvinex.sf.soap43.fault.SystemFault;
import com.jalvinex.sf.soap43.fault.VersionMismatchFault;
import com.jalvinex.sf.soap43.webservices.WebService;

public class WikiAppSoap
    extends WebService
    implements IWikiAppSoap
{
    public WikiPageSoapDO createWikiPage(String sessionId, String projectId, String name, String wikiText,
                                         String versionComment)
        throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, IllegalArgumentFault,
                   ObjectAlreadyExistsFault, SystemFault
    {
        return null;
    }

    public void deleteWikiPage(String sessionId, String wikiPageId)
        throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault
    {
        try {
            // The session is checked before the page id is looked up, so an invalid session is
            // reported ahead of any lookup of the page.
            checkAndSaveSessionId(sessionId);
            ItemPath wikiPagePath = getItemPath(wikiPageId, (ItemType) WikiPageType.getType());
            // The DELETE permission is checked on the resolved path before the delete call, so the
            // wiki service is reached only once that check returns.
            checkPermission(wikiPagePath, WikiPageType.CATEGORY_DELETE.DELETE);
            // The key passed to the service is rebuilt from the raw wikiPageId, not taken from
            // wikiPagePath.
            getWiki().deleteWikiPage(getSessionKey(), new WikiPageKey(wikiPageId));
        } catch (SfSystemException e) {
            throw new SystemFault(e);
        }
    }

    public WikiPageSoapDO getWikiPageData(String sessionId, String wikiPageId)
        throws IllegalArgumentFault, InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault
    {
        return null;
    }

    public String getFormattedWikiPageText(String sessionId, String wikiPageId)
        throws IllegalArgumentFault, InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault
    {
        try {
            // Unlike deleteWikiPage, the argument is validated before the session is checked.
            validateString("wikiPageId", wikiPageId);
            checkAndSaveSessionId(sessionId);
            ItemPath wikiPagePath = getItemPath(wikiPageId, (ItemType) WikiPageType.getType());
            checkPermission(wikiPagePath, WikiPageType.CATEGORY_VIEW.VIEW);
            WikiPageDO wikiPageData = getWiki().getWikiPageData(getSessionKey(), new WikiPageKey(wikiPageId));
            // The page text comes from the stored file named by the page's file key, not from the
            // page DO itself.
            String wikiText = getStoredFileText(wikiPageData.getFileKey());

            // The translation context takes its project and page name from the resolved path
            // rather than from the page DO.
            WikiContext context = new WikiContextImpl(new WikiEngine(), wikiPagePath.getProjectPath(),
                                                         wikiPagePath.getItemName());
            context.setLinkVerifier(new SfLinkVerifier(getSessionKey(), wikiPageData));
            WikiTranslator translator = new WikiTranslator(context);
            return translator.translate(wikiText);
        } catch (NoSuchObjectException e) {
            throw new SystemFault(e);
        } catch (SfSystemException e) {
            throw new SystemFault(e);
        }
    }

    public WikiPageSoapDO getWikiPageDataByName(String sessionId, String projectId, String wikiPageName)
        throws IllegalArgumentFault, InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault
    {
        // Both names are validated before the session is checked. With no try block here, server
        // exceptions are not mapped to faults in this method.
        validateString("projectId", projectId);
        validateWikiPageName("wikiPageName", wikiPageName);
        checkAndSaveSessionId(sessionId);
        ProjectPath projectPath = getProjectPath(projectId);
        // The page path is the project's wiki application folder joined with the page name.
        ItemPath wikiPagePath = new ItemPath(WikiApplication.getApplicationFolder(projectPath), wikiPageName);
        WikiPageKey wikiPageId = (WikiPageKey) getSfMain().getItemKey(getSessionKey(), wikiPagePath);
        // The original sessionId and the key's guid are handed to getWikiPageData, so the by-name
        // lookup ends in the id-based method.
        return getWikiPageData(sessionId, wikiPageId.getGuid());
    }

    public WikiPageSoapList getWikiPageList(String sessionId, String projectId)
        throws IllegalArgumentFault, InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault
    {
        return null;
    }

    public void setWikiPageData(String sessionId, WikiPageSoapDO wikiPageData)
        throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, IllegalArgumentFault,
                   VersionMismatchFault, SystemFault
    {
    }

    public void addAttachment(String sessionId, String wikiPageId, String fileId, String filename, String mimetype)
        throws InvalidSessionFault, NoSuchObjectFault, NoSuchVersionFault, PermissionDeniedFault, SystemFault
    {
        try {
            checkAndSaveSessionId(sessionId);
            ItemPath wikiPagePath = getItemPath(wikiPageId, (ItemType) WikiPageType.getType());
            // This operation checks EDIT on the page, where delete checks DELETE and rendering
            // checks VIEW.
            checkPermission(wikiPagePath, WikiPageType.CATEGORY_EDIT.EDIT);
            // The attachment records the key returned by storeFile, not the uploaded fileId, and
            // its size is read from that stored key.
            GuidKey attachmentKey = storeFile(fileId);
            StoredFileDO attachment = new StoredFileDO();
            attachment.setRawFileId(attachmentKey);
            attachment.setFileName(filename);
            attachment.setMimeType(mimetype);
            attachment.setFileSize(getStoredFileSize(attachmentKey));
            getWiki().addAttachment(getSessionKey(), new WikiPageKey(wikiPageId), attachment);
        } catch (NoSuchObjectException e) {
            // Any NoSuchObjectException in this try block becomes NoSuchVersionFault, the fault
            // the interface names for an invalid fileId.
            throw new NoSuchVersionFault(e);
        } catch (SfSystemException e) {
            throw new SystemFault(e);
        }
    }
}
