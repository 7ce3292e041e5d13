/*
 * Declares three session-bound template operations: listing templates through a filter, making or
 * replacing a template from a project, and making a project from a template.
 */
package com.jalvinex.sf.server.api.template;

import com.jalvinex.sf.common.ChildProjectsFoundException;
import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.ObjectAlreadyExistsException;
import com.jalvinex.sf.common.ParentRoleUsedInChildProjectsException;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.application.ApplicationTemplatingException;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.core.ProjectList;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.UserSessionKey;


/**
 * Project templates: made from a project, and projects made from them.
 */
public interface Template {
    /**
     * SearchQuerySyntaxException is the only checked failure declared, so callers passing a filter
     * must handle it.
     */
    ProjectList listTemplates(UserSessionKey sessionKey, Filter filter) throws SearchQuerySyntaxException;

    /**
     * The boolean replace chooses between creating and replacing, and callers must handle six
     * checked exceptions, among them ObjectAlreadyExistsException and
     * RBACPermissionDeniedException.
     */
    ProjectDO createOrReplaceProjectTemplate(UserSessionKey sessionKey, ProjectKey projectKey, String title, String description, String[] contentChoices, String templateId, boolean replace) throws ApplicationTemplatingException, ChildProjectsFoundException, NoSuchObjectException, ObjectAlreadyExistsException, ParentRoleUsedInChildProjectsException, RBACPermissionDeniedException;

    /**
     * The new project is made from templateKey under the given name and title, and
     * InvalidNameException is declared here alone among the three operations.
     */
    ProjectDO createProjectFromTemplate(UserSessionKey sessionKey, ProjectKey templateKey, String name, String title, String description) throws ApplicationTemplatingException, InvalidNameException, ObjectAlreadyExistsException, RBACPermissionDeniedException;
}
