package com.jalvinex.sf.httptest.page;

import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.page.service.PageService;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.httptest.sfmain.SfMainTestUtil;
import com.jalvinex.sf.server.common.pce.ComponentVisibility;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.page.PageComponentDO;
import com.jalvinex.sf.server.services.page.PageComponentSettingDO;
import com.jalvinex.sf.server.services.page.PageDO;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.NamedValues;
import com.jalvinex.sf.server.types.PageComponentKey;
import com.jalvinex.sf.server.types.PageKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.io.File;

/**
 * Provides utility methods for test data creation and validation.
 *
 */

public class ProjectPageTestUtil {

    /**
     * Creates a project page.
     *
     * @param projectDO specifies the project for which the page will be created
     * @return the project page data object
     */
    public static PageDO createProjectPage(ProjectDO projectDO, FolderPath parentFolderPath) {

        // Uses the default session and a generated title, so each call creates a distinct page.
        return createProjectPage(HttpTestUtil.getSessionKey(),
            projectDO, parentFolderPath, HttpTestUtil.generateName("Page"));
    }

    /**
     * Creates a project page.
     *
     * @param projectDO specifies the project for which the page will be created
     * @return the project page data object
     */
    public static PageDO createProjectPage(UserSessionKey userSessionKey, ProjectDO projectDO,
        String pageTitle) {

        PageService pageApp = HttpTestUtil.getPageService();

        try {
            // Any failure, checked or not, is wrapped in SfSystemException.
            return pageApp.createPage(projectDO.key(), pageTitle, true,
                userSessionKey);
        } catch (Exception e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Creates a project page.
     *
     * @param projectDO specifies the project where the page will be
     *                  created
     * @return the project page data object
     */
    public static PageDO createProjectPage(UserSessionKey userSessionKey,
        ProjectDO projectDO, FolderPath parentFolderPath, String pageTitle) {

        PageService pageApp = HttpTestUtil.getPageService();

        try {
            // This overload places the page under parentFolderPath instead of using the
            // project-only createPage variant above.
            return pageApp.createPage(projectDO.key(), parentFolderPath, pageTitle, true,
                userSessionKey);
        } catch (Exception e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Creates a project page component which is a Wiki.
     *
     * @param pageKey   denotes the page for which the component will
     *                  be created
     * @param wikiTopic denotes the Wiki topic referred to by this
     *                  Wiki component.
     * @return the page component data object
     */
    public static PageComponentDO createWikiComponent(PageKey pageKey,
        String wikiTopic) {
        try {
            PageService pageApp = HttpTestUtil.getPageService();

            // The component name is generated, so several wiki components can be added to one page
            // without name clashes.
            return pageApp
                .createWikiComponent(pageKey, HttpTestUtil
                    .generateName("wiki"), wikiTopic, false, ComponentVisibility.VISIBLE, 
                    HttpTestUtil.getSessionKey());
        } catch (Exception e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Creates a project page component which is an Html page
     *
     * @param pageKey  denotes the page for which the component will be created
     * @param htmlText denotes Html text
     * @return the page component data object
     */
    public static PageComponentDO createHtmlComponent(PageKey pageKey,
        String htmlText) {
        String name = HttpTestUtil.generateName("html");

        return createHtmlComponent(HttpTestUtil.getSessionKey(), name, pageKey, htmlText);
    }

    /**
     * Creates a project page component which is an Html page
     *
     * @param pageKey  denotes the page for which the component will
     *                 be created
     * @param htmlText denotes Html text
     * @return the page component data object
     */
    public static PageComponentDO createHtmlComponent(UserSessionKey sessionKey, String name,
        PageKey pageKey, String htmlText) {
        PageService pageApp = HttpTestUtil.getPageService();

        try {
            // The component is created visible. Use setPageComponentVisibility afterwards to hide
            // it.
            PageComponentDO pageComponentDO =
                pageApp
                    .createHtmlComponent(pageKey, name, htmlText, false, ComponentVisibility.VISIBLE,
                        sessionKey);

            return pageComponentDO;
        } catch (Exception e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * create a default lifecycle metric component
     *
     * @param sessionKey       UserSessionKey
     * @param name             the name
     * @param pageKey          the pageKey
     * @param metricProperties the metric properties
     * @param htmlText         the html text
     * @return PageComponentDO - the newly created lifecycle metric component
     */
    public static PageComponentDO createLifecycleMetricComponent(UserSessionKey sessionKey,
        String name, PageKey pageKey, NamedValues metricProperties, String htmlText) {

        PageService pageApp = HttpTestUtil.getPageService();

        try {
            // The metric properties are passed through as given. Their keys are checked only by
            // the service.
            PageComponentDO pageComponentDO = pageApp.createLifeCycleMetricComponent(
                pageKey, name, htmlText, metricProperties, false,
                ComponentVisibility.VISIBLE, sessionKey);

            return pageComponentDO;
        } catch (Exception e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Gets the raw HTML source for the specified page component.
     *
     * @param htmlPageCompDO denotes the HTML page component for which to get the source.
     */
    public static String getHTMLSource(PageComponentDO htmlPageCompDO) {
        try {
            // Only HTML components store their source as a file reference. Any other type is
            // rejected, and the thrown Exception is wrapped by the catch below.
            if (!"html".equals(htmlPageCompDO.getComponentType())) {
                throw new Exception("Invalid compoent type, only HTML components are accepted.");
            }

            //Get raw HTML contents
            PageComponentSettingDO settingDO = (PageComponentSettingDO) htmlPageCompDO.getSettings().get(0);
            // Expects the first setting to hold the GuidKey of the stored HTML file. An empty
            // settings list makes get(0) throw, and that is wrapped too.
            String source = getStoredFileText(new GuidKey(settingDO.getSettingValue()));

            return source;
        } catch (Exception e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * create a document component
     *
     * @param pageKey            the pageKey in which this component will be created
     * @param selectedFolderPath the folder which the component will refer
     * @return pageComponentDO
     */
    public static PageComponentDO createDocumentComponent(PageKey pageKey, String selectedFolderPath) {
        try {
            PageService pageApp = HttpTestUtil.getPageService();

            // selectedFolderPath is a plain string path, not a FolderPath.
            return pageApp.createDocumentsComponent(pageKey, HttpTestUtil.generateName("document"),
                selectedFolderPath, false, ComponentVisibility.VISIBLE, HttpTestUtil.getSessionKey());
        } catch (Exception e) {
            throw new SfSystemException(e);
        }

    }

    private static String getStoredFileText(GuidKey fileKey) {
        try {
            // A null key yields an empty string instead of an error.
            if (fileKey == null) {
                return "";
            }

            RawFileStorage fileStorage =
                new RawFileStorage(new File(
                    SfMainTestUtil.getConfiguration().getFileStorageLocation()));

            // Stored text is decoded as UTF-8.
            return fileStorage.getFileText(fileKey, "utf-8");
        } catch (java.io.IOException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * create a tracker component
     *
     * @param pageKey            the pageKey which this component will be created in
     * @param trackerSearchesIds the saved search ids of the tracker
     * @param count              the count setting of the component
     * @return pageComponentDO
     */
    public static PageComponentDO createTrackerComponent(PageKey pageKey, String[] trackerSearchesIds,
        String count) {
        try {
            PageService pageApp = HttpTestUtil.getPageService();

            // The ids array and count are passed to the service unchanged.
            return pageApp.createTrackerComponent(pageKey, HttpTestUtil.generateName("tracker"),
                trackerSearchesIds, count, false, ComponentVisibility.VISIBLE,
                HttpTestUtil.getSessionKey());
        } catch (Exception e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * create a graph component
     *
     * @param pageKey the pageKey which this graph component belongs to
     * @return pageComponentDO
     */
    public static PageComponentDO createGraphComponent(PageKey pageKey) {
        try {
            PageService pageApp = HttpTestUtil.getPageService();

            return pageApp.createGraphComponent(pageKey, HttpTestUtil.generateName("graph"),
                false, ComponentVisibility.VISIBLE, HttpTestUtil.getSessionKey());
        } catch (Exception e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * set visibility for a page
     *
     * @param pageKey   the page key to be set visibility
     * @param isVisible to be visible or not
     */
    public static void setPageVisibility(PageKey pageKey, boolean isVisible) {
        try {
            PageService pageApp = HttpTestUtil.getPageService();
            // Read-modify-write. The page is fetched first so setPageData keeps every field except
            // visibility.
            PageDO pageDO = pageApp.getPageData(pageKey, HttpTestUtil.getSessionKey());

            pageDO.setVisible(isVisible);
            pageApp.setPageData(pageDO, HttpTestUtil.getSessionKey());
        } catch (Exception e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * set visibility for a page component
     * @param pageComponentKey PageComponentKey
     * @param isVisible to be visible or not
     */
    public static void setPageComponentVisibility(PageComponentKey pageComponentKey, boolean isVisible) {
        try {
            PageService pageApp = HttpTestUtil.getPageService();
            // Fetched first so that only the visibility changes when the component data is written
            // back.
            PageComponentDO pageComponentDO = pageApp.getPageComponentData(pageComponentKey
                    , HttpTestUtil.getSessionKey());

            // Defaults to VISIBLE. Only a false argument switches the code to HIDDEN.
            int visibilityValue = ComponentVisibility.VISIBLE.getCode();

            if (!isVisible) {
                visibilityValue = ComponentVisibility.HIDDEN.getCode();
            }
            pageComponentDO.setVisibility(visibilityValue);
            pageApp.setPageComponentData(pageComponentDO, HttpTestUtil.getSessionKey());
        } catch (Exception e) {
            throw new SfSystemException(e);
        }
    }
}
