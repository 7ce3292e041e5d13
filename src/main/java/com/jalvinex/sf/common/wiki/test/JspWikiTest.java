/*
 * Runs the inherited JspWiki tests against a wiki context for project test and page testpage.
 */
package com.jalvinex.sf.common.wiki.test;

import com.jalvinex.sf.common.wiki.WikiContext;
import com.jalvinex.sf.common.wiki.WikiContextImpl;
import com.jalvinex.sf.common.wiki.WikiEngine;
import com.jalvinex.sf.server.types.ProjectPath;

/**
 * Run the generic JspWiki tests on the CTF wiki.
 */
public class JspWikiTest extends AbstractJspWikiTest {

    /**
     * Builds a new WikiEngine and context on each call, with the project path formed as
     * PROJECTS_BRANCH followed by ".test".
     */
    public WikiContext getTestContext() {
        ProjectPath projectPath = new ProjectPath(ProjectPath.PROJECTS_BRANCH + "." + "test");
        return new WikiContextImpl(new WikiEngine(), projectPath, "testpage");
    }

}
