<%@ page contentType="text/html; charset=UTF-8" import="com.galroto.ctf.base.text.HTMLEncoder,
    com.jalvinex.sf.common.util.RequestUtil,com.jalvinex.sf.server.api.ClientSideApiStubFactory,
    com.jalvinex.sf.server.api.pluggable.PluggableComponents,com.jalvinex.sf.server.api.sfmain.SfMain,
    com.jalvinex.sf.server.services.pluggable.LinkPluggableComponentRow,com.jalvinex.sf.server.types.*" %><%--
  The button bar of a project for the integrated applications' pages (RenderButtonBar fetches it
  with the user's web session): /sf/sfmain/do/topInclude/<project name>?linkId=<link of the page's
  application>. One button per application linked into the project, the page's own selected.
--%><%
    UserSessionKey sessionKey = RequestUtil.getUserSessionKey(request);
    if (sessionKey == null) {
        response.sendError(HttpServletResponse.SC_UNAUTHORIZED, "Not logged in");
        return;
    }
    String projectName = request.getPathInfo().substring(1);
    SfMain sfMain = (SfMain) ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
    PluggableComponents apps = (PluggableComponents) ClientSideApiStubFactory.getClientSideApiStub(PluggableComponents.class);
    ProjectKey projectKey = sfMain.getProjectKey(sessionKey, new ProjectPath(ProjectPath.PROJECTS_BRANCH, projectName));
    if (projectKey == null) {
        response.sendError(HttpServletResponse.SC_NOT_FOUND, projectName);
        return;
    }
%><div id="buttonBar"><span class="ProjectTitle"><%= HTMLEncoder.encode(sfMain.getProjectData(sessionKey, projectKey).getTitle()) %></span>
<span class="User"><%= HTMLEncoder.encode(RequestUtil.getUserData(request).getUsername()) %></span>
<table><tr>
<% for (Object row : apps.listPluggableComponents(sessionKey, projectKey)) {
       LinkPluggableComponentRow link = (LinkPluggableComponentRow) row;
       String selected = link.getProjIntegratedAppId().equals(request.getParameter("linkId")) ? "Selected" : "";
%><td class="Button <%= selected %>" onclick="window.location='/sf/pluggable/do/viewPluggableComponent/<%= HTMLEncoder.encode(projectName) %>/<%= link.getPlugId().getGuid() %>'"><%= HTMLEncoder.encode(apps.getPluggableAppData(sessionKey, link.getPlugId()).getName()) %></td>
<% } %></tr></table></div>
