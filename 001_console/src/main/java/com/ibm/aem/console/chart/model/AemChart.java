/*
 * Provides an abstract chart base whose every chart reports itself hidden and private, with zero
 * UI and sort weights, an empty type name and no button images. Subclasses hand area markup to
 * setImageMap, and generateHtmlImageMap later wraps that markup in an HTML map element.
 */
package com.ibm.aem.console.chart.model;

import com.ibm.usmi.console.chart.AbstractChart;

import java.util.Locale;

/**
 * The base class for an AEM chart.
 */
public abstract class AemChart extends AbstractChart {

    static final String copyright = "(C)Copyright IBM Corp.  2008, 2008"; //$NON-NLS-1$

    
    /**
     * Area markup placed verbatim inside the map element; while it is null, generateHtmlImageMap
     * returns an empty string.
     */
    private String _imageMap;
    
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.chart.IChart#isHidden()
     */
    public boolean isHidden() {
        
        return true;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.usmi.console.chart.IChart#isPrivate()
     */
    public boolean isPrivate() {
        
        return true;
    }
    
     public String getTypeDisplayName(Locale locale) {
        
      return "";
     } 
    
    public int getUIWeight() {
        
        return 0;
    }
    
    public int getSortWeight() {
        return 0;
    }
    
    public String getButtonImage(){
        return null;
    }
    
    public String getButtonSelectedImage() {
        return null;
    }
    
    protected void setImageMap(String imageMap) {
        _imageMap = imageMap;
    }
    
    /**
     * Only name is used, as both the map name and its id; nameSpacePrefix and parentName do not
     * affect the output. For example, name "c1" with markup "<area/>" yields "<map name="c1"
     * id="c1"><area/></map>".
     */
    public String generateHtmlImageMap(String nameSpacePrefix, String parentName, String name) {
        String map = "";
        if (_imageMap != null) {
            map += "<map name=\""; //$NON-NLS-1$
            map += name;
            map += "\" id=\""; //$NON-NLS-1$
            map += name;
            map += "\">"; //$NON-NLS-1$
            map += _imageMap;
            map += "</map>"; //$NON-NLS-1$
        }            
            
        return map;
    }
    
    
}
