/*
 * Shows dispatch on the runtime type of values stored as Object in a map. main fills a TreeMap
 * with a string, a boxed int, long, double and boolean, and a decoded byte array. process walks it
 * in key order and prints each value under the type it detects.
 */
package com.dalteren.test;

import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

public class test_dynamic_type
{
    public static void main(String[] args)
    {
        // A TreeMap sorts by key, so the output order is bool, byte_array, float, int, long,
        // string.
        Map<String,Object> obj_map = new TreeMap<String,Object>();
        obj_map.put( "string", "Hello World!" );
        
        // Autoboxes to Integer, so it reaches the Integer branch.
        int v = 34545;
        obj_map.put( "int", v );
        
        // The L suffix makes this a long literal, so it boxes to Long.
        long vl = 34634543534545L;
        obj_map.put( "long", vl );
        
        // A double boxes to Double, so this entry reaches the Double branch, not Float, whatever
        // its key says.
        double f = 45.234354;
        obj_map.put( "float", f );
        
        boolean b = true;
        obj_map.put( "bool", b );

        // Base64 text is decoded into raw bytes to give the map a byte[] entry.
        byte[] src = "SGVsbG8gV29ybGQhCg==".getBytes();
        Base64.Decoder decoder = Base64.getDecoder(); 
        byte[] buf = decoder.decode(src);
        obj_map.put( "byte_array", buf );
        
        process( obj_map );
    }
    
    private static void process(Map<String,Object> data)
    {
        for (Map.Entry<String, Object> entry : data.entrySet())
        {
            Object o = entry.getValue();
            
            // The boxed classes are unrelated final types, so at most one branch matches each
            // value.
            if (String.class.isInstance( o ))
            {
                String s = String.class.cast( o );
                System.out.println( "String:"+entry.getKey()+"=>"+s );
            }
            else if (Integer.class.isInstance( o ))
            {
                int v = Integer.class.cast( o );
                System.out.println( "Integer:"+entry.getKey()+"=>"+v );
            }
            else if (Long.class.isInstance( o ))
            {
                long v = Long.class.cast( o );
                System.out.println( "Long:"+entry.getKey()+"=>"+v );
            }
            else if (Boolean.class.isInstance( o ))
            {
                boolean b = Boolean.class.cast( o );
                System.out.println( "Boolean:"+entry.getKey()+"=>"+b );
            }
            else if (Float.class.isInstance( o ))
            {
                float f = Float.class.cast( o );
                System.out.println( "Float:"+entry.getKey()+"=>"+f );
            }
            else if (Double.class.isInstance( o ))
            {
                double d = Double.class.cast( o );
                System.out.println( "Double:"+entry.getKey()+"=>"+d );
            }
            else if (byte[].class.isInstance( o ))
            {
                byte[] b = (byte[])o;
                // new String(b) decodes the bytes with the platform default charset.
                System.out.println( "byte[]:"+entry.getKey()+"=>"+new String(b) );
            }
            else
            {
                // Any other type falls here, and so does null, because isInstance(null) is false.
                System.out.println( "????:"+entry.getKey()+"=>"+o );
            }
        }
    }
}
