/*
 * Converts text such as "15m" into a java.time.Duration. The input is first checked against a
 * pattern of a number followed by one unit letter, and the number is then passed to the Duration
 * factory for that unit.
 */
package com.dalteren.utils;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DurationParser {
    /**
     * The leading 1-9 rules out zero and leading zeros, and at most nine digits keeps the number
     * within int range for Integer.parseInt.
     */
    static final Pattern _regexp = Pattern.compile("^[1-9][0-9]{0,8}(?:d|h|m|s)$");

    public static Duration parse(String str_duration)
    throws IllegalArgumentException {

        if(str_duration == null) {
            throw new IllegalArgumentException("input string is null");
        }

        int l = str_duration.length();

        if(l == 0) {
            throw new IllegalArgumentException("input string is empty");
        }

        Matcher m = _regexp.matcher(str_duration);
        if(!m.matches()) {
            throw new IllegalArgumentException("Invalid duration format");
        }

        // After the match, the last character is the unit and the rest is digits, so "90s" splits
        // into 90 and 's'.
        char unit = str_duration.charAt(l - 1);
        int dur_value = Integer.parseInt(str_duration.substring(0, l - 1));

        Duration result = null;

        switch(unit) {
        // day
            case 'd':
                result = Duration.ofDays(dur_value);
                break;

        // hour
            case 'h':
                result = Duration.ofHours(dur_value);
                break;

        // minute
            case 'm':
                result = Duration.ofMinutes(dur_value);
                break;

        // seconde
            case 's':
                result = Duration.ofSeconds(dur_value);
                break;
            default:
                throw new IllegalArgumentException("Invalid or unsupported time unit");
        }

        return result;
    }
}
