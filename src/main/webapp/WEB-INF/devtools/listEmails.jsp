<%@ page contentType="text/html; charset=UTF-8" import="com.galroto.ctf.base.text.HTMLEncoder,java.util.List" %>
<html><head><title>Captured e-mails</title></head><body>
<h1>Captured e-mails</h1>
<p id="count"><%= request.getAttribute("emailNum") %> e-mails, <%= request.getAttribute("attachNum") %> attachments</p>
<form method="post" action="listEmails"><button type="submit" name="sfsubmit" value="clearEmailQueue">Clear</button></form>
<% for (Object email : (List) request.getAttribute("emailList")) { %>
<pre class="email"><%= HTMLEncoder.encode((String) email) %></pre>
<% } %>
</body></html>
