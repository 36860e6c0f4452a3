/*
 * Package-private settings holder, nested in T_ServiceCenter as Filtering.
 */
package com.dalteren.config;

class T_Filtering {
    
  public int Request_Buffer_Size;
  public int Retry_On_Error_Time;
  public int Refresh_Period;
}
