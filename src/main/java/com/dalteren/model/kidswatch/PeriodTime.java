package com.dalteren.model.kidswatch;

/**
 * A time of day, as used for the start and end times of a Period.
 */
public class PeriodTime {
    /**
     * Plain ints default to 0, so an unset time reads as 00:00.
     */
    public int hour;
    public int minute;
}
