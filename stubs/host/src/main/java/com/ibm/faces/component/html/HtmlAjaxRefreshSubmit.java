/*
 * Stand-in for the console host's extended JSF components: marks its parent as an area that is
 * refreshed on its own. Every post here re-renders the whole page, so it only renders its children.
 */
package com.ibm.faces.component.html;

import java.io.IOException;
import java.util.Iterator;

import javax.faces.component.UIComponent;
import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;

import com.ibm.usmi.console.faces.utils.UIUtils;

public class HtmlAjaxRefreshSubmit extends UIComponentBase {

    public HtmlAjaxRefreshSubmit() {
        setRendererType(null);
    }

    public String getFamily() {
        return "javax.faces.Panel";
    }

    public boolean getRendersChildren() {
        return true;
    }

    public void encodeChildren(FacesContext context) throws IOException {
        for (Iterator<?> kids = getChildren().iterator(); kids.hasNext();) {
            UIUtils.encodeAll(context, (UIComponent) kids.next());
        }
    }
}
