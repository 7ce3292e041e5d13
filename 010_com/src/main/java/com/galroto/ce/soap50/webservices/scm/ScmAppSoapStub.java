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

		paramList.add(sessionId == null ? sessionId : sessionId.replaceAll("", " "));
		paramList.add(projectId == null ? projectId : projectId.replaceAll("", " "));

        Call call = this.getServiceCall("");

        RepositorySoapList.registerTypeMappings(call);

        Object soapResult = call.invoke(paramList.toArray());

        return (RepositorySoapList) soapResult;
    }


    public CommitSoapList getCommitList(String sessionId, String repositoryId, SoapFilter[] filters) throws RemoteException {
        List<Object> paramList = new ArrayList<Object>();

		paramList.add(sessionId == null ? sessionId : sessionId.replaceAll("", " "));
		paramList.add(repositoryId == null ? repositoryId : repositoryId.replaceAll("", " "));
		paramList.add(filters);

        Call call = this.getServiceCall("");

        SoapFilter.registerTypeMappings(call);
        CommitSoapList.registerTypeMappings(call);

        Object soapResult = call.invoke(paramList.toArray());

        return (CommitSoapList) soapResult;
    }

    public CommitSoapDO getCommitData(String sessionId, String commitId) throws RemoteException {
        List<Object> paramList = new ArrayList<Object>();

		paramList.add(sessionId == null ? sessionId : sessionId.replaceAll("", " "));
		paramList.add(commitId == null ? commitId : commitId.replaceAll("", " "));

        Call call = this.getServiceCall("");

        CommitSoapDO.registerTypeMappings(call);

        Object soapResult = call.invoke(paramList.toArray());

        return (CommitSoapDO) soapResult;
    }

    public RepositorySoapDO getRepositoryData(String sessionId, String externalSystemId, String repositoryDirectory) throws RemoteException {
	    List<Object> paramList = new ArrayList<Object>();

		paramList.add(sessionId == null ? sessionId : sessionId.replaceAll("", " "));
		paramList.add(externalSystemId == null ? externalSystemId : externalSystemId.replaceAll("", " "));
		paramList.add(repositoryDirectory == null ? repositoryDirectory : repositoryDirectory.replaceAll("", " "));

        Call call = this.getServiceCall("");

        RepositorySoapDO.registerTypeMappings(call);

        Object soapResult = call.invoke(paramList.toArray());

        return (RepositorySoapDO) soapResult;
    }

    public RepositorySoapDO getRepositoryData(String sessionId, String repositoryId) throws RemoteException {
	    List<Object> paramList = new ArrayList<Object>();

		paramList.add(sessionId == null ? sessionId : sessionId.replaceAll("", " "));
		paramList.add(repositoryId == null ? repositoryId : repositoryId.replaceAll("", " "));

        Call call = this.getServiceCall("");

        RepositorySoapDO.registerTypeMappings(call);

        Object soapResult = call.invoke(paramList.toArray());

        return (RepositorySoapDO) soapResult;
    }

    public Repository2SoapDO getRepositoryData2(String sessionId, String repositoryId) throws RemoteException {
	    List<Object> paramList = new ArrayList<Object>();

		paramList.add(sessionId == null ? sessionId : sessionId.replaceAll("", " "));
		paramList.add(repositoryId == null ? repositoryId : repositoryId.replaceAll("", " "));

        Call call = this.getServiceCall("");

        Repository2SoapDO.registerTypeMappings(call);

        Object soapResult = call.invoke(paramList.toArray());

        return (Repository2SoapDO) soapResult;
    }

    public String getSCMCheckoutCommand(String sessionId, String repositoryId, String userName) throws RemoteException {
        List<Object> paramList = new ArrayList<Object>();

		paramList.add(sessionId == null ? sessionId : sessionId.replaceAll("", " "));
		paramList.add(repositoryId == null ? repositoryId : repositoryId.replaceAll("", " "));
		paramList.add(userName == null ? userName : userName.replaceAll("", " "));

        Call call = this.getServiceCall("");

        Object soapResult = call.invoke(paramList.toArray());

        return (String) soapResult;
    }

    public Repository2SoapDO createRepository2(String sessionId, String projectId,
                                                    String externalSystemId, String repositoryDirectory, String title, String description,
                                                    boolean idRequiredOnCommit, boolean hideMonitoringDetails, String comment) throws RemoteException {
        List<Object> paramList = new ArrayList<Object>();

		paramList.add(sessionId == null ? sessionId : sessionId.replaceAll("", " "));
		paramList.add(projectId == null ? projectId : projectId.replaceAll("", " "));
		paramList.add(externalSystemId == null ? externalSystemId : externalSystemId.replaceAll("", " "));
		paramList.add(repositoryDirectory == null ? repositoryDirectory : repositoryDirectory.replaceAll("", " "));
		paramList.add(title == null ? title : title.replaceAll("", " "));
		paramList.add(description == null ? description : description.replaceAll("", " "));
		paramList.add(idRequiredOnCommit);
		paramList.add(hideMonitoringDetails);
		paramList.add(comment == null ? comment : comment.replaceAll("", " "));

        Call call = this.getServiceCall("");

        Repository2SoapDO.registerTypeMappings(call);

        Object soapResult = call.invoke(paramList.toArray());

        return (Repository2SoapDO) soapResult;
    }

    public RepositorySoapDO createRepository(String sessionId, String projectId,
                                                    String externalSystemId, String repositoryDirectory, String title, String description,
                                                    boolean idRequiredOnCommit, String comment) throws RemoteException {
        List<Object> paramList = new ArrayList<Object>();

		paramList.add(sessionId == null ? sessionId : sessionId.replaceAll("", " "));
		paramList.add(projectId == null ? projectId : projectId.replaceAll("", " "));
		paramList.add(externalSystemId == null ? externalSystemId : externalSystemId.replaceAll("", " "));
		paramList.add(repositoryDirectory == null ? repositoryDirectory : repositoryDirectory.replaceAll("", " "));
		paramList.add(title == null ? title : title.replaceAll("", " "));
		paramList.add(description == null ? description : description.replaceAll("", " "));
		paramList.add(idRequiredOnCommit);
		paramList.add(comment == null ? comment : comment.replaceAll("", " "));

        Call call = this.getServiceCall("");

        RepositorySoapDO.registerTypeMappings(call);

        Object soapResult = call.invoke(paramList.toArray());

        return (RepositorySoapDO) soapResult;
    }

    public RepositorySoapDO moveRepository(String sessionId, String repositoryId, String projectId)
            throws RemoteException {
        List<Object> paramList = new ArrayList<Object>();

		paramList.add(sessionId == null ? sessionId : sessionId.replaceAll("", " "));
		paramList.add(repositoryId == null ? repositoryId : repositoryId.replaceAll("", " "));
		paramList.add(projectId == null ? projectId : projectId.replaceAll("", " "));

        Call call = this.getServiceCall("");

        RepositorySoapDO.registerTypeMappings(call);

        Object soapResult = call.invoke(paramList.toArray());

        return (RepositorySoapDO) soapResult;
    }
    public String[] getScmAdapterNames(String sessionId) throws RemoteException {
        List<Object> paramList = new ArrayList<Object>();

        paramList.add(sessionId == null ? sessionId : sessionId.replaceAll("", " "));

        Call call = this.getServiceCall("");

        Object soapResult = call.invoke(paramList.toArray());

        return (String[]) soapResult;
    }
    public SoapNamedValues getScmAdapterParameterNamesWithType(String sessionId, String adapterName)
            throws RemoteException {
        List<Object> paramList = new ArrayList<Object>();

        paramList.add(sessionId == null ? sessionId : sessionId.replaceAll("", " "));
        paramList.add(adapterName == null ? adapterName : adapterName.replaceAll("", " "));

        Call call = this.getServiceCall("");

        SoapNamedValues.registerTypeMappings(call);

        Object soapResult = call.invoke(paramList.toArray());

        return (SoapNamedValues) soapResult;
    }
    public String addExternalSystem(String sessionId, String adapterType, String title, String description,
                                    SoapNamedValues adapterTypeParameters)
            throws RemoteException {
        List<Object> paramList = new ArrayList<Object>();

        paramList.add(sessionId == null ? sessionId : sessionId.replaceAll("", " "));
        paramList.add(adapterType == null ? adapterType : adapterType.replaceAll("", " "));
        paramList.add(title == null ? title : title.replaceAll("", " "));
        paramList.add(description == null ? description : description.replaceAll("", " "));
        paramList.add(adapterTypeParameters);

        Call call = this.getServiceCall("");

        SoapNamedValues.registerTypeMappings(call);

        Object soapResult = call.invoke(paramList.toArray());

        return (String) soapResult;
    }

    public String getCommitId(String sessionId, String revision, String externalSystemId, String repoPath)
            throws RemoteException {
        List<Object> paramList = new ArrayList<Object>();

        paramList.add(sessionId == null ? sessionId : sessionId.replaceAll("", " "));
        paramList.add(revision == null ? revision : revision.replaceAll("", " "));
        paramList.add(externalSystemId == null ? externalSystemId : externalSystemId.replaceAll("", " "));
        paramList.add(repoPath == null ? repoPath : repoPath.replaceAll("", " "));

        Call call = this.getServiceCall("");

        Object soapResult = call.invoke(paramList.toArray());

        return (String) soapResult;
    }

    public ReplicableScmExternalSystemSoapList getReplicableScmExternalSystemList(String sessionId)
            throws RemoteException {
        List<Object> paramList = new ArrayList<Object>();

        paramList.add(sessionId == null ? sessionId : sessionId.replaceAll("", " "));

        Call call = this.getServiceCall("");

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

        paramList.add(sessionId == null ? sessionId : sessionId.replaceAll("", " "));
        paramList.add(masterExternalSystemId == null ? masterExternalSystemId : masterExternalSystemId.replaceAll("", " "));
        paramList.add(name == null ? name : name.replaceAll("", " "));
        paramList.add(description == null ? description : description.replaceAll("", " "));
        paramList.add(hostname == null ? hostname : hostname.replaceAll("", " "));
        paramList.add(new Integer(portNumber));
        paramList.add(Boolean.valueOf(useSsl));
        paramList.add(svnContextPath == null ? svnContextPath : svnContextPath.replaceAll("", " "));
        paramList.add(comment == null ? comment : comment.replaceAll("", " "));

        Call call = this.getServiceCall("");

        Object soapResult = call.invoke(paramList.toArray());

        return (String) soapResult;
    }

    public ReplicaServerSoapDO getReplicaServer(String sessionId,
                                                String replicaServerId)
            throws RemoteException {
        List<Object> paramList = new ArrayList<Object>();

        paramList.add(sessionId == null ? sessionId : sessionId.replaceAll("", " "));
        paramList.add(replicaServerId == null ? replicaServerId : replicaServerId.replaceAll("", " "));

        Call call = this.getServiceCall("");

        ReplicaServerSoapDO.registerTypeMappings(call);

        Object soapResult = call.invoke(paramList.toArray());

        return (ReplicaServerSoapDO) soapResult;
    }

    public ReplicaQueuedCommandExecutionSoapList getReplicaQueuedCommands(String sessionId,
                                                String replicaServerId)
            throws RemoteException {
        List<Object> paramList = new ArrayList<Object>();

        paramList.add(sessionId == null ? sessionId : sessionId.replaceAll("", " "));
        paramList.add(replicaServerId == null ? replicaServerId : replicaServerId.replaceAll("", " "));

        Call call = this.getServiceCall("");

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

        paramList.add(sessionId == null ? sessionId : sessionId.replaceAll("", " "));
        paramList.add(replicaServerId == null ? replicaServerId : replicaServerId.replaceAll("", " "));
        paramList.add(commandId == null ? commandId : commandId.replaceAll("", " "));
        paramList.add(Boolean.valueOf(succeeded));

        Call call = this.getServiceCall("");

        call.invoke(paramList.toArray());
    }
}
