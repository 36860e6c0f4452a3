/*
 * Records one history entry for a kid: id, time, device status and position, activity, a safe_zone
 * string and kid_id, kept in private fields behind getters and setters. The no-argument
 * constructor stamps the current time, while the full constructor takes time from the caller.
 */
package com.dalteren.model.kidswatch;

import com.dalteren.model.core.DevicePos;
import com.dalteren.model.core.DeviceStatus;

import java.util.Date;

// model kidswatch
public class KidHistory {
    private String id;
    private Long time;
    private DeviceStatus device_status;
    private DevicePos device_pos;
    private KidActivity kid_activity;
    /**
     * Plain string; no lookup of the zone happens here.
     */
    private String safe_zone;
    private String kid_id;

    public KidHistory() {
        // Milliseconds since the epoch from java.util.Date at creation, so a record built this way
        // and never given setTime carries its build time.
        this.time = new Date().getTime();
    }

    /**
     * Unlike the empty constructor, this one takes time as given, and it may be null; the order
     * places safe_zone before kid_id.
     */
    public KidHistory(String id, Long time, DeviceStatus deviceStatus, DevicePos devicePos, KidActivity kidActivity, String safe_zone, String kid_id) {
        this.id = id;
        this.time = time;
        this.device_status = deviceStatus;
        this.device_pos = devicePos;
        this.kid_activity = kidActivity;
        this.safe_zone = safe_zone;
        this.kid_id = kid_id;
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
     * @return time
     */
    public Long getTime() {
        // Null only after the full constructor or setTime received null.
        return this.time;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setTime(Long value) {
        // Overwrites the creation stamp, and accepts null too.
        this.time = value;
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
     * @return safe_zone
     */
    public String getSafeZone() {
        return this.safe_zone;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setSafeZone(String value) {
        this.safe_zone = value;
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
}
