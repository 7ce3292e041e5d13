package com.jalvinex.sf.phoenix.search;

import com.jalvinex.sf.server.apps.search.IndexRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.UUID;

import org.apache.avalon.framework.logger.AbstractLogEnabled;

/**
 * Handles one index request per call. It waits out the lock file in the index directory,
 * serializes the request to a temp file, then passes the request and file to an
 * IndexRequestProcessor.
 */
public class SearchIndexer extends AbstractLogEnabled {

    /**
     * The name of a temporary file that signals that the indexes are locked.
     * This file is checked prior to processing an index request, and if it persists across the max wait period, an ERROR will
     * be logged, the file is deleted if possible, and processing will proceed.
     */
    private static final String INDEX_LOCK_FILE_NAME = "LOCK_INDEXES";

    /**
     * The configured Max wait period permitted for the index lock file to be deleted.
     */
    private static final int MAX_LOCK_WAIT_PERIOD = 30 * 60 * 1000;

    /**
     * The interval for checking if an index lock file has been removed.
     */
    private static final int INDEX_LOCK_WAIT_INTERVAL = 10 * 1000;

    /**
     * The file that determines if the indexes are locked.
     */
    private File mIndexLockFile;

    private File mIndexRequestFileTempLocationDirectory;

    /**
     * The location of the index.
     */
    private String mIndexLocation;

    private IndexHelper mIndexHelper;


    public SearchIndexer(String indexLocation, File indexRequestFileTempLocationDirectory) {
        mIndexLocation = indexLocation;
        // The lock file is always LOCK_INDEXES directly inside indexLocation and is fixed at
        // construction.
        mIndexLockFile = new File(mIndexLocation, INDEX_LOCK_FILE_NAME);
        mIndexRequestFileTempLocationDirectory = indexRequestFileTempLocationDirectory;
    }


    public void initialize() throws IOException {
        // Grab an instance of the helper.
        mIndexHelper = new IndexHelper();
        // Passes this indexer's logger on, so enableLogging must be called on this object before
        // initialize().
        mIndexHelper.enableLogging(getLogger());
    }

    public void processIndexRequest(String messageId, Object message) {
        LogUtil.startRequest(getLogger(),messageId);

        // Grab a reference to the message object.
        IndexRequest indexRequest;
        // A payload that is not an IndexRequest is logged and dropped before any lock wait or file
        // write.
        if (message instanceof IndexRequest) {
            indexRequest = (IndexRequest) message;
        }
        else {
            LogUtil.error(getLogger(),
                    "Failed to process message: Received a message with a non-indexRequest payload.");
            return;
        }

        // The lock wait comes first, so no temp file is written and no processing starts while the
        // lock file is present.
        waitForIndexLock();

        // create a temporary file for processing batch indexes with; a request whose file cannot be
        // written is still processed, only without its crash-recovery copy
        String indexRequestFileName = createIndexRequestFile(indexRequest);

        IndexRequestProcessor rp = new IndexRequestProcessor(mIndexHelper, indexRequest,
                new File(mIndexRequestFileTempLocationDirectory.getPath() + "/" + indexRequestFileName));
        rp.enableLogging(getLogger());
        rp.process();

    }

    /*
    Save the indexRequest object in a file for processing.
    */
    private String createIndexRequestFile(IndexRequest indexRequest) {
        // Name is objectKey_indexAction_randomUUID, so repeated requests for the same object and
        // action still get distinct files.
        String fileName = indexRequest.getObjectKey() + "_" + indexRequest.getIndexAction() + "_" + UUID.randomUUID().toString();
        FileOutputStream currentFile;
        try {
            currentFile = new FileOutputStream(mIndexRequestFileTempLocationDirectory.getPath() + "/" + fileName);

            try {
                ObjectOutputStream output = new ObjectOutputStream(currentFile);
                output.writeObject(indexRequest);
                output.close();
            } finally {
                currentFile.close();
            }

        } catch (FileNotFoundException e) {
            LogUtil.error(getLogger(),
                    "Error writing temporary batch file", e);
        } catch (IOException e) {
            LogUtil.error(getLogger(),
                    "Error writing temporary batch file", e);
        }
        return fileName;
    }

    /**
     * Wait for the index lock file to be deleted, or if it is not found, proceed to process the batch of indexes.
     */
    private void waitForIndexLock() {
        // Polls every 10 s. Once more than 1,800,000 ms (30 min) have passed, it logs an error,
        // tries to delete the lock, and returns whether or not the delete worked.
        long startTime = System.currentTimeMillis();
        String pauseMessage = "Found index lock.  Waiting for lock removal";
        while (mIndexLockFile.exists()) {
            if (System.currentTimeMillis() - startTime > MAX_LOCK_WAIT_PERIOD) {
                LogUtil.error(getLogger(), "Timeout period (" + MAX_LOCK_WAIT_PERIOD + " ms) "
                        + "exceeded waiting for index lock removal.");
                if (mIndexLockFile.delete()) {
                    LogUtil.warn(getLogger(), "Deleted " + INDEX_LOCK_FILE_NAME + " due to wait timeout.");
                } else {
                    LogUtil.error(getLogger(), "Unable to delete " + INDEX_LOCK_FILE_NAME + ".  Proceeding anyway.");
                }
                return;
            }
            // The pause message is logged on the first wait only. Nulling it stops a repeat on
            // every 10 s poll.
            if (pauseMessage != null) {
                LogUtil.info(getLogger(), pauseMessage);
                pauseMessage = null;
            }
            // An interrupted sleep is logged, and the loop checks the lock file again.
            try {
                Thread.sleep(INDEX_LOCK_WAIT_INTERVAL);
            } catch (InterruptedException e) {
                LogUtil.error(getLogger(), "Error waiting for index lock removal", e);
                // Just continue.
            }
        }
    }

}
