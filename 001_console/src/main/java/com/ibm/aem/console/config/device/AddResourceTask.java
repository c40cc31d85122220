package com.ibm.aem.console.config.device;

import com.ibm.aem.common.AEMException;
import com.ibm.aem.common.dbservice.AemDBServiceI;
import com.ibm.aem.common.event.EventData;
import com.ibm.aem.common.event.EventDataDefaults;
import com.ibm.aem.common.resource.EnergyManagedResource;
import com.ibm.aem.common.resource.MeteredDevice;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.faces.component.html.HtmlCommandExButton;
import com.ibm.usmi.console.faces.binding.BaseMethodBinding;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.utils.ConsoleThreadContext;
import com.ibm.usmi.console.widgets.utils.UsmcUIUtils;

import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import javax.faces.component.UISelectItem;
import javax.faces.component.html.HtmlInputText;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.component.html.HtmlSelectOneMenu;
import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.MethodNotFoundException;
import javax.faces.event.ActionEvent;

/**
 * Adds a metered device. run shows a dialog that asks for its name and the metering device that
 * meters it; OK stores it in the energy DB between the handler's before and after calls and logs
 * an event on the handler's event moid; Cancel closes the dialog. The task is the listener of its
 * dialog's buttons, told apart by component id.
 */
public class AddResourceTask extends BaseMethodBinding {

    public static final String DIALOG_ID        = "addResource_dialog";
    public static final String NAME_ID          = "addResource_name";
    public static final String METER_ID         = "addResource_meter";
    public static final String OK_BUTTON_ID     = "addResource_okButton";
    public static final String CANCEL_BUTTON_ID = "addResource_cancelButton";

    protected AddResourceHandlerI _handler;
    protected ClassLoader _loader;
    protected String _bundle;
    protected Locale _locale;

    protected HtmlInputText _name;
    protected HtmlSelectOneMenu _meter;

    /**
     * @param handler the page the device is added for
     * @param loader the class loader of the bundle
     * @param bundle the basename of the bundle the dialog's texts are read from
     * @param locale the user's locale
     */
    public AddResourceTask(AddResourceHandlerI handler, ClassLoader loader, String bundle, Locale locale) {
        _handler = handler;
        _loader = loader;
        _bundle = bundle;
        _locale = locale;
    }

    /**
     * Shows the dialog through the console's GUI service. The parameters are not read.
     */
    @SuppressWarnings("unchecked")
    public void run(Map parameters) {
        FacesContext context = FacesContext.getCurrentInstance();
        AemDBServiceI aemDB = AemConsoleActivator.getServices().getAemDBService();

        HtmlPanelGrid dialog = new HtmlPanelGrid();
        dialog.setId(DIALOG_ID);
        dialog.setColumns(2);

        _name = new HtmlInputText();
        _name.setId(NAME_ID);
        dialog.getChildren().add(newText("NAME_LABEL"));
        dialog.getChildren().add(_name);

        // The metering units and sensors that can meter the new device; none is the first choice.
        _meter = new HtmlSelectOneMenu();
        _meter.setId(METER_ID);
        _meter.getChildren().add(newItem("", ""));
        for (long moid : aemDB.getAllEnergyMoids()) {
            EnergyManagedResource.ResourceType type = aemDB.getResourceType(moid);
            if (type == EnergyManagedResource.ResourceType.METERING_UNIT
                    || type == EnergyManagedResource.ResourceType.SENSOR) {
                _meter.getChildren().add(newItem(Long.toString(moid), aemDB.getName(moid)));
            }
        }
        dialog.getChildren().add(newText("METERING_DEVICE_LABEL"));
        dialog.getChildren().add(_meter);

        HtmlPanelGrid buttons = new HtmlPanelGrid();
        buttons.setColumns(2);
        HtmlCommandExButton okButton = UsmcUIUtils.createAjaxifiedPanelDialogButton(
                context, 0, OK_BUTTON_ID, getString("OK"), this, true);
        HtmlCommandExButton cancelButton = UsmcUIUtils.createAjaxifiedPanelDialogButton(
                context, 1, CANCEL_BUTTON_ID, getString("CANCEL"), this, true);
        buttons.getChildren().add(okButton);
        buttons.getChildren().add(cancelButton);
        dialog.getChildren().add(buttons);

        getGuiService().showDialog(getString("NEW_RESOURCE_LINK"), dialog);
    }

    /**
     * The dialog's buttons: OK adds the device (a name is required) and closes the dialog, Cancel
     * closes it.
     */
    @Override
    public Object invoke(FacesContext context, Object[] parms) throws EvaluationException, MethodNotFoundException {
        String compID = ((ActionEvent) parms[0]).getComponent().getId();

        if (compID.equals(OK_BUTTON_ID)) {
            String name = _name.getValue() == null ? "" : _name.getValue().toString().trim();
            if (name.length() == 0) {
                ErrorMessageHelper.displayMessage(context, getString("NEW_RESOURCE_NAME_REQUIRED"));
                return null;
            }
            if (!addResource(context, name)) {
                return null;
            }
        }
        getGuiService().hideDialog();
        return null;
    }

    /**
     * Stores a new metered device of that name, metered by the chosen device. False, with a
     * message, if the energy DB refused it.
     */
    protected boolean addResource(FacesContext context, String name) {
        AemDBServiceI aemDB = AemConsoleActivator.getServices().getAemDBService();

        MeteredDevice meteredDevice = new MeteredDevice();
        meteredDevice.setName(name);
        String meter = (String) _meter.getValue();
        if (meter != null && meter.length() > 0) {
            meteredDevice.getMeteringReferences().add(Long.valueOf(meter));
        }

        _handler.beforeResourceAdded(meteredDevice);
        try {
            aemDB.setResourceData(meteredDevice);
        } catch (AEMException e) {
            ErrorMessageHelper.displayMessage(context, getString(e.getMessage()));
            return false;
        }
        _handler.afterResourceAdded(meteredDevice);

        EventData eventData = EventDataDefaults.getEventData("EVENT_RESOURCE_ADDED");
        eventData.setMoid(_handler.getEventMoid());
        eventData.setTextSubstitutionVariables(new String[] { name });
        aemDB.addEventData(eventData);
        return true;
    }

    protected INavGuiService getGuiService() {
        return (INavGuiService) ConsoleThreadContext.getCurrent().getAttribute(INavGuiService.class.getName());
    }

    /** The text of a key of the task's bundle, or the key if the bundle lacks it. */
    protected String getString(String key) {
        ResourceBundle bundle = ResourceBundle.getBundle(_bundle, _locale, _loader);
        return bundle.containsKey(key) ? bundle.getString(key) : key;
    }

    private HtmlOutputText newText(String key) {
        HtmlOutputText text = new HtmlOutputText();
        text.setValue(getString(key));
        return text;
    }

    private static UISelectItem newItem(String value, String label) {
        UISelectItem item = new UISelectItem();
        item.setItemValue(value);
        item.setItemLabel(label);
        return item;
    }
}
