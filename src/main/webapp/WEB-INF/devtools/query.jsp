<%@ page contentType="text/html; charset=UTF-8" import="com.galroto.ctf.base.text.HTMLEncoder" %>
<html><head><title>SQL</title></head><body>
<h1>SQL</h1>
<form method="post" action="runQuery">
<input type="hidden" name="pageId" value="<%= HTMLEncoder.encode((String) request.getAttribute("pageId")) %>">
<textarea name="query" rows="8" cols="100"><%= HTMLEncoder.encode((String) request.getAttribute("query")) %></textarea><br>
<input type="submit" name="sfsubmit" value="Run"> <input type="submit" name="sfsubmit" value="Explain">
</form>
<% if (request.getAttribute("rowCount") != null) { %>
<p id="result"><%= request.getAttribute("rowCount") %> rows in <%= request.getAttribute("elapsedTime") %> ms</p>
<% } if (request.getAttribute("plan") != null) { %>
<pre id="plan"><%= HTMLEncoder.encode((String) request.getAttribute("plan")) %></pre>
<% } %>
</body></html>
