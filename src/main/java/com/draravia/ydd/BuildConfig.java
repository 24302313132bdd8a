package com.draravia.ydd;

/**
 * 自动生成 BuildConfig 文件
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fruitgarden.ydd";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "qq";
  public static final int VERSION_CODE = 1210;
  public static final String VERSION_NAME = "1.2.1";
  public static final String E_KEY = "";
  public static final boolean LOG_DEBUG = false;
}
