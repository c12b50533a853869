package com.obdanor.theme.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.jd.jmworkstation.R;
import com.obdanor.MonitorReporter;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.theme.ThemeManager;

import logging.Logger2;

import java.util.HashMap;

public class ThemeRelativeLayout extends RelativeLayout {

    private String colorKey;

    public ThemeRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyThemeColor(context, attrs);
    }

    /**
     * 设置theme色
     */
    private void applyThemeColor(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            try {
                TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ThemeRelativeLayout);
                colorKey = typedArray.getString(R.styleable.ThemeRelativeLayout_theme_backgroundColor);
                if (PinUserCache.getInstance5().getCurrentUserInfo() != null
                        && "2".equals(PinUserCache.getInstance5().getCurrentUserInfo().getBelongType())) {
                    colorKey = typedArray.getString(R.styleable.ThemeRelativeLayout_theme_backgroundColor_provider);
                }
                if (!TextUtils.isEmpty(colorKey)) {
                    String color = ThemeManager.INSTANCE.getColor(colorKey);
                    if (!TextUtils.isEmpty(color)) {
                        try {
                            setBackgroundColor(Color.parseColor(color));
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger2.logInfo(e.getMessage());
                            HashMap<String, String> exceptionMap = new HashMap<>();
                            exceptionMap.put("code", "-1");
                            exceptionMap.put("msg", String.valueOf(e.getMessage()));
                            MonitorReporter.reportEventWithExtras("parseColorFaile", "themeLayout", exceptionMap);
                        }
                    }
                }
                typedArray.recycle();
            } catch (Exception e) {
                e.printStackTrace();
                HashMap<String, String> exceptionMap = new HashMap<>();
                exceptionMap.put("code", "-1");
                exceptionMap.put("msg", String.valueOf(e.getMessage()));
                MonitorReporter.reportEventWithExtras("ThemeRelativeLayout_InitFail", "themeLayout", exceptionMap);
            }
        }
    }

    public ThemeRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyThemeColor(context, attrs);
    }
}
