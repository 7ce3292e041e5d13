/*
 * Answers GET requests with the CSS customizations from the remote customization service, looked
 * up with the anonymous user session key, as a text/css body; the request itself is not read.
 */
package com.galroto.ctf.jupiter.servlets;

import com.galroto.ctf.customizations.service.CustomizationServiceRemote;
import com.jalvinex.sf.common.user.UserConstants;

import java.io.IOException;

import javax.ejb.EJB;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@WebServlet("/api/main/css-customization")
public class CssCustomizations extends HttpServlet {

	private static final long serialVersionUID = -2923170167520782974L;

	@EJB(lookup = "ejb:teamforge/core/CustomizationServiceImpl!com.galroto.ctf.customizations.service.CustomizationServiceRemote")
	private CustomizationServiceRemote customizationService;

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		String customizations = customizationService.cssCustomizations(UserConstants.ANONYMOUS_USERSESSION_KEY);
		res.setContentType("text/css");
		// The service's string is written unchanged as the whole response body.
		res.getWriter().write(customizations);
	}

}
