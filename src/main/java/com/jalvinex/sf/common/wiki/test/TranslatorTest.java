/*
 * Checks WikiTranslator output as HTML strings, and the links each translation records in its
 * contexts. setUp builds two translators for the same project and page name. One is a plain
 * translator whose context gets a test link verifier and two custom link handlers; the other is a
 * CTF entity translator from WikiHelper. translate passes source text through both via
 * WikiHelper.translate. Wiki and external links are then read from mContext, while object-key
 * links such as artf1234 are read from mContext2.
 */
package com.jalvinex.sf.common.wiki.test;

import com.jalvinex.sf.common.wiki.TextUtil;
import com.jalvinex.sf.common.wiki.WikiContext;
import com.jalvinex.sf.common.wiki.WikiContextImpl;
import com.jalvinex.sf.common.wiki.WikiEngine;
import com.jalvinex.sf.common.wiki.WikiHelper;
import com.jalvinex.sf.common.wiki.WikiTranslator;
import com.jalvinex.sf.common.wiki.handler.LinkType;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ProjectPath;

import java.util.List;

import junit.framework.TestCase;

public class TranslatorTest extends TestCase {

    /**
     * Context of mTranslator; the tests look up wiki-page and external links from a translation
     * here.
     */
    private WikiContext mContext;
    /**
     * Context taken from mCtfEntityTranslator; the object-key link tests read their links from it.
     */
    private WikiContext mContext2;
    private WikiTranslator mTranslator;
    private WikiTranslator mCtfEntityTranslator;
    /**
     * Folder "wiki" under project test, used only to build the expected create-page hrefs.
     */
    private FolderPath mFolderPath;

    public TranslatorTest(String name) {
        super(name);
    }

    /**
     * JUnit 3 calls this before each test method, so every test starts with fresh translators and
     * contexts.
     */
    @Override
    protected void setUp() throws Exception {
        super.setUp();
        ProjectPath projectPath = new ProjectPath(ProjectPath.PROJECTS_BRANCH + "." + "test");
        mFolderPath = new FolderPath(projectPath, "wiki");
        mContext = new WikiContextImpl(new WikiEngine(), projectPath, "WikiPage");
        mTranslator = new WikiTranslator(mContext);
        mCtfEntityTranslator = WikiHelper.createCTFEntityWikiTranslator(projectPath, "WikiPage");
        mContext2 = mCtfEntityTranslator.getContext();
        // The verifier and both handlers are attached to mContext only; mContext2 keeps whatever
        // WikiHelper set up.
        TestLinkVerifier linkVerifier = new TestLinkVerifier();
        mContext.setLinkVerifier(linkVerifier);
        mContext.addCustomLinkHandler(new TestWikiLinkHandler());
        mContext.addCustomLinkHandler(new TestExternalLinkHandler());
    }

    /**
     * For page "Linka" this gives /sf/wiki/do/createPage/ plus the folder's path string plus
     * ?pageName=Linka, the href the translator emits on an editpage link.
     */
    private String getExpectedEditHref(String page) {
        return "/sf/wiki/do/createPage/" + mFolderPath.getPathString() + "?pageName=" + page;
    }

    private String translate(String src) {
        return WikiHelper.translate(mTranslator, mCtfEntityTranslator, src);
    }

    /**
     * Bracketed names become create links: the source text linka stays as the anchor text, while
     * title and pageName use Linka. Each recorded link is a String array whose first element is
     * the name as written.
     */
    public void testGetLocalLinks() throws Exception {
        String wikiText = "Two wiki links [linka] and [linkb]";
        String translated = translate(wikiText);
        String expected = "Two wiki links <a class=\"editpage\" title=\"Create 'Linka'\" href=\"" +
                getExpectedEditHref("Linka") +
                "\">linka</a> and <a class=\"editpage\" title=\"Create 'Linkb'\" href=\"" + getExpectedEditHref("Linkb")
                + "\">linkb</a>";
        assertEquals("Translation", expected, translated);
        List linkList = mContext.getLinks(LinkType.WIKILINK);
        assertEquals("Link Count", 2, linkList.size());
        assertEquals("First Link", "linka", ((String[])linkList.get(0))[0]);
        assertEquals("Second Link", "linkb", ((String[])linkList.get(1))[0]);
    }

    /**
     * The trailing period is left outside the anchor, so it is not read as part of the key; the
     * next two tests check the same for a question mark and a following word.
     */
    public void testObjectKeyLink() throws Exception {
        String wikiText = "this should be a link to artf1234.";
        String translated = translate(wikiText);
        String expected =
                "this should be a link to <a target=\"_top\" href=\"/sf/sfmain/do/go/artf1234\">artf1234</a>.";
        assertEquals("Translation", expected, translated);
        List linkList = mContext2.getLinks(LinkType.SFOBJECT);
        assertEquals("Link Count", 1, linkList.size());
        assertEquals("First Link", "artf1234", ((String[])linkList.get(0))[0]);
    }

    public void testObjectKeyLink2() throws Exception {
        String wikiText = "this should be a link to artf1234?";
        String translated = translate(wikiText);
        String expected =
                "this should be a link to <a target=\"_top\" href=\"/sf/sfmain/do/go/artf1234\">artf1234</a>?";
        assertEquals("Translation", expected, translated);
        List linkList = mContext2.getLinks(LinkType.SFOBJECT);
        assertEquals("Link Count", 1, linkList.size());
        assertEquals("First Link", "artf1234", ((String[])linkList.get(0))[0]);
    }

    public void testObjectKeyLink3() throws Exception {
        String wikiText = "this should be a link to artf1234 and nothing else.";
        String translated = translate(wikiText);
        String expected =
                "this should be a link to <a target=\"_top\" href=\"/sf/sfmain/do/go/artf1234\">artf1234</a> and nothing else.";
        assertEquals("Translation", expected, translated);
        List linkList = mContext2.getLinks(LinkType.SFOBJECT);
        assertEquals("Link Count", 1, linkList.size());
        assertEquals("First Link", "artf1234", ((String[])linkList.get(0))[0]);
    }

    /**
     * Both the bracketed URL and the bare URL become external anchors; here the URL sits at index
     * 1 of each recorded String array, whereas wiki links were read at index 0.
     */
    public void testGetExternalLinks() throws Exception {
        String wikiText = "Two external links [http://www.vendor.example] and http://www.sourceforge.net";
        String translated = translate(wikiText);
        String expected =
                "Two external links <a class=\"external\" href=\"http://www.vendor.example\">http://www.vendor.example</a> and <a class=\"external\" href=\"http://www.sourceforge.net\">http://www.sourceforge.net</a>";
        assertEquals("Translation", expected, translated);
        List linkList = mContext.getLinks(LinkType.EXTERNAL);
        assertEquals("Link Count", 2, linkList.size());
        assertEquals("First Link", "http://www.vendor.example", ((String[])linkList.get(0))[1]);
        assertEquals("Second Link", "http://www.sourceforge.net", ((String[])linkList.get(1))[1]);
    }

    /**
     * *# nests a numbered list inside the current bullet item, so Numbered 1 and 2 form an ol
     * inside Item A's li before Item B continues the ul.
     */
    public void testMixedList() throws Exception {
        String src = "*Item A\n*#Numbered 1\n*#Numbered 2\n*Item B\n";
        String result = translate(src);
        // Strip newlines so we ignore pretty-printing formatting diffs
        result = TextUtil.replaceString(result, "\n", "");
        assertEquals(
                "<ul><li>Item A<ol><li>Numbered 1</li>" + "<li>Numbered 2</li></ol></li>" + "<li>Item B</li></ul>",
                result);
    }

    /**
     * Verify the Object Key to Link resolution works properly
     */
    public void testObjectKeyLinking() throws Exception {
        // A key is linked only when no letter touches it on either side: asdfartf1234 and
        // artf1234asdf stay plain text, while a colon or hyphen next to the key still counts as a
        // boundary.
        assertEquals("asdfartf1234", translate("asdfartf1234"));
        assertEquals("asdfartf1234asdf", translate("asdfartf1234asdf"));
        assertEquals("artf1234asdf", translate("artf1234asdf"));
        assertEquals("<a target=\"_top\" href=\"/sf/sfmain/do/go/artf1234\">artf1234</a>", translate("artf1234"));
        assertEquals("test:<a target=\"_top\" href=\"/sf/sfmain/do/go/artf1234\">artf1234</a>",
                translate("test:artf1234"));
        assertEquals("test:<a target=\"_top\" href=\"/sf/sfmain/do/go/artf1234\">artf1234</a>-test",
                translate("test:artf1234-test"));
        assertEquals("<a target=\"_top\" href=\"/sf/sfmain/do/go/artf1234\">artf1234</a>:test",
                translate("artf1234:test"));
    }
}
