package com.sellarel.jlimomapprototype;

public final class BuildConfig {
  /** Whether the build type is debug. */
  public static final boolean DEBUG = false;
  /**
   * The Application ID. Can be different from namespace if a custom applicationId is specified
   * in the DSL.
   */
  public static final String APPLICATION_ID = "com.excellent.mobile.android";
  /** The build type. */
  public static final String BUILD_TYPE = "release";
  /** The product flavor. */
  public static final String FLAVOR = "excellent";
  /** The computed version code. */
  public static final int VERSION_CODE = 593;
  /** The computed version name. */
  public static final String VERSION_NAME = "11.001.662";
}
