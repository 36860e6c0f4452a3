package com.dalteren.model.lbs;

import java.util.List;

/**
 * GeoReq contains data sent onto gls
 */
public class GeoReq {

    /**
     * request id
     * required: false
     */
    public String id = null;

    /**
     * device carrier name
     * required: false
     */
    public String carrier = null;

    /**
     * whether device ip can be used in service
     * required: false
     */
    public Boolean considerIp = null;

    /**
     * device home mobile country code
     * required: false
     */
    public Integer homeMobileCountryCode = null;

    /**
     * device home mobile network code
     * required: false
     */
    public Integer homeMobileNetworkCode = null;

    /**
     * device surrounding bluetooth beacons
     * required: false
     */
    public List<BTBeaconInfo> bluetoothBeacons = null;

    /**
     * device surrounding cellular towers
     * required: false
     */
    public List<CellInfo> cellTowers = null;

    /**
     * device surrounding wifi access points
     * required: false
     */
    public List<WifiInfo> wifiAccessPoints = null;

    /**
     * fallbacks to be used by the service
     * required: false
     */
    public GeoReq_Fallbacks fallbacks = null;

    /**
     * Every field stays null, including the three lists and fallbacks, so readers must null-check
     * each one before use.
     */
    public GeoReq() {}

    /**
     * The lists are stored as given and not copied, so later changes by the caller show through;
     * null means no data of that kind.
     */
    public GeoReq(String id,
                  String carrier,
                  Boolean considerIp,
                  Integer homeMobileCountryCode,
                  Integer homeMobileNetworkCode,
                  List<BTBeaconInfo> bluetoothBeacons,
                  List<CellInfo> cellTowers,
                  List<WifiInfo> wifiAccessPoints,
                  GeoReq_Fallbacks fallbacks) {
        this.id = id;
        this.carrier = carrier;
        this.considerIp = considerIp;
        this.homeMobileCountryCode = homeMobileCountryCode;
        this.homeMobileNetworkCode = homeMobileNetworkCode;
        this.bluetoothBeacons = bluetoothBeacons;
        this.cellTowers = cellTowers;
        this.wifiAccessPoints = wifiAccessPoints;
        this.fallbacks = fallbacks;
    }

}
