<%@ page contentType="text/html; charset=UTF-8" import="com.galroto.ctf.base.text.HTMLEncoder,java.util.Map,com.jalvinex.sf.client.util.UserSessions" %>
<html><head><title>User sessions</title></head><body>
<h1>User sessions</h1>
<p id="count"><%= request.getAttribute("userCount") %> users, <%= request.getAttribute("sessionCount") %> sessions</p>
<form method="post" action="listUserSessions">
<table id="sessions"><tr><th>User</th><th>Session</th><th></th></tr>
<% for (Object entry : ((Map) request.getAttribute("openSessions")).entrySet()) {
       Map.Entry user = (Map.Entry) entry;
       for (Object key : ((UserSessions) user.getValue()).getSessionKeys()) {
           String value = HTMLEncoder.encode(user.getKey() + ":" + key); %>
<tr><td><%= HTMLEncoder.encode((String) user.getKey()) %></td><td><%= HTMLEncoder.encode(String.valueOf(key)) %></td>
<td><button type="submit" name="sfsubmit" value="<%= value %>">Kill</button></td></tr>
<% } } %></table>
<button type="submit" name="sfsubmit" value="CLEAR_ALL_SESSIONS">Kill all sessions</button>
</form>
</body></html>
