/*
 * Mutable holder that pairs a push type with a subscription string, reachable both as public
 * fields and through bean getters and setters.
 */
package com.dalteren.model.core;

public class PushData {
    public PushType push_type;
    public String push_subsc;

    public PushData() {}

    public PushType getPush_type() {
        return this.push_type;
    }
    public void setPush_type(PushType pushType) {
        this.push_type = pushType;
    }

    public String getPush_subsc() {
        return this.push_subsc;
    }
    public void setPush_subsc(String pushSubsc) {
        this.push_subsc = pushSubsc;
    }

    @Override
    public String toString() {
        // Prints only the push type and leaves out the subscription string.
        final StringBuilder sb = new StringBuilder();
        sb.append("push_type = ");
        sb.append(this.push_type);

        return sb.toString();
    }

}
