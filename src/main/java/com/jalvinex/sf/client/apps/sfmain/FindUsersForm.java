package com.jalvinex.sf.client.apps.sfmain;

import com.jalvinex.sf.client.common.validator.SfValidatorForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * The search for users: a text their names match, a status and a project they belong to; each
 * may be empty.
 */
public class FindUsersForm extends SfValidatorForm {
    private static final long serialVersionUID = 1L;

    private String mProjectPath;

    private String mMatch;

    private String mStatus;

    public void reset(ActionMapping mapping, HttpServletRequest request) {
        mProjectPath = null;
        mMatch = null;
        mStatus = null;
    }

    public String getProjectPath() {
        return mProjectPath;
    }

    public void setProjectPath(String projectPath) {
        mProjectPath = projectPath;
    }

    public String getMatch() {
        return mMatch;
    }

    public void setMatch(String match) {
        mMatch = match;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }
}
