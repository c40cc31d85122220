<%-- Stand-in for a console host page: the thresholds of the metrics; sets, changes and deletes them
     (parameter target: the resource first chosen). --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="urn:console-host:usmc" prefix="usmc" %>
<html>
<head><title>Thresholds</title></head>
<body>
<f:view>
<p><a href="<%= request.getContextPath() %>/">Index</a></p>
<h2>Thresholds</h2>
<usmc:form id="hostForm">
<h:dataTable id="thresholds" value="#{liveData.thresholds}" var="threshold" border="1" cellspacing="0" cellpadding="3">
<h:column><f:facet name="header"><h:outputText value="Resource"/></f:facet><h:outputText value="#{threshold.resource}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="Metric"/></f:facet><h:outputText value="#{threshold.metric}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="Critical low"/></f:facet><h:outputText value="#{threshold.criticalLow}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="Warning low"/></f:facet><h:outputText value="#{threshold.warningLow}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="Warning high"/></f:facet><h:outputText value="#{threshold.warningHigh}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="Critical high"/></f:facet><h:outputText value="#{threshold.criticalHigh}"/></h:column>
<h:column><h:commandButton id="delete" value="Delete" action="#{liveData.delete}"/></h:column>
</h:dataTable>
<h3>Set a threshold</h3>
<h:panelGrid columns="2">
<h:outputLabel for="target" value="Resource"/>
<h:selectOneMenu id="target" value="#{liveData.target}"><f:selectItems value="#{liveData.targetItems}"/></h:selectOneMenu>
<h:outputLabel for="metric" value="Metric"/>
<h:selectOneMenu id="metric" value="#{liveData.metric}"><f:selectItems value="#{liveData.metricItems}"/></h:selectOneMenu>
<h:outputLabel for="criticalHigh" value="Critical high"/><h:inputText id="criticalHigh" value="#{liveData.criticalHigh}"/>
<h:outputLabel for="warningHigh" value="Warning high"/><h:inputText id="warningHigh" value="#{liveData.warningHigh}"/>
<h:outputLabel for="warningLow" value="Warning low"/><h:inputText id="warningLow" value="#{liveData.warningLow}"/>
<h:outputLabel for="criticalLow" value="Critical low"/><h:inputText id="criticalLow" value="#{liveData.criticalLow}"/>
</h:panelGrid>
<h:commandButton id="save" value="Save" action="#{liveData.save}"/>
</usmc:form>
</f:view>
</body>
</html>
