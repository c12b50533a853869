package com.jd.silk.view.viewpager.attribute;

import com.jd.silk.base.attribute.BaseViewAttributes;

/**
 * The pager's attributes: loop (circular), autoplay and its interval and end rule, the first page, touch, orientation,
 * nested scrolling and the page turn's speed.
 */
public class ViewPagerAttrs extends BaseViewAttributes {
    public boolean loop = false;
    /** Lets the loop's adapter turn forward from the last of two pages. */
    public boolean loopEnabled = true;
    public boolean autoPlaying = false;
    /** At the last page: 2 steps forward into the next round, anything else loops on to the next page. */
    public int autoPlayMode = 0;
    public int interval = 1000;
    public int startIndex = 0;
    public boolean disableTouch = false;
    public boolean vertical = false;
    public boolean nestedScrollingEnabled = true;
    /** Milliseconds per inch of a smooth page turn; 0 or less keeps the scroller's own. */
    public float scrollSpeed = -1f;

    public ViewPagerAttrs copy() {
        ViewPagerAttrs attrs = new ViewPagerAttrs();
        attrs.loop = loop;
        attrs.loopEnabled = loopEnabled;
        attrs.autoPlaying = autoPlaying;
        attrs.autoPlayMode = autoPlayMode;
        attrs.interval = interval;
        attrs.startIndex = startIndex;
        attrs.disableTouch = disableTouch;
        attrs.vertical = vertical;
        attrs.nestedScrollingEnabled = nestedScrollingEnabled;
        attrs.scrollSpeed = scrollSpeed;
        return attrs;
    }

    /**
     * As the autoplay's refresh reads it (with the state's size check): true when a setting the autoplay runs on
     * (loop, autoplay, its mode or interval) is not the other's, so the autoplay restarts.
     */
    public boolean isSameAs(ViewPagerAttrs other) {
        return other == null || other.loop != loop || other.autoPlaying != autoPlaying
                || other.autoPlayMode != autoPlayMode || other.interval != interval;
    }

    @Override
    public String toString() {
        return "ViewPagerAttrs{" +
                "loop=" + loop +
                ", autoPlaying=" + autoPlaying +
                ", autoPlayMode=" + autoPlayMode +
                ", interval=" + interval +
                ", startIndex=" + startIndex +
                ", disableTouch=" + disableTouch +
                ", vertical=" + vertical +
                ", nestedScrollingEnabled=" + nestedScrollingEnabled +
                ", scrollSpeed=" + scrollSpeed +
                '}';
    }
}
