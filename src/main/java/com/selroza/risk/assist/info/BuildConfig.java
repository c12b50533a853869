package com.selroza.risk.assist.info;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final String BUILD_TYPE = "release";
  public static final boolean ADIDEnable = false;
  // Field from default config.
  public static final String channel = "sdk-jdjr-64";
	public static final boolean DEBUG = false;
	public static final String LIBRARY_PACKAGE_NAME = "com.selroza.risk.assist.info";
	public static final String BIOVersionName = "8.1.3.013";
	
	public static final String MENMACHINEUSERID = "JRBIO";
	public static final boolean OAIDEnable = true;

}
