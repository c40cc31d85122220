<%-- Stand-in for a console host page: the event log (parameter problems=true: only critical and warning events). --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="urn:console-host:usmc" prefix="usmc" %>
<html>
<head><title>Event log</title></head>
<body>
<f:view>
<p><a href="<%= request.getContextPath() %>/">Index</a></p>
<h2><h:outputText id="title" value="#{hostPage.eventLogTitle}"/></h2>
<h:dataTable id="events" value="#{hostPage.events}" var="event" border="1" cellspacing="0" cellpadding="3">
<h:column><f:facet name="header"><h:outputText value="Time"/></f:facet><h:outputText value="#{event.time}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="Severity"/></f:facet><h:outputText value="#{event.severity}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="Resource"/></f:facet><h:outputText value="#{event.resource}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="Event"/></f:facet><h:outputText value="#{event.text}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="Details"/></f:facet><h:outputText value="#{event.details}"/></h:column>
</h:dataTable>
<usmc:form id="hostForm"/>
</f:view>
</body>
</html>
