package com.galroto.ctf.security.servlet.filter;

import com.jalvinex.sf.server.ServletHost;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A short example of XSSRequestUtil: a servlet that validates the parameters of each request and
 * answers 400 (Bad Request) to one that bears a script, or else names the parameters it accepted.
 * main serves it on localhost, sends it one request with the query string given as argument (URL
 * encoded) and prints the status and the answer.
 */
public class XssCheckExample extends HttpServlet {
    private static final long serialVersionUID = 1L;

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        if (!XSSRequestUtil.validateParams(request, response)) {
            XSSRequestUtil.respondWithBadRequest(response);
            return;
        }
        response.setContentType("text/plain");
        response.getWriter().write("accepted: " + request.getParameterMap().keySet());
    }

    public static void main(String[] args) throws Exception {
        System.out.println(ServletHost.get(new XssCheckExample(), "/check?" + args[0]));
    }
}
