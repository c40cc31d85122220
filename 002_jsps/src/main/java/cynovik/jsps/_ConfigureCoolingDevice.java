/*
 * Serves a portlet page for configuring a cooling device by writing static HTML text and a JSF
 * view built from nested tag handlers. _jspService gets a page context, writes leading whitespace
 * and an HTML comment notice, and runs the portlet defineObjects tag. It then calls
 * _jspx_meth_f_view_0, which loads the MRI message bundle and opens a script collector holding one
 * form of four panel grids: cooling unit name, target chooser, add-resource link, and OK/Cancel
 * buttons. Each helper makes a fresh tag handler, points it at the shared PageContext and its
 * parent tag, and returns true when a tag asks to skip the rest of the page, so every caller stops
 * and passes true upward.
 */
package cynovik.jsps;

import com.ibm.usmi.console.widgets.ContextChooserTag;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.portletcontainer.tags.DefineObjectsTag;

import javax.portlet.PortletConfig;
import javax.portlet.PortletRequest;
import javax.portlet.RenderResponse;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * The HttpJspBase parent supplies the servlet lifecycle and sends each request to _jspService. The
 * three JspClassInformation methods report the static metadata set in the static block at the end
 * of the class.
 */
public final class _ConfigureCoolingDevice extends HttpJspBase implements JspClassInformation
  {

 
    /**
     * Returns the static array itself, not a copy, so a caller that changes an element changes it
     * for every later caller. It holds one entry, set in the static block.
     */
    public String[] getDependants()
    {
        return dependants;
    }
  
   
    /**
     * Always "unknown", because the static block is the only place classVersion is assigned.
     */
    public String getVersionInformation()
    {
        return classVersion;
    }
    
    /**
     * Always false, because the static block is the only place debugClassFile is assigned.
     */
    public boolean isDebugClassFile()
    {
        return debugClassFile;
    }
    
    /**
     * Handles one request in four steps: set up the page context and writer, write the prolog text
     * and define the portlet objects, render the JSF view, then release the page context in
     * finally. Any Throwable from these steps goes to the catch block, so the method itself throws
     * only what handlePageException passes on.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException
    {
        JspFactory factory = null;
        PageContext pageContext = null;
        JspWriter _jspx_out = null;
        
        try
        {
            // The container supplies the factory. It creates the PageContext and takes it back in
            // finally.
            factory = JspFactory.getDefaultFactory();
            // The content type and UTF-8 charset are set before the page context and its writer
            // exist, so they are in place before any text is written.
            response.setContentType("text/html; charset=UTF-8");
            // Arguments: no error page URL (null), no HTTP session needed (false), an
            // 8192-character output buffer, and autoFlush true, so a full buffer is flushed rather
            // than raising an overflow error.
            pageContext = factory.getPageContext(this, request, response,
            			null, false, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            // Top-level text goes through this buffered writer. Tags that push body content swap
            // in their own writer later, but this local keeps the original.
            _jspx_out = pageContext.getOut();

            _jspx_out.write(text1);
            _jspx_out.write(text2);
            _jspx_out.write(text2);
            _jspx_out.write(text2);
            _jspx_out.write(text2);
            _jspx_out.write(text2);
            _jspx_out.write(text3);
            _jspx_out.write(text2);
            //  portlet:defineObjects
            DefineObjectsTag _jspx_th_portlet_defineObjects_0 = new DefineObjectsTag();
            // The parent is null because defineObjects is a top-level tag with no enclosing
            // handler.
            _jspx_th_portlet_defineObjects_0.setPageContext(pageContext);
            _jspx_th_portlet_defineObjects_0.setParent(null);
            // The start tag's return value is not used. The tag publishes the render request,
            // render response and portlet config as page attributes, which the next lines read.
            _jspx_th_portlet_defineObjects_0.doStartTag();
            // findAttribute searches page, request, session and application scope in that order
            // and returns null when no scope has the name. A missing attribute therefore gives a
            // null local, not an exception.
            PortletRequest renderRequest = (PortletRequest) pageContext.findAttribute("renderRequest");
            RenderResponse renderResponse = (RenderResponse) pageContext.findAttribute("renderResponse");
            PortletConfig portletConfig = (PortletConfig) pageContext.findAttribute("portletConfig");
            // If the end tag asks to skip the page, the handler is released and nothing more is
            // written. Control then leaves the try block, so finally still releases the page
            // context.
            if (_jspx_th_portlet_defineObjects_0.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_th_portlet_defineObjects_0.release();
            } else {
                // The three objects are read again after doEndTag so the locals reflect whatever
                // attributes the tag's end left in place.
                renderRequest = (PortletRequest) pageContext.findAttribute("renderRequest");
                renderResponse = (RenderResponse) pageContext.findAttribute("renderResponse");
                portletConfig = (PortletConfig) pageContext.findAttribute("portletConfig");
                _jspx_th_portlet_defineObjects_0.release();
                _jspx_out.write(text2);
                _jspx_out.write(text2);
                _jspx_out.write(text4);
                _jspx_out.write(text2);
                _jspx_out.write(text5);
                _jspx_out.write(text2);
                _jspx_out.write(text6);
                _jspx_out.write(text2);
                _jspx_out.write(text7);
                _jspx_out.write(text2);
                _jspx_out.write(text5);
                _jspx_out.write(text2);
                _jspx_out.write(text5);
                _jspx_out.write(text2);
                _jspx_out.write(text5);
                _jspx_out.write(text2);
                _jspx_out.write(text8);
                _jspx_out.write(text2);
                _jspx_out.write(text9);
                _jspx_out.write(text2);
                _jspx_out.write(text5);
                _jspx_out.write(text2);
                _jspx_out.write(text10);
                _jspx_out.write(text2);
                _jspx_out.write(text5);
                _jspx_out.write(text2);
                _jspx_out.write(text11);
                _jspx_out.write(text2);
                _jspx_out.write(text12);
                _jspx_out.write(text2);
                _jspx_out.write(text5);
                _jspx_out.write(text13);
                _jspx_out.write(text14);
                _jspx_out.write(text2);
                _jspx_out.write(text15);
                _jspx_out.write(text2);
                _jspx_out.write(text5);
                _jspx_out.write(text2);
                _jspx_out.write(text5);
                _jspx_out.write(text2);
                _jspx_out.write(text5);
                _jspx_out.write(text2);
                _jspx_out.write(text16);
                _jspx_out.write(text3);
                // The f:view helper returns false on normal completion. Only then are the trailing
                // blank lines written. A true result means a nested tag asked to skip the page,
                // and nothing more is written.
                if (! _jspx_meth_f_view_0(pageContext)) {            
                  _jspx_out.write(text3);

                            // Returning from inside the try still runs the finally block, so the
                            // page context is released on this path too.
                            return;
                
                }
            }
        }
        catch (Throwable ex)
        {
            // SkipPageException is the standard way for a tag to end the page without an error, so
            // it is not passed to the error handling.
            if (!((ex instanceof javax.servlet.jsp.SkipPageException)))
            {
                JspWriter out = _jspx_out;
                // A buffer size of 0 means the writer is unbuffered, so there is nothing to
                // discard. Otherwise partial page output is dropped so error output does not
                // follow half a page. Unlike clear, clearBuffer does not throw when the buffer has
                // already been flushed.
                if (out != null && out.getBufferSize() != 0)
                {
                    out.clearBuffer();
                }
                // pageContext is null only when the failure happened before getPageContext
                // returned. In that case the exception is swallowed here.
                if (pageContext != null) pageContext.handlePageException(ex);
            }
            else
            {
            	// This container's skip exception prints its stack trace only when tracing is
            	// enabled. Other skip exceptions are ignored without output.
            	if(ex instanceof com.ibm.ws.jsp.runtime.WsSkipPageException) ((com.ibm.ws.jsp.runtime.WsSkipPageException)ex).printStackTraceIfTraceEnabled();
            }
        }
        finally
        {
            
            // The factory is null only if getDefaultFactory itself failed or returned null.
            // releasePageContext runs on every exit path, including the early return and the
            // SKIP_PAGE branch.
            if (factory != null)
            {
                factory.releasePageContext(pageContext);
            }
        }
    }

// -- f:view --
    private boolean _jspx_meth_f_view_0(PageContext pageContext)
        throws Throwable
    {
        // Runs the f:view tag, whose locale comes from the coolConfig.locale expression, and
        // renders its body once for each pass the tag requests. The method returns true as soon as
        // any nested tag or the view's own end asks to skip the page, and false otherwise.
        JspWriter out = pageContext.getOut();
        //  f:view
        com.sun.faces.taglib.jsf_core.ViewTag _jspx_th_f_view_0 = new com.sun.faces.taglib.jsf_core.ViewTag();
        _jspx_th_f_view_0.setPageContext(pageContext);
        _jspx_th_f_view_0.setParent(null);
        // The locale is given as an EL value expression string. The JSF tag resolves it, not this
        // code.
        _jspx_th_f_view_0.setLocale("#{coolConfig.locale}");
        int _jspx_eval_f_view_0 = _jspx_th_f_view_0.doStartTag();
        // SKIP_BODY renders no body. EVAL_BODY_INCLUDE writes the body straight to the current
        // writer. Any other start result (EVAL_BODY_BUFFERED) captures the body in a BodyContent
        // handed to the tag.
        if (_jspx_eval_f_view_0 != Tag.SKIP_BODY) {
            if (_jspx_eval_f_view_0 != Tag.EVAL_BODY_INCLUDE) {
                // pushBody swaps the page context's writer for a fresh BodyContent. The popBody
                // below restores the enclosing writer, so body text lands in the tag's buffer and
                // not on the page.
                out = pageContext.pushBody();
                _jspx_th_f_view_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                _jspx_th_f_view_0.doInitBody();
            }
            // The body is rendered again while doAfterBody returns EVAL_BODY_AGAIN. Each pass
            // calls loadBundle and scriptCollector anew, so new handlers are created each time.
            do {
                out.write(text2);
                // loadBundle runs before the form is built because the labels and buttons below
                // use #{MRI...} expressions, and MRI is the variable that loadBundle defines.
                if (loadBundle(_jspx_th_f_view_0, pageContext))
                    return true;
                out.write(text17);
                if (scriptCollector(_jspx_th_f_view_0, pageContext))
                    return true;
                out.write(text2);
                int evalDoAfterBody = _jspx_th_f_view_0.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            if (_jspx_eval_f_view_0 != Tag.EVAL_BODY_INCLUDE) {
                out = pageContext.popBody();
            }
        }
        // doEndTag runs whether or not the body was evaluated. Only its SKIP_PAGE result makes
        // this method report true.
        if (_jspx_th_f_view_0.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_f_view_0.release();
            return true;
        }
        _jspx_th_f_view_0.release();
        return false;
    }

    /**
     * Runs a body-less f:loadBundle tag under the view. It returns true only when the tag's end
     * asks to skip the page.
     */
    private boolean loadBundle(JspTag _jspx_th_f_view_0, PageContext pageContext)
        throws Throwable
    {
        pageContext.getOut();
        //  f:loadBundle
        com.sun.faces.taglib.jsf_core.LoadBundleTag _jspx_th_h_loadBundle_0 = new com.sun.faces.taglib.jsf_core.LoadBundleTag();
        _jspx_th_h_loadBundle_0.setPageContext(pageContext);
        _jspx_th_h_loadBundle_0.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_f_view_0);
        // The base name is looked up as a ResourceBundle, so a missing bundle shows up when the
        // tag runs, not here.
        _jspx_th_h_loadBundle_0.setBasename("com.ibm.aem.common.AEMCommonMRI");
        // MRI is the name behind every #{MRI.*} expression on this page. Renaming it here means
        // changing all of them.
        _jspx_th_h_loadBundle_0.setVar("MRI");
        _jspx_th_h_loadBundle_0.doStartTag();
        if (_jspx_th_h_loadBundle_0.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_h_loadBundle_0.release();
            return true;
        }
        _jspx_th_h_loadBundle_0.release();
        return false;
    }

    /**
     * Renders the label in the first cell of the cooling unit grid. Its for attribute names the id
     * coolingUnitName, which is set by coolingUnitNameText, so changing either id breaks the
     * label's link to that component.
     */
    private boolean coolingUnitLabel(JspTag _jspx_th_h_panelGrid_0, PageContext pageContext)
        throws Throwable
    {
        pageContext.getOut();
        //  h:outputLabel
        com.sun.faces.taglib.html_basic.OutputLabelTag _jspx_th_h_outputLabel_0 = new com.sun.faces.taglib.html_basic.OutputLabelTag();
        _jspx_th_h_outputLabel_0.setPageContext(pageContext);
        _jspx_th_h_outputLabel_0.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_h_panelGrid_0);
        _jspx_th_h_outputLabel_0.setId("coolingUnitLabel");
        _jspx_th_h_outputLabel_0.setFor("coolingUnitName");
        _jspx_th_h_outputLabel_0.setValue("#{MRI.COOLING_UNIT_LABEL}");
        _jspx_th_h_outputLabel_0.doStartTag();
        if (_jspx_th_h_outputLabel_0.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_h_outputLabel_0.release();
            return true;
        }
        _jspx_th_h_outputLabel_0.release();
        return false;
    }

    /**
     * Renders the cooling unit name read from coolConfig.cracName in bold, in the grid's second
     * cell. Its id is the target of the label above.
     */
    private boolean coolingUnitNameText(JspTag _jspx_th_h_panelGrid_0, PageContext pageContext)
        throws Throwable
    {
        pageContext.getOut();
        //  h:outputText
        com.sun.faces.taglib.html_basic.OutputTextTag _jspx_th_h_outputText_0 = new com.sun.faces.taglib.html_basic.OutputTextTag();
        _jspx_th_h_outputText_0.setPageContext(pageContext);
        _jspx_th_h_outputText_0.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_h_panelGrid_0);
        _jspx_th_h_outputText_0.setId("coolingUnitName");
        _jspx_th_h_outputText_0.setValue("#{coolConfig.cracName}");
        _jspx_th_h_outputText_0.setStyle("font-weight: bold");
        _jspx_th_h_outputText_0.doStartTag();
        if (_jspx_th_h_outputText_0.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_h_outputText_0.release();
            return true;
        }
        _jspx_th_h_outputText_0.release();
        return false;
    }

    /**
     * Builds a two-column grid, so the label and the name text sit side by side in one row. The
     * method returns true if either child or the grid's end asks to skip the page.
     */
    private boolean coolingUnitGrid(JspTag _jspx_th_usmc_form_0, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        //  h:panelGrid
        com.sun.faces.taglib.html_basic.PanelGridTag _jspx_th_h_panelGrid_0 = new com.sun.faces.taglib.html_basic.PanelGridTag();
        _jspx_th_h_panelGrid_0.setPageContext(pageContext);
        _jspx_th_h_panelGrid_0.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_usmc_form_0);
        _jspx_th_h_panelGrid_0.setId("coolGrid");
        _jspx_th_h_panelGrid_0.setColumns("2");
        int _jspx_eval_h_panelGrid_0 = _jspx_th_h_panelGrid_0.doStartTag();
        // Unlike f:view and commandLink, this method has no buffered-body branch. Any start result
        // other than SKIP_BODY writes the children directly.
        if (_jspx_eval_h_panelGrid_0 != Tag.SKIP_BODY) {
            out.write(text20);
            if (coolingUnitLabel(_jspx_th_h_panelGrid_0, pageContext))
                return true;
            out.write(text20);
            if (coolingUnitNameText(_jspx_th_h_panelGrid_0, pageContext))
                return true;
            out.write(text21);
        }
        if (_jspx_th_h_panelGrid_0.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_h_panelGrid_0.release();
            return true;
        }
        _jspx_th_h_panelGrid_0.release();
        return false;
    }

    /**
     * Adds the context chooser widget that selects the target device. Model and home ids are fixed
     * strings, while the description, the selected value (coolConfig.targetSelection) and the task
     * come from EL expressions.
     */
    private boolean coolConfigTargetChooser(JspTag _jspx_th_h_panelGrid_1, PageContext pageContext)
        throws Throwable
    {
        pageContext.getOut();
        //  usmc:contextChooser
        ContextChooserTag _jspx_th_usmi_contextChooser_0 = new ContextChooserTag();
        _jspx_th_usmi_contextChooser_0.setPageContext(pageContext);
        _jspx_th_usmi_contextChooser_0.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_h_panelGrid_1);
        _jspx_th_usmi_contextChooser_0.setId("coolConfigTargetChooser");
        _jspx_th_usmi_contextChooser_0.setModelID("USMI");
        _jspx_th_usmi_contextChooser_0.setHomeID("GROUP:AEM_GROUPS");
        _jspx_th_usmi_contextChooser_0.setDescription("#{MRI.COOLED_DEVICE_CHOOSER_DESC}");
        _jspx_th_usmi_contextChooser_0.setValue("#{coolConfig.targetSelection}");
        _jspx_th_usmi_contextChooser_0.setTask("#{coolConfig.chooserTask}");
        _jspx_th_usmi_contextChooser_0.doStartTag();
        if (_jspx_th_usmi_contextChooser_0.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_usmi_contextChooser_0.release();
            return true;
        }
        _jspx_th_usmi_contextChooser_0.release();
        return false;
    }

    /**
     * Builds a one-column grid whose only child is the target chooser. The method returns true if
     * the chooser or the grid's end asks to skip the page.
     */
    private boolean targetChooserGrid(JspTag _jspx_th_usmc_form_0, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        //  h:panelGrid
        com.sun.faces.taglib.html_basic.PanelGridTag _jspx_th_h_panelGrid_1 = new com.sun.faces.taglib.html_basic.PanelGridTag();
        _jspx_th_h_panelGrid_1.setPageContext(pageContext);
        _jspx_th_h_panelGrid_1.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_usmc_form_0);
        _jspx_th_h_panelGrid_1.setId("targetChooserGrid");
        _jspx_th_h_panelGrid_1.setColumns("1");
        int _jspx_eval_h_panelGrid_1 = _jspx_th_h_panelGrid_1.doStartTag();
        if (_jspx_eval_h_panelGrid_1 != Tag.SKIP_BODY) {
            out.write(text20);
            if (coolConfigTargetChooser(_jspx_th_h_panelGrid_1, pageContext))
                return true;
            out.write(text21);
        }
        if (_jspx_th_h_panelGrid_1.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_h_panelGrid_1.release();
            return true;
        }
        _jspx_th_h_panelGrid_1.release();
        return false;
    }

    /**
     * Supplies the visible link text from the MRI bundle. It is nested inside the command link, so
     * it renders inside the link's captured body.
     */
    private boolean addResourceLinkText(JspTag _jspx_th_h_commandLink_0, PageContext pageContext)
        throws Throwable
    {
        pageContext.getOut();
        //  h:outputText
        com.sun.faces.taglib.html_basic.OutputTextTag _jspx_th_h_outputText_1 = new com.sun.faces.taglib.html_basic.OutputTextTag();
        _jspx_th_h_outputText_1.setPageContext(pageContext);
        _jspx_th_h_outputText_1.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_h_commandLink_0);
        _jspx_th_h_outputText_1.setId("addResourceLinkText");
        _jspx_th_h_outputText_1.setValue("#{MRI.NEW_RESOURCE_LINK}");
        _jspx_th_h_outputText_1.doStartTag();
        if (_jspx_th_h_outputText_1.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_h_outputText_1.release();
            return true;
        }
        _jspx_th_h_outputText_1.release();
        return false;
    }

    /**
     * Builds a command link whose listener coolConfig.onAddResource is immediate. Under JSF that
     * listener fires during the apply-request-values phase, before other inputs in the form are
     * validated or written to the model.
     */
    private boolean addResourceLink(JspTag _jspx_th_h_panelGrid_2, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        //  h:commandLink
        com.sun.faces.taglib.html_basic.CommandLinkTag _jspx_th_h_commandLink_0 = new com.sun.faces.taglib.html_basic.CommandLinkTag();
        _jspx_th_h_commandLink_0.setPageContext(pageContext);
        _jspx_th_h_commandLink_0.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_h_panelGrid_2);
        _jspx_th_h_commandLink_0.setId("addResourceLink");
        _jspx_th_h_commandLink_0.setActionListener("#{coolConfig.onAddResource}");
        _jspx_th_h_commandLink_0.setImmediate("true");
        int _jspx_eval_h_commandLink_0 = _jspx_th_h_commandLink_0.doStartTag();
        // This uses the same buffered-body handling as f:view: a pushBody for EVAL_BODY_BUFFERED,
        // matched by a popBody after the loop.
        if (_jspx_eval_h_commandLink_0 != Tag.SKIP_BODY) {
            if (_jspx_eval_h_commandLink_0 != Tag.EVAL_BODY_INCLUDE) {
                out = pageContext.pushBody();
                _jspx_th_h_commandLink_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
                _jspx_th_h_commandLink_0.doInitBody();
            }
            do {
                out.write(text24);
                if (addResourceLinkText(_jspx_th_h_commandLink_0, pageContext))
                    return true;
                out.write(text20);
                int evalDoAfterBody = _jspx_th_h_commandLink_0.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            if (_jspx_eval_h_commandLink_0 != Tag.EVAL_BODY_INCLUDE) {
                out = pageContext.popBody();
            }
        }
        if (_jspx_th_h_commandLink_0.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_h_commandLink_0.release();
            return true;
        }
        _jspx_th_h_commandLink_0.release();
        return false;
    }

    /**
     * Writes the description text under the add-resource link, taken from the MRI bundle.
     */
    private boolean addResourceDesc(JspTag _jspx_th_h_panelGrid_2, PageContext pageContext)
        throws Throwable
    {
        pageContext.getOut();
        //  h:outputText
        com.sun.faces.taglib.html_basic.OutputTextTag _jspx_th_h_outputText_2 = new com.sun.faces.taglib.html_basic.OutputTextTag();
        _jspx_th_h_outputText_2.setPageContext(pageContext);
        _jspx_th_h_outputText_2.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_h_panelGrid_2);
        _jspx_th_h_outputText_2.setId("addResourceDesc");
        _jspx_th_h_outputText_2.setValue("#{MRI.NEW_RESOURCE_DESC}");
        _jspx_th_h_outputText_2.doStartTag();
        if (_jspx_th_h_outputText_2.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_h_outputText_2.release();
            return true;
        }
        _jspx_th_h_outputText_2.release();
        return false;
    }

    /**
     * Builds a one-column grid, so the link and its description stack vertically. Each child can
     * stop the page by returning true.
     */
    private boolean addResourceGrid(JspTag _jspx_th_usmc_form_0, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        //  h:panelGrid
        com.sun.faces.taglib.html_basic.PanelGridTag _jspx_th_h_panelGrid_2 = new com.sun.faces.taglib.html_basic.PanelGridTag();
        _jspx_th_h_panelGrid_2.setPageContext(pageContext);
        _jspx_th_h_panelGrid_2.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_usmc_form_0);
        _jspx_th_h_panelGrid_2.setId("addResourceGrid");
        _jspx_th_h_panelGrid_2.setColumns("1");
        int _jspx_eval_h_panelGrid_2 = _jspx_th_h_panelGrid_2.doStartTag();
        if (_jspx_eval_h_panelGrid_2 != Tag.SKIP_BODY) {
            out.write(text20);
            if (addResourceLink(_jspx_th_h_panelGrid_2, pageContext))
                return true;
            out.write(text20);
            if (addResourceDesc(_jspx_th_h_panelGrid_2, pageContext))
                return true;
            out.write(text21);
        }
        if (_jspx_th_h_panelGrid_2.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_h_panelGrid_2.release();
            return true;
        }
        _jspx_th_h_panelGrid_2.release();
        return false;
    }

    /**
     * A submit button whose action is coolConfig.onOK. It is not marked immediate, so under JSF
     * the form's inputs are validated and applied before the action runs, and its outcome drives
     * navigation.
     */
    private boolean okButton(JspTag _jspx_th_h_panelGrid_3, PageContext pageContext)
        throws Throwable
    {
        pageContext.getOut();
        //  h:commandButton
        com.sun.faces.taglib.html_basic.CommandButtonTag _jspx_th_h_commandButton_0 = new com.sun.faces.taglib.html_basic.CommandButtonTag();
        _jspx_th_h_commandButton_0.setPageContext(pageContext);
        _jspx_th_h_commandButton_0.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_h_panelGrid_3);
        _jspx_th_h_commandButton_0.setId("okButton");
        _jspx_th_h_commandButton_0.setValue("#{MRI.OK}");
        _jspx_th_h_commandButton_0.setType("submit");
        _jspx_th_h_commandButton_0.setAction("#{coolConfig.onOK}");
        _jspx_th_h_commandButton_0.doStartTag();
        if (_jspx_th_h_commandButton_0.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_h_commandButton_0.release();
            return true;
        }
        _jspx_th_h_commandButton_0.release();
        return false;
    }

    /**
     * A submit button whose action is coolConfig.onCancel. Like OK, it is not marked immediate, so
     * the full JSF request lifecycle runs before the action.
     */
    private boolean cancelButton(JspTag _jspx_th_h_panelGrid_3, PageContext pageContext)
        throws Throwable
    {
        pageContext.getOut();
        //  h:commandButton
        com.sun.faces.taglib.html_basic.CommandButtonTag _jspx_th_h_commandButton_1 = new com.sun.faces.taglib.html_basic.CommandButtonTag();
        _jspx_th_h_commandButton_1.setPageContext(pageContext);
        _jspx_th_h_commandButton_1.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_h_panelGrid_3);
        _jspx_th_h_commandButton_1.setId("cancelButton");
        _jspx_th_h_commandButton_1.setValue("#{MRI.CANCEL}");
        _jspx_th_h_commandButton_1.setType("submit");
        _jspx_th_h_commandButton_1.setAction("#{coolConfig.onCancel}");
        _jspx_th_h_commandButton_1.doStartTag();
        if (_jspx_th_h_commandButton_1.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_h_commandButton_1.release();
            return true;
        }
        _jspx_th_h_commandButton_1.release();
        return false;
    }

    /**
     * Builds a two-column grid, so OK and Cancel share one row, with a top margin separating them
     * from the grids above.
     */
    private boolean buttonsGrid(JspTag _jspx_th_usmc_form_0, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        //  h:panelGrid
        com.sun.faces.taglib.html_basic.PanelGridTag _jspx_th_h_panelGrid_3 = new com.sun.faces.taglib.html_basic.PanelGridTag();
        _jspx_th_h_panelGrid_3.setPageContext(pageContext);
        _jspx_th_h_panelGrid_3.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_usmc_form_0);
        _jspx_th_h_panelGrid_3.setId("buttonsGrid");
        _jspx_th_h_panelGrid_3.setColumns("2");
        _jspx_th_h_panelGrid_3.setStyle("margin-top: 10px;");
        int _jspx_eval_h_panelGrid_3 = _jspx_th_h_panelGrid_3.doStartTag();
        if (_jspx_eval_h_panelGrid_3 != Tag.SKIP_BODY) {
            out.write(text25);
            if (okButton(_jspx_th_h_panelGrid_3, pageContext))
                return true;
            out.write(text26);
            if (cancelButton(_jspx_th_h_panelGrid_3, pageContext))
                return true;
            out.write(text27);
        }
        if (_jspx_th_h_panelGrid_3.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_h_panelGrid_3.release();
            return true;
        }
        _jspx_th_h_panelGrid_3.release();
        return false;
    }

    /**
     * Opens the form and adds its four grids in a fixed order. That order is the order they appear
     * on the page, and a true result from any grid stops the rest.
     */
    private boolean coolConfigForm(JspTag _jspx_th_usmi_scriptCollector_0, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        //  usmc:form
        com.ibm.usmi.console.widgets.UsmcFormTag _jspx_th_usmc_form_0 = new com.ibm.usmi.console.widgets.UsmcFormTag();
        _jspx_th_usmc_form_0.setPageContext(pageContext);
        _jspx_th_usmc_form_0.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_usmi_scriptCollector_0);
        _jspx_th_usmc_form_0.setStyleClass("form");
        _jspx_th_usmc_form_0.setId("coolConfigForm");
        int _jspx_eval_usmc_form_0 = _jspx_th_usmc_form_0.doStartTag();
        if (_jspx_eval_usmc_form_0 != Tag.SKIP_BODY) {
            out.write(text19);
            if (coolingUnitGrid(_jspx_th_usmc_form_0, pageContext))
                return true;
            out.write(text22);
            if (targetChooserGrid(_jspx_th_usmc_form_0, pageContext))
                return true;
            out.write(text23);
            if (addResourceGrid(_jspx_th_usmc_form_0, pageContext))
                return true;
            out.write(text22);
            if (buttonsGrid(_jspx_th_usmc_form_0, pageContext))
                return true;
            out.write(text28);
        }
        if (_jspx_th_usmc_form_0.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_usmc_form_0.release();
            return true;
        }
        _jspx_th_usmc_form_0.release();
        return false;
    }

    /**
     * Wraps the form in the script collector with id scriptCollector1. It returns true when the
     * form or the collector's end asks to skip the page.
     */
    private boolean scriptCollector(JspTag _jspx_th_f_view_0, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        //  hx:scriptCollector
        com.ibm.faces.taglib.html_extended.ScriptCollectorTag _jspx_th_usmi_scriptCollector_0 = new com.ibm.faces.taglib.html_extended.ScriptCollectorTag();
        _jspx_th_usmi_scriptCollector_0.setPageContext(pageContext);
        _jspx_th_usmi_scriptCollector_0.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_f_view_0);
        _jspx_th_usmi_scriptCollector_0.setId("scriptCollector1");
        int _jspx_eval_usmi_scriptCollector_0 = _jspx_th_usmi_scriptCollector_0.doStartTag();
        if (_jspx_eval_usmi_scriptCollector_0 != Tag.SKIP_BODY) {
            out.write(text18);
            if (coolConfigForm(_jspx_th_usmi_scriptCollector_0, pageContext))
                return true;
            out.write(text17);
        }
        if (_jspx_th_usmi_scriptCollector_0.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_th_usmi_scriptCollector_0.release();
            return true;
        }
        _jspx_th_usmi_scriptCollector_0.release();
        return false;
    }

/**
 * The static block assigns these three fields once when the class loads. The interface methods
 * near the top of the class only read them.
 */
private static String[] dependants;
private static String classVersion;
private static boolean debugClassFile;

/**
 * Text between tags is kept as char arrays and passed to JspWriter.write(char[]). Several arrays,
 * such as text2, are shared by many write calls.
 */
private final static char[] text1 = "\t\t\t    \n".toCharArray();
private final static char[] text2 = "\n".toCharArray();
private final static char[] text3 = "\n\n".toCharArray();
private final static char[] text4 = "<!-- begin_generated_Acme_copyright_prolog\t\t                   -->".toCharArray();
private final static char[] text5 = "<!--                                                                  -->".toCharArray();
private final static char[] text6 = "<!-- This is an automatically generated copyright prolog              -->".toCharArray();
private final static char[] text7 = "<!-- After initializing, DO NOT MODIFY OR MOVE                        -->".toCharArray();
private final static char[] text8 = "<!-- Licensed Materials - Property of Acme                            -->".toCharArray();
private final static char[] text9 = "<!-- Restricted Materials of Acme                                     -->".toCharArray();
private final static char[] text10 = "<!-- Product(s):                                                      -->".toCharArray();
private final static char[] text11 = "<!-- (C)Copyright Acme Corp.  2009, 2009                              -->".toCharArray();
private final static char[] text12 = "<!-- All Rights Reserved                                              -->".toCharArray();
private final static char[] text13 = " \n".toCharArray();
private final static char[] text14 = "<!-- US Government Users Restricted Rights - Use, duplication or      -->".toCharArray();
private final static char[] text15 = "<!-- disclosure restriced by GSA ADP Schedule Contract with Acme Corp. -->".toCharArray();
private final static char[] text16 = "<!-- end_generated_Acme_copyright_prolog                              -->".toCharArray();
private final static char[] text17 = "\n  ".toCharArray();
private final static char[] text18 = "\n    ".toCharArray();
private final static char[] text19 = "\n\n        ".toCharArray();
private final static char[] text20 = "\n        \t".toCharArray();
private final static char[] text21 = "\n        ".toCharArray();
private final static char[] text22 = " \n        \n        ".toCharArray();
private final static char[] text23 = " \n            \t\n        ".toCharArray();
private final static char[] text24 = "\n          \t\t".toCharArray();
private final static char[] text25 = "\n          ".toCharArray();
private final static char[] text26 = "     \n          ".toCharArray();
private final static char[] text27 = "\n       ".toCharArray();
private final static char[] text28 = " \n       \n     ".toCharArray();
static{
	// One dependency entry: a page path followed by further fields separated by ^.
	dependants = new String[1];
	dependants[0] = "/jsps/Header.jsp^1289669670000^Sat Nov 13 11:34:30 CST 2010";
	classVersion = new String("unknown");
	debugClassFile = false;
	// Static initializers run in source order, so the field initializer on the next declaration
	// runs after this block. functionMapper ends up null either way.
	functionMapper = null;
}
        private static ProtectedFunctionMapper functionMapper = null;
}
