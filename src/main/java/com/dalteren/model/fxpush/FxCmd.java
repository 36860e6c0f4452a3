/*
 * Plain command record; callers fill its public Id, Cmd, Type and Time fields directly.
 */
package com.dalteren.model.fxpush;

// model fxpush
public class FxCmd {
    public String Id;
    public String Cmd;
    public String Type;
    public long Time;

    public FxCmd() {
    }

}
