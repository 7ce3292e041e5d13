/*
 * Streams the saved HTML summary of one JavaScript test to the response, or writes a short
 * never-run page when there is no summary. The summary path is built from the jsunit log directory
 * and the testName parameter. isInsideDir checks that the path resolves below that directory
 * before any bytes are read. An IOException becomes a session message, and the action still
 * forwards to the view mapping.
 */
package com.jalvinex.sf.client.apps.devtools.httptest;

import com.jalvinex.sf.client.struts.AbstractAction;
import com.jalvinex.sf.client.util.SessionMessages;
import com.jalvinex.sf.httptest.HttpTestUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class JsTestStatusAction extends AbstractAction {
    
    public ActionForward protectedExecute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {
        
        String testName = request.getParameter("testName");
        
        String logDir = HttpTestUtil.getLogDir("jsunit");
        // An empty child name gives a File for the log directory itself, which serves as the base
        // for the containment check.
        File baseDir = new File(logDir, "");
        File testDir = new File(logDir, testName);
        File componentFile = new File(testDir, "000-SUMMARY.html");
        try {
            // A name whose .. segments resolve outside the log directory fails the canonical check
            // and gets the never-run page instead.
            if (componentFile.exists() && componentFile.isFile() && isInsideDir(baseDir, componentFile)) {
                writeHtmlFile(componentFile, response);
            } else {
                PrintWriter pw = response.getWriter();
                response.setContentType("text/html");
                pw.write("<HTML><BODY>");
                // The name is escaped before it is echoed, so markup in the parameter shows as
                // text.
                pw.write("<STRONG>TEST WAS NEVER RUN: " + escapeHtml(testName) + "</STRONG>");
                pw.write("</BODY></HTML>");
                pw.close();
            }
        } catch (IOException e) {
            SessionMessages.addSessionMessageCurrentBundle(
                request,
                "ViewTestDetailsAction.error_while_running_tests",
                e.getMessage()
            );
        }
        return findForward(mapping, "view");
    }
    
    private void writeHtmlFile(File componentFile, HttpServletResponse response) throws IOException {
        response.setContentType("text/html");
        // Reads the whole file into a single buffer sized from its length, then copies that buffer
        // to the response output stream and closes it.
        int size = (int) componentFile.length();
        FileInputStream fis = new FileInputStream(componentFile);
        byte[] bf = new byte[size];
        fis.read(bf);
        fis.close();
        OutputStream os = response.getOutputStream ();
        os.write(bf);
        os.close();
    }

    /**
     * Tells whether the given file lies below the given directory once both paths are resolved.
     */
    private static boolean isInsideDir(File baseDir, File file) throws IOException {
        String base = baseDir.getCanonicalPath();
        // The trailing separator stops a sibling directory such as "logs-other" from matching a
        // base of "logs" by prefix alone.
        if (!base.endsWith(File.separator)) {
            base += File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Escapes the HTML special characters of a request value before it is written to the page.
     */
    private static String escapeHtml(String text) {
        if (text == null) {
            return null;
        }
        // & is replaced first so the entities added by the later replacements are not escaped
        // again; for example, <a> becomes &lt;a&gt;.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
