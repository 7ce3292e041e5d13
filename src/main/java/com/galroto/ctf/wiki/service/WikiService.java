/*
 * Declares the wiki operations of a project's pages. Pages are reached by WikiPageKey, by
 * ProjectKey plus page name, or listed under a ProjectPath with a column set and a
 * FilterAndCombiner. Every method ends with UserSessionKey varargs, so callers may pass zero or
 * more session keys. Only deleteWikiPage and getWikiPageData declare PermissionDeniedException.
 * The Collection and Set results are raw types, so callers cast their elements.
 */
package com.galroto.ctf.wiki.service;

import com.galroto.ctf.common.exceptions.PermissionDeniedException;
import com.jalvinex.sf.common.filter.FilterAndCombiner;
import com.jalvinex.sf.server.services.filestorage.StoredFileDO;
import com.jalvinex.sf.server.services.wiki.WikiPageDO;
import com.jalvinex.sf.server.services.wiki.WikiPageList;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.WikiPageKey;

import java.util.Collection;
import java.util.Set;

/**
 * Wiki pages of projects.
 */
public interface WikiService {

    void addAttachment(WikiPageKey wikiPageKey, StoredFileDO storedFileDO, UserSessionKey... sessionKey);

    WikiPageDO createWikiPage(ProjectKey projectKey, String pageName, String wikiPageName, String versionComment, GuidKey fileKey, long fileSize, Object arg6, UserSessionKey... sessionKey);

    void deleteWikiPage(WikiPageKey wikiPageKey, UserSessionKey... sessionKey)
            throws PermissionDeniedException;

    Collection getAllPageAttachments(ProjectKey projectId, String pageName, UserSessionKey... sessionKey);

    WikiPageList getPageBackLinks(WikiPageKey wikiPageKey, UserSessionKey... sessionKey);

    Collection getReferencedExistingPageNames(WikiPageKey wikiPageId, UserSessionKey... sessionKey);

    Collection getReferencedPageNames(WikiPageKey wikiPageId, UserSessionKey... sessionKey);

    WikiPageDO getWikiPageData(WikiPageKey wikiPageId, UserSessionKey... sessionKey)
            throws PermissionDeniedException;

    Set getWikiPageNames(ProjectKey projectKey, UserSessionKey... sessionKey);

    /**
     * Returns the same WikiPageList type as getPageBackLinks, so both results can go through one
     * listing path.
     */
    WikiPageList listWikiPages(ProjectPath path, Set<String> columns, FilterAndCombiner filters, boolean flag, boolean arg4, boolean arg5, UserSessionKey... sessionKey);

    void setWikiPageData(WikiPageDO wikiPage, Object arg1, UserSessionKey... sessionKey);

}
