/*
 * Plain holder of one app operation on a device, with a timestamp and curef. op starts at 0, which
 * matches neither ACTIVATE nor DEACTIVATE, until a caller sets one of those codes.
 */
package com.dalteren.model.sc;

public class AppStats {

	///////////////////////////////////////////////////////////////
	// 		Constants		   
	///////////////////////////////////////////////////////////////
	public final static int ACTIVATE = 1;
	public final static int DEACTIVATE = 2;
	
	///////////////////////////////////////////////////////////////
	// 		Fields		   
	///////////////////////////////////////////////////////////////	
    public String id = null;
    public String device_id = null;
    public String app_id = null;
    public long time_stamp = 0;
    public String curef  = null;
    public int op  = 0;	// op type: = activate / deactivate 
}
