package com.dalteren.mq.compressor;

import java.util.HashMap;
import java.util.Map;

public class MQCompressorFactory
{
    /**
     * Registry from name to a shared instance; it is filled once in the static block and never
     * changed afterwards.
     */
    private static Map<String, IMQCompressor> _compressors = new HashMap<String, IMQCompressor>();
    public static final IMQCompressor DEFAULT;
    static
    {
        _compressors.put("lz4", new LZ4MQCompressor());
        _compressors.put("flate", new DeflateMQCompressor());
        // DEFAULT is a separate Deflate instance, not the one registered under "flate".
        DEFAULT = new DeflateMQCompressor();
    }
    
    // Get the default transport compression, can be used everywhere
    public static IMQCompressor getDefault()
    {
        return DEFAULT;
    }
    
    // Get a new transport compressor specifically initialized for each session.
    public static IMQCompressor getNewCompressor()
    {
        return new DeflateMQCompressor();
    }
 
    /**
     * Returns null for unknown names, including null. Names are case-sensitive: "lz4" and "flate".
     */
    public static IMQCompressor get(String name)
    {
        if (_compressors.containsKey(name) == false)
        {
            return null;
        }
        return _compressors.get(name);
    }
}
