/*
 * Device record with public fields read and written directly; its Boolean flags are boxed, so each
 * may be null.
 */
package com.dalteren.model.fxpush;

public class FxDevice {
    public String ID;
    public String User;
    public String Name;
    public FxPosition[] PreviousPositions;
    public Boolean HasPasscode;
    public Boolean LoggedInt;
    public String Secret;
    public String PushUrl;
    public String Pending;
    public int LastExchange;
    public String Accepts;
    public String AccessToken;

}
