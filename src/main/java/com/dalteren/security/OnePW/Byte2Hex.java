/*
 * Renders bytes as uppercase two-digit hex, each followed by a space: {10, -1} gives "0A FF ".
 */
package com.dalteren.security.OnePW;

public class Byte2Hex
{

    static public String convert(byte[] in)
    {
        StringBuffer result = new StringBuffer();
        for (byte b : in)
        {
            result.append(String.format("%02X", b));
            result.append(" ");
        }
        return result.toString();
    }

}
