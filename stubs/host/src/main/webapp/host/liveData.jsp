<%-- Stand-in for a console host page: the live data of a resource or group (parameter target), reloaded each
     minute (after 5 seconds while no value has come yet). --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="urn:console-host:usmc" prefix="usmc" %>
<f:view>
<html>
<head><title>Live data</title><meta http-equiv="refresh" content="<h:outputText value="#{liveData.refresh}"/>"/></head>
<body>
<p><a href="<%= request.getContextPath() %>/">Index</a> | <h:outputLink id="thresholds" value="#{liveData.thresholdsUrl}"><h:outputText value="Thresholds"/></h:outputLink></p>
<h2>Live data - <h:outputText id="elementName" value="#{liveData.elementName}"/></h2>
<h:dataTable id="metrics" value="#{liveData.metrics}" var="metric" border="1" cellspacing="0" cellpadding="3">
<h:column><f:facet name="header"><h:outputText value="Metric"/></f:facet><h:outputText value="#{metric.name}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="Value"/></f:facet><h:outputText value="#{metric.value}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="Unit"/></f:facet><h:outputText value="#{metric.unit}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="Time"/></f:facet><h:outputText value="#{metric.time}"/></h:column>
</h:dataTable>
<usmc:form id="hostForm"/>
</body>
</html>
</f:view>
