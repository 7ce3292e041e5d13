<%@ page contentType="text/html; charset=UTF-8" %>
<html><head><title>UI example</title></head><body>
<h1>UI example</h1>
<form><p>Text <input name="text"> <select name="choice"><option>One</option><option>Two</option></select>
<label><input type="checkbox" name="check"> Check</label> <input type="submit" value="Submit"></p></form>
<table><tr><th>Column</th><th>Column</th></tr><tr><td>Cell</td><td>Cell</td></tr></table>
</body></html>
