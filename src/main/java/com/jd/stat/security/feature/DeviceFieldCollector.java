/*
 * Collects device and environment fields on request by looking each field name up in static tables
 * that are filled once, when the class initializes. The static initializer registers three kinds
 * of entry: a direct supplier for a field, a shared dependency callable together with the names of
 * the fields derived from it, and mapper functions that pull one field out of that dependency's
 * result. A few names are also tagged as array-typed. collectFields walks the requested names and
 * hands each one to a CollectionFieldHandler, either as its direct supplier or as a lazy supplier
 * that goes through a per-call cache, so a dependency that returns non-null or throws runs at most
 * once per collection. The private static methods are thin adapters that read Build constants or
 * system properties, or call probe classes with the context from SecurityContext.
 */
package com.jd.stat.security.feature;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import device.props.BootStateDetector;

import com.jd.stat.common.AbiInfo;
import com.jd.stat.common.AndroidIdProvider;
import com.jd.stat.common.AppInfoUtil2;
import com.jd.stat.common.ClipboardMonitor;
import com.jd.stat.common.ConfigManager;
import com.jd.stat.common.ContextStateProbe;
import com.jd.stat.common.DebugDetector;
import com.jd.stat.common.DeviceFingerprint;
import com.jd.stat.common.DeviceIdReader;
import com.jd.stat.common.DisplayInfoUtil;
import com.jd.stat.common.EnvironmentProbe;
import com.jd.stat.common.InjectionDetector;
import com.jd.stat.common.JdKeyProvider;
import com.jd.stat.common.LachProvider;
import com.jd.stat.common.LinuxIdReader;
import com.jd.stat.common.MonitorService;
import com.jd.stat.common.NativeInfo;
import com.jd.stat.common.NetworkInfoUtil;
import com.jd.stat.common.NetworkStateProbe;
import com.jd.stat.common.PackageStateProbe;
import com.jd.stat.common.RuntimeProbe;
import com.jd.stat.common.ScreenShotListenManager;
import com.jd.stat.common.SecurityEnvProbe;
import com.jd.stat.common.SecurityFileCheck;
import com.jd.stat.common.SettingsProbe;
import com.jd.stat.common.SystemFileProbe;
import com.jd.stat.common.SystemInfo2;
import com.jd.stat.common.dualsim.SimInfoProvider;
import com.jd.stat.common.feature.alter.ConnectedDeviceUtils;
import com.jd.stat.common.feature.alter.InputMethodUtils2;
import com.jd.stat.common.feature.alter.LsPatchDetector;
import com.jd.stat.common.feature.alter.MultiOpenDetector;
import com.jd.stat.common.feature.alter.UnixSocketDetector;
import com.jd.stat.common.process.ProcessInspector;
import com.jd.stat.common.process.SocketInspector;
import com.jd.stat.common.process.Status;
import com.jd.stat.common.utils.CollectionUtils2;
import com.jd.stat.common.utils.JLogUtils;
import com.jd.stat.common.utils.RepackageUtil;
import com.jd.stat.common.utils.SecurityUtil;
import com.jd.stat.network.RequestInfoCollector;
import com.jd.stat.security.SecurityConfig;
import com.jd.stat.security.SecurityContext;
import com.jd.stat.security.jma.JmaReporter;
import com.jd.stat.security.jma.feature.hookdetect.HookDetector;
import com.jd.stat.security.jma.feature.hookdetect.RootDetector;
import com.jd.stat.security.reflect.SupervisedGetter;
import com.weltetia.sdk.baseinfo.BaseInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 设备信息字段收集器（静态表驱动）。
 *
 * <p>本类将设备指纹探针中所有可用字段按字段名静态注册到以下表中：
 * <ul>
 *   <li>{@link #providers}：字段名 → {@link ThrowingSupplier} 直接取值</li>
 *   <li>{@link #resultMappers}：字段名 → {@link CollectionUtils2.Mapper}，从某个依赖字段的共享结果中映射出该字段值</li>
 *   <li>{@link #callableProviders}：依赖字段的取值来源（如传感器快照），按需延迟求值</li>
 * </ul>
 *
 * <p>{@link #collectFields(List, CollectionFieldHandler)} 根据请求字段列表查表分发：
 * 直接来源的字段调用对应探针；依赖来源的字段通过 {@link #evaluateCached} +
 * {@link #resolveDependency} 共享同一份依赖结果（同一次收集中每个依赖只执行一次）。
 */
public class DeviceFieldCollector {

    /**
     * Maps a field name to its direct supplier. collectFields checks this table first, so a name
     * listed here is never served by a mapper, even if resultMappers also has it. A later put for
     * the same key replaces the earlier supplier, which is why only the last registration of jz
     * and of lqjs is ever used.
     */
    private static final Map<String, ThrowingSupplier> providers = new HashMap<>();
    /**
     * Maps a dependency name such as batteryInfo to the callable that computes the shared result.
     * These keys are a separate namespace from field names, although mnq appears in both tables
     * with different meanings.
     */
    private static final Map<String, Callable<Object>> callableProviders = new HashMap<>();
    /**
     * Maps a derived field name to the dependency key it reads, and is filled by
     * registerDependents. If a derived field has no entry here, evaluateCached returns "c" without
     * calling its mapper.
     */
    private static final Map<String, String> dependencyKeys = new HashMap<>();
    /**
     * Maps a derived field name to the function that extracts that field from the dependency's
     * result. Every mapper casts its input, so a result of an unexpected type throws, and the
     * field is reported as "c".
     */
    private static final Map<String, CollectionUtils2.Mapper<Object, Object>> resultMappers = new HashMap<>();
    /**
     * Holds an optional per-field type that is passed to the handler. Only the five array fields
     * set below have an entry. Every other lookup, including every mapper field, passes null.
     */
    private static final Map<String, CollectionFieldHandler.FieldType> fieldTypes = new HashMap<>();


    static {
        // Registrations are split into three try blocks, and each one swallows any Throwable. A
        // failure stops the rest of its own block but not the later blocks, so the fields after
        // the failing step are never registered and are later only logged as not provided.
        try {
            // Method references are stored, not called. During initialization the only real work
            // is the context lookup and the two ConfigManager key-list calls.
            put(providers, "uuid", DeviceFieldCollector::uuid);
            put(providers, "androidId", AndroidIdProvider::getAndroidId);
            put(providers, "ehkj", AndroidIdProvider::getEhkj);
            put(providers, "client", DeviceFieldCollector::clientName);
            put(providers, "clientversion", DeviceFieldCollector::clientVersion);
            put(providers, "build", DeviceFieldCollector::buildNumber);
            put(providers, "osVersion", DeviceFieldCollector::osVersion);
            put(providers, "screen", DeviceFieldCollector::screenValue);
            put(providers, "hasSDcard", DisplayInfoUtil::hasSdCard);
            put(providers, "isQEmuDriverExist", DisplayInfoUtil::isQemuDriverExist);
            put(providers, "isPipeExist", DisplayInfoUtil::isPipeExist);
            put(providers, "tags", DeviceFieldCollector::tagsValue);
            put(providers, "board", DeviceFieldCollector::boardName);
            put(providers, "bootloader", DeviceFieldCollector::bootloaderVersion);
            put(providers, "device", BaseInfo::getDeviceName);
            put(providers, "display", BaseInfo::getOSName);
            put(providers, "fingerprint", DeviceFieldCollector::buildFingerprint);
            put(providers, "hardware", DeviceFieldCollector::hardwareName);
            put(providers, "sdkLevel", DeviceFieldCollector::sdkLevel);
            put(providers, "radio", DisplayInfoUtil::getRadio);
            put(providers, "sdCid", DisplayInfoUtil::getSdCid);
            put(providers, "totalDiskSpace", DeviceFieldCollector::totalDiskSpaceValue);
            put(providers, "memSize", DeviceFieldCollector::memSizeValue);
            put(providers, "wifiMac", BaseInfo::getWifiMacAddress);
            put(providers, "btMac", DeviceFieldCollector::btMacValue);
            put(providers, "imei", DeviceFieldCollector::imeiValue);
            put(providers, "imsi", DeviceFieldCollector::imsiValue);
            put(providers, "imeiAndMeid", DeviceFieldCollector::imeiAndMeidValue);
            put(providers, "cpuId", DeviceFieldCollector::cpuIdValue);
            put(providers, "maxCpuFrequency", DisplayInfoUtil::getMaxCpuFrequency);
            put(providers, "minCpuFrequency", DisplayInfoUtil::getMinCpuFrequency);
            put(providers, "cpuType", DisplayInfoUtil::getCpuType);
            put(providers, "carrierName", DeviceFieldCollector::carrierName);
            put(providers, "phoneNumber", DeviceFieldCollector::phoneNumberValue);
            put(providers, "sensors", DisplayInfoUtil::getSensors);
            put(providers, "buildInfo", DisplayInfoUtil::getBuildInfo);
            put(providers, "macId", DeviceFieldCollector::macIdValue);
            put(providers, "ipAddress", DisplayInfoUtil::getIpAddress);
            put(providers, "model", DeviceFieldCollector::deviceModel);
            put(providers, "mobileCountryCode", DeviceFieldCollector::mobileCountryCode);
            put(providers, "mobileNetworkCode", DeviceFieldCollector::mobileNetworkCode);
            put(providers, "rearCameraFlashAvailable", DeviceFieldCollector::rearCameraFlashAvailable);
            put(providers, "isoCountryCode", DeviceFieldCollector::isoCountryCode);
            put(providers, "canSendMail", DeviceFieldCollector::canSendMail);

            // The static initializer needs the context to be set in SecurityContext already. If
            // getContext returns null here, requireNonNull throws, the catch swallows it, and
            // every provider from appBundleIdentifier to the end of this block stays unregistered.
            Context context = SecurityContext.getContext();
            Objects.requireNonNull(context);
            // The bound method reference captures this exact context object, so
            // appBundleIdentifier reads the package name of the context that was present when the
            // class initialized.
            put(providers, "appBundleIdentifier", context::getPackageName);
            put(providers, "platform", DeviceFieldCollector::platformModel);
            put(providers, "deviceName", BaseInfo::getDeviceName);
            put(providers, "currentTime", SecurityUtil::currentDateTime);
            put(providers, "multiTouch", DeviceFieldCollector::multiTouch);
            put(providers, "serial", BaseInfo::getHardwareSerialNo);
            put(providers, "simSerialNumber", DeviceFieldCollector::simSerialNumberValue);
            put(providers, "physicalCpu", DisplayInfoUtil::getPhysicalCpu);
            put(providers, "isRoot", DisplayInfoUtil::isRoot);
            put(providers, "rootConfirm", DeviceFieldCollector::rootConfirmValue);
            put(providers, "rootSuspicious", DeviceFieldCollector::rootSuspicious);
            put(providers, "technology", DeviceFieldCollector::technologyValue);
            put(providers, "javaModifierAbnormal", DeviceFieldCollector::javaVmEnvironmentCheck);
            // The type is stored next to the provider, so collectFields passes FieldType.ARRAY to
            // the handler for this name and for the other four array fields.
            fieldTypes.put("javaModifierAbnormal", CollectionFieldHandler.FieldType.ARRAY);
            put(providers, "virtualMemoryAbnormal", DeviceFieldCollector::virtualMemoryEnvironmentCheck);
            fieldTypes.put("virtualMemoryAbnormal", CollectionFieldHandler.FieldType.ARRAY);
            put(providers, "hookmoduleDetect", DeviceFieldCollector::hookModuleEnvironmentCheck);
            fieldTypes.put("hookmoduleDetect", CollectionFieldHandler.FieldType.ARRAY);
            put(providers, "fileAbnormal", HookDetector::getFileAbnormal);
            put(providers, "hxxa", HookDetector::getHxxa);
            put(providers, "wifiRouterMac", DeviceFieldCollector::wifiRouterMacValue);
            put(providers, "proxyInfo", DisplayInfoUtil::getProxyInfo);
            put(providers, "md5Infos", DeviceFieldCollector::md5Infos);
            fieldTypes.put("md5Infos", CollectionFieldHandler.FieldType.ARRAY);
            put(providers, "ua", DeviceFieldCollector::uaValue);
            put(providers, "Lock_awake_receiver", DeviceFieldCollector::lockAwakeReceiver);
            put(providers, "nfcst", DeviceFieldCollector::nfcstValue);
            put(providers, "figst", DeviceFieldCollector::figstValue);
            put(providers, "efig", DeviceFieldCollector::efigValue);
            put(providers, "pct", DeviceFieldCollector::pctValue);
            put(providers, "muct", DeviceFieldCollector::muctValue);
            put(providers, "coct", DeviceFieldCollector::coctValue);
            put(providers, "sici", DeviceFieldCollector::siciValue);
            put(providers, "siopn", DeviceFieldCollector::siopnValue);
            put(providers, "simulator", DeviceFieldCollector::simulatorValue);
            put(providers, "DNS", DeviceFieldCollector::dnsValue);
            put(providers, "rPList", DeviceFieldCollector::rPListValue);
            put(providers, "wf", DeviceFieldCollector::wfValue);
            put(providers, "jz", DeviceFieldCollector::jzFallback);
            put(providers, "vapp", ProcessInspector::getVapp);
            put(providers, "abi", AbiInfo::getAbi);
            put(providers, "bhost", DeviceFieldCollector::buildHost);
            put(providers, "buser", DeviceFieldCollector::buildUser);
            put(providers, "btype", DeviceFieldCollector::buildType);
            put(providers, "bid", DeviceFieldCollector::buildId);
            put(providers, "fcgj", DeviceFieldCollector::fcgjValue);
            put(providers, "fcgn", AndroidIdProvider::getFcgn);
            put(providers, "oaid", SecurityContext::getOaid);
            put(providers, "lach", LachProvider::getLach);
            put(providers, "opt", SystemInfo2::getUptimeSeconds);
            put(providers, "fet", SystemInfo2::getCpuLoad);
            put(providers, "pt", DeviceFieldCollector::ptValue);
            put(providers, "ispt", DeviceFieldCollector::isptValue);
            put(providers, "sb", BaseInfo::getDeviceManufacture);
            put(providers, "sdkversion", DeviceFieldCollector::sdkVersion);
            put(providers, "slan", SettingsProbe::getSlan);
            put(providers, "ulan", SettingsProbe::getUlan);
            put(providers, "pex", NetworkInfoUtil::getPex);
            put(providers, "ppac", NetworkInfoUtil::getPpac);
            put(providers, "tnt", NetworkInfoUtil::getTnt);
            put(providers, "networkInfo", DeviceFieldCollector::networkInfoValue);
            put(providers, "apmi", DeviceFieldCollector::apmiValue);
            put(providers, "ssp", LachProvider::getSsp);
            put(providers, "mcmt", LachProvider::getMcmt);
            put(providers, "libModified", DeviceFieldCollector::libModifiedValue);
            fieldTypes.put("libModified", CollectionFieldHandler.FieldType.ARRAY);
            put(providers, "rm", DisplayInfoUtil::getRm);
            put(providers, "xtqm", DeviceFieldCollector::xtqmValue);
            put(providers, "xtbb", DisplayInfoUtil::getXtbb);
            put(providers, "sgt", DeviceFieldCollector::sgtValue);
            put(providers, "adbe", DeviceFieldCollector::adbeValue);
            put(providers, "gmsl", AppInfoUtil2::getGmsl);
            put(providers, "bbd", DeviceFieldCollector::bbdValue);
            put(providers, "ovsi", DeviceFieldCollector::ovsiValue);
            put(providers, "rmdv", DisplayInfoUtil::getRmdv);
            put(providers, "atf", DeviceFieldCollector::atfValue);
            put(providers, "ptt", DeviceFieldCollector::pttValue);
            put(providers, "hdid", DeviceFieldCollector::hdidValue);
            put(providers, "drmuuid", SystemFileProbe::getDrmUuid);
            put(providers, "gikh", DeviceFieldCollector::gikhValue);
            put(providers, "wef", SystemFileProbe::getWef);
            put(providers, "fmd", SystemFileProbe::getFmd);
            put(providers, "frmd", SystemFileProbe::getFrmd);
            put(providers, "vlmd", SystemFileProbe::getVlmd);
            put(providers, "slf", SystemFileProbe::getSlf);
            put(providers, "bzzi", ExtraFeatureProbe::getBzzi);
            put(providers, "fuio", SecurityFileCheck::getFuio);
            put(providers, "bidk", DeviceFieldCollector::bidkValue);
            put(providers, "cuik", DeviceFieldCollector::cuikValue);
            put(providers, "cbmi", SecurityFileCheck::getCbmi);
            put(providers, "cwwi", DeviceFieldCollector::wifiChannelInfo);
            put(providers, "dsld", DeviceFieldCollector::buildUserHost);
            put(providers, "dbum", EnvironmentProbe::getDbum);
            put(providers, "dcvn", DeviceFieldCollector::tcpPortCheck);
            put(providers, "ddwo", DeviceFieldCollector::selfMapsCheck);
            put(providers, "dexp", DeviceFieldCollector::dexp);
            put(providers, "dwph", DisplayInfoUtil::getDwph);
            put(providers, "dxqi", DisplayInfoUtil::getDxqi);
            put(providers, "dyrj", DeviceFieldCollector::dyrj);
            put(providers, "dzsk", DeviceFieldCollector::dzsk);
            put(providers, "datl", DeviceFieldCollector::datl);
            put(providers, "eknm", AppInfoUtil2::getEknm);
            put(providers, "empo", DisplayInfoUtil::getEmpo);
            put(providers, "fhiw", BootStateDetector::getDetectionResult);
            put(providers, "ggif", EnvironmentProbe::getGgif);
            put(providers, "ghjg", EnvironmentProbe::getGhjg);
            put(providers, "gjli", DeviceFieldCollector::gjliValue);
            put(providers, "gkmj", DeviceFieldCollector::gkmjValue);
            put(providers, "glnk", SystemFileProbe::getGlnk);
            put(providers, "gmol", AppInfoUtil2::getGmol);
            put(providers, "fghw", DeviceFieldCollector::selinuxEnforce);
            put(providers, "feft", RootDetector::getFeft);
            put(providers, "fbcq", HookDetector::getFbcq);
            put(providers, "fxym", AppInfoUtil2::getFxym);
            put(providers, "ffgv", NativeInfo::getProcSelfExe);
            put(providers, "hqqt", DeviceFieldCollector::fileSystemInfo);
            put(providers, "kssa", DeviceFieldCollector::secureComputingState);
            put(providers, "kttb", DisplayInfoUtil::getKttb);
            // lqjs is registered again near the end of this block with lqjsAltValue. HashMap keeps
            // the last put, so that later supplier is the one collectFields hands out.
            put(providers, "lqjs", DeviceFieldCollector::lqjsValue);
            put(providers, "jsqq", DeviceFieldCollector::jsqqValue);
            put(providers, "lddd", DeviceFieldCollector::lddValue);
            put(providers, "mdef", DeviceFieldCollector::mdefValue);
            put(providers, "nhyy", DeviceFieldCollector::nhyyValue);
            put(providers, "freeDiskSpace", DeviceFieldCollector::freeDiskSpaceValue);
            put(providers, "cpuFrequency", DisplayInfoUtil::getCpuFrequency);
            put(providers, "headphoneAttached", DeviceFieldCollector::headphoneAttached);
            put(providers, "debug", DebugDetector::getDebug);
            put(providers, "ssid", DeviceFieldCollector::ssidValue);
            put(providers, "trpid", DeviceFieldCollector::trpidValue);
            put(providers, "socket", SocketInspector::getSocket);
            // 覆盖前面注册的 "jz"
            put(providers, "jz", DeviceFieldCollector::jzValue);
            put(providers, "kc", DeviceFieldCollector::kcValue);
            put(providers, "jw", DeviceFieldCollector::jsWeb);
            put(providers, "pif", DeviceFieldCollector::pifValue);
            put(providers, "aea", DeviceFieldCollector::aeaValue);
            put(providers, "esa", DeviceFieldCollector::esaValue);
            put(providers, "aead", DeviceFieldCollector::aeadValue);
            put(providers, "ctp", DeviceFieldCollector::ctpValue);
            put(providers, "nsl", DeviceFieldCollector::nslValue);
            put(providers, "trit", DeviceFieldCollector::trustedInfo);
            put(providers, "hkd", DeviceFieldCollector::hookKeyDetect);
            put(providers, "jjk", SystemFileProbe::getJjk);
            put(providers, "nver", DeviceFieldCollector::networkVersion);
            put(providers, "jms", EnvironmentProbe::getJms);
            put(providers, "sstt", DeviceFieldCollector::sstt);
            put(providers, "nwej", DeviceFieldCollector::nwejValue);
            put(providers, "bwzi", ScreenShotListenManager::getLastScreenRecordTime);
            put(providers, "bazs", ScreenShotListenManager::getLastScreenRecordPage);
            put(providers, "bomx", DeviceFieldCollector::bomxValue);
            put(providers, "bwwq", DeviceFieldCollector::bwwqValue);
            put(providers, "awel", NetworkInfoUtil::getAwel);
            put(providers, "ahui", DeviceFieldCollector::ahuiValue);
            put(providers, "bkki", DeviceFieldCollector::bkkiValue);
            // Stores the method reference itself, so zz is the millisecond clock reading taken
            // when the handler invokes the supplier, not when the table was built.
            put(providers, "zz", System::currentTimeMillis);
            put(providers, "cssd", DeviceFieldCollector::cssdValue);
            put(providers, "aiow", DeviceFieldCollector::aiowValue);
            put(providers, "dtme", DeviceFieldCollector::dtmeValue);
            put(providers, "dunf", DeviceFieldCollector::dunfValue);
            put(providers, "dvog", DeviceFieldCollector::dvogValue);
            put(providers, "ejml", AppInfoUtil2::getEjml);
            put(providers, "edgf", DeviceFieldCollector::edgeFlag);
            put(providers, "fghv", DeviceFieldCollector::fghv);
            put(providers, "fwxl", DeviceFieldCollector::fwxl);
            put(providers, "fvwk", DeviceFieldCollector::fvwk);
            put(providers, "fuvj", DeviceFieldCollector::fuvj);
            put(providers, "cdko", DeviceFieldCollector::hookFlag);
            put(providers, "cdqr", DeviceFieldCollector::isSelfHooked);
            put(providers, "cdds", DeviceFieldCollector::unixSocketInfo);
            put(providers, "hrru", DeviceFieldCollector::virtualVideoCheck);
            put(providers, "ixia", DeviceFieldCollector::ixiaValue);
            put(providers, "juss", DeviceFieldCollector::jussValue);
            put(providers, "kuuc", ClipboardMonitor::getKuuc);
            put(providers, "kvvd", DeviceFieldCollector::kvvdValue);
            put(providers, "jqoo", ScreenShotListenManager::getScreenRecordDuration);
            put(providers, "jrpp", ScreenShotListenManager::getAddedNonnullDisplay);
            put(providers, "lpir", DeviceFieldCollector::lpirValue);
            put(providers, "mcde", DeviceFieldCollector::mcdeValue);
            put(providers, "hdfg", DeviceFingerprint::getHdfg);
            put(providers, "ovwy", NativeInfo::getCheckResult);
            put(providers, "pbhi", DisplayInfoUtil::getPbhi);
            put(providers, "pcil", DisplayInfoUtil::getPcil);
            put(providers, "pdlm", DeviceFieldCollector::pdlmValue);
            put(providers, "pemn", TeeInvoker::takePendingResult);
            put(providers, "sus_unix_socket", UnixSocketDetector::getSuspiciousUnixSockets);
            put(providers, "input_method_list", DeviceFieldCollector::inputMethodList);
            put(providers, "usb_conn_device", DeviceFieldCollector::usbConnDevice);
            put(providers, "bt_conn_device", DeviceFieldCollector::btConnDevice);
            put(providers, "mopath_other", DeviceFieldCollector::mopathOther);
            put(providers, "req_info", RequestInfoCollector::getRequestInfo);
            put(providers, "qzfp", DeviceFieldCollector::cameraFlashAvailable);
            put(providers, "qyeo", DeviceFieldCollector::qyeoValue);
            put(providers, "refer", SecurityContext::getRefer);
            put(providers, "qagq", DeviceFieldCollector::qagqValue);
            put(providers, "lqjs", DeviceFieldCollector::lqjsAltValue);
            put(providers, "llop", DeviceFieldCollector::llopValue);
            put(providers, "lmpq", ScreenShotListenManager::getLastShotInfo);
            put(providers, "qbht", AppInfoUtil2::getQbht);
        } catch (Throwable ignored) {
        }

        // Each putCallable registers one dependency and points every listed field name at it. A
        // listed name only resolves if resultMappers also gets a mapper under the same name in the
        // next block.
        try {
            // Example: requesting both weg and jkdf runs appInstallAndUpdateTimeValue once.
            // pairFirst and pairSecond then read the two halves of the same cached Pair.
            putCallable("appInstallAndUpdateTime", DeviceFieldCollector::appInstallAndUpdateTimeValue, "weg", "jkdf");
            // The seven battery field names all share one batteryInfo evaluation.
            putCallable("batteryInfo", DeviceFieldCollector::batteryInfoValue,
                    "remainingBatteryLevel", "health", "plugged", "temperature", "batteryStatus", "voltage", "present");
            putCallable("checkMultiOpenNotJd", DeviceFieldCollector::checkMultiOpenNotJd, "dasu", "dbtv", "dcuw");
            putCallable("checkMultiOpen", DeviceFieldCollector::checkMultiOpen, "multi_open", "mnbml", "mnbmz");
            putCallable("cameraInfo", DeviceFieldCollector::cameraInfoValue, "frontCameraAvailable", "rearCameraAvailable", "enqp");
            putCallable("jdSchemeAndPkg", LachProvider::getJdSchemeAndPkg, "scheme", "xybns");
            putCallable("mnq", DisplayInfoUtil::getMnq, "mnq", "eorq");
            putCallable("linuxId", LinuxIdReader::readLinuxIds, "uid", "gid", "ctx");
            putCallable("ebpfCheckExt", HookDetector::checkEbpfExt, "fzao", "fyzn");
            putCallable("statvfs", SystemFileProbe::getStatvfs, "hrd", "rgf", "jerd");
            putCallable("checkInjected", InjectionDetector::checkInjected, "fieldCache", "methodCache", "constructorCache");
            // The field names for the two sensor dependencies come from ConfigManager at class
            // initialization. Because the maps are private and only filled here, the set of sensor
            // fields stays as it was read at that moment.
            putCallable("sensorJSON", DeviceFieldCollector::sensorJson, ConfigManager.getSensorJsonKeys());
            putCallable("sensorValues", DeviceFieldCollector::sensorValues, ConfigManager.getSensorValueKeys());
        } catch (Throwable ignored) {
        }

        // Mappers are registered apart from their dependencies. If a dependency's putCallable
        // failed above, its mappers still exist here, and their fields evaluate to "c" because
        // dependencyKeys has no entry for them.
        try {
            put(resultMappers, "weg", DeviceFieldCollector::pairFirst);
            put(resultMappers, "jkdf", DeviceFieldCollector::pairSecond);
            // Each lambda captures its own loop key, so every sensor field reads its own name out
            // of the shared sensor JSONObject. optString gives an empty string when that key is
            // absent.
            for (String key : ConfigManager.getSensorJsonKeys()) {
                put(resultMappers, key, (Object value) -> optStringField(key, value));
            }
            for (String key : ConfigManager.getSensorValueKeys()) {
                put(resultMappers, key, (Object value) -> optStringField2(key, value));
            }
            // All seven battery mappers read named entries from the one JSONObject that the
            // batteryInfo dependency returns. A missing entry yields an empty string, not an
            // error.
            put(resultMappers, "remainingBatteryLevel", DeviceFieldCollector::remainingBatteryLevel);
            put(resultMappers, "health", DeviceFieldCollector::batteryHealth);
            put(resultMappers, "plugged", DeviceFieldCollector::pluggedState);
            put(resultMappers, "temperature", DeviceFieldCollector::batteryTemperature);
            put(resultMappers, "batteryStatus", DeviceFieldCollector::batteryStatus);
            put(resultMappers, "voltage", DeviceFieldCollector::batteryVoltage);
            put(resultMappers, "present", DeviceFieldCollector::batteryPresent);
            // The first three multi-open mappers read fields of the result of checkMultiOpen.
            // dasu, dbtv and dcuw read the same result type, but from the separate dependency
            // registered just before checkMultiOpen.
            put(resultMappers, "multi_open", DeviceFieldCollector::extractMultiOpen);
            put(resultMappers, "mnbml", DeviceFieldCollector::extractMnbml);
            put(resultMappers, "mnbmz", DeviceFieldCollector::extractMnbmz);
            put(resultMappers, "dasu", DeviceFieldCollector::extractDasu);
            put(resultMappers, "dbtv", DeviceFieldCollector::extractDbtv);
            put(resultMappers, "dcuw", DeviceFieldCollector::extractDcuw);
            // These three mappers use opt instead of optString. They keep the JSON value's own
            // type and return null, not an empty string, when the entry is missing.
            put(resultMappers, "fieldCache", DeviceFieldCollector::fieldCacheValue);
            put(resultMappers, "methodCache", DeviceFieldCollector::methodCacheValue);
            put(resultMappers, "constructorCache", DeviceFieldCollector::constructorCacheValue);
            // The index-based mappers need an array at least as long as the indexes they read:
            // three entries for statvfs, two for ebpfCheckExt and three for linuxId. A shorter
            // array throws, and the field becomes "c".
            put(resultMappers, "hrd", DeviceFieldCollector::extractHrd);
            put(resultMappers, "rgf", DeviceFieldCollector::extractRgf);
            put(resultMappers, "jerd", DeviceFieldCollector::extractJerd);
            put(resultMappers, "fzao", DeviceFieldCollector::extractFzao);
            put(resultMappers, "fyzn", DeviceFieldCollector::extractFyzn);
            put(resultMappers, "uid", DeviceFieldCollector::extractUid);
            put(resultMappers, "gid", DeviceFieldCollector::extractGid);
            put(resultMappers, "ctx", DeviceFieldCollector::extractCtx);
            put(resultMappers, "mnq", DeviceFieldCollector::extractMnq);
            put(resultMappers, "eorq", DeviceFieldCollector::extractEorq);
            // cameraInfo is read as an int array. For example, {1, 0, 3} gives
            // frontCameraAvailable true, rearCameraAvailable false and enqp "3".
            put(resultMappers, "frontCameraAvailable", DeviceFieldCollector::extractFrontCam);
            put(resultMappers, "rearCameraAvailable", DeviceFieldCollector::extractRearCam);
            put(resultMappers, "enqp", DeviceFieldCollector::extractEnqp);
            put(resultMappers, "scheme", DeviceFieldCollector::extractScheme);
            put(resultMappers, "xybns", DeviceFieldCollector::extractXybns);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Dispatches each requested name in list order. A direct provider is tried first, then a
     * mapper over a shared dependency, and otherwise the name is only logged. The cache is created
     * fresh for each call, so dependency results are shared among the fields of one request but
     * never reused by the next call. A name that appears twice in the list is handed to the
     * handler twice.
     */
    public static void collectFields(List<String> fields, CollectionFieldHandler collectionFieldHandler) {
        // Holds each dependency's result, or the Throwable it raised, keyed by dependency name.
        // Every lambda built below captures this map, so sharing still works if the handler runs
        // the suppliers after this loop returns.
        HashMap<String, Object> cache = new HashMap<>();
        for (String field : fields) {
            ThrowingSupplier supplier = providers.get(field);
            if (supplier != null) {
                // The supplier is passed without being called. When it runs, and what happens if
                // it throws, is left to the handler.
                collectionFieldHandler.collectFieldAs(field, supplier, fieldTypes.get(field));
                continue;
            }
            CollectionUtils2.Mapper<Object, Object> mapper = resultMappers.get(field);
            if (mapper != null) {
                // The lookup is wrapped in a lazy supplier. evaluateCached catches every
                // Throwable, so for derived fields the handler sees "c" instead of an exception.
                collectionFieldHandler.collectFieldAs(field, () -> evaluateCached(field, cache, mapper), fieldTypes.get(field));
                continue;
            }
            // jsID has no table entry. It gets the fixed value "a" written directly through
            // putField, and like any unmatched name it then falls through to the log call.
            if ("jsID".equals(field)) {
                collectionFieldHandler.putField(field, "a");
            }
            // An unknown name produces no value for the handler, only a log entry under the
            // JDMob.Security.CFP tag.
            JLogUtils.log("JDMob.Security.CFP", "key ", field, " cannot provided.");
        }
    }

    /**
     * Resolves the dependency behind one derived field and applies that field's mapper. Example
     * with health and plugged requested: the first call runs batteryInfoValue and caches its
     * JSONObject, and the second call finds it and only runs pluggedState. If batteryInfoValue
     * throws, the Throwable is cached, both fields return "c", and the battery probe still runs
     * only once.
     */
    private static Object evaluateCached(String field, HashMap<String, Object> cache, CollectionUtils2.Mapper<Object, Object> mapper) throws Exception {
        try {
            String dependencyKey = dependencyKeys.get(field);
            // This field has no dependency registered, for example because its putCallable was
            // skipped by an earlier failure. It returns "c" rather than calling the mapper with no
            // input.
            if (TextUtils.isEmpty(dependencyKey)) {
                return "c";
            }
            Object result = resolveDependency(cache, dependencyKey);
            // The mapper receives whatever the dependency returned, including null when the
            // callable returned null.
            return mapper.apply(result);
        } catch (Throwable t) {
            // Covers a missing dependency, a failing callable, and a mapper that fails on the
            // result, such as a ClassCastException or ArrayIndexOutOfBoundsException. All of them
            // are reported as "c".
            return "c";
        }
    }

    /**
     * Returns the dependency's value from the cache, or computes it and caches the value. A cached
     * failure is rethrown instead. The method is public and generic, so callers fix T by
     * assignment; the unchecked cast fails only where the value is actually used.
     */
    public static <T> T resolveDependency(Map<String, Object> cache, String dependencyKey) throws Throwable {
        Object cachedValue = cache.get(dependencyKey);
        // A null entry cannot be told apart from a missing one. A dependency whose callable
        // returned null is therefore called again each time a dependent field asks for it.
        if (cachedValue != null) {
            if (cachedValue instanceof Throwable) {
                // Rethrows the same Throwable instance the first evaluation raised, so every
                // dependent sees the original failure without the callable running again.
                throw (Throwable) cachedValue;
            }
            return (T) cachedValue;
        }
        // 结果或异常都会写入缓存，同一依赖在一次收集中只求值一次
        try {
            Callable<Object> callable = callableProviders.get(dependencyKey);
            if (callable == null) {
                // An unknown dependency key is treated like a failing callable. The exception is
                // cached below, and each later lookup in this cache rethrows it.
                throw new Exception("cannot find dependency provider for key:" + dependencyKey);
            }
            Object result = callable.call();
            cache.put(dependencyKey, result);
            return (T) result;
        } catch (Throwable t) {
            // Caching the failure keeps a broken probe from being retried for every field that
            // depends on it within this cache.
            cache.put(dependencyKey, t);
            // The failure still reaches the caller; evaluateCached is what turns it into "c".
            throw t;
        }
    }

    /**
     * Generic helper that fills any of the maps. It is a plain Map.put, so a repeated key
     * overwrites the earlier value.
     */
    private static <T> void put(Map<String, T> map, String key, T value) {
        map.put(key, value);
    }

    /**
     * Registers the callable under providerKey and points each dependent field name at it. If two
     * dependencies list the same field name, the one registered later wins.
     */
    private static void putCallable(String providerKey, Callable<Object> callable, String... dependentKeys) {
        callableProviders.put(providerKey, callable);
        registerDependents(providerKey, dependentKeys);
    }

    private static void registerDependents(String providerKey, String... dependentKeys) {
        for (String dependentKey : dependentKeys) {
            // The key is the field name and the value is the dependency name, the reverse
            // direction of callableProviders.
            dependencyKeys.put(dependentKey, providerKey);
        }
    }

    /**
     * Makes the same getUuid call as macIdValue, so uuid and macId report the same value for a
     * given context.
     */
    private static Object uuid() throws Exception {
        return JdKeyProvider.getUuid(SecurityContext.getContext());
    }

    private static Object clientName() throws Exception {
        // A fixed platform label; the device is never consulted.
        return "android";
    }

    private static Object clientVersion() throws Exception {
        return AppInfoUtil2.getClientVersion(SecurityContext.getContext());
    }

    private static Object buildNumber() throws Exception {
        // String.valueOf turns the build number into text, so a build of 1234 is reported as
        // "1234".
        return String.valueOf(AppInfoUtil2.getBuild(SecurityContext.getContext()));
    }

    private static Object osVersion() throws Exception {
        // Build fields like this one are constants for the life of the process, so these suppliers
        // do no work beyond the field read.
        return Build.VERSION.RELEASE;
    }

    private static Object screenValue() throws Exception {
        return DisplayInfoUtil.getScreen(SecurityContext.getContext());
    }

    private static Object tagsValue() throws Exception {
        return Build.TAGS;
    }

    private static Object boardName() throws Exception {
        return Build.BOARD;
    }

    private static Object bootloaderVersion() throws Exception {
        return Build.BOOTLOADER;
    }

    private static Object buildFingerprint() throws Exception {
        return Build.FINGERPRINT;
    }

    private static Object hardwareName() throws Exception {
        return Build.HARDWARE;
    }

    private static Object totalDiskSpaceValue() throws Exception {
        return DisplayInfoUtil.getTotalDiskSpace(SecurityContext.getContext());
    }

    private static Object memSizeValue() throws Exception {
        return DisplayInfoUtil.getMemSize(SecurityContext.getContext());
    }

    private static Object btMacValue() throws Exception {
        return JdKeyProvider.getBtMac(SecurityContext.getContext());
    }

    private static Object imeiValue() throws Exception {
        // Returns the constant "a" without touching telephony, exactly as imeiAndMeidValue does.
        return "a";
    }

    private static Object imsiValue() throws Exception {
        // Each SIM field calls SimInfoProvider.query with its own numeric code and returns
        // getValue of the result. A query that throws makes this supplier throw to the handler.
        return SimInfoProvider.query(8201).getValue();
    }

    private static Object imeiAndMeidValue() throws Exception {
        return "a";
    }

    private static Object cpuIdValue() throws Exception {
        // Always the empty string, whatever the device.
        return "";
    }

    private static Object carrierName() throws Exception {
        return BaseInfo.getNetworkOperatorName(SecurityContext.getContext());
    }

    private static Object phoneNumberValue() throws Exception {
        return SimInfoProvider.query(8197).getValue();
    }

    private static Object macIdValue() throws Exception {
        return JdKeyProvider.getUuid(SecurityContext.getContext());
    }

    private static Object deviceModel() throws Exception {
        return Build.MODEL;
    }

    private static Object mobileCountryCode() throws Exception {
        return SimInfoProvider.query(8193).getValue();
    }

    private static Object mobileNetworkCode() throws Exception {
        return SimInfoProvider.query(8194).getValue();
    }

    private static Object rearCameraFlashAvailable() throws Exception {
        return DisplayInfoUtil.isRearCameraFlashAvailable(SecurityContext.getContext());
    }

    private static Object isoCountryCode() throws Exception {
        return SimInfoProvider.query(8195).getValue();
    }

    private static Object canSendMail() throws Exception {
        // Reported as TRUE unconditionally, with no check of mail capability.
        return Boolean.TRUE;
    }

    private static Object platformModel() throws Exception {
        // Both platform and model return Build.MODEL, so the two fields always hold the same text.
        return Build.MODEL;
    }

    private static Object multiTouch() throws Exception {
        return DisplayInfoUtil.getMultiTouch(SecurityContext.getContext());
    }

    private static Object lddValue() throws Exception {
        return PackageStateProbe.getLddd(SecurityContext.getContext());
    }

    private static Object simSerialNumberValue() throws Exception {
        return SimInfoProvider.query(8196).getValue();
    }

    private static Object rootConfirmValue() throws Exception {
        // String.valueOf turns whatever getRootConfirm returns into text, for example true becomes
        // "true".
        return String.valueOf(RootDetector.getRootConfirm());
    }

    private static Object rootSuspicious() throws Exception {
        return RootDetector.getRootSuspicious(SecurityContext.getContext());
    }

    private static Object technologyValue() throws Exception {
        // Reads from the MonitorService singleton rather than from the context, as
        // batteryInfoValue, apmiValue and ctpValue also do.
        return MonitorService.getInstance().getTechnology();
    }

    private static Object uaValue() throws Exception {
        return DisplayInfoUtil.getUserAgent(SecurityContext.getContext());
    }

    private static Object wifiRouterMacValue() throws Exception {
        return BaseInfo.getWifiBSSID(SecurityContext.getContext());
    }

    private static Object md5Infos() throws Exception {
        return HookDetector.getMd5Infos(SecurityContext.getContext());
    }

    private static Object nfcstValue() throws Exception {
        return SettingsProbe.getNfcst(SecurityContext.getContext());
    }

    private static Object figstValue() throws Exception {
        return SettingsProbe.getFigst(SecurityContext.getContext());
    }

    private static Object efigValue() throws Exception {
        return SettingsProbe.getEfig(SecurityContext.getContext());
    }

    private static Object pctValue() throws Exception {
        return LachProvider.getPct(SecurityContext.getContext());
    }

    private static Object muctValue() throws Exception {
        return LachProvider.getMuct(SecurityContext.getContext());
    }

    private static Object coctValue() throws Exception {
        return SettingsProbe.getCoct(SecurityContext.getContext());
    }

    private static Object siciValue() throws Exception {
        return SimInfoProvider.query(8198).getValue();
    }

    private static Object siopnValue() throws Exception {
        return SimInfoProvider.query(8199).getValue();
    }

    private static Object simulatorValue() throws Exception {
        return DisplayInfoUtil.getSimulator(SecurityContext.getContext());
    }

    private static Object dnsValue() throws Exception {
        return NetworkInfoUtil.getDns(SecurityContext.getContext());
    }

    private static Object rPListValue() throws Exception {
        return LachProvider.getRpList(SecurityContext.getContext());
    }

    private static Object wfValue() throws Exception {
        return NetworkStateProbe.getWf(SecurityContext.getContext());
    }

    private static Object jzFallback() throws Exception {
        // The constant "a". The jz key ends up bound to jzValue, which returns the same constant.
        return "a";
    }

    private static Object buildHost() throws Exception {
        return Build.HOST;
    }

    private static Object buildUser() throws Exception {
        return Build.USER;
    }

    private static Object buildType() throws Exception {
        return Build.TYPE;
    }

    private static Object buildId() throws Exception {
        return Build.ID;
    }

    private static Object fcgjValue() throws Exception {
        return AndroidIdProvider.getFcgj(SecurityContext.getContext());
    }

    private static Object appInstallAndUpdateTimeValue() throws Exception {
        // Used only as the appInstallAndUpdateTime dependency. pairFirst and pairSecond cast its
        // result to android.util.Pair, so any other type makes weg and jkdf both "c".
        return AppInfoUtil2.getAppInstallAndUpdateTime(SecurityContext.getContext());
    }

    private static Object batteryInfoValue() throws Exception {
        // The batteryInfo dependency. The seven battery mappers cast this value to JSONObject.
        return MonitorService.getInstance().getBatteryInfo();
    }

    private static Object checkMultiOpenNotJd() throws Exception {
        // Dependency for dasu, dbtv and dcuw. Their mappers cast the result to
        // AppInfoUtil2.MultiOpenResult.
        return AppInfoUtil2.checkMultiOpenNotJd(SecurityContext.getContext());
    }

    private static Object checkMultiOpen() throws Exception {
        return AppInfoUtil2.checkMultiOpen(SecurityContext.getContext());
    }

    private static Object cameraInfoValue() throws Exception {
        // Dependency for the three camera fields, which index the result as an int array with at
        // least three elements.
        return DisplayInfoUtil.getCameraInfo(SecurityContext.getContext());
    }

    private static Object sensorJson() throws Exception {
        // Dependency for the sensor JSON keys. Each of those fields reads its own entry out of
        // this single object.
        return ConfigManager.getInstance(SecurityContext.getContext()).getSensorJson();
    }

    private static Object sensorValues() throws Exception {
        return ConfigManager.getInstance(SecurityContext.getContext()).getSensorValues();
    }

    private static Object ptValue() throws Exception {
        // Reads the named system property through NativeInfo.getProp and returns it unchanged.
        return NativeInfo.getProp("ril.subscription.types");
    }

    private static Object isptValue() throws Exception {
        return NativeInfo.getProp("ro.treble.enabled");
    }

    private static Object sdkVersion() throws Exception {
        // A hard-coded version string reported as sdkversion.
        return "5.0.9";
    }

    private static Object sdkLevel() throws Exception {
        // Autoboxed to an Integer, so unlike most fields here sdkLevel is not a String.
        return Build.VERSION.SDK_INT;
    }

    private static Object networkInfoValue() throws Exception {
        return NetworkInfoUtil.getNetworkInfo(SecurityContext.getContext());
    }

    private static Object apmiValue() throws Exception {
        return MonitorService.getInstance().getApmi();
    }

    private static Object libModifiedValue() throws Exception {
        // Gated by a SecurityConfig switch. When the switch is off, it returns null, and the
        // handler receives null as the value of this array-typed field.
        return SecurityConfig.getInstance().isLibModifiedEnabled() ? HookDetector.getLibModified() : null;
    }

    private static Object xtqmValue() throws Exception {
        return LachProvider.getXtqm(SecurityContext.getContext());
    }

    private static Object sgtValue() throws Exception {
        return DisplayInfoUtil.getSgt(SecurityContext.getContext());
    }

    private static Object adbeValue() throws Exception {
        // String concatenation turns the result into text, so a boolean true becomes "true".
        return "" + SettingsProbe.getAdbe(SecurityContext.getContext());
    }

    private static Object bbdValue() throws Exception {
        return DisplayInfoUtil.getSystemProperty("gsm.version.baseband");
    }

    private static Object ovsiValue() throws Exception {
        // The JVM os.version property, which on Android holds the kernel release string.
        return System.getProperty("os.version");
    }

    private static Object atfValue() throws Exception {
        return DeviceFingerprint.getAtf(SecurityContext.getContext());
    }

    private static Object pttValue() throws Exception {
        // Returns "1" when SecurityContext reports ptt as enabled, otherwise "0".
        return SecurityContext.isPttEnabled() ? "1" : "0";
    }

    private static Object hdidValue() throws Exception {
        // When the config switch is off, it returns "a" without calling DeviceIdReader.
        return SecurityConfig.getInstance().isHdidEnabled() ? DeviceIdReader.getHdid(SecurityContext.getContext()) : "a";
    }

    private static Object gikhValue() throws Exception {
        return DisplayInfoUtil.getGikh(SecurityContext.getContext());
    }

    private static Object bidkValue() throws Exception {
        // Queries the package state for the fixed package name com.android.settings.
        return PackageStateProbe.getBidk(SecurityContext.getContext(), "com.android.settings");
    }

    private static Object cuikValue() throws Exception {
        return SecurityFileCheck.checkPath("/system/addon.d");
    }

    private static Object wifiChannelInfo() throws Exception {
        // toString fixes the field as text, whatever object getCwwi returns.
        return AppInfoUtil2.getCwwi().toString();
    }

    private static Object buildUserHost() throws Exception {
        // Joins two build properties with "###". For example, user "builder" and host "host1" give
        // "builder###host1".
        return NativeInfo.getProp("ro.build.user") + "###" + NativeInfo.getProp("ro.build.host");
    }

    private static Object tcpPortCheck() throws Exception {
        // Hands the shell command and a quoted marker string to SecurityUtil.checkCommandOutput.
        // The double quotes are part of the marker text.
        return SecurityUtil.checkCommandOutput("cat /proc/net/tcp", "\"00000000:5D8A\"");
    }

    private static Object selfMapsCheck() throws Exception {
        // Uses the same helper with the marker fake-libs, checked against the process's own memory
        // map listing.
        return SecurityUtil.checkCommandOutput("cat /proc/self/maps", "fake-libs");
    }

    private static Object dexp() throws Exception {
        return DisplayInfoUtil.getDexp(SecurityContext.getContext());
    }

    private static Object dyrj() throws Exception {
        return DisplayInfoUtil.getDyrj(SecurityContext.getContext());
    }

    private static Object dzsk() throws Exception {
        return DisplayInfoUtil.getDzsk(SecurityContext.getContext());
    }

    private static Object datl() throws Exception {
        return DisplayInfoUtil.getDatl(SecurityContext.getContext());
    }

    private static Object javaVmEnvironmentCheck() throws Exception {
        // Takes the major version to be the digits before the first dot of java.vm.version.
        // "2.1.0" gives 2, and an empty array is returned without calling HookDetector. "1.6.0"
        // gives 1, and the HookDetector result is returned.
        String receiverList = System.getProperty("java.vm.version");
        if (receiverList == null) {
            // A missing property also yields an empty array, so the field stays a valid array for
            // the handler.
            return new JSONArray();
        }
        int dotIndex = receiverList.indexOf(".");
        int majorVersion = Integer.parseInt(receiverList.substring(0, dotIndex));
        if (majorVersion >= 2) {
            return new JSONArray();
        }
        return HookDetector.getJavaModifierAbnormal();
    }

    private static Object virtualMemoryEnvironmentCheck() throws Exception {
        return HookDetector.getVirtualMemoryAbnormal(SecurityContext.getContext());
    }

    private static Object hookModuleEnvironmentCheck() throws Exception {
        return HookDetector.detectHookModules(SecurityContext.getContext());
    }

    private static Object lockAwakeReceiver() throws Exception {
        return AppInfoUtil2.getLockAwakeReceiver(SecurityContext.getContext());
    }

    private static Object mopathOther() throws Exception {
        return AppInfoUtil2.getMopathOther(SecurityContext.getContext());
    }

    private static Object gjliValue() throws Exception {
        return DisplayInfoUtil.getGjli(SecurityContext.getContext());
    }

    private static Object gkmjValue() throws Exception {
        // toString turns the returned object into text before it is reported.
        return AppInfoUtil2.getGkmj().toString();
    }

    private static Object selinuxEnforce() throws Exception {
        // String.valueOf turns the value read from the SELinux enforce file into text.
        return String.valueOf(SecurityFileCheck.readFileValue("/sys/fs/selinux/enforce"));
    }

    private static Object fileSystemInfo() throws Exception {
        return PackageStateProbe.getHqqt(SecurityContext.getContext());
    }

    private static Object secureComputingState() throws Exception {
        // Builds three parts joined by "#": "1" or "0" for whether /data/eadb exists, then the
        // seccomp value, then the no-new-privs value from NativeInfo. For example, a missing file
        // with values 2 and 1 gives "0#2#1".
        StringBuilder receiverList = new StringBuilder();
        receiverList.append(FileUtils2.fileExists("/data/eadb") ? "1" : "0");
        receiverList.append("#");
        receiverList.append(NativeInfo.getSecComp());
        receiverList.append("#");
        receiverList.append(NativeInfo.getNoNewPrivs());
        return receiverList.toString();
    }

    private static Object lqjsValue() throws Exception {
        return RepackageUtil.check(SecurityContext.getContext());
    }

    private static Object lqjsAltValue() throws Exception {
        // Runs the same RepackageUtil check as lqjsValue. Because it is registered later under
        // lqjs, it is the supplier actually used.
        return RepackageUtil.check(SecurityContext.getContext());
    }

    private static Object jsqqValue() throws Exception {
        return DisplayInfoUtil.getJsqq(SecurityContext.getContext());
    }

    private static Object mdefValue() throws Exception {
        // Reports "1" when AndroidIdProvider.isMdef is true, otherwise "0".
        return AndroidIdProvider.isMdef() ? "1" : "0";
    }

    private static Object nhyyValue() throws Exception {
        return PackageStateProbe.getNhyy(SecurityContext.getContext());
    }

    private static Object freeDiskSpaceValue() throws Exception {
        return DisplayInfoUtil.getFreeDiskSpace(SecurityContext.getContext());
    }

    private static Object headphoneAttached() throws Exception {
        return DisplayInfoUtil.isHeadphoneAttached(SecurityContext.getContext());
    }

    private static Object ssidValue() throws Exception {
        return BaseInfo.getWifiSSID(SecurityContext.getContext());
    }

    private static Object trpidValue() throws Exception {
        // Reads the TracerPid entry through Status.getValue.
        return Status.getValue("TracerPid");
    }

    private static Object jzValue() throws Exception {
        return "a";
    }

    private static Object kcValue() throws Exception {
        return DisplayInfoUtil.getKc(SecurityContext.getContext());
    }

    private static Object jsWeb() throws Exception {
        return "a";
    }

    private static Object pifValue() throws Exception {
        // An empty proxy string becomes "-1". Otherwise the proxy info is returned, read by a
        // second call to getProxyInfo.
        return DisplayInfoUtil.getProxyInfo().equals("") ? "-1" : DisplayInfoUtil.getProxyInfo();
    }

    private static Object aeaValue() throws Exception {
        return SecurityEnvProbe.getAea(SecurityContext.getContext());
    }

    private static Object esaValue() throws Exception {
        return SecurityEnvProbe.getEsa(SecurityContext.getContext());
    }

    private static Object aeadValue() throws Exception {
        return SecurityEnvProbe.getAea(SecurityContext.getContext());
    }

    private static Object ctpValue() throws Exception {
        return MonitorService.getInstance().getCtp();
    }

    private static Object nslValue() throws Exception {
        return NetworkInfoUtil.getNsl(SecurityContext.getContext());
    }

    private static Object trustedInfo() throws Exception {
        // Reads from the RuntimeProbe singleton; no context is passed.
        return RuntimeProbe.getInstance().getTrit();
    }

    private static Object hookKeyDetect() throws Exception {
        return DeviceIdReader.getHkd(SecurityContext.getContext());
    }

    private static Object networkVersion() throws Exception {
        return SystemFileProbe.getNver(SecurityContext.getContext());
    }

    private static Object sstt() throws Exception {
        return "a";
    }

    private static Object nwejValue() throws Exception {
        return "a";
    }

    private static Object bomxValue() throws Exception {
        return "a";
    }

    private static Object bwwqValue() throws Exception {
        return "a";
    }

    private static Object ahuiValue() throws Exception {
        return ContextStateProbe.getAhui(SecurityContext.getContext());
    }

    private static Object bkkiValue() throws Exception {
        return SupervisedGetter.getBkki(SecurityContext.getContext());
    }

    private static Object cssdValue() throws Exception {
        return AppInfoUtil2.getCssd(SecurityContext.getContext());
    }

    private static Object aiowValue() throws Exception {
        JmaReporter.Session session = JmaReporter.getSession();
        // Falls back to "a" when there is no session or its value is null. Otherwise
        // String.valueOf gives the text form, so a value of 42 becomes "42".
        return session != null && session.getValue() != null ? String.valueOf(session.getValue()) : "a";
    }

    private static Object dtmeValue() throws Exception {
        return DisplayInfoUtil.getDtme(SecurityContext.getContext());
    }

    private static Object dunfValue() throws Exception {
        return "a";
    }

    private static Object dvogValue() throws Exception {
        return DisplayInfoUtil.getDvog(SecurityContext.getContext());
    }

    private static Object edgeFlag() throws Exception {
        return AppInfoUtil2.getEdgf(SecurityContext.getContext());
    }

    private static Object fghv() throws Exception {
        return AppInfoUtil2.getFghv(SecurityContext.getContext());
    }

    private static Object fwxl() throws Exception {
        return AppInfoUtil2.getFwxl(SecurityContext.getContext());
    }

    private static Object fvwk() throws Exception {
        return AppInfoUtil2.getFvwk(SecurityContext.getContext());
    }

    private static Object fuvj() throws Exception {
        return AppInfoUtil2.getFuvj(SecurityContext.getContext());
    }

    private static Object hookFlag() throws Exception {
        // Reports "1" when NativeInfo.isFlagSet is true, otherwise "0".
        return NativeInfo.isFlagSet() ? "1" : "0";
    }

    private static Object isSelfHooked() throws Exception {
        // Compares the native checksum with a fixed constant, giving "1" only on an exact match
        // and "0" otherwise.
        return NativeInfo.getChecksum() == 831212713L ? "1" : "0";
    }

    private static Object unixSocketInfo() throws Exception {
        // Passes the selector 2 to NativeInfo.getInfo and returns the result as it is.
        return NativeInfo.getInfo(2);
    }

    private static Object virtualVideoCheck() throws Exception {
        // Only checks this one fixed path through SecurityFileCheck.checkPath; the field's type is
        // whatever checkPath returns.
        return SecurityFileCheck.checkPath("/storage/emulated/0/DCIM/Camera1/virtual.mp4");
    }

    private static Object ixiaValue() throws Exception {
        return DisplayInfoUtil.getIxia(SecurityContext.getContext());
    }

    private static Object jussValue() throws Exception {
        return DisplayInfoUtil.getJuss(SecurityContext.getContext());
    }

    private static Object kvvdValue() throws Exception {
        return SecurityEnvProbe.getKvvd(SecurityContext.getContext());
    }

    private static Object lpirValue() throws Exception {
        return DisplayInfoUtil.getLpir(SecurityContext.getContext());
    }

    private static Object mcdeValue() throws Exception {
        // Joins the two SecurityConfig ids with "#", so ids p1 and s2 give "p1#s2". String
        // concatenation would render a null id as "null".
        return SecurityConfig.getInstance().getPrimaryId() + "#" + SecurityConfig.getInstance().getSecondaryId();
    }

    private static Object pdlmValue() throws Exception {
        return DisplayInfoUtil.getPdlm(SecurityContext.getContext());
    }

    private static Object inputMethodList() throws Exception {
        return InputMethodUtils2.getInputMethodList(SecurityContext.getContext());
    }

    private static Object usbConnDevice() throws Exception {
        return ConnectedDeviceUtils.getUsbConnectedDevices(SecurityContext.getContext());
    }

    private static Object btConnDevice() throws Exception {
        return ConnectedDeviceUtils.getBluetoothConnectedDevices(SecurityContext.getContext());
    }

    private static Object cameraFlashAvailable() throws Exception {
        // Registered as qzfp; it returns the LsPatchDetector.detect result for the current
        // context.
        return LsPatchDetector.detect(SecurityContext.getContext());
    }

    private static Object qyeoValue() throws Exception {
        return DisplayInfoUtil.getQyeo(SecurityContext.getContext());
    }

    private static Object qagqValue() throws Exception {
        // Registered as qagq; it returns MultiOpenDetector.detect for the current context and is
        // independent of the cached multi-open dependencies.
        return MultiOpenDetector.detect(SecurityContext.getContext());
    }

    private static Object llopValue() throws Exception {
        return SecurityEnvProbe.getLlop(SecurityContext.getContext());
    }

    private static Object pairFirst(Object source) {
        // Mapper for weg, reading the first half of the install/update Pair. Any non-Pair input
        // throws ClassCastException, which evaluateCached turns into "c".
        return ((Pair) source).first;
    }

    private static Object pairSecond(Object source) {
        return ((Pair) source).second;
    }

    private static Object optStringField(String key, Object source) {
        // Bound once per key by the sensor lambdas. A null source makes optString throw
        // NullPointerException, and the field becomes "c".
        return ((JSONObject) source).optString(key);
    }

    private static Object optStringField2(String key, Object source) {
        // Performs the same lookup for the sensorValues keys, reading from the sensorValues object
        // instead.
        return ((JSONObject) source).optString(key);
    }

    private static Object remainingBatteryLevel(Object source) {
        return ((JSONObject) source).optString("remainingBatteryLevel");
    }

    private static Object batteryHealth(Object source) {
        return ((JSONObject) source).optString("health");
    }

    private static Object pluggedState(Object source) {
        return ((JSONObject) source).optString("plugged");
    }

    private static Object batteryTemperature(Object source) {
        return ((JSONObject) source).optString("temperature");
    }

    private static Object batteryStatus(Object source) {
        return ((JSONObject) source).optString("batteryStatus");
    }

    private static Object batteryVoltage(Object source) {
        return ((JSONObject) source).optString("voltage");
    }

    private static Object batteryPresent(Object source) {
        return ((JSONObject) source).optString("present");
    }

    private static Object extractMultiOpen(Object source) {
        // multi_open takes value as it is. extractDasu and extractDcuw read the same value field
        // but replace it with "a" when ignored is set.
        return ((AppInfoUtil2.MultiOpenResult) source).value;
    }

    private static Object extractMnbml(Object source) {
        return ((AppInfoUtil2.MultiOpenResult) source).extra;
    }

    private static Object extractMnbmz(Object source) {
        return ((AppInfoUtil2.MultiOpenResult) source).detail;
    }

    private static Object extractDasu(Object source) {
        // Example: with ignored true, dasu is "a" whatever value holds; with ignored false, it is
        // value.
        AppInfoUtil2.MultiOpenResult result = (AppInfoUtil2.MultiOpenResult) source;
        return result.ignored ? "a" : result.value;
    }

    private static Object extractDbtv(Object source) {
        // Behaves like extractDasu but returns detail instead of value.
        AppInfoUtil2.MultiOpenResult result = (AppInfoUtil2.MultiOpenResult) source;
        return result.ignored ? "a" : result.detail;
    }

    private static Object extractDcuw(Object source) {
        AppInfoUtil2.MultiOpenResult result = (AppInfoUtil2.MultiOpenResult) source;
        return result.ignored ? "a" : result.value;
    }

    private static Object fieldCacheValue(Object source) {
        // castValue only satisfies the compiler. The real check is the JSONObject cast, which
        // throws on any other type.
        return ((JSONObject) castValue(source)).opt("fieldCache");
    }

    private static Object methodCacheValue(Object source) {
        return ((JSONObject) castValue(source)).opt("methodCache");
    }

    private static Object constructorCacheValue(Object source) {
        return ((JSONObject) castValue(source)).opt("constructorCache");
    }

    private static Object extractHrd(Object source) {
        // Reads index 0 of the statvfs array. hrd, rgf and jerd read indexes 0, 1 and 2 of the
        // same cached array.
        return ((String[]) castValue(source))[0];
    }

    private static Object extractRgf(Object source) {
        return ((String[]) castValue(source))[1];
    }

    private static Object extractJerd(Object source) {
        return ((String[]) castValue(source))[2];
    }

    private static Object extractFzao(Object source) {
        // fzao and fyzn take indexes 0 and 1 of the array from HookDetector.checkEbpfExt.
        return ((String[]) castValue(source))[0];
    }

    private static Object extractFyzn(Object source) {
        return ((String[]) castValue(source))[1];
    }

    private static Object extractUid(Object source) {
        // uid, gid and ctx take indexes 0, 1 and 2 of the one array from
        // LinuxIdReader.readLinuxIds, so that reader runs once even when all three fields are
        // requested.
        return ((String[]) castValue(source))[0];
    }

    private static Object extractGid(Object source) {
        return ((String[]) castValue(source))[1];
    }

    private static Object extractCtx(Object source) {
        return ((String[]) castValue(source))[2];
    }

    private static Object extractMnq(Object source) {
        // mnq and eorq take the two halves of the Pair that DisplayInfoUtil.getMnq returns.
        return ((Pair) castValue(source)).first;
    }

    private static Object extractEorq(Object source) {
        return ((Pair) castValue(source)).second;
    }

    private static Object extractFrontCam(Object source) {
        // True only when the element equals 1; 0, 2 or any other value gives false. The result is
        // boxed to a Boolean.
        return ((int[]) castValue(source))[0] == 1;
    }

    private static Object extractRearCam(Object source) {
        return ((int[]) castValue(source))[1] == 1;
    }

    private static Object extractEnqp(Object source) {
        // Converted to text, so enqp is a String while the two camera flags are Booleans.
        return String.valueOf(((int[]) castValue(source))[2]);
    }

    private static Object extractScheme(Object source) {
        // scheme and xybns take the two halves of the Pair returned by the LachProvider dependency
        // that lists them.
        return ((Pair) castValue(source)).first;
    }

    private static Object extractXybns(Object source) {
        return ((Pair) castValue(source)).second;
    }

    public static <T> T castValue(Object source) {
        // Unchecked generic cast that performs no runtime check itself. A wrong type only surfaces
        // at the caller's explicit cast or where the value is used.
        return (T) source;
    }

}
