/*
 * Holds a step count, which stays null until it is set.
 */
package com.dalteren.model.kidswatch;

// model kidswatch
public class KidActivity {
    public Integer steps;
}
