/*
 * Reads this app's package name, version name and version code from the PackageManager once, and
 * caches them in static fields. getVersionInfo joins name and code as "name_code", for example
 * "2.1.0_45". A failed lookup yields an empty name or code 0. Those are also the "not cached yet"
 * markers, so a failed lookup is tried again on the next call.
 */
package com.jd.lib.avsdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

public class PackageInfoUtil {
	private static int versionCode;
	private static String versionName, packageName;

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		}
		catch (Exception e) {
			return null;
		}
	}

	private static String getPackageName(Context context) {
		if (TextUtils.isEmpty(packageName)) {
			PackageInfo packageInfo = getPackageInfo(context);
			packageName = packageInfo == null ? "" : packageInfo.packageName;
		}
		return packageName;
	}
	
	private static int getVersionCode(Context context){
		if(versionCode == 0 ){
			PackageInfo packageInfo = getPackageInfo(context);
			versionCode = packageInfo == null ? 0 : packageInfo.versionCode;
		}
		return versionCode;
	}
	
    public static String getVersionInfo(Context context){
    	String version = "";
    	try {
    		version = getVersionName(context) + "_" + getVersionCode(context);
    	} catch (Error e){
    		e.printStackTrace();
    	}
    	return version;
    }

	static String getVersionName(Context context){
		if(TextUtils.isEmpty(versionName)){
			PackageInfo packageInfo = getPackageInfo(context);
			versionName = packageInfo==null?"":packageInfo.versionName;

		}
		return versionName;
	}
}
