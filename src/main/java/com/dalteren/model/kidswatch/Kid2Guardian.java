package com.dalteren.model.kidswatch;

// model kidswatch
public class Kid2Guardian {
    private String id;
    private Boolean isMaster;

    public Kid2Guardian() {
    }

    public Kid2Guardian(String id, Boolean isMaster) {
        this.id = id;
        this.isMaster = isMaster;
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
     * @return isMaster
     */
    public Boolean getIsMaster() {
        return this.isMaster;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setIsMaster(Boolean value) {
        this.isMaster = value;
    }

    /**
     * get only the account id from id
     *
     */
    public String giveMeAccountId() {
        // Returns characters from index 40 to the end. An id shorter than 40 characters throws
        // StringIndexOutOfBoundsException.
        if (this.id != null)
            return this.id.substring(40);
        else
            return null;
    }

    /**
     * get only the kid id from id
     *
     */
    public String giveMeKIdId() {
        // Returns the first 39 characters. An id shorter than 39 characters throws
        // StringIndexOutOfBoundsException.
        if (this.id != null)
            return this.id.substring(0, 39);
        else
            return null;
    }
}
