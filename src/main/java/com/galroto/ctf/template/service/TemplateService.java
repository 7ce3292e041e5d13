/*
 * Declares project template operations: creating templates from projects, creating projects from
 * templates, listing templates and their folder and item details, and deleting templates. Each
 * method ends with a UserSessionKey varargs parameter.
 */
package com.galroto.ctf.template.service;

import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.core.ProjectList;
import com.jalvinex.sf.server.services.core.ProjectRow;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;
import java.util.Map;

/**
 * Project templates.
 */
public interface TemplateService {

    ProjectDO createOrReplaceProjectTemplate(ProjectKey key, String title, String templateDesc, String[] trackerContentChoice, String guid, boolean flag, UserSessionKey... sessionKey);

    ProjectDO createProjectFromTemplate(ProjectKey projectKey, String newProjectString, String title, String description, UserSessionKey... sessionKey);

    /**
     * Of the two template-creating methods, only this one declares RBACPermissionDeniedException.
     */
    ProjectDO createProjectTemplate(ProjectKey key, String title, String templateDesc, UserSessionKey... sessionKey)
            throws RBACPermissionDeniedException;

    void deleteTemplate(ProjectKey projectKey, UserSessionKey... sessionKey);

    Map<String,ArrayList<String>> listTemplateFolderDetail(ProjectKey projectKey, UserSessionKey... sessionKey);

    Map<String,String> listTemplateItemDetail(ProjectKey projectKey, UserSessionKey... sessionKey);

    ProjectList listTemplates(Filter filter, UserSessionKey... sessionKey);

    /**
     * Returns ProjectList<ProjectRow>, so its rows need no cast, while the Filter overload returns
     * a raw ProjectList.
     */
    ProjectList<ProjectRow> listTemplates(String guid, boolean flag, UserSessionKey... sessionKey);

}
