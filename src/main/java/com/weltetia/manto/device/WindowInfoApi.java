/*
 * Builds the synchronous getWindowInfo result covering screen, window, status bar and safe area.
 * Screen bounds come from ViewRectUtils in pixels. The window size comes from the page root view's
 * size if it has been measured. Otherwise it uses the activity's visible frame, minus a 48 dip bar
 * and adjusted for custom navigation and tab bars. Failing both, it uses the screen's right and
 * bottom edges.
 */
package com.weltetia.manto.device;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import com.weltetia.manto.JsApiContext;
import com.weltetia.manto.compat.ViewRectUtils;
import com.weltetia.manto.page.Page;
import com.weltetia.manto.page.PageView;
import com.weltetia.manto.page.ViewPage;
import com.weltetia.manto.utils.MantoDensityUtils;
import com.weltetia.manto.widget.MantoStatusBarUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WindowInfoApi extends CanvasJsApiBase {

    /**
     * Returns null when no page view exists for the context, so callers must check before
     * measuring.
     */
    private static View getPageRootView(JsApiContext jsApiContext) {
        PageView pageView = PageViewHelper.getPageView(jsApiContext);
        if (pageView == null) {
            return null;
        }
        return pageView.getContentView();
    }

    @Override
    public String execSync(JsApiContext jsApiContext, JSONObject jsonObject) {
        Map<String, Object> data = new HashMap<>();
        // pixelRatio is left out of the result when there is no activity.
        if (jsApiContext.getActivity() != null) {
            data.put("pixelRatio", MantoDensityUtils.getDensity(jsApiContext.getActivity()));
        }

        // 屏幕窗口,包含虚拟键盘
        Rect screenRect = ViewRectUtils.getScreenRect(jsApiContext.getActivity());

        int screenLeft = screenRect.left;
        int screenTop = screenRect.top;
        int screenRight = screenRect.right;
        int screenBottom = screenRect.bottom;

        // 屏幕的宽度
        int screenWidth = screenRect.right - screenRect.left;
        // 屏幕的高度
        int screenHeight = screenRect.bottom - screenRect.top;

        // statusBar stays 0 if reading the app's screen top throws, for example when getMantoApp
        // returns null.
        int statusBar = 0;
        try {
            statusBar = MantoDensityUtils.pixel2dip(jsApiContext.getMantoApp().getScreenTop());
        } catch (Throwable e) {
            e.printStackTrace();
        }

        int[] windowSize;
        // A root view whose width is still 0 is not used; the activity's visible frame is measured
        // instead.
        if (getPageRootView(jsApiContext) != null && getPageRootView(jsApiContext).getWidth() > 0) {
            windowSize = new int[]{MantoDensityUtils.pixel2dip(getPageRootView(jsApiContext).getWidth()), MantoDensityUtils.pixel2dip(getPageRootView(jsApiContext).getHeight())};
        } else if (jsApiContext.getActivity() instanceof Activity) {
            //屏幕窗口,不包含虚拟键盘
            Rect windowRect = new Rect();
            jsApiContext.getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(windowRect);
            int windowWidth = windowRect.right - windowRect.left;
            // If 48 dip converts to 96 px, a 1800 px tall frame gives 1800 - 96 = 1704 px before
            // conversion to dip.
            int windowHeight = windowRect.bottom - windowRect.top - MantoDensityUtils.dip2pixel(jsApiContext.getActivity(), 48);
            windowSize = new int[]{MantoDensityUtils.pixel2dip(windowWidth), MantoDensityUtils.pixel2dip(windowHeight)};
            // Any failure while refining the height keeps the windowSize already computed from the
            // display frame.
            try {
                if (jsApiContext.getMantoApp() != null && jsApiContext.getMantoApp().pageContainer != null) {
                    Page page = jsApiContext.getMantoApp().pageContainer.getFirstPage();
                    boolean declareScrollableBySelf = false;
                    // Only a ViewPage has a tab bar whose height is subtracted below.
                    if (page instanceof ViewPage) {
                        declareScrollableBySelf = true;
                    }
                    int contentHeight = windowRect.bottom - windowRect.top - MantoDensityUtils.dip2pixel(jsApiContext.getActivity(), 48);
                    // With no first page, windowSize keeps the value computed from the display
                    // frame.
                    if (page != null) {
                        PageView pageView = page.getPageView();
                        if (pageView != null) {
                            if (pageView.customNavigation) {
                                // With custom navigation the 48 dip deduction is dropped, and the
                                // frame's bottom edge becomes the height, measured from the screen
                                // top rather than from the frame top.
                                contentHeight = windowRect.bottom;
                            }
                        }
                        if (declareScrollableBySelf) {
                            // The tab bar's pixel height is removed from the content height before
                            // conversion to dip.
                            int tabBarHeight = ((ViewPage) page).tabBar.getHeight();
                            contentHeight = contentHeight - tabBarHeight;
                            windowHeight = contentHeight;
                            windowSize = new int[]{MantoDensityUtils.pixel2dip(windowWidth), MantoDensityUtils.pixel2dip(windowHeight)};
                        } else {
                            windowHeight = contentHeight;
                            windowSize = new int[]{MantoDensityUtils.pixel2dip(windowWidth), MantoDensityUtils.pixel2dip(windowHeight)};
                        }
                    }
                }
            } catch (Throwable e) {

            }
        } else {
            // Fallback without an activity reports the screen size, converted to dip like the
            // other branches.
            windowSize = new int[]{MantoDensityUtils.pixel2dip(screenRight), MantoDensityUtils.pixel2dip(screenBottom)};
        }

        data.put("windowWidth", windowSize[0]);
        data.put("windowHeight", windowSize[1]);
        // Screen and safe area values are reported in raw pixels from screenRect, unlike the
        // window sizes and status bar height, which are in dip.
        data.put("screenWidth", screenRight);
        data.put("screenTop", statusBar);//application屏幕距离顶部
        data.put("screenHeight", screenBottom);
        Map<String, Object> safeArea = new HashMap<>();
        safeArea.put("left", screenLeft);
        safeArea.put("top", screenTop);
        safeArea.put("right", screenRight);
        safeArea.put("bottom", screenBottom);
        safeArea.put("width", screenWidth);
        safeArea.put("height", screenHeight);

        // 24 dip is reported as the status bar height when reading the real height throws.
        int defaultStateBarHeight = 24;
        try{
            defaultStateBarHeight = MantoDensityUtils.pixel2dip(MantoStatusBarUtil.getStatusBarHeight(jsApiContext.getActivity()));
        }catch (Exception e){
        }
        data.put("statusBarHeight", defaultStateBarHeight);
        // 安全区域
        data.put("safeArea", safeArea);
        return putErrMsg("ok", data);
    }

    @Override
    public String getJsApiName() {
        return "getWindowInfo";
    }
}
