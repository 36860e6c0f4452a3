package com.dalteren.model.lbs;

/**
 * CellInfo contains a single cell tower info
 */
public class CellInfo {

    /**
     * cell radio type
     * required: true
     * valid value:
     * CLT_GSM = "gsm"
     * CLT_WCDMA = "wcdma"
     * CLT_LTE = "lte"
     */
    public RadioType radioType = RadioType.CLT_UNKNOWN;

    /**
     * mobile country code
     * required: true
     */
    public Integer mobileCountryCode = 0;

    /**
     * mobile network code
     * required: true
     */
    public Integer mobileNetworkCode = 0;

    /**
     * true if this is the cell tower this phone is using
     * required: true
     */
    public boolean used = false;

    /**
     * location area code
     * required: false if GSM
     */
    public Integer locationAreaCode = 0;

    /**
     * cell ID for GSM
     * required: false if GSM
     */
    public Integer cellId = 0;

    /**
     * seconds since the information is gathered
     * required: false
     * unit: second
     */
    public Integer age = 0;

    /**
     * LTE physical cell id
     * required: false
     */
    public Integer psc = 0;

    /**
     * cellular signal strength
     * required: false
     * unit: db
     */
    public Integer signalStrength = 0;

    /**
     * LTE timing advance parameter
     * required: false
     * unit: us or ns
     */
    public Integer timingAdvance = 0;

    /**
     * Numeric fields start at zero and the radio type starts as CLT_UNKNOWN, so an unset value
     * cannot be told apart from a real zero.
     */
    public CellInfo() {}

    /**
     * Arguments replace the zero defaults as given, so passing null here leaves a field null
     * instead of zero.
     */
    public CellInfo(RadioType radioType,
                    Integer mobileCountryCode,
                    Integer mobileNetworkCode,
                    boolean used,
                    Integer locationAreaCode,
                    Integer cellId,
                    Integer age,
                    Integer psc,
                    Integer signalStrength,
                    Integer timingAdvance) {
        this.radioType = radioType;
        this.mobileCountryCode = mobileCountryCode;
        this.mobileNetworkCode = mobileNetworkCode;
        // This is a primitive, so it can never be null and defaults to false.
        this.used = used;
        this.locationAreaCode = locationAreaCode;
        this.cellId = cellId;
        this.age = age;
        this.psc = psc;
        this.signalStrength = signalStrength;
        this.timingAdvance = timingAdvance;
    }
}
