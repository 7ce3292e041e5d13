<%@ page contentType="text/html; charset=UTF-8" import="com.galroto.ctf.base.text.HTMLEncoder,java.util.Map" %>
<html><head><title>Find ids</title></head><body>
<h1>Find ids</h1>
<form method="get" action="findIds">
Query <input name="query" value="<%= HTMLEncoder.encode((String) request.getAttribute("query")) %>">
Comments and attachments query <input name="queryStringCommentAndAttachment" value="<%= HTMLEncoder.encode((String) request.getAttribute("queryStringCommentAndAttachment")) %>">
Object type <input name="objectType" value="<%= HTMLEncoder.encode((String) request.getAttribute("objectTypeString")) %>">
<label><input type="checkbox" name="searchObject" value="true"<%= Boolean.TRUE.equals(request.getAttribute("searchObject")) ? " checked" : "" %>> objects</label>
<label><input type="checkbox" name="searchComments" value="true"<%= Boolean.TRUE.equals(request.getAttribute("searchComments")) ? " checked" : "" %>> comments</label>
<label><input type="checkbox" name="searchAttachments" value="true"<%= Boolean.TRUE.equals(request.getAttribute("searchAttachments")) ? " checked" : "" %>> attachments</label>
<label><input type="checkbox" name="wikiSearch" value="true"<%= Boolean.TRUE.equals(request.getAttribute("wikiSearch")) ? " checked" : "" %>> wiki</label>
<input type="submit" value="Find">
</form>
<p id="count"><%= request.getAttribute("resultCount") %> found<%= request.getAttribute("duration") == null ? "" : " in " + request.getAttribute("duration") + " ms" %></p>
<% Map results = (Map) request.getAttribute("results"); if (results != null) { %>
<table id="results"><tr><th>Id</th><th>Score</th></tr>
<% for (Object entry : results.entrySet()) { Map.Entry result = (Map.Entry) entry; %>
<tr><td><%= HTMLEncoder.encode(String.valueOf(result.getKey())) %></td><td><%= HTMLEncoder.encode(String.valueOf(result.getValue())) %></td></tr>
<% } %></table>
<% } if (request.getAttribute("stackTrace") != null) { %>
<pre id="error"><%= HTMLEncoder.encode((String) request.getAttribute("stackTrace")) %></pre>
<% } %>
</body></html>
