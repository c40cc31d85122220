/*
 * Serves a page fragment as a servlet. _jspService gets a PageContext from the default JspFactory
 * and writes fixed whitespace through its buffered JspWriter. It then runs the portlet
 * DefineObjectsTag and looks up renderRequest, renderResponse and portletConfig. A Throwable other
 * than SkipPageException clears unflushed output and goes to handlePageException, and the finally
 * block returns the PageContext to the factory on every path.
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

public final class _Header extends HttpJspBase implements JspClassInformation
{

  /**
   * Returns a list of files that were used to create
   * this JSP servlet class.
   */
  public String[] getDependants()
  {
    // Returns null, because _jspx_dependants is never given an array in this class.
    return _jspx_dependants;
  }
  /**
   * The list of files that were used to create
   * this JSP servlet class.
   */
  private static String[] _jspx_dependants = null;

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

  /**
   * Whitespace blocks written by _jspService: _jsp_string2 is one newline reused for most writes,
   * and _jsp_string3 is two.
   */
  static private final char _jsp_string1[] = "\t\t\t    \n".toCharArray();
  static private final char _jsp_string2[] = "\n".toCharArray();
  static private final char _jsp_string3[] = "\n\n".toCharArray();
  private static org.apache.jasper.runtime.ProtectedFunctionMapper  _jspx_fnmap = null;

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

      // The arguments mean no error page URL, no session, an 8192-char buffer and autoflush on, so
      // clearBuffer in the catch block can still drop output that has not been flushed yet.
      pageContext = _jspxFactory.getPageContext(this, request, response,
                null, false, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      JspWriter out = pageContext.getOut();
      _jspx_out = out;

      out.write(_jsp_string1);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string3);
      out.write(_jsp_string2);

      com.ibm.ws.portletcontainer.tags.DefineObjectsTag _jspx_th_Define_Objects_Renderrequest_0 = new com.ibm.ws.portletcontainer.tags.DefineObjectsTag();
      _jspx_th_Define_Objects_Renderrequest_0.setPageContext(pageContext);
      _jspx_th_Define_Objects_Renderrequest_0.setParent( null );
      // doStartTag must run before the lookups, which read what it leaves in scope; findAttribute
      // searches page, request, session and application scope in turn and yields null for an
      // absent name.
      _jspx_th_Define_Objects_Renderrequest_0.doStartTag();
      javax.portlet.PortletRequest renderRequest = (javax.portlet.PortletRequest) pageContext.findAttribute("renderRequest");
      javax.portlet.RenderResponse renderResponse = (javax.portlet.RenderResponse) pageContext.findAttribute("renderResponse");
      javax.portlet.PortletConfig portletConfig = (javax.portlet.PortletConfig) pageContext.findAttribute("portletConfig");
      // When doEndTag does not return SKIP_PAGE, the three lookups are repeated, the tag is
      // released, one newline is written and the method returns. On SKIP_PAGE it only releases the
      // tag, without that newline.
      if (_jspx_th_Define_Objects_Renderrequest_0.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        renderRequest = (javax.portlet.PortletRequest) pageContext.findAttribute("renderRequest");
        renderResponse = (javax.portlet.RenderResponse) pageContext.findAttribute("renderResponse");
        portletConfig = (javax.portlet.PortletConfig) pageContext.findAttribute("portletConfig");
        _jspx_th_Define_Objects_Renderrequest_0.release();
        out.write( _jsp_string2 );
        return;
      }
      _jspx_th_Define_Objects_Renderrequest_0.release();
    } catch (Throwable t) {
      // SkipPageException only ends the page, so it is not reported; handlePageException is
      // skipped if getPageContext never succeeded.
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
      // Also runs after the early return and after the catch block; it is skipped only when no
      // factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }

  }
}
