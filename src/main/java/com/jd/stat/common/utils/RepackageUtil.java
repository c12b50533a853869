/*
 * Collects package signature data to check whether the running app has been re-signed.
 * getSignatureByPackage asks the system "package" service directly over Binder, by writing a raw
 * getPackageInfo transaction whose code getTransactionCode reads once by reflection and caches.
 * getRepackageInfo combines the Binder result for the app itself with the certificate MD5 from the
 * normal PackageManager API, so both sources can be compared, and adds the SHA-1 of one system
 * package's signing certificate. Both entry points return early when SecurityConfig disables
 * repackage checks or signature IPC.
 */
package com.jd.stat.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Process;
import android.text.TextUtils;

import com.jd.stat.common.utils.entity.NewPackageInfo;
import com.jd.stat.security.SecurityConfig;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.json.JSONObject;

import reflect.ReflectUtil;

public class RepackageUtil {
    /**
     * -1 means not yet resolved; a failed lookup leaves it at -1, so the next call tries again.
     */
    private static int transactionCode = -1;// 接口函数对应的调用code，可静态缓存，不用每次都查找

    /**
     * Looks up the "package" service through the hidden ServiceManager.getService by reflection,
     * and returns null on any failure.
     */
    private static IBinder getPackageBinder() {
        IBinder packageBinder = null;
        try {
            Class<?> serviceManager = Class.forName("android.os.ServiceManager");
            Method method_getService = serviceManager.getDeclaredMethod("getService", String.class);
            packageBinder = (IBinder) method_getService.invoke(null, "package");
        } catch (Throwable e) {
            JLogUtils.logTaggedThrowableVerbose("JDMob.Security.RepackageUtil", e);
        }
        return packageBinder;
    }

    public static String getRepackageInfo(Context context) {
        // "a" marks that the check was turned off by configuration, as opposed to a JSON result.
        if (!SecurityConfig.getInstance().isRepackageCheckEnabled()) return "a";
        if (!SecurityConfig.getInstance().isSignatureIpcEnabled()) return "a";
        JSONObject rpJson = new JSONObject();
        String ownSign = getSignatureByPackage(context, context.getPackageName());
        String own_i_s_c = "";
        String own_s_c = "";
        String own_i_p_name = "";
        if (!TextUtils.isEmpty(ownSign)) {
            // The own-package result has the form hashCode##certMd5##packageName; any other number
            // of parts leaves all three fields as empty strings.
            String values[] = ownSign.split("##");
            if (values.length == 3) {
                own_s_c = values[0];
                own_i_s_c = values[1];
                own_i_p_name = values[2];
            }
        }
        try {
            PackageManager pac = context.getPackageManager();
            PackageInfo pinfo = pac.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = pinfo.signatures;
            // "own_p_s_c_md5" holds the certificate MD5 from the regular PackageManager, and
            // "own_i_s_c_md5" holds the same value taken over Binder, for comparison.
            rpJson.put("own_p_s_c_md5", getCertMd5(signatures));
            rpJson.put("ownSign", own_s_c);
            rpJson.put("own_i_s_c_md5", own_i_s_c);
            rpJson.put("own_i_p_name", own_i_p_name);
        } catch (Exception e) {
            JLogUtils.logTaggedThrowableVerbose("JDMob.Security.RepackageUtil", e);
        }

        // The next package is tried only when this block throws. getSignatureByPackage catches its
        // own errors and returns "", so an empty signature by itself does not move on to the next
        // package.
        try {
            String settings = "com.android.settings";
            String sign = getSignatureByPackage(context,settings);
            rpJson.put("pg", settings);
            rpJson.put("sg", sign);
        } catch (Exception e) {
            JLogUtils.logTaggedThrowableVerbose("JDMob.Security.RepackageUtil", e);
            try {
                String bt = "com.android.bluetooth";
                String sign = getSignatureByPackage(context, bt);
                rpJson.put("pg", bt);
                rpJson.put("sg", sign);
            } catch (Exception e2) {
                JLogUtils.logTaggedThrowableVerbose("JDMob.Security.RepackageUtil", e2);
                try {
                    String webview = "com.android.webview";
                    String sign = getSignatureByPackage(context, webview);
                    rpJson.put("pg", webview);
                    rpJson.put("sg", sign);
                } catch (Exception e3) {
                    JLogUtils.logTaggedThrowableVerbose("JDMob.Security.RepackageUtil", e3);
                }
            }
        }

        return rpJson.toString();
    }

    /**
     * 访问system server的package服务获取packageInfo，返回其中的签名信息
     */
    public static String getSignatureByPackage(Context context, String packageName) {
        // Returns "" when a config gate is off, the binder is missing, the package is not found,
        // there are no signatures, or any error occurs.
        String signMsg = "";

        if (!SecurityConfig.getInstance().isRepackageCheckEnabled()) return signMsg;
        if (!SecurityConfig.getInstance().isSignatureIpcEnabled()) return signMsg;

        try {
            IBinder packageBinder = getPackageBinder();
            if (packageBinder == null) return signMsg;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            NewPackageInfo packageInfo = null;
            try {
                // The parcel fields must follow the platform's getPackageInfo argument order:
                // interface token, package name, flags, user id.
                data.writeInterfaceToken("android.content.pm.IPackageManager");
                data.writeString(packageName);
                // The flags argument of getPackageInfo is an int up to API 32 (S_V2) and a long after
                // it. The parcel layout has to match the platform's interface exactly.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    data.writeInt(PackageManager.GET_SIGNATURES);
                } else {
                    data.writeLong(PackageManager.GET_SIGNATURES);
                }
                // The user id argument, derived from Process.myUid() (uid / PER_USER_RANGE).
                data.writeInt(Process.myUid() / 100000);
                // Flags 0 makes a synchronous call; the reply parcel is filled when transact
                // returns.
                packageBinder.transact(getTransactionCode(), data, reply, 0);
                // Rethrows any exception the service wrote into the reply, which the outer catch
                // logs and turns into "".
                reply.readException();
                // A zero marker means the service returned null, and in that case no PackageInfo
                // data follows in the reply.
                if (reply.readInt() != 0) {// 返回不为null的时候reply才读相应的parcel
                    packageInfo = NewPackageInfo.CREATOR.createFromParcel(reply);
                }
            } finally {
                // Runs on both the normal and the error path.
                data.recycle();
                reply.recycle();
            }

            if (packageInfo != null && packageInfo.signatures != null && packageInfo.signatures.length > 0) {
                // For the app's own package the result packs three values joined by "##": the
                // signature hashCode, the certificate MD5 and the package name, which
                // getRepackageInfo splits apart again.
                if (context.getPackageName().equals(packageName)) {
                    signMsg = String.valueOf(packageInfo.signatures[0].hashCode());
                    signMsg += "##" + getCertMd5(packageInfo.signatures);
                    signMsg += "##" + packageInfo.packageName;
                } else {
                    // Other packages get the SHA-1 of the first signature's bytes, 20 bytes shown
                    // as 40 lowercase hex characters.
                    signMsg = sha1Hex(packageInfo.signatures[0].toByteArray());
                }
            }
            return signMsg;
        } catch (Throwable e) {
            JLogUtils.logTaggedMessageVerbose("JDMob.Security.RepackageUtil", "getIPCSignatureWithPackageName error "+e);
        }
        return signMsg;
    }

    /**
     * Integer.toHexString sign-extends negative bytes, so -102 gives "ffffff9a" and is cut to its
     * last two characters, "9a". A single digit, such as 10 giving "a", is padded to "0a". Every
     * byte therefore gives exactly two characters.
     */
    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);

        for(int i = 0; i < bytes.length; ++i) {
            String hex = Integer.toHexString(bytes[i]);
            int length = hex.length();
            if(length == 1) {
                hex = '0' + hex;
            }

            if(length > 2) {
                hex = hex.substring(length - 2, length);
            }

            sb.append(hex.toLowerCase());
        }

        return sb.toString();
    }

    /**
     * Only the first signature is used. It is parsed as an X.509 certificate and its encoded form
     * is hashed with SecurityUtil.md5Hex. Null or empty input, or a CertificateException, gives
     * "". Other exceptions are not caught here and reach the caller.
     */
    private static String getCertMd5(Signature[] signatures) {
        String signMd5Value = "";
        if (signatures != null && signatures.length > 0) {
            android.content.pm.Signature sign = signatures[0];
            ByteArrayInputStream bi = null;
            try {
                bi = new ByteArrayInputStream(sign.toByteArray());
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                Certificate certificate = certificateFactory.generateCertificate(bi);
                X509Certificate x509Certificate =  (X509Certificate) certificate;
                signMd5Value = SecurityUtil.md5Hex(x509Certificate.getEncoded());
            } catch (CertificateException e) {
                JLogUtils.logTaggedMessageVerbose("JDMob.Security.RepackageUtil", "getCertMd5FromSignature CertificateException : "+e.getMessage());
            } finally {
                try {
                    if (bi != null) {
                        bi.close();
                    }
                } catch (IOException e) {
                    JLogUtils.logTaggedThrowableVerbose("JDMob.Security.RepackageUtil", e);
                }
            }
        }
        return signMd5Value;
    }

    @SuppressLint("SoonBlockedPrivateApi")
    public static int getTransactionCode() {
        // The code is read from the hidden constant
        // IPackageManager$Stub.TRANSACTION_getPackageInfo, so it matches the running platform. If
        // the field is missing, the exception is caught and -1 is returned.
        if (transactionCode == -1) {
            try {
                Class<?> IPackageManagerStub = Class.forName("android.content.pm.IPackageManager$Stub");
                Field TRANSACTION_getPackageInfo = ReflectUtil.findField(IPackageManagerStub, "TRANSACTION_getPackageInfo");
                assert TRANSACTION_getPackageInfo != null;
                TRANSACTION_getPackageInfo.setAccessible(true);
                //noinspection JavaReflectionMemberAccess,ConstantConditions
                transactionCode = TRANSACTION_getPackageInfo.getInt(null);
            } catch (Throwable e) {
                JLogUtils.logTaggedMessageVerbose("JDMob.Security.RepackageUtil", "getCode error " + e.getMessage());
            }
        }
        return transactionCode;
    }

    /**
     * Any failure, such as the digest being unavailable, gives an empty string.
     */
    private static String sha1Hex(byte[] data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            byte[] sha1Result = digest.digest(data);
            return toHex(sha1Result);
        } catch (Throwable e) {
            JLogUtils.logTaggedMessageVerbose("JDMob.Security.RepackageUtil", "getEncryptSignature error : " + e);
            return "";
        }
    }
}
