package com.ibm.aem.console.util;

import com.ibm.icu.util.Currency;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.faces.model.SelectItem;

/**
 * Class that gathers information about currencies and exposes them to the
 * day-to-day code.
 */
public class CurrencyUtils {
	static final String copyright = "(C)Copyright Acme Systems  2008, 2008";
    
    /**
     * Gets the International Currency Code for the specified locale. Uses ICU
     * to handle additional currency codes.
     * 
     * @param locale
     *            - Locale to be used to determine currency code. The Locale's
     *            country is used to determine the currency code.
     * @return String containing the Currency code of the Locale's country.
     *         Returns null if Locale is null or the Locale's country does not
     *         support a currency code.
     */
    public static String getCurrencyCode(Locale locale) {
    	
    	/* Get the currency code using ICU */
    	Currency currency = null;
    	// ICU is tried first because it covers more locales. Its exceptions for null or unknown
    	// input are swallowed so the Java lookup still gets a turn.
    	try {
    		currency = Currency.getInstance(locale);
    	} catch (Exception e) {
    	}
    	
    	if ( currency != null ) {
    		return currency.getCurrencyCode();
    	}
    	
    	/* Get the currency code using Java */
    	java.util.Currency javaCurrency = null;
    	try {
    		javaCurrency = java.util.Currency.getInstance(locale);
    	} catch (Exception e) {
    	}
    	
    	if ( javaCurrency != null ) {
    		return javaCurrency.getCurrencyCode();
    	}

    	/* return null since we don't support this currency */
    	return null;
    }

	/**
	 * Returns "" when neither ICU nor Java knows the code.
	 */
	public static String getCurrencyDisplayName(String currencyCode) {
    	
    	/* Get the currency using ICU */
    	Currency currency = null;
    	try {
    		currency = Currency.getInstance(currencyCode);
    	} catch (Exception e) {
        }
    	
    	if ( currency != null ) {
    		return getCurrencyDisplayName(currencyCode, currency.getSymbol());
       	}
    	
    	/* Get the currency using Java */
    	java.util.Currency javaCurrency = null;
    	try {
    		javaCurrency = java.util.Currency.getInstance(currencyCode);
        } catch (Exception e) {
          }
    	
    	if ( javaCurrency != null ) {
    		return getCurrencyDisplayName(currencyCode, javaCurrency.getSymbol());
       	}
    	
    	/* Return an empty string since we don't support this currency */
    	return "";
	}
	
    /**
     * Uses the locale's country to pick the currency, and returns "" when neither library has one.
     */
    public static String getCurrencyDisplayName(Locale locale) {
    	
    	/* Get the currency using ICU */
    	Currency currency = null;
    	try {
    		currency = Currency.getInstance(locale);
    	} catch (Exception e) {
    	}

   		if ( currency != null ) {
    		return getCurrencyDisplayName(currency.getCurrencyCode(), currency.getSymbol());
       	}
   		
    	/* Get the currency using Java */
    	java.util.Currency javaCurrency = null;
    	try {
    		javaCurrency = java.util.Currency.getInstance(locale);
    	} catch (Exception e) {
        }
    	
    	if ( javaCurrency != null ) {
    		return getCurrencyDisplayName(javaCurrency.getCurrencyCode(), javaCurrency.getSymbol());
       	}

   		return "";
    }
    
    /**
     * currencyCode must not be null. INR and RON always get fixed symbols. Other codes look like
     * "USD ($)". A null symbol gives "".
     */
    public static String getCurrencyDisplayName(String currencyCode, String currencySymbol) {
    	if (currencySymbol != null) {
    		if (currencyCode.equalsIgnoreCase("INR")) {
    			return ("INR (Rs.)");
    		} else if (currencyCode.equalsIgnoreCase("RON")) {
    			return ("RON (lei)");
    		} else {
    			return (currencyCode + " (" +  currencySymbol + ")");
    		}
    	} else {
    		return ("");
    	}
    }
    
    /**
     * Retrieves the list of Currency types supported by this package.
     * @return List<SelectItem> containing an entry for each Currency type.
     */
    public static List<SelectItem> getCurrencyTypes(Locale currentLocale) {

    	List<SelectItem> currencyTypes = new ArrayList<SelectItem>();
    	Hashtable<String, String> currencyValues = new Hashtable<String, String>();
    	List<Locale> allLocales = new ArrayList<Locale>();

    	/* Build a list of all locales from Java */
    	Locale[] locales = Locale.getAvailableLocales();
    	for (int i = 0; i < locales.length; i++) {
    		allLocales.add(locales[i]);
    	}

    	/* ICU supports locales that Java doesn't */
    	locales = Currency.getAvailableLocales();
    	for (int i = 0; i < locales.length; i++) {
    		Locale locale = locales[i];
    		// Each locale is kept once, so Java's entries take precedence and ICU adds only the
    		// ones Java lacks.
    		if (!allLocales.contains(locale)) {
    			allLocales.add(locale);
    		}
    	}
    		
    	/* Find the currency for each locale. */
    	Iterator<Locale> i = allLocales.iterator();
    	while (i.hasNext()) {
    		Locale locale = i.next();

    		/* Get the currency using ICU */
    		Currency currency = null;
    		try {
    			currency = Currency.getInstance(locale);
    		} catch (Exception e) {
    		}

    		// Java is consulted only when ICU has no currency for the locale.
    		if (currency != null) {
    			String currencyCode = currency.getCurrencyCode();

    			/* Avoid adding the same currency multiple times. */
    			if (!currencyValues.values().contains(currencyCode)) {
    				String currencyDisplayName = getCurrencyDisplayName(currencyCode, currency.getSymbol());
    				currencyValues.put(currencyDisplayName, currencyCode);
    			}
    		} else {
    			/* Get the currency using Java */
    			java.util.Currency javaCurrency = null;
    			try {
    				javaCurrency = java.util.Currency.getInstance(locale);
    			} catch (Exception e) {
    			}

    			if (javaCurrency != null) {
    				String currencyCode = javaCurrency.getCurrencyCode();

    				/* Avoid adding the same currency multiple times. */
    				if (!currencyValues.values().contains(currencyCode)) {
    					String currencyDisplayName = getCurrencyDisplayName(currencyCode, javaCurrency.getSymbol());
    					currencyValues.put(currencyDisplayName, currencyCode);
    				}
    			}
    		}
    	}

    	Vector<String> currencyNames = new Vector<String>(currencyValues.keySet());
    	// The list is sorted for the user's locale. SECONDARY strength ignores case but not
    	// accents. Full decomposition makes composed and decomposed characters compare equal.
    	Collator collator = Collator.getInstance(currentLocale);
    	collator.setStrength(Collator.SECONDARY);
    	collator.setDecomposition(Collator.FULL_DECOMPOSITION);
    	Collections.sort(currencyNames, collator);

    	for (Enumeration<String> names = currencyNames.elements() ; names.hasMoreElements();) {
    		String currencyDisplayName = names.nextElement();
    		String currencyCode = currencyValues.get(currencyDisplayName);
    		// The item value is the currency code and the label is the display name.
    		SelectItem currencyType = new SelectItem(currencyCode, currencyDisplayName);
    		currencyTypes.add(currencyType);
    	}

    	return currencyTypes;
}

}
