/*
 * Developer-mode limit, nested under the ApplicationService section.
 */
package com.dalteren.config;

public class DeveloperMode {
    public int Device_Max_Login_Limit;
}
