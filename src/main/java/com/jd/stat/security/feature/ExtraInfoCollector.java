/*
 * Fills a report JSON with extra device and environment fields named by a comma-separated key list
 * from configuration. Each key is looked up in the static providers map, and its supplier is
 * called once for that key. Results are written as strings: a for null or empty values, c for
 * unknown keys or failures. Nothing is collected when the governing configuration switch is off,
 * and keys already present in the JSON are left as they are.
 */
package com.jd.stat.security.feature;

import android.os.Build;
import android.text.TextUtils;

import com.jd.stat.common.AbiUtils;
import com.jd.stat.common.AppInfoUtil2;
import com.jd.stat.common.DeviceUtils;
import com.jd.stat.common.DisplayInfoUtil;
import com.jd.stat.common.LachProvider;
import com.jd.stat.common.LinuxIdReader;
import com.jd.stat.common.NetworkUtils;
import com.jd.stat.common.SecurityFileCheck;
import com.jd.stat.common.process.ProcessUtils;
import com.jd.stat.common.utils.JLogUtils;
import com.jd.stat.security.ExtConfig;
import com.jd.stat.security.SecurityConfig;
import com.jd.stat.security.SecurityContext;
import com.jd.stat.security.jma.JmaReporter;
import com.jd.stat.security.jma.feature.hookdetect.HookFileDetector;
import com.jd.stat.security.jma.feature.hookdetect.HookUtils;
import com.weltetia.sdk.baseinfo.BaseInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtraInfoCollector {

    /**
     * Public and mutable, keyed by report field name; a configured key without an entry here is
     * reported as c.
     */
    public static final Map<String, ThrowingSupplier> providers = new HashMap<>();

    static {
        providers.put("isroot", DisplayInfoUtil::isRooted);
        providers.put("rootConfirm", ExtraInfoCollector::getRootConfirm);
        providers.put("ctx", ExtraInfoCollector::getCtxValue);
        providers.put("fghw", ExtraInfoCollector::getSelinuxEnforce);
        providers.put("feft", HookUtils::getFeft);
        providers.put("isPipeExist", DisplayInfoUtil::isPipeExist);
        providers.put("abi", AbiUtils::getAbi);
        providers.put("platform", ExtraInfoCollector::getModel);
        providers.put("sb", BaseInfo::getDeviceManufacture);
        providers.put("lach", LachProvider::getLach);
        providers.put("hardware" ,ExtraInfoCollector::getHardware);
        providers.put("fingerprint", ExtraInfoCollector::getFingerprint);
        providers.put("bbd", ExtraInfoCollector::getBasebandVersion);
        providers.put("gmsl", AppInfoUtil2::getGmsl);
        providers.put("board", ExtraInfoCollector::getBoard);
        providers.put("aea", ExtraInfoCollector::getAeaValue);
        providers.put("refer", SecurityContext::getRefer);
        providers.put("cbmi", SecurityFileCheck::getUnixSocketFlags);
        providers.put("sensors", DisplayInfoUtil::getSensors);
        providers.put("ipAddress", DisplayInfoUtil::getIpAddress);
        providers.put("eknm", AppInfoUtil2::getEknm);
        providers.put("fcgn", DeviceUtils::getFcgn);
        providers.put("aiow", ExtraInfoCollector::getAiowValue);
        providers.put("buildInfo", DisplayInfoUtil::getBuildInfo);
        providers.put("vapp", ProcessUtils::getVapp);
        providers.put("virtualMemoryAbnormal", ExtraInfoCollector::getVirtualMemoryAbnormal);
        providers.put("fileAbnormal", HookFileDetector::getFileAbnormal);
        providers.put("fghv", ExtraInfoCollector::getFghv);
        providers.put("multi_open", ExtraInfoCollector::getMultiOpen);
    }


    private static Object getBoard() throws Exception {
        return Build.BOARD;
    }

    private static Object getAiowValue() throws Exception {
        JmaReporter.Status status = JmaReporter.getInstance();
        // Falls back to a when there is no reporter status or no report id; otherwise returns the
        // id as text.
        return status == null || status.getReportId() == null ? "a" : String.valueOf(status.getReportId());
    }

    private static Object getAeaValue() throws Exception {
        return NetworkUtils.getNetworkInfo(SecurityContext.context);
    }

    /**
     * ExtConfig supplies the list when its SDK mode is on, else SecurityConfig does. Keys are
     * split on commas without trimming, so "abi, board" yields " board", which matches no provider
     * and ends as c. The set drops duplicates and has no fixed order.
     */
    public static Set<String> getExtraKeys() {
        String otaKey;
        String infoKey;
        HashSet<String> fullKeys = new HashSet<>();
        if (ExtConfig.isSdkEnabled()) {
            infoKey = ExtConfig.getInfoReportKeys();
        } else{
            infoKey = SecurityConfig.getInstance().getInfoKeys();
        }
        if (!TextUtils.isEmpty(infoKey)) {
            fullKeys.addAll(Arrays.asList(infoKey.split(",")));
        }
        otaKey = "";
        if (!TextUtils.isEmpty(otaKey)) {
            fullKeys.addAll(Arrays.asList(otaKey.split(",")));
        }
        return fullKeys;
    }

    public static void fillExtraFields(JSONObject json) {
        // With SDK mode on, only ExtConfig's info-report switch matters; SecurityConfig's feature
        // switch is checked only otherwise.
        if (ExtConfig.isSdkEnabled()) {
            if (!ExtConfig.isInfoReportOpen()) {
                return;
            }
        } else if (!SecurityConfig.getInstance().isFeatureEnabled()) {
            return;
        }

        Set<String> sets = getExtraKeys();
        for (String key : sets) {
            // Values already in the JSON take precedence over these providers.
            if (json.has(key)) {
                continue;
            }
            try {
                putExtraField(json, key);
            } catch (Throwable e) {
                JLogUtils.logTaggedThrowableVerbose("JDMob.Security.GICF", e);
            }
        }
    }

    /**
     * Unlike CollectionFieldHandler, exceptions are not mapped to b or a: every throw, including
     * one from json.put inside the try, ends as c. Non-string results such as arrays are stored
     * through String.valueOf, so they appear as their text form.
     */
    private static void putExtraField(JSONObject json, String key) throws JSONException {
        try {
            ThrowingSupplier supplier = providers.get(key);
            if (supplier == null) {
                json.put(key, "c");
                return;
            }
            JLogUtils.logTaggedMessage("JDMob.Security.GICF", "key " + key + " start collect.");
            long s = System.currentTimeMillis();
            Object value = supplier.get();
            // The elapsed time is computed only when logging is enabled.
            if (JLogUtils.enabled){
                JLogUtils.logTaggedMessage("JDMob.Security.GICF", "key " + key + " collect cost time: " +(System.currentTimeMillis() - s) + " ms");
            }
            // Example: a supplier returning an empty string or null gives a; returning Boolean
            // false gives the text false, since only null and empty strings count as no data.
            if (value == null || value instanceof String && TextUtils.isEmpty((String) value)) {
                json.put(key, "a");
                return;
            }
            json.put(key, String.valueOf(value));
        } catch (Throwable e) {
            json.put(key, "c");
        }
    }

    private static Object getMultiOpen() throws Exception {
        // Only the flag of the multi-open info is reported.
        return AppInfoUtil2.getMultiOpenInfo(SecurityContext.context).flag;
    }

    private static Object getFghv() throws Exception {
        return AppInfoUtil2.getAppStatus(SecurityContext.context);
    }

    private static Object getRootConfirm() throws Exception {
        return String.valueOf(HookUtils.getRootStatus());
    }

    private static Object getCtxValue() throws Exception {
        // Reports the third entry of the array returned by readLinuxIds.
        return LinuxIdReader.readLinuxIds()[2];
    }

    private static Object getVirtualMemoryAbnormal() throws Exception {
        return HookFileDetector.getAbnormalCount(SecurityContext.context).toString();
    }

    private static Object getSelinuxEnforce() throws Exception {
        // Reports the access time of that file as text, not its content.
        return String.valueOf(SecurityFileCheck.getFileAccessTime("/sys/fs/selinux/enforce"));
    }

    private static Object getModel() throws Exception {
        return Build.MODEL;
    }

    private static Object getHardware() throws Exception {
        return Build.HARDWARE;
    }

    private static Object getFingerprint() throws Exception {
        return Build.FINGERPRINT;
    }

    private static Object getBasebandVersion() throws Exception {
        // Reads the system property by name; a null or empty result becomes a in putExtraField.
        return  DisplayInfoUtil.getSystemProperty("gsm.version.baseband");
    }
}
