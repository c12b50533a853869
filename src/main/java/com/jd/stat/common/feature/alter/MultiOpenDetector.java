package com.jd.stat.common.feature.alter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;

import com.jd.stat.common.utils.JLogUtils;
import com.jd.stat.common.utils.HexXorDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import reflect.ReflectUtil;

/**
 * 检测 App 分身，及多开
 */

public class MultiOpenDetector {
    private static int packageInfoCode = -1;

    @SuppressLint("SoonBlockedPrivateApi")
    private static int getPackageInfoCode() {
        if (packageInfoCode == -1) {
            try {
                Class<?> transactionCls = Class.forName(HexXorDecoder.decode("", ""));
                Field field = ReflectUtil.findField(transactionCls, HexXorDecoder.decode("", ""));
                assert field != null;
                field.setAccessible(true);
                packageInfoCode = field.getInt(null);
            } catch (Throwable e) {
                JLogUtils.logTaggedMessageVerbose("JDMob.Security.MultiOpenDetection", "getPackageInfoCode error " + e.getMessage());
            }
        }
        return packageInfoCode;
    }

    /**
     * 通过反射获取内部 Context 并检查其类型，判断是否处于分身环境
     * @param context
     *
     * @return
     */
    public static boolean checkAppClone(Context context) {
        try {
            Method method = Context.class.getDeclaredMethod(HexXorDecoder.decode("", ""));
            method.setAccessible(true);
            Object obj = method.invoke(context);
            Field fat = ReflectUtil.findField(obj.getClass(), "");
            fat.setAccessible(true);
            Object obj2 = fat.get(obj);
            if (obj2 == null)
                return false;
            Field fdat = ReflectUtil.findField(obj2.getClass(), "");
            if (obj2.getClass().getName().contains(HexXorDecoder.decode("", ""))) {
                if (fdat == null) {
                    return true;
                }
            }
        } catch (Throwable e) {
            JLogUtils.logTaggedMessageVerbose("JDMob.Security.MultiOpenDetection", "checkAppCloneViaRemote error : " + e);
        }
        return false;
    }


    /**
     * 得到用于PackageManager的binder
     *
     * @return IBinder
     */
    private static IBinder getPackageManagerBinder() {
        IBinder iBinder = null;
        try {
            Class<?> serviceManagerClz = Class.forName(HexXorDecoder.decode("", ""));
            Method getService = serviceManagerClz.getDeclaredMethod("getService", String.class);
            iBinder = (IBinder) getService.invoke(null, Context.PACKAGE_SERVICE);
        } catch (Throwable e) {
            JLogUtils.logTaggedMessageVerbose("JDMob.Security.MultiOpenDetection", "getPmBinder error : " + e.getMessage());
        }
        return iBinder;
    }

    /**
     * 反射调用 PackageManager 提供的方法，获取远端的包信息
     *
     * @param context context
     * @return 各种时间
     */
    public static String getMyPackageInfo(Context context) {
        String packageName = context.getPackageName();
        String result = "";
        Parcel data = null;
        Parcel reply = null;
        try {
            IBinder iBinder = getPackageManagerBinder();
            if (iBinder == null)
                return "";

            data = Parcel.obtain();
            reply = Parcel.obtain();

            data.writeInterfaceToken(HexXorDecoder.decode("", ""));
            data.writeString(packageName);
            data.writeInt(0);
            iBinder.transact(getPackageInfoCode(), data, reply, 0);

            reply.readException();
            PackageInfo remotePackageInfo;
            if (Build.VERSION.SDK_INT >= 23) {
                remotePackageInfo = reply.readTypedObject(PackageInfo.CREATOR);
            } else {
                if (reply.readInt() != 0) {
                    remotePackageInfo = PackageInfo.CREATOR.createFromParcel(reply);
                } else {
                    remotePackageInfo = null;
                }
            }

            if (remotePackageInfo != null) {
                PackageInfo selfPkgInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                result = selfPkgInfo.firstInstallTime + "|" + remotePackageInfo.firstInstallTime
                        + "$$" + selfPkgInfo.lastUpdateTime + "|" + remotePackageInfo.lastUpdateTime;
            }

        } catch (Throwable e) {
            JLogUtils.logTaggedMessageVerbose("JDMob.Security.MultiOpenDetection", "getMyPackageInfo error " + e);
        } finally {
            if (data != null) {
                data.recycle();
            }
            if (reply != null) {
                reply.recycle();
            }
        }
        return result;
    }

}
