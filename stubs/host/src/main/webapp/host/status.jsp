<%-- Stand-in for a console host page: a non-interactive task's run (parameter run): its title, status and log. --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="urn:console-host:usmc" prefix="usmc" %>
<html>
<head><title>Task status</title></head>
<body>
<f:view>
<p><a href="<%= request.getContextPath() %>/">Index</a></p>
<h2><h:outputText id="runTitle" value="#{hostPage.runTitle}"/></h2>
<p>Status: <h:outputText id="runStatus" value="#{hostPage.runStatus}"/></p>
<h:dataTable id="log" value="#{hostPage.runLog}" var="line" border="1" cellspacing="0" cellpadding="3">
<h:column><f:facet name="header"><h:outputText value="Severity"/></f:facet><h:outputText value="#{line.severity}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="Message"/></f:facet><h:outputText value="#{line.text}"/></h:column>
</h:dataTable>
<usmc:form id="hostForm"/>
</f:view>
</body>
</html>
