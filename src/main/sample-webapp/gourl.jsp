<%@ page contentType="text/html; charset=UTF-8" import="com.galroto.ce.soap50.integratedapps.util.IntegratedAppSupport,
    com.galroto.ctf.base.text.HTMLEncoder" %><%@ taglib uri="integratedapps" prefix="ia" %><%
    IntegratedAppSupport app = (IntegratedAppSupport) request.getAttribute("intAppSupport");
%><ia:viewButtonBar>
<body>
<h1>Sample integrated application</h1>
<p id="object">Object <%= HTMLEncoder.encode(request.getParameter("id")) %> of project <%= HTMLEncoder.encode(app.getProjectPath()) %></p>
</body>
</ia:viewButtonBar></html>
