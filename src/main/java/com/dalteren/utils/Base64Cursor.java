/*
 * Turns the trailing characters of an ID string into numbers by reading them as digits of a
 * 64-symbol alphabet, where each character's value is its position in base_vector.
 */
package com.dalteren.utils;

public class Base64Cursor {

	// Base64 character set
	private static String base_vector = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

	public static int strToInt(String id) {
		// Needs at least two characters; the second-to-last is the high digit, so "x1A" gives
		// 2*64+11 = 139.
		return base_vector.indexOf(id.charAt(id.length() - 2)) * 64 + base_vector.indexOf(id.charAt(id.length() - 1));
	}

	public static int Small_Cursor(String value, int modulo) {
		int cursor = Base64Cursor.strToInt(value);
		// floorMod keeps the result within 0..modulo-1 even when indexOf gives -1.
		cursor = Math.floorMod(cursor, modulo);
		return cursor;
	}

	// return an unique long id from last chars of a string
	public static long strToNLong(String s, int nb_of_last_char) {

		long base = 1;
		int s_len = s.length();

		if (nb_of_last_char > s_len) {
			return 0;
		}
		// Counts above 4 or longer than the string return 0.
		if (nb_of_last_char > 4) {
			return 0;
		}

		long result = 0;
		int s_pos = s_len - 1;

		// The last character is the lowest digit: "AB" with a count of 2 gives 12 + 11*64 = 716.
		for (int i = 0; i < nb_of_last_char; i++) {
			result = result + base_vector.indexOf(s.charAt(s_pos)) * base;
			s_pos--;
			base = base * 64;
		}

		return result;
	}
}
