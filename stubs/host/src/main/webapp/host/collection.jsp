<%-- Stand-in for a console host page: the navigator homed on a collection of the plug-in's navigator model
     extensions (parameter collection, its home parameters in parms). --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f" %>
<%@ taglib uri="urn:console-host:usmc" prefix="usmc" %>
<html>
<head><title>Navigator</title></head>
<body>
<f:view>
<p><a href="<%= request.getContextPath() %>/">Index</a></p>
<usmc:form id="hostForm">
<usmc:navigatorWidget id="collection" modelID="USMI" homeID="#{param.collection}" homeParms="#{param.parms}" width="100%"/>
</usmc:form>
</f:view>
</body>
</html>
