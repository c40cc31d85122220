<%-- Energy cost calculator: the energy the task's target used over a period ending now, as a meter against its nameplate energy, and its cost. --%>
<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="urn:console-host:usmc" prefix="usmc" %>
<%@ taglib uri="urn:console-host:hx" prefix="hx" %>
<f:view locale="#{costCalculator.locale}">
<f:loadBundle basename="com.ibm.aem.common.AEMCommonMRI" var="MRI"/>
<hx:scriptCollector id="scriptCollector1">
<usmc:form id="costForm" styleClass="form">
  <h:outputText id="title" styleClass="SummaryPageTitle" value="#{costCalculator.title}"/>
  <h:panelGrid id="optionsGrid" columns="2">
    <h:selectOneMenu id="timeInterval" value="#{costCalculator.timeInterval}">
      <f:selectItems value="#{costCalculator.timeIntervals}"/>
    </h:selectOneMenu>
    <h:commandButton id="okButton" type="submit" value="#{MRI.OK}"/>
  </h:panelGrid>
  <h:graphicImage id="energyMeter" url="/host/chart?model=AEM&type=com.ibm.aem.console.costcalc.EnergyMeterChart&data=ENERGY_METER_DATA_ID"
      width="230" height="200"/>
  <h:panelGrid id="costGrid" columns="2">
    <h:outputText value="#{MRI.ENERGY}"/>
    <h:panelGroup>
      <h:outputText id="energy" value="#{costCalculator.meteredEnergy}"><f:convertNumber maxFractionDigits="2"/></h:outputText>
      <h:outputText value=" kWh"/>
    </h:panelGroup>
    <h:outputText value="#{MRI.PRICE_KWH_LABEL}"/>
    <h:outputText id="price" value="#{costCalculator.priceKWh}"><f:convertNumber maxFractionDigits="4"/></h:outputText>
    <h:outputText value="#{MRI.COOLING_RATE_LABEL}"/>
    <h:outputText id="coolingMultiplier" value="#{costCalculator.coolingMultiplier}"><f:convertNumber maxFractionDigits="2"/></h:outputText>
    <h:outputText value="#{MRI.CURRENCY_TYPE_LABEL}"/>
    <h:outputText id="currency" value="#{costCalculator.currency}"/>
    <h:outputText value="#{MRI.SAVINGS_CALC_COST}"/>
    <h:outputText id="cost" value="#{costCalculator.cost}"><f:convertNumber minFractionDigits="2" maxFractionDigits="2"/></h:outputText>
  </h:panelGrid>
</usmc:form>
</hx:scriptCollector>
</f:view>
