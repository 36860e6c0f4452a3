/*
 * Checks country codes against the JDK's ISO country list, which is loaded once, at class
 * initialisation, into a map keyed by upper-case code.
 */
package com.dalteren.model.core;

import java.util.Locale;
import java.util.TreeMap;

/**
 * 
 * @desc Lookup of ISO country codes
 */

public class Country {

    private static TreeMap<String, Locale> _m_locales = new TreeMap<String, Locale>();

    static {
        for (String country_code : Locale.getISOCountries()) {
            Locale locale = new Locale("", country_code);
            _m_locales.put(country_code.toUpperCase(), locale);
        }
	}

    public static Boolean exists(String country_code) {
        // Upper-casing the input makes "fr" match "FR"; a null code throws NullPointerException.
        return _m_locales.containsKey(country_code.toUpperCase());
    }
}
