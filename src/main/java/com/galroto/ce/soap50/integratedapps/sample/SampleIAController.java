package com.galroto.ce.soap50.integratedapps.sample;

import com.galroto.ce.soap50.integratedapps.util.IntegratedAppSupport;

import java.io.IOException;
import java.rmi.RemoteException;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This servlet acts a sample controller will handle both the request and
 * response for the integrated apps.
 */
public class SampleIAController extends HttpServlet {
    public void service(ServletRequest req, ServletResponse res) {
        this.doGet((HttpServletRequest) req, (HttpServletResponse) res);
    }

    public void doGet(HttpServletRequest request, HttpServletResponse response) {
        // set in web.xml: the base url of CTF server, of the integrated app, its name
        IntegratedAppSupport app = new IntegratedAppSupport(
                getInitParameter("ctfbaseurl"),
                getInitParameter("iabaseurl"),
                getInitParameter("ianame"));
        boolean allowForward = true;
        try {
            app.processRequest(request, response);
        } catch (RemoteException e) {
            try {
                // Since some exception happened, now send the user to the
                // CTF server root
                allowForward = false;
                response.sendRedirect(app.getCtfBaseUrl() + "/");
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        if (allowForward) {
            forwardResponse(request, response, app);
        }
    }

    /*
     * Forward the response to the CTF Integrated Apps taglib page for display
     * as per request.
     *  
     */
    private void forwardResponse(HttpServletRequest request,
            HttpServletResponse response, IntegratedAppSupport app) {
        try {
            if (app.isGoUrl()) {
                getServletConfig().getServletContext().getRequestDispatcher(
                        "/gourl.jsp").forward(request, response);
            } else {
                // All other requests are shown through display.jsp
                getServletConfig().getServletContext().getRequestDispatcher(
                        "/display.jsp").forward(request, response);
            }
        } catch (ServletException e) {
            e.printStackTrace();
            sendForwardError(response);
        } catch (IOException e) {
            e.printStackTrace();
            sendForwardError(response);
        }
    }

    /*
     * Report a failed forward to the client with an error status when the
     * response has not yet been committed.
     */
    private void sendForwardError(HttpServletResponse response) {
        if (!response.isCommitted()) {
            try {
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }
}
