package com.jalvinex.sf.server.standin;

import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.ObjectAlreadyExistsException;
import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.common.util.PluggablePrefixUtil;
import com.jalvinex.sf.server.services.core.FolderDO;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.core.ProjectList;
import com.jalvinex.sf.server.services.user.InvalidUsernameException;
import com.jalvinex.sf.server.services.pluggable.IntegratedAppDisabledException;
import com.jalvinex.sf.server.services.pluggable.LinkPluggableComponentList;
import com.jalvinex.sf.server.services.pluggable.LinkPluggableComponentRow;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentDO;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentList;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentParameterDO;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentRow;
import com.jalvinex.sf.server.services.pluggable.PluggablePermissionDO;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.LinkPluggableComponentFolderKey;
import com.jalvinex.sf.server.types.LinkPluggableComponentFolderType;
import com.jalvinex.sf.server.types.NamedValues;
import com.jalvinex.sf.server.types.PluggableComponentKey;
import com.jalvinex.sf.server.types.PluggableLinkType;
import com.jalvinex.sf.server.types.PluggableComponentType;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.StoredFileKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Integrated (pluggable) applications of the stand-in: their definitions, and their links into
 * projects, each a folder of the project named after the link's prefix and holding the project's
 * values of the application's parameters. The prefixes of the links go to PluggablePrefixUtil, the
 * server's list of them, as links come and go.
 */
public class PluggableArea {
    private final Store mStore;

    private final SfMainArea mSfMain;

    /** For each link folder id: the application id, the prefix, and the project's parameter values. */
    private final Map<String, Object[]> mLinks = new HashMap<String, Object[]>();

    /** Messages of the applications' resource bundles, by application id, locale and key. */
    private final Map<String, String> mMessages = new HashMap<String, String>();

    PluggableArea(Store store, SfMainArea sfMain) {
        mStore = store;
        mSfMain = sfMain;
    }

    private PluggableComponentDO register(UserSessionKey sessionKey, PluggableComponentDO component)
            throws ObjectAlreadyExistsException {
        synchronized (mStore) {
            for (PluggableComponentDO other : components()) {
                if (other.getName().equalsIgnoreCase(component.getName())
                        || (component.getPrefix() != null && component.getPrefix().equalsIgnoreCase(other.getPrefix()))) {
                    throw new ObjectAlreadyExistsException(component.getName());
                }
            }
            component.setId(new PluggableComponentKey(mStore.newId(PluggableComponentType.getType())));
            component.setEnabled(true);
            PluggablePermissionDO[] permissions = component.getPermissions();
            for (int i = 0; permissions != null && i < permissions.length; i++) {
                permissions[i].setPlug_id(component.getId().getGuid());
                PluggableLinkType.addOperation(component.getId().getGuid(), permissions[i].getPermission());
            }
            return mStore.add(component, null, mStore.username(sessionKey.getGuid()));
        }
    }

    private List<PluggableComponentDO> components() {
        List<PluggableComponentDO> components = new ArrayList<PluggableComponentDO>();
        for (ObjectDO object : mStore.mObjects.values()) {
            if (object instanceof PluggableComponentDO) {
                components.add((PluggableComponentDO) object);
            }
        }
        return components;
    }

    public PluggableComponentDO createPluggableComponent(UserSessionKey sessionKey, String name, String description,
            String baseUrl, StoredFileKey iconKey, String prefix, String goUrl, PluggableComponentParameterDO[] parameters,
            String endPoint, String requireProjectPrefix, String isScmRequired, String adminUrl, String pceInputType,
            String pceResultFormat, String pceDescription, String pceTitle, PluggablePermissionDO[] permissions,
            String supportUrl, String version) throws ObjectAlreadyExistsException {
        PluggableComponentDO component = new PluggableComponentDO();
        component.setName(name);
        component.setDescription(description);
        component.setBaseurl(baseUrl);
        component.setPrefix(prefix);
        component.setGourl(goUrl);
        component.setConfigParameters(parameters);
        component.setEndpoint(endPoint);
        component.setPrefixinxml(requireProjectPrefix);
        component.setIsScmRequired(isScmRequired);
        component.setAdminurl(adminUrl);
        component.setPceInputType(pceInputType);
        component.setPceResultFormat(pceResultFormat);
        component.setPceDescription(pceDescription);
        component.setPceTitle(pceTitle);
        component.setPermissions(permissions);
        return register(sessionKey, component);
    }

    /**
     * An application from its XML descriptor: a root element whose child elements name its fields
     * (name, description, baseUrl, goUrl, prefix, endpoint, adminurl, requirePrefixProject,
     * requireSCMIntegration, requirePageComponent, pceinputtype, pceresultformat, pcedescription,
     * pcetitle, category, idPattern, isbaseapp, issearchsupported) and whose permission elements name
     * its permissions.
     */
    public PluggableComponentDO createIntegratedApplication(UserSessionKey sessionKey, InputStream xmlFile,
            StoredFileKey iconKey) throws IOException, SAXException, ObjectAlreadyExistsException {
        Element root;
        try {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xmlFile).getDocumentElement();
        } catch (ParserConfigurationException e) {
            throw new SAXException(e);
        }
        Map<String, String> fields = new HashMap<String, String>();
        List<PluggablePermissionDO> permissions = new ArrayList<PluggablePermissionDO>();
        NodeList children = root.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }
            String text = child.getTextContent().trim();
            if ("permission".equals(child.getNodeName())) {
                PluggablePermissionDO permission = new PluggablePermissionDO();
                permission.setPermission(text);
                permissions.add(permission);
            } else {
                fields.put(child.getNodeName(), text);
            }
        }
        if (fields.get("name") == null || fields.get("baseUrl") == null) {
            throw new SAXException("The descriptor needs a name and a baseUrl.");
        }
        PluggableComponentDO component = new PluggableComponentDO();
        component.setName(fields.get("name"));
        component.setDescription(fields.get("description"));
        component.setBaseurl(fields.get("baseUrl"));
        component.setGourl(fields.get("goUrl"));
        component.setPrefix(fields.get("prefix"));
        component.setEndpoint(fields.get("endpoint"));
        component.setAdminurl(fields.get("adminurl"));
        component.setPrefixinxml(fields.get("requirePrefixProject"));
        component.setIsScmRequired(fields.get("requireSCMIntegration"));
        component.setIsPageComponentRequired(fields.get("requirePageComponent"));
        component.setPceInputType(fields.get("pceinputtype"));
        component.setPceResultFormat(fields.get("pceresultformat"));
        component.setPceDescription(fields.get("pcedescription"));
        component.setPceTitle(fields.get("pcetitle"));
        component.setCategory(fields.get("category"));
        component.setIdPattern(fields.get("idPattern"));
        component.setIsBaseApp(Boolean.valueOf(fields.get("isbaseapp")));
        component.setIsSearchSupported(Boolean.valueOf(fields.get("issearchsupported")));
        component.setPermissions(permissions.toArray(new PluggablePermissionDO[0]));
        if (iconKey != null) {
            component.setIconKey(new com.jalvinex.sf.server.types.GuidKey(iconKey.getGuid()));
        }
        return register(sessionKey, component);
    }

    private PluggableComponentDO component(String plugId) throws NoSuchObjectException {
        ObjectDO component = plugId == null ? null : mStore.mObjects.get(plugId);
        if (!(component instanceof PluggableComponentDO)) {
            throw new NoSuchObjectException(plugId);
        }
        return (PluggableComponentDO) component;
    }

    public PluggableComponentDO getPluggableAppData(UserSessionKey sessionKey, PluggableComponentKey componentKey)
            throws NoSuchObjectException {
        synchronized (mStore) {
            return component(componentKey.getGuid());
        }
    }

    /**
     * Stores description, URLs and permissions of the given application data over the stored ones.
     */
    public void editIntegratedApplication(UserSessionKey sessionKey, PluggableComponentDO componentData)
            throws InvalidNameException, NoSuchObjectException {
        if (componentData.getName() == null || componentData.getName().trim().length() == 0) {
            throw new InvalidNameException(componentData.getName());
        }
        synchronized (mStore) {
            PluggableComponentDO component = component(componentData.getId().getGuid());
            component.setName(componentData.getName());
            component.setDescription(componentData.getDescription());
            component.setBaseurl(componentData.getBaseurl());
            component.setGourl(componentData.getGourl());
            component.setAdminurl(componentData.getAdminurl());
            component.setEndpoint(componentData.getEndpoint());
            if (componentData.getPermissions() != null) {
                component.setPermissions(componentData.getPermissions());
            }
            mStore.touch(component, mStore.username(sessionKey.getGuid()));
        }
    }

    public PluggableComponentList listPluggableComponents(UserSessionKey sessionKey) {
        synchronized (mStore) {
            PluggableComponentList list = new PluggableComponentList();
            for (PluggableComponentDO component : components()) {
                PluggableComponentRow row = new PluggableComponentRow();
                row.setId((PluggableComponentKey) component.getId());
                row.setName(component.getName());
                row.setDescription(component.getDescription());
                row.setCategory(component.getCategory());
                row.setPrefix(component.getPrefix());
                row.setIsSearchSupported(component.getIsSearchSupported());
                row.setEnabled(component.getEnabled());
                list.add(row);
            }
            return list;
        }
    }

    /**
     * Links the application into the project under the prefix (the application's own prefix where
     * the caller gives none), as a folder of the project named by the link's id, with the given values of its parameters. Returns the errors: none when
     * linked.
     */
    public NamedValues enablePluggableComponent(UserSessionKey sessionKey, ProjectKey projectKey,
            PluggableComponentKey componentKey, PluggableComponentParameterDO[] options, String prefix)
            throws IntegratedAppDisabledException, NoSuchObjectException {
        // made before taking the store: PluggablePrefixUtil's first instance lists components under its own lock
        PluggablePrefixUtil prefixes = PluggablePrefixUtil.getInstance();
        synchronized (mStore) {
            PluggableComponentDO component = component(componentKey.getGuid());
            if (!component.getEnabled()) {
                throw new IntegratedAppDisabledException(component.getName());
            }
            ProjectDO project = mSfMain.project(projectKey);
            String linkPrefix = prefix == null || prefix.length() == 0 ? component.getPrefix() : prefix;
            for (String linkId : linksOf(projectKey)) {
                if (linkPrefix.equalsIgnoreCase((String) mLinks.get(linkId)[1])) {
                    NamedValues errors = new NamedValues();
                    errors.put("prefix", "The prefix " + linkPrefix + " is in use in the project.");
                    return errors;
                }
            }
            FolderDO link = new FolderDO();
            link.setId(new LinkPluggableComponentFolderKey(mStore.newId(LinkPluggableComponentFolderType.getType())));
            FolderPath path = new FolderPath(project.getPath(), link.getId().getGuid());
            link.setProjectId(projectKey);
            link.setPath(path);
            link.setTitle(component.getName());
            link.setDescription(component.getDescription());
            mStore.add(link, path, mStore.username(sessionKey.getGuid()));
            mLinks.put(link.getId().getGuid(), new Object[] {component.getId().getGuid(), linkPrefix, options});
            for (String each : linkPrefix.split(",")) {
                prefixes.addPrefixToAssociatedPrefixes(each);
            }
            return new NamedValues();
        }
    }

    private Object[] link(String linkId) throws NoSuchObjectException {
        Object[] link = linkId == null ? null : mLinks.get(linkId);
        if (link == null) {
            throw new NoSuchObjectException(linkId);
        }
        return link;
    }

    private List<String> linksOf(ProjectKey projectKey) {
        List<String> links = new ArrayList<String>();
        for (String linkId : mLinks.keySet()) {
            if (projectKey.equals(((FolderDO) mStore.mObjects.get(linkId)).getProjectId())) {
                links.add(linkId);
            }
        }
        return links;
    }

    public LinkPluggableComponentList listPluggableComponents(UserSessionKey sessionKey, ProjectKey projectKey)
            throws NoSuchObjectException {
        synchronized (mStore) {
            mSfMain.project(projectKey);
            LinkPluggableComponentList list = new LinkPluggableComponentList();
            for (String linkId : linksOf(projectKey)) {
                list.add(linkRow(linkId));
            }
            return list;
        }
    }

    private LinkPluggableComponentRow linkRow(String linkId) {
        Object[] link = mLinks.get(linkId);
        LinkPluggableComponentRow row = new LinkPluggableComponentRow();
        row.setProjIntegratedAppId(linkId);
        row.setPlugId(new PluggableComponentKey((String) link[0]));
        row.setLinkprefix((String) link[1]);
        row.setProjectId(((FolderDO) mStore.mObjects.get(linkId)).getProjectId());
        return row;
    }

    /**
     * The links of the applications into all projects, one row each.
     */
    public PluggableComponentList listProjectPluggableComponents(UserSessionKey... sessionKey) {
        synchronized (mStore) {
            PluggableComponentList list = new PluggableComponentList();
            for (String linkId : mLinks.keySet()) {
                list.add(linkRow(linkId));
            }
            return list;
        }
    }

    /**
     * The pattern of the object ids of the application that the prefix names.
     */
    public String getIdPatternByPrefix(String linkPrefix, UserSessionKey... sessionKey)
            throws com.galroto.ctf.common.exceptions.NoSuchObjectException {
        try {
            synchronized (mStore) {
                return component(getPlugIdByPrefix(null, linkPrefix)).getIdPattern();
            }
        } catch (NoSuchObjectException e) {
            throw new com.galroto.ctf.common.exceptions.NoSuchObjectException(linkPrefix);
        }
    }

    /**
     * The projects in which the user has the operation; with the id of an application, the projects
     * it is linked into, where the user has the operation at the link.
     */
    public ProjectList getProjectsForOperation(UserSessionKey sessionKey, String username, Operation operation,
            String objectId) throws InvalidUsernameException {
        mSfMain.getUserData(sessionKey, username);
        synchronized (mStore) {
            return mSfMain.projects(new ProjectList(), username, project -> !project.getPath().isProjectGroup()
                    && (objectId == null ? mSfMain.permitted(username, project.getPath(), operation)
                    : linksOf((ProjectKey) project.getId()).stream().anyMatch(linkId -> objectId.equals(mLinks.get(linkId)[0])
                            && mSfMain.permitted(username, new FolderPath(project.getPath(), linkId), operation))));
        }
    }

    public PluggableComponentParameterDO[] getProjectConfigParameterData(UserSessionKey sessionKey,
            LinkPluggableComponentFolderKey linkKey) throws NoSuchObjectException {
        synchronized (mStore) {
            PluggableComponentParameterDO[] values = (PluggableComponentParameterDO[]) link(linkKey.getGuid())[2];
            return values == null ? new PluggableComponentParameterDO[0] : values;
        }
    }

    /**
     * Stores the project's values of the parameters of the application they name, for each of the
     * project's links of an application with a parameter of that name.
     */
    public NamedValues editProjectConfigurationParameters(UserSessionKey sessionKey,
            PluggableComponentParameterDO[] options, String prefix, ProjectKey projectKey) throws NoSuchObjectException {
        synchronized (mStore) {
            mSfMain.project(projectKey);
            NamedValues errors = new NamedValues();
            for (PluggableComponentParameterDO option : options) {
                boolean known = false;
                for (String linkId : linksOf(projectKey)) {
                    Object[] link = mLinks.get(linkId);
                    PluggableComponentParameterDO[] declared = ((PluggableComponentDO) mStore.mObjects.get(link[0]))
                            .getConfigParameters();
                    for (int i = 0; declared != null && i < declared.length; i++) {
                        if (declared[i].getName().equals(option.getName()) && (prefix == null || prefix.equals(link[1]))) {
                            link[2] = replace((PluggableComponentParameterDO[]) link[2], option);
                            known = true;
                        }
                    }
                }
                if (!known) {
                    errors.put(option.getName(), "No such parameter");
                }
            }
            return errors;
        }
    }

    private static PluggableComponentParameterDO[] replace(PluggableComponentParameterDO[] values,
            PluggableComponentParameterDO value) {
        List<PluggableComponentParameterDO> result = new ArrayList<PluggableComponentParameterDO>();
        for (int i = 0; values != null && i < values.length; i++) {
            if (!values[i].getName().equals(value.getName())) {
                result.add(values[i]);
            }
        }
        result.add(value);
        return result.toArray(new PluggableComponentParameterDO[0]);
    }

    public void removeProjectIntegratedApplication(UserSessionKey sessionKey, LinkPluggableComponentFolderKey linkKey)
            throws NoSuchObjectException {
        PluggablePrefixUtil prefixes = PluggablePrefixUtil.getInstance();
        synchronized (mStore) {
            String prefix = (String) link(linkKey.getGuid())[1];
            mLinks.remove(linkKey.getGuid());
            mStore.mObjects.remove(linkKey.getGuid());
            mStore.mPaths.remove(linkKey.getGuid());
            if (mLinks.values().stream().noneMatch(link -> prefix.equals(link[1]))) {
                for (String each : prefix.split(",")) {
                    prefixes.removePrefixFromAssociatedPrefixes(each);
                }
            }
        }
    }

    public String findIntegratedAppIdByLinkId(UserSessionKey sessionKey, String linkId) throws NoSuchObjectException {
        synchronized (mStore) {
            return (String) link(linkId)[0];
        }
    }

    public String getPrefixByLinkId(UserSessionKey sessionKey, String linkId) throws NoSuchObjectException {
        synchronized (mStore) {
            return (String) link(linkId)[1];
        }
    }

    public String getBaseUrlByLinkId(UserSessionKey sessionKey, String linkId) throws NoSuchObjectException {
        synchronized (mStore) {
            return component((String) link(linkId)[0]).getBaseurl();
        }
    }

    public String getProjectIdByLinkId(UserSessionKey sessionKey, String linkId) {
        synchronized (mStore) {
            ObjectDO link = mStore.mObjects.get(linkId);
            return link instanceof FolderDO ? ((FolderDO) link).getProjectId().getGuid() : null;
        }
    }

    public String getLinkIdByProjectAndPlugId(UserSessionKey sessionKey, String projectId, String plugId) {
        synchronized (mStore) {
            for (String linkId : linksOf(new ProjectKey(projectId))) {
                if (mLinks.get(linkId)[0].equals(plugId)) {
                    return linkId;
                }
            }
            return null;
        }
    }

    private String plugIdWhere(java.util.function.Predicate<PluggableComponentDO> test) {
        synchronized (mStore) {
            for (PluggableComponentDO component : components()) {
                if (test.test(component)) {
                    return component.getId().getGuid();
                }
            }
            return null;
        }
    }

    public String getPlugIdByPlugName(UserSessionKey sessionKey, String name) throws NoSuchObjectException {
        String plugId = plugIdWhere(component -> component.getName().equalsIgnoreCase(name));
        if (plugId == null) {
            throw new NoSuchObjectException(name);
        }
        return plugId;
    }

    /**
     * The application of the prefix: its own prefix, or the prefix it is linked into a project under.
     */
    public String getPlugIdByPrefix(UserSessionKey sessionKey, String prefix) throws NoSuchObjectException {
        String plugId = plugIdWhere(component -> prefix != null && prefix.equalsIgnoreCase(component.getPrefix()));
        synchronized (mStore) {
            for (Object[] link : mLinks.values()) {
                if (plugId == null && prefix != null && prefix.equalsIgnoreCase((String) link[1])) {
                    plugId = (String) link[0];
                }
            }
        }
        if (plugId == null) {
            throw new NoSuchObjectException(prefix);
        }
        return plugId;
    }

    public String getPlugIdByBaseUrl(UserSessionKey sessionKey, String baseUrl) {
        return plugIdWhere(component -> component.getBaseurl() != null && component.getBaseurl().equals(baseUrl));
    }

    /**
     * The permissions of the application linked at the folder that the caller holds there.
     */
    public String[] getPluggablePermissionsForProject(UserSessionKey sessionKey, FolderPath folderPath)
            throws NoSuchObjectException {
        String plugId;
        PluggablePermissionDO[] declared;
        synchronized (mStore) {
            plugId = (String) link(folderPath.getFolderPathString())[0];
            declared = component(plugId).getPermissions();
        }
        List<String> held = new ArrayList<String>();
        for (int i = 0; declared != null && i < declared.length; i++) {
            String name = declared[i].getPermission();
            if (mSfMain.hasGeneralPermission(sessionKey, folderPath,
                    new PluggableLinkType().findOperationByName(plugId + "." + name + "." + name))) {
                held.add(name);
            }
        }
        return held.toArray(new String[0]);
    }

    /**
     * For each application id of the map, its permissions: one map of the permission's name each.
     */
    public Map getPluggablePermission(UserSessionKey sessionKey, HashMap plugIds) {
        synchronized (mStore) {
            Map<Object, List<Map<String, String>>> result = new HashMap<Object, List<Map<String, String>>>();
            for (Object plugId : plugIds.keySet()) {
                ObjectDO component = mStore.mObjects.get(plugId);
                if (component instanceof PluggableComponentDO) {
                    List<Map<String, String>> permissions = new ArrayList<Map<String, String>>();
                    PluggablePermissionDO[] declared = ((PluggableComponentDO) component).getPermissions();
                    for (int i = 0; declared != null && i < declared.length; i++) {
                        Map<String, String> permission = new java.util.TreeMap<String, String>();
                        permission.put("permission", declared[i].getPermission());
                        permissions.add(permission);
                    }
                    result.put(plugId, permissions);
                }
            }
            return result;
        }
    }

    /**
     * The administration permissions of the applications: applications defined here have none.
     */
    public Map getAdminPluggablePermission(UserSessionKey sessionKey, HashMap plugIds) {
        return new HashMap();
    }

    /**
     * The permission of the application by name.
     */
    public PluggablePermissionDO getPluggablePermission(UserSessionKey sessionKey, String plugId, String permission)
            throws NoSuchObjectException {
        synchronized (mStore) {
            PluggablePermissionDO[] declared = component(plugId).getPermissions();
            for (int i = 0; declared != null && i < declared.length; i++) {
                if (declared[i].getPermission().equals(permission)) {
                    return declared[i];
                }
            }
        }
        throw new NoSuchObjectException(permission);
    }

    /**
     * Keeps a message of the application's resource bundle for the locale.
     */
    public void setPluggableAppMessageResource(UserSessionKey sessionKey, String plugId, String locale, String key,
            String value) {
        synchronized (mStore) {
            mMessages.put(plugId + "/" + locale + "/" + key, value);
        }
    }
}
