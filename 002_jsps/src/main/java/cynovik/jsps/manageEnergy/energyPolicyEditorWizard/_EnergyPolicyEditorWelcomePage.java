package cynovik.jsps.manageEnergy.energyPolicyEditorWizard;

import com.ibm.ws.jsp.runtime.WsSkipPageException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Serves one fixed page of JSF markup for the energy policy editor wizard's welcome step, writing
 * the same text on every request. The static block turns each markup string into a char array
 * once, and _jspService writes those arrays in a set order. The order matters because the opening
 * and closing panel and label tags are split across different strings. Any failure is passed to
 * the page context's error handling, and the page context is released on every path.
 */
public final class _EnergyPolicyEditorWelcomePage extends com.ibm.ws.jsp.runtime.HttpJspBase implements com.ibm.ws.jsp.runtime.JspClassInformation {
    /**
     * Never assigned in the shown code, so getDependants returns null.
     */
    static private String[] _jspx_dependants;

    public String[] getDependants() { return _jspx_dependants; }
/**
 * Fixed to "unknown"; getVersionInformation returns this value as it stands.
 */
static private String _jspx_classVersion = new String("unknown");
/**
 * Always false, so isDebugClassFile reports false.
 */
static private boolean _jspx_isDebugClassFile = false;
public String getVersionInformation() { return _jspx_classVersion; }
public boolean isDebugClassFile() { return _jspx_isDebugClassFile; }
/**
 * Each array holds a fixed piece of page markup, converted once at class load so that each request
 * writes ready char arrays rather than converting strings again.
 */
static private final char [] _jsp_string1;
    static private final char [] _jsp_string2;
    static private final char [] _jsp_string3;
    static private final char [] _jsp_string4;
    static private final char [] _jsp_string5;
    static private final char [] _jsp_string6;
    static private final char [] _jsp_string7;
    static private final char [] _jsp_string8;
    static private final char [] _jsp_string9;
    static private final char [] _jsp_string10;
    static private final char [] _jsp_string11;
    static private final char [] _jsp_string12;
    static private final char [] _jsp_string13;
    static private final char [] _jsp_string14;
    static private final char [] _jsp_string15;
    static private final char [] _jsp_string16;
    static private final char [] _jsp_string17;
    static private final char [] _jsp_string18;
    static {

            // Opens the outer pageDirection panelBox, which is closed only at the very end of
            // _jsp_string18, so the two strings must stay paired.
            _jsp_string1 = "<hx:panelBox id=\"energyPolicyEditorWelcomePage_layout\" layout=\"pageDirection\">\n".toCharArray();
            _jsp_string2 = "<!-- begin_generated_IBM_copyright_prolog\t\t                    -->".toCharArray();
            // A lone newline, written after most HTML comment lines of the prolog; _jsp_string12
            // is a space plus newline and is used once, before _jsp_string13.
            _jsp_string3 = "\n".toCharArray();
            _jsp_string4 = "<!--                                                                  -->".toCharArray();
            _jsp_string5 = "<!-- This is an automatically generated copyright prolog              -->".toCharArray();
            _jsp_string6 = "<!-- After initializing, DO NOT MODIFY OR MOVE                        -->".toCharArray();
            _jsp_string7 = "<!-- Licensed Materials - Property of IBM                             -->".toCharArray();
            _jsp_string8 = "<!-- Restricted Materials of IBM                                      -->".toCharArray();
            _jsp_string9 = "<!-- Product(s):                                                      -->".toCharArray();
            _jsp_string10 = "<!-- (C)Copyright IBM Corp.  2008, 2009                               -->".toCharArray();
            _jsp_string11 = "<!-- All Rights Reserved                                              -->".toCharArray();
            _jsp_string12 = " \n".toCharArray();
            _jsp_string13 = "<!-- US Government Users Restricted Rights - Use, duplication or      -->".toCharArray();
            _jsp_string14 = "<!-- disclosure restriced by GSA ADP Schedule Contract with IBM Corp. -->".toCharArray();
            _jsp_string15 = "<!-- end_generated_IBM_copyright_prolog                               -->".toCharArray();
            // Body of the welcome step: the intro text, then a one-column grid of three
            // bold-heading and description pairs, all read from energyPolicyEditorWelcomeBean,
            // with non-breaking-space spacers between the pairs.
            _jsp_string16 = "\n\n\t<h:outputText id=\"energyPolicyEditorWelcomePage_intro\" value=\"#{energyPolicyEditorWelcomeBean.wizardIntroText}\"> </h:outputText>\n\n    <h:panelGrid id=\"energyPolicyEditorWelcomePageListGrid\" columns=\"1\">\n        <h:outputText id=\"groupPowerCappingLabel\" value=\"#{energyPolicyEditorWelcomeBean.groupCapIntroHead}\" style=\"font-weight:bold\" />\n\t\t<h:outputText id=\"groupPowerCappingDesc\" value=\"#{energyPolicyEditorWelcomeBean.groupCapIntro}\" />\n\t\t<f:verbatim>&nbsp;</f:verbatim>\n\t\t<h:outputText id=\"systemPowerCappingLabel\" value=\"#{energyPolicyEditorWelcomeBean.sysCapIntroHead}\" style=\"font-weight:bold\" />\n\t\t<h:outputText id=\"systemPowerCappingDesc\" value=\"#{energyPolicyEditorWelcomeBean.sysCapIntro}\" />\n\t\t<f:verbatim>&nbsp;</f:verbatim>\n\t\t<h:outputText id=\"systemPowerSavingsLabel\" value=\"#{energyPolicyEditorWelcomeBean.sysSavIntroHead}\" style=\"font-weight:bold\" />\n\t\t<h:outputText id=\"systemPowerSavingsDesc\" value=\"#{energyPolicyEditorWelcomeBean.sysSavIntro}\" />\n\t</h:panelGrid>\n\t\n\n".toCharArray();
            // Opens an inner lineDirection box with the checkbox bound to showWelcomeSelected,
            // with autoFocus on it, and leaves the outputLabel open for the text in _jsp_string18.
            _jsp_string17 = "\n\t<hx:panelBox id=\"energyPolicyEditorWelcomePage_showPanelBox\" layout=\"lineDirection\" styleClass=\"updatePanelNoPadding\">\n\t\t<h:selectBooleanCheckbox id=\"energyPolicyEditorWelcomePage_welcomePageShow\" styleClass=\"selectBooleanCheckbox\" \n\t\t\tvalue=\"#{energyPolicyEditorWelcomeBean.showWelcomeSelected}\">\t\t\t\n\t    \t<exfaces:autoFocus id=\"energyPolicyEditor_checkboxAutoFocus\"/>\t\t\t\n\t\t</h:selectBooleanCheckbox>\n\t\t<h:outputLabel id=\"showPanelBoxLabel\" styleClass=\"outputLabel\" for=\"energyPolicyEditorWelcomePage_welcomePageShow\">\n\t\t\t".toCharArray();
            // Supplies the label text from the MRI bundle key, then closes the label, the inner
            // box and the outer box opened by _jsp_string1.
            _jsp_string18 = "\n\t\t\t<h:outputText id=\"energyPolicyEditorWelcomePage_showCheckboxLabelText\" styleClass=\"outputText\" value=\"#{MRI.POLICY_WIZARD_SHOW_WELCOME_NEXT_TIME}\" />\n\t\t</h:outputLabel>\t\t\n\t</hx:panelBox>\n\n</hx:panelBox>\n".toCharArray();
    }

private static org.apache.jasper.runtime.ProtectedFunctionMapper _jspx_fnmap = null;

/**
 * Handles one request: gets a page context, writes every markup string in order, and routes any
 * error to the page context.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory factory = null;
    PageContext pageContext = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
        factory = JspFactory.getDefaultFactory();
        // The content type is set before the page context and its writer are obtained.
        response.setContentType("text/html");
        // Arguments: no error page URL, a session is needed, an 8192-char buffer, and autoflush
        // on.
        pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
        // The return values of these three calls are discarded.
        pageContext.getServletContext();
        pageContext.getServletConfig();
        pageContext.getSession();
        JspWriter out = pageContext.getOut();
        // Kept in an outer-scope variable so that the catch block can reach the writer and clear
        // its buffer.
        _jspx_out = out;


        // Writes the outer box first, then the prolog comment lines, each followed by a newline
        // string, then the body and the checkbox box.
        out.write(_jsp_string1);
        out.write(_jsp_string2);
        out.write(_jsp_string3);
        out.write(_jsp_string4);
        out.write(_jsp_string3);
        out.write(_jsp_string5);
        out.write(_jsp_string3);
        out.write(_jsp_string6);
        out.write(_jsp_string3);
        out.write(_jsp_string4);
        out.write(_jsp_string3);
        out.write(_jsp_string4);
        out.write(_jsp_string3);
        out.write(_jsp_string4);
        out.write(_jsp_string3);
        out.write(_jsp_string7);
        out.write(_jsp_string3);
        out.write(_jsp_string8);
        out.write(_jsp_string3);
        out.write(_jsp_string4);
        out.write(_jsp_string3);
        out.write(_jsp_string9);
        out.write(_jsp_string3);
        out.write(_jsp_string4);
        out.write(_jsp_string3);
        out.write(_jsp_string10);
        out.write(_jsp_string3);
        out.write(_jsp_string11);
        out.write(_jsp_string3);
        out.write(_jsp_string4);
        out.write(_jsp_string12);
        out.write(_jsp_string13);
        out.write(_jsp_string3);
        out.write(_jsp_string14);
        out.write(_jsp_string3);
        out.write(_jsp_string4);
        out.write(_jsp_string3);
        out.write(_jsp_string4);
        out.write(_jsp_string3);
        out.write(_jsp_string4);
        out.write(_jsp_string3);
        out.write(_jsp_string15);
        // Written after the prolog, so the body markup is placed inside the outer panelBox.
        out.write(_jsp_string16);
        out.write(_jsp_string17);
        out.write(_jsp_string18);
    } catch (Throwable t) {
        // A SkipPageException ends the page without being treated as an error; any other throwable
        // goes through buffer clearing and page exception handling.
        if (!(t instanceof SkipPageException)){
            JspWriter out = _jspx_out;
            // A buffer size of zero means the writer is unbuffered, so there is nothing to clear;
            // otherwise unsent partial markup is dropped before the error is handled.
            if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
            // The error is handled only when a page context was obtained; if getPageContext itself
            // failed, nothing more is done here.
            if (pageContext != null) pageContext.handlePageException(t);
        }
        else if (t instanceof WsSkipPageException) {
            ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
        }
    } finally {
        // Runs on every path, including after a skip or an error, so the page context is always
        // returned to the factory once a factory was obtained.
        if (factory != null) factory.releasePageContext(pageContext);
    }
}
}
