/*
 * Bundles one check-in report: its id and kid_id, a DeviceStatus, a DevicePos, a GeoReq request, a
 * KidActivity and a boxed time. These are reachable both as public fields and through getters and
 * setters that read and write the same fields.
 */
package com.dalteren.model.kidswatch;

import com.dalteren.model.core.DevicePos;
import com.dalteren.model.core.DeviceStatus;
import com.dalteren.model.lbs.GeoReq;

// model kidswatch
public class KidCheckIn {
    public String id;
    public String kid_id;
    public DeviceStatus device_status;
    public DevicePos device_pos;
    /**
     * The field is public as well, so a direct write has the same effect as setLBSReq.
     */
    public GeoReq lbs_req;
    public KidActivity kid_activity;
    /**
     * A boxed Long, so time can be null, and unboxing a null throws NullPointerException.
     */
    public Long time;

    /**
     * All fields stay null until set.
     */
    public KidCheckIn() {
    }

    /**
     * Arguments come as id, kid_id, lbsReq, deviceStatus, devicePos, kidActivity, time, which
     * differs from field order; every reference is stored as passed.
     */
    public KidCheckIn(String id, String kid_id, GeoReq lbsReq, DeviceStatus deviceStatus, DevicePos devicePos, KidActivity kidActivity, Long time) {
        this.id = id;
        this.kid_id = kid_id;
        this.device_status = deviceStatus;
        this.device_pos = devicePos;
        this.lbs_req = lbsReq;
        this.kid_activity = kidActivity;
        this.time = time;
    }

    /**
     * 获取
     *
     * @return id
     */
    public String getId() {
        return this.id;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * 获取
     *
     * @return kid_id
     */
    public String getKidId() {
        return this.kid_id;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setKidId(String value) {
        this.kid_id = value;
    }

    /**
     * 获取
     *
     * @return device_status
     */
    public DeviceStatus getDeviceStatus() {
        return this.device_status;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setDeviceStatus(DeviceStatus value) {
        this.device_status = value;
    }

    /**
     * 获取
     *
     * @return device_pos
     */
    public DevicePos getDevicePos() {
        return this.device_pos;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setDevicePos(DevicePos value) {
        this.device_pos = value;
    }

    /**
     * 获取
     *
     * @return lbs_req
     */
    public GeoReq getLBSReq() {
        return this.lbs_req;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setLBSReq(GeoReq value) {
        this.lbs_req = value;
    }

    /**
     * 获取
     *
     * @return kid_activity
     */
    public KidActivity getKidActivity() {
        return this.kid_activity;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setKidActivity(KidActivity value) {
        this.kid_activity = value;
    }

    /**
     * 获取
     *
     * @return time
     */
    public Long getTime() {
        // Returns the boxed value, which is null when the no-argument constructor was used and
        // setTime never ran.
        return this.time;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setTime(Long value) {
        this.time = value;
    }
}
