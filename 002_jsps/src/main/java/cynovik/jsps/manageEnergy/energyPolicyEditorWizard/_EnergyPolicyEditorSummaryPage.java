/*
 * Writes a fixed summary panel into the HTTP response for each request. The service method sets an
 * HTML content type, gets a page context from the default JSP factory, and writes constant
 * character arrays to the page writer in a set order. The output is a block of HTML comment lines
 * followed by JSF tag markup whose expressions point at a summary bean and a message bundle. The
 * page writes that markup as literal text and evaluates none of it. On a failure the buffered
 * output is discarded and the exception goes to the page context, and the finally block releases
 * the page context whenever a factory was obtained.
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

public final class _EnergyPolicyEditorSummaryPage
extends HttpJspBase
implements JspClassInformation {


  public _EnergyPolicyEditorSummaryPage() {
  }

  /**
   * Nothing in this class assigns this field, so getDependants returns null.
   */
  private static String[] dependants;
  public String[] getDependants() {
    return dependants;
  }
  
  /**
   * getVersionInformation reports this value, and isDebugClassFile reports the flag below. Both
   * stay fixed because nothing here reassigns them.
   */
  private static String classVersion = new String("unknown");
  private static boolean isDebugClassFile = false;

  public String getVersionInformation() {return classVersion;}
  public boolean isDebugClassFile() {return isDebugClassFile;}
  

  /**
   * Each text block is turned into a char array once, at class load. Every request then writes the
   * same arrays without converting a String again. The output order comes from the sequence of
   * write calls, not from the numbering of these fields.
   */
  private static final char[] staticText1 = "<hx:panelBox id=\"summaryPanelBox\" layout=\"pageDirection\">\n".toCharArray();
  private static final char[] staticText2 = "<!-- begin_generated_IBM_copyright_prolog\t\t                    -->".toCharArray();
  /**
   * This single newline is reused as the separator after most comment lines, so the comment block
   * comes out one line per entry.
   */
  private static final char[] staticText3 = "\n".toCharArray();
  private static final char[] staticText4 = "<!--                                                                  -->".toCharArray();
  private static final char[] staticText5 = "<!-- This is an automatically generated copyright prolog              -->".toCharArray();
  private static final char[] staticText6 = "<!-- After initializing, DO NOT MODIFY OR MOVE                        -->".toCharArray();
  private static final char[] staticText7 = "<!-- Licensed Materials - Property of IBM                             -->".toCharArray();
  private static final char[] staticText8 = "<!-- Restricted Materials of IBM                                      -->".toCharArray();
  private static final char[] staticText9 = "<!-- Product(s):                                                      -->".toCharArray();
  private static final char[] staticText10 = "<!-- (C)Copyright IBM Corp.  2008, 2009                               -->".toCharArray();
  private static final char[] staticText11 = "<!-- All Rights Reserved                                              -->".toCharArray();
  /**
   * This is a space plus a newline. It is written once in place of the plain separator, between a
   * blank comment line and the restricted-rights line.
   */
  private static final char[] staticText12 = " \n".toCharArray();
  private static final char[] staticText13 = "<!-- US Government Users Restricted Rights - Use, duplication or      -->".toCharArray();
  private static final char[] staticText14 = "<!-- disclosure restriced by GSA ADP Schedule Contract with IBM Corp. -->".toCharArray();
  private static final char[] staticText15 = "<!-- end_generated_IBM_copyright_prolog                               -->".toCharArray();
  /**
   * This block holds the two-column grid of label and value pairs that closes the panel box opened
   * in staticText1. Name, description and type always appear. The targets, power-cap-enable,
   * power-cap detail and saving-mode rows each carry a rendered expression on a show flag of the
   * summary bean. The power cap value and its unit share one grid cell through a panel group. The
   * apply-to-target checkbox grid is bound to the same showTargets flag as the targets row.
   */
  private static final char[] staticText16 = "\n\t<h:panelGrid id=\"summaryPaneGrid\" columns=\"2\">\n\t\t<h:outputLabel id=\"nameLabel\" for=\"name\" value=\"#{MRI.NAME_LABEL}\" />\n\t\t<h:outputText id=\"name\" value=\"#{energyPolicyEditorSummaryBean.name}\" />\n\t\t<h:outputLabel id=\"descriptionLabel\" for=\"description\" value=\"#{MRI.DESCRIPTION_LABEL}\" />\n\t\t<h:outputText id=\"description\" value=\"#{energyPolicyEditorSummaryBean.description}\" />\n\t\t<h:outputLabel id=\"typeLabel\" for=\"type\" value=\"#{MRI.POLICY_TYPE_LABEL}\" />\n\t\t<h:outputText id=\"type\" value=\"#{energyPolicyEditorSummaryBean.type}\" />\n\t\t<h:outputLabel id=\"targetsLabel\" for=\"targets\" value=\"#{MRI.TARGETS_LABEL}\" \n\t\t\trendered=\"#{energyPolicyEditorSummaryBean.showTargets}\"  />\n\t\t<h:outputText id=\"targets\" value=\"#{energyPolicyEditorSummaryBean.targets}\" \n\t\t\trendered=\"#{energyPolicyEditorSummaryBean.showTargets}\" />\t\t\n\t\t<h:outputLabel id=\"allowPowerCapLabel\" for=\"allowPowerCap\" value=\"#{MRI.ACTIVATE_POWER_CAPPING_SUMMARY_LABEL}\" \n\t\t\trendered=\"#{energyPolicyEditorSummaryBean.showAllowPowerCap}\" />\n\t\t<h:outputText id=\"allowPowerCap\" value=\"#{energyPolicyEditorSummaryBean.allowPowerCap}\" \n\t\trendered=\"#{energyPolicyEditorSummaryBean.showAllowPowerCap}\" />\n\t\t<h:outputLabel id=\"powerCapTypeLabel\" for=\"powerCapType\" value=\"#{MRI.POWER_CAPPING_CAP_TYPE_LABEL}\"\n\t\t\trendered=\"#{energyPolicyEditorSummaryBean.showPowerCap}\" />\n\t\t<h:outputText id=\"powerCapType\" value=\"#{energyPolicyEditorSummaryBean.powerCapType}\" \n\t\t\trendered=\"#{energyPolicyEditorSummaryBean.showPowerCap}\" />\t\n\t\t<h:outputLabel id=\"powerCapPowerTypeLabel\" for=\"powerCapPowerType\" value=\"#{MRI.POWER_CAPPING_CAP_POWER_TYPE_LABEL}\"\n\t\t\trendered=\"#{energyPolicyEditorSummaryBean.showPowerCap}\" />\n\t\t<h:outputText id=\"powerCapPowerType\" value=\"#{energyPolicyEditorSummaryBean.powerCapPowerType}\" \n\t\t\trendered=\"#{energyPolicyEditorSummaryBean.showPowerCap}\" />\t\n\t\t<h:outputLabel id=\"powerCapLabel\" for=\"powerCapValue\" value=\"#{MRI.POWER_CAPPING_CAP_VALUE_LABEL}\" \n\t\t\trendered=\"#{energyPolicyEditorSummaryBean.showPowerCap}\" />\n\t\t<h:panelGroup id=\"powerCapValueGroup\" rendered=\"#{energyPolicyEditorSummaryBean.showPowerCap}\">\n\t\t\t<h:outputText id=\"powerCapValue\" value=\"#{energyPolicyEditorSummaryBean.powerCapValue}\" /> \n\t\t\t<h:outputText id=\"displayUnit\" value=\"#{energyPolicyEditorSummaryBean.displayUnit}\" />\n\t\t</h:panelGroup>\t\t\t\t\n\t\t<h:outputLabel id=\"powerSavingModeLabel\" for=\"powerSavingMode\" value=\"#{MRI.POWER_SAVINGS_MODE_SUMMARY_LABEL}\" \n\t\t\trendered=\"#{energyPolicyEditorSummaryBean.showSavingMode}\" />\n\t\t<h:outputText id=\"powerSavingMode\" value=\"#{energyPolicyEditorSummaryBean.powerSavingMode}\" \n\t\t\trendered=\"#{energyPolicyEditorSummaryBean.showSavingMode}\" />\t\t\n\t</h:panelGrid>\n\t<h:panelGrid columns=\"2\" id=\"applyToTargetGrid\" rendered=\"#{energyPolicyEditorSummaryBean.showTargets}\">\n\t\t<h:selectBooleanCheckbox id=\"applyToTargetChecked\" value=\"#{energyPolicyEditorSummaryBean.applyToTargetChecked}\" />\n\t\t<h:outputLabel id=\"applyToTargetChecked_label\" for=\"applyToTargetChecked\">\n\t\t\t<h:outputText id=\"applyToTargetChecked_labelText\" value=\"#{MRI.POLICY_WIZARD_SUMMARY_PANEL_APPLY_LABEL}\" />\n\t\t</h:outputLabel>\n\t</h:panelGrid>\n</hx:panelBox>\n".toCharArray();
  /**
   * The service method below never reads this mapper.
   */
  private static ProtectedFunctionMapper functionMapper = null;
  /**
   * This runs once per request. Its only output is the constant text, so every request gets the
   * same bytes.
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
      // used, and autoflush is on. Because output is buffered, a failure before the first flush
      // can still discard what was written.
      pageContext = _jspxFactory.getPageContext(this, request, response,
        null, true, 8192, true);
      ServletContext application = pageContext.getServletContext();
      ServletConfig config = pageContext.getServletConfig();
      HttpSession session = pageContext.getSession();
      JspWriter out = pageContext.getOut();
      // The writer is copied to a variable declared outside the try block. The catch block can
      // then reach it, since the local out is not in scope there.
      _jspx_out = out;
      // The panel box opening tag is written first, so the comment block sits inside it. The final
      // grid text closes it.
      out.write(staticText1);
      out.write(staticText2);
      out.write(staticText3);
      out.write(staticText4);
      out.write(staticText3);
      out.write(staticText5);
      out.write(staticText3);
      out.write(staticText6);
      out.write(staticText3);
      out.write(staticText4);
      out.write(staticText3);
      out.write(staticText4);
      out.write(staticText3);
      out.write(staticText4);
      out.write(staticText3);
      out.write(staticText7);
      out.write(staticText3);
      out.write(staticText8);
      out.write(staticText3);
      out.write(staticText4);
      out.write(staticText3);
      out.write(staticText9);
      out.write(staticText3);
      out.write(staticText4);
      out.write(staticText3);
      out.write(staticText10);
      out.write(staticText3);
      out.write(staticText11);
      out.write(staticText3);
      out.write(staticText4);
      out.write(staticText12);
      out.write(staticText13);
      out.write(staticText3);
      out.write(staticText14);
      out.write(staticText3);
      out.write(staticText4);
      out.write(staticText3);
      out.write(staticText4);
      out.write(staticText3);
      out.write(staticText4);
      out.write(staticText3);
      out.write(staticText15);
      // The grid markup is written last. It ends with the closing panel box tag that matches
      // staticText1.
      out.write(staticText16);
    } catch (Throwable ex) {
      // A SkipPageException means skip the rest of the page, not a failure, so it gets no error
      // handling. The WebSphere subtype only prints its trace when tracing is enabled.
      if (!(ex instanceof SkipPageException)){
         JspWriter out = _jspx_out;
         // The buffer is cleared only when the writer is buffered, so partial markup is not sent
         // ahead of the error output. Under the JspWriter contract, clearBuffer throws IOException
         // if the buffer has already been flushed.
         if (out != null && out.getBufferSize() != 0)
           out.clearBuffer();
         // If getPageContext failed, pageContext is still null, and the exception goes no further
         // than this block.
         if (pageContext != null) pageContext.handlePageException(ex);
      }
      else if ((ex instanceof WsSkipPageException))
            ((WsSkipPageException)ex).printStackTraceIfTraceEnabled();
    } finally {
      // The finally block returns the page context to the factory on both the normal path and the
      // error path. It is skipped only when the factory itself was never obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
