package com.ibm.aem.console.config.cool;

import com.ibm.aem.common.AEMException;
import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.dbservice.AemDBServiceI;
import com.ibm.aem.common.event.EventData;
import com.ibm.aem.common.event.EventDataDefaults;
import com.ibm.aem.common.resource.CoolingUnit;
import com.ibm.aem.common.resource.EnergyManagedResource;
import com.ibm.aem.common.resource.MeteredDevice;
import com.ibm.aem.console.config.device.AddResourceHandlerI;
import com.ibm.aem.console.config.device.AddResourceTask;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.aem.console.util.ConsoleUtils;
import com.ibm.aem.console.util.Log;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavTask;
import com.ibm.usmi.console.navigator.model.ext.UsmiMeNode;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.navigator.model.ext.UsmiTask;
import com.ibm.usmi.console.utils.ConsoleThreadContext;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.console.widgets.UIContextChooser;
import com.ibm.usmi.console.widgets.navigator.utils.NavSessionScopedManagedBean;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskService;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

public class ConfigureCoolingDevicePageBean extends NavSessionScopedManagedBean implements AddResourceHandlerI {

    static final String copyright = "(C)Copyright IBM Corp.  2008, 2008"; 


    
    // name of the currently selected crac 
    protected String _cracName = null;                  

    // Moid of currently selected crac 
    protected Long _cracMoid = null;                  
    
    // Navigator Task selected from the context chooser 
    protected INavTask _chooserTask = null;                  
    
    // list of resources selected for cooling 
    // This list may contain resources newly added via the ISC REsource List Chooser
    protected List<INavNode> _targetSelection = null;            
    
    // list of previously selected resources selected for cooling
    protected List<Long> _prevTargetMoids = null;

    protected UIContextChooser _contextChooser; 

    // USMI handle to the database
    protected AemDBServiceI _aemDB;
    
    
    /** 
     * CTOR
     */
    public ConfigureCoolingDevicePageBean() {
        try {
            ITaskService taskService = UsmiService.Task;
            ITask chooserTask = taskService.getByTaskID("com.ibm.aem.console.cooledDeviceChooser");
    
            if (chooserTask != null) {
                _chooserTask = new UsmiTask(chooserTask);
            }
            
            _aemDB = AemConsoleActivator.getServices().getAemDBService();
            
            IUserInterfaceActivationContext uiContext = (IUserInterfaceActivationContext) UIFacesUtils.getSessionAttribute(DefaultISCPageTask.ACTIVATION_CONTEXT_KEY);
            // Only the first target is read, because the configure task is single-targeted.
            IManageableElement target = (IManageableElement) uiContext.getTargets().get(0);

            if (target != null) {
              _cracMoid = target.getObjectID();                    
              _cracName = ConsoleUtils.getManageableElementName(_cracMoid);
            }
          
            // Get the previously targeted moids for this CRAC device and set the targetSelection accordingly 
            // via the Managed element interface
            _targetSelection = new ArrayList<INavNode>();
            // Throws if _cracMoid is still null or the resource is not a CoolingUnit; the catch
            // below then leaves _prevTargetMoids null.
            CoolingUnit cu = (CoolingUnit) _aemDB.getBaseResource(_cracMoid, EnergyManagedResource.ResourceType.COOLING_UNIT);

            _prevTargetMoids = cu.getCooledReferences();
            for(int i = 0 ; i < _prevTargetMoids.size() ; i++) {
               // An int index selects remove(int), so stale moids are dropped by position. The i--
               // keeps the next element from being skipped. Example: with [a, b, c] and b gone, b
               // is removed at 1, i goes back to 0 then up to 1, and c is checked.
               IManageableElement me = ConsoleUtils.getManagableElement(_prevTargetMoids.get(i));
               if(me != null)
                 _targetSelection.add(new UsmiMeNode(me));
               else
                 _prevTargetMoids.remove(i--);
            }
              
        }
        catch (Exception e){
            // Any failure is only logged, so the bean may be left with some fields still null.
            Log.logger.log(Level.SEVERE, "exception = " + e, e);
        }
    }

    
    
    
    
    /**
     * handler for the Add resource button/link on the page
     */
    public void onAddResource(ActionEvent event){

        AddResourceTask addResourceTask = new AddResourceTask(this,
                                                              this.getClass().getClassLoader(),
                                                              AemStringFetcher.getBundle(), getLocale());
        addResourceTask.run(new HashMap());
    }


    
    /**
     * handler for the OK button on the page.  This will add new references to the device and then
     * close the page
     */
    public String onOK() {
               
        // get the currently slected resources from the ISC resource list chooser 
        List<INavNode> cooledResources  = getTargetSelection();
        List<Long> addedMoidList        = new ArrayList<Long>();    // List of resources selected for cooling but previously not included in the cooling list
        // This is the same list object as _prevTargetMoids, so every entry removed below is also
        // gone from the bean.
        List<Long> removedMoidList      = getPrevTargetMoids();     // List of resources not selected for cooling anymore that were previously included in the cooling list 
        
        
        
        // get the cooling unit from the database
        CoolingUnit crac = (CoolingUnit) _aemDB.getBaseResource(getMoid(), EnergyManagedResource.ResourceType.COOLING_UNIT);

        if(cooledResources.size() != 0) {
          
            // clear the current reference list of any cooled entities
            crac.clearCooledReferences();
    
            for( int i = 0; i < cooledResources.size(); i++){
                // set the list of cooled devices for the crac
                long cooledMoid = Long.parseLong(cooledResources.get(i).getNodeId().getUniqueId());

                // check to see if this bu moid was already in the list
                if(!removedMoidList.remove(cooledMoid))
                {
                    // This is a newly added cooled item
                    addedMoidList.add(cooledMoid);
                }
                crac.addCooledReference(cooledMoid);
            }
        }
        else { // nothing else is being cooled
            // clear the current reference list of any cooled entities
            crac.clearCooledReferences();
        }
        
        // save the changes to the database
        try {
            // Events are written only after the save returns. If it throws, no events are added
            // and the page stays open with an error message.
            _aemDB.setResourceData( crac );
            
            // add events for any resources that were added for cooling by this device
            for( int i = 0; i < addedMoidList.size(); i++){
              EventData eventData = EventDataDefaults.getEventData("EVENT_RESOURCE_NOW_COOLED");
              long moid = addedMoidList.get(i);
              eventData.setMoid(moid);
              eventData.setTextSubstitutionVariables(new String[]{ConsoleUtils.getManageableElementName(moid), getCracName()});
              _aemDB.addEventData(eventData);
            }

            // add events for any resources that were removed from cooling
            for( int i = 0; i < removedMoidList.size(); i++){
              EventData eventData = EventDataDefaults.getEventData("EVENT_RESOURCE_NO_LONGER_COOLED");
              long moid = removedMoidList.get(i);
              eventData.setMoid(moid);
              eventData.setTextSubstitutionVariables(new String[]{ConsoleUtils.getManageableElementName(moid), getCracName()});
              _aemDB.addEventData(eventData);
            }

        } catch (AEMException e) {
            Log.logger.log(Level.SEVERE, "exception = " + e, e);
            ConsoleUtils.displayMessage(e.getMessage(), getLocale());
            return null;
        }
        
       
        // The page closes only when the save succeeded.
        onCancel();

        return null; 
    }
    
    
    
    
    /**
     * handler for the Cancel button on the page.  This will close the page 
     */
    public String onCancel() {
        final ConsoleThreadContext threadContext = ConsoleThreadContext.getCurrent();
        
        // With no thread context the page stays open.
        if (threadContext != null) {
            final INavGuiService guiService = (INavGuiService) threadContext.getAttribute(INavGuiService.class.getName());
            
            guiService.closePage();
        }

        return null;
    }
    

    
    public void beforeResourceAdded(MeteredDevice meteredDevice){
        
        // New devices added from this page are set to be cooled by the selected CRAC, which is
        // moid 0 when there was no target.
        meteredDevice.addCoolingReference(getMoid());
    }
    
    
    
    public void afterResourceAdded(MeteredDevice meteredDevice){
        // The new device is already cooled by the CRAC: it shows selected and counts as a previous target
        _prevTargetMoids.add(meteredDevice.getMoid());
        _targetSelection.add(new UsmiMeNode(ConsoleUtils.getManagableElement(meteredDevice.getMoid())));
    }      
        
    
    
    
    /**
     * Events from AddResourceTask are tied to the selected CRAC.
     */
    public long getEventMoid(){
        return getMoid();
    }
    
    
    
    
    /**
     * Get the current language local
     */
    public Locale getLocale() {
        return UIFacesUtils.getLocale(FacesContext.getCurrentInstance()); 
    }
    
    
    
    
    
    /**
     * Does nothing; getLocale always reads the locale from the current FacesContext.
     */
    public void setLocale(Locale locale) {        
    }

    
    
    
    
    public INavTask getChooserTask() {
        return _chooserTask;
    }

    
    
    
    public void setChooserTask(INavTask chooserTask) {
        _chooserTask = chooserTask;
    }

    
    
    
    public String getCracName() {
        return _cracName;
    }

    
    
    
    public void setCracName(String cracName) {
        _cracName = cracName;
    }

    
    
    
    public List<INavNode> getTargetSelection() {
        return _targetSelection;
    }

    
    
    
    public void setTargetSelection(List<INavNode> targetSelection) {
        _targetSelection = targetSelection;
    }
    
    
    
    
    public List<Long> getPrevTargetMoids() {
      return _prevTargetMoids;
    }

    
    
    
    public void setPrevTargetMoids(List<Long> targetMoids) {
      _prevTargetMoids = targetMoids;
    }
    
    
       
    
    protected long getMoid() {
      // 0 stands in when the constructor found no target.
      return _cracMoid != null ? _cracMoid : 0;
    }
}
