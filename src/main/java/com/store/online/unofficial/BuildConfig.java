package com.store.online.unofficial;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.store.online.unofficial.animalis";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "animalis";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.3-animalis";
  public static final String firebase = "https://store-data.example//";
}
