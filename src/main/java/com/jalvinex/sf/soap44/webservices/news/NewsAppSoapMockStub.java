/*
 * Stands in for the news web service in client tests. A test first calls a prepare method to queue
 * the return value or exception together with the expected arguments, then calls the matching
 * operation. That operation invokes itself by name through ClientSoapMockStub and casts what comes
 * back. Arguments given to the operation methods are not forwarded; only the operation name
 * reaches invokeOperation.
 */
package com.jalvinex.sf.soap44.webservices.news;

import com.jalvinex.sf.soap44.webservices.ClientSoapMockStub;

import java.rmi.RemoteException;

/**
 * Mock Stub for NewsApp web service.
 */
public class NewsAppSoapMockStub extends ClientSoapMockStub implements INewsAppSoap {
    public NewsAppSoapMockStub(String soapServerUrl) {
        // Every operation of this stub is addressed under the newsApp path of the given server
        // URL.
        super(soapServerUrl + "/newsApp");
    }

    public void prepareGetNewsPostList(String sessionId, String projectId, Object returnValue) {
        // The return value is registered before the parameters, the same order every prepare
        // method here uses.
        prepareReturnValue(returnValue);
        addParameter(sessionId);
        addParameter(projectId);
    }

    @Override
    public NewsPostSoapList getNewsPostList(String sessionId, String projectId) throws RemoteException {
        return (NewsPostSoapList) invokeOperation("getNewsPostList");
    }

    public void prepareGetAllNewsPostList(String sessionId, Object returnValue) {
        prepareReturnValue(returnValue);
        addParameter(sessionId);
    }

    @Override
    public NewsPostSoapList getAllNewsPostList(String sessionId) throws RemoteException {
        return (NewsPostSoapList) invokeOperation("getAllNewsPostList");
    }

    public void prepareCreateNewsPost(String sessionId, String projectId, String title, String body, Object returnValue) {
        prepareReturnValue(returnValue);
        addParameter(sessionId);
        addParameter(projectId);
        addParameter(title);
        addParameter(body);
    }

    @Override
    public NewsPostSoapDO createNewsPost(String sessionId, String projectId, String title, String body)
            throws RemoteException {
        return (NewsPostSoapDO) invokeOperation("createNewsPost");
    }

    public void prepareDeleteNewsPost(String sessionId, String postId) {
        prepareVoidReturnValue();
        addParameter(sessionId);
        addParameter(postId);
    }

    /**
     * Overload for the failure case: the delete call is prepared to throw the given exception
     * instead of returning.
     */
    public void prepareDeleteNewsPost(String sessionId, String postId, Exception exception) {
        prepareExceptionThrow(exception);
        addParameter(sessionId);
        addParameter(postId);
    }

    @Override
    public void deleteNewsPost(String sessionId, String postId) throws RemoteException {
        invokeOperation("deleteNewsPost");
    }
    
    public void prepareFindNews(String sessionId, String queryString, String projectId, boolean searchAttachments,
            Object returnValue) {
        prepareReturnValue(returnValue);
        addParameter(sessionId);
        addParameter(queryString);
        addParameter(projectId);
        // The boolean is queued as the fourth expected parameter, matching the operation's
        // argument order.
        addParameter(searchAttachments);
    }

    @Override
    public NewsPostSoapList findNews(String sessionId, String queryString, String projectId, boolean searchAttachments)
            throws RemoteException {
        return (NewsPostSoapList)invokeOperation("findNews");
    }    
}
