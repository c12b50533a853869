/*
 * Holds the string keys, style keywords, label texts and numeric codes shared by the package as
 * public static final fields, with no methods and no instance state. Every String and primitive
 * here is a compile-time constant, so javac copies its value into each class that reads it, and
 * after a value changes every user must be recompiled or it keeps the old value. Many names share
 * one value, for example VERSION and VERSION_KEY, or TYPE, TYPE_KEY and TYPE_FIELD. Two such names
 * used as case labels in one switch fail to compile as duplicate labels.
 */
package com.jd.taronative.utils;

public class Constants2 {

    public static final String PROPERTY_NAME = "propertyName";
    public static final String INTERPOLATOR = "interpolator";
    /**
     * The camelCase values from TRANSLATION_X to CAMERA_DISTANCE match the Android View setters
     * with the first letter capitalized (setTranslationX, setScaleY, setRotationX, setPivotY,
     * setAlpha, setCameraDistance). A property lookup that builds a setter name from such a
     * string, as ObjectAnimator does, only finds the setter while that exact case is kept.
     */
    public static final String TRANSLATION_X = "translationX";
    public static final String TRANSLATION_Y = "translationY";
    public static final String SCALE_X = "scaleX";
    public static final String SCALE_Y = "scaleY";
    public static final String ROTATION = "rotation";
    public static final String ROTATION_X = "rotationX";
    public static final String ROTATION_Y = "rotationY";
    public static final String PIVOT_X = "pivotX";
    public static final String PIVOT_Y = "pivotY";
    public static final String ALPHA = "alpha";
    public static final String REPEAT_COUNT = "repeatCount";
    public static final String REPEAT_MODE = "repeatMode";
    public static final String REVERSE = "reverse";
    public static final String CAMERA_DISTANCE = "cameraDistance";
    public static final String JD = "jd";
    public static final String JD_ZH1 = "jd-zh1";
    public static final String JD_V2_3 = "jd-v2_3";
    public static final String LEGO = "lego";
    public static final String PAGE = "page";

    public static final String TRACE_ID = "traceId";

    /**
     * ABSOLUTE to STRETCH are lowercase keyword values, not keys. String.equals is case-sensitive,
     * so "Absolute" or "ABSOLUTE" does not match any of them.
     */
    public static final String ABSOLUTE = "absolute";
    public static final String BASELINE = "baseline";
    public static final String STRETCH = "stretch";
    public static final String RELATIVE = "relative";
    public static final String JD_APP = "jdApp";
    public static final String STATUS = "status";
    public static final String ERROR = "error";
    public static final String SUCCESS = "success";
    /**
     * ROW through NOWRAP use the CSS flexbox spelling with hyphens, so a match needs the exact
     * text "row-reverse". Neither "row_reverse" nor "rowReverse" equals ROW_REVERSE.
     */
    public static final String ROW = "row";
    public static final String ROW_REVERSE = "row-reverse";
    public static final String COLUMN = "column";
    public static final String COLUMN_REVERSE = "column-reverse";
    public static final String FLEX_START = "flex-start";
    public static final String FLEX_END = "flex-end";
    public static final String CENTER = "center";
    public static final String SPACE_BETWEEN = "space-between";
    public static final String SPACE_AROUND = "space-around";
    public static final String WRAP = "wrap";
    public static final String WRAP_REVERSE = "wrap-reverse";
    public static final String NOWRAP = "nowrap";
    public static final String AUTO = "auto";
    public static final String ENTER = "enter";
    public static final String OPEN = "open";
    /**
     * These ratio keys are plain camelCase map keys and hold no numbers themselves; TP_RATIO is
     * "tpRatio", while the bare TP further down is just "tp".
     */
    public static final String TP_RATIO = "tpRatio";
    public static final String FP_RATIO = "fpRatio";
    public static final String RPX_RATIO = "rpxRatio";
    public static final String IS_USE_TEXT_SPAN = "isUseTextSpan";
    public static final String WARNING = "warning";
    public static final String INFO = "info";
    /**
     * DARK and DARK_UPPER differ only in case, so "DARK".equals(DARK) is false. Each spelling has
     * its own constant, and an input in either form needs its own comparison unless
     * equalsIgnoreCase is used.
     */
    public static final String DARK = "dark";
    public static final String DARK_UPPER = "DARK";
    public static final String LIGHT = "light";
    /**
     * STANDARD and STANDARD_TYPE hold the same literal. Equal string literals are interned to one
     * object, so even == between them is true, and editing one leaves the other unchanged.
     */
    public static final String STANDARD = "standard";
    public static final String STANDARD_TYPE = "standard";
    /**
     * The CSS-style property names from TEXT_DECORATION to LINE_HEIGHT use hyphens, unlike the
     * camelCase keys elsewhere in the class, such as LINE_COUNT "lineCount". A lookup has to use
     * the spelling of the group it belongs to.
     */
    public static final String TEXT_DECORATION = "text-decoration";
    public static final String LINE_THROUGH = "line-through";
    public static final String IMAGE_ALIGN = "image-align";
    public static final String BOLD = "bold";
    public static final String LIGHTER = "lighter";
    public static final String NORMAL = "normal";
    public static final String FONT_WEIGHT = "font-weight";
    public static final String LETTER_SPACING = "letter-spacing";
    public static final String LINE_HEIGHT = "line-height";
    public static final String LINE_COUNT = "lineCount";
    public static final String ELLIPSIS = "ellipsis";
    /**
     * The trailing underscore is part of the prefix: INPUT_PREFIX + 7 gives "input_7", so callers
     * must not add a separator of their own.
     */
    public static final String INPUT_PREFIX = "input_";
    public static final String ATTRS = "attrs";

    public static final String STYLE = "style";

    /**
     * The value starts with a hyphen, so appending it to a base keeps the hyphenated form: "p" +
     * IMG_SPACE gives "p-img-space".
     */
    public static final String IMG_SPACE = "-img-space";

    public static final String JS_RESULT_MODULE = "jsResultModule";

    public static final String CARD = "card";
    public static final String MEDIUM = "medium";
    public static final String ELDER = "elder";

    public static final String LARGE = "large";

    public static final String TEMPLATE_ID = "templateId";
    public static final String BIZ_TYPE = "bizType";

    public static final String DESTROY = "destroy";
    public static final String RENDER = "render";
    public static final String EVENT = "event";
    public static final String WINDOW_SIZE = "windowSize";
    public static final String WINDOW_LOCATION = "windowLocation";

    public static final String VERSION = "version";
    public static final String THEME = "theme";

    /**
     * VERSION_KEY repeats VERSION, and TYPE_KEY has the same value as TYPE and TYPE_FIELD. Any of
     * these names reads the same map entry.
     */
    public static final String VERSION_KEY = "version";
    public static final String TYPE_KEY = "type";

    public static final String ENABLE_SCALE_ADAPT = "enableScaleAdapt";
    public static final String SCREEN_WIDTH = "screenWidth";
    public static final String SCREEN_HEIGHT = "screenHeight";
    public static final String SCREEN_RATIO = "screenRatio";

    /**
     * CONTAINER_TYPE uses snake_case "container_type", while its neighbours HOST_MODULE and
     * TARGET_VERSION are camelCase. An exact key lookup needs the underscore form.
     */
    public static final String CONTAINER_TYPE = "container_type";
    public static final String HOST_MODULE = "hostModule";
    public static final String HOST_METHOD = "hostMethod";
    public static final String TARGET_VERSION = "targetVersion";

    public static final String STATE = "state";
    public static final String PARAMS = "params";
    public static final String BRIDGE = "bridge";

    public static final String RESULT = "result";
    public static final String CALLBACK_ID = "callbackId";
    public static final String ENABLE_FONT_SCALE_ADAPT = "enableFontScaleAdapt";
    public static final String SCALE_FACTOR = "scaleFactor";
    public static final String FONT_SCALE_FACTOR = "fontScaleFactor";
    /**
     * This and the other Chinese literals below are non-ASCII source text, so javac must read the
     * file as UTF-8 (for example with -encoding UTF-8). Otherwise the characters in these
     * constants come out garbled.
     */
    public static final String I_KNOW = "我知道了";
    public static final String SDK_VERSION = "sdkVersion";
    public static final String PLATFORM = "platform";
    public static final String MODEL = "model";
    public static final String BRAND = "brand";

    public static final String IS_PAD = "isPad";
    public static final String IS_USE_CLIP_CHILDREN = "isUseClipChildren";
    public static final String PARALLEL_VISION = "parallelVision";
    public static final String FOLD_SCREEN = "foldScreen";
    public static final String FONT_MODE = "fontMode";
    /**
     * ANDROID_BASE_SIZE begins with a capital letter, "AndroidBaseSize", so the lowercase
     * "androidBaseSize" does not match it.
     */
    public static final String ANDROID_BASE_SIZE = "AndroidBaseSize";
    public static final String ENABLE = "enable";

    public static final String HEIGHT = "height";
    public static final String WIDTH = "width";
    public static final String TEXT = "text";

    public static final String CONTAINER_WIDTH = "container-width";
    public static final String CONTAINER_HEIGHT = "container-height";
    public static final String REF_ID = "ref-id";

    public static final String HTTP = "http";

    public static final String TID = "tid";
    public static final String DOWN = "down";

    public static final String UP = "up";

    public static final String IS_SUPPORT_LOGGER = "isSupportLogger";
    public static final String FRAME_TYPE = "frameType";
    public static final String TOP = "top";
    public static final String CURRENT_TARGET = "currentTarget";
    public static final String CURRENT_THREAD = "currentThread";
    public static final String UPPER_THREAD = "upperThread";

    public static final String IS_CLOSE_CONFIG_CREATE = "isCloseConfigCreate";
    public static final String RETRY = "retry";
    public static final String ERROR_CODE = "errorCode";

    public static final String FONT_STYLE = "font-style";
    public static final String PIXEL_STYLES = "pixel-styles";

    public static final String PIXEL_ATTRIBUTES = "pixel-attributes";


    public static final String COLOR_TYPE = "colorType";
    public static final String ORIGINAL_TEXT = "originalText";

    public static final String TRANSLATED_TEXT = "translatedText";
    /**
     * The value is the "#RRGGBB" form with no alpha digits, and each channel is 0xF8, which is 248
     * of 255. Android Color.parseColor reads this form as fully opaque.
     */
    public static final String GRAY_BACKGROUND = "#F8F8F8";

    public static final String DELAY_CHECK_TIME = "delayCheckTime";

    public static final String SKIN_THEME = "skinTheme"; // 皮肤

    public static final String EXCEPTION = "exception";

    public static final String FOLD_NEED_DEGRADE = "foldNeedDegrade"; // 折叠屏降级

    public static final String INVALID_VALUE = "invalidValue";

    public static final String NEED_DEGRADE = "needDegrade";

    public static final String IS_REFRESH_IMAGE_PLACEHOLDER = "isRefreshImagePlaceHolder";

    public static final String IS_PRELOAD_IMAGE_URL = "isPreloadImageUrl";

    public static final String BUILD_TREE = "buildTree";

    /**
     * A unit suffix test for PX is also true for "12rpx", because that string ends in "px".
     * "12rpx".endsWith(RPX_UNIT) and "12rpx".endsWith(PX) are both true, so RPX_UNIT must be tried
     * before PX to tell the two apart.
     */
    public static final String RPX_UNIT = "rpx";

    public static final String DISPLAY = "display";

    public static final String REFRESH_WINDOW = "refreshWindow";
    public static final String MTA = "mta";

    public static final String TYPE = "type";

    public static final String CLIP = "clip";

    /**
     * ERROR_LOWER repeats ERROR, and CLIP_KEY and ELLIPSIS_KEY below repeat CLIP and ELLIPSIS.
     */
    public static final String ERROR_LOWER = "error";

    public static final String DURATION = "duration";

    public static final String COST_TIME = "costTime";

    public static final String DISPLAY_TIME = "displayTime";

    public static final String IS_USE_SYNC_MEASURE_RICH = "isUseSyncMeasureRich";

    public static final String IS_USE_ADD_TAGS_OF_UPDATE = "isUseAddTagsOfUpdate";

    /**
     * The label texts from TEMPLATE_ID_LABEL to FORCE_FALLBACK end in the full-width colon U+FF1A
     * rather than the ASCII COLON. For example, TEMPLATE_ID_LABEL + "123" gives the label, the
     * full-width colon and then "123" with no space.
     */
    public static final String TEMPLATE_INFO = "TN模版信息";

    public static final String TEMPLATE_ID_LABEL = "模版ID：";

    public static final String TEMPLATE_VERSION_LABEL = "模版版本：";

    public static final String TEMPLATE_SOURCE_PREVIEW = "模版是否来源预览：";

    public static final String FALLBACK_TEMPLATE = "是否是兜底模版：";

    public static final String FORCE_FALLBACK = "是否开启强制兜底：";

    public static final String MAX_LINES = "max-lines";

    public static final String ELLIPSIS_KEY = "ellipsis";

    public static final String CLIP_KEY = "clip";

    /**
     * CUSTOM_TYPE, NORMAL_TYPE and AUTO_TYPE are Strings, so comparing them with an int fails:
     * "1".equals(1) is false. CUSTOM_TYPE also has the same value as ONE_STRING and ONE_STRING_B.
     */
    public static final String CUSTOM_TYPE = "1";

    public static final String NORMAL_TYPE = "2";

    public static final String AUTO_TYPE = "3";

    public static final String NORMAL_WEIGHT = "normal";

    public static final String TITLE_BG_URL = "titleBgUrl";

    public static final String TN_DONE = "tnDone";

    public static final String LOG = "log";

    public static final String APM = "apm";

    public static final String APM_VALID_VIEW = "apm_valid_view";

    public static final String APM_INVALID_VIEW = "apm_invalid_view";

    public static final String REPORTER = "reporter";

    public static final String DATA = "data";

    public static final String SRC = "src";

    public static final String LOAD_DATA = "loadData";

    public static final String DEAL_DATA = "dealData";

    public static final String CONTAINER_ID = "containerId";

    public static final String REFRESH_WINDOW_SWITCH = "refreshWindowSwitch";

    public static final String TN_VERSION = "tnVersion";
    /**
     * ZERO_LONG is typed long, so it can be passed where a long parameter is declared without an L
     * suffix at the call site.
     */
    public static final long ZERO_LONG = 0L;
    public static final String NAME = "name";
    public static final String ONE_STRING = "1";

    public static final int THREE_CODE = 3;
    public static final int CODE_500 = 500;

    public static final String CHANGED_TOUCHES = "changedTouches";
    public static final String CREATE_METHOD = "create";
    public static final String SET_TEXT = "setText";
    public static final String TN_POSITIVE = "tn_positive";
    public static final String TN_NEGATIVE = "tn_negative";

    public static final String EXTRA = "extra";
    public static final String APP = "app";
    public static final String STAGE = "stage";
    public static final String DATA_SOURCE = "dataSource";
    public static final String OFFSET_TIME = "offsetTime";
    public static final String FIRST_PACKAGE_DURATION = "firstPackageDuration";
    public static final String REQUEST_BODY_DURATION = "requestBodyDuration";
    public static final String REQUEST_TOTAL_DURATION = "requestTotalDuration";


    public static final String DOWNLOAD_SOURCE = "downloadSource";
    public static final String SINGLE_PAGE_CHECK = "singlePageCheck";
    public static final String LIST_BOUND_CHECK = "listBoundCheck";
    /**
     * TWO_STRING has the same value as TWO_STRING_B and NORMAL_TYPE, and ZERO_STRING is the only
     * "0" string in the class.
     */
    public static final String ZERO_STRING = "0";
    public static final String TWO_STRING = "2";

    public static final String API = "api";

    /**
     * Each CODE_ name only spells out its own number, so its meaning lives at the places that use
     * it. If the value changes, the name has to change too, or CODE_44 would hold a different
     * number.
     */
    public static final int TYPE_ID_3 = 3;
    public static final int CODE_9 = 9;
    public static final int CODE_20 = 20;
    public static final int CODE_18 = 18;
    public static final int CODE_44 = 44;
    public static final int CODE_45 = 45;
    public static final int CODE_46 = 46;
    public static final int CODE_47 = 47;
    public static final int CODE_48 = 48;
    public static final int CODE_73 = 73;
    public static final int CODE_120 = 120;
    public static final int CODE_119 = 119;
    public static final int CODE_118 = 118;
    public static final int CODE_117 = 117;
    public static final int CODE_113 = 113;
    public static final int CODE_111 = 111;
    public static final int CODE_110 = 110;
    public static final int CODE_101 = 101;
    public static final int CODE_102 = 102;
    public static final int CODE_103 = 103;
    public static final int CODE_56 = 56;

    /**
     * ZERO_CODE and ONE_CODE repeat the int values of ZERO_Q, ZERO_INT and ZERO, and of ONE_R,
     * ONE_INT, ONE and ONE_FLAG.
     */
    public static final int ZERO_CODE = 0;
    public static final int ONE_CODE = 1;


    public static final String ANALYSIS_FLAG = "analysisFlag";
    /**
     * TN_FLOOR_N is TN_FLOOR followed by "N", so TN_FLOOR_N.startsWith(TN_FLOOR) is true. A prefix
     * check for TN_FLOOR matches both values, and an exact check needs equals.
     */
    public static final String TN_FLOOR_N = "TN楼层N";

    public static final String TN_FLOOR = "TN楼层";

    public static final String DRAWABLE_CACHE = "drawableCache";

    public static final String DRAWABLE_CACHE_SWITCH = "drawableCacheSwitch";

    public static final String METRICS = "metrics";

    public static final String IS_SUPPORT_FILTER = "isSupportFilter";

    public static final String FILE = "file";

    public final static String PX = "px";

    public static final String DEG = "deg";

    public final static String DEFAULT_FONT = "default-font";

    /**
     * EMPTY and NULL_STRING are different values. String.valueOf((Object) null) and "" + null both
     * give "null", which equals NULL_STRING and not EMPTY.
     */
    public final static String EMPTY = "";
    public final static String SPACE = " ";
    /**
     * QUOTE is a single double-quote character. For example, QUOTE + "a" + QUOTE_COLON + "b" +
     * QUOTE builds "a":"b".
     */
    public final static String QUOTE = "\"";
    public final static String NULL_STRING = "null";
    /**
     * EMPTY_ARRAY and EMPTY_OBJECT are the JSON texts of an empty array and an empty object.
     * BRACKET_OPEN is the first character of EMPTY_ARRAY.
     */
    public final static String EMPTY_ARRAY = "[]";

    public final static String ONE_STRING_B = "1";
    public final static String TWO_STRING_B = "2";
    public final static String FOUR_STRING = "4";


    public final static String EMPTY_OBJECT = "{}";


    public static final int ZERO_Q = 0;
    public static final int ONE_R = 1;
    public static final int TWO_R = 2;
    public static final int THREE_R = 3;
    public static final int FOUR_R = 4;
    public static final int HUNDRED_B = 100;
    /**
     * FONT_SIZE_14 is typed float, unlike the int constants around it, so it can be passed to
     * float parameters without a cast.
     */
    public static final float FONT_SIZE_14 = 14f;

    public static final String PAGE_SIZE_CHANGE = "pageSizeChange";
    public static final String LIST = "list";
    public static final String VIEWPAGER = "viewpager";

    public static final String HORIZONTAL = "horizontal";
    public static final String VERTICAL = "vertical";
    /**
     * NEW_ARCHITECTURE_KEY has the same value as NEW_ARCHITECTURE, and FONT_SCALE_KEY and
     * SCALE_FACTOR_KEY below repeat FONT_SCALE_FACTOR and SCALE_FACTOR.
     */
    public static final String NEW_ARCHITECTURE_KEY = "newArchitecture";
    public static final String VALUES = "values";
    public static final String PROPS = "props";

    public static final String VALUE = "value";

    public static final String MESSAGE = "message";

    public static final String LOG_NAME = "Log";

    public static final String ACTION = "action";

    public static final int CODE_700 = 700;

    public static final String FP = "fp";

    public static final String CURRENT_TIME = "currentTime";
    public static final String BR = "br";


    public static final String ID_KEY = "id";
    public static final String LIST_SCROLL = "listScroll";
    public static final String FOCUS_PAGE_INDEX = "focusPageIndex";
    public static final String ENTER_TIME = "enterTime";
    public static final String DELAY_TIME = "delayTime";
    public static final String APM_LABEL = "apmLabel";
    public static final String CID = "cid";
    public static final String IS_LAZY_SET_LOAD = "isLazySetLoad";
    public static final String OFFSET_X = "offsetX";
    public static final String OFFSET_Y = "offsetY";
    public static final String SCROLL_X = "scrollX";
    public static final String SCROLL_Y = "scrollY";

    public static final String BOX_NONE = "box-none";
    public static final String SANS_SERIF = "sans-serif";
    public static final String GIF_FIX = "gif-fix";
    public static final String RESOURCE_ID = "resourceId";

    public static final String FONT_SCALE_KEY = "fontScaleFactor";
    public static final String SCALE_FACTOR_KEY = "scaleFactor";
    public static final String MEM_OPT = "memOpt";
    public static final String VISIBLE = "visible";
    //新版TN架构标识的key
    public static final String NEW_ARCHITECTURE = "newArchitecture";


    public static final int CODE_200 = 200;
    public static final int CODE_400 = 400;
    public static final int CODE_600 = 600;
    public static final int CODE_350 = 350;
    public static final int CODE_650 = 650;
    public static final int CODE_800 = 800;
    public static final int CODE_900 = 900;
    public static final int CODE_950 = 950;
    public static final int CODE_1200 = 1200;
    /**
     * CODE_NEG_108 to CODE_NEG_100 are nine consecutive negative ints, listed from -108 up to
     * -100.
     */
    public static final int CODE_NEG_108 = -108;
    public static final int CODE_NEG_107 = -107;
    public static final int CODE_NEG_106 = -106;
    public static final int CODE_NEG_105 = -105;
    public static final int CODE_NEG_104 = -104;
    public static final int CODE_NEG_103 = -103;
    public static final int CODE_NEG_102 = -102;
    public static final int CODE_NEG_101 = -101;
    public static final int CODE_NEG_100 = -100;
    public static final int CODE_300 = 300;

    public static final String LOCAL_TN_TEMP = "localTNTemp";

    public static final String STATUS_BAR_HEIGHT = "statusBarHeight";

    public static final String UPDATE_JSON_STR = "updateJSONStr";

    public static final String DETAIL = "detail";
    public static final String JSON_SUFFIX = ".json";
    public static final String FILE_URL = "file://";
    public static final String ASSETS = "assets";
    public static final String SYSTEM = "system";

    public static final String ASSETS_URL = "assets://";

    public static final String ERROR_MSG = "errorMsg";
    public static final String DPI = "dpi";

    public static final String ERROR_CONTEXT_RELEASED = "TaroNative error context has already released";
    public static final String NOT_SUPPORTED = "Not supported";

    // 符号
    public static final String PERCENT = "%";
    /**
     * U+200B is a zero-width space. It has String.length() 1 and draws with no width, so a text
     * holding only this character is not isEmpty(), yet it shows as blank.
     */
    public static final String ZERO_WIDTH_SPACE = "\u200B";

    public static final String UNKNOWN = "unknown";

    public static final String AT_SIGN = "@";
    public static final String QUOTE_COLON = "\":\"";
    public static final String COMMA = ",";
    public static final String COLON = ":";

    public static final String CHILDREN = "children";

    /**
     * For example, QUOTE + String.join(QUOTE_COMMA_QUOTE, "a", "b") + QUOTE gives "a","b".
     */
    public static final String QUOTE_COMMA_QUOTE = "\",\"";
    public static final String PAGE_KEY = "page";

    public static final String VERSION_PLACEHOLDER = "@987654321.0.0";
    public static final String BRACKET_OPEN = "[";

    public static final String FIT = "fit";
    public static final String FILL = "fill";

    public static final String ITALIC = "italic";
    public static final String FIT_XY = "fitXY";
    public static final String P_TAG = "p";

    public static final String SPAN = "span";

    public static final String IMG = "img";

    public static final String FONT_SIZE = "font-size";

    public static final String DEFAULT = "default";

    /**
     * The easing names use underscores, unlike the hyphenated CSS keywords above, so "ease-in"
     * does not equal EASE_IN.
     */
    public static final String EASE_IN = "ease_in";
    public static final String EASE_OUT = "ease_out";
    public static final String LINEAR = "linear";
    public static final String EASE_IN_OUT = "ease_in_out";
    public static final String CREATE = "create";
    public static final String GET_VIEW = "getView";

    public static final String TEXT_ = "text";
    public static final String TP = "tp";
    public static final int ONE_FLAG = 1;
    public static final int TWO_FLAG = 2;
    public static final int HUNDRED = 100;
    public static final int ZERO = 0;
    public static final int ONE = 1;
    public static final int TWO = 2;
    /**
     * -1 is provided here as separate int, long and float constants, one per parameter type.
     */
    public static final int NEG_ONE = -1;
    public static final long NEG_ONE_LONG = -1L;
    public static final float NEG_ONE_FLOAT = -1f;

    public static final float ONE_FLOAT = 1f;

    public static final String CORE = "core";
    public static final String TRACE_DATA = "traceData";
    public static final String TRACE_LOG = "traceLog";

    public static final String TARO_NATIVE = "taronative";

    public static final String TASK = "task";
    public static final String TARO_NATIVE_DISPLAY = "TaroNativeDisplay";
    public static final String TARO_NATIVE_ENTER = "TaroNativeEnter";
    public static final String TARO_NATIVE_CREATE = "TaroNativeCreate";
    public static final String TARO_NATIVE_DEAL_DATA = "TaroNativeDealData";
    public static final String TARO_NATIVE_TREE_BUILD = "TaroNativeTreeBuild";
    public static final String MODULE = "module";
    public static final String TARO_NATIVE_BRIDGE = "taro_native_bridge";

    public static final String TARO_RENDER_RESULT = "taro_native_render_result";
    public static final String TARO_TRACKING_INFO = "taro_native_tacking_info";

    public static final String TEXT_OVERFLOW = "text-overflow";
    public static final String PAYLOAD = "payload";
    public static final String COMMAND = "command";
    public static final String LANGUAGE = "language";
    public static final String APP_TYPE = "appType";
    public static final String URL = "url";
    public static final String I18N = "i18n";
    public static final String NESTED_SCROLL = "nestedScroll";
    public static final String VIEW_MODE = "viewMode";
    public static final String QUEUE_DURATION = "queueDuration";
    public static final String DOMAIN_LOOKUP_DURATION = "domainLookupDuration";
    public static final String PAGE_ALIGN = "pageAlign";
    public static final String CONNECT_DURATION = "connectDuration";
    /**
     * The touch event names are all lowercase with no separator, such as "touchstart", so
     * "touchStart" does not match.
     */
    public static final String TOUCH_START = "touchstart";
    public static final String TOUCH_END = "touchend";
    public static final String REQUEST_DURATION = "requestDuration";
    public static final String TOUCH_MOVE = "touchmove";
    public static final String VERTICAL_ALIGN = "vertical-align";
    public static final String TOUCH_CANCEL = "touchcancel";
    public static final String UNDERSCORE = "_";
    public static final String DURATION_KEY = "duration";
    public static final String NEED_UPGRADE = "needUpgrade";
    public static final String IDENTIFIER = "identifier";
    public static final String CONFIG = "config";
    public static final String SCREEN_X = "screenX";
    public static final String SCREEN_Y = "screenY";
    public static final String VIEW_X = "viewX";
    public static final String VIEW_Y = "viewY";
    /**
     * PAGE_NAME is snake_case "page_name", and PREVIEW starts with a capital letter. Both must be
     * matched exactly.
     */
    public static final String PAGE_NAME = "page_name";
    public static final String SPM = "spm";
    public static final String PREVIEW = "Preview";
    public static final String SEMIBOLD = "semibold";
    public static final String HEAVY = "heavy";
    public static final String NO_SPACE = "no-space";
    public static final int ZERO_INT = 0;
    public static final String MAX_WIDTH = "max-width";
    public static final int ONE_INT = 1;
    // 0x99999999
    public static final int TRANSLUCENT_GRAY_COLOR = -1717986919;
    public static final String UPDATE_BUFFER = "updateBuffer";
    public static final String MAX_HEIGHT = "max-height";
    // 0x6EFFFFFF
    public static final int RESERVED_ID_HIGH = 1862270975;
    // 0x6EFFFFFE
    public static final int RESERVED_ID_LOW = 1862270974;
    public static final String DENSITY = "density";
    public static final String MIN_FONT_SIZE = "min-font-size";
    public static final String QR_CODE = "QRCode";
    public static final String VP_UNIT = "vp";
    public static final String IS_SAME = "isSame";
    public static final String FONT_FAMILY = "font-family";
    /**
     * TYPE_FIELD is a third name for "type", next to TYPE and TYPE_KEY.
     */
    public static final String TYPE_FIELD = "type";
}
