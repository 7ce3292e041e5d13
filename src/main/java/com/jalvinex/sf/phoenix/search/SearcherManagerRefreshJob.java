/*
 * Periodically refreshes a shared Lucene SearcherManager so searches pick up index changes,
 * sleeping 5 seconds between attempts. The loop checks the volatile stop flag before each sleep,
 * so a call to stop takes effect within one interval, while an interrupt or any refresh failure
 * ends the thread at once.
 */
package com.jalvinex.sf.phoenix.search;

import com.jalvinex.sf.common.util.Stoppable;

import org.apache.avalon.framework.logger.AbstractLogEnabled;
import org.apache.lucene.search.SearcherManager;

class SearcherManagerRefreshJob extends AbstractLogEnabled implements Runnable, Stoppable {

    private SearcherManager mSearcherManager = null;
    private volatile boolean mStopped;

    SearcherManagerRefreshJob(SearcherManager searcherManager) {
        mSearcherManager = searcherManager;
    }

    public void run() {

        while (!isStopped()) {
            try {
                // refresh interval in milliseconds
                Thread.sleep(5000L);
            } catch (InterruptedException e) {
                LogUtil.error(getLogger(), "Thread sleep interrupted! Thread stopped");
                return;
            }
            try {
                // maybeRefresh returns false when another thread is already refreshing, so a
                // memory snapshot is logged only for refreshes this loop ran.
                if (mSearcherManager.maybeRefresh()) {
                    LogUtil.logMemorySnapshot(getLogger(), "Searcher Manager refresh success");
                }
            }
            catch (Throwable e) {
                LogUtil.error(getLogger(), "SearcherManager refresh failed. Thread stopped", e);
                return;
            }
        }
    }

    public void stop() {
        mStopped = true;
    }

    public boolean isStopped () {
        return mStopped;
    }
}
