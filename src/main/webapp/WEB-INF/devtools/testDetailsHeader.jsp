<%@ page contentType="text/html; charset=UTF-8" import="com.galroto.ctf.base.text.HTMLEncoder" %>
<html><body><h2><%= HTMLEncoder.encode(request.getParameter("name")) %> (<%= HTMLEncoder.encode((String) request.getAttribute("testPackage")) %>)</h2>
<a href="listTests" target="_top">Tests</a></body></html>
