/*
 * Formats log lines for the indexing service with a millisecond timestamp and an optional
 * per-thread request tag, which startRequest sets and endRequest clears. The debug, info and warn
 * wrappers check the logger's level before building the message; both error forms always log.
 * logIndexRequest and logMemorySnapshot build fixed-shape info lines, one for a request and one
 * for JVM heap usage.
 */
package com.jalvinex.sf.phoenix.search;

import com.jalvinex.sf.server.apps.search.IndexRequest;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.avalon.framework.logger.Logger;

/**
 * More succinct way to take care of logging information.
 *
 */
public class LogUtil {

    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("[yyyy-MM-dd HH:mm:ss,SSS]");
    private static final String NO_CONTEXT = "";
    /**
     * Per-thread request tag, so requests running concurrently on different threads each log their
     * own message id.
     */
    private static final ThreadLocal CONTEXT = new ThreadLocal();
    private static final String UPDATE_ACTION = "update";

    private static String getRequestContext() {
        String context = (String) CONTEXT.get();
        if (context == null) {
            context = "";
        }

        // SimpleDateFormat is not thread-safe
        String timestamp;
        synchronized (DATE_FORMAT) {
            timestamp = DATE_FORMAT.format(new Date());
        }
        // Returns the bracketed timestamp immediately followed by the tag. For example, after
        // startRequest(logger, "msg1") on this thread, the line begins with the timestamp and then
        // " [msg1]".
        return timestamp + context;
    }

    public static void logIndexRequest(Logger logger, IndexRequest indexRequest, String currentUpdate) {
        String indexAction = indexRequest.getIndexAction();
        // IndexingWorker passes the action itself as currentUpdate, so an update request is logged
        // as update/update.
        if (indexAction.equals(UPDATE_ACTION) && (currentUpdate != null)) {
            indexAction += "/" + currentUpdate;
        }
        info(logger, "[Action: " + indexAction +
				"] [Type: " + indexRequest.getObjectType().toString() +
				"] [Guid: " + indexRequest.getObjectKey().getGuid() + "] ");
    }

    public static void logMemorySnapshot(Logger logger, String message) {
		final long allocatedMemory = Runtime.getRuntime().totalMemory();
		final long freeMemory = Runtime.getRuntime().freeMemory();
		// Bytes in use within the heap the JVM has reserved. For example, 512 MB allocated with
		// 200 MB free gives 312 MB used.
		final long usedMemory = allocatedMemory - freeMemory;
		info(logger, "[Allocated Memory: " + allocatedMemory +
				"] [Free Memory: " + freeMemory +
				"] [Used Memory: " + usedMemory + "] " + message);
	}
    
    /**
     * Called at the beginning of a new request (message).
     * @param logger
     * @param messageId A unique per-request identifier.
     */
    public static void startRequest(Logger logger, String messageId) {
        info(logger, "Processing message: " + messageId);
        // The tag is set after the info call, so the "Processing message" line itself carries no
        // tag.
        CONTEXT.set(" [" + messageId + "]");
    }

    /**
     * Called at the end of a request to clean up.
     * @param logger
     */
    public static void endRequest(Logger logger) {
        info(logger, "Completed processing request.");
        CONTEXT.set(null);
    }

    public static void debug(Logger logger, String message) {
        if (logger.isDebugEnabled()) {
            logger.debug(getRequestContext() + " " + message);
        }
    }

    public static void info(Logger logger, String message) {
        if (logger.isInfoEnabled()) {
            logger.info(getRequestContext() + " " + message);
        }
    }

    public static void warn(Logger logger, String message) {
        if (logger.isWarnEnabled()) {
            logger.warn(getRequestContext() + " " + message);
        }
    }

    public static void error(Logger logger, String message) {
        logger.error(getRequestContext() + " " + message);
    }

    public static void error(Logger logger, String message, Throwable e) {
        logger.error(getRequestContext() + " " + message, e);
    }

}
