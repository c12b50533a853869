package com.jd.stat.common.feature.alter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.jd.stat.common.utils.JLogUtils;
import com.jd.stat.common.utils.HexXorDecoder;

import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class LsPatchDetector {

    private static final String[] lspatchClassNames = {HexXorDecoder.decode("", ""),HexXorDecoder.decode("", "")};
    private static final String xposedBridgeClassName = HexXorDecoder.decode("", "");


    /**
     * 获取重签名检测标识
     *
     * @return
     *
     * @Description:
     * 第 1 位，CREATOR 的 ClassLoader 既不是 BootClassLoader，也与 SystemClassLoader 类型不同时置为 1
     * 第 2 位，检测到 lspatch 类，则置为 1，否则置为 0
     * 第 3 位，检测到 Xposed 框架类，则置为 1，否则置为 0
     * 其余情况返回 000
     */
    private static String getRepackageFlags() {

        String flag = "000";
        try {
            Field field = PackageInfo.class.getField("CREATOR");
            field.setAccessible(true);
            Object creator = field.get(null);

            if (creator != null) {
                ClassLoader bootClassLoader = creator.getClass().getClassLoader();
                ClassLoader systemClassLoader = ClassLoader.getSystemClassLoader();

                if (bootClassLoader != null && systemClassLoader != null) {
                    if ("java.lang.BootClassLoader".equals(bootClassLoader.getClass().getName())|| systemClassLoader.getClass().getName().equals(bootClassLoader.getClass().getName())) {
                        return "000";
                    }
                    boolean lspatchClass = hasLspatchClass(bootClassLoader);
                    boolean xposedBridgeClass = hasXposedBridge(bootClassLoader);

                    // 拼接 flag
                    flag = "1" + (lspatchClass ? "1" : "0") + (xposedBridgeClass ? "1" : "0");
                }
            }
        } catch (Throwable e) {
            JLogUtils.logTaggedMessageVerbose("JDMob.Security.LSPatchUtil", "checkLSPatchRepackage error : " + e.getMessage());
        }
        return flag;
    }



    /**
     * 前 3 位为通过 ClassLoader 检测的结果，
     * 第 4 位为通过路径检测的结果。
     *
     * @param context
     * @return
     */
    public static String getRepackageStatus(Context context) {
        // 重签名完完整检测结果： localRlt
        String localRlt = "";
        // 通过 ClassLoader 来检测
        localRlt += getRepackageFlags();
        // 直接路径检测的结果
        localRlt += checkPathForLspatch(context);
        return localRlt;
    }

    /**
     * 检测是否存在 lspatch 特定类（通过 ClassLoader 判断）
     *
     * @param classLoader
     *
     * @return
     */
    private static boolean hasLspatchClass(ClassLoader classLoader) {
        try {
            for (String className : lspatchClassNames) {
                Class<?> clazz = classLoader.loadClass(className);
                if (null != clazz) {
                    return true;
                }
            }
        } catch (Throwable e) {
            JLogUtils.logTaggedMessageVerbose("JDMob.Security.LSPatchUtil", "checkLSPatchClass error:" + e.getMessage());
        }
        return false;
    }

    /**
     * 通过遍历当前 APK 中的文件，是否存在 LSPatch 相关文件路径来判断是否重签名。
     *
     * @param context
     *
     * @return
     */
    private static String checkPathForLspatch(Context context) {
        boolean findStatus = false;
        ZipFile zipFile = null;
        try {
            String packageCodePath = context.getApplicationContext().getPackageCodePath();
            if (!TextUtils.isEmpty(packageCodePath) && packageCodePath.contains("/lspatch/")) {
                return "1";
            }
            String sourceDir = context.getApplicationInfo().sourceDir;
            if (!TextUtils.isEmpty(sourceDir) && sourceDir.contains("/lspatch/")) {
                return "1";
            }
            if (TextUtils.isEmpty(packageCodePath) && TextUtils.isEmpty(sourceDir)) {
                return "0";
            }
            zipFile = new ZipFile(packageCodePath);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (entry.getName().contains("/lspatch/")) {
                    findStatus = true;
                    break;
                }
            }
        } catch (Exception e) {
            JLogUtils.logTaggedMessageVerbose("JDMob.Security.LSPatchUtil", "checkPath Exception : " + e.getMessage());
        } finally {
            try {
                if (zipFile != null) {
                    zipFile.close();
                }
            } catch (Exception e) {
            }
        }
        return findStatus ? "1" : "0";
    }

    /**
     * 判断是否存在 xposed 框架
     * @param classLoader
     *
     * @return
     */
    private static boolean hasXposedBridge(ClassLoader classLoader) {
        try {
            Class<?> xposedBridgeClass = classLoader.loadClass(xposedBridgeClassName);
            if (null != xposedBridgeClass) {
                return true;
            }
        } catch (Throwable ignore) {
            JLogUtils.logTaggedMessageVerbose("JDMob.Security.LSPatchUtil", "checkXposedBridgeClass xposed class not found! Exception=" + ignore.getMessage());
        }
        return false;
    }
}
