/*
 * Defines integrated applications and their links into projects. An application is created either
 * from separate arguments or from an XML stream, read and edited as a PluggableComponentDO, and
 * listed globally or per project. Enabling one in a project takes parameter values and a prefix,
 * while an existing project link is read and removed by LinkPluggableComponentFolderKey. Several
 * lookups translate between the string ids, names, prefixes and base URLs of applications and
 * links. Every method takes the caller's UserSessionKey first.
 */
package com.jalvinex.sf.server.api.pluggable;

import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.ObjectAlreadyExistsException;
import com.jalvinex.sf.common.util.XmlException;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.pluggable.IntegratedAppDisabledException;
import com.jalvinex.sf.server.services.pluggable.LinkPluggableComponentList;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentDO;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentList;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentParameterDO;
import com.jalvinex.sf.server.services.pluggable.PluggablePermissionDO;
import com.jalvinex.sf.server.types.LinkPluggableComponentFolderKey;
import com.jalvinex.sf.server.types.NamedValues;
import com.jalvinex.sf.server.types.PluggableComponentKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.StoredFileKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Integrated (pluggable) applications: their definitions, and their links into projects.
 */
public interface PluggableComponents {
    /**
     * Takes each property as its own argument. requireProjectPrefix and isScmRequired are Strings,
     * not booleans, so callers must pass the string form the implementation reads. Parameters and
     * permissions come as arrays of data objects.
     */
    PluggableComponentDO createPluggableComponent(UserSessionKey sessionKey, String name, String description, String baseUrl, StoredFileKey iconKey, String prefix, String goUrl, PluggableComponentParameterDO[] parameters, String endPoint, String requireProjectPrefix, String isScmRequired, String adminUrl, String pceInputType, String pceResultFormat, String pceDescription, String pceTitle, PluggablePermissionDO[] permissions, String supportUrl, String version) throws ObjectAlreadyExistsException, RBACPermissionDeniedException;

    /**
     * Reads the definition from an XML stream, hence the declared IOException, SAXException and
     * XmlException. Only the icon is passed separately, as a StoredFileKey, as in
     * createPluggableComponent.
     */
    PluggableComponentDO createIntegratedApplication(UserSessionKey sessionKey, InputStream xmlFile, StoredFileKey iconKey) throws IOException, SAXException, XmlException, NoSuchObjectException, ObjectAlreadyExistsException, RBACPermissionDeniedException;

    /**
     * Takes a whole PluggableComponentDO, such as one from getPluggableAppData, and may reject its
     * name with InvalidNameException.
     */
    void editIntegratedApplication(UserSessionKey sessionKey, PluggableComponentDO componentData) throws InvalidNameException, NoSuchObjectException;

    PluggableComponentDO getPluggableAppData(UserSessionKey sessionKey, PluggableComponentKey componentKey) throws NoSuchObjectException;

    PluggableComponentList listPluggableComponents(UserSessionKey sessionKey) throws RBACPermissionDeniedException;

    /**
     * With a ProjectKey the result is a LinkPluggableComponentList rather than the
     * PluggableComponentList of the overload above, and NoSuchObjectException is added for the
     * project.
     */
    LinkPluggableComponentList listPluggableComponents(UserSessionKey sessionKey, ProjectKey projectKey) throws NoSuchObjectException, RBACPermissionDeniedException;

    /**
     * Only this method declares IntegratedAppDisabledException, so enabling can fail on the
     * application's own state as well as on keys or permission.
     */
    NamedValues enablePluggableComponent(UserSessionKey sessionKey, ProjectKey projectKey, PluggableComponentKey componentKey, PluggableComponentParameterDO[] options, String prefix) throws IntegratedAppDisabledException, NoSuchObjectException, RBACPermissionDeniedException;

    /**
     * The argument order differs from enablePluggableComponent: options and prefix come before the
     * ProjectKey here, so a swapped call will not compile only if the types differ.
     */
    NamedValues editProjectConfigurationParameters(UserSessionKey sessionKey, PluggableComponentParameterDO[] options, String prefix, ProjectKey projectKey) throws NoSuchObjectException;

    /**
     * Reads back, for one project link, the same kind of parameter array that
     * enablePluggableComponent and editProjectConfigurationParameters take.
     */
    PluggableComponentParameterDO[] getProjectConfigParameterData(UserSessionKey sessionKey, LinkPluggableComponentFolderKey linkKey) throws NoSuchObjectException;

    void removeProjectIntegratedApplication(UserSessionKey sessionKey, LinkPluggableComponentFolderKey linkKey) throws NoSuchObjectException, RBACPermissionDeniedException;

    String findIntegratedAppIdByLinkId(UserSessionKey sessionKey, String linkId) throws NoSuchObjectException;

    String getPlugIdByPlugName(UserSessionKey sessionKey, String name) throws NoSuchObjectException;

    String getPlugIdByPrefix(UserSessionKey sessionKey, String prefix) throws NoSuchObjectException;

    /**
     * This lookup, getProjectIdByLinkId and getLinkIdByProjectAndPlugId declare no checked
     * exception for a miss, unlike the other string lookups, which declare NoSuchObjectException.
     */
    String getPlugIdByBaseUrl(UserSessionKey sessionKey, String baseUrl);

    String getPrefixByLinkId(UserSessionKey sessionKey, String linkId) throws NoSuchObjectException;

    String getBaseUrlByLinkId(UserSessionKey sessionKey, String linkId) throws NoSuchObjectException;

    String getProjectIdByLinkId(UserSessionKey sessionKey, String linkId);

    String getLinkIdByProjectAndPlugId(UserSessionKey sessionKey, String projectId, String plugId);

    /**
     * Plugin ids arrive in a raw HashMap and the result is a raw Map. Neither declares its key or
     * value types, so caller and implementation must agree on them. getAdminPluggablePermission
     * has the same shape.
     */
    Map getPluggablePermission(UserSessionKey sessionKey, HashMap plugIds);

    Map getAdminPluggablePermission(UserSessionKey sessionKey, HashMap plugIds);

    /**
     * Single-plugin overload: one plugin id and one permission name give one
     * PluggablePermissionDO, or NoSuchObjectException.
     */
    PluggablePermissionDO getPluggablePermission(UserSessionKey sessionKey, String plugId, String permission) throws NoSuchObjectException;

    /**
     * Sets one message value for a plugin id, locale string and key. Nothing is returned and no
     * exception is declared.
     */
    void setPluggableAppMessageResource(UserSessionKey sessionKey, String plugId, String locale, String key, String value);
}
