/*
 * Shared base for the SOAP endpoints. A subclass first calls checkAndSaveSessionId with the
 * caller's session id, which stores the session in mSession. Every helper that needs the session
 * key or user name then reads that field, so all of them act for that one caller. Request ids are
 * resolved through the SfMain stub, first to an ObjectKey and then to a Path, with an optional
 * type check between the two steps. The resulting paths feed the permission helpers. Server-side
 * failures come back as SOAP faults: NoSuchObjectFault for missing objects, PermissionDeniedFault
 * for refused checks and SystemFault for storage errors.
 */
package com.galroto.ce.soap50.webservices;

import com.galroto.ce.soap50.fault.IllegalArgumentFault;
import com.galroto.ce.soap50.fault.InvalidSessionFault;
import com.galroto.ce.soap50.fault.NoSuchObjectFault;
import com.galroto.ce.soap50.fault.PermissionDeniedFault;
import com.galroto.ce.soap50.fault.SystemFault;
import com.galroto.ce.soap50.webservices.cemain.WebServiceSession;
import com.galroto.ce.soap50.webservices.cemain.WebServiceSessionManager;
import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.common.filestorage.ClientSideFileStorageFactory;
import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.api.docman.DocMan;
import com.jalvinex.sf.server.api.pluggable.PluggableComponents;
import com.jalvinex.sf.server.api.rbac.Rbac;
import com.jalvinex.sf.server.api.scm.Scm;
import com.jalvinex.sf.server.api.search.Search;
import com.jalvinex.sf.server.api.sfmain.SfMain;
import com.jalvinex.sf.server.api.template.Template;
import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.user.InvalidUsernameException;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.Path;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ProjectType;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.Locale;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.servlet.http.HttpServletResponse;

import org.apache.axis.MessageContext;
import org.apache.axis.transport.http.HTTPConstants;

/**
 * Base of the SOAP services. Axis makes one instance per request: checkAndSaveSessionId binds it
 * to the caller's session, and the helpers below then work for that caller.
 */
public abstract class WebService {
    /** HTTP response header that names the user a call ran for. */
    public static final String USER_NAME_HEADER = "X-Sf-Username";

    /**
     * Only checkAndSaveSessionId sets this field. Until it runs, the field is null, so getSession
     * returns null, and getSessionKey, getUserName, isSuperUser and every helper that reads the
     * session key throw NullPointerException.
     */
    private WebServiceSession mSession;

    /**
     * Looks up the session for the id and keeps it for the rest of the call.
     */
    protected void checkAndSaveSessionId(String sessionId) throws InvalidSessionFault {
        // The lookup result is stored before notifyActivity is called on it. Activity is therefore
        // recorded on the same session that the later helpers use, and it is recorded on every
        // bound call.
        mSession = WebServiceSessionManager.getInstance().getSession(sessionId);
        mSession.notifyActivity();
    }

    protected WebServiceSession getSession() {
        return mSession;
    }

    protected UserSessionKey getSessionKey() {
        return mSession.getSessionKey();
    }

    protected String getUserName() {
        return mSession.getUserData().getUsername();
    }

    /**
     * Unlike getUserName, this accepts a session with no user data and answers false for it.
     */
    protected boolean isSuperUser() {
        UserDO userData = mSession.getUserData();
        return userData != null && userData.getIsSuperUser();
    }

    /**
     * The header is set only when an Axis message context is current and its servlet response is
     * an HttpServletResponse. Outside HTTP, or with no current context, the method does nothing
     * and reports no error.
     */
    protected void setUserNameToResponse(String userName) {
        MessageContext context = MessageContext.getCurrentContext();
        Object response = context == null ? null : context.getProperty(HTTPConstants.MC_HTTP_SERVLETRESPONSE);
        if (response instanceof HttpServletResponse) {
            ((HttpServletResponse) response).setHeader(USER_NAME_HEADER, userName);
        }
    }

    /**
     * Each of these getters asks ClientSideApiStubFactory for the stub of its interface on every
     * call and casts the result. None of the stubs is kept in this object.
     */
    protected SfMain getSfMain() {
        return (SfMain) ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
    }

    protected Rbac getRbac() {
        return (Rbac) ClientSideApiStubFactory.getClientSideApiStub(Rbac.class);
    }

    protected Scm getScm() {
        return (Scm) ClientSideApiStubFactory.getClientSideApiStub(Scm.class);
    }

    protected PluggableComponents getPluggableComponent() {
        return (PluggableComponents) ClientSideApiStubFactory.getClientSideApiStub(PluggableComponents.class);
    }

    protected Search getSearch() {
        return (Search) ClientSideApiStubFactory.getClientSideApiStub(Search.class);
    }

    protected Template getTemplate() {
        return (Template) ClientSideApiStubFactory.getClientSideApiStub(Template.class);
    }

    protected DocMan getDocMan() {
        return (DocMan) ClientSideApiStubFactory.getClientSideApiStub(DocMan.class);
    }

    /**
     * Rejects a null or blank argument.
     */
    protected void validateString(String name, String value) throws IllegalArgumentFault {
        if (value == null || value.trim().length() == 0) {
            throw new IllegalArgumentFault(name, "A value is required.");
        }
    }

    /**
     * Rejects a null or empty array, and an array with a null or blank element.
     */
    protected void validateStringArray(String name, String[] values) throws IllegalArgumentFault {
        // Every element is reported under the same argument name, so the fault does not say which
        // index failed. For example, {"a", " "} fails on its second element with the name
        // unchanged.
        if (values == null || values.length == 0) {
            throw new IllegalArgumentFault(name, "At least one value is required.");
        }
        for (String value : values) {
            validateString(name, value);
        }
    }

    /**
     * The locale named like "en" or "en_US"; IllegalArgumentException for one the JVM does not know.
     */
    protected Locale getLocale(String locale) {
        // The limit of 3 keeps any further underscores inside the variant. "en_US" gives language
        // "en", country "US" and variant "", while "ja_JP_JP_x" gives variant "JP_x". A null
        // argument throws NullPointerException here.
        String[] parts = locale.split("_", 3);
        Locale result = new Locale(parts[0], parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "");
        // The parsed locale must equal one that the JVM lists as available. A well-formed but
        // unknown code such as "xx_YY" is therefore rejected rather than returned.
        if (!Arrays.asList(Locale.getAvailableLocales()).contains(result)) {
            throw new IllegalArgumentException("Invalid locale: " + locale);
        }
        return result;
    }

    protected ObjectKey getObjectKey(String objectId) throws NoSuchObjectFault {
        try {
            // A NoSuchObjectException from the server becomes a fault carrying the caller's own
            // id, so SOAP clients see the id they sent.
            return getSfMain().getObjectKey(getSessionKey(), objectId);
        } catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(objectId);
        }
    }

    /**
     * This makes two server calls. The id is first resolved to a key, the key's type is compared
     * when objectType is given, and only then is the path fetched. A type mismatch is reported as
     * NoSuchObjectFault, the same as a missing object, and a null objectType skips the check.
     */
    private Path getPath(String objectId, ObjectType objectType) throws NoSuchObjectFault {
        ObjectKey key = getObjectKey(objectId);
        if (objectType != null && !objectType.equals(key.getObjectType())) {
            throw new NoSuchObjectFault(objectId);
        }
        try {
            return getSfMain().getObjectPath(getSessionKey(), key);
        } catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(objectId);
        }
    }

    protected ProjectPath getProjectPath(String projectId) throws NoSuchObjectFault {
        // An id of any other object type fails with NoSuchObjectFault inside getPath, before the
        // cast is reached.
        return (ProjectPath) getPath(projectId, ProjectType.getType());
    }

    protected FolderPath getFolderPath(String folderId) throws NoSuchObjectFault {
        // No type is passed, so the kind is checked on the returned path instead. Anything that is
        // not a FolderPath, such as an item's path, is reported as missing.
        Path path = getPath(folderId, null);
        if (!(path instanceof FolderPath)) {
            throw new NoSuchObjectFault(folderId);
        }
        return (FolderPath) path;
    }

    /**
     * The path of a folder that must be of the given type.
     */
    protected Path getFolderPath(String folderId, ObjectType objectType) throws NoSuchObjectFault {
        // Only the key's type is checked here; the returned path is not checked to be a
        // FolderPath.
        return getPath(folderId, objectType);
    }

    protected ItemPath getItemPath(String itemId) throws NoSuchObjectFault {
        Path path = getPath(itemId, null);
        if (!(path instanceof ItemPath)) {
            throw new NoSuchObjectFault(itemId);
        }
        return (ItemPath) path;
    }

    /**
     * The path of an item that must be of the given type.
     */
    protected Path getItemPath(String itemId, ObjectType objectType) throws NoSuchObjectFault {
        // As with the folder overload, only the key's type decides; the path is returned without
        // an ItemPath check.
        return getPath(itemId, objectType);
    }

    protected boolean isProjectId(String id) {
        // Only the id prefix is checked, with no server call. An id that merely starts with the
        // project prefix passes here, and its existence is settled later by getProjectPath.
        return id != null && id.startsWith(ProjectType.getType().getPrefix());
    }

    protected boolean isProjectGroup(String projectId) throws NoSuchObjectFault {
        return getProjectPath(projectId).isProjectGroup();
    }

    protected void assertNormalProject(String projectId) throws NoSuchObjectFault {
        // Short-circuit order matters here: ids without the project prefix are rejected before
        // isProjectGroup makes its server calls.
        if (!isProjectId(projectId) || isProjectGroup(projectId)) {
            throw new NoSuchObjectFault(projectId);
        }
    }

    protected void assertProjectGroup(String projectGroupId) throws NoSuchObjectFault {
        if (!isProjectId(projectGroupId) || !isProjectGroup(projectGroupId)) {
            throw new NoSuchObjectFault(projectGroupId);
        }
    }

    protected void checkPermission(Path path, Operation operation) throws PermissionDeniedFault {
        if (!getSfMain().hasGeneralPermission(getSessionKey(), path, operation)) {
            throw new PermissionDeniedFault("Permission denied: " + operation + " on " + path);
        }
    }

    /**
     * Permission for an operation on one object of a project.
     */
    protected void checkPermission(ObjectKey objectKey, Operation operation, ProjectPath projectPath)
            throws PermissionDeniedFault {
        boolean permitted;
        try {
            // A missing project or object counts as a refusal, so the caller gets
            // PermissionDeniedFault rather than NoSuchObjectFault.
            permitted = getSfMain().hasPermission(getSessionKey(), projectPath, operation, objectKey);
        } catch (NoSuchObjectException e) {
            permitted = false;
        }
        if (!permitted) {
            throw new PermissionDeniedFault("Permission denied: " + operation + " on " + objectKey);
        }
    }

    /**
     * Permission for an operation anywhere in a project or project group.
     */
    protected void checkGeneralPermission(ProjectPath projectPath, Operation operation) throws PermissionDeniedFault {
        // The ProjectPath is passed on as a plain Path, so the check goes through
        // hasGeneralPermission.
        checkPermission(projectPath, operation);
    }

    protected void requireProjectAdminPermission(String projectId) throws NoSuchObjectFault, PermissionDeniedFault {
        // The project is resolved first, so a bad id fails with NoSuchObjectFault before any
        // permission is asked.
        checkPermission(getProjectPath(projectId), ProjectType.CATEGORY_ADMIN.ADMIN);
    }

    protected boolean hasSiteWidePermission(Operation operation) {
        try {
            // An InvalidUsernameException for the session's user name is turned into a plain false
            // answer.
            return getSfMain().hasPermissionInSiteWideCluster(getSessionKey(), getUserName(), operation);
        } catch (InvalidUsernameException e) {
            return false;
        }
    }

    protected void checkSiteWidePermission(Operation operation) throws PermissionDeniedFault {
        if (!hasSiteWidePermission(operation)) {
            throw new PermissionDeniedFault("Permission denied: " + operation);
        }
    }

    /**
     * The content of a stored file.
     */
    protected DataHandler downloadFile(GuidKey fileKey) throws SystemFault {
        // Both the missing-file exception and the storage-system exception are wrapped in
        // SystemFault, so clients see one fault type for either.
        try {
            return new DataHandler(new FileDataSource(
                    ClientSideFileStorageFactory.getFileStorage(getSessionKey()).fetchStoredFile(fileKey)));
        } catch (FileNotFoundException e) {
            throw new SystemFault(e);
        } catch (SfSystemException e) {
            throw new SystemFault(e);
        }
    }
}
