<%@ page contentType="text/html; charset=UTF-8" import="com.galroto.ctf.base.text.HTMLEncoder,java.util.Date" %>
<html><head><title>Session history</title></head><body>
<h1>Session history</h1>
<p>HTTP session <%= HTMLEncoder.encode(session.getId()) %>, started <%= new Date(session.getCreationTime()) %>,
last used <%= new Date(session.getLastAccessedTime()) %>.</p>
</body></html>
