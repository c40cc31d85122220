/*
 * Stand-in for the console host: the portal's JSF bridge. The JSF reference implementation's
 * external context hands out its own wrapper of the request; in the console it is the portlet
 * request, which the plug-in casts to javax.portlet.PortletRequest. This factory puts back the
 * request the portal filter made (both a servlet and a portlet request) as the request of the
 * faces context it makes.
 */
package com.ibm.usmi.console.portlet;

import java.lang.reflect.Field;

import javax.faces.FacesException;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.context.FacesContextFactory;
import javax.faces.lifecycle.Lifecycle;

public class ConsoleFacesContextFactory extends FacesContextFactory {

    private final FacesContextFactory parent;

    public ConsoleFacesContextFactory(FacesContextFactory parent) {
        this.parent = parent;
    }

    public FacesContext getFacesContext(Object context, Object request, Object response, Lifecycle lifecycle) {
        FacesContext faces = parent.getFacesContext(context, request, response, lifecycle);
        ExternalContext external = faces.getExternalContext();
        if (request instanceof ConsoleRenderRequest && external.getRequest() != request) {
            try {
                Field field = external.getClass().getDeclaredField("request");
                field.setAccessible(true);
                field.set(external, request);
            } catch (Exception e) {
                throw new FacesException(e);
            }
        }
        return faces;
    }
}
