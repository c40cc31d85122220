/*
 * Supplies the console welcome page with two AEM entries: a readiness panel and a tutorial link.
 * getReadinessComponent builds a fresh AemStatusChecker on each call, runs its check, and then
 * copies the checker's tasks, message and state into the panel. getTutorialComponent builds an
 * entry that opens an external help page, with icons served under the console base context root.
 * Both entries share the localized product name as their title.
 */
package com.ibm.aem.console.welcome;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.console.util.Log;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.welcome.IWelcomeComponentExtension;
import com.ibm.usmi.console.welcome.WelcomeReadinessComponent;
import com.ibm.usmi.console.welcome.WelcomeTutorialComponent;
import com.ibm.usmi.console.widgets.navigator.utils.NavUtil;

import java.util.Locale;
import java.util.logging.Level;

import javax.faces.context.FacesContext;

/**
 * Extends the IWelcomeComponentExtension, allowing AEM functionality to display on
 * the Welcome Page of the system console.
 * 
 */
@Copyright(
	"\n" +
	"\n" +
	"Licensed Materials - Property of Example Corp\n" +
	"\n" +
	"(C) Copyright Example Corp. 2007, 2010 All Rights Reserved.\n" +
	"\n" +
	"US Government Users Restricted Rights - Use, duplication or\n" +
	"disclosure restricted by GSA ADP Schedule Contract with\n" +
	"Example Corp.\n" +
	"\n" +
	"\n"
)
public class AemWelcomeCompExt implements IWelcomeComponentExtension {
	/**
	 * Read once, when the object is built, so both components use the locale of the request that
	 * was active at that moment.
	 */
	Locale locale = UIFacesUtils.getLocale(FacesContext.getCurrentInstance());
	public WelcomeReadinessComponent getReadinessComponent() {
		
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(this.getClass().getName(), "getReadinessComponent");
		}
		
		// A new checker on each call means the panel reflects the current install, license and
		// discovery state, with nothing carried over from earlier calls.
		AemStatusChecker checker = new AemStatusChecker();
		// Must run before the getters below, because the checker's task list stays null until this
		// call and getTasks would throw.
		checker.AemReadinessCheck();
		
		/* populate the WelcomeReadinessComponent */
		WelcomeReadinessComponent wrc = new WelcomeReadinessComponent();
		wrc.setComponentTitle(AemStringFetcher.getString("AEM_PRODUCT_NAME", locale, new Object[0]));
		wrc.setComponentTitleTask(UsmiService.Task.getByTaskID("com.ibm.aem.console.aemSummary"));
		wrc.setManagingFeatureId("com.ibm.aem");
		wrc.setDisplayed(true);
		// Holds the discovery task, the license task, both (discovery first), or none when a check
		// stopped early or the license was fully valid with systems found.
		wrc.setTasks(checker.getTasks());
		wrc.setReadinessMessage(checker.getReadinessMessage());
		// Once the checker has set state 1 it keeps it, so a later step that reports ready cannot
		// lower it.
		wrc.setReadinessState(checker.getReadinessState());

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(this.getClass().getName(), "getReadinessComponent");
		}
		
		return wrc;
	}
	
	/*
	 * Creates the AEM welcome page tutorial link
	 */
	public WelcomeTutorialComponent getTutorialComponent() {
		
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(this.getClass().getName(), "getTutorialComponent");
		}
		
		WelcomeTutorialComponent wtc = new WelcomeTutorialComponent();
		FacesContext context = FacesContext.getCurrentInstance();
		String contextRoot = "com.ibm.aem.console.base";
	
		wtc.setComponentTitle(AemStringFetcher.getString("AEM_PRODUCT_NAME", locale, new Object[0]));
		wtc.setDisplayed(true);
		// Prefix, then context root, then image path; a prefix of "p/" gives
		// "p/com.ibm.aem.console.base/images/PWXTask16x16.gif".
		wtc.setComponentIcon(NavUtil.getURLPrefix(context)+contextRoot+"/images/PWXTask16x16.gif");
		wtc.setHoverIcon(NavUtil.getURLPrefix(context)+contextRoot+"/images/PWXTask32x32.gif");
		wtc.setHoverText(AemStringFetcher.getString("AEM_TUTORIAL_TEXT", locale, new Object[0]));
		// With URL launch, the address set next is what opens.
		wtc.setLaunchType(WelcomeTutorialComponent.LAUNCH_TYPE_URL);
		wtc.setURL("http://help.example/aem/main.html");
		wtc.setTask(UsmiService.Task.getByTaskID("com.ibm.aem.console.aemSummary"));
		
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(this.getClass().getName(), "getTutorialComponent");
		}
		
		return wtc;
	}

}
