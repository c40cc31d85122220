package com.ibm.aem.console.chart.table;

import com.ibm.usmi.console.navigator.model.INavProperty;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.NavNodeAdapter;
import com.ibm.usmi.console.navigator.model.NavNodeId;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implementation of a INavNode for the AEM Chart Data table.  
 */
public class AemChartDataNavNode extends NavNodeAdapter {

	/**
	 * Keeps the map it was given without copying it. AemChartDataRow passes its own map, so later
	 * changes to the row show up in this node.
	 */
	private Map<String, INavProperty> _properties;
	
	/**
	 * AemChartDataNavNode constructor.
	 */
	public AemChartDataNavNode( NavNodeId nodeId, Map<String, INavProperty> properties) {
		super(nodeId);
		_properties = properties;
	}
		
	
    /**
     * Assembles a complete list of properties for this object.
     * RUNTIME Method WPI function
     * @return the List of available properties for this object.
     */
 	public List<INavProperty> getProperties()  throws NavException {
 		// Builds a new list on each call. The order follows the map's key iteration, which is
 		// unspecified for the HashMap used by AemChartDataRow.
 		List<INavProperty> props = new ArrayList<INavProperty>();
 		
 		Set<String> keys = _properties.keySet();
 		
 		for (Iterator iter = keys.iterator(); iter.hasNext(); ) {
 			String key = (String)iter.next();
 			props.add(_properties.get(key));
 		}
		
		return props;
		
	}
	

    /**
     * Returns the property with the given id.
     * WPI function
     * @return the property, or null if there is none.
     */
 	public INavProperty getProperty(String propertyId) throws NavException {
		// Returns null for an unknown id instead of throwing.
		return _properties.get(propertyId);
 	}
 	
}
