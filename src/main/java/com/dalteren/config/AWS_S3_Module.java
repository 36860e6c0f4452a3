/*
 * Settings for an S3 storage module; the two accessors resolve the configured key names through
 * the current CumulisConfig key holder.
 */
package com.dalteren.config;

public class AWS_S3_Module
{
    public String API;
    public String Version;
    public String Region;
    public String Access_Key_Name;
    public String Secret_Key_Name;

    public String Aws_Access_Key_Id() {
        return CumulisConfig.get().getValue( Access_Key_Name);
    }
    public String Aws_Secret_Access_Key() {
        return CumulisConfig.get().getValue( Secret_Key_Name);
    }
}
