<%@ page contentType="text/html; charset=UTF-8" import="com.galroto.ce.soap50.integratedapps.util.IntegratedAppSupport,
    com.galroto.ctf.base.text.HTMLEncoder" %><%@ taglib uri="integratedapps" prefix="ia" %><%
    IntegratedAppSupport app = (IntegratedAppSupport) request.getAttribute("intAppSupport");
    // the server's button bar sets the page's base to the server: links of the application are absolute
    String self = app.getIntegratedAppBaseUrl() + "?linkId=" + app.getIntegratedAppId() + "&objectId=1&title=First+object";
    String objectId = request.getParameter("objectId");
%><ia:viewButtonBar>
<body>
<h1>Sample integrated application</h1>
<p id="user">User: <%= HTMLEncoder.encode(app.getGalroToSoap().getCurrentUserData(app.getSoapSessionId()).getUsername()) %></p>
<p id="project">Project: <%= HTMLEncoder.encode(app.getProjectPath()) %></p>
<% if (objectId != null) { %><p id="object"><%= "Edit".equals(request.getParameter("action")) ? "Changed" : "Read" %> object
<%= HTMLEncoder.encode(objectId) %>: <%= HTMLEncoder.encode(request.getParameter("title")) %></p><% } %>
<p><a href="<%= self %>">Read object 1</a> <a href="<%= self %>&action=Edit">Write object 1</a></p>
</body>
</ia:viewButtonBar></html>
