/*
 * Supplies a live data service with numeric metric definitions for power, thermal, CPU, current
 * and related readings, and pushes polled values into per-endpoint metric objects.
 * initializeLiveData registers a definition for every PATH_ constant plus two metric groups and
 * activates thresholds, then a background thread builds the polling notifier that calls
 * processPollingData. isMetricValidForEndpoint decides which paths apply to each resource type.
 * startMonitoring and stopMonitoring keep a per-moid count that adds the moid to the notifier or
 * removes it. Polled collections flow through dataAdded or groupDataAdded into addMetricData;
 * threshold calls go to AemThresholds and AemThresholdWatcher.
 */
package com.ibm.aem.console.monitor;

import com.ibm.aem.common.AEMException;
import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.dbservice.AemDBServiceI;
import com.ibm.aem.common.dbservice.GlobalSettingsAccess;
import com.ibm.aem.common.polling.ACPowerData;
import com.ibm.aem.common.polling.AbstractData;
import com.ibm.aem.common.polling.AbstractDataCollection;
import com.ibm.aem.common.polling.CPUData;
import com.ibm.aem.common.polling.EnvironmentData;
import com.ibm.aem.common.polling.PowerCapData;
import com.ibm.aem.common.polling.PowerData;
import com.ibm.aem.common.resource.BladeCenter;
import com.ibm.aem.common.resource.BladeCenterPowerDomain;
import com.ibm.aem.common.resource.BladeCenterSlot;
import com.ibm.aem.common.resource.BladeModule;
import com.ibm.aem.common.resource.BladeServer;
import com.ibm.aem.common.resource.CoolingUnit;
import com.ibm.aem.common.resource.EnergyManagedResource;
import com.ibm.aem.common.resource.Group;
import com.ibm.aem.common.resource.MeteredDevice;
import com.ibm.aem.common.resource.MeteringUnit;
import com.ibm.aem.common.resource.PhysicalSensor;
import com.ibm.aem.common.resource.PowerUnit;
import com.ibm.aem.common.resource.PowerUnitOutletGroup;
import com.ibm.aem.common.resource.Rack;
import com.ibm.aem.common.resource.ResourceCapabilities;
import com.ibm.aem.common.resource.Server;
import com.ibm.aem.common.resource.ServerCapabilities;
import com.ibm.aem.common.resource.StorageDevice;
import com.ibm.aem.common.resource.SwitchDevice;
import com.ibm.aem.common.resource.SystemZ;
import com.ibm.aem.common.resource.ZHybrid;
import com.ibm.aem.common.util.DataConverter;
import com.ibm.aem.console.navigator.LastPolledDataRetriever;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.aem.console.util.AemTranslatedProperty;
import com.ibm.aem.console.util.Log;
import com.ibm.aem.console.util.PollingDataAddedNotifier;
import com.ibm.aem.console.util.PollingDataHandlerI;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.kernel.events.DefaultEventType;
import com.ibm.usmi.services.metric.ILiveDataMetric;
import com.ibm.usmi.services.metric.ILiveDataNode;
import com.ibm.usmi.services.metric.ILiveDataService;
import com.ibm.usmi.services.metric.ILiveDataThreshold;
import com.ibm.usmi.services.metric.LiveDataMetricProviderAdapter;
import com.ibm.usmi.services.metric.MetricData;

import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

/**
 * The class reaches the live data framework through the LiveDataMetricProviderAdapter base and
 * receives polled data through the PollingDataHandlerI callback processPollingData. Most fields
 * below stay null until initializeLiveData has run, so the other public methods assume it was
 * called first.
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2008, 2010 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class AEMMetricProvider extends LiveDataMetricProviderAdapter
    implements PollingDataHandlerI
{

    /**
     * Provide metric definitions for Active Energy Manager metrics.
     * 
     */
    public static String AEM_MP_ID = "com.ibm.aem.console.base.AEMMetricProviderID"; //$NON-NLS-1$
    /**
     * Written as the Version property of every definition built in createMetricDefinition, so all
     * metrics of this provider share one version string.
     */
    public static final String METRIC_VERSION = "1.0"; //$NON-NLS-1$

    /**
     * Every PATH_ value is a program path. It is the key of _metrics and _metricDefs, the path
     * passed to the live data service's addMetric, and the string that isMetricValidForEndpoint
     * and dataAdded compare against. Callers may wrap a path in square brackets, and fixupPath
     * strips them before any lookup.
     */
    public static final String PATH_INPUT_POWER = "inputPower"; //$NON-NLS-1$
    public static final String PATH_AVERAGE_EXTERNAL_INPUT_POWER = "averageExtInputPower"; //$NON-NLS-1$
    public static final String PATH_OUTPUT_POWER = "outputPower"; //$NON-NLS-1$
    public static final String PATH_AMBIENT_TEMP = "ambientTemp"; //$NON-NLS-1$
    public static final String PATH_EXHAUST_TEMP = "exhaustTemp"; //$NON-NLS-1$
    public static final String PATH_EXTERNAL_TEMP = "externalTemp"; //$NON-NLS-1$
    public static final String PATH_EFFECTIVE_CPU = "effectiveCPU"; //$NON-NLS-1$
    public static final String PATH_HUMIDITY = "humidity"; //$NON-NLS-1$
    public static final String PATH_EXTERNAL_HUMIDITY = "externalHumidity"; //$NON-NLS-1$
    public static final String PATH_DEW_POINT = "dewPoint"; //$NON-NLS-1$
    public static final String PATH_EXTERNAL_DEW_POINT = "externalDewPoint"; //$NON-NLS-1$
    public static final String PATH_CURRENT = "current"; //$NON-NLS-1$
    public static final String PATH_AMPERAGE_CAPACITY = "amperageCapacity"; //$NON-NLS-1$

    // Path keys added
    public static final String PATH_INPUT_POWER_AC = "inputPowerAC"; //$NON-NLS-1$
    /**
     * The AC and DC input paths are accepted only for groups in isMetricValidForEndpoint, and only
     * groupDataAdded pushes values to them.
     */
    public static final String PATH_INPUT_POWER_DC = "inputPowerDC"; //$NON-NLS-1$
    public static final String PATH_INPUT_POWER_MAX = "inputPowerMax"; //$NON-NLS-1$
    public static final String PATH_INPUT_POWER_MIN = "inputPowerMin"; //$NON-NLS-1$
    /**
     * Auxiliary power paths are valid only where a power consumption metering sensor exists. Their
     * values come from the aux fields of the input and output PowerData.
     */
    public static final String PATH_INPUT_POWER_AUX = "inputPowerAux"; //$NON-NLS-1$
    public static final String PATH_OUTPUT_POWER_MAX = "outputPowerMax"; //$NON-NLS-1$
    public static final String PATH_OUTPUT_POWER_MIN = "outputPowerMin"; //$NON-NLS-1$
    public static final String PATH_OUTPUT_POWER_AUX = "outputPowerAux"; //$NON-NLS-1$
    /**
     * The CPU paths are fed from CPUData without a unit map. For blade and rack servers the
     * effective, nominal and average CPU paths require power metering capability.
     */
    public static final String PATH_NOMINAL_CPU = "nominalCPU"; //$NON-NLS-1$
    public static final String PATH_AVERAGE_CPU = "averageCPU"; //$NON-NLS-1$
    public static final String PATH_LATENT_CPU_UTILIZATION = "latentCPUUtilization"; //$NON-NLS-1$
    public static final String PATH_ACTUAL_CPU_UTILIZATION = "actualCPUUtilization"; //$NON-NLS-1$
    public static final String PATH_AMBIENT_TEMP_MAX = "ambientTempMax"; //$NON-NLS-1$
    public static final String PATH_AMBIENT_TEMP_MIN = "ambientTempMin"; //$NON-NLS-1$
    public static final String PATH_EXHAUST_TEMP_MAX = "exhaustTempMax"; //$NON-NLS-1$
    public static final String PATH_EXHAUST_TEMP_MIN = "exhaustTempMin"; //$NON-NLS-1$
    public static final String PATH_HUMIDITY_MAX = "humidityMax"; //$NON-NLS-1$
    public static final String PATH_DEW_POINT_MAX = "dewPointMax"; //$NON-NLS-1$
    /**
     * The power cap paths are fed from PowerCapData with the power unit map. They are valid only
     * where the resource capabilities allow the user to view the power cap.
     */
    public static final String PATH_PCAP = "pcap"; //$NON-NLS-1$
    public static final String PATH_PCAP_MIN = "pcapMin"; //$NON-NLS-1$
    public static final String PATH_PCAP_MAX = "pcapMax"; //$NON-NLS-1$
    public static final String PATH_PCAP_SOFT_MIN = "pcapSoftMin"; //$NON-NLS-1$
    /**
     * Power cycle counts and I/O operations are not part of the polled collection. dataAdded reads
     * them from the resource object itself, and only when input power data arrives for that moid.
     */
    public static final String PATH_POWER_CYCLES = "powerCycles"; //$NON-NLS-1$
    public static final String PATH_IO_OPS = "ioOperations"; //$NON-NLS-1$

    /**
     * Both table IDs go into every definition as hidden properties, next to the hidden provider ID
     * and program path.
     */
    public static final String TABLE_MODEL_ID = "USMI"; //$NON-NLS-1$
    public static final String TABLE_HOME_ID = "USMI_CHART_DATA"; //$NON-NLS-1$

    /**
     * Holds the metric definition for each program path, as returned by the live data service
     * after addMetric. getLiveDataMetric, getMetricMetadata and getThresholds read their
     * properties from it. A path whose registration threw has no entry.
     */
    private Hashtable<String, ResourceInstance> _metricDefs;
    /**
     * Holds the live metric objects for each program path. getLiveDataMetric reuses an entry for a
     * moid before it adds a new one, stopMonitoring removes entries, and findMetric locks the
     * Vector while scanning it.
     */
    private Hashtable<String, Vector<ILiveDataMetric>> _metrics;
    /**
     * Holds the IDs of every registered definition in creation order; they become the member list
     * of the AemMetrics group.
     */
    private List<String> _metricIds;
    /**
     * Holds the subset of _metricIds created with isCommonMetric true; they become the member list
     * of the AemCommonMetrics group.
     */
    private List<String> _commonMetricIds;
    /**
     * Counts, for each moid, the startMonitoring calls not yet matched by stopMonitoring. A moid
     * is added to the notifier when its count goes from 0 to 1 and removed when it drops back to
     * 0, and the entry is deleted at that point.
     */
    private Map<Long, Integer> _pollingNotifierMoids;
    /**
     * Collects polled data for the moids added to it and is built with this provider as handler.
     * Every addMoid and removeMoid call in this class is made while holding its monitor.
     */
    protected PollingDataAddedNotifier _dataNotifier;
    /**
     * Hands a newly monitored moid its last polled data, so its metrics show a value before the
     * next poll.
     */
    private LastPolledDataRetriever _lastPolledDataRetriever;
    /**
     * Database service used for resource and group lookups, global settings, monitor criteria and
     * registering the notifier.
     */
    private AemDBServiceI _AEMdB;
    /**
     * Threshold store, created and activated in initOnCurrentThread and used by every threshold
     * method below.
     */
    private AemThresholds _thresholds;
    /**
     * Set by InitializeLiveDataThread; createThreshold and deleteThreshold start and stop
     * threshold watching through it.
     */
    private AemThresholdWatcher _thresholdWatcher;
    /**
     * Source of the power and thermal unit choice read by the unit key methods and handed to the
     * notifier.
     */
    private GlobalSettingsAccess _globalSettings;
    /**
     * Map key under which dataAdded and groupDataAdded store the measurement unit attached to each
     * MetricData.
     */
    private String _dataPointUnitKey= "EnergyUnit";
    /**
     * The thread started by initializeLiveData. Monitoring calls wait for it to finish.
     */
    private volatile Thread _initThread;

    /**
     * Finishes setup off the caller's thread. It creates the per-endpoint monitor counts and the
     * polling data notifier, and registers the notifier with the database service. Until run has
     * finished, _pollingNotifierMoids and _dataNotifier are null; startMonitoring and
     * stopMonitoring wait for it before they lock on both.
     */
    protected class InitializeLiveDataThread extends Thread
    {
        ILiveDataService _liveDataService;

        /**
         * The fixed name makes the setup thread recognisable in thread listings.
         */
        public InitializeLiveDataThread()
        {
            super.setName("AEMInitializeLiveDataThread");
        }

        @Override
        public void run()
        {
            // Entry and exit logging is guarded by isLoggable throughout the class, so its strings
            // are built only when FINER logging is enabled.
            if (Log.logger.isLoggable(Level.FINER))
            {
                Log.logger.entering(this.getClass().getName(), "run");
            }

            try
            {
                // Built here, not in initOnCurrentThread, so it is null until this thread gets
                // this far. startMonitoring and stopMonitoring wait for this thread before they
                // synchronize on it.
                _pollingNotifierMoids = new HashMap<Long, Integer>();

                // The notifier receives this provider as its handler and the power and thermal
                // unit settings as they stand at this moment.
                _dataNotifier =
                    new PollingDataAddedNotifier(AEMMetricProvider.this,
                        _globalSettings.getPowerUnits(), _globalSettings.getThermalUnits());
                // Registration happens only after the notifier was built; if its constructor
                // throws, nothing is registered with the database service.
                _AEMdB.addPollingDataNotifier(_dataNotifier);

                // Created last, so the watcher is set only if the notifier steps above did not
                // throw.
                _thresholdWatcher = new AemThresholdWatcher(AEMMetricProvider.this);

            }
            catch (Throwable t)
            {
                // Any Throwable, Errors included, is only logged. The thread still ends normally,
                // so awaitInitialization returns, and fields not yet assigned stay null.
                Log.logger
                    .log(Level.SEVERE,
                        "initializeLiveData exception creating the Active Energy Manager Metric Provider= " //$NON-NLS-1$
                            + t.getMessage()); //$NON-NLS-1$
            }
            if (Log.logger.isLoggable(Level.FINER))
            {
                Log.logger.exiting(this.getClass().getName(), "run");
            }
        } // end run
    } // end InitializeLiveDataThread

    /**
     * Runs the definition setup on this thread, then starts InitializeLiveDataThread for the
     * notifier. Monitoring calls that arrive before that thread finishes wait for it.
     */
    public String initializeLiveData(ILiveDataService liveDataService)
    {
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.entering(this.getClass().getName(), "initializeLiveData"); //$NON-NLS-1$
        }

        // Metric definitions are created on the current thread; the notifier
        // setup runs on a separate thread.
        initOnCurrentThread(liveDataService);
        // The thread is stored in the volatile _initThread before it starts, so a monitoring call
        // made after initializeLiveData returns finds it and joins it.
        InitializeLiveDataThread initThread = new InitializeLiveDataThread();
        _initThread = initThread;
        initThread.start();
        // Do not call initOnCurrentThread second time!
        //
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.exiting(this.getClass().getName(), "initializeLiveData exit");
        }

        // Returns null in every case; the definitions reach the live data service through
        // addMetric and addLiveDataGroup instead.
        return null;
    }

    /**
     * Builds everything the live data service needs on the calling thread: empty collections,
     * database handles, metric definitions, the two groups and the threshold store. The order
     * matters, because the collections must exist before loadMetricDefinitions fills them and
     * _globalSettings must be set before it picks the unit keys.
     */
    private void initOnCurrentThread(ILiveDataService liveDataService)
    {
        this._metrics = new Hashtable<String, Vector<ILiveDataMetric>>();
        this._metricIds = new ArrayList<String>();
        this._metricDefs = new Hashtable<String, ResourceInstance>();
        this._commonMetricIds = new ArrayList<String>();

        // The lookup goes through the activator's services, so those must be available when the
        // live data service calls initializeLiveData.
        this._AEMdB = AemConsoleActivator.getServices().getAemDBService();
        this._lastPolledDataRetriever = new LastPolledDataRetriever(this._AEMdB, this);

        // The calling thread's locale decides the language of the unit strings looked up by
        // setUnits.
        Locale locale = ThreadContextService.getLocale();

        // Must come before setUnits and loadMetricDefinitions, whose unit key methods read
        // _globalSettings.
        this._globalSettings = _AEMdB.getGlobalSettings();
        this.setUnits(locale);

        // Fills _metrics with an empty list per path and registers every definition, which fills
        // _metricDefs, _metricIds and _commonMetricIds.
        this.loadMetricDefinitions(liveDataService);

        // A definition whose registration threw before an ID was returned still adds a null ID to
        // these arrays, because createAemMetric records whatever createMetricDefinition returns.
        String[] aemMetricIds = new String[this._metricIds.size()];
        this._metricIds.toArray(aemMetricIds);
        String[] aemCommonMetricIds = new String[this._commonMetricIds.size()];
        this._commonMetricIds.toArray(aemCommonMetricIds);

        // The group IDs and their name and description keys are fixed; the first group lists every
        // registered metric, the second only the common subset.
        liveDataService.addLiveDataGroup(new AemLiveDataGroup("com.ibm.aem.AemMetrics", //$NON-NLS-1$
            aemMetricIds, "AEM_MONITORS", "AEM_MONITORS_DESC")); //$NON-NLS-1$
        liveDataService.addLiveDataGroup(new AemLiveDataGroup("com.ibm.aem.AemCommonMetrics", //$NON-NLS-1$
            aemCommonMetricIds, "AEM_COMMON_MONITORS", "AEM_COMMON_MONITORS_DESC")); //$NON-NLS-1$
        
        // Activate thresholds
        _thresholds = new AemThresholds(this, AEM_MP_ID);
        // The threshold store receives this provider and the provider ID, and is activated only
        // after every definition has been registered.
        _thresholds.activate();
    }

    /**
     * @return String Returns provider ID in English. MRI is used to retrieve
     *            final result in specified language.
     */
    public String getProviderID()
    {
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.entering(this.getClass().getName(), "getProviderID"); //$NON-NLS-1$
        }

        // The same constant is written into each definition's hidden Provider ID property and into
        // the placeholder thresholds built by getThresholds.
        return AEM_MP_ID;
    }

    public String getDisplayableProviderID()
    {
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.entering(this.getClass().getName(), "getDisplayableProviderID"); //$NON-NLS-1$
        }

        // The display ID is localized for the calling thread's locale on every call; nothing is
        // cached.
        Locale locale = ThreadContextService.getLocale();
        return AemStringFetcher.getString("METRIC_PROVIDER_ID", locale); //$NON-NLS-1$
    }

    /**
     * Monitor Service API to determine if the metric is applicable for the
     * selected resource.
     * Checks based on resource type and sensor type for endpoints.
     * Checks for system groups as well.
     * 
     * @return boolean
     */
    public boolean isMetricValidForEndpoint(long moid, String programPath)
    {
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.entering(this.getClass().getName(),
                "isMetricValidForEndpoint: programPath = " + programPath + " moid = " + moid);
        }
        // Starts false, and each case below sets it only when a path and its condition match, so
        // unknown paths and unhandled types return false.
        boolean isMetricValid = false;
        // Normalizes a bracketed path, for example [inputPower] becomes inputPower, so the equals
        // checks below can match it.
        programPath = fixupPath(programPath);

        // The resource is looked up by moid with its type taken from the database. A moid that
        // yields no base resource is then tried as a group.
        EnergyManagedResource emr =
            this._AEMdB.getBaseResource(moid, this._AEMdB
                .getResourceType(moid), true);
        if (null != emr)
        {
            EnergyManagedResource.ResourceType emrType = emr.getType();

            if (Log.logger.isLoggable(Level.FINER))
            {
                Log.logger.log(Level.FINER, "isMetricValidForEndpoint: emrType = " + emrType
                    + " programPath = " + programPath + " moid = " + moid);
            }

            // Each case casts the resource to the subclass for its type, then tests the path
            // against an unconditional list first and against capability or sensor-gated lists
            // after. Most conditions join path and capability in one test, so a failed capability
            // falls through to the next else-if.
            switch (emrType)
            {
                // BLADE_CENTER: the plain power and temperature paths are always valid, output
                // power needs output power capability, each external path needs a metering sensor
                // of the matching type, and three pcap paths need view rights; pcapSoftMin is not
                // offered here.
                case BLADE_CENTER:
                {
                    BladeCenter bc = (BladeCenter) emr;

                    // The capabilities are cast to ServerCapabilities for isOutputPowerCapable, so
                    // a BLADE_CENTER's capabilities object must be of that type.
                    ServerCapabilities caps = (ServerCapabilities) bc.getResourceCapabilities();

                    if (programPath.equals(PATH_INPUT_POWER) || programPath.equals(PATH_AMBIENT_TEMP)
                        || programPath.equals(PATH_EXHAUST_TEMP)
                        || programPath.equals(PATH_INPUT_POWER_MAX)
                        || programPath.equals(PATH_INPUT_POWER_MIN)
                        || programPath.equals(PATH_OUTPUT_POWER_MAX)
                        || programPath.equals(PATH_OUTPUT_POWER_MIN)
                        || programPath.equals(PATH_AMBIENT_TEMP_MAX)
                        || programPath.equals(PATH_AMBIENT_TEMP_MIN)
                        || programPath.equals(PATH_EXHAUST_TEMP_MAX)
                        || programPath.equals(PATH_EXHAUST_TEMP_MIN)
                        )

                    {
                        isMetricValid = true;
                    }
                    else if (programPath.equals(PATH_OUTPUT_POWER)
                        && caps.isOutputPowerCapable())
                    {
                        isMetricValid = true;
                    }
                    else if (programPath.equals(PATH_AVERAGE_EXTERNAL_INPUT_POWER) &&
                        bc.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_POWER_CONSUMPTION))
                    {
                        isMetricValid = true;
                    }
                    else if (programPath.equals(PATH_EXTERNAL_TEMP) &&
                        bc.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_TEMPERATURE))
                    {
                        isMetricValid = true;
                    }
                    else if (programPath.equals(PATH_EXTERNAL_HUMIDITY) &&
                        bc.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_HUMIDITY))
                    {
                        isMetricValid = true;
                    }
                    else if (programPath.equals(PATH_EXTERNAL_DEW_POINT) &&
                        bc.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_DEW_POINT))
                    {
                        isMetricValid = true;
                    }
                    else if ((programPath.equals(PATH_PCAP) || programPath.equals(PATH_PCAP_MAX)
                        || programPath.equals(PATH_PCAP_MIN)) &&
                        bc.getResourceCapabilities().canUserViewPowerCap())
                    {
                        isMetricValid = true;
                    }
                    break;
                }
                
                // BLADE_CENTER_POWER_DOMAIN: input and output power with their max and min are
                // always valid, and average external input power needs a power consumption
                // metering sensor. No temperature or CPU path applies.
                case BLADE_CENTER_POWER_DOMAIN:
                {
                    BladeCenterPowerDomain bcpd = (BladeCenterPowerDomain) emr;

                    if (programPath.equals(PATH_INPUT_POWER) 
                        || programPath.equals(PATH_OUTPUT_POWER)
                        || programPath.equals(PATH_INPUT_POWER_MAX)
                        || programPath.equals(PATH_INPUT_POWER_MIN)
                        || programPath.equals(PATH_OUTPUT_POWER_MAX)
                        || programPath.equals(PATH_OUTPUT_POWER_MIN)
                        )

                    {
                        isMetricValid = true;
                    } // BladeCenterPowerDomain
                    else if (programPath.equals(PATH_AVERAGE_EXTERNAL_INPUT_POWER) &&
                        bcpd.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_POWER_CONSUMPTION))
                    {
                        isMetricValid = true;
                    }
                    break;
                }

                // BLADE_SERVER: power and CPU paths need power metering capability, the four pcap
                // paths need view rights, external and auxiliary paths need the matching metering
                // sensor, and power cycles need power cycle capability.
                case BLADE_SERVER:
                {
                    BladeServer bs = (BladeServer) emr;

                    if (programPath.equals(PATH_INPUT_POWER) || programPath.equals(PATH_EFFECTIVE_CPU) ||
                        programPath.equals(PATH_INPUT_POWER_MAX)
                        || programPath.equals(PATH_INPUT_POWER_MIN)
                        || programPath.equals(PATH_NOMINAL_CPU)
                        || programPath.equals(PATH_AVERAGE_CPU)
                        ) // CPU metrics depend on power metering capability
                    {
                        // Because the path already matched the list above, no later branch is
                        // tried. For example averageCPU on a blade without metering capability
                        // returns false here.
                        if (bs.getResourceCapabilities().isPowerMeteringCapable())
                            isMetricValid = true;
                    }
                    else if ((programPath.equals(PATH_PCAP) || programPath.equals(PATH_PCAP_MAX)
                        || programPath.equals(PATH_PCAP_MIN) || programPath.equals(PATH_PCAP_SOFT_MIN)) &&
                        bs.getResourceCapabilities().canUserViewPowerCap())
                    {
                        isMetricValid = true;
                    } // END: can user view PCap
                    else if (programPath.equals(PATH_EXTERNAL_TEMP)
                        && bs.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_TEMPERATURE))
                    {
                        isMetricValid = true;
                    } // END: bs has temperature
                    else if (programPath.equals(PATH_EXTERNAL_HUMIDITY) &&
                        bs.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_HUMIDITY))
                    {
                        isMetricValid = true;
                    } // END: bs has humidity
                    else if (programPath.equals(PATH_EXTERNAL_DEW_POINT)
                        && bs.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_DEW_POINT))
                    {
                        isMetricValid = true;
                    } // END: bs has dew point
                    else if (programPath.equals(PATH_INPUT_POWER_AUX)
                        && bs.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_POWER_CONSUMPTION))
                    {
                        isMetricValid = true;
                    }
                    else if (programPath.equals(PATH_OUTPUT_POWER_AUX)
                        && bs.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_POWER_CONSUMPTION))
                    {
                        isMetricValid = true;
                    }
                    else if ((programPath.equals(PATH_POWER_CYCLES)) &&
                        (bs.getResourceCapabilities().isPowerCycleInfoCapable()))
                    {
                        isMetricValid = true;
                    } // END: bs has power cycles
                    break;
                } // end BLADE_SERVER

                // BLADE_MODULE: only the three external environmental paths, each gated on a
                // metering sensor of that type.
                case BLADE_MODULE:
                {
                    BladeModule bm = (BladeModule) emr;
                    if (programPath.equals(PATH_EXTERNAL_TEMP)
                        && bm.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_TEMPERATURE))
                    {
                        isMetricValid = true;
                    } // END: bm has temperature sensor
                    else if (programPath.equals(PATH_EXTERNAL_HUMIDITY) &&
                        bm.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_HUMIDITY))
                    {
                        isMetricValid = true;
                    } // END: bm has humidity sensor
                    else if (programPath.equals(PATH_EXTERNAL_DEW_POINT) &&
                        bm.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_DEW_POINT))
                    {
                        isMetricValid = true;
                    } // END: bm has dew point sensor

                    break;
                } // end BM

                // BladeCenterSlot works the same as BladeServer except for
                // PowerCycles
                case BLADE_CENTER_SLOT:
                {
                    BladeCenterSlot bcs = (BladeCenterSlot) emr;
                    // Slots holding a blade server get the BLADE_SERVER rules minus power cycles.
                    // Any other slot type only gets the external environmental and auxiliary power
                    // paths, each gated on a matching metering sensor.
                    if (bcs.getSlotType() ==
                        BladeCenterSlot.SlotType.SLOT_TYPE_BLADE_SERVER)
                    {
                        if (programPath.equals(PATH_INPUT_POWER)
                            || programPath.equals(PATH_EFFECTIVE_CPU)
                            || programPath.equals(PATH_INPUT_POWER_MAX)
                            || programPath.equals(PATH_INPUT_POWER_MIN)
                            || programPath.equals(PATH_NOMINAL_CPU)
                            || programPath.equals(PATH_AVERAGE_CPU)
                            ) // CPU metrics depend on power metering capability
                        {
                            if (bcs.getResourceCapabilities().isPowerMeteringCapable())
                                isMetricValid = true;
                        }
                        else if ((programPath.equals(PATH_PCAP) || programPath.equals(PATH_PCAP_MAX)
                            || programPath.equals(PATH_PCAP_MIN) || programPath.equals(PATH_PCAP_SOFT_MIN)) &&
                            bcs.getResourceCapabilities().canUserViewPowerCap())
                        {
                            isMetricValid = true;
                        } // END: can user view PCap
                        else if (programPath.equals(PATH_EXTERNAL_TEMP)
                            && bcs.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_TEMPERATURE))
                        {
                            isMetricValid = true;
                        } // END: bcs has temperature
                        else if (programPath.equals(PATH_EXTERNAL_HUMIDITY) &&
                            bcs.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_HUMIDITY))
                        {
                            isMetricValid = true;
                        } // END: bcs has humidity
                        else if (programPath.equals(PATH_EXTERNAL_DEW_POINT) &&
                            bcs.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_DEW_POINT))
                        {
                            isMetricValid = true;
                        } // END: bcs has dew point
                        else if (programPath.equals(PATH_INPUT_POWER_AUX) &&
                            bcs.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_POWER_CONSUMPTION))
                        {
                            isMetricValid = true;
                        }
                        else if (programPath.equals(PATH_OUTPUT_POWER_AUX) &&
                            bcs.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_POWER_CONSUMPTION))
                        {
                            isMetricValid = true;
                        }
                    } // BCS is Blade Server
                    else
                    {
                        // enclosures have temperature
                        if (programPath.equals(PATH_EXTERNAL_TEMP) &&
                            bcs.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_TEMPERATURE))
                        {
                            isMetricValid = true;
                        }
                        else if (programPath.equals(PATH_EXTERNAL_HUMIDITY) &&
                            bcs.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_HUMIDITY))
                        {
                            isMetricValid = true;
                        }
                        else if (programPath.equals(PATH_EXTERNAL_DEW_POINT) &&
                            bcs.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_DEW_POINT))
                        {
                            isMetricValid = true;
                        }
                        else if (programPath.equals(PATH_INPUT_POWER_AUX) &&
                            bcs.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_POWER_CONSUMPTION))
                        {
                            isMetricValid = true;
                        }
                        else if (programPath.equals(PATH_OUTPUT_POWER_AUX) &&
                            bcs.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_POWER_CONSUMPTION))
                        {
                            isMetricValid = true;
                        }

                    } // BCS is not a Blade Server
                    break;
                } // end BLADE_CENTER_SLOT

                // IPDU: input, output and ambient temperature with their max and min are always
                // valid; exhaust temperature is not offered; external paths need matching metering
                // sensors.
                case IPDU:
                {
                    PowerUnit pu = (PowerUnit) emr;
                    if (programPath.equals(PATH_INPUT_POWER)
                        || programPath.equals(PATH_OUTPUT_POWER)
                        || programPath.equals(PATH_AMBIENT_TEMP)
                        || programPath.equals(PATH_INPUT_POWER_MAX)
                        || programPath.equals(PATH_INPUT_POWER_MIN)
                        || programPath.equals(PATH_OUTPUT_POWER_MAX)
                        || programPath.equals(PATH_OUTPUT_POWER_MIN)
                        || programPath.equals(PATH_AMBIENT_TEMP_MAX)
                        || programPath.equals(PATH_AMBIENT_TEMP_MIN)
                        )
                    {
                        isMetricValid = true;
                    }
                    else if (programPath.equals(PATH_EXTERNAL_TEMP) &&
                        pu.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_TEMPERATURE))
                    {
                        isMetricValid = true;
                    } // end ext temp
                    else if (programPath.equals(PATH_EXTERNAL_HUMIDITY) &&
                        pu.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_HUMIDITY))
                    {
                        isMetricValid = true;
                    } // end external humidity
                    else if (programPath.equals(PATH_EXTERNAL_DEW_POINT) &&
                        pu.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_DEW_POINT))
                    {
                        isMetricValid = true;
                    } // end external dew point
                    break;
                } // END: case PDU

                // IPDU_OUTLET_GROUP: output power with its max and min, current and amperage
                // capacity are valid without capability checks. dataAdded fills current and
                // amperage capacity from the outlet group's amperage values.
                case IPDU_OUTLET_GROUP:
                {
                    if (programPath.equals(PATH_OUTPUT_POWER)
                        || programPath.equals(PATH_AMPERAGE_CAPACITY)
                        || programPath.equals(PATH_CURRENT)
                        || programPath.equals(PATH_OUTPUT_POWER_MAX)
                        || programPath.equals(PATH_OUTPUT_POWER_MIN)
                        )
                    {
                        isMetricValid = true;
                    } // amperage
                    break;
                }

                case METERING_UNIT:
                {
                    MeteringUnit mu = (MeteringUnit) emr;

                    // The output power paths are offered only when the metering unit reports its
                    // polling data as displayable; every other path is rejected for metering
                    // units.
                    boolean isMeteringUnitDisplayable = mu.displayPollingData();

                    if (isMeteringUnitDisplayable &&
                        (programPath.equals(PATH_OUTPUT_POWER) || 
                         programPath.equals(PATH_OUTPUT_POWER_MAX) || 
                         programPath.equals(PATH_OUTPUT_POWER_MIN)))
                    {
                        isMetricValid = true;
                    } //end case output power and metering unit
                    break;
                } //end METERING_UNIT case

                // METERED_DEVICE: only average external input power and the external environmental
                // paths, each needing a metering sensor of the matching type.
                case METERED_DEVICE:
                {
                    MeteredDevice md = (MeteredDevice) emr;
                    if (programPath.equals(PATH_AVERAGE_EXTERNAL_INPUT_POWER) &&
                        md.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_POWER_CONSUMPTION))
                    {
                        isMetricValid = true;
                    } // metered device has external power consumption
                    else if (programPath.equals(PATH_EXTERNAL_TEMP) &&
                        md.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_TEMPERATURE))
                    {
                        isMetricValid = true;
                    } // metered device has temperature reading
                    else if (programPath.equals(PATH_EXTERNAL_HUMIDITY) &&
                        md.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_HUMIDITY))
                    {
                        isMetricValid = true;
                    } // metered device has humidity readings
                    else if (programPath.equals(PATH_EXTERNAL_DEW_POINT) &&
                        md.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_DEW_POINT))
                    {
                        isMetricValid = true;
                    } // metered device has dew point readings
                    break;
                } // END: MeteredDevice case

                case STORAGE_DEVICE:
                {
                    StorageDevice storageDevice = (StorageDevice) emr;
                    ResourceCapabilities caps = storageDevice.getResourceCapabilities();
                    // measurementsSpecific is true when the device cannot meter power, so the
                    // first branch needs metering capability. For example a metering-capable
                    // device accepts ioOperations, while one without it falls through and rejects
                    // it. ambientTempMin is not offered here.
                    boolean measurementsSpecific = !caps.isPowerMeteringCapable();

                    if ((programPath.equals(PATH_INPUT_POWER)
                        || programPath.equals(PATH_AMBIENT_TEMP)
                        || programPath.equals(PATH_AMBIENT_TEMP_MAX)
                        || programPath.equals(PATH_IO_OPS))
                        && !measurementsSpecific)
                    {
                        isMetricValid = true;
                    }
                    else if (programPath.equals(PATH_AVERAGE_EXTERNAL_INPUT_POWER) &&
                        storageDevice.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_POWER_CONSUMPTION))
                    {
                        isMetricValid = true;
                    }//metered external power consumption
                    else if (programPath.equals(PATH_EXTERNAL_TEMP) &&
                        storageDevice.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_TEMPERATURE))
                    {
                        isMetricValid = true;
                    }//metered external temperature reading
                    else if (programPath.equals(PATH_EXTERNAL_HUMIDITY) &&
                        storageDevice.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_HUMIDITY))
                    {
                        isMetricValid = true;
                    }//metered external humidity readings
                    else if (programPath.equals(PATH_EXTERNAL_DEW_POINT) &&
                        storageDevice.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_DEW_POINT))
                    {
                        isMetricValid = true;
                    }//metered external dew point readings

                    break;
                }//case STORAGE_DEVICE

                case SWITCH_DEVICE:
                {
                    SwitchDevice switchDevice = (SwitchDevice) emr;
                    ResourceCapabilities switchCaps = switchDevice.getResourceCapabilities();
                    // Same inversion as for storage devices: !meterSpecific means the switch is
                    // power metering capable. The ambient temperature paths of a switch are gated
                    // on a temperature metering sensor instead of being always valid.
                    boolean meterSpecific = !switchCaps.isPowerMeteringCapable();

                    if (programPath.equals(PATH_AVERAGE_EXTERNAL_INPUT_POWER) &&
                        switchDevice.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_POWER_CONSUMPTION))
                    {
                        isMetricValid = true;
                    }//metered external power consumption is available
                    else if (programPath.equals(PATH_EXTERNAL_TEMP) &&
                        switchDevice.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_TEMPERATURE))
                    {
                        isMetricValid = true;
                    }//metered external temperature is available
                    else if (programPath.equals(PATH_EXTERNAL_HUMIDITY) &&
                        switchDevice.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_HUMIDITY))
                    {
                        isMetricValid = true;
                    }//metered external humidity is available
                    else if (programPath.equals(PATH_EXTERNAL_DEW_POINT) &&
                        switchDevice.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_DEW_POINT))
                    {
                        isMetricValid = true;
                    }//metered external dew point is available
                    else if (!meterSpecific &&
                        (programPath.equals(PATH_INPUT_POWER) || programPath.equals(PATH_INPUT_POWER_MAX)
                        || programPath.equals(PATH_INPUT_POWER_MIN)))
                    {
                        isMetricValid = true;
                    }//device is power metering capable
                    else if (switchDevice.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_TEMPERATURE) &&
                        (programPath.equals(PATH_AMBIENT_TEMP) || programPath.equals(PATH_AMBIENT_TEMP_MAX)
                        || programPath.equals(PATH_AMBIENT_TEMP_MIN)))
                    {
                        isMetricValid = true;
                    }//metered ambient temperature is available

                    break;
                }//case SWITCH_DEVICE

                // RACK: input power and both temperature families with their max and min are
                // always valid; external and auxiliary paths need matching metering sensors; no
                // output power or CPU path applies.
                case RACK:
                {
                    Rack rack = (Rack) emr;
                    if (programPath.equals(PATH_INPUT_POWER)
                            || programPath.equals(PATH_AMBIENT_TEMP)
                            || programPath.equals(PATH_EXHAUST_TEMP)
                            || programPath.equals(PATH_INPUT_POWER_MAX)
                            || programPath.equals(PATH_INPUT_POWER_MIN)
                            || programPath.equals(PATH_AMBIENT_TEMP_MAX)
                            || programPath.equals(PATH_AMBIENT_TEMP_MIN)
                            || programPath.equals(PATH_EXHAUST_TEMP_MAX)
                            || programPath.equals(PATH_EXHAUST_TEMP_MIN)
                            )
                    {
                        isMetricValid = true;
                    }//these readings are always available
                    else if (programPath.equals(PATH_AVERAGE_EXTERNAL_INPUT_POWER) &&
                        rack.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_POWER_CONSUMPTION))
                    {
                        isMetricValid = true;
                    }//external power
                    else if (programPath.equals(PATH_EXTERNAL_TEMP) &&
                        rack.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_TEMPERATURE))
                    {
                        isMetricValid = true;
                    }//external temperature
                    else if (programPath.equals(PATH_EXTERNAL_HUMIDITY) &&
                        rack.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_HUMIDITY))
                    {
                        isMetricValid = true;
                    }//external humidity
                    else if (programPath.equals(PATH_EXTERNAL_DEW_POINT) &&
                        rack.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_DEW_POINT))
                    {
                        isMetricValid = true;
                    }//external dew point
                    else if (programPath.equals(PATH_INPUT_POWER_AUX) &&
                        rack.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_POWER_CONSUMPTION))
                    {
                        isMetricValid = true;
                    }//auxiliary input power
                    else if (programPath.equals(PATH_OUTPUT_POWER_AUX) &&
                        rack.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_POWER_CONSUMPTION))
                    {
                        isMetricValid = true;
                    }//auxiliary output power

                    break;
                }//case RACK

                // RACK_SERVER combines metering, output power, CPU utilization, power cycle and
                // power cap capabilities with external sensor checks.
                case RACK_SERVER:
                {
                    Server server = (Server) emr;
                    ServerCapabilities serverCaps = (ServerCapabilities) server.getResourceCapabilities();
                    // canMeter is false for a rack power managed server even when it can meter.
                    // Example: metering capable and rack managed gives canMeter false, so
                    // inputPower is rejected while outputPower passes through the
                    // isRackPowerManaged clause.
                    boolean canMeter = serverCaps.isPowerMeteringCapable() && !serverCaps.isRackPowerManaged();

                    if ((programPath.equals(PATH_INPUT_POWER)
                        || programPath.equals(PATH_AMBIENT_TEMP)
                        || programPath.equals(PATH_EXHAUST_TEMP)
                        || programPath.equals(PATH_INPUT_POWER_MAX)
                        || programPath.equals(PATH_INPUT_POWER_MIN)
                        || programPath.equals(PATH_AMBIENT_TEMP_MAX)
                        || programPath.equals(PATH_AMBIENT_TEMP_MIN)
                        || programPath.equals(PATH_EXHAUST_TEMP_MAX)
                        || programPath.equals(PATH_EXHAUST_TEMP_MIN)
                        ) && canMeter)
                    {
                        isMetricValid = true;
                    } //canMeter is false when the server is rack power managed
                    else if ((programPath.equals(PATH_PCAP) || programPath.equals(PATH_PCAP_MAX)
                        || programPath.equals(PATH_PCAP_MIN) || programPath.equals(PATH_PCAP_SOFT_MIN)) &&
                        serverCaps.canUserViewPowerCap())
                    {
                        isMetricValid = true;
                    } //end PCAP metrics
                    else if ((programPath.equals(PATH_OUTPUT_POWER)
                        || programPath.equals(PATH_OUTPUT_POWER_MAX)
                        || programPath.equals(PATH_OUTPUT_POWER_MIN)) &&
                        (canMeter || serverCaps.isRackPowerManaged()))
                    {
                        isMetricValid = true;
                    } //see if can meter, else it's rack managed, so is metered
                    else if ((programPath.equals(PATH_EFFECTIVE_CPU) ||
                            programPath.equals(PATH_NOMINAL_CPU) ||
                            programPath.equals(PATH_AVERAGE_CPU)) &&
                        canMeter
                        && serverCaps.isOutputPowerCapable())
                    {
                        isMetricValid = true;
                    }//effective/nominal/average CPU metrics require both can meter & can output power
                    else if (programPath.equals(PATH_AVERAGE_EXTERNAL_INPUT_POWER) &&
                        server.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_POWER_CONSUMPTION))
                    {
                        isMetricValid = true;
                    } //check for external power sensor
                    else if (programPath.equals(PATH_EXTERNAL_TEMP) &&
                        server.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_TEMPERATURE))
                    {
                        isMetricValid = true;
                    } //check for external temp sensor
                    else if (programPath.equals(PATH_EXTERNAL_HUMIDITY) &&
                        server.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_HUMIDITY))
                    {
                        isMetricValid = true;
                    } //check for external humidity sensor
                    else if (programPath.equals(PATH_EXTERNAL_DEW_POINT) &&
                        server.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_DEW_POINT))
                    {
                        isMetricValid = true;
                    } //checks for external dew point sensor
                    else if (programPath.equals(PATH_POWER_CYCLES) &&
                            serverCaps.isPowerCycleInfoCapable())
                    {
                        isMetricValid = true;
                    } //check for power cycles
                    else if ((programPath.equals(PATH_ACTUAL_CPU_UTILIZATION) ||
                            programPath.equals(PATH_LATENT_CPU_UTILIZATION)) &&
                            canMeter &&
                            serverCaps.isCpuUtilizationCapable())
                    {
                        isMetricValid = true;
                    } //final check is if CPU utilization capable
                    break;
                }//case RACK_SERVER

                case SYSTEM_Z:
                {
                    SystemZ sysZ = (SystemZ) emr;
                    // SYSTEM_Z: metered paths need metering capability, internal humidity and dew
                    // point are always valid, external paths need matching sensors, and three pcap
                    // paths need view rights.
                    boolean canMeter = sysZ.getResourceCapabilities().isPowerMeteringCapable();

                    if ((programPath.equals(PATH_INPUT_POWER)
                        || programPath.equals(PATH_EXHAUST_TEMP)
                        || programPath.equals(PATH_AMBIENT_TEMP)
                        || programPath.equals(PATH_INPUT_POWER_MAX)
                        || programPath.equals(PATH_INPUT_POWER_MIN)
                        || programPath.equals(PATH_AMBIENT_TEMP_MAX)
                        || programPath.equals(PATH_AMBIENT_TEMP_MIN)
                        || programPath.equals(PATH_EXHAUST_TEMP_MAX)
                        || programPath.equals(PATH_EXHAUST_TEMP_MIN)
                        ) && canMeter)
                    {
                        isMetricValid = true;
                    } //available when the system can meter
                    else if (programPath.equals(PATH_EXTERNAL_TEMP) &&
                        sysZ.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_TEMPERATURE))
                    {
                        isMetricValid = true;
                    } //check for external temperature
                    else if (programPath.equals(PATH_EXTERNAL_HUMIDITY) &&
                        sysZ.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_HUMIDITY))
                    {
                        isMetricValid = true;
                    } //check for external humidity
                    else if (programPath.equals(PATH_EXTERNAL_DEW_POINT) &&
                        sysZ.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_DEW_POINT))
                    {
                        isMetricValid = true;
                    } //check for external dew point
                    else if (programPath.equals(PATH_HUMIDITY) || programPath.equals(PATH_DEW_POINT))
                    {
                       isMetricValid = true;
                    } //'ambient humidity', not connected to external sensor
                    else if ((programPath.equals(PATH_PCAP) || programPath.equals(PATH_PCAP_MAX)
                            || programPath.equals(PATH_PCAP_MIN)) &&
                            sysZ.getResourceCapabilities().canUserViewPowerCap())
                    {
                        isMetricValid = true;
                    } //can user view power cap
                    break;
                }//case SYSTEM_Z

                // COOLING_UNIT: humidity and both temperature families are valid without checks;
                // the unit's own input power is not offered, only average external input power
                // with a metering sensor.
                case COOLING_UNIT:
                {
                    CoolingUnit crac = (CoolingUnit) emr;
                    if (programPath.equals(PATH_HUMIDITY)
                        || programPath.equals(PATH_EXHAUST_TEMP)
                        || programPath.equals(PATH_AMBIENT_TEMP)
                        || programPath.equals(PATH_AMBIENT_TEMP_MAX)
                        || programPath.equals(PATH_AMBIENT_TEMP_MIN)
                        || programPath.equals(PATH_EXHAUST_TEMP_MAX)
                        || programPath.equals(PATH_EXHAUST_TEMP_MIN)
                        || programPath.equals(PATH_HUMIDITY_MAX))
                    {
                        isMetricValid = true;
                    } //these are assumed to be generally available
                    else if (programPath.equals(PATH_AVERAGE_EXTERNAL_INPUT_POWER) &&
                        crac.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_POWER_CONSUMPTION))
                    {
                        isMetricValid = true;
                    } //check for external measurement of power consumption
                    else if (programPath.equals(PATH_EXTERNAL_TEMP) &&
                        crac.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_TEMPERATURE))
                    {
                        isMetricValid = true;
                    } //check for external measurement of temperature
                    else if (programPath.equals(PATH_EXTERNAL_HUMIDITY) &&
                        crac.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_HUMIDITY))
                    {
                        isMetricValid = true;
                    } //check for external measurement of humidity
                    else if (programPath.equals(PATH_EXTERNAL_DEW_POINT) &&
                        crac.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_DEW_POINT))
                    {
                        isMetricValid = true;
                    } //check for external measurement of dew point
                    break;
                }//case COOLING_UNIT

                // A standalone sensor is judged by its own sensor type, not by metering sensors
                // attached to it.
                case SENSOR:
                {
                    PhysicalSensor sensor = (PhysicalSensor) emr;
                    PhysicalSensor.SensorType sensorType = sensor.getSensorType();
                    //In this case, we are concerned about the sensor type since the type should match to the Metric
                    switch(sensorType)
                    {
                    case TYPE_HUMIDITY:
                        if (programPath.equals(PATH_HUMIDITY)
                            || programPath.equals(PATH_HUMIDITY_MAX))
                        {
                            isMetricValid = true;
                        } //Checks for humidity, or humidity max, for displaying metrics
                        break;
                    case TYPE_DEW_POINT:
                        if (programPath.equals(PATH_DEW_POINT)
                            || programPath.equals(PATH_DEW_POINT_MAX))
                        {
                            isMetricValid = true;
                        } //Checks for dew point or dew point max
                        break;
                    case TYPE_TEMPERATURE:
                        if (programPath.equals(PATH_AMBIENT_TEMP)
                            || programPath.equals(PATH_AMBIENT_TEMP_MAX)
                            || programPath.equals(PATH_AMBIENT_TEMP_MIN))
                        {
                            isMetricValid = true;
                        } //checks for ambient temperature, or maximum or minimum
                        break;
                    // A power consumption sensor offers only inputPower, not its max or min.
                    case TYPE_POWER_CONSUMPTION:
                        if (programPath.equals(PATH_INPUT_POWER))
                        {
                            isMetricValid = true;
                        } //checks for power consumption
                        break;
                    // A current sensor also offers the input power paths. When input power data
                    // arrives for it, dataAdded pushes the sensor's last value as current.
                    case TYPE_CURRENT:
                        if (programPath.equals(PATH_INPUT_POWER)
                            || programPath.equals(PATH_CURRENT)
                            || programPath.equals(PATH_AMPERAGE_CAPACITY)
                            || programPath.equals(PATH_INPUT_POWER_MAX)
                            || programPath.equals(PATH_INPUT_POWER_MIN))
                        {
                            isMetricValid = true;
                        } //checks for power
                        break;
                    // Other sensor types match no path.
                    default:
                        break;
                   }//end 'switch'
                   // Ends the outer SENSOR case; the inner breaks only leave the inner switch.
                   break;
                }//case SENSOR

                // UPS: the fixed input, output and ambient sets are valid with no capability
                // checks.
                case UPS:
                {
                    if ((programPath.equals(PATH_INPUT_POWER)
                        || programPath.equals(PATH_OUTPUT_POWER)
                        || programPath.equals(PATH_AMBIENT_TEMP)
                        || programPath.equals(PATH_INPUT_POWER_MAX)
                        || programPath.equals(PATH_INPUT_POWER_MIN)
                        || programPath.equals(PATH_OUTPUT_POWER_MAX)
                        || programPath.equals(PATH_OUTPUT_POWER_MIN)
                        || programPath.equals(PATH_AMBIENT_TEMP_MAX)
                        || programPath.equals(PATH_AMBIENT_TEMP_MIN)
                        ))
                    {
                        isMetricValid = true;
                    } //default of input power avail
                    break;
                }//case UPS

                // ZHYBRID: inputPower is always valid, the other paths need matching metering
                // sensors.
                case ZHYBRID:
                {
                    ZHybrid zHybrid = (ZHybrid) emr;
                    if (programPath.equals(PATH_INPUT_POWER))
                    {
                        isMetricValid = true;
                    } //input power is always available
                    else if (programPath.equals(PATH_AVERAGE_EXTERNAL_INPUT_POWER) &&
                        zHybrid.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_POWER_CONSUMPTION))
                    {
                        isMetricValid = true;
                    } //check if external power consumption is measured
                    else if (programPath.equals(PATH_EXTERNAL_TEMP) && 
                        zHybrid.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_TEMPERATURE))
                    {
                        isMetricValid = true;
                    } //check if external temperature is measured
                    else if (programPath.equals(PATH_EXTERNAL_HUMIDITY) && 
                        zHybrid.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_HUMIDITY))
                    {
                        isMetricValid = true;
                    } //check if external humidity is measured
                    else if (programPath.equals(PATH_EXTERNAL_DEW_POINT) && 
                        zHybrid.hasMeteringSensorType(PhysicalSensor.SensorType.TYPE_DEW_POINT))
                    {
                        isMetricValid = true;
                    } //check if external dew point is measured
                    break;
                }//case ZHYBRID

                // Types with no case, UNKNOWN among them, accept no path.
                default:
                {
                    if (Log.logger.isLoggable(Level.INFO))
                    {
                        Log.logger.log(Level.INFO,
                            "isMetricValidForEndpoint: EMR.getType() is default. "); //$NON-NLS-1$
                    }
                    break;
                }
            }
        }
        else
        {
            // a null emr may still be a group
            if (Log.logger.isLoggable(Level.INFO))
            {
                Log.logger.log(Level.INFO, "isMetricValidForEndpoint: emr == null"); //$NON-NLS-1$
            }

            // Groups accept only the AC and DC input paths. A moid that is neither a resource nor
            // a group returns false.
            Group group = this._AEMdB.getGroup(moid);
            if (null != group)
            {
                if (programPath.equals(PATH_INPUT_POWER_AC) || programPath.equals(PATH_INPUT_POWER_DC))
                {
                    isMetricValid = true;
                } //group metrics
            }
            else
            {
                if (Log.logger.isLoggable(Level.INFO))
                {
                    Log.logger.log(Level.INFO, "isMetricValidForEndpoint: group == null"); //$NON-NLS-1$
                }
            }
        }

        return isMetricValid;

    }

    /**
     * Checks the metrics structure to see if there is a matching element. If not
     * create one for this moid/program path. Return it to the monitor service.
     */

    public ILiveDataMetric getLiveDataMetric(long MOID, String programPath,
        Locale locale)
    {
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.entering(this.getClass().getName(), "getLiveDataMetric", //$NON-NLS-1$
                programPath);
        }

        // Normalized first, so the lookup and a new metric both use the bare path key.
        programPath = fixupPath(programPath);
        // An existing metric for this moid and path is returned as is, so repeated calls share one
        // object and one data stream.
        ILiveDataMetric metric = findMetric(MOID, programPath);
        if (null == metric) // no? create a new one
        {
            // The definition must exist for this path; the new metric is built from it with the
            // caller's locale.
            ResourceInstance metricDef = _metricDefs.get(programPath);
            metric = new AEMLiveDataMetric(this, MOID, metricDef, locale);
            // A list exists for every PATH_ key from loadMetricDefinitions. Vector.add locks the
            // list, the same monitor findMetric holds while scanning.
            Vector<ILiveDataMetric> metrics = _metrics.get(programPath);
            metrics.add(metric);
        }

        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.exiting(this.getClass().getName(), "getLiveDataMetric", programPath);
        }
        return metric;
    }

    /**
     * Monitor Service API to get metadata on a metric.
     * 
     * @return Property[] The metric metadata.
     */
    public Property[] getMetricMetadata(long moid, String programPath, Locale locale)
    {
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.entering(this.getClass().getName(), "getMetricMetadata"); //$NON-NLS-1$
        }
        if (Log.logger.isLoggable(Level.FINE))
        {
            Log.logger.log(Level.FINE, "getMetricMetadata: moid=" +
                moid + " programPath=" + programPath); //$NON-NLS-1$
        }
        //Log the units on the property against the current global settings
        int lengthProp = _metricDefs.get(fixupPath(programPath)).getProperties().length;

        // The unit comparison below only writes FINE log lines; the result is the definition's
        // property array whatever they show.
        if (0 != lengthProp)
        {
            // Unit Label is the AemTranslatedProperty built from the unit key in
            // createMetricDefinition.
            Property prop = _metricDefs.get(fixupPath(programPath)).getProperty("Unit Label");

            if (this.isPowerRelated(programPath))
            {
                if (Log.logger.isLoggable(Level.FINE))
                {
                    Log.logger.log(Level.FINE,"getPowerUnits(locale)=" +
                        this.getPowerUnits(locale) + " prop.getValue()=" + prop.getValue());
                }
            }
            else if (this.isThermalRelated(programPath))
            {
                if (Log.logger.isLoggable(Level.FINE))
                {
                    Log.logger.log(Level.FINE,"getThermalUnits(locale)=" +
                            this.getThermalUnits(locale) + " prop.getValue()=" + prop.getValue());
                }
            }

        }
        // Looks the definition up again by the normalized path and returns its properties.
        return _metricDefs.get(fixupPath(programPath)).getProperties();
    }

    public void startMonitoring(long moid, String programPath, Locale locale)
    {
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.entering(this.getClass().getName(), "startMonitoring", programPath); //$NON-NLS-1$
        }
        if (Log.logger.isLoggable(Level.FINE))
        {
            Log.logger.log(Level.FINE, "startMonitoring: moid =" + moid + //$NON-NLS-1$
                " programPath=" + programPath); //$NON-NLS-1$
        }

        // Normalized as elsewhere, although only the moid drives the bookkeeping below.
        programPath = fixupPath(programPath);
        // Blocks until InitializeLiveDataThread ends, because _pollingNotifierMoids and
        // _dataNotifier are assigned there and the synchronized blocks need them non-null.
        awaitInitialization();

        // maintain how many monitors from AEM are on an endpoint
        // we only need to start the notifier once for an endpoint
        int monitorCount = 0;

        synchronized (this._pollingNotifierMoids)
        {
            // A moid absent from the map counts as zero monitors.
            if (this._pollingNotifierMoids.containsKey(moid))
            {
                monitorCount = _pollingNotifierMoids.get(moid);
            }
            // First monitor on this moid: the moid goes to the notifier and to the last polled
            // data retriever. Example: two metrics started on moid 7 give counts 1 then 2, and
            // only the first call reaches addMoid.
            if (0 == monitorCount)
            {
                //Start monitoring.
                synchronized (this._dataNotifier)
                {
                    try
                    {
                        this._dataNotifier.addMoid(moid);
                        Vector<Long> moids = new Vector<Long>();
                        moids.add(moid);
                        this._lastPolledDataRetriever.addMoids(moids);
                    }
                    catch (AEMException aemE)
                    {
                        // An AEMException from either call is only logged. The count below is
                        // still raised, so a later stop still decrements it and removes the moid.
                        Log.logger.log(Level.SEVERE, "exception= " +
                            aemE.toString(), aemE);
                    }
                } //end dataNotifier synchronized
            }//end if (0 == monitorCount)
            // The lock order is _pollingNotifierMoids, then _dataNotifier, the same as in
            // stopMonitoring.
            this._pollingNotifierMoids.put(moid, monitorCount + 1);
        }//end pollNotifMoids synchronized

        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.exiting(this.getClass().getName(), "startMonitoring", programPath);
        }
    }

    public void stopMonitoring(long moid, String programPath, Locale locale)
    {
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.entering(this.getClass().getName(), "stopMonitoring", programPath);
        }

        programPath = fixupPath(programPath);
        // The metric object is dropped at once, so addMetricData finds nothing for this moid and
        // path afterwards. If none was registered, remove(null) finds no element and changes
        // nothing.
        Vector<ILiveDataMetric> metrics = _metrics.get(programPath);
        metrics.remove(findMetric(moid, programPath));

        int monitorCount = 0;
        // Waits for setup as startMonitoring does; the removal above needs only _metrics, which
        // exists once initializeLiveData has returned.
        awaitInitialization();
        synchronized (this._pollingNotifierMoids)
        {
            if (this._pollingNotifierMoids.containsKey(moid))
            {
                monitorCount = _pollingNotifierMoids.get(moid);
            }
            // A stop for a moid with no count is ignored, so extra stops cannot drive the count
            // below zero.
            if (monitorCount > 0)
            {
                monitorCount--;

                // Continuing the moid 7 example at count 2: the first stop stores 1, the second
                // reaches 0, deletes the entry and takes the moid off the notifier.
                if (0 == monitorCount)
                {
                    // unregister notifier when no longer monitoring for any metric
                    // started on this endpoint
                    this._pollingNotifierMoids.remove(moid);

                    synchronized (this._dataNotifier)
                    {
                        this._dataNotifier.removeMoid(moid);
                    } //end synchronization
                    if (Log.logger.isLoggable(Level.FINE))
                    {
                        Log.logger.log(Level.FINE, "removed property change notifier for moid=" + moid);
                    }
                } //end removal of property change notifier from AEM Plugin
                else
                {
                    // at least one monitor is not yet stopped
                    this._pollingNotifierMoids.put(moid, monitorCount);
                } //end breaking out of not 0
            } //end of not 0
        } //end synchronized notifierMoids

        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.exiting(this.getClass().getName(), "stopMonitoring", programPath);
        }
    } //end stopMonitoring

    /**
     * Reads the volatile field once. join returns at once when the thread has finished and is
     * skipped when initializeLiveData was never called. If the wait is interrupted, the interrupt
     * flag is restored and the method returns without waiting further.
     */
    private void awaitInitialization()
    {
        Thread t = _initThread;
        if (null != t)
        {
            try
            {
                t.join();
            }
            catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Callback to process polling data added to Active Energy Manager core.
     * 
     * @param pollingData
     */
    @SuppressWarnings("unchecked")
    public void processPollingData(
        Hashtable<Long, List<AbstractDataCollection>> pollingData)
    {
        // Walks every moid key of the table. The key is used only to fetch its list, since
        // dataAdded takes the moid from each collection.
        Enumeration<Long> moids = pollingData.keys();
        while (moids.hasMoreElements())
        {
            Long moid = moids.nextElement();
            List<AbstractDataCollection> pollingDataList = pollingData.get(moid);
            for (int i = 0; i < pollingDataList.size(); i++)
            {
                // Collections are handled in list order, each independently of the others.
                dataAdded(pollingDataList.get(i));
            } //end going through list
        } // end while moid
    }

    /**
     * Pushes data to the live data framework.
     * 
     * @param polledData
     *            data polled from Active Energy Manager.
     */
    private void dataAdded(AbstractDataCollection polledData)
    {
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.entering(this.getClass().getName(), "dataAdded");
        }

        long polledMoid = polledData.getMoid();

        if (Log.logger.isLoggable(Level.FINE))
        {
            Log.logger.log(Level.FINE, "dataAdded: moid = " +
                polledMoid + " polledData = " + polledData);
        }

        // Groups are checked first and handed to groupDataAdded, which reads only AC and DC input
        // data; none of the per-resource paths below are pushed for a group moid.
        if (null != this._AEMdB.getGroup(polledMoid))
        {
            groupDataAdded(polledData);
            return;
        }//group data is handled separately
        
        //We begin by pulling out all the data
        int timeStart = polledData.getTimeStart();
        int timeStop = polledData.getTimeStop();
        // Poll times are in seconds. The timestamp is the end of the interval in milliseconds, for
        // example timeStop 1500 becomes 1,500,000 ms.
        Date timestamp = new Date(1000L * (long) timeStop);
        Date duration = null;

        // Duration stays null for a zero-length interval; otherwise it is the interval length in
        // milliseconds wrapped in a Date. For example start 100 and stop 400 give 300,000 ms.
        if (timeStop != timeStart)
        {
            duration = new Date((long) (timeStop - timeStart) * 1000L);
        }

        // Any data set may be absent and is then null; each block below runs only for the sets
        // present.
        PowerData inPD = polledData.getInputData();
        ACPowerData acInPD = (ACPowerData)polledData.getData(AbstractData.AbstractDataType.TYPE_AC_POWER_DATA);
        PowerData outPD = polledData.getOutputData();
        EnvironmentData td = (EnvironmentData)polledData.getData(AbstractData.AbstractDataType.TYPE_ENVIRONMENT_DATA);
        CPUData cd = (CPUData)polledData.getData(AbstractData.AbstractDataType.TYPE_CPU_DATA);
        PowerCapData pcapData = (PowerCapData)polledData.getData(AbstractData.AbstractDataType.TYPE_POWER_CAP_DATA);

        //We create a HashMap that we can use to set the Live Data units (e.g. if degrees are in
        //Celsius or Fahrenheit), and do this for each of our object types
        HashMap<String, Object> powerUnitMap = new HashMap<String, Object>();
        // Power and thermal values get separate unit maps under the same key; values without a
        // unit are pushed with a null map.
        powerUnitMap.put(this._dataPointUnitKey, polledData.getPowerMeasurementUnit());
        HashMap<String, Object> thermalUnitMap = new HashMap<String, Object>();
        thermalUnitMap.put(this._dataPointUnitKey, polledData.getThermalMeasurementUnit());

        //For each data set present, push its values to the matching metrics
        if (acInPD != null)
        {
            if (Log.logger.isLoggable(Level.FINER))
            {
                Log.logger.log(Level.FINER, "dataAdded: average external input power");
            }

            // Only the external average is taken from the AC data here; groupDataAdded also pushes
            // the AC average for groups.
            addMetricData(acInPD.getAvgPowerExternal(), polledMoid, PATH_AVERAGE_EXTERNAL_INPUT_POWER, timestamp, duration, powerUnitMap);
        }//Average External Input Power

        if (inPD != null)
        {
            // Each addMetricData call does nothing for a null value or for a moid and path with no
            // metric, so absent fields only cost a FINER log line.
            addMetricData(inPD.getAvgPower(), polledMoid, PATH_INPUT_POWER, timestamp, duration, powerUnitMap);
            addMetricData(inPD.getMaxPower(), polledMoid, PATH_INPUT_POWER_MAX, timestamp, duration, powerUnitMap);
            addMetricData(inPD.getMinPower(), polledMoid, PATH_INPUT_POWER_MIN, timestamp, duration, powerUnitMap);
            addMetricData(inPD.getAuxPower(), polledMoid, PATH_INPUT_POWER_AUX, timestamp, duration, powerUnitMap);

            // The resource is fetched to push values that live on the resource object rather than
            // in the collection; they are pushed only when input power data is present.
            EnergyManagedResource emr = this._AEMdB.getBaseResource(polledMoid,
                                          this._AEMdB.getResourceType(polledMoid), true);
            if (null != emr)
            {
                EnergyManagedResource.ResourceType emrType = emr.getType();

                if (EnergyManagedResource.ResourceType.SENSOR == emrType)
                {
                    PhysicalSensor sensor = (PhysicalSensor)emr;
                    // The sensor's last value is cast to float and a value of -1.0 is skipped; any
                    // other value is pushed as current without a unit map.
                    float currentValue = (float)sensor.getLastValue();
                    if (-1.0F != currentValue)
                    {
                        addMetricData(currentValue, polledMoid, PATH_CURRENT, timestamp, duration, null);
                    }
                }//sensor current

                //Power cycle info for rack and blade servers, I/O operations for storage devices
                if (EnergyManagedResource.ResourceType.RACK_SERVER == emrType)
                {
                    Server server = (Server)emr;
                    // A count of -1 is skipped; other counts reach the Integer overload by
                    // autoboxing.
                    int numPowerCycles = server.getProcessorPowerCycleCount();

                    if (-1 != numPowerCycles)
                    {
                        addMetricData(numPowerCycles, polledMoid, PATH_POWER_CYCLES, timestamp, duration, null);
                    }
                }//case ResourceType.Rack_Server
                // Handled the same way as rack servers; a resource's type matches at most one of
                // these separate ifs.
                if (EnergyManagedResource.ResourceType.BLADE_SERVER == emrType)
                {
                    BladeServer bladeServer = (BladeServer)emr;
                    int numPowerCycles = bladeServer.getProcessorPowerCycleCount();

                    if (-1 != numPowerCycles)
                    {
                        addMetricData(numPowerCycles, polledMoid, PATH_POWER_CYCLES, timestamp, duration, null);
                    }

                }//case ResourceType.Blade Server
                if (EnergyManagedResource.ResourceType.STORAGE_DEVICE == emrType)
                {
                    StorageDevice device = (StorageDevice) emr;
                    Long io = device.getOpsPerHr();
                    // A null or -1 value is skipped.
                    if (null != io && -1L != io)
                    {
                        // intValue narrows the long, so only counts within int range pass through
                        // unchanged.
                        addMetricData(io.intValue(), polledMoid, PATH_IO_OPS, timestamp, duration, null);
                    }

                }//case ResourceType.storage Device
            }//end requiring of not null EMR
        }//end requiring of not null


        //Same process for Output Power
        if (outPD != null)
        {
            // Fetched again, independently of the input block, because output data can arrive
            // without input data.
            EnergyManagedResource emr = this._AEMdB.getBaseResource(polledMoid,
                                           this._AEMdB.getResourceType(polledMoid), true);

            // emrType defaults to UNKNOWN when no resource is found, and UNKNOWN matches no type
            // test below.
            EnergyManagedResource.ResourceType emrType = EnergyManagedResource.ResourceType.UNKNOWN;
            if (null != emr)
            {
                emrType = emr.getType();
            }

            // Average output power is pushed inline with the same steps as the Float addMetricData
            // overload, without its FINER logging; max, min and aux use the overload.
            Float polledValue = outPD.getAvgPower();
            if (polledValue != null)
            {
                ILiveDataMetric metric = findMetric(polledMoid, PATH_OUTPUT_POWER);
                if (metric != null)
                {
                    double metricValue =
                        DataConverter.convertFloatToRoundedDouble(polledValue);

                    MetricData metricData =
                        new MetricData(metricValue, 0,
                            timestamp, duration, powerUnitMap);

                    metric.notifyDataChanged(metricData);
                } // end metric not null from live data service
            } // end polled value not null

            addMetricData(outPD.getMaxPower(), polledMoid, PATH_OUTPUT_POWER_MAX, timestamp, duration, powerUnitMap);
            addMetricData(outPD.getMinPower(), polledMoid, PATH_OUTPUT_POWER_MIN, timestamp, duration, powerUnitMap);
            addMetricData(outPD.getAuxPower(), polledMoid, PATH_OUTPUT_POWER_AUX, timestamp, duration, powerUnitMap);

            //Perform IPDU Amperage Analysis, Provided the endpoint is non-null
            if (null != emr)
            {
                // Amperage values are pushed only for outlet groups, and only inside this output
                // data block.
                if (EnergyManagedResource.ResourceType.IPDU_OUTLET_GROUP == emrType)
                {
                    PowerUnitOutletGroup puog = (PowerUnitOutletGroup)emr;
                    int ampsUsed = puog.getAmperageUsed();

                    // An amperage of -1 is skipped; any other value is pushed as current with no
                    // unit map.
                    if (-1 != ampsUsed)
                    {
                        addMetricData((float)ampsUsed, polledMoid, PATH_CURRENT, timestamp, duration, null);
                    }

                    int ampCapacity = puog.getAmperageCapacity();

                    // The percentage needs both values present and a nonzero capacity, which keeps
                    // the division below away from zero.
                    if (-1 != ampsUsed && -1 != ampCapacity
                                && 0 != ampCapacity)
                    {
                        // Float division, so 12 amps used of 16 gives 12 / 16 * 100 = 75.0 rather
                        // than an integer 0.
                        Float AmperageCapacityNum = (float)ampsUsed / (float)ampCapacity * 100;
                        //AMPERAGE USED/CAPACITY*100
                        addMetricData(AmperageCapacityNum, polledMoid, PATH_AMPERAGE_CAPACITY, timestamp, duration, null);
                    }
                }//Outlet Group
            }//ENDIF !NULL ENDPOINT
        }//endOutputpower != null

        // Temperatures carry the thermal unit map; the humidity and dew point values are pushed
        // without a unit map.
        if (td != null)
        {
            addMetricData(td.getAmbientTemp(), polledMoid, PATH_AMBIENT_TEMP, timestamp, duration, thermalUnitMap);
            addMetricData(td.getAmbientTempMax(), polledMoid, PATH_AMBIENT_TEMP_MAX, timestamp, duration, thermalUnitMap);
            addMetricData(td.getAmbientTempMin(), polledMoid, PATH_AMBIENT_TEMP_MIN, timestamp, duration, thermalUnitMap);
            addMetricData(td.getExhaustTemp(), polledMoid, PATH_EXHAUST_TEMP, timestamp, duration, thermalUnitMap);
            addMetricData(td.getExhaustTempMax(), polledMoid, PATH_EXHAUST_TEMP_MAX, timestamp, duration, thermalUnitMap);
            addMetricData(td.getExhaustTempMin(), polledMoid, PATH_EXHAUST_TEMP_MIN, timestamp, duration, thermalUnitMap);
            addMetricData(td.getAmbientTempExternal(), polledMoid, PATH_EXTERNAL_TEMP, timestamp, duration, thermalUnitMap);
            addMetricData(td.getHumidityPercentage(), polledMoid, PATH_HUMIDITY, timestamp, duration, null);
            addMetricData(td.getHumidityPercentageMax(), polledMoid, PATH_HUMIDITY_MAX, timestamp, duration, null);
            addMetricData(td.getHumidityPercentageExternal(), polledMoid, PATH_EXTERNAL_HUMIDITY, timestamp, duration, null);
            addMetricData(td.getDewPoint(), polledMoid, PATH_DEW_POINT, timestamp, duration, null);
            addMetricData(td.getDewPointMax(), polledMoid, PATH_DEW_POINT_MAX, timestamp, duration, null);
            addMetricData(td.getDewPointExternal(), polledMoid, PATH_EXTERNAL_DEW_POINT, timestamp, duration, null);
        }//ENDIF TEMPERATURE DATA

        // CPU values carry no unit map.
        if (cd != null)
        {
            addMetricData(cd.getEffectiveCpuSpeedInPercent(), polledMoid, PATH_EFFECTIVE_CPU, timestamp, duration, null);
            addMetricData(cd.getNominalCPU(), polledMoid, PATH_NOMINAL_CPU, timestamp, duration, null);
            addMetricData(cd.getAverageCPU(), polledMoid, PATH_AVERAGE_CPU, timestamp, duration, null);
            addMetricData(cd.getActualCPUutilization(), polledMoid, PATH_ACTUAL_CPU_UTILIZATION, timestamp, duration, null);
            addMetricData(cd.getLatentCPUutilization(), polledMoid, PATH_LATENT_CPU_UTILIZATION, timestamp, duration, null);
        }//Endif for cd != null

        if (pcapData != null)
        {
            // Power cap values carry the power unit map, like the other power paths.
            addMetricData(pcapData.getPCap(), polledMoid, PATH_PCAP, timestamp, duration, powerUnitMap);
            addMetricData(pcapData.getPCapMin(), polledMoid, PATH_PCAP_MIN, timestamp, duration, powerUnitMap);
            addMetricData(pcapData.getPCapMax(), polledMoid, PATH_PCAP_MAX, timestamp, duration, powerUnitMap);
            addMetricData(pcapData.getPCapSoftMin(), polledMoid, PATH_PCAP_SOFT_MIN, timestamp, duration, powerUnitMap);
        }//endif pcap is !null pcapData

        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.exiting(this.getClass().getName(), "dataAdded");
        }

    }//end dataAdded

    /**
     * Follows the timestamp and duration rules of dataAdded. AC data feeds the AC input and
     * average external input paths, DC input data feeds the DC path, and nothing else in the
     * collection is read.
     */
    private void groupDataAdded(AbstractDataCollection polledData)
    {
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.entering(this.getClass().getName(), "groupDataAdded");
        }

        int timeStart = polledData.getTimeStart();
        int timeStop = polledData.getTimeStop();
        Date timestamp = new Date(1000L * (long) timeStop);
        Date duration = null;

        if (timeStop != timeStart)
        {
            duration = new Date((long) (timeStop - timeStart) * 1000L);
        }
        HashMap<String, Object> powerUnitMap = new HashMap<String, Object>();
        powerUnitMap.put(this._dataPointUnitKey, polledData.getPowerMeasurementUnit());

        long polledMoid = polledData.getMoid();
        ACPowerData acInPD = (ACPowerData)polledData.getData(AbstractData.AbstractDataType.TYPE_AC_POWER_DATA);
        // DC input data is requested by TYPE_DC_POWER_DATA_IN and read through the plain PowerData
        // type.
        PowerData dcInPD = (PowerData)polledData.getData(AbstractData.AbstractDataType.TYPE_DC_POWER_DATA_IN);

        if (acInPD != null)
        {
            addMetricData(acInPD.getAvgPower(), polledMoid, PATH_INPUT_POWER_AC, timestamp, duration, powerUnitMap);
            addMetricData(acInPD.getAvgPowerExternal(), polledMoid, PATH_AVERAGE_EXTERNAL_INPUT_POWER, timestamp, duration, powerUnitMap);
        }//end query for ACPowerData != null
        if (dcInPD != null)
        {
            addMetricData(dcInPD.getAvgPower(), polledMoid, PATH_INPUT_POWER_DC, timestamp, duration, powerUnitMap);
        }//end query for DC Power Data != null
    }//end groupDataAdded



    /**
     * 
     * @param moid
     *            MO identifier
     * @param programPath
     *            ID associated with the metric
     * @return the metric registered for the moid, or null if none
     */
    private ILiveDataMetric findMetric(long moid, String programPath)
    {
        // programPath must already be normalized and be a key of _metrics. For an unknown key
        // metrics is null, and synchronizing on it throws NullPointerException.
        Vector<ILiveDataMetric> metrics = _metrics.get(programPath);
        ILiveDataMetric metric = null;

        synchronized (metrics)
        {
            // The scan runs under the Vector's own monitor, so it cannot interleave with add or
            // remove on the same list; the first metric with a matching moid is returned.
            for (int i = 0; i < metrics.size(); i++)
            {
                ILiveDataMetric curMetric = metrics.get(i);
                if (curMetric.getMOID() == moid)
                {
                    metric = curMetric;
                    break;
                }
            }
        }

        return metric;

    } // end findMetric

    private String fixupPath(String programPath)
    {
        // Only a path that both starts with [ and ends with ] changes, and the result runs up to
        // the first ]. Examples: [inputPower] gives inputPower, [a]b] gives a, [] gives an empty
        // string, and inputPower comes back unchanged. programPath must not be null.
        if (programPath.startsWith("[") && programPath.endsWith("]")) //$NON-NLS-1$
        {
            return programPath.substring(1, programPath.indexOf("]")); //$NON-NLS-1$
        }
        else
        {
            return programPath;
        }
    }

    public List<ILiveDataNode> getLiveDataTargetMetricNodes(String branchPoint,
        Locale locale, long MOID)
    {
        // Returns null; this provider offers no target metric nodes.
        return null;
    }

    public String getTaskID(String taskIdentifier)
    {
        // The two threshold task IDs map to null; any other identifier is returned unchanged.
        if ("TaskActivateThreshold".equals(taskIdentifier) ||
            "TaskEditThreshold".equals(taskIdentifier))
        {
            return null;
        }
        return taskIdentifier;
    }

    public String getTaskID(String taskIdentifier, long MOID)
    {
        // The MOID has no effect on the result.
        return getTaskID(taskIdentifier);
    }

    /**
     * This method is called when the user sets a threshold.
     * 
     * @param threshold
     */
    public int createThreshold(ILiveDataThreshold threshold)
    {
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.entering(this.getClass().getName(), "createThreshold"); //$NON-NLS-1$
        }

        // An AEMException from storing or from the watcher ends the block. If storing fails, the
        // watcher is not started for the threshold.
        try
        {
            if (Log.logger.isLoggable(Level.INFO))
            {
                Log.logger.log(Level.INFO, "create threshold for " + threshold.getThresholdID()); //$NON-NLS-1$
            }
            // The threshold must be an AEMLiveDataThreshold; another type raises
            // ClassCastException, which the AEMException handler does not catch.
            if (null != threshold)
            {
                ((AEMLiveDataThreshold)threshold).setActivated(true);
                
                ((AEMLiveDataThreshold)threshold).setSet(true);
                // The threshold is marked activated and set before it is stored and watched.
                _thresholds.add(threshold);

                if (Log.logger.isLoggable(Level.INFO))
                {
                    Log.logger.log(Level.INFO, "added threshold " + threshold.getThresholdID()); //$NON-NLS-1$
                }
            }
            else
            {
                if (Log.logger.isLoggable(Level.INFO))
                {
                    Log.logger.log(Level.INFO, "threshold  is null. "); //$NON-NLS-1$
                }

            }
            
            //As soon as we receive the threshold, start watching for it.
            _thresholdWatcher.startMonitoringForThreshold(threshold);
        }
        catch (AEMException aemE)
        {
            Log.logger.log(Level.SEVERE, this.toString()
                + ": Exception occurred while creating threshold" + aemE, aemE); //$NON-NLS-1$
        }

        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.exiting(this.getClass().getName(), "createThreshold"); //$NON-NLS-1$
        }
        // Returns 0 whether or not storing or watching succeeded. An AEMException from either is
        // logged.
        return 0;
    }

    /**
     * The changeThreshold method is used to persistently change threshold data.
     * 
     * @param threshold
     */
    public void changeThreshold(ILiveDataThreshold threshold)
    {
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.entering(this.getClass().getName(), "changeThreshold"); //$NON-NLS-1$
        }

        try
        {
            if (Log.logger.isLoggable(Level.INFO))
            {
                Log.logger.log(Level.INFO, "changeThreshold for " + threshold.getThresholdID()); //$NON-NLS-1$
            }
            // Only thresholds flagged as set are written back to the store; others are logged and
            // left alone.
            if (threshold.isSet() && this._thresholds != null)
            {
                if (Log.logger.isLoggable(Level.INFO))
                {
                    Log.logger.log(Level.INFO, "changeThreshold: threshold.isSet() is TRUE: calling update" + //$NON-NLS-1$
                        threshold.getThresholdID());
                }
                this._thresholds.update(threshold);
            }
            else
            {
                if (Log.logger.isLoggable(Level.INFO))
                {
                    Log.logger.log(Level.INFO, "changeThreshold: threshold.isSet() is FALSE" + //$NON-NLS-1$
                        threshold.getThresholdID());
                }
            }
        }
        catch (AEMException aemE)
        {
            Log.logger.log(Level.SEVERE, this.toString()
                + ": Exception occurred while changing threshold" + aemE, aemE); //$NON-NLS-1$
        }
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.exiting(this.getClass().getName(), "changeThreshold"); //$NON-NLS-1$
        }
    }

    /**
     * This method is used to remove a threshold.
     * 
     * @param threshold
     */
    public int deleteThreshold(ILiveDataThreshold threshold)
    {
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.entering(this.getClass().getName(), "deleteThreshold"); //$NON-NLS-1$
        }
        // The watcher is stopped before the threshold is removed from the store. If stopping
        // throws AEMException, the removal is skipped and only the log records it.
        try
        {
            if (Log.logger.isLoggable(Level.INFO))
            {
                Log.logger.log(Level.INFO, "delete threshold for " + threshold.getThresholdID()); //$NON-NLS-1$
            }
            
            //Stop watching for pending notifications on the work item.
            _thresholdWatcher.stopMonitoringForThreshold(threshold);
            
            //Remove threshold from map.
            this._thresholds.remove(threshold);
        }
        catch (AEMException aemE)
        {
            Log.logger.log(Level.SEVERE, this.toString()
                + ": Exception occurred while deleting threshold" + aemE, aemE); //$NON-NLS-1$
        }

        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.exiting(this.getClass().getName(), "deleteThreshold"); //$NON-NLS-1$
        }

        // Returns 0 whether or not deletion succeeded.
        return 0;
    }

    public List<ILiveDataThreshold> getAllThresholds()
    {
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.entering(this.getClass().getName(), "getAllThresholds");
        }

        // Delegates to the store, which exists only once initializeLiveData has run.
        return this._thresholds.getAll();
    }

    /**
     * This method returns a list of thresholds for a specified metric.
     * 
     * @param MOID
     * @param programPath
     * @param defaultRequired
     */
    public List<ILiveDataThreshold> getThresholds(long MOID, String programPath,
        boolean defaultRequired)
    {
        // defaultRequired is ignored, so both overloads behave the same.
        return getThresholds(MOID, programPath);
    }

    public List<ILiveDataThreshold> getThresholds(long MOID, String programPath)
    {
        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.entering(this.getClass().getName(), "getThresholds");
        }

        if (Log.logger.isLoggable(Level.INFO))
        {
            Log.logger.log(Level.INFO, "getThresholds on moid=" //$NON-NLS-1$
                + MOID + " programPath=" + programPath); //$NON-NLS-1$
        }

        programPath = fixupPath(programPath);

        // Thresholds are looked up by moid and the normalized path.
        List<ILiveDataThreshold> thresholds =
            this._thresholds.get(MOID, programPath);

        // With none stored, a placeholder threshold is built from the metric's DisplayName
        // property and the two provider IDs, stored and returned, so callers get at least one
        // entry unless storing fails.
        if (0 == thresholds.size())
        {
            if (Log.logger.isLoggable(Level.FINER))
            {
                Log.logger.log(Level.FINER, "getThresholds: creating dummy threshold..."); //$NON-NLS-1$
            }
            ResourceInstance metricDefinition = _metricDefs.get(programPath);
            // The metric definition must exist for this path, because its DisplayName property
            // supplies the threshold's metric name.
            String metricName = metricDefinition.getProperty("DisplayName").getValue();
            ILiveDataThreshold currentThreshold =
                new AEMLiveDataThreshold(this, MOID, false, programPath,
                    this.getProviderID(), metricName, ThreadContextService.getLocale(),
                    this.getDisplayableProviderID());
            try
            {
                // Stored first; if add throws, the placeholder is not put in the returned list,
                // which then stays empty.
                this._thresholds.add(currentThreshold);

                thresholds.add(currentThreshold);
            }
            catch (AEMException aemE)
            {
                Log.logger.log(Level.SEVERE, this.toString()
                    + ": Exception occurred while creating threshold" + aemE, aemE); //$NON-NLS-1$
            }
        }

        if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.exiting(this.getClass().getName(), "getThresholds");
        }
        return thresholds;

    }

    public AemThresholds getAemThresholds()
    {
        return this._thresholds;
    }

    public ResourceFilter[] getResourceFilters()
    {
        ResourceListCriteria criteria = new ResourceListCriteria();
        criteria =
            _AEMdB
                .getResourceListCriteria(EnergyManagedResource.ResourceCriteria.LIST_CRITERIA_TYPE_MONITOR);

        // When the database has no monitor criteria, the framework receives null rather than an
        // empty array.
        if (null == criteria)
        {
            return null;
        }
        else
        {
            return criteria.getResourceFilters();
        }
    }

    private void loadMetricDefinitions(ILiveDataService lds)
    {
        Locale locale = ThreadContextService.getLocale();
        // Power
        _metrics.put(PATH_INPUT_POWER, new Vector<ILiveDataMetric>());
        // Every PATH_ constant gets an empty list here and a definition below. A new path needs
        // both, or getLiveDataMetric and findMetric fail on it.
        _metrics.put(PATH_OUTPUT_POWER, new Vector<ILiveDataMetric>());
        _metrics.put(PATH_AMBIENT_TEMP, new Vector<ILiveDataMetric>());
        _metrics.put(PATH_EXHAUST_TEMP, new Vector<ILiveDataMetric>());
        _metrics.put(PATH_EFFECTIVE_CPU, new Vector<ILiveDataMetric>());
        _metrics.put(PATH_AVERAGE_EXTERNAL_INPUT_POWER, new Vector<ILiveDataMetric>());
        // Environmentals
        _metrics.put(PATH_EXTERNAL_TEMP, new Vector<ILiveDataMetric>());
        _metrics.put(PATH_HUMIDITY, new Vector<ILiveDataMetric>());
        _metrics.put(PATH_EXTERNAL_HUMIDITY, new Vector<ILiveDataMetric>());
        _metrics.put(PATH_DEW_POINT, new Vector<ILiveDataMetric>());
        _metrics.put(PATH_EXTERNAL_DEW_POINT, new Vector<ILiveDataMetric>());
        // Current
        _metrics.put(PATH_CURRENT, new Vector<ILiveDataMetric>());
        _metrics.put(PATH_AMPERAGE_CAPACITY, new Vector<ILiveDataMetric>());
        // Other metrics
        _metrics.put(PATH_INPUT_POWER_AC, new Vector<ILiveDataMetric>());
        _metrics.put(PATH_INPUT_POWER_DC, new Vector<ILiveDataMetric>());
        _metrics.put(PATH_INPUT_POWER_MAX, new Vector<ILiveDataMetric>());
        _metrics.put(PATH_INPUT_POWER_MIN, new Vector<ILiveDataMetric>());
        _metrics.put(PATH_INPUT_POWER_AUX, new Vector<ILiveDataMetric>());
        _metrics.put(PATH_OUTPUT_POWER_MAX, new Vector<ILiveDataMetric>());
        _metrics.put(PATH_OUTPUT_POWER_MIN, new Vector<ILiveDataMetric>());
        _metrics.put(PATH_OUTPUT_POWER_AUX, new Vector<ILiveDataMetric>());
        _metrics.put(PATH_NOMINAL_CPU, new Vector<ILiveDataMetric>());
        _metrics.put(PATH_AVERAGE_CPU, new Vector<ILiveDataMetric>());
        _metrics.put(PATH_LATENT_CPU_UTILIZATION, new Vector<ILiveDataMetric>());
        _metrics.put(PATH_ACTUAL_CPU_UTILIZATION, new Vector<ILiveDataMetric>());
        _metrics.put(PATH_AMBIENT_TEMP_MIN, new Vector<ILiveDataMetric>());
        _metrics.put(PATH_AMBIENT_TEMP_MAX, new Vector<ILiveDataMetric>());
        _metrics.put(PATH_EXHAUST_TEMP_MIN, new Vector<ILiveDataMetric>());
        _metrics.put(PATH_EXHAUST_TEMP_MAX, new Vector<ILiveDataMetric>());
        _metrics.put(PATH_HUMIDITY_MAX, new Vector<ILiveDataMetric>());
        _metrics.put(PATH_DEW_POINT_MAX, new Vector<ILiveDataMetric>());
        _metrics.put(PATH_PCAP, new Vector<ILiveDataMetric>());
        _metrics.put(PATH_PCAP_MIN, new Vector<ILiveDataMetric>());
        _metrics.put(PATH_PCAP_MAX, new Vector<ILiveDataMetric>());
        _metrics.put(PATH_PCAP_SOFT_MIN, new Vector<ILiveDataMetric>());
        _metrics.put(PATH_POWER_CYCLES, new Vector<ILiveDataMetric>());
        _metrics.put(PATH_IO_OPS, new Vector<ILiveDataMetric>());

        
        // The power and thermal unit keys are chosen once from the global settings at load time
        // and stored in the Unit Label of each power or thermal definition.
        String powerUnitsKey = this.getPowerUnitsKey();
        String thermalUnitsKey = this.getThermalUnitsKey();
        // Fixed unit keys for metrics whose units do not depend on settings.
        String currentUnitsKey = "AMPERAGE_CAPACITY_UNITS"; //$NON-NLS-1$
        String cpuUnitsKey = "CYCLES_UNITS";
        String ioOpsUnitsKey = "AEM_IO_OPS_HR_UNITS";
        //Integer.MAX_VALUE is used as the upper threshold bound for unbounded metrics.
        // Power related metrics
        createAemMetric(lds, PATH_INPUT_POWER, "AV_INPUT_POWER", "AV_INPUT_POWER_DESC",
            powerUnitsKey, 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE, true); //$NON-NLS-1$
        createAemMetric(lds, PATH_OUTPUT_POWER, "AV_OUTPUT_POWER", "AV_OUTPUT_POWER_DESC",
            powerUnitsKey, 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE, true); //$NON-NLS-1$
        //Average External Input Power
        createAemMetric(lds, PATH_AVERAGE_EXTERNAL_INPUT_POWER, "AVERAGE_EXTERNAL_INPUT_POWER",
            "AVERAGE_EXTERNAL_INPUT_POWER_DESC", powerUnitsKey, 0, Integer.MAX_VALUE, 0,
            Integer.MAX_VALUE, true); //$NON-NLS-1$
        //Current Related Metrics, current and amperage capacity
        createAemMetric(lds, PATH_CURRENT, "CURRENT", "CURRENT_DESC", 
            currentUnitsKey, 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE, true); //$NON-NLS-1$
        // Amperage capacity is the percentage computed in dataAdded, so its bounds are 0 to 100.
        createAemMetric(lds, PATH_AMPERAGE_CAPACITY, "AMPERAGE_CAPACITY", "AMPERAGE_CAPACITY_DESC",
            "%", 0, 100, 0, 100, true); //$NON-NLS-1$ 
        //AC/DC input power metrics
        createAemMetric(lds, PATH_INPUT_POWER_AC, "AVG_INPUT_POWER_AC", "AVG_INPUT_POWER_AC_DESC",
                powerUnitsKey, 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE, true); //$NON-NLS-1$
        createAemMetric(lds, PATH_INPUT_POWER_DC, "AVG_INPUT_POWER_DC", "AVG_INPUT_POWER_DC_DESC",
                powerUnitsKey, 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE, true); //$NON-NLS-1$
        //Other power metrics
        createAemMetric(lds, PATH_INPUT_POWER_MAX, "MAXIMUM_INPUT_POWER", "MAXIMUM_INPUT_POWER_DESC", 
                powerUnitsKey, 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE); //$NON-NLS-1$
        // The nine-argument overload registers a non-common metric, so the max, min and aux power
        // paths appear only in the AemMetrics group.
        createAemMetric(lds, PATH_INPUT_POWER_MIN, "MINIMUM_INPUT_POWER", "MINIMUM_INPUT_POWER_DESC", 
                powerUnitsKey, 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE); //$NON-NLS-1$
        createAemMetric(lds, PATH_INPUT_POWER_AUX, "AV_INPUT_POWER_AUX", "AV_INPUT_POWER_AUX_DESC", 
                powerUnitsKey, 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE); //$NON-NLS-1$
        createAemMetric(lds, PATH_OUTPUT_POWER_MAX, "MAXIMUM_OUTPUT_POWER", "MAXIMUM_OUTPUT_POWER_DESC", 
                powerUnitsKey, 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE); //$NON-NLS-1$
        createAemMetric(lds, PATH_OUTPUT_POWER_MIN, "MINIMUM_OUTPUT_POWER", "MINIMUM_OUTPUT_POWER_DESC", 
                powerUnitsKey, 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE); //$NON-NLS-1$
        createAemMetric(lds, PATH_OUTPUT_POWER_AUX, "AV_OUTPUT_POWER_AUX", "AV_OUTPUT_POWER_AUX_DESC", 
                powerUnitsKey, 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE); //$NON-NLS-1$
        //Power Capping metrics
        createAemMetric(lds, PATH_PCAP, "PCAP", "PCAP_DESC",
                powerUnitsKey, 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE); //$NON-NLS-1$
        createAemMetric(lds, PATH_PCAP_MIN, "PCAP_MIN", "PCAP_MIN_DESC",
                powerUnitsKey, 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE); //$NON-NLS-1$
        createAemMetric(lds, PATH_PCAP_MAX, "PCAP_MAX", "PCAP_MAX_DESC",
                powerUnitsKey, 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE); //$NON-NLS-1$
        createAemMetric(lds, PATH_PCAP_SOFT_MIN, "PCAP_SOFT_MIN", "PCAP_SOFT_MIN_DESC",
                powerUnitsKey, 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE); //$NON-NLS-1$
        // Environmental related metrics
        createAemMetric(lds, PATH_AMBIENT_TEMP, "AMBIENT_TEMP", "AMBIENT_TEMP_DESC", thermalUnitsKey,
            Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE, true); //$NON-NLS-1$
        // Temperature bounds span the whole int range, unlike the power bounds, which start at 0.
        createAemMetric(lds, PATH_EXHAUST_TEMP, "EXHAUST_TEMP", "EXHAUST_TEMP_DESC", thermalUnitsKey,
            Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE, true); //$NON-NLS-1$
        createAemMetric(lds, PATH_EXTERNAL_TEMP, "EXTERNAL_TEMP", "EXTERNAL_TEMP_DESC",
            thermalUnitsKey, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE, true); //$NON-NLS-1$ 
        // Dew point uses the thermal unit key, matching its place in isThermalRelated.
        createAemMetric(lds, PATH_DEW_POINT, "DEW_POINT", "DEW_POINT_DESC",
                thermalUnitsKey, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE, true); //$NON-NLS-1$
        createAemMetric(lds, PATH_EXTERNAL_DEW_POINT, "DEW_POINT_EXT", "DEW_POINT_EXT_DESC",
                thermalUnitsKey, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE, true); //$NON-NLS-1$
        createAemMetric(lds, PATH_AMBIENT_TEMP_MAX, "MAXIMUM_AMBIENT_TEMP", 
             "MAXIMUM_AMBIENT_TEMPERATURE_DESC", thermalUnitsKey,
             Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE); //$NON-NLS-1$
        createAemMetric(lds, PATH_AMBIENT_TEMP_MIN, "MINIMUM_AMBIENT_TEMP", 
             "MINIMUM_AMBIENT_TEMPERATURE_DESC", thermalUnitsKey,
             Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE); //$NON-NLS-1$
        createAemMetric(lds, PATH_EXHAUST_TEMP_MAX, "MAXIMUM_EXHAUST_TEMP", 
             "EXHAUST_TEMP_MAX_DESC", thermalUnitsKey,
             Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE); //$NON-NLS-1$
        createAemMetric(lds, PATH_EXHAUST_TEMP_MIN, "MINIMUM_EXHAUST_TEMP", 
             "EXHAUST_TEMP_MIN_DESC", thermalUnitsKey,
             Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE); //$NON-NLS-1$
        createAemMetric(lds, PATH_DEW_POINT_MAX, "MAXIMUM_DEW_POINT", 
             "DEW_POINT_MAX_DESC", thermalUnitsKey,
             Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE); //$NON-NLS-1$
        // CPU related metrics
        createAemMetric(lds, PATH_EFFECTIVE_CPU, "EFFECTIVE_CPU", "EFFECTIVE_CPU_DESC", "%", 0, 125,
            0, 125); //$NON-NLS-1$
        // Humidity related metrics
        createAemMetric(lds, PATH_HUMIDITY, "HUMIDITY", "HUMIDITY_DESC", "%", 0, 100, 0, 100, true); //$NON-NLS-1$
        // Humidity is a percentage with 0 to 100 bounds whatever the settings.
        createAemMetric(lds, PATH_EXTERNAL_HUMIDITY, "HUMIDITY_EXT", "HUMIDITY_EXT_DESC", "%",
            0, 100, 0, 100, true); //$NON-NLS-1$ 
        //CPU metrics
        createAemMetric(lds, PATH_NOMINAL_CPU, "NOMINAL_CPU", "NOMINAL_CPU_DESC", cpuUnitsKey, 
            0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE); //$NON-NLS-1$
        createAemMetric(lds, PATH_AVERAGE_CPU, "AVERAGE_CPU", "AVERAGE_CPU_DESC", cpuUnitsKey,
            0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE); //$NON-NLS-1$
        // The CPU utilization paths, like effective CPU, allow up to 125 percent.
        createAemMetric(lds, PATH_LATENT_CPU_UTILIZATION, "LATENT_CPU_UTILIZATION", "LATENT_CPU_UTILIZATION_DESC",
            "%", 0, 125, 0, 125, true); //$NON-NLS-1$
        createAemMetric(lds, PATH_ACTUAL_CPU_UTILIZATION, "ACTUAL_CPU_UTILIZATION", "ACTUAL_CPU_UTILIZATION_DESC",
            "%", 0, 125, 0, 125, true); //$NON-NLS-1$ 
        createAemMetric(lds, PATH_HUMIDITY_MAX, "MAXIMUM_HUMIDITY", "HUMIDITY_MAX_DESC",
                "%", 0, 100, 0, 100); //$NON-NLS-1$
        //Other metrics
        createAemMetric(lds, PATH_POWER_CYCLES, "NUM_POWER_CYCLES", "NUM_POWER_CYCLES_DESC",
                "", 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE, true); //$NON-NLS-1$
        // The common flag only decides group membership; the definitions are built the same way
        // either way.
        createAemMetric(lds, PATH_IO_OPS, "AEM_IO_OPS_HR", "AEM_IO_OPS_HR_DESC", ioOpsUnitsKey, 
                0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE, true); //$NON-NLS-1$ 
    }

    private void createAemMetric(ILiveDataService lds, String programPath, String nameKey,
        String descKey, String unitsKey, int criticalMin, int criticalMax, int warningMin,
        int warningMax)
    {
        createAemMetric(lds, programPath, nameKey, descKey, unitsKey, criticalMin, criticalMax,
            warningMin, warningMax, false);
    }

    private void createAemMetric(ILiveDataService lds, String programPath, String nameKey,
        String descKey, String unitsKey, int criticalMin, int criticalMax, int warningMin,
        int warningMax, boolean isCommonMetric)
    {
        // Registers the definition, then records its ID, which is null when addMetric threw.
        String metricID =
            createMetricDefinition(lds, programPath, nameKey, descKey, unitsKey, criticalMin,
                criticalMax, warningMin, warningMax);
        this._metricIds.add(metricID);
        // Common metrics are listed in both groups.
        if (isCommonMetric)
        {
            this._commonMetricIds.add(metricID);
        }
    }//end createAemMetric

    private String createMetricDefinition(ILiveDataService lds, String programPath,
        String nameKey, String descKey, String unitsKey, int criticalMin, int criticalMax,
        int warningMin, int warningMax)
    {
        String metricId = null;

        // Changes nothing for the PATH_ constants, which carry no brackets, but keeps any
        // bracketed input consistent with the lookup keys.
        programPath = fixupPath(programPath);

        try
        {
            // Sixteen properties at fixed indices; each slot from 0 to 15 is assigned below before
            // the array goes to addMetric.
            Property[] props = new Property[16]; //ARRAY OF METRIC PROPERTIES.
            
            //Translated properties hold the resource key of the value.
            props[0] = new AemTranslatedProperty("DisplayName", nameKey); //$NON-NLS-1$
            props[1] = new AemTranslatedProperty("Description", descKey); //$NON-NLS-1$
            // Provider ID and Program Path are stored but hidden from display.
            props[2] = new Property("Provider ID", AEM_MP_ID, 1); //$NON-NLS-1$
            props[2].setHidden(true);
            props[3] = new Property("Program Path", programPath, 1); //$NON-NLS-1$
            props[3].setHidden(true);
            props[4] = new Property("Version", METRIC_VERSION, 1);  //$NON-NLS-1$
            props[5] = new Property("Data Type", "Numeric", 1); //$NON-NLS-1$
            props[6] = new AemTranslatedProperty("Displayable Provider ID", "METRIC_PROVIDER_ID"); //$NON-NLS-1$
            props[7] = new Property("Supports Advanced Threshold Options", Boolean.FALSE, 15); //$NON-NLS-1$
            props[7].setHidden(true);
            // The unit label holds the unit key; getMetricMetadata reads this property back by the
            // name Unit Label.
            props[8] = new AemTranslatedProperty("Unit Label", unitsKey); //units to use for the property
            // Threshold bounds are boxed into Integer values.
            props[9] = new Property("Numeric Critical Threshold Minimum", new Integer(criticalMin), 7); //$NON-NLS-1$
            props[10] = new Property("Numeric Critical Threshold Maximum", new Integer(criticalMax), 7); //$NON-NLS-1$
            props[11] = new Property("Numeric Warning Threshold Minimum", new Integer(warningMin), 7); //$NON-NLS-1$
            props[12] = new Property("Numeric Warning Threshold Maximum", new Integer(warningMax), 7); //$NON-NLS-1$
            props[13] = new Property("Table Model ID", TABLE_MODEL_ID, 1); //$NON-NLS-1$
            props[13].setHidden(true);
            props[14] = new Property("Table Home ID", TABLE_HOME_ID, 1); //$NON-NLS-1$
            props[14].setHidden(true);
            // Displayable Path is a comma-joined localized path ending in the metric's display
            // name, built by getEventPath.
            props[15] = new Property("Displayable Path", getEventPath(nameKey), 1);
            // The program path is passed both as the first and the third argument, and the
            // returned ID is what goes into the groups.
            metricId = lds.addMetric(programPath, getProviderID(), programPath, props);
            // The stored definition is the object the service returns for the ID, and later
            // property lookups read it.
            _metricDefs.put(programPath, lds.getMetric(metricId));
        }//end creation of metric
        catch (Exception e)
        {
            // Any exception is logged and the method returns the ID obtained before the failure,
            // null if addMetric itself failed; _metricDefs then has no entry for the path.
            Log.logger.log(Level.SEVERE, "aemMetricProvider Exception in createThermalMetricDefinition" +
                e, e);
        }
        return metricId;
    }

    private String getEventPath(String monitorNameKey)
    {
        // Builds four comma-separated segments: the first component category of the
        // DefaultEventType, then the localized strings for two fixed keys and for the metric's
        // name key, all in the calling thread's locale.
        StringBuffer eventPath = new StringBuffer();
        Locale locale = ThreadContextService.getLocale();
        DefaultEventType eventType =
            new DefaultEventType(new String[]
            {
              "IBMSystemsDirectorProgram" //$NON-NLS-1$
            }, ""); //$NON-NLS-1$
        // Only the first element of the category array is used.
        eventPath.append(eventType.getComponentCategory(locale)[0]);
        eventPath.append(","); //$NON-NLS-1$
        eventPath.append(AemStringFetcher.getString("ActiveEnergyManager", locale)); //$NON-NLS-1$
        eventPath.append(","); //$NON-NLS-1$
        eventPath.append(AemStringFetcher.getString("Monitors", locale)); //$NON-NLS-1$
        eventPath.append(","); //$NON-NLS-1$
        eventPath.append(AemStringFetcher.getString(monitorNameKey, locale));
        return eventPath.toString();
    }

    private void setUnits(Locale locale)
    {
        this.getPowerUnits(locale);
        this.getThermalUnits(locale);
    }

    private String getPowerUnits(Locale locale)
    {
        // Returns the localized unit string for the current setting, not the key.
        return AemStringFetcher.getString(getPowerUnitsKey(), locale);
    }

    private String getPowerUnitsKey()
    {
        // watts unless BTU/hour is configured
        String powerUnitKey = "WATTS"; //$NON-NLS-1$
        // Any power unit setting other than BTUHOUR yields WATTS.
        if (_globalSettings.getPowerUnits() == GlobalSettingsAccess.PowerUnitType.BTUHOUR)
        {
            powerUnitKey = "BTU_HOUR"; //$NON-NLS-1$
        }

        return powerUnitKey;
    }

    private String getThermalUnits(Locale locale)
    {
        return AemStringFetcher.getString(getThermalUnitsKey(), locale);
    }

    private String getThermalUnitsKey()
    {
        // Celsius unless Fahrenheit is configured
        String thermalUnitKey = "CELSIUS"; //$NON-NLS-1$
        // Any thermal unit setting other than FAHRENHEIT yields CELSIUS.
        if (_globalSettings.getThermalUnits() == GlobalSettingsAccess.ThermalUnitType.FAHRENHEIT)
        {
            thermalUnitKey = "FAHRENHEIT"; //$NON-NLS-1$
        }

        return thermalUnitKey;
    }//end getThermalUnitsKey
    
    
    //SECTION IV: METRIC UNIT UTILITY METHODS

    /**
     * The following methods are utility methods used to determine whether or
     * not a metric is power, thermal, <b>or</b> if it is
     * <ol><li>Default unit type and</li>
     * <li>Capable of multi-unit measurement.</li></ol>
     * 
     * @param programPath
     *        represents the String ID of the Metric to be
     *        tested by the routine
     * @return Boolean value of whether the method in question meets the required
     *         criteria
     */
    public static boolean isPowerRelated(String programPath)
    {
        // Exact matches only, so callers must pass an unbracketed path; the four pcap paths count
        // as power related.
        if((programPath.equals(PATH_INPUT_POWER)) ||  
           (programPath.equals(PATH_AVERAGE_EXTERNAL_INPUT_POWER)) ||  
           (programPath.equals(PATH_OUTPUT_POWER)) 			   || 
           (programPath.equals(PATH_INPUT_POWER_AC)) 		   ||  
           (programPath.equals(PATH_INPUT_POWER_DC)) 		   ||
           (programPath.equals(PATH_INPUT_POWER_MAX)) 		   ||
           (programPath.equals(PATH_INPUT_POWER_MIN)) 		   || 
           (programPath.equals(PATH_INPUT_POWER_AUX)) 		   ||
           (programPath.equals(PATH_OUTPUT_POWER_MAX)) 		   ||
           (programPath.equals(PATH_OUTPUT_POWER_MIN)) 		   ||
           (programPath.equals(PATH_OUTPUT_POWER_AUX)) 		   ||
           (programPath.equals(PATH_PCAP))          		   || 
           (programPath.equals(PATH_PCAP_MIN))					   ||
		   (programPath.equals(PATH_PCAP_MAX))    				   ||
		   (programPath.equals(PATH_PCAP_SOFT_MIN)))
        {
            return true;
        }
        
        return false;
    }//end isPowerRelated(String)
    
    /**
     * Dew point paths count as thermal, humidity paths do not.
     */
    public static boolean isThermalRelated(String programPath)
    {
        //Note that we leave humidity out since that is measured non-thermally.
        if (programPath.equals(PATH_AMBIENT_TEMP) || 
            programPath.equals(PATH_EXHAUST_TEMP) ||
            programPath.equals(PATH_EXTERNAL_TEMP)||
            programPath.equals(PATH_DEW_POINT)||
            programPath.equals(PATH_EXTERNAL_DEW_POINT) ||
            programPath.equals(PATH_AMBIENT_TEMP_MIN) ||
            programPath.equals(PATH_AMBIENT_TEMP_MAX) ||
            programPath.equals(PATH_EXHAUST_TEMP_MIN) ||
            programPath.equals(PATH_EXHAUST_TEMP_MAX) ||
            programPath.equals(PATH_DEW_POINT_MAX))
        {
            return true;
        }
        
        return false;      
    }//end isThermalRelated(String)
    
    public static boolean isMetricMultiUnitCapable(String programPath)
    {
        // The set equals the power and thermal paths combined, minus the four pcap paths.
        if (programPath.equals(PATH_INPUT_POWER) ||
            programPath.equals(PATH_AVERAGE_EXTERNAL_INPUT_POWER) ||
            programPath.equals(PATH_OUTPUT_POWER) ||
            programPath.equals(PATH_INPUT_POWER_AC) ||
            programPath.equals(PATH_INPUT_POWER_DC) ||
            programPath.equals(PATH_AMBIENT_TEMP) ||
            programPath.equals(PATH_EXHAUST_TEMP) ||
            programPath.equals(PATH_EXTERNAL_TEMP) ||
            programPath.equals(PATH_DEW_POINT) ||
            programPath.equals(PATH_EXTERNAL_DEW_POINT) ||
            programPath.equals(PATH_INPUT_POWER_MAX) ||
            programPath.equals(PATH_INPUT_POWER_MIN) ||
            programPath.equals(PATH_INPUT_POWER_AUX) ||
            programPath.equals(PATH_OUTPUT_POWER_MAX) ||
            programPath.equals(PATH_OUTPUT_POWER_MIN) ||
            programPath.equals(PATH_OUTPUT_POWER_AUX) ||
            programPath.equals(PATH_AMBIENT_TEMP_MIN) ||
            programPath.equals(PATH_AMBIENT_TEMP_MAX) ||
            programPath.equals(PATH_EXHAUST_TEMP_MIN) ||
            programPath.equals(PATH_EXHAUST_TEMP_MAX) ||
            programPath.equals(PATH_DEW_POINT_MAX))
        {
            return true;
        }
        return false;        
    }//end isMultiUnitCapable(String)
    
    //Indicates if the DEFAULT thermal unit is Celsius. If so, return TRUE, false otherwise.
    public static boolean isCurrentlyDefaultThermalUnit()
    {
        // Static, so it reaches the database service through the activator on each call; only
        // FAHRENHEIT counts as non-default.
        AemDBServiceI aemDB = AemConsoleActivator.getServices().getAemDBService();
        GlobalSettingsAccess gSettings = aemDB.getGlobalSettings();
        if (GlobalSettingsAccess.ThermalUnitType.FAHRENHEIT == gSettings.getThermalUnits())
        {  
            return false;
        }
        else
        {
            return true;
        }              
    }//end isCurrentlyDefaultThermalUnit()
    
    public static boolean isCurrentlyDefaultPowerUnit()
    {
        // Unlike the thermal check, this tests for the default directly: only WATTS is default,
        // and any other setting returns false.
        AemDBServiceI aemDB = AemConsoleActivator.getServices().getAemDBService();
        GlobalSettingsAccess gSettings = aemDB.getGlobalSettings();
        //return true if globalSettings power units equal WATTS, false otherwise.
        if (GlobalSettingsAccess.PowerUnitType.WATTS == gSettings.getPowerUnits())
        {
           return true;
        }
        else
        {
           return false;
        }
    }//end isCurrentlyDefaultPowerUnit
    
    //Is the unit of the metric indicated by the program path currently the default unit?
    //Metrics that are neither thermal nor power related always use the default unit.
    public static boolean isDefaultUnit(String programPath)
    {
        // Thermal is tested before power, and the two sets do not overlap. Example: pcap is power
        // related and returns true only under WATTS, while humidity matches neither and returns
        // true.
        if (isThermalRelated(programPath))
        {
            return isCurrentlyDefaultThermalUnit();
        }
        else if (isPowerRelated(programPath))
        {
            return isCurrentlyDefaultPowerUnit();
        }
                       
        return true;
    }//end isDefaultUnit(String)
    //END SECTION IV: METRIC UNIT UTILITY METHODS


    private void addMetricData(Double polledValue, long polledMoid, String metricName,
                                Date timestamp, Date duration, HashMap map)
    {
        // Narrows to float before delegating, so digits beyond float precision are lost before the
        // Float overload converts the value.
        if (polledValue != null)
        {
            addMetricData(polledValue.floatValue(), polledMoid, metricName, timestamp, duration, map);
        }
        else if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.log(Level.FINER, "dataAdded: " + metricName + " value = null");
        }
    }

    private void addMetricData(Integer polledValue, long polledMoid, String metricName,
        Date timestamp, Date duration, HashMap map)
    {
        // Converts to float and delegates; ints above 2^24 in size may not convert exactly.
        if (polledValue != null)
        {
            addMetricData(polledValue.floatValue(), polledMoid, metricName, timestamp, duration, map);
        }
        else if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.log(Level.FINER, "dataAdded: " + metricName + " value = null");
        }
    }//end addMetricData

    private void addMetricData(Float polledValue, long polledMoid, String metricName,
        Date timestamp, Date duration, HashMap map)
    {
        if (polledValue != null)
        {
            // No metric means getLiveDataMetric was never called for this moid and path, or
            // stopMonitoring removed it; the value is then dropped.
            ILiveDataMetric metric = findMetric(polledMoid, metricName);
            if (metric != null)
            {
                // DataConverter turns the float into a rounded double, which is wrapped with the
                // timestamp, duration and unit map.
                double metricValue =
                    DataConverter.convertFloatToRoundedDouble(polledValue);

                MetricData metricData =
                    new MetricData(metricValue, 0,
                        timestamp, duration, map);

                // notifyDataChanged hands the reading to the metric object; a null map means the
                // value carries no unit entry.
                metric.notifyDataChanged(metricData);
            } // end metric not null from live data service
            else if (Log.logger.isLoggable(Level.FINER))
            {
                Log.logger.log(Level.FINER, "dataAdded: " + metricName + " - no metric found");
            }
        } // end polled value not null
        else if (Log.logger.isLoggable(Level.FINER))
        {
            Log.logger.log(Level.FINER, "dataAdded: " + metricName + " value = null");
        }
    }//end addMetricData with (Float, long, String, Date, Date, HashMap)

}//end AEMMetricProvider class
