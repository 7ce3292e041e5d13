package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.types.RepositoryKey;

import java.util.Map;

/**
 * Not Serializable and registers no SOAP type mapping, unlike the other DOs in this package.
 */
public class RepositoryWithReplicasDO {

    /**
     * Null until set, and the getter returns the caller's map itself, not a copy.
     */
    private Map<RepositoryKey, RepositoryReplicaServerList> mRepoReplicaMap;


    /**
     * Getter for field
     * @return a map of repositories to their replica server lists
     */
    public Map<RepositoryKey, RepositoryReplicaServerList> getRepoReplicaMap() { return mRepoReplicaMap; }

    /**
     * Setter for field
     * @param repoReplicaMap the mapping
     */
    public void setRepositoryReplicaMap(Map<RepositoryKey, RepositoryReplicaServerList> repoReplicaMap) { mRepoReplicaMap = repoReplicaMap; }

}
