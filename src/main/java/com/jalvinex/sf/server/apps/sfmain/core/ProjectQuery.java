/*
 * Builds and runs queries over the query generator that list the users and groups tied to a
 * project. The lists cover direct project members, members and groups inherited through roles in
 * ancestor projects, item and folder creators or editors, assignees, admins and forum posters. The
 * generate methods assemble a Query from field objects by adding aliased members, where clauses
 * and And/Or combiners. The execute methods supply bind values under "projectPath" or PROJECT_ID,
 * add an optional Filter, and run either one query or a QueryCombiner of two. For the inherited
 * lists, the direct list runs first and its ids become NOT IN clauses on the inherited queries. A
 * literal "membershipType" column then tags each row as current or inherited.
 */
package com.jalvinex.sf.server.apps.sfmain.core;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.common.access.rbac.RBACConstants;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.common.user.UserStatus;
import com.jalvinex.sf.server.common.querygenerator.BindVariable;
import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.common.querygenerator.QueryCombiner;
import com.jalvinex.sf.server.common.querygenerator.QueryConstants;
import com.jalvinex.sf.server.common.querygenerator.QueryUtils;
import com.jalvinex.sf.server.common.querygenerator.clause.AndCombiner;
import com.jalvinex.sf.server.common.querygenerator.clause.EqualityClause;
import com.jalvinex.sf.server.common.querygenerator.clause.InClause;
import com.jalvinex.sf.server.common.querygenerator.clause.JoinClause;
import com.jalvinex.sf.server.common.querygenerator.clause.OrCombiner;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.fields.sfmain.AncestorProjectFields;
import com.jalvinex.sf.server.fields.sfmain.FolderFields;
import com.jalvinex.sf.server.fields.sfmain.GroupFields;
import com.jalvinex.sf.server.fields.sfmain.ItemFields;
import com.jalvinex.sf.server.fields.sfmain.ProjectFields;
import com.jalvinex.sf.server.fields.sfmain.ProjectMembershipFields;
import com.jalvinex.sf.server.fields.sfmain.RelationshipFields;
import com.jalvinex.sf.server.fields.sfmain.RoleDefaultUserClassFields;
import com.jalvinex.sf.server.fields.sfmain.RoleFields;
import com.jalvinex.sf.server.fields.sfmain.RoleGroupFields;
import com.jalvinex.sf.server.fields.sfmain.RoleOperationFields;
import com.jalvinex.sf.server.fields.sfmain.RoleUserFields;
import com.jalvinex.sf.server.fields.sfmain.UserFields;
import com.jalvinex.sf.server.services.core.ProjectMemberList;
import com.jalvinex.sf.server.services.core.ProjectMemberRow;
import com.jalvinex.sf.server.services.group.GroupList;
import com.jalvinex.sf.server.services.group.GroupRow;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ProjectType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds only static methods and one constant, so calls share no state. Each generate method builds
 * a fresh Query, and callers may keep adding clauses to it before executing.
 */
public class ProjectQuery {

    /**
     * Serves two roles: it is the alias of the project id member in several queries, and it is the
     * bind variable name the group queries read. executeProjectGroupsQuery puts the project guid
     * under this same key, so renaming it here changes both sides together.
     */
    private static final String PROJECT_ID = "projectId";

    /**
     * generate a query to return the list of project members
     *
     * @return query this query returns 1 for each project members membership record
     */
    public static Query generateProjectMembersQuery() {
        // The project row and the membership's project are separate field objects, so they only
        // line up through the join clause below.
        ProjectFields project = new ProjectFields();
        ProjectMembershipFields pmFields = new ProjectMembershipFields();
        // The base query is built over the membership's member user, and later lookups by alias
        // ("fullName", "id", "status") rely on the base query having added members under those
        // names.
        Query query = ProjectMemberList.getBaseQuery(pmFields.member());

        FieldElement projectId = query.addMember(project.id(), PROJECT_ID);
        FieldElement pmProjectId = query.addMember(pmFields.project().id(), "pmProjectId");

        // Equating the membership's project id with the project id yields one row for each
        // membership record of the selected project, which is what the javadoc's "1 for each"
        // refers to.
        query.addWhere(new JoinClause(projectId, pmProjectId));

        // Restrict to the selected project path
        FieldElement projectPathField = query.addMember(project.path(), "projectPath");
        // The execute methods below put the selected path into their bind map under "projectPath",
        // the same alias given to this member, before running the query.
        QueryUtils.makeProjectSelection(query, projectPathField, false);
        // Rows come back ordered by the user's full name, and callers keep that order for the
        // direct part of their lists.
        query.addOrderByColumn(query.getFieldElement("fullName"));

        return query;
    }


    /**
     * generate a query to return the list of inherited project members
     *
     * @return query
     */
    private static Query generateInheritedProjectMembersQuery() {
        // Finds users who gain view access to the selected project through a non-blocking role
        // held in one of its ancestor projects. The ancestor relation pairs the selected project
        // (projectParentId side) with an ancestor (projectParentParentId side). A user qualifies
        // through either of two OR'ed branches. The role must not be deleted, must not block
        // recursion, and must grant the "view" operation on the category view object type. The
        // result has the same shape as generateProjectMembersQuery, so the two row sets can be
        // read into one ProjectMemberList.
        ProjectFields project = new ProjectFields();
        ProjectMembershipFields pmFields = new ProjectMembershipFields();
        AncestorProjectFields ancestorProject = new AncestorProjectFields();
        Query query = ProjectMemberList.getBaseQuery(pmFields.member());
        // Distinct is needed because one user can match through several ancestors, roles or
        // operations, and each match would otherwise produce its own row.
        query.setDistinct(true);

        FieldElement projectId = query.addMember(project.id(), PROJECT_ID);
        FieldElement projectParentId =
                query.addMember(ancestorProject.project().id(), "projectParentId");
        FieldElement projectParentParentId =
                query.addMember(ancestorProject.ancestorProject().id(), "projectParentParentId");
        FieldElement pmProjectId = query.addMember(pmFields.project().id(), "pmProjectId");
        // First branch: the user is a member of the ancestor project itself. The ancestor row's
        // project side must be the selected project, and the membership's project must be the
        // ancestor side.
        AndCombiner projectRoleInheritanceClause = new AndCombiner();
        projectRoleInheritanceClause.add(new JoinClause(
                projectId,
                projectParentId));
        projectRoleInheritanceClause.add(new JoinClause(
                pmProjectId,
                projectParentParentId));
        // Second branch: the user's membership is in the root project rather than in the ancestor,
        // while the role join further down still requires the role to be granted in the ancestor.
        // This lets root-project members inherit through roles they hold in an ancestor.
        AndCombiner siteWideRoleInheritanceClause = new AndCombiner();
        ProjectFields pmProject = pmFields.project();
        FieldElement pmProjectPathField =
                query.addMember(pmProject.path(), "project_path");
        siteWideRoleInheritanceClause.add(new JoinClause(
                projectId,
                projectParentId));
        siteWideRoleInheritanceClause.add(new EqualityClause(
                pmProjectId,
                EqualityClause.NOT_EQUAL,
                projectParentParentId));
        siteWideRoleInheritanceClause.add(new EqualityClause(
                pmProjectPathField,
                EqualityClause.EQUAL,
                ProjectPath.ROOT_PROJECT_PATH.getProjectPathString()));
        // The two branches are OR'ed, so a row passes if either holds. Both branches tie projectId
        // to projectParentId, so each still stays within the selected project's ancestor rows.
        OrCombiner inheritanceClauses = new OrCombiner();
        inheritanceClauses.add(projectRoleInheritanceClause);
        inheritanceClauses.add(siteWideRoleInheritanceClause);
        query.addWhere(inheritanceClauses);


        // Restrict to the selected project path
        FieldElement projectPathField = query.addMember(project.path(), "projectPath");
        // As in the direct query, the selected path comes from the "projectPath" bind value
        // supplied by executeProjectMembersQuery.
        QueryUtils.makeProjectSelection(query, projectPathField, false);

        // For each inherited member project, add their role information
        RoleFields role = new RoleFields();
        RoleOperationFields roleOpsFields = new RoleOperationFields();

        // Only role operations on the category view object type count. Together with the "view"
        // operation name checked below, this limits inheritance to roles that grant viewing.
        ObjectType objectType = ProjectType.CATEGORY_VIEW.getObjectType();

        FieldElement roleID = query.addMember(role.id(), "roleId");
        FieldElement blockRecurse = query.addMember(role.blockRecurse(), "blockRecurse");
        FieldElement roleOpsRoleID = query.addMember(roleOpsFields.role().id(), "roleOpsid");
        FieldElement roleOpsObjectType =
                query.addMember(roleOpsFields.objectTypeId(), "roleOpsObjectid");
        FieldElement opName = query.addMember(roleOpsFields.operationName(), "operation_name");

        // Get the roles for the inherited project member
        RoleUserFields roleUser = new RoleUserFields();
        FieldElement roleUserRoleId =
                query.addMember(roleUser.role().id(), "roleUserRoleId");
        FieldElement roleUserUserId =
                query.addMember(roleUser.user().id(), "roleUserUserId");
        FieldElement roleprojectId =
                query.addMember(roleUser.project().id(), "roleprojectId");

        FieldElement roleIsDeleted = query.addMember(role.deleted(), "rbac_role_deleted");
        // The role assignment is tied to the base query's user "id", so only roles held by that
        // same member are considered.
        query.addWhere(new JoinClause(roleUserUserId, query.getFieldElement("id")));
        query.addWhere(new EqualityClause(
                roleIsDeleted,
                EqualityClause.EQUAL,
                QueryConstants.BOOLEAN_FALSE));

        // The role has to be granted in the ancestor project of the ancestor row, not in the
        // selected project or the membership's own project.
        query.addWhere(new JoinClause(roleprojectId, projectParentParentId));
        // The role row is joined both to the role assignment and to the role's operations. Each
        // operation row that passes the filters gives another match, which distinct then folds
        // back into one row.
        query.addWhere(new JoinClause(roleID, roleUserRoleId));
        query.addWhere(new JoinClause(roleID, roleOpsRoleID));
        query.addWhere(new EqualityClause(
                roleOpsObjectType,
                EqualityClause.EQUAL,
                objectType.getTypeString()));
        query.addWhere(new EqualityClause(
                opName,
                EqualityClause.EQUAL,
                "view"));
        // Only roles without block recursion pass here. Roles with block recursion set to true are
        // covered by generateInheritedRoleBlockRecursiveMemberQuery, which adds default user class
        // conditions instead.
        query.addWhere(new EqualityClause(
                blockRecurse,
                EqualityClause.EQUAL,
                QueryConstants.BOOLEAN_FALSE));

        query.addOrderByColumn(query.getFieldElement("fullName"));

        return query;
    }

    /**
     * Generate a query to return the list of inherited project members that have a role
     * with block recursion set to true
     *
     * @return query
     */
    private static Query generateInheritedRoleBlockRecursiveMemberQuery() {
        // Covers inherited members whose ancestor-project role has block recursion set to true.
        // Such a user is listed only when the selected project has a default user class entry
        // whose class is one of three allowed ones and whose role grants "view" on the category
        // view type. It uses the same two OR'ed inheritance branches as
        // generateInheritedProjectMembersQuery. It also tags its own rows with "InheritedMember",
        // so the caller can combine it with the non-blocking query without adding the tag itself.
        ProjectFields project = new ProjectFields();
        ProjectMembershipFields pmFields = new ProjectMembershipFields();
        AncestorProjectFields ancestorProject = new AncestorProjectFields();
        Query query = ProjectMemberList.getBaseQuery(pmFields.member());
        query.setDistinct(true);

        FieldElement projectId = query.addMember(project.id(), PROJECT_ID);
        FieldElement projectParentId =
                query.addMember(ancestorProject.project().id(), "projectParentId");
        FieldElement projectParentParentId =
                query.addMember(ancestorProject.ancestorProject().id(), "projectParentParentId");
        FieldElement pmProjectId = query.addMember(pmFields.project().id(), "pmProjectId");
        AndCombiner projectRoleInheritanceClause = new AndCombiner();
        projectRoleInheritanceClause.add(new JoinClause(
                projectId,
                projectParentId));
        projectRoleInheritanceClause.add(new JoinClause(
                pmProjectId,
                projectParentParentId));
        AndCombiner siteWideRoleInheritanceClause = new AndCombiner();
        ProjectFields pmProject = pmFields.project();
        FieldElement pmProjectPathField =
                query.addMember(pmProject.path(), "project_path");
        siteWideRoleInheritanceClause.add(new JoinClause(
                projectId,
                projectParentId));
        siteWideRoleInheritanceClause.add(new EqualityClause(
                pmProjectId,
                EqualityClause.NOT_EQUAL,
                projectParentParentId));
        siteWideRoleInheritanceClause.add(new EqualityClause(
                pmProjectPathField,
                EqualityClause.EQUAL,
                ProjectPath.ROOT_PROJECT_PATH.getProjectPathString()));
        OrCombiner inheritanceClauses = new OrCombiner();
        inheritanceClauses.add(projectRoleInheritanceClause);
        inheritanceClauses.add(siteWideRoleInheritanceClause);
        query.addWhere(inheritanceClauses);


        // Restrict to the selected project path
        FieldElement projectPathField = query.addMember(project.path(), "projectPath");
        QueryUtils.makeProjectSelection(query, projectPathField, false);

        // For each inherited member project, add their role information
        RoleUserFields roleUser = new RoleUserFields();
        RoleFields role = roleUser.role();
        RoleOperationFields roleOperationFields = role.roleOperations();

        ObjectType objectType = ProjectType.CATEGORY_VIEW.getObjectType();

        FieldElement roleOpsObjectType = query.addMember(
                roleOperationFields.objectTypeId(),
                "roleOpsObjectid");
        FieldElement opName = query.addMember(
                roleOperationFields.operationName(),
                "operation_name");

        FieldElement roleIsDeleted = query.addMember(role.deleted(), "rbac_role_deleted");

        // The default user class fields describe a role given to a class of users on a project.
        // Below, its project is tied to the selected project and its role to a separate role
        // operation row.
        RoleDefaultUserClassFields roleDefaultUserClassFields = new RoleDefaultUserClassFields();
        FieldElement userClassField = query.addMember(
                roleDefaultUserClassFields.defaultUserClassId(),
                "rbac_user_class");
        FieldElement roleDefaultProjectId = query.addMember(
                roleDefaultUserClassFields.project().id(),
                "rbac_default_project_id");
        FieldElement roleDefaultUserRoleId = query.addMember(
                roleDefaultUserClassFields.role().id(),
                "rbac_user_class_role_id");
        // This is the role of the assignment made in the ancestor project, and it is checked for
        // block recursion set to true below.
        FieldElement blockRecurse = query.addMember(role.blockRecurse(), "blockRecurse");
        RoleOperationFields roleDefaultUserOperationFields = new RoleOperationFields();
        FieldElement roleOperationRoleId =
                query.addMember(roleDefaultUserOperationFields.role().id(), "role_operation_role_id");
        FieldElement roleprojectId = query.addMember(roleUser.project().id(), "roleprojectId");
        FieldElement roleUserUserId =
                query.addMember(roleUser.user().id(), "roleUserUserId");

        // The role assignment must belong to the listed member and must be granted in the ancestor
        // project, mirroring the non-blocking query.
        query.addWhere(new JoinClause(roleUserUserId, query.getFieldElement("id")));
        query.addWhere(new JoinClause(roleprojectId, projectParentParentId));
        query.addOrderByColumn(query.getFieldElement("fullName"));
        query.addWhere(new EqualityClause(
                blockRecurse,
                EqualityClause.EQUAL,
                QueryConstants.BOOLEAN_TRUE));
        query.addWhere(new EqualityClause(
                roleIsDeleted,
                EqualityClause.EQUAL,
                QueryConstants.BOOLEAN_FALSE));
        // A default user class entry counts only if its class is one of these three constants,
        // checked with a single IN clause.
        ArrayList allowedUserClasses = new ArrayList(3);
        allowedUserClasses.add(RBACConstants.DEFAULT_USER_CLASS_ALL);
        allowedUserClasses.add(RBACConstants.DEFAULT_USER_CLASS_AUTHENTICATED);
        allowedUserClasses.add(RBACConstants.DEFAULT_USER_CLASS_UNRESTRICTED);
        query.addWhere(new InClause(userClassField, allowedUserClasses));
        // The default user class entry is on the selected project itself (projectId), not on the
        // ancestor.
        query.addWhere(new JoinClause(roleDefaultProjectId, projectId));
        // The default class's role is joined to its own role operation row, which is a separate
        // field object from the role assignment's operations filtered on type and name below.
        query.addWhere(new JoinClause(roleDefaultUserRoleId, roleOperationRoleId));
        query.addWhere(new EqualityClause(
                roleOpsObjectType,
                EqualityClause.EQUAL,
                objectType.getTypeString()));
        query.addWhere(new EqualityClause(
                opName,
                EqualityClause.EQUAL,
                "view"));

        // A literal string column aliased "membershipType" marks every row as inherited. Adding it
        // in this generator keeps this query's select list the same as the other inherited query
        // once executeProjectMembersQuery adds the same tag to that one.
        FieldElement inheritedMembershipType =
                query.addStringMember("InheritedMember", "membershipType");
        query.addSelect(inheritedMembershipType);

        return query;
    }

    /**
     * Executes query which gets all the users who have created items in folders
     * whose parent folder is one of the given forums in the project.
     *
     * @param projectKey Key of associated project
     * @param forums     Array of folder ids
     * @return list of users that can post
     */
    public static UserList executeProjectPostersQuery(ProjectKey projectKey, String[] forums) {
        // A null forum array returns an empty list without building or running a query.
        if (forums == null) {
            return new UserList();
        }

        // Rows are users built from the UserList base query, whose "id" member is joined to item
        // creators below.
        UserFields userfields = new UserFields();
        Query query = UserList.getBaseQuery(userfields);

        FolderFields folderFields = new FolderFields();
        // Forum folders are identified by their children: a folder qualifies when its parent id is
        // one of the given forum ids and it belongs to the given project.
        FieldElement projectId = query.addMember(folderFields.project().id(), PROJECT_ID);
        FieldElement folderId = query.addMember(folderFields.id(), "folderId");
        FieldElement parentFolderId = query.addMember(folderFields.parentFolder().id(), "parentFolderId");

        ItemFields itemFields = new ItemFields();
        FieldElement itemFolderId = query.addMember(itemFields.folder().id(), "itemFolderId");
        FieldElement userId = query.addMember(itemFields.createdBy().id(), "userId");

        // The project is matched by the key's guid as a literal value, so this query needs no bind
        // map.
        query.addWhere(new EqualityClause(projectId, EqualityClause.EQUAL, projectKey.getGuid()));
        query.addWhere(new InClause(parentFolderId, forums));
        // Items are joined to the qualifying folders and their creator to the user row. A user
        // therefore appears only after creating at least one item directly inside a child folder
        // of a forum.
        query.addWhere(new JoinClause(folderId, itemFolderId));
        query.addWhere(new JoinClause(query.getFieldElement("id"), userId));

        // Distinct collapses a user who created many items to one row.
        query.setDistinct(true);

        return (UserList) query.execute(new UserList());

    }

    /**
     * @param folderPath Path of a folder
     * @param recursive  Indicates whether or not we want to pull subfolder assignees
     * @return Query that returns [UserList]
     */
    public static Query generateAssignedMembersQuery(FolderPath folderPath, boolean recursive) {
        // Lists users linked to live items in a folder through relationship rows whose origin is
        // the user and whose target is the item. All values are literals taken from folderPath, so
        // no bind map is needed when it is combined with the project members query.
        UserFields userfields = new UserFields();
        Query query = UserList.getBaseQuery(userfields);

        RelationshipFields relationship = new RelationshipFields();
        FieldElement relnOriginId = query.addMember(relationship.originId(), "relationship_origin_id");
        FieldElement relnTargetId = query.addMember(relationship.targetId(), "relationship_target_id");

        ItemFields itemFields = new ItemFields();
        FieldElement itemId = query.addMember(itemFields.id(), "item_id");
        FieldElement projectPathField = query.addMember(itemFields.folder().project().path(), "projectPath");
        FieldElement folderPathField = query.addMember(itemFields.folder().path(), "folderPath");
        FieldElement isDeletedField = query.addMember(itemFields.deleted(), "itemDeleted");

        // Items must sit in the folder path's own project, so the same folder path string in
        // another project does not match.
        query.addWhere(new EqualityClause(
            projectPathField,
            EqualityClause.EQUAL,
            folderPath.getProjectPathString()));

        // With recursive set, a folder path P matches P itself or any path starting with P
        // followed by a dot. For example, "a.b" matches "a.b" and "a.b.c" but not "a.bc", because
        // the dot is part of the LIKE pattern.
        if (recursive) {
            OrCombiner orCombiner = new OrCombiner();
            orCombiner.add(new EqualityClause(
                folderPathField,
                EqualityClause.LIKE,
                folderPath.getFolderPathString() + "." + "%"));
            orCombiner.add(new EqualityClause(
                folderPathField,
                EqualityClause.EQUAL,
                folderPath.getFolderPathString()));
            query.addWhere(orCombiner);
        } else {
            query.addWhere(new EqualityClause(
                folderPathField,
                EqualityClause.EQUAL,
                folderPath.getFolderPathString()));
        }

        // Deleted items are skipped, so assignments on them do not count.
        query.addWhere(new EqualityClause(
            isDeletedField,
            EqualityClause.EQUAL,
            QueryConstants.BOOLEAN_FALSE));
        // The user named "nobody" is excluded from the assignee list.
        query.addWhere(new EqualityClause(
            query.getFieldElement("username"),
            EqualityClause.NOT_EQUAL,
            "nobody"));

        // The relationship's target must be the item and its origin the user row. Without both
        // joins the relationship rows would not tie users to items.
        query.addWhere(new JoinClause(itemId, relnTargetId));
        query.addWhere(new JoinClause(query.getFieldElement("id"), relnOriginId));

        return query;
    }

    /**
     * This method returns a query that will find groups
     * that are in a project directly.
     *
     * @return Project groups Query
     */
    public static Query generateProjectGroupsQuery() {
        // Lists groups that hold a non-deleted role granted directly in the project whose id is
        // bound under PROJECT_ID. Callers must supply that bind value, as
        // executeProjectGroupsQuery does.
        GroupFields group = new GroupFields();
        Query query = getGroupsBaseQueryWithoutDescription(group);

        RoleFields role = new RoleFields();
        RoleGroupFields rgFields = new RoleGroupFields();
        FieldElement groupInRoleId = query.addMember(rgFields.group().id(), "girId");
        FieldElement groupId = query.addMember(group.id(), "groupId");
        FieldElement roleInGroupId = query.addMember(rgFields.role().id(), "rigId");
        FieldElement roleId = query.addMember(role.id(), "roleId");
        // This member reuses the PROJECT_ID alias for the role grant's project, and the equality
        // below compares it with the bind variable of the same name.
        FieldElement projectId = query.addMember(rgFields.project().id(), PROJECT_ID);
        query.addWhere(
                new JoinClause(
                        groupId, groupInRoleId));
        query.addWhere(
                new EqualityClause(
                        projectId,
                        EqualityClause.EQUAL,
                        new BindVariable(PROJECT_ID)));
        // "deleted" is the group's own deleted flag from getGroupsBaseQueryWithoutDescription, so
        // deleted groups are dropped.
        query.addWhere(
                new EqualityClause(
                        query.getFieldElement("deleted"),
                        EqualityClause.EQUAL,
                        QueryConstants.BOOLEAN_FALSE));
        query.addWhere(
                new JoinClause(
                        roleId, roleInGroupId));
        FieldElement roleIsDeleted = query.addMember(role.deleted(), "rbac_role_deleted");
        query.addWhere(
                new EqualityClause(
                        roleIsDeleted,
                        EqualityClause.EQUAL,
                        QueryConstants.BOOLEAN_FALSE));
        // Distinct is needed because a group holding several roles in the project would otherwise
        // appear once per role.
        query.setDistinct(true);
        return query;
    }

    /**
     * This method generates a query that will find groups
     * that are in a project inherited via roles.
     *
     * @return Inherited Project groups Query
     */
    public static Query generateInheritedProjectGroupsQuery() {
        // Finds groups that reach the bound project through a non-blocking role granted in one of
        // its ancestor projects, where the role grants "view" on the category view type. It
        // mirrors generateInheritedProjectMembersQuery, except that the selected project is
        // matched through the PROJECT_ID bind value instead of a project path.
        GroupFields group = new GroupFields();
        Query query = getGroupsBaseQueryWithoutDescription(group);

        RoleFields role = new RoleFields();
        RoleGroupFields rgFields = new RoleGroupFields();
        RoleOperationFields gRoleOperationFields = new RoleOperationFields();
        AncestorProjectFields ancestorProject = new AncestorProjectFields();

        FieldElement groupInRoleId = query.addMember(rgFields.group().id(), "girId");
        FieldElement groupId = query.addMember(group.id(), "groupId");
        FieldElement roleId = query.addMember(role.id(), "roleId");
        FieldElement roleprojectId = query.addMember(rgFields.project().id(), "roleprojectId");

        FieldElement projectParentId =
                query.addMember(ancestorProject.project().id(), "projectParentId");
        FieldElement projectParentParentId =
                query.addMember(ancestorProject.ancestorProject().id(), "projectParentParentId");

        // Add the join between group and group in role
        query.addWhere(
                new JoinClause(
                        groupId,
                        groupInRoleId));

        // Add ancestral project hierarchy to retrieve inherited groups
        AndCombiner projectRoleInheritanceClause = new AndCombiner();
        projectRoleInheritanceClause.add(new EqualityClause(
                projectParentId,
                EqualityClause.EQUAL,
                new BindVariable(PROJECT_ID)));
        projectRoleInheritanceClause.add(new JoinClause(
                roleprojectId,
                projectParentParentId));
        // Second branch: the group's role grant is on the root project, and that project differs
        // from the ancestor side of the row. This lets root-level grants count for any project
        // that has an ancestor row.
        AndCombiner siteWideRoleInheritanceClause = new AndCombiner();
        ProjectFields rgProject = rgFields.project();
        FieldElement rgProjectPathField =
                query.addMember(rgProject.path(), "project_path");
        siteWideRoleInheritanceClause.add(new EqualityClause(
                projectParentId,
                EqualityClause.EQUAL,
                new BindVariable(PROJECT_ID)));
        siteWideRoleInheritanceClause.add(new EqualityClause(
                roleprojectId,
                EqualityClause.NOT_EQUAL,
                projectParentParentId));
        siteWideRoleInheritanceClause.add(new EqualityClause(
                rgProjectPathField,
                EqualityClause.EQUAL,
                ProjectPath.ROOT_PROJECT_PATH.getProjectPathString()));
        // Either branch is enough. Both require projectParentId to equal the bound project id, so
        // the PROJECT_ID bind value is needed in both places.
        OrCombiner inheritanceClauses = new OrCombiner();
        inheritanceClauses.add(projectRoleInheritanceClause);
        inheritanceClauses.add(siteWideRoleInheritanceClause);
        query.addWhere(inheritanceClauses);

        query.addWhere(
                new EqualityClause(
                        query.getFieldElement("deleted"),
                        EqualityClause.EQUAL,
                        QueryConstants.BOOLEAN_FALSE));
        FieldElement roleIsDeleted = query.addMember(role.deleted(), "rbac_role_deleted");
        query.addWhere(new EqualityClause(
                roleIsDeleted,
                EqualityClause.EQUAL,
                QueryConstants.BOOLEAN_FALSE));

        // Get the roles for the inherited groups
        FieldElement blockRecurse = query.addMember(role.blockRecurse(), "blockRecurse");
        FieldElement roleGroupRoleId = query.addMember(rgFields.role().id(), "roleGroupRoleId");
        query.addWhere(new JoinClause(roleId, roleGroupRoleId));
        query.addWhere(new EqualityClause(
                blockRecurse,
                EqualityClause.EQUAL,
                QueryConstants.BOOLEAN_FALSE));

        // Add join to role operations
        FieldElement roleOpsRoleID = query.addMember(gRoleOperationFields.role().id(), "roleOpsid");
        query.addWhere(new JoinClause(roleId, roleOpsRoleID));

        // Add filter for view permission
        ObjectType objectType = ProjectType.CATEGORY_VIEW.getObjectType();
        FieldElement roleOpsObjectType =
                query.addMember(gRoleOperationFields.objectTypeId(), "roleOpsObjectid");
        FieldElement opName = query.addMember(gRoleOperationFields.operationName(), "operation_name");
        query.addWhere(new EqualityClause(
                roleOpsObjectType,
                EqualityClause.EQUAL,
                objectType.getTypeString()));
        query.addWhere(new EqualityClause(
                opName,
                EqualityClause.EQUAL,
                "view"));

        // Distinct collapses the repeated matches coming from several ancestors or operations.
        query.setDistinct(true);
        return query;
    }

    /**
     * Generate a query to return the list of inherited groups that have a role
     * with block recursion set to true
     *
     * @return query
     */
    public static Query generateInheritedRoleBlockRecursiveGroupQuery() {
        // Covers inherited groups whose role has block recursion set to true. Such a group is
        // listed only when the bound project has a default user class entry, with one of three
        // allowed classes, whose role is joined to a role operation row. The view type and "view"
        // name checks apply to the group role's own operations. It uses the same two OR'ed
        // inheritance branches as generateInheritedProjectGroupsQuery and tags its rows
        // "InheritedGroup".
        GroupFields group = new GroupFields();
        Query query = getGroupsBaseQueryWithoutDescription(group);
        query.setDistinct(true);
        RoleGroupFields rgFields = new RoleGroupFields();
        // The role and its operations come from the role grant's field objects, so the deleted,
        // block recursion and view checks all refer to the role the group holds.
        RoleFields role = rgFields.role();
        RoleOperationFields gRoleOperationFields = role.roleOperations();
        AncestorProjectFields ancestorProject = new AncestorProjectFields();

        FieldElement groupInRoleId = query.addMember(rgFields.group().id(), "girId");
        FieldElement groupId = query.addMember(group.id(), "groupId");
        FieldElement roleIsDeleted = query.addMember(role.deleted(), "rbac_role_deleted");
        FieldElement roleProjectId = query.addMember(rgFields.project().id(), "roleProjectId");

        FieldElement projectParentId =
                query.addMember(ancestorProject.project().id(), "projectParentId");
        FieldElement projectParentParentId =
                query.addMember(ancestorProject.ancestorProject().id(), "projectParentParentId");

        // Add the join between group and group in role
        query.addWhere(
                new JoinClause(
                        groupId,
                        groupInRoleId));

        // Add ancestral project hierarchy to retrieve inherited groups
        AndCombiner projectRoleInheritanceClause = new AndCombiner();
        projectRoleInheritanceClause.add(new EqualityClause(
                projectParentId,
                EqualityClause.EQUAL,
                new BindVariable(PROJECT_ID)));
        projectRoleInheritanceClause.add(new JoinClause(
                roleProjectId,
                projectParentParentId));
        AndCombiner siteWideRoleInheritanceClause = new AndCombiner();
        ProjectFields rgProject = rgFields.project();
        FieldElement rgProjectPathField =
                query.addMember(rgProject.path(), "project_path");
        siteWideRoleInheritanceClause.add(new EqualityClause(
                projectParentId,
                EqualityClause.EQUAL,
                new BindVariable(PROJECT_ID)));
        siteWideRoleInheritanceClause.add(new EqualityClause(
                roleProjectId,
                EqualityClause.NOT_EQUAL,
                projectParentParentId));
        siteWideRoleInheritanceClause.add(new EqualityClause(
                rgProjectPathField,
                EqualityClause.EQUAL,
                ProjectPath.ROOT_PROJECT_PATH.getProjectPathString()));
        OrCombiner inheritanceClauses = new OrCombiner();
        inheritanceClauses.add(projectRoleInheritanceClause);
        inheritanceClauses.add(siteWideRoleInheritanceClause);
        query.addWhere(inheritanceClauses);

        query.addWhere(
                new EqualityClause(
                        query.getFieldElement("deleted"),
                        EqualityClause.EQUAL,
                        QueryConstants.BOOLEAN_FALSE));
        query.addWhere(new EqualityClause(
                roleIsDeleted,
                EqualityClause.EQUAL,
                QueryConstants.BOOLEAN_FALSE));

        // Get the roles for the inherited groups
        RoleOperationFields roleDefaultUserOperationFields = new RoleOperationFields();
        RoleDefaultUserClassFields roleDefaultUserClassFields = new RoleDefaultUserClassFields();
        FieldElement userClassField = query.addMember(
                roleDefaultUserClassFields.defaultUserClassId(),
                "rbac_user_class");
        FieldElement roleDefaultUserRoleId = query.addMember(
                roleDefaultUserClassFields.role().id(),
                "rbac_user_class_role_id");

        FieldElement blockRecurse = query.addMember(role.blockRecurse(), "blockRecurse");
        FieldElement roleOperationRoleId =
                query.addMember(roleDefaultUserOperationFields.role().id(), "role_operation_role_id");
        FieldElement roleDefaultProjectId = query.addMember(
                roleDefaultUserClassFields.project().id(),
                "rbac_default_project_id");
        // Only roles with block recursion set to true pass here. This is the opposite of
        // generateInheritedProjectGroupsQuery, so the two queries split inherited groups between
        // them.
        query.addWhere(new EqualityClause(
                blockRecurse,
                EqualityClause.EQUAL,
                QueryConstants.BOOLEAN_TRUE));

        // Add filter for view permission
        ObjectType objectType = ProjectType.CATEGORY_VIEW.getObjectType();
        FieldElement roleOpsObjectType =
                query.addMember(gRoleOperationFields.objectTypeId(), "roleOpsObjectid");
        FieldElement opName = query.addMember(gRoleOperationFields.operationName(), "operation_name");
        query.addWhere(new EqualityClause(
                roleOpsObjectType,
                EqualityClause.EQUAL,
                objectType.getTypeString()));
        query.addWhere(new EqualityClause(
                opName,
                EqualityClause.EQUAL,
                "view"));

        // Only these three default user classes let a blocking role still show up as inherited.
        ArrayList allowedUserClasses = new ArrayList(3);
        allowedUserClasses.add(RBACConstants.DEFAULT_USER_CLASS_ALL);
        allowedUserClasses.add(RBACConstants.DEFAULT_USER_CLASS_AUTHENTICATED);
        allowedUserClasses.add(RBACConstants.DEFAULT_USER_CLASS_UNRESTRICTED);
        query.addWhere(new InClause(userClassField, allowedUserClasses));

        // projectParentId equals the bound project id in both branches, so this ties the default
        // user class entry to the selected project.
        query.addWhere(new JoinClause(roleDefaultProjectId, projectParentId));
        query.addWhere(new JoinClause(roleDefaultUserRoleId, roleOperationRoleId));

        // Adding the "InheritedGroup" tag here matches the tag executeProjectGroupsQuery adds to
        // the non-blocking inherited query, so both combined queries select the same extra column.
        FieldElement inheritedGroupType =
                query.addStringMember("InheritedGroup", "membershipType");
        query.addSelect(inheritedGroupType);
        return query;
    }

    /**
     * Gets the query to find all active members that belong to a particular project.
     *
     * @return Active Project Members Query
     */
    public static Query generateActiveProjectMembersQuery() {
        // Same shape as generateProjectMembersQuery, with one extra where clause on user status.
        // It needs the same "projectPath" bind value from its caller.
        ProjectFields project = new ProjectFields();
        ProjectMembershipFields pmFields = new ProjectMembershipFields();
        Query query = ProjectMemberList.getBaseQuery(pmFields.member());

        FieldElement projectId = query.addMember(project.id(), PROJECT_ID);
        FieldElement pmProjectId = query.addMember(pmFields.project().id(), "pmProjectId");

        query.addWhere(new JoinClause(projectId, pmProjectId));

        // Restrict to the selected project path
        FieldElement projectPathField = query.addMember(project.path(), "projectPath");
        QueryUtils.makeProjectSelection(query, projectPathField, false);

        //Add a where restriction on user being active
        query.addWhere(new EqualityClause(
                query.getFieldElement("status"),
                EqualityClause.EQUAL,
                UserStatus.ACTIVE.getValue()));

        query.addOrderByColumn(query.getFieldElement("fullName"));
        return query;
    }

    /**
     * This method generates a query that will find users
     * that have created or last modified (based on the parameter provided) an item
     *
     * @param isLastModifiedBy True if UserFields is for "last modified by"
     * @param folderPath       The folder path for the project folder to use
     * @param recursive        if true, will also search subfolders
     * @return Query Query of users
     */
    private static Query generateItemUsersQuery(boolean isLastModifiedBy,
                                                FolderPath folderPath,
                                                boolean recursive) {
        // Lists users who created or last modified a non-deleted item in a folder, optionally
        // including subfolders.
        ItemFields itemFields = new ItemFields();
        UserFields baseFields;

        // isLastModifiedBy chooses which user link of the item the base query is built over.
        // Either way the rows have the ProjectMemberList shape, so they can be combined with the
        // project members query.
        if (isLastModifiedBy) {
            baseFields = itemFields.lastModifiedBy();
        } else {
            baseFields = itemFields.createdBy();
        }

        Query query = ProjectMemberList.getBaseQuery(baseFields);

        FieldElement projectPathField = query.addMember(itemFields.folder().project().path(), "projectPath");
        FieldElement folderPathField = query.addMember(itemFields.folder().path(), "folderPath");
        FieldElement isDeletedField = query.addMember(itemFields.deleted(), "itemDeleted");

        // All conditions use literal values from folderPath, so only the project members query in
        // a combiner needs bind values.
        query.addWhere(new EqualityClause(
                projectPathField,
                EqualityClause.EQUAL,
                folderPath.getProjectPathString()));

        // Recursion uses the same dotted-prefix rule as generateAssignedMembersQuery: "a.b" also
        // matches "a.b.c" but not "a.bc".
        if (recursive) {
            OrCombiner orCombiner = new OrCombiner();
            orCombiner.add(new EqualityClause(
                    folderPathField,
                    EqualityClause.LIKE,
                    folderPath.getFolderPathString() + "."
                            + "%"));
            orCombiner.add(new EqualityClause(
                    folderPathField,
                    EqualityClause.EQUAL,
                    folderPath.getFolderPathString()));
            query.addWhere(orCombiner);
        } else {
            query.addWhere(new EqualityClause(
                    folderPathField,
                    EqualityClause.EQUAL,
                    folderPath.getFolderPathString()));
        }

        // Items marked deleted are skipped, so their creators or editors only appear through other
        // items.
        query.addWhere(new EqualityClause(
                isDeletedField,
                EqualityClause.EQUAL,
                QueryConstants.BOOLEAN_FALSE));
        return query;
    }

    /**
     * Gets the query to find all folder creators that belong to a particular project.
     *
     * @param folderPath Path of a folder
     * @param recursive  Indicates whether or not we want to pull subfolder creators
     * @return Folder Creators Query
     */
    private static Query generateFolderCreatorsQuery(FolderPath folderPath,
                                                     boolean recursive) {
        // Lists users who created non-deleted folders at a folder path, optionally including
        // subfolders. The base query is built over the folder's creator, so it combines with the
        // project members query.
        FolderFields folderFields = new FolderFields();
        Query query = ProjectMemberList.getBaseQuery(folderFields.createdBy());

        FieldElement projectPathField = query.addMember(folderFields.project().path(), "projectPath");
        FieldElement folderPathField = query.addMember(folderFields.path(), "folderPath");
        FieldElement isDeletedField = query.addMember(folderFields.deleted(), "folderDeleted");

        query.addWhere(new EqualityClause(
                projectPathField,
                EqualityClause.EQUAL,
                folderPath.getProjectPathString()));

        // Uses the same dotted-prefix rule as for items, applied here to the folders' own paths.
        if (recursive) {
            OrCombiner orCombiner = new OrCombiner();
            orCombiner.add(new EqualityClause(
                    folderPathField,
                    EqualityClause.LIKE,
                    folderPath.getFolderPathString() + "."
                            + "%"));
            orCombiner.add(new EqualityClause(
                    folderPathField,
                    EqualityClause.EQUAL,
                    folderPath.getFolderPathString()));
            query.addWhere(orCombiner);
        } else {
            query.addWhere(new EqualityClause(
                    folderPathField,
                    EqualityClause.EQUAL,
                    folderPath.getFolderPathString()));
        }


        // The flag checked is the folder's own deleted flag, not an item's.
        query.addWhere(new EqualityClause(
                isDeletedField,
                EqualityClause.EQUAL,
                QueryConstants.BOOLEAN_FALSE));
        return query;
    }


    /**
     * The purpose of this query is to get a list of the project members and users
     * who created items in a particular folder and its subfolders.
     *
     * @param parentPath path of the parent
     * @param filter     search string
     * @param recursive  indicates whether or not we want to include subfolders
     * @return a list of users.
     */
    public static ProjectMemberList executeProjectMembersAndItemCreatorsQuery(FolderPath parentPath,
                                                                              Filter filter,
                                                                              boolean recursive) {
        // The members query takes its path from a bind map, while the item creators query already
        // carries literal values. Only the members query therefore gets setBindVariableValues.
        Query queryProjectMembers = generateProjectMembersQuery();
        Query queryItemCreators = generateItemUsersQuery(false, parentPath, recursive);

        Map paramMap = new HashMap();
        paramMap.put("projectPath", parentPath.getProjectPathString());
        queryProjectMembers.setBindVariableValues(paramMap);

        QueryCombiner queryCombiner = new QueryCombiner();

        // Add any project filter search string
        if (filter != null) {
            try {
                queryProjectMembers.addFilter(filter);
                queryItemCreators.addFilter(filter);
            } catch (SearchQuerySyntaxException e) {
                throw new SfSystemException(e);
            }
        }

        // The combiner runs both queries and fills one ProjectMemberList. Members and item
        // creators come out as one list with no tag telling them apart.
        queryCombiner.addQuery(queryProjectMembers);
        queryCombiner.addQuery(queryItemCreators);

        return (ProjectMemberList) queryCombiner.execute(new ProjectMemberList());
    }

    /**
     * The purpose of this query is to get a list of the project administrators.
     *
     * @param projectPath path of the parent project
     * @return a list of users.
     */
    public static UserList executeProjectAdmins(ProjectPath projectPath) {
        // Reuses the project members query and adds role conditions so that only members holding a
        // non-deleted role with the project type's admin category and admin operation remain.
        // Distinct is set because several matching role operation rows would repeat a member.
        Query queryMembersAdmins = generateProjectMembersQuery();
        queryMembersAdmins.setDistinct(true);

        // The members query needs its "projectPath" bind value set before it runs.
        Map paramMap = new HashMap();
        paramMap.put("projectPath", projectPath.getProjectPathString());
        queryMembersAdmins.setBindVariableValues(paramMap);

        // Role operation type, category and name are reached through the role assignment's role,
        // so all three checks apply to the same role that is joined to the member below.
        RoleUserFields roleUser = new RoleUserFields();
        RoleFields roleFields = roleUser.role();
        FieldElement objectTypeField = queryMembersAdmins.addMember(
                roleFields.roleOperations().objectTypeId(),
                "rbac_object_type_id");
        FieldElement categoryField = queryMembersAdmins.addMember(
                roleFields.roleOperations().operationCategory(),
                "rbac_category");
        FieldElement operationField = queryMembersAdmins.addMember(
                roleFields.roleOperations().operationName(),
                "rbac_operation");
        FieldElement roleIsDeleted = queryMembersAdmins.addMember(roleFields.deleted(), "rbac_role_deleted");
        ProjectFields projectFields = new ProjectFields();
        FieldElement projectId = queryMembersAdmins.addMember(projectFields.id(), "project_id");

        ProjectMembershipFields pmFields = new ProjectMembershipFields();
        FieldElement userId = queryMembersAdmins.addMember(pmFields.member().id(), "user_id");
        FieldElement roleUserUserId = queryMembersAdmins.addMember(roleUser.user().id(), "roleUserUserId");
        FieldElement roleUserProjectId = queryMembersAdmins.addMember(roleUser.project().id(), "roleUserProjectId");

        // The role assignment must belong to the member and be granted on the project. Without
        // these joins, any admin role anywhere would qualify.
        queryMembersAdmins.addWhere(new JoinClause(userId, roleUserUserId));
        queryMembersAdmins.addWhere(new JoinClause(projectId, roleUserProjectId));
        queryMembersAdmins.addWhere(new EqualityClause(
                roleIsDeleted,
                EqualityClause.EQUAL,
                QueryConstants.BOOLEAN_FALSE));

        // The object type is the project type itself, not the category view type used by the
        // inherited queries, and the operation must be the ADMIN operation of the admin category.
        queryMembersAdmins.addWhere(new EqualityClause(
                objectTypeField,
                EqualityClause.EQUAL,
                ProjectType.getType().getTypeString()));
        queryMembersAdmins.addWhere(new EqualityClause(
                categoryField,
                EqualityClause.EQUAL,
                ProjectType.CATEGORY_ADMIN.getName()));
        queryMembersAdmins.addWhere(new EqualityClause(
                operationField,
                EqualityClause.EQUAL,
                ProjectType.CATEGORY_ADMIN.ADMIN.getName()));

        // Returned as a UserList even though the base query comes from ProjectMemberList.
        return (UserList) queryMembersAdmins.execute(new UserList());
    }

    /**
     * The purpose of this query is to get a list of the project members and users
     * who last modified items in a particular folder and its subfolders.
     *
     * @param parentPath path of the parent
     * @param filter     search string
     * @param recursive  indicates whether or not we want to include subfolders
     * @return a list of users.
     */
    public static ProjectMemberList executeProjectMembersAndItemEditorsQuery(FolderPath parentPath,
                                                                             Filter filter,
                                                                             boolean recursive) {
        // Same flow as executeProjectMembersAndItemCreatorsQuery, except that the second query
        // matches items by their last modifier instead of their creator.
        Query queryProjectMembers = generateProjectMembersQuery();
        Query queryItemEditors = generateItemUsersQuery(true, parentPath, recursive);

        Map projectMembersParamMap = new HashMap();
        projectMembersParamMap.put("projectPath", parentPath.getProjectPathString());
        queryProjectMembers.setBindVariableValues(projectMembersParamMap);

        QueryCombiner queryCombiner = new QueryCombiner();

        // Add any project filter search string
        if (filter != null) {
            try {
                queryProjectMembers.addFilter(filter);
                queryItemEditors.addFilter(filter);
            } catch (SearchQuerySyntaxException e) {
                throw new SfSystemException(e);
            }
        }

        queryCombiner.addQuery(queryProjectMembers);
        queryCombiner.addQuery(queryItemEditors);

        return (ProjectMemberList) queryCombiner.execute(new ProjectMemberList());
    }

    /**
     * The purpose of this query is to get a list of the project members and users
     * who created folders in a particular folder and its subfolders.
     *
     * @param parentPath path of the parent
     * @param filter     search string
     * @param recursive  indicates whether or not we want to include subfolders
     * @return a list of users.
     */
    public static ProjectMemberList executeProjectMembersAndFolderCreatorsQuery(FolderPath parentPath,
                                                                                Filter filter,
                                                                                boolean recursive) {
        // Same flow again, with the second query listing folder creators instead of item users.
        Query queryProjectMembers = generateProjectMembersQuery();
        Query queryFolderCreators = generateFolderCreatorsQuery(parentPath, recursive);

        Map projectMembersParamMap = new HashMap();
        projectMembersParamMap.put("projectPath", parentPath.getProjectPathString());
        queryProjectMembers.setBindVariableValues(projectMembersParamMap);

        QueryCombiner queryCombiner = new QueryCombiner();

        // Add any project filter search string
        if (filter != null) {
            try {
                queryProjectMembers.addFilter(filter);
                queryFolderCreators.addFilter(filter);
            } catch (SearchQuerySyntaxException e) {
                throw new SfSystemException(e);
            }
        }

        queryCombiner.addQuery(queryProjectMembers);
        queryCombiner.addQuery(queryFolderCreators);

        return (ProjectMemberList) queryCombiner.execute(new ProjectMemberList());
    }

    /**
     * This function executes query to get a list of members belonging to the project
     *
     * @param projectPath             path of the project
     * @param includeInheritedMembers whether or not to include inherited project members in the
     *                                result set
     * @return a list of members belonging to the project
     */
    public static ProjectMemberList executeProjectMembersQuery(ProjectPath projectPath,
                                                               boolean includeInheritedMembers) {
        try {
            // Delegates with a null filter, so no filter is added.
            return executeProjectMembersQuery(projectPath, null, includeInheritedMembers);
        } catch (SearchQuerySyntaxException e) {
            // no filter is given, so no filter syntax can fail
            throw new SfSystemException(e);
        }
    }

    /**
     * This function executes query to get a list of members matching the search filter and
     * belonging to the project
     *
     * @param projectPath             path of the project
     * @param filter                  search string
     * @param includeInheritedMembers whether or not to include inherited project members in the
     *                                result set
     * @return a list of members matching the search filter and belonging to the project
     * @throws SearchQuerySyntaxException exception
     */
    public static ProjectMemberList executeProjectMembersQuery(ProjectPath projectPath,
                                                               Filter filter,
                                                               boolean includeInheritedMembers)
            throws SearchQuerySyntaxException {
        // Forwards to the paging overload with -1 for both start and end, so only the range
        // arguments differ from that call.
        return executeProjectMembersQuery(projectPath, filter, includeInheritedMembers, -1, -1);
    }

    /**
     * Run the query to return the list of project members
     *
     * @param projectPath             the parent path
     * @param filter                  search filter
     * @param includeInheritedMembers whether or not to include inherited project members in the
     *                                result set
     * @param start                   start index
     * @param end                     end index
     * @return ProjectMemberList list of project members
     * @throws SearchQuerySyntaxException query syntax exception
     */
    public static ProjectMemberList executeProjectMembersQuery(ProjectPath projectPath,
                                                               Filter filter,
                                                               boolean includeInheritedMembers,
                                                               int start,
                                                               int end) throws SearchQuerySyntaxException {
        // Runs the direct members query first, then optionally the two inherited queries, and
        // appends their rows after the direct ones. The direct ids must be known before the
        // inherited queries are built, because they are turned into NOT IN clauses. The filter is
        // applied to all three queries.
        Query queryProjectMembers = generateProjectMembersQuery();

        // Add any project filter search string
        if (filter != null) {
            queryProjectMembers.addFilter(filter);
        }

        Map paramMap = new HashMap();
        paramMap.put("projectPath", projectPath.getProjectPathString());

        // The "CurrentMember" tag is added only when inherited members are wanted. It lets callers
        // tell direct rows from the "InheritedMember" rows appended later.
        if (includeInheritedMembers) {
            FieldElement membershipType =
                    queryProjectMembers.addStringMember("CurrentMember", "membershipType");
            queryProjectMembers.addSelect(membershipType);
        }

        // The direct query receives its path through the bind map passed to execute, together with
        // the start and end range.
        ProjectMemberList membersList = (ProjectMemberList) queryProjectMembers
                .execute(new ProjectMemberList(), paramMap, start, end);

        if (includeInheritedMembers) {
            Query queryInheritedProjectMembers = generateInheritedProjectMembersQuery();
            Query blockRecurseQuery = generateInheritedRoleBlockRecursiveMemberQuery();

            // Remove members from list if they appear in the direct members list
            if (!membersList.isEmpty()) {
                ArrayList memberIds = new ArrayList();
                Iterator i = membersList.iterator();
                while (i.hasNext()) {
                    ProjectMemberRow memberRow = (ProjectMemberRow) i.next();
                    // Ids are compared by guid, matching the base query's "id" member that the
                    // clause is placed on.
                    memberIds.add(memberRow.getId().getGuid());
                }

                FieldElement memberId = queryInheritedProjectMembers.getFieldElement("id");
                InClause usersNotInDirectMembersList = new InClause(memberId, memberIds);
                usersNotInDirectMembersList.setNot(true);
                queryInheritedProjectMembers.addWhere(usersNotInDirectMembersList);

                FieldElement blockRecurseMemberId = blockRecurseQuery.getFieldElement("id");
                InClause blockRecurseUsersNotInList = new InClause(blockRecurseMemberId, memberIds);
                blockRecurseUsersNotInList.setNot(true);
                blockRecurseQuery.addWhere(blockRecurseUsersNotInList);
            }

            // Set filter and project path parameters
            if (filter != null) {
                queryInheritedProjectMembers.addFilter(filter);
                blockRecurseQuery.addFilter(filter);
            }
            // Both inherited queries read the same "projectPath" value through this map.
            Map pmMap = new HashMap();
            pmMap.put("projectPath", projectPath.getProjectPathString());
            // Only the non-blocking inherited query is tagged here, because
            // generateInheritedRoleBlockRecursiveMemberQuery already adds the same
            // "InheritedMember" column itself.
            FieldElement inheritedMembershipType =
                    queryInheritedProjectMembers.addStringMember("InheritedMember", "membershipType");
            queryInheritedProjectMembers.addSelect(inheritedMembershipType);
            queryInheritedProjectMembers.setBindVariableValues(pmMap);

            // Combine the lists
            ProjectMemberList inheritedMembersList;
            QueryCombiner combiner = new QueryCombiner();
            blockRecurseQuery.setBindVariableValues(pmMap);
            combiner.addQuery(queryInheritedProjectMembers);
            combiner.addQuery(blockRecurseQuery);
            // The same start and end are passed again to this separate execution, so the range
            // applies to the inherited rows on their own rather than to the whole appended list.
            inheritedMembersList =
                    (ProjectMemberList) combiner.execute(new ProjectMemberList(), start, end);

            // Inherited rows are appended after the direct rows, so the direct members, ordered by
            // full name, come first.
            membersList.addAll(inheritedMembersList);
        }

        return membersList;
    }

    /**
     * Executes query to get all assigned and project members in a particular path.
     * The semantics of this are OR semantics: a user is returned if it is either
     * an assigned member or a project member.
     *
     * @param folderPath Path of the folder/project
     * @param recursive  Indicates whether or not we want to pull subfolder assignees
     * @return Project/assigned members
     */
    public static UserList executeProjectMembersAndAssignedMembersQuery(FolderPath folderPath, boolean recursive) {
        // The combiner yields users who are either project members or assignees. Only the members
        // query needs the "projectPath" bind value, since the assignee query carries literal
        // values from folderPath.
        QueryCombiner queryCombiner = new QueryCombiner();

        Query pmQuery = generateProjectMembersQuery();
        Query assignedMembersQuery = generateAssignedMembersQuery(folderPath, recursive);

        Map paramMap = new HashMap();
        paramMap.put("projectPath", folderPath.getProjectPathString());
        pmQuery.setBindVariableValues(paramMap);

        queryCombiner.addQuery(pmQuery);
        queryCombiner.addQuery(assignedMembersQuery);
        return (UserList) queryCombiner.execute(new UserList());
    }

    /**
     * Executes the query to get a list of groups
     * belonging to the project
     *
     * @param projectKey             The Key for the project
     * @param includeInheritedGroups Boolean for whether or not to include groups
     *                               that have been inherited from a parent project
     * @param filter                 Filter on the groups
     * @return GroupList
     * @throws SearchQuerySyntaxException Exception thrown if query has invalid syntax
     */
    public static GroupList executeProjectGroupsQuery(
            ProjectKey projectKey,
            boolean includeInheritedGroups,
            Filter filter)
            throws SearchQuerySyntaxException {
        // Follows the same plan as the paging executeProjectMembersQuery, but matches the project
        // by its key guid under PROJECT_ID instead of by path.
        Query queryGroups = generateProjectGroupsQuery();

        if (filter != null) {
            queryGroups.addFilter(filter);
        }
        Map paramMap = new HashMap();
        paramMap.put(PROJECT_ID, projectKey.getGuid());

        // The "CurrentGroup" tag is added only when inherited groups are wanted, to set direct
        // rows apart from "InheritedGroup" rows.
        if (includeInheritedGroups) {
            FieldElement membershipType =
                    queryGroups.addStringMember("CurrentGroup", "membershipType");
            queryGroups.addSelect(membershipType);
        }
        GroupList groupsList = (GroupList) queryGroups.execute(new GroupList(), paramMap);

        if (includeInheritedGroups) {
            Query queryInheritedGroups = generateInheritedProjectGroupsQuery();
            Query blockRecurseQuery = generateInheritedRoleBlockRecursiveGroupQuery();

            // Remove groups from list if they appear in the direct groups list
            if (!groupsList.isEmpty()) {
                ArrayList groupIds = new ArrayList();
                Iterator i = groupsList.iterator();
                while (i.hasNext()) {
                    GroupRow groupRow = (GroupRow) i.next();
                    groupIds.add(groupRow.getId().getGuid());
                }

                FieldElement groupId = queryInheritedGroups.getFieldElement("id");
                InClause groupsNotInDirectGroupsList = new InClause(groupId, groupIds);
                groupsNotInDirectGroupsList.setNot(true);
                queryInheritedGroups.addWhere(groupsNotInDirectGroupsList);

                FieldElement blockRecurseGroupId = blockRecurseQuery.getFieldElement("id");
                InClause blockRecurseGroupsNotInList = new InClause(blockRecurseGroupId, groupIds);
                blockRecurseGroupsNotInList.setNot(true);
                blockRecurseQuery.addWhere(blockRecurseGroupsNotInList);
            }

            if (filter != null) {
                queryInheritedGroups.addFilter(filter);
                blockRecurseQuery.addFilter(filter);
            }

            FieldElement inheritedGroupType =
                    queryInheritedGroups.addStringMember("InheritedGroup", "membershipType");
            queryInheritedGroups.addSelect(inheritedGroupType);
            // The same map is reused because both inherited group queries read the project through
            // the PROJECT_ID bind variable, just like the direct query.
            queryInheritedGroups.setBindVariableValues(paramMap);

            // Combine the lists
            GroupList inheritedGroupsList;
            QueryCombiner combiner = new QueryCombiner();
            blockRecurseQuery.setBindVariableValues(paramMap);
            combiner.addQuery(queryInheritedGroups);
            combiner.addQuery(blockRecurseQuery);
            // Unlike the members path, no start or end range is passed, so all inherited groups
            // are fetched.
            inheritedGroupsList = (GroupList) combiner.execute(new GroupList());

            // Inherited groups are appended after the direct ones.
            groupsList.addAll(inheritedGroupsList);
        }

        return groupsList;
    }

    /**
     * get the base query for selection of groups
     *
     * @param group a fields object
     * @return Query an instance of Query
     */
    public static Query getGroupsBaseQueryWithoutDescription(GroupFields group) {
        // Selects exactly id, fullName, version and deleted under those aliases. The group queries
        // look up "id" and "deleted" by these names, so renaming an alias would break those
        // lookups.
        Query query = new Query();

        FieldElement idField = query.addMember(group.id(), "id");
        query.addSelect(idField);

        FieldElement fullNameField = query.addMember(group.fullName(), "fullName");
        query.addSelect(fullNameField);

        FieldElement versionField = query.addMember(group.version(), "version");
        query.addSelect(versionField);

        FieldElement deletedField = query.addMember(group.deleted(), "deleted");
        query.addSelect(deletedField);

        return query;
    }
}
