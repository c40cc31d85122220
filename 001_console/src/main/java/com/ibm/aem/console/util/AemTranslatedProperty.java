/*
 * Wraps a Property whose stored value and name are message keys, so that each read returns text
 * looked up for the locale of the current thread. getDisplayValue and getValueObject both go
 * through getValue, so one lookup path serves every value read. The three-argument constructor
 * adds insert parameters for that lookup. When the lookup yields null, the raw key is returned
 * instead.
 */
package com.ibm.aem.console.util;

import com.ibm.aem.common.AemStringFetcher;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;

import java.util.Locale;

@Copyright("\n" +
"\n" +
"Licensed Materials - Property of Acme Systems\n" +
"\n" +
"(C) Copyright Acme Systems 2010, 2010 All Rights Reserved.\n" +
"\n" +
"US Government Users Restricted Rights - Use, duplication or\n" +
"disclosure restricted by GSA ADP Schedule Contract with\n" +
"Acme Systems\n" +
"\n" +
"\n" +
"")

public class AemTranslatedProperty extends Property {

    private static final long serialVersionUID = 1L;

    /**
     * Insert parameters for the message. Stays null with the two-argument constructor, which makes
     * getValue use the lookup without parameters.
     */
    private Object[] _params;
    
    public AemTranslatedProperty(String name, String displayValue)
            throws ResourceCollectionException {
        super(name, displayValue, 1);
    }
    
    public AemTranslatedProperty(String name, String displayValue, Object[] params)
	            throws ResourceCollectionException {
        super(name, displayValue, 1);
        
        _params = params;
    }

    /**
     * Always true, because getDisplayValue derives its text by translating the stored key.
     */
    public boolean hasDisplayValue() {
        return true;
    }
    
    public String getDisplayValue() {
        return getValue();
    }
    
    /*
     * The stored value is a message key; it is translated for the
     * current thread's locale, falling back to the key itself.
     */
    public String getValue() {
        Locale locale = ThreadContextService.getLocale();
        String key = super.getValue();
        String value = null;

        if (_params == null)
        	value = AemStringFetcher.getString(key, locale);
        else
        	value = AemStringFetcher.getString(key, locale, _params);

        return (value != null) ? value : key;
    }
     
    public Object getValueObject() {
        return getValue();
    }
    
    /**
     * The name is looked up as a key too, without parameters. If the fetcher returns null for a
     * name such as "ID_X", "ID_X" itself is returned.
     */
    public String getDisplayName() {
        String key = super.getName();
        String value = AemStringFetcher.getString(key, ThreadContextService.getLocale());
        return (value != null) ? value : key;
    }
}
