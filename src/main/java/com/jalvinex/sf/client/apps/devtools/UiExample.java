/*
 * A Struts action that only forwards to the page mapped as "ui-test", with no data added to the
 * request.
 */
package com.jalvinex.sf.client.apps.devtools;

import com.jalvinex.sf.client.struts.AbstractAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Forwards to the UI example page.
 */
public class UiExample extends AbstractAction {

    /**
     * No request data or form is read; the action mapping alone decides which page renders.
     */
    public ActionForward protectedExecute(ActionMapping mapping,
                                             ActionForm form,
                                             HttpServletRequest request,
                                             HttpServletResponse response) {
        return findForward(mapping, "ui-test");
    }

}
