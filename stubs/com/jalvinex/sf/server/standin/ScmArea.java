package com.jalvinex.sf.server.standin;

import com.galroto.ctf.integration.model.ExternalSystem;
import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.ObjectAlreadyExistsException;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.integration.AdapterDO;
import com.jalvinex.sf.server.services.integration.AdapterList;
import com.jalvinex.sf.server.services.integration.AdapterRow;
import com.jalvinex.sf.server.services.integration.ExternalSystemDO;
import com.jalvinex.sf.server.services.integration.ExternalSystemInvalidException;
import com.jalvinex.sf.server.services.integration.ScmSystemDO;
import com.jalvinex.sf.server.services.scm.CommitDO;
import com.jalvinex.sf.server.services.scm.CommitList;
import com.jalvinex.sf.server.services.scm.CommitRow;
import com.jalvinex.sf.server.services.scm.NoSuchRepositoryException;
import com.jalvinex.sf.server.apps.scm.IllegalCommandExecutionChangeException;
import com.jalvinex.sf.server.services.scm.CouldNotCreateReplicaException;
import com.jalvinex.sf.server.services.scm.ReplicaCommandExecutionList;
import com.jalvinex.sf.server.services.scm.ReplicaCommandExecutionRow;
import com.jalvinex.sf.server.services.scm.ReplicaServerDO;
import com.jalvinex.sf.server.services.scm.ReplicableScmExternalSystemList;
import com.jalvinex.sf.server.services.scm.ReplicableScmExternalSystemRow;
import com.jalvinex.sf.server.services.scm.RepositoryDO;
import com.jalvinex.sf.server.services.scm.RepositoryList;
import com.jalvinex.sf.server.services.scm.RepositoryRow;
import com.jalvinex.sf.server.services.scm.ScmFileRow;
import com.jalvinex.sf.server.types.CommitKey;
import com.jalvinex.sf.server.types.CommitType;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.ExternalSystemType;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.NamedValue;
import com.jalvinex.sf.server.types.NamedValues;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.Path;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ReplicaCommandExecutionKey;
import com.jalvinex.sf.server.types.ReplicaServerKey;
import com.jalvinex.sf.server.types.ReplicaServerType;
import com.jalvinex.sf.server.types.RepositoryKey;
import com.jalvinex.sf.server.types.RepositoryType;
import com.jalvinex.sf.server.types.ScmApplication;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;
import java.util.List;

/**
 * SCM of the stand-in: the adapters named in the settings (scm.adapter.NAME=param:type,...), external
 * systems made with them, repositories of those systems in projects, and the commits made to them.
 */
public class ScmArea {
    private final Store mStore;

    private final SfMainArea mSfMain;

    ScmArea(Store store, SfMainArea sfMain) {
        mStore = store;
        mSfMain = sfMain;
    }

    // ---------------------------------------------------------------- adapters and external systems

    public AdapterList listAdapters(UserSessionKey sessionKey, String category) {
        AdapterList list = new AdapterList();
        for (String name : mStore.settingNames("scm.adapter.")) {
            AdapterRow row = new AdapterRow();
            row.setAdapterName(name);
            row.setCategoryName("SCM");
            list.add(row);
        }
        return list;
    }

    public AdapterDO getAdapterData(UserSessionKey sessionKey, String adapterName) throws NoSuchObjectException {
        String types = mStore.getSetting("scm.adapter." + adapterName);
        if (types == null) {
            throw new NoSuchObjectException(adapterName);
        }
        List<NamedValue> paramTypes = new ArrayList<NamedValue>();
        for (String param : types.split(",")) {
            String[] nameAndType = param.trim().split(":");
            paramTypes.add(new NamedValue(nameAndType[0], nameAndType[1]));
        }
        AdapterDO adapter = new AdapterDO();
        adapter.setName(adapterName);
        adapter.setAdapterParamTypes(paramTypes.toArray(new NamedValue[0]));
        return adapter;
    }

    public ExternalSystemDO addExternalSystem(UserSessionKey sessionKey, String title, String description,
            String adapterName, String category, NamedValue[] parameters) throws ExternalSystemInvalidException {
        if (mStore.getSetting("scm.adapter." + adapterName) == null) {
            throw new ExternalSystemInvalidException(adapterName);
        }
        ScmSystemDO system = new AdapterScmSystem();
        system.setId(new ExternalSystemKey(mStore.newId(ExternalSystemType.getType())));
        system.setTitle(title);
        system.setDescription(description);
        system.setAdapterName(adapterName);
        system.setAdapterCategory(category);
        NamedValues values = new NamedValues();
        for (NamedValue parameter : parameters) {
            values.put(parameter.getName(), parameter.getValue());
        }
        system.setAdapterParams(values);
        return mStore.add(system, null, mStore.username(sessionKey.getGuid()));
    }

    public ExternalSystemDO getExternalSystemData(UserSessionKey sessionKey, ExternalSystemKey systemKey)
            throws NoSuchObjectException {
        synchronized (mStore) {
            ObjectDO system = mStore.mObjects.get(systemKey.getGuid());
            if (!(system instanceof ExternalSystemDO)) {
                throw new NoSuchObjectException(systemKey.getGuid());
            }
            return (ExternalSystemDO) system;
        }
    }

    /**
     * The integration service's form of the calls above (the session key last).
     */
    public ExternalSystemDO addExternalSystem(String title, String description, String adapterName, String category,
            NamedValue[] parameters, UserSessionKey... sessionKey) throws ExternalSystemInvalidException {
        return addExternalSystem(sessionKey[0], title, description, adapterName, category, parameters);
    }

    public ExternalSystemDO getExternalSystemData(ExternalSystemKey systemKey, UserSessionKey... sessionKey)
            throws NoSuchObjectException {
        return getExternalSystemData((UserSessionKey) null, systemKey);
    }

    /**
     * The external systems of the adapter category (such as "SCM").
     */
    public List<ExternalSystem> listExternalSystems(String category, UserSessionKey... sessionKey) {
        List<ExternalSystem> systems = new ArrayList<ExternalSystem>();
        synchronized (mStore) {
            for (ObjectDO object : mStore.mObjects.values()) {
                if (object instanceof ExternalSystemDO && category.equals(((ExternalSystemDO) object).getAdapterCategory())) {
                    ExternalSystem system = new ExternalSystem();
                    system.setId(object.getId().getGuid());
                    system.setTitle(((ExternalSystemDO) object).getTitle());
                    system.setDescription(((ExternalSystemDO) object).getDescription());
                    system.setAdapterName(((ExternalSystemDO) object).getAdapterName());
                    systems.add(system);
                }
            }
        }
        return systems;
    }

    // ---------------------------------------------------------------- repositories

    /**
     * A repository of an external system, as a folder of the project's SCM application.
     */
    public RepositoryDO createRepository(UserSessionKey sessionKey, ProjectPath projectPath, String repositoryName,
            String title, String description, boolean idRequiredOnCommit, ExternalSystemKey systemKey, String comment,
            boolean hideMonitoringDetails) throws InvalidNameException, NoSuchObjectException,
            ObjectAlreadyExistsException {
        ExternalSystemDO system = getExternalSystemData(sessionKey, systemKey);
        if (repositoryName == null || !repositoryName.matches("[A-Za-z0-9_./-]+")) {
            throw new InvalidNameException(repositoryName);
        }
        synchronized (mStore) {
            ProjectDO project = mSfMain.project(projectPath);
            if (project == null) {
                throw new NoSuchObjectException(projectPath.toString());
            }
            String name = repositoryName.replaceAll("[^A-Za-z0-9_]", "_").toLowerCase();
            FolderPath path = new FolderPath(ScmApplication.getApplicationFolder(projectPath), name);
            for (ObjectDO object : mStore.mObjects.values()) {
                if (object instanceof RepositoryDO && (path.equals(((RepositoryDO) object).getPath())
                        || (systemKey.equals(((RepositoryDO) object).getSystemId())
                        && repositoryName.equals(((RepositoryDO) object).getRepositoryPath())))) {
                    throw new ObjectAlreadyExistsException(repositoryName);
                }
            }
            RepositoryDO repository = new RepositoryDO();
            repository.setId(new RepositoryKey(mStore.newId(RepositoryType.getType())));
            repository.setProjectId((ProjectKey) project.getId());
            repository.setPath(path);
            repository.setTitle(title);
            repository.setDescription(description);
            repository.setRepositoryPath(repositoryName);
            repository.setSystemId(systemKey);
            repository.setSystemTitle(system.getTitle());
            repository.setIdRequiredOnCommit(idRequiredOnCommit);
            repository.setHideMonitoringDetails(hideMonitoringDetails);
            return mStore.add(repository, path, mStore.username(sessionKey.getGuid()));
        }
    }

    public RepositoryDO createRepository(ProjectPath projectPath, String repositoryName, String title,
            String description, boolean idRequiredOnCommit, ObjectKey systemKey, String comment,
            boolean hideMonitoringDetails, boolean unused, UserSessionKey... sessionKey)
            throws InvalidNameException, NoSuchObjectException, ObjectAlreadyExistsException {
        return createRepository(sessionKey[0], projectPath, repositoryName, title, description, idRequiredOnCommit,
                new ExternalSystemKey(systemKey.getGuid()), comment, hideMonitoringDetails);
    }

    public RepositoryDO getRepositoryData(UserSessionKey sessionKey, RepositoryKey repositoryKey)
            throws NoSuchObjectException {
        synchronized (mStore) {
            ObjectDO repository = mStore.mObjects.get(repositoryKey.getGuid());
            if (!(repository instanceof RepositoryDO)) {
                throw new NoSuchObjectException(repositoryKey.getGuid());
            }
            return (RepositoryDO) repository;
        }
    }

    public RepositoryDO getRepositoryData(UserSessionKey sessionKey, ExternalSystemKey systemKey,
            String repositoryPath) throws NoSuchRepositoryException {
        synchronized (mStore) {
            for (RepositoryDO repository : repositories(null)) {
                if (systemKey.equals(repository.getSystemId()) && repositoryPath.equals(repository.getRepositoryPath())) {
                    return repository;
                }
            }
        }
        throw new NoSuchRepositoryException(systemKey, repositoryPath);
    }

    private List<RepositoryDO> repositories(ProjectPath projectPath) {
        List<RepositoryDO> repositories = new ArrayList<RepositoryDO>();
        for (ObjectDO object : mStore.mObjects.values()) {
            if (object instanceof RepositoryDO
                    && (projectPath == null || projectPath.equals(((RepositoryDO) object).getPath().getProjectPath()))) {
                repositories.add((RepositoryDO) object);
            }
        }
        return repositories;
    }

    public RepositoryList listRepositories(UserSessionKey sessionKey, ProjectPath projectPath) {
        synchronized (mStore) {
            RepositoryList list = new RepositoryList();
            for (RepositoryDO repository : repositories(projectPath)) {
                RepositoryRow row = new RepositoryRow();
                row.setId((RepositoryKey) repository.getId());
                row.setProjectId(repository.getProjectId());
                row.setProjectPathString(repository.getPath().getProjectPathString());
                row.setPathString(repository.getPath().getFolderPathString());
                row.setTitle(repository.getTitle());
                row.setDescription(repository.getDescription());
                row.setRepositoryPath(repository.getRepositoryPath());
                row.setSystemId(repository.getSystemId());
                row.setSystemTitle(((ExternalSystemDO) mStore.mObjects.get(repository.getSystemId().getGuid())).getTitle());
                row.setIdRequiredOnCommit(repository.getIdRequiredOnCommit());
                row.setHideMonitoringDetails(repository.getHideMonitoringDetails());
                list.add(row);
            }
            return list;
        }
    }

    // ---------------------------------------------------------------- commits

    private RepositoryDO repositoryAt(FolderPath path) throws NoSuchObjectException {
        for (RepositoryDO repository : repositories(null)) {
            if (repository.getPath().equals(path)) {
                return repository;
            }
        }
        throw new NoSuchObjectException(String.valueOf(path));
    }

    /**
     * A commit to the repository at the path; its title is the revision the SCM system gave it.
     */
    public CommitDO createCommit(FolderPath path, String title, String commitMessage, ScmFileRow[] commitFileRows,
            String comment, UserSessionKey... sessionKey) throws com.galroto.ctf.common.exceptions.NoSuchObjectException {
        synchronized (mStore) {
            RepositoryDO repository;
            try {
                repository = repositoryAt(path);
            } catch (NoSuchObjectException e) {
                throw new com.galroto.ctf.common.exceptions.NoSuchObjectException(String.valueOf(path));
            }
            CommitDO commit = new CommitDO();
            commit.setId(new CommitKey(mStore.newId(CommitType.getType())));
            ItemPath commitPath = new ItemPath(path, commit.getId().getGuid());
            commit.setFolderId((RepositoryKey) repository.getId());
            commit.setProjectId(repository.getProjectId());
            commit.setPath(commitPath);
            commit.setTitle(title);
            commit.setCommitMessage(commitMessage);
            return mStore.add(commit, commitPath, mStore.username(sessionKey[0].getGuid()));
        }
    }

    public CommitList listCommits(UserSessionKey sessionKey, FolderPath repositoryPath, Filter filter) {
        synchronized (mStore) {
            CommitList list = new CommitList();
            for (ObjectDO object : mStore.mObjects.values()) {
                Path path = mStore.mPaths.get(object.getId().getGuid());
                if (object instanceof CommitDO && ((ItemPath) path).getFolderPath().equals(repositoryPath)) {
                    CommitDO commit = (CommitDO) object;
                    CommitRow row = new CommitRow();
                    row.setId((CommitKey) commit.getId());
                    row.setProjectPathString(repositoryPath.getProjectPathString());
                    row.setFolderPathString(repositoryPath.getFolderPathString());
                    row.setName(commit.getId().getGuid());
                    row.setTitle(commit.getTitle());
                    row.setCommitMessage(commit.getCommitMessage());
                    row.setCreatedBy(commit.getCreatedBy());
                    row.setDateCreated(commit.getCreatedDate());
                    list.add(row);
                }
            }
            return list;
        }
    }

    public CommitDO getCommitData(UserSessionKey sessionKey, ItemPath commitPath) {
        synchronized (mStore) {
            ObjectDO commit = mStore.mObjects.get(commitPath.getItemName());
            if (!(commit instanceof CommitDO)) {
                throw new IllegalArgumentException("No such commit: " + commitPath);
            }
            return (CommitDO) commit;
        }
    }

    /**
     * The id of the commit of the given revision to the repository of the external system.
     */
    public String getCommitID(UserSessionKey sessionKey, String revision, String systemId, String repositoryPath)
            throws NoSuchObjectException {
        RepositoryDO repository;
        try {
            repository = getRepositoryData(sessionKey, new ExternalSystemKey(systemId), repositoryPath);
        } catch (NoSuchRepositoryException e) {
            throw new NoSuchObjectException(repositoryPath);
        }
        synchronized (mStore) {
            for (ObjectDO object : mStore.mObjects.values()) {
                if (object instanceof CommitDO && revision.equals(((CommitDO) object).getTitle())
                        && repository.getId().equals(((CommitDO) object).getFolderId())) {
                    return object.getId().getGuid();
                }
            }
        }
        throw new NoSuchObjectException(revision);
    }

    /**
     * Moves the repository into the SCM application of another project.
     */
    public void moveRepository(UserSessionKey sessionKey, RepositoryKey repositoryKey, ProjectKey projectKey)
            throws NoSuchObjectException, ObjectAlreadyExistsException {
        synchronized (mStore) {
            RepositoryDO repository = getRepositoryData(sessionKey, repositoryKey);
            ProjectDO project = mSfMain.project(projectKey);
            FolderPath path = new FolderPath(ScmApplication.getApplicationFolder(project.getPath()),
                    repository.getPath().getFolderName());
            if (mStore.mPaths.containsValue(path)) {
                throw new ObjectAlreadyExistsException(path.toString());
            }
            repository.setPath(path);
            repository.setProjectId(projectKey);
            mStore.mPaths.put(repositoryKey.getGuid(), path);
            mStore.touch(repository, mStore.username(sessionKey.getGuid()));
        }
    }

    // ---------------------------------------------------------------- replicas

    /** Commands queued for each replica server, by server id. */
    private final java.util.Map<String, java.util.List<ReplicaCommandExecutionRow>> mCommands =
            new java.util.HashMap<String, java.util.List<ReplicaCommandExecutionRow>>();

    /**
     * Registers a replica server of an SCM external system; it waits for approval. Returns its id.
     */
    public String registerReplica(UserSessionKey sessionKey, String name, String description, String hostName,
            int port, boolean useSsl, String svnContextPath, ExternalSystemKey masterKey, String comment)
            throws CouldNotCreateReplicaException, NoSuchObjectException {
        if (!(getExternalSystemData(sessionKey, masterKey) instanceof ScmSystemDO)) {
            throw new CouldNotCreateReplicaException("Not an SCM system: " + masterKey);
        }
        String username = mStore.username(sessionKey.getGuid());
        synchronized (mStore) {
            ReplicaServerDO replica = new ReplicaServerDO();
            replica.setId(new ReplicaServerKey(mStore.newId(ReplicaServerType.getType())));
            replica.setName(name);
            replica.setTitle(name);
            replica.setDescription(description);
            replica.setHostname(hostName);
            replica.setMasterSystemId(masterKey);
            replica.setManagedByUsername(username);
            replica.setManagedByFullName(mStore.user(username).getFullName());
            replica.setPending(true);
            mStore.add(replica, null, username);
            mCommands.put(replica.getId().getGuid(), new ArrayList<ReplicaCommandExecutionRow>());
            return replica.getId().getGuid();
        }
    }

    public ReplicaServerDO getReplicaServer(UserSessionKey sessionKey, ReplicaServerKey serverKey)
            throws NoSuchObjectException {
        synchronized (mStore) {
            ObjectDO replica = mStore.mObjects.get(serverKey.getGuid());
            if (!(replica instanceof ReplicaServerDO)) {
                throw new NoSuchObjectException(serverKey.getGuid());
            }
            return (ReplicaServerDO) replica;
        }
    }

    public ReplicaCommandExecutionList getQueuedReplicaCommands(UserSessionKey sessionKey, ReplicaServerKey serverKey)
            throws NoSuchObjectException {
        synchronized (mStore) {
            getReplicaServer(sessionKey, serverKey);
            ReplicaCommandExecutionList list = new ReplicaCommandExecutionList();
            for (ReplicaCommandExecutionRow command : mCommands.get(serverKey.getGuid())) {
                list.add(command);
            }
            return list;
        }
    }

    /**
     * Takes an executed command off the replica server's queue.
     */
    public void acknowledgeCommand(UserSessionKey sessionKey, ReplicaServerKey serverKey,
            ReplicaCommandExecutionKey commandKey, boolean successful)
            throws NoSuchObjectException, IllegalCommandExecutionChangeException {
        synchronized (mStore) {
            getReplicaServer(sessionKey, serverKey);
            if (!mCommands.get(serverKey.getGuid()).removeIf(command -> commandKey.equals(command.getId()))) {
                throw new IllegalCommandExecutionChangeException("Not queued: " + commandKey);
            }
        }
    }

    /**
     * The SCM external systems, which replica servers may copy.
     */
    public ReplicableScmExternalSystemList getReplicableScmExternalSystemsList(UserSessionKey sessionKey) {
        synchronized (mStore) {
            ReplicableScmExternalSystemList list = new ReplicableScmExternalSystemList();
            for (ObjectDO object : mStore.mObjects.values()) {
                if (object instanceof ScmSystemDO) {
                    ScmSystemDO system = (ScmSystemDO) object;
                    ReplicableScmExternalSystemRow row = new ReplicableScmExternalSystemRow();
                    row.setId((ExternalSystemKey) system.getId());
                    row.setTitle(system.getTitle());
                    row.setDescription(system.getDescription());
                    row.setAdapterName(system.getAdapterName());
                    row.setAdapterCategory(system.getAdapterCategory());
                    row.setScmUrl(system.getConnectionString(null, null));
                    list.add(row);
                }
            }
            return list;
        }
    }

    /**
     * An SCM external system: its checkout command comes from its adapter's parameters.
     */
    static class AdapterScmSystem extends ScmSystemDO {
        private static final long serialVersionUID = 1L;

        public String getCheckoutString(String repoPath, String revision) {
            NamedValues params = getAdapterParams();
            if (params.get("RepositoryBaseUrl") != null) {
                return "svn checkout " + params.get("RepositoryBaseUrl") + "/" + revision;
            }
            return "cvs -d " + params.get("RepositoryRootPath") + " checkout " + revision;
        }

        public String getConnectionString(String userName, String password) {
            NamedValues params = getAdapterParams();
            return params.get("RepositoryBaseUrl") != null ? params.get("RepositoryBaseUrl")
                    : ":pserver:" + userName + "@" + getHostName() + ":" + params.get("RepositoryRootPath");
        }
    }
}
