package com.galroto.ce.soap50.integratedapps.util;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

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
	 * RecentAccessManager could not be resolved when this class was built, so
	 * filtering always fails with an Error.
	 * 
	 * @param chain
	 *            filter chain
	 */
	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {
		throw new Error("Unresolved compilation problem: \n\tRecentAccessManager cannot be resolved\n");
	} // end doFilter

	public void init(FilterConfig config) throws ServletException {
		this.config = config;
		// Null when the deployment declares no "ctfbaseurl" init parameter, because
		// getInitParameter returns null for a missing name instead of throwing.
		ctfBaseUrl = config.getInitParameter("ctfbaseurl");
	} // end init
} // end RecentAccessFilter
