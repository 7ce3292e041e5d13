/*
 * Declares project pages and the components placed on them. Pages are created under a project,
 * optionally under a parent FolderPath, then read, moved, reordered, updated and deleted.
 * Components are created on a PageKey with a name, a boolean flag and a ComponentVisibility plus
 * type-specific content, then read, reordered, updated and deleted. A project's home page has its
 * own key lookup and check, and deletePage declares CannotDeleteHomePageException. Each method
 * ends with UserSessionKey varargs.
 */
package com.galroto.ctf.page.service;

import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.jalvinex.sf.server.common.pce.ComponentVisibility;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.page.CannotDeleteHomePageException;
import com.jalvinex.sf.server.services.page.PageComponentDO;
import com.jalvinex.sf.server.services.page.PageDO;
import com.jalvinex.sf.server.services.page.PageList;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.NamedValues;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.PageComponentKey;
import com.jalvinex.sf.server.types.PageKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * Project pages and their components.
 */
public interface PageService {

    /**
     * Unlike the other component creators, this one returns nothing. It takes the tracker searches
     * and two further string arrays.
     */
    void createChartComponent(PageKey pageKey, String compName, String[] trackerSearches, String[] arg3, String[] arg4, boolean flag, ComponentVisibility componentVisibility, UserSessionKey... sessionKey);

    /**
     * The documents component also takes a document folder string.
     */
    PageComponentDO createDocumentsComponent(PageKey pageKey, String compName, String docFolder, boolean flag, ComponentVisibility componentVisibility, UserSessionKey... sessionKey);

    PageComponentDO createGraphComponent(PageKey pageKey, String compName, boolean flag, ComponentVisibility componentVisibility, UserSessionKey... sessionKey);

    PageComponentDO createHtmlComponent(PageKey pageKey, String compName, String compContent, boolean flag, ComponentVisibility componentVisibility, UserSessionKey... sessionKey);

    /**
     * The metric component takes its properties as NamedValues besides the content string.
     */
    PageComponentDO createLifeCycleMetricComponent(PageKey pageKey, String compName, String compContent, NamedValues metricProperties, boolean flag, ComponentVisibility componentVisibility, UserSessionKey... sessionKey);

    PageComponentDO createNewsComponent(PageKey pageKey, String compName, boolean flag, ComponentVisibility componentVisibility, UserSessionKey... sessionKey);

    /**
     * Four createPage overloads: by name or by parent FolderPath and title, each with one or two
     * booleans. Only this one declares ObjectAlreadyExistsException.
     */
    PageDO createPage(ProjectKey projectKey, String pageName, boolean flag, UserSessionKey... sessionKey)
            throws ObjectAlreadyExistsException;

    PageDO createPage(ProjectKey projectKey, FolderPath path, String pageTitle, boolean flag, UserSessionKey... sessionKey);

    PageDO createPage(ProjectKey projectKey, String pageName, boolean flag, boolean arg3, UserSessionKey... sessionKey);

    PageDO createPage(ProjectKey projectKey, FolderPath parentFolder, String pageName, boolean flag, boolean arg4, UserSessionKey... sessionKey);

    /**
     * The count for subprojects and tracker components is passed as a String.
     */
    PageComponentDO createSubprojectsComponent(PageKey pageKey, String compName, String count, boolean flag, ComponentVisibility componentVisibility, UserSessionKey... sessionKey);

    PageComponentDO createTrackerComponent(PageKey pageKey, String compName, String[] trackerSearches, String count, boolean flag, ComponentVisibility componentVisibility, UserSessionKey... sessionKey);

    /**
     * The wiki component takes a topic string.
     */
    PageComponentDO createWikiComponent(PageKey pageKey, String compName, String wikiTopic, boolean flag, ComponentVisibility componentVisibility, UserSessionKey... sessionKey);

    /**
     * Declares CannotDeleteHomePageException. isHomePage and getProjectHomeKey tell which page
     * that is.
     */
    void deletePage(PageKey pageKey, UserSessionKey... sessionKey)
            throws CannotDeleteHomePageException;

    void deletePageComponent(PageComponentKey pageComponentKey, UserSessionKey... sessionKey);

    /**
     * Reads one component by its key. The overload below returns all components of a page, keyed
     * by ObjectKey.
     */
    PageComponentDO getPageComponentData(PageComponentKey pageComponentKey, UserSessionKey... sessionKey);

    PageComponentDO[] getPageComponentData(ObjectKey pageKey, UserSessionKey... sessionKey);

    PageDO getPageData(PageKey homePageKey, UserSessionKey... sessionKey);

    PageKey getProjectHomeKey(ProjectKey projectKey, UserSessionKey... sessionKey);

    /**
     * getProjectPages, getTopLevelProjectPages and listProjectPages each return a PageList for a
     * project.
     */
    PageList getProjectPages(ProjectKey projectKey, UserSessionKey... sessionKey);

    PageList getTopLevelProjectPages(ProjectKey projectKey, UserSessionKey... sessionKey);

    boolean isHomePage(PageKey pageKey, UserSessionKey... sessionKey);

    /**
     * Lists components under a page application FolderKey rather than a PageKey.
     */
    PageComponentDO[] listPageComponets(FolderKey pageAppFolderKey, UserSessionKey... sessionKey);

    PageList listProjectPages(ProjectKey projectKey, UserSessionKey... sessionKey);

    /**
     * Takes two FolderPath arguments: the page's path and the target folder path.
     */
    void movePage(FolderPath path, FolderPath folderPath, UserSessionKey... sessionKey);

    /**
     * Takes the page's components as an array of PageComponentDO and returns nothing.
     */
    void setComponentDisplayOrder(PageKey pageKey, PageComponentDO[] returnedComps, UserSessionKey... sessionKey);

    void setPageComponentData(PageComponentDO comp, UserSessionKey... sessionKey);

    void setPageData(PageDO page, UserSessionKey... sessionKey);

    /**
     * Orders pages by an array of PageKey under a folder and returns a boolean.
     */
    boolean setPageDisplayOrder(FolderKey pageAppFolderKey, PageKey[] pageKeys, UserSessionKey... sessionKey);

    /**
     * Takes a ProjectKey and its ProjectDO together with a string array and a flag.
     */
    void transformHtmlLinks(ProjectKey projectKey, ProjectDO projectData, String[] value, boolean flag, UserSessionKey... sessionKey);

}
