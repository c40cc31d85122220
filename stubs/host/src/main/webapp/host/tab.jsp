<%-- Stand-in for a console host page: a property tab (parameter task) of a resource (parameter target). --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="urn:console-host:usmc" prefix="usmc" %>
<html>
<head><title>Properties</title></head>
<body>
<f:view>
<p><a href="<%= request.getContextPath() %>/">Index</a></p>
<h2><h:outputText id="tabTitle" value="#{hostPage.tabTitle}"/> - <h:outputText id="elementName" value="#{hostPage.elementName}"/></h2>
<usmc:form id="hostForm">
<h:panelGroup id="hostTab" binding="#{hostPage.tab}"/>
</usmc:form>
</f:view>
</body>
</html>
