/*
 * Bundle activator for the console web application that collects references to five OSGi services
 * and exposes them through IAemConsoleServices. start opens one ServiceTracker per service type
 * with this object as customizer; addingService stores each arriving service in the field for its
 * type, and removedService releases it, clearing only the server reference. The power policy
 * service has static state shared with getPowerPolicyService: addingService sets its flag and
 * notifies a mutex, while callers that ask to wait block on that mutex until the flag is set or
 * they run out of tries. getServices returns the most recently constructed activator statically,
 * so other console classes can reach the services.
 */
package com.ibm.aem.console.util;

import com.ibm.aem.common.dbservice.AemDBServiceI;
import com.ibm.aem.common.license.AEMLicenseServiceI;
import com.ibm.aem.polling.service.AEMServerServiceI;
import com.ibm.aem.server.policy.IPowerPolicyService;
import com.ibm.usmi.services.persistence.IPersistenceService;

import java.util.logging.Level;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.service.webapplication.WebApplicationActivator;
import org.osgi.util.tracker.ServiceTracker;
import org.osgi.util.tracker.ServiceTrackerCustomizer;

public class AemConsoleActivator extends WebApplicationActivator implements ServiceTrackerCustomizer, IAemConsoleServices {

    static final String copyright = "(C)Copyright Sample Vendor Ltd.  2008, 2008";

    /**
     * The bundle context.
     */
    protected BundleContext _context = null;

    /**
     * Set by the constructor and returned by getServices; it points at the most recently
     * constructed activator and is null until one exists.
     */
    protected static AemConsoleActivator _aemConsolePlugin = null;
    
	/**
	 * Refs on external services.
	 */
    /**
     * Tracker for the persistence service.
     */
    protected ServiceTracker _persistenceServiceTracker;
    /**
     * Tracker for the AEM DB Service.
     */
    protected ServiceTracker _aemDBServiceTracker;
    
    /**
     * Tracker for the AEM License Service.
     */
    protected ServiceTracker _aemLicenseServiceTracker;

    /**
     * Tracker for the AEM PowerPolicy service.
     */
    protected ServiceTracker _aemPowerPolicyServiceTracker;
    
    /**
     * Tracker for the AEM Server service.
     */
    protected ServiceTracker _aemServerServiceTracker;

    /**
     * Ref on the persistence service.
     */
    protected IPersistenceService _persistenceService = null;
    
    /**
     * Ref on the AemDB service.
     */
    protected AemDBServiceI _aemDBService = null;
    
    /**
     * Ref on the AEM License service.
     */
    protected AEMLicenseServiceI _aemLicenseService = null;
    
    /**
     * Ref to AemServer service.
     */
    protected AEMServerServiceI _aemServerService = null;
    
 

    public AemConsoleActivator() {
        super();
        _aemConsolePlugin = this;
    }

    /**
     * @param context
     * @exception Exception
     */
    public void start( BundleContext context ) throws  Exception {
        if ( Log.logger.isLoggable(Level.FINER) ) {
			Log.logger.entering( this.getClass().getName(), "start" );
        }
        // _context must be stored before any tracker is opened, because opening a tracker calls
        // addingService for services already registered and addingService uses _context.
        super.start( context );
        _context = context;

        // Open the service trackers.
        //
        if ( Log.logger.isLoggable(Level.FINER) ) {
			Log.logger.finer( "Opening service trackers" );
        }
        // Each tracker names this activator as its customizer, so every matching registration,
        // including ones present when open() is called, goes through addingService.
        _persistenceServiceTracker = new ServiceTracker(
            context,
            IPersistenceService.class.getName(),
            this
        );
        _persistenceServiceTracker.open();
        
        _aemDBServiceTracker = new ServiceTracker(
        		context,
                AemDBServiceI.class.getName(),
                this
            );
        _aemDBServiceTracker.open();
        
        _aemLicenseServiceTracker = new ServiceTracker(
        		context,
                AEMLicenseServiceI.class.getName(),
                this
            );
        _aemLicenseServiceTracker.open();
        
        _aemPowerPolicyServiceTracker = new ServiceTracker(
        		context,
                IPowerPolicyService.class.getName(),
                this
            );
        _aemPowerPolicyServiceTracker.open();

        _aemServerServiceTracker = new ServiceTracker(
        		context,
        		AEMServerServiceI.class.getName(),
                this
            );   
        _aemServerServiceTracker.open();
        if ( Log.logger.isLoggable(Level.FINER) ) {
			Log.logger.finer( "AEM Server Service service tracker opened" );
        }
   
    }

    /**
     * @param context
     * @exception Exception
     */
    public void stop( BundleContext context ) throws  Exception {
        // Closing a tracker calls removedService for each service it still tracks, which ungets
        // that service.
        _persistenceServiceTracker.close();
        _aemDBServiceTracker.close();
        _aemLicenseServiceTracker.close();
        // Resetting the flag means getPowerPolicyService reports no service until addingService
        // sets it again; with _waitTime at 0, any further wait there has no timeout, since
        // Object.wait(0) waits until notified, and notify wakes only one waiting thread.
        _waitTime = 0;
        policyServiceAvailable = false;
        _aemPowerPolicyService = null;
        synchronized (_mutexIPowerPolicyService) {
        	_mutexIPowerPolicyService.notify();       	
        }
        _aemPowerPolicyServiceTracker.close();
        // The server reference is cleared before its tracker closes; removedService would also
        // clear it when the tracker releases that service.
        _aemServerService = null;
        _aemServerServiceTracker.close();
        super.stop( context );
    }

	/**
	 * @param reference
	 * @return
	 */
    public Object addingService( ServiceReference reference ) {
        
        // Keep references on thirdparties services as they come & go.
        //
 
        if ( Log.logger.isLoggable(Level.FINER) ) {
			Log.logger.entering( this.getClass().getName(), "addingService" );
        }
        // Each tracked service is fetched here once and released by the matching ungetService call
        // in removedService.
        Object object = _context.getService(reference);
        
        // Types are checked in this order and only the first match is stored, so an object
        // implementing several of these interfaces fills only one field.
        if (object instanceof IPersistenceService) {
            if ( Log.logger.isLoggable( Level.FINER ) ) {
    			Log.logger.finer(
                    "Console plugin received service: " +
                    IPersistenceService.class.getName()
                );
            }
            _persistenceService = (IPersistenceService)object;
        }
        else  if (object instanceof AemDBServiceI) {
            if ( Log.logger.isLoggable( Level.FINER ) ) {
    			Log.logger.finer(
                    "Console plugin received service: " + 
                    AemDBServiceI.class.getName()
                );
            }
            _aemDBService = (AemDBServiceI)object;
        }
        else if (object instanceof AEMLicenseServiceI) {
            if ( Log.logger.isLoggable( Level.FINER ) ) {
    			Log.logger.finer(
                    "Console plugin received service: " + 
                    AEMLicenseServiceI.class.getName()
                );
            }
            _aemLicenseService = (AEMLicenseServiceI)object;
        }
        else if (object instanceof IPowerPolicyService) {
            if ( Log.logger.isLoggable( Level.FINER ) ) {
    			Log.logger.finer( 
                    "Console plugin received service: " +
                    IPowerPolicyService.class.getName()
                );
            }
            // The reference is stored before the flag is set and the mutex notified, so a waiter
            // woken here finds the reference when it checks the flag.
            _aemPowerPolicyService = (IPowerPolicyService)object;
            policyServiceAvailable = true;
            synchronized (_mutexIPowerPolicyService) {
            	_mutexIPowerPolicyService.notify();       	
            }
        }
        else if (object instanceof AEMServerServiceI) {
            if ( Log.logger.isLoggable( Level.FINER ) ) {
    			Log.logger.finer( 
                    "Console plugin received service: " +
                    AEMServerServiceI.class.getName()
                );
            }
            _aemServerService = (AEMServerServiceI)object;
        }

        // Returning the service keeps it tracked, so removedService runs when it goes away.
        return object;
    }
    
    /**
     * @param reference
     * @param object
     */
    public void modifiedService( ServiceReference reference, Object object ) {
    }

    /**
     * @param reference
     * @param object
     */
    public void removedService( ServiceReference reference, Object object ) {
         // Keep references on thirdparties services as they come & go.
        //
        if (object instanceof AEMServerServiceI) {
            if ( Log.logger.isLoggable( Level.FINER ) ) {
        		Log.logger.fine(
                        "Removing service: " + 
                        AEMServerServiceI.class.getName()
                    );
            }
        	// Only the server reference is cleared on removal; the persistence, DB, license and
        	// power policy fields keep the last object they were given.
        	_aemServerService = null;
        }
        _context.ungetService( reference );
    }

    /**
     * getPersistenceService
     */
    public IPersistenceService getPersistenceService(){
        // Returns null until addingService has received the persistence service; the other plain
        // getters behave the same for their own service.
        return _persistenceService;
    }

    /**
     * getAemDBService
     */
    public AemDBServiceI getAemDBService() {
        return _aemDBService;
    }
    
    /**
     * getAemLicenseService
     */
    public AEMLicenseServiceI getAemLicenseService() {
        return _aemLicenseService;
    }

    /**
     * These power policy fields are static and shared by every activator instance, while the other
     * service references belong to one instance.
     */
    private static IPowerPolicyService _aemPowerPolicyService = null;
    private static Object _mutexIPowerPolicyService = new Object();
    private static boolean policyServiceAvailable = false;
    private static long _waitTime = 60000;

    /**
     * getPowerPolicyService
     */
    public IPowerPolicyService getPowerPolicyService(boolean waitForAvailable) {
    	// With waiting requested, the loop waits at most 10 times for _waitTime milliseconds: at
    	// the default 60000 that is up to 600000 ms, ten minutes. Each wake-up, whether from
    	// notify, timeout or a spurious wake, uses one of the ten tries, and an interrupt is
    	// swallowed without restoring the thread's interrupt status.
    	if (waitForAvailable == true)
    	{
        	int i = 0;
    		while ((i < 10) && (policyServiceAvailable == false)) {
    			synchronized (_mutexIPowerPolicyService) {
    				try {
    					_mutexIPowerPolicyService.wait(_waitTime);
    				} catch (java.lang.InterruptedException ioe) {
    				}
    			}
    			i++;
    		}
    	}
    	// The flag decides the result, not the field, so null is returned whenever the flag is
    	// false.
    	if (policyServiceAvailable)
    	{
    		return _aemPowerPolicyService;
    	}
    	else
    	{
    		return null;
    	}
    }
    

    /**
     * getAemServerService
     */
    public AEMServerServiceI getAemServerService() {
        return this._aemServerService;
    }
    
    /**
     * getServices
     */
    public static IAemConsoleServices getServices(){
        // Callers reach the services through the interface type; the result is null if no
        // activator has been constructed yet.
        return _aemConsolePlugin;
    }

}
