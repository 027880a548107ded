package com.prineren.essms;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "prineren.essms_humble_adarsh";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "hubbleAdarsh";
  public static final int VERSION_CODE = 19;
  public static final String VERSION_NAME = "2.7";
  public static final String BASE_URL = "http://vms.portal.example";
}
