package com.ibm.aem.console.config.manageEnergy.settingModels;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.resource.CappingSavingsCapableI;
import com.ibm.aem.console.config.manageEnergy.PowerSettingsPageBase;
import com.ibm.sysmgmt.utils.ISession;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavProperty;
import com.ibm.usmi.console.navigator.model.INavTableColumnConstructor;
import com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.NavCollectionAdapter;
import com.ibm.usmi.console.navigator.model.NavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.ext.UsmiTableColumnPersistence;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.context.FacesContext;

/**
 * <p>
 * Navigator collection for resources and their properties, which are appearing in the capping target list.
 * This collection exposes a set of nodes which are the capping target list rows. 
 * </p>
 * 
 */

public class CappingTargetListCollection extends NavCollectionAdapter implements INavTableColumnConstructor {
    static final String copyright = "(C)Copyright IBM Corp.  2008, 2008";

    ////////////////////
    // Class Constants
    ////////////////////

    public static final String CAPPING_TARGET_LIST_COLLECTION_ID = "CAPPING_TARGET_LIST_COLLECTION";
    public static final String CAPPING_TARGET_LIST_KEY = "CAPPING_TARGET_LIST_KEY";
    /**
     * Key under which users' column choices are persisted. Changing it makes saved layouts
     * unreachable.
     */
    private static final String COLUMN_PERSISTENCE_KEY= "CAPPING_TARGET_LIST_COLUMN_DESCRIPTORS";                                                         
    private static final Logger logger = Logger.getLogger("com.ibm.aem.console.config.manageEnergy.settingModels");

    //////////////////////
    // Private Attributes
    //////////////////////

    private String _sessionKey;
    
    /** list of currently visible table columns */
    private List<INavTableColumnDescriptor> _columns = null; 
    /** list of available table columns */
    private List<INavTableColumnDescriptor> _availableColumns = null; 
    /** list of default table columns */
    private List<INavTableColumnDescriptor> _defaultColumns = null; 

    //////////////
    // Construct
    //////////////

    public CappingTargetListCollection() {
        
        // read the table data
        List<CappingSavingsCapableI> resources = PowerSettingsPageBase.getCapableObjects(null);
        // Needs a current JSF request, since the locale comes from the current FacesContext.
        Locale locale = UIFacesUtils.getLocale(FacesContext.getCurrentInstance());
        readResourcesSettings(resources, locale);

        // get the activation context
        IUserInterfaceActivationContext context = (IUserInterfaceActivationContext) UIFacesUtils.getSessionAttribute("ACTIVATION_CONTEXT_KEY");

        // compute a unique key for this page which is unique for session key indexed by task ID and activation context
        String sessionKey = generateSessionKey(context);
        // The activation context must be non-null, because generateSessionKey dereferences it.
        setSessionKey(sessionKey);

        // register this for access using session key
        ISession session = ThreadContextService.getCurrent().getSession();
        // Overwrites any collection already stored under the same key, i.e. the same task and
        // context hash.
        session.setAttribute(_sessionKey, this);
        if (logger.isLoggable(Level.FINEST)) {
            logger.finest("Power capping settings resource navigator was registered with the session key: " + sessionKey);
        }
    }

    private void readResourcesSettings(List<CappingSavingsCapableI> resources, Locale locale) {
        for (int resourceIndex = 0; resourceIndex < resources.size(); resourceIndex++) {
            CappingSavingsCapableI resource = resources.get(resourceIndex);
            // One row per capable resource, in the order returned.
            addNode(new CappingTargetListNode(resource, locale));
        }
    }

    /**
     * Update the cap power properties  
     * 
     * @param moids - the moids that their power cap is being updated. 
     * @param powerCaps - the power caps to be updated
     * @param locale
     */
    public void updateNodesPowerCap(List<Long> moids, List<Integer> powerCaps, Locale locale) {
        // moids and powerCaps are parallel lists. powerCaps.get(i) is the cap for moids.get(i), so
        // powerCaps must be at least as long as moids.
        if (logger.isLoggable(Level.FINEST)) {
            logger.finest("Power capping resource navigator received " + moids.size() + " moids for update");
        }
        List<INavNode> navNodes = getAllNodes();
        
        List<CappingTargetListNode> capNodes = new ArrayList<CappingTargetListNode>();
        for (int navNodeIndex = 0; navNodeIndex < navNodes.size(); navNodeIndex++) {
            INavNode navNode = navNodes.get(navNodeIndex);
            // Every node in this collection is assumed to be a CappingTargetListNode; any other
            // node type throws ClassCastException.
            CappingTargetListNode capNode = (CappingTargetListNode) navNode;
            capNodes.add(capNode);
        }
        if (logger.isLoggable(Level.FINEST)) {
            logger.finest("Power capping resource navigator will search from " + capNodes.size() + " nodes for update");
        }

        
        List<INavNode> changedNodes = new ArrayList<INavNode>();
        List<List<INavProperty>> changedProperties = new ArrayList<List<INavProperty>>();

        // Scans all nodes for each moid, costing moids × nodes comparisons. Unmatched moids are
        // skipped silently. A duplicated moid adds the same node twice.
        for (int moidIndex = 0; moidIndex < moids.size(); moidIndex++) {
            long moid = moids.get(moidIndex);
                        
            for (int capNodeIndex = 0; capNodeIndex < capNodes.size(); capNodeIndex++) {
                CappingTargetListNode capNode = capNodes.get(capNodeIndex);
                if (capNode.getMoid() == moid) {
                    // set the new power cap value
                    int powerCap = powerCaps.get(moidIndex);
                    // A null entry in powerCaps or moids fails on unboxing.
                    List<INavProperty> capNodeProperties = capNode.generateUpdateProperties(powerCap, locale);

                    changedNodes.add(capNode);
                    changedProperties.add(capNodeProperties);

                    if (logger.isLoggable(Level.FINEST)) {
                        logger.finest("Power capping resource will update node with moid " + moid);
                    }
                    break;
                }
            }
        }

        if (logger.isLoggable(Level.FINEST)) {
            logger.finest("Power capping resource navigator will update " + changedNodes.size() + " nodes");
        }
        // One event carries all changes; changedNodes.get(i) pairs with changedProperties.get(i).
        // It fires even when nothing matched.
        fireCollectionNodePropertiesChanged(changedNodes, changedProperties);
    }

    //////////////////////
    // INavTableCollection
    //////////////////////

    /**
     * Return a list of visible columns along with their properties
     */    
    public List<INavTableColumnDescriptor> getTableColumnDescriptors() {
        if (_columns == null) {
            // Persisted columns are read once and cached. A null or empty result falls back to the
            // defaults, which are then the shared default list itself.
            _columns = UsmiTableColumnPersistence.getInstance().getTableColumnDescriptors(COLUMN_PERSISTENCE_KEY, this);
            /* if the persisted columns could not be obtained use the default set */
            if ((_columns == null) || _columns.size()==0) {
                _columns = getDefaultTableColumnDescriptors(); 
            }
        }            
        return _columns;
    }
 
    /**
     * Override the setter used to persist the columns list
    */
    @Override
    public void setTableColumnDescriptors(List<INavTableColumnDescriptor> columns, boolean notifyListeners) {
        super.setTableColumnDescriptors(columns, notifyListeners);
        _columns = columns;
        // The caller's list becomes the cached list and is persisted, so later changes to it by
        // the caller show through.
        UsmiTableColumnPersistence.getInstance().setTableColumnDescriptors(COLUMN_PERSISTENCE_KEY, columns);
    }
    
    /**
     * Use for populating menu list of column options.
     */
    public List<INavTableColumnDescriptor> getAvailableTableColumnDescriptors() {
        if (_availableColumns == null) {
            // A new list, so adding to it leaves the defaults unchanged, though the descriptor
            // objects are shared.
            _availableColumns = new ArrayList<INavTableColumnDescriptor>();
            _availableColumns.addAll(getDefaultTableColumnDescriptors()); 

        } 
        return _availableColumns;
    }

    /**
     * Returns a reference to this collection's default table column descriptor list. 
     * Note that the list returned is the actual backing list, not a copy of it.
     * Do not modify this list.
     */
    public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors () {
        if( _defaultColumns == null) {
            _defaultColumns = new ArrayList<INavTableColumnDescriptor>();

            // get the class loader and bundle name from this collection, 
            // and pass to the table column descriptor for translation later.
            ClassLoader loader = this.getClass().getClassLoader();
            String bundle = AemStringFetcher.getBundle();

            NavTableColumnDescriptor nameColumn = new NavTableColumnDescriptor("NAME", 
                        0, loader, bundle);
            NavTableColumnDescriptor powerCapColumn = new NavTableColumnDescriptor("CURRENT_POWER_CAP", 
                        0, loader, bundle);
            NavTableColumnDescriptor powerCappingColumn = new NavTableColumnDescriptor("POWER_CAPPING", 
                        0, loader, bundle);
            

            // use the name column as the default sort
            nameColumn.setSortAscending(true);
            // Name is the only sorted column by default, ascending with priority 1.
            nameColumn.setSortPriority(1); 
            
            
            // add our primitive columns to the default column list
            _defaultColumns.add(nameColumn); // Name column
            _defaultColumns.add(powerCapColumn); // Power Cap Current column
            
            // add our capability column to the list
            _defaultColumns.add(powerCappingColumn);
            
        }
        return _defaultColumns;
    }
    

    ///////////////////////////////////
    // INavTableColumnConstructor
    ///////////////////////////////////
    
    public INavTableColumnDescriptor newTableColumnDescriptor(byte[] byteArray) {
        // Uses the same class loader and bundle as the defaults, so restored descriptors translate
        // the same way.
        return new NavTableColumnDescriptor(byteArray,this.getClass().getClassLoader(), AemStringFetcher.getBundle());
    }

    ///////////////////////
    // Key computing logic
    ///////////////////////

    public static String generateSessionKey(IUserInterfaceActivationContext context) {
        // Task "T1" with context hashCode 12345 gives "CAPPING_TARGET_LIST_KEY_T1_12345". Contexts
        // with equal hash codes under one task share a key.
        return (CAPPING_TARGET_LIST_KEY + "_" + context.getTask().getTaskID() + "_" + context.hashCode());
    }

    ///////////////
    // Properties
    ///////////////

    public String getSessionKey() {
        return _sessionKey;
    }

    private void setSessionKey(String sessionKey) {
        _sessionKey = sessionKey;
    }

}
