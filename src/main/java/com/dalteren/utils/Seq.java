/*
 * A counter that starts at a random non-negative value and steps up or down, wrapping between 0
 * and Long.MAX_VALUE; every access is synchronized on the instance.
 */
package com.dalteren.utils;

import java.util.Random;

public class Seq {
	
	private static final long MAX_COUNTER_VALUE = Long.MAX_VALUE;
    private static final long MIN_COUNTER_VALUE = 0;

    private static Random _random = new Random(System.currentTimeMillis());
    
    private long _counter = _random.nextLong();
    
    public Seq() {

    	// Adding Long.MAX_VALUE at most twice makes any negative start non-negative:
    	// Long.MIN_VALUE becomes -1, then Long.MAX_VALUE - 1.
    	while (_counter < 0) {
    		_counter += Long.MAX_VALUE;
    	}

    }

    synchronized public long Value() {
        return (_counter);
    }

    synchronized public void Set(long value) {
        _counter = value;
    	while (_counter < 0) {
    		_counter += Long.MAX_VALUE;
    	}
    }

    synchronized public long Next() {
	   if (_counter == Long.MAX_VALUE) {
		     _counter = MIN_COUNTER_VALUE;
	   } else {
		     _counter += 1;
	   }
	   return _counter;
    }

    synchronized public long Dec() {
	   if (_counter == MIN_COUNTER_VALUE) {
		     _counter = MAX_COUNTER_VALUE;
	   } else {
		     _counter -= 1;
	   }
	   return _counter;
    }

}
