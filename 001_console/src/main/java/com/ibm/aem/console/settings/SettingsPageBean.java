/*
 * Builds and backs a JSF form for the console's global settings. The constructor copies twelve
 * values from the GlobalSettingsAccess supplied by the activator's DB service into private fields.
 * The form's inputs are connected to the bean through value-binding objects built with this bean.
 * commit writes all twelve fields back in one pass. getSettingsPanel builds the component tree
 * once (a heading, a three-column settings table and a row of four buttons) and caches it in
 * _settingsPanel. Edits, including restoreDefaults, stay in the cached fields until commit runs.
 */
package com.ibm.aem.console.settings;

import com.ibm.aem.common.AEMException;
import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.common.dbservice.AemDBServiceI;
import com.ibm.aem.common.dbservice.GlobalSettingsAccess;
import com.ibm.aem.console.util.AemConsoleActivator;
import com.ibm.aem.console.util.ConsoleUtils;
import com.ibm.aem.console.util.CurrencyUtils;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.widgets.converters.UsmiFloatConverter;
import com.ibm.usmi.console.widgets.converters.UsmiIntegerConverter;
import com.ibm.usmi.console.widgets.converters.UsmiNumberConverter;
import com.ibm.usmi.console.widgets.navigator.utils.NavUtil;
import com.ibm.usmi.console.widgets.validators.NumberValidator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.faces.component.UISelectItems;
import javax.faces.component.html.HtmlCommandButton;
import javax.faces.component.html.HtmlInputText;
import javax.faces.component.html.HtmlOutputLabel;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.component.html.HtmlSelectOneMenu;
import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;
import javax.faces.model.SelectItem;

/**
 * This is the backing bean for the Settings Page.  It's responsible for creating and managing all the 
 * controls on the Settings Page. 
 */
public class SettingsPageBean
{
    static final String copyright =     "(C)Copyright IBM Corp.  2008, 2008";

    /**
     * These initial values are always replaced by the constructor's snapshot. The same literals
     * appear again as the null fallbacks in the setters and in restoreDefaults, so changing a
     * default means updating all three places.
     */
    private Float               _priceKWh = new Float(0.0);
    private Float               _coolingRateMultiplier = 1.5F;
    private Float               _powerFactor = 0.707F;
    private String              _currencyType = GlobalSettingsAccess.DEFAULT_CURRENCY_TYPE;
    private Integer             _pollingInterval = 5;
    private Boolean             _pollingActive = GlobalSettingsAccess.DEFAULT_POLLING_ACTIVE;
    private Integer             _guiRefreshInterval = 1;
    private Float               _voltage = 220.0F;
    private Integer             _retainDataDuration = 365;
    private GlobalSettingsAccess.PowerUnitType _powerUnits = GlobalSettingsAccess.DEFAULT_POWER_UNITS;
    private GlobalSettingsAccess.ThermalUnitType _thermalUnits = GlobalSettingsAccess.DEFAULT_THERMAL_UNITS;
    private Boolean              _promptUser = GlobalSettingsAccess.DEFAULT_PROMPT_USER;

    /**
     * Cached form tree: null until getSettingsPanel first builds it, and replaced whenever
     * setSettingsPanel is called.
     */
    HtmlPanelGrid			    _settingsPanel = null;
    /**
     * Settings store fetched once in the constructor; commit writes through this same object, so
     * both directions use one handle.
     */
    GlobalSettingsAccess		_globalSettings = null;

    /**
     * Constructor
     */
    public SettingsPageBean( )
    {
    	super( );

    	// Each new bean takes one snapshot of the stored settings. Changes made to the store
    	// afterwards are not seen here, and commit writes every field, so it stores the snapshot
    	// value back even for settings the user never touched.
    	AemDBServiceI aemDB = AemConsoleActivator.getServices().getAemDBService();
    	_globalSettings = aemDB.getGlobalSettings();

    	// Cache the values locally until commit is called
    	_priceKWh = _globalSettings.getPriceKWh();
    	_coolingRateMultiplier = _globalSettings.getCoolingRateMultiplier();
    	_powerFactor = _globalSettings.getPowerFactor();
    	_currencyType = _globalSettings.getCurrencyType();
    	_pollingInterval = _globalSettings.getPollingInterval();
    	_pollingActive = _globalSettings.getPollingActive();
    	_guiRefreshInterval = _globalSettings.getGuiRefreshIntervalFromStorage();
    	_voltage = _globalSettings.getVoltage();
    	_retainDataDuration = _globalSettings.getRetainDataDuration();
    	_powerUnits = _globalSettings.getPowerUnitsFromStorage();
    	_thermalUnits = _globalSettings.getThermalUnitsFromStorage();
    	_promptUser = _globalSettings.getPromptUser();
    }

    public Locale getLocale()
    {
       // The locale is looked up from the current FacesContext on every call, so it only works
       // while a faces request is being processed. Every localized string and the currency list in
       // this bean go through it.
       return UIFacesUtils.getLocale( FacesContext.getCurrentInstance( ) );
    }

    public void setLocale( Locale locale )
    {
    }

    /**
     * When commit is called, all the cached values are written to the database.
     * @return false, with the failure shown, if a value could not be written
     */
    public boolean commit()
    {
    	// All twelve values are written in a fixed order and nothing is undone here. If setVoltage
    	// throws AEMException, the seven setters before it have already run and the four after it
    	// are skipped. The exception message is shown in the request locale, and false tells the
    	// caller the write was incomplete.
    	try
    	{
    		_globalSettings.setPriceKWh(_priceKWh);
    		_globalSettings.setCoolingRateMultiplier(_coolingRateMultiplier);
    		_globalSettings.setPowerFactor(_powerFactor);
    		_globalSettings.setCurrencyType(_currencyType);
    		_globalSettings.setPollingInterval(_pollingInterval);
    		_globalSettings.setPollingActive(_pollingActive);
    		_globalSettings.setGuiRefreshInterval(_guiRefreshInterval);
    		_globalSettings.setVoltage(_voltage);
    		_globalSettings.setRetainDataDuration(_retainDataDuration);
    		_globalSettings.setPowerUnits(_powerUnits);
    		_globalSettings.setThermalUnits(_thermalUnits);
    		_globalSettings.setPromptUser(_promptUser);
    	}
    	catch( AEMException e )
    	{
    		ConsoleUtils.displayMessage( e.getMessage(), getLocale() );
    		return false;
    	}
    	return true;
    }

    //Getters and setters for the properties
    public Float getPriceKWh() { return _priceKWh; }
    /**
     * Every setter maps null to the field's default instead of storing it. For example,
     * setPriceKWh(null) stores 0.0 and setPollingInterval(null) stores 5, so a setter never leaves
     * a field null.
     */
    public void setPriceKWh(Float priceKWh) { _priceKWh = priceKWh != null ? priceKWh : new Float(0.0); }

    public Float getCoolingRateMultiplier() { return _coolingRateMultiplier; }
    public void setCoolingRateMultiplier(Float coolingRateMultiplier) 
    	{ _coolingRateMultiplier = coolingRateMultiplier != null ? coolingRateMultiplier : 1.5F; }

    public Float getPowerFactor() { return _powerFactor; }
    public void setPowerFactor(Float powerFactor)
    	{ _powerFactor = powerFactor != null ? powerFactor : 0.707F; }

    public String getCurrencyType() { return _currencyType; }
    /**
     * Currency falls back to GlobalSettingsAccess.DEFAULT_CURRENCY_TYPE, the same constant the
     * field initializer and restoreDefaults use.
     */
    public void setCurrencyType(String currencyType)
    	{ _currencyType = currencyType != null ? currencyType : GlobalSettingsAccess.DEFAULT_CURRENCY_TYPE; }

    public Integer getPollingInterval() { return _pollingInterval; }
    public void setPollingInterval(Integer pollingInterval) 
    	{ _pollingInterval = pollingInterval != null ? pollingInterval : 5; }

    public Boolean getPollingActive() { return _pollingActive; }
    public void setPollingActive(Boolean pollingActive)
    	{ _pollingActive = pollingActive != null ? pollingActive : GlobalSettingsAccess.DEFAULT_POLLING_ACTIVE; }

    public Integer getGuiRefreshInterval() { return _guiRefreshInterval; }
    public void setGuiRefreshInterval(Integer guiRefreshInterval) 
    	{ _guiRefreshInterval = guiRefreshInterval != null ? guiRefreshInterval : 1; }

    public Float getVoltage() { return _voltage; }
    public void setVoltage(Float voltage) { _voltage = voltage != null ? voltage : 220.0F; }

    public Integer getRetainDataDuration() { return _retainDataDuration; }
    public void setRetainDataDuration(Integer retainDataDuration)
    	{ _retainDataDuration = retainDataDuration != null ? retainDataDuration : 365; }

    public GlobalSettingsAccess.PowerUnitType getPowerUnits() { return _powerUnits; }
    /**
     * The unit setters take the enum types, while the unit drop-downs in getSettingsTable offer
     * Integer codes from getUnitType(); nothing in this class converts between the two.
     */
    public void setPowerUnits(GlobalSettingsAccess.PowerUnitType powerUnits)
	{ _powerUnits = powerUnits != null ? powerUnits : GlobalSettingsAccess.DEFAULT_POWER_UNITS; }

    public GlobalSettingsAccess.ThermalUnitType getThermalUnits() { return _thermalUnits; }
    public void setThermalUnits(GlobalSettingsAccess.ThermalUnitType thermalUnits)
	{ _thermalUnits = thermalUnits != null ? thermalUnits : GlobalSettingsAccess.DEFAULT_THERMAL_UNITS; }

    public Boolean getPromptUser() { return _promptUser; }
    public void setPromptUser(Boolean promptUser)
    	{ _promptUser = promptUser != null ? promptUser : GlobalSettingsAccess.DEFAULT_PROMPT_USER; }

    /**
     * This is where the content of the Settings Page is created and added to the panel.
     * @return The Settings Panel  
     */
    public HtmlPanelGrid    getSettingsPanel( )
    {
       // The tree is built only on the first call, and later calls return the same instance.
       // Labels, drop-down lists and validator ranges are therefore fixed when the tree is first
       // built, in the locale of that request. Passing null to setSettingsPanel forces a rebuild
       // on the next call.
       if( _settingsPanel == null )
       {
           _settingsPanel = new HtmlPanelGrid( );  
           _settingsPanel.setId( "settingsPanelID" );
           // Children are added heading first, then the settings table, then the buttons; this
           // order is the order in which they render.
           _settingsPanel.getChildren().add(getHeading());
           _settingsPanel.getChildren().add(getSettingsTable());   
           _settingsPanel.getChildren().add(getButtons());   
       }

       return _settingsPanel;
    }
    public void             setSettingsPanel( HtmlPanelGrid settingsPanel )
    {
       // Lets the framework hand back a component. The next getSettingsPanel returns it as it is,
       // and rebuilds only if it is null.
       _settingsPanel = settingsPanel;
    }

    /**
     * This returns the heading for the section.
     * @return The HTMLPanelGrid for the heading.
     */
    private HtmlPanelGrid getHeading()
    {
       // Builds a one-column grid with three rows: the bold localized title, the localized text
       // under AEM_SETTINGS_REQUIRE_RESTART, and an empty text cell that leaves a blank row above
       // the settings table.
       HtmlPanelGrid heading= new HtmlPanelGrid( );
       heading.setId("headingID");
       heading.setColumns( 1 );
       heading.setCellpadding( "3" );
       heading.setCellspacing( "0" );
       heading.setBorder( 0 );

       HtmlOutputText headingText = new HtmlOutputText( );
       // Each visible string is fetched by key for the current locale with an empty argument
       // array; the same call pattern is used for every label, unit and option text in this bean.
       headingText.setValue( AemStringFetcher.getString( "AEM_SETTINGS", getLocale(), new Object[]{} ) );
       headingText.setStyle( "font-weight: bold" );

       HtmlOutputText helpText = new HtmlOutputText( );
       helpText.setValue( AemStringFetcher.getString( "AEM_SETTINGS_REQUIRE_RESTART", getLocale(), new Object[]{} ) );

       HtmlOutputText space = new HtmlOutputText();
       space.setValue("");

       heading.getChildren().add( headingText );
       heading.getChildren().add( helpText );
       heading.getChildren().add( space );

       return heading;
    }

    
    /**
     * Returns the table containing all the settings.
     * @return The settings table.
     */
    private HtmlPanelGrid	getSettingsTable( )
    {
    	// Lays out twelve settings as rows of a three-column grid. Each setting adds exactly three
    	// children in this order: a marker cell, its label, and a nested two-column grid holding
    	// the input. The marker is empty text, or "+" for the GUI refresh interval, temperature
    	// units and power units. The grid fills cells row by row, so adding or dropping one child
    	// shifts every later setting into the wrong columns.
    	HtmlPanelGrid settingsTable = new HtmlPanelGrid( );       /* Settings */
    	Locale		     locale = getLocale();
    	String			settingLabel;

    	settingsTable.setId( "settingsTableID" );
    	settingsTable.setColumns( 3 );
    	settingsTable.setCellpadding( "2" );
    	settingsTable.setCellspacing( "0" );
    	settingsTable.setBorder( 0 );

    	// Label
    	settingLabel = AemStringFetcher.getString( "DEFAULT_POLLING_INTERVAL_LABEL", locale, new Object[]{} );

    	HtmlOutputLabel pollingLabel = new HtmlOutputLabel( );
    	pollingLabel.setId( "pollingLabelID" );	
    	pollingLabel.setStyleClass("outputLabel");
    	pollingLabel.setValue( settingLabel );
 
    	HtmlOutputText space = new HtmlOutputText();
    	space.setValue("");

    	// The empty text fills the marker column, so the label lands in the second column.
    	settingsTable.getChildren().add( space );
    	settingsTable.getChildren().add( pollingLabel );

    	// Now panel grid with the text box and label     	
    	pollingLabel.setFor( "pollingInputID" ); //associate the component with the label

    	HtmlPanelGrid pollingInputTable = new HtmlPanelGrid( );
    	pollingInputTable.setId( "pollingInputTableID" );
    	pollingInputTable.setColumns( 2 );
    	pollingInputTable.setCellpadding( "0" );
    	pollingInputTable.setCellspacing( "3" );
    	pollingInputTable.setBorder( 0 );


    	// Add the polling interval text box
    	HtmlInputText    pollingInput = new HtmlInputText( );
    	pollingInput.setId( "pollingInputID" );
    	// The value is connected through a PollingIntervalValueBinding that receives this bean.
    	// Every input below follows the same pattern with its own binding class.
    	pollingInput.setValueBinding( "value", new PollingIntervalValueBinding( this ) );
    	pollingInput.setSize( 15 );
       	pollingInput.setConverter ( new UsmiIntegerConverter( NavUtil.getLabelMinusColon( NavUtil.getLabelMinusColon( settingLabel ) ) ));
       	// Range check of 1.0 to 60.0 on the converted value: 30 passes and 90 fails, with the
       	// failure reported under settingLabel.
       	pollingInput.addValidator( new NumberValidator( 1.0, 60.0, settingLabel ));


    	pollingInputTable.getChildren().add( pollingInput );

    	// The second cell of the two-column input grid carries the unit word; the GUI refresh,
    	// retention and voltage rows do the same with their units.
    	HtmlOutputText pollingMinutes = new HtmlOutputText();
    	pollingMinutes.setValue( AemStringFetcher.getString( "MINUTES", locale, new Object[]{} ) );
    	pollingInputTable.getChildren().add( pollingMinutes );

    	settingsTable.getChildren().add( pollingInputTable );

    	
        
    	// Label
    	HtmlOutputLabel pollingActiveLabel = new HtmlOutputLabel( );
    	pollingActiveLabel.setId( "pollingActiveID" );	
    	pollingActiveLabel.setStyleClass("outputLabel");
    	pollingActiveLabel.setValue( AemStringFetcher.getString( "DEFAULT_POLLING_ACTIVE_LABEL", locale, new Object[]{} ) );
 
    	space = new HtmlOutputText();
    	space.setValue("");

    	settingsTable.getChildren().add( space );
    	settingsTable.getChildren().add( pollingActiveLabel );

    	// Now panel grid with the drop down and label     	
    	pollingActiveLabel.setFor( "pollingActiveInputID" ); //associate the component with the label

    	HtmlPanelGrid pollingActiveInputTable = new HtmlPanelGrid( );
    	pollingActiveInputTable.setId( "pollingActiveInputTableID" );
    	pollingActiveInputTable.setColumns( 2 );
    	pollingActiveInputTable.setCellpadding( "0" );
    	pollingActiveInputTable.setCellspacing( "3" );
    	pollingActiveInputTable.setBorder( 0 );

    	// Add the polling active drop down
    	HtmlSelectOneMenu pollingActiveInput = new HtmlSelectOneMenu( );
    	pollingActiveInput.setId( "pollingActiveInputID" );
    	// The menus here are given "selectOneListbox" as a style class, as the labels use
    	// setStyleClass.
    	pollingActiveInput.setStyleClass("selectOneListbox");
    	pollingActiveInput.setValueBinding( "value", new PollingActiveValueBinding( this ) );

    	UISelectItems pollingActiveTypes = new UISelectItems();
    	pollingActiveTypes.setId( "pollingActiveTypesID" );
    	List<SelectItem> pollingActiveList = new ArrayList<SelectItem>();	
    	// Item values are autoboxed Boolean true and false, matching the Boolean type of
    	// _pollingActive; only the displayed text is localized.
    	pollingActiveList.add( new SelectItem(true, AemStringFetcher.getString( "TRUE", locale, new Object[]{}) ) );  	
    	pollingActiveList.add( new SelectItem(false, AemStringFetcher.getString( "FALSE", locale, new Object[]{}) ) );
    	   	
    	// Each drop-down gets its own new list, so no two menus share an item list.
    	pollingActiveTypes.setValue( pollingActiveList );
    	pollingActiveInput.getChildren().add( pollingActiveTypes );

    	pollingActiveInputTable.getChildren().add( pollingActiveInput );

    	settingsTable.getChildren().add( pollingActiveInputTable );

        
            
        // Label
        settingLabel = AemStringFetcher.getString( "DEFAULT_DATA_REFRESH_INTERVAL_LABEL", locale, new Object[]{} );

        HtmlOutputLabel guiRefreshLabel = new HtmlOutputLabel( );
        guiRefreshLabel.setId( "guiRefreshLabelID" );	
        guiRefreshLabel.setStyleClass("outputLabel");
        guiRefreshLabel.setValue( settingLabel );
     
        // "+" marks a setting that only takes effect after a restart.
        HtmlOutputText requiresRestart = new HtmlOutputText( );
        requiresRestart.setValue( "+" );
        // The "+" takes the marker column in place of the empty spacer used by other rows, keeping
        // three children per row.
        settingsTable.getChildren().add( requiresRestart );


        settingsTable.getChildren().add( guiRefreshLabel );

        // Now panel grid with the text box and label     	
        guiRefreshLabel.setFor( "guiRefreshInputID" ); //associate the component with the label

        HtmlPanelGrid guiRefreshInputTable = new HtmlPanelGrid( );
        guiRefreshInputTable.setId( "guiRefreshInputTableID" );
        guiRefreshInputTable.setColumns( 2 );
        guiRefreshInputTable.setCellpadding( "0" );
        guiRefreshInputTable.setCellspacing( "3" );
        guiRefreshInputTable.setBorder( 0 );

        // Add the GUI refresh interval text box
        HtmlInputText    guiRefreshInput = new HtmlInputText( );
        guiRefreshInput.setId( "guiRefreshInputID" );
        guiRefreshInput.setValueBinding( "value", new GuiRefreshIntervalValueBinding( this ) );
        guiRefreshInput.setSize( 15 );
       	guiRefreshInput.setConverter ( new UsmiIntegerConverter( NavUtil.getLabelMinusColon(settingLabel) ));
       	// GUI refresh accepts only 1 to 5 minutes, far narrower than the 1 to 60 allowed for
       	// polling; for example, 10 fails here but would pass as a polling interval.
       	guiRefreshInput.addValidator( new NumberValidator( 1.0, 5.0, settingLabel ));


        guiRefreshInputTable.getChildren().add( guiRefreshInput );

        HtmlOutputText refreshMinutes = new HtmlOutputText();
        refreshMinutes.setValue( AemStringFetcher.getString( "MINUTES", locale, new Object[]{} ) );
        guiRefreshInputTable.getChildren().add( refreshMinutes );

        settingsTable.getChildren().add( guiRefreshInputTable );
        

    	// Label
       settingLabel = AemStringFetcher.getString( "DEFAULT_PRICE_KWH_LABEL", locale, new Object[]{} );
       HtmlOutputLabel priceKwhLabel = new HtmlOutputLabel( );
       priceKwhLabel.setId( "priceKwhLabelID" );	
       priceKwhLabel.setStyleClass("outputLabel");
       priceKwhLabel.setValue( settingLabel ); 

        space = new HtmlOutputText();
        space.setValue("");

        settingsTable.getChildren().add( space );
        settingsTable.getChildren().add( priceKwhLabel );

        // Now panel grid with the text box and label     	
        priceKwhLabel.setFor( "priceKwhInputID" ); //associate the component with the label

        HtmlPanelGrid priceKwhInputTable = new HtmlPanelGrid( );
        priceKwhInputTable.setId( "priceKwhInputTableID" );
        priceKwhInputTable.setColumns( 2 );
        priceKwhInputTable.setCellpadding( "0" );
        priceKwhInputTable.setCellspacing( "3" );
        priceKwhInputTable.setBorder( 0 );


        // Add the priceKwh text box
        HtmlInputText    priceKwhInput = new HtmlInputText( );
        priceKwhInput.setId( "priceKwhInputID" );
        priceKwhInput.setValueBinding( "value", new PriceKWhValueBinding( this ) );
        priceKwhInput.setSize( 15 );
       	// The converter is configured with grouping enabled and integer-only disabled. The
       	// cooling-rate and voltage fields each build their own converter the same way rather than
       	// sharing this instance.
       	UsmiNumberConverter numCvtr = new UsmiNumberConverter( NavUtil.getLabelMinusColon(settingLabel) );
       	numCvtr.setGroupingUsed(true);
       	numCvtr.setIntegerOnly(false);
       	priceKwhInput.setConverter( numCvtr );
        // Range 0 to 999999. Unlike the integer fields, this validator also receives 2 as an extra
        // argument, and so does the cooling-rate validator.
        priceKwhInput.addValidator( new NumberValidator( 0.0, 999999.0, 2, settingLabel ));

        // Only the input is added, so the second cell of this two-column grid stays empty. The
        // same is true for cooling rate, power factor and every drop-down row.
        priceKwhInputTable.getChildren().add( priceKwhInput );

        settingsTable.getChildren().add( priceKwhInputTable );

        
    	// Label
       settingLabel = AemStringFetcher.getString( "DEFAULT_CURRENCY_TYPE_LABEL", locale, new Object[]{} );
       HtmlOutputLabel currencyTypeLabel = new HtmlOutputLabel( );
       currencyTypeLabel.setId( "currencyLabelID" );	
       currencyTypeLabel.setStyleClass("outputLabel");
       currencyTypeLabel.setValue( settingLabel ); 

        space = new HtmlOutputText();
        space.setValue("");

        settingsTable.getChildren().add( space );
        settingsTable.getChildren().add( currencyTypeLabel );

        // Now panel grid with the drop down and label     	
        currencyTypeLabel.setFor( "currencyInputID" ); //associate the component with the label

        HtmlPanelGrid currencyTypeInputTable = new HtmlPanelGrid( );
        currencyTypeInputTable.setId( "currencyTypeInputTableID" );
        currencyTypeInputTable.setColumns( 2 );
        currencyTypeInputTable.setCellpadding( "0" );
        currencyTypeInputTable.setCellspacing( "3" );
        currencyTypeInputTable.setBorder( 0 );

        // Add the currencyTypes drop down
        HtmlSelectOneMenu currencyTypeInput = new HtmlSelectOneMenu( );
        currencyTypeInput.setId( "currencyInputID" );
        currencyTypeInput.setStyleClass("selectOneListbox");
        currencyTypeInput.setDir("ltr");	// force text direction to left to right
        currencyTypeInput.setValueBinding( "value", new CurrencyTypeValueBinding( this ) );

        UISelectItems currencyTypes = new UISelectItems();
        currencyTypes.setId( "currencyValues" );
        // Options come from CurrencyUtils for the request locale, and the list is built once along
        // with the rest of the cached tree.
        List<SelectItem> currencyTypesValues = CurrencyUtils.getCurrencyTypes(locale);  	
        currencyTypes.setValue( currencyTypesValues );

        currencyTypeInput.getChildren().add( currencyTypes );

        currencyTypeInputTable.getChildren().add( currencyTypeInput );

        settingsTable.getChildren().add( currencyTypeInputTable );

        
    	// Label
       settingLabel = AemStringFetcher.getString( "DEFAULT_COOLING_RATE_MULTIPLIER_LABEL", locale, new Object[]{} );
       HtmlOutputLabel coolingRateLabel = new HtmlOutputLabel( );
       coolingRateLabel.setId( "coolingRateLabelID" );	
       coolingRateLabel.setStyleClass("outputLabel");
       coolingRateLabel.setValue( settingLabel ); 

        space = new HtmlOutputText();
        space.setValue("");

        settingsTable.getChildren().add( space );
        settingsTable.getChildren().add( coolingRateLabel );

        // Now panel grid with the text box and label     	
        coolingRateLabel.setFor( "coolingRateInputID" ); //associate the component with the label

        HtmlPanelGrid coolingRateInputTable = new HtmlPanelGrid( );
        coolingRateInputTable.setId( "coolingRateInputTableID" );
        coolingRateInputTable.setColumns( 2 );
        coolingRateInputTable.setCellpadding( "0" );
        coolingRateInputTable.setCellspacing( "3" );
        coolingRateInputTable.setBorder( 0 );


        // Add the coolingRate text box
        HtmlInputText    coolingRateInput = new HtmlInputText( );
        coolingRateInput.setId( "coolingRateInputID" );
        coolingRateInput.setValueBinding( "value", new CoolingRateMultiplierValueBinding( this ) );
        coolingRateInput.setSize( 15 );
       	numCvtr = new UsmiNumberConverter( NavUtil.getLabelMinusColon(settingLabel) );
       	numCvtr.setGroupingUsed(true);
       	numCvtr.setIntegerOnly(false);
       	coolingRateInput.setConverter( numCvtr  );
        // Same 0 to 999999 range and extra argument 2 as the price field.
        coolingRateInput.addValidator( new NumberValidator( 0.0, 999999.0, 2, settingLabel ));

        coolingRateInputTable.getChildren().add( coolingRateInput );

        settingsTable.getChildren().add( coolingRateInputTable );

        
    	// Label
       settingLabel = AemStringFetcher.getString( "TEMPERATURE_UNITS_LABEL", locale, new Object[]{} );
       // settingLabel is set for this row, but only the label uses it, because a drop-down row has
       // no converter or validator.
       HtmlOutputLabel tempUnitsLabel = new HtmlOutputLabel( );
       tempUnitsLabel.setId( "tempUnitsLabelID" );	
       tempUnitsLabel.setStyleClass("outputLabel");
       tempUnitsLabel.setValue( settingLabel ); 

       // "+" marks a setting that only takes effect after a restart.
       requiresRestart = new HtmlOutputText( );
       requiresRestart.setValue( "+" );
       settingsTable.getChildren().add( requiresRestart );
        
        settingsTable.getChildren().add( tempUnitsLabel );

        // Now panel grid with the drop down and label     	
       tempUnitsLabel.setFor( "tempUnitsInputID" ); //associate the component with the label

       HtmlPanelGrid tempUnitsInputTable = new HtmlPanelGrid( );
       tempUnitsInputTable.setId( "tempUnitsInputTableID" );
       tempUnitsInputTable.setColumns( 2 );
       tempUnitsInputTable.setCellpadding( "0" );
       tempUnitsInputTable.setCellspacing( "3" );
       tempUnitsInputTable.setBorder( 0 );
       

        // Add the temperature units drop down
       HtmlSelectOneMenu tempUnitsInput = new HtmlSelectOneMenu( );
       tempUnitsInput.setId( "tempUnitsInputID" );
       tempUnitsInput.setStyleClass("selectOneListbox");
       tempUnitsInput.setValueBinding( "value", new ThermalUnitsValueBinding( this ) );

       UISelectItems tempUnitsTypes = new UISelectItems();
       tempUnitsTypes.setId( "tempUnitsValuesID" );
       SelectItem tempUnit;
       List<SelectItem> tempUnits = new ArrayList<SelectItem>();	
       // Item values are the Integer codes from getUnitType(), not the ThermalUnitType constants,
       // while _thermalUnits and its setter use the enum type.
       tempUnit = new SelectItem(Integer.valueOf(GlobalSettingsAccess.ThermalUnitType.CELSIUS.getUnitType()), AemStringFetcher.getString( "CELSIUS", locale, new Object[]{}) );  	
       tempUnits.add(tempUnit);  	
       tempUnit = new SelectItem(Integer.valueOf(GlobalSettingsAccess.ThermalUnitType.FAHRENHEIT.getUnitType()), AemStringFetcher.getString( "FAHRENHEIT", locale, new Object[]{}) );  	
       tempUnits.add(tempUnit);  	
   	
       tempUnitsTypes.setValue( tempUnits );
       tempUnitsInput.getChildren().add( tempUnitsTypes );

       tempUnitsInputTable.getChildren().add( tempUnitsInput );

       settingsTable.getChildren().add( tempUnitsInputTable );

       
    	// Label
       HtmlOutputLabel powerUnitsLabel = new HtmlOutputLabel( );
       // This label's text is fetched inline, so settingLabel still holds the temperature-units
       // text; nothing in this row reads it.
       powerUnitsLabel.setId( "powerUnitsLabelID" );	
       powerUnitsLabel.setStyleClass("outputLabel");
       powerUnitsLabel.setValue( AemStringFetcher.getString( "POWER_UNITS_LABEL", locale, new Object[]{} ) ); 

       // "+" marks a setting that only takes effect after a restart.
       requiresRestart = new HtmlOutputText( );
       requiresRestart.setValue( "+" );
       settingsTable.getChildren().add( requiresRestart );
        
       settingsTable.getChildren().add( powerUnitsLabel );

        // Now panel grid with the drop down and label     	
       powerUnitsLabel.setFor( "powerUnitsInputID" ); //associate the component with the label

       HtmlPanelGrid powerUnitsInputTable = new HtmlPanelGrid( );
       powerUnitsInputTable.setId( "powerUnitsInputTableID" );
       powerUnitsInputTable.setColumns( 2 );
       powerUnitsInputTable.setCellpadding( "0" );
       powerUnitsInputTable.setCellspacing( "3" );
       powerUnitsInputTable.setBorder( 0 );


        // Add the power units drop down
       HtmlSelectOneMenu powerUnitsInput = new HtmlSelectOneMenu( );
       powerUnitsInput.setId( "powerUnitsInputID" );
       powerUnitsInput.setStyleClass("selectOneListbox");
       powerUnitsInput.setValueBinding( "value", new PowerUnitsValueBinding( this ) );

       UISelectItems powerUnitsTypes = new UISelectItems();
       powerUnitsTypes.setId( "powerUnitsValuesID" );
       SelectItem powerUnit;
       List<SelectItem> powerUnits = new ArrayList<SelectItem>();	
       // Same Integer-code scheme as the temperature units, using PowerUnitType's WATTS and
       // BTUHOUR.
       powerUnit = new SelectItem(Integer.valueOf(GlobalSettingsAccess.PowerUnitType.WATTS.getUnitType()), AemStringFetcher.getString( "WATTS", locale, new Object[]{}) );  	
       powerUnits.add(powerUnit);  	
       powerUnit = new SelectItem(Integer.valueOf(GlobalSettingsAccess.PowerUnitType.BTUHOUR.getUnitType()), AemStringFetcher.getString( "BTU_HOUR", locale, new Object[]{}) );  	
       powerUnits.add(powerUnit);  	
   	
       powerUnitsTypes.setValue( powerUnits );
       powerUnitsInput.getChildren().add( powerUnitsTypes );

       powerUnitsInputTable.getChildren().add( powerUnitsInput );

       settingsTable.getChildren().add( powerUnitsInputTable );

       
    	// Label
       settingLabel = AemStringFetcher.getString( "RETAIN_DATA_LABEL", locale, new Object[]{} );

       HtmlOutputLabel retainDataLabel = new HtmlOutputLabel( );
       retainDataLabel.setId( "retainDataLabelID" );	
       retainDataLabel.setStyleClass("outputLabel");
       retainDataLabel.setValue( settingLabel ); 

        space = new HtmlOutputText();
        space.setValue("");

        settingsTable.getChildren().add( space );
        settingsTable.getChildren().add( retainDataLabel );

        // Now panel grid with the text box and label     	
        retainDataLabel.setFor( "retainDataInputID" ); //associate the component with the label

        HtmlPanelGrid retainDataInputTable = new HtmlPanelGrid( );
        retainDataInputTable.setId( "retainDataInputTableID" );
        retainDataInputTable.setColumns( 2 );
        retainDataInputTable.setCellpadding( "0" );
        retainDataInputTable.setCellspacing( "3" );
        retainDataInputTable.setBorder( 0 );


        // Add the retain data text box
        HtmlInputText    retainDataInput = new HtmlInputText( );
        retainDataInput.setId( "retainDataInputID" );
        retainDataInput.setValueBinding( "value", new RetainDataDurationValueBinding( this ) );
        retainDataInput.setSize( 15 );
       	retainDataInput.setConverter ( new UsmiIntegerConverter( NavUtil.getLabelMinusColon(settingLabel) ));
       	// Retention accepts 7 to 3650 days: 365 passes, while 5 or 4000 fails validation.
       	retainDataInput.addValidator( new NumberValidator( 7.0, 3650.0, settingLabel ));


        retainDataInputTable.getChildren().add( retainDataInput );

        HtmlOutputText days = new HtmlOutputText();
        days.setValue( AemStringFetcher.getString( "DAYS", locale, new Object[]{} ) );
        retainDataInputTable.getChildren().add( days );

        settingsTable.getChildren().add( retainDataInputTable );

 
    	// Label
       settingLabel = AemStringFetcher.getString( "VOLTAGE_LABEL", locale, new Object[]{} );
       HtmlOutputLabel voltageLabel = new HtmlOutputLabel( );
       voltageLabel.setId( "voltageLabelID" );	
       voltageLabel.setStyleClass("outputLabel");
       voltageLabel.setValue( settingLabel ); 

        space = new HtmlOutputText();
        space.setValue("");

        settingsTable.getChildren().add( space );
        settingsTable.getChildren().add( voltageLabel );

        // Now panel grid with the text box and label     	
       voltageLabel.setFor( "voltageInputID" ); //associate the component with the label

       HtmlPanelGrid voltageInputTable = new HtmlPanelGrid( );
       voltageInputTable.setId( "voltageInputTableID" );
       voltageInputTable.setColumns( 2 );
       voltageInputTable.setCellpadding( "0" );
       voltageInputTable.setCellspacing( "3" );
       voltageInputTable.setBorder( 0 );


        // Add the voltage text box
       HtmlInputText    voltageInput = new HtmlInputText( );
       voltageInput.setId( "voltageInputID" );
       voltageInput.setValueBinding( "value", new VoltageValueBinding( this ) );
       voltageInput.setSize( 15 );
      	numCvtr = new UsmiNumberConverter( NavUtil.getLabelMinusColon(settingLabel) );
      	numCvtr.setGroupingUsed(true);
      	numCvtr.setIntegerOnly(false);
      	voltageInput.setConverter( numCvtr );
       // Voltage must be at least 1, so zero is rejected; the upper bound matches the price field,
       // and this call passes no extra argument.
       voltageInput.addValidator( new NumberValidator( 1.0, 999999.0, settingLabel ));


       voltageInputTable.getChildren().add( voltageInput );

       HtmlOutputText volts = new HtmlOutputText();
       volts.setValue( AemStringFetcher.getString( "VOLTS", locale, new Object[]{} ) );
       voltageInputTable.getChildren().add( volts );

       settingsTable.getChildren().add( voltageInputTable );

       
       
    	// Label
       settingLabel = AemStringFetcher.getString( "POWER_FACTOR_LABEL", locale, new Object[]{} );
       HtmlOutputLabel powerFactorLabel = new HtmlOutputLabel( );
       powerFactorLabel.setId( "powerFactorLabelID" );	
       powerFactorLabel.setStyleClass("outputLabel");
       powerFactorLabel.setValue( settingLabel ); 

        space = new HtmlOutputText();
        space.setValue("");

        settingsTable.getChildren().add( space );
        settingsTable.getChildren().add( powerFactorLabel );

        // Now panel grid with the text box and label     	
       powerFactorLabel.setFor( "powerFactorInputID" ); //associate the component with the label

       HtmlPanelGrid powerFactorInputTable = new HtmlPanelGrid( );
       powerFactorInputTable.setId( "powerFactorInputTableID" );
       powerFactorInputTable.setColumns( 2 );
       powerFactorInputTable.setCellpadding( "0" );
       powerFactorInputTable.setCellspacing( "3" );
       powerFactorInputTable.setBorder( 0 );


        // Add the powerFactor text box
       HtmlInputText    powerFactorInput = new HtmlInputText( );
       powerFactorInput.setId( "powerFactorInputID" );
       powerFactorInput.setValueBinding( "value", new PowerFactorValueBinding( this ) );
       powerFactorInput.setSize( 15 );
      	// Power factor uses the float converter, and the 0 to 1 range includes the 0.707 default.
      	powerFactorInput.setConverter ( new UsmiFloatConverter( NavUtil.getLabelMinusColon(settingLabel) ));
       powerFactorInput.addValidator( new NumberValidator( 0.0, 1.0, settingLabel ));


       powerFactorInputTable.getChildren().add( powerFactorInput );

       settingsTable.getChildren().add( powerFactorInputTable );

   
   	// Label
      HtmlOutputLabel promptUserLabel = new HtmlOutputLabel( );
      promptUserLabel.setId( "promptUserID" );	
      promptUserLabel.setStyleClass("outputLabel");
      promptUserLabel.setValue( AemStringFetcher.getString( "DEFAULT_CONFIRMATION_PROMPT_LABEL", locale, new Object[]{} ) ); 

       space = new HtmlOutputText();
       space.setValue("");

       settingsTable.getChildren().add( space );
       settingsTable.getChildren().add( promptUserLabel );

       // Now panel grid with the drop down and label     	
       promptUserLabel.setFor( "promptUserInputID" ); //associate the component with the label

       HtmlPanelGrid promptUserInputTable = new HtmlPanelGrid( );
       promptUserInputTable.setId( "promptUserInputTableID" );
       promptUserInputTable.setColumns( 2 );
       promptUserInputTable.setCellpadding( "0" );
       promptUserInputTable.setCellspacing( "3" );
       promptUserInputTable.setBorder( 0 );

       // Add the prompt user drop down
      HtmlSelectOneMenu promptUserInput = new HtmlSelectOneMenu( );
      promptUserInput.setId( "promptUserInputID" );
      promptUserInput.setStyleClass("selectOneListbox");
      promptUserInput.setValueBinding( "value", new PromptUserValueBinding( this ) );

      UISelectItems promptUserTypes = new UISelectItems();
      promptUserTypes.setId( "promptUserTypesID" );
      List<SelectItem> promptUserList = new ArrayList<SelectItem>();	
      // Same Boolean true and false items as the polling-active menu, built as a separate list.
      promptUserList.add( new SelectItem(true, AemStringFetcher.getString( "TRUE", locale, new Object[]{}) ) );  	
      promptUserList.add( new SelectItem(false, AemStringFetcher.getString( "FALSE", locale, new Object[]{}) ) );
      	   	
      promptUserTypes.setValue( promptUserList );
      promptUserInput.getChildren().add( promptUserTypes );

      promptUserInputTable.getChildren().add( promptUserInput );

      settingsTable.getChildren().add( promptUserInputTable );

       
    	// The returned grid holds 36 direct children, twelve rows of three.
    	return settingsTable;
    }

    /**
     * This returns the panel containing all the buttons for the settings page.
     * @return The settings page buttons.
     */
    private HtmlPanelGrid getButtons()
    {
		//Create the component handlers (interface) to handle buttons.
	   MethodBinding okMethod, applyMethod, cancelMethod, restoredefaultsMethod;

 		//Create the method bindings
		okMethod = new EditSettingsMethodBinding(this);
		// All four bindings are built identically, each given only this bean, and they are
		// attached as action listeners rather than actions.
		applyMethod = new EditSettingsMethodBinding(this);
		restoredefaultsMethod = new EditSettingsMethodBinding(this);
		cancelMethod = new EditSettingsMethodBinding(this);	

       //Create the table
		HtmlPanelGrid buttons = new HtmlPanelGrid();

		//setup the buttons table
		buttons.setId("aemSet_editButtons");
		// Four columns place the four buttons in a single row, in the order they are added below.
		buttons.setColumns(4);
		buttons.setCellpadding("2");
		buttons.setCellspacing("0");
		buttons.setBorder(0);

		//Create the buttons
		//create the OK button
		HtmlCommandButton okButton = new HtmlCommandButton();
		okButton.setId("aemSet_editOKButton");
		// All four are submit buttons, so pressing any of them posts the form.
		okButton.setType("submit");
		okButton.setValue(AemStringFetcher.getString( "OK", getLocale(), new Object[]{} ));
		okButton.setActionListener(okMethod);

		//create the Apply button
		HtmlCommandButton applyButton = new HtmlCommandButton();
		applyButton.setId("aemSet_editApplyButton");
		applyButton.setType("submit");
		applyButton.setValue(AemStringFetcher.getString( "POLICY_APPLY_BUTTON_NAME", getLocale(), new Object[]{} ));
	    applyButton.setActionListener(applyMethod);

	    //create the restore-defaults button
		HtmlCommandButton restoredefaultsButton = new HtmlCommandButton();
		restoredefaultsButton.setId("aemSet_editRestoreDefaultsButton");
		restoredefaultsButton.setType("submit");
		restoredefaultsButton.setValue(AemStringFetcher.getString( "RESTORE_DEFAULTS_BUTTON_NAME", getLocale(), new Object[]{} ));
		restoredefaultsButton.setActionListener(restoredefaultsMethod);

		//Create the cancel button
		HtmlCommandButton cancelButton = new HtmlCommandButton();
		cancelButton.setType("submit");
		cancelButton.setId("aemSet_editCancelButton");
		cancelButton.setValue(AemStringFetcher.getString( "CANCEL", getLocale(), new Object[]{} ));
		cancelButton.setActionListener(cancelMethod);
		// Immediate makes the cancel listener run during the apply-request-values phase, before
		// validation and model updates. Invalid entries therefore do not block cancelling, and the
		// bean's fields are not overwritten from the form.
		cancelButton.setImmediate(true);

		//Add the buttons to the panel
		buttons.getChildren().add( okButton );
		buttons.getChildren().add( applyButton );
		buttons.getChildren().add( restoredefaultsButton );
		buttons.getChildren().add( cancelButton );

		return buttons;
    }
    
    
    /**
     * Resets only the cached fields, to the same values used by the field initializers and the
     * setter fallbacks. Nothing is written to the store here; a restore without a later commit
     * leaves the stored settings unchanged.
     */
    public void restoreDefaults()
    {
        // Cache the default values
    	_priceKWh = new Float(0.0);
    	_coolingRateMultiplier = 1.5F;
    	_powerFactor = 0.707F;
    	_currencyType = GlobalSettingsAccess.DEFAULT_CURRENCY_TYPE;
    	_pollingInterval = 5;
    	_pollingActive = GlobalSettingsAccess.DEFAULT_POLLING_ACTIVE;
    	_guiRefreshInterval = 1;
    	_voltage =  220.0F;
    	_retainDataDuration = 365;
    	_powerUnits = GlobalSettingsAccess.DEFAULT_POWER_UNITS;
    	_thermalUnits = GlobalSettingsAccess.DEFAULT_THERMAL_UNITS;
    	_promptUser = GlobalSettingsAccess.DEFAULT_PROMPT_USER;
    }   
}
