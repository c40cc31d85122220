/*
 * Launches the action-message dialog task when a navigator UI action fires, handing it the message
 * text given at construction. processAction first looks up the task by TASK_ACTION_MESSAGE, then
 * wraps the text in a single Property under KEY_MESSAGE_DETAILS, puts it in a list and activates
 * the task with that list. Each of the three steps catches its own exceptions and only logs a
 * warning, so a failure in one step does not stop the later steps from running. ActionMessageTask
 * reads the same property back in getDialog to fill its text.
 */
package com.ibm.aem.console.util;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.widgets.navigator.utils.NavBaseUIComponentBean;
import com.ibm.usmi.console.widgets.navigator.utils.NavSessionUIComponentBeanBasedActionListener;
import com.ibm.usmi.services.task.ITask;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;

public class ActionMessageActionListener extends NavSessionUIComponentBeanBasedActionListener
{
	static final String copyright = 
        "(C)Copyright Sample Vendor Ltd.  2008, 2008";

	private String _msgDetails = null;

	public ActionMessageActionListener( String msgDetails )
	{
		_msgDetails = msgDetails;
	}
	/*
	 * @see com.ibm.usmi.console.widgets.navigator.utils.NavSessionUIComponentBeanBasedActionListener#processAction(javax.faces.event.ActionEvent, com.ibm.usmi.console.widgets.navigator.utils.NavBaseUIComponentBean)
	*/
	public final void processAction(ActionEvent ae, NavBaseUIComponentBean bean) throws AbortProcessingException
	{
		ITask task = null;
		try
		{
			task = UsmiService.Task.getByTaskID( AemConsoleConstants.TASK_ACTION_MESSAGE );
		} catch (Exception e)
		{
	  		if ( Log.logger.isLoggable(Level.WARNING) )
	  		{
	  			Log.logger.log( Level.WARNING, "error getting the action message details task: " + e  );
	  		}
		}
		
		Property detailsProp = null ;

		try
		{			
			// The third constructor argument is passed through as given; if construction throws,
			// detailsProp stays null and that null is what gets added to the list.
			detailsProp = new Property( AemConsoleConstants.KEY_MESSAGE_DETAILS,  _msgDetails, 1 );
		} catch (Exception e)
		{
	  		if ( Log.logger.isLoggable(Level.WARNING) )
	  		{
	  			Log.logger.log( Level.WARNING, "error creating task properties: " + e  );
	  		}
		}

		List <Property> propsList = new ArrayList <Property>();
	
		propsList.add( detailsProp  ) ;

		try
		{
			// This runs even when the lookup above failed and task is null; any exception from
			// activation is only logged at WARNING, so it does not propagate to the caller of
			// processAction.
			UsmiService.Task.activateTask(task, null, null, propsList);
		} catch (Exception e)
		{
	  		if ( Log.logger.isLoggable(Level.WARNING) )
	  		{
	  			Log.logger.log( Level.WARNING, "error launching the action message details task: " + e  );
	  		}
		}
	}
}
