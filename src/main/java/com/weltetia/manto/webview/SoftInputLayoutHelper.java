/*
 * Resizes a web view when the soft keyboard opens or closes. The constructor takes the first child
 * of the activity's content frame, registers a global-layout listener on its tree and gets the web
 * view from the JS interface. Each layout pass compares the visible window height with the root
 * view height; when more than a quarter of the root is hidden, the web view height is set to fit
 * in what remains. When that is no longer so, a runnable posted to the main looper sets the height
 * again later, and release unregisters the listener and drops pending work.
 */
package com.weltetia.manto.webview;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.weltetia.manto.BaseWebView;
import com.weltetia.manto.compat.NutButtonColors;
import com.weltetia.manto.jsengine.IMantoWebViewJS;
import com.weltetia.manto.sdk.api.IWebview;
import com.weltetia.manto.widget.MantoStatusBarUtil;

public final class SoftInputLayoutHelper {

    /**
     * Visible height from the previous layout pass; a pass with the same value does nothing.
     */
    private int lastVisibleHeight;
    final private String label = "";

    /**
     * Set once a keyboard-sized change is seen; the delayed restore is only posted after this is
     * true.
     */
    private boolean keyboardShown = false;
    private View contentView;
    /**
     * Stays null when the JS interface is neither of the two types the constructor handles.
     */
    private View webView;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener=null;

    private Handler handler=null;
    private Runnable restoreRunnable=null;
    private int statusBarHeight;

    /**
     * When true, the bar offset is not subtracted from the computed web view height.
     */
    private boolean immersive = false;

    /**
     * Any exception during setup is caught, so fields set after the failing step stay null.
     */
    public SoftInputLayoutHelper(Activity activity, IMantoWebViewJS iMantoWebViewJS, boolean immersive) {
        try {
            FrameLayout content = activity.findViewById(android.R.id.content);
            handler = new Handler(Looper.getMainLooper());
            contentView = content.getChildAt(0);
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    handleLayoutChange();
                }
            };
            ViewTreeObserver viewTreeObserver = contentView.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
            if(iMantoWebViewJS instanceof IWebview.IMantoWebViewInterface) {
                webView = ((IWebview.IMantoWebViewInterface)iMantoWebViewJS).getView();
            }else if(iMantoWebViewJS instanceof BaseWebView) {
                webView = (BaseWebView)iMantoWebViewJS;
            }
            this.immersive = immersive;
            statusBarHeight = MantoStatusBarUtil.getStatusBarHeight(activity);
        } catch (Exception e) {
            String msg = e.getMessage();
        }
    }

    /**
     * From KitKat on, the status bar height is added back to the visible frame: top 72 and bottom
     * 1200 with a 72 px status bar give 1128 + 72 = 1200.
     */
    private int getVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        int deviceHeight = rect.bottom - rect.top;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            deviceHeight  = deviceHeight + statusBarHeight;
        }
        return deviceHeight;
    }

    /**
     * Only the height of the existing layout params changes; requestLayout makes it take effect.
     */
    private void setWebViewHeight(int height) {
        ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
        layoutParams.height = height;
        webView.requestLayout();
    }

    private void handleLayoutChange() {
        try {
            int visibleHeight = getVisibleHeight();
            if (visibleHeight != lastVisibleHeight) {
                // 检查软键盘是否弹起
                final int rootHeight =contentView.getRootView().getHeight();
                // With a 2000 px root and 1200 visible, diff is 800, above 2000 / 4 = 500, so the
                // keyboard counts as shown and the web view gets 2000 - 800 minus the offset,
                // which is NutButtonColors.getBarHeight plus the status bar height unless
                // immersive.
                final int diff = rootHeight - visibleHeight;
                final int offset = NutButtonColors.getBarHeight(contentView.getContext()) + statusBarHeight;
                final boolean isImmersive =  immersive;
                if (diff > rootHeight / 4) {
                    keyboardShown = true;
                    setWebViewHeight(rootHeight - diff - (isImmersive?0:offset));
                } else {
                    // The runnable is built only once and posted to the main looper to run 251 ms
                    // later, and only after a keyboard has been seen.
                    if (keyboardShown && handler!=null) {
                        if (restoreRunnable==null) {
                            restoreRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    if (webView!=null) {
                                        setWebViewHeight(rootHeight - diff - (isImmersive?0:offset));
                                    }
                                }
                            };
                        }
                        handler.removeCallbacksAndMessages(restoreRunnable);
                        handler.postDelayed(restoreRunnable, 251);
                    }
                }
                // Stored after every change so the next pass compares against the newest height.
                lastVisibleHeight = visibleHeight;
            }
        }catch (Exception e) {
            String msg = e.getMessage();
        }
    }

    /**
     * Removes the layout listener on Jelly Bean and later, where removeOnGlobalLayoutListener
     * exists, then drops the runnable and all pending handler work; with the handler null, later
     * passes cannot post a restore.
     */
    public void release() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (layoutListener!=null && contentView!=null && contentView.getViewTreeObserver()!=null) {
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
        }
        if (restoreRunnable!=null) {
            restoreRunnable = null;
        }
        if (handler!=null) {
            handler.removeCallbacksAndMessages(null);
            handler=null;
        }
    }
}
