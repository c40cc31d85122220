/*
 * Writes the policy-type step panel into the HTTP response for each request. The service method
 * sets an HTML content type, gets a buffered page context from the default JSP factory, and writes
 * constant character arrays in a fixed order. First comes a block of HTML comment lines, each
 * followed by the shared newline array. Then comes JSF markup with intro text, bullet items and a
 * radio group bound to a type bean. On a failure the buffered output is cleared and the exception
 * goes to the page context, and the page context is released in the finally block.
 */
package cynovik.jsps.manageEnergy.energyPolicyEditorWizard;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.ProtectedFunctionMapper;

public final class _EnergyPolicyEditorTypePage
extends HttpJspBase
implements JspClassInformation {


  public _EnergyPolicyEditorTypePage() {
  }

  /**
   * Nothing in this class assigns this field, so getDependants returns null.
   */
  private static String[] dependants;
  public String[] getDependants() {
    return dependants;
  }
  
  /**
   * These fixed values are what getVersionInformation and isDebugClassFile report.
   */
  private static String classVersion = new String("unknown");
  private static boolean isDebugClassFile = false;

  public String getVersionInformation() {return classVersion;}
  public boolean isDebugClassFile() {return isDebugClassFile;}
  

  /**
   * This single newline serves as the separator after nearly every comment line. That is why the
   * write sequence alternates staticText1 with the other arrays.
   */
  private static final char[] staticText1 = "\n".toCharArray();
  private static final char[] staticText2 = "<!-- begin_generated_IBM_copyright_prolog\t\t                    -->".toCharArray();
  private static final char[] staticText3 = "<!--                                                                  -->".toCharArray();
  private static final char[] staticText4 = "<!-- This is an automatically generated copyright prolog              -->".toCharArray();
  private static final char[] staticText5 = "<!-- After initializing, DO NOT MODIFY OR MOVE                        -->".toCharArray();
  private static final char[] staticText6 = "<!-- Licensed Materials - Property of IBM                             -->".toCharArray();
  private static final char[] staticText7 = "<!-- Restricted Materials of IBM                                      -->".toCharArray();
  private static final char[] staticText8 = "<!-- Product(s):                                                      -->".toCharArray();
  private static final char[] staticText9 = "<!-- (C)Copyright IBM Corp.  2008, 2009                               -->".toCharArray();
  private static final char[] staticText10 = "<!-- All Rights Reserved                                              -->".toCharArray();
  /**
   * This is a space plus a newline. It is written once in place of staticText1, after the last
   * blank comment line that comes before the restricted-rights line.
   */
  private static final char[] staticText11 = " \n".toCharArray();
  private static final char[] staticText12 = "<!-- US Government Users Restricted Rights - Use, duplication or      -->".toCharArray();
  private static final char[] staticText13 = "<!-- disclosure restriced by GSA ADP Schedule Contract with IBM Corp. -->".toCharArray();
  private static final char[] staticText14 = "<!-- end_generated_IBM_copyright_prolog                               -->".toCharArray();
  /**
   * This opens the outer panel box. It is closed by the final tag inside staticText16, so the two
   * arrays must stay written in this order.
   */
  private static final char[] staticText15 = "\n<hx:panelBox id=\"Type_panelBox\" layout=\"pageDirection\">\n\n\t".toCharArray();
  /**
   * This block holds an inner panel box with the intro text and three bulleted message lines. It
   * ends with a radio group bound to the type bean's selectedPolicyType. The radio group's options
   * come from policyTypeMenuItems. It is marked required and is disabled when typeDisabled is
   * true.
   */
  private static final char[] staticText16 = "\n\t\n\t<hx:panelBox id=\"Type_typePageContent\" layout=\"pageDirection\">\n\t\t<h:outputText id=\"typePanelIntroText\" value=\"#{MRI.POLICY_WIZARD_TYPE_PANEL_INTRO_TEXT}\" />\n\t\t\n\t\t<f:verbatim>&nbsp;</f:verbatim>\n    \t<hx:jspPanel id=\"typePanelIntroText_bullets\">\n        \t<ul style=\"font-size:100%;padding-left:7px;COLOR:#333366;\">\n            \t<li><h:outputText id=\"typePanelIntroText1\" value=\"#{MRI.POLICY_WIZARD_TYPE_PANEL_TEXT1}\"></h:outputText></li>\n\t\t\t   \t<li><h:outputText id=\"typePanelIntroText2\" value=\"#{MRI.POLICY_WIZARD_TYPE_PANEL_TEXT2}\"></h:outputText></li>\n\t\t\t  \t<li><h:outputText id=\"typePanelIntroText3\" value=\"#{MRI.POLICY_WIZARD_TYPE_PANEL_TEXT3}\"></h:outputText></li>\n\t\t\t</ul>\n    \t</hx:jspPanel>\n\t\t<f:verbatim>&nbsp;</f:verbatim>\t\t\n\t\t\n\t\t\t<hx:panelBox layout=\"lineDirection\">\n\t\t\t\t<h:outputText value=\"   \" />\n\t\t\t\t<h:selectOneRadio id=\"policyTypeRadioButtons\" value=\"#{energyPolicyEditorTypeBean.selectedPolicyType}\" \n\t\t\t\t\tlayout=\"pageDirection\" required=\"true\" disabled=\"#{energyPolicyEditorTypeBean.typeDisabled}\">\n        \t\t\t<f:selectItems value=\"#{energyPolicyEditorTypeBean.policyTypeMenuItems}\" />\n    \t\t\t</h:selectOneRadio>\n\t\t\t</hx:panelBox>\n\t</hx:panelBox>\n</hx:panelBox>\n".toCharArray();
  /**
   * The service method below never reads this mapper.
   */
  private static ProtectedFunctionMapper functionMapper = null;
  /**
   * This runs once per request and writes the same constant text every time.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException{

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    Object page = this;
    JspWriter _jspx_out = null;
    

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // The arguments mean: no error page URL, a session is required, an 8192-character buffer is
      // used, and autoflush is on. The buffer lets the catch block drop partial output that has
      // not yet been flushed.
      pageContext = _jspxFactory.getPageContext(this, request, response,
        null, true, 8192, true);
      ServletContext application = pageContext.getServletContext();
      ServletConfig config = pageContext.getServletConfig();
      HttpSession session = pageContext.getSession();
      JspWriter out = pageContext.getOut();
      // The writer is copied to a variable declared outside the try block, so the catch block can
      // reach it.
      _jspx_out = out;
      out.write(staticText1);
      out.write(staticText2);
      out.write(staticText1);
      out.write(staticText3);
      out.write(staticText1);
      out.write(staticText4);
      out.write(staticText1);
      out.write(staticText5);
      out.write(staticText1);
      out.write(staticText3);
      out.write(staticText1);
      out.write(staticText3);
      out.write(staticText1);
      out.write(staticText3);
      out.write(staticText1);
      out.write(staticText6);
      out.write(staticText1);
      out.write(staticText7);
      out.write(staticText1);
      out.write(staticText3);
      out.write(staticText1);
      out.write(staticText8);
      out.write(staticText1);
      out.write(staticText3);
      out.write(staticText1);
      out.write(staticText9);
      out.write(staticText1);
      out.write(staticText10);
      out.write(staticText1);
      out.write(staticText3);
      out.write(staticText11);
      out.write(staticText12);
      out.write(staticText1);
      out.write(staticText13);
      out.write(staticText1);
      out.write(staticText3);
      out.write(staticText1);
      out.write(staticText3);
      out.write(staticText1);
      out.write(staticText3);
      out.write(staticText1);
      out.write(staticText14);
      // After the comment block, the outer panel box is opened. The content array follows, and it
      // closes that box.
      out.write(staticText15);
      out.write(staticText16);
    } catch (Throwable ex) {
      // A SkipPageException only ends the page early, so it is not passed to error handling. The
      // WebSphere subtype prints a trace only when tracing is enabled.
      if (!(ex instanceof SkipPageException)){
         JspWriter out = _jspx_out;
         // The buffer is cleared only when the writer is buffered. Under the JspWriter contract,
         // clearing after a flush throws IOException.
         if (out != null && out.getBufferSize() != 0)
           out.clearBuffer();
         // If the page context was never obtained, the exception goes no further than this block.
         if (pageContext != null) pageContext.handlePageException(ex);
      }
      else if ((ex instanceof WsSkipPageException))
            ((WsSkipPageException)ex).printStackTraceIfTraceEnabled();
    } finally {
      // The page context is released on both the normal path and the error path, unless the
      // factory lookup itself failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
