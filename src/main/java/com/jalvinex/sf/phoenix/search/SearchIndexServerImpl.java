package com.jalvinex.sf.phoenix.search;

import com.galroto.ctf.base.SfSystemException;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import org.apache.avalon.framework.logger.Logger;

/**
 * Surrogate class for SearchIndexer to allow it to be bound to a remote
 * interface.
 *
 */
public class SearchIndexServerImpl extends UnicastRemoteObject implements SearchIndexServer {

    private static final long serialVersionUID = 6368794887858598435L;

    /**
     * The instance of a class that is responsible for searching and indexing.
     */
    private SearchIndexer mSearchIndexer;

    /**
     * Wraps an IOException from initialize() in SfSystemException, so RemoteException stays the
     * only checked exception this constructor declares.
     */
    public SearchIndexServerImpl(Logger logger, String indexLocation, File indexRequestFileTempLocationDirectory) throws RemoteException {
        mSearchIndexer = new SearchIndexer(indexLocation, indexRequestFileTempLocationDirectory);
        mSearchIndexer.enableLogging(logger);

        try {
            mSearchIndexer.initialize();
        }
        catch (IOException e) {
            throw new SfSystemException(e);
        }
    }

    public void processIndexRequest(String messageId, Serializable indexRequest) throws RemoteException{
        mSearchIndexer.processIndexRequest(messageId, indexRequest);
    }

    /**
     * A convenience method that the server uses to determine whether the remote SearchIndexer service is alive.
     *
     * @throws RemoteException
     *             if the remote service cannot be reached
     */
    public void ping() throws RemoteException {
        // nothing to do
    }

    /**
     * Polls up to 100 times, 2 seconds apart (about 200 seconds), and returns true as soon as
     * IndexRequestProcessPool reports nothing left to index. It returns false if work still
     * remains after the last check. An interrupted sleep is ignored and polling continues.
     */
    public boolean isEmptySearchIndexQueue() throws RemoteException {
        int i = 0;
        while (i < 100) {
            if (IndexRequestProcessPool.elementsToIndex())
                i++;
            else
                return true;
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) { }
        }
        return false;
    }

}
