/*
 * Checks language codes in two ways: whether a code is a known ISO language, using a table built
 * once at class load, and whether a tag has the shape lowercase letters, hyphen, uppercase
 * letters.
 */
package com.dalteren.model.core;

import java.util.Locale;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Language {
	private static TreeMap<String, Locale> _m_locales;

	static final String languageregex = "[a-z]{2,3}-[A-Z]{2,3}" ;
	private static Pattern languagepattern ;
	
	static {
		_m_locales = new TreeMap<String, Locale>();
		String[] language_codes = Locale.getISOLanguages();
		for (String language_code : language_codes ) {
			// The ISO language code goes into the country slot of Locale(language, country); the
			// lookup only uses the map keys.
			Locale locale = new Locale("", language_code); 
			// Keys are stored upper-cased so lookups ignore case.
			_m_locales.put(language_code.toUpperCase(),locale);
		}
		languagepattern = Pattern.compile(languageregex);
	}
	
	/**
	 * Case-insensitive, so "en" and "EN" both match. A null argument throws NullPointerException.
	 */
	public static Boolean exists(String language_code) {
		return (_m_locales.containsKey(language_code.toUpperCase()));
	}
	
	/**
	 * The whole string must match. For example, "en-US" and "fra-CAN" pass, while "EN-us", "en"
	 * and "en_US" fail. Only the shape is checked, not whether the codes exist.
	 */
	public static Boolean formatok(String language_code ) {
		Matcher m = languagepattern.matcher(language_code);
		return m.matches();
	}
}
