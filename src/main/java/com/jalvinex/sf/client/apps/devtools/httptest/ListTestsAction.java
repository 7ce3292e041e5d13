/*
 * Shows the tests of one test package together with the JavaScript tests. The chosen package comes
 * from the request, else from the session, else defaults to httpunit. It is then written back to
 * the session, where ClearTestLogsAction reads it. The package names offered for choice are held
 * in one static list shared by all sessions.
 */
package com.jalvinex.sf.client.apps.devtools.httptest;

import com.galroto.ctf.base.text.StringUtil;
import com.jalvinex.sf.client.apps.sfmain.ObjectSelectionForm;
import com.jalvinex.sf.client.common.listing.DataListUtil;
import com.jalvinex.sf.client.common.listing.FilterManager;
import com.jalvinex.sf.client.common.listing.MultiSortListPreferences;
import com.jalvinex.sf.client.common.preferences.PreferenceType;
import com.jalvinex.sf.client.struts.AbstractAction;
import com.jalvinex.sf.common.listing.DataListSortOrder;

import java.util.LinkedList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ListTestsAction extends AbstractAction {

    public static final String TEST_LIST = "testList";

    /**
     * A single list instance, filled once when the class loads and placed as is into every
     * session.
     */
    private static List smTestPackagesList = new LinkedList();
    
    static {
        smTestPackagesList.add("httpunit");
        smTestPackagesList.add("soapunit60");
    }
    
    public ActionForward protectedExecute(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) {

        // Set the testPackagesList in the session
        request.getSession().setAttribute("testPackagesList",smTestPackagesList);
        
        
        String testPackage = request.getParameter("testPackage");
        if (StringUtil.isEmpty(testPackage)) {
            testPackage = (String)request.getSession().getAttribute("testPackage");
        }
        if (StringUtil.isEmpty(testPackage)) {
            testPackage = "httpunit";
        }
        request.getSession().setAttribute("testPackage", testPackage);

        TestList newTestList = TestHelper.getTestList(testPackage);

        DataListUtil.prepareDataList(request, "devtools", TEST_LIST, newTestList);
        FilterManager.disableFiltering(request);
        // When no page size is requested, the user's saved list preferences get a page size of
        // 9999 and a sort column of testClassName, ascending; the sort column is added after the
        // preferences are saved.
        String pageSize = request.getParameter("_pagesize");
        if (pageSize == null) {
            MultiSortListPreferences listPrefs =
                MultiSortListPreferences.getPreferences(request, PreferenceType.LISTING, TEST_LIST, "devtools");
            listPrefs.setPageSize(9999);
            listPrefs.saveUserPreferences(request);
            listPrefs.addSortColumn("testClassName", DataListSortOrder.ASCENDING);
        }

        
        // Resets the selection form before the list is shown, so earlier selections are cleared.
        if (form != null) {
            ObjectSelectionForm selectionForm = (ObjectSelectionForm) form;
            selectionForm.reset(mapping, request);
        }

        // The JavaScript tests are listed whatever package is chosen.
        TestList jsTestList = TestHelper.getTestList("jsunit");
        request.setAttribute("jsTestList", jsTestList);
        
        return mapping.findForward("list");
    }
}
