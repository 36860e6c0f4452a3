/*
 * Wraps a single version string, set through the constructor or directly; the no-argument
 * constructor leaves it null.
 */
package com.dalteren.model.sc;

public class PlusInfo {
    public String version;

    public PlusInfo() {
    }

    public PlusInfo(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "PlusInfo{" +
                "version=" + version +
                '}';
    }
}
