/*
 * String constants grouped in one interface, so they are implicitly public static final and shared
 * by every type that references them. Each value is a compile-time constant, so it is copied into
 * the classes that use it, and changing a value takes effect there only after those classes are
 * recompiled. No two constants share a value, so each can be a separate case in a string switch.
 */
package com.obdanor.protocol.handler.base;

public interface BridgeActions {

    String ON_SHOW_FILE_CHOOSER = "onShowFileChooser";

    /**
     * Matching on these strings is exact and case sensitive, so this value, which starts with an
     * uppercase letter, matches only that exact spelling.
     */
    String H5_INPUT_TAKE_PHOTO = "H5InputTakePhoto";

    String H5_INPUT_TAKE_VIDEO = "H5InputTakeVideo";

    String CHOOSE_IMAGE = "chooseImage";

    String GET_OS_BRAND = "getOsBrand";

    String CALL_FLUTTER = "callFlutter";

    String CHOOSE_VIDEO = "chooseVideo";

    String MAKE_VIDEO = "makeVideo";

    String COPY_BOARD = "copyBoard";

    String INIT_BRIDGE = "initBridge";

    String CHOOSE_IMAGE_MULT_API = "chooseImageMultApi";

    String CAMERA_PHOTO = "cameraPhoto";

    String SET_TITLE = "setTitle";

    /**
     * SET_LANDSCAPE_FULL_SCREEN and LANDSCAPE are different strings, so a comparison against one
     * never matches the other.
     */
    String SET_LANDSCAPE_FULL_SCREEN = "setLandscapeFullScreen";

    String LANDSCAPE = "landscape";

    String SET_NAV = "setNav";

    /**
     * SET_CUSTOM_BACK_EVENT and SET_CUSTOM_CLOSE_EVENT differ from BACK_EVENT and CLOSE_EVENT
     * further down, so each pair needs its own check.
     */
    String SET_CUSTOM_BACK_EVENT = "setCustomBackEvent";

    String SET_CUSTOM_CLOSE_EVENT = "setCustomCloseEvent";

    String SET_NAV_BTN = "setNavBtn";

    String REFRESH_PLUGIN = "refreshPlugin";

    String OPEN_PLUGIN = "openPlugin";

    String PREVIEW_IMAGE = "previewImage";

    String SCAN_QR_CODE = "scanQRCode";

    String OPEN_PAGE = "openPage";

    String CLOSE_PAGE = "closePage";

    String CLOSE_MODAL_AND_OPEN_PAGE = "closeModalAndOpenPage";

    String SET_SCREEN_ROTATE = "setScreenRotate";

    String ADD_CLICK_POINT = "addClickPoint";

    String SET_QUICK_ENTRY = "setQuickEntry";

    String OPEN_SERVICE_DETAIL = "openServiceDetail";

    String OPEN_TOPIC_PAGE = "openTopicPage";

    String OPEN_QUESTION_DETAIL = "openQuestionDetail";

    String OPEN_MY_ANSWER_LIST_PAGE = "openMyAnswerListPage";

    String OPEN_MY_QUESTION_AND_ANSWER_PAGE = "openMyQuestionAndAnswerPage";

    String OPEN_ASK_QUESTION_PAGE = "openAskQuestionPage";

    /**
     * OPEN_DONG_DONG and SEND_DONGDONG_MSG spell the shared part with different capitals, and
     * exact matching keeps them apart.
     */
    String OPEN_DONG_DONG = "openDongDong";

    String POST_NOTICE = "postNotice";

    String SET_COPY_URL = "setCopyUrl";

    String SET_OPEN_IN_SYSTEM_BROWSER = "setOpenInSystemBrowser";

    String SET_SHARE_BTN = "setShareBtn";

    // 设置业务业务自定义功能按钮
    String SET_BUSINESS_CUSTOM_FUNCTION = "setBusinessCustomFunction";

    // 设置通用业务自定义功能按钮
    String SET_FOUNDATION_CUSTOM_FUNCTION = "setFoundationCustomFunction";

    // 显示分享功能按钮
    String SHOW_SHARE_FUNCTION_BUTTONS = "showShareFunctionButtons";

    // 隐藏分享功能按钮
    String HIDE_SHARE_FUNCTION_BUTTONS = "hideShareFunctionButtons";

    // 分享到平台
    String SHARE_TO_PLATEFORM = "shareToPlateform";

    // 选择分享平台并分享
    String SHOW_SHARE_PANEL = "showSharePanel";

    String LAUNCH_WX_MINI_PROGRAM = "launchWxMiniProgram";

    String SELECT_LANGUAGE = "selectLanguage";

    String BACK_EVENT = "backEvent";

    String CLOSE_EVENT = "closeEvent";

    /**
     * STATUS is a single lowercase word. Unlike most values here, it does not follow the
     * verb-plus-noun shape.
     */
    String STATUS = "status";

    /**
     * Unlike the other constants, this value is a literal JSON text: two braces that parse as an
     * empty JSON object.
     */
    String EMPTY_JSON_OBJECT = "{}";

    String MINIAPP_CLOSE = "miniappClose";

    // 身份证识别
    String ID_RECOGNITION = "idRecognition";

    String OPEN_MOBILE_URL = "openMobileUrl";

    // 全屏模式
    String FULL_SCREEN = "fullScreen";

    String MORE_MENU = "moreMenu";

    String PLAY_TTS = "playTTS";

    String STOP_TTS = "stopTTS";

    String SHOW_INPUT_AREA = "showInputArea";

    String HIDE_INPUT_AREA = "hideInputArea";

    String CHANGE_VOICE_STATE = "changeVoiceState";

    String SHOCK_NOTIFY = "shockNotify";

    String GET_JM_ENV = "getJMEnv";

    String GET_SYSTEM_SET_LIST = "getSystemSetList";

    String SEND_PV_DATA = "sendPvData";

    String SEND_CLICK_DATA = "sendClickData";

    String OPEN_STUDY_VIDEO = "openStudyVideo";

    String OPEN_STUDY_LIVE = "openStudyLive";

    String OPEN_MUTUAL_LINK = "openMutualLink";

    String IS_JD_INSTALLED = "isJDInstalled";

    String REQUEST = "request";

    String SCAN_FOR_BANK_CARD_NO = "scanForBankCardNo";

    String NEED_RELOGIN = "needRelogin";

    String SEND_DONGDONG_MSG = "sendDongdongMsg";

    /**
     * GET_CUSTOMER_PIN and GET_CURRENT_PIN are different strings despite the similar names, so a
     * handler must check each one separately.
     */
    String GET_CUSTOMER_PIN = "getCustomerPin";

    String GET_CURRENT_PIN = "getCurrentPin";

    String GET_CHAT_TYPE = "getChatType";

    String GET_GROUP_INFO = "getGroupInfo";

    String INIT_TTS = "initTTS";

    String INIT_ASR = "initASR";

    String INIT_THEME = "initTheme";

    String AUTHORIZE_LOGIN_SUCCESS = "authorizeLoginSuccess";

    String GET_ACCOUNT_LIST = "getAccountList";

    String CURRENT_ACCOUNT = "currentAccount";

}
