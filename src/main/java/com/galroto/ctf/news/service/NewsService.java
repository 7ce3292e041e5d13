/*
 * Declares project news posts: creating one under a ProjectPath, listing them as NewsPostData,
 * reading one by ItemPath and replacing its title and body.
 */
package com.galroto.ctf.news.service;

import com.galroto.ctf.dataobject.news.NewsPostData;
import com.jalvinex.sf.server.services.news.NewsPostDO;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.List;

/**
 * News posts of projects.
 */
public interface NewsService {

    NewsPostDO createNewsPost(ProjectPath projectPath, String title, String searchStr, UserSessionKey... sessionKey);

    List<NewsPostData> getNews(ProjectPath projectPath, UserSessionKey... sessionKey);

    NewsPostDO getNewsPostData(ItemPath path, UserSessionKey... sessionKey);

    /**
     * Updates by path, taking the new title and body directly rather than a NewsPostDO.
     */
    void setNewsPost(ItemPath path, String newTitle, String newBody, UserSessionKey... sessionKey);

}
