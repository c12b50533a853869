/*
 * Reads a package record from a Parcel field by field, keeping only the package name and the
 * signature array and discarding everything between them. The constructor, reached through
 * CREATOR, consumes fields in a fixed order, and every skipped read must match the writer's layout
 * so the position lands on the signatures. Above API level Q, strings are read through
 * reflectively looked-up Parcel methods passed into readString and skipStringArray. Below that,
 * plain Parcel calls are used. Any exception is logged, and fields not yet assigned stay null.
 */
package com.jd.stat.common.utils.entity;

import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.InstrumentationInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.jd.stat.common.utils.JLogUtils;

import reflect.ReflectUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NewPackageInfo implements Parcelable {

    public String packageName;
    /**
     * The signatures read from the parcel, or null if reading failed.
     */
    public Signature[] signatures;

    protected NewPackageInfo(Parcel source) {

        try {

            Method createString8ArrayMethod = null;
            Method readString8Method = null;
            // The lookups happen only above Q. On older versions both methods stay null, and the
            // helpers never use them there.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                //android.os.Parcel android.os.Parcel.readString8()
                readString8Method = ReflectUtil.getMethod(Parcel.class, "readString8");
                createString8ArrayMethod = ReflectUtil.getMethod(Parcel.class, "createString8Array");
            }

            packageName = readString(source, readString8Method);
            // The following reads only skip the fields written before the signatures
            skipStringArray(source, createString8ArrayMethod);

            source.readInt();

            // This int is consumed only above API level 27. Getting this branch wrong would shift
            // every later read and break the signature read.
            if (Build.VERSION.SDK_INT > 27) {
                source.readInt();
            }

            readString(source, readString8Method);
            source.readInt();
            source.createIntArray();

            readString(source, readString8Method);
            source.readInt();

            // A nonzero flag means an ApplicationInfo follows and must be consumed. Zero means
            // nothing was written, so nothing is read.
            int appInfoExisted = source.readInt();
            if (appInfoExisted != 0) {
                ApplicationInfo.CREATOR.createFromParcel(source);
            }
            source.readLong();
            source.readLong();

            source.createIntArray();
            Parcelable.Creator<ActivityInfo> creatorActivity = ActivityInfo.CREATOR;
            source.createTypedArray(creatorActivity);
            source.createTypedArray(creatorActivity);
            source.createTypedArray(ServiceInfo.CREATOR);
            source.createTypedArray(ProviderInfo.CREATOR);

            source.createTypedArray(InstrumentationInfo.CREATOR);
            source.createTypedArray(PermissionInfo.CREATOR);

            skipStringArray(source, createString8ArrayMethod);

            source.createIntArray();

            // This is reached only if every earlier read succeeded. Otherwise the catch runs and
            // signatures keeps its null default.
            signatures = source.createTypedArray(Signature.CREATOR);
        } catch (Exception e) {
            // Because the exception is swallowed, createFromParcel still returns an object when
            // the layout does not match, and callers must check for null fields.
            JLogUtils.logTaggedMessageVerbose("NewPackageInfo", "NewPackageInfo Exception : " + e.getMessage());
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }


    public static final Parcelable.Creator<NewPackageInfo> CREATOR = new Parcelable.Creator<NewPackageInfo>() {
        @Override
        public NewPackageInfo createFromParcel(Parcel source) {
            return new NewPackageInfo(source);
        }

        @Override
        public NewPackageInfo[] newArray(int size) {
            return new NewPackageInfo[size];
        }
    };


    /**
     * Consumes one string array and discards it. Above Q the reflected method is required; if it
     * is null, a NoSuchMethodException is thrown, which the constructor's catch logs.
     */
    protected void skipStringArray(Parcel source, Method method) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if (method == null) {
                throw new NoSuchMethodException();
            }
            method.setAccessible(true);
            method.invoke(source, new Object[]{});
        } else {
            source.createStringArray();
        }
    }

    /**
     * Returns one string, using the reflected method above Q and Parcel.readString otherwise. A
     * null method above Q throws, just as in skipStringArray.
     */
    protected String readString(Parcel source, Method method) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if (method == null) {
                throw new NoSuchMethodException();
            }
            method.setAccessible(true);
            return (String) method.invoke(source, new Object[]{});
        } else {
            return source.readString();
        }
    }
}
