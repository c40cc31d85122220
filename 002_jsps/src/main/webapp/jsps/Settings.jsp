<%-- The global settings page: the settings panel that SettingsPageBean builds. --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="urn:console-host:usmc" prefix="usmc" %>
<f:view>
<f:loadBundle basename="com.ibm.aem.common.AEMCommonMRI" var="MRI"/>
<html>
<head><title><h:outputText value="#{MRI.AEM_SETTINGS}"/></title></head>
<body>
<usmc:form id="form1">
<h:panelGrid id="settingsPanel" binding="#{aemSettings.settingsPanel}"/>
</usmc:form>
</body>
</html>
</f:view>
