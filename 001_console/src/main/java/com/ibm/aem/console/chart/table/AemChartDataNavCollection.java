package com.ibm.aem.console.chart.table;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.aem.console.trend.AemTrendChartDescriptor;
import com.ibm.aem.console.util.Log;
import com.ibm.usmi.console.chart.data.IChartData;
import com.ibm.usmi.console.chart.data.IChartDataListener;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavProperty;
import com.ibm.usmi.console.navigator.model.INavTableColumnConstructor;
import com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.NavCollectionAdapter;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.NavTableColumnDescriptor;
import com.ibm.usmi.console.widgets.utils.UsmcUIUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.portlet.PortletSession;

/*
 * Provides the navigator collection for viewing data rows in the power or temperature data
 * table.
 */
public abstract class AemChartDataNavCollection extends NavCollectionAdapter implements INavTableColumnConstructor, IChartDataListener {

	/**
	 * Null or empty means no column choice has been made yet. getTableColumnDescriptors then falls
	 * back to the available columns.
	 */
	protected List<INavTableColumnDescriptor> _columns;
	/**
	 * Stays null when the portlet session or the session attribute is missing. It is also the lock
	 * for all row changes made here.
	 */
	protected AemTrendChartDescriptor _chartInfo;

	/**
	 * Create an AemChartDataCollection.
	 * @param dataId The session attribute key of the chart descriptor.
	 */
	public AemChartDataNavCollection(String dataId)
	{
		super();

		// Get the AemTrendChartDescriptor from the session
		PortletSession session = UsmcUIUtils.getPortletSession();
        if (session == null)
        {
			Log.logger.logp( Level.SEVERE, getClass().getName(), "ctor", "PortletSession is null");
		}
		else
		{
		 	_chartInfo = (AemTrendChartDescriptor) session.getAttribute(dataId);

			if (_chartInfo == null)
			{
				Log.logger.logp( Level.SEVERE, getClass().getName(), "ctor", "chartDescriptor is null.  dataID = " + dataId);
			}
			else
			{
				// Registering here means new chart data calls newDataAvailable. destroy must
				// remove this listener again.
				_chartInfo.setNavCollection(this);  // save the AemChartDataNavCollection object in the chartDescriptor
		    	_chartInfo.addChangeListener(this); // listen for new data being added to the chart
			}
		}

	    // Pulls in the rows already waiting in the descriptor. No listeners are notified while the
	    // collection is being built.
	    if (_chartInfo != null)
	    	processRows(false);
	}

    @Override
	public void destroy() throws NavException {
		super.destroy();

		// This was added as a listener in the constructor.  It needs to be removed.
    	if (_chartInfo != null)
    		_chartInfo.removeChangeListener(this);
	}
	
	public String getLabel() {
		return _chartInfo != null ? _chartInfo.getTitle() : null;
	}
	
	/**
	 * Build the chart row AemChartDataNavNodes to be displayed in the list nav table.
	 * @param notify Notify listeners if true
	 */
	public void processRows(boolean notify) {
		// Rows are removed from the descriptor's list as they become nodes, so each row is added
		// only once. Holding the lock keeps this and newDataAvailable from draining the list at
		// the same time.
		synchronized (_chartInfo) {
			
			List<AemChartDataRow> chartRows = _chartInfo.getChartRows();
			ArrayList<INavNode> nodesToAdd = new ArrayList<INavNode>();

			while (chartRows.size() != 0)
			{
				AemChartDataRow row = chartRows.remove(0);
				nodesToAdd.add(row.getNavNode());
			}

			if (notify) {
				addNodesAndNotify(nodesToAdd);
			}
			else {
				addNodes(nodesToAdd);
			}
		}
	}

	/*
	 * Called when new chart data is available.  Removes the rows that start before the chart
	 * interval and adds the new rows.
	 * @see IChartDataListener#newDataAvailable(IChartData)
	 */
	public void newDataAvailable(IChartData data) {

		// Old nodes are pruned and new ones added under one lock, so no one sees a half-updated
		// table.
		synchronized (_chartInfo) {

			// Make a list of nodes to remove
			List<INavNode> nodeList = getAllNodes();
			ArrayList<INavNode> nodesToRemove = new ArrayList<INavNode>();
	
			// Only nodes that start strictly before this time are dropped. A node starting exactly
			// at the interval start is kept.
			long intervalStartTime = _chartInfo.getStartTimeMillis();
			for (int i = 0; i < nodeList.size(); i++)
			{
				try
				{
					INavNode navNode = nodeList.get(i);
					INavProperty startTimeProp = navNode.getProperty(AemChartDataRow.COLUMN_START_TIME);

					// Find the nodes to be removed
					long startTime = ((Date) startTimeProp.getValue()).getTime();
					if (startTime < intervalStartTime)  // this node we add to the remove list
						nodesToRemove.add(navNode);
				}
				catch (NavException ne)
				{
	
				}
			}

			// Skips the remove call and its notification when nothing is out of date.
			if (nodesToRemove.size() != 0)
			{
				removeNodesAndNotify(nodesToRemove);
			}

			// Process the new data
	    	processRows(true);
		}
	}

	/**
	 * Returns the columns that are available for customiziation for this collection.  This list should include
	 * the columns that are available for selection on a customize view page.
	 * RUNTIME Method WPI function
	 * @return The columns that are available to be displayed in this collection.
	 */
	public List<INavTableColumnDescriptor> getAvailableTableColumnDescriptors() {
		// Passes getAll false, so only the columns the descriptor currently enables are included.
		return _chartInfo != null ? getColumns(false) : new ArrayList<INavTableColumnDescriptor>();
	}

	/**
	 * Returns the default set of columns for this collection.
	 * RUNTIME Method WPI function
	 * @return The default set of columns for this collection.
	 */
	public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors() {
	    // Passes getAll true, so every column is included regardless of the show flags.
	    return _chartInfo != null ? getColumns(true) : new ArrayList<INavTableColumnDescriptor>();
	}

	/**
	 * Returns the current set of columns that will be displayed in this collection.
	 * RUNTIME Method WPI function
	 * @return The current set of columns that will be displayed in this
	 *         collection.
	 */
	public List<INavTableColumnDescriptor> getTableColumnDescriptors() {
		if (_columns == null || _columns.size() == 0) {
			_columns = getAvailableTableColumnDescriptors();
		}
		return _columns;
	}

	/**
	 * Sets the current set of columns to be displayed in this collection.
	 * RUNTIME Method WPI function
	 * @param columns The current set of columns to be displayed in this collection.
	 * @param notifyListeners
	 */
	@Override
	public void setTableColumnDescriptors(List<INavTableColumnDescriptor> columns, boolean notifyListeners) {
		_columns = columns;
		if (notifyListeners) {
			fireCollectionColumnsChanged(columns);
		}
	}

	/**
	 * Constructs a INavTableColumnDescriptor given a byte array value.
	 * Serialized column descriptors are used to persist the current view
	 * characteristics for a collection. This method is called for each
	 * serialized column descriptor.
	 * RUNTIME Method WPI function
	 * @param byteArray The bytes to convert into a INavTableColumnDescriptor.
	 * @return A construct from byte array column descriptor object.
	 */
	public INavTableColumnDescriptor newTableColumnDescriptor(byte[] byteArray) {
	    // Uses the same class loader and string bundle as getColumns, so saved columns resolve
	    // their labels the same way.
	    ClassLoader loader = getClass().getClassLoader();
	    String bundle = AemStringFetcher.getBundle();
		return new NavTableColumnDescriptor(byteArray, loader, bundle);
	}

	/**
	 * Reset the collection table to the default set of displayed columns
	 * @param discardColumns
	 * This method is used when a COLLECTION_RESET event is handled by a
	 * collection table. Some objects allow collections to discard their
	 * currently selected columns while others do not.
	 * RUNTIME Method WPI function
	 */
	public void resetTable(boolean discardColumns) {
		// Always clears every row. The current columns are kept unless discardColumns is true.
		removeNodesAndNotify( getAllNodes() );

		if (discardColumns) {
			_columns = getAvailableTableColumnDescriptors();
			fireCollectionColumnsChanged(_columns);
		}
	}

	/**
	 * Get the columns for the chart.
	 */
	public abstract List<INavTableColumnDescriptor> getColumns(boolean getAll);
}
