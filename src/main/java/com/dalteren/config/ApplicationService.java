/*
 * Section that CumulisConfig.validate requires; wraps the DeveloperMode settings.
 */
package com.dalteren.config;

public class ApplicationService {
    public DeveloperMode DeveloperMode;
}
