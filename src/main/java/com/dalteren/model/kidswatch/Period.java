/*
 * Describes a period by an int dow, an int ci_period and two lists of PeriodTime values named from
 * and to. All are stored by reference, with plain getters and setters.
 */
package com.dalteren.model.kidswatch;

import java.util.List;

public class Period {
    private int dow;
    private int ci_period;
    private List<PeriodTime> from;
    private List<PeriodTime> to;

    /**
     * The ints default to 0 and both lists to null until set.
     */
    public Period() {
    }

    /**
     * The from and to lists are kept as passed, so later changes to them show here.
     */
    public Period(int dow, int ci_period, List<PeriodTime> from, List<PeriodTime> to) {
        this.dow = dow;
        this.ci_period = ci_period;
        this.from = from;
        this.to = to;
    }

    /**
     * 获取
     *
     * @return dow
     */
    public int getDow() {
        return this.dow;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setDow(int value) {
        this.dow = value;
    }

    /**
     * 获取
     *
     * @return ci_period
     */
    public int getCi_period() {
        return this.ci_period;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setCi_period(int value) {
        this.ci_period = value;
    }

    /**
     * 获取
     *
     * @return from
     */
    public List<PeriodTime> getFrom() {
        return this.from;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setFrom(List<PeriodTime> value) {
        this.from = value;
    }

    /**
     * 获取
     *
     * @return to
     */
    public List<PeriodTime> getTo() {
        return this.to;
    }

    /**
     * 设置
     *
     * @param value
     */
    public void setTo(List<PeriodTime> value) {
        this.to = value;
    }

    /**
     * Prints each list with its own toString, so an unset list appears as null.
     */
    @Override
    public String toString() {
        return "Period{" +
                "dow=" + dow +
                ", ci_period=" + ci_period +
                ", from=" + from +
                ", to=" + to +
                '}';
    }
}
