/*
 * Serves a portlet page as a UTF-8 HTML response. _jspService writes fixed whitespace, then runs
 * the portlet define-objects tag so that renderRequest, renderResponse and portletConfig can be
 * read as page attributes. It then writes an HTML comment block and renders one JSF view tree.
 * Each private tag method creates one tag, sets its parent, runs its start and end calls, and
 * returns true when the tag asks to skip the rest of the page; every caller passes that true
 * upward until _jspService returns. The nesting is view, then bundle loader and script collector,
 * then form, then navigator widget.
 */
package cynovik.jsps;

import com.ibm.ws.jsp.runtime.HttpJspBase;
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
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.ProtectedFunctionMapper;

public final class _AemProps
    extends HttpJspBase
    implements com.ibm.ws.jsp.runtime.JspClassInformation
{
  /**
   * Holds one entry: the included header path with a timestamp. getDependants hands this array out
   * as it is.
   */
  private static String[] _jspx_dependants = new String[1];
  private static String _jspx_classVersion = new String("unknown");
  private static boolean _jspx_isDebugClassFile = false;
  
  /**
   * Fixed page text, turned into char arrays once in the static block and shared by every request;
   * _jsp_string2, a single newline, is reused between most lines of output.
   */
  private static final char[] _jsp_string1;
  private static final char[] _jsp_string2;
  private static final char[] _jsp_string3;
  private static final char[] _jsp_string4;
  private static final char[] _jsp_string5;
  private static final char[] _jsp_string6;
  private static final char[] _jsp_string7;
  private static final char[] _jsp_string8;
  private static final char[] _jsp_string9;
  private static final char[] _jsp_string10;
  private static final char[] _jsp_string11;
  private static final char[] _jsp_string12;
  private static final char[] _jsp_string13;
  private static final char[] _jsp_string14;
  private static final char[] _jsp_string15;
  private static final char[] _jsp_string16;
  private static final char[] _jsp_string17;
  private static final char[] _jsp_string18;
  private static final char[] _jsp_string19;
  private static ProtectedFunctionMapper _jspx_fnmap = null;
  static {
    _jspx_dependants[0] = "/jsps/Header.jsp^1289669670000^Sat Nov 13 11:34:30 CST 2010";
    _jsp_string1 = "\t\t\t    \n".toCharArray();
    _jsp_string2 = "\n".toCharArray();
    _jsp_string3 = "\n\n".toCharArray();
    _jsp_string4 = "<!-- begin_generated_XYZ_copyright_prolog\t\t                    -->".toCharArray();
    _jsp_string5 = "<!--                                                                  -->".toCharArray();
    _jsp_string6 = "<!-- This is an automatically generated copyright prolog              -->".toCharArray();
    _jsp_string7 = "<!-- After initializing, DO NOT MODIFY OR MOVE                        -->".toCharArray();
    _jsp_string8 = "<!-- Licensed Materials - Property of XYZ                             -->".toCharArray();
    _jsp_string9 = "<!-- Restricted Materials of XYZ                                      -->".toCharArray();
    _jsp_string10 = "<!-- Product(s):                                                      -->".toCharArray();
    _jsp_string11 = "<!-- (C)Copyright XYZ Corp.  2008, 2009                               -->".toCharArray();
    _jsp_string12 = "<!-- All Rights Reserved                                              -->".toCharArray();
    _jsp_string13 = " \n".toCharArray();
    _jsp_string14 = "<!-- US Government Users Restricted Rights - Use, duplication or      -->".toCharArray();
    _jsp_string15 = "<!-- disclosure restriced by GSA ADP Schedule Contract with XYZ Corp. -->".toCharArray();
    _jsp_string16 = "<!-- end_generated_XYZ_copyright_prolog                               -->".toCharArray();
    // The last three arrays are a newline followed by two, four and six spaces, one per nesting
    // depth of the view, script collector and form bodies.
    _jsp_string17 = "\n  ".toCharArray();
    _jsp_string18 = "\n    ".toCharArray();
    _jsp_string19 = "\n      ".toCharArray();
  }

  /**
   * Returns the shared static array itself, not a copy, so writes by a caller would be seen by
   * every instance.
   */
  public String[] getDependants() {
    return _jspx_dependants;
  }

  public String getVersionInformation() {
    return _jspx_classVersion;
  }

  public boolean isDebugClassFile() {
    return _jspx_isDebugClassFile;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type and charset are set before the page context creates its writer, so the
      // writer encodes its output as UTF-8.
      response.setContentType("text/html; charset=UTF-8");
      // Asks for no error page URL, no session, an 8192-character buffer and auto-flush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();
      // Kept apart from out so that the catch block can reach the page writer even if out has been
      // reassigned.
      _jspx_out = out;


    // Leading whitespace is written before the portlet objects exist, so it does not depend on
    // them.
    out.write(_jsp_string1);
    out.write(_jsp_string2);
    out.write(_jsp_string2);
    out.write(_jsp_string2);
    out.write(_jsp_string2);
    out.write(_jsp_string2);
    out.write(_jsp_string3);
    out.write(_jsp_string2);

// The define-objects tag has no parent and no body; it runs start and end directly.
DefineObjectsTag _portal_defineObjects = new DefineObjectsTag();
_portal_defineObjects.setPageContext(pageContext);
_portal_defineObjects.setParent( null);
_portal_defineObjects.doStartTag();
// These attributes are read once after doStartTag and again after doEndTag, so the locals hold
// whatever the tag has stored by the end.
PortletRequest renderRequest = (PortletRequest)pageContext.findAttribute("renderRequest");
RenderResponse renderResponse = (RenderResponse)pageContext.findAttribute("renderResponse");
PortletConfig portletConfig = (PortletConfig)pageContext.findAttribute("portletConfig");
// On SKIP_PAGE the tag is released and the method returns at once; the finally block still
// releases the page context.
if (_portal_defineObjects.doEndTag() == Tag.SKIP_PAGE)
{
_portal_defineObjects.release();
return;
}else{
     renderRequest = (PortletRequest)pageContext.findAttribute("renderRequest");
    renderResponse = (RenderResponse)pageContext.findAttribute("renderResponse");
    portletConfig = (PortletConfig)pageContext.findAttribute("portletConfig");
_portal_defineObjects.release();
}

// Writes the comment prolog one line at a time, with a newline after each line; after one line the
// separator is a space and a newline instead.
out.write(_jsp_string2);
out.write(_jsp_string2);
out.write(_jsp_string4);
out.write(_jsp_string2);
out.write(_jsp_string5);
out.write(_jsp_string2);
out.write(_jsp_string6);
out.write(_jsp_string2);
out.write(_jsp_string7);
out.write(_jsp_string2);
out.write(_jsp_string5);
out.write(_jsp_string2);
out.write(_jsp_string5);
out.write(_jsp_string2);
out.write(_jsp_string5);
out.write(_jsp_string2);
out.write(_jsp_string8);
out.write(_jsp_string2);
out.write(_jsp_string9);
out.write(_jsp_string2);
out.write(_jsp_string5);
out.write(_jsp_string2);
out.write(_jsp_string10);
out.write(_jsp_string2);
out.write(_jsp_string5);
out.write(_jsp_string2);
out.write(_jsp_string11);
out.write(_jsp_string2);
out.write(_jsp_string12);
out.write(_jsp_string2);
out.write(_jsp_string5);
out.write(_jsp_string13);
out.write(_jsp_string14);
out.write(_jsp_string2);
out.write(_jsp_string15);
out.write(_jsp_string2);
out.write(_jsp_string5);
out.write(_jsp_string2);
out.write(_jsp_string5);
out.write(_jsp_string2);
out.write(_jsp_string5);
out.write(_jsp_string2);
out.write(_jsp_string16);
out.write(_jsp_string3);

    // Renders the JSF view tree; a true result means some nested tag asked to skip the page, so
    // nothing more is written.
    if (_jspx_meth_f_view_0(pageContext))
      return;
    out.write(_jsp_string2);
  } catch (Throwable t) {
    // A SkipPageException ends the page quietly. Any other throwable first discards buffered
    // output, when a writer exists and has a buffer, and is then passed to handlePageException.
    if (!(t instanceof javax.servlet.jsp.SkipPageException)){
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0){
        out.clearBuffer();
      }
      if (pageContext != null){
        pageContext.handlePageException(t);
      }
    }else if (t instanceof com.ibm.ws.jsp.runtime.WsSkipPageException){
      com.ibm.ws.jsp.runtime.WsSkipPageException ws=(com.ibm.ws.jsp.runtime.WsSkipPageException)t;
      ws.printStackTraceIfTraceEnabled();
    }
  } finally {
    // Runs on normal ends, early returns and exceptions alike, as long as the factory was
    // obtained.
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
}

/**
 * Loads the named resource bundle under the variable MRI for use inside the view. It has no body,
 * and it releases the tag on both the skip and normal paths.
 */
private boolean _jspx_meth_f_loadBundle_0(javax.servlet.jsp.tagext.JspTag _jspx_th_f_view_0, javax.servlet.jsp.PageContext pageContext)
 throws Throwable {
  pageContext.getOut();
  //  f:loadBundle
  com.sun.faces.taglib.jsf_core.LoadBundleTag _jspx_th_f_loadBundle_0 = new com.sun.faces.taglib.jsf_core.LoadBundleTag();
  _jspx_th_f_loadBundle_0.setPageContext(pageContext);
  _jspx_th_f_loadBundle_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_f_view_0);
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
 * Configures the navigator widget inside the form. All of its attributes are passed as plain
 * strings; homeParms carries a #{...} expression as text for the tag itself to resolve.
 */
private boolean _jspx_meth_usmc_navigatorWidget_0(javax.servlet.jsp.tagext.JspTag _jspx_th_usmc_form_0, javax.servlet.jsp.PageContext pageContext)
 throws Throwable {
  pageContext.getOut();
  //  usmc:navigatorWidget
  com.ibm.usmi.console.widgets.NavigatorTag _jspx_th_usmc_navigatorWidget_0 = new com.ibm.usmi.console.widgets.NavigatorTag();
  _jspx_th_usmc_navigatorWidget_0.setPageContext(pageContext);
  _jspx_th_usmc_navigatorWidget_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_usmc_form_0);
  _jspx_th_usmc_navigatorWidget_0.setId("navProps");
  _jspx_th_usmc_navigatorWidget_0.setModelID("USMI");
  _jspx_th_usmc_navigatorWidget_0.setHomeID("RESOURCE_NAVIGATOR");
  _jspx_th_usmc_navigatorWidget_0.setIncludeNavigationalHistory("false");
  _jspx_th_usmc_navigatorWidget_0.setHomeParms("#{aemProps.homeParms}");
  _jspx_th_usmc_navigatorWidget_0.setInitialPropertiesViewTaskID("com.ibm.aem.console.aemProperties");
  _jspx_th_usmc_navigatorWidget_0.setHint("PROPERTIES");
  _jspx_th_usmc_navigatorWidget_0.doStartTag();
  if (_jspx_th_usmc_navigatorWidget_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_usmc_navigatorWidget_0.release();
    return true;
  }
  _jspx_th_usmc_navigatorWidget_0.release();
  return false;
}

/**
 * Renders the form body only when doStartTag does not return SKIP_BODY. That body is the navigator
 * widget, between indentation strings.
 */
private boolean _jspx_meth_usmc_form_0(javax.servlet.jsp.tagext.JspTag _jspx_th_hx_scriptCollector_0, javax.servlet.jsp.PageContext pageContext)
 throws Throwable {
  javax.servlet.jsp.JspWriter out = pageContext.getOut();
  //  usmc:form
  com.ibm.usmi.console.widgets.UsmcFormTag _jspx_th_usmc_form_0 = new com.ibm.usmi.console.widgets.UsmcFormTag();
  _jspx_th_usmc_form_0.setPageContext(pageContext);
  _jspx_th_usmc_form_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_hx_scriptCollector_0);
  _jspx_th_usmc_form_0.setStyleClass("form");
  _jspx_th_usmc_form_0.setId("form1");
  int _jspx_eval_usmc_form_0 = _jspx_th_usmc_form_0.doStartTag();
  if (_jspx_eval_usmc_form_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    out.write(_jsp_string19);
    // If the widget asks to skip the page, this method returns true at once, without calling
    // doEndTag or release on the form tag.
    if (_jspx_meth_usmc_navigatorWidget_0(_jspx_th_usmc_form_0, pageContext))
      return true;
    out.write(_jsp_string18);
  }
  if (_jspx_th_usmc_form_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_usmc_form_0.release();
    return true;
  }
  _jspx_th_usmc_form_0.release();
  return false;
}

/**
 * Wraps the form with the script collector, which takes f:view as its parent and follows the same
 * body and skip handling as the form.
 */
private boolean _jspx_meth_hx_scriptCollector_0(javax.servlet.jsp.tagext.JspTag _jspx_th_f_view_0, javax.servlet.jsp.PageContext pageContext)
 throws Throwable {
  javax.servlet.jsp.JspWriter out = pageContext.getOut();
  //  hx:scriptCollector
  com.ibm.faces.taglib.html_extended.ScriptCollectorTag _jspx_th_hx_scriptCollector_0 = new com.ibm.faces.taglib.html_extended.ScriptCollectorTag();
  _jspx_th_hx_scriptCollector_0.setPageContext(pageContext);
  _jspx_th_hx_scriptCollector_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_f_view_0);
  _jspx_th_hx_scriptCollector_0.setId("scriptCollector1");
  int _jspx_eval_hx_scriptCollector_0 = _jspx_th_hx_scriptCollector_0.doStartTag();
  if (_jspx_eval_hx_scriptCollector_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    out.write(_jsp_string18);
    if (_jspx_meth_usmc_form_0(_jspx_th_hx_scriptCollector_0, pageContext))
      return true;
    out.write(_jsp_string17);
  }
  if (_jspx_th_hx_scriptCollector_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_hx_scriptCollector_0.release();
    return true;
  }
  _jspx_th_hx_scriptCollector_0.release();
  return false;
}

/**
 * Root of the JSF tree. Its locale is the #{aemProps.locale} expression, passed as text, and it
 * has no parent.
 */
private boolean _jspx_meth_f_view_0(javax.servlet.jsp.PageContext pageContext)
 throws Throwable {
  javax.servlet.jsp.JspWriter out = pageContext.getOut();
  //  f:view
  com.sun.faces.taglib.jsf_core.ViewTag _jspx_th_f_view_0 = new com.sun.faces.taglib.jsf_core.ViewTag();
  _jspx_th_f_view_0.setPageContext(pageContext);
  _jspx_th_f_view_0.setParent(null);
  _jspx_th_f_view_0.setLocale("#{aemProps.locale}");
  int _jspx_eval_f_view_0 = _jspx_th_f_view_0.doStartTag();
  if (_jspx_eval_f_view_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    // A start result other than SKIP_BODY or EVAL_BODY_INCLUDE means the body is buffered.
    // pushBody swaps out for a BodyContent, which the tag receives before doInitBody.
    if (_jspx_eval_f_view_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = pageContext.pushBody();
      _jspx_th_f_view_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      _jspx_th_f_view_0.doInitBody();
    }
    // Writes the bundle loader and script collector output, and repeats the whole body for as long
    // as doAfterBody returns EVAL_BODY_AGAIN. For example, a first result of SKIP_BODY gives
    // exactly one pass.
    do {
      out.write(_jsp_string2);
      if (_jspx_meth_f_loadBundle_0(_jspx_th_f_view_0, pageContext))
        return true;
      out.write(_jsp_string17);
      if (_jspx_meth_hx_scriptCollector_0(_jspx_th_f_view_0, pageContext))
        return true;
      out.write(_jsp_string2);
      int evalDoAfterBody = _jspx_th_f_view_0.doAfterBody();
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    // Restores the outer writer only when a body was pushed, so that the push and pop stay paired
    // on the normal path.
    if (_jspx_eval_f_view_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = pageContext.popBody();
  }
  // A SKIP_PAGE result from doEndTag releases the tag and returns true, so _jspService stops
  // before writing its trailing newline.
  if (_jspx_th_f_view_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _jspx_th_f_view_0.release();
    return true;
  }
  _jspx_th_f_view_0.release();
  return false;
}
}
