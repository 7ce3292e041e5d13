/*
 * Exposes source-control operations (repositories, commits, SCM adapters, external systems and
 * replica servers) as SOAP operations. Most public methods follow the same path: check the
 * caller's session, turn string IDs into keys or paths, check permission where needed, call the
 * Scm or SfMain API, and marshal the result into a SOAP type through that type's marshaler
 * singleton. API exceptions are translated into SOAP faults in each method's catch blocks. The
 * methods share request state only through the inherited session helpers, and every public method
 * calls checkAndSaveSessionId before any getSessionKey call.
 */
package com.galroto.ce.soap50.webservices.scm;

import com.galroto.ce.soap50.fault.InvalidFilterFault;
import com.galroto.ce.soap50.fault.InvalidSessionFault;
import com.galroto.ce.soap50.fault.NoSuchObjectFault;
import com.galroto.ce.soap50.fault.ObjectAlreadyExistsFault;
import com.galroto.ce.soap50.fault.PermissionDeniedFault;
import com.galroto.ce.soap50.fault.SystemFault;
import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.types.NamedValuesMarshaler;
import com.galroto.ce.soap50.types.SoapFilter;
import com.galroto.ce.soap50.types.SoapNamedValues;
import com.galroto.ce.soap50.webservices.FilterUtils;
import com.galroto.ce.soap50.webservices.WebService;
import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.ObjectAlreadyExistsException;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.common.filter.DateFilter;
import com.jalvinex.sf.common.filter.FilterAndCombiner;
import com.jalvinex.sf.common.filter.FilterOrCombiner;
import com.jalvinex.sf.common.filter.StringFilter;
import com.jalvinex.sf.common.util.AdapterParamTypeUtil;
import com.jalvinex.sf.common.util.StringUtil;
import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.api.scm.Scm;
import com.jalvinex.sf.server.api.sfmain.SfMain;
import com.jalvinex.sf.server.apps.scm.IllegalCommandExecutionChangeException;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.integration.AdapterDO;
import com.jalvinex.sf.server.services.integration.AdapterList;
import com.jalvinex.sf.server.services.integration.AdapterRow;
import com.jalvinex.sf.server.services.integration.ExternalSystemDO;
import com.jalvinex.sf.server.services.integration.ExternalSystemInvalidException;
import com.jalvinex.sf.server.services.integration.ScmSystemDO;
import com.jalvinex.sf.server.services.scm.CommitDO;
import com.jalvinex.sf.server.services.scm.CommitList;
import com.jalvinex.sf.server.services.scm.CommitListFilter;
import com.jalvinex.sf.server.services.scm.CouldNotCreateReplicaException;
import com.jalvinex.sf.server.services.scm.CouldNotCreateRepositoryException;
import com.jalvinex.sf.server.services.scm.NoSuchRepositoryException;
import com.jalvinex.sf.server.services.scm.ReplicaCommandExecutionList;
import com.jalvinex.sf.server.services.scm.ReplicaServerDO;
import com.jalvinex.sf.server.services.scm.ReplicableScmExternalSystemList;
import com.jalvinex.sf.server.services.scm.RepositoryDO;
import com.jalvinex.sf.server.services.scm.RepositoryList;
import com.jalvinex.sf.server.services.scm.ScmLimitationException;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;
import com.jalvinex.sf.server.types.CommitType;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.NamedValue;
import com.jalvinex.sf.server.types.NamedValues;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ReplicaCommandExecutionKey;
import com.jalvinex.sf.server.types.ReplicaServerKey;
import com.jalvinex.sf.server.types.RepositoryKey;
import com.jalvinex.sf.server.types.RepositoryType;
import com.jalvinex.sf.server.types.ScmAppFolderType;
import com.jalvinex.sf.server.types.ScmApplication;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Implements IScmAppSoap on top of WebService, whose helpers (checkAndSaveSessionId,
 * getSessionKey, getScm, getSfMain, getProjectPath, getFolderPath, getItemPath, checkPermission,
 * isSuperUser) every method relies on; the class declares no fields of its own, so all per-call
 * context comes through those inherited helpers.
 */
public class ScmAppSoap extends WebService implements IScmAppSoap {

    /**
     * Lists the repositories of one project. The string project ID is resolved to a ProjectPath
     * and passed with the session key to listRepositories, and the whole RepositoryList is
     * marshaled in one call. A permission denial from the API becomes PermissionDeniedFault, and
     * any other SfSystemException becomes SystemFault.
     */
    public RepositorySoapList getRepositoryList(String sessionId, String projectId)
        throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {
        try {
            checkAndSaveSessionId(sessionId);
            ProjectPath projectPath = getProjectPath(projectId);
            RepositoryList repositoryList = getScm().listRepositories(getSessionKey(), projectPath);
            return (RepositorySoapList)
                RepositorySoapListMarshaler.getInstance().rmiToSoap(repositoryList);
        } catch (RBACPermissionDeniedException e) {
            throw new PermissionDeniedFault(e);
        } catch (SfSystemException e) {
            throw new SystemFault(e);
        }
    }

    /**
     * Returns the commits of one repository, optionally narrowed by name/value filters. The
     * repository is resolved as a FolderPath and VIEW permission on it is checked before any
     * filter is read, so a caller without VIEW gets no commit data even when no filters are sent.
     */
    public CommitSoapList getCommitList(
        String sessionId, String repositoryId,  SoapFilter[] filters) 
        throws InvalidSessionFault, NoSuchObjectFault,
        PermissionDeniedFault, SystemFault, InvalidFilterFault {
        try {
            checkAndSaveSessionId(sessionId);
            FolderPath folderPath = (FolderPath) getFolderPath(
                repositoryId, RepositoryType.getType());
            checkPermission(folderPath, RepositoryType.CATEGORY_VIEW.VIEW);

            // Translate the SOAP filters into API filters for listCommits():
            // the values are grouped by filter name, the values of one name
            // are combined with OR and the different names are combined
            // with AND.
            FilterAndCombiner filters2 = null;
            // With a null or empty filter array, filters2 stays null and listCommits is called
            // with null rather than with an empty FilterAndCombiner.
            if (filters != null && filters.length > 0) {
                // Maps each filter name to a Set of its values. Because it is a set, a value
                // repeated under the same name counts once: createdBy=u1 sent twice yields a
                // single createdBy filter.
                Map names = new HashMap();
                for (int i = 0; i < filters.length; i++) {
                    SoapFilter filter = filters[i];
                    
                    String name = filter.getName();
                    // A single missing name rejects the whole request, and the fault message ends
                    // in the text "null".
                    if (name == null) {
                        throw new InvalidFilterFault("Invalid filter specification: " + null);
                    }
                    
                    String value = filter.getValue();
                    // A null value is stored as an empty string, so it still takes part in
                    // filtering and is later handed to processDateString or the equals filter as
                    // "".
                    if (value == null) {
                        value = ""; 
                    }
                    if (!names.containsKey(name)) {
                        Set set = new HashSet();
                        set.add(value);
                        names.put(name, set);
                    } else {
                        Set set = (Set) names.get(name);
                        set.add(value);
                        names.put(name, set);
                    }
                }                
                
                filters2 = new FilterAndCombiner();

                // Worked example: createdBy=u1, createdBy=u2 and createdAfter=D give
                // AND(OR(createdBy=u1, createdBy=u2), OR(after D)). Groups are added in HashMap
                // iteration order, not in the order the client sent them.
                for (Iterator iter = names.keySet().iterator(); iter.hasNext();) {
                    String key = (String)iter.next();
                    FilterOrCombiner orCombiner = new FilterOrCombiner();
                    Set values = (Set) names.get(key); 
                    for (Iterator iter2 = values.iterator(); iter2.hasNext();) {
                        String value = (String) iter2.next();                       
                        // Only three names are accepted. Both date names parse the value with
                        // FilterUtils.processDateString and test DATE_CREATED; createdBy tests
                        // CREATED_BY for equality. Two createdAfter values are ORed, so a commit
                        // after either date passes, which amounts to the earlier of the two dates.
                        if ("createdAfter".equals(key)) {
                            orCombiner.add(
                                DateFilter.newAfterFilter(
                                    CommitListFilter.DATE_CREATED, 
                                    FilterUtils.processDateString(value)));
                        } else if ("createdBefore".equals(key)) {
                            orCombiner.add(
                                DateFilter.newBeforeFilter(
                                    CommitListFilter.DATE_CREATED, 
                                    FilterUtils.processDateString(value)));
                        } else if ("createdBy".equals(key)) {
                            orCombiner.add(
                                StringFilter.newEqualsFilter(
                                    CommitListFilter.CREATED_BY, value));
                        } else {
                            // Any other name aborts with InvalidFilterFault naming the bad key,
                            // even if earlier groups were already built, and listCommits is never
                            // reached.
                            throw new InvalidFilterFault("Invalid filter: " + key);
                        }
                    }
                    filters2.add(orCombiner);                    
                }
            }
            
            // filters2 here is either null or the AND of the per-name OR groups built above.
            CommitList commitList = getScm().listCommits(
                getSessionKey(), folderPath, filters2);
            return (CommitSoapList)
                CommitSoapListMarshaler.getInstance().rmiToSoap(commitList);
        } catch (RBACPermissionDeniedException e) {
            throw new PermissionDeniedFault(e);
        } catch (SfSystemException e) {
            throw new SystemFault(e);
        } catch (SearchQuerySyntaxException e) {
            throw new SystemFault(e);
        }
    }

    /**
     * Fetches one commit by ID. The ID is resolved to an ItemPath of CommitType and VIEW is
     * checked on that item before getCommitData runs and the result is marshaled. Only
     * SfSystemException is translated in this method.
     */
    public CommitSoapDO getCommitData(String sessionId, String commitId)
        throws InvalidSessionFault, NoSuchObjectFault,
        PermissionDeniedFault, SystemFault {
        try {
            checkAndSaveSessionId(sessionId);
            ItemPath itemPath = (ItemPath) getItemPath(
                commitId, CommitType.getType());
            checkPermission(itemPath, CommitType.CATEGORY_VIEW.VIEW);
            CommitDO commitData =
                getScm().getCommitData(getSessionKey(), itemPath);
            return (CommitSoapDO)
                CommitSoapDOMarshaler.getInstance().rmiToSoap(commitData);
        } catch (SfSystemException e) {
            throw new SystemFault(e);
        }
    }

    /**
     * Looks up a repository by external system ID and repository name. The project needed for the
     * permission check is known only from the loaded RepositoryDO, so the data is fetched first
     * and VIEW is checked on its key and project path before anything is returned.
     * NoSuchRepositoryException becomes NoSuchObjectFault.
     */
    public RepositorySoapDO getRepositoryData(String sessionId, String systemId, String repositoryName)
        throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault {
        try {
            checkAndSaveSessionId(sessionId);
           
            RepositoryDO repository = getScm().
                getRepositoryData(getSessionKey(),new ExternalSystemKey(systemId),repositoryName);
            checkPermission(repository.key(), RepositoryType.CATEGORY_VIEW.VIEW, repository.getPath()
                    .getProjectPath());

            return (RepositorySoapDO)RepositorySoapDOMarshaler.getInstance().rmiToSoap(repository);  

        } catch (SfSystemException e) {
            throw new SystemFault(e);
        } catch (NoSuchRepositoryException e) {
            throw new NoSuchObjectFault(e);
        }
    }
    
    /**
     * Uses the same fetch-then-check order as the lookup by system and name, but addresses the
     * repository directly by its ID wrapped in a RepositoryKey. A NoSuchObjectException becomes
     * NoSuchObjectFault.
     */
    public RepositorySoapDO getRepositoryData(String sessionId, String repositoryIdStr)
        throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault {
        try {
            checkAndSaveSessionId(sessionId);
            
            RepositoryDO repository = getScm().getRepositoryData(getSessionKey(),
                    new RepositoryKey(repositoryIdStr));
            checkPermission(repository.key(), RepositoryType.CATEGORY_VIEW.VIEW, repository.getPath()
                    .getProjectPath());
            return (RepositorySoapDO)RepositorySoapDOMarshaler.getInstance().rmiToSoap(repository);  
        } catch (SfSystemException e) {
            throw new SystemFault(e);
        } catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        }
    }
    
    /**
     * Does the same lookup and VIEW check as the two-argument getRepositoryData; only the result
     * differs, being marshaled into Repository2SoapDO by that type's own marshaler.
     */
    public Repository2SoapDO getRepositoryData2(String sessionId, String repositoryIdStr)
        throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault {
        try {
            checkAndSaveSessionId(sessionId);
            
            RepositoryDO repository = getScm().getRepositoryData(getSessionKey(),
                    new RepositoryKey(repositoryIdStr));
            checkPermission(repository.key(), RepositoryType.CATEGORY_VIEW.VIEW, repository.getPath()
                    .getProjectPath());

            return (Repository2SoapDO)Repository2SoapDOMarshaler.getInstance().rmiToSoap(repository);  
        } catch (SfSystemException e) {
            throw new SystemFault(e);
        } catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        }
    }
    
    /**
     * Builds the checkout command text for a repository. After the VIEW check, the repository's
     * external system is loaded and asked for its checkout string, using the caller's alias and
     * the repository path.
     */
    public String getSCMCheckoutCommand(String sessionId, String repoID, String actualAlias)
        throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault {
        try {
            checkAndSaveSessionId(sessionId);
            RepositoryDO repository = getScm().getRepositoryData(getSessionKey(),
                    new RepositoryKey(repoID));
            checkPermission(repository.key(), RepositoryType.CATEGORY_VIEW.VIEW, repository.getPath().getProjectPath());
            
            ExternalSystemDO externalSystem = getSfMain().getExternalSystemData(getSessionKey(),repository.getSystemId());
            // When the system is not an ScmSystemDO, the SfSystemException thrown here is caught
            // by this method's own catch below and reaches the client as a SystemFault carrying
            // this message.
            if (!(externalSystem instanceof ScmSystemDO)) {
                throw new SfSystemException("External system is not an SCM system!");
            } else {
                ScmSystemDO scmSystem = (ScmSystemDO)externalSystem;
                return scmSystem.getCheckoutString(actualAlias, repository.getRepositoryPath());            
            }               
            
        } catch (SfSystemException e) {
            throw new SystemFault(e);
        } catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        }       
    }
    
    /**
     * Creates a repository in a project after checking CREATE_REPOSITORY on the project's SCM
     * application folder; the check targets the folder because the repository does not exist yet.
     * Unlike createRepository, this method passes hideMonitoringDetails through and returns
     * Repository2SoapDO.
     */
    public Repository2SoapDO createRepository2(String sessionId, String projectIdStr,
            String systemId, String repoName, String title, String description, boolean isIdRequiredOnCommits,
            boolean hideMonitoringDetails, String comment) 
        throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault {
        try {
            checkAndSaveSessionId(sessionId);
             
            ProjectPath project = getProjectPath(projectIdStr);
            checkPermission(ScmApplication.getApplicationFolder(project), ScmAppFolderType.CATEGORY_CREATE.CREATE_REPOSITORY);
            
            RepositoryDO repository = getScm().createRepository(getSessionKey(), 
                    project, repoName, title, description, isIdRequiredOnCommits, 
                    new ExternalSystemKey(systemId), comment, hideMonitoringDetails);
            
            return (Repository2SoapDO)Repository2SoapDOMarshaler.getInstance().rmiToSoap(repository);
        } catch (InvalidNameException e) {
            throw new SystemFault(e);
        } catch (ScmLimitationException e) {
            throw new SystemFault(e);
        } catch (ObjectAlreadyExistsException e) {
            throw new SystemFault(e);
        } catch (SfSystemException e) {
            throw new SystemFault(e);
        } catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        } catch (CouldNotCreateRepositoryException e) {
            throw new SystemFault(e);
        }
    }
    
    /**
     * Follows the same steps as createRepository2, but always passes false for the final
     * hide-monitoring argument and returns RepositorySoapDO.
     */
    public RepositorySoapDO createRepository(String sessionId, String projectIdStr,
            String systemId, String repoName, String title, String description, boolean isIdRequiredOnCommits,
             String comment) 
        throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault {
        try {
            checkAndSaveSessionId(sessionId);
            
            ProjectPath project = getProjectPath(projectIdStr);
            checkPermission(ScmApplication.getApplicationFolder(project), ScmAppFolderType.CATEGORY_CREATE.CREATE_REPOSITORY);
            
            RepositoryDO repository = getScm().createRepository(getSessionKey(), 
                    project, repoName, title, description, isIdRequiredOnCommits, 
                    new ExternalSystemKey(systemId), comment, false);
            
            return (RepositorySoapDO)RepositorySoapDOMarshaler.getInstance().rmiToSoap(repository);
        } catch (InvalidNameException e) {
            throw new SystemFault(e);
        } catch (ScmLimitationException e) {
            throw new SystemFault(e);
        } catch (ObjectAlreadyExistsException e) {
            throw new SystemFault(e);
        } catch (SfSystemException e) {
            throw new SystemFault(e);
        } catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        } catch (CouldNotCreateRepositoryException e) {
            throw new SystemFault(e);
        }
    }
    
    
    /**
     * Moves a repository to another project and returns its data as read after the move. Both
     * permissions are checked before the move, so a denial on either side leaves the repository
     * untouched: DELETE on the repository where it is now, and CREATE_REPOSITORY on the
     * destination's application folder.
     */
    public RepositorySoapDO moveRepository(String sessionId, String repositoryId, String projectId) 
        throws InvalidSessionFault, NoSuchObjectFault, ObjectAlreadyExistsFault,
        PermissionDeniedFault, SystemFault {
        try {
            checkAndSaveSessionId(sessionId);
            UserSessionKey sessionKey = getSessionKey();           
            RepositoryKey repoKey = new RepositoryKey(repositoryId);                    
            // The destination is needed in two forms: a ProjectKey built directly from the ID for
            // moveRepository, and a ProjectPath for the permission check.
            ProjectKey destinationProjectKey = new ProjectKey(projectId);
            ProjectPath destinationProjectPath = getProjectPath(projectId);

            Scm scm = getScm();
            RepositoryDO repoData = scm.getRepositoryData(sessionKey, repoKey);
            checkPermission(repoData.getPath(), RepositoryType.CATEGORY_DELETE.DELETE);
            checkPermission(ScmApplication.getApplicationFolder(destinationProjectPath), ScmAppFolderType.CATEGORY_CREATE.CREATE_REPOSITORY);

            scm.moveRepository(sessionKey, repoKey, destinationProjectKey);
            
            // The repository is read again after the move, so the returned data shows its new
            // location rather than the copy loaded before the move.
            repoData = scm.getRepositoryData(sessionKey, repoKey);
            return (RepositorySoapDO)RepositorySoapDOMarshaler.getInstance().rmiToSoap(repoData);
        } catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        } catch (ObjectAlreadyExistsException e) {
            throw new ObjectAlreadyExistsFault(e);
        } catch (SfSystemException e) {
            throw new SystemFault(e);
        }
    }
    
    /**
     * Lists the names of all adapters in the "SCM" category, for super users only. SfMain is
     * obtained here from ClientSideApiStubFactory rather than through getSfMain.
     */
    public String[] getScmAdapterNames(String sessionId) 
        throws InvalidSessionFault, PermissionDeniedFault, SystemFault {
        checkAndSaveSessionId(sessionId);
        if (!isSuperUser()) {
            throw new PermissionDeniedFault("You must be a site administrator to list the " +
                    "SCM adapter names.");
        }
        UserSessionKey sessionKey = getSessionKey();
        SfMain sfMain = (SfMain) ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);      
        final String CATEGORY = "SCM";
        AdapterList adapterList = sfMain.listAdapters(sessionKey, CATEGORY);
        // A null list and an empty list both give an empty array, so callers never receive null.
        // The array is sized from size() and filled in iterator order; for example, two rows give
        // a two-element array.
        if (adapterList != null && adapterList.size() != 0) {
            String[] adapterNamesArray = new String[adapterList.size()];
            Iterator iterator = adapterList.iterator();
            int i = 0;
            while (iterator.hasNext()) {
                AdapterRow adapterRow = (AdapterRow) iterator.next();
                adapterNamesArray[i] = adapterRow.getAdapterName();
                i++;
            }
            return adapterNamesArray;
        } else {
            return new String[0];
        }
    }
    
    /**
     * Returns the declared parameters of one adapter as parallel arrays, where names[i] is a
     * parameter name and values[i] is that parameter's type string from getAdapterParamTypes.
     * Super users only.
     */
    public SoapNamedValues getScmAdapterParameterNamesWithType(String sessionId, String scmAdapterName) 
        throws InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault {
        // check the session id is valid
        checkAndSaveSessionId(sessionId);
        if (!isSuperUser()) {
            throw new PermissionDeniedFault("You must be a site administrator to get the " +
                "adapter parameter names with types.");
        }
        UserSessionKey sessionKey = getSessionKey();
        SfMain sfMain = (SfMain) ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);

        AdapterDO adapterDO = null;
        try {
            adapterDO = sfMain.getAdapterData(sessionKey, scmAdapterName);
        } catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        }
        SoapNamedValues soapNamedValues = new SoapNamedValues();
        NamedValue[] adapterParamTypes = adapterDO.getAdapterParamTypes();
        // An adapter that declares no parameters yields a SoapNamedValues with two empty arrays.
        int numOfAdapterParamTypes = adapterParamTypes.length;
        String[] parameterNames = new String[numOfAdapterParamTypes];
        String[] parameterTypes = new String[numOfAdapterParamTypes];
        for (int i = 0; i < numOfAdapterParamTypes; i++) {
            NamedValue paramType = adapterParamTypes[i];
            parameterNames[i] = paramType.getName();
            parameterTypes[i] = paramType.getValue();
        }
        soapNamedValues.setNames(parameterNames);
        soapNamedValues.setValues(parameterTypes);
        return soapNamedValues;
    }    
    
    /**
     * Registers a new external system of category "SCM" and returns the GUID of its ID. The steps
     * run in a fixed order: argument checks, session check, super-user check, site configuration
     * check, adapter lookup, per-parameter validation, then creation. A failure at any step stops
     * the method before addExternalSystem is called.
     */
    public String addExternalSystem(String sessionId, 
        String adapterName,  String title, String description, 
        SoapNamedValues parameters) 
    throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault {
        try {
            
            // Check incoming values
            if (StringUtil.isEmpty(adapterName)) {
                throw new SystemFault("The adapter type must be provided.");
            }
            if (StringUtil.isEmpty(title)) {
                throw new SystemFault("The title must be provided.");
            }
            if (StringUtil.isEmpty(description)) {
                throw new SystemFault("The description must be provided.");
            }
            // Both arrays must be non-empty and of equal length; for example, two names with one
            // value is rejected by the length check below.
            if (parameters == null || parameters.getNames().length == 0 || 
                    parameters.getValues().length == 0) {
                throw new SystemFault("There must be at least one adapter " +
                		"parameter with name and related value.");
            }            
            if (parameters.getNames().length != parameters.getValues().length) {
                throw new SystemFault("The parameters names and values do not match.");
            }
            
            // check the session id is valid
            checkAndSaveSessionId(sessionId);
            if (!isSuperUser()) {
                throw new PermissionDeniedFault("You must be a site administrator to add an external system.");
            }

            SfMain sfMain = getSfMain();
            UserSessionKey userSessionKey = getSessionKey();            
            // Site configuration can forbid creating integration servers, and in that case nothing
            // is created even for a super user.
            if (sfMain.getConfiguration(userSessionKey).getIsIntegrationServersCreationDisabled()) {
                throw new SystemFault("This site does not allow external integrations.");
            }
            
            // The adapter type is invalid if it does not exist
            AdapterDO selectedAdapterData = sfMain.getAdapterData(userSessionKey, adapterName);
            if (selectedAdapterData == null) {
                throw new NoSuchObjectFault("The adapter type '"
                        + adapterName + "' is invalid.");
            }
            
            // get the valid parameters for the specified adapter
            NamedValue[] validAdapterTypeParams = selectedAdapterData.getAdapterParamTypes();
            
            // check each of the parameters for the specified adapter
            NamedValues namedValuesSoap = (NamedValues)NamedValuesMarshaler.getInstance().soapToRmi(parameters);
            Set parameterNames = namedValuesSoap.keySet();
            NamedValue[] providedParams = new NamedValue[namedValuesSoap.size()];
            int i = 0;
            for (Iterator it = parameterNames.iterator(); it.hasNext(); ) {
                String parameterName = (String) it.next();
                String parameterValue = namedValuesSoap.get(parameterName);    
                // check if the parameter type/value is valid for the specified adapter
                if (!isAdapterTypeValid(validAdapterTypeParams, parameterName, parameterValue)) {
                    // An invalid parameter raises NoSuchObjectException, which the catch below
                    // turns into a NoSuchObjectFault carrying this message.
                    throw new NoSuchObjectException("The parameter type/value '" 
                            + parameterName + "=" + parameterValue + "' is invalid for the adapter type '"
                            + adapterName + "'");
                }
                providedParams[i] = new NamedValue(parameterName, parameterValue);
                i++;
            } 
            ExternalSystemDO externalSystem = 
                sfMain.addExternalSystem(userSessionKey, title, description, 
                    adapterName, "SCM", providedParams);
            return externalSystem.getId().getGuid();
        } catch (ExternalSystemInvalidException e) {
            throw new SystemFault(e);
        } catch (SfSystemException e) {
            throw new SystemFault(e);
        } catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        } 
    }

    /**
     * Returns true only when AdapterParamTypeUtil.validate() returns OK for the value against the
     * declared type; any other result, or a name the adapter does not declare, is invalid.
     */
    private boolean isAdapterTypeValid(NamedValue[] validAdapterTypeParams, 
            String parameterName, String parameterValue) {
        // The first declared entry with a matching name decides the result, and its value is the
        // type string handed to AdapterParamTypeUtil.validate. A declared parameter named isCSVN
        // is therefore validated against its declared type and never reaches the boolean fallback
        // below.
        for (int i = 0; i < validAdapterTypeParams.length; i++) {
            if (validAdapterTypeParams[i].getName().equals(parameterName)) {
                String parameterValueType = validAdapterTypeParams[i].getValue();
                int valid = AdapterParamTypeUtil.validate(parameterValueType, parameterValue);
                if (valid == AdapterParamTypeUtil.OK) {
                    return true;
                } else {
                    return false;
                } 
            }
        }
        // the extra isCSVN flag is accepted as a boolean parameter for any adapter
        if (parameterName.equals("isCSVN")) {
            int valid = AdapterParamTypeUtil.validate("boolean", parameterValue);
            if (valid == AdapterParamTypeUtil.OK) {
                return true;
            } else {
                return false;
            }        
        }    
        return false;
    }
    
    /**
     * Resolves a commit ID from a revision, an SCM system ID and a repository path, passing all
     * three strings to getCommitID as given.
     */
    public String getCommitId(String sessionId, String revision, String scmSystemId, String repositoryPath)
        throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault  {
        try {
            checkAndSaveSessionId(sessionId);
            return getScm().getCommitID(getSessionKey(), revision, scmSystemId, repositoryPath);
        } catch (SfSystemException e) {
            throw new SystemFault(e);
        } catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        } 
    }

    /**
     * Lists the external systems that can have replicas; the list is marshaled through a generic
     * SoapMarshaler reference and cast to the SOAP list type.
     */
    public ReplicableScmExternalSystemSoapList getReplicableScmExternalSystemList(String sessionId)
        throws SystemFault, InvalidSessionFault {
        try {
            checkAndSaveSessionId(sessionId);
            UserSessionKey sessionKey = getSessionKey();
            ReplicableScmExternalSystemList replicableSys =
                getScm().getReplicableScmExternalSystemsList(sessionKey);
            SoapMarshaler marshaller = ReplicableScmExternalSystemSoapListMarshaler.getInstance();
            return (ReplicableScmExternalSystemSoapList) marshaller.rmiToSoap(replicableSys);
        } catch (SfSystemException e) {
            throw new SystemFault(e);
        } 
    }

    /**
     * Registers a replica server for an existing master external system and returns the value that
     * registerReplica gives back.
     */
    public String addExternalSystemReplica(String sessionId, String masterExternalSystemId,
                                           String name,
                                           String description,
                                           String hostname, int portNumber, boolean useSsl,
                                           String svnContextPath, String comment)
            throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault {
        try {
            // All argument checks come before the session check. portNumber must be positive, so 0
            // and negative numbers are rejected.
            if (StringUtil.isEmpty(masterExternalSystemId)) {
                throw new SystemFault(
                    "The ID of the master external system for the replica server must be provided.");
            }
            if (StringUtil.isEmpty(name)) {
                throw new SystemFault(
                        "The name of the replica server must be" + "provided.");
            }
             if (StringUtil.isEmpty(description)) {
                  throw new SystemFault(
                      "The description of the replica server must be provided.");
              }
            if (StringUtil.isEmpty(hostname)) {
                throw new SystemFault(
                    "The hostname of the replica server must be provided.");
            }
            if (portNumber <= 0) {
                throw new SystemFault(
                    "The server port number must be greater than 0.");
            }
            if (StringUtil.isEmpty(svnContextPath)) {
                throw new SystemFault(
                    "The subversion server context path must be provided.");
            }
            if (StringUtil.isEmpty(comment)) {
                throw new SystemFault("The title must be provided.");
            }

            final ExternalSystemKey masterKey =
                new ExternalSystemKey(masterExternalSystemId);
            checkAndSaveSessionId(sessionId);
            final UserSessionKey userSessionKey = getSessionKey();
            final SfMain sfMain = getSfMain();

            // The result is discarded: this call only proves the master exists, so an unknown ID
            // fails with NoSuchObjectException before registerReplica runs.
            sfMain.getExternalSystemData(userSessionKey, masterKey);

            return getScm().registerReplica(userSessionKey, name, description,
                                            hostname, portNumber, useSsl,
                                            svnContextPath, masterKey,
                                            comment);
        } catch (NoSuchObjectException externalSystemDoesNotExist) {
            // Any NoSuchObjectException raised in the try block, whether from this lookup or a
            // later call, is reported with this message naming the master ID.
            throw new NoSuchObjectFault("The provided external system ID '" +
                    masterExternalSystemId + "' does not exist!");
        } catch (CouldNotCreateReplicaException cantCreateReplica) {
            throw new SystemFault("Error while trying to create a Replica Server: '"
                    + cantCreateReplica.getMessage());
        } catch (InvalidSessionFault invalidSession) {
            throw invalidSession;
        } catch (Exception otherException) {
            // Any other exception is wrapped in a new SystemFault.
            throw new SystemFault(otherException);
        }
    }

    /**
     * Fetches one replica server by ID, wrapped in a ReplicaServerKey, and marshals it.
     * NoSuchObjectException becomes NoSuchObjectFault.
     */
    public ReplicaServerSoapDO getReplicaServer(String sessionId, String serverId)
            throws InvalidSessionFault, SystemFault, NoSuchObjectFault {
        try {
            checkAndSaveSessionId(sessionId);
            ReplicaServerDO replicaServerData =
                getScm().getReplicaServer(getSessionKey(),
                                          new ReplicaServerKey(serverId));
            return (ReplicaServerSoapDO)ReplicaServerSoapDOMarshaler
                .getInstance().rmiToSoap(replicaServerData);
        } catch (SfSystemException e) {
            throw new SystemFault(e);
        } catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        }
    }

    /**
     * Returns the commands queued for one replica server, as read from getQueuedReplicaCommands
     * for that server key.
     */
    public ReplicaQueuedCommandExecutionSoapList getReplicaQueuedCommands(String sessionId,
                                                                          String serverId)
        throws InvalidSessionFault, SystemFault, NoSuchObjectFault {
        try {
            checkAndSaveSessionId(sessionId);
            ReplicaCommandExecutionList queuedCommands =
                getScm().getQueuedReplicaCommands(getSessionKey(), new ReplicaServerKey(serverId));
            SoapMarshaler marshaller = ReplicaQueuedCommandExecutionSoapListMarshaler.getInstance();
            return (ReplicaQueuedCommandExecutionSoapList) marshaller.rmiToSoap(queuedCommands);
        } catch (SfSystemException e) {
            throw new SystemFault(e);
        } catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        }
    }

    /**
     * Records the outcome of one queued command on a replica server. Unlike replica registration,
     * this method checks the session before it checks the ID arguments.
     */
    public void uploadCommandResult(String sessionId, String serverId, String commandExecutionId,
                                        boolean successfulExecution) 
            throws InvalidSessionFault, SystemFault, NoSuchObjectFault {
        try {
            checkAndSaveSessionId(sessionId);
            if (StringUtil.isEmpty(serverId)) {
                throw new SystemFault(
                        "The ID of the replica server must be provided.");
            }
            if (StringUtil.isEmpty(commandExecutionId)) {
                throw new SystemFault(
                        "The ID of the command execution must be provided.");
            }
            // The success flag is passed to acknowledgeCommand as given. An
            // IllegalCommandExecutionChangeException from that call is reported as SystemFault.
            getScm().acknowledgeCommand(getSessionKey(), new ReplicaServerKey(serverId),
                new ReplicaCommandExecutionKey(commandExecutionId), successfulExecution);
        } catch (SfSystemException e) {
            throw new SystemFault(e);
        } catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        } catch (IllegalCommandExecutionChangeException illegalChange) {
            throw new SystemFault(illegalChange);
        }

    }
  
}
