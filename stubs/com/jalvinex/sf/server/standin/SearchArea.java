package com.jalvinex.sf.server.standin;

import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.ObjectAlreadyExistsException;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.application.ApplicationTemplatingException;
import com.jalvinex.sf.server.services.attachment.AttachmentDO;
import com.jalvinex.sf.server.services.comment.CommentRow;
import com.jalvinex.sf.server.services.core.DataList;
import com.jalvinex.sf.server.services.core.FolderDO;
import com.jalvinex.sf.server.services.core.ItemDO;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.core.ProjectList;
import com.jalvinex.sf.server.services.docman.DocumentReviewDO;
import com.jalvinex.sf.server.services.docman.ReviewResponseRow;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;
import com.jalvinex.sf.server.services.search.UnsearchableObjectTypeException;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.services.user.UserRow;
import com.jalvinex.sf.server.types.DocumentReviewKey;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.Path;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ProjectType;
import com.jalvinex.sf.server.types.RoleKey;
import com.jalvinex.sf.server.types.RoleType;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.UserType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Search and project templates of the stand-in. The search reads the store as it stands, so there
 * is no index to keep: projects and users by their names, other objects by their titles, comments
 * and attachments' file names. A template is a project under the templates branch; a project made from it
 * gets copies of its roles.
 */
public class SearchArea {
    private final Store mStore;

    private final SfMainArea mSfMain;

    private final DocmanArea mDocman;

    SearchArea(Store store, SfMainArea sfMain, DocmanArea docman) {
        mStore = store;
        mSfMain = sfMain;
        mDocman = docman;
    }

    /**
     * The projects or users whose searched fields hold every word of the query (case does not
     * matter; a trailing * is a prefix).
     */
    public DataList findSomething(UserSessionKey sessionKey, String query, ObjectType objectType,
            ProjectPath projectPath, boolean searchTitle, boolean searchDescription, boolean searchContent,
            boolean searchComments) throws SearchQuerySyntaxException, UnsearchableObjectTypeException {
        String[] words = words(query, objectType);
        String username = mStore.username(sessionKey.getGuid());
        synchronized (mStore) {
            if (ProjectType.getType().equals(objectType)) {
                return mSfMain.projects(new ProjectList(), username, project -> !project.getPath().isProjectGroup()
                        && (projectPath == null || projectPath.equals(project.getPath())
                        || projectPath.isSubProject(project.getPath()))
                        && matches(words, searchTitle ? project.getTitle() : null,
                                searchDescription ? project.getDescription() : null));
            }
            if (UserType.getType().equals(objectType)) {
                UserList list = new UserList();
                for (UserDO user : mStore.mUsers.values()) {
                    if (matches(words, user.getUsername(), searchTitle ? user.getFullName() : null,
                            searchDescription ? user.getEmail() : null)) {
                        list.add(SfMainArea.userRow(new UserRow(), user));
                    }
                }
                return list;
            }
        }
        throw new UnsearchableObjectTypeException(objectType);
    }

    public DataList findSomething(UserSessionKey sessionKey, String query, ObjectType objectType,
            ProjectPath projectPath, boolean searchTitle, boolean searchDescription, boolean searchContent,
            boolean searchComments, boolean fetchHierarchyPath)
            throws SearchQuerySyntaxException, UnsearchableObjectTypeException {
        return findSomething(sessionKey, query, objectType, projectPath, searchTitle, searchDescription,
                searchContent, searchComments);
    }

    private static String[] words(String query, ObjectType objectType) throws SearchQuerySyntaxException {
        String[] words = query == null ? new String[0] : query.trim().toLowerCase().split("\\s+");
        if (words.length == 0 || words[0].length() == 0 || words[0].startsWith("*")) {
            throw new SearchQuerySyntaxException(query, objectType);
        }
        return words;
    }

    /**
     * The ids and paths of the folders, items and reviews of the type (such as trackers, artifacts,
     * forums, documents) whose title holds every word of the query (where the object is searched),
     * or whose comments (a review's responses) or attachments' file names hold every word of the
     * second query (where those are searched), in the project (or below it) where one is given, in
     * projects the user may view; an object of no project (a category) is found where no project is
     * given, with its title in place of a path.
     */
    Map<String, String> findObjects(UserSessionKey sessionKey, String query, String textQuery, ObjectType objectType,
            ProjectPath projectPath, boolean searchObject, boolean searchComments, boolean searchAttachments)
            throws SearchQuerySyntaxException {
        String[] words = words(query, objectType);
        String[] textWords = searchComments || searchAttachments ? words(textQuery, objectType) : null;
        String username = mStore.username(sessionKey.getGuid());
        Map<String, String> ids = new LinkedHashMap<String, String>();
        synchronized (mStore) {
            Map<String, List<String>> texts = new HashMap<String, List<String>>();
            for (ObjectDO object : mStore.mObjects.values()) {
                String id = object.getId().getGuid();
                for (CommentRow comment : searchComments ? mStore.comments(id) : new ArrayList<CommentRow>()) {
                    texts.computeIfAbsent(id, k -> new ArrayList<String>()).add(comment.getDescription());
                }
                for (Object response : searchComments && object instanceof DocumentReviewDO
                        ? mDocman.listReviewResponses(new DocumentReviewKey(id)) : new ArrayList<Object>()) {
                    texts.computeIfAbsent(id, k -> new ArrayList<String>())
                            .add(((ReviewResponseRow) response).getComment());
                }
                if (searchAttachments && object instanceof AttachmentDO) {
                    texts.computeIfAbsent(((AttachmentDO) object).getObjectId().getGuid(), k -> new ArrayList<String>())
                            .add(((AttachmentDO) object).getFileName());
                }
            }
            for (ObjectDO object : mStore.mObjects.values()) {
                Path path = mStore.mPaths.get(object.getId().getGuid());
                String title = object instanceof FolderDO ? ((FolderDO) object).getTitle()
                        : object instanceof ItemDO ? ((ItemDO) object).getTitle()
                        : object instanceof DocumentReviewDO ? ((DocumentReviewDO) object).getTitle() : null;
                ProjectPath project = path == null ? null : SfMainArea.projectOf(path);
                List<String> text = texts.get(object.getId().getGuid());
                if (title != null && objectType.equals(object.getId().getObjectType())
                        && (searchObject && matches(words, title)
                                || text != null && matches(textWords, text.toArray(new String[0])))
                        && (projectPath == null || project != null
                                && (projectPath.equals(project) || projectPath.isSubProject(project)))
                        && (path == null || mSfMain.permitted(username, path, ProjectType.CATEGORY_VIEW.VIEW))) {
                    ids.put(object.getId().getGuid(), path == null ? title : path.toString());
                }
            }
        }
        return ids;
    }

    private static boolean matches(String[] words, String... fields) {
        for (String word : words) {
            String stem = word.endsWith("*") ? word.substring(0, word.length() - 1) : word;
            boolean found = false;
            for (String field : fields) {
                found |= field != null && field.toLowerCase().contains(stem);
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /** The search reads the store directly: there is no index to bring up to date. */
    public void indexObject(UserSessionKey sessionKey, ObjectKey objectKey) {
    }

    /** The search reads the store directly: there is no index to bring up to date. */
    public void indexFolderContents(UserSessionKey sessionKey, FolderKey folderKey) {
    }

    /** The search reads the store directly: there is no index to bring up to date. */
    public void indexProjectContents(UserSessionKey sessionKey, ProjectKey projectKey) {
    }

    /** The search reads the store directly, so no index requests ever wait: the queue is empty. */
    public boolean waitForEmptySearchQueue(UserSessionKey... sessionKey) {
        return true;
    }

    // ---------------------------------------------------------------- templates

    public ProjectList listTemplates(UserSessionKey sessionKey, Filter filter) {
        synchronized (mStore) {
            return mSfMain.projects(new ProjectList(), mStore.username(sessionKey.getGuid()),
                    project -> ProjectPath.TEMPLATES_BRANCH.isSubProject(project.getPath()));
        }
    }

    /**
     * Makes the project into a template under the templates branch, or, with a template id, renews
     * that template; the template takes the project's roles (content choice "roles").
     */
    public ProjectDO createOrReplaceProjectTemplate(UserSessionKey sessionKey, ProjectKey projectKey, String title,
            String description, String[] contentChoices, String templateId, boolean replace)
            throws ApplicationTemplatingException, NoSuchObjectException, ObjectAlreadyExistsException {
        ProjectDO template;
        synchronized (mStore) {
            ProjectDO project = mSfMain.project(projectKey);
            if (templateId != null && templateId.length() > 0) {
                template = mSfMain.project(new ProjectKey(templateId));
                if (!replace || !ProjectPath.TEMPLATES_BRANCH.isSubProject(template.getPath())) {
                    throw new ApplicationTemplatingException("Not a template: " + templateId);
                }
                template.setTitle(title);
                template.setDescription(description);
                for (RoleDO role : rolesOf(template.getPath())) {
                    String roleId = role.getId().getGuid();
                    mStore.mObjects.remove(roleId);
                    mStore.mClusters.remove(roleId);
                    mStore.mGrants.removeIf(grant -> grant[0].equals(roleId));
                }
            } else {
                template = null;
            }
            if (template == null) {
                template = mSfMain.createProjectAt(sessionKey,
                        new ProjectPath(ProjectPath.TEMPLATES_BRANCH, project.getPath().getProjectName()), title, description);
            }
            template.setTemplateId(projectKey.getGuid());
            if (java.util.Arrays.asList(contentChoices).contains("roles")) {
                copyRoles(sessionKey, project.getPath(), template.getPath());
            }
            return template;
        }
    }

    /**
     * A new project with copies of the template's roles.
     */
    public ProjectDO createProjectFromTemplate(UserSessionKey sessionKey, ProjectKey templateKey, String name,
            String title, String description)
            throws ApplicationTemplatingException, InvalidNameException, ObjectAlreadyExistsException {
        synchronized (mStore) {
            ProjectDO template;
            try {
                template = mSfMain.project(templateKey);
            } catch (NoSuchObjectException e) {
                throw new ApplicationTemplatingException(e);
            }
            if (!ProjectPath.TEMPLATES_BRANCH.isSubProject(template.getPath())) {
                throw new ApplicationTemplatingException("Not a template: " + templateKey);
            }
            ProjectDO project = mSfMain.createProject(sessionKey, name, title, description);
            project.setTemplateId(templateKey.getGuid());
            copyRoles(sessionKey, template.getPath(), project.getPath());
            return project;
        }
    }

    private List<RoleDO> rolesOf(ProjectPath projectPath) {
        List<RoleDO> roles = new ArrayList<RoleDO>();
        for (ObjectDO object : mStore.mObjects.values()) {
            if (object instanceof RoleDO && projectPath.equals(((RoleDO) object).getCreatedInProject())) {
                roles.add((RoleDO) object);
            }
        }
        return roles;
    }

    private void copyRoles(UserSessionKey sessionKey, ProjectPath from, ProjectPath to) {
        ProjectDO target = mSfMain.project(to);
        for (RoleDO role : rolesOf(from)) {
            RoleDO copy = new RoleDO();
            copy.setId(new RoleKey(mStore.newId(RoleType.getType())));
            copy.setTitle(role.getTitle());
            copy.setDescription(role.getDescription());
            copy.setRoleType(role.getRoleType());
            copy.setRequestable(role.getRequestable());
            copy.setStatus(role.getStatus());
            copy.setCreatedInProject(to);
            copy.setCreatedInProjectId((ProjectKey) target.getId());
            Map<String, Set<Resource>> clusters = new TreeMap<String, Set<Resource>>();
            for (Map.Entry<String, Set<Resource>> cluster : mStore.mClusters.get(role.getId().getGuid()).entrySet()) {
                clusters.put(cluster.getKey(), new LinkedHashSet<Resource>(cluster.getValue()));
            }
            mStore.mClusters.put(copy.getId().getGuid(), clusters);
            mStore.add(copy, to, mStore.username(sessionKey.getGuid()));
        }
    }
}
