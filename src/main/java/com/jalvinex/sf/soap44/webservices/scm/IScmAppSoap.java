/*
 * Declares remote operations that list, read and create repositories and their commits. Every
 * method takes a session id as its first argument and may throw RemoteException.
 */
package com.jalvinex.sf.soap44.webservices.scm;

import com.jalvinex.sf.soap44.types.SoapFilter;

import java.rmi.RemoteException;

public interface IScmAppSoap {

    public RepositorySoapList getRepositoryList(final java.lang.String sessionId, final java.lang.String projectPath) throws RemoteException;
    
    public CommitSoapList getCommitList(final java.lang.String sessionId, final java.lang.String repositoryPath, final SoapFilter[] commitFilters) throws RemoteException;
    
    public CommitSoapDO getCommitData(final java.lang.String sessionId, final java.lang.String commitPath) throws RemoteException;
    
    /**
     * Finds a repository by external system id and directory rather than by repository id; the
     * overload below takes the repository id alone.
     */
    public RepositorySoapDO getRepositoryData(final java.lang.String sessionId, final java.lang.String externalSystemId, final java.lang.String directory) throws RemoteException;
    
    public RepositorySoapDO getRepositoryData(final java.lang.String sessionId, final java.lang.String repositoryId) throws RemoteException;
    
    /**
     * Besides the session id, takes the project id, external system id, directory, title,
     * description, the idRequired flag and a comment, and returns the new repository's data.
     */
    public RepositorySoapDO createRepository(final java.lang.String sessionId, final java.lang.String projectId, final java.lang.String externalSystemId, final java.lang.String repositoryDirectory, final java.lang.String title, final java.lang.String description, final boolean idRequired, final java.lang.String comment) throws RemoteException;
    

}
