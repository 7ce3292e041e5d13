package com.galroto.ce.soap50.integratedapps.util;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

/**
 * Filter for recent access implementation.
 * 
 */
public class RecentAccessFilter implements Filter {
	private FilterConfig config = null;
	private String ctfBaseUrl = null;
	private static final String EDIT = "Edit";

	public void destroy() {
		// Only the config is cleared here; ctfBaseUrl keeps its value until the next init.
		config = null;
	} // end destroy

	/**
	 * Passes the request on, then records the access to the object that the
	 * request names (parameters objectId and title; action=Edit for a write)
	 * for the user of the integrated application's request
	 * (IntegratedAppSupport.processRequest keeps itself in the request).
	 * 
	 * @param chain
	 *            filter chain
	 */
	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {
		chain.doFilter(request, response);
		IntegratedAppSupport app = (IntegratedAppSupport) request.getAttribute("intAppSupport");
		String objectId = request.getParameter("objectId");
		if (app != null && objectId != null) {
			// the manager (one per application) sends to the CTF server of the filter's ctfbaseurl
			RecentAccessManager.getInstance(ctfBaseUrl);
			HttpServletRequest httpRequest = (HttpServletRequest) request;
			if (EDIT.equals(request.getParameter("action"))) {
				app.updateRecentWrite(httpRequest, objectId, request.getParameter("title"));
			} else {
				app.updateRecentRead(httpRequest, objectId, request.getParameter("title"));
			}
		}
	} // end doFilter

	public void init(FilterConfig config) throws ServletException {
		this.config = config;
		// Null when the deployment declares no "ctfbaseurl" init parameter, because
		// getInitParameter returns null for a missing name instead of throwing.
		ctfBaseUrl = config.getInitParameter("ctfbaseurl");
	} // end init
} // end RecentAccessFilter
