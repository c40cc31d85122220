/*
 * Gives the energy policy wizard beans static helpers that reach per-request state through
 * thread-bound contexts: the portlet session comes from the console thread context, the locale and
 * the navigator GUI service come from the thread context service, and components come from the
 * current FacesContext. The navigation helpers look up the GUI service as a thread context
 * attribute, so they work only on a thread where that attribute was set. Most component helpers
 * delegate to the shared page code utilities; the search for the AJAX refresh region walks the
 * view tree itself.
 */
package com.ibm.aem.console.config.manageEnergy.energyPolicyEditorWizard;

import com.ibm.faces.component.html.HtmlAjaxRefreshSubmit;
import com.ibm.sysmgmt.utils.IThreadContext;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.utils.PageCodeBase;
import com.ibm.usmi.console.faces.utils.UIUtils;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.utils.ConsoleThreadContext;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;

public abstract class EnergyPolicyEditorBaseBean
{
	static final String copyright = "(C)Copyright Example Corp.  2008, 2008";

	static public PortletSession getPortletSession()
    {
        PortletRequest request =
            ConsoleThreadContext.getCurrent().getPortletRequest();
        return request.getPortletSession();
    }

    static public Locale getLocale()
    {
        IThreadContext tcs = ThreadContextService.getCurrent();
        return tcs.getLocale();
    }
    
    static public void launchPage(String navElementId,
            Hashtable<String, String> context)
    {
        // The service is stored as a thread context attribute keyed by the interface's fully
        // qualified class name, and the cast expects the stored value to implement it.
        INavGuiService gui = (INavGuiService)
            ThreadContextService.getCurrent().getAttribute(
                INavGuiService.class.getName());
        gui.launchPage(navElementId, context);
    }
    
    static public void showDialog(String title, Object uiComponent)
    {
        INavGuiService gui = (INavGuiService)
            ThreadContextService.getCurrent().getAttribute(
                INavGuiService.class.getName());

        gui.showDialog(title, uiComponent);
    }

    static public void hideDialog()
    {
        INavGuiService gui = (INavGuiService)
            ThreadContextService.getCurrent().getAttribute(
                INavGuiService.class.getName());
        gui.hideDialog();
    }

    public void unloadBean(String bean)
    {
        FacesContext context = FacesContext.getCurrentInstance();

        // Removing the session map entry drops the stored bean, so the next lookup of that name
        // under JSF managed bean rules starts from a fresh instance.
        context.getExternalContext().getSessionMap().remove(bean);
    }
    
    static public UIComponent findComponent(UIComponent base, String id)
    {
    	return PageCodeBase.findComponent(base, id);
    }

    static public UIComponent findComponentInRoot(String id)
    {
        return PageCodeBase.findComponentInRoot(id);
    }
    
	/**
	 * Depth-first, pre-order search over facets and children that returns the parent of the first
	 * HtmlAjaxRefreshSubmit it meets, or null if the subtree holds none; for a tree of root, then
	 * form, then refresh submit, it returns the form.
	 */
	@SuppressWarnings({ "unchecked" })
    private static UIComponent findAJAX(UIComponent base)
    {

        if (base instanceof HtmlAjaxRefreshSubmit) {
            return base.getParent();
        }

        UIComponent kid = null;
        UIComponent result = null;
        Iterator kids = base.getFacetsAndChildren();
        while (kids.hasNext()) {
            kid = (UIComponent) kids.next();
            if (kid instanceof HtmlAjaxRefreshSubmit) {
                result = kid.getParent();
                break;
            }
            else {
                // A non-null result from a kid's subtree stops the loop, so a match under an
                // earlier sibling wins over one under a later sibling.
                result = findAJAX(kid);
                if (result != null) {
                    break;
                }
            }
        }

        return result;
    }

    static public UIComponent findAJAXInRoot()
    {
        UIComponent ret = null;
        FacesContext context = FacesContext.getCurrentInstance();
        // With no FacesContext on this thread there is no view to search, so null is returned.
        if (context != null) {
            UIComponent root = context.getViewRoot();
            ret = findAJAX(root);
        }
        return ret;
    }
    
    static public void printChildren(UIComponent c)
    {
    	UIUtils.printAllChildrenAndFacetsIds(FacesContext.getCurrentInstance(), c);
    }
    
    public String getViewId(  )
    {
    	// The view root's client id serves as the id of the whole view.
    	return FacesContext.getCurrentInstance().getViewRoot().getClientId(FacesContext.getCurrentInstance());
    }
}
