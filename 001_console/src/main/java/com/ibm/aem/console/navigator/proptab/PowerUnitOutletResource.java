/*
 * Supplies property-tab content for a single outlet. There are no highlights. Details show the
 * outlet state only when no bean is given. Tasks exist only for switchable outlets the current
 * user can manage, offering a power toggle and a reboot.
 */
package com.ibm.aem.console.navigator.proptab;

import com.ibm.aem.common.resource.PowerUnitOutlet;
import com.ibm.usmi.console.utils.ConsoleThreadContext;

import javax.faces.component.UIComponent;

public class PowerUnitOutletResource extends AemResource {
    
    static final String copyright = "(C)Copyright Sample Corp.  2008, 2008";
    
    static final String PREFIX = "PUO";
    static final String HIGHLIGHT_PREFIX = "hlPUO";

    @Override
    public UIComponent getHighlights () {
        // There is no highlights panel; callers get null.
        return null;
    }

    @Override
    public UIComponent getDetails (AemPropertiesBean aemPropBean) {

        AemPropertyComponent details = new AemPropertyComponent(this, _numberFormatter, _aemDB,
                PREFIX, _locale);
        details.setPropBean(aemPropBean);

        PowerUnitOutlet puo = (PowerUnitOutlet) _emr;
        if (aemPropBean == null) {
            // The outlet state row appears only in read mode, so the edit view is empty.
            details.addOutletStateProp(puo);
        }
        
        return details.getComponent();
    }

    @Override
    public UIComponent getTasks () {
        // This stays null, meaning no task panel, unless the check below passes.
        UIComponent rc =null;
        PowerUnitOutlet puo = (PowerUnitOutlet) _emr;
        // The outlet must be switchable, and _aemDB.canManage must accept the current thread
        // context.
        if(puo.isSwitchable() &&_aemDB.canManage(ConsoleThreadContext.getCurrent())) {
            AemTaskComponent tasks = new AemTaskComponent(_aemDB, this, PREFIX, _locale);
            PowerUnitOutlet.OutletState currentState = puo.getOutletState();
            // OFF gets a power-on link. Any other state gets a power-off link, so only one toggle
            // shows at a time.
            if (currentState == PowerUnitOutlet.OutletState.OFF) {
                tasks.addPowerOutletOnLink();
            } else {
                tasks.addPowerOutletOffLink();
            }
            // Reboot is offered whenever the task panel is shown, whatever the current state.
            tasks.addRebootOutletLink();
            rc = tasks.getComponent();
        }
        return rc;
    }
}
