package com.jalvinex.sf.soap43.webservices.wiki;

import com.jalvinex.sf.soap43.webservices.ClientSoapMockStub;

import java.rmi.RemoteException;

public class WikiAppSoapMockStub extends ClientSoapMockStub implements IWikiAppSoap {
    public WikiAppSoapMockStub(String soapServerUrl) {
        // soapServerUrl is not passed on; the base stub receives null.
        super(null);
    }

    /**
     * returnValue is typed Object rather than WikiPageSoapDO, so the type is not checked against
     * createWikiPage's return type.
     */
    public void prepareCreateWikiPage(String sessionId, String projectId, String name, String wikiText, String versionComment, Object returnValue) {
    }

    public WikiPageSoapDO createWikiPage(String sessionId, String projectId, String name, String wikiText, String versionComment) throws RemoteException {
        return null;
    }

    public void prepareDeleteWikiPage(String sessionId, String wikiPageId) {
    }

    /**
     * Overload for a deleteWikiPage call that should end in the given exception instead of
     * returning normally.
     */
    public void prepareDeleteWikiPage(String sessionId, String wikiPageId, Exception expectedException) {
    }

    public void deleteWikiPage(String sessionId, String wikiPageId) throws RemoteException {
    }

    public void prepareGetWikiPageData(String sessionId, String wikiPageId, Object returnValue) {
    }

    public WikiPageSoapDO getWikiPageData(String sessionId, String wikiPageId) throws RemoteException {
        return null;
    }

    public void prepareGetFormattedWikiPageText(String sessionId, String wikiPageId, Object returnValue) {
    }

    public String getFormattedWikiPageText(String sessionId, String wikiPageId) throws RemoteException {
        return null;
    }

    public void prepareGetWikiPageDataByName(String sessionId, String projectId, String wikiPageName, Object returnValue) {
    }

    public WikiPageSoapDO getWikiPageDataByName(String sessionId, String projectId, String wikiPageName) throws RemoteException {
        return null;
    }

    public void prepareGetWikiPageList(String sessionId, String projectId, Object returnValue) {
    }

    public WikiPageSoapList getWikiPageList(String sessionId, String projectId) throws RemoteException {
        return null;
    }

    public void prepareSetWikiPageData(String sessionId, WikiPageSoapDO wikiPageData) {
    }

    /**
     * Same pairing as for delete: the overload with expectedException covers a setWikiPageData
     * call meant to fail.
     */
    public void prepareSetWikiPageData(String sessionId, WikiPageSoapDO wikiPageData, Exception expectedException) {
    }

    public void setWikiPageData(String sessionId, WikiPageSoapDO wikiPageData) throws RemoteException {
    }

    public void prepareAddAttachment(String sessionId, String wikiPageId, String fileId, String filename, String mimetype) {
    }

    /**
     * The overload with expectedException covers an addAttachment call meant to fail.
     */
    public void prepareAddAttachment(String sessionId, String wikiPageId, String fileId, String filename, String mimetype, Exception expectedException) {
    }

    public void addAttachment(String sessionId, String wikiPageId, String fileId, String filename, String mimetype) throws RemoteException {
    }
}
