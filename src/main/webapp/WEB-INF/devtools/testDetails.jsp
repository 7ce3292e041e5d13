<%@ page contentType="text/html; charset=UTF-8" import="java.net.URLEncoder" %>
<% String name = URLEncoder.encode(request.getParameter("name"), "UTF-8"); %>
<html><head><title>Test results</title></head>
<frameset rows="60,*"><frame src="viewTestDetails?frame=header&amp;name=<%= name %>">
<frameset cols="220,*"><frame src="viewTestDetails?frame=nav&amp;name=<%= name %>"><frame name="component" src="viewTestDetails/runStatus?frame=component&amp;name=<%= name %>"></frameset>
</frameset></html>
