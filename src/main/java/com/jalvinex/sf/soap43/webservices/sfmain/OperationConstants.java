package com.jalvinex.sf.soap43.webservices.sfmain;

/**
 * A list of String public static constants that represent the operation-based
 * Security Policy of the server. The purpose of the constants
 * are to provide a type-safe way for the user of the client SDK to specify
 * the operation-based security policies to the API. Remember: when you
 * create an object, you will be doing so always in the context of a certain
 * artifact. Therefore in order to create that object, you will have to have
 * been granted the necessary operation first.
 *
 * <p>The constants are defined in the format of ObjectType.Action.Keyword.</p>
 *
 */
public class OperationConstants  {

    /**
    *
    * <br/>Description: Create, delete, edit, view, and administer project roles
    */
    public static final String PROJECT_ADMIN_ADMIN
    = "Project.admin.admin";
    /**
    *
    * <br/>Description: Add and remove project members
    */
    public static final String PROJECT_ADMIN_MANAGE_MEMBERSHIP
    = "Project.admin.manage_membership";
    /**
    *
    * <br/>Description: Delete the project
    */
    public static final String PROJECT_DELETE_DELETE
    = "Project.delete.delete";
    /**
    *
    * <br/>Description: Edit project settings
    */
    public static final String PROJECT_EDIT_EDIT
    = "Project.edit.edit";
    /**
    *
    * <br/>Description: Create project roles
    */
    public static final String PROJECT_CREATE_CREATEROLE
    = "Project.create.createRole";
    /**
    *
    * <br/>Description: Display the information on the project
    */
    public static final String PROJECT_VIEW_VIEW
    = "Project.view.view";
    /**
    *
    * <br/>Description: Edit role settings and contents
    */
    public static final String ROLE_EDIT_EDIT
    = "Role.edit.edit";
    /**
    *
    * <br/>Description: Make this role a default role for new project members
    */
    public static final String ROLE_EDIT_ADDDEFAULTUSERCLASS
    = "Role.edit.addDefaultUserClass";
    /**
    *
    * <br/>Description: Add a new operation to the role
    */
    public static final String ROLE_EDIT_ADDOPERATION
    = "Role.edit.addOperation";
    /**
    *
    * <br/>Description: Add User
    */
    public static final String ROLE_EDIT_ADDUSER
    = "Role.edit.addUser";
    /**
    *
    * <br/>Description: Remove the default role designation from this role
    */
    public static final String ROLE_EDIT_REMOVEDEFAULTUSERCLASS
    = "Role.edit.removeDefaultUserClass";
    /**
    *
    * <br/>Description: Remove an operation from the role
    */
    public static final String ROLE_EDIT_REMOVEOPERATION
    = "Role.edit.removeOperation";
    /**
    *
    * <br/>Description: Remove User
    */
    public static final String ROLE_EDIT_REMOVEUSER
    = "Role.edit.removeUser";
    /**
    *
    * <br/>Description: Delete the role
    */
    public static final String ROLE_DELETE_DELETE
    = "Role.delete.delete";
    /**
    *
    * <br/>Description: Display the information of the role
    */
    public static final String ROLE_VIEW_VIEW
    = "Role.view.view";
    /**
    *
    * <br/>Description: Create, delete, edit, view, and administer roles
    */
    public static final String ROLE_ADMIN_ADMIN
    = "Role.admin.admin";
    /**
    *
    * <br/>Description: View the general requirements for creating and using
    * projects
    */
    public static final String PROJECT_INFO_VIEW
    = "Project.info.view";
    /**
    *
    * <br/>Description: Create, delete, view, edit, and administer any project
    * on the server
    */
    public static final String PROJECT_ADMIN_SITEWIDEPROJECTADMIN
    = "Project.admin.siteWideProjectAdmin";
    /**
    *
    * <br/>Description: Create a project
    */
    public static final String PROJECT_CREATE_CREATEPROJECT
    = "Project.create.createProject";
    /**
    *
    * <br/>Description: Delete any project on the server
    */
    public static final String PROJECT_DELETE_DELETEPROJECT
    = "Project.delete.deleteProject";
    /**
    *
    * <br/>Description: List and view projects
    */
    public static final String PROJECT_VIEW_LIST
    = "Project.view.list";
    /**
    *
    * <br/>Description: Create a new news-post
    */
    public static final String NEWSAPPFOLDER_CREATE_CREATEPOST
    = "NewsAppFolder.create.createPost";
    /**
    *
    * <br/>Description: Delete news-post
    */
    public static final String NEWSPOST_DELETE_DELETE
    = "NewsPost.delete.delete";
    /**
    *
    * <br/>Description: Edit news-post
    */
    public static final String NEWSPOST_EDIT_EDIT
    = "NewsPost.edit.edit";
    /**
    *
    * <br/>Description: Create a new discussion forum
    */
    public static final String DISCUSSIONAPPFOLDER_CREATE_CREATEFORUM
    = "DiscussionAppFolder.create.createForum";
    /**
    *
    * <br/>Description: View private forums but you will not immediately see
    * their content
    */
    public static final String DISCUSSIONAPPFOLDER_VIEW_VIEWPRIVATEFOLDERFORUM
    = "DiscussionAppFolder.view.viewPrivateFolderForum";
    /**
    *
    * <br/>Description: View discussion folder, to see current public forums
    */
    public static final String DISCUSSIONAPPFOLDER_VIEW_VIEW
    = "DiscussionAppFolder.view.view";
    /**
    *
    * <br/>Description: Create, delete, and administer forums
    */
    public static final String DISCUSSIONAPPFOLDER_ADMIN_ADMIN
    = "DiscussionAppFolder.admin.admin";
    /**
    *
    * <br/>Description: See the topics in this public forum
    */
    public static final String FORUM_VIEW_VIEW
    = "Forum.view.view";
    /**
    *
    * <br/>Description: Create a topic for this forum
    */
    public static final String FORUM_CREATE_CREATETOPIC
    = "Forum.create.createTopic";
    /**
    *
    * <br/>Description: Edit this forum
    */
    public static final String FORUM_EDIT_EDIT
    = "Forum.edit.edit";
    /**
    *
    * <br/>Description: Delete this forum
    */
    public static final String FORUM_DELETE_DELETE
    = "Forum.delete.delete";
    /**
    *
    * <br/>Description: See the topics in this private forum
    */
    public static final String FORUM_VIEW_VIEWPRIVATEFORUM
    = "Forum.view.viewPrivateForum";
    /**
    *
    * <br/>Description: Create a private topic for this forum
    */
    public static final String FORUM_CREATE_CREATEPRIVATETOPIC
    = "Forum.create.createPrivateTopic";
    /**
    *
    * <br/>Description: Delete this private forum
    */
    public static final String FORUM_DELETE_DELETEPRIVATEFORUM
    = "Forum.delete.deletePrivateForum";
    /**
    *
    * <br/>Description: See the messages in this public topic
    */
    public static final String TOPIC_VIEW_VIEW
    = "Topic.view.view";
    /**
    *
    * <br/>Description: Create a new post, or reply to the topic
    */
    public static final String TOPIC_CREATE_CREATEPOST
    = "Topic.create.createPost";
    /**
    *
    * <br/>Description: Edit topic
    */
    public static final String TOPIC_EDIT_EDIT
    = "Topic.edit.edit";
    /**
    *
    * <br/>Description: Delete topic
    */
    public static final String TOPIC_DELETE_DELETE
    = "Topic.delete.delete";
    /**
    *
    * <br/>Description: See the information about this private topic. The
    * individual posts might be private.
    */
    public static final String TOPIC_VIEW_VIEWPRIVATETOPIC
    = "Topic.view.viewPrivateTopic";
    /**
    *
    * <br/>Description: Create a new post on this private topic
    */
    public static final String TOPIC_CREATE_CREATEPRIVATEPOST
    = "Topic.create.createPrivatePost";
    /**
    *
    * <br/>Description: Edit private topic
    */
    public static final String TOPIC_EDIT_EDITPRIVATETOPIC
    = "Topic.edit.editPrivateTopic";
    /**
    *
    * <br/>Description: Delete private topic
    */
    public static final String TOPIC_DELETE_DELETEPRIVATETOPIC
    = "Topic.delete.deletePrivateTopic";
    /**
    *
    * <br/>Description: See this post.
    */
    public static final String POST_VIEW_VIEW
    = "Post.view.view";
    /**
    *
    * <br/>Description: Edit post
    */
    public static final String POST_EDIT_EDIT
    = "Post.edit.edit";
    /**
    *
    * <br/>Description: Delete post
    */
    public static final String POST_DELETE_DELETE
    = "Post.delete.delete";
    /**
    *
    * <br/>Description: See the content of the private post.
    */
    public static final String POST_VIEW_VIEWPRIVATEPOST
    = "Post.view.viewPrivatePost";
    /**
    *
    * <br/>Description: Edit private post
    */
    public static final String POST_EDIT_EDITPRIVATEPOST
    = "Post.edit.editPrivatePost";
    /**
    *
    * <br/>Description: Delete a private post
    */
    public static final String POST_DELETE_DELETEPRIVATEPOST
    = "Post.delete.deletePrivatePost";
    /**
    *
    * <br/>Description: View this document folder app
    */
    public static final String DOCUMENTAPPFOLDER_VIEW_VIEW
    = "DocumentAppFolder.view.view";
    /**
    *
    * <br/>Description: Create, delete, edit, view, and administer doc. roles
    */
    public static final String DOCUMENTFOLDER_ADMIN_ADMIN
    = "DocumentFolder.admin.admin";
    /**
    *
    * <br/>Description: Create document subfolders in the current folder
    */
    public static final String DOCUMENTFOLDER_CREATE_CREATEDOCUMENTFOLDER
    = "DocumentFolder.create.createDocumentFolder";
    /**
    *
    * <br/>Description: Store a document in the current folder.
    */
    public static final String DOCUMENTFOLDER_CREATE_CREATEDOCUMENT
    = "DocumentFolder.create.createDocument";
    /**
    *
    * <br/>Description: Delete the document folder and all its contents
    */
    public static final String DOCUMENTFOLDER_DELETE_DELETE
    = "DocumentFolder.delete.delete";
    /**
    *
    * <br/>Description: Edit document folder and its contents
    */
    public static final String DOCUMENTFOLDER_EDIT_EDIT
    = "DocumentFolder.edit.edit";
    /**
    *
    * <br/>Description: View this folder, its metadata, subfolders and
    * documents
    */
    public static final String DOCUMENTFOLDER_VIEW_VIEW
    = "DocumentFolder.view.view";
    /**
    *
    * <br/>Description: Override lock on document
    */
    public static final String DOCUMENT_ADMIN_FORCE_UNLOCK
    = "Document.admin.force_unlock";
    /**
    *
    * <br/>Description: Delete the document
    */
    public static final String DOCUMENT_DELETE_DELETE
    = "Document.delete.delete";
    /**
    *
    * <br/>Description: Modifying or adding a file, title, description, or
    * version for the document.
    */
    public static final String DOCUMENT_EDIT_EDIT
    = "Document.edit.edit";
    /**
    *
    * <br/>Description: See the information in this document
    */
    public static final String DOCUMENT_VIEW_VIEW
    = "Document.view.view";
    /**
    *
    * <br/>Description: create a new package in the FRS application
    */
    public static final String FRSAPPFOLDER_CREATE_CREATEPACKAGE
    = "FrsAppFolder.create.createPackage";
    /**
    *
    * <br/>Description: view this FRS application
    */
    public static final String FRSAPPFOLDER_VIEW_VIEW
    = "FrsAppFolder.view.view";
    /**
    *
    * <br/>Description: create a release under this package
    */
    public static final String PACKAGE_CREATE_CREATERELEASE
    = "Package.create.createRelease";
    /**
    *
    * <br/>Description: delete the package under all circumstances
    */
    public static final String PACKAGE_DELETE_DELETE
    = "Package.delete.delete";
    /**
    *
    * <br/>Description: edit this package
    */
    public static final String PACKAGE_EDIT_EDIT
    = "Package.edit.edit";
    /**
    *
    * <br/>Description: view the information on this package
    */
    public static final String PACKAGE_VIEW_VIEW
    = "Package.view.view";
    /**
    *
    * <br/>Description: upload a new file to this release
    */
    public static final String RELEASE_CREATE_CREATEFRSFILE
    = "Release.create.createFrsFile";
    /**
    *
    * <br/>Description: delete the release under all circumstances
    */
    public static final String RELEASE_DELETE_DELETE
    = "Release.delete.delete";
    /**
    *
    * <br/>Description: edit this release
    */
    public static final String RELEASE_EDIT_EDIT
    = "Release.edit.edit";
    /**
    *
    * <br/>Description: view this release and its information
    */
    public static final String RELEASE_VIEW_VIEW
    = "Release.view.view";
    /**
    *
    * <br/>Description: delete this file
    */
    public static final String FRSFILE_DELETE_DELETE
    = "FrsFile.delete.delete";
    /**
    *
    * <br/>Description: edit this file
    */
    public static final String FRSFILE_EDIT_EDIT
    = "FrsFile.edit.edit";
    /**
    *
    * <br/>Description: view this file and download it (along with it's info)
    */
    public static final String FRSFILE_VIEW_VIEW
    = "FrsFile.view.view";
    /**
    *
    * <br/>Description: create a repository under this folder
    */
    public static final String SCMAPPFOLDER_CREATE_CREATEREPOSITORY
    = "ScmAppFolder.create.createRepository";
    /**
    *
    * <br/>Description: view this version application
    */
    public static final String SCMAPPFOLDER_VIEW_VIEW
    = "ScmAppFolder.view.view";
    /**
    *
    * <br/>Description: View the roles-based access control of this repository
    */
    public static final String REPOSITORY_VIEW_RBAC
    = "Repository.view.rbac";
    /**
    *
    * <br/>Description: delete this repository
    */
    public static final String REPOSITORY_DELETE_DELETE
    = "Repository.delete.delete";
    /**
    *
    * <br/>Description: edit this repository
    */
    public static final String REPOSITORY_EDIT_EDIT
    = "Repository.edit.edit";
    /**
    *
    * <br/>Description: access this repository
    */
    public static final String REPOSITORY_USE_ACCESS
    = "Repository.use.access";
    /**
    *
    * <br/>Description: view this repository and its basic information
    */
    public static final String REPOSITORY_VIEW_VIEW
    = "Repository.view.view";
    /**
    *
    * <br/>Description: edit this commit
    */
    public static final String COMMIT_EDIT_EDIT
    = "Commit.edit.edit";
    /**
    *
    * <br/>Description: view this commit and its basic information
    */
    public static final String COMMIT_VIEW_VIEW
    = "Commit.view.view";
    /**
    *
    * <br/>Description: Set file grant permission for repository
    */
    public static final String REPOSITORY_FGP_FGP
    = "Repository.fgp.fgp";
    /**
    *
    * <br/>Description: See this task folder app
    */
    public static final String TASKAPPFOLDER_VIEW_VIEW
    = "TaskAppFolder.view.view";
    /**
    *
    * <br/>Description: Create a new TaskGroup object at the top-level
    */
    public static final String TASKAPPFOLDER_CREATE_CREATEROOTTASKGROUP
    = "TaskAppFolder.create.createRootTaskGroup";
    /**
    *
    * <br/>Description: Administer the task folder app
    */
    public static final String TASKAPPFOLDER_ADMIN_ADMIN
    = "TaskAppFolder.admin.admin";
    /**
    *
    * <br/>Description: Create a task group in the task group
    */
    public static final String TASKGROUP_CREATE_CREATETASKGROUP
    = "TaskGroup.create.createTaskGroup";
    /**
    *
    * <br/>Description: Delete the task group
    */
    public static final String TASKGROUP_DELETE_DELETE
    = "TaskGroup.delete.delete";
    /**
    *
    * <br/>Description: Edit the task group
    */
    public static final String TASKGROUP_EDIT_EDIT
    = "TaskGroup.edit.edit";
    /**
    *
    * <br/>Description: View the task group page
    */
    public static final String TASKGROUP_VIEW_VIEW
    = "TaskGroup.view.view";
    /**
    *
    * <br/>Description: Create a task in the current task group
    */
    public static final String TASKGROUP_CREATE_CREATETASK
    = "TaskGroup.create.createTask";
    /**
    *
    * <br/>Description: Delete the task
    */
    public static final String TASK_DELETE_DELETE
    = "Task.delete.delete";
    /**
    *
    * <br/>Description: Edit the task
    */
    public static final String TASK_EDIT_EDIT
    = "Task.edit.edit";
    /**
    *
    * <br/>Description: View the task page
    */
    public static final String TASK_VIEW_VIEW
    = "Task.view.view";
    /**
    *
    * <br/>Description: Administer changes of the task
    */
    public static final String TASK_EDIT_ADMINISTERCHANGE
    = "Task.edit.administerChange";
    /**
    *
    * <br/>Description: View the tracker application main page
    */
    public static final String TRACKERAPPFOLDER_VIEW_VIEW
    = "TrackerAppFolder.view.view";
    /**
    *
    * <br/>Description: Create a tracker in this tracker application
    */
    public static final String TRACKERAPPFOLDER_CREATE_CREATETRACKER
    = "TrackerAppFolder.create.createTracker";
    /**
    *
    * <br/>Description: Administer the tracker
    */
    public static final String TRACKER_ADMIN_ADMIN
    = "Tracker.admin.admin";
    /**
    *
    * <br/>Description: Create an artifact in the tracker
    */
    public static final String TRACKER_CREATE_CREATEARTIFACT
    = "Tracker.create.createArtifact";
    /**
    *
    * <br/>Description: Delete the tracker
    */
    public static final String TRACKER_DELETE_DELETE
    = "Tracker.delete.delete";
    /**
    *
    * <br/>Description: Edit tracker
    */
    public static final String TRACKER_EDIT_EDIT
    = "Tracker.edit.edit";
    /**
    *
    * <br/>Description: View the tracker page
    */
    public static final String TRACKER_VIEW_VIEW
    = "Tracker.view.view";
    /**
    *
    * <br/>Description: Delete the artifact
    */
    public static final String ARTIFACT_DELETE_DELETE
    = "Artifact.delete.delete";
    /**
    *
    * <br/>Description: Edit the artifact
    */
    public static final String ARTIFACT_EDIT_EDIT
    = "Artifact.edit.edit";
    /**
    *
    * <br/>Description: View the artifact
    */
    public static final String ARTIFACT_VIEW_VIEW
    = "Artifact.view.view";
    /**
    *
    * <br/>Description: Administer the planning application
    */
    public static final String PLANNINGAPPFOLDER_ADMIN_ADMIN
    = "PlanningAppFolder.admin.admin";
    /**
    *
    * <br/>Description: Rank the contents of the planning folders
    */
    public static final String PLANNINGAPPFOLDER_ADMIN_RANK
    = "PlanningAppFolder.admin.rank";
    /**
    *
    * <br/>Description: Delete planning folders
    */
    public static final String PLANNINGAPPFOLDER_DELETE_DELETE
    = "PlanningAppFolder.delete.delete";
    /**
    *
    * <br/>Description: See the contents, specifically the latest version of
    * the page
    */
    public static final String WIKIPAGE_VIEW_VIEW
    = "WikiPage.view.view";
    /**
    *
    * <br/>Description: Edit name, summary, and content of Wiki Page
    */
    public static final String WIKIPAGE_EDIT_EDIT
    = "WikiPage.edit.edit";
    /**
    *
    * <br/>Description: Delete this wiki page entirely
    */
    public static final String WIKIPAGE_DELETE_DELETE
    = "WikiPage.delete.delete";
    /**
    *
    * <br/>Description: Create a new wiki page
    */
    public static final String WIKIAPPFOLDER_CREATE_CREATEWIKIPAGE
    = "WikiAppFolder.create.createWikiPage";
    /**
    *
    * <br/>Description: View this wiki app folder
    */
    public static final String WIKIAPPFOLDER_VIEW_VIEW
    = "WikiAppFolder.view.view";
    /**
    *
    * <br/>Description: Administer the roles of this wiki page
    */
    public static final String WIKIPAGE_ADMIN_ADMIN
    = "WikiPage.admin.admin";
    /**
    *
    * <br/>Description: View the page folder app
    */
    public static final String PAGEAPPFOLDER_VIEW_VIEW
    = "PageAppFolder.view.view";
    /**
    *
    * <br/>Description: Delete a page from the page folder app
    */
    public static final String PAGEAPPFOLDER_DELETE_DELETEPAGE
    = "PageAppFolder.delete.deletePage";
    /**
    *
    * <br/>Description: Create a page in the page folders app
    */
    public static final String PAGEAPPFOLDER_CREATE_CREATEPAGE
    = "PageAppFolder.create.createPage";
    /**
    *
    * <br/>Description: Delete this page from the page folder app
    */
    public static final String PAGE_DELETE_DELETEPAGE
    = "Page.delete.deletePage";
    /**
    *
    * <br/>Description: Create a page inside this page from the page folder
    * app
    */
    public static final String PAGE_CREATE_CREATEPAGE
    = "Page.create.createPage";
    /**
    *
    * <br/>Description: View the page from the page folder app
    */
    public static final String PAGE_VIEW_VIEW
    = "Page.view.view";
    /**
    *
    * <br/>Description: Delete the page component
    */
    public static final String PAGE_DELETE_DELETEPAGECOMPONENT
    = "Page.delete.deletePageComponent";
    /**
    *
    * <br/>Description: Create a new page component
    */
    public static final String PAGE_CREATE_CREATEPAGECOMPONENT
    = "Page.create.createPageComponent";
    /**
    *
    * <br/>Description: Edit parameters such as name and title of the page
    */
    public static final String PAGE_EDIT_EDITPAGE
    = "Page.edit.editPage";
    /**
    *
    * <br/>Description: View the page component
    */
    public static final String PAGECOMPONENT_VIEW_VIEW
    = "PageComponent.view.view";
    /**
    *
    * <br/>Description: Manually edit HTML in a page
    */
    public static final String PAGE_EDIT_EDITHTML
    = "Page.edit.editHtml";
    /**
    *
    * <br/>Description: Administer user classes, view list of users, and
    * modify other user's information
    */
    public static final String USER_ADMIN_ADMIN
    = "User.admin.admin";
    /**
    *
    * <br/>Description: Create a user
    */
    public static final String USER_CREATE_CREATE
    = "User.create.create";
    /**
    *
    * <br/>Description: Edit a user
    */
    public static final String USER_EDIT_EDIT
    = "User.edit.edit";
    /**
    *
    * <br/>Description: Manage a user's preferences
    */
    public static final String USER_EDIT_MANAGEPREFERENCE
    = "User.edit.managePreference";
    /**
    *
    * <br/>Description: Manage a user's keys
    */
    public static final String USER_EDIT_MANAGEKEYS
    = "User.edit.manageKeys";
    /**
    *
    * <br/>Description: Disable a user account
    */
    public static final String USER_EDIT_DISABLE
    = "User.edit.disable";
    /**
    *
    * <br/>Description: Activate a user account
    */
    public static final String USER_EDIT_ACTIVATE
    = "User.edit.activate";
    /**
    *
    * <br/>Description: Delete a user
    */
    public static final String USER_DELETE_DELETE
    = "User.delete.delete";
    /**
    *
    * <br/>Description: View a user
    */
    public static final String USER_VIEW_VIEW
    = "User.view.view";
    /**
    *
    * <br/>Description: View a list of users
    */
    public static final String USER_VIEW_LIST
    = "User.view.list";
    /**
    *
    * <br/>Description: Create, delete, edit, view and administer group
    */
    public static final String GROUP_ADMIN_ADMIN
    = "Group.admin.admin";
    /**
    *
    * <br/>Description: Create a group
    */
    public static final String GROUP_CREATE_CREATE
    = "Group.create.create";
    /**
    *
    * <br/>Description: Edit group
    */
    public static final String GROUP_EDIT_EDIT
    = "Group.edit.edit";
    /**
    *
    * <br/>Description: Add User
    */
    public static final String GROUP_EDIT_ADDUSER
    = "Group.edit.addUser";
    /**
    *
    * <br/>Description: Remove User
    */
    public static final String GROUP_EDIT_REMOVEUSER
    = "Group.edit.removeUser";
    /**
    *
    * <br/>Description: Delete group
    */
    public static final String GROUP_DELETE_DELETE
    = "Group.delete.delete";
    /**
    *
    * <br/>Description: View group general information
    */
    public static final String GROUP_VIEW_VIEW
    = "Group.view.view";
    /**
    *
    * <br/>Description: View a list of groups
    */
    public static final String GROUP_VIEW_LIST
    = "Group.view.list";
    /**
    *
    * <br/>Description: Create a role
    */
    public static final String ROLE_CREATE_CREATE
    = "Role.create.create";
    /**
    *
    * <br/>Description: View a list of roles
    */
    public static final String ROLE_VIEW_LIST
    = "Role.view.list";
    /**
    *
    * <br/>Description: Administer category settings and general information
    */
    public static final String CATEGORY_ADMIN_ADMIN
    = "Category.admin.admin";
    /**
    *
    * <br/>Description: Create a new category
    */
    public static final String CATEGORY_CREATE_CREATE
    = "Category.create.create";
    /**
    *
    * <br/>Description: Delete category
    */
    public static final String CATEGORY_DELETE_DELETE
    = "Category.delete.delete";
    /**
    *
    * <br/>Description: Edit categories
    */
    public static final String CATEGORY_EDIT_EDIT
    = "Category.edit.edit";
    /**
    *
    * <br/>Description: View information on a particular Category
    */
    public static final String CATEGORY_VIEW_VIEW
    = "Category.view.view";
    /**
    *
    * <br/>Description: View a list of categories
    */
    public static final String CATEGORY_VIEW_LIST
    = "Category.view.list";
    /**
    *
    * <br/>Description: View the system tools
    */
    public static final String SYSTOOLS_VIEW_VIEW
    = "SysTools.view.view";
    /**
    *
    * <br/>Description: View a list of the system tools
    */
    public static final String SYSTOOLS_VIEW_LIST
    = "SysTools.view.list";
    /**
    *
    * <br/>Description: Administer project groups
    */
    public static final String PROJECTGROUP_ADMIN_ADMIN
    = "ProjectGroup.admin.admin";
    /**
    *
    * <br/>Description: Create a new project group
    */
    public static final String PROJECTGROUP_CREATE_CREATE
    = "ProjectGroup.create.create";
    /**
    *
    * <br/>Description: Delete project group
    */
    public static final String PROJECTGROUP_DELETE_DELETE
    = "ProjectGroup.delete.delete";
    /**
    *
    * <br/>Description: View Information on a project group
    */
    public static final String PROJECTGROUP_VIEW_VIEW
    = "ProjectGroup.view.view";
    /**
    *
    * <br/>Description: View a list of project groups
    */
    public static final String PROJECTGROUP_VIEW_LIST
    = "ProjectGroup.view.list";
    /**
    *
    * <br/>Description: View the integrated utilities
    */
    public static final String INTEGRATION_VIEW_VIEW
    = "Integration.view.view";
    /**
    *
    * <br/>Description: View a list of the integration utilities
    */
    public static final String INTEGRATION_VIEW_LIST
    = "Integration.view.list";
    /**
    *
    * <br/>Description: View the integration with SCM utilities
    */
    public static final String INTEGRATION_VIEW_VIEW_SCM
    = "Integration.view.view_scm";
    /**
    *
    * <br/>Description: Edit the integration with SCM utilities
    */
    public static final String INTEGRATION_EDIT_EDIT_SCM
    = "Integration.edit.edit_scm";
    /**
    *
    * <br/>Description: View the SWLA integration
    */
    public static final String INTEGRATION_VIEW_VIEW_SWLA
    = "Integration.view.view_swla";
    /**
    *
    * <br/>Description: Edit the SWLA integration
    */
    public static final String INTEGRATION_EDIT_EDIT_SWLA
    = "Integration.edit.edit_swla";
}
