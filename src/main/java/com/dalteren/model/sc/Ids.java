/*
 * Holds an id and a version string in package-private fields, both null until set.
 */
package com.dalteren.model.sc;

public class Ids {
    String id =  null;

    String version =  null;
}
