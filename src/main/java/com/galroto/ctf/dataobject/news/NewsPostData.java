/*
 * Carries a project news post, with its title and body, the project's path and title, and when it
 * was last modified, as a serializable bean with unchecked setters.
 */
package com.galroto.ctf.dataobject.news;

import java.io.Serializable;
import java.util.Date;

/**
 * A news post of a project.
 */
public class NewsPostData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mItemId;
    private String mTitle;
    private String mNewsPostBody;
    private String mProjectPath;
    private String mProjectTitle;
    /**
     * Date is mutable and is stored and returned as the same object, so changing a Date that was
     * passed in or got back also changes this post's date.
     */
    private Date mDateLastModified;

    public String getItemId() { return mItemId; }
    public void setItemId(String itemId) { mItemId = itemId; }
    public String getTitle() { return mTitle; }
    public void setTitle(String title) { mTitle = title; }
    public String getNewsPostBody() { return mNewsPostBody; }
    public void setNewsPostBody(String newsPostBody) { mNewsPostBody = newsPostBody; }
    public String getProjectPath() { return mProjectPath; }
    public void setProjectPath(String projectPath) { mProjectPath = projectPath; }
    public String getProjectTitle() { return mProjectTitle; }
    public void setProjectTitle(String projectTitle) { mProjectTitle = projectTitle; }
    public Date getDateLastModified() { return mDateLastModified; }
    public void setDateLastModified(Date dateLastModified) { mDateLastModified = dateLastModified; }
}
