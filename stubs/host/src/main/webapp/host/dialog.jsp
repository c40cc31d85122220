<%-- Stand-in for a console host page: launches a dialog task (parameters task, target, data.<name>) inside its
     form, where the dialog renders and posts back. --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="urn:console-host:usmc" prefix="usmc" %>
<html>
<head><title>Dialog</title></head>
<body>
<f:view>
<p><a href="<%= request.getContextPath() %>/">Index</a></p>
<usmc:form id="hostForm">
<h:outputText id="launch" value="#{hostPage.dialogLaunch}"/>
</usmc:form>
</f:view>
</body>
</html>
