/*
 * Writes the opening and closing HTML of a POST form for templates. The action is prefixed with
 * the web application's context path, and a hidden sfsubmit field is added after the opening tag.
 */
package com.jalvinex.sf.customization.tools;

import javax.servlet.http.HttpServletRequest;

public class FormTool {
    private static final String FORM_END = "</form>";
    private static final String SF_SUBMIT = "<INPUT type=\"HIDDEN\" name=\"sfsubmit\">\n";

    private HttpServletRequest mRequest;

    public FormTool(HttpServletRequest request) {
        mRequest = request;
    }

    /**
     * The form id is also used as the form's name.
     */
    public String startForm(String action, String formId) {
        return startForm(action, formId, formId);
    }

    public String startForm(String action, String formId, String formName) {
        // For example, action /do/save under context /sf becomes /sf/do/save.
        action = mRequest.getContextPath() + action;

        StringBuffer result = new StringBuffer();
        result.append("<form action=\"").append(action).append("\" method=\"POST\" ");
        result.append("id=\"").append(formId).append("\" name=\"").append(formName).append("\">\n");
        result.append(SF_SUBMIT);

        return result.toString();
    }

    public String endForm() {
        return FORM_END;
    }
}
