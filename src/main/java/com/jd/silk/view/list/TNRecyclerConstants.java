/*
 * Shared constants for the list view: command names handled by the manager, JSON keys of the
 * visible-range reply, keys returned by the touch hooks, scroll types, bound states and tuning
 * values.
 */
package com.jd.silk.view.list;

public class TNRecyclerConstants {

    public static final String TOUCH_TAG = "RecyclerTouch";

    /**
     * Code returned by the manager's getCode.
     */
    public static final int VIEW_CODE = 10;

    public static final String CMD_SCROLL_TO_POSITION = "scrollToPosition";
    public static final String CMD_GET_LIST_ITEM_VISIBLE_SYNC = "getListItemVisibleSync";
    public static final String CMD_GET_LIST_ITEM_VISIBLE = "getListItemVisible";


    /**
     * Midpoint used to center a looping list, leaving room to scroll both ways: 2147483647 / 2 =
     * 1073741823.
     */
    public static final int MAX_VIRTUAL_POSITION = Integer.MAX_VALUE / 2;
    // 慢滑动速度 - 平常默认速度为75
    public static final float SLOW_SCROLL_SPEED = 25f;
    //已预加载数量
    public static final int DEFAULT_PREFETCH_COUNT = 3;

    // 当前滑动状态
    public static final int SCROLL_TYPE_NONE = -1;
    /**
     * BOUND_INSIDE and SCROLL_TYPE_SNAP share the value 1, but they fill different fields
     * (itemBound and scrollType) and are never compared with each other.
     */
    public static final int BOUND_INSIDE = 1;
    public static final int BOUND_OUTSIDE = 2;
    public static final int SCROLL_TYPE_SNAP = 1;
    public static final int SCROLL_TYPE_FLING = 2;

    // 边界比例
    public static final float BOUNDS_RATIO = 1.3f;


//    -------------   事件配置Key    -------------

    public static final String KEY_INTERCEPT_TOUCH_EVENT = "intercept_touch_event";
    /**
     * The three keys below that end in CALL_SUPER are what the control's touch hooks return.
     */
    public static final String KEY_INTERCEPT_IGNORE_TOUCH_EVENT = "intercept_ignore_touch_event";
    public static final String KEY_INTERCEPT_CALL_SUPER = "intercept_call_super";
    public static final String KEY_TOUCH_EVENT_CALL_SUPER = "touch_event_call_super";
    public static final String KEY_TOUCH_EVENT_CONSUME = "touch_event_consume";
    public static final String KEY_DISPATCH_CALL_SUPER = "dispatch_call_super";

    /**
     * JSON keys of the object sent back for the visible-item command.
     */
    public static final String KEY_FIRST_VISIBLE = "firstVisible";
    public static final String KEY_LAST_VISIBLE = "lastVisible";
    public static final String KEY_FIRST_FULLY_VISIBLE = "firstFullyVisible";
    public static final String KEY_LAST_FULLY_VISIBLE = "lastFullyVisible";

}
