<%-- Stand-in for a console host page: the resource navigator on a resource (parameter root). Hint PROPERTIES:
     the resource's property tab (parameter tab, else the first that takes it) and links to its other
     tabs; hint RELATIONSHIP:src:rel:tgt: a table of the related resources. --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h" %>
<%@ taglib uri="urn:console-host:usmc" prefix="usmc" %>
<html>
<head><title>Resource navigator</title></head>
<body>
<f:view>
<p><a href="<%= request.getContextPath() %>/">Index</a></p>
<h2><h:outputText id="elementName" value="#{hostPage.elementName}"/></h2>
<h:panelGroup id="relatedView" rendered="#{hostPage.relationship}">
<h:outputText id="relatedTitle" value="Related resources: "/><h:outputText id="relationship" value="#{hostPage.relationshipHint}"/>
<h:dataTable id="related" value="#{hostPage.related}" var="row" border="1" cellspacing="0" cellpadding="3">
<h:column><f:facet name="header"><h:outputText value="Moid"/></f:facet><h:outputText value="#{row.moid}"/></h:column>
<h:column><f:facet name="header"><h:outputText value="Name"/></f:facet><h:outputLink value="#{row.url}"><h:outputText value="#{row.name}"/></h:outputLink></h:column>
<h:column><f:facet name="header"><h:outputText value="Type"/></f:facet><h:outputText value="#{row.type}"/></h:column>
</h:dataTable>
</h:panelGroup>
<h:panelGroup id="propertiesView" rendered="#{!hostPage.relationship}">
<h:dataTable id="tabs" value="#{hostPage.otherTabs}" var="link">
<h:column><h:outputLink value="#{link.url}"><h:outputText value="#{link.label}"/></h:outputLink></h:column>
</h:dataTable>
<h:outputText id="tabTitle" value="#{hostPage.tabTitle}" style="font-weight: bold;"/>
</h:panelGroup>
<usmc:form id="hostForm" rendered="#{!hostPage.relationship}">
<h:panelGroup id="hostTab" binding="#{hostPage.tab}"/>
</usmc:form>
</f:view>
</body>
</html>
