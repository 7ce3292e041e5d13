package com.jalvinex.sf.server.standin;

import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.common.access.OperationClusterUtil;
import com.jalvinex.sf.common.access.NoSuchOperationClusterException;
import com.jalvinex.sf.common.configuration.SfPaths;
import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.attachment.AttachmentDO;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditHistoryRow;
import com.jalvinex.sf.server.services.comment.CommentRow;
import com.jalvinex.sf.server.services.core.FolderDO;
import com.jalvinex.sf.server.services.core.FolderList;
import com.jalvinex.sf.server.services.core.FolderRow;
import com.jalvinex.sf.server.services.core.ItemDO;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.filestorage.StoredFileDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.AttachmentKey;
import com.jalvinex.sf.server.types.AttachmentType;
import com.jalvinex.sf.server.types.CommentKey;
import com.jalvinex.sf.server.types.CommentType;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.Path;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.SfNameHandler;
import com.jalvinex.sf.server.types.StoredFileKey;
import com.jalvinex.sf.server.types.StoredFileType;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.function.Supplier;

/**
 * The data of the service-tier stand-in, all in memory: users and their passwords, every object by
 * id with its path, memberships, role clusters and grants, and user sessions. The areas lock the
 * store while they read or change it. The first administrator comes from the settings file
 * standin.properties in the runtime configuration folder.
 */
public final class Store {
    /** Role type of roles that hold across the whole site. */
    public static final String SITE_ROLE = "Site";

    /** Role type of roles that any project may use. */
    public static final String GLOBAL_ROLE = "Global";

    private final Properties mSettings = new Properties();

    private int mLastId = 1000;

    /** Users by user name. */
    final Map<String, UserDO> mUsers = new LinkedHashMap<String, UserDO>();

    final Map<String, char[]> mPasswords = new HashMap<String, char[]>();

    /** Every object by id. */
    final Map<String, ObjectDO> mObjects = new LinkedHashMap<String, ObjectDO>();

    /** The path of each object that has one, by id. */
    final Map<String, Path> mPaths = new HashMap<String, Path>();

    /** Members (user names) of projects and groups, by their id. */
    final Map<String, Set<String>> mMembers = new HashMap<String, Set<String>>();

    /** The operation clusters of each role and the resources they hold for, by role id. */
    final Map<String, Map<String, Set<Resource>>> mClusters = new HashMap<String, Map<String, Set<Resource>>>();

    /** Role grants: {role id, user name or group id, project path string}. */
    final List<String[]> mGrants = new ArrayList<String[]>();

    /** Comments on objects, by object id. */
    private final Map<String, List<CommentRow>> mComments = new HashMap<String, List<CommentRow>>();

    /** The change history of objects, by object id. */
    private final Map<String, List<AuditHistoryRow>> mHistory = new HashMap<String, List<AuditHistoryRow>>();

    /** User sessions: user name by session key guid. */
    final Map<String, String> mSessions = new HashMap<String, String>();

    /** The user that service calls without a session key act as, by thread (the transaction context). */
    final ThreadLocal<String> mContextUser = new ThreadLocal<String>();

    /** The session of the thread's transaction context, where one started it. */
    final ThreadLocal<UserSessionKey> mContextSession = new ThreadLocal<UserSessionKey>();

    Store() {
        File settings = new File(SfPaths.runtimeConfDir(), "standin.properties");
        try (InputStream in = new FileInputStream(settings)) {
            mSettings.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + settings, e);
        }
    }

    public String getSetting(String name) {
        return mSettings.getProperty(name);
    }

    /**
     * The names that follow the prefix in the names of the settings that start with it, sorted.
     */
    public List<String> settingNames(String prefix) {
        List<String> names = new ArrayList<String>();
        for (String name : mSettings.stringPropertyNames()) {
            if (name.startsWith(prefix)) {
                names.add(name.substring(prefix.length()));
            }
        }
        java.util.Collections.sort(names);
        return names;
    }

    /**
     * A new id for an object of the type: its prefix and a number.
     */
    synchronized String newId(ObjectType type) {
        return type.getPrefix() + (++mLastId);
    }

    /**
     * Stamps a new object with its creator and dates, and keeps it with its path.
     */
    synchronized <T extends ObjectDO> T add(T object, Path path, String username) {
        Date now = new Date();
        object.setCreatedBy(username);
        object.setCreatedDate(now);
        object.setLastModifiedBy(username);
        object.setLastModifiedDate(now);
        object.setVersion(1);
        mObjects.put(object.getId().getGuid(), object);
        record(object, AuditChange.CREATE_PROPERTY, null, null, username);
        if (path != null) {
            mPaths.put(object.getId().getGuid(), path);
        }
        return object;
    }

    /**
     * The object at the path, or null.
     */
    synchronized ObjectDO at(Path path) {
        for (Map.Entry<String, Path> entry : mPaths.entrySet()) {
            if (entry.getValue().equals(path)) {
                return mObjects.get(entry.getKey());
            }
        }
        return null;
    }

    /**
     * The path of the folder of the name in the parent folder; the name must be a valid name.
     */
    static FolderPath child(FolderPath parent, String name) throws InvalidNameException {
        if (name == null || !SfNameHandler.validate(name)) {
            throw new InvalidNameException(name);
        }
        return new FolderPath(parent, name);
    }

    /**
     * Keeps a new folder of the type at the path, in the folder (or application folder) of its
     * parent path.
     */
    synchronized <T extends FolderDO> T addFolder(T folder, ObjectType type, FolderPath path, String title,
            String description, String username) throws NoSuchObjectException, ObjectAlreadyExistsException {
        ObjectDO parent = at(path.getParentFolderPath());
        if (!(parent instanceof FolderDO)) {
            throw new NoSuchObjectException(path.getParentFolderPath().toString());
        }
        if (at(path) != null) {
            throw new ObjectAlreadyExistsException(path.toString());
        }
        folder.setId(ObjectKey.createObjectKey(type.getKeyClass().getName(), newId(type)));
        folder.setProjectId(((FolderDO) parent).getProjectId());
        folder.setParentFolderId((FolderKey) parent.getId());
        folder.setPath(path);
        folder.setTitle(title);
        folder.setDescription(description);
        return add(folder, path, username);
    }

    /**
     * Keeps a new item of the type in the folder at the path.
     */
    synchronized <T extends ItemDO> T addItem(T item, ObjectType type, FolderPath folderPath, String title,
            String username) throws NoSuchObjectException {
        ObjectDO folder = at(folderPath);
        if (!(folder instanceof FolderDO)) {
            throw new NoSuchObjectException(String.valueOf(folderPath));
        }
        item.setId(ObjectKey.createObjectKey(type.getKeyClass().getName(), newId(type)));
        item.setFolderId((FolderKey) folder.getId());
        item.setProjectId(((FolderDO) folder).getProjectId());
        item.setPath(new ItemPath(folderPath, item.getId().getGuid()));
        item.setTitle(title);
        return add(item, item.getPath(), username);
    }

    /**
     * Adds to the list a row for each folder of the type in the folder at the path (with recursive,
     * in every folder below it), in the order they were made.
     */
    synchronized <L extends FolderList> L folders(L list, FolderPath path, boolean recursive,
            Class<? extends FolderDO> type, Supplier<? extends FolderRow> newRow) {
        for (ObjectDO object : mObjects.values()) {
            FolderPath folderPath = type.isInstance(object) ? ((FolderDO) object).getPath() : null;
            if (folderPath != null && (recursive ? path.isSubFolder(folderPath) : path.equals(folderPath.getParentFolderPath()))) {
                FolderDO folder = (FolderDO) object;
                FolderRow row = newRow.get();
                row.setId((FolderKey) folder.getId());
                row.setProjectId(folder.getProjectId());
                row.setProjectPathString(folderPath.getProjectPathString());
                row.setParentFolderId(folder.getParentFolderId());
                row.setParentFolderPathString(folderPath.getParentFolderPath().getFolderPathString());
                row.setPathString(folderPath.getFolderPathString());
                row.setTitle(folder.getTitle());
                row.setDescription(folder.getDescription());
                row.setCreatedByUsername(folder.getCreatedBy());
                row.setDateCreated(folder.getCreatedDate());
                row.setLastModifiedByUsername(folder.getLastModifiedBy());
                row.setDateLastModified(folder.getLastModifiedDate());
                list.add(row);
            }
        }
        return list;
    }

    /**
     * Stamps a changed object with who changed it and a new version.
     */
    synchronized void touch(ObjectDO object, String username) {
        object.setLastModifiedBy(username);
        object.setLastModifiedDate(new Date());
        object.setVersion(object.getVersion() + 1);
    }

    /**
     * Records the changes from the before copy of an object to the object, and stamps it.
     */
    synchronized void changed(ObjectDO before, ObjectDO object, String username) {
        for (Object change : before.auditableChanges(object)) {
            AuditChange auditChange = (AuditChange) change;
            record(object, auditChange.getPropertyName(), auditChange.getOldValue(), auditChange.getNewValue(), username);
        }
        touch(object, username);
    }

    private void record(ObjectDO object, String property, String oldValue, String newValue, String username) {
        AuditHistoryRow row = new AuditHistoryRow();
        row.setObjectId(object.getId());
        row.setOperation(AuditChange.CREATE_PROPERTY.equals(property) ? "create" : "update");
        row.setPropertyName(property);
        row.setOldValue(oldValue);
        row.setNewValue(newValue);
        row.setCreatedBy(username);
        row.setDateCreated(new Date());
        history(object.getId().getGuid()).add(row);
    }

    synchronized List<AuditHistoryRow> history(String id) {
        return mHistory.computeIfAbsent(id, k -> new ArrayList<AuditHistoryRow>());
    }

    synchronized List<CommentRow> comments(String id) {
        return mComments.computeIfAbsent(id, k -> new ArrayList<CommentRow>());
    }

    /**
     * Attaches the stored files to the object; a file that has no id yet is kept as a stored file
     * of its own, with a new id.
     */
    synchronized AttachmentDO[] attach(ObjectDO object, StoredFileDO[] files, String username) {
        AttachmentDO[] attachments = new AttachmentDO[files == null ? 0 : files.length];
        for (int i = 0; i < attachments.length; i++) {
            if (files[i].getId() == null) {
                files[i].setId(new StoredFileKey(newId(StoredFileType.getType())));
                add(files[i], null, username);
            }
            attachments[i] = new AttachmentDO();
            attachments[i].setId(new AttachmentKey(newId(AttachmentType.getType())));
            attachments[i].setObjectId(object.getId());
            attachments[i].setStoredFileId(files[i].key());
            attachments[i].setRawFileId(files[i].getRawFileId());
            attachments[i].setFileName(files[i].getFileName());
            attachments[i].setMimeType(files[i].getMimeType());
            attachments[i].setFileSize(files[i].getFileSize());
            add(attachments[i], null, username);
        }
        return attachments;
    }

    /**
     * Adds the user's comment to the object.
     */
    synchronized void comment(ObjectDO object, String text, String username) {
        CommentRow row = new CommentRow();
        row.setId(new CommentKey(newId(CommentType.getType())));
        row.setObjectId(object.getId());
        row.setDescription(text);
        row.setCreatedBy(username);
        row.setCreatedByFullname(user(username).getFullName());
        row.setDateCreated(new Date());
        comments(object.getId().getGuid()).add(row);
    }

    /**
     * A copy of the object as it stands, for changed().
     */
    static <T extends ObjectDO> T copy(T object) {
        try {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            try (java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bytes)) {
                out.writeObject(object);
            }
            try (java.io.ObjectInputStream in = new java.io.ObjectInputStream(
                    new java.io.ByteArrayInputStream(bytes.toByteArray()))) {
                return (T) in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized Set<String> members(String id) {
        return mMembers.computeIfAbsent(id, k -> new LinkedHashSet<String>());
    }

    synchronized String username(String sessionGuid) {
        return mSessions.get(sessionGuid);
    }

    /**
     * The user of the session, or for a call without a session key the user of the thread's
     * transaction context.
     */
    String caller(UserSessionKey... sessionKey) {
        String username = sessionKey.length == 0 ? mContextUser.get() : username(sessionKey[0].getGuid());
        if (username == null) {
            throw new IllegalArgumentException("Invalid session: " + (sessionKey.length == 0 ? null : sessionKey[0]));
        }
        return username;
    }

    synchronized UserDO user(String username) {
        return username == null ? null : mUsers.get(username);
    }

    /**
     * The roles granted to the user, directly or through a group, at the project path or, unless the
     * role blocks it, at a parent of it; site-wide roles granted anywhere count everywhere.
     */
    synchronized List<RoleDO> rolesOf(String username, ProjectPath projectPath) {
        List<RoleDO> roles = new ArrayList<RoleDO>();
        for (String[] grant : mGrants) {
            RoleDO role = (RoleDO) mObjects.get(grant[0]);
            boolean holder = grant[1].equals(username) || members(grant[1]).contains(username);
            if (role == null || !holder || roles.contains(role)) {
                continue;
            }
            boolean here = projectPath != null && (grant[2].equals(projectPath.getProjectPathString())
                    || (!role.getBlockRecurse() && inherits(new ProjectPath(grant[2]), projectPath)));
            if (here || SITE_ROLE.equals(role.getRoleType())) {
                roles.add(role);
            }
        }
        return roles;
    }

    /**
     * Whether what holds at the project path "from" reaches down to the project at the path: the
     * project lies under that path, or "from" is the path of a project above it (its parent, the
     * parent's parent, ...).
     */
    synchronized boolean inherits(ProjectPath from, ProjectPath projectPath) {
        if (from.isSubProject(projectPath)) {
            return true;
        }
        ProjectKey up = null;
        for (ObjectDO object : mObjects.values()) {
            if (object instanceof ProjectDO && !((ProjectDO) object).isDeleted()
                    && ((ProjectDO) object).getPath().equals(projectPath)) {
                up = ((ProjectDO) object).getParentProjectId();
            }
        }
        for (ProjectDO parent; up != null; up = parent.getParentProjectId()) {
            parent = (ProjectDO) mObjects.get(up.getGuid());
            if (parent.getPath().equals(from)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether one of the roles holds the operation, for the path's folder where the path has one.
     */
    synchronized boolean grants(List<RoleDO> roles, Operation operation, String folderPathString) {
        for (RoleDO role : roles) {
            Map<String, Set<Resource>> clusters = mClusters.get(role.getId().getGuid());
            if (clusters == null) {
                continue;
            }
            for (Map.Entry<String, Set<Resource>> cluster : clusters.entrySet()) {
                try {
                    for (Operation held : OperationClusterUtil.getClusterOperations(cluster.getKey())) {
                        if (held.equals(operation) && covers(cluster.getValue(), folderPathString)) {
                            return true;
                        }
                    }
                } catch (NoSuchOperationClusterException e) {
                    // a cluster of an integrated application: no operation of the core
                }
            }
        }
        return false;
    }

    private static boolean covers(Set<Resource> resources, String folderPathString) {
        for (Resource held : resources) {
            String resource = held.getResourceValue();
            if ("*".equals(resource) || resource.equals(folderPathString)
                    || (folderPathString != null && folderPathString.startsWith(resource + "."))) {
                return true;
            }
        }
        return false;
    }
}
