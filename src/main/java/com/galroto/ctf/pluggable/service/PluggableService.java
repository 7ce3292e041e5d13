/*
 * Declares the operations on integrated (pluggable) applications: creating, editing, enabling,
 * disabling, deleting and listing them, linking them to projects with configuration parameters,
 * resolving ids, prefixes and projects for their objects, and searching those objects. Many
 * lookups name an application or object by plain strings (ids, prefixes, names) rather than typed
 * keys, so the compiler cannot check that the right kind of string is passed. Several names are
 * overloaded with different parameter sets and return types, so the argument types pick the
 * overload. Each method ends with a UserSessionKey varargs parameter.
 */
package com.galroto.ctf.pluggable.service;

import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.jalvinex.sf.server.apps.search.SearchInfo;
import com.jalvinex.sf.server.services.NoSuchServiceException;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.pluggable.IntegratedAppDataRow;
import com.jalvinex.sf.server.services.pluggable.IntegratedAppDisabledException;
import com.jalvinex.sf.server.services.pluggable.IntegratedAppSearchDataList;
import com.jalvinex.sf.server.services.pluggable.LinkPluggableComponentList;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentDO;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentList;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentParameterDO;
import com.jalvinex.sf.server.services.pluggable.PluggablePermissionDO;
import com.jalvinex.sf.server.types.LinkPluggableComponentFolderKey;
import com.jalvinex.sf.server.types.NamedValues;
import com.jalvinex.sf.server.types.PluggableComponentKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Map;

/**
 * Integrated (pluggable) applications and their objects.
 */
public interface PluggableService {

    PluggableComponentDO createIntegratedApplication(PluggableComponentDO pluggableComponentDO, UserSessionKey... sessionKey);

    /**
     * This overload declares NoSuchObjectException; the one below adds a boolean isEnable and
     * declares no exception.
     */
    void deleteIntegratedApplication(String projIntegratedAppId, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    void deleteIntegratedApplication(String projIntegratedAppId, boolean isEnable, UserSessionKey... sessionKey);

    void editIntegratedApplication(PluggableComponentDO plugComp, UserSessionKey... sessionKey);

    /**
     * Takes the parameters as an array of PluggableComponentParameterDO for one project and
     * application guid, and returns the result as NamedValues.
     */
    NamedValues editProjectConfigurationParameters(PluggableComponentParameterDO[] paramDO, String guid, ProjectKey projectId, UserSessionKey... sessionKey);

    /**
     * A single method covers both enabling and disabling, selected by isEnable, with the
     * application named by a string id.
     */
    void enableOrDisableAnIntegratedApplication(String projIntegratedAppId, boolean isEnable, UserSessionKey... sessionKey);

    /**
     * The short form names the component by a string id, and the long form below takes a
     * PluggableComponentKey, configuration parameters and a prefix. Both declare
     * IntegratedAppDisabledException.
     */
    void enablePluggableComponent(ProjectKey projectId, String plugCompId, UserSessionKey... sessionKey)
            throws IntegratedAppDisabledException;

    void enablePluggableComponent(ProjectKey projectId, PluggableComponentKey pcKey, PluggableComponentParameterDO[] configParameters, String prefix, UserSessionKey... sessionKey)
            throws IntegratedAppDisabledException;

    /**
     * Both the input and the result are a single String, so several prefixes travel in one string,
     * in a format the interface does not fix.
     */
    String findAllDuplicatePrefixes(String multiPfx, UserSessionKey... sessionKey);

    /**
     * Returns String keys mapped to Integer values, selected by isEnable.
     */
    Map<String,Integer> getCategoryAndPageSizeMap(boolean isEnable, UserSessionKey... sessionKey);

    String getIdPatternByPrefix(String linkPrefix, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    String getIntegratedAppObjectTitle(String objectId, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    /**
     * Search runs on a SearchInfo plus a component id, and the results are typed as
     * IntegratedAppSearchDataList of IntegratedAppDataRow.
     */
    IntegratedAppSearchDataList<IntegratedAppDataRow> getIntegratedAppSearchResults(SearchInfo searchInfo, String plugCompId, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    String getLinkIdByProjectAndPlugId(String projIntegratedAppId, String plugCompId, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    String getPlugIdByPlugName(String projIntegratedAppId, UserSessionKey... sessionKey);

    String getPlugIdByPrefix(String multiPfx, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    PluggableComponentDO getPluggableAppData(PluggableComponentKey pcKey, UserSessionKey... sessionKey);

    /**
     * Among the three getPluggableAppData overloads (by key, by prefix string, by key plus string
     * id), this prefix form is the only one that returns Object, so callers must cast, and the
     * only one that declares NoSuchObjectException.
     */
    Object getPluggableAppData(String multiPfx, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    PluggableComponentDO getPluggableAppData(PluggableComponentKey pluggableComponentKey, String plugCompId, UserSessionKey... sessionKey);

    PluggablePermissionDO getPluggablePermission(String intAppId, String permissionName, UserSessionKey... sessionKey);

    /**
     * Returns the same PluggableComponentParameterDO array type that
     * editProjectConfigurationParameters and the long enablePluggableComponent take, here for one
     * project link key.
     */
    PluggableComponentParameterDO[] getProjectConfigParameterData(LinkPluggableComponentFolderKey linkPlugCompKey, UserSessionKey... sessionKey);

    String getProjectIdByIntegratedAppObjectId(String objectId, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    String getProjectIdByPrefix(String multiPfx, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    /**
     * listPluggableComponents has four overloads. The no-filter form and the string id with
     * isEnable form return PluggableComponentList, while the two ProjectKey forms return
     * LinkPluggableComponentList.
     */
    PluggableComponentList listPluggableComponents(UserSessionKey... sessionKey);

    LinkPluggableComponentList listPluggableComponents(ProjectKey projectId, UserSessionKey... sessionKey);

    LinkPluggableComponentList listPluggableComponents(ProjectKey projectId, boolean isEnable, UserSessionKey... sessionKey);

    PluggableComponentList listPluggableComponents(String projIntegratedAppId, boolean isEnable, UserSessionKey... sessionKey);

    /**
     * Unlike the listPluggableComponents overloads, this one declares
     * RBACPermissionDeniedException and NoSuchServiceException.
     */
    PluggableComponentList listProjectPluggableComponents(UserSessionKey... sessionKey)
            throws RBACPermissionDeniedException, NoSuchServiceException;

    /**
     * Three removal overloads take a LinkPluggableComponentFolderKey, a string id, or the key with
     * isEnable; none of them declares an exception.
     */
    void removeProjectIntegratedApplication(LinkPluggableComponentFolderKey linkPlugCompKey, UserSessionKey... sessionKey);

    void removeProjectIntegratedApplication(String projIntegratedAppId, UserSessionKey... sessionKey);

    void removeProjectIntegratedApplication(LinkPluggableComponentFolderKey linkPluggableComponentFolderKey, boolean isEnable, UserSessionKey... sessionKey);

}
