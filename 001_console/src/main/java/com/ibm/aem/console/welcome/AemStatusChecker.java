package com.ibm.aem.console.welcome;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.dbservice.AemDBServiceI;
import com.ibm.aem.common.license.AEMLicense;
import com.ibm.aem.common.resource.EnergyManagedResource;
import com.ibm.aem.common.resource.IPDU;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.aem.console.util.Log;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.services.task.ITask;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.logging.Level;

import javax.faces.context.FacesContext;

/**
 * Generates the status information performed on AEM for the 
 * system display.  The status information contains a status 
 * message along with an array of tasks related to the message.
 * 
 */
public class AemStatusChecker {

	/**
	 * Resolved once per instance from the current faces request. The message fields below read it,
	 * so it must stay declared above them.
	 */
	Locale locale = UIFacesUtils.getLocale(FacesContext.getCurrentInstance());
	private String readinessMessage;
	private int readinessState;
	//	Array list used to pass tasks to the WelcomeReadinessComponent. 
	private java.util.List<ITask> taskList;
	private String statusError = AemStringFetcher.getString("INSTALL_FAILURE", locale, new Object[0]);
	private String statusReady = AemStringFetcher.getString("AEM_CONS_WELCOME_AEM_READY", locale, new Object[0]);
	private final String INSTALL_TIMESTAMP = "com.ibm.aem.install.timestamp";
	/**
	 * Each entry must match a plugin directory named entry + "_" + release. The underscore keeps
	 * "com.ibm.aem.common" from matching "com.ibm.aem.common.nl1_4.1.0".
	 */
	private final String[] PLUGINS = { "com.ibm.aem.common",
			"com.ibm.aem.common.nl1",
			"com.ibm.aem.console.base",
			"com.ibm.aem.console.base.nl1",
			"com.ibm.aem.server.devicediscovery",
			"com.ibm.aem.vendor",
			"com.ibm.aem.polling" };
	
	/**
	 * Reset the variables for status and tasks
	 * 
	 */
	private void reset() {
		// Runs at the start of every check so repeated calls on one instance don't pile up tasks;
		// -1 means no state has been set yet.
		readinessMessage = "";
		readinessState = -1;
		taskList = new ArrayList<ITask>();
	}

	/**
	 * Check status of AEM and set readiness message and task array accordingly
	 */
	public void AemReadinessCheck() {
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.entering(this.getClass().getName(), "AemReadinessCheck");
		}
		
		// The checks run in order and stop at the first false, so a pending restart hides the
		// install and plugin results, and only a full pass reaches discovery and licensing.
		reset();
		if (!directorRestartCheck())  {return;}
		if (!installCheck())  {return;}		
		if (!eclipseFeatureCheck()) {return;}
		AemDBServiceI service = AemConsoleActivator.getServices().getAemDBService();
		long[] moids = service.getAllEnergyMoids();
		// discoveryCheck runs first as the argument, so its task lands before the license task and
		// the license message can account for it.
		licenseCheck(discoveryCheck(moids));
		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(this.getClass().getName(), "AemReadinessCheck");
		}
}

	protected String getReadinessMessage() {
		return readinessMessage;
	}

	private void setReadinessMessage(String message) {
		readinessMessage = message;
	}

	protected int getReadinessState() {
		return readinessState;
	}

	private void setReadinessState(int state) {
		// once state 1 has been set, it is kept
		if (readinessState == 1)
			return;
		readinessState = state;
	}

	/**
	 * Returns an array built from the current list; tasks added afterwards do not appear in it.
	 * Order matches insertion.
	 */
	protected ITask[] getTasks() {
		int num = taskList.size();
		ITask[] iTaskArray = new ITask[num];
		for (int i = 0; i < num; i++) {
			iTaskArray[i] = taskList.get(i);
		}
		return iTaskArray;
	}

	/**
	 * The current installed level is checked with the last installed level to make sure 
	 * the console is running with the last installed AEM.  The timestamps are checked. A 
	 * different timestamp would indicate a new installation of AEM and the console 
	 * would need to be restarted.  True is returned if the timestamps are the same and 
	 * false if they are not.
	 * 
	 */
	private boolean directorRestartCheck() {
		Properties systemProps = System.getProperties();
		// Without both properties there is nothing to compare, so the console is treated as
		// current.
		if (!systemProps.containsKey(INSTALL_TIMESTAMP) || !systemProps.containsKey("com.ibm.aem.install.location")) {
			return true;
		}
		
		Long installTimestampRunning = new Long(systemProps.getProperty(INSTALL_TIMESTAMP));
		File lastInstallPropfile = new File(systemProps.getProperty("com.ibm.aem.install.location"), "AEM.properties");
		try {
			FileInputStream in = new FileInputStream(lastInstallPropfile);
			Properties lastInstallProps = new Properties();
			lastInstallProps.load(in);
			in.close();
			// A missing property in the file throws NumberFormatException, and the catch below
			// turns that into a pass.
			Long lastInstallTimestamp = new Long(lastInstallProps.getProperty(INSTALL_TIMESTAMP));
			if (lastInstallTimestamp.longValue() == installTimestampRunning.longValue()) {
				return true;
			}
			else {
				setReadinessMessage(AemStringFetcher.getString("AEM_CONS_DIRECTOR_RESTART", locale, new Object[0]));
				// State 2 with a false return stops AemReadinessCheck before any other check runs.
				setReadinessState(2);
				return false;
			}
		} catch (Exception e) {
			//something went wrong, just assume the install is OK. 
			return true;
		}
	}
	
	/**
	 * Check whether or not AEM was successfully installed.  The system properties
	 * are checked for a property indicating a successful install.  False is returned
	 * if the property is not found.
	 * 
	 */
	private boolean installCheck() {
		// Only a value equal to "true", ignoring case, counts as installed; an absent property
		// reads as false.
		Boolean installed = new Boolean(System.getProperty("com.ibm.aem.install.success"));
		if (!installed) {
			setReadinessMessage(statusError);
			setReadinessState(2);
			return false;
		} else {
			setReadinessMessage(statusReady);
			// Ready message and state 0 are the baseline that later checks overwrite.
			setReadinessState(0);			return true;
		}
	}
	
	/**
	 * Check to see if AEM was successfully installed by checking the eclipse for the 
	 * AEM plugins. Each AEM plugin is checked for existence and release number. If
	 * all are found, the message is set to READY.
	 * If one or more is missing or the eclipse directory cannot be read, an error message
	 * is set.
	 * 
	 */
	private boolean eclipseFeatureCheck() {
		String plugPath = System.getProperty("com.ibm.aem.install.plugindir");
		// Returns false without setting a message, so the ready message and state 0 from
		// installCheck stay while the discovery and license checks are skipped.
		if(plugPath==null || plugPath.equals("")){return false;}
		File pluginDirectory = new File(plugPath);

		if(!pluginDirectory.exists() || !pluginDirectory.isDirectory() || !pluginDirectory.canRead()){
			setReadinessMessage(statusError);
			setReadinessState(2);
			return false;
		}
		
		File[] allFiles = pluginDirectory.listFiles();
		boolean found;
		for(String feature:PLUGINS){
			found=false;
			for(File file: allFiles){
				// One matching directory with a valid release is enough; others with the same
				// prefix don't change the result.
				if(file.getName().startsWith(feature + "_") && isValidFeatureDirectory(file)){
					found =true;
				}
			}
			if(!found){
				setReadinessMessage(statusError);
				setReadinessState(2);
				return false;
			}
		}
		setReadinessMessage(statusReady);
		setReadinessState(0);
		return true;
	}
	
	private boolean isValidFeatureDirectory(File directory){
		String directoryName = directory.getName();
		if(!directoryName.contains("_")){return false;}
		// a name ending in _ carries no release number
		if(directoryName.endsWith("_")){
			return false;
		}
		
		// Release is everything after the first underscore, e.g. "com.ibm.aem.common_4.1.0" gives
		// "4.1.0".
		String release = directoryName.substring(directoryName.indexOf("_")+1);
		
		StringTokenizer st = new StringTokenizer(release,".");
		// Accepts three or four dot-separated parts, e.g. "4.1.0" or "4.1.0.20100312".
		// StringTokenizer skips empty parts, so "4..1.0" counts as three.
		if(!(st.countTokens()==3) && !(st.countTokens()==4)){
			return false;
		}
		while(st.hasMoreElements()){
			try{
				// Every part must parse as an int, so a qualifier such as "v20" rejects the
				// directory.
				Integer.parseInt((String)st.nextElement());
			}
			catch(NumberFormatException nfe){
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Check license for AEM Server.  If license is present, check whether the license 
	 * is at beta level or trial level and expiration has not occurred.  If valid and
	 * the system discovery task has been performed, a status of ready is given and
	 * no task is generated.  If invalid or discovery not performed, a task is generated 
	 * along with an explanation of the status.
	 * 
	 */
	private void licenseCheck(boolean sysDiscovered) {
		String output = "";
		int status;
		boolean displayLicenseTask = true;
		try {
			// Any failure reaching or reading the license, including a null license, lands in the
			// catch as a key error.
			AEMLicense aem41License = AemConsoleActivator.getServices().getAemLicenseService().getAEM41License();
			switch (aem41License.getStatus()) {
				// Only status 1 hides the license task; every other outcome, including the catch,
				// shows it.
				case 1:
					output = statusReady;
					status = 0;
					displayLicenseTask = false;
					break;
				case 2:
					output = AemStringFetcher.getString("LICENSE_TRIAL", locale, new Object[] {aem41License.getExpirationDate(locale), aem41License.getRemainingDays()});
					status = 0;
					break;
				case 3:
					output = AemStringFetcher.getString("LICENSE_TRIAL_EXPIRED", locale, new Object[] {aem41License.getExpirationDate(locale)});
					status = 1;
					break;
				case 4:
					output = AemStringFetcher.getString("LICENSE_BETA", locale, new Object[] {aem41License.getExpirationDate(locale), aem41License.getRemainingDays()});
					status = 0;
					break;
				case 5:
					output = AemStringFetcher.getString("LICENSE_BETA_EXPIRED", locale, new Object[] {aem41License.getExpirationDate(locale)});
					status = 1;
					break;
				case 6:
					output = AemStringFetcher.getString("LICENSE_NOT_FOUND", locale, new Object[0]);
					status = 1;
					break;
				case 7:
					output = AemStringFetcher.getString("LICENSE_KEY_ERROR", locale, new Object[0]);
					status = 2;
					break;
				default:
					output = AemStringFetcher.getString("LICENSE_NOT_FOUND", locale, new Object[0]);
					status = 1;
					break;
			}
		} catch (Throwable t) {
			output = AemStringFetcher.getString("LICENSE_KEY_ERROR", locale, new Object[0]);
			status = 2;
		}
		
		if(!sysDiscovered){
			if (displayLicenseTask)  {
				// With a license problem the discovery message is put in front; with a valid
				// license it replaces the ready text.
				output = AemStringFetcher.getString("DISCOVERY_NOT_PERFORMED", locale, new Object[0]) + " " + output;				
			}
			else {
				output = AemStringFetcher.getString("DISCOVERY_NOT_PERFORMED", locale, new Object[0]);				
			}
			// Missing discovery raises a ready state of 0 to 1 but keeps a key error at 2.
			if (status != 2) {
				status = 1;
			}
		}

		//display license task if appropriate
		if (displayLicenseTask)  {
			// This ID is the one LicenseLink.getTaskID returns.
			taskList.add(UsmiService.Task.getByTaskID("com.ibm.aem.console.licenseURL"));				
		}

		setReadinessMessage(output);
		setReadinessState(status);
	}

	/**
	 * Check to see if system discovery has been performed, that is whether any 
	 * energy managed objects are known.  If not, a task will be generated to perform 
	 * system discovery.
	 * 
	 */
	private boolean discoveryCheck(long moids[]) {
		// No energy managed objects means discovery has not run. Its task is queued ahead of any
		// license task.
		if (moids.length == 0) {
			taskList.add(UsmiService.Task.getByTaskID("com.ibm.usmi.console.discovery.SystemsDiscoveryTask"));
			return false;
		}
		return true;
	}
	
	private void firmwareCheck(List<EnergyManagedResource> resources){
		for(int i=0; i<resources.size(); i++){
			EnergyManagedResource emr = resources.get(i);
			if(emr==null){
				continue;
			}
			if(emr.getType() == EnergyManagedResource.ResourceType.IPDU){
				IPDU ipdu = (IPDU)emr;
				if(ipdu.getResourceCapabilities().isPowerMeteringCapable()){
					
				}
			}
		}
	}
}
