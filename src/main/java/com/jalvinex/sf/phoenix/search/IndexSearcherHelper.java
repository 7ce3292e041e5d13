/*
 * Provides one lazily created Lucene SearcherManager over the shared IndexWriter, with a daemon
 * thread running SearcherManagerRefreshJob against it. getSearcherManager creates both on its
 * first call. closeSearcherManager stops the job, interrupts the thread and closes the manager,
 * and finalize calls it as well. The IndexWriter must already be initialized when the searcher
 * manager is first requested.
 */
package com.jalvinex.sf.phoenix.search;

import com.galroto.ctf.base.SfSystemException;

import java.io.IOException;

import org.apache.avalon.framework.logger.AbstractLogEnabled;
import org.apache.lucene.search.SearcherManager;

class IndexSearcherHelper extends AbstractLogEnabled {
    static final IndexSearcherHelper INSTANCE = new IndexSearcherHelper();                        
    
    private SearcherManager mSearcherManager = null;
    private SearcherManagerRefreshJob mRefreshJob = null;
    private Thread mRefreshThread = null;    
    
    private IndexSearcherHelper() {
    }    

    private void initializeSearcherManager() {
    	if(mSearcherManager == null) {    	    		
			try {
				// The true argument applies all pending deletes when reopening, so deleted
				// documents drop out of search results. The null argument selects the default
				// searcher factory.
				mSearcherManager = new SearcherManager(IndexWriterHelper.INSTANCE.getIndexWriter(), true, null);
			} catch (IOException ioe) {
				LogUtil.error(getLogger(), "SearcherManager creation failed", ioe);
				throw new SfSystemException(ioe);
			}
        	// Launch a daemon thread
            mRefreshJob = new SearcherManagerRefreshJob(mSearcherManager);
            mRefreshJob.enableLogging(getLogger());
            this.mRefreshThread = new Thread(mRefreshJob);
        	mRefreshThread.setName("Searcher Manager Refresh Thread");
            mRefreshThread.setPriority(Thread.MAX_PRIORITY);
            // As a daemon thread it does not keep the JVM alive if closeSearcherManager is never
            // called.
            mRefreshThread.setDaemon(true);
            mRefreshThread.start();                    	              	
        	LogUtil.logMemorySnapshot(getLogger(), "Searcher Manager instantiated and daemon thread started to refresh periodically");                 	          
    	}
    }        
    
    /**
     * synchronized covers both the null check and the creation, so concurrent first callers share
     * one manager and one refresh thread.
     */
    synchronized SearcherManager getSearcherManager() {
    	if (mSearcherManager == null) {    		
    		initializeSearcherManager();
    	}
    	return mSearcherManager;
    }
    
    void closeSearcherManager() {
        try {
        	if (mRefreshJob != null) {
        		this.mRefreshJob.stop();
        		LogUtil.logMemorySnapshot(getLogger(), "Stopped the searcher manager refresh job successfully.");        		
        	}
        	if (mRefreshThread != null) {
        		mRefreshThread.interrupt();
        		LogUtil.logMemorySnapshot(getLogger(), "Interrupted the searcher manager refresh thread successfully.");        		        		
        	}
        	if(mSearcherManager != null) {	                		
        		mSearcherManager.close();
        		LogUtil.logMemorySnapshot(getLogger(), "Closed the searcher manager successfully.");
        	}                                        	
        } catch (Exception e) {
        	// Any failure stops the remaining close steps, and it is only logged.
        	LogUtil.logMemorySnapshot(getLogger(), "Exception while closing searcher manager, this can be safely ignored.");        		
        }
    }

    protected void finalize() {
        closeSearcherManager();
        try {
			super.finalize();
		} catch (Throwable e) {			
		}
    }
    
}
