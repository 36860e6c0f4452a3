/*
 * Plain host and port pair with public fields.
 */
package com.dalteren.config;

public class NatsServer {
    public String Host;
    public int Port;
}
