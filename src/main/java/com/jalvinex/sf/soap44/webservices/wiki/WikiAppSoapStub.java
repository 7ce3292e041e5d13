/*
 * A client-side proxy for the wiki SOAP service. Each IWikiAppSoap method asks ClientSoapStub for
 * an Axis Call named after the operation, packs its arguments into an array and passes both to
 * invokeServiceMethod. Operations with a result cast the returned Object to the declared type, and
 * void operations discard it.
 */
package com.jalvinex.sf.soap44.webservices.wiki;

import java.rmi.RemoteException;

import org.apache.axis.client.Call;

import com.jalvinex.sf.soap44.webservices.ClientSoapStub;

public class WikiAppSoapStub
    extends ClientSoapStub
    implements IWikiAppSoap {
    

    /**
     * The server URL is handed to ClientSoapStub, and this stub keeps no state of its own.
     */
    public WikiAppSoapStub(String soapServerUrl) {
        super(soapServerUrl);
    }

    public WikiPageSoapDO createWikiPage(String sessionId, String projectId, String name, String wikiText, String versionComment) throws RemoteException {
        // The string names the remote operation and is the same as the name of the WikiAppSoap
        // method that serves it.
        Call serviceCall = getServiceCall("createWikiPage");
        // Arguments are positional, so their order must follow the WikiAppSoap.createWikiPage
        // signature: session, project, name, text, comment.
        Object[] params = {sessionId, projectId, name, wikiText, versionComment};
        return ((WikiPageSoapDO) invokeServiceMethod(serviceCall, params));
    }

    public void deleteWikiPage(String sessionId, String wikiPageId) throws RemoteException {
        Call serviceCall = getServiceCall("deleteWikiPage");
        Object[] params = {sessionId, wikiPageId};
        // The result is ignored because deleteWikiPage returns nothing.
        invokeServiceMethod(serviceCall, params);
    }

    public WikiPageSoapDO getWikiPageData(String sessionId, String wikiPageId) throws RemoteException {
        Call serviceCall = getServiceCall("getWikiPageData");
        Object[] params = {sessionId, wikiPageId};
        return ((WikiPageSoapDO) invokeServiceMethod(serviceCall, params));
    }

    public String getFormattedWikiPageText(String sessionId, String wikiPageId) throws RemoteException {
        Call serviceCall = getServiceCall("getFormattedWikiPageText");
        Object[] params = {sessionId, wikiPageId};
        // On the server the stored page text is run through WikiTranslator before it is returned,
        // so the caller gets formatted text as a plain String.
        return ((String) invokeServiceMethod(serviceCall, params));
    }

    public WikiPageSoapDO getWikiPageDataByName(String sessionId, String projectId, String wikiPageName) throws RemoteException {
        Call serviceCall = getServiceCall("getWikiPageDataByName");
        Object[] params = {sessionId, projectId, wikiPageName};
        // The server resolves the name to an id and then delegates to getWikiPageData, so the
        // result has the same shape as that call.
        return ((WikiPageSoapDO) invokeServiceMethod(serviceCall, params));
    }

    public WikiPageSoapList getWikiPageList(String sessionId, String projectId) throws RemoteException {
        Call serviceCall = getServiceCall("getWikiPageList");
        Object[] params = {sessionId, projectId};
        return ((WikiPageSoapList) invokeServiceMethod(serviceCall, params));
    }

    public void setWikiPageData(String sessionId, WikiPageSoapDO wikiPageData) throws RemoteException {
        Call serviceCall = getServiceCall("setWikiPageData");
        // The whole WikiPageSoapDO travels as one argument; the server compares it with the stored
        // page and can reject it with VersionMismatchFault.
        Object[] params = {sessionId, wikiPageData};
        invokeServiceMethod(serviceCall, params);
    }

    public void addAttachment(String sessionId, String wikiPageId, String fileId, String filename, String mimetype) throws RemoteException {
        Call serviceCall = getServiceCall("addAttachment");
        Object[] params = {sessionId, wikiPageId, fileId, filename, mimetype};
        invokeServiceMethod(serviceCall, params);
    }

}
