<%@ page contentType="text/html; charset=UTF-8" import="com.jalvinex.sf.common.util.RequestUtil,com.galroto.ctf.base.text.HTMLEncoder" %>
<html><head><title>Logged in</title></head><body>
<p id="user">Logged in as <%= HTMLEncoder.encode(RequestUtil.getUserData(request).getUsername()) %></p>
<p><a href="home">Developer tools</a></p>
</body></html>
