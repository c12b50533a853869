/*
 * Collects string constants: two page paths under one module root, two paths under /thirdPart,
 * keys, key prefixes, the text values "1" to "3", and event names.
 */
package com.jd.jm.workbench.constants;

public interface WorkbenchPrefKeys {
    // 页面路径
    String JM_WORK_FRAGMENT_PATH = "/JmWorkbenchModule/JmWorkFragment";
    String C_WORK_FRAGMENT_PATH = "/JmWorkbenchModule/CWorkFragment";


    String AR_PAGE_PATH = "/thirdPart/ar";
    String AR_PREVIEW_PAGE_PATH = "/thirdPart/arPreview";

    String FLOOR_CODE_KEY = "KEY_FLOOR_CODE";
    String FLOOR_JZT_EYE_KEY = "KEY_FLOOR_JZT_EYE";
    String FLOOR_FINANCE_EYE_KEY = "KEY_FLOOR_FINANCE_EYE";

    /**
     * These are strings, so comparing them with an int fails; compare them with equals against the
     * exact text.
     */
    String VALUE_ONE = "1";
    String VALUE_TWO = "2";
    String VALUE_THREE = "3";

    String MODEL_ID_KEY = "modelID";
    String WORK_NEW_TAG = "TAG_WORK_NEW";

    String PAGE_WORK_LAST_UPDATE_TIME_PREFIX = "PREFIX_PAGE_WORK_LAST_UPDATA_TIME";
    String PAGE_WORK_HIDE_PREFIX = "PREFIX_PAGE_WORK_HIDE";
    String PAGE_WORK_EXPIRED_TIME_PREFIX = "PREFIX_PAGE_WORK_EXPIRED_TIME";//缓存过期时间
    String HIDDEN_MODULE_SET_KEY = "KEY_NEED_HIDE_MODULE_SET";//需要隐藏的模块

    // RxBus字段
    String RXBUS_DATA_CHANGE_EVENT = "RXBUS_DATA_CHANGE";
    String RXBUS_DEVELOPER_CHANGE_EVENT = "RXBUS_DEVELOPER_CHANGE";
    String RXBUS_WORK_MODULE_CHANGE_EVENT = "RXBUS_WORK_MODULE_CHANGE";
}
