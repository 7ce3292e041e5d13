package com.jalvinex.sf.soap43.webservices.scm;

import com.jalvinex.sf.soap43.fault.InvalidFilterFault;
import com.jalvinex.sf.soap43.fault.InvalidSessionFault;
import com.jalvinex.sf.soap43.fault.NoSuchObjectFault;
import com.jalvinex.sf.soap43.fault.PermissionDeniedFault;
import com.jalvinex.sf.soap43.fault.SystemFault;
import com.jalvinex.sf.soap43.webservices.WebService;

import com.jalvinex.sf.soap43.types.SoapFilter;

/**
 * SCM Application web service implementor.
 */
public class ScmAppSoap extends WebService implements IScmAppSoap {

    /**
     * Constructor.
     */
    public ScmAppSoap() {
    }

    /**
     * Gets a list of all repositories for a given project.
     *
     * @param sessionId ID of the current session.
     * @param projectId the project ID.
     * @return a list of all repositories for a given project.
     * @throws InvalidSessionFault if the session ID is not found.
     * @throws NoSuchObjectFault   if the corresponding object could not be found.
     */
    @Override
    public RepositorySoapList getRepositoryList(String sessionId, String projectId)
        throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {
        // The session ID is used twice: once to look up the SCM application and again as the first
        // argument of the call made on it.
        ScmAppIfc scmApp = getScmApp(sessionId);
        // The string project ID is converted to its RMI form for the call, and the RMI result is
        // turned back into SOAP form by the matching marshaler. The cast holds only while that
        // marshaler returns a RepositorySoapList.
        return (RepositorySoapList) RepositorySoapListMarshaler.getInstance().rmiToSoap(
                scmApp.getRepositoryList(sessionId, SoapHelper.getObjectIdRmiFromSoap(projectId)));
    }

    /**
     * Gets a list of commits for a given repository.
     *
     * @param sessionId ID of the current session.
     * @param repositoryId the repository ID.
     * @param filters  filters to apply to the list.
     * @throws InvalidSessionFault if the session ID is not found.
     * @throws NoSuchObjectFault   if the corresponding object could not be found.
     * @return a list of all commits for a given repository matching the specified filters.
     * @throws InvalidFilterFault a filter parameter is invalid.
     */
    public CommitSoapList getCommitList(String sessionId, String repositoryId, SoapFilter[] filters)
        throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault,
               InvalidFilterFault {
        // The session ID is resolved first, so a bad session fails before the repository ID or the
        // filters are converted.
        ScmAppIfc scmApp = getScmApp(sessionId);
        // Each SOAP filter is converted to its RMI form before the call. The second argument is
        // passed as null on purpose and must stay so unless the helper is meant to behave
        // differently.
        return (CommitSoapList) CommitSoapListMarshaler.getInstance().rmiToSoap(
                scmApp.getCommitList(
                        sessionId,
                        SoapHelper.getObjectIdRmiFromSoap(repositoryId),
                        SoapFilterHelper.createFilterListRmi(filters, null)));
    }

    /**
     * Gets the data object for the specified commit.
     *
     * @param sessionId ID of the current session.
     * @param commitId  the commit ID.
     * @return a CommitSoapDO for the specified commit.
     * @throws InvalidSessionFault if the session ID is not found.
     * @throws NoSuchObjectFault   if the corresponding object could not be found.
     */
    @Override
    public CommitSoapDO getCommitData(String sessionId, String commitId)
        throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {
        // The pattern matches the list methods: resolve the session, convert the commit ID, fetch
        // the data, then marshal the single data object.
        ScmAppIfc scmApp = getScmApp(sessionId);
        return (CommitSoapDO) CommitSoapDOMarshaler.getInstance().rmiToSoap(
                scmApp.getCommitData(sessionId, SoapHelper.getObjectIdRmiFromSoap(commitId))
        );
    }

    /**
     * Gets the data object for the specified repository using an external system ID.
     *
     * @param sessionId ID of the current session.
     * @param externalSystemId the external system ID.
     * @param repositoryDirectory the repository directory.
     * @return a RepositorySoapDO instance.
     * @throws InvalidSessionFault if the session ID is not found.
     * @throws NoSuchObjectFault if no repository matching the specified parameters can be found.
     */
    @Override
    public RepositorySoapDO getRepositoryData(String sessionId, String externalSystemId,
                                              String repositoryDirectory)
        throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault {
        // Only the external system ID is converted to an RMI object ID. The repository directory
        // goes through unchanged as a plain string.
        ScmAppIfc scmApp = getScmApp(sessionId);
        return (RepositorySoapDO) RepositorySoapDOMarshaler.getInstance().rmiToSoap(
                scmApp.getRepositoryData(sessionId,
                                         SoapHelper.getObjectIdRmiFromSoap(externalSystemId),
                                         repositoryDirectory));
    }

    /**
     * Gets the data object for the specified repository ID.
     *
     * @param sessionId ID of the current session.
     * @param repositoryId the repository ID.
     * @return a RepositorySoapDO instance.
     * @throws InvalidSessionFault if the session ID is not found.
     * @throws NoSuchObjectFault   if the corresponding object could not be found.
     */
    @Override
    public RepositorySoapDO getRepositoryData(String sessionId, String repositoryId)
        throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault {
        // This overload takes two strings, so it cannot be confused with the three-string lookup
        // by external system and directory.
        ScmAppIfc scmApp = getScmApp(sessionId);
        return (RepositorySoapDO) RepositorySoapDOMarshaler.getInstance().rmiToSoap(
                scmApp.getRepositoryData(sessionId, SoapHelper.getObjectIdRmiFromSoap(repositoryId)));
    }
}
