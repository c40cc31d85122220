/*
 * Dialog task that shows a message text with OK and Cancel buttons and closes when either is
 * pressed. getDialog scans the activation context's properties for KEY_MESSAGE_DETAILS, which
 * ActionMessageActionListener supplies, and builds a one-column grid holding the text and a box
 * with the two buttons. Both buttons register this task as their ActionListener, and processAction
 * hides the dialog through the GUI service. The remaining getters return fixed metadata such as
 * the task id, category, weight 75 and a localized title.
 */
package com.ibm.aem.console.util;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.IThreadContext;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.utils.DefaultDialogTask;
import com.ibm.usmi.console.utils.DefaultUserInterfaceTask;
import com.ibm.usmi.services.task.ITaskDisplayInfo;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlCommandButton;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;

@Copyright( value =
{
	"\n\nLicensed Materials - Property of Sample Vendor Ltd.\n\n" +
	"(C) Copyright Sample Vendor Ltd. 2008, 2010 All Rights Reserved.\n\n" +
	"US Government Users Restricted Rights - Use, duplication or\n" +
	"disclosure restricted by GSA ADP Schedule Contract with\n" +
	"Sample Vendor Ltd.\n\n\n"
})
public class ActionMessageTask extends DefaultDialogTask implements ITaskDisplayInfo, ActionListener
{

    // Holds the grid built by the latest getDialog call; each call replaces it with a new
    // component tree.
    public HtmlPanelGrid m_panelGrid;

	/**
	 * getContextChooserDescription
	 */
	public String getContextChooserDescription(Locale locale)
	{
		return null;
	}

	/**
	 * getDescription
	 */
	public String getDescription(Locale locale)
	{
		return " ";
	}

	public ResourceListCriteria getTargetSpec()
	{
		return null;
	}

	/**
	 * getTaskID
	 */
	public String getTaskID()
	{
		return AemConsoleConstants.TASK_ACTION_MESSAGE;
	}
	
	/**
	 * getCategory
	 */
	public String getCategory()
	{
		return "GeneralPermission";
	}	

	/**
	 * getTitle
	 */
	public String getTitle( Locale locale )
	{
		return AemStringFetcher.getString( 
				"DISPLAY_MESSAGE_DETAILS_BUTTON", 
				locale, 
				new Object[] {} );
	}

	/**
	 * getUIWeight get the weight for the task
	 */
	public int getUIWeight()
	{
		return 75;
	}

	/**
	 * getDialog get the dialog for the task
	 */
	protected UIComponent getDialog(IUserInterfaceActivationContext context)
	{
		// Starts as one space so the output text still has a value when no details property
		// arrives, for example when getData returns null or an empty list.
		String msgDetails = " ";
        // get msg details text from activation context
        List<Property> parms = context.getData();
		if (parms != null  &&  parms.size() > 0)
		{
			for (Property parm : parms)
			{
				String key = parm.getName();
				String value = parm.getValue();

				// Every property is scanned and a later match overwrites an earlier one, so with
				// duplicate keys the last value wins; the value is trimmed, so "  Disk full " is
				// shown as "Disk full".
				if (key.equals(AemConsoleConstants.KEY_MESSAGE_DETAILS))
				{
					msgDetails = value.trim();
				}
			}
		}
		
        // One column stacks the message text above the button box; the ids give these components
        // fixed names within the dialog.
        m_panelGrid = new HtmlPanelGrid( ) ;
        m_panelGrid.setStyleClass( "panelGrid" );
        m_panelGrid.setId( "MessageBoxDialogGrid" );
        m_panelGrid.setColumns( 1 );
        m_panelGrid.setCellspacing( "5" );
        m_panelGrid.setCellpadding( "5" );

        HtmlOutputText msgText = new HtmlOutputText( );
        msgText.setStyleClass( "outputText" );
        msgText.setId( "MessageDialogMsg" );
        msgText.setValue( msgDetails );
        m_panelGrid.getChildren( ).add( msgText );
		
        HtmlPanelBox buttonBox = new HtmlPanelBox( );
        buttonBox.setStyleClass( "panelBox" );
        buttonBox.setId( "MessageDialogButtonBox" );
        m_panelGrid.getChildren( ).add( buttonBox );

        HtmlCommandButton button = new HtmlCommandButton( );
        button.setId( "OK_BUTTON" );
        button.setType( "submit" );
        // The label comes from the resource strings for the locale that getLocale reads from the
        // current thread context.
        button.setValue( AemStringFetcher.getString( 
        		"OK",
        		this.getLocale(), 
        		new Object[] {} ) );
    	// Both buttons register this same task as their listener, so OK and Cancel reach the same
    	// processAction and have the same effect.
    	button.addActionListener( this );
        buttonBox.getChildren( ).add( button );

        HtmlCommandButton cancelButton = new HtmlCommandButton( );
        cancelButton.setId( "CANCEL_BUTTON" );
        cancelButton.setType( "submit" );
        cancelButton.setValue( AemStringFetcher.getString( 
        		"CANCEL", 
        		this.getLocale(), 
        		new Object[] {}) );
        cancelButton.addActionListener( this );
        buttonBox.getChildren( ).add( cancelButton );
    	
        m_panelGrid.getChildren( ).add( buttonBox );

        return m_panelGrid;
	}

	/**
	 * isTargeted
	 */
	public int isTargeted()
	{
		return 2;
	}

	/**
	 * execute
	 */
	@Override
	public void execute(IUserInterfaceActivationContext context)
	{
		// Pass to the parent class.
		//
		super.execute(context);
	}

	/**
	 * processAction hides the dialog when one of its buttons is pressed
	 */
	public void processAction( ActionEvent event ) throws AbortProcessingException
	{
        if ( Log.logger.isLoggable(Level.FINEST) )
        {
  			Log.logger.entering( this.getClass().getName(), "processAction" );
        }

  		INavGuiService guiService = DefaultUserInterfaceTask.getGuiService( );
  		// The event source is not inspected; whichever button fired, the dialog shown through the
  		// GUI service is hidden.
  		guiService.hideDialog( );

  		if (Log.logger.isLoggable(Level.FINEST))
		{
   			Log.logger.exiting( this.getClass().getName(), "processAction" );
		}
	}


	/**
	 * getLocale get the locale to be used for this task
	 */
	private Locale getLocale()
	{
		// The locale is whatever ThreadContextService reports for the calling thread, so the
		// button labels follow that thread's context when getDialog runs.
		IThreadContext tcs = ThreadContextService.getCurrent();
		return tcs.getLocale();
	}
}
