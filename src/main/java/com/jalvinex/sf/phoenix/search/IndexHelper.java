/*
 * Applies index requests to the single IndexWriter held by IndexWriterHelper. indexSomething adds
 * one document, and deleteSomething deletes every document whose key field matches the request's
 * guid. Each change is committed at once. An IOException is logged rather than thrown, so the
 * caller gets no signal about whether the change reached the index.
 */
package com.jalvinex.sf.phoenix.search;

import com.jalvinex.sf.server.apps.search.IndexRequest;

import java.io.IOException;

import org.apache.avalon.framework.logger.AbstractLogEnabled;
import org.apache.lucene.document.Document;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;

/**
 * Adds documents to and deletes documents from the shared Lucene index, committing after each change.
 **/
public class IndexHelper extends AbstractLogEnabled {
    /**
     * Read once when this class loads. getIndexWriter throws if the writer is not yet initialized,
     * so IndexWriterHelper.initializeIndexWriter must run before IndexHelper is first used.
     */
    private static IndexWriter smSharedIndexWriter = IndexWriterHelper.INSTANCE.getIndexWriter();

    public void indexSomething(String documentIdentifier, Document document) {
        LogUtil.logMemorySnapshot(getLogger(),
            "Indexing lucene document: " + documentIdentifier);
        try {
            smSharedIndexWriter.addDocument(document);
            smSharedIndexWriter.commit();
        }
        catch (IOException ioe) {
            LogUtil.error(getLogger(), "IOException while adding to index", ioe);
        } finally {
            LogUtil.logMemorySnapshot(getLogger(),
                        "Finished indexing lucene document: " + documentIdentifier);
        }
    }
    
	/*
	 * delete all index docs whose key field holds the guid of the request's object.
	 */
    public void deleteSomething(final IndexRequest indexRequest) {
        try {
        	String fieldName = indexRequest.getKeyFieldName();
        	String text = indexRequest.getObjectKey().getGuid();
            LogUtil.logMemorySnapshot(getLogger(),
                "deleting all documents in index with text " + text + " in field "+ fieldName + " from index");
            // The term matches the field value exactly, so only documents whose key field holds
            // exactly this guid are removed.
            smSharedIndexWriter.deleteDocuments(new Term(fieldName, text));
            smSharedIndexWriter.commit();
        } catch (IOException e) {
            LogUtil.error(getLogger(), "IOException while deleting from index", e);
        } finally {
            LogUtil.logMemorySnapshot(getLogger(),
                "Done deleting documents." );
        }
    }
}
