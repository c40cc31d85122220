<%-- The energy policy editor wizard: the host's wizard over the wizard's page set, one included
     page per step in the page set's order (Welcome, Name, Type, Settings, Summary). --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="urn:console-host:usmc" prefix="usmc" %>
<%@ taglib uri="urn:console-host:hx" prefix="hx" %>
<f:view>
<f:loadBundle basename="com.ibm.aem.common.AEMCommonMRI" var="MRI"/>
<html>
<head><title><h:outputText value="#{MRI.POWER_POLICY_PAGE_TITLE}"/></title></head>
<body>
<usmc:form id="form1">
<usmc:wizard id="energyPolicyEditorWizard_wizard" pageSet="#{energyPolicyEditorStateMachine.pageSet}"
    finishAction="#{energyPolicyEditorStateMachine.finish}" cancelAction="#{energyPolicyEditorStateMachine.cancel}">
<%@ include file="EnergyPolicyEditorWelcomePage.jspf" %>
<%@ include file="EnergyPolicyEditorNamePage.jspf" %>
<%@ include file="EnergyPolicyEditorTypePage.jspf" %>
<%@ include file="EnergyPolicyEditorSettingsPage.jspf" %>
<%@ include file="EnergyPolicyEditorSummaryPage.jspf" %>
</usmc:wizard>
</usmc:form>
</body>
</html>
</f:view>
