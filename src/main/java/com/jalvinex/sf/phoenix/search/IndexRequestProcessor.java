/*
 * Queues one index request into the process pool under a batch identifier built from its key field
 * name and object guid, so requests for the same object are handled in order by a single worker. A
 * new IndexingWorker is submitted only when the request starts a new batch. Otherwise the worker
 * already draining that batch picks the request up.
 */
package com.jalvinex.sf.phoenix.search;

import com.jalvinex.sf.common.SearchServerException;
import com.jalvinex.sf.server.apps.search.IndexRequest;

import java.io.File;
import java.util.concurrent.ExecutorService;

import org.apache.avalon.framework.logger.AbstractLogEnabled;

class IndexRequestProcessor extends AbstractLogEnabled {
    private IndexHelper mIndexHelper;
    private IndexRequest mIndexRequest;
    private File mIndexRequestFile;
    private static SearchServerInitializer smServerInit = SearchServerInitializer.getInstance();

    IndexRequestProcessor(IndexHelper indexer, IndexRequest indexRequest, File indexRequestFile) {
        mIndexHelper = indexer;
        mIndexRequest = indexRequest;
        mIndexRequestFile = indexRequestFile;
    }

    public void process() {
        // Do not process any requests if we are not running.
        if (!smServerInit.isRunning()) {
            throw new SearchServerException("Search Indexer Service could have undeployed. Retry rmi lookup().");
        }
        ExecutorService executor = IndexingExecutorService.getInstance();
        // For example, key field "id" and guid "abc" give "id_abc". IndexHelper.deleteSomething
        // matches the index on this same field and guid pair.
        String indexRequestBatchIdentifier = mIndexRequest.getKeyFieldName() + "_" + mIndexRequest.getObjectKey().getGuid();
        IndexingContext ic = new IndexingContext(mIndexRequest, mIndexRequestFile);
        int status = -1;
        try {
            // An interrupt while waiting leaves status at -1, which leads to the exception thrown
            // below.
            status = IndexRequestProcessPool.offer(indexRequestBatchIdentifier, ic);
        } catch (InterruptedException e) {
            //interrupted when in wait state
            //nothing to do now
        }

        if (status == 0) {
            IndexingWorker worker = new IndexingWorker(mIndexHelper, indexRequestBatchIdentifier);
            worker.enableLogging(getLogger());
            executor.submit(worker);
        } else if (status == -1) {
            //something's gone totally wrong
            throw new SearchServerException("Addition of index request to process pool failed; Search server unstable.");
        }
    }
}
