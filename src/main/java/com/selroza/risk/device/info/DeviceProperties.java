/*
 * Thin wrappers that return device, build and locale details from BaseInfo as strings, with ""
 * when the call throws. Most of them catch only Exception, so an Error still propagates.
 * getHardwareSerial catches any Throwable and adds a permission gate, while getProductNameSafe has
 * no catch and only maps null to "". The methods share no state and can be called in any order.
 */
package com.selroza.risk.device.info;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.weltetia.sdk.baseinfo.BaseInfo;

public class DeviceProperties {

    public static String getAndroidVersion() {

        String mAndroidVer = "";

        try{
            mAndroidVer=BaseInfo.getAndroidVersion();
        }catch (Exception e){
        }

        return mAndroidVer;
    }

    public static String getHardwareSerial(Context context) {
        String hardSerial = "";

        try {

            // On API 26 and above, the serial is read only when READ_PHONE_STATE is granted to
            // this package; otherwise it stays "". Below 26 it is read with no check.
            int targetSdkVersion = android.os.Build.VERSION.SDK_INT;
            if (targetSdkVersion > 25) {
                PackageManager pm = context.getPackageManager();

                if (pm != null && ((pm.checkPermission("android.permission.READ_PHONE_STATE", context.getPackageName())) == PackageManager.PERMISSION_GRANTED)) {
                    hardSerial = BaseInfo.getHardwareSerialNo();
                }
            }else {
                hardSerial = BaseInfo.getHardwareSerialNo();
            }
            // A null serial becomes "", so this method never returns null.
            if (hardSerial == null){
                hardSerial = "";
            }
        } catch (Throwable e) {

        }
        return hardSerial;
    }



    public static String getDeviceModel() {
        String DeviceModel="";

        try{
            DeviceModel= BaseInfo.getDeviceModel();
        }catch (Exception e){
        }

      return  DeviceModel;
    }

    public static String getHostName() {
        String HostName = "";

        try{
            HostName = BaseInfo.getHostName();
        }catch (Exception e){

        }
      return HostName;
    }

    public static String getTimeZoneId() {
        String TimeZoneId = "";

        try{
            TimeZoneId = BaseInfo.getTimeZoneID();
        }catch (Exception e){

        }


        return TimeZoneId;
    }

    public static String getAndroidSdkVersion() {
        String sdkVer = "";

        try{
            // += on "" turns whatever getAndroidSDKVersion returns into its string form. If the
            // call throws, "" is kept.
            sdkVer += BaseInfo.getAndroidSDKVersion();
        }catch (Exception e){
        }


       return  sdkVer;
    }

    public static String getBootloaderVersion() {
       String BootloaderVersion = "";

     try{
         BootloaderVersion = BaseInfo.getBootloaderVersion();
     }catch (Exception e){
    }
      return BootloaderVersion;
    }

   public static String getDeviceProductName() {
       String DeviceProductName = "";

       try{
           DeviceProductName = BaseInfo.getDeviceProductName();
       }catch (Exception e){
       }

        return DeviceProductName;
    }

    public static String getDeviceBrand() {
        String DeviceBrand="";

        try{
            DeviceBrand=BaseInfo.getDeviceBrand();
        }catch (Exception e){
        }


       return DeviceBrand;
    }

   public static String getCountry() {
        String Country="";

       try{
          Country=BaseInfo.getCountry();
       }catch (Exception e){

       }


       return Country;

    }

    public static String getElapsedRealtime() {
       String ElapsedRealtime = "";

       try{
           // Concatenating onto "" gives the string form of the returned value, whatever its type.
           ElapsedRealtime += BaseInfo.getElapsedRealtime();
       }catch (Exception e){
       }

       return ElapsedRealtime;
    }

    public static String getDeviceName() {
       String DeviceName = "";

        try{
            DeviceName = BaseInfo.getDeviceName();
        }catch (Exception e){
        }
        return DeviceName;
    }


    public static String getLanguage() {
       String Language="";

        try{
            Language=BaseInfo.getLanguage();
        }catch (Exception e){
        }

        return Language;

    }


    public static String getDeviceManufacture () {
       String DeviceManufacture = "";

            try {
                DeviceManufacture = BaseInfo.getDeviceManufacture();
            } catch (Exception e) {

            }

        return DeviceManufacture;
    }

    public static String getProductNameSafe() {
        String ProductName = "";

        // Unlike the other getters there is no catch here, so an exception from BaseInfo reaches
        // the caller.
        ProductName=BaseInfo.getDeviceProductName();

        if (ProductName == null)
            ProductName = "";
        return ProductName;

    }


    public static String getHardwareName() {
        String result = "";

        try {
            result = BaseInfo.getHardwareName();
        } catch (Exception e) {
        }

        return result;
    }




}
