/*
 * Serves the frames of a details page for the test named by the "name" parameter. With no "frame"
 * parameter, or with "header" or "nav", it forwards to a Struts view; the nav view also gets the
 * sorted log file names. Any other frame uses the last path-info segment to choose between a
 * status page built from the saved run status and a stored log file sent back as HTML. The test
 * package is read from the session, and a "testPackage=jsunit" parameter switches it.
 */
package com.jalvinex.sf.client.apps.devtools.httptest;

import com.galroto.ctf.base.text.HTMLEncoder;
import com.galroto.ctf.base.text.StringUtil;
import com.jalvinex.sf.client.struts.AbstractAction;
import com.jalvinex.sf.client.util.InvalidUrlException;
import com.jalvinex.sf.client.util.SessionMessages;
import com.jalvinex.sf.httptest.HtmlWriter;
import com.jalvinex.sf.httptest.HttpTestStatus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * View the results from an HTTP test.
 *
 */
public class ViewTestDetailsAction extends AbstractAction {
    /**
     * SimpleDateFormat keeps mutable state, so every use below locks on this instance.
     */
    private final static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
    /**
     * Set and read only while holding the lock on this action, for the length of one
     * outputTestRunStatus call.
     */
    private String mTestPackage;

    /**
     * @see org.apache.struts.action.Action#execute
     */
    public ActionForward protectedExecute(ActionMapping mapping,
                                             ActionForm form,
                                             HttpServletRequest request,
                                             HttpServletResponse response) throws IOException {
        String testName = request.getParameter("name");
        if (StringUtil.isEmpty(testName)) {
            // A missing or empty test name is rejected as a bad URL.
            throw new InvalidUrlException(request.getRequestURI());
        }

        // Only the jsunit value changes the session, and the change persists for later requests in
        // that session.
        if (TestHelper.TEST_PACKAGE_JSUNIT.equals(request.getParameter("testPackage"))) {
            // Force to use jsUnit package
            request.getSession().setAttribute("testPackage", TestHelper.TEST_PACKAGE_JSUNIT);
        }
        String testPackage = (String) request.getSession().getAttribute("testPackage");

        // Views get httpunit for jsunit so frame links point to the httpunit path, while the local
        // testPackage stays jsunit for file and status lookups.
        if(TestHelper.TEST_PACKAGE_JSUNIT.equals(testPackage)) {
            // jsunit frames link to the httpunit path
           request.setAttribute("testPackage", TestHelper.TEST_PACKAGE_HTTPUNIT);
        } else {
            request.setAttribute("testPackage", testPackage);
        }
        String frame = request.getParameter("frame");
        if (StringUtil.isEmpty(frame)) {
            return mapping.findForward("main");
        } else if (frame.equals("header")) {
            return mapping.findForward("header");
        } else if (frame.equals("nav")) {
            String[] testComponents = TestHelper.getTestComponents(testPackage, testName);
            request.setAttribute("testComponents", testComponents);
            return mapping.findForward("navigation");
        } else {
            // For example, path info "/run/summary.html" gives componentName "summary.html".
            String pathInfo = request.getPathInfo();
            int lastIndex = pathInfo.lastIndexOf("/");
            String componentName = pathInfo.substring(lastIndex + 1);

            // "runStatus" is a reserved name: the page is built from the status file, not read
            // from the log directory.
            if (componentName.equals("runStatus")) {
                // Holding the lock keeps this request's assignment paired with the read in
                // outputTestRunStatus when other requests use the same action instance.
                synchronized (this) {
                    mTestPackage = testPackage;
                    outputTestRunStatus(response, testName);
                }
                return null;
            }

            File componentFile = TestHelper.getTestComponentFile(testPackage, testName, componentName);
            try {
                // A missing log file means the test was never run; the name is HTML-encoded before
                // it is echoed back.
                if (!componentFile.exists() || !componentFile.isFile()) {
                    PrintWriter pw = response.getWriter();
                    response.setContentType("text/html");
                    pw.write("<HTML><BODY>");
                    pw.write("<STRONG>TEST WAS NEVER RUN: " + HTMLEncoder.encode(testName) + "</STRONG>");
                    pw.write("</BODY></HTML>");
                    pw.close();
                } else if (componentName.endsWith(".log") || componentName.endsWith(".xml")) {
                    writeTextLogFile(componentFile, response);
                } else if (componentFile.getName().endsWith(".html")) {
                    writeHtmlFile(componentFile, response);
                } else {
                    throw new InvalidUrlException(request.getRequestURI());
                }
            } catch (IOException e) {
                // The error is reported as a session message, and the method still returns null.
                SessionMessages.addSessionMessageCurrentBundle(request, "ViewTestDetailsAction.error_while_running_tests", e.getMessage());
            }
        }
        return null;
    }

    private void outputTestRunStatus(HttpServletResponse response, String testName) throws IOException {
        // getRunStatus returns code 4 when the status file is missing or unreadable, and the
        // default branch below handles that case.
        HttpTestStatus testStatus = TestHelper.getRunStatus(mTestPackage, testName);
        response.setContentType("text/html");
        HtmlWriter hw = new HtmlWriter(response.getWriter());
        hw.writeHeader(testName + " Results");
        hw.writeTextElement("h2", testName + " Test Results");
        
        outputPropertyValue(hw, "Test Name", testName);
        outputPropertyValue(hw, "Start Time", testStatus.getStartTime());
        outputPropertyValue(hw, "End Time", testStatus.getEndTime());
        outputPropertyValue(hw, "Elapsed Time", testStatus.getElapsedTime());
        // Only codes 1 and 2 print a cause, inside a pre element.
        switch (testStatus.getStatus()) {
        case 0:
            outputPropertyValue(hw, "Result", "Test Passed!");
            break;
        case 1:
            outputPropertyValue(hw, "Result", "Test Failed!");
            outputPropertyValue(hw, "Cause", "");
            hw.writeTextElement("pre", testStatus.getCause());
            break;
        case 2:
            outputPropertyValue(hw, "Result", "Test Error!");
            outputPropertyValue(hw, "Cause", "");
            hw.writeTextElement("pre", testStatus.getCause());
            break;
        case 3:
            outputPropertyValue(hw, "Result", "Test not implemented yet!");
            break;
        default:
            outputPropertyValue(hw, "Result", "Test was never run!");
            break;
        }
        hw.writeFooter();
        hw.close();
    }

    private void outputPropertyValue(HtmlWriter hw, String property, String value) {
        hw.startTag("p");
        hw.writeTextElement("strong", property + ": ");
        hw.writeText(value);
        hw.endTag("p");
    }

    /**
     * Start and end times are null when the status file lacks them, and "--" is shown instead.
     */
    private void outputPropertyValue(HtmlWriter hw, String property, Date value) {
        if (value != null) {
            String formatted;
            synchronized (DATE_FORMAT) {
                formatted = DATE_FORMAT.format(value);
            }
            outputPropertyValue(hw, property, formatted);
        } else {
            outputPropertyValue(hw, property, "--");
        }
    }
    

    private void writeHtmlFile(File componentFile, HttpServletResponse response) throws IOException {
        response.setContentType("text/html");
        int size = (int)componentFile.length();
        // The whole file is read into one buffer and copied unchanged, so the stored HTML renders
        // as written.
        FileInputStream fis = new FileInputStream(componentFile);
        byte[] bf = new byte[size];
        try {
            fis.read(bf);
        } finally {
            fis.close();
        }
        OutputStream os = response.getOutputStream();
        os.write(bf);
        os.close();
    }

    private void writeTextLogFile(File logFile, HttpServletResponse response) throws IOException {
        response.setContentType("text/html");
        PrintWriter pw = response.getWriter();
        pw.println("<HTML>");
        pw.println("<BODY>");
        LineNumberReader reader = new LineNumberReader(new FileReader(logFile));
        try {
            pw.println("<PRE>");

            String line;
            // Each line is HTML-encoded so markup in logs or XML shows as text inside PRE.
            for (line = reader.readLine(); line != null; line = reader.readLine()) {
                pw.println(HTMLEncoder.encode(line));
            }
            pw.println("</PRE>");
        } finally {
            reader.close();
        }
        pw.println("</BODY>");
        pw.println("</HTML>");
        pw.close();
    }
}
