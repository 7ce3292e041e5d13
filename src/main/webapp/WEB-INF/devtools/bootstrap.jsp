<%@ page contentType="text/html; charset=UTF-8" import="com.jalvinex.sf.common.util.RequestUtil" %>
<html><head><title>Bootstrap</title></head><body>
<h1>Bootstrap</h1>
<%@ include file="messages.jspf" %>
<p>Fields left empty take the values of bootstrap.properties, unless "ignore" is checked.</p>
<% String created = HTMLEncoder.encode(String.valueOf(request.getAttribute("projectPath")));
   if (request.getAttribute("projectPath") != null) { %><p><a href="<%= request.getContextPath() %>/sf/devtools/do/bootstrap/<%= created %>">Bootstrap the content of <%= created %></a></p><% } %>
<form method="post">
<h2>Users and project</h2>
<p><label><input type="checkbox" name="ignore"> ignore bootstrap.properties</label></p>
<p><label><input type="checkbox" name="makeuser"> make a main user</label>
user name <input name="username"> password <input name="password"> e-mail <input name="email">
full name <input name="fullname"> <label><input type="checkbox" name="login"> log in as the user</label></p>
<p><label><input type="checkbox" name="makeproj"> make a project</label> name <input name="projpath"> title <input name="title"></p>
<p><label><input type="checkbox" name="addUsers"> make users</label> how many <input name="numUsers">
user name prefix <input name="userPref"> <label><input type="checkbox" name="requestOnlyUsers"> they only ask to join</label></p>
<p><label><input type="checkbox" name="makeCategory"> make categories</label></p>
<button type="submit" name="sfsubmit" value="bootstrapUser">Bootstrap users and project</button>
<h2>Content of the current project (<%= RequestUtil.getProjectPath(request) == null ? "none" : HTMLEncoder.encode(RequestUtil.getProjectPath(request).getPathString()) %>; open bootstrap/PROJECT-PATH for another)</h2>
<p>name prefix <input name="prefix"></p>
<p><label><input type="checkbox" name="taskGroups"> task groups</label> <input name="taskGroupsNum">
<label><input type="checkbox" name="tasks"> tasks per group</label> <input name="tasksNum">
<label><input type="checkbox" name="discussions"> discussions</label>
<label><input type="checkbox" name="scm"> repositories</label> <label><input type="checkbox" name="scmuse"> with commits</label></p>
<p><label><input type="checkbox" name="planning"> planning folders</label> <input name="planningNum">
<label><input type="checkbox" name="trackers"> trackers</label> <input name="trackersNum">
<label><input type="checkbox" name="artifacts"> artifacts</label> <input name="artifactsNum">
<label><input type="checkbox" name="news"> news</label>
<label><input type="checkbox" name="frs"> file releases</label> <input name="frsPackageNum">
<label><input type="checkbox" name="docman"> document folders</label> <input name="docmanNum">
<label><input type="checkbox" name="docs"> documents</label> <input name="docsNum"></p>
<button type="submit" name="sfsubmit" value="bootstrap">Bootstrap the content</button>
</form>
</body></html>
