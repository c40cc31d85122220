/*
 * Holds the data for the energy meter chart: one dark-green ENERGY_METER series carrying a single
 * metered-energy point, and the nameplate energy that serves as the gauge's maximum.
 * setMeteredEnergy adds the point on first use and overwrites it afterwards, so the series never
 * holds more than one point.
 */
package com.ibm.aem.console.costcalc;

import com.ibm.aem.console.chart.model.AemChartData;
import com.ibm.aem.console.chart.model.AemChartDataPoint;
import com.ibm.aem.console.chart.model.AemChartDescriptor;
import com.ibm.aem.console.util.TimeUtils;
import com.ibm.usmi.console.chart.data.IChartData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EnergyMeterChartDescriptor extends AemChartDescriptor {
	
	static final String copyright = "(C)Copyright Example Corp.  2008, 2008";
	
	
    AemChartData _meterData = new AemChartData(AemChartData.DataType.ENERGY_METER);
    /**
     * Starts at 0.0, so getMaxValue returns 0 until setNameplateEnergy is called; a null value
     * makes getMaxValue throw NullPointerException on unboxing.
     */
    Float _nameplateEnergy = 0.0f;
        
    public EnergyMeterChartDescriptor(Locale aLocale) {
        super(aLocale);
        _meterData.setColor(AemChartData.DARK_GREEN);
    }
    
    @Override
    public List<IChartData> getChartData() {
        ArrayList<IChartData> chartData = new ArrayList<IChartData>();
        chartData.add(_meterData);
        return chartData;        
    }
    
    public void setMeteredEnergy(Float meteredEnergy){
        // The timestamp is TimeUtils.getTimeSeconds(-1) times 1000, in milliseconds; a null
        // meteredEnergy throws NullPointerException when unboxed.
        AemChartDataPoint dataPoint = new AemChartDataPoint(new Double(meteredEnergy), TimeUtils.getTimeSeconds(-1) * 1000L);
        
        // create new data point
        if (_meterData.getDataPoints().size() == 0) {
            _meterData.addDataPoint(dataPoint);
        }
        else { // replace existing data point
            _meterData.setDataPoint(0, dataPoint);
        }
    }
    
    public void setNameplateEnergy(Float nameplateEnergy){
    	_nameplateEnergy = nameplateEnergy;
    }
    
    public double getMaxValue(){
    	return _nameplateEnergy;
    }
    
    @Override
    public void refreshChart(){
        _meterData.notifyDataChanged();
    }

}
