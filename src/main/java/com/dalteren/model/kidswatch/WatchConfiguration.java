/*
 * Holds a request id, scopes text, an array of Configuration entries, a CErrorWrapper status, and
 * a watch_id with sender_device_id. The two filled constructors cover separate field sets. One
 * sets request id, scopes, configurations and status; the other sets request id, watch id and
 * sender device id, so each leaves the other group null.
 */
package com.dalteren.model.kidswatch;

import com.dalteren.cerrors.CErrorWrapper;

public class WatchConfiguration {
    private String req_id;
    private String scopes;
    /**
     * The array is kept by reference; setConfigurations and getConfigurations pass the same array
     * in and out.
     */
    private Configuration[] configurations;
    /**
     * Status is carried as a CErrorWrapper and stays null until a constructor or setter supplies
     * one.
     */
    private CErrorWrapper status;

    private String watch_id;
    private String sender_device_id;

    public WatchConfiguration() {
    }

    /**
     * watch_id and sender_device_id stay null with this constructor.
     */
    public WatchConfiguration(String requestId, String Scopes, Configuration[] configurations, CErrorWrapper status) {
        this.req_id = requestId;
        this.scopes = Scopes;
        this.configurations = configurations;
        this.status = status;
    }

    /**
     * Leaves scopes, configurations and status null, so code reading them must handle null.
     */
    public WatchConfiguration(String requestId, String watchId, String senderDeviceId) {
        this.req_id = requestId;
        this.watch_id = watchId;
        this.sender_device_id = senderDeviceId;
    }

    /**
     * 获取请求id
     *
     * @return req_id 请求id
     */
    public String getReqId() {
        return this.req_id;
    }

    /**
     * 设置请求id
     *
     * @param value 请求id
     */
    public void setReqId(String value) {
        this.req_id = value;
    }

    /**
     * 获取scopes
     *
     * @return scopes
     */
    public String getScopes() {
        return this.scopes;
    }

    /**
     * 设置scopes
     *
     * @param value scopes
     */
    public void setScopes(String value) {
        this.scopes = value;
    }

    /**
     * 获取配置列表
     *
     * @return configurations 配置列表
     */
    public Configuration[] getConfigurations() {
        return this.configurations;
    }

    /**
     * 设置配置列表
     *
     * @param value 配置列表
     */
    public void setConfigurations(Configuration[] value) {
        this.configurations = value;
    }

    /**
     * 获取
     *
     * @return status
     */
    public CErrorWrapper getStatus() {
        return this.status;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setStatus(CErrorWrapper value) {
        this.status = value;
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
     * 设置
     *
     * @param value
     */
    public void setWatchId(String value) {
        this.watch_id = value;
    }

    /**
     * 获取
     *
     * @return sender_device_id
     */
    public String getSenderDeviceId() {
        return this.sender_device_id;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setSenderDeviceId(String value) {
        this.sender_device_id = value;
    }

    /**
     * The configurations array prints through Object.toString as a type name and hash code, not
     * its entries.
     */
    @Override
    public String toString() {
        return "WatchConfiguration{" +
                "req_id=" + req_id +
                ", scopes=" + scopes +
                ", configurations=" + configurations +
                ", status=" + status +
                ", watch_id=" + watch_id +
                ", sender_device_id=" + sender_device_id +
                '}';
    }
}
