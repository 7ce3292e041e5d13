/*
 * Mutable record of one build run: build id, job name, status, duration, event time, test counts,
 * result and repository links, and the revisions built. The key default method turns the string id
 * into a BuildDataKey, so it gives a usable key only after setId has run.
 */
package com.galroto.ctf.common.server.externaldata.domain;

import com.jalvinex.sf.server.types.BuildDataKey;

public interface BuildData {

    int getSurrogateId();

    java.lang.String getId();

    /**
     * Returns null rather than a key while the id is unset, so callers must check; a set id such
     * as "b1" yields new BuildDataKey("b1").
     */
    default BuildDataKey key() {
        if (this.getId() != null) {
            return new BuildDataKey(this.getId());
        }
        return null;
    }

    void setId(java.lang.String id);

    java.lang.String getBuildId();

    void setBuildId(java.lang.String buildId);

    int getDuration();

    void setDuration(int duration);

    java.util.Date getEventTime();

    void setEventTime(java.util.Date eventTime);

    java.lang.String getBuildUrl();

    void setBuildUrl(java.lang.String buildUrl);

    java.lang.String getJobName();

    void setJobName(java.lang.String jobName);

    java.lang.String getCreatedBy();

    void setCreatedBy(java.lang.String createdBy);

    java.lang.String getStatus();

    void setStatus(java.lang.String status);

    /**
     * The passed, failed and ignored counts are separate ints, so a total is summed by the caller,
     * e.g. 10 passed, 2 failed and 1 ignored gives 13.
     */
    int getTestsPassedCount();

    void setTestsPassedCount(int testsPassedCount);

    int getTestsFailedCount();

    void setTestsFailedCount(int testsFailedCount);

    int getTestsIgnoredCount();

    void setTestsIgnoredCount(int testsIgnoredCount);

    java.lang.String getTestResultsUrl();

    void setTestResultsUrl(java.lang.String testResultsUrl);

    java.lang.String getRepositoryUrl();

    void setRepositoryUrl(java.lang.String repositoryUrl);

    java.lang.String getRepositoryType();

    void setRepositoryType(java.lang.String repositoryType);

    java.lang.String[] getRevisions();

    void setRevisions(java.lang.String[] revisions);

}
