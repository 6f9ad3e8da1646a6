package com.gg.sdk.abroad.core;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    // This field is deprecated.
    // 'APPLICATION_ID' does not refer to the correct package name in library modules.
    //   Use the fully qualified name instead: YOUR_PACKAGE_NAME.BuildConfig.APPLICATION_ID
    @Deprecated
    public static final String APPLICATION_ID = "com.gg.sdk.abroad.core";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 100;
    public static final String VERSION_NAME = "1.0.0";
    public static final String API_CONFIG_PATH = "${api.config.path}";
    public static final String LIBRARY_PACKAGE_NAME = "com.gg.sdk.abroad.core";
}
