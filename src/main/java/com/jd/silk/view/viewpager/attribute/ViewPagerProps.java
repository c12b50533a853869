package com.jd.silk.view.viewpager.attribute;

import android.text.TextUtils;

import com.jd.silk.base.attribute.BaseViewProperty;
import com.jd.silk.view.viewpager.ViewPagerConstants;
import com.jd.taronative.utils.JsonValueUtils;

import org.json.JSONObject;

public class ViewPagerProps extends BaseViewProperty<ViewPagerStyles, ViewPagerAttrs, ViewPagerEvents> {
    public ViewPagerProps(JSONObject data) {
        super(data);
    }

    @Override
    protected ViewPagerStyles customStyles() {
        return new ViewPagerStyles();
    }

    @Override
    protected ViewPagerAttrs customAttributes() {
        return new ViewPagerAttrs();
    }

    @Override
    protected ViewPagerEvents customEvents() {
        return new ViewPagerEvents();
    }

    @Override
    protected void parseAttributes(ViewPagerAttrs attrs, int attrKey, Object attrValue) {
        switch (attrKey) {
            case ViewPagerConstants.EVENT_CODE_106:
                attrs.loop = JsonValueUtils.getBoolean(attrValue, false);
                break;
            case ViewPagerConstants.EVENT_CODE_86:
                attrs.autoPlaying = JsonValueUtils.getBoolean(attrValue, false);
                break;
            case ViewPagerConstants.EVENT_CODE_87:
                // The interval never drops below a second.
                attrs.interval = Math.max(JsonValueUtils.getInt(attrValue, 1000), 1000);
                break;
            case ViewPagerConstants.EVENT_CODE_85:
                attrs.startIndex = Math.max(JsonValueUtils.getInt(attrValue, 0), 0);
                break;
            case ViewPagerConstants.EVENT_CODE_88:
                attrs.autoPlayMode = JsonValueUtils.getInt(attrValue, 0);
                break;
            case ViewPagerConstants.EVENT_CODE_89:
                attrs.disableTouch = JsonValueUtils.getBoolean(attrValue, false);
                break;
            case ViewPagerConstants.EVENT_CODE_112:
                attrs.vertical = JsonValueUtils.getBoolean(attrValue, false);
                break;
            case ViewPagerConstants.EVENT_CODE_116:
                attrs.nestedScrollingEnabled = JsonValueUtils.getBoolean(attrValue, true);
                break;
            case ViewPagerConstants.EVENT_CODE_135:
                String speed = JsonValueUtils.getString(attrValue, "");
                if (!TextUtils.isEmpty(speed)) {
                    try {
                        attrs.scrollSpeed = Float.parseFloat(speed);
                    } catch (NumberFormatException ignored) {
                        // an unreadable speed keeps the scroller's own
                    }
                }
                break;
            default:
        }
    }

    @Override
    public void parseEvents(ViewPagerEvents events, int attrKey, Object attrValue) {
        switch (attrKey) {
            case ViewPagerConstants.EVENT_CODE_90:
                events.onScroll = JsonValueUtils.getLong(attrValue, 0L);
                break;
            case ViewPagerConstants.EVENT_CODE_91:
                events.onSelected = JsonValueUtils.getLong(attrValue, 0L);
                break;
            case ViewPagerConstants.EVENT_CODE_92:
                events.onStateChanged = JsonValueUtils.getLong(attrValue, 0L);
                break;
            default:
        }
    }
}
