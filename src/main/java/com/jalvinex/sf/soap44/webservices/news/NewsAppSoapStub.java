/*
 * Forwards each INewsAppSoap operation to the "/newsApp" SOAP service through the inherited
 * getServiceCall. Each method puts its arguments into an Object array, invokes the operation of
 * the same name and casts the reply to the declared return type.
 */
package com.jalvinex.sf.soap44.webservices.news;

import java.rmi.RemoteException;

import com.jalvinex.sf.soap44.webservices.ClientSoapStub;

/**
 * Client for the "/newsApp" service. The arguments are sent by position, so each params array must
 * follow the server operation's parameter order.
 */
public class NewsAppSoapStub extends ClientSoapStub implements INewsAppSoap {
    public NewsAppSoapStub(String soapServerUrl) {
        super(soapServerUrl);
    }

    @Override
    public NewsPostSoapList getNewsPostList(String sessionId, String projectId)
            throws RemoteException {
        Object[] params = {sessionId, projectId};
        // A non-null reply of any other type makes this cast throw ClassCastException. A null
        // reply passes the cast and is returned as null.
        return (NewsPostSoapList) getServiceCall("/newsApp").invoke("getNewsPostList", params);
    }

    @Override
    public NewsPostSoapList getAllNewsPostList(String sessionId) throws RemoteException {
        Object[] params = {sessionId};
        return (NewsPostSoapList) getServiceCall("/newsApp").invoke("getAllNewsPostList", params);
    }

    @Override
    public NewsPostSoapDO createNewsPost(String sessionId, String projectId, String title, String body)
            throws RemoteException {
        Object[] params = {sessionId, projectId, title, body};
        return (NewsPostSoapDO) getServiceCall("/newsApp").invoke("createNewsPost", params);
    }

    @Override
    public void deleteNewsPost(String sessionId, String postId) throws RemoteException {
        Object[] params = {sessionId, postId};
        // The reply is discarded, so the caller learns of a failure only through an exception.
        getServiceCall("/newsApp").invoke("deleteNewsPost", params);
    }

    @Override
    public NewsPostSoapList findNews(String sessionId, String queryString, String projectId, boolean searchAttachments)
            throws RemoteException {
        // The boolean is boxed because invoke takes an Object array.
        Object[] params = {sessionId, queryString, projectId, new Boolean(searchAttachments) };
        // projectId is sent third here, after queryString, while getNewsPostList and
        // createNewsPost send it second.
        return (NewsPostSoapList)getServiceCall("/newsApp").invoke("findNews", params);
    }
}
