package com.jalvinex.sf.client.apps.devtools;

import com.galroto.ctf.base.GuidGenerator;
import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.categorization.service.CategorizationService;
import com.galroto.ctf.common.exceptions.InvalidLicenseException;
import com.galroto.ctf.common.exceptions.InvalidOrganizationNameException;
import com.galroto.ctf.common.exceptions.InvalidPasswordException;
import com.galroto.ctf.common.exceptions.InvalidUserEmailException;
import com.galroto.ctf.common.exceptions.InvalidUserFullNameException;
import com.galroto.ctf.common.exceptions.InvalidUserHostEmailException;
import com.galroto.ctf.common.exceptions.InvalidUsernameException;
import com.galroto.ctf.common.exceptions.MessagingException;
import com.galroto.ctf.common.exceptions.NameAlreadyExistsException;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.galroto.ctf.common.exceptions.PermissionDeniedException;
import com.galroto.ctf.common.exceptions.UserLimitExceededException;
import com.galroto.ctf.common.exceptions.UserLoginException;
import com.galroto.ctf.common.server.types.EnumPlanningFolderType;
import com.galroto.ctf.discussion.service.DiscussionService;
import com.galroto.ctf.document.service.DocumentService;
import com.galroto.ctf.frs.service.FrsService;
import com.galroto.ctf.integration.model.ExternalSystem;
import com.galroto.ctf.news.service.NewsService;
import com.galroto.ctf.planning.service.PlanningFolderService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.scm.service.ScmService;
import com.galroto.ctf.task.service.TaskService;
import com.galroto.ctf.testsupport.service.TestSupportService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.jalvinex.sf.client.struts.AbstractAction;
import com.jalvinex.sf.client.util.SessionManager;
import com.jalvinex.sf.common.AuthCookie;
import com.jalvinex.sf.common.BadParameterException;
import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.common.access.NoSuchOperationClusterException;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.common.filestorage.ClientSideFileStorageFactory;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.common.user.UserStatus;
import com.jalvinex.sf.common.util.LicenseType;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.httptest.tracker.TrackerTestUtil;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.InvalidResourceException;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.access.rbac.RoleList;
import com.jalvinex.sf.server.services.access.rbac.RoleNotFoundException;
import com.jalvinex.sf.server.services.access.rbac.RoleRow;
import com.jalvinex.sf.server.services.authentication.ValidCredentialsNoDBException;
import com.jalvinex.sf.server.services.authentication.ValidCredentialsUnknownUserException;
import com.jalvinex.sf.server.services.categorization.CategoryDO;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.services.core.FolderList;
import com.jalvinex.sf.server.services.core.FolderRow;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.core.ProjectMemberList;
import com.jalvinex.sf.server.services.core.ProjectMemberRow;
import com.jalvinex.sf.server.services.discussion.ForumDO;
import com.jalvinex.sf.server.services.discussion.PostDO;
import com.jalvinex.sf.server.services.discussion.PostList;
import com.jalvinex.sf.server.services.discussion.PostRow;
import com.jalvinex.sf.server.services.discussion.TopicDO;
import com.jalvinex.sf.server.services.docman.DocumentDO;
import com.jalvinex.sf.server.services.docman.DocumentFolderDO;
import com.jalvinex.sf.server.services.docman.DocumentFolderList;
import com.jalvinex.sf.server.services.docman.DocumentFolderRow;
import com.jalvinex.sf.server.services.docman.DocumentReviewDO;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.field.FieldDisplayType;
import com.jalvinex.sf.server.services.field.FieldValueDO;
import com.jalvinex.sf.server.services.filestorage.DocumentMimeType;
import com.jalvinex.sf.server.services.filestorage.StoredFileDO;
import com.jalvinex.sf.server.services.frs.FrsFileDO;
import com.jalvinex.sf.server.services.frs.PackageDO;
import com.jalvinex.sf.server.services.frs.ReleaseDO;
import com.jalvinex.sf.server.services.integration.ExternalSystemDO;
import com.jalvinex.sf.server.services.integration.ExternalSystemInvalidException;
import com.jalvinex.sf.server.services.news.NewsPostDO;
import com.jalvinex.sf.server.services.planning.PlanningFolderDO;
import com.jalvinex.sf.server.services.planning.PlanningFolderRow;
import com.jalvinex.sf.server.services.scm.CommitDO;
import com.jalvinex.sf.server.services.scm.RepositoryDO;
import com.jalvinex.sf.server.services.scm.ScmFileRow;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;
import com.jalvinex.sf.server.services.taskmgr.TaskDO;
import com.jalvinex.sf.server.services.taskmgr.TaskGroupDO;
import com.jalvinex.sf.server.services.taskmgr.TaskGroupList;
import com.jalvinex.sf.server.services.taskmgr.TaskGroupRow;
import com.jalvinex.sf.server.services.taskmgr.TaskStatus;
import com.jalvinex.sf.server.services.tracker.ArtifactDO;
import com.jalvinex.sf.server.services.tracker.TrackerDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.services.user.UserRow;
import com.jalvinex.sf.server.types.DocManApplication;
import com.jalvinex.sf.server.types.DocumentReviewKey;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.NamedValue;
import com.jalvinex.sf.server.types.PlanningApplication;
import com.jalvinex.sf.server.types.PlanningFolderKey;
import com.jalvinex.sf.server.types.PostKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.RoleKey;
import com.jalvinex.sf.server.types.ScmApplication;
import com.jalvinex.sf.server.types.SfNameHandler;
import com.jalvinex.sf.server.types.TaskMgrApplication;
import com.jalvinex.sf.server.types.TrackerApplication;
import com.jalvinex.sf.server.types.TrackerKey;
import com.jalvinex.sf.server.types.UserKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.ValueMap;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.util.MessageResources;

/**
 * This class is for bootstrapping a project with stuff.
 */
public class BootstrapAction extends AbstractAction {

  /** Date pattern. */
  private static final String DATE_PATTERN = "MM/dd/yyyy";

  /** Fullname default. */
  private static final String DEFAULT_FULLNAME = "User One";

  /** Username default. */
  private static final String DEFAULT_USERNAME = "user";

  /** Message resources. */
  private static MessageResources smMessRes = null;

  /** Max priority. */
  private static final int HIGHEST_PRIORITY = 5;

  /** Random number generator. */
  private static final Random smRandom = new Random();

  /** Add created user to project? */
  private static final boolean ADD_TO_PROJECT = true;

  /** Key for request attribute that contains a random string. */
  private static final String RANDOM_STRING = "_key_randomString";

  /** Key for request attribute that contains a prefix. */
  private static final String PREFIX = "_key_prefix";

  /** Key for the request attribute that contains the session key. */
  private static final String SESSION_KEY = "_key_sessionKey";

  /** Flag used to indicate whether we need to check config or not. */
  private static final String CHECK_CONFIG = "_key_checkConfig";

  /** Standard text string. */
  private static final String STANDARD_TEXT =
  "  We like http://www.slashdot.org and ftp://sf.net, "
 + "not to mention https://shifty.widget:8080/sf/?x=y&z=w "
 + "and http://1234567890123456789012345678901234567890.com.";

  /** Standard number of links to put at the end of a task, tracker, etc. */
  private static final int NUM_LINKS = 5;

  /** Map used by the bootstrap task. */
  private static Map<ProjectPath, RoleDO> smRoleMap = null;

  /**
   * Handle a request.
   *
   * @param actionMapping The Struts action mapping
   * @param actionForm The Struts form that contains user info
   * @param request The HTTP servlet request
   * @param response The HTTP servlet response
   * @return The forward to send the user to
   * @throws Exception If the forward lookup fails
   * @throws InvocationTargetException Thrown if the update fails
   */
  public ActionForward protectedExecute(ActionMapping actionMapping,
                                        ActionForm actionForm,
                                        HttpServletRequest request,
                                        HttpServletResponse response)
      throws Exception, InvocationTargetException {
        
    List<String> guids = new ArrayList<String>();
        
    // Default is to consult the bootstrap config for unset form values. determineVal unboxes this
    // attribute, so it must be set before any lookup.
    request.setAttribute(CHECK_CONFIG, Boolean.TRUE);

    if (smRoleMap == null) {
      smRoleMap = new HashMap<ProjectPath, RoleDO>();
    }

    ActionErrors errors = new ActionErrors();
    String pTitle = null;
    ProjectPath projectPath = null;
    UserSessionKey sessionKey = this.getSessionKey();
    request.setAttribute(SESSION_KEY, sessionKey);
    String randomString = newShortRandomString();
    request.setAttribute(RANDOM_STRING, randomString);
    request.setAttribute(PREFIX, "bs");

    // A plain load only renders the form. Nothing is created unless the form was submitted.
    if (this.isSubmitted()) {
      if (this.getSubmittedValue().equals("bootstrapUser")) {
        
        // Establish whether we are ignoring the config properties.  
        // If we are, we'll want to ignore them throughout the rest of the class
        DynaActionForm form = (DynaActionForm) actionForm;
        if (this.determineValCheck("ignore", form, "off").equals("on")) {
          request.setAttribute(CHECK_CONFIG, Boolean.FALSE);
        }
        
        String retUser = null;
        // The user is made first because creating it can log that user in and replace the session.
        // The project and everything after it are then created under the new session.
        if (this.determineValCheck("makeuser", form, "off").equals("on")) {
          retUser = createMainUser(request, response, actionForm, errors);
          // Null means creation, password setting or login failed. The errors are shown and the
          // project and later steps are skipped.
          if (retUser == null) {
            saveErrors(request, errors);
            return actionMapping.getInputForward();
          }
          // create users start a new session -> make sure to create a new
          // session key
          sessionKey = this.getSessionKey();
          request.setAttribute(SESSION_KEY, sessionKey);
        } else {
          errors.add(ActionErrors.GLOBAL_MESSAGE,
                     new ActionMessage("bootstrap.feedback.not-making-user"));
        }
        if (this.determineValCheck("makeproj", form, "off").equals("on")) {
          // New projects are always created directly under the projects branch.
          ProjectPath parentPath = ProjectPath.PROJECTS_BRANCH;

          // get the project name
          String pName = this.determineVal("projpath", request, form,
                                           "aaa");
          projectPath = new ProjectPath(parentPath, pName);
          pTitle = this.determineVal("title", request, form,
                                     pName + " (b) " + randomString);
          
          String pDesc = this.getStringFromConfig(request, "bootstrap.project.desc");
          // Without a configured description, a built-in one is used, with links to whatever GUIDs
          // are already in the list.
          if (pDesc == null) {
            pDesc = "This is a bootstrapped project.  "
              + "This description should be something far more clever.  "
              + "At this point, however, you get this."
              + this.generateGuids(guids, NUM_LINKS)
              + STANDARD_TEXT;
          }
          
          try {
            ProjectDO project = this.getCoreService()
                .createProject(pName, pTitle, pDesc,
                               new UserSessionKey[] {sessionKey});
            guids.add(project.getId().getGuid());
          } catch (Exception e) {
            errors.add(ActionErrors.GLOBAL_MESSAGE,
                       new ActionMessage("bootstrap.error.cant-create-project",
                                         projectPath, e.toString()));
            saveErrors(request, errors);
            return actionMapping.getInputForward();
          }
          errors.add("user", new ActionError(
          "bootstrap.feedback.createdProject", pTitle));
          request.setAttribute("projectPath", projectPath);
          // start adding the user, if we made one, to the project
          if (retUser != null) {
            this.addUser(request, projectPath, retUser, errors, ADD_TO_PROJECT);
          } else if (this.getUserData() != null
                     && this.getUserData().getUsername() != null) {
            this.addUser(request, projectPath, this.getUserData().getUsername(), errors, ADD_TO_PROJECT);
          }
        } else {
          errors.add(
        	            ActionErrors.GLOBAL_MESSAGE, new ActionMessage(
        	"bootstrap.feedback.not-making-project"));
        }
        if (this.determineValCheck("makeCategory", form, "off").equals("on")) {
          this.bootstrapCategories(errors);
        } else {
          errors.add(ActionErrors.GLOBAL_MESSAGE,
                     new ActionMessage("bootstrap.feedback.not-making-category"));
        }
        if (this.determineValCheck("addUsers", form, "off").equals("on")) {
          // Without a project created in this request, users go to the current project. If that is
          // null too, addUser is skipped inside createUsers.
          if (projectPath == null) {
            projectPath = this.getProjectPath();
          }
          this.createUsers(request, actionForm, errors, projectPath);
        } else {
          errors.add(ActionErrors.GLOBAL_MESSAGE,
                     new ActionMessage("bootstrap.feedback.not-making-users"));
        }
        
      } else if (this.getSubmittedValue().equals("bootstrap")) {
        // Content bootstrapping works on the current project, not one created in this request,
        // since the two submit values are exclusive.
        this.bootStrapProject(request, actionForm, errors, guids);
      }
    }

    if (!errors.isEmpty()) {
      saveErrors(request, errors);
    }

    // Every outcome returns to the input page. Feedback and errors both travel in the errors list.
    return actionMapping.getInputForward();
  }

  /**
   * Enables categorization and builds two category trees with one project in each category:
   * Programming Languages > Java, Scripts > Perl; and Database > Postgresql. Runs under the
   * test-support session key, not this action's.
   */
  private void bootstrapCategories(ActionErrors errors) 
          throws InvalidNameException,
                  NoSuchObjectException,
                  RBACPermissionDeniedException, BadParameterException {
    
    CategorizationService catApi = 
      ServiceUtil.getCategorizationService();
    
    UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
    
    // Categorization must be enabled before categories can be created or projects assigned.
    catApi.setCategorizationEnabled(true,
                                    new UserSessionKey[] {sessionKey});
  
    String name = HttpTestUtil.generateName("CAT1");
    CategoryDO cat1 = null;
    try {
      cat1 =
              catApi.createCategory(null, name, "Programming Languages",
                      "Programming Languages",
                      new UserSessionKey[] {sessionKey});
      
      name = HttpTestUtil.generateName("SUBCAT1");
      CategoryDO subCat1 =
              catApi.createCategory(cat1.key(), name, "JAVA", "Java",
                      new UserSessionKey[] {sessionKey});
      
      name = HttpTestUtil.generateName("SUBCAT2");
      CategoryDO subCat2 =
              catApi.createCategory(cat1.key(), name, "Scripts",
                      "Scripts", new UserSessionKey[] {sessionKey});

      // Perl sits under Scripts, so the first tree is three levels deep.
      name = HttpTestUtil.generateName("SUBCAT3");
      CategoryDO subCat3 = catApi.createCategory(subCat2.key(), name, "Perl",
                      "perl", new UserSessionKey[] {sessionKey});

      
      name = HttpTestUtil.generateName("CATB");
      CategoryDO catB = 
              catApi.createCategory(null, name, "Database", 
                      "Database",
                      new UserSessionKey[] {sessionKey});
      
      
      name = HttpTestUtil.generateName("SUBCATB");
      catApi.createCategory(catB.key(), name, "Postgresql",
                      "Postgresql", new UserSessionKey[] {sessionKey});
      
      
      
      // create a Project in this category
      name = HttpTestUtil.generateName("projcat1");
      // Each project is placed in exactly one category. The Java category gets two projects, and
      // the Postgresql category gets none.
      ProjectDO project =
              getCoreService().createProject(name, "Some Programming Language",
                      "Foo bar", new UserSessionKey[] {sessionKey});
      catApi.addProjectToCategory(project.key(), cat1.key(),
              new UserSessionKey[] {sessionKey});
      
   // create a Project in this category
      name = HttpTestUtil.generateName("projcat2");
      project =
              getCoreService().createProject(name, "Some Java 1",
                      "Foo bar", new UserSessionKey[] {sessionKey});
      catApi.addProjectToCategory(project.key(), subCat1.key(),
              new UserSessionKey[] {sessionKey});
   // create a Project in this category
      name = HttpTestUtil.generateName("projcat3");
      project =
              getCoreService().createProject(name, "Some Java 2",
                      "Foo bar", new UserSessionKey[] {sessionKey});
      catApi.addProjectToCategory(project.key(), subCat1.key(),
              new UserSessionKey[] {sessionKey});
      
   // create a Project in this category
      name = HttpTestUtil.generateName("projcat4");
      project =
              getCoreService().createProject(name, "Some Perl",
                      "Foo bar", new UserSessionKey[] {sessionKey});
      catApi.addProjectToCategory(project.key(), subCat3.key(),
              new UserSessionKey[] {sessionKey});
   // create a Project in this category
      name = HttpTestUtil.generateName("projcat5");
      project =
              getCoreService().createProject(name, "Some Database",
                      "Foo bar", new UserSessionKey[] {sessionKey});
      catApi.addProjectToCategory(project.key(), catB.key(),
              new UserSessionKey[] {sessionKey});
      
    
      
      errors.add("user", new ActionError("bootstrap.feedback.createdCategories"));
    } catch (ObjectAlreadyExistsException e) {
      errors.add(ActionErrors.GLOBAL_MESSAGE,
              new ActionError("error.category.exception",
                      e.getErrorMessage()));
    }


  }

  /**
   * This is basically the service method for bootstrapping a project.  
   * In it, we determine what 
   * to put in the bootstrapped project, and we call the right services.  
   * Individual methods for adding bootstrapped data follow.
   *
   * @param request The HTTP request
   * @param actionForm The submitted form
   * @param errors The error list
   * @param guids GUIDs in this projects
   * @throws Exception If there is a problem
   * @throws InvocationTargetException If there is a problem
   * @throws IllegalAccessException If there is a problem
   */
  private void bootStrapProject(HttpServletRequest request, 
                               ActionForm actionForm, 
                               ActionErrors errors,
                               List<String> guids)
      throws Exception, InvocationTargetException, IllegalAccessException {

    DynaActionForm form = (DynaActionForm) actionForm;

    // The form prefix replaces the "bs" default. An empty prefix is allowed and gives names like
    // "1a3F".
    request.setAttribute(PREFIX, this.determineVal("prefix", request, form, ""));

    // Order matters. Task groups come before tasks, planning folders and trackers before
    // artifacts, and docman folders before documents, because each later step lists what the
    // earlier one made. The shared GUID list also grows as it goes, so later items link to earlier
    // ones.
    if (this.determineValCheck("taskGroups", form, "off").equals("on")) {
      // how many task groups are we making?
      int numTaskGroups = this.determineVal("taskGroupsNum", request, form, 5);
      this.bootstrapTaskGroups(errors, request, numTaskGroups, guids);
    }

    if (this.determineValCheck("tasks", form, "off").equals("on")) {
      // how many tasks are we making for each group?
      int numTasks = this.determineVal("tasksNum", request, form, 5);     
      this.bootstrapTasks(errors, request, numTasks, guids);
    }

    if (this.determineValCheck("discussions", form, "off").equals("on")) {
      this.bootstrapDiscussions(errors, request, guids);
    }

    if (this.determineValCheck("scm", form, "off").equals("on")) {
      this.bootstrapScm(errors, request,
                        (this.determineValCheck("scmuse", form, "off").equals("on")),
                        guids);
    }

    if (this.determineValCheck("planning", form, "off").equals("on")) {
      this.bootstrapPlanningFolder(errors, actionForm, request, guids);
    }

    if (this.determineValCheck("trackers", form, "off").equals("on")) {
      this.bootstrapTrackers(errors, actionForm, request, guids);
    }

    if (this.determineValCheck("artifacts", form, "off").equals("on")) {
      this.bootstrapArtifacts(errors, actionForm, request, guids);
    }

    if (this.determineValCheck("news", form, "off").equals("on")) {
      this.bootstrapNews(errors, actionForm, request, guids);
    }

    if (this.determineValCheck("frs", form, "off").equals("on")) {
      this.bootstrapFrs(errors, actionForm, request, guids);
    }

    if (this.determineValCheck("docman", form, "off").equals("on")) {
      this.bootstrapDocman(errors, actionForm, request, guids);
    }

    if (this.determineValCheck("docs", form, "off").equals("on")) {
      this.bootstrapDocs(errors, actionForm, request, guids);
    }

    this.saveErrors(request, errors);
    
  }

  /**
   * Creates the main user from the submitted form, sets the password and
   * optionally logs the user in.
   *
   * @param request The HTTP servlet request
   * @param response The HTTP servlet response
   * @param actionForm The submitted form with the user's information
   * @param errors To record any errors that occur
   * @return The username of the created user, or null if there was a problem
   * @throws Exception If there is an unexpected problem
   */
  private String createMainUser(HttpServletRequest request,
                                HttpServletResponse response,
                                ActionForm actionForm,
                                ActionErrors errors) throws Exception {

    ConfigurationDO configDO = SfConfiguration.getConfiguration();
    TestSupportService testSupport = ServiceUtil.getTestSupportService();
    // if self-creation is disabled, make sure to make it enabled
    // store the original value for restoring
    boolean originalUserSelfCreation = configDO.getDisableUserSelfCreation();
    boolean originalApproveNewAccounts = configDO.getApproveNewUserAccounts();
    // Self-creation and account approval are switched off only while the user is created. The
    // finally block below restores the values read here.
    configDO.setDisableUserSelfCreation(false);
    configDO.setApproveNewUserAccounts(false);
    
    testSupport.setConfiguration(configDO, new UserSessionKey[] {
        this.getSessionKey()});
    
    DynaActionForm form = (DynaActionForm) actionForm;
    UserDO userDO = new UserDO();
    userDO.setUsername(this.determineVal("username", request, form, DEFAULT_USERNAME));
    userDO.setEmail(this.determineVal("email", request, form, "user@localhost"));
    userDO.setFullName(this.determineVal("fullname", request, form, DEFAULT_FULLNAME));

    // in hosted mode the new user is created as a superuser,
    // otherwise as a regular user.
    if (configDO.getIsHostedMode()) {
        userDO.setIsSuperUser(true);
    } else {
        userDO.setIsSuperUser(false);
    }
    userDO.setIsRestrictedUser(true);
    UserStatus status = new UserStatus();
    status.setValue(UserStatus.ACTIVE.toString());
    userDO.setStatus(status);
    userDO.setLicenseType(Arrays.asList(new LicenseType[] {LicenseType.ALM}));

    // Supported Password operations
    String tpass = this.determineVal("password", request, form, "foobar");
    
    // Make sure that password length is valid.
	if (tpass.length() < 6) {
       errors.add(
                ActionErrors.GLOBAL_MESSAGE, new ActionMessage(
                "bootstrap.error.password.length"));
       configDO = SfConfiguration.getConfiguration();
       configDO.setDisableUserSelfCreation(originalUserSelfCreation);
       configDO.setApproveNewUserAccounts(originalApproveNewAccounts);
       testSupport.setConfiguration(configDO,
                                    new UserSessionKey[] {this.getSessionKey()});
		return null;
	}
    
    // The session key set on the request in protectedExecute, the one in effect before any login
    // below.
    UserSessionKey sessionKey =
        (UserSessionKey) request.getAttribute(SESSION_KEY);
    
    try {
      this.getUserService().createUser(userDO.getUsername(), 
              userDO.getEmail(), userDO.getFullName(), 
              null,
              Locale.getDefault(), // locale
              TimeZone.getDefault(), // timezone
              userDO.getStatus(), // status
              userDO.getLicenseType(), 
              userDO.getIsSuperUser(),// isSuperUser
              userDO.getIsRestrictedUser(), // restricted
              tpass.toCharArray(),
              new UserSessionKey[] {sessionKey});
      
      errors.add("user", new ActionError("bootstrap.feedback.createduser",
          userDO.getUsername()));
    } catch (InvalidUsernameException e) {
      errors.add(ActionErrors.GLOBAL_MESSAGE,
                 new ActionMessage("bootstrap.error.cant-create-user",
                                   userDO.getUsername(), e.toString()));
      return null;
    } catch (NameAlreadyExistsException e) {
      errors.add(ActionErrors.GLOBAL_MESSAGE,
                 new ActionMessage("bootstrap.error.cant-create-user",
                                   userDO.getUsername(), e.toString()));
      return null;
    } finally {
        // restore the original values
        configDO = SfConfiguration.getConfiguration();
        configDO.setDisableUserSelfCreation(originalUserSelfCreation);
        configDO.setApproveNewUserAccounts(originalApproveNewAccounts);
        testSupport.setConfiguration(configDO,
                                     new UserSessionKey[] {this.getSessionKey()});                                                            
    }
    
    // Now try to set the password.
    // If something fails, then we need to re-render the form - errors will be
    // displayed
    try {
      // The password is set again through the authentication service after creation. A bad
      // username here aborts with the form re-rendered.
      this.getAuthenticationService()
      .setPassword(userDO.getUsername(), tpass.toCharArray(),
                   new UserSessionKey[] {sessionKey}); 
    } catch (InvalidUsernameException e) {
      errors.add(ActionErrors.GLOBAL_MESSAGE, 
                 new ActionMessage("bootstrap.error.cant-set-password", 
                                   tpass, e.toString()));
      return null;
    }
    
    // Let's login :)
    if (this.determineValCheck("login", form, "off").equals("on")) {
      // A failed login aborts with null even though the user already exists.
      if (!this.loginUser(errors, request, response, userDO, tpass)) {
        return null;
      }
    }
    
    return userDO.getUsername();
  }
  
  /**
   * Create users in the current project.
   *
   * @param request The HTTP servlet request
   * @param actionForm The form containing what to create
   * @param errors To record any errors that occur
   * @param projectPath The project to add the users to
   */
  private void createUsers(HttpServletRequest request, ActionForm actionForm,
      ActionErrors errors, ProjectPath projectPath) {
    // One UserDO is reused for every user, so all of them share the same email.
    UserDO userDO = new UserDO();
    DynaActionForm form = (DynaActionForm) actionForm;
        
    boolean addToProject = ADD_TO_PROJECT;
    // "requestOnlyUsers" makes each user file a membership request instead of being added
    // directly.
    if (this.determineVal("requestOnlyUsers", request, form, "off").equals("on")) {
      addToProject = false;
    }
    // how many users should we create?
    int numUsers = this.determineVal("numUsers", request, form, 5);
    String userNameBase = this.determineVal("userPref", request, form, null);
    if (userNameBase == null) {
      userNameBase = this.determineValCheck("username", form, null);
      if (userNameBase == null) {
        userNameBase = DEFAULT_USERNAME;
      }
    }
    
    String fullNameBase = this.determineVal("fullname", request, form, DEFAULT_FULLNAME);
    fullNameBase += " (";
    
    userDO.setEmail(this.determineVal("email", request, form, "user@localhost"));

    String tpass = "foobar";
    UserSessionKey sessionKey = (UserSessionKey) request.getAttribute(SESSION_KEY);
    

    // if self-creation is disabled, make sure to make it enabled
    // store the original value for restoring
    ConfigurationDO configDO = SfConfiguration.getConfiguration();
    TestSupportService testSupport = ServiceUtil.getTestSupportService();
    boolean originalUserSelfCreation = configDO.getDisableUserSelfCreation();
    boolean originalApproveNewAccounts = configDO.getApproveNewUserAccounts();
    configDO.setDisableUserSelfCreation(false);
    configDO.setApproveNewUserAccounts(false);
    
    testSupport.setConfiguration(configDO, new UserSessionKey[] {
        this.getSessionKey()});
    
    // do the creating
    try {
    for (int i=1; i <= numUsers; i++) {
      // Names are numbered from 1. For example, base "user" and 3 users give user1, user2, user3,
      // with full names "User One (1)" and so on.
      userDO.setUsername(userNameBase + Integer.toString(i));
      userDO.setFullName(fullNameBase + Integer.toString(i) + ")");
      userDO.setIsSuperUser(false);
      userDO.setIsRestrictedUser(true);
      
      UserStatus status = new UserStatus();
      status.setValue(UserStatus.ACTIVE.toString());
      userDO.setStatus(status);
      userDO.setLicenseType(Arrays.asList(new LicenseType[] {LicenseType.ALM}));
      
      try {
        this.getUserService().createUser(userDO.getUsername(), 
                userDO.getEmail(), userDO.getFullName(), 
                null,
                Locale.getDefault(), // locale
                TimeZone.getDefault(), // timezone
                userDO.getStatus(), // status
                userDO.getLicenseType(), 
                userDO.getIsSuperUser(),// isSuperUser
                userDO.getIsRestrictedUser(), // restricted
                tpass.toCharArray(),
                new UserSessionKey[] {sessionKey});
      
        errors.add("user", new ActionError("bootstrap.feedback.createduser",
            userDO.getUsername()));
        
      } catch (InvalidUsernameException e) {
        errors.add(ActionErrors.GLOBAL_MESSAGE,
                   new ActionMessage("bootstrap.error.cant-create-user",
                                     userDO.getUsername(), e.toString()));
      } catch (MessagingException e) {
        errors.add(ActionErrors.GLOBAL_MESSAGE,
                   new ActionMessage("bootstrap.error.cant-create-user",
                                     userDO.getUsername(), e.toString()));
      } catch (NameAlreadyExistsException e) {
        errors.add(ActionErrors.GLOBAL_MESSAGE,
                   new ActionMessage("bootstrap.error.cant-create-user",
                                     userDO.getUsername(), e.toString()));
      } catch (InvalidPasswordException e) {
        errors.add(ActionErrors.GLOBAL_MESSAGE,
                   new ActionMessage("bootstrap.error.cant-create-user",
                                     userDO.getUsername(), e.toString()));
      } catch (UserLimitExceededException e) {
        errors.add(ActionErrors.GLOBAL_MESSAGE,
                   new ActionMessage("bootstrap.error.cant-create-user",
                                     userDO.getUsername(), e.toString()));
      } catch (InvalidUserEmailException e) {
        errors.add(ActionErrors.GLOBAL_MESSAGE,
                   new ActionMessage("bootstrap.error.cant-create-user",
                                     userDO.getUsername(), e.toString()));
      } catch (InvalidUserHostEmailException e) {
        errors.add(ActionErrors.GLOBAL_MESSAGE,
                   new ActionMessage("bootstrap.error.cant-create-user",
                                     userDO.getUsername(), e.toString()));
      } catch (InvalidUserFullNameException e) {
        errors.add(ActionErrors.GLOBAL_MESSAGE,
                   new ActionMessage("bootstrap.error.cant-create-user",
                                     userDO.getUsername(), e.toString()));
      } catch (InvalidOrganizationNameException e) {
        errors.add(ActionErrors.GLOBAL_MESSAGE,
                   new ActionMessage("bootstrap.error.cant-create-user",
                                     userDO.getUsername(), e.toString()));
      } catch (InvalidLicenseException e) {
        errors.add(ActionErrors.GLOBAL_MESSAGE,
                   new ActionMessage("bootstrap.error.cant-create-user",
                                     userDO.getUsername(), e.toString()));
      }
      
      // addUser still runs for a name whose creation failed. Any error from that is reported by
      // addUser.
      if (projectPath != null) {
        this.addUser(request, projectPath, userDO.getUsername(), errors, addToProject);
      }
      
    }
    
    } finally {
    // restore the original values
    configDO = SfConfiguration.getConfiguration();
    configDO.setDisableUserSelfCreation(originalUserSelfCreation);
    configDO.setApproveNewUserAccounts(originalApproveNewAccounts);
    testSupport.setConfiguration(configDO,
                                 new UserSessionKey[] {this.getSessionKey()});                                                            
    

    }

    this.saveErrors(request, errors);
  }

  /**
   * Add the specified user to the specified project. 
   *
   * @param request The HTTP servlet request
   * @param projectPath The path to the project to add the user to
   * @param username The username of the user to add to the project
   * @param errors To record any errors that occur
   * @param addToProject whether to add the user to the project directly.  
   * Or, if false, do he/she get a pending request.
   */
  private void addUser(HttpServletRequest request, ProjectPath projectPath, String username, 
                       ActionErrors errors, boolean addToProject) {
    // Adds the user to the project, or files a membership request, then gives the user the shared
    // "bootstrap role" with admin clusters on all tools of that project.
    RBACService rbac = ServiceUtil.getRBACService();
    UserSessionKey sessionKey =
        (UserSessionKey) request.getAttribute(SESSION_KEY);

    if (projectPath != null) {
      try {
        if (addToProject) {
          ProjectKey projectKey = this.getCoreService().getProjectKey(projectPath,
                                            new UserSessionKey[] {sessionKey});
          try {
            // A missing right to add members is only a warning, so the rest of the bootstrap can
            // continue.
            this.getCoreService().addProjectMember(projectKey, username, 
                                new UserSessionKey[] {sessionKey});
          } catch (RBACPermissionDeniedException e) {
            // if we lack the right to add a member to the project, give a warning, but allow the rest of the 
            // project bootstrapping to work
            errors.add("user", new ActionError(
                    "bootstrap.error.logged-in-user-lacks-permission", 
                    username, 
                    "Adding Member to Project"));
          }
          errors.add("user",
              new ActionError("bootstrap.feedback.added-user-to-project",
                  projectPath, username));
        } else {
          this.getCoreService().requestProjectMembershipAdd(
                  this.getCoreService().getProjectKey(projectPath,
                                            new UserSessionKey[] {sessionKey}), username,
                  "Little Pig, Little Pig, let me come in!",
                              new UserSessionKey[] {sessionKey});
            errors.add("user",
                    new ActionError("bootstrap.feedback.added-user-request-to-project",
                        projectPath, username));
        }
      } catch (InvalidUsernameException e2) {
        errors.add("user", new ActionError("bootstrap.error.invalid-user-name", 
                                           projectPath, username));
      } catch (NoSuchObjectException e) {
        throw new SfSystemException(e);
      }

    } else {
      errors.add("user", new ActionError("bootstrap.error.invalid-project-path",
          "", username));
    }

    if (addToProject) {
      // If we haven't created the role, create and save it.
      RoleDO roleDO = smRoleMap.get(projectPath);
      
      try {
        // A new role gets admin clusters for docman, wiki, tracker, planning, taskmgr, scm, frs
        // and discussion on every resource.
        if (roleDO == null) {
          roleDO = rbac.createRole("bootstrap role", projectPath,
              "bootstrap role.", new UserSessionKey[] {sessionKey});


          // Give the role the docman_admin cluster
          // Give the admin role WILDCARD access to all clusters
          rbac.addCluster(roleDO.key(), 
                          "docman_admin",
                          Resource.WILDCARD,
                          new UserSessionKey[] {sessionKey});
          // Give the role the wiki_admin cluster
          rbac.addCluster(roleDO.key(),
                          "wiki_admin",
                          Resource.WILDCARD,
                          new UserSessionKey[] {sessionKey});
          // Give the role the tracker_admin cluster
          rbac.addCluster(roleDO.key(),
                          "tracker_admin",
                          Resource.WILDCARD,
                          new UserSessionKey[] {sessionKey});
          // Give the role the planning_admin cluster
          rbac.addCluster(roleDO.key(),
                          "planning_admin",
                          Resource.WILDCARD,
                          new UserSessionKey[] {sessionKey});
          // Give the role the taskmgr_admin cluster
          rbac.addCluster(roleDO.key(),
                          "taskmgr_admin",
                          Resource.WILDCARD,
                          new UserSessionKey[] {sessionKey});
          // Give the role the scm_admin cluster
          rbac.addCluster(roleDO.key(),
                          "scm_admin",
                          Resource.WILDCARD,
                          new UserSessionKey[] {sessionKey});
          rbac.addCluster(roleDO.key(),
                          "frs_admin",
                          Resource.WILDCARD,
                          new UserSessionKey[] {sessionKey});
          rbac.addCluster(roleDO.key(),
                          "discussion_admin",
                          Resource.WILDCARD,
                          new UserSessionKey[] {sessionKey});
          // Cached only after all clusters are added. If adding a cluster throws, the role is not
          // cached.
          smRoleMap.put(projectPath, roleDO);
        }
        // assign this role to the user
        rbac.addUser(username, roleDO.key(), projectPath, 
                      new UserSessionKey[] {sessionKey});

      } catch (InvalidResourceException e) {
        throw new SfSystemException(e);
      } catch (RoleNotFoundException e) {
        throw new SfSystemException(e);
      } catch (ObjectAlreadyExistsException e) {
        // Reached when the role already exists on the server but is not in the cache (for example
        // after a restart), or when the user already holds it. The existing role is found by its
        // title "bootstrap role".
        RoleList<RoleRow> roleList = rbac.listRolesByProject(projectPath,
            Boolean.FALSE, new UserSessionKey[] {sessionKey});
        RoleKey roleKey = null;
        // Now, let's go ahead and get the role key of the one we already have
        Iterator<RoleRow> iter = roleList.iterator();
        while (iter.hasNext()) {
          RoleRow row = iter.next();
          if (row.getTitle().equals("bootstrap role")) {
            roleKey = row.getId();
            break;
          }
        }

        // If no role with that title is found, the user is left without the role and no message is
        // added.
        if (roleKey != null) {
          try {
            // go ahead and get it
            roleDO = rbac.getRole(roleKey,
                                  new UserSessionKey[] {sessionKey});
            smRoleMap.put(projectPath, roleDO);
            // assign this role to the user
            rbac.addUser(username, roleDO.key(), projectPath,
                         new UserSessionKey[] {sessionKey});
          } catch (RoleNotFoundException e1) {
            throw new SfSystemException(e1);
          } catch (InvalidUsernameException e1) {
            throw new SfSystemException(e1);
          } catch (ObjectAlreadyExistsException e1) {
            // The user already has the role, so this is only reported.
            errors.add("user", new ActionError(
            "bootstrap.error.user-has-bootstrap-role", 
             username));
          }

        }
      }  catch (NoSuchOperationClusterException e) {
        throw new SfSystemException(e);
      } catch (InvalidUsernameException e) {
        throw new SfSystemException(e);
      }
    }
  }

  /**
   * Log the specified user in.
   *
   * @param errors To record any errors
   * @param request The HTTP servlet request
   * @param response The HTTP servlet response
   * @param userDO Contains user data
   * @param tpass The password of the user to log in
   * @return True if the user could be logged in successfully, false otherwise
   */
  private boolean loginUser(ActionErrors errors, HttpServletRequest request,
                            HttpServletResponse response, UserDO userDO,
                            String tpass) {
    // Set login param values
    try {
      // Log out if logged in
      if (SessionManager.isLoggedIn(request.getSession())) {
        // Any current login is ended first, so the new user's session replaces it.
        SessionManager.logoff(request.getSession());
      }
      
      try {
        SessionManager.login(request,
                             userDO.getUsername(),
                             tpass,
                             true, true);
      } catch (ValidCredentialsUnknownUserException e) {
        throw new SfSystemException(e);
      } catch (ValidCredentialsNoDBException e) {
        throw new SfSystemException(e);
      }

      // store the new session key
      request.setAttribute(SESSION_KEY,
                           this.getSessionKey());

      // Set the auth cookie
      String guid = SessionManager.getUserSessionKey(request).getGuid();
      String id = SessionManager.getSession(request).getId();
      // The auth cookie carries the new session's GUID and the HTTP session id, keeping the
      // browser logged in as the new user.
      AuthCookie.setAuthParams(guid, id, response);

      // login feedback
      errors.add("user", new ActionError("bootstrap.feedback.loggedIn",
          userDO.getUsername()));
      
      return true;
   } catch (UserLoginException e) {
      errors.add(ActionErrors.GLOBAL_MESSAGE,
                 new ActionMessage("bootstrap.error.cant-login-user",
                                   userDO.getUsername(), e.toString()));
      return false;
    }
    
  }

  /**
   * Bootstrap task groups.
   *
   * @param errors List of errors
   * @param httpServletRequest HTTP servlet request
   * @param numTaskGroups Number to create
   * @param guids pre-existing guids
   * @throws Exception If there is a problem
   */
  private void bootstrapTaskGroups(ActionErrors errors,
                                   HttpServletRequest httpServletRequest, 
                                   int numTaskGroups,
                                   List<String> guids)
      throws Exception {
    // Get the task service
    TaskService taskMgr = ServiceUtil.getTaskService();

    ProjectPath projectPath;
    if (!this.isInProject(httpServletRequest)) {
      errors.add(ActionErrors.GLOBAL_MESSAGE,
                 new ActionMessage("error.not-in-project", "taskgroups"));
      return;
    } else {
      projectPath = this.getProjectPath();
    }
    // Task groups are created directly under the task application folder of the current project.
    FolderPath rootFolderPath = TaskMgrApplication
        .getApplicationFolder(projectPath);

    UserSessionKey sessionKey =
        (UserSessionKey) httpServletRequest.getAttribute(SESSION_KEY);

    String prefix = (String)httpServletRequest.getAttribute(PREFIX);
    String randomString = (String)httpServletRequest.getAttribute(RANDOM_STRING);

    for (int i = 1; i <= numTaskGroups; i++) {
      String suffix = Integer.toString(i);
      try {
        // Create task group
        TaskGroupDO taskGroupDO = taskMgr.createTaskGroup(rootFolderPath,
                                                          prefix + suffix + randomString,
                                                          "Group " + suffix + " (b)",
                                                          "This is the description of bootstrapped task group " + suffix +
                                                          ".  The description should probably be longer." +
                                                          this.generateGuids(guids, NUM_LINKS)
                                                         + STANDARD_TEXT,
                                                          new UserSessionKey[] {sessionKey});
        guids.add(taskGroupDO.getId().getGuid());
        errors.add(ActionErrors.GLOBAL_MESSAGE,
                   new ActionMessage("bootstrap.added-taskgroup",
                                     prefix + suffix));
      } catch (Exception e) {
        errors.add(ActionErrors.GLOBAL_MESSAGE,
                   new ActionMessage("bootstrap.unable-to-add-taskgroup",
                                     prefix + suffix));

      }
    }

  }

  /**
   * Bootstrap tasks.
   *
   * @param errors List of errors
   * @param httpServletRequest HTTP servlet request
   * @param numTasks Number to create
   * @param guids list of guids
   * @throws Exception If there is a problem
   */
  private void bootstrapTasks(ActionErrors errors,
                              HttpServletRequest httpServletRequest,
                              int numTasks,
                              List<String> guids)
      throws Exception {
    ProjectPath projectPath;
    String[] statuses = TaskStatus.STATUS_ARRAY;

    int numUsers = 0;
    if (!this.isInProject(httpServletRequest)) {
      errors.add(ActionErrors.GLOBAL_MESSAGE,
                 new ActionMessage("error.not-in-project", "tasks"));
      return;
    } else {
      projectPath = this.getProjectPath();
    }

    UserSessionKey sessionKey =
        (UserSessionKey) httpServletRequest.getAttribute(SESSION_KEY);

    TaskService taskMgr = ServiceUtil.getTaskService();

    // Get a list of users for the project
    ArrayList<String> assignedUsers = this.getProjectMemberList(httpServletRequest);

    numUsers = assignedUsers.size();
    
    Date startDate = null;
    Date endDate = null;
    
    // Get all task groups of the project
    TaskGroupList<TaskGroupRow> taskGroupList = taskMgr.listAllTaskGroups(
        projectPath, new UserSessionKey[] {sessionKey});

    Iterator<TaskGroupRow> iterator = taskGroupList.iterator();
    while (iterator.hasNext()) {
      TaskGroupRow row = iterator.next();
      FolderPath folderPath = row.getPath();
      // Don't add the tasks to the application folder
      if (folderPath.getFolderPathString().equals(
          TaskMgrApplication.getApplicationFolderPathAsString())) {
        continue;
      }
      // Create some tasks for this group
      for (int i = 1; i <= numTasks; i++) {
        // assign the start and end dates and people
        startDate = getOffsetDate(i);
        endDate = getOffsetDate(i + 2);
        String thisUser = assignedUsers.get(i % numUsers);
        try {
          TaskDO taskDO = taskMgr.createTask(folderPath,
                  "Task Title " + Integer.toString(i) + " (b)",
                  "This is the description for task " + Integer.toString(i) 
                + ".  This should be a longer description, actually describing "
                + "the problem, with examples, and perhaps a few more details. "
                + "However, this is what you get - deal with it."
                + this.generateGuids(guids, NUM_LINKS)
                + STANDARD_TEXT,
                smRandom.nextInt(HIGHEST_PRIORITY) + 1,
                i, i + 2, new Date(), startDate, endDate, thisUser,
                statuses[smRandom.nextInt(statuses.length)], true,
                new UserSessionKey[] {sessionKey});
          guids.add(taskDO.getId().getGuid());
          errors.add(ActionErrors.GLOBAL_MESSAGE,
                     new ActionMessage("bootstrap.added-task-to-group",
                                       Integer.toString(i),
                                       folderPath.toString()));
        } catch (Exception e) {
          errors.add(ActionErrors.GLOBAL_MESSAGE,
                     new ActionMessage("bootstrap.error-adding-task",
                                       Integer.toString(i),
                                       folderPath.toString()));
        }
        
      } // end for the number of tasks
    }   // end while iterating through the groups

  }

  /**
   * Create discussions.   Create a specified number of forums, and within them topics, and within those posts.
   *
   * @param errors List of errors
   * @param httpServletRequest HTTP servlet request
   * @param guids all the guids
   */
  private void bootstrapDiscussions(ActionErrors errors, HttpServletRequest httpServletRequest,
                                    List<String> guids) {
    ProjectPath projectPath;
    String suffix = null;

    if (!this.isInProject(httpServletRequest)) {
      errors.add(ActionErrors.GLOBAL_MESSAGE,
                 new ActionMessage("error.not-in-project", "discussions"));
      return;
    } else {
      projectPath = this.getProjectPath();
    }

    // Get the discussion service
    DiscussionService discussion = ServiceUtil.getDiscussionService();

    String xname = null;
    String prefix = (String) httpServletRequest.getAttribute(PREFIX);
    String randomString = (String) httpServletRequest
        .getAttribute(RANDOM_STRING);

    UserSessionKey sessionKey = (UserSessionKey) httpServletRequest
        .getAttribute(SESSION_KEY);
    
    // loop 1: forums
    for (int i = 1; i < 4; i++) {
      suffix = Integer.toString(i);
      xname = prefix + suffix + randomString;
      try {
        ForumDO forumData = discussion.createForum(projectPath, xname, null,
                                                   xname + " Forum",
                                                   "Description for " + xname + " Forum: " 
                                                   + this.generateGuids(guids, NUM_LINKS)
                                                   + STANDARD_TEXT,
                                                   false,
                                                   null,
                                                   null, "UF",
                                                   new UserSessionKey[] {sessionKey});
        guids.add(forumData.getId().getGuid());
        errors.add(ActionErrors.GLOBAL_MESSAGE,
                   new ActionMessage("bootstrap.forum.created", xname));

        // loop 2: topics
        for (int j = 1; j < 5; j++) {
          suffix = Integer.toString(j);
          xname = prefix + suffix + randomString;
          // Topic names reuse prefix + topic number + random, so they repeat in every forum. xname
          // then names the topic, and that is what the error below reports.
          TopicDO topicData = discussion.createTopic(forumData.getPath(),
                                                     null,
                                                     xname + " Topic Title",
                                                     "This is the first message for a bootstrapped topic." 
                                                     + this.generateGuids(guids, NUM_LINKS)
                                                     + STANDARD_TEXT,
                                                     null,
                                                     null,
                                                     new UserSessionKey[] {sessionKey});
          guids.add(topicData.getId().getGuid());
          errors.add(ActionErrors.GLOBAL_MESSAGE,
                     new ActionMessage("bootstrap.topic.created", xname));

          String postTitle = "Re: " + topicData.getTitle();
          
          // Get the parent post key.
          PostList<PostRow> postList = discussion.listPosts(topicData.getPath(), null,
                  new UserSessionKey[] {sessionKey});
          
          // The topic's opening post is taken as the first listed post and becomes the root of the
          // reply chain.
          PostRow row = postList.get(0);
          
          PostKey parentPostKey = row.getId();
          
          // loop 3: replies
          for (int k = 1; k < 6; k++) {             
            PostDO postData = discussion.createPost(topicData.getPath(),
                                                    null,
                                                    postTitle,
                                                    HttpTestUtil.getLorumIpsum(256) 
                                                    + this.generateGuids(guids, NUM_LINKS)
                                                    + STANDARD_TEXT,
                                                    parentPostKey,
                                                    null,
                                                    null,
                                                    new UserSessionKey[] {sessionKey});
            guids.add(postData.getId().getGuid());
            errors.add(ActionErrors.GLOBAL_MESSAGE,
                new ActionMessage("bootstrap.post.created", postTitle));
                                                 
            // now put the current post in as the parent for the next time around
            parentPostKey = (PostKey) postData.getId();
          }
          
          // make a long reply
          StringBuilder content = new StringBuilder()
              .append("This is gonna be a long one, so get comfortable.\n\n")
              .append(this.generateGuids(guids, NUM_LINKS))
              .append(STANDARD_TEXT)
              .append("\n\n")
              .append(HttpTestUtil.getLorumIpsum(2500))
              .append("\n\nAnd then things get REALLY interesting:\n\n")
              .append(HttpTestUtil.getLorumIpsum(2500))
              .append("\n\nAnd THAT is why Cameron Diaz is hotter than Uma Thurman!");
          // The long reply is attached to the last reply in the chain.
          PostDO postData = discussion.createPost(topicData.getPath(),
              null,
              postTitle,
              content.toString(),
              parentPostKey,
              null,
              null,
              new UserSessionKey[] {sessionKey});
          guids.add(postData.getId().getGuid());
          errors.add(ActionErrors.GLOBAL_MESSAGE,
              new ActionMessage("bootstrap.post.created", postTitle));
        }
      } catch (Exception e) {
        errors.add(ActionErrors.GLOBAL_MESSAGE,
                   new ActionMessage("bootstrap.discussion.error", xname));

      }
    }

  }

  /**
   * Bootstrap SCM. Get the SCM service, get the external system
   *
   * @param errors error list
   * @param request HTTP request
   * @param useCurrentIntegrations Use current integrations?
   * @param guids GUIDs in this project
   */
  private void bootstrapScm(ActionErrors errors,
                            HttpServletRequest request,
                            boolean useCurrentIntegrations,
                            List<String> guids) {

    // make sure user is inside a project path
    if (!this.isInProject(request)) {
      errors.add(ActionErrors.GLOBAL_MESSAGE,
                 new ActionMessage("error.not-in-project", "scm"));
      return;
    }

    UserSessionKey sessionKey =
        (UserSessionKey) request.getAttribute(SESSION_KEY);
    ProjectPath projectPath = this.getProjectPath();

    try {
      // Either reuses every registered SCM system or registers a new mock system with a random
      // host and root.
      if (useCurrentIntegrations) {
        // Get the external systems
        List<ExternalSystem> systemsList =
            ServiceUtil.getIntegrationService().listExternalSystems("SCM",
                new UserSessionKey[] {sessionKey});
        Iterator<ExternalSystem> iterator = systemsList.iterator();
        while (iterator.hasNext()) {
          ExternalSystem systemRow = iterator.next();
          ExternalSystemKey systemKey =
              new ExternalSystemKey(systemRow.getId());
          try {
            ExternalSystemDO systemData =
                ServiceUtil.getIntegrationService().getExternalSystemData(
                    systemKey, new UserSessionKey[] {sessionKey});
            this.bootstrapScmRepositories(request, projectPath, systemData,
                errors, guids);
          } catch (NoSuchObjectException e) {
            errors.add(
                       ActionErrors.GLOBAL_MESSAGE,
                       new ActionMessage("error.cant-find-scm-external-system",
                                         "systemId"));
          }
        }

      } else {
        // make a mock external system
        String hostname = this.newShortRandomString();
        String root = this.newShortRandomString();
        ExternalSystemDO systemData =
            ServiceUtil.getIntegrationService().addExternalSystem("system title", 
                "description of this system: " + this.generateGuids(guids, NUM_LINKS)
                                                                  + STANDARD_TEXT, "MOCK_SCM",
                                                                  "SCM", new NamedValue[] {
                    new NamedValue("HostName", hostname),
                    new NamedValue("HostPort", "12345"),
                    new NamedValue("RepositoryRootPath", "/mockroot/" + root) }, new UserSessionKey[] {sessionKey});

        this.bootstrapScmRepositories(request, projectPath, systemData, errors,
                                      guids);
      }
    } catch (ExternalSystemInvalidException e) {
      errors.add(
                 ActionErrors.GLOBAL_MESSAGE,
                 new ActionMessage("bootstrap.topic.error",
                                   "Could not add external system, system not valid"));
    }

  }

  /**
   * Bootstrap SCM repositories.
   *
   * @param request The request
   * @param projectPath The project path
   * @param systemData The external system to associate with
   * @param errors To report errors
   * @param guids All the GUIDs
   */
  private void bootstrapScmRepositories(HttpServletRequest request, ProjectPath projectPath,
          ExternalSystemDO systemData, ActionErrors errors, List<String> guids) {
      String xname = null;

      // Get the SCM service
      ScmService scm = ServiceUtil.getScmService();

      UserSessionKey sessionKey = (UserSessionKey) request.getAttribute(SESSION_KEY);
      String prefix = (String) request.getAttribute(PREFIX);
      // A fresh random string per call keeps repository names distinct when several systems are
      // bootstrapped in one request.
      String randomString = this.newShortRandomString();

      // Create some repositories

      FolderPath rootFolder = ScmApplication.getApplicationFolder(projectPath);

      for (int i = 1; i < 6; i++) {
          String suffix = Integer.toString(i);
          // Names start with "b" and are lowercased. For example, prefix "X", i 1 and random "a3F"
          // give "bx1a3f".
          xname = "b" + prefix + suffix + randomString;
          xname = xname.toLowerCase();
          try {
              RepositoryDO repository = scm.createRepository(projectPath,
                      xname, xname, xname + " Repository: "
                              + this.generateGuids(guids, NUM_LINKS)
                              + STANDARD_TEXT, false, (ExternalSystemKey) systemData.getId(), "", false, false, 
                              new UserSessionKey[] { sessionKey });
              guids.add(repository.getId().getGuid());
              errors.add(ActionErrors.GLOBAL_MESSAGE,
                              new ActionMessage("bootstrap.repository.created", xname));

              // Create some commits for each repository
              for (int j = 1; j < 40; j++) {
                  FolderPath repositoryPath = new FolderPath(rootFolder, xname);

                  String commitTitle = xname + " commit title " + j;
                  String commitMessage = xname + " commit message " + j
                          + ": " + this.generateGuids(guids, NUM_LINKS) + STANDARD_TEXT;

                  String[][] commitFiles = {new String[] { "file1", "1.1.1.1", "Modified" },
                                            new String[] { "file2", "1.1.1.1", "Modified" },
                                            new String[] { "file3", "1.1.1.1", "Modified" },
                                            new String[] { "file4", "1.1.1.1", "Modified" }
                                            };
                  ScmFileRow[] commitFileRows = new ScmFileRow[commitFiles.length];
                  for (int k = 0; k < commitFileRows.length; ++k) {
                      String[] file = commitFiles[k];
                      ScmFileRow fileRow = new ScmFileRow();
                      fileRow.setFilename(file[0]);
                      fileRow.setVersion(file[1]);
                      fileRow.setStatus(file[2]);
                      commitFileRows[k] = fileRow;
                  }

                  CommitDO commitData = scm.createCommit(repositoryPath, commitTitle, commitMessage, commitFileRows, null,
                          new UserSessionKey[] { sessionKey });

                  guids.add(commitData.getId().getGuid());
                  errors.add(ActionErrors.GLOBAL_MESSAGE,
                                  new ActionMessage("bootstrap.commit.created",
                                                    commitTitle, xname));
              }
          } catch (Exception e) {
              errors.add(ActionErrors.GLOBAL_MESSAGE,
                              new ActionMessage("bootstrap.repository.error", xname));

          }
      }
  }

  /**
   * Bootstrap trackers.
   *
   * @param errors List of errors
   * @param actionForm The form with adjustable parameters
   * @param httpServletRequest HTTP servlet request
   * @param guids all the project guids
   */
  private void bootstrapTrackers(ActionErrors errors, ActionForm actionForm,
                                 HttpServletRequest httpServletRequest,
                                 List<String> guids) {
    if (!assertInProject(errors, httpServletRequest, "trackers")) {
      return;
    }

    TrackerService tracker = ServiceUtil.getTrackerService();
    
    // Determine how many trackers are needed to be created
    DynaActionForm form = (DynaActionForm) actionForm;
    // Default is 5 trackers.
    int numTrackers = this.determineVal("trackersNum", httpServletRequest, 
            form, 5);
    
    // Establish whether we are going to put a field of every type in 
    // the trackers
    boolean createFieldsOfEachType = false;
    if (this.determineValCheck("fieldsOfEachType", form, "off").equals("on")) {
      createFieldsOfEachType = true;
    }
    
    // establish whether to create "real" dropdown fields, which will actually
    // be able to hold values.  We will create some of these dropdowns that 
    // are required and some that are not required.
    boolean createRealDropdownFields = false;
    // 5 is used only when real dropdowns are requested without a count.
    int numDropdown = 5;
    if (this.determineValCheck("realDropdownFields", form, "off").equals("on")) {
        createRealDropdownFields = true;
        numDropdown = this.determineVal("numDropdown", httpServletRequest, 
                form, 5);
      }

    // common properties for each bootstrapped tracker
    String title = null;
    String desc = null;
    String icon = null;

    String prefix  = (String) httpServletRequest.getAttribute(PREFIX);
    String randomString = (String) httpServletRequest.getAttribute(RANDOM_STRING);

    
    UserSessionKey sessionKey =
        (UserSessionKey) httpServletRequest.getAttribute(SESSION_KEY);

    for (int i = 1; i <= numTrackers; i++) {
      String suffix = Integer.toString(i);
      // Config titles and descriptions take the tracker number as {0}. Missing entries fall back
      // to the built-in text.
      title = this.getStringFromConfig(httpServletRequest, 
                                      "bootstrap.trackerTitle", 
                                      suffix); 
      if (title == null) {
        title = "Tracker " + suffix + " (b)";
      }

      desc = this.getStringFromConfig(httpServletRequest, "bootstrap.trackerDesc",
                                      suffix);
      if (desc == null) {
        desc = "This is the description of bootstrapped tracker " + suffix +
          ".  The description should probably be longer." +
          this.generateGuids(guids, NUM_LINKS)
          + STANDARD_TEXT;
      }


      // Cycles icons by i % 9. For example, i 1..8 gives icon_01..icon_08, i 9 gives icon_00, and
      // i 10 gives icon_01 again.
      icon = "icon_0" + ( i % 9 ) + ".png";

      try {
        TrackerDO trackerDO = tracker.createTrackerFolder(getProjectKey(),
                                                          prefix + suffix + randomString, 
                                                          title, 
                                                          desc, 
                                                          icon,
                                                          null,false,
                                                          new UserSessionKey[] {sessionKey});
        if (createFieldsOfEachType) {
          // Fields are added only after the tracker exists. A failure here is reported as a
          // tracker error, although the tracker itself remains.
          this.createFlexFields(trackerDO.getPath());
        }
        if (createRealDropdownFields) {
          this.createDropdownFields(trackerDO.getPath(), numDropdown);
        }
        guids.add(trackerDO.getId().getGuid());
        errors.add(ActionErrors.GLOBAL_MESSAGE,
                   new ActionMessage("bootstrap.tracker.created", prefix + suffix));
      } catch (Exception e) {
        errors.add(ActionErrors.GLOBAL_MESSAGE,
                   new ActionMessage("bootstrap.tracker.error", prefix + suffix));
        
      }
      
      // reset for the next tracker
      title = null;
      desc = null;


    }

  }
  
  /** 
   * Create custom fields of each type of display type.
   * @param trackerPath the tracker to create the fields in 
   */
  private void createFlexFields(FolderPath trackerPath) {

    // create two of each flex field type
    TrackerTestUtil.addFlexField(trackerPath,
                                   "Dropdown1",
                                   FieldDisplayType.DROPDOWN,
                                   4, 5, false);

    TrackerTestUtil.addFlexField(trackerPath,
                                                 "Dropdown2",
                                                 FieldDisplayType.DROPDOWN,
                                                 4, 5, false);

      TrackerTestUtil.addFlexField(trackerPath,
                                   "Text1",
                                   FieldDisplayType.TEXT,
                                   0, 1, false);
      TrackerTestUtil.addFlexField(trackerPath,
                                                 "Text2",
                                                 FieldDisplayType.TEXT,
                                                 0, 10, false);

    TrackerTestUtil.addFlexField(trackerPath,
                                   "Multiselect1",
                                   FieldDisplayType.MULTISELECT,
                                   5, 5, false);

    TrackerTestUtil.addFlexField(trackerPath,
                                 "Multiselect2",
                                 FieldDisplayType.MULTISELECT,
                                 5, 5, false);


    TrackerTestUtil.addFlexField(trackerPath,
                                 "User1" ,
                                 FieldDisplayType.USER,
                                 5, 5, false);

    TrackerTestUtil.addFlexField(trackerPath,
                                 "User2", 
                                 FieldDisplayType.USER,
                                 5, 5, false);


    TrackerTestUtil.addFlexField(trackerPath,
                                 "Date1", 
                                 FieldDisplayType.DATE,
                                 5, 5, false);

    TrackerTestUtil.addFlexField(trackerPath,
                                 "Date2",
                                 FieldDisplayType.DATE,
                                 5, 5, false);


  }
  
  /**
   * Create as many dropdown fields as have been specified.  In this case we
   * create the same number of required and not-required dropdown fields.
   * 
   * @param trackerPath The tracker to put the fields into
   * @param numFields How many fields to create.  If you specify n, then there
   * will be n created that are required, and n created that are not required.
   */
  private void createDropdownFields(FolderPath trackerPath, 
                                    int numFields) {
    // Creates 2 × numFields dropdowns. For example, 2 gives Dropdown_req_0, Dropdown_req_1,
    // Dropdown_not_req_0 and Dropdown_not_req_1.
    boolean required = true;
    
    String baseName = "Dropdown_req_";
    for (int i=0; i<numFields; i++) {
      TrackerTestUtil.addFlexField(trackerPath,
          baseName + i,
          FieldDisplayType.DROPDOWN,
          4, 5, required);
    }
    
    required = false;
    baseName = "Dropdown_not_req_";
    for (int i=0; i<numFields; i++) {
      TrackerTestUtil.addFlexField(trackerPath,
          baseName + i,
          FieldDisplayType.DROPDOWN,
          4, 5, required);
    }
    
  }

  /**
   * Bootstrap artifacts.
   *
   * @param errors List of errors
   * @param actionForm The form with adjustable parameters
   * @param httpServletRequest HTTP servlet request
   * @param guids A list of all the GUIDs
   * @throws Exception If there is a problem
   */
  private void bootstrapArtifacts(ActionErrors errors, ActionForm actionForm,
                                  HttpServletRequest httpServletRequest,
                                  List<String> guids) throws Exception {

    if (!assertInProject(errors, httpServletRequest, "trackers")) {
      return;
    }

    ProjectPath projectPath = this.getProjectPath();
    UserSessionKey sessionKey = 
        (UserSessionKey) httpServletRequest.getAttribute(SESSION_KEY);
    
    // Optionally assign the artifacts to planning folders
    DynaActionForm dynaForm = (DynaActionForm) actionForm;
    boolean assignToPlanningFolder = 
    	(this.determineValCheck("assignToPlanningFolder", dynaForm, "off").equals("on"));
    FolderList planningFolderList = null;
    
    // Planning folders are listed recursively only when assignment is asked for. A null list means
    // no assignment.
    if ( assignToPlanningFolder ) {
        // Get the List of Planning Folders in the Project
    	PlanningFolderService planningApp = ServiceUtil.getPlanningFolderService();
    	planningFolderList =  
    			planningApp.listPlanningFolders(PlanningApplication.getApplicationFolder(projectPath), 
                null, true,
                new UserSessionKey[]{sessionKey});
    }

    TrackerService tracker = ServiceUtil.getTrackerService();
    
    DynaActionForm form = (DynaActionForm) actionForm;
    int numArtifacts = this.determineVal("artifactsNum", httpServletRequest, 
            form, 5);

    // how many attachments do we need?
    int numAttachments = this.determineVal("attachmentsNum", 
            httpServletRequest, form, 5);

    FolderPath trackerRootFolderPath =
        TrackerApplication.getApplicationFolder(projectPath);

    int numUsers = 1;

    // Get a list of users for the project
    ArrayList<String> assignedUsers = 
        this.getProjectMemberList(httpServletRequest);
    // Added after the members are read, so it is always the last entry. addNewFieldValue depends
    // on that position.
    assignedUsers.add(new String("nobody"));

    numUsers = assignedUsers.size();
    
    FolderList<FolderRow> trackerList = null;
    FolderKey trackerRootFolderId = this.getCoreService().getFolderKey(
        trackerRootFolderPath,
        new UserSessionKey[] {sessionKey});

    // Get a list of trackers in this project
    trackerList =
        this.getCoreService().listFolders(trackerRootFolderId, false, 
            new UserSessionKey[] {sessionKey});
    
    // The timestamp in each title keeps artifacts from separate runs distinguishable.
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss");

    Iterator<FolderRow> iter = trackerList.iterator();

    while (iter.hasNext()) {
      // Grab each FolderRow.
      FolderRow row = iter.next();
      
      // We need to know ahead of time if we are going to need
      // to add a status or a group to the artifact, so that we 
      // can set the ordering
      int numStatus = 0;
      
      ArrayList<String> trackerStatus = new ArrayList<String>();

      int numGroups = 0;
      ArrayList<String> trackerGroups = new ArrayList<String>();
      

      int numCats = 0; 
      ArrayList<String> trackerCats = new ArrayList<String>();

      ArrayList<String> trackerFlex = new ArrayList<String>();
      
      // Get all of the fields and collect the values of the status,
      // category, group and visible flex fields
      FieldDO[] fields = ServiceUtil.getFieldService().getAllFields 
        (row.getId(), new UserSessionKey[] {sessionKey});
      // Collects the values of the fixed status, category and group fields so that artifacts can
      // be spread over them below.
      for (int i = 0; i < fields.length; i++) {
        FieldDO field = fields[i];
        
        if (field.getName().equals("status")) {
          FieldValueDO[] f = field.getFieldValues();
          for (int j = 0; j < f.length; j++) {
            trackerStatus.add(f[j].getValue());
          }
        } else if (field.getName().equals("category")) {
          FieldValueDO[] f = field.getFieldValues();
          for (int j = 0; j < f.length; j++) {
            trackerCats.add(f[j].getValue());
          }
        } else if (field.getName().equals("group")) {
          FieldValueDO[] f = field.getFieldValues();
          for (int j = 0; j < f.length; j++) {
            trackerGroups.add(f[j].getValue());
          }
        } else {
          // Hidden-on-create and disabled fields are skipped because they cannot be set when an
          // artifact is created.
          if ( !field.getIsHiddenOnCreate() && !field.getIsDisabled() ) {
            FieldValueDO[] f = field.getFieldValues();
            for (int j = 0; j < f.length; j++) {
              trackerFlex.add(f[j].getValue());
            }
          }
        }
      }
      
      // Processing the values of the keys 
      ValueMap newFlexFields = new ValueMap();
      // Flex field values are computed once per tracker, and the same map is passed to every
      // artifact of that tracker.
      Map flexfieldMap = tracker.getFlexFieldMap( (TrackerKey) row.getId(), 
                  new UserSessionKey[] {sessionKey});
      int pos = 0;
      for (Iterator iterator = flexfieldMap.entrySet().iterator() ; iterator.hasNext() ; ) {
          Map.Entry entry = (Map.Entry) iterator.next();
          FieldDO flexFieldDO = (FieldDO) entry.getValue(); 
          newFlexFields = this.addNewFieldValue(sessionKey, flexFieldDO, assignedUsers,
              newFlexFields, pos, numUsers);
          pos++;
      }

     
      numStatus = trackerStatus.size();
      numGroups = trackerGroups.size();
      numCats = trackerCats.size();
      // Reset per tracker, so the relationship chain below never crosses trackers.
      ArtifactDO previousArtifact = null;

      // loop on the number of artifacts for this tracker
      for (int i = 1; i <= numArtifacts; i++) {
        // this is a value between 0 and numUsers-1 (i.e. numUsers is not
        // included
        String thisUser = assignedUsers.get(i % numUsers);
        
        // Get the group and status for the artifact
        String thisGroup = (numGroups == 0) ? null : trackerGroups.get((i*7)
                                                                       % numGroups);
        
        String thisStatus = (numStatus == 0) ? null : trackerStatus.get((i*13) 
                                                                        % numStatus);
        
        String thisCat = (numCats == 0) ? null : trackerCats.get((i*9+1) 
                                                                        % numCats);
        
        try {
          String title = "Artifact " + Integer.toString(i)
              + " [" + dateFormat.format(new Date()) + "] (b)";
          StoredFileDO[] attachments = null;
          // Zero or a negative count leaves attachments null, so the artifact is created without
          // any.
          if (numAttachments > 0) {
            attachments = new StoredFileDO[numAttachments];
            for (int j = 0; j < numAttachments; ++j) {
              String content = "Content of attachment " + j + " for " + title;
              attachments[j] = this.createAttachment(content);
            }
          }
          String description = "This is the description for Artifact " + Integer.toString(i) + "." + "  This should be a longer description, "
                + "actually describing the problem, with examples, "
                + "and perhaps a few more details. However, this is what you get "
                + "- deal with it.\n\n" 
                + this.generateGuids(guids, NUM_LINKS)
                + STANDARD_TEXT;
          
          // Pick a planning folder, if any were listed
          PlanningFolderKey planningFolderKey = this.getPlanningFolderKey(planningFolderList, i);
          
          // Now set the planning folder key in createArtifact api to tag the artifact under the planning folder
          ArtifactDO artifact = tracker.createArtifact((TrackerKey) row.getId(), planningFolderKey,
              title, description, thisGroup, thisCat,
               
              thisStatus, null, 
              smRandom.nextInt(HIGHEST_PRIORITY) + 1,
              smRandom.nextInt(30) + 1,smRandom.nextInt(30) + 1,
              smRandom.nextInt(30) + 1,false,
              smRandom.nextInt(5), thisUser, null, null, newFlexFields,
              attachments, null,
              new UserSessionKey[] {sessionKey});
          guids.add(artifact.getId().getGuid());
          
          // Update the artifact once
          artifact.setDescription("Updated description: " + description);
            artifact.setActualEffort(smRandom.nextInt(20) + 1);
            artifact.setRemainingEffort(smRandom.nextInt(20) + 1);
          tracker.setArtifactDataWithAttachments(artifact,
                                                 "Comment for this change: " 
                                                 + this.generateGuids(guids, NUM_LINKS)
                                                  + STANDARD_TEXT,
                                                 null,
                                                 new UserSessionKey[] {sessionKey});
  
          // make a generic relationship between this and the previous artifact
          if (previousArtifact != null) {
            // Links each artifact to the one created just before it in the same tracker, giving a
            // chain 2→1, 3→2, and so on.
            ServiceUtil.getRelationshipService().createGenericRelationship(
                  artifact.getId(),
                  previousArtifact.getId(), 
                  "This is just like the last one! " 
                  + this.generateGuids(guids, NUM_LINKS)
                  + STANDARD_TEXT,
                  new UserSessionKey[] {sessionKey});
          }

          previousArtifact = artifact;
          
          errors.add(ActionErrors.GLOBAL_MESSAGE,
                     new ActionMessage("bootstrap.artifact.created", 
                                       Integer.toString(i),
                                       row.getPathString()));
        } catch (Exception e) {
          errors.add(ActionErrors.GLOBAL_MESSAGE,
                     new ActionMessage("bootstrap.artifact.error", 
                                       Integer.toString(i),
                                       row.getPathString()));

        }
      } // end for the number of artifacts
    } // end while iterating through the trackers

  }
  
  /**
   * Stores the given text as a file through the client-side storage and returns the descriptor for
   * a text/plain attachment named "attachment.txt".
   */
  private StoredFileDO createAttachment(String content)
      throws IOException {
    RawFileStorage fileStorage = 
        ClientSideFileStorageFactory.getFileStorage(getSessionKey());

    ByteArrayInputStream inputStream = 
      new ByteArrayInputStream(content.getBytes());
    
    try {
      GuidKey fileKey = 
            fileStorage.storeInputStream(inputStream);
      
      StoredFileDO fileData = new StoredFileDO();
      fileData.setRawFileId(fileKey);
      fileData.setFileName("attachment.txt");
      fileData.setMimeType("text/plain");
      // The recorded size is the character count, which matches the stored byte count only while
      // the content is single-byte in the platform charset.
      fileData.setFileSize(content.length());
      
      return fileData;
    } finally {
      // Closed even when storing fails. A ByteArrayInputStream holds no external resource, so the
      // close has no further effect.
      inputStream.close();
    }
  }

  /**
   * Bootstrap news.
   *
   * @param errors List of errors
   * @param actionForm the form containing which items to bootstrap
   * @param request HTTP servlet request
   * @param guids the global guids in the project
   */
  private void bootstrapNews(ActionErrors errors, ActionForm actionForm,
                             HttpServletRequest request, List<String> guids) {
    // Get the bootstrap form
    DynaActionForm form = (DynaActionForm) actionForm;

    // Check whether we need to create a project news item
    String news = this.determineVal("news", request, form, "off");

    // The "news" flag is read again here through the config-aware lookup, so a configured value
    // can also switch it on. There is no project check in this method.
    if (news.equals("on")) {
      UserSessionKey sessionKey = 
        (UserSessionKey)request.getAttribute(SESSION_KEY);

      // Get the news service
      NewsService newsService = ServiceUtil.getNewsService();

      // Create a project news item
      NewsPostDO newsPost = newsService.createNewsPost(this.getProjectPath(),
                                                 "Man Bites Dog",
                                                 "This is the body of the project news article.\n" +
                                                 this.generateGuids(guids, NUM_LINKS)
                                                 + STANDARD_TEXT,
                                                 new UserSessionKey[] {sessionKey});
      guids.add(newsPost.getId().getGuid());
      errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("bootstrap.news.created", 
                                        newsPost.getId().getGuid()));
    }
  }

  /**
   * Bootstrap document manager.
   *
   * @param errors List of errors
   * @param actionForm with form elements
   * @param httpServletRequest HTTP servlet request
   * @param guids all the guids for the existing project
   */
  private void bootstrapDocman(ActionErrors errors, ActionForm actionForm,
                               HttpServletRequest httpServletRequest,
                               List<String> guids) {

    if (!this.assertInProject(errors, httpServletRequest, "documents")) {
      return;
    }
    String prefix = (String)httpServletRequest.getAttribute(PREFIX);
    String randomString = (String)httpServletRequest.getAttribute(RANDOM_STRING);
    
    DocumentService docman = ServiceUtil.getDocumentService();
    
    DynaActionForm form = (DynaActionForm) actionForm;

    // Check the number of folders
    int numDocFolders = this.determineVal("docmanNum", httpServletRequest, 
            form, 3);

    // Check the number of subfolder
    int numDocSubFolders = this.determineVal("docmanSubNum", 
            httpServletRequest, 
            form, 2);

    FolderPath parentFolderPath = null;

    // Folders go under the current folder if there is one, otherwise under the docman "root"
    // folder of the project.
    parentFolderPath = this.getFolderPath();
    if (parentFolderPath == null) {
      parentFolderPath = new FolderPath(
                                        DocManApplication.
                                        getApplicationFolder(this.getProjectPath()), "root");
    }

    // Get the base name for the folder(s)
    String baseFolderName = this.determineVal("docmanFolderName", httpServletRequest, 
            form, null);

    if (baseFolderName == null) {
      baseFolderName = new String(prefix + "subfolder");
    }

    String safeFolderName = null;
    String folderTitle = null;
    FolderPath subFolderPath = null;
    int numSubs = 0;
    UserSessionKey sessionKey =
        (UserSessionKey) httpServletRequest.getAttribute(SESSION_KEY);

    for (int i = 1; i <= numDocFolders; i++) {
      // Names are passed through convertToValidSfName. For example, "bssubfolder" + random "a3F" +
      // "1" is converted before use.
      safeFolderName = SfNameHandler.convertToValidSfName(baseFolderName +
                                                          randomString +
                                                          Integer.toString(i));
      folderTitle = this.getStringFromConfig(httpServletRequest, 
                                        "bootstrap.docmanFolderTitle", 
                                        Integer.toString(i));
      if (folderTitle == null) {
        folderTitle = new String("Folder " + Integer.toString(i) + " (b)");
      }

      try {
        DocumentFolderDO docf = docman.createDocumentFolder
          (parentFolderPath,
           safeFolderName,
           folderTitle,
           "Description of folder " + i + ": " 
           + this.generateGuids(guids, NUM_LINKS)
           + STANDARD_TEXT,
           new UserSessionKey[] {sessionKey});

        guids.add(docf.getId().getGuid());
        errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage(
                                          "bootstrap.docman.created", folderTitle + " ("
                                          + safeFolderName + ")"));
      } catch (InvalidNameException e) {
        errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage(
                                          "bootstrap.docman.error.creatingFolder",
                                          safeFolderName));
      } catch (ObjectAlreadyExistsException e) {
        errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage(
                                          "bootstrap.docman.error.alreadyExists",
                                          safeFolderName));
      } catch (NoSuchObjectException e) {
        errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage(
                                             "bootstrap.docman.error.parentpath"));
      } catch (PermissionDeniedException e) {
        errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage(e
            .getLocalizedMessage()));
      }

      String baseSubFolderName = this.determineVal("docmanSubFolderName", 
             httpServletRequest, 
             form, null);

      if (baseSubFolderName == null) {
        baseSubFolderName = new String(prefix + "subfolder");
      }

      // Create the subfolder(s)
      subFolderPath = new FolderPath(parentFolderPath, safeFolderName);
      // Subfolders are attempted even if the parent failed. A missing parent is then reported as a
      // parent path error.
      for (int j = 1; j <= numDocSubFolders; j++) {
        // numSubs counts across all folders, so subfolder names stay unique. For example, with 2
        // per folder, folder 1 gets _1 and _2, and folder 2 gets _3 and _4.
        numSubs++;
        safeFolderName = SfNameHandler
                    .convertToValidSfName(baseSubFolderName + randomString +
                                        Integer.toString(i) + "_" + Integer.toString(numSubs));

        folderTitle = this.getStringFromConfig(httpServletRequest, 
                                          "bootstrap.docmanSubFolderTitle", 
                                          Integer.toString(i));
        if (folderTitle == null) {
          folderTitle = "SubFolder (" + j + " of " + i + ")";
        }
        // The subfolder number is always appended. For example, the default title for j 1 under
        // folder 2 is "SubFolder (1 of 2) 1".
        folderTitle = folderTitle + " " + Integer.toString(j);

        try {
          DocumentFolderDO docf = docman.createDocumentFolder
            (subFolderPath,
             safeFolderName,
             folderTitle,
             "Description of subfolder " + j + " of folder " + i + ": "
             + this.generateGuids(guids, NUM_LINKS)
             + STANDARD_TEXT,
             new UserSessionKey[] {sessionKey});

          guids.add(docf.getId().getGuid());
          errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage(
                                             "bootstrap.docman.created", folderTitle + " ("
                                             + safeFolderName + ")"));
        } catch (InvalidNameException e) {
          errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage(
              "bootstrap.docman.error.creatingFolder", safeFolderName));
        } catch (ObjectAlreadyExistsException e) {
          errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage(
              "bootstrap.docman.error.alreadyExists", safeFolderName));
        } catch (NoSuchObjectException e) {
          errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage(
              "bootstrap.docman.error.parentpath"));
        } catch (PermissionDeniedException e) {
          errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage(e.getLocalizedMessage()));
        }

      }
    }
        
  }

  /**
   * Bootstrap documents and document reviews.
   *
   * @param errors List of errors
   * @param actionForm with form elements
   * @param request HTTP servlet request
   * @param guids Project guids
   */
  private void bootstrapDocs(ActionErrors errors, ActionForm actionForm,
                             HttpServletRequest request, List<String> guids) {

    if (!this.isInProject(request)) {
      errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage(
                                                     "error.not-in-project", "tasks"));
      return;
    }

    UserSessionKey sessionKey =
        (UserSessionKey) request.getAttribute(SESSION_KEY);

    DocumentService docMan = ServiceUtil.getDocumentService();
    int rNum = 0;

    // First get the document folders below the docman root
    FolderPath docmanAppPath = DocManApplication
        .getApplicationFolder(getProjectPath());
    FolderPath docmanRootPath = new FolderPath(docmanAppPath, "root");

    DocumentFolderList<DocumentFolderRow> folderList;

    try {
      folderList = docMan.listDocumentFolders(docmanRootPath, null, true,
          new UserSessionKey[] { sessionKey });

    } catch (RBACPermissionDeniedException e) {
      throw new SfSystemException(e);

    } catch (SearchQuerySyntaxException e) {
      throw new SfSystemException(e);
    } catch (PermissionDeniedException e) {
        throw new SfSystemException(e);
    }

    // Documents need an existing folder. The listing is recursive under the docman "root" folder,
    // so bootstrapDocman should run first; bootStrapProject runs it before this method.
    if (folderList.getRowCount() == 0) {
      errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage(
              "bootstrap.docs.error.noFolders"));
      return;
    }

    // Now we create documents & reviews for all the doc folders.
    String prefix = (String) request.getAttribute(PREFIX);
    String randomString = (String) request.getAttribute(RANDOM_STRING);

    DynaActionForm form = (DynaActionForm) actionForm;

    // Check the number of documents and reviews
    int numDocs = this.determineVal("docsNum", request, form, 3);
    int numReviews = this.determineVal("docReviewNum", request, form, 0);

    // Figure out base texts
    String baseTitle = this.determineVal("docTitle", request, form, null);
    if (baseTitle == null) {
      baseTitle = new String("Bootstrapped doc");
    }

    String baseTextContent = this.determineVal("docText", 
             request, form,
             "This is a bootstrapped document that is created from the text "
             + "on the screen. " + HttpTestUtil.getLorumIpsum(256) 
             + "\n\n" + this.generateGuids(guids, NUM_LINKS)
             + STANDARD_TEXT);

    boolean createLocked = true;
    int countDocs = 0;

    ArrayList reviewers = new ArrayList();
    int numReviewers = 0;

    if (numReviews > 0) {
      // Members are fetched only when reviews are requested, so numReviewers stays 0 otherwise.
      reviewers = this.getProjectMemberList(request);
      numReviewers = reviewers.size();
    }
    
    RawFileStorage fileStorage = 
        ClientSideFileStorageFactory.getFileStorage(sessionKey);

    Iterator<DocumentFolderRow> folderIter = folderList.iterator();
    while (folderIter.hasNext()) {
      DocumentFolderRow folderRow = folderIter.next();
      // The folder path is rebuilt under the project from the row's path string.
      FolderPath thisFolderPath = new FolderPath(getProjectPath(), folderRow
          .getPathString());
      DocumentDO previousDocument = null;
      for (int i = 1; i <= numDocs; i++) {
        String suffix = Integer.toString(i);
        // countDocs is in the title to keep titles unique across folders, since i restarts at 1 in
        // each folder. For example, empty prefix, "Bootstrapped doc", i 1, random "a3F" and count
        // 0 give "Bootstrapped doc 1_a3F0".
        String title = prefix + baseTitle + " " + suffix + "_" + randomString + countDocs;
        String desc = this.getStringFromConfig(request, "bootstrap.docDesc",
                                          suffix);
        if (desc == null) {
          desc = new String(HttpTestUtil.getLorumIpsum(32) + " document "
                    + suffix + "\n" + this.generateGuids(guids, NUM_LINKS) 
                    + STANDARD_TEXT);
        }

        String textContent = baseTextContent + "\n\n(Text for document titled: " + title + ")";
        GuidKey contentKey = null;
        try {
          // The text is stored first so that its key and size can be handed to createDocument. If
          // storing fails, only this document is skipped.
          contentKey = fileStorage.storeTextFile(textContent);
        } catch (IOException e) {
          errors.add(ActionErrors.GLOBAL_MESSAGE, 
                  new ActionMessage("bootstrap.docs.error.creatingTextDoc"));
          continue;
        }
          
        String mimetype = "text/plain";
        String filename = title + ".txt";

        // The flag flips before every document, so the first document is created unlocked, the
        // second locked, and so on. The same flag is passed to createReview for that document's
        // reviews.
        createLocked = !createLocked; // flip the locking state

        DocumentDO documentData = null;
        DocumentReviewDO reviewData = null;


        String reviewStatus = "Draft";
        Set<String> tagIds = new HashSet<String>();

        try {
          documentData = docMan.createDocument(thisFolderPath, 
                                               title,
                                               desc, 
                                               "This is a new Version!  Whoo!\n\n" 
                                               +  this.generateGuids(guids, NUM_LINKS)
                                                + STANDARD_TEXT,
                                                Locale.US, mimetype, filename,
                     contentKey, fileStorage.getFileSize(contentKey),
                                                null, reviewStatus,
                                                createLocked, tagIds,
                                                new UserSessionKey[] {sessionKey});
          guids.add(documentData.getId().getGuid());
          if (previousDocument != null) {
            ServiceUtil.getRelationshipService().createGenericRelationship(
              documentData.getId(),
              previousDocument.getId(), 
              "This doc is like the previous: " 
              + this.generateGuids(guids, NUM_LINKS)
              + STANDARD_TEXT,
              new UserSessionKey[] {sessionKey});
          }
        } catch (Exception e) {
          errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage(
                  "bootstrap.docs.error.creatingTextDoc", "1"));
          // A failed create skips the feedback, the count and the reviews for this document only.
          continue;
        }

        errors.add(ActionErrors.GLOBAL_MESSAGE, 
                new ActionMessage("bootstrap.docs.created", 
                                  title));
        // Counted only on success, so failed documents do not use up a title number.
        countDocs++;
        
        for (int j=1; j<=numReviews; j++){
          rNum++;
          // From the second review on, the previous review is closed before the next one opens. If
          // the previous create failed, reviewData is stale or null, and the close failure is only
          // reported.
          if (j > 1) { // We need to close the last review

            if (reviewStatus.equals("Draft")) {
              reviewStatus = "Final";
            } else {
              reviewStatus = "Draft";
            }

            // Now close the review.
            try {
              docMan.closeReview((DocumentReviewKey)reviewData.getId(),
                                 reviewStatus, new UserSessionKey[] {sessionKey});
              errors.add(ActionErrors.GLOBAL_MESSAGE, 
                      new ActionError("bootstrap.docreview.closed", 
                                      Integer.toString(j-1), 
                                      documentData.getTitle()));
            } catch (Exception e) {
              errors.add(ActionErrors.GLOBAL_MESSAGE, 
                      new ActionMessage("bootstrap.docreview.error.cant-close"));
            }
          }

          String reviewTitle = title + " Review " + j;
          String reviewDesc = "This is review number " + j + "for the document "
            + documentData.getTitle() + "\n\n"
            + this.generateGuids(guids, NUM_LINKS)
            + STANDARD_TEXT;

          try {
            reviewData =
              docMan.createReview(documentData.getPath(),
                                  documentData.getLatestVersion(),
                                  reviewTitle, reviewDesc,
                                  getOffsetDate(j+14),
                                  new String[] {
                                      (String)reviewers.get(rNum % numReviewers),
                                      (String)reviewers.get(rNum++ % numReviewers)
                                  },
                                  new String[] {
                                      (String)reviewers.get(rNum++ % numReviewers),
                                      (String)reviewers.get(rNum++ % numReviewers)
                                  },
                                  createLocked, new UserSessionKey[] {sessionKey});
            guids.add(reviewData.getId().getGuid());
            errors.add(ActionErrors.GLOBAL_MESSAGE, 
                    new ActionMessage("bootstrap.docreview.created", 
                                      Integer.toString(j), documentData.getTitle()));
          } catch (Exception e) {
            errors.add(ActionErrors.GLOBAL_MESSAGE, 
                    new ActionMessage("bootstrap.docreview.error.cant-create"));
          }
        }
      }
    }
  }

  /**
   * Bootstrap planning folders
   *
   * @param errors List of errors
   * @param actionForm with form elements
   * @param httpServletRequest HTTP servlet request
   * @param guids Global guids for this project and all its items
   */
  private void bootstrapPlanningFolder(ActionErrors errors, ActionForm actionForm,
                                       HttpServletRequest httpServletRequest,
                                       List guids) {

    if (!assertInProject(errors, httpServletRequest, "planningFolders")) {
      return;
    }

    String prefix =(String) httpServletRequest.getAttribute(PREFIX);
    String randomString = (String) httpServletRequest.getAttribute(RANDOM_STRING);
    
    PlanningFolderService planningApp = ServiceUtil.getPlanningFolderService();

    DynaActionForm form = (DynaActionForm) actionForm;

    // Check the number of folders
    int numPlanningFolders = this.determineVal("planningNum", 
            httpServletRequest, form, 3);

    // Check the number of subfolder
    int numPlanningSubFolders = this.determineVal("planningSubNum", 
            httpServletRequest, 
            form, 2);


    // Planning folders go directly under the planning application folder. The current folder is
    // not used.
    FolderPath parentFolderPath = PlanningApplication.getApplicationFolder(getProjectPath());

    // Get the base name for the folder(s)
    String baseFolderName = this.determineVal("planningFolderName", 
            httpServletRequest, 
            form, null);

    if (baseFolderName == null) {
      baseFolderName = new String(prefix + "subfolder");
    }

    String safeFolderName = null;
    String folderTitle = null;
    FolderPath subFolderPath = null;
    int numSubs = 0;
    UserSessionKey sessionKey =
        (UserSessionKey) httpServletRequest.getAttribute(SESSION_KEY);

    for (int i = 1; i <= numPlanningFolders; i++) {
      safeFolderName = SfNameHandler.convertToValidSfName(baseFolderName + randomString +
                                                          Integer.toString(i));
      folderTitle = this.getStringFromConfig(httpServletRequest, 
                                        "bootstrap.planningFolderTitle", 
                                        Integer.toString(i));
      
      if (folderTitle == null) {
        folderTitle = new String("Folder " + Integer.toString(i) + " (b)");
      }

      try {
        PlanningFolderDO planf = 
        		planningApp.createPlanningFolder(parentFolderPath,
        				EnumPlanningFolderType.Standard,
        				safeFolderName,
        				folderTitle,
        				"Description of folder " + i + ": " 
                        + this.generateGuids(guids, NUM_LINKS)
                        + STANDARD_TEXT,
                        new Date(),
                        new Date(),
                        null,
                        new UserSessionKey[] {sessionKey}
                );
        
        guids.add(planf.getId().getGuid());
        errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage(
                "bootstrap.planning.created", folderTitle + " (" +
                safeFolderName + ")"));
      } catch (InvalidNameException e) {
        errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage(
                                   "bootstrap.planning.error.creatingFolder",
                                   safeFolderName));
      } catch (ObjectAlreadyExistsException e) {
        errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage(
                                      "bootstrap.planning.error.alreadyExists",
                                      safeFolderName));
      } 

      String baseSubFolderName = this.determineVal("planningSubFolderName", 
             httpServletRequest, 
             form, null);

      if (baseSubFolderName == null) {
        baseSubFolderName = new String(prefix + "subfolder");
      }

      // Create the subfolder(s)
      subFolderPath = new FolderPath(parentFolderPath, safeFolderName);
      for (int j = 1; j <= numPlanningSubFolders; j++) {
        // Same numbering as in docman. numSubs runs across all folders to keep names unique.
        numSubs++;
        safeFolderName = SfNameHandler.
              convertToValidSfName(baseSubFolderName + randomString +
                       Integer.toString(i) + "_" + Integer.toString(numSubs));

        folderTitle = this.getStringFromConfig(httpServletRequest, 
                                          "bootstrap.planningSubFolderTitle", 
                                          Integer.toString(i));
        
        if (folderTitle == null) {
          folderTitle = "SubFolder (" + j + " of " + i + ")";
        }
        folderTitle = folderTitle + " " + Integer.toString(j);


            try {
              PlanningFolderDO planf = 
              		planningApp.createPlanningFolder(subFolderPath,
              				EnumPlanningFolderType.Standard,
              				safeFolderName,
              				folderTitle,
              				"Description of subfolder " + j + " of folder " + i + ": "
                              + this.generateGuids(guids, NUM_LINKS)
                              + STANDARD_TEXT,
                              new Date(),
                              new Date(),
                              null,
                              new UserSessionKey[] {sessionKey}
                      );
              
              guids.add(planf.getId().getGuid());
              errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage(
              "bootstrap.planning.created", folderTitle + " (" + 
              			safeFolderName + ")"));
            } catch (InvalidNameException e) {
              errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage(
              "bootstrap.planning.error.creatingFolder",
              safeFolderName));
            } catch (ObjectAlreadyExistsException e) {
              errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage(
              				"bootstrap.planning.error.alreadyExists",
              				safeFolderName));
            } 
      }
    }
  	
  }
  

  /**
   * Get a list of all usernames associated with the current project.
   *
   * @param httpServletRequest HTTP servlet request
   * @return A Java ArrayList with all the User names
   */
  private ArrayList getProjectMemberList(HttpServletRequest httpServletRequest) {
    // Now pull in the members of the current project
    ArrayList returnList = new ArrayList();
    UserSessionKey sessionKey = (UserSessionKey) httpServletRequest
        .getAttribute(SESSION_KEY);

    ProjectMemberList memberList = null;
    try {
      // Only members of the current project are listed. A missing project is turned into a system
      // exception.
      memberList = this.getCoreService().getProjectMembers(getProjectKey(), Boolean.FALSE, new UserSessionKey[] { sessionKey });
    } catch (NoSuchObjectException e) {
      throw new SfSystemException(e);
    }

    Iterator iter = memberList.iterator();
    while (iter.hasNext()) {
      ProjectMemberRow projectMemberRow = (ProjectMemberRow) iter.next();

      returnList.add(projectMemberRow.getUsername());
    }
    return returnList;
  }
  
 
  /**
   * Bootstrap FRS.
   *
   * @param errors List of errors
   * @param actionForm with form data
   * @param httpServletRequest HTTP servlet request
   * @param guids Project-global GUIDs
   */
  private void bootstrapFrs(ActionErrors errors, ActionForm actionForm,
                            HttpServletRequest httpServletRequest,
                            List<String> guids) {
    String suffix;

    // Get the FRS service
    FrsService frs = ServiceUtil.getFrsService();

    // Get the bootstrap form
    DynaActionForm form = (DynaActionForm) actionForm;

    // How many packages do we need?
    int numPackages = this.determineVal("frsPackageNum", httpServletRequest, 
            form, 3);

    String prefix = (String)httpServletRequest.getAttribute(PREFIX);
    String randomString = (String)httpServletRequest.getAttribute(RANDOM_STRING);
    
    UserSessionKey sessionKey =
      (UserSessionKey) httpServletRequest.getAttribute(SESSION_KEY);
    
    RawFileStorage fileStorage = 
        ClientSideFileStorageFactory.getFileStorage(sessionKey);
    
    // Each package gets three releases, and each release gets three text files.
    for (int i = 1; i <= numPackages; i++) {
      suffix = Integer.toString(i);

      try {
        // Create package
        PackageDO packageData = frs.createPackage(this.getProjectPath(),
                prefix + suffix + randomString, "Package " + suffix,
                "This is the description of bootstrapped package " + suffix + ": "
                 + this.generateGuids(guids, NUM_LINKS)
                + STANDARD_TEXT,
                "active", false, new UserSessionKey[] {sessionKey});
        guids.add(packageData.getId().getGuid());
        errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage(
                    "bootstrap.package.created", prefix + suffix));

        // Add three releases
        for (int k = 1; k <= 3; k++) {
          // suffix is reused by the inner loops, so the release and package error messages show
          // the most recent number.
          suffix = Integer.toString(k);
          try {
            ReleaseDO releaseData = frs.createRelease(packageData.getPath(),
                    prefix + suffix + randomString, "Release " + suffix,
                    "This is the description of bootstrapped release " + suffix +
                    ": " + this.generateGuids(guids, NUM_LINKS) + STANDARD_TEXT,
                    "active", "Alpha", new UserSessionKey[] {sessionKey});

            guids.add(releaseData.getId().getGuid());
            errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage(
                      "bootstrap.release.created", prefix + suffix, prefix + i));

            // Add three files
            for (int j = 1; j <= 3; j++) {
              suffix = Integer.toString(j);
              try {
                // The content is stored first so that its key can be handed to createFrsFile. A
                // failure affects only that file.
                GuidKey contentKey = fileStorage.storeTextFile("Contents for " + prefix + suffix);
                
                FrsFileDO fileData = frs.createFrsFile(releaseData.getPath(),
                                          prefix + suffix + randomString,
                                          "File " + suffix + ": " + generateGuids(guids, NUM_LINKS)
                                          + STANDARD_TEXT,
                                          DocumentMimeType.TEXT.getName(), prefix + suffix + ".txt",
                                          fileStorage.getFileSize(contentKey), contentKey, "active", new UserSessionKey[] {sessionKey});
                guids.add(fileData.getId().getGuid());
                errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage(
                                      "bootstrap.frsfile.created", prefix + suffix,
                                      prefix + k));
              } catch (Exception e) {
                errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage(
                                       "bootstrap.frsfile.error", prefix + suffix, prefix + k));
              }
            }
          } catch (Exception e) {
            errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage(
                    "bootstrap.release.error", prefix + suffix, prefix + i));
          }
        }
      } catch (Exception e) {
        errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage(
                "bootstrap.package.error", prefix + i));
      }
    }
  }
  
  /**
   * Builds Strings with specified number of guids.  The GUIDs can be used 
   * as links.  If there are no GUIDs, an empty string is returned.  The 
   * guids may have repeats.  The guids are separated by a space.
   *  
   * @param guids All the guids in the project
   * @param count How many links to make
   * @return A string of links for inclusion in text
   */
  protected String generateGuids(List<String> guids, int count) {
    StringBuffer sb = new StringBuffer();
    int size = guids.size();
    // With no GUIDs yet, the result is an empty string, so the first objects created carry no
    // links.
    if (size > 0) {
      for (int i=0; i<count; i++) {
        // The index is in [0, size), so entries may repeat. For example, 10 GUIDs and count 5 give
        // five space-prefixed entries drawn with replacement.
        int idx = (int)(Math.random()*size);
        sb.append(" ").append(guids.get(idx)); 
      }
    }
    return sb.toString();
  }


  /**
   * Figure out whether the user is in a project.
   *
   * @param request The request
   * @return True if yes, false if no
   */
  protected boolean isInProject(HttpServletRequest request) {
    // Decided only by the current project path. The request parameter is not consulted.
    ProjectPath projectPath = this.getProjectPath();
    if (projectPath == null) {
      return false;
    }
    return true;
  }

  /**
   * Make sure the user is in a project.
   *
   * @param errors Where to report errors
   * @param request The request
   * @param objectType To indicate what the bootstrap wants to do there
   * @return True if yes, false if no plus adds an error
   */
  protected boolean assertInProject(ActionErrors errors,
                                    HttpServletRequest request,
                                    String objectType) {
    if (!this.isInProject(request)) {
      errors.add(ActionErrors.GLOBAL_MESSAGE,
                 new ActionMessage("error.not-in-project", objectType));
      return false;
    }
    return true;
  }

  /**
   * Figure out whether the user is in a folder.
   *
   * @param request The request
   * @return True if yes, false if no
   */
  protected boolean isInFolder(HttpServletRequest request) {
    FolderPath path = this.getFolderPath();
    if (path == null) {
       return false;
    }
    return true;
  }

  /**
   * Return a Date offset positively or negatively by the specified number
   * of days.
   *
   * @param offset The number of days to offset the Date
   * @return A Date offset by the required number of days.
   * A null return value means there has been a parsing error.
   */
  private Date getOffsetDate(int offset) {
    // A new formatter per call, because SimpleDateFormat keeps parse state and is not shared
    // between threads.
    SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN);
    Date retDate = null;
    // Take month, offset day of month and year
    GregorianCalendar calendar = new GregorianCalendar();
    // Builds a "month/day/year" string with only the day shifted, then lets the formatter's
    // default lenient parsing roll an out-of-range day into the next month. For example, on March
    // 30 an offset of 5 gives "3/35/<year>", which parses as April 4. The time of day is dropped,
    // so the result is always local midnight.
    String dateString = ((calendar.get(Calendar.MONTH) + 1) + "/")
        + (calendar.get(Calendar.DAY_OF_MONTH) + offset) + "/"
        + calendar.get(Calendar.YEAR);
    try {
      retDate = dateFormat.parse(dateString);
    } catch (ParseException e) {
      // return null
    }
    return retDate;
  }

  /**
   *  This method returns a short string based on a random number
   *  generator using the guid generator code.
   * @return a short random string
   */
  private String newShortRandomString() {
      final String guid = GuidGenerator.newGuid("test");
      // Keeps the last three characters of a new GUID. The result is short enough for names, but
      // it is not guaranteed to be unique between calls.
      return guid.substring(guid.length()-3);
  }
  
  /** 
   * Determine a passed-in property. We look to see if the passed-in
   * key was passed in from the form. If it wasn't, we look it up in 
   * the bootstrap config file.
   * 
   * @param key The name of the property we want to find the value of.
   * @param request The servlet request.  This is used because the 
   * bootstrap config file is looked up through request.
   * @param form The form that might contain this property
   * @return Returns a String value for this property, if set, or 
   * null if it is not set.
   */
  private String determineVal(String key,
                              HttpServletRequest request, 
                              DynaActionForm form) {
    
    String ret;
    try {
      // DynaActionForm.get throws IllegalArgumentException for a property that the form does not
      // declare. That case is treated the same as an unset value.
      ret = (String)form.get(key);
    } catch (IllegalArgumentException e) {
      ret = null;
    }
    
    // CHECK_CONFIG is set on every request at the start of protectedExecute, and it must be
    // present because it is unboxed here. When it is false (the "ignore" box), values come only
    // from the form.
    boolean checkConfig = ((Boolean)request.getAttribute(CHECK_CONFIG)).booleanValue();
    if ((checkConfig) && ((ret == null) || (ret.equals("")))) {
      // An empty or missing form value falls back to the "bootstrap.<key>" entry in the bootstrap
      // message bundle.
      ret = this.getStringFromConfig(request, "bootstrap." + key);
    }
    return ret;
  }
  
  /**
   * Integer variant. An empty value or a non-number gives the default. For example, "abc" for
   * "tasksNum" gives 5.
   */
  private int determineVal(String key, 
                           HttpServletRequest request, 
                           DynaActionForm form,
                           int defaultVal) {
    String formStr = this.determineVal(key, request, form);
    if ((formStr == null) || (formStr.equals(""))) {
      return defaultVal;
    }
    int ret;
    try {
      ret = Integer.parseInt(formStr);
    } catch (NumberFormatException e) {
      ret = defaultVal;
    }    
    return ret;
  }
  
  /**
   * String variant. An empty string from either the form or the config counts as unset and gives
   * the default.
   */
  private String determineVal(String key, 
                              HttpServletRequest request, 
                              DynaActionForm form,
                              String defaultVal) {
    String ret = this.determineVal(key, request, form);
    if ((ret == null) || (ret.equals(""))) {
      return defaultVal;
    }
    return ret;
  }
  public String getStringFromConfig(HttpServletRequest request, String key) {
    return this.getStringFromConfig(request, key,
                                    null);
  }
  public String getStringFromConfig(HttpServletRequest request, 
                                    String key,
                                    String arg) {
    String ret = null;
    // The bundle is loaded once and shared by all requests through the static field.
    if (smMessRes == null) {
      smMessRes = MessageResources.getMessageResources
      ("com.jalvinex.sf.client.apps.devtools.bootstrap");  
    }
    // The arg fills placeholder {0} of the message. Callers treat a null result as "not
    // configured" and use their built-in text.
    ret = smMessRes.getMessage(key, arg);
    return ret;
  }
  
  /** 
   * this is like determine val but doesn't care about what is in the config
   * file.
   */
  private String determineValCheck(String key, 
                      DynaActionForm form,
                      String defaultVal) {
      // Reads the form only and never the config bundle, which is why the on/off switches are read
      // through this method.
      String ret;
      try {
        ret = (String)form.get(key);
      } catch (IllegalArgumentException e) {
        ret = null;
      }
      if ((ret == null) || (ret.equals(""))) {
        return defaultVal;
      }
      return ret;
   }

  /**
   * Gets the PlanningFolderKey which is going to be the folderKey 
   * for the artifact.
   *
   * @param planningFolderList The planning folders to choose from, may be null
   * @param i The artifact number
   * @return the PlanningFolderKey or null
   */
  private PlanningFolderKey getPlanningFolderKey(
          FolderList<PlanningFolderRow> planningFolderList, int i) {
      PlanningFolderKey planningFolderKey = null;
      // Returns null when assignment was not requested (list null) or no planning folders exist,
      // so the artifact is created outside any planning folder.
      if (planningFolderList != null && planningFolderList.size() != 0 ) {
          int size = planningFolderList.size();
          // Picks a folder by artifact number, wrapping once i reaches the list size. For example,
          // with 3 folders, i = 1, 2, 3, 4 gives indexes 1, 2, 0, 1. Index 0 is used only when i
          // is a multiple of the size.
          int index = (size <= i) ? i%size : i;
          FolderRow plfRow = planningFolderList.get(index);
          planningFolderKey = (PlanningFolderKey) plfRow.getId();
      }
      return planningFolderKey;
      
  }

  /**
   * Gets a value from the flex field and appends to the value map.
   *
   * @param sessionKey The user session key
   * @param flexFieldDO The field information from which to extract the data
   * @param assignedUsers Used for the USER-type stuff
   * @param newFlexFields The map to insert the newly added value field into.
   * @param pos the position in the loop to be able to cycle through the user
   * @param numUsers The number of users
   * @return the updated newFlexFields object
   */
  public ValueMap addNewFieldValue(UserSessionKey sessionKey,
          FieldDO flexFieldDO, List<String> assignedUsers,
          ValueMap newFlexFields, int pos, int numUsers) {
      
      if (FieldDisplayType.USER.equals(flexFieldDO.getFieldDisplayType())) {
          String[] userNames = new String[1];
          // The modulus is numUsers - 1 because bootstrapArtifacts appends "nobody" as the last
          // entry of the list, so only real project members are picked. For example, 3 members
          // plus "nobody" gives numUsers 4, and pos 5 picks index 5 % 3 = 2. This needs at least
          // one real member.
          userNames[0] = assignedUsers.get(pos % (numUsers - 1));
          
          UserList<UserRow> userList = this.getUserService()
                  .listUsersByUsernames(userNames, false,
                          new UserSessionKey[] { sessionKey });
          // Takes the first row returned for the single requested username. The value is stored as
          // a user key, not as a name.
          UserRow userRow = userList.get(0);
          newFlexFields.putUserKeys(flexFieldDO.getName(), new UserKey[] { userRow.getId() });
      } else if (FieldDisplayType.DATE.equals(flexFieldDO.getFieldDisplayType())) {
          newFlexFields.putDate(flexFieldDO.getName(), new Date());
      } else {
          String[] newFieldValues;
          
          if (FieldDisplayType.DROPDOWN.equals(flexFieldDO.getFieldDisplayType()) || FieldDisplayType.MULTISELECT.equals(flexFieldDO.getFieldDisplayType())) {
              FieldValueDO[] fieldValues = flexFieldDO.getFieldValues();
              
              // If it is of type required, then assign the first value as the field value
              if (flexFieldDO.getIsRequired()) {
                  // Required dropdown and multiselect fields get their first defined value so that
                  // artifact creation passes the required check. This needs at least one value on
                  // the field.
                  newFieldValues = new String[] { fieldValues[0].getValue() };
              } else {
                  // Optional choice fields are left empty rather than given a value.
                  newFieldValues = new String[0];
              }
          } else {
              // Any other display type, text for example, gets the fixed string "myValue".
              newFieldValues = new String[] { "myValue" };
          }

          newFlexFields.putValues(flexFieldDO.getName(), newFieldValues);
      }

      return newFlexFields;
  }
}
