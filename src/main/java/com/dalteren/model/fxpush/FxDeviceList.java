/*
 * Lightweight ID and Name pair, both set by its only constructor.
 */
package com.dalteren.model.fxpush;

public class FxDeviceList {
    public String ID;
    public String Name;

    public FxDeviceList(String ID, String Name) {
        this.ID = ID;
        this.Name = Name;
    }
}
