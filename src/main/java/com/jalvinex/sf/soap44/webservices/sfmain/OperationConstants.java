/*
 * Holds the permission operation identifiers as string constants, so other code can name them by
 * field instead of by literal. Every value has three dot-separated parts: an object type such as
 * Project or TrackerAppFolder, a category such as view, edit, create, delete, admin or use, and a
 * specific action. Field names are the three parts in upper case joined by underscores, so
 * "Project.view.view" becomes PROJECT_VIEW_VIEW. The class has no methods and no mutable state; it
 * is only a set of public static final fields read directly by callers.
 */
package com.jalvinex.sf.soap44.webservices.sfmain;

/**
 * Each field is a static final String set from a literal, so javac copies the value into every
 * class that reads it; after changing a value here, those classes must be recompiled too or they
 * keep the old string.
 */
public class OperationConstants 
{

	// Project operation IDs
	public static final String PROJECT_ADMIN_ADMIN = "Project.admin.admin";
	/**
	 * The action part can contain its own underscore, as in "manage_membership", so splitting a
	 * field name on underscores does not recover the three parts; split the value on dots instead.
	 */
	public static final String PROJECT_ADMIN_MANAGE_MEMBERSHIP = "Project.admin.manage_membership";
	/**
	 * Distinct from PROJECT_DELETE_DELETEPROJECT further down: the values differ in the action
	 * ("delete" versus "deleteProject"), so an equals comparison between them is false even though
	 * both are in Project.delete.
	 */
	public static final String PROJECT_DELETE_DELETE = "Project.delete.delete";
	public static final String PROJECT_EDIT_EDIT = "Project.edit.edit";
	/**
	 * The action keeps its mixed case ("createRole") while the field name is all upper case, so a
	 * value cannot be rebuilt from its field name; copy the literal exactly, because strings that
	 * differ only in case are unequal in Java.
	 */
	public static final String PROJECT_CREATE_CREATEROLE = "Project.create.createRole";
	public static final String PROJECT_VIEW_VIEW = "Project.view.view";

	// Project role operation IDs
	public static final String ROLE_EDIT_EDIT = "Role.edit.edit";
	/**
	 * The add and remove actions come in pairs, for example Role.edit.addUser and
	 * Role.edit.removeUser, which differ only in the action part and share the edit category with
	 * Role.edit.edit.
	 */
	public static final String ROLE_EDIT_ADDDEFAULTUSERCLASS = "Role.edit.addDefaultUserClass";
	public static final String ROLE_EDIT_ADDOPERATION = "Role.edit.addOperation";
	public static final String ROLE_EDIT_ADDUSER = "Role.edit.addUser";
	public static final String ROLE_EDIT_REMOVEDEFAULTUSERCLASS = "Role.edit.removeDefaultUserClass";
	public static final String ROLE_EDIT_REMOVEOPERATION = "Role.edit.removeOperation";
	public static final String ROLE_EDIT_REMOVEUSER = "Role.edit.removeUser";
	public static final String ROLE_DELETE_DELETE = "Role.delete.delete";
	public static final String ROLE_VIEW_VIEW = "Role.view.view";

	/**
	 * This and the later Role.create.create and Role.view.list constants sit apart from the main
	 * Role block, the last two under the News heading; the section comments are not a complete
	 * index, so search the values for a prefix such as "Role." to find every identifier of one
	 * object type.
	 */
	public static final String ROLE_ADMIN_ADMIN = "Role.admin.admin";

	// Project operation IDs
	public static final String PROJECT_INFO_VIEW = "Project.info.view";
	/**
	 * A second block of Project identifiers; Project.info.view uses the info category, so it is a
	 * different string from Project.view.view and Project.view.list.
	 */
	public static final String PROJECT_ADMIN_SITEWIDEPROJECTADMIN = "Project.admin.siteWideProjectAdmin";
	public static final String PROJECT_CREATE_CREATEPROJECT = "Project.create.createProject";
	public static final String PROJECT_DELETE_DELETEPROJECT = "Project.delete.deleteProject";
	public static final String PROJECT_VIEW_LIST = "Project.view.list";

	// News operation IDs
	public static final String NEWSAPPFOLDER_CREATE_CREATEPOST = "NewsAppFolder.create.createPost";
	/**
	 * News identifiers span two object types: creating a post is named under NewsAppFolder, while
	 * editing and deleting are named under NewsPost.
	 */
	public static final String NEWSPOST_DELETE_DELETE = "NewsPost.delete.delete";
	public static final String NEWSPOST_EDIT_EDIT = "NewsPost.edit.edit";

	public static final String ROLE_CREATE_CREATE = "Role.create.create";
	public static final String ROLE_VIEW_LIST = "Role.view.list";

	// Discussion operation IDs
	public static final String DISCUSSIONAPPFOLDER_CREATE_CREATEFORUM = "DiscussionAppFolder.create.createForum";
	/**
	 * Discussion identifiers use four object types, DiscussionAppFolder, Forum, Topic and Post,
	 * and most of them carry separate private variants of their actions, such as
	 * viewPrivateFolderForum next to view.
	 */
	public static final String DISCUSSIONAPPFOLDER_VIEW_VIEWPRIVATEFOLDERFORUM = "DiscussionAppFolder.view.viewPrivateFolderForum";
	public static final String DISCUSSIONAPPFOLDER_VIEW_VIEW = "DiscussionAppFolder.view.view";
	public static final String DISCUSSIONAPPFOLDER_ADMIN_ADMIN = "DiscussionAppFolder.admin.admin";

	public static final String FORUM_VIEW_VIEW = "Forum.view.view";
	public static final String FORUM_CREATE_CREATETOPIC = "Forum.create.createTopic";
	public static final String FORUM_EDIT_EDIT = "Forum.edit.edit";
	public static final String FORUM_DELETE_DELETE = "Forum.delete.delete";
	/**
	 * Forum.view.view and Forum.view.viewPrivateForum share type and category and differ only in
	 * the action, so the category alone does not tell them apart; compare the full string.
	 */
	public static final String FORUM_VIEW_VIEWPRIVATEFORUM = "Forum.view.viewPrivateForum";
	public static final String FORUM_CREATE_CREATEPRIVATETOPIC = "Forum.create.createPrivateTopic";
	public static final String FORUM_DELETE_DELETEPRIVATEFORUM = "Forum.delete.deletePrivateForum";

	public static final String TOPIC_VIEW_VIEW = "Topic.view.view";
	public static final String TOPIC_CREATE_CREATEPOST = "Topic.create.createPost";
	public static final String TOPIC_EDIT_EDIT = "Topic.edit.edit";
	public static final String TOPIC_DELETE_DELETE = "Topic.delete.delete";
	public static final String TOPIC_VIEW_VIEWPRIVATETOPIC = "Topic.view.viewPrivateTopic";
	public static final String TOPIC_CREATE_CREATEPRIVATEPOST = "Topic.create.createPrivatePost";
	public static final String TOPIC_EDIT_EDITPRIVATETOPIC = "Topic.edit.editPrivateTopic";
	public static final String TOPIC_DELETE_DELETEPRIVATETOPIC = "Topic.delete.deletePrivateTopic";

	public static final String POST_VIEW_VIEW = "Post.view.view";
	public static final String POST_EDIT_EDIT = "Post.edit.edit";
	public static final String POST_DELETE_DELETE = "Post.delete.delete";
	public static final String POST_VIEW_VIEWPRIVATEPOST = "Post.view.viewPrivatePost";
	public static final String POST_EDIT_EDITPRIVATEPOST = "Post.edit.editPrivatePost";
	public static final String POST_DELETE_DELETEPRIVATEPOST = "Post.delete.deletePrivatePost";

	// Document operation IDs
	public static final String DOCUMENTAPPFOLDER_VIEW_VIEW = "DocumentAppFolder.view.view";
	/**
	 * DocumentFolder has two create actions, createDocumentFolder and createDocument, while
	 * DocumentAppFolder has only view in this class.
	 */
	public static final String DOCUMENTFOLDER_ADMIN_ADMIN = "DocumentFolder.admin.admin";
	public static final String DOCUMENTFOLDER_CREATE_CREATEDOCUMENTFOLDER = "DocumentFolder.create.createDocumentFolder";
	public static final String DOCUMENTFOLDER_CREATE_CREATEDOCUMENT = "DocumentFolder.create.createDocument";
	public static final String DOCUMENTFOLDER_DELETE_DELETE = "DocumentFolder.delete.delete";
	public static final String DOCUMENTFOLDER_EDIT_EDIT = "DocumentFolder.edit.edit";
	public static final String DOCUMENTFOLDER_VIEW_VIEW = "DocumentFolder.view.view";

	/**
	 * Like manage_membership, force_unlock puts an underscore inside the action, so
	 * DOCUMENT_ADMIN_FORCE_UNLOCK has four underscore-separated words for three dotted parts.
	 */
	public static final String DOCUMENT_ADMIN_FORCE_UNLOCK = "Document.admin.force_unlock";
	public static final String DOCUMENT_DELETE_DELETE = "Document.delete.delete";
	public static final String DOCUMENT_EDIT_EDIT = "Document.edit.edit";
	public static final String DOCUMENT_VIEW_VIEW = "Document.view.view";

	// FRS operation IDs
	public static final String FRSAPPFOLDER_CREATE_CREATEPACKAGE = "FrsAppFolder.create.createPackage";
	/**
	 * The FRS create actions form a chain in which each type's create action names the next type:
	 * FrsAppFolder.create.createPackage, Package.create.createRelease,
	 * Release.create.createFrsFile.
	 */
	public static final String FRSAPPFOLDER_VIEW_VIEW = "FrsAppFolder.view.view";

	public static final String PACKAGE_CREATE_CREATERELEASE = "Package.create.createRelease";
	public static final String PACKAGE_DELETE_DELETE = "Package.delete.delete";
	public static final String PACKAGE_EDIT_EDIT = "Package.edit.edit";
	public static final String PACKAGE_VIEW_VIEW = "Package.view.view";

	public static final String RELEASE_CREATE_CREATEFRSFILE = "Release.create.createFrsFile";
	public static final String RELEASE_DELETE_DELETE = "Release.delete.delete";
	public static final String RELEASE_EDIT_EDIT = "Release.edit.edit";
	public static final String RELEASE_VIEW_VIEW = "Release.view.view";

	public static final String FRSFILE_DELETE_DELETE = "FrsFile.delete.delete";
	public static final String FRSFILE_EDIT_EDIT = "FrsFile.edit.edit";
	public static final String FRSFILE_VIEW_VIEW = "FrsFile.view.view";

	// SCM operation IDs
	public static final String SCMAPPFOLDER_CREATE_CREATEREPOSITORY = "ScmAppFolder.create.createRepository";
	public static final String SCMAPPFOLDER_VIEW_VIEW = "ScmAppFolder.view.view";

	public static final String REPOSITORY_VIEW_RBAC = "Repository.view.rbac";
	public static final String REPOSITORY_DELETE_DELETE = "Repository.delete.delete";
	public static final String REPOSITORY_EDIT_EDIT = "Repository.edit.edit";
	/**
	 * Repository has a use category here alongside view, edit and delete, and Repository.view.rbac
	 * is a second view action next to Repository.view.view.
	 */
	public static final String REPOSITORY_USE_ACCESS = "Repository.use.access";
	public static final String REPOSITORY_VIEW_VIEW = "Repository.view.view";

	public static final String COMMIT_EDIT_EDIT = "Commit.edit.edit";
	public static final String COMMIT_VIEW_VIEW = "Commit.view.view";

	/**
	 * A Repository identifier placed after the Commit constants; both its category and its action
	 * are "fgp".
	 */
	public static final String REPOSITORY_FGP_FGP = "Repository.fgp.fgp";

	// Task operation IDs
	public static final String TASKAPPFOLDER_VIEW_VIEW = "TaskAppFolder.view.view";
	/**
	 * The task create actions also chain: TaskAppFolder.create.createRootTaskGroup, then
	 * TaskGroup.create.createTaskGroup and TaskGroup.create.createTask.
	 */
	public static final String TASKAPPFOLDER_CREATE_CREATEROOTTASKGROUP = "TaskAppFolder.create.createRootTaskGroup";
	public static final String TASKAPPFOLDER_ADMIN_ADMIN = "TaskAppFolder.admin.admin";

	public static final String TASKGROUP_CREATE_CREATETASKGROUP = "TaskGroup.create.createTaskGroup";
	public static final String TASKGROUP_DELETE_DELETE = "TaskGroup.delete.delete";
	public static final String TASKGROUP_EDIT_EDIT = "TaskGroup.edit.edit";
	public static final String TASKGROUP_VIEW_VIEW = "TaskGroup.view.view";
	public static final String TASKGROUP_CREATE_CREATETASK = "TaskGroup.create.createTask";

	public static final String TASK_DELETE_DELETE = "Task.delete.delete";
	public static final String TASK_EDIT_EDIT = "Task.edit.edit";
	public static final String TASK_VIEW_VIEW = "Task.view.view";
	/**
	 * Differs from Task.edit.edit only in the action, so an equals comparison with TASK_EDIT_EDIT
	 * is false for it.
	 */
	public static final String TASK_EDIT_ADMINISTERCHANGE = "Task.edit.administerChange";

	// Tracker operation IDs
	public static final String TRACKERAPPFOLDER_CREATE_CREATETRACKER = "TrackerAppFolder.create.createTracker";
	public static final String TRACKERAPPFOLDER_VIEW_VIEW = "TrackerAppFolder.view.view";

	public static final String TRACKER_ADMIN_ADMIN = "Tracker.admin.admin";
	public static final String TRACKER_CREATE_CREATEARTIFACT = "Tracker.create.createArtifact";
	public static final String TRACKER_DELETE_DELETE = "Tracker.delete.delete";
	public static final String TRACKER_EDIT_EDIT = "Tracker.edit.edit";
	public static final String TRACKER_VIEW_VIEW = "Tracker.view.view";

	public static final String ARTIFACT_DELETE_DELETE = "Artifact.delete.delete";
	public static final String ARTIFACT_EDIT_EDIT = "Artifact.edit.edit";
	public static final String ARTIFACT_VIEW_VIEW = "Artifact.view.view";

	// Planning operation IDs
	public static final String PLANNINGAPPFOLDER_ADMIN_ADMIN = "PlanningAppFolder.admin.admin";
	/**
	 * PlanningAppFolder has two admin actions, admin and rank, plus delete; this class declares no
	 * view or create identifiers for it.
	 */
	public static final String PLANNINGAPPFOLDER_ADMIN_RANK = "PlanningAppFolder.admin.rank";
	public static final String PLANNINGAPPFOLDER_DELETE_DELETE = "PlanningAppFolder.delete.delete";

	// WikiPage operation IDs
	public static final String WIKIPAGE_VIEW_VIEW = "WikiPage.view.view";
	public static final String WIKIPAGE_EDIT_EDIT = "WikiPage.edit.edit";
	public static final String WIKIPAGE_DELETE_DELETE = "WikiPage.delete.delete";

	// WikiAppFolder operation IDs
	public static final String WIKIAPPFOLDER_CREATE_CREATEWIKIPAGE = "WikiAppFolder.create.createWikiPage";
	public static final String WIKIAPPFOLDER_VIEW_VIEW = "WikiAppFolder.view.view";

	/**
	 * Declared under the WikiAppFolder heading, but its object type is WikiPage, the same as
	 * WIKIPAGE_VIEW_VIEW and the other WikiPage constants above.
	 */
	public static final String WIKIPAGE_ADMIN_ADMIN = "WikiPage.admin.admin";

	// PageApp operation IDs
	public static final String PAGEAPPFOLDER_VIEW_VIEW = "PageAppFolder.view.view";
	public static final String PAGEAPPFOLDER_DELETE_DELETEPAGE = "PageAppFolder.delete.deletePage";
	public static final String PAGEAPPFOLDER_CREATE_CREATEPAGE = "PageAppFolder.create.createPage";

	// Page operation IDs
	public static final String PAGE_DELETE_DELETEPAGE = "Page.delete.deletePage";
	/**
	 * The createPage action exists under both Page and PageAppFolder; with the object type in
	 * front, Page.create.createPage and PageAppFolder.create.createPage are different strings.
	 */
	public static final String PAGE_CREATE_CREATEPAGE = "Page.create.createPage";
	public static final String PAGE_VIEW_VIEW = "Page.view.view";

	public static final String PAGE_DELETE_DELETEPAGECOMPONENT = "Page.delete.deletePageComponent";
	public static final String PAGE_CREATE_CREATEPAGECOMPONENT = "Page.create.createPageComponent";
	/**
	 * Page.edit.editPage and Page.edit.editHtml, declared under the Html Page heading, share type
	 * and category and differ only in the action.
	 */
	public static final String PAGE_EDIT_EDITPAGE = "Page.edit.editPage";

	// PageComponent operation IDs
	public static final String PAGECOMPONENT_VIEW_VIEW = "PageComponent.view.view";

	// Html Page operation IDs
	public static final String PAGE_EDIT_EDITHTML = "Page.edit.editHtml";

	// User operation IDs
	public static final String USER_ADMIN_ADMIN = "User.admin.admin";
	public static final String USER_CREATE_CREATE = "User.create.create";
	public static final String USER_EDIT_EDIT = "User.edit.edit";
	/**
	 * User.edit has several actions besides edit (managePreference, manageKeys, disable,
	 * activate); each is its own string, so an equals comparison with USER_EDIT_EDIT is false for
	 * all of them.
	 */
	public static final String USER_EDIT_MANAGEPREFERENCE = "User.edit.managePreference";
	public static final String USER_EDIT_MANAGEKEYS = "User.edit.manageKeys";
	public static final String USER_EDIT_DISABLE = "User.edit.disable";
	public static final String USER_EDIT_ACTIVATE = "User.edit.activate";
	public static final String USER_DELETE_DELETE = "User.delete.delete";
	public static final String USER_VIEW_VIEW = "User.view.view";
	public static final String USER_VIEW_LIST = "User.view.list";

	// Group operation IDs
	public static final String GROUP_ADMIN_ADMIN = "Group.admin.admin";
	public static final String GROUP_CREATE_CREATE = "Group.create.create";
	public static final String GROUP_EDIT_EDIT = "Group.edit.edit";
	/**
	 * Group uses the same addUser and removeUser actions under edit as Role does, so
	 * Group.edit.addUser and Role.edit.addUser differ only in the object type.
	 */
	public static final String GROUP_EDIT_ADDUSER = "Group.edit.addUser";
	public static final String GROUP_EDIT_REMOVEUSER = "Group.edit.removeUser";
	public static final String GROUP_DELETE_DELETE = "Group.delete.delete";
	public static final String GROUP_VIEW_VIEW = "Group.view.view";
	public static final String GROUP_VIEW_LIST = "Group.view.list";

	// Category operation IDs
	public static final String CATEGORY_ADMIN_ADMIN = "Category.admin.admin";
	public static final String CATEGORY_CREATE_CREATE = "Category.create.create";
	public static final String CATEGORY_DELETE_DELETE = "Category.delete.delete";
	public static final String CATEGORY_EDIT_EDIT = "Category.edit.edit";
	public static final String CATEGORY_VIEW_VIEW = "Category.view.view";
	public static final String CATEGORY_VIEW_LIST = "Category.view.list";

	// System tools
	public static final String SYSTOOLS_VIEW_VIEW = "SysTools.view.view";
	public static final String SYSTOOLS_VIEW_LIST = "SysTools.view.list";

	// Project group operation IDs
	public static final String PROJECTGROUP_ADMIN_ADMIN = "ProjectGroup.admin.admin";
	public static final String PROJECTGROUP_CREATE_CREATE = "ProjectGroup.create.create";
	public static final String PROJECTGROUP_DELETE_DELETE = "ProjectGroup.delete.delete";
	public static final String PROJECTGROUP_VIEW_VIEW = "ProjectGroup.view.view";
	public static final String PROJECTGROUP_VIEW_LIST = "ProjectGroup.view.list";

	// Integration operation IDs
	public static final String INTEGRATION_VIEW_VIEW = "Integration.view.view";
	public static final String INTEGRATION_VIEW_LIST = "Integration.view.list";
	/**
	 * The _scm and _swla suffixes belong to the action part: INTEGRATION_VIEW_VIEW_SCM holds the
	 * three-part value "Integration.view.view_scm", and each view action has an edit counterpart
	 * (edit_scm, edit_swla).
	 */
	public static final String INTEGRATION_VIEW_VIEW_SCM = "Integration.view.view_scm";
	public static final String INTEGRATION_EDIT_EDIT_SCM = "Integration.edit.edit_scm";
	public static final String INTEGRATION_VIEW_VIEW_SWLA = "Integration.view.view_swla";
	public static final String INTEGRATION_EDIT_EDIT_SWLA = "Integration.edit.edit_swla";

}
