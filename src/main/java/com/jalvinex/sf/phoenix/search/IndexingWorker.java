/*
 * Drains one batch of the process pool. Starting from the batch's head, it processes each
 * IndexingContext and removes it, looping until the batch is empty. For delete and update actions
 * it deletes the object's documents. For add and update actions it translates the request's XML
 * into Lucene documents and adds them. It then deletes the request's backup file. A do-while is
 * used because a worker is only started once its batch already holds an item.
 */
package com.jalvinex.sf.phoenix.search;

import com.galroto.ctf.base.xml.XmlException;
import com.jalvinex.sf.server.apps.search.IndexRequest;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.avalon.framework.logger.AbstractLogEnabled;
import org.apache.lucene.document.Document;

/**
 * Implementation of threads responsible for iterating through processpool and indexing requests
 *
 */
class IndexingWorker extends AbstractLogEnabled implements Runnable {
    private IndexHelper mIndexHelper;
    private String mElement;

    IndexingWorker(IndexHelper indexHelper, String element) {
        this.mIndexHelper = indexHelper;
        this.mElement = element;
    }

    public void run() {
        try {
            do {
                LogUtil.info(getLogger(), "IndexingWorker picking up request");
                // peek must come before hasNext, because hasNext removes the head. Once the
                // batch's list empties, its key leaves the pool, so a later offer for that key
                // returns 0 and starts a new worker.
                this.processIndexRequest(IndexRequestProcessPool.peek(mElement));
                LogUtil.info(getLogger(), "IndexingWorker finished request");
            } while (IndexRequestProcessPool.hasNext(mElement));
        } catch (Throwable t) {
            // Any Throwable, including one thrown from processIndexRequest, ends this worker after
            // it is logged.
            LogUtil.error(getLogger(), "IndexingWorker failed unexpectedly, terminating worker", t);
        }
    }

    private void processIndexRequest(IndexingContext ic) {
        IndexRequest indexRequest = ic.getIndexRequest();
        
        // The request states which action to perform
        String indexAction = indexRequest.getIndexAction();

        LogUtil.logIndexRequest(getLogger(), indexRequest, indexAction);

        // An update runs both branches: the old documents for the guid are deleted first, and the
        // new ones are added afterward.
        if (indexAction.equals("delete") || indexAction.equals("update")) {
            mIndexHelper.deleteSomething(indexRequest);
        }

        if (indexAction.equals("add") || indexAction.equals("update")) {
            // Parse incoming xml data into Lucene document
        	HashMap<String, Document> documentMap = null;
            try {
                LogUtil.logMemorySnapshot(getLogger(),
                                    "Translating xml export of " + mElement + " into lucene documents");
                documentMap = TranslationHelper.getTranslationHelper().getDocumentsFromXml(
                		indexRequest.getObjectData().getContent(), indexRequest.getObjectType());
                LogUtil.logMemorySnapshot(getLogger(), "Translated " + mElement + " into " + documentMap.size() + " lucene documents");
            } catch (XmlException x) {
                LogUtil.error(getLogger(),
                                    "XmlException while translating xml export of " + mElement + " into lucene documents; aborted", x);
                // This early return also skips the backup file deletion below, so the file stays
                // on disk.
                return;     //stop processing if the xml data is corrupt
            }

            //submit the documents to indexer
            if(documentMap != null)
            {
                for (Map.Entry<String, Document> entry : documentMap.entrySet())
                {
                    String documentIdentifier = entry.getKey();
                    Document document  = entry.getValue();
                    mIndexHelper.indexSomething(documentIdentifier, document);
                }
            }
        }

        //delete backup file once processing is successful
        File file = ic.getIndexRequestFile();
        // A missing file is skipped without a message; a failed delete is only logged.
        if (file.exists()) {
            if(!file.delete()) {
                LogUtil.error(getLogger(), "Unable to delete index request backup file");
            }
        }
    }
}
