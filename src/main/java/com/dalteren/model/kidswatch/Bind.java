/*
 * Groups an id, a code, watch_id, account_id, op, three token strings and a Device into one
 * mutable record. Nothing ties the fields together, so any combination can exist, including all
 * null from the empty constructor.
 */
package com.dalteren.model.kidswatch;

import com.dalteren.model.core.Device;

// model kidswatch
public class Bind {
    private String id;
    /**
     * The code is stored next to the tokens with no format check.
     */
    private String code;
    private String watch_id;
    private String account_id;
    /**
     * Stored as free text; no set of allowed op values is checked here.
     */
    private String op;
    /**
     * Three separate token strings are kept; setting one never changes the others.
     */
    private String watch_token;
    private String refresh_token;
    private String bind_token;
    /**
     * Holds the Device reference it was given, not a copy.
     */
    private Device device;

    /**
     * Leaves all nine fields null for filling through the setters.
     */
    public Bind() {
    }

    /**
     * Takes every field in declaration order and stores all nine arguments as given, including the
     * Device reference and any nulls.
     */
    public Bind(String id, String code, String watch_id, String account_id, String op, String watch_token, String refresh_token, String bind_token, Device device) {
        this.id = id;
        this.code = code;
        this.watch_id = watch_id;
        this.account_id = account_id;
        this.op = op;
        this.watch_token = watch_token;
        this.refresh_token = refresh_token;
        this.bind_token = bind_token;
        this.device = device;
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
     * 获取
     *
     * @return code
     */
    public String getCode() {
        return this.code;
    }

    /**
     * 获取
     *
     * @return watch_id
     */
    public String getWatchId() {
        return this.watch_id;
    }

    /**
     * 获取
     *
     * @return account_id
     */
    public String getAccountId() {
        return this.account_id;
    }

    /**
     * 获取
     *
     * @return op
     */
    public String getOp() {
        return this.op;
    }

    /**
     * 获取
     *
     * @return watch_token
     */
    public String getWatchToken() {
        return this.watch_token;
    }

    /**
     * 获取
     *
     * @return refresh_token
     */
    public String getRefreshToken() {
        return this.refresh_token;
    }

    /**
     * 获取
     *
     * @return bind_token
     */
    public String getBindToken() {
        return this.bind_token;
    }

    /**
     * 获取
     *
     * @return device
     */
    public Device getDevice() {
        // Returns the same Device instance held here, so changes made through it affect this
        // record.
        return this.device;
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
     * 设置
     *
     * @param value
     */
    public void setCode(String value) {
        this.code = value;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setWatchId(String value) {
        this.watch_id = value;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setAccountId(String value) {
        this.account_id = value;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setOp(String value) {
        this.op = value;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setWatchToken(String value) {
        this.watch_token = value;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setRefreshToken(String value) {
        this.refresh_token = value;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setBindToken(String value) {
        this.bind_token = value;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setDevice(Device value) {
        // Replaces the Device reference only; the old Device object itself is left unchanged.
        this.device = value;
    }
}
