<%@ page contentType="text/html; charset=UTF-8" %>
<html><head><title>Developer tools</title></head><body>
<h1>Developer tools</h1>
<%@ include file="messages.jspf" %>
<p id="mode">Developer mode is <%= Boolean.TRUE.equals(session.getAttribute("developerMode")) ? "on" : "off" %>.</p>
<ul>
<li><a href="quickLogin?user=admin">Quick login</a></li>
<li><a href="findUsers">Find users</a></li>
<li><a href="findIds">Find ids</a></li>
<li><a href="listUserSessions">User sessions</a></li>
<li><a href="listEmails">Captured e-mails</a></li>
<li><a href="developerMode">Developer mode</a></li>
<li><a href="bootstrap">Bootstrap</a></li>
<li><a href="massExodus">Mass exodus</a></li>
<li><a href="sendDigests">Send digests</a></li>
<li><a href="sessionHistory">Session history</a></li>
<li><a href="uiExample">UI example</a></li>
<li><a href="listTests">In-app tests</a></li>
</ul>
</body></html>
