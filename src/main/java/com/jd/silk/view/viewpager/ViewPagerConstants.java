/*
 * Shared constants for the pager component: the component code returned by getCode, command names
 * matched in the manager's receiveCommand, touch-result keys returned by ViewPagerControl, JSON
 * field names for command parameters and event payloads, and the scroll-type values written to
 * ViewPagerState.scrollType. The scroll types record the most recent cause of a page change.
 * AutoPlayController writes the auto-play value, and stop or stopAndReset write the programmatic
 * one.
 */
package com.jd.silk.view.viewpager;

//通用常量
public class ViewPagerConstants {

    /***************************************组件类型********************************************/
    public static final int COMPONENT_CODE = 12;

    /***************************************组件指令********************************************/
    public static final String COMMAND_STOP_AUTO_PLAY = "stopAutoPlay";
    /**
     * Handled by TNViewPagerManager, which calls AutoPlayController.start for this command and
     * stop for stopAutoPlay.
     */
    public static final String COMMAND_START_AUTO_PLAY = "startAutoPlay";
    /**
     * Parameters are read from the first JSON object of the command's array, using KEY_POSITION
     * and KEY_ANIMATED.
     */
    public static final String COMMAND_FLIP_PAGE = "flipPage";
    /***************************************拦截自身事件判断********************************************/
    public static final String KEY_INTERCEPT_TOUCH_EVENT = "intercept_touch_event";
    /**
     * ViewPagerControl returns these call-super keys from its touch-event and intercept methods.
     */
    public static final String KEY_TOUCH_EVENT_CALL_SUPER = "touch_event_call_super";
    public static final String KEY_TOUCH_EVENT_CONSUME = "touch_event_consume";
    public static final String KEY_INTERCEPT_CALL_SUPER = "intercept_call_super";
    public static final String KEY_INTERCEPT_IGNORE_TOUCH_EVENT = "intercept_ignore_touch_event";
    public static final String KEY_DISPATCH_CALL_SUPER = "dispatch_call_super";
    public static final String TOUCH_TAG = "ViewPagerTouch";
    /********************************************* 事件码 *********************************************/
    public static final int EVENT_CODE_90 = 90;
    public static final int EVENT_CODE_91 = 91;
    public static final int EVENT_CODE_92 = 92;
    public static final int EVENT_CODE_85 = 85;
    public static final int EVENT_CODE_86 = 86;
    public static final int EVENT_CODE_87 = 87;
    public static final int EVENT_CODE_88 = 88;
    public static final int EVENT_CODE_89 = 89;

    public static final int EVENT_CODE_106 = 106;

    public static final int EVENT_CODE_112 = 112;
    public static final int EVENT_CODE_1000 = 1000;

    public static final int EVENT_CODE_260 = 260;
    public static final int EVENT_CODE_116 = 116;
    public static final int EVENT_CODE_135 = 135;
    /********************************************* 事件字段 *********************************************/
    public static final String KEY_POSITION = "position";
    /**
     * Optional boolean in the flip command; the manager treats a missing value as true.
     */
    public static final String KEY_ANIMATED = "animated";

    /**
     * Holds the same string as KEY_POSITION, so either constant writes the same JSON field.
     */
    public static final String KEY_POSITION_ALT = "position";
    /**
     * Field names of the onSelected, onScroll and onStateChanged payloads built by
     * ViewPagerScrollListener.
     */
    public static final String KEY_SCROLL_TYPE = "scrollType";
    public static final String KEY_CURRENT_POSITION = "currentPosition";
    public static final String KEY_POSITION_OFFSET = "positionOffset";
    public static final String KEY_POSITION_OFFSET_PIXELS = "positionOffsetPixels";
    public static final String KEY_STATE = "state";
    /********************************************* 滚动类型 *********************************************/
    public static final int SCROLL_TYPE_UNSET = -1;
    // 编程式滚动
    public static final int SCROLL_TYPE_PROGRAMMATIC = 1;
    // 自动播放
    public static final int SCROLL_TYPE_AUTO_PLAY = 2;
    /**
     * Initial value of ViewPagerState.scrollType, before any stop or auto-play step has set a
     * type.
     */
    public static final int DEFAULT_SCROLL_TYPE = SCROLL_TYPE_UNSET;
    public static final int SCROLL_TYPE_PROGRAMMATIC_INITIAL = SCROLL_TYPE_PROGRAMMATIC;
    public static final int SCROLL_TYPE_AUTO_PLAY_INITIAL = SCROLL_TYPE_AUTO_PLAY;
    /**
     * Equals 1073741823; in loop mode the pager starts near this virtual index so it can scroll a
     * long way in either direction.
     */
    public static final int HALF_MAX_POSITION = Integer.MAX_VALUE / 2;
    public static final int SMOOTH_SCROLL_DELAY = 200;
}
