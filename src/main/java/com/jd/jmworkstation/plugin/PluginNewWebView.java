/*
 * WebView subclass for plugin pages that enables JavaScript, DOM storage, file access and default
 * caching. Page and browser events go to a ChromeClient and a WebClient, each built around this
 * view. A thin horizontal progress bar is overlaid and moves with scrolling, and a static helper
 * turns query-style strings into maps.
 */
package com.jd.jmworkstation.plugin;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.jd.jmworkstation.R;
import com.meltatix.utils.StringUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务插件webview
 */
public class PluginNewWebView extends WebView {
    WebCallback listener;
    private Handler handler = new Handler();
    ProgressBar progressBar;

    public PluginNewWebView(Context context, AttributeSet attr) {
        super(context, attr);

        // 进度条
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Converts 1dp to whole pixels with rounding: density 2.0 gives 2.5, truncated to 2, and
        // density 3.0 gives 3.5, truncated to 3.
        int progressHeight = (int) (1 * getResources().getDisplayMetrics().density + 0.5f);
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, progressHeight, 0, 0));
        progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.pct_progress));
        this.addView(progressBar);

        this.setVerticalScrollBarEnabled(false);
        this.setHorizontalScrollBarEnabled(false);

        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        // 开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(true);

        setWebChromeClient(new ChromeClient(this));
        setWebViewClient(new WebClient(this));

        this.requestFocus();
        this.requestFocus(163);
    }

    /**
     * 进度条跟随当前滚动位置
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // AbsoluteLayout positions are in content coordinates, so moving the bar to the scroll
        // offset keeps it pinned at the top edge of the visible area.
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar
                .getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * 把 "a=1&b=2" 形式的参数串解析为 Map，空串返回 null
     */
    static Map parseUrlParams(String params) {
        // Pairs that do not split into exactly two parts are dropped: "a=1&b&c=&d=1=2" gives
        // {a=1}, because "c=".split("=") loses its empty trailing part. Repeated keys keep the
        // last value, and empty input returns null.
        Map map = null;
        if (!StringUtils2.isEmpty(params)) {
            String[] pairs = params.split("&");
            if (pairs != null && pairs.length != 0) {
                map = new HashMap<>();
                for (int i = 0; i < pairs.length; i++) {
                    String[] keyValue = pairs[i].split("=");
                    if (keyValue != null && keyValue.length == 2) {
                        map.put(keyValue[0], keyValue[1]);
                    }
                }
                return map;
            }
        }
        return map;
    }

}
