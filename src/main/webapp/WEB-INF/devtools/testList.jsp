<%@ page contentType="text/html; charset=UTF-8" import="com.galroto.ctf.base.text.HTMLEncoder,java.util.List,com.jalvinex.sf.client.apps.devtools.httptest.TestRow" %>
<html><head><title>In-app tests</title></head><body>
<h1>In-app tests: <%= HTMLEncoder.encode((String) session.getAttribute("testPackage")) %></h1>
<%@ include file="messages.jspf" %>
<p><% for (Object name : (List) session.getAttribute("testPackagesList")) { %><a href="listTests?testPackage=<%= name %>"><%= name %></a> <% } %>
<a href="clearTestLogs">Clear the logs</a></p>
<form method="post" action="runTests">
<input type="hidden" name="testRunId" value="<%= System.currentTimeMillis() %>">
<table id="tests"><tr><th></th><th>Module</th><th>Test</th><th>Status</th><th>Elapsed time</th></tr>
<% for (Object row : (List) request.getAttribute("testList")) { TestRow test = (TestRow) row; String name = HTMLEncoder.encode(test.getName()); %>
<tr><td><input type="checkbox" name="selectedTests" value="<%= name %>"></td><td><%= HTMLEncoder.encode(test.getModule()) %></td>
<td><a href="viewTestDetails?name=<%= name %>"><%= name %></a></td><td><%= test.getStatus() %></td>
<td><%= test.getElapsedTime() == null ? "" : test.getElapsedTime() %></td></tr>
<% } %></table>
<label><input type="checkbox" name="quickTestMode" value="true"> quick</label> <input type="submit" value="Run">
</form>
<h2>JavaScript tests</h2>
<form method="post" action="jsTests">
<% for (Object row : (List) request.getAttribute("jsTestList")) { String name = HTMLEncoder.encode(((TestRow) row).getName()); %>
<label><input type="checkbox" name="_listItem" value="<%= name %>"> <%= name %></label><br>
<% } %>
<button type="submit" name="sfsubmit" value="run">Run</button> <button type="submit" name="sfsubmit" value="runAll">Run all</button>
<button type="submit" name="sfsubmit" value="clearLogs">Clear the logs</button>
</form>
</body></html>
