package com.galroto.ce.soap50.webservices.scm;

import com.galroto.ce.soap50.types.SoapFilter;
import com.galroto.ce.soap50.types.SoapNamedValues;
import com.galroto.ce.soap50.webservices.ClientSoapStub;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import org.apache.axis.client.Call;

public class ScmAppSoapStub extends ClientSoapStub implements IScmAppSoap {

    public ScmAppSoapStub(String soapServerUrl) {
        super(soapServerUrl);
    }

    public RepositorySoapList getRepositoryList(String sessionId, String projectId) throws RemoteException {
        List<Object> paramList = new ArrayList<Object>();

		paramList.add(sessionId == null ? sessionId : sessionId.replaceAll("\u0000", " "));
		paramList.add(projectId == null ? projectId : projectId.replaceAll("\u0000", " "));

        Call call = this.getServiceCall("getRepositoryList");

        RepositorySoapList.registerTypeMappings(call);

        Object soapResult = call.invoke(paramList.toArray());

        return (RepositorySoapList) soapResult;
    }


    public CommitSoapList getCommitList(String sessionId, String repositoryId, SoapFilter[] filters) throws RemoteException {
        List<Object> paramList = new ArrayList<Object>();

		paramList.add(sessionId == null ? sessionId : sessionId.replaceAll("\u0000", " "));
		paramList.add(repositoryId == null ? repositoryId : repositoryId.replaceAll("\u0000", " "));
		paramList.add(filters);

        Call call = this.getServiceCall("getCommitList");

        SoapFilter.registerTypeMappings(call);
        CommitSoapList.registerTypeMappings(call);

        Object soapResult = call.invoke(paramList.toArray());

        return (CommitSoapList) soapResult;
    }

    public CommitSoapDO getCommitData(String sessionId, String commitId) throws RemoteException {
        List<Object> paramList = new ArrayList<Object>();

		paramList.add(sessionId == null ? sessionId : sessionId.replaceAll("\u0000", " "));
		paramList.add(commitId == null ? commitId : commitId.replaceAll("\u0000", " "));

        Call call = this.getServiceCall("getCommitData");

        CommitSoapDO.registerTypeMappings(call);

        Object soapResult = call.invoke(paramList.toArray());

        return (CommitSoapDO) soapResult;
    }

    public RepositorySoapDO getRepositoryData(String sessionId, String externalSystemId, String repositoryDirectory) throws RemoteException {
	    List<Object> paramList = new ArrayList<Object>();

		paramList.add(sessionId == null ? sessionId : sessionId.replaceAll("\u0000", " "));
		paramList.add(externalSystemId == null ? externalSystemId : externalSystemId.replaceAll("\u0000", " "));
		paramList.add(repositoryDirectory == null ? repositoryDirectory : repositoryDirectory.replaceAll("\u0000", " "));

        Call call = this.getServiceCall("getRepositoryData");

        RepositorySoapDO.registerTypeMappings(call);

        Object soapResult = call.invoke(paramList.toArray());

        return (RepositorySoapDO) soapResult;
    }

    public RepositorySoapDO getRepositoryData(String sessionId, String repositoryId) throws RemoteException {
	    List<Object> paramList = new ArrayList<Object>();

		paramList.add(sessionId == null ? sessionId : sessionId.replaceAll("\u0000", " "));
		paramList.add(repositoryId == null ? repositoryId : repositoryId.replaceAll("\u0000", " "));

        Call call = this.getServiceCall("getRepositoryData");

        RepositorySoapDO.registerTypeMappings(call);

        Object soapResult = call.invoke(paramList.toArray());

        return (RepositorySoapDO) soapResult;
    }

    public Repository2SoapDO getRepositoryData2(String sessionId, String repositoryId) throws RemoteException {
	    List<Object> paramList = new ArrayList<Object>();

		paramList.add(sessionId == null ? sessionId : sessionId.replaceAll("\u0000", " "));
		paramList.add(repositoryId == null ? repositoryId : repositoryId.replaceAll("\u0000", " "));

        Call call = this.getServiceCall("getRepositoryData2");

        Repository2SoapDO.registerTypeMappings(call);

        Object soapResult = call.invoke(paramList.toArray());

        return (Repository2SoapDO) soapResult;
    }

    public String getSCMCheckoutCommand(String sessionId, String repositoryId, String userName) throws RemoteException {
        List<Object> paramList = new ArrayList<Object>();

		paramList.add(sessionId == null ? sessionId : sessionId.replaceAll("\u0000", " "));
		paramList.add(repositoryId == null ? repositoryId : repositoryId.replaceAll("\u0000", " "));
		paramList.add(userName == null ? userName : userName.replaceAll("\u0000", " "));

        Call call = this.getServiceCall("getSCMCheckoutCommand");

        Object soapResult = call.invoke(paramList.toArray());

        return (String) soapResult;
    }

    public Repository2SoapDO createRepository2(String sessionId, String projectId,
                                                    String externalSystemId, String repositoryDirectory, String title, String description,
                                                    boolean idRequiredOnCommit, boolean hideMonitoringDetails, String comment) throws RemoteException {
        List<Object> paramList = new ArrayList<Object>();

		paramList.add(sessionId == null ? sessionId : sessionId.replaceAll("\u0000", " "));
		paramList.add(projectId == null ? projectId : projectId.replaceAll("\u0000", " "));
		paramList.add(externalSystemId == null ? externalSystemId : externalSystemId.replaceAll("\u0000", " "));
		paramList.add(repositoryDirectory == null ? repositoryDirectory : repositoryDirectory.replaceAll("\u0000", " "));
		paramList.add(title == null ? title : title.replaceAll("\u0000", " "));
		paramList.add(description == null ? description : description.replaceAll("\u0000", " "));
		paramList.add(idRequiredOnCommit);
		paramList.add(hideMonitoringDetails);
		paramList.add(comment == null ? comment : comment.replaceAll("\u0000", " "));

        Call call = this.getServiceCall("createRepository2");

        Repository2SoapDO.registerTypeMappings(call);

        Object soapResult = call.invoke(paramList.toArray());

        return (Repository2SoapDO) soapResult;
    }

    public RepositorySoapDO createRepository(String sessionId, String projectId,
                                                    String externalSystemId, String repositoryDirectory, String title, String description,
                                                    boolean idRequiredOnCommit, String comment) throws RemoteException {
        List<Object> paramList = new ArrayList<Object>();

		paramList.add(sessionId == null ? sessionId : sessionId.replaceAll("\u0000", " "));
		paramList.add(projectId == null ? projectId : projectId.replaceAll("\u0000", " "));
		paramList.add(externalSystemId == null ? externalSystemId : externalSystemId.replaceAll("\u0000", " "));
		paramList.add(repositoryDirectory == null ? repositoryDirectory : repositoryDirectory.replaceAll("\u0000", " "));
		paramList.add(title == null ? title : title.replaceAll("\u0000", " "));
		paramList.add(description == null ? description : description.replaceAll("\u0000", " "));
		paramList.add(idRequiredOnCommit);
		paramList.add(comment == null ? comment : comment.replaceAll("\u0000", " "));

        Call call = this.getServiceCall("createRepository");

        RepositorySoapDO.registerTypeMappings(call);

        Object soapResult = call.invoke(paramList.toArray());

        return (RepositorySoapDO) soapResult;
    }

    public RepositorySoapDO moveRepository(String sessionId, String repositoryId, String projectId)
            throws RemoteException {
        List<Object> paramList = new ArrayList<Object>();

		paramList.add(sessionId == null ? sessionId : sessionId.replaceAll("\u0000", " "));
		paramList.add(repositoryId == null ? repositoryId : repositoryId.replaceAll("\u0000", " "));
		paramList.add(projectId == null ? projectId : projectId.replaceAll("\u0000", " "));

        Call call = this.getServiceCall("moveRepository");

        RepositorySoapDO.registerTypeMappings(call);

        Object soapResult = call.invoke(paramList.toArray());

        return (RepositorySoapDO) soapResult;
    }
    public String[] getScmAdapterNames(String sessionId) throws RemoteException {
        List<Object> paramList = new ArrayList<Object>();

        paramList.add(sessionId == null ? sessionId : sessionId.replaceAll("\u0000", " "));

        Call call = this.getServiceCall("getScmAdapterNames");

        Object soapResult = call.invoke(paramList.toArray());

        return (String[]) soapResult;
    }
    public SoapNamedValues getScmAdapterParameterNamesWithType(String sessionId, String adapterName)
            throws RemoteException {
        List<Object> paramList = new ArrayList<Object>();

        paramList.add(sessionId == null ? sessionId : sessionId.replaceAll("\u0000", " "));
        paramList.add(adapterName == null ? adapterName : adapterName.replaceAll("\u0000", " "));

        Call call = this.getServiceCall("getScmAdapterParameterNamesWithType");

        SoapNamedValues.registerTypeMappings(call);

        Object soapResult = call.invoke(paramList.toArray());

        return (SoapNamedValues) soapResult;
    }
    public String addExternalSystem(String sessionId, String adapterType, String title, String description,
                                    SoapNamedValues adapterTypeParameters)
            throws RemoteException {
        List<Object> paramList = new ArrayList<Object>();

        paramList.add(sessionId == null ? sessionId : sessionId.replaceAll("\u0000", " "));
        paramList.add(adapterType == null ? adapterType : adapterType.replaceAll("\u0000", " "));
        paramList.add(title == null ? title : title.replaceAll("\u0000", " "));
        paramList.add(description == null ? description : description.replaceAll("\u0000", " "));
        paramList.add(adapterTypeParameters);

        Call call = this.getServiceCall("addExternalSystem");

        SoapNamedValues.registerTypeMappings(call);

        Object soapResult = call.invoke(paramList.toArray());

        return (String) soapResult;
    }

    public String getCommitId(String sessionId, String revision, String externalSystemId, String repoPath)
            throws RemoteException {
        List<Object> paramList = new ArrayList<Object>();

        paramList.add(sessionId == null ? sessionId : sessionId.replaceAll("\u0000", " "));
        paramList.add(revision == null ? revision : revision.replaceAll("\u0000", " "));
        paramList.add(externalSystemId == null ? externalSystemId : externalSystemId.replaceAll("\u0000", " "));
        paramList.add(repoPath == null ? repoPath : repoPath.replaceAll("\u0000", " "));

        Call call = this.getServiceCall("getCommitId");

        Object soapResult = call.invoke(paramList.toArray());

        return (String) soapResult;
    }

    public ReplicableScmExternalSystemSoapList getReplicableScmExternalSystemList(String sessionId)
            throws RemoteException {
        List<Object> paramList = new ArrayList<Object>();

        paramList.add(sessionId == null ? sessionId : sessionId.replaceAll("\u0000", " "));

        Call call = this.getServiceCall("getReplicableScmExternalSystemList");

        ReplicableScmExternalSystemSoapList.registerTypeMappings(call);

        Object soapResult = call.invoke(paramList.toArray());

        return (ReplicableScmExternalSystemSoapList) soapResult;
    }

    public String addExternalSystemReplica(String sessionId,
                                           String masterExternalSystemId,
                                           String name, String description,
                                           String hostname, int portNumber,
                                           boolean useSsl,
                                           String svnContextPath,
                                           String comment)
            throws RemoteException {
        List<Object> paramList = new ArrayList<Object>();

        paramList.add(sessionId == null ? sessionId : sessionId.replaceAll("\u0000", " "));
        paramList.add(masterExternalSystemId == null ? masterExternalSystemId : masterExternalSystemId.replaceAll("\u0000", " "));
        paramList.add(name == null ? name : name.replaceAll("\u0000", " "));
        paramList.add(description == null ? description : description.replaceAll("\u0000", " "));
        paramList.add(hostname == null ? hostname : hostname.replaceAll("\u0000", " "));
        paramList.add(new Integer(portNumber));
        paramList.add(Boolean.valueOf(useSsl));
        paramList.add(svnContextPath == null ? svnContextPath : svnContextPath.replaceAll("\u0000", " "));
        paramList.add(comment == null ? comment : comment.replaceAll("\u0000", " "));

        Call call = this.getServiceCall("addExternalSystemReplica");

        Object soapResult = call.invoke(paramList.toArray());

        return (String) soapResult;
    }

    public ReplicaServerSoapDO getReplicaServer(String sessionId,
                                                String replicaServerId)
            throws RemoteException {
        List<Object> paramList = new ArrayList<Object>();

        paramList.add(sessionId == null ? sessionId : sessionId.replaceAll("\u0000", " "));
        paramList.add(replicaServerId == null ? replicaServerId : replicaServerId.replaceAll("\u0000", " "));

        Call call = this.getServiceCall("getReplicaServer");

        ReplicaServerSoapDO.registerTypeMappings(call);

        Object soapResult = call.invoke(paramList.toArray());

        return (ReplicaServerSoapDO) soapResult;
    }

    public ReplicaQueuedCommandExecutionSoapList getReplicaQueuedCommands(String sessionId,
                                                String replicaServerId)
            throws RemoteException {
        List<Object> paramList = new ArrayList<Object>();

        paramList.add(sessionId == null ? sessionId : sessionId.replaceAll("\u0000", " "));
        paramList.add(replicaServerId == null ? replicaServerId : replicaServerId.replaceAll("\u0000", " "));

        Call call = this.getServiceCall("getReplicaQueuedCommands");

        ReplicaQueuedCommandExecutionSoapList
            .registerTypeMappings(call);

        Object soapResult = call.invoke(paramList.toArray());

        return (ReplicaQueuedCommandExecutionSoapList) soapResult;
    }

    public void uploadCommandResult(String sessionId,
                                              String replicaServerId,
                                              String commandId,
                                              boolean succeeded)
            throws RemoteException {
        List<Object> paramList = new ArrayList<Object>();

        paramList.add(sessionId == null ? sessionId : sessionId.replaceAll("\u0000", " "));
        paramList.add(replicaServerId == null ? replicaServerId : replicaServerId.replaceAll("\u0000", " "));
        paramList.add(commandId == null ? commandId : commandId.replaceAll("\u0000", " "));
        paramList.add(Boolean.valueOf(succeeded));

        Call call = this.getServiceCall("uploadCommandResult");

        call.invoke(paramList.toArray());
    }
}
