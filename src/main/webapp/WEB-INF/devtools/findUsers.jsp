<%@ page contentType="text/html; charset=UTF-8" import="com.galroto.ctf.base.text.HTMLEncoder,java.util.List,com.jalvinex.sf.server.services.core.ProjectRow,com.jalvinex.sf.server.services.user.UserRow" %>
<html><head><title>Find users</title></head><body>
<h1>Find users</h1>
<form method="post" action="findUsers">
Name matches <input name="match">
Status <input name="status">
Project <select name="projectPath"><option value="">any</option>
<% for (Object row : (List) request.getAttribute("projectList")) { ProjectRow project = (ProjectRow) row; %>
<option value="<%= HTMLEncoder.encode(project.getProjectPathString()) %>"><%= HTMLEncoder.encode(project.getTitle()) %></option>
<% } %></select>
<input type="submit" name="sfsubmit" value="Find"> <input type="submit" name="sfsubmit" value="Cancel">
</form>
<table id="users"><tr><th>User name</th><th>Full name</th><th>E-mail</th><th>Status</th></tr>
<% for (Object row : (List) request.getAttribute("userList")) { UserRow user = (UserRow) row; %>
<tr><td><%= HTMLEncoder.encode(user.getUsername()) %></td><td><%= HTMLEncoder.encode(user.getFullName()) %></td>
<td><%= HTMLEncoder.encode(user.getEmail()) %></td><td><%= HTMLEncoder.encode(user.getStatus()) %></td></tr>
<% } %></table>
</body></html>
