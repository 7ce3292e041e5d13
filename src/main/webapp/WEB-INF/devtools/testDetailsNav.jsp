<%@ page contentType="text/html; charset=UTF-8" import="com.galroto.ctf.base.text.HTMLEncoder,java.net.URLEncoder" %>
<% String name = URLEncoder.encode(request.getParameter("name"), "UTF-8"); %>
<html><body><a href="viewTestDetails/runStatus?frame=component&amp;name=<%= name %>" target="component">Run status</a><br>
<% for (String component : (String[]) request.getAttribute("testComponents")) { %>
<a href="viewTestDetails/<%= URLEncoder.encode(component, "UTF-8") %>?frame=component&amp;name=<%= name %>" target="component"><%= HTMLEncoder.encode(component) %></a><br>
<% } %></body></html>
