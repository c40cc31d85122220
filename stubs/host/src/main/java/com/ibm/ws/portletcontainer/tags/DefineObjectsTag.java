/*
 * Stand-in for the console host: the portlet tag library's defineObjects tag. It publishes the portlet
 * request, response and configuration of the request in progress as the page attributes
 * renderRequest, renderResponse and portletConfig.
 */
package com.ibm.ws.portletcontainer.tags;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import com.ibm.usmi.console.portlet.ConsolePortletFilter;

public class DefineObjectsTag extends TagSupport {

    private static final long serialVersionUID = 1L;

    public DefineObjectsTag() {
    }

    @Override
    public int doStartTag() throws JspException {
        ServletRequest request = pageContext.getRequest();
        pageContext.setAttribute("renderRequest", request.getAttribute(ConsolePortletFilter.REQUEST));
        pageContext.setAttribute("renderResponse", request.getAttribute(ConsolePortletFilter.RESPONSE));
        pageContext.setAttribute("portletConfig", request.getAttribute(ConsolePortletFilter.CONFIG));
        return SKIP_BODY;
    }
}
