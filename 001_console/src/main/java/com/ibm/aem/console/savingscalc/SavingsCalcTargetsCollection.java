package com.ibm.aem.console.savingscalc;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.dbservice.AemDBServiceI;
import com.ibm.aem.common.dbservice.SavingsCalculation;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.aem.console.util.ConsoleUtils;
import com.ibm.aem.console.util.Log;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.IThreadContext;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.INavCollectionSelection;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavTableColumnConstructor;
import com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.INavTask;
import com.ibm.usmi.console.navigator.model.NavCollectionAdapter;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.NavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.navigator.model.ext.UsmiTableColumnPersistence;
import com.ibm.usmi.console.navigator.model.ext.UsmiTask;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import javax.faces.context.FacesContext;
import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;

/**
 * a collection of the target objects shown in the savings calculation.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +
		"(C) Copyright IBM Corp. 2010 All Rights Reserved.\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"IBM Corp.\n\n\n")
public class SavingsCalcTargetsCollection extends NavCollectionAdapter  
implements INavTableColumnConstructor{

	/**
	 * Key under which the column layout is saved. Changing it means layouts saved under the old
	 * key are no longer found.
	 */
	private static final String COLUMN_PERSISTENCE_KEY = "ENERGY_SAVINGS_TARGETS_COLUMN_DESCRIPTORS";
	
	public static final String ENERGY_SAVINGS_TARGETS_COLLECTION_ID = "ENERGY_SAVINGS_TARGETS_COLLECTION_ID";
	
	private final Locale locale;
	
    private final String portletSessionId;
	
	private List<INavTask> globalTasks;
	
	// remove task
	private UsmiTask removeTask = null;
	
	private List<INavTableColumnDescriptor> mColumns;
	
    /**
     * Constructor. Takes the locale and the portlet session id from the current request.
     */
    public SavingsCalcTargetsCollection () {
        
        // The constructor needs a current thread context and a JSF request running inside a
        // portlet. The request is cast to PortletRequest and its session id is read right away.
        IThreadContext tcs = ThreadContextService.getCurrent();
        locale = tcs.getLocale();
        
        FacesContext facesContext = FacesContext.getCurrentInstance();
        PortletRequest launchingPortletRequest = 
            (PortletRequest) facesContext.getExternalContext().getRequest();
        PortletSession launchingPortletSession = launchingPortletRequest.getPortletSession(); 
        // unique session identifier
        portletSessionId = launchingPortletSession.getId();
        
        populateList();
        
    }


    private void populateList() {
        // one node per target of the activation context, with what power saving did for it
        IUserInterfaceActivationContext context = (IUserInterfaceActivationContext) UIFacesUtils
            .getSessionAttribute(DefaultISCPageTask.ACTIVATION_CONTEXT_KEY);
        if (context == null) {
            return;
        }
        AemDBServiceI aemDB = AemConsoleActivator.getServices().getAemDBService();
        for (IManageableElement target : context.getTargets()) {
            SavingsCalculation savcal = aemDB.getSavingsCalculation(target.getObjectID());
            if (savcal != null) {
                addNode(new SavingsCalcTargetNode(ConsoleUtils.getManageableElementName(target.getObjectID()),
                    Long.valueOf(target.getObjectID()), savcal));
            }
        }
	}

	/* (non-Javadoc)
	 * @see com.ibm.usmi.console.navigator.model.INavCollection#getLabel()
	 */
	public String getLabel() {
		return AemStringFetcher.getString("TARGETS", locale);
	}

	
	public List<INavTableColumnDescriptor> getAvailableTableColumnDescriptors() {
	        List<INavTableColumnDescriptor> cols = getColumns();
	        // Sorted by the descriptors' natural order, so the result does not keep insertion
	        // order.
	        Collections.sort(cols);
	        return cols;
	}


	   
    public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors() {
        List<INavTableColumnDescriptor> cols = getColumns();

        // Sort priority follows list position: NAME 0, TIME_ENABLED 1, ENERGY 2, SAVINGS_CALC_COST
        // 3, and so on up to SAVINGS_CALC_COST_DPSFP 9.
        int count= 0;
        for(INavTableColumnDescriptor col : cols){
            col.setSortPriority(count++);
        }
        
        return cols;      
    }

    /**
     * A new list of every column, in table order.
     */
    private List<INavTableColumnDescriptor> getColumns() {
        List<INavTableColumnDescriptor> cols = new ArrayList<INavTableColumnDescriptor>();
        ClassLoader c = this.getClass().getClassLoader();
        String resourceBundle = AemStringFetcher.getBundle();

        cols.add(new NavTableColumnDescriptor("NAME", 0, c, resourceBundle));
        cols.add(new NavTableColumnDescriptor("TIME_ENABLED", 33, c, resourceBundle));
        cols.add(new NavTableColumnDescriptor("ENERGY", 3, c, resourceBundle));

        // Keys containing COST get type 6 and the rest type 3, matching the property types in
        // SavingsCalcTargetNode.
        String[] s = {"SAVINGS_CALC_COST", "SAVINGS_CALC_ENERGY_SPS", "SAVINGS_CALC_COST_SPS", "SAVINGS_CALC_ENERGY_DPS", "SAVINGS_CALC_COST_DPS", "SAVINGS_CALC_ENERGY_DPSFP", "SAVINGS_CALC_COST_DPSFP"};
        
        for( String key : s){
        	if (key.toUpperCase().contains("COST")) // use currency type for costs
        		cols.add(new NavTableColumnDescriptor(key, 6, c, resourceBundle));
        	else
        		cols.add(new NavTableColumnDescriptor(key, 3, c, resourceBundle)); // use energy for energy
        }
        return cols;
    }

    public List<INavTableColumnDescriptor> getTableColumnDescriptors() {

        // The cached list is reused until it is null or empty. A saved list that is empty falls
        // back to the defaults.
        if (this.mColumns == null || this.mColumns.isEmpty()) {
            this.mColumns = UsmiTableColumnPersistence.getInstance().getTableColumnDescriptors(COLUMN_PERSISTENCE_KEY, this);
        	// If the list was not already saved, then get the default columns.
            if (this.mColumns == null || this.mColumns.isEmpty()){
                this.mColumns = getDefaultTableColumnDescriptors();
            }
            // Saved and default columns alike get a back-reference to this collection.
            for(INavTableColumnDescriptor col : this.mColumns){
                col.setCollection(this);
            }
        }
        return this.mColumns;
    }


    @Override
    public void setTableColumnDescriptors(List<INavTableColumnDescriptor> columns, boolean notify) {
        // The columns are saved first, then cached and attached, and only then handed to the
        // superclass. The cache keeps the caller's list object itself.
        UsmiTableColumnPersistence.getInstance().setTableColumnDescriptors(COLUMN_PERSISTENCE_KEY, columns);
        this.mColumns = columns;
        for(INavTableColumnDescriptor col : this.mColumns){
            col.setCollection(this);
        }
        super.setTableColumnDescriptors(columns, notify);
    }


	/**
	 * returns a list of INavTasks that can be run on the collection the returned list
	 * should be considered the collection of tasks for the table. These tasks should
	 * be considered collection tasks.
	 * 
	 * this should MAINLY be only tasks that depend on the collection state
	 * 
	 */
	public List<INavTask> getGlobalTasks(INavCollectionSelection selection)
	throws NavException {
		// Built once, on first call. Every later call reuses the same list and remove task and
		// changes only its enabled state and data parameters.
		if ( globalTasks == null ) {
			removeTask = new UsmiTask(UsmiService.Task.getByTaskID("com.ibm.aem.console.powerpoliciesremove"));
			
			globalTasks = new ArrayList<INavTask>();
			globalTasks.add(removeTask);
		}
		// enable the remove task and set its data parms only when something is selected
 		if (selection.getNodeCount() > 0) {
 			removeTask.setEnabled( true );
 			List<INavNode> selPolList = selection.getNodeContext();
	    	List<Property> dataParms = new ArrayList<Property>();
			//We need to parse a list of all node context
    		for (INavNode selectedNode : selPolList){
 	    		// Nodes of other types are skipped. Each selected target adds one property under
 	    		// the same name, e.g. targets 7 and 9 give "7" and "9".
 	    		if(selectedNode instanceof SavingsCalcTargetNode){
 	    			SavingsCalcTargetNode selectedTargetNode = (SavingsCalcTargetNode)selectedNode;
 	    			// target id of the selected node
 	    			Long target = selectedTargetNode.getTargetID();
 	 	    		try {
 	 	    			dataParms.add(new Property("com.ibm.aem.console.policy.target.id", Long.toString(target)));
 	 	    		} catch (ResourceCollectionException rce) {
 	 	    			if (Log.logger.isLoggable(Level.WARNING)) {
 	 	    				Log.logger.log(Level.WARNING,  "error " + rce);
 	 	    			}
 	 	    		}
 	    		}
 	    	}
    		// Replaces the parameters from any earlier selection.
    		removeTask.setDataParameters(dataParms);
 		} else {			
 			// 0 selections
 			removeTask.setEnabled( false );
 		}

		return globalTasks;
	}
	
	public List<INavTask> getTasks(INavCollectionSelection selection) throws NavException {
		// list of tasks that act on the nodes of the collection 
		// this comes from the dropdown menu when ONLY one node is chosen
		if (selection.getNodeCount() == 1 && selection.getLinkCount() == 0) {
			INavNode node = (INavNode) selection.getNodeContext().get( 0 );			
			return node.getTasks( getTasksTargetContext( ) );	
		}
		return new ArrayList<INavTask>( 0 );

	}

	public String getPortletSessionId() {
		return this.portletSessionId;
	}


	@Override
	public INavTableColumnDescriptor newTableColumnDescriptor(
			byte[] nameBytes) {
		// This collection is passed to the persistence lookup as its column constructor. Rebuilt
		// columns use the same class loader and bundle as the others.
		return new NavTableColumnDescriptor(nameBytes, this.getClass().getClassLoader(),
	            AemStringFetcher.getBundle());
	}
	public void refresh() {
	       // Order matters: clear, then refill, then notify, so listeners see the new contents.
	       clear();
	        populateList();
	        fireCollectionChanged();
	    }
    
}
