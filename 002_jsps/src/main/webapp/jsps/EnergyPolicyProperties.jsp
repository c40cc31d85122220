<%-- Properties of a power policy: its settings and its targets. --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="urn:console-host:usmc" prefix="usmc" %>
<f:view locale="#{energyPolicyProperties.locale}">
  <f:loadBundle basename="com.ibm.aem.common.AEMCommonMRI" var="MRI"/>
  <usmc:form id="form1" styleClass="form">
    <h:inputHidden id="policyID" value="#{energyPolicyProperties.policyID}"/>
    <h:dataTable id="policyDetails" value="#{energyPolicyProperties.details}" var="row">
      <h:column><h:outputText value="#{row[0]}"/></h:column>
      <h:column><h:outputText value="#{row[1]}"/></h:column>
    </h:dataTable>
    <h:outputText id="targetsTitle" value="#{MRI.TARGETS_LABEL}"/>
    <usmc:navigatorWidget id="policyTargetsTable" width="100%" modelID="USMI"
        homeID="#{energyPolicyProperties.targetsCollectionId}" homeParms="#{energyPolicyProperties.policyID}"/>
  </usmc:form>
</f:view>
