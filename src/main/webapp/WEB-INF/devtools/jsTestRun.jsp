<%@ page contentType="text/html; charset=UTF-8" import="com.galroto.ctf.base.text.HTMLEncoder,java.util.List" %>
<html><head><title>JavaScript test</title></head><body>
<h1>JavaScript test <%= HTMLEncoder.encode((String) request.getAttribute("testName")) %></h1>
<jsp:include page='<%= (String) request.getAttribute("includePage") %>'/>
<form method="post" action="jsTests">
<input type="hidden" name="testrun" value="true"><input type="hidden" name="testName" value="<%= HTMLEncoder.encode((String) request.getAttribute("testName")) %>">
<% for (Object name : (List) request.getAttribute("testList")) { %><input type="hidden" name="_listItem" value="<%= HTMLEncoder.encode((String) name) %>"><% } %>
<input type="hidden" name="status"><input type="hidden" name="cause"><input type="hidden" name="log">
<input type="hidden" name="startDate"><input type="hidden" name="endDate">
</form>
</body></html>
