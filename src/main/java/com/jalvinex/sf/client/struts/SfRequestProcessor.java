package com.jalvinex.sf.client.struts;

import com.jalvinex.sf.common.util.RequestUtil;
import com.jalvinex.sf.server.types.PathHelper;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.RequestProcessor;

/**
 * Request processor of the web application's Struts modules (the controller of their
 * struts-config). A page's URL names the action and after it the object the page shows, as in
 * /sf/devtools/do/bootstrap/projects.demo1: the action (/bootstrap) handles the request, and the
 * path of the object (a project, folder or item path, see PathHelper) is the request attribute
 * RequestUtil.REQUEST_PATH.
 */
public class SfRequestProcessor extends RequestProcessor {

    protected String processPath(HttpServletRequest request, HttpServletResponse response) throws IOException {
        String path = super.processPath(request, response);
        int objectStart = path == null ? -1 : path.indexOf('/', 1);
        if (objectStart < 0) {
            return path;
        }
        request.setAttribute(RequestUtil.REQUEST_PATH, PathHelper.getPathFromString(path.substring(objectStart + 1)));
        return path.substring(0, objectStart);
    }
}
