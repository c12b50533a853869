/*
 * Shared integer and string constants for the view pager: scroll types sent with page-selected
 * events, position sentinels, log tags, event ids that the layout looks up in its parsed event
 * map, and the JSON keys of event payloads.
 */
package com.jd.taronative.litho.jsonstyle.widget.viewpager;

public class TNViewPagerConstants {
    public final static int SCROLL_TYPE_DEFAULT = 1;
    public final static int SCROLL_TYPE_AUTOPLAY = 2;
    public final static int NO_POSITION = -1;
    /**
     * The initial scroll types are aliases of the regular ones, so a first selection reports the
     * same values; handlePageSelected picks INITIAL_SCROLL_AUTOPLAY when the bean has autoplay
     * set.
     */
    public final static int INITIAL_SCROLL_DEFAULT = SCROLL_TYPE_DEFAULT;
    public final static int INITIAL_SCROLL_AUTOPLAY = SCROLL_TYPE_AUTOPLAY;
    public final static int MAX_VIRTUAL_POSITION = 0x3fffffff;
    public static final int CACHE_LIMIT = 260;
    public static final String TAG = "TNViewPager";
    public static final String EVENT_TAG = "TNViewPager_Event";
    public static final String BASIC_COMPONENT_NAME = "TNViewPagerBasic";
    public static final String BASIC_HELPER_NAME = "TNViewPagerBasicHelper";
    public static final String DELEGATE_NAME = "TNViewPagerDelegate";

    public static final int ON_PAGE_SCROLLED_EVENT_ID = 90; //滑动值，position, positionOffset 变化是触发
    public static final int EVENT_ID_91 = 91;
    /**
     * Looked up in the layout's event map by onPageScrollStateChanged; when the events array
     * registers no such id, no state event is sent.
     */
    public static final int ON_PAGE_SCROLL_STATE_EVENT_ID = 92;
    public static final int EVENT_ID_85 = 85;
    public static final int EVENT_ID_86 = 86;
    public static final int EVENT_ID_87 = 87;
    public static final int EVENT_ID_88 = 88;
    public static final int EVENT_ID_89 = 89;
    public static final int EVENT_ID_106 = 106;
    public static final int EVENT_ID_112 = 112;
    public static final int EVENT_ID_116 = 116;
    public static final int EVENT_ID_1000 = 1000;

    /**
     * POSITION_KEY and POSITION_EVENT_KEY hold the same text; the scroll payloads use the first
     * and the page-selected payload uses the second.
     */
    public static final String POSITION_KEY = "position";
    public static final String ANIMATED_KEY = "animated";
    public static final String POSITION_EVENT_KEY = "position";
    public static final String SCROLL_TYPE_KEY = "scrollType";
    public static final String CURRENT_POSITION_KEY = "currentPosition";
    public static final String POSITION_OFFSET_KEY = "positionOffset";
    public static final String POSITION_OFFSET_PIXELS_KEY = "positionOffsetPixels";
    public static final String STATE_KEY = "state";

    public static final int INVALID_POSITION = -1;
}
