/*
 * Serves customization resources under /js/modules/. Paths with the customization prefix are split
 * by PATTERN into a customization name and a resource name, and the bytes the remote customization
 * service returns for that pair are written back as an octet-stream. Every other path is passed
 * down the filter chain unchanged. A prefixed path that does not split gives 400, and a bundle the
 * service cannot find gives 404.
 */
package com.galroto.ctf.jupiter.filters;

import com.galroto.ctf.base.logging.Logger;
import com.galroto.ctf.customizations.service.CustomizationServiceRemote;
import com.jalvinex.sf.common.user.UserConstants;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.ejb.EJB;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.annotation.WebFilter;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@WebFilter(urlPatterns = "/js/modules/*")
public class BundleCustomizations implements Filter {

	private static final long serialVersionUID = -4395589816256618698L;
	/**
	 * Group 1 stops at the first slash, and group 2 takes everything after it, so
	 * "/js/modules/customization-foo/a/b.js" gives name "foo" and resource "a/b.js".
	 */
	private static final String URL_PATTERN_STR = "/js/modules/customization-([^/]+)/(.+)";
	private static final Pattern PATTERN = Pattern.compile(URL_PATTERN_STR);
	private static final String DOESNT_MATCH_MESSAGE = "You have to provide the customization name "
			+ "and the required resource name, in the following way: /js/modules/customization-<customization-name>/<resource-name>";
	private static final Logger LOGGER = Logger.getLogger(BundleCustomizations.class);

	@EJB(lookup = "ejb:teamforge/core/CustomizationServiceImpl!com.galroto.ctf.customizations.service.CustomizationServiceRemote")
	private CustomizationServiceRemote customizationService;

	@Override
	public void init(FilterConfig filterConfig) throws ServletException {
	}

	@Override
	public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain) throws IOException,
			ServletException {

		String path = ((HttpServletRequest) req).getServletPath();
		// Only this prefix is handled here; other module paths reach their normal handler through
		// the chain.
		if (path != null && path.startsWith("/js/modules/customization-")) {
			Matcher matcher = PATTERN.matcher(path);
			// This fails when the name is followed by no slash, or by a slash with nothing after
			// it, as in "/js/modules/customization-foo/".
			if (matcher.find()) {
				final String customizationName = matcher.group(1);
				final String resourceName = matcher.group(2);
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("Getting resource: " + resourceName + " from customization: " + customizationName);
				}
				// The lookup uses the anonymous user session key, not the caller's session.
				byte[] content = customizationService.resolveBundle(customizationName, resourceName,
						UserConstants.ANONYMOUS_USERSESSION_KEY);
				// A null result means no such bundle, so the client gets 404 rather than an empty
				// body.
				if (content != null) {
					res.setContentType("application/octet-stream");
					res.getOutputStream().write(content);
				} else {
					LOGGER.warn("Bundle not found: (customization name: " + customizationName + " - resource name: "
							+ resourceName + ")");
					((HttpServletResponse) res).sendError(HttpServletResponse.SC_NOT_FOUND);
				}
			} else {
				LOGGER.warn(DOESNT_MATCH_MESSAGE);
				((HttpServletResponse) res).sendError(HttpServletResponse.SC_BAD_REQUEST, DOESNT_MATCH_MESSAGE);
			}
		} else {
			chain.doFilter(req, res);
		}
	}

	@Override
	public void destroy() {
	}

}
