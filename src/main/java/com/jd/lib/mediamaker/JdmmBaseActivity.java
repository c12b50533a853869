/*
 * Base activity for the media maker pages. It keeps a static count of open pages, raising it in
 * onCreate and lowering it in finish, and registers each page with ActivityStack. When the count
 * has dropped to zero by onDestroy, it clears PropManager. It also passes a "continuous_exit" flag
 * back through activity results, and offers helpers for slide animations and status-bar colouring.
 */
package com.jd.lib.mediamaker;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.jd.lib.mediamaker.base.BaseActivity;
import com.jd.lib.mediamaker.maker.prop.PropManager;
import com.jd.lib.mediamaker.utils.ActivityStack;
import com.jd.lib.mediamaker.utils.LogUtils2;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;

import album.logging.AppRuntime;

public class JdmmBaseActivity extends BaseActivity {
    /**
     * Pages created and not yet finished, shared by every subclass. A value of zero or less means
     * none is open.
     */
    public static int openCount;

    /**
     * Set by a page opened from the capture screen when it closes: it leaves without a transition,
     * as the capture screen below shows again at once.
     */
    public boolean exitFromCapture;

    public static boolean isAllClosed() {
        return openCount <= 0;
    }

    /**
     * Reads a result intent made by setContinuousExitResult. A null intent or a missing extra
     * gives false.
     */
    public boolean isContinuousExit(Intent intent) {
        if (null == intent) return false;
        return intent.getBooleanExtra("continuous_exit", false);
    }

    @Override
    public void finish() {
        // The count drops here rather than in onDestroy, so onDestroy already sees this page as
        // closed. With one page open, 1 becomes 0 and onDestroy clears the props.
        openCount--;
        if (exitFromCapture) {
            overridePendingTransition(0, 0);
        }
        if (LogUtils2.debugEnabled) {
            LogUtils2.logDefaultTagged("JdmmBaseActivity", openCount + " finish");
        }
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppRuntime.setApplication(getApplication());
        ActivityStack.INSTANCE.addActivity(this);
        super.onCreate(savedInstanceState);

        // This check runs before the increment, so it logs only when the first page opens, with
        // the count at 0.
        if (isAllClosed() && LogUtils2.debugEnabled) {
            LogUtils2.logDefaultTagged("JdmmBaseActivity", openCount + " requestConfig");
        }

        openCount++;
        if (LogUtils2.debugEnabled) {
            LogUtils2.logDefaultTagged("JdmmBaseActivity", openCount + " onCreate");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.INSTANCE.removeActivity(this);
        if (isAllClosed()) {
            PropManager.getInstance().clear();
        }
    }

    /**
     * 设置连续退出结果
     */
    public void setContinuousExitResult() {
        Intent intent = new Intent();
        intent.putExtra("continuous_exit", true);
        // The caller checks the returned intent with isContinuousExit.
        setResult(RESULT_FIRST_USER, intent);
    }

    /**
     * The page slides up from the bottom as it opens.
     */
    public void applyEnterAnim() {
        overridePendingTransition(R.anim.jdmm_slide_in_bottom, 0);
    }

    /**
     * The page slides down out of the screen as it closes.
     */
    public void applyExitAnim() {
        overridePendingTransition(0, R.anim.jdmm_slide_out_bottom);
    }

    public void applyStatusBarStyle() {
        boolean isDarkModel;
        // The status bar and navigation bar are recoloured only when dark mode was applied.
        isDarkModel = UnStatusBarTintUtil.setStatusBarDarkMode(this);
        if (isDarkModel) {

            int bgColor = getResources().getColor(2131101564);
            // 自定义颜色
            UnStatusBarTintUtil.setBackgroundColor(this, bgColor);

            // 自定义导航栏背景色
            Window window = getWindow();
            if (window != null) {
                window.setNavigationBarColor(bgColor);
            }
        }
    }
}
