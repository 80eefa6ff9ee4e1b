package com.daimokupro.DAIMOKUPRO;

/**
 * Build settings that Gradle would generate; this build is the production flavor.
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.daimokupro.DAIMOKUPRO";
    public static final String FLAVOR = "production";
}
