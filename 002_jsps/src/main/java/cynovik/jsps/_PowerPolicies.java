/*
 * Renders a power-policies console page inside a portlet. _jspService writes a fixed HTML comment
 * block and runs the portlet DefineObjectsTag, then, unless that tag ends with SKIP_PAGE, passes
 * rendering to _jspx_meth_f_view_0. That method opens a JSF view and nests the other helpers in
 * page order: bundle loading, a script collector, a form, two one-column grids holding text and a
 * resource chooser, and a navigator table bound to the powerPolicies bean. Every helper sets its
 * tag's page context and parent, runs doStartTag and doEndTag, then releases the tag. It returns
 * true when the page must stop, and each caller returns at once on true.
 */
package cynovik.jsps;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

public final class _PowerPolicies extends HttpJspBase implements JspClassInformation
{

  /**
   * Returns a list of files that were used to create
   * this JSP servlet class.
   */
  public String[] getDependants()
  {
    // Returns the one-entry array filled by the static block below; the field itself is returned,
    // so a caller that writes into it changes what later calls see.
    return _jspx_dependants;
  }
  /**
   * The list of files that were used to create
   * this JSP servlet class.
   */
  private static String[] _jspx_dependants = new String[1];

  static {
    // The header page is recorded as the only dependency, with further fields after the '^'
    // separators.
    _jspx_dependants[0] = "/jsps/Header.jsp^1289669670000^Sat Nov 13 11:34:30 CST 2010";
  }

  /**
   * Returns the version information of this class.
   */
  public String getVersionInformation()
  {
    return _jspx_classVersion;
  }

  private static String _jspx_classVersion = new String("unknown");

  /**
   * Return if this class is created with or without debug enabled.
   */
  public boolean isDebugClassFile()
  {
    return _jspx_isDebugClassFile;
  }

  private static boolean _jspx_isDebugClassFile = false;

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    Object page = null;
    JspWriter _jspx_out = null;
    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html; charset=UTF-8");

      // No error page URL, no session, an 8192-char buffer and autoflush on; until the first
      // flush, the catch block can still discard what was written.
      pageContext = _jspxFactory.getPageContext(this, request, response,
                null, false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      JspWriter out = pageContext.getOut();
      _jspx_out = out;

      // The writes up to the DefineObjectsTag produce the comment block line by line, and their
      // order is the order of lines in the response. _jsp_string1 is the newline between rows and
      // _jsp_string3 is an empty padded comment row.
      out.write(_jsp_string1);
      out.write(_jsp_string2);
      out.write(_jsp_string1);
      out.write(_jsp_string3);
      out.write(_jsp_string1);
      out.write(_jsp_string4);
      out.write(_jsp_string1);
      out.write(_jsp_string5);
      out.write(_jsp_string1);
      out.write(_jsp_string3);
      out.write(_jsp_string1);
      out.write(_jsp_string3);
      out.write(_jsp_string1);
      out.write(_jsp_string3);
      out.write(_jsp_string1);
      out.write(_jsp_string6);
      out.write(_jsp_string1);
      out.write(_jsp_string7);
      out.write(_jsp_string1);
      out.write(_jsp_string3);
      out.write(_jsp_string1);
      out.write(_jsp_string8);
      out.write(_jsp_string1);
      out.write(_jsp_string3);
      out.write(_jsp_string1);
      out.write(_jsp_string9);
      out.write(_jsp_string1);
      out.write(_jsp_string10);
      out.write(_jsp_string1);
      out.write(_jsp_string3);
      // _jsp_string11 already ends in a newline, so here no _jsp_string1 separator comes before
      // _jsp_string12.
      out.write(_jsp_string11);
      out.write(_jsp_string12);
      out.write(_jsp_string1);
      out.write(_jsp_string13);
      out.write(_jsp_string1);
      out.write(_jsp_string3);
      out.write(_jsp_string1);
      out.write(_jsp_string3);
      out.write(_jsp_string1);
      out.write(_jsp_string3);
      out.write(_jsp_string1);
      out.write(_jsp_string14);
      out.write(_jsp_string1);
      out.write(_jsp_string15);
      // The closing run of single newlines and one _jsp_string16 (two newlines) adds only blank
      // lines before the tag runs.
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string16);
      out.write(_jsp_string1);

      com.ibm.ws.portletcontainer.tags.DefineObjectsTag _jspx_th_Define_Objects_Renderrequest_0 = new com.ibm.ws.portletcontainer.tags.DefineObjectsTag();
      _jspx_th_Define_Objects_Renderrequest_0.setPageContext(pageContext);
      _jspx_th_Define_Objects_Renderrequest_0.setParent( null );
      // doStartTag comes before the lookups; findAttribute checks page, request, session and
      // application scope in that order and gives null where a name is absent.
      _jspx_th_Define_Objects_Renderrequest_0.doStartTag();
      javax.portlet.PortletRequest renderRequest = (javax.portlet.PortletRequest) pageContext.findAttribute("renderRequest");
      javax.portlet.RenderResponse renderResponse = (javax.portlet.RenderResponse) pageContext.findAttribute("renderResponse");
      javax.portlet.PortletConfig portletConfig = (javax.portlet.PortletConfig) pageContext.findAttribute("portletConfig");
      // On SKIP_PAGE the tag is only released and control leaves the try block with no view
      // output. Any other result repeats the three lookups, writes three newlines and renders the
      // JSF view.
      if (_jspx_th_Define_Objects_Renderrequest_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_th_Define_Objects_Renderrequest_0.release();
      } else {
        renderRequest = (javax.portlet.PortletRequest) pageContext.findAttribute("renderRequest");
        renderResponse = (javax.portlet.RenderResponse) pageContext.findAttribute("renderResponse");
        portletConfig = (javax.portlet.PortletConfig) pageContext.findAttribute("portletConfig");
        _jspx_th_Define_Objects_Renderrequest_0.release();
        out.write( _jsp_string1 );
        out.write(_jsp_string16);
        // A true result means a nested tag returned SKIP_PAGE, so the final newline is not
        // written; the finally block still releases the PageContext.
        if (_jspx_meth_f_view_0(pageContext))
          return;
        out.write(_jsp_string1);
        return;
      }
    } catch (Throwable t) {
      // SkipPageException only ends the page and is not reported. Other throwables clear unflushed
      // output and go to handlePageException, which is skipped if the PageContext was never
      // obtained.
      if (!(t instanceof SkipPageException)){
        JspWriter out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else {
        if (t instanceof WsSkipPageException) ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
      return;
    } finally {
      // Runs after the early returns and after the catch block as well, so the PageContext is
      // handed back on each of those paths.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }

  }

  /**
   * _jsp_string1 to _jsp_string16 are written by _jspService, and _jsp_string1 also by the view
   * body. _jsp_string17 to _jsp_string29 are the whitespace fragments that the helper methods
   * write between nested tags.
   */
  static private final char _jsp_string1[] = "\n".toCharArray();
  static private final char _jsp_string2[] = "<!-- begin_generated_ACME_copyright_prolog\t\t                   -->".toCharArray();
  static private final char _jsp_string3[] = "<!--                                                                  -->".toCharArray();
  static private final char _jsp_string4[] = "<!-- This is an automatically generated copyright prolog              -->".toCharArray();
  static private final char _jsp_string5[] = "<!-- After initializing, DO NOT MODIFY OR MOVE                        -->".toCharArray();
  static private final char _jsp_string6[] = "<!-- Licensed Materials - Property of ACME                            -->".toCharArray();
  static private final char _jsp_string7[] = "<!-- Restricted Materials of ACME                                     -->".toCharArray();
  static private final char _jsp_string8[] = "<!-- Product(s):                                                      -->".toCharArray();
  static private final char _jsp_string9[] = "<!-- (C)Copyright ACME Inc.  2008, 2010                               -->".toCharArray();
  static private final char _jsp_string10[] = "<!-- All Rights Reserved                                              -->".toCharArray();
  static private final char _jsp_string11[] = " \n".toCharArray();
  static private final char _jsp_string12[] = "<!-- US Government Users Restricted Rights - Use, duplication or      -->".toCharArray();
  static private final char _jsp_string13[] = "<!-- disclosure restriced by GSA ADP Schedule Contract with ACME Inc. -->".toCharArray();
  static private final char _jsp_string14[] = "<!-- end_generated_ACME_copyright_prolog                              -->".toCharArray();
  static private final char _jsp_string15[] = "\t\t\t    \n".toCharArray();
  static private final char _jsp_string16[] = "\n\n".toCharArray();
  static private final char _jsp_string17[] = "\n   ".toCharArray();
  static private final char _jsp_string18[] = "\n   \t".toCharArray();
  static private final char _jsp_string19[] = "\n\t\t".toCharArray();
  static private final char _jsp_string20[] = "\n\t\t\n\t\t\t".toCharArray();
  static private final char _jsp_string21[] = "\n\t\t\t\t".toCharArray();
  static private final char _jsp_string22[] = "\n\t\t\t".toCharArray();
  static private final char _jsp_string23[] = "\n\n            ".toCharArray();
  static private final char _jsp_string24[] = "\n            \t".toCharArray();
  static private final char _jsp_string25[] = "\n                ".toCharArray();
  static private final char _jsp_string26[] = "\n            ".toCharArray();
  static private final char _jsp_string27[] = "\n\n\n\n            ".toCharArray();
  static private final char _jsp_string28[] = "                               \t\t\t\t\t\t\n\t\t\t\n\t\t".toCharArray();
  static private final char _jsp_string29[] = "\n\t".toCharArray();
  private static org.apache.jasper.runtime.ProtectedFunctionMapper  _jspx_fnmap = null;

  /**
   * Loads the resource bundle under the variable MRI, which the #{MRI...} value expressions of the
   * title and label tags refer to, so the view body calls it before the script collector. It
   * writes nothing and has no body, so only the doEndTag result decides the return value.
   */
  private boolean _jspx_meth_f_loadBundle_0(JspTag parent, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    com.sun.faces.taglib.jsf_core.LoadBundleTag _jspx_th_f_loadBundle_0 = new com.sun.faces.taglib.jsf_core.LoadBundleTag();
    _jspx_th_f_loadBundle_0.setPageContext(pageContext);
    _jspx_th_f_loadBundle_0.setParent((Tag)parent);
    _jspx_th_f_loadBundle_0.setBasename("com.ibm.aem.common.AEMCommonMRI");
    _jspx_th_f_loadBundle_0.setVar("MRI");
    _jspx_th_f_loadBundle_0.doStartTag();
    if (_jspx_th_f_loadBundle_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_f_loadBundle_0.release();
      return true;
    }
    _jspx_th_f_loadBundle_0.release();
    return false;
  }

  /**
   * Title text taken from MRI.POWER_POLICY_PAGE_TITLE with 10px bottom padding, the first child of
   * the title grid.
   */
  private boolean _jspx_meth_h_outputText_0(JspTag parent, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    com.sun.faces.taglib.html_basic.OutputTextTag _jspx_th_h_outputText_0 = new com.sun.faces.taglib.html_basic.OutputTextTag();
    _jspx_th_h_outputText_0.setPageContext(pageContext);
    _jspx_th_h_outputText_0.setParent((Tag)parent);
    _jspx_th_h_outputText_0.setStyleClass("outputText");
    _jspx_th_h_outputText_0.setId("textTitle");
    _jspx_th_h_outputText_0.setValue("#{MRI.POWER_POLICY_PAGE_TITLE}");
    _jspx_th_h_outputText_0.setStyle("padding-bottom: 10px");
    int _jspx_eval_h_outputText_0 = _jspx_th_h_outputText_0.doStartTag();
    // Unless doStartTag returns SKIP_BODY, the whitespace body is written straight to the current
    // writer, because no BodyContent is pushed for this tag.
    if (_jspx_eval_h_outputText_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write(_jsp_string21);
    }
    if (_jspx_th_h_outputText_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_h_outputText_0.release();
      return true;
    }
    _jspx_th_h_outputText_0.release();
    return false;
  }

  /**
   * A text tag with an empty value and id spacer20, the second child of the title grid; the
   * helpers for spacer21, spacer2 and spacer3 follow the same steps with other ids.
   */
  private boolean _jspx_meth_h_outputText_1(JspTag parent, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    com.sun.faces.taglib.html_basic.OutputTextTag _jspx_th_h_outputText_1 = new com.sun.faces.taglib.html_basic.OutputTextTag();
    _jspx_th_h_outputText_1.setPageContext(pageContext);
    _jspx_th_h_outputText_1.setParent((Tag)parent);
    _jspx_th_h_outputText_1.setId("spacer20");
    _jspx_th_h_outputText_1.setValue("");
    _jspx_th_h_outputText_1.doStartTag();
    if (_jspx_th_h_outputText_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_h_outputText_1.release();
      return true;
    }
    _jspx_th_h_outputText_1.release();
    return false;
  }

  private boolean _jspx_meth_h_outputText_2(JspTag parent, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    com.sun.faces.taglib.html_basic.OutputTextTag _jspx_th_h_outputText_2 = new com.sun.faces.taglib.html_basic.OutputTextTag();
    _jspx_th_h_outputText_2.setPageContext(pageContext);
    _jspx_th_h_outputText_2.setParent((Tag)parent);
    _jspx_th_h_outputText_2.setId("spacer21");
    _jspx_th_h_outputText_2.setValue("");
    _jspx_th_h_outputText_2.doStartTag();
    if (_jspx_th_h_outputText_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_h_outputText_2.release();
      return true;
    }
    _jspx_th_h_outputText_2.release();
    return false;
  }

  /**
   * A one-column grid whose body holds the title text, spacer20 and spacer21, in that order, each
   * given this grid as parent.
   */
  private boolean _jspx_meth_h_panelGrid_0(JspTag parent, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    com.sun.faces.taglib.html_basic.PanelGridTag _jspx_th_h_panelGrid_0 = new com.sun.faces.taglib.html_basic.PanelGridTag();
    _jspx_th_h_panelGrid_0.setPageContext(pageContext);
    _jspx_th_h_panelGrid_0.setParent((Tag)parent);
    _jspx_th_h_panelGrid_0.setId("textTitleGrid");
    _jspx_th_h_panelGrid_0.setColumns("1");
    int _jspx_eval_h_panelGrid_0 = _jspx_th_h_panelGrid_0.doStartTag();
    // Its children are run only when doStartTag does not return SKIP_BODY. A true from any child
    // returns at once, before the grid's doEndTag and release are reached.
    if (_jspx_eval_h_panelGrid_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write(_jsp_string21);
      if (_jspx_meth_h_outputText_0(_jspx_th_h_panelGrid_0, pageContext))
        return true;
      out.write(_jsp_string21);
      if (_jspx_meth_h_outputText_1(_jspx_th_h_panelGrid_0, pageContext))
        return true;
      out.write(_jsp_string21);
      if (_jspx_meth_h_outputText_2(_jspx_th_h_panelGrid_0, pageContext))
        return true;
      out.write(_jsp_string22);
    }
    if (_jspx_th_h_panelGrid_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_h_panelGrid_0.release();
      return true;
    }
    _jspx_th_h_panelGrid_0.release();
    return false;
  }

  /**
   * A label from MRI.TARGET_RESOURCES, the first child of the resource chooser grid, placed above
   * the chooser.
   */
  private boolean _jspx_meth_h_outputText_3(JspTag parent, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    com.sun.faces.taglib.html_basic.OutputTextTag _jspx_th_h_outputText_3 = new com.sun.faces.taglib.html_basic.OutputTextTag();
    _jspx_th_h_outputText_3.setPageContext(pageContext);
    _jspx_th_h_outputText_3.setParent((Tag)parent);
    _jspx_th_h_outputText_3.setValue("#{MRI.TARGET_RESOURCES}");
    _jspx_th_h_outputText_3.doStartTag();
    if (_jspx_th_h_outputText_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_h_outputText_3.release();
      return true;
    }
    _jspx_th_h_outputText_3.release();
    return false;
  }

  /**
   * A resource chooser in the USMI model that starts from a fixed group home ID and allows
   * multiple selection, with its selected value bound to powerPolicies.selection. Both its
   * rendered flag and its task come from bean expressions, so the bean controls whether it appears
   * for a request.
   */
  private boolean _jspx_meth_usmc_simpleContextChooser_0(JspTag parent, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    com.ibm.usmi.console.widgets.SimpleContextChooserTag _jspx_th_usmc_simpleContextChooser_0 = new com.ibm.usmi.console.widgets.SimpleContextChooserTag();
    _jspx_th_usmc_simpleContextChooser_0.setPageContext(pageContext);
    _jspx_th_usmc_simpleContextChooser_0.setParent((Tag)parent);
    _jspx_th_usmc_simpleContextChooser_0.setId("resourceChooser");
    _jspx_th_usmc_simpleContextChooser_0.setModelID("USMI");
    _jspx_th_usmc_simpleContextChooser_0.setHomeID("GROUP:AEM_GROUPS");
    _jspx_th_usmc_simpleContextChooser_0.setIncludeRun("false");
    _jspx_th_usmc_simpleContextChooser_0.setValue("#{powerPolicies.selection}");
    _jspx_th_usmc_simpleContextChooser_0.setRendered("#{powerPolicies.contextChooserRendered}");
    _jspx_th_usmc_simpleContextChooser_0.setSelectionPolicy("multiple");
    _jspx_th_usmc_simpleContextChooser_0.setNavigationPolicy("normal");
    _jspx_th_usmc_simpleContextChooser_0.setTask("#{powerPolicies.chooserTask}");
    _jspx_th_usmc_simpleContextChooser_0.doStartTag();
    if (_jspx_th_usmc_simpleContextChooser_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_usmc_simpleContextChooser_0.release();
      return true;
    }
    _jspx_th_usmc_simpleContextChooser_0.release();
    return false;
  }

  private boolean _jspx_meth_h_outputText_4(JspTag parent, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    com.sun.faces.taglib.html_basic.OutputTextTag _jspx_th_h_outputText_4 = new com.sun.faces.taglib.html_basic.OutputTextTag();
    _jspx_th_h_outputText_4.setPageContext(pageContext);
    _jspx_th_h_outputText_4.setParent((Tag)parent);
    _jspx_th_h_outputText_4.setId("spacer2");
    _jspx_th_h_outputText_4.setValue("");
    _jspx_th_h_outputText_4.doStartTag();
    if (_jspx_th_h_outputText_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_h_outputText_4.release();
      return true;
    }
    _jspx_th_h_outputText_4.release();
    return false;
  }

  private boolean _jspx_meth_h_outputText_5(JspTag parent, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    com.sun.faces.taglib.html_basic.OutputTextTag _jspx_th_h_outputText_5 = new com.sun.faces.taglib.html_basic.OutputTextTag();
    _jspx_th_h_outputText_5.setPageContext(pageContext);
    _jspx_th_h_outputText_5.setParent((Tag)parent);
    _jspx_th_h_outputText_5.setId("spacer3");
    _jspx_th_h_outputText_5.setValue("");
    _jspx_th_h_outputText_5.doStartTag();
    if (_jspx_th_h_outputText_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_h_outputText_5.release();
      return true;
    }
    _jspx_th_h_outputText_5.release();
    return false;
  }

  /**
   * A one-column grid holding the label, the chooser, spacer2 and spacer3, in that order, with
   * _jsp_string24 to _jsp_string26 as the whitespace between them.
   */
  private boolean _jspx_meth_h_panelGrid_1(JspTag parent, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    com.sun.faces.taglib.html_basic.PanelGridTag _jspx_th_h_panelGrid_1 = new com.sun.faces.taglib.html_basic.PanelGridTag();
    _jspx_th_h_panelGrid_1.setPageContext(pageContext);
    _jspx_th_h_panelGrid_1.setParent((Tag)parent);
    _jspx_th_h_panelGrid_1.setId("resourceChooserGrid");
    _jspx_th_h_panelGrid_1.setColumns("1");
    int _jspx_eval_h_panelGrid_1 = _jspx_th_h_panelGrid_1.doStartTag();
    // As in the title grid, a true from any child skips this grid's closing whitespace, doEndTag
    // and release.
    if (_jspx_eval_h_panelGrid_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write(_jsp_string24);
      if (_jspx_meth_h_outputText_3(_jspx_th_h_panelGrid_1, pageContext))
        return true;
      out.write(_jsp_string25);
      if (_jspx_meth_usmc_simpleContextChooser_0(_jspx_th_h_panelGrid_1, pageContext))
        return true;
      out.write(_jsp_string25);
      if (_jspx_meth_h_outputText_4(_jspx_th_h_panelGrid_1, pageContext))
        return true;
      out.write(_jsp_string25);
      if (_jspx_meth_h_outputText_5(_jspx_th_h_panelGrid_1, pageContext))
        return true;
      out.write(_jsp_string26);
    }
    if (_jspx_th_h_panelGrid_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_h_panelGrid_1.release();
      return true;
    }
    _jspx_th_h_panelGrid_1.release();
    return false;
  }

  /**
   * A policies table whose root comes from powerPolicies.collectionId, with an empty
   * home-parameter string. Filter, search, sort, toolbar, properties view, navigation history and
   * Ajax are switched on, while column chooser, context chooser, map view and empty rows are off.
   * Every attribute, including the booleans and the 100% width, is passed as a string.
   */
  private boolean _jspx_meth_usmc_navigatorWidget_0(JspTag parent, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    com.ibm.usmi.console.widgets.NavigatorTag _jspx_th_usmc_navigatorWidget_0 = new com.ibm.usmi.console.widgets.NavigatorTag();
    _jspx_th_usmc_navigatorWidget_0.setPageContext(pageContext);
    _jspx_th_usmc_navigatorWidget_0.setParent((Tag)parent);
    _jspx_th_usmc_navigatorWidget_0.setId("policiesListTable");
    _jspx_th_usmc_navigatorWidget_0.setWidth("100%");
    _jspx_th_usmc_navigatorWidget_0.setModelID("USMI");
    _jspx_th_usmc_navigatorWidget_0.setHomeID("#{powerPolicies.collectionId}");
    _jspx_th_usmc_navigatorWidget_0.setHomeParms("");
    _jspx_th_usmc_navigatorWidget_0.setIncludeAjax("true");
    _jspx_th_usmc_navigatorWidget_0.setIncludeColumnChooser("false");
    _jspx_th_usmc_navigatorWidget_0.setIncludeContextChooser("false");
    _jspx_th_usmc_navigatorWidget_0.setIncludeEmptyRows("false");
    _jspx_th_usmc_navigatorWidget_0.setIncludeFilter("true");
    _jspx_th_usmc_navigatorWidget_0.setIncludeFooter("full");
    _jspx_th_usmc_navigatorWidget_0.setIncludeMapView("false");
    _jspx_th_usmc_navigatorWidget_0.setIncludeNavigationalHistory("true");
    _jspx_th_usmc_navigatorWidget_0.setHyperlinkNavigationalHistory("true");
    _jspx_th_usmc_navigatorWidget_0.setIncludePropertiesView("true");
    _jspx_th_usmc_navigatorWidget_0.setIncludeSearch("true");
    _jspx_th_usmc_navigatorWidget_0.setIncludeSort("true");
    _jspx_th_usmc_navigatorWidget_0.setIncludeToolbar("true");
    _jspx_th_usmc_navigatorWidget_0.setNavigationPolicy("normal");
    _jspx_th_usmc_navigatorWidget_0.setNonNavigationActionsAllowed("true");
    _jspx_th_usmc_navigatorWidget_0.setSelectionPolicy("multiple");
    _jspx_th_usmc_navigatorWidget_0.doStartTag();
    if (_jspx_th_usmc_navigatorWidget_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_usmc_navigatorWidget_0.release();
      return true;
    }
    _jspx_th_usmc_navigatorWidget_0.release();
    return false;
  }

  /**
   * A form whose body holds the title grid, the resource chooser grid and the policies table, in
   * that order, with only whitespace written between them.
   */
  private boolean _jspx_meth_usmc_form_0(JspTag parent, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    com.ibm.usmi.console.widgets.UsmcFormTag _jspx_th_usmc_form_0 = new com.ibm.usmi.console.widgets.UsmcFormTag();
    _jspx_th_usmc_form_0.setPageContext(pageContext);
    _jspx_th_usmc_form_0.setParent((Tag)parent);
    _jspx_th_usmc_form_0.setStyleClass("form");
    _jspx_th_usmc_form_0.setId("form1");
    int _jspx_eval_usmc_form_0 = _jspx_th_usmc_form_0.doStartTag();
    // Each child gets the form as its parent; a true from any child returns before _jsp_string28
    // and the form's doEndTag.
    if (_jspx_eval_usmc_form_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write(_jsp_string20);
      if (_jspx_meth_h_panelGrid_0(_jspx_th_usmc_form_0, pageContext))
        return true;
      out.write(_jsp_string23);
      if (_jspx_meth_h_panelGrid_1(_jspx_th_usmc_form_0, pageContext))
        return true;
      out.write(_jsp_string27);
      if (_jspx_meth_usmc_navigatorWidget_0(_jspx_th_usmc_form_0, pageContext))
        return true;
      out.write(_jsp_string28);
    }
    if (_jspx_th_usmc_form_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_usmc_form_0.release();
      return true;
    }
    _jspx_th_usmc_form_0.release();
    return false;
  }

  /**
   * A script collector whose body holds only the form, which gets the collector as its parent.
   */
  private boolean _jspx_meth_hx_scriptCollector_0(JspTag parent, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    com.ibm.faces.taglib.html_extended.ScriptCollectorTag _jspx_th_hx_scriptCollector_0 = new com.ibm.faces.taglib.html_extended.ScriptCollectorTag();
    _jspx_th_hx_scriptCollector_0.setPageContext(pageContext);
    _jspx_th_hx_scriptCollector_0.setParent((Tag)parent);
    _jspx_th_hx_scriptCollector_0.setId("scriptCollector1");
    int _jspx_eval_hx_scriptCollector_0 = _jspx_th_hx_scriptCollector_0.doStartTag();
    if (_jspx_eval_hx_scriptCollector_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      out.write(_jsp_string19);
      if (_jspx_meth_usmc_form_0(_jspx_th_hx_scriptCollector_0, pageContext))
        return true;
      out.write(_jsp_string29);
    }
    if (_jspx_th_hx_scriptCollector_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_hx_scriptCollector_0.release();
      return true;
    }
    _jspx_th_hx_scriptCollector_0.release();
    return false;
  }

  // Like the other tag helpers, returns true when the rest of the page is to be skipped.
  private boolean _jspx_meth_f_view_0(PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    com.sun.faces.taglib.jsf_core.ViewTag _jspx_th_f_view_0 = new com.sun.faces.taglib.jsf_core.ViewTag();
    _jspx_th_f_view_0.setPageContext(pageContext);
    _jspx_th_f_view_0.setParent((Tag)null);
    // The view's locale is the bean's locale expression, given as a string.
    _jspx_th_f_view_0.setLocale("#{powerPolicies.locale}");
    int _jspx_eval_f_view_0 = _jspx_th_f_view_0.doStartTag();
    if (_jspx_eval_f_view_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      JspWriter _jspx_página = out;
      // Unless doStartTag returned EVAL_BODY_INCLUDE, the body is buffered. pushBody hands the tag
      // a BodyContent before doInitBody, and writes go to _jspx_página instead of out. The nested
      // helpers call pageContext.getOut(), which after pushBody returns that same BodyContent, so
      // their output is buffered too.
      if( _jspx_eval_f_view_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE ) {
        _jspx_página = pageContext.pushBody();
        _jspx_th_f_view_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) _jspx_página);
        _jspx_th_f_view_0.doInitBody();
      }
      do {
        _jspx_página.write(_jsp_string17);
        if (_jspx_meth_f_loadBundle_0(_jspx_th_f_view_0, pageContext))
          return true;
        _jspx_página.write(_jsp_string18);
        if (_jspx_meth_hx_scriptCollector_0(_jspx_th_f_view_0, pageContext))
          return true;
        _jspx_página.write(_jsp_string1);
        // EVAL_BODY_AGAIN reruns the whole body, including the bundle load and every nested
        // helper; any other value ends the loop.
        int evalDoAfterBody = _jspx_th_f_view_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // popBody pairs with the earlier pushBody and restores the page writer before doEndTag; it
      // is skipped when the body was written directly.
      if (_jspx_eval_f_view_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
        pageContext.popBody();
    }
    // Only SKIP_PAGE gives true, which makes _jspService skip its final newline; any other end
    // result returns false.
    if (_jspx_th_f_view_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_th_f_view_0.release();
      return true;
    }
    _jspx_th_f_view_0.release();
    return false;
  }
}
