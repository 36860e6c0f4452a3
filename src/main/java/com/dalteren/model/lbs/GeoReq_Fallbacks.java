package com.dalteren.model.lbs;

/**
 * GeoReq_Fallbacks defines the fallbacks for service to use
 */
public class GeoReq_Fallbacks {

    /**
     * LocationAreaCode fallback
     * required: false
     */
    public boolean lacf = false;

    /**
     * IP fallback
     * required: false
     */
    public boolean ipf = false;

    /**
     * Both fallbacks start as false, so a default instance enables neither of them.
     */
    public GeoReq_Fallbacks() {}

    /**
     * These are primitives, so they cannot be null and an absent value reads as false.
     */
    public GeoReq_Fallbacks(boolean lacf,
                            boolean ipf) {
        this.lacf = lacf;
        this.ipf = ipf;
    }

}
