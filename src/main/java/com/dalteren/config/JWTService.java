/*
 * JWT section; CumulisConfig.validate rejects configurations that omit it.
 */
package com.dalteren.config;

public class JWTService {
    public String PublicKeyFile;
    public String PrivateKeyFile;
    public int    DefaultTokenDuration;
    public String IssuerName;
}
