/*
 * Holds the switch and config key names and answers lookups from three static string maps:
 * configs, launchConfigs and naConfigs. Each set* method replaces its map reference outright.
 * Until a map is set, its getter returns the caller's default, so lookups may run before any
 * config arrives. isConfigOpen and the small typed helpers sit on top of getConfig.
 * getChangeMpMode and isForceSync each read a JSON string from launchConfigs and pick a per-app
 * entry out of it.
 */
package com.weltetia.manto.utils;

import android.text.TextUtils;

import com.weltetia.manto.pkg.PkgManager;
import com.weltetia.manto.pkg.db.entity.PkgDetailEntity;

import java.util.Map;

import org.json.JSONObject;

public class MantoConfigUtils {
    public static final String SWITCH_CHECK_MD5_VALID = "";
    public static final String SWITCH_ON_DESTROY_CLEAN = "destroyClean";
    public static final String SWITCH_CARD_CLIENT_CACHE = "cardClientCache";
    public static final String SWITCH_RELEASE_CARD_ACTIVITY = "releaseCardActivity";
    public static final String SWITCH_PAGE_ORIENTATION = "pageOrientation";
    public static final String SWITCH_TAB_BAR_DELAY = "tabBarDelay";
    public static final String SWITCH_SHORT_CUT_LAUNCH = "shortcutLaunch";
    public static final String SWITCH_V8_MAIN_RELOAD = "v8MainReload";
    public static final String SWITCH_NAVIGATE_TO_MINI_APP = "navigateToMiniProgram";
    public static final String SWITCH_SUPPORT_FOLD_SCREEN = "supportFoldScreen";
    public static final String SWITCH_P_LOGIN_GEN_TOKEN = "ploginGenToken";
    public static final String SWITCH_ON_READY = "onReady";
    public static final String SWITCH_PRE_LOAD_DATA = "preLoadData";
    public static final String SWITCH_RED_POINT = "showRedPoint";
    public static final String SWITCH_SCREEN_SIZE_CHANGE_SUPPORT = "supportScreenChange";
    public static final String SWITCH_SHORT_CUT_LAUNCH_IN_MT = "shortcutLaunchInMT";
    public static final String SWITCH_SHORT_CUT_LAUNCH_MAIN = "shortcutLaunchMain";
    public static final String SWITCH_SCREEN_SIZE_SUPPORT = "supportScreenSize";
    public static final String SWITCH_JDA_INFO_ASYNC = "jdaInfoAsync";
    public static final String SWITCH_JDA_INFO_ASYNC_ERROR_DIALOG = "jdaInfoAsyncErrorDialog";
    public static final String SWITCH_JDA_INFO_ASYNC_ON_NEW_INTENT = "jdaInfoAsyncOnNewIntent";
    public static final String SWITCH_SUPPORT_IN_SPLIT_MODE = "supportInSplitMode";
    public static final String TEXT_AREA_LINE_SPACE_ENABLE = "textAreaLineSpaceEnable";
    public static final String TEXT_AREA_LINE_SPACE_FOCUS_HANDLE = "textAreaLineSpaceFocusHandle";
    public static final String TEXT_AREA_UPDATE_SPAN = "textAreaUpdateSpan";
    public static final String SWITCH_V8_UPDATE = "v8UpdateOpen";
    public static final String SWITCH_OLD_CARD_INFO = "oldCardInfo";
    public static final String SWITCH_WHITE_SCREEN_DETECT = "whiteScreenCheck";
    public static final String SWITCH_COMPONENT_LIFE_CYCLE_REMOVE = "componentLifeCycleRemove";
    public static final String SWITCH_APPLY_MAGIC_WINDOW = "applyMagicWindow";
    public static final String SWITCH_EXTEND_HIDE_CAPSULE = "extendHideCapsule";
    public static final String SWITCH_SAME_LAYER_CLEAR = "sameLayerClear";

    /**
     * These are the only two values switch lookups produce as defaults; isConfigOpen treats only
     * an exact SWITCH_OPEN as on, so any other stored string reads as off.
     */
    public static final String SWITCH_OPEN = "1";
    public static final String SWITCH_OFF = "0";
    /**
     * Keys read only from launchConfigs; each is expected to hold a JSON object string keyed by
     * app or template id.
     */
    private static final String LAUNCH_CONFIG_FORCE_SYNC = "forceSync";
    private static final String LAUNCH_CONFIG_CHANGE_MP_MODE = "changeMpMode";
    public static final String SWITCH_LAUNCH_ADD_PARAM = "launchAddParam";
    public static final String SWITCH_DOWNLOAD_RESPONSE = "downResp";
    public static final String SWITCH_PRE_READ_FILE = "preReadFile";
    public static final String SWITCH_DIFF_PKG = "diffPkg";

    public static final String CONFIG_PRE_HEAT_TAB_COUNT = "preheatTabCount";
    public static final String SWITCH_PRE_HEAT_TAB = "preheatTabBar";
    public static final String CONFIG_LAZY_ROUTE = "lazyRoute";
    public static final String CONFIG_LAZY_PKG = "lazyPkg";
    public static final String CONFIG_LAZY_INJECT = "lazyInject";
    public static final String CONFIG_SAME_LAYER_DISABLE_WIDGET = "sameLayerDisableWidget";
    public static final String SWITCH_RUNTIME_READER = "runTimeReader";
    public static final String SWITCH_RUNTIME_READER_RELEASE = "runTimeReaderRelease";
    public static final String SWITCH_RUNTIME_READER_RELEASE_CACHE = "runTimeReaderReleaseCache";
    public static final String SWITCH_RUNTIME_READER_TEMPLATE = "runTimeReaderTemplate";
    public static final String SWITCH_USE_BR_URL = "useBrUrl";
    public static final String SWITCH_TOTAL_SAME_LAYER = "sameLayer";
    public static final String SWITCH_SAME_LAYER_NEW_SUPPORT = "sameLayerNewSupport";
    public static final String SWITCH_INDEPENDENT_SUB = "independentSub";
    public static final String SWITCH_WEBSOCKET_HEADER = "webSocketHeader";
    public static final String SWITCH_CHECK_H5_DOMAIN = "";
    public static final String SWITCH_CHECK_H5_DOMAIN_BLOCK_HTTP = "checkH5DomainBlockHttp";
    public static final String SWITCH_MD5_SUB_PKG_CHECK = "checkSubPkgMd5";
    public static final String SWITCH_MP_STORE = "mpStore";
    public static final String SWITCH_RESET_FAVO = "resetFavorite";
    public static final String SWITCH_DB_THREAD = "dbInitThread";
    public static final String SWITCH_THREAD_V8 = "threadInitV8";
    public static final String SWITCH_REQUEST_CHUNK = "requestChunk";
    public static final String SWITCH_SUPPORT_CLIP = "supportClip";
    public static final String CONFIG_FILING_SYSTEM_ADDRESS = "filingAddress";
    public static final String SWITCH_CAMERA_RECORD_PREVIEW_SIZE = "cameraRecordPreviewSize";
    public static final String SWITCH_PHONE_CALL_LISTENER = "phoneCallListener";
    public static final String SWITCH_INFO_FAIL_FORCE_SYNC = "infoFailForceSync";
    public static final String SWITCH_INFO_FAIL_PID = "infoFailPid";
    public static final String SWITCH_SERVER_REQUEST_FAIL_USE_DEFAULT_RETRY = "serverRequestFailUseDefaultRetry";
    public static final String SWITCH_REQUEST_USE_HOST_DNS = "requestUseHostDns";
    public static final String SWITCH_REQUEST_FAIL_CLEAR_CACHE = "requestFailClearCache";
    public static final String SWITCH_SYNC_API_EXCEPTION = "syncApiException";
    public static final String SWITCH_REQUEST_FAIL_MTA = "sendRequestFailMta";
    public static final String CONFIG_REQUEST_FAIL_PATTERN = "requestFailPattern";
    public static final String SWITCH_ACROSS_APP_TRACE_ID = "acrossAppTraceId";
    public static final String SWITCH_ACROSS_APP_LIST_NOTIFY_TOP_ONLY = "acrossAppListNotifyTopOnly";
    public static final String SWITCH_SERVICE_EARLY = "serviceEarly";
    public static final String SWITCH_CARD_INIT_READY_RENDER_SUCCESS = "cardInitReadyRenderSuccess";
    public static final String SWITCH_CARD_RELOAD = "cardReload";
    public static final String SWITCH_CARD_SHOP_CHECK_ACTIVITY = "cardShopCheckActivity";
    public static final String SWITCH_WEB_SCROLL_IN_LIMIT_MODE = "webScrollInLimitMode";
    public static final String SWITCH_WEB_LOAD_EVENT = "webLoadEvent";
    public static final String CONFIG_CARD_CLIENT_CACHE_SIZE = "cardClientCacheSize";
    public static final String SWITCH_CARD_SAME_LAYER = "cardSameLayer";
    public static final String CONFIG_RUNTIME_READER_RELEASE_CACHE_DELAY = "configRunTimeReaderReleaseCacheDelay";
    public static final String CONFIG_CARD_LOAD_SUCCESS_MSG_DELAY = "cardLoadSuccessMsgDelay";
    public static final String SWITCH_CARD_WHITE_DETECT = "cardWhiteDetect";
    public static final String SWITCH_CARD_SAME_LAYER_ERROR = "cardSameLayerError";
    public static final String SWITCH_CARD_WHITE_DETECT_SUCCESS = "cardWhiteDetectSuccess";
    public static final String SWITCH_CARD_SAME_LAYER_GC = "cardSameLayerGC";
    public static final String SWITCH_CARD_WHITE_DETECT_LAYOUT = "cardWhiteDetectLayout";
    public static final String CONFIG_CARD_WHITE_DETECT_DELAY = "cardWhiteDetectDelay";
    public static final String CONFIG_CARD_WHITE_DETECT_DOUBLE_CHECK_DELAY = "cardWhiteDetectDoubleCheckDelay";
    public static final String CONFIG_WHITE_SCREEN_DETECT_DELAY = "whiteScreenCheckDelay";
    public static final String SWITCH_CARD_WHITE_DETECT2_SUCCESS = "cardWhiteDetect2Success";
    public static final String SWITCH_CARD_WHITE_CAPTURE_BY_SIZE = "cardWhiteCaptureBySize";
    public static final String SWITCH_CARD_WHITE_SECOND_NULL_AS_WHITE = "cardWhiteSecondNullAsWhite";
    public static final String CONFIG_WHITE_BRIGHTNESS = "whiteBrightness";
    public static final String CONFIG_WHITE_PERCENT = "whitePercent";
    public static final String CONFIG_V8_UPDATE_VERSION = "v8UpdateVersion";
    public static final String SWITCH_INPUT_TOP_SCROLL = "inputTopScroll";

    /**
     * Paired with DEFAULT_MODE_DAO_JIA in getChangeMpMode: the app id equal to this constant gets
     * that default mode when nothing more specific is configured.
     */
    private static final String APP_ID_DAO_JIA = "";
    private static final String DEFAULT_MODE_DAO_JIA = "1";

    /**
     * Static and replaced, not merged, by the setters; a null map means no config has been set and
     * every getter falls back to its default.
     */
    public static Map<String, String> configs;
    public static Map<String, String> launchConfigs;
    public static Map<String, String> naConfigs;

    /**
     * Looks up a per-app mode in the changeMpMode launch config, shaped like {"a":{"mpMode":"2"}}.
     * For appId "a" that yields "2", for "b" it yields "". An entry without "mpMode" yields the
     * app's default.
     */
    public static String getChangeMpMode(String appId) {
        String jsonString = getLaunchConfig(LAUNCH_CONFIG_CHANGE_MP_MODE, "");
        // With no config, or with one that fails to parse, only the APP_ID_DAO_JIA app gets a
        // non-empty default; every other id gets "".
        if (TextUtils.isEmpty(jsonString)) {
            return TextUtils.equals(appId, APP_ID_DAO_JIA) ? DEFAULT_MODE_DAO_JIA : "";
        }

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (jsonObject == null) {
            return TextUtils.equals(appId, APP_ID_DAO_JIA) ? DEFAULT_MODE_DAO_JIA : "";
        }
        // An empty appId skips the lookup and ends with "" on the last line.
        if (!TextUtils.isEmpty(appId)) {
            JSONObject modeObject = jsonObject.optJSONObject(appId);
            if (TextUtils.equals(appId, APP_ID_DAO_JIA)) {
                // For the APP_ID_DAO_JIA app, a missing entry or a missing "mpMode" field both
                // fall back to DEFAULT_MODE_DAO_JIA instead of "".
                return modeObject != null ? modeObject.optString("mpMode", DEFAULT_MODE_DAO_JIA) : DEFAULT_MODE_DAO_JIA;
            } else {
                return modeObject != null ? modeObject.optString("mpMode", "") : "";
            }
        }
        return "";
    }

    /**
     * def only chooses the fallback string when the key is absent. A stored "1" gives true and
     * anything else, such as "true" or "2", gives false. For example, an absent key with def true
     * yields "1" and so true.
     */
    public static boolean isConfigOpen(String key, boolean def) {
        String switchStatus = getConfig(key, def ? SWITCH_OPEN : SWITCH_OFF);
        return TextUtils.equals(SWITCH_OPEN, switchStatus);
    }

    /**
     * Returns def both when no map is set and when the key is missing or mapped to null, so
     * callers never see null unless def is null.
     */
    public static String getConfig(String key, String def) {
        if (configs == null) {
            return def;
        }
        String value = configs.get(key);
        return value != null ? value : def;
    }

    /**
     * Same fallback rules as getConfig, applied to launchConfigs.
     */
    public static String getLaunchConfig(String key, String def) {
        if (launchConfigs == null) {
            return def;
        }
        String value = launchConfigs.get(key);
        return value != null ? value : def;
    }

    /**
     * Stores the caller's map itself, so later changes the caller makes to that map show up in
     * every lookup.
     */
    public static void setConfigs(Map<String, String> tabConfigs){
        configs = tabConfigs;
    }

    public static void setLaunchConfigs(Map<String, String> newLaunchConfigs){
        launchConfigs = newLaunchConfigs;
    }

    /**
     * Decides whether a package must sync, using the forceSync launch config, a JSON object
     * mapping an app or template id to a version string. Missing entity, missing or unparsable
     * config, or no matching entry all give false.
     */
    public static boolean isForceSync(PkgDetailEntity detailEntity) {
        if (detailEntity == null) {
            return false;
        }
        String launchConfig = getLaunchConfig(LAUNCH_CONFIG_FORCE_SYNC, "");
        if (TextUtils.isEmpty(launchConfig)) {
            return false;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(launchConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonObject == null) {
            return false;
        }
        String appId = detailEntity.appId;
        String version = detailEntity.build;
        String targetAppId = appId;
        String targetVersion = version;
        // A template entry takes precedence over the app's own entry
        if (!TextUtils.isEmpty(detailEntity.templateId) && !TextUtils.isEmpty(detailEntity.templateVersion) && jsonObject.has(detailEntity.templateId)) {
            targetAppId = detailEntity.templateId;
            targetVersion = detailEntity.templateVersion;
        } else if (!jsonObject.has(appId)) {
            return false;
        }
        // A configured value of "0" forces sync for every version, without a version comparison.
        // For example, {"app1":"0"} with appId app1 and no template returns true here.
        if (TextUtils.equals(jsonObject.optString(targetAppId, ""), "0")) {
            return true;
        }
        // Otherwise sync is forced whenever PkgManager.isHighVersion reports false for the
        // configured version against the package's build, or its template version when the
        // template entry was chosen.
        if (!PkgManager.isHighVersion(jsonObject.optString(targetAppId, ""), targetVersion)) {
            return true;
        }
        return false;
    }

    public static void setNAConfigs(Map<String, String> newConfigs) {
        naConfigs = newConfigs;
    }

    /**
     * Builds a new JSONObject on every call from naConfigs, or an empty one when no map has been
     * set.
     */
    public static JSONObject getNAConfigs() {
        return naConfigs != null ? new JSONObject(naConfigs) : new JSONObject();
    }

    /**
     * Defaults to true, so real screen size is used unless the switch is explicitly set to
     * something other than "1".
     */
    public static boolean useRealScreenSize() {
        return isConfigOpen(SWITCH_SCREEN_SIZE_SUPPORT, true);
    }

    /**
     * Returns the raw lazyPkg config string, "0" when absent.
     */
    public static String getSupportLazyCode() {
        return getConfig(CONFIG_LAZY_PKG, "0");
    }
}
