/*
 * A mock counterpart of the IWikiAppSoap client stub, built on ClientSoapMockStub. Next to each
 * service operation it declares prepare methods that take the same arguments as that operation.
 * Operations that return data get one prepare form with a trailing return value. Void operations
 * get two forms, one with no extra argument and one with an Exception.
 */
package com.jalvinex.sf.soap44.webservices.wiki;

import com.jalvinex.sf.soap44.webservices.ClientSoapMockStub;

import java.rmi.RemoteException;

/**
  * This is a mock version of a WikiAppSoap stub.  None of its
  * methods are implemented yet.
  */
public class WikiAppSoapMockStub
    extends ClientSoapMockStub
    implements IWikiAppSoap {
    

    public WikiAppSoapMockStub(String soapServerUrl) {
        super(soapServerUrl);
        throw new Error("This is here only because there is no generic " +
                        "implementation yet.");
    }

    /**
     * The trailing Object is the value paired with the matching createWikiPage call, which returns
     * a WikiPageSoapDO.
     */
    public void prepareCreateWikiPage(String sessionId, String projectId, String name, String wikiText, String versionComment, Object returnValue) { }
    public WikiPageSoapDO createWikiPage(String sessionId, String projectId, String name, String wikiText, String versionComment) throws RemoteException { throw new Error("Unimplemented"); }

    /**
     * deleteWikiPage returns nothing, so its two prepare forms differ only in the optional
     * Exception argument.
     */
    public void prepareDeleteWikiPage(String sessionId, String wikiPageId) { }
    public void prepareDeleteWikiPage(String sessionId, String wikiPageId, Exception exception) { }
    public void deleteWikiPage(String sessionId, String wikiPageId) throws RemoteException { throw new Error("Unimplemented"); }

    /**
     * The read operations follow one pattern: the arguments the call takes, then the result that
     * goes with them.
     */
    public void prepareGetWikiPageData(String sessionId, String wikiPageId, Object returnValue) { }
    public WikiPageSoapDO getWikiPageData(String sessionId, String wikiPageId) throws RemoteException { throw new Error("Unimplemented"); }

    public void prepareGetFormattedWikiPageText(String sessionId, String wikiPageId, Object returnValue) { }
    public String getFormattedWikiPageText(String sessionId, String wikiPageId) throws RemoteException { throw new Error("Unimplemented"); }

    /**
     * The arguments match the name-based lookup: session, project id and page name, then the
     * result.
     */
    public void prepareGetWikiPageDataByName(String sessionId, String projectId, String wikiPageName, Object returnValue) { }
    public WikiPageSoapDO getWikiPageDataByName(String sessionId, String projectId, String wikiPageName) throws RemoteException { throw new Error("Unimplemented"); }

    public void prepareGetWikiPageList(String sessionId, String projectId, Object returnValue) { }
    public WikiPageSoapList getWikiPageList(String sessionId, String projectId) throws RemoteException { throw new Error("Unimplemented"); }

    /**
     * setWikiPageData and addAttachment are void, like deleteWikiPage, so they get the same pair
     * of prepare forms, with and without an Exception.
     */
    public void prepareSetWikiPageData(String sessionId, WikiPageSoapDO wikiPageData) { }
    public void prepareSetWikiPageData(String sessionId, WikiPageSoapDO wikiPageData, Exception exception) { }
    public void setWikiPageData(String sessionId, WikiPageSoapDO wikiPageData) throws RemoteException { throw new Error("Unimplemented"); }

    public void prepareAddAttachment(String sessionId, String wikiPageId, String fileId, String filename, String mimetype) { }
    public void prepareAddAttachment(String sessionId, String wikiPageId, String fileId, String filename, String mimetype, Exception exception) { }
    public void addAttachment(String sessionId, String wikiPageId, String fileId, String filename, String mimetype) throws RemoteException { throw new Error("Unimplemented"); }
}
