/*
 * Pairs an index request with the backup file written for it, so that a worker can process the
 * request later and then delete the file. The setters allow either part to be replaced while the
 * context waits in the pool.
 */
package com.jalvinex.sf.phoenix.search;

import com.jalvinex.sf.server.apps.search.IndexRequest;

import java.io.File;

/**
 * Context of incoming IndexRequest, that's held in IndexRequestProcessPool for processing at a latter point of time
 *
 */
public class IndexingContext {
    private IndexRequest mIndexRequest;
    private File mIndexRequestFile;

    public IndexingContext(IndexRequest indexRequest, File indexRequestFile) {
        this.mIndexRequest = indexRequest;
        this.mIndexRequestFile = indexRequestFile;
    }

    public IndexRequest getIndexRequest() {
        return mIndexRequest;
    }

    public void setIndexRequest(IndexRequest mIndexRequest) {
        this.mIndexRequest = mIndexRequest;
    }

    public File getIndexRequestFile() {
        return mIndexRequestFile;
    }

    public void setIndexRequestFile(File indexRequestFile) {
        this.mIndexRequestFile = indexRequestFile;
    }
}
