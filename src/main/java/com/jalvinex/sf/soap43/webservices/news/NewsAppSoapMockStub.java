/*
 * Declares a client-side implementation of INewsAppSoap built on ClientSoapMockStub, whose
 * constructor hands the server URL to the superclass. Each of the five interface operations is
 * paired with a prepare method that takes the same arguments as the operation. Four of these
 * prepare methods end with an extra Object returnValue, typed Object rather than the operation's
 * own return type. Deletion has two prepare overloads instead: one with no extra argument and one
 * that ends with an Exception.
 */
package com.jalvinex.sf.soap43.webservices.news;

import com.jalvinex.sf.soap43.webservices.ClientSoapMockStub;

import java.rmi.RemoteException;

/**
 * Mock stub of the client news SOAP API.
 *
 */
public class NewsAppSoapMockStub extends ClientSoapMockStub implements INewsAppSoap {

    /**
     * The URL goes to the ClientSoapMockStub constructor before anything else, because a
     * superclass constructor call must come first in a Java constructor.
     */
    public NewsAppSoapMockStub(String soapServerUrl) {
        super(soapServerUrl);
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe hierarchy of the type NewsAppSoapMockStub is inconsistent\n");
    }


    /**
     * Takes the same sessionId and projectId as getNewsPostList. The returnValue parameter is
     * declared as Object, so the compiler does not require a NewsPostSoapList here.
     */
    public void prepareGetNewsPostList(String sessionId, String projectId, Object returnValue) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public NewsPostSoapList getNewsPostList(String sessionId, String projectId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n");
    }


    public void prepareGetAllNewsPostList(String sessionId, Object returnValue) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public NewsPostSoapList getAllNewsPostList(String sessionId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n");
    }


    /**
     * Repeats all four arguments of createNewsPost, so title and body are part of the signature,
     * not just the session and project.
     */
    public void prepareCreateNewsPost(String sessionId, String projectId, String title, String body, Object returnValue) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public NewsPostSoapDO createNewsPost(String sessionId, String projectId, String title, String body) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n");
    }


    /**
     * deleteNewsPost returns void, so there is no return value to supply. This overload takes only
     * the two call arguments.
     */
    public void prepareDeleteNewsPost(String sessionId, String newsPostId) {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Same arguments as the overload above, plus an Exception in the place where the other prepare
     * methods take a return value.
     */
    public void prepareDeleteNewsPost(String sessionId, String newsPostId, Exception exception) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void deleteNewsPost(String sessionId, String newsPostId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n");
    }


    /**
     * Carries the searchAttachments flag as well as the query and project, matching findNews
     * argument for argument.
     */
    public void prepareFindNews(String sessionId, String queryString, String projectId, boolean searchAttachments, Object returnValue) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public NewsPostSoapList findNews(String sessionId, String queryString, String projectId, boolean searchAttachments) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n");
    }

}
