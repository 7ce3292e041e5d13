<%@ page contentType="text/html; charset=UTF-8" %>
<html><head><title>Mass exodus</title></head><body>
<h1>Mass exodus</h1>
<%@ include file="messages.jspf" %>
<form method="post"><button type="submit" name="sfsubmit" value="leave">Every member asks to leave the project</button></form>
</body></html>
