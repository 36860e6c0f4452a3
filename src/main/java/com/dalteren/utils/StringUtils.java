/*
 * Independent static string helpers for Base64 and JSON conversion, query-string lookup, hex dumps
 * of bytes and dotted version numbers. They share only a logger, used when JSON parsing fails.
 */
package com.dalteren.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.util.Base64;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class StringUtils {

	private static Logger _logger = LogManager.getLogger(StringUtils.class);


	public static Boolean Is_Empty(String str) {

		// Null, empty or whitespace-only input counts as empty, since trim drops characters up to
		// U+0020.
		if ((str != null) && (!str.trim().isEmpty())) {
			return (false);
		} else {
			return (true);
		}

	}

	
	public static String encodeLoginPassword(String username, String password) {
		// username and password separated by a colon
		String pair = username + ":" + password;
		// encode them with Base64
		byte[] encodedBytes = Base64.getEncoder().encode(pair.getBytes());

		return new String(encodedBytes);
	}
	
	public static String encode(String str) {
		
		// URL-safe alphabet without padding; decode reverses it and throws
		// IllegalArgumentException on characters outside that alphabet.
		return new String(Base64.getUrlEncoder().withoutPadding().encode(str.getBytes()));
		
	}
	
	public static String decode(String str) {
		
		return new String(Base64.getUrlDecoder().decode(str));
		
	}


	public static String extractHttpParameterValue(String uri, String param_name) {

		// Finds the first "name=" that starts the URI or follows a "?" or "&", and skips one
		// character after the name for the "=".
		int start = uri.indexOf(param_name + "=");
		// A match inside a longer name is skipped by searching again after it: for "a?xid=1&id=2"
		// and "id", the first hit in "xid" is passed over; start stays -1 when none is left.
		while (start > 0 && uri.charAt(start - 1) != '?' && uri.charAt(start - 1) != '&') {
			start = uri.indexOf(param_name + "=", start + 1);
		}
		int end = uri.indexOf("&", start);

		String result = null;

		if (start == -1) {
			return null;
		} else if (end != -1) {
			result = uri.substring(start + param_name.length() + 1, end);
		} else {
			result = uri.substring(start + param_name.length() + 1);
		}

		return result;

	}
	
	public static <T> T string_2_object(String string_representation, Class<T> class_type) {

		GsonBuilder gson_builder = new GsonBuilder();
		Gson gson = gson_builder.disableHtmlEscaping()
								.create();

		T result;

		try {

			// Malformed JSON is logged and gives null instead of an exception.
			result = gson.fromJson(string_representation, class_type);

		} catch (JsonSyntaxException e) {

			_logger.error(e.getMessage());
			return null;

		} catch (JsonParseException e) {

			_logger.error(e.getMessage());
			return null;

		}

		return result;

	}

	public static String reverse(String original) {

		int l=original.length();
		StringBuilder reversed_string = new StringBuilder();

		for (int i=0; i < l; i++) {
	      reversed_string.append(original.charAt(l - 1 - i));
		}

	    return (reversed_string.toString());

	}	
	
	
	public static String byteArray2String(byte[] data) {

		StringBuilder sb = new StringBuilder();
		Boolean first_loop = true;

		sb.append("[");

		for(byte b: data) {

			if (first_loop) {
				first_loop = false;
			} else {
				sb.append(", ");
			}

			// Each byte becomes two uppercase hex digits, unsigned: {10, -1} gives "[0A, FF]".
			sb.append(String.format("%02X", b));

		}

		sb.append("]");

		return sb.toString();

	}

	public static String byteArray2String(byte[] data, int offset, int size) {

		StringBuilder sb = new StringBuilder();
		Boolean first_loop = true;

		sb.append("[");

		// size is an end index, not a count: offset 2 and size 4 print data[2] and data[3] only.
		for(int i = offset; i < size; i++) {

			byte b = data[i];

			if (first_loop) {
				first_loop = false;
			} else {
				sb.append(", ");
			}

			sb.append(String.format("%02X", b));

		}

		sb.append("]");

		return sb.toString();

	}
	
	public static int versionCompare(String str1, String str2){
		
	    // A null version sorts after any non-null one, and two nulls compare equal.
	    if(str1 == null && str2 == null) return 0; 
	    if(str1 == null) return 1; 
	    if(str2 == null) return -1; 
	    
	    String[] vals1 = str1.split("\\.");
	    String[] vals2 = str2.split("\\.");
	    int i=0;
	    
	    // set index to first non-equal ordinal or length of shortest version string
	    while (i < vals1.length && i < vals2.length && vals1[i].equals(vals2[i]))
	    {
	      i++;
	    }
	    
	    // compare first non-equal ordinal number
	    if (i < vals1.length && i < vals2.length) { 
	        // Parts are compared as numbers, so "1.10" against "1.9" gives 1; a non-numeric part
	        // throws NumberFormatException.
	        int diff = Integer.valueOf(vals1[i]).compareTo(Integer.valueOf(vals2[i]));
	        return Integer.signum(diff); 
	    }
	    
	    // the strings are equal or one string is a substring of the other
	    
	    return Integer.signum(vals1.length - vals2.length);
	    
	}
	
	public static Integer get_version_mayor(String version){
		// Parses the text before the first dot, so "2.5.1" gives 2; a version with no dot, even
		// "3", gives null.
		int index = version.indexOf(".");
	    if(index != -1){
	        return Integer.valueOf(version.substring(0,index));
	    }

	    return null;
	}
	
	public static String get_version_minor(String version){
	    // Keeps the first two dot-separated parts: "2.5.1" gives "2.5", and a single part gives
	    // null.
	    String[] parts = version.split("\\.");
	    if(parts.length > 1){
	        return String.join(".",parts[0],parts[1]);
	    }
	    return null;
	}
	
	

}
