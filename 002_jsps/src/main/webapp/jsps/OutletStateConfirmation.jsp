<%-- Confirmation of an outlet power-off or reboot: the texts that OutletStateConfirmationPageBean builds, OK and Cancel. --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="urn:console-host:usmc" prefix="usmc" %>
<f:view>
<f:loadBundle basename="com.ibm.aem.common.AEMCommonMRI" var="MRI"/>
<usmc:form id="form1">
<h:inputHidden id="taskID" value="#{outletStateConfirmation.taskID}"/>
<h:inputHidden id="targets" value="#{outletStateConfirmation.targets}"/>
<h:dataTable id="texts" value="#{outletStateConfirmation.texts}" var="text">
<h:column><h:outputText value="#{text}"/></h:column>
</h:dataTable>
<h:commandButton id="ok" value="#{MRI.OK}" action="#{outletStateConfirmation.ok}"/>
<h:commandButton id="cancel" value="#{MRI.CANCEL}" action="#{outletStateConfirmation.cancel}"/>
</usmc:form>
</f:view>
