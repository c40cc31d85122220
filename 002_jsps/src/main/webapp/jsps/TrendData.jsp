<%-- Trend data: the power and temperature charts of the task's target over a window ending now, each with its data table. --%>
<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="urn:console-host:usmc" prefix="usmc" %>
<%@ taglib uri="urn:console-host:hx" prefix="hx" %>
<f:view locale="#{trendData.locale}">
<f:loadBundle basename="com.ibm.aem.common.AEMCommonMRI" var="MRI"/>
<hx:scriptCollector id="scriptCollector1">
<usmc:form id="trendForm" styleClass="form">
  <h:outputText id="title" styleClass="SummaryPageTitle" value="#{trendData.title}"/>
  <h:panelGrid id="optionsGrid" columns="5">
    <h:selectOneMenu id="timeInterval" value="#{trendData.timeInterval}">
      <f:selectItems value="#{trendData.timeIntervals}"/>
    </h:selectOneMenu>
    <h:panelGroup>
      <h:selectBooleanCheckbox id="showCriticalEvents" value="#{trendData.showCriticalEvents}"/>
      <h:outputLabel for="showCriticalEvents" value="#{MRI.CRITICAL_EVENTS_OPT}"/>
    </h:panelGroup>
    <h:panelGroup>
      <h:selectBooleanCheckbox id="showWarningEvents" value="#{trendData.showWarningEvents}"/>
      <h:outputLabel for="showWarningEvents" value="#{MRI.WARNING_EVENTS_OPT}"/>
    </h:panelGroup>
    <h:panelGroup>
      <h:selectBooleanCheckbox id="showInfoEvents" value="#{trendData.showInfoEvents}"/>
      <h:outputLabel for="showInfoEvents" value="#{MRI.INFO_EVENTS_OPT}"/>
    </h:panelGroup>
    <h:commandButton id="okButton" type="submit" value="#{MRI.OK}"/>
  </h:panelGrid>

  <h:graphicImage id="powerChart" url="/host/chart?model=AEM&type=com.ibm.aem.console.trend.PowerChart&data=POWER_DATA_ID&width=800&height=400"
      width="800" height="400" usemap="#powerChartMap"/>
  <f:verbatim><jsp:include page="/host/chart?model=AEM&type=com.ibm.aem.console.trend.PowerChart&data=POWER_DATA_ID&width=800&height=400&map=powerChartMap"/></f:verbatim>
  <usmc:navigatorWidget id="powerDataTable" modelID="USMI" homeID="AEM_POWER_CHART_DATA" homeParms="#{trendData.tableParms}" width="100%"/>

  <h:graphicImage id="tempChart" url="/host/chart?model=AEM&type=com.ibm.aem.console.trend.TempChart&data=TEMP_DATA_ID&width=800&height=300"
      width="800" height="300" usemap="#tempChartMap"/>
  <f:verbatim><jsp:include page="/host/chart?model=AEM&type=com.ibm.aem.console.trend.TempChart&data=TEMP_DATA_ID&width=800&height=300&map=tempChartMap"/></f:verbatim>
  <usmc:navigatorWidget id="tempDataTable" modelID="USMI" homeID="AEM_TEMP_CHART_DATA" homeParms="#{trendData.tableParms}" width="100%"/>
</usmc:form>
</hx:scriptCollector>
</f:view>
