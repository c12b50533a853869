package com.weltetia.jdma.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import com.weltetia.jdma.bean.widget.PermissionBean;
import com.weltetia.jdma.bean.widget.bubble.BubbleListBean;
import com.weltetia.jdma.bean.widget.bubble.BubbleListItemBean;
import com.weltetia.jdma.bean.widget.bubble.IndexBean;
import com.weltetia.jdma.bean.widget.bubble.TouchViewInfoBean;
import com.weltetia.jdma.channel.DragonChannel;
import com.weltetia.jdma.common.utils.DragonUtil;
import com.weltetia.jdma.common.utils.LogUtil;
import com.weltetia.jdma.config.SwitchConfig;
import com.weltetia.jdma.minterface.DragonBean;
import com.weltetia.jdma.minterface.FlowMapInterfaceBean;
import com.weltetia.jdma.widget.dialog.NetLoadingDialog;
import com.weltetia.jdma.widget.floorsource.MaterialPositionH5Page;
import com.weltetia.jdma.widget.util.MtaUtil;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

@Keep
public class MtaPopUtil {
    public static String mCurPageId = "";
    public static boolean isTestData = false;
    public static boolean isDataOn = true;
    private static String mSelectDateString = "";
    private static List<IndexBean> mSelectIndexBeanList = new ArrayList<>();
    private static String mStaticSelectDepartmentKey = "";
    private static String mStaticSelectDepartmentType = "";
    private BubbleListBean mBubbleListBean;
    private HashMap<String, BubbleListItemBean> mBubbleListMap = new HashMap<>();
    private String mStartDateString = "";
    private String mEndDateString = "";
    private WeakReference<Activity> mWeakActivity;
    private WeakReference<Dialog> mWeakDialog;
    private String mIdentityPageId = "";
    private String mOriPageId = "";
    private String mTrafficPageId = "";// 真实逻辑使用页面
    /**
     * 群体选择支持，当前选择
     */
    private String mSelectDepartmentKey = "";
    /**
     * 群体选择支持，当前选择类型
     */
    private String mSelectDepartmentType = "";
    private PopHandler mHandler;
    private boolean isScroll = false;
    private boolean isCurrentPageVisible = true;
    private View mDecorView;
    public static boolean needOnResume = true;
    public static boolean needOnStop = true;

    private NetLoadingDialog mLoadingDialog;
    public static PermissionBean sPermissionBean;
    private DataUpdateReceiver mDataUpdateReceiver;
    public static boolean isFlowMapEnable = false;

    private long mClickDataSwitchTime = 0;
    private boolean mWaterBlock = false;
    private HashMap<String, String> mExtMap = new HashMap<>();
    private int mDialogGravity = 1;
    private boolean mRemoveStatusBarHeight = true;
    public static boolean recyclerPermission = false;

    private boolean isDoubleTouch = false;
    private boolean isSimulateClick = false;

    public MtaPopUtil(Activity activity, String pageId) {
        LogUtil.e("JDMA_MtaPopUtil", "MtaPopUtil construct 1 pageId: " + pageId);
        if (LogUtil.isDebug()) {
            LogUtil.w("JDMA_MtaPopUtil", "MtaPopUtil " + "MtaPopUtil.isFlowMapEnable: " + isFlowMapEnable);
            LogUtil.w("JDMA_MtaPopUtil", "MtaPopUtil " + "SwitchQueryManager.getInstance().isStreamMapEnable(): " + SwitchConfig.getInstance().isStreamMapEnable());
        }
        if (activity == null)  {
            LogUtil.w("JDMA_MtaPopUtil", "MtaPopUtil " + "activity null! return");
            return;
        }

        if (TextUtils.isEmpty(pageId))  {
            LogUtil.w("JDMA_MtaPopUtil", "MtaPopUtil " + "pageId null! return");
            return;
        }

        // Without permission for the page, init is skipped unless isTestData is set, and all
        // fields keep their empty defaults.
        if (!hasPermission(pageId) && !isTestData)  {
            return;
        }

        // Init needs both the local static switch and the remote stream-map switch. Otherwise the
        // object stays inert with an empty mOriPageId.
        if (isFlowMapEnable && SwitchConfig.getInstance().isStreamMapEnable()) {
            // Appending a random UUID makes this id unique per instance, even for the same pageId.
            mIdentityPageId = pageId + UUID.randomUUID();
            mOriPageId = pageId;
            // mCurPageId is static, so the most recently built instance sets it for every
            // instance.
            mCurPageId = mOriPageId;
            // The traffic-map id always has the "jdtrafficmap__" prefix on the original page id;
            // for "Home" it becomes "jdtrafficmap__Home".
            mTrafficPageId = "jdtrafficmap__" + mOriPageId;
            // The activity and dialog are held weakly, so this helper does not keep them alive;
            // callers must allow get() to return null.
            mWeakActivity = new WeakReference<>(activity);
            init();
        }
    }

    public MtaPopUtil(Activity activity, Dialog dialog, String pageId) {
        LogUtil.e("JDMA_MtaPopUtil", "MtaPopUtil construct 2 pageId: " + pageId);
        if (LogUtil.isDebug()) {
            LogUtil.w("JDMA_MtaPopUtil", "MtaPopUtil " + "MtaPopUtil.isFlowMapEnable: " + isFlowMapEnable);
            LogUtil.w("JDMA_MtaPopUtil", "MtaPopUtil " + "SwitchQueryManager.getInstance().isStreamMapEnable(): " + SwitchConfig.getInstance().isStreamMapEnable());
        }
        if (activity == null)  {
            LogUtil.w("JDMA_MtaPopUtil", "MtaPopUtil " + "activity null! return");
            return;
        }

        if (dialog == null)  {
            LogUtil.w("JDMA_MtaPopUtil", "MtaPopUtil " + "dialog null! return");
            return;
        }

        if (TextUtils.isEmpty(pageId))  {
            LogUtil.w("JDMA_MtaPopUtil", "MtaPopUtil " + "pageId null! return");
            return;
        }

        if (!hasPermission(pageId) && !isTestData)  {
            return;
        }

        if (isFlowMapEnable && SwitchConfig.getInstance().isStreamMapEnable()) {
            mIdentityPageId = pageId + UUID.randomUUID();
            mOriPageId = pageId;
            mCurPageId = mOriPageId;
            mTrafficPageId = "jdtrafficmap__" + mOriPageId;
            mWeakActivity = new WeakReference<>(activity);
            mWeakDialog = new WeakReference<>(dialog);
            init();
        }
    }

    public MtaPopUtil(Activity activity, Dialog dialog, String pageId, int gravity) {
        LogUtil.e("JDMA_MtaPopUtil", "MtaPopUtil construct 2 pageId: " + pageId);
        if (LogUtil.isDebug()) {
            LogUtil.w("JDMA_MtaPopUtil", "MtaPopUtil " + "MtaPopUtil.isFlowMapEnable: " + isFlowMapEnable);
            LogUtil.w("JDMA_MtaPopUtil", "MtaPopUtil " + "SwitchQueryManager.getInstance().isStreamMapEnable(): " + SwitchConfig.getInstance().isStreamMapEnable());
        }
        if (activity == null)  {
            LogUtil.w("JDMA_MtaPopUtil", "MtaPopUtil " + "activity null! return");
            return;
        }

        if (dialog == null)  {
            LogUtil.w("JDMA_MtaPopUtil", "MtaPopUtil " + "dialog null! return");
            return;
        }

        if (TextUtils.isEmpty(pageId))  {
            LogUtil.w("JDMA_MtaPopUtil", "MtaPopUtil " + "pageId null! return");
            return;
        }

        if (!hasPermission(pageId) && !isTestData)  {
            return;
        }

        if (isFlowMapEnable && SwitchConfig.getInstance().isStreamMapEnable()) {
            mIdentityPageId = pageId + UUID.randomUUID();
            mOriPageId = pageId;
            mCurPageId = mOriPageId;
            mTrafficPageId = "jdtrafficmap__" + mOriPageId;
            mWeakActivity = new WeakReference<>(activity);
            mWeakDialog = new WeakReference<>(dialog);
            // Gravity is stored only when init runs, so a disabled switch leaves the default of 1.
            mDialogGravity = gravity;
            init();
        }
    }

    public MtaPopUtil(Activity activity, Dialog dialog, String pageId, int gravity, boolean removeStatusBarHeight) {
        LogUtil.e("JDMA_MtaPopUtil", "MtaPopUtil construct 2 pageId: " + pageId);
        if (LogUtil.isDebug()) {
            LogUtil.w("JDMA_MtaPopUtil", "MtaPopUtil " + "MtaPopUtil.isFlowMapEnable: " + isFlowMapEnable);
            LogUtil.w("JDMA_MtaPopUtil", "MtaPopUtil " + "SwitchQueryManager.getInstance().isStreamMapEnable(): " + SwitchConfig.getInstance().isStreamMapEnable());
        }
        if (activity == null)  {
            LogUtil.w("JDMA_MtaPopUtil", "MtaPopUtil " + "activity null! return");
            return;
        }

        if (dialog == null)  {
            LogUtil.w("JDMA_MtaPopUtil", "MtaPopUtil " + "dialog null! return");
            return;
        }

        if (TextUtils.isEmpty(pageId))  {
            LogUtil.w("JDMA_MtaPopUtil", "MtaPopUtil " + "pageId null! return");
            return;
        }

        if (!hasPermission(pageId) && !isTestData)  {
            return;
        }

        if (isFlowMapEnable && SwitchConfig.getInstance().isStreamMapEnable()) {
            mIdentityPageId = pageId + UUID.randomUUID();
            mOriPageId = pageId;
            mCurPageId = mOriPageId;
            mTrafficPageId = "jdtrafficmap__" + mOriPageId;
            mWeakActivity = new WeakReference<>(activity);
            mWeakDialog = new WeakReference<>(dialog);
            mDialogGravity = gravity;
            // Status-bar removal defaults to true when init is skipped or another constructor is
            // used.
            mRemoveStatusBarHeight = removeStatusBarHeight;
            init();
        }
    }

    public void setDebugMode(boolean debug) { }

    public void reStart() { }

    private void recycleHistoryBitMap() { }

    private void setTouchViewBg(View view, TouchViewInfoBean touchViewInfoBean) { }

    protected class MoveAnimator implements Runnable {
        private float targetX;
        private float targetY;
        private long startTime;
        private Handler handler = new Handler(Looper.getMainLooper());
        private View view;

        private void stopAnimation() {
            // Removing only this runnable leaves other callbacks on the shared main-looper handler
            // untouched.
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            // Frames run only while the view is still attached to a window; once its root loses
            // its parent the loop ends without reposting, so a detached view is never moved.
            if (view != null && view.getRootView() != null && view.getRootView().getParent() != null) {
                // Progress is elapsed time over a 400 ms window, capped at 1. Each frame moves the
                // view by that fraction of the remaining distance, so at 200 ms (0.5) a view 100
                // px away moves 50 px, and from 400 ms on it jumps the rest in one step and stops
                // reposting.
                float percent = Math.min(1, (System.currentTimeMillis() - startTime) / 400f);
                float deltaX = (targetX - view.getX()) * percent;
                float deltaY = (targetY - view.getY()) * percent;
                move(view, deltaX, deltaY);
                // Reposting with no delay runs one frame per main-loop turn until the 400 ms
                // window has passed.
                if (percent < 1) {
                    handler.post(this);
                }
            }
        }

        void startAnimation(View v, float x, float y) {
            targetX = x;
            targetY = y;
            view = v;
            // Resetting the start time lets a new call restart the 400 ms window from the view's
            // current position.
            startTime = System.currentTimeMillis();
            handler.post(this);
        }
    }

    private class PopHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 重新绘制气泡
                case 12:
                    LogUtil.w("JDMA_MtaPopUtil", "startTrace request " + mTrafficPageId);
                    long intervalTime;
                    // 页面不可见了不再进行绘制气泡
                    if (!isCurrentPageVisible) {
                        LogUtil.w("JDMA_MtaPopUtil", "当前页面不可见，不再遍历气泡 life cycle" + mOriPageId);
                        onStop();
                        return;
                    }
                    // The switch time is reported once and then reset to 0, so only the first
                    // redraw after a data-switch click sends the interval.
                    if (mClickDataSwitchTime != 0 && mWeakActivity != null) {
                        intervalTime = System.currentTimeMillis() - mClickDataSwitchTime;
                        mClickDataSwitchTime = 0;
                        MtaUtil.sendMcExpo(mWeakActivity.get(), mOriPageId, intervalTime);
                    }
                    try {
                        DragonBean dragonBean = new DragonBean();
                        dragonBean.event_id = "flowMap_draw_start_time";
                        dragonBean.page_id = mOriPageId;
                        // The draw start time is stored in DragonUtil before it is sent, so later
                        // timing events can read it. A failure here is only logged and drawing
                        // still proceeds.
                        dragonBean.last_time = String.valueOf(DragonUtil.requestEndTime);
                        DragonUtil.drawStartTime = System.currentTimeMillis();
                        dragonBean.cur_time = String.valueOf(DragonUtil.drawStartTime);
                        DragonUtil.sendDragonData(dragonBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Skin setup and clearing old bitmaps come before startTrace, so the new trace
                    // is drawn on a cleared surface.
                    setSettingSkin();
                    clearBitMap();
                    startTrace(isDataOn, false);
                    break;
                // 弹toast
                case 13:
                    try {
                        // A cast failure on msg.obj is caught by the outer try, and a toast
                        // failure by the inner one, so neither reaches the looper.
                        String showContent = (String) msg.obj;
                        if (!TextUtils.isEmpty(showContent)) {
                            try {
                                Toast.makeText(mWeakActivity.get(), showContent, Toast.LENGTH_LONG).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // 显示loading
                case 14:
                    // The loading dialog is shown only when it exists, the activity is still
                    // referenced, and it is not already showing, so repeated messages do not stack
                    // dialogs.
                    if (mLoadingDialog != null
                            && mWeakActivity.get() != null
                            && !mLoadingDialog.isShowing()) {
                        mLoadingDialog.showDialog();
                    }
                    break;
                // 移除progress
                case 15:
                // Messages 15 and 16 share this path: the settings dialog is always told to
                // dismiss, even when no loading dialog is showing.
                case 16:
                    sendSettingDialogDismiss();
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        LogUtil.w("JDMA_MtaPopUtil", "jdma dialog dismiss");
                        try {
                            mLoadingDialog.dismissDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        LogUtil.w("JDMA_MtaPopUtil", "jdma dialog null un showing");
                    }
                    break;
                case 17:
                    // Message 17 clears mWaterBlock, reopening whatever that flag gates.
                    mWaterBlock = false;
                    break;
                case 18:
                    LogUtil.i("JDMA_MtaPopUtil", "handleMessage NORMAL_VIEW_TOUCH_MSG");
                    final int[] touchTouchInfo = (int[]) msg.obj;
                    try {
                        trackViewOnlyClick(mDecorView,false, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    final String touchViewId = getTouchViewId(touchTouchInfo);
                    // A view id of "0" ends handling here, after the click tracking above has
                    // already run, and leaves the touching flag unchanged.
                    if (touchViewId.equals("0")) {
                        return;
                    }
                    // The touching flag stays true until the delayed simulated click below resets
                    // it. For "sx_21" no simulated click is posted, so nothing in this case resets
                    // the flag.
                    DragonChannel.getInstance().setTouching(true);

                    LogUtil.i("JDMA_MtaPopUtil", "NORMAL_VIEW_TOUCH_MSG touchViewId: " + touchViewId);

                    if ("sx_21".equals(touchViewId)) {
                        LogUtil.i("JDMA_MtaPopUtil", "NORMAL_VIEW_TOUCH_MSG sx_21");
                    } else {
                        // The click is simulated 50 ms later on the main looper. isSimulateClick
                        // is true only during simulateClick, which lets touch handling tell an
                        // injected click from a real one.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LogUtil.i("JDMA_MtaPopUtil", "NORMAL_VIEW_TOUCH_MSG simulateClick");

                                isSimulateClick = true;

                                simulateClick(touchTouchInfo[0], touchTouchInfo[1]);

                                isSimulateClick = false;
                                // isDoubleTouch is cleared after a single-touch click, as message
                                // 19 clears it after a double touch.
                                isDoubleTouch = false;

                                DragonChannel.getInstance().setTouching(false);
                            }
                        }, 50);
                    }

                    // A touch on "Search_Hotword_Expo#" marks the page as scrolled, so the next
                    // message-20 tick redraws the bubbles.
                    if ("Search_Hotword_Expo#".equals(touchViewId)) {
                        isScroll = true;
                    }

                    break;
                case 19:
                    LogUtil.i("JDMA_MtaPopUtil", "handleMessage DOUBLE_VIEW_TOUCH_MSG");
                    doTouch((int[]) msg.obj);
                    isDoubleTouch = false;
                    break;
                // 滚动暂停打点， 更新气泡打点
                case 20:
                    // A redraw happens only after a scroll was flagged and while the page is
                    // visible. isScroll is cleared afterwards, so one scroll gives at most one
                    // redraw per tick.
                    if (isScroll && isCurrentPageVisible) {
                        // With recyclerPermission the redraw ignores isDataOn and passes true as
                        // the second argument, as message 21 does.
                        if (recyclerPermission) {
                            LogUtil.w("JDMA_MtaPopUtil", "handleMessage UPDATE_VIEW recyclerPermission " + mTrafficPageId);
                            startTrace(false, true);
                        } else {
                            startTrace(isDataOn, false);
                        }
                        LogUtil.w("JDMA_MtaPopUtil", "startTrace update view " + mTrafficPageId);
                        isScroll = false;
                    }
                    if (mHandler != null) {
                        long delay = 1100;
                        if ("MyJD_Main".equals(mOriPageId)) {
                            // 保持默认间隔
                        } else if ("Search_ProductList".equals(mOriPageId)) {
                            delay = 1000;
                        }
                        // Message 20 reschedules itself while mHandler is set, forming a polling
                        // loop: 1100 ms by default and for "MyJD_Main", 1000 ms for
                        // "Search_ProductList". Clearing mHandler is what stops the loop.
                        mHandler.sendEmptyMessageDelayed(20, delay);
                    }
                    break;
                case 21:
                    startTrace(false, true);
                    break;
                default:
                    break;
            }
        }
    }

    public class DataUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }
            switch (intent.getAction()) {
                case "jdma_action_click_tn":
                    try {
                        String url;
                        String flowKey = "flowkey=" + System.currentTimeMillis();
                        if (LogUtil.isDebug() || isTestData) {
                            url = "https://beta-flow-static.example" + "?" + flowKey;
                        } else {
                            url = "https://flow-static.example" + "?" + flowKey;
                        }
                        String finalId = intent.getStringExtra("extra_tn_final_id");
                        FlowMapInterfaceBean flowMapInterfaceBean = (FlowMapInterfaceBean) intent.getSerializableExtra("extra_tn_flowmap_bean");
                        String aBtestValue = "";
                        // When the tapped id has no bubble entry, the AB value stays empty instead
                        // of failing.
                        if (mBubbleListMap != null && mBubbleListMap.get(finalId) != null) {
                            BubbleListItemBean bubbleListItemBean = mBubbleListMap.get(finalId);
                            aBtestValue = bubbleListItemBean.getIsAB();
                        }
                        // The H5 page opens only while the page id has not been switched away from
                        // the original and data display is on. Any exception, including from a
                        // missing activity or bubble list, is only printed.
                        if (mOriPageId.equals(mCurPageId) && isDataOn) {
                            if(SwitchConfig.getInstance().isStatH5Enable()) {
                                statH5Activity(mTrafficPageId, mSelectIndexBeanList, mStartDateString, mEndDateString, mSelectDateString, mSelectDepartmentKey,
                                        sPermissionBean, flowMapInterfaceBean, finalId, mBubbleListBean.getIndexBeanList(), url, "flowMapHalfModalBridge", mExtMap);
                            }else {
                                MaterialPositionH5Page.startPage(mWeakActivity.get(), mTrafficPageId, mSelectIndexBeanList, mStartDateString, mEndDateString, mSelectDateString, mSelectDepartmentKey,
                                        sPermissionBean, flowMapInterfaceBean, finalId, mBubbleListBean.getIndexBeanList(), url, aBtestValue, "flowMapHalfModalBridge", mExtMap);
                            }
                        }
                    } catch (Exception throwable) {
                        throwable.printStackTrace();
                    }
                    break;
                case "jdma_action_remove_all_fun":
                    // Removing everything turns the flow map off globally: later constructors skip
                    // init, and the static flags stop both resume and stop handling. The receiver
                    // unregisters itself only while the activity is still reachable.
                    needOnStop = true;
                    needOnResume = false;
                    removeAllBubble();
                    LogUtil.i("JDMA_MtaPopUtil", "Broadcast_JDMA_ACTION_REMOVE_ALL");
                    isFlowMapEnable = false;
                    if (mWeakActivity != null && mWeakActivity.get() != null && mDataUpdateReceiver != null) {
                        mWeakActivity.get().unregisterReceiver(mDataUpdateReceiver);
                        mDataUpdateReceiver = null;
                    }
                    break;
                case "jdma_action_setting":
                    String pageName = intent.getStringExtra("page_name");
                    // Settings broadcasts are matched against mIdentityPageId, which carries a
                    // random UUID suffix, so two instances of the same page id do not both apply
                    // one change.
                    if (!TextUtils.isEmpty(pageName) && pageName.equals(mIdentityPageId)) {
                        List<IndexBean> indexBeanList = (List<IndexBean>) intent.getSerializableExtra("jdma_action_index_bean");
                        if (indexBeanList != null) {
                            mSelectIndexBeanList = indexBeanList;
                        }
                        String time = intent.getStringExtra("jdma_action_time_date");
                        if (!TextUtils.isEmpty(time)) {
                            mSelectDateString = time;
                        }
                        String selectDepartmentKey = intent.getStringExtra("jdma_action_department_key");
                        String selectDepartmentType = intent.getStringExtra("jdma_action_department_type");
                        // Key and type are taken only as a pair, and each is also copied into
                        // static fields shared by all instances. Empty values keep the previous
                        // selection.
                        if (!TextUtils.isEmpty(selectDepartmentKey) && !TextUtils.isEmpty(selectDepartmentType)) {
                            mSelectDepartmentKey = selectDepartmentKey;
                            mSelectDepartmentType = selectDepartmentType;
                            mStaticSelectDepartmentKey = selectDepartmentKey;
                            mStaticSelectDepartmentType = selectDepartmentType;
                        }

                        // A new bubble list is requested only while data display is on; otherwise
                        // the selection is kept for later.
                        if (isDataOn) {
                            requestBubbleList();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
