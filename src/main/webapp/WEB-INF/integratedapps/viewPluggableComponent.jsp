<%@ page contentType="text/html; charset=UTF-8" import="java.net.URLEncoder,
    com.jalvinex.sf.common.util.RequestUtil,com.jalvinex.sf.server.api.ClientSideApiStubFactory,
    com.jalvinex.sf.server.api.pluggable.PluggableComponents,com.jalvinex.sf.server.api.sfmain.SfMain,
    com.jalvinex.sf.server.types.*" %><%--
  Opens an integrated application linked into a project for the logged-in user:
  /sf/pluggable/do/viewPluggableComponent/<project name>/<application id> redirects to the
  application's base URL with the link id, the project name and a one-time token issued for the
  user's session (IntegratedAppSupport.processRequest reads them).
--%><%
    UserSessionKey sessionKey = RequestUtil.getUserSessionKey(request);
    if (sessionKey == null) {
        response.sendError(HttpServletResponse.SC_UNAUTHORIZED, "Not logged in");
        return;
    }
    String[] names = request.getPathInfo().substring(1).split("/");
    SfMain sfMain = (SfMain) ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
    PluggableComponents apps = (PluggableComponents) ClientSideApiStubFactory.getClientSideApiStub(PluggableComponents.class);
    ProjectKey projectKey = sfMain.getProjectKey(sessionKey, new ProjectPath(ProjectPath.PROJECTS_BRANCH, names[0]));
    String linkId = projectKey == null || names.length < 2 ? null
            : apps.getLinkIdByProjectAndPlugId(sessionKey, projectKey.getGuid(), names[1]);
    if (linkId == null) {
        response.sendError(HttpServletResponse.SC_NOT_FOUND, request.getPathInfo());
        return;
    }
    response.sendRedirect(apps.getBaseUrlByLinkId(sessionKey, linkId) + "?linkId=" + URLEncoder.encode(linkId, "UTF-8")
            + "&projectPath=" + URLEncoder.encode(names[0], "UTF-8")
            + "&oneTimeToken=" + URLEncoder.encode(sfMain.getOneTimeToken(sessionKey), "UTF-8"));
%>
