package com.evsavia.nclr;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "com.evsavia.nclr";
  public static final boolean ENABLE_PRINT_URL = true;
  public static final boolean ENABLE_PRINT_LOG = true;
  public static final boolean ENABLE_TEST_MODE = false;
  public static final int VERSION_CODE = 1;
  public static final String BUILD_TIME = "20220226192443";
  public static final String EXT_VERSION = ".01";
  public static final String VERSION_NAME = "1.0.0";
  public static final String APP_VERSION_NAME = "正";
}
