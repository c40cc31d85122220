/*
 * Renders a JSF summary page as the servlet response. `_jspService` writes a fixed block of HTML
 * comment lines and newlines from static char arrays, then runs a `DefineObjectsTag` that places
 * the portlet request, response and config in scope. It then calls `_jspx_meth_f_view_0`, which
 * starts a nested chain of tag handlers: view, script collector, form, panel box, and the header
 * grid, explain grid and summary page inside it. Each `_jspx_meth_` helper builds one handler,
 * sets its page context, parent and attributes, runs its lifecycle and releases it. A helper
 * returns true when a handler's `doEndTag` answers `SKIP_PAGE`, and every caller returns at once
 * on true, so a skip rises up to `_jspService`. The handlers share only the `PageContext` and the
 * writer it currently hands out.
 */
package cynovik.jsps;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;

import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * Servlet class whose `_jspService` produces the whole page, while the `JspClassInformation`
 * methods report fixed static metadata.
 */
public final class _AemSummary
       extends HttpJspBase
    implements JspClassInformation{


  /**
   * Hands back the static `_jspx_dependants` field itself, filled once in the static initializer
   * below, so every caller sees the same array.
   */
  public String[] getDependants() {
    return _jspx_dependants;
  }

  /**
   * Holds one entry made of the included header page path and its stamp fields joined by '^'.
   */
  private static String[] _jspx_dependants;
  static {
    // Sized to exactly one slot because only one included page is recorded.
    _jspx_dependants = new String[1];
    _jspx_dependants[0] = "/jsps/Header.jsp^1289669670000^Sat Nov 13 11:34:30 CST 2010";
  }

  // START jsp info
    private static String _jspx_classVersion = new String("unknown");
    /**
     * Always false here; nothing in this class changes it after class load.
     */
    private static boolean _jspx_isDebugClassFile = false;
    
    /**
     * Returns the version string fixed at class load, which stays the same for every instance and
     * request.
     */
    public String getVersionInformation()
    {
    	return _jspx_classVersion;
    }
    /**
     * Reports the fixed debug flag set at class load.
     */
    public boolean isDebugClassFile()
    {
    	return _jspx_isDebugClassFile;
    }
  // END jsp info


  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    // These locals start as null so the catch and finally blocks can tell how far setup got before
    // a failure.
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    
    javax.servlet.jsp.JspWriter _jspx_out_temp = null;
    try {
        _jspxFactory = JspFactory.getDefaultFactory();
        // The content type and UTF-8 charset are set before the page context and writer are
        // obtained, so they are fixed before any text is written.
        response.setContentType( "text/html; charset=UTF-8" );
        // Arguments in order: this servlet, the request and response, no error page URL, no
        // session, an 8192-character buffer, and autoflush on, so a full buffer is flushed rather
        // than raising an overflow error.
        pageContext = _jspxFactory.getPageContext(this, request, response, null, false, 8192, true);
        pageContext.getServletContext();
        pageContext.getServletConfig();
        out = pageContext.getOut();
        // Keeps the page-level writer so the catch block can clear its buffer, even if the failure
        // came from deep inside a nested tag helper.
        _jspx_out_temp = out;
        
      // Writes the fixed HTML comment prolog a line at a time, with the single-newline array
      // `_jsp_string2` placed between the lines; `_jsp_string3` is reused for identical blank
      // comment lines.
      out.write(_jsp_string1);
      out.write(_jsp_string2);
      out.write(_jsp_string3);
      out.write(_jsp_string2);
      out.write(_jsp_string4);
      out.write(_jsp_string2);
      out.write(_jsp_string5);
      out.write(_jsp_string2);
      out.write(_jsp_string6);
      out.write(_jsp_string2);
      out.write(_jsp_string7);
      out.write(_jsp_string2);
      out.write(_jsp_string3);
      out.write(_jsp_string2);
      out.write(_jsp_string8);
      out.write(_jsp_string2);
      out.write(_jsp_string9);
      out.write(_jsp_string2);
      out.write(_jsp_string10);
      out.write(_jsp_string2);
      out.write(_jsp_string11);
      out.write(_jsp_string2);
      out.write(_jsp_string12);
      out.write(_jsp_string2);
      out.write(_jsp_string13);
      out.write(_jsp_string2);
      out.write(_jsp_string14);
      out.write(_jsp_string2);
      out.write(_jsp_string3);
      out.write(_jsp_string15);
      out.write(_jsp_string16);
      out.write(_jsp_string2);
      out.write(_jsp_string17);
      out.write(_jsp_string2);
      out.write(_jsp_string3);
      out.write(_jsp_string2);
      out.write(_jsp_string18);
      out.write(_jsp_string2);
      out.write(_jsp_string19);
      out.write(_jsp_string2);
      out.write(_jsp_string20);
      out.write(_jsp_string2);
      out.write(_jsp_string21);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      
      // Two newlines, then one more, separate the prolog from the portlet setup that follows.
      out.write(_jsp_string22);
      out.write(_jsp_string2);
      
// This tag has no parent and no attributes; its `doStartTag` is what puts the portlet objects into
// a scope where `findAttribute` can see them.
com.ibm.ws.portletcontainer.tags.DefineObjectsTag _jspx_th_portlet_defineObjects_0 = new com.ibm.ws.portletcontainer.tags.DefineObjectsTag();
_jspx_th_portlet_defineObjects_0.setPageContext(pageContext);
_jspx_th_portlet_defineObjects_0.setParent(null);
_jspx_th_portlet_defineObjects_0.doStartTag();
javax.portlet.PortletRequest renderRequest = null;
// `findAttribute` searches page, request, session and application scope in that order and yields
// null if the name is absent; the cast fails only if a value of another type is stored under the
// name.
renderRequest = (javax.portlet.PortletRequest) pageContext.findAttribute("renderRequest");
javax.portlet.RenderResponse renderResponse = null;
renderResponse = (javax.portlet.RenderResponse) pageContext.findAttribute("renderResponse");
javax.portlet.PortletConfig portletConfig = null;
portletConfig = (javax.portlet.PortletConfig) pageContext.findAttribute("portletConfig");
// When the tag asks to skip the page, the handler is released and the method returns; the finally
// block still releases the page context.
if (_jspx_th_portlet_defineObjects_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
_jspx_th_portlet_defineObjects_0.release();
return;
}
// The three objects are looked up again after `doEndTag`, so the locals hold whatever the tag left
// in scope once it has finished.
renderRequest = (javax.portlet.PortletRequest) pageContext.findAttribute("renderRequest");
renderResponse = (javax.portlet.RenderResponse) pageContext.findAttribute("renderResponse");
portletConfig = (javax.portlet.PortletConfig) pageContext.findAttribute("portletConfig");
_jspx_th_portlet_defineObjects_0.release();
      out.write(_jsp_string2);
      out.write(_jsp_string22);
      
  // A true result means some nested handler returned `SKIP_PAGE`, so the trailing newline is not
  // written; the finally block still runs.
  if (_jspx_meth_f_view_0(pageContext))
    return;
      out.write(_jsp_string2);
  } catch ( Throwable _jspx_e) {
     // A skip-page exception ends the page quietly; it is neither rethrown nor passed to the page
     // context.
     if (_jspx_e instanceof javax.servlet.jsp.SkipPageException){
       // an ignorable exception; only traced when it is a WsSkipPageException
       if(_jspx_e instanceof WsSkipPageException) ((WsSkipPageException)_jspx_e).printStackTraceIfTraceEnabled(); 
     } else {
       // not an ignorable exception, hand it to the page context
       if ((_jspx_out_temp != null) && (_jspx_out_temp.getBufferSize() != 0)){
         // Output still sitting in the 8192-character buffer is dropped, so the partial page does
         // not come before what the page context writes for the error. The clear runs only when
         // the writer is buffered.
         _jspx_out_temp.clearBuffer();
       }
       // If `pageContext` was never obtained, the throwable goes no further than this block.
       if (pageContext != null) pageContext.handlePageException(_jspx_e);
   }
   
  } finally {
    // Runs on normal completion, on every early return and after the catch; `pageContext` may
    // still be null here if `getPageContext` itself threw.
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
}


  /**
   * Runs a JSF `loadBundle` handler for the named base name and exposes the bundle under the
   * variable `MRI`. The later `#{MRI...}` expressions in the title text and image alt resolve
   * through it, which is why the view calls this helper before the script collector. The
   * `doStartTag` result is not consulted because no body is written. Like every helper here, it
   * returns true only when `doEndTag` answers `SKIP_PAGE`, and it releases the handler on both
   * paths.
   */
  private boolean _jspx_meth_f_loadBundle_0(JspTag _jspx_parent, PageContext pageContext)
        throws Throwable
{
  JspWriter out = pageContext.getOut();
  //  f:loadBundle
  com.sun.faces.taglib.jsf_core.LoadBundleTag _jspx_th_f_loadBundle_0 = new com.sun.faces.taglib.jsf_core.LoadBundleTag();
  _jspx_th_f_loadBundle_0.setPageContext(pageContext);
  _jspx_th_f_loadBundle_0.setParent((javax.servlet.jsp.tagext.Tag) (_jspx_parent));
  _jspx_th_f_loadBundle_0.setBasename("com.ibm.aem.common.AEMCommonMRI");
  _jspx_th_f_loadBundle_0.setVar("MRI");
  int _jspx_eval_f_loadBundle_0 = _jspx_th_f_loadBundle_0.doStartTag();
  if (_jspx_th_f_loadBundle_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_f_loadBundle_0.release();
    return true;
  }
  _jspx_th_f_loadBundle_0.release();
  return false;
}

  /**
   * Outputs the product name from the `MRI` bundle with id `titleText`; it is the first child of
   * the two-column title grid, so it lands in that grid's left cell.
   */
  private boolean _jspx_meth_h_outputText_0(JspTag _jspx_parent, PageContext pageContext)
        throws Throwable
{
  JspWriter out = pageContext.getOut();
  //  h:outputText
  com.sun.faces.taglib.html_basic.OutputTextTag _jspx_th_h_outputText_0 = new com.sun.faces.taglib.html_basic.OutputTextTag();
  _jspx_th_h_outputText_0.setPageContext(pageContext);
  _jspx_th_h_outputText_0.setParent((javax.servlet.jsp.tagext.Tag) (_jspx_parent));
  _jspx_th_h_outputText_0.setId("titleText");
  _jspx_th_h_outputText_0.setStyleClass("SummaryPageTitle");
  _jspx_th_h_outputText_0.setValue("#{MRI.AEM_PRODUCT_NAME}");
  int _jspx_eval_h_outputText_0 = _jspx_th_h_outputText_0.doStartTag();
  if (_jspx_th_h_outputText_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_h_outputText_0.release();
    return true;
  }
  _jspx_th_h_outputText_0.release();
  return false;
}

  /**
   * Renders a 32-by-32 borderless image whose source comes from the `aemSummary.aemIcon` bean
   * property. Its alt text reuses the same bundle key as the title text beside it, so both show
   * the same product name.
   */
  private boolean _jspx_meth_hx_graphicImageEx_0(JspTag _jspx_parent, PageContext pageContext)
        throws Throwable
{
  JspWriter out = pageContext.getOut();
  //  hx:graphicImageEx
  com.ibm.faces.taglib.html_extended.GraphicImageExTag _jspx_th_hx_graphicImageEx_0 = new com.ibm.faces.taglib.html_extended.GraphicImageExTag();
  _jspx_th_hx_graphicImageEx_0.setPageContext(pageContext);
  _jspx_th_hx_graphicImageEx_0.setParent((javax.servlet.jsp.tagext.Tag) (_jspx_parent));
  _jspx_th_hx_graphicImageEx_0.setId("titleImage");
  _jspx_th_hx_graphicImageEx_0.setValue("#{aemSummary.aemIcon}");
  _jspx_th_hx_graphicImageEx_0.setStyleClass("graphicImageEx");
  _jspx_th_hx_graphicImageEx_0.setWidth("32");
  _jspx_th_hx_graphicImageEx_0.setHeight("32");
  _jspx_th_hx_graphicImageEx_0.setBorder("0");
  _jspx_th_hx_graphicImageEx_0.setAlt("#{MRI.AEM_PRODUCT_NAME}");
  int _jspx_eval_hx_graphicImageEx_0 = _jspx_th_hx_graphicImageEx_0.doStartTag();
  if (_jspx_th_hx_graphicImageEx_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_hx_graphicImageEx_0.release();
    return true;
  }
  _jspx_th_hx_graphicImageEx_0.release();
  return false;
}

  /**
   * Two-column title grid: with the title text and then the image as its only children, JSF places
   * them side by side in one row, in call order. Each child is called only when `doStartTag` did
   * not return `SKIP_BODY`. The method returns true at once when either child reports `SKIP_PAGE`,
   * before this grid's own `doEndTag` runs.
   */
  private boolean _jspx_meth_h_panelGrid_1(JspTag _jspx_parent, PageContext pageContext)
        throws Throwable
{
  JspWriter out = pageContext.getOut();
  //  h:panelGrid
  com.sun.faces.taglib.html_basic.PanelGridTag _jspx_th_h_panelGrid_1 = new com.sun.faces.taglib.html_basic.PanelGridTag();
  _jspx_th_h_panelGrid_1.setPageContext(pageContext);
  _jspx_th_h_panelGrid_1.setParent((javax.servlet.jsp.tagext.Tag) (_jspx_parent));
  _jspx_th_h_panelGrid_1.setId("titleGrid");
  _jspx_th_h_panelGrid_1.setColumns("2");
  _jspx_th_h_panelGrid_1.setBorder("0");
  int _jspx_eval_h_panelGrid_1 = _jspx_th_h_panelGrid_1.doStartTag();
  if (_jspx_eval_h_panelGrid_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    // Whitespace-only arrays are written between the children, matching the page's indentation;
    // they carry no markup.
    out.write(_jsp_string30);
    if (_jspx_meth_h_outputText_0(_jspx_th_h_panelGrid_1, pageContext))
      return true;
    out.write(_jsp_string31);
    if (_jspx_meth_hx_graphicImageEx_0(_jspx_th_h_panelGrid_1, pageContext))
      return true;
    out.write(_jsp_string32);
  }
  if (_jspx_th_h_panelGrid_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_h_panelGrid_1.release();
    return true;
  }
  _jspx_th_h_panelGrid_1.release();
  return false;
}

  /**
   * Supplies the visible text of the settings link from the `MRI.SETTINGS` bundle key, using the
   * same style class as the link around it.
   */
  private boolean _jspx_meth_h_outputText_1(JspTag _jspx_parent, PageContext pageContext)
        throws Throwable
{
  JspWriter out = pageContext.getOut();
  //  h:outputText
  com.sun.faces.taglib.html_basic.OutputTextTag _jspx_th_h_outputText_1 = new com.sun.faces.taglib.html_basic.OutputTextTag();
  _jspx_th_h_outputText_1.setPageContext(pageContext);
  _jspx_th_h_outputText_1.setParent((javax.servlet.jsp.tagext.Tag) (_jspx_parent));
  _jspx_th_h_outputText_1.setId("updateSummary_settingsLinkText");
  _jspx_th_h_outputText_1.setStyleClass("summaryLink");
  _jspx_th_h_outputText_1.setValue("#{MRI.SETTINGS}");
  int _jspx_eval_h_outputText_1 = _jspx_th_h_outputText_1.doStartTag();
  if (_jspx_th_h_outputText_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_h_outputText_1.release();
    return true;
  }
  _jspx_th_h_outputText_1.release();
  return false;
}

  /**
   * Builds the settings command link. `setRendered` ties its visibility to
   * `aemSummary.showSettingsLink`, and `setActionListener` binds a click to
   * `aemSummary.onSettings`. Its body holds the link text, so it follows the full body protocol
   * instead of only start and end tags.
   */
  private boolean _jspx_meth_h_commandLink_0(JspTag _jspx_parent, PageContext pageContext)
        throws Throwable
{
  JspWriter out = pageContext.getOut();
  //  h:commandLink
  com.sun.faces.taglib.html_basic.CommandLinkTag _jspx_th_h_commandLink_0 = new com.sun.faces.taglib.html_basic.CommandLinkTag();
  _jspx_th_h_commandLink_0.setPageContext(pageContext);
  _jspx_th_h_commandLink_0.setParent((javax.servlet.jsp.tagext.Tag) (_jspx_parent));
  _jspx_th_h_commandLink_0.setId("updateSummary_settingsLink");
  _jspx_th_h_commandLink_0.setStyleClass("summaryLink");
  _jspx_th_h_commandLink_0.setRendered("#{aemSummary.showSettingsLink}");
  _jspx_th_h_commandLink_0.setActionListener("#{aemSummary.onSettings}");
  int _jspx_eval_h_commandLink_0 = _jspx_th_h_commandLink_0.doStartTag();
  // There are three cases. `SKIP_BODY` writes no body. `EVAL_BODY_INCLUDE` writes the body
  // straight to the current writer. Any other result, such as `EVAL_BODY_BUFFERED`, diverts the
  // body into a pushed `BodyContent`.
  if (_jspx_eval_h_commandLink_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    // a buffered body is written into a pushed body content
    if (_jspx_eval_h_commandLink_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      // After `pushBody`, `pageContext.getOut()` returns the body content, so the nested
      // `outputText` helper, which fetches its writer that way, writes into the buffer too.
      out = pageContext.pushBody();
      _jspx_th_h_commandLink_0.setBodyContent((BodyContent) out);
      _jspx_th_h_commandLink_0.doInitBody();
    }
    // The body is emitted once and then again for as long as `doAfterBody` returns
    // `EVAL_BODY_AGAIN`. For example, if it returns that value once and then `SKIP_BODY`, the link
    // text is written twice.
    do {
      out.write(_jsp_string33);
      if (_jspx_meth_h_outputText_1(_jspx_th_h_commandLink_0, pageContext))
        return true;
      out.write(_jsp_string31);
      int evalDoAfterBody = _jspx_th_h_commandLink_0.doAfterBody();
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    // The same test as at the push decides the pop, so `popBody` runs only when a body was pushed
    // and the writer returns to the enclosing one.
    if (_jspx_eval_h_commandLink_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      pageContext.popBody();
    }
  }
  if (_jspx_th_h_commandLink_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_h_commandLink_0.release();
    return true;
  }
  _jspx_th_h_commandLink_0.release();
  return false;
}

  /**
   * Full-width links grid with no cell padding or spacing and no column count set here. Its one
   * column class controls the alignment of the settings link, its only child.
   */
  private boolean _jspx_meth_h_panelGrid_2(JspTag _jspx_parent, PageContext pageContext)
        throws Throwable
{
  JspWriter out = pageContext.getOut();
  //  h:panelGrid
  com.sun.faces.taglib.html_basic.PanelGridTag _jspx_th_h_panelGrid_2 = new com.sun.faces.taglib.html_basic.PanelGridTag();
  _jspx_th_h_panelGrid_2.setPageContext(pageContext);
  _jspx_th_h_panelGrid_2.setParent((javax.servlet.jsp.tagext.Tag) (_jspx_parent));
  _jspx_th_h_panelGrid_2.setId("linksGrid");
  _jspx_th_h_panelGrid_2.setCellpadding("0");
  _jspx_th_h_panelGrid_2.setCellspacing("0");
  _jspx_th_h_panelGrid_2.setColumnClasses("summaryTitleLinksAlign");
  _jspx_th_h_panelGrid_2.setWidth("100%");
  int _jspx_eval_h_panelGrid_2 = _jspx_th_h_panelGrid_2.doStartTag();
  if (_jspx_eval_h_panelGrid_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    out.write(_jsp_string31);
    if (_jspx_meth_h_commandLink_0(_jspx_th_h_panelGrid_2, pageContext))
      return true;
    out.write(_jsp_string34);
  }
  if (_jspx_th_h_panelGrid_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_h_panelGrid_2.release();
    return true;
  }
  _jspx_th_h_panelGrid_2.release();
  return false;
}

  /**
   * Header grid with two columns. The title grid fills the first cell and the links grid the
   * second. The comma-separated column classes apply to those columns in order, and the whole row
   * carries the divider style class.
   */
  private boolean _jspx_meth_h_panelGrid_0(JspTag _jspx_parent, PageContext pageContext)
        throws Throwable
{
  JspWriter out = pageContext.getOut();
  //  h:panelGrid
  com.sun.faces.taglib.html_basic.PanelGridTag _jspx_th_h_panelGrid_0 = new com.sun.faces.taglib.html_basic.PanelGridTag();
  _jspx_th_h_panelGrid_0.setPageContext(pageContext);
  _jspx_th_h_panelGrid_0.setParent((javax.servlet.jsp.tagext.Tag) (_jspx_parent));
  _jspx_th_h_panelGrid_0.setId("headerGrid");
  _jspx_th_h_panelGrid_0.setColumns("2");
  _jspx_th_h_panelGrid_0.setStyleClass("SummaryTitleDivider");
  _jspx_th_h_panelGrid_0.setColumnClasses("summaryTitleColumn,summaryTitleLinksColumn");
  int _jspx_eval_h_panelGrid_0 = _jspx_th_h_panelGrid_0.doStartTag();
  if (_jspx_eval_h_panelGrid_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    out.write(_jsp_string29);
    if (_jspx_meth_h_panelGrid_1(_jspx_th_h_panelGrid_0, pageContext))
      return true;
    out.write(_jsp_string32);
    if (_jspx_meth_h_panelGrid_2(_jspx_th_h_panelGrid_0, pageContext))
      return true;
    out.write(_jsp_string35);
  }
  if (_jspx_th_h_panelGrid_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_h_panelGrid_0.release();
    return true;
  }
  _jspx_th_h_panelGrid_0.release();
  return false;
}

  /**
   * Explain-text grid with no children of its own. `setBinding` ties the component instance to
   * `aemSummary.explainText`: JSF uses the component that property returns, or otherwise stores
   * the newly created one there, so the bean supplies the grid's contents.
   */
  private boolean _jspx_meth_h_panelGrid_3(JspTag _jspx_parent, PageContext pageContext)
        throws Throwable
{
  JspWriter out = pageContext.getOut();
  //  h:panelGrid
  com.sun.faces.taglib.html_basic.PanelGridTag _jspx_th_h_panelGrid_3 = new com.sun.faces.taglib.html_basic.PanelGridTag();
  _jspx_th_h_panelGrid_3.setPageContext(pageContext);
  _jspx_th_h_panelGrid_3.setParent((javax.servlet.jsp.tagext.Tag) (_jspx_parent));
  _jspx_th_h_panelGrid_3.setBinding("#{aemSummary.explainText}");
  int _jspx_eval_h_panelGrid_3 = _jspx_th_h_panelGrid_3.doStartTag();
  if (_jspx_th_h_panelGrid_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_h_panelGrid_3.release();
    return true;
  }
  _jspx_th_h_panelGrid_3.release();
  return false;
}

  /**
   * Adds the summary widget identified by the page ID string; it needs no body and is the last
   * item placed in the page layout box.
   */
  private boolean _jspx_meth_usmc_summaryPage_0(JspTag _jspx_parent, PageContext pageContext)
        throws Throwable
{
  JspWriter out = pageContext.getOut();
  //  usmc:summaryPage
  com.ibm.usmi.console.widgets.summary.taglib.SummaryPageTag _jspx_th_usmc_summaryPage_0 = new com.ibm.usmi.console.widgets.summary.taglib.SummaryPageTag();
  _jspx_th_usmc_summaryPage_0.setPageContext(pageContext);
  _jspx_th_usmc_summaryPage_0.setParent((javax.servlet.jsp.tagext.Tag) (_jspx_parent));
  _jspx_th_usmc_summaryPage_0.setPageID("AEM_SUMMARY");
  int _jspx_eval_usmc_summaryPage_0 = _jspx_th_usmc_summaryPage_0.doStartTag();
  if (_jspx_th_usmc_summaryPage_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_usmc_summaryPage_0.release();
    return true;
  }
  _jspx_th_usmc_summaryPage_0.release();
  return false;
}

  /**
   * Outer layout box whose `pageDirection` layout stacks its children vertically, in call order:
   * the header grid, the explain-text grid, then the summary page. If any of them reports
   * `SKIP_PAGE`, the ones after it are not run.
   */
  private boolean _jspx_meth_hx_panelBox_0(JspTag _jspx_parent, PageContext pageContext)
        throws Throwable
{
  JspWriter out = pageContext.getOut();
  //  hx:panelBox
  com.ibm.faces.taglib.html_extended.PanelBoxTag _jspx_th_hx_panelBox_0 = new com.ibm.faces.taglib.html_extended.PanelBoxTag();
  _jspx_th_hx_panelBox_0.setPageContext(pageContext);
  _jspx_th_hx_panelBox_0.setParent((javax.servlet.jsp.tagext.Tag) (_jspx_parent));
  _jspx_th_hx_panelBox_0.setId("pageLayout");
  _jspx_th_hx_panelBox_0.setLayout("pageDirection");
  int _jspx_eval_hx_panelBox_0 = _jspx_th_hx_panelBox_0.doStartTag();
  if (_jspx_eval_hx_panelBox_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    out.write(_jsp_string27);
    out.write(_jsp_string28);
    if (_jspx_meth_h_panelGrid_0(_jspx_th_hx_panelBox_0, pageContext))
      return true;
    out.write(_jsp_string36);
    if (_jspx_meth_h_panelGrid_3(_jspx_th_hx_panelBox_0, pageContext))
      return true;
    out.write(_jsp_string37);
    out.write(_jsp_string38);
    if (_jspx_meth_usmc_summaryPage_0(_jspx_th_hx_panelBox_0, pageContext))
      return true;
    out.write(_jsp_string39);
  }
  if (_jspx_th_hx_panelBox_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_hx_panelBox_0.release();
    return true;
  }
  _jspx_th_hx_panelBox_0.release();
  return false;
}

  /**
   * Wraps the page layout box in a form with id `aemSummaryForm`, so the settings command link
   * inside it sits within a form it can submit.
   */
  private boolean _jspx_meth_usmc_form_0(JspTag _jspx_parent, PageContext pageContext)
        throws Throwable
{
  JspWriter out = pageContext.getOut();
  //  usmc:form
  com.ibm.usmi.console.widgets.UsmcFormTag _jspx_th_usmc_form_0 = new com.ibm.usmi.console.widgets.UsmcFormTag();
  _jspx_th_usmc_form_0.setPageContext(pageContext);
  _jspx_th_usmc_form_0.setParent((javax.servlet.jsp.tagext.Tag) (_jspx_parent));
  _jspx_th_usmc_form_0.setStyleClass("form");
  _jspx_th_usmc_form_0.setId("aemSummaryForm");
  int _jspx_eval_usmc_form_0 = _jspx_th_usmc_form_0.doStartTag();
  if (_jspx_eval_usmc_form_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    out.write(_jsp_string26);
    if (_jspx_meth_hx_panelBox_0(_jspx_th_usmc_form_0, pageContext))
      return true;
    out.write(_jsp_string40);
  }
  if (_jspx_th_usmc_form_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_usmc_form_0.release();
    return true;
  }
  _jspx_th_usmc_form_0.release();
  return false;
}

  /**
   * Wraps the form in a script collector with id `scriptCollector1`. Every component beneath it,
   * the form included, renders inside this collector's start and end tags.
   */
  private boolean _jspx_meth_hx_scriptCollector_0(JspTag _jspx_parent, PageContext pageContext)
        throws Throwable
{
  JspWriter out = pageContext.getOut();
  //  hx:scriptCollector
  com.ibm.faces.taglib.html_extended.ScriptCollectorTag _jspx_th_hx_scriptCollector_0 = new com.ibm.faces.taglib.html_extended.ScriptCollectorTag();
  _jspx_th_hx_scriptCollector_0.setPageContext(pageContext);
  _jspx_th_hx_scriptCollector_0.setParent((javax.servlet.jsp.tagext.Tag) (_jspx_parent));
  _jspx_th_hx_scriptCollector_0.setId("scriptCollector1");
  int _jspx_eval_hx_scriptCollector_0 = _jspx_th_hx_scriptCollector_0.doStartTag();
  if (_jspx_eval_hx_scriptCollector_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    out.write(_jsp_string25);
    if (_jspx_meth_usmc_form_0(_jspx_th_hx_scriptCollector_0, pageContext))
      return true;
    out.write(_jsp_string24);
  }
  if (_jspx_th_hx_scriptCollector_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_hx_scriptCollector_0.release();
    return true;
  }
  _jspx_th_hx_scriptCollector_0.release();
  return false;
}

  /**
   * Root of the handler tree, so it has no parent. It sets the view locale from
   * `aemSummary.locale`, then loads the `MRI` bundle before the script collector whose descendants
   * read it. Body handling follows the same push, repeat and pop protocol as the command link. If
   * the view asks for buffering, everything its descendants write goes into the pushed body
   * content, because each helper reads its writer from `pageContext`.
   */
  private boolean _jspx_meth_f_view_0(PageContext pageContext)
        throws Throwable
{
  JspWriter out = pageContext.getOut();
  //  f:view
  com.sun.faces.taglib.jsf_core.ViewTag _jspx_th_f_view_0 = new com.sun.faces.taglib.jsf_core.ViewTag();
  _jspx_th_f_view_0.setPageContext(pageContext);
  _jspx_th_f_view_0.setParent(null);
  _jspx_th_f_view_0.setLocale("#{aemSummary.locale}");
  int _jspx_eval_f_view_0 = _jspx_th_f_view_0.doStartTag();
  if (_jspx_eval_f_view_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    // a buffered body is written into a pushed body content
    if (_jspx_eval_f_view_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = pageContext.pushBody();
      _jspx_th_f_view_0.setBodyContent((BodyContent) out);
      _jspx_th_f_view_0.doInitBody();
    }
    do {
      out.write(_jsp_string23);
      if (_jspx_meth_f_loadBundle_0(_jspx_th_f_view_0, pageContext))
        return true;
      out.write(_jsp_string24);
      if (_jspx_meth_hx_scriptCollector_0(_jspx_th_f_view_0, pageContext))
        return true;
      out.write(_jsp_string2);
      int evalDoAfterBody = _jspx_th_f_view_0.doAfterBody();
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_f_view_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      pageContext.popBody();
    }
  }
  if (_jspx_th_f_view_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_f_view_0.release();
    return true;
  }
  _jspx_th_f_view_0.release();
  return false;
}

  /**
   * Fixed text pieces stored as char arrays so each write passes the array straight to
   * `JspWriter.write(char[])`. The number in each name is only an identifier: declaration order,
   * numbering and output order all differ.
   */
  private static final char[] _jsp_string16;
  private static final char[] _jsp_string26;
  private static final char[] _jsp_string6;
  private static final char[] _jsp_string9;
  private static final char[] _jsp_string5;
  private static final char[] _jsp_string4;
  private static final char[] _jsp_string12;
  private static final char[] _jsp_string3;
  private static final char[] _jsp_string8;
  private static final char[] _jsp_string11;
  private static final char[] _jsp_string15;
  private static final char[] _jsp_string29;
  private static final char[] _jsp_string23;
  private static final char[] _jsp_string31;
  private static final char[] _jsp_string35;
  private static final char[] _jsp_string38;
  private static final char[] _jsp_string32;
  private static final char[] _jsp_string22;
  private static final char[] _jsp_string7;
  private static final char[] _jsp_string1;
  private static final char[] _jsp_string39;
  private static final char[] _jsp_string36;
  private static final char[] _jsp_string20;
  private static final char[] _jsp_string18;
  private static final char[] _jsp_string21;
  private static final char[] _jsp_string28;
  private static final char[] _jsp_string33;
  private static final char[] _jsp_string13;
  private static final char[] _jsp_string17;
  private static final char[] _jsp_string30;
  private static final char[] _jsp_string40;
  private static final char[] _jsp_string10;
  private static final char[] _jsp_string34;
  private static final char[] _jsp_string14;
  private static final char[] _jsp_string19;
  /**
   * The single newline, written more often than any other piece, both in the prolog and after the
   * view finishes.
   */
  private static final char[] _jsp_string2;
  private static final char[] _jsp_string27;
  private static final char[] _jsp_string37;
  private static final char[] _jsp_string25;
  private static final char[] _jsp_string24;

  static {
    // All 40 arrays are filled once at class load, before any request, so every request writes the
    // same shared text.
    _jsp_string16 = "<!-- US Government Users Restricted Rights - Use, duplication or      -->".toCharArray();
    _jsp_string26 = "\n      ".toCharArray();
    _jsp_string6 = "<!--\t\t\t                \t\t\t                  \t      -->".toCharArray();
    _jsp_string9 = "<!-- Restricted Materials of ExampleCo\t\t\t                          -->".toCharArray();
    _jsp_string5 = "<!-- After initializing, DO NOT MODIFY OR MOVE               \t\t  -->".toCharArray();
    _jsp_string4 = "<!-- This is an automatically generated copyright prolog              -->".toCharArray();
    _jsp_string12 = "<!--\t\t\t\t\t\t\t                                      -->".toCharArray();
    _jsp_string3 = "<!--\t\t\t\t\t\t\t\t                                  -->".toCharArray();
    _jsp_string8 = "<!-- Licensed Materials - Property of ExampleCo           \t\t\t      -->".toCharArray();
    _jsp_string11 = "<!-- Product(s):\t\t\t\t                           \t\t      -->".toCharArray();
    _jsp_string15 = " \n".toCharArray();
    _jsp_string29 = "\t          \n          ".toCharArray();
    _jsp_string23 = "   \n".toCharArray();
    _jsp_string31 = "\n            ".toCharArray();
    _jsp_string35 = " \n        ".toCharArray();
    _jsp_string38 = " \n\n        ".toCharArray();
    _jsp_string32 = "\n          ".toCharArray();
    _jsp_string22 = "\n\n".toCharArray();
    _jsp_string7 = "<!--\t\t\t\t\t\t\t                              \t      -->".toCharArray();
    _jsp_string1 = "<!-- begin_generated_ExampleCo_copyright_prolog\t\t\t                  -->".toCharArray();
    _jsp_string39 = "\n      \n      ".toCharArray();
    _jsp_string36 = "\t\t\n\t\t\t\n        ".toCharArray();
    _jsp_string20 = "<!-- end_generated_ExampleCo_copyright_prolog                    \t\t      -->".toCharArray();
    _jsp_string18 = "<!--\t\t\t\t\t\t                            \t\t      -->".toCharArray();
    _jsp_string21 = "\t\t\t    \n".toCharArray();
    _jsp_string28 = "\n\t\n\t    ".toCharArray();
    _jsp_string33 = "\n              ".toCharArray();
    _jsp_string13 = "<!-- (C)Copyright ExampleCo Corp.  2008, 2010                    \t\t      -->".toCharArray();
    _jsp_string17 = "<!-- disclosure restriced by GSA ADP Schedule Contract with ExampleCo Corp. -->".toCharArray();
    _jsp_string30 = " \n            ".toCharArray();
    _jsp_string40 = "                     \n    ".toCharArray();
    _jsp_string10 = "<!--\t\t\t\t\t\t\t                             \t      -->".toCharArray();
    _jsp_string34 = "\t\t\t\t\t\t\t\t\t\t\n          ".toCharArray();
    _jsp_string14 = "<!-- All Rights Reserved\t\t\t\t                              -->".toCharArray();
    _jsp_string19 = "<!--\t\t\t\t\t                                  \t\t      -->".toCharArray();
    // Shared single-newline piece used between prolog lines and after the portlet setup and view.
    _jsp_string2 = "\n".toCharArray();
    _jsp_string27 = " \n  \n".toCharArray();
    _jsp_string37 = "\n        \n".toCharArray();
    _jsp_string25 = "\n    ".toCharArray();
    _jsp_string24 = "\n  ".toCharArray();
  }
   private static ProtectedFunctionMapper _jspx_fnmap = null;

}
