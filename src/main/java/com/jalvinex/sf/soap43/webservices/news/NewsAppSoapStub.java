/*
 * Declares the client stub for INewsAppSoap on top of ClientSoapStub. Each of the five operations
 * keeps the interface signature and declares RemoteException. The constructor takes a
 * soapServerUrl but names no superclass constructor, so Java applies an implicit no-argument
 * super() call. Callers code against INewsAppSoap, so this stub and NewsAppSoapMockStub can be
 * swapped without changing call sites.
 */
package com.jalvinex.sf.soap43.webservices.news;

import java.rmi.RemoteException;

import com.jalvinex.sf.soap43.webservices.ClientSoapStub;

/**
 * Client stub of the news SOAP API.
 *
 */
public class NewsAppSoapStub extends ClientSoapStub implements INewsAppSoap {


    /**
     * There is no explicit super(...) call, so ClientSoapStub's no-argument constructor is the one
     * the language runs here. The URL argument is not forwarded to it in the shown code.
     */
    public NewsAppSoapStub(String soapServerUrl) {
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.webservices.ClientSoapStub cannot be resolved\n\tClientSoapStub cannot be resolved to a type\n\tThe method getServiceCall(String) is undefined for the type NewsAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type NewsAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type NewsAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type NewsAppSoapStub\n\tThe method getServiceCall(String) is undefined for the type NewsAppSoapStub\n");
    }


    /**
     * Declares RemoteException, matching the interface, so callers must handle it even though the
     * server-side methods declare narrower fault types.
     */
    public NewsPostSoapList getNewsPostList(String sessionId, String projectId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type NewsAppSoapStub\n");
    }


    public NewsPostSoapList getAllNewsPostList(String sessionId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type NewsAppSoapStub\n");
    }


    public NewsPostSoapDO createNewsPost(String sessionId, String projectId, String title, String body) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type NewsAppSoapStub\n");
    }


    /**
     * Returns void, like the interface method, so success is signalled only by returning without
     * an exception.
     */
    public void deleteNewsPost(String sessionId, String newsPostId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type NewsAppSoapStub\n");
    }


    public NewsPostSoapList findNews(String sessionId, String queryString, String projectId, boolean searchAttachments) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type NewsAppSoapStub\n");
    }

}
