/*
 * Test helpers that create, read, update, inspect and delete wiki pages through the wiki,
 * monitoring and core services, always acting under the session key supplied by HttpTestUtil. Page
 * text is first written to raw file storage at the configured location, and the resulting content
 * key and its size are handed to the wiki service. Reads and updates find a page by its item path
 * under the project's "wiki" folder, so updateWikiPageContents depends on getWikiPageData
 * resolving the page by name first. createWikiPage also adds or removes the creator's monitoring
 * subscription to match the caller's flag.
 */
package com.jalvinex.sf.httptest.wiki;

import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.common.exceptions.InvalidUsernameException;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.exceptions.PermissionDeniedException;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.monitoring.service.MonitoringService;
import com.galroto.ctf.wiki.service.WikiService;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.httptest.sfmain.SfMainTestUtil;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.filestorage.StoredFileDO;
import com.jalvinex.sf.server.services.wiki.WikiPageDO;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.WikiPageKey;

import java.io.File;
import java.io.IOException;

public class WikiTestUtil {
    /**
     * Creates a wiki page
     *
     * @param projectDO                ProjectDO describing project in which page will be created
     * @param wikiPageName             this parameter acts as page title and page name
     * @param creatorMonitorsObject    if true attempts to create a subscription for the wiki page creator
     * @return WikiPageDO for newly created wiki page
     */
    public static WikiPageDO createWikiPage(ProjectDO projectDO, String wikiPageName, String wikiText,
                                            boolean creatorMonitorsObject)
            throws Exception {

        WikiService wiki = HttpTestUtil.getWikiService();
        MonitoringService monitoringService = HttpTestUtil.getMonitoringService();

        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        RawFileStorage fileStorage = new RawFileStorage(new File(SfMainTestUtil.getConfiguration().getFileStorageLocation()));

        // The text is stored before the page exists because the service records the page content
        // only as this storage key plus the size read back from storage.
        GuidKey contentKey = fileStorage.storeTextFile(HttpTestUtil.createInputString(wikiText));
        String versionComment = "Created via API on: " + HttpTestUtil.getTimeStamp() + " as a part of http test";

        // The same string is passed as both page name and title, so later lookups by name through
        // getWikiPageData find the page under wikiPageName.
        WikiPageDO wikiPageDO = wiki.createWikiPage(projectDO.key(), wikiPageName, wikiPageName, versionComment, contentKey, fileStorage.getFileSize(contentKey), null, new UserSessionKey[]{sessionKey});

        // Subscription checks use the creator name the service recorded on the new page, not a
        // name derived from the session key.
        String createdBy = wikiPageDO.getCreatedBy();

        if (creatorMonitorsObject) {
            try {
                // Checking first means a creator who is already subscribed does not get a second
                // subscription created.
                if (!monitoringService.isObjectMonitoredByUser(createdBy, wikiPageDO.getPath(), wikiPageDO.getId(), new UserSessionKey[]{sessionKey})) {
                    monitoringService.createMonitoringSubscription(wikiPageDO.getPath(), wikiPageDO.getId(), createdBy, new UserSessionKey[]{sessionKey});
                }
            } catch (InvalidUsernameException e) {
                // A rejected username is rethrown as SfSystemException, so callers see it as a
                // system failure rather than handling a separate exception type.
                throw new SfSystemException(e);
            }
        } else {
            try {
                if (monitoringService.isObjectMonitoredByUser(createdBy, wikiPageDO.getPath(), wikiPageDO.getId(), new UserSessionKey[]{sessionKey})) {
                    // Unlike creation, removal is keyed by page path and user only, without the
                    // page id.
                    monitoringService.deleteMonitoringSubscription(wikiPageDO.getPath(), createdBy, new UserSessionKey[]{sessionKey});
                }
            } catch (InvalidUsernameException e) {
                throw new SfSystemException(e);
            }
        }

        return wikiPageDO;
    }

    //Update existing wiki page contents

    public static WikiPageDO updateWikiPageContents(ProjectPath projectPath, String wikiPageName, String wikiText, StoredFileDO attachment[])

            throws Exception {

        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        RawFileStorage fileStorage = new RawFileStorage(new File(SfMainTestUtil.getConfiguration().getFileStorageLocation()));

        // The current page record is loaded first so that every field other than the file key,
        // size and version comment is sent back unchanged on save.
        WikiPageDO wikiPageData = getWikiPageData(projectPath, wikiPageName);

        String versionComment = "Created via API on: " + HttpTestUtil.getTimeStamp() + " as a part of http test";
        GuidKey contentKey = fileStorage.storeTextFile(HttpTestUtil.createInputString(wikiText));

        wikiPageData.setFileKey(contentKey);
        wikiPageData.setFileSize(fileStorage.getFileSize(contentKey));
        wikiPageData.setVersionComment(versionComment);

        HttpTestUtil.getWikiService().setWikiPageData(wikiPageData, attachment, new UserSessionKey[]{sessionKey});
        // The page is read again after saving, so the caller gets the state the service stored
        // rather than the locally modified object.
        return getWikiPageData(projectPath, wikiPageName);
    }

    /**
     * Get data for a wiki page
     *
     * @param projectPath ProjectPath for the wiki page to be inspected
     * @param pageName    name of wiki page
     * @return WikiPageDO for given wiki page
     */
    public static WikiPageDO getWikiPageData(ProjectPath projectPath, String pageName) throws NoSuchObjectException {

        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        FolderPath folderPath = new FolderPath(projectPath, "wiki");
        // The page's item path is the project path, then the "wiki" folder, then the page name; a
        // page stored under any other folder is not found.
        ItemPath pagePath = new ItemPath(folderPath, pageName);
        // The cast throws ClassCastException if the item at this path is not a wiki page.
        WikiPageKey pageId = (WikiPageKey) getCoreService().getItemKey(pagePath, new UserSessionKey[]{sessionKey});
        try {
            return HttpTestUtil.getWikiService().getWikiPageData(pageId, new UserSessionKey[]{sessionKey});
        } catch (PermissionDeniedException e) {
            // A permission denial is reported as a missing page carrying the page GUID, so callers
            // only have to handle NoSuchObjectException.
            throw new NoSuchObjectException(pageId.getGuid());
        }

    }

    public static String getWikiPageEncoding(WikiPageDO wikiPageData) throws IOException {
        HttpTestUtil.getSessionKey();
        RawFileStorage fileStorage = new RawFileStorage(new File(
                                       SfMainTestUtil.getConfiguration().getFileStorageLocation()));
	    // The encoding is detected from the stored content file named by the page's file key, so
	    // it reflects the bytes last written by create or update.
	    String fileEncoding = fileStorage.detectFileEncoding(wikiPageData.getFileKey());
	    return fileEncoding;
    }

    /**
     *
     * Deletes a wiki page
     *
     * @param wikiPageData WikiPageDO to delete
     */
    public static void deleteWikiPage(WikiPageDO wikiPageData) {

        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();

        try {
            // If permission is denied the method returns normally without telling the caller, and
            // the page may still exist afterwards.
            HttpTestUtil.getWikiService().deleteWikiPage(wikiPageData.key(), new UserSessionKey[]{sessionKey});
        } catch (PermissionDeniedException e) {
            return;
        }

    }

    /**
     *
     * @return CoreService which is a part of HTTPTestUtil
     */
    private static CoreService getCoreService()
    {
        return HttpTestUtil.getCoreService();
    }

}
