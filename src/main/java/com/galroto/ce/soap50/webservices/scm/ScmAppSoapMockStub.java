/*
 * Stands in for the IScmAppSoap SOAP client so callers can run without a server. A test first
 * registers a canned result for a method name and argument list through one of the prepare
 * methods. The matching interface method then asks the inherited simulateCall for that result.
 * Every interface method decodes the result the same way: an Exception is thrown, with
 * RemoteException and RuntimeException passed on as they are and any other exception wrapped in a
 * RuntimeException; a null becomes a StubNotFoundException naming the method; anything else is
 * cast to the declared return type. Each prepare call must therefore come before its interface
 * call, and both must build the argument array in the same order and boxed form.
 */
package com.galroto.ce.soap50.webservices.scm;

import com.galroto.ce.soap50.types.SoapFilter;
import com.galroto.ce.soap50.types.SoapNamedValues;
import com.galroto.ce.soap50.webservices.ClientSoapMockStub;
import com.jalvinex.sf.server.types.NamedValue;

import java.rmi.RemoteException;
import java.rmi.StubNotFoundException;

/**
 * Mock stub class for the ScmAppSoap SOAP driver.
 */
public class ScmAppSoapMockStub extends ClientSoapMockStub implements IScmAppSoap
{
	/**
	 * Creates a mock stub for ScmAppSoap SOAP driver.
	 *
	 * @param soapServerUrl the SOAP server URL
	 */
	public ScmAppSoapMockStub(String soapServerUrl)
	{
		// The server URL is only handed to the base mock stub; no method in this class reads it.
		super(soapServerUrl);
	}


	/**
	 * Registers the repository list that a later getRepositoryList call with this session and
	 * project should yield; returnObject may also be an exception, to make that call throw.
	 */
	public void prepareGetRepositoryList(String sessionId, String projectId, Object returnObject)
	{
		this.addSimulatedResult("getRepositoryList", new Object[] {sessionId, projectId}, returnObject);
	}


	public RepositorySoapList getRepositoryList(String sessionId, String projectId)
			throws java.rmi.RemoteException
	{
		// The argument array mirrors the one built in prepareGetRepositoryList element by element,
		// so both sides describe the same call.
		Object ret = this.simulateCall("getRepositoryList", new Object[] {sessionId, projectId});
		// An exception prepared as the result is thrown rather than returned, which lets tests
		// simulate server faults.
		if (ret instanceof Exception)
		{
			if (ret instanceof RemoteException)
			{
				// The interface method declares RemoteException, so it can be thrown unchanged.
				throw (RemoteException)ret;
			}
			else if (ret instanceof RuntimeException)
			{
				throw (RuntimeException)ret;
			}
			else
			{
				// This signature cannot throw a checked exception that is not a RemoteException,
				// so it is wrapped; for example a prepared IOException surfaces as a
				// RuntimeException with message "Invalid exception" and the IOException as its
				// cause.
				throw new RuntimeException("Invalid exception", (Exception)ret);
			}
		}

		// A null from simulateCall counts as no result prepared for this call and is reported as
		// StubNotFoundException, so prepare cannot be used to make this method return null.
		if (ret == null)
		{
			throw new StubNotFoundException("getRepositoryList");
		}
		else
		{
			// A prepared object of another type fails here with ClassCastException, not with a
			// stub error.
			return (RepositorySoapList)ret;
		}
	}


	/**
	 * The filters array is stored as one element of the argument list, not spread into it, so
	 * getCommitList places the filters it receives in the same third position.
	 */
	public void prepareGetCommitList(String sessionId, String repositoryId, SoapFilter[] filters, Object returnObject)
	{
		this.addSimulatedResult("getCommitList", new Object[] {sessionId, repositoryId, filters}, returnObject);
	}


	/**
	 * Decodes the result as getRepositoryList does, with CommitSoapList as the expected type.
	 */
	public CommitSoapList getCommitList(String sessionId, String repositoryId, SoapFilter[] filters)
			throws java.rmi.RemoteException
	{
		Object ret = this.simulateCall("getCommitList", new Object[] {sessionId, repositoryId, filters});
		if (ret instanceof Exception)
		{
			if (ret instanceof RemoteException)
			{
				throw (RemoteException)ret;
			}
			else if (ret instanceof RuntimeException)
			{
				throw (RuntimeException)ret;
			}
			else
			{
				throw new RuntimeException("Invalid exception", (Exception)ret);
			}
		}

		if (ret == null)
		{
			throw new StubNotFoundException("getCommitList");
		}
		else
		{
			return (CommitSoapList)ret;
		}
	}


	/**
	 * Registers the commit data, or an exception to throw, for this session and commit id.
	 */
	public void prepareGetCommitData(String sessionId, String commitId, Object returnObject)
	{
		this.addSimulatedResult("getCommitData", new Object[] {sessionId, commitId}, returnObject);
	}


	/**
	 * Uses the same decoding path as the other lookups and expects a CommitSoapDO.
	 */
	public CommitSoapDO getCommitData(String sessionId, String commitId)
			throws java.rmi.RemoteException
	{
		Object ret = this.simulateCall("getCommitData", new Object[] {sessionId, commitId});
		if (ret instanceof Exception)
		{
			if (ret instanceof RemoteException)
			{
				throw (RemoteException)ret;
			}
			else if (ret instanceof RuntimeException)
			{
				throw (RuntimeException)ret;
			}
			else
			{
				throw new RuntimeException("Invalid exception", (Exception)ret);
			}
		}

		if (ret == null)
		{
			throw new StubNotFoundException("getCommitData");
		}
		else
		{
			return (CommitSoapDO)ret;
		}
	}


	/**
	 * Shares the method name getRepositoryData with the two-argument overload below; the two
	 * registrations differ only in their argument arrays, here three strings.
	 */
	public void prepareGetRepositoryData(String sessionId, String externalSystemId, String repositoryDirectory, Object returnObject)
	{
		this.addSimulatedResult("getRepositoryData", new Object[] {sessionId, externalSystemId, repositoryDirectory}, returnObject);
	}


	/**
	 * Looks up the three-argument form; a result prepared through the two-argument
	 * prepareGetRepositoryData uses a two-element array and so belongs to the other overload.
	 */
	public RepositorySoapDO getRepositoryData(String sessionId, String externalSystemId, String repositoryDirectory)
			throws java.rmi.RemoteException
	{
		Object ret = this.simulateCall("getRepositoryData", new Object[] {sessionId, externalSystemId, repositoryDirectory});
		if (ret instanceof Exception)
		{
			if (ret instanceof RemoteException)
			{
				throw (RemoteException)ret;
			}
			else if (ret instanceof RuntimeException)
			{
				throw (RuntimeException)ret;
			}
			else
			{
				throw new RuntimeException("Invalid exception", (Exception)ret);
			}
		}

		if (ret == null)
		{
			throw new StubNotFoundException("getRepositoryData");
		}
		else
		{
			return (RepositorySoapDO)ret;
		}
	}


	/**
	 * Two-string form keyed by repository id; its array has length two, against three in the
	 * external-system form.
	 */
	public void prepareGetRepositoryData(String sessionId, String repositoryId, Object returnObject)
	{
		this.addSimulatedResult("getRepositoryData", new Object[] {sessionId, repositoryId}, returnObject);
	}


	/**
	 * Same decoding path as the other overload, returning RepositorySoapDO.
	 */
	public RepositorySoapDO getRepositoryData(String sessionId, String repositoryId)
			throws java.rmi.RemoteException
	{
		Object ret = this.simulateCall("getRepositoryData", new Object[] {sessionId, repositoryId});
		if (ret instanceof Exception)
		{
			if (ret instanceof RemoteException)
			{
				throw (RemoteException)ret;
			}
			else if (ret instanceof RuntimeException)
			{
				throw (RuntimeException)ret;
			}
			else
			{
				throw new RuntimeException("Invalid exception", (Exception)ret);
			}
		}

		if (ret == null)
		{
			throw new StubNotFoundException("getRepositoryData");
		}
		else
		{
			return (RepositorySoapDO)ret;
		}
	}


	/**
	 * Registered under its own name, getRepositoryData2, apart from both getRepositoryData
	 * overloads.
	 */
	public void prepareGetRepositoryData2(String sessionId, String repositoryId, Object returnObject)
	{
		this.addSimulatedResult("getRepositoryData2", new Object[] {sessionId, repositoryId}, returnObject);
	}


	/**
	 * Expects a Repository2SoapDO, a different result type from getRepositoryData.
	 */
	public Repository2SoapDO getRepositoryData2(String sessionId, String repositoryId)
			throws java.rmi.RemoteException
	{
		Object ret = this.simulateCall("getRepositoryData2", new Object[] {sessionId, repositoryId});
		if (ret instanceof Exception)
		{
			if (ret instanceof RemoteException)
			{
				throw (RemoteException)ret;
			}
			else if (ret instanceof RuntimeException)
			{
				throw (RuntimeException)ret;
			}
			else
			{
				throw new RuntimeException("Invalid exception", (Exception)ret);
			}
		}

		if (ret == null)
		{
			throw new StubNotFoundException("getRepositoryData2");
		}
		else
		{
			return (Repository2SoapDO)ret;
		}
	}


	/**
	 * Registers the checkout command string for this session, repository and user.
	 */
	public void prepareGetSCMCheckoutCommand(String sessionId, String repositoryId, String userName, Object returnObject)
	{
		this.addSimulatedResult("getSCMCheckoutCommand", new Object[] {sessionId, repositoryId, userName}, returnObject);
	}


	/**
	 * A prepared String is returned as it is; an empty string is non-null and passes the null
	 * check as a normal result.
	 */
	public String getSCMCheckoutCommand(String sessionId, String repositoryId, String userName)
			throws java.rmi.RemoteException
	{
		Object ret = this.simulateCall("getSCMCheckoutCommand", new Object[] {sessionId, repositoryId, userName});
		if (ret instanceof Exception)
		{
			if (ret instanceof RemoteException)
			{
				throw (RemoteException)ret;
			}
			else if (ret instanceof RuntimeException)
			{
				throw (RuntimeException)ret;
			}
			else
			{
				throw new RuntimeException("Invalid exception", (Exception)ret);
			}
		}

		if (ret == null)
		{
			throw new StubNotFoundException("getSCMCheckoutCommand");
		}
		else
		{
			return (String)ret;
		}
	}


	/**
	 * Both boolean flags are boxed with Boolean.valueOf, so the stored array holds Boolean objects
	 * in the same form createRepository2 builds when it looks the call up.
	 */
	public void prepareCreateRepository2(String sessionId, String projectId, String externalSystemId, String repositoryDirectory, String title, String description, boolean idRequiredOnCommit, boolean hideMonitoringDetails, String comment, Object returnObject)
	{
		this.addSimulatedResult("createRepository2", new Object[] {sessionId, projectId, externalSystemId, repositoryDirectory, title, description, Boolean.valueOf(idRequiredOnCommit), Boolean.valueOf(hideMonitoringDetails), comment}, returnObject);
	}


	public Repository2SoapDO createRepository2(String sessionId, String projectId, String externalSystemId, String repositoryDirectory, String title, String description, boolean idRequiredOnCommit, boolean hideMonitoringDetails, String comment)
			throws java.rmi.RemoteException
	{
		// Argument order must match prepareCreateRepository2 position by position: the two flags
		// sit at indexes 6 and 7, just before comment.
		Object ret = this.simulateCall("createRepository2", new Object[] {sessionId, projectId, externalSystemId, repositoryDirectory, title, description, Boolean.valueOf(idRequiredOnCommit), Boolean.valueOf(hideMonitoringDetails), comment});
		if (ret instanceof Exception)
		{
			if (ret instanceof RemoteException)
			{
				throw (RemoteException)ret;
			}
			else if (ret instanceof RuntimeException)
			{
				throw (RuntimeException)ret;
			}
			else
			{
				throw new RuntimeException("Invalid exception", (Exception)ret);
			}
		}

		if (ret == null)
		{
			throw new StubNotFoundException("createRepository2");
		}
		else
		{
			return (Repository2SoapDO)ret;
		}
	}


	/**
	 * Same layout as prepareCreateRepository2 without hideMonitoringDetails, so the array has
	 * eight elements instead of nine.
	 */
	public void prepareCreateRepository(String sessionId, String projectId, String externalSystemId, String repositoryDirectory, String title, String description, boolean idRequiredOnCommit, String comment, Object returnObject)
	{
		this.addSimulatedResult("createRepository", new Object[] {sessionId, projectId, externalSystemId, repositoryDirectory, title, description, Boolean.valueOf(idRequiredOnCommit), comment}, returnObject);
	}


	/**
	 * Returns a RepositorySoapDO, while createRepository2 returns a Repository2SoapDO.
	 */
	public RepositorySoapDO createRepository(String sessionId, String projectId, String externalSystemId, String repositoryDirectory, String title, String description, boolean idRequiredOnCommit, String comment)
			throws java.rmi.RemoteException
	{
		Object ret = this.simulateCall("createRepository", new Object[] {sessionId, projectId, externalSystemId, repositoryDirectory, title, description, Boolean.valueOf(idRequiredOnCommit), comment});
		if (ret instanceof Exception)
		{
			if (ret instanceof RemoteException)
			{
				throw (RemoteException)ret;
			}
			else if (ret instanceof RuntimeException)
			{
				throw (RuntimeException)ret;
			}
			else
			{
				throw new RuntimeException("Invalid exception", (Exception)ret);
			}
		}

		if (ret == null)
		{
			throw new StubNotFoundException("createRepository");
		}
		else
		{
			return (RepositorySoapDO)ret;
		}
	}


	/**
	 * Registers the repository that moveRepository reports for moving repositoryId into projectId.
	 */
	public void prepareMoveRepository(String sessionId, String repositoryId, String projectId, Object returnObject)
	{
		this.addSimulatedResult("moveRepository", new Object[] {sessionId, repositoryId, projectId}, returnObject);
	}


	/**
	 * The argument order here is session, repository, project, the same order the prepare method
	 * stores.
	 */
	public RepositorySoapDO moveRepository(String sessionId, String repositoryId, String projectId)
			throws java.rmi.RemoteException
	{
		Object ret = this.simulateCall("moveRepository", new Object[] {sessionId, repositoryId, projectId});
		if (ret instanceof Exception)
		{
			if (ret instanceof RemoteException)
			{
				throw (RemoteException)ret;
			}
			else if (ret instanceof RuntimeException)
			{
				throw (RuntimeException)ret;
			}
			else
			{
				throw new RuntimeException("Invalid exception", (Exception)ret);
			}
		}

		if (ret == null)
		{
			throw new StubNotFoundException("moveRepository");
		}
		else
		{
			return (RepositorySoapDO)ret;
		}
	}


	/**
	 * The argument list holds only the session id.
	 */
	public void prepareGetScmAdapterNames(String sessionId, Object returnObject)
	{
		this.addSimulatedResult("getScmAdapterNames", new Object[] {sessionId}, returnObject);
	}


	/**
	 * A prepared array is cast to String[]; an empty array is non-null and is returned as a normal
	 * result.
	 */
	public String[] getScmAdapterNames(String sessionId)
			throws java.rmi.RemoteException
	{
		Object ret = this.simulateCall("getScmAdapterNames", new Object[] {sessionId});
		if (ret instanceof Exception)
		{
			if (ret instanceof RemoteException)
			{
				throw (RemoteException)ret;
			}
			else if (ret instanceof RuntimeException)
			{
				throw (RuntimeException)ret;
			}
			else
			{
				throw new RuntimeException("Invalid exception", (Exception)ret);
			}
		}

		if (ret == null)
		{
			throw new StubNotFoundException("getScmAdapterNames");
		}
		else
		{
			return (String[])ret;
		}
	}


	/**
	 * Registers the parameter names and types for one adapter name.
	 */
	public void prepareGetScmAdapterParameterNamesWithType(String sessionId, String adapterName, Object returnObject)
	{
		this.addSimulatedResult("getScmAdapterParameterNamesWithType", new Object[] {sessionId, adapterName}, returnObject);
	}


	/**
	 * Expects SoapNamedValues as the prepared result.
	 */
	public SoapNamedValues getScmAdapterParameterNamesWithType(String sessionId, String adapterName)
			throws java.rmi.RemoteException
	{
		Object ret = this.simulateCall("getScmAdapterParameterNamesWithType", new Object[] {sessionId, adapterName});
		if (ret instanceof Exception)
		{
			if (ret instanceof RemoteException)
			{
				throw (RemoteException)ret;
			}
			else if (ret instanceof RuntimeException)
			{
				throw (RuntimeException)ret;
			}
			else
			{
				throw new RuntimeException("Invalid exception", (Exception)ret);
			}
		}

		if (ret == null)
		{
			throw new StubNotFoundException("getScmAdapterParameterNamesWithType");
		}
		else
		{
			return (SoapNamedValues)ret;
		}
	}


	/**
	 * adapterTypeParameters is stored as a single argument element, so addExternalSystem builds
	 * its array with the SoapNamedValues it receives in the same fifth position.
	 */
	public void prepareAddExternalSystem(String sessionId, String adapterType, String title, String description, SoapNamedValues adapterTypeParameters, Object returnObject)
	{
		this.addSimulatedResult("addExternalSystem", new Object[] {sessionId, adapterType, title, description, adapterTypeParameters}, returnObject);
	}


	/**
	 * Returns the prepared string as the id of the added external system.
	 */
	public String addExternalSystem(String sessionId, String adapterType, String title, String description, SoapNamedValues adapterTypeParameters)
			throws java.rmi.RemoteException
	{
		Object ret = this.simulateCall("addExternalSystem", new Object[] {sessionId, adapterType, title, description, adapterTypeParameters});
		if (ret instanceof Exception)
		{
			if (ret instanceof RemoteException)
			{
				throw (RemoteException)ret;
			}
			else if (ret instanceof RuntimeException)
			{
				throw (RuntimeException)ret;
			}
			else
			{
				throw new RuntimeException("Invalid exception", (Exception)ret);
			}
		}

		if (ret == null)
		{
			throw new StubNotFoundException("addExternalSystem");
		}
		else
		{
			return (String)ret;
		}
	}


	/**
	 * Unlike the other prepare methods this one takes no session id; the NamedValue array is the
	 * first argument element.
	 */
	public void prepareIsAdapterTypeValid(NamedValue[] adapterTypeParams, String givenParamName, String givenParamValue, Object returnObject)
	{
		this.addSimulatedResult("isAdapterTypeValid", new Object[] {adapterTypeParams, givenParamName, givenParamValue}, returnObject);
	}


	/**
	 * The prepared result must be a Boolean, which is unboxed; for example preparing Boolean.FALSE
	 * yields false, while a null result makes this call throw StubNotFoundException instead of
	 * returning false.
	 */
	public boolean isAdapterTypeValid(NamedValue[] adapterTypeParams, String givenParamName, String givenParamValue)
			throws java.rmi.RemoteException
	{
		Object ret = this.simulateCall("isAdapterTypeValid", new Object[] {adapterTypeParams, givenParamName, givenParamValue});
		if (ret instanceof Exception)
		{
			if (ret instanceof RemoteException)
			{
				throw (RemoteException)ret;
			}
			else if (ret instanceof RuntimeException)
			{
				throw (RuntimeException)ret;
			}
			else
			{
				throw new RuntimeException("Invalid exception", (Exception)ret);
			}
		}

		if (ret == null)
		{
			throw new StubNotFoundException("isAdapterTypeValid");
		}
		else
		{
			return ((Boolean)ret).booleanValue();
		}
	}


	/**
	 * Registers the commit id for a revision at a repository path of one external system, in the
	 * order session, revision, external system, path.
	 */
	public void prepareGetCommitId(String sessionId, String revision, String externalSystemId, String repoPath, Object returnObject)
	{
		this.addSimulatedResult("getCommitId", new Object[] {sessionId, revision, externalSystemId, repoPath}, returnObject);
	}


	/**
	 * Returns the prepared commit id string.
	 */
	public String getCommitId(String sessionId, String revision, String externalSystemId, String repoPath)
			throws java.rmi.RemoteException
	{
		Object ret = this.simulateCall("getCommitId", new Object[] {sessionId, revision, externalSystemId, repoPath});
		if (ret instanceof Exception)
		{
			if (ret instanceof RemoteException)
			{
				throw (RemoteException)ret;
			}
			else if (ret instanceof RuntimeException)
			{
				throw (RuntimeException)ret;
			}
			else
			{
				throw new RuntimeException("Invalid exception", (Exception)ret);
			}
		}

		if (ret == null)
		{
			throw new StubNotFoundException("getCommitId");
		}
		else
		{
			return (String)ret;
		}
	}


	/**
	 * Keyed by the session id alone, like prepareGetScmAdapterNames.
	 */
	public void prepareGetReplicableScmExternalSystemList(String sessionId, Object returnObject)
	{
		this.addSimulatedResult("getReplicableScmExternalSystemList", new Object[] {sessionId}, returnObject);
	}


	/**
	 * Expects a ReplicableScmExternalSystemSoapList.
	 */
	public ReplicableScmExternalSystemSoapList getReplicableScmExternalSystemList(String sessionId)
			throws java.rmi.RemoteException
	{
		Object ret = this.simulateCall("getReplicableScmExternalSystemList", new Object[] {sessionId});
		if (ret instanceof Exception)
		{
			if (ret instanceof RemoteException)
			{
				throw (RemoteException)ret;
			}
			else if (ret instanceof RuntimeException)
			{
				throw (RuntimeException)ret;
			}
			else
			{
				throw new RuntimeException("Invalid exception", (Exception)ret);
			}
		}

		if (ret == null)
		{
			throw new StubNotFoundException("getReplicableScmExternalSystemList");
		}
		else
		{
			return (ReplicableScmExternalSystemSoapList)ret;
		}
	}


	/**
	 * The port is boxed into an Integer and useSsl into a Boolean, matching the objects
	 * addExternalSystemReplica builds; port 443, for instance, is stored as an Integer of value
	 * 443.
	 */
	public void prepareAddExternalSystemReplica(String sessionId, String masterExternalSystemId, String name, String description, String hostname, int portNumber, boolean useSsl, String svnContextPath, String comment, Object returnObject)
	{
		this.addSimulatedResult("addExternalSystemReplica", new Object[] {sessionId, masterExternalSystemId, name, description, hostname, new Integer(portNumber), Boolean.valueOf(useSsl), svnContextPath, comment}, returnObject);
	}


	public String addExternalSystemReplica(String sessionId, String masterExternalSystemId, String name, String description, String hostname, int portNumber, boolean useSsl, String svnContextPath, String comment)
			throws java.rmi.RemoteException
	{
		// Builds the same nine-element array as prepareAddExternalSystemReplica, with the boxed
		// port at index 5 and the SSL flag at index 6.
		Object ret = this.simulateCall("addExternalSystemReplica", new Object[] {sessionId, masterExternalSystemId, name, description, hostname, new Integer(portNumber), Boolean.valueOf(useSsl), svnContextPath, comment});
		if (ret instanceof Exception)
		{
			if (ret instanceof RemoteException)
			{
				throw (RemoteException)ret;
			}
			else if (ret instanceof RuntimeException)
			{
				throw (RuntimeException)ret;
			}
			else
			{
				throw new RuntimeException("Invalid exception", (Exception)ret);
			}
		}

		if (ret == null)
		{
			throw new StubNotFoundException("addExternalSystemReplica");
		}
		else
		{
			return (String)ret;
		}
	}


	/**
	 * Registers the replica server returned for this replica server id.
	 */
	public void prepareGetReplicaServer(String sessionId, String replicaServerId, Object returnObject)
	{
		this.addSimulatedResult("getReplicaServer", new Object[] {sessionId, replicaServerId}, returnObject);
	}


	/**
	 * Expects a ReplicaServerSoapDO.
	 */
	public ReplicaServerSoapDO getReplicaServer(String sessionId, String replicaServerId)
			throws java.rmi.RemoteException
	{
		Object ret = this.simulateCall("getReplicaServer", new Object[] {sessionId, replicaServerId});
		if (ret instanceof Exception)
		{
			if (ret instanceof RemoteException)
			{
				throw (RemoteException)ret;
			}
			else if (ret instanceof RuntimeException)
			{
				throw (RuntimeException)ret;
			}
			else
			{
				throw new RuntimeException("Invalid exception", (Exception)ret);
			}
		}

		if (ret == null)
		{
			throw new StubNotFoundException("getReplicaServer");
		}
		else
		{
			return (ReplicaServerSoapDO)ret;
		}
	}


	/**
	 * Registers the queued command list for one replica server.
	 */
	public void prepareGetReplicaQueuedCommands(String sessionId, String replicaServerId, Object returnObject)
	{
		this.addSimulatedResult("getReplicaQueuedCommands", new Object[] {sessionId, replicaServerId}, returnObject);
	}


	/**
	 * Expects a ReplicaQueuedCommandExecutionSoapList.
	 */
	public ReplicaQueuedCommandExecutionSoapList getReplicaQueuedCommands(String sessionId, String replicaServerId)
			throws java.rmi.RemoteException
	{
		Object ret = this.simulateCall("getReplicaQueuedCommands", new Object[] {sessionId, replicaServerId});
		if (ret instanceof Exception)
		{
			if (ret instanceof RemoteException)
			{
				throw (RemoteException)ret;
			}
			else if (ret instanceof RuntimeException)
			{
				throw (RuntimeException)ret;
			}
			else
			{
				throw new RuntimeException("Invalid exception", (Exception)ret);
			}
		}

		if (ret == null)
		{
			throw new StubNotFoundException("getReplicaQueuedCommands");
		}
		else
		{
			return (ReplicaQueuedCommandExecutionSoapList)ret;
		}
	}


	/**
	 * Prepares the success case of uploadCommandResult; the four call arguments, with succeeded
	 * boxed, form the array that uploadCommandResult rebuilds.
	 */
	public void prepareUploadCommandResult(String sessionId, String replicaServerId, String commandId, boolean succeeded)
	{
		// "void" marks a successful call of a method without a return value
		String returnObject = "void";
		this.addSimulatedResult("uploadCommandResult", new Object[] {sessionId, replicaServerId, commandId, Boolean.valueOf(succeeded)}, returnObject);
	}


	/**
	 * Prepares the failure case: the exception is stored as the result, so uploadCommandResult
	 * throws it, passing on a RemoteException or RuntimeException as it is and wrapping any other
	 * exception.
	 */
	public void prepareUploadCommandResult(String sessionId, String replicaServerId, String commandId, boolean succeeded, Exception exception)
	{
		this.addSimulatedResult("uploadCommandResult", new Object[] {sessionId, replicaServerId, commandId, Boolean.valueOf(succeeded)}, exception);
	}


	/**
	 * Void counterpart of the lookup methods: after the exception checks, the only result it
	 * accepts is the marker string that the first prepareUploadCommandResult overload stores.
	 */
	public void uploadCommandResult(String sessionId, String replicaServerId, String commandId, boolean succeeded)
			throws java.rmi.RemoteException
	{
		Object ret = this.simulateCall("uploadCommandResult", new Object[] {sessionId, replicaServerId, commandId, Boolean.valueOf(succeeded)});
		if (ret instanceof Exception)
		{
			if (ret instanceof RemoteException)
			{
				throw (RemoteException)ret;
			}
			else if (ret instanceof RuntimeException)
			{
				throw (RuntimeException)ret;
			}
			else
			{
				throw new RuntimeException("Invalid exception", (Exception)ret);
			}
		}

		// A missing result and any other non-exception result both raise StubNotFoundException;
		// for example a result prepared as an Integer is rejected here rather than ignored.
		if (ret == null)
		{
			throw new StubNotFoundException("uploadCommandResult");
		}
		else if (!"void".equals(ret))
		{
			throw new StubNotFoundException("uploadCommandResult");
		}
	}

}
