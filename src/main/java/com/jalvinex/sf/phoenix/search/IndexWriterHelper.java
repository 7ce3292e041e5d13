package com.jalvinex.sf.phoenix.search;

import com.galroto.ctf.base.SfSystemException;

import java.io.File;
import java.io.IOException;

import org.apache.avalon.framework.logger.AbstractLogEnabled;
import org.apache.lucene.index.CorruptIndexException;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.index.TieredMergePolicy;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.store.LockObtainFailedException;

class IndexWriterHelper extends AbstractLogEnabled {
    /**
     * The one writer shared by indexing and by the SearcherManager.
     */
    static final IndexWriterHelper INSTANCE = new IndexWriterHelper();                        
    
    private IndexWriter mSharedIndexWriter = null;        

    private IndexWriterHelper() {
    }    

    /**
     * Only the first successful call creates the writer. Later calls do nothing while it exists.
     */
    void initializeIndexWriter(String indexLocationToUse, String analyzerClass, 
    		TieredMergePolicySettings tieredMergePolicySettings) {
    	if(mSharedIndexWriter == null) {
            try {    
	        	FSDirectory directory = FSDirectory.open(new File(indexLocationToUse));
	        	try {
	        	IndexWriterConfig indexWriterConfig = new IndexWriterConfig(SearchConstants.LUCENE_VERSION, SearchAnalyzerFactory.getSearchAnalyzer(analyzerClass));
	        	// Creates a new index if the directory has none, or appends to the existing one.
	        	indexWriterConfig.setOpenMode(IndexWriterConfig.OpenMode.CREATE_OR_APPEND);
	        	
	        	// Tune the TieredMergePolicy default settings, both for normal and optimized indexing operation
	        	LogUtil.info(getLogger(), "Concurrent merge scheduling starts..");
	        	// Tuning applies only when the default merge policy is tiered. The settings cover
	        	// regular merges, explicit merges, and the largest merged segment size in MB.
	        	if(indexWriterConfig.getMergePolicy() instanceof TieredMergePolicy) {
	        		TieredMergePolicy mergePolicy = (TieredMergePolicy)indexWriterConfig.getMergePolicy(); 
	        		LogUtil.info(getLogger(), "Default TieredMergePolicy settings : " + mergePolicy.toString());	        		
		        	mergePolicy.setMaxMergeAtOnce(tieredMergePolicySettings.getMaxMergeSegmentsAtOnceNormal());
		        	mergePolicy.setMaxMergeAtOnceExplicit(tieredMergePolicySettings.getMaxMergeSegmentsAtOnceExplicit());
		        	mergePolicy.setMaxMergedSegmentMB(tieredMergePolicySettings.getMaxMergeSegmentsSizeInMB());
		        	LogUtil.info(getLogger(), "Tuned TieredMergePolicy settings: " + mergePolicy.toString());     
		        	// Sets back the same instance that was changed above.
		        	indexWriterConfig.setMergePolicy(mergePolicy);		
	        	}

	        	// Opening the writer takes the directory's write.lock. If the lock is held,
	        	// LockObtainFailedException is thrown.
	        	mSharedIndexWriter = new IndexWriter((Directory) directory, indexWriterConfig);            
	        	} finally {
	        		if (mSharedIndexWriter == null) {
	        			directory.close();
	        		}
	        	}
	        	
	            LogUtil.logMemorySnapshot(getLogger(), "Successfully Initialized IndexWriter.");
            } catch (LockObtainFailedException le) {
                // The write lock may have been left behind by an index writer that was not closed properly.
                LogUtil.info(getLogger(),"Found an index lock! Attempting to remove.");

                // Lock recovery only removes the file and does not open the writer. The writer
                // stays null, so getIndexWriter keeps throwing until initializeIndexWriter is
                // called again.
                File lockFile = new File(indexLocationToUse, "write.lock");
                int tries = 0;

                // Try up to 5 times to remove the lock with a two second delay between attempts...
                while (lockFile.exists() && tries < 5) {
                    try {
                        lockFile.delete();
                        tries++;
                    } catch (Exception e) {
                        LogUtil.error(getLogger(), "Unexpected error deleting the index lock! Check the phoenix log for errors.");
                        throw new SfSystemException(le);
                    }
                    try {
                        // The pause also follows the attempt that removed the file. An interrupt
                        // is ignored and the loop continues.
                        Thread.sleep(2000);
                    } catch (InterruptedException ie) { }
                }

                if (lockFile.exists()) {
                    LogUtil.error(getLogger(), "Unable to remove the index lock! Check the phoenix log for errors.");
                    // Effectively, all indexing operations will fail unless/until this service has been restarted.  To deal with
                    // this, you will have to delete this lock file manually.
                    throw new SfSystemException(le);
                } else {
                    LogUtil.info(getLogger(), "Removed the index lock successfully");
                }
            } catch (CorruptIndexException cie) {
                // CorruptIndexException and LockObtainFailedException are subclasses of
                // IOException, so their handlers must stay ahead of the IOException handler.
                LogUtil.error(getLogger(), "The Lucene index at location [" + indexLocationToUse + "] is corrupt. "
                            + "Please wipe away the entire directory or replace with a back up. It's not reasonable to continue.", cie);
                // Effectively, all indexing operations will fail unless/until this service has been restarted.  To deal with
                // this, you will have to manually wipe out the index.
                throw new SfSystemException(cie);
            } catch (IOException ioe) {
                LogUtil.error(getLogger(), "IOException creating index at location: [" + indexLocationToUse + "]. Try restaring the service "
                            + "again. If the problem persists, you will have to manually wipe away the entire directory or "
                            + "replace it with a back up. It's not reasonable to continue.", ioe);
                // Effectively, all indexing operations will fail unless/until this service has been restarted.  To deal with
                // this, you will have to manually wipe out the index.
                throw new SfSystemException(ioe);
            }
    	}
    }        
    
    /**
     * Throws SfSystemException rather than returning null before initializeIndexWriter has
     * succeeded.
     */
    IndexWriter getIndexWriter() {
    	if (mSharedIndexWriter == null) {
            LogUtil.error(getLogger(), "IndexWriter accessed before initialization");
            throw new SfSystemException("IndexWriter accessed before initialization");
    	}
    	return mSharedIndexWriter;
    }   
    
    /**
     * Close failures are only logged. The field is not reset afterwards.
     */
    void closeIndexWriter() {
        try {
        	if(mSharedIndexWriter != null) {
        		mSharedIndexWriter.close();
        		LogUtil.logMemorySnapshot(getLogger(), "Closed the index writer successfully.");
        	}                                        	
        } catch (Exception e) {
        	LogUtil.logMemorySnapshot(getLogger(), "Exception while closing index writer, this can be safely ignored.");        		
        }
    }
    
    /**
     * Also closes the writer when the instance is collected. Errors from the superclass finalizer
     * are ignored.
     */
    protected void finalize() {
        closeIndexWriter();
        try {
			super.finalize();
		} catch (Throwable e) {			
		}
    }
}
