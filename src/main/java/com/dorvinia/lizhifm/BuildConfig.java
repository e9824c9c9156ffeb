package com.dorvinia.lizhifm;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.biansheng.qiqi";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 86182;
  public static final String VERSION_NAME = "4.2.0";
  public static final boolean CHANNEL_ANZHI = true;
  public static final boolean LOG_FILE = false;
  public static final int EXOPACKAGE_FLAGS = 0;
}
