package com.selroza.checkhttps;

public final class BuildConfig2 {
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "";
  public static final String BUILD_TYPE = "release";
  public static final boolean USE_TEST_SERVER = false;
  public static final boolean ALLOW_PROXY = false;
  public static final boolean SKIP_CERT_CHECK = false;
  public static final boolean VERIFY_CERT = true;
}
