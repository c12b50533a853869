package com.weltetia.jdma.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import androidx.annotation.Keep;
import androidx.fragment.app.DialogFragment;

import com.weltetia.jdma.JDMaInterface;
import com.weltetia.jdma.R;
import com.weltetia.jdma.bean.widget.PermissionBean;
import com.weltetia.jdma.channel.DragonChannel;
import com.weltetia.jdma.common.utils.LogUtil;
import com.weltetia.jdma.config.SwitchQueryManager;
import com.weltetia.jdma.minterface.FlowMapInterfaceBean;
import com.weltetia.jdma.widget.setting.HelpActivity;
import com.weltetia.jdma.widget.util.CommonUtil;
import com.weltetia.jdma.widget.util.InterceptRelativeLayout;
import com.weltetia.jdma.widget.util.MtaUtil;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.UUID;

/**
 * Per-page helper for the flow-map overlay: it attaches a watermark view and a data icon view to
 * the page, drives them from onResume/onStop, and posts work to a PopHandler. Most flags are
 * static, so they are shared by every instance and a change made for one page is seen by the next.
 */
@Keep
public class MtaPopUtil {
    protected MoveAnimator mMoveAnimator;
    public static boolean isSettingShow = false;
    private InterceptRelativeLayout settingParent;
    private InterceptRelativeLayout middleParent;
    private InterceptRelativeLayout pageParent;
    public static boolean isJumping = false;
    public static boolean needOnResume = true;
    public static boolean needOnStop = true;
    public static boolean isDataOn = true;
    public static boolean isFlowMapEnable;
    public static boolean isTestData;
    public static boolean recyclerPermission;
    public static PermissionBean sPermissionBean;

    /**
     * Moves a view toward a target point over about 400 ms by re-posting itself on the main looper
     * until the elapsed fraction reaches 1.
     */
    protected class MoveAnimator implements Runnable {

        private Handler handler = new Handler(Looper.getMainLooper());
        private float targetX;
        private float targetY;
        private long startTime;
        private View view;

        private void stopAnimation() {
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            // Stops quietly when the view is gone or its root is no longer attached, so a detached
            // view is never moved and the animation simply ends.
            if (view != null && view.getRootView() != null && view.getRootView().getParent() != null) {
                // Elapsed fraction of a 400 ms run, for example 100 ms elapsed gives 0.25; it is
                // clamped to 1 so the last step lands on the target.
                float percent = (float) (System.currentTimeMillis() - startTime) / 400;
                if (percent > 1.0f) {
                    percent = 1.0f;
                }
                // Each frame moves by the fraction of the distance still remaining, not of the
                // original distance, so the motion eases out. At percent 1 the whole remaining gap
                // is covered.
                float deltaX = (targetX - view.getX()) * percent;
                float deltaY = (targetY - view.getY()) * percent;
                move(view, deltaX, deltaY);
                // Re-posts only while unfinished; the frame with percent 1 is the last one.
                if (percent < 1.0f) {
                    handler.post(this);
                }
            }
        }

        /**
         * Restarts timing on every call. A run already queued is not removed here, so callers that
         * need a clean restart should call stopAnimation first.
         */
        void startAnimation(View view, float xTo, float yTo) {
            targetX = xTo;
            targetY = yTo;
            this.view = view;
            startTime = System.currentTimeMillis();
            handler.post(this);
        }

    }

    /**
     * Shows the overlay for the page. Every precondition below returns early, so the order
     * matters: the feature switches, then permission recycling, then a live activity, then a
     * complete permission bean with pin, department and both dates, then page permission or test
     * data, and finally request throttling.
     */
    public void onResume() {
        LogUtil.e("JDMA_MtaPopUtil", "life cycle method onResume() " + mOriPageId);
        if (!MtaPopUtil.isFlowMapEnable || !SwitchQueryManager.getInstance().isStreamMapEnable()) {
            return;
        }
        // While recyclerPermission is set, resuming only releases permission state and never draws
        // the overlay.
        if (recyclerPermission) {
            recyclerPermission();
            LogUtil.w("JDMA_MtaPopUtil", "life cycle onResume() recyclerPermission return");
            return;
        }
        if (mWeakActivity == null) {
            LogUtil.w("JDMA_MtaPopUtil", "life cycle onResume() mWeakActivity null return");
            return;
        }
        if (mWeakActivity.get() == null) {
            LogUtil.w("JDMA_MtaPopUtil", "life cycle onResume() mWeakActivity.get() null return");
            return;
        }
        if (sPermissionBean == null) {
            LogUtil.w("JDMA_MtaPopUtil", "life cycle onResume() sPermissionBean null return");
            return;
        }
        if (TextUtils.isEmpty(sPermissionBean.getPin()) || sPermissionBean.getDepartmentBean() == null) {
            LogUtil.w("JDMA_MtaPopUtil", "life cycle onResume() sPermissionBean.getPin() null return");
            LogUtil.w("JDMA_MtaPopUtil", "life cycle onResume() sPermissionBean.getDepartmentBean() null return");
            return;
        }
        if (TextUtils.isEmpty(sPermissionBean.getStartDate()) || TextUtils.isEmpty(sPermissionBean.getEndDate())) {
            LogUtil.w("JDMA_MtaPopUtil", "life cycle onResume() sPermissionBean.getStartDate() null return");
            LogUtil.w("JDMA_MtaPopUtil", "life cycle onResume() sPermissionBean.getEndDate() null return");
            return;
        }
        if (!hasPermission(mOriPageId) && !isTestData) {
            LogUtil.w("JDMA_MtaPopUtil", "life cycle onResume() sPermissionBean !MtaPopUtil.isTestData null return");
            return;
        }
        // Throttled resumes are dropped, except on these two pages, which are exempt so they still
        // refresh on rapid resumes.
        if (CommonUtil.isFastRequest() && !"Live_VerticalVideo".equals(mOriPageId) && !"DiscoverPlat_rcmd2feeds".equals(mOriPageId)) {
            LogUtil.w("JDMA_MtaPopUtil", "life cycle onResume() isFastRequest return");
            return;
        }
        // The visibility and jump flags are only reset after every check has passed.
        isCurrentPageVisible = true;
        isJumping = false;
        if (("MyJD_Main".equals(mOriPageId) || "MessageCenterNew_Home".equals(mOriPageId) || "ProductSale_MergeMain".equals(mOriPageId) || "ProductCoupon_MergeMain".equals(mOriPageId)) && mHandler != null) {
            LogUtil.w("JDMA_MtaPopUtil", "life cycle onResume() 触发一秒拦截事件");
            if (mHandler != null) {
                // one-second intercept message
                mHandler.sendEmptyMessageDelayed(17, 1000);
            }
        }
        if (mHandler != null) {
            LogUtil.w("JDMA_MtaPopUtil", "life cycle onResume() UPDATE_VIEW");
            // Removing before sending keeps at most one pending message 20 in the queue.
            mHandler.removeMessages(20);
            mHandler.sendEmptyMessage(20);
        }
        // These pages always redo the full setup on resume, even when needOnResume is false.
        if (needOnResume || "Shopcart_Main".equals(mOriPageId) || "MyJD_Main".equals(mOriPageId) || "MessageCenterNew_Home".equals(mOriPageId) || "Productdetail_Comment".equals(mOriPageId)) {
            LogUtil.w("JDMA_MtaPopUtil", "life cycle onResume() needOnResume " + needOnResume + " " + mOriPageId);
            // Order matters: permissions first, then the watermark, then the data icon, and only
            // then the exposure report.
            initPermission();
            addWaterMarker();
            drawDataIconView();
            MtaUtil.sendFlowMapExp(mWeakActivity.get(), mOriPageId);
            if (LogUtil.isDebug()) {
                LogUtil.w("JDMA_MtaPopUtil", "life cycle onResume() requestBubbleList() before " + System.currentTimeMillis());
            }

            // The bubble list is requested 500 ms later on a new main-thread Handler. This
            // runnable is never cancelled, so it still runs if the page stops within that delay.
            if (isDataOn) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestBubbleList();
                        if (LogUtil.isDebug()) {
                            LogUtil.w("JDMA_MtaPopUtil", "life cycle onResume() requestBubbleList() after " + System.currentTimeMillis());
                        }
                    }
                }, 500);
            }

        }
    }

    /**
     * Clears pending bubble intercept messages when some pages start scrolling.
     * @param newState scroll state; 0 marks the page as scrolled
     */
    public void onScrollStateChanged(int newState) {
        // Both switches are checked here, so the else branch below can only run if a switch
        // changes between the two reads.
        if (!SwitchQueryManager.getInstance().isStreamMapEnable() || !isFlowMapEnable)
            return;
        try {
            LogUtil.i("JDMA_MtaPopUtil","before onScrollStateChanged onScrollChanged");
            if (isFlowMapEnable && SwitchQueryManager.getInstance().isStreamMapEnable()) {
                // Only these pages cancel pending messages 18 and 19 and reset the touch state on
                // scroll.
                if ("Productdetail_MainPage".equals(mOriPageId) || "Search_Activity".equals(mOriPageId) || "Search_ProductList".equals(mOriPageId)) {
                    LogUtil.i("JDMA_MtaPopUtil","after onScrollStateChanged onScrollChanged");
                    if (mHandler!=null){
                        mHandler.removeMessages(18);
                        mHandler.removeMessages(19);
                    }
                    isDoubleTouch = false;
                    isSimulateClick = false;
                    // isScroll is set only for state 0 and is never cleared in this method.
                    if (newState == 0) {
                        isScroll = true;
                    }
                }
            } else {
                LogUtil.i("JDMA_MtaPopUtil","onScrollStateChanged,isFlowMapEnable:"+isFlowMapEnable+",SwitchQueryManager:"+ SwitchQueryManager.getInstance().isStreamMapEnable());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Tears down the overlay. The permission check runs before the feature-switch check, the
     * reverse of the order in onResume.
     */
    public void onStop() {
        if (!hasPermission(mOriPageId) && !isTestData) {
            return;
        }
        LogUtil.e("JDMA_MtaPopUtil", "life cycle method onStop() " + mOriPageId);
        if (!MtaPopUtil.isFlowMapEnable || !SwitchQueryManager.getInstance().isStreamMapEnable()) {
            return;
        }
        // As in onResume, a pending permission recycle replaces the whole teardown.
        if (recyclerPermission) {
            recyclerPermission();
            return;
        }
        isSimulateClick = false;
        isJumping = false;
        isDoubleTouch = false;
        if (needOnStop) {
            try {
                isCurrentPageVisible = false;
                // The listeners are detached before the view is removed, while its
                // ViewTreeObserver can still be reached.
                if (mWaterView != null && mWaterView.getViewTreeObserver() != null) {
                    mWaterView.getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
                    mWaterView.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
                }
                if (mWaterView == null) {
                    LogUtil.w("JDMA_MtaPopUtil", "life cycle remove mWaterView null " + mTrafficPageId);
                }
                if (mWaterView != null && mWaterView.getParent() == null) {
                    LogUtil.w("JDMA_MtaPopUtil", "life cycle remove mWaterView.getParent() null " + mTrafficPageId);
                }
                // The fields are cleared only when a removal happened. A view that exists but has
                // no parent keeps its reference.
                if (mWaterView != null && mWaterView.getParent() != null) {
                    ((ViewGroup) (mWaterView.getParent())).removeView(mWaterView);
                    mWaterView = null;
                    LogUtil.w("JDMA_MtaPopUtil", "life cycle remove mWaterView " + mTrafficPageId);
                }
                if (mDataIconView == null) {
                    LogUtil.w("JDMA_MtaPopUtil", "life cycle remove mDataIconView null " + mTrafficPageId);
                }
                if (mDataIconView != null && mDataIconView.getParent() == null) {
                    LogUtil.w("JDMA_MtaPopUtil", "life cycle remove mDataIconView.getParent() null " + mTrafficPageId);
                }
                if (mDataIconView != null && mDataIconView.getParent() != null) {
                    ((ViewGroup) (mDataIconView.getParent())).removeView(mDataIconView);
                    mDataIconView = null;
                    // isSettingShow is static, so clearing it here also affects any other
                    // instance.
                    isSettingShow = false;
                    LogUtil.w("JDMA_MtaPopUtil", "life cycle remove mDataIconView " + mTrafficPageId);
                }

                LogUtil.w("JDMA_MtaPopUtil", "life cycle startTrace onStop needOnStop " + mTrafficPageId);
                if (mHandler != null) {
                    mHandler.removeMessages(20);
                    mHandler.removeMessages(18);
                    mHandler.removeMessages(19);
                }
                // startTrace is posted rather than called directly, so it runs after the current
                // main-thread work, once the views above are removed.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.e("JDMA_MtaPopUtil", "onStop startTrace(false, true)");
                        startTrace(false, true);
                    }
                });
                clearBitMap();
                if(settingParent!=null){
                    settingParent.setVisibility(View.GONE);
                }
                if(middleParent!=null){
                    middleParent.setVisibility(View.GONE);
                }
                if(pageParent!=null){
                    pageParent.setVisibility(View.GONE);
                }
                setSettingSkin();
                // The page-stop notice is delayed 100 ms and is not cancelled if the page resumes
                // within that time.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DragonChannel.getInstance().notifyPageStop(true);
                    }
                }, 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same teardown as onStop without the needOnStop, permission and recycle checks. It also
     * clears mWaterBlock and calls removeBubbleTrace synchronously instead of posting startTrace.
     */
    public void removeAllBubble() {
        if (!MtaPopUtil.isFlowMapEnable || !SwitchQueryManager.getInstance().isStreamMapEnable()) {
            return;
        }
        isSimulateClick = false;
        isJumping = false;
        mWaterBlock = false;
        isDoubleTouch = false;
        isCurrentPageVisible = false;
        if (mWaterView != null && mWaterView.getViewTreeObserver() != null) {
            mWaterView.getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
            mWaterView.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        }
        if (mWaterView == null) {
            LogUtil.w("JDMA_MtaPopUtil", "life cycle remove mWaterView null " + mTrafficPageId);
        }
        if (mWaterView != null && mWaterView.getParent() == null) {
            LogUtil.w("JDMA_MtaPopUtil", "life cycle remove mWaterView.getParent() null " + mTrafficPageId);
        }
        if (mWaterView != null && mWaterView.getParent() != null) {
            ((ViewGroup) (mWaterView.getParent())).removeView(mWaterView);
            mWaterView = null;
            LogUtil.w("JDMA_MtaPopUtil", "life cycle remove mWaterView " + mTrafficPageId);
        }
        if (mDataIconView == null) {
            LogUtil.w("JDMA_MtaPopUtil", "life cycle remove mDataIconView null " + mTrafficPageId);
        }
        if (mDataIconView != null && mDataIconView.getParent() == null) {
            LogUtil.w("JDMA_MtaPopUtil", "life cycle remove mDataIconView.getParent() null " + mTrafficPageId);
        }
        if (mDataIconView != null && mDataIconView.getParent() != null) {
            ((ViewGroup) (mDataIconView.getParent())).removeView(mDataIconView);
            mDataIconView = null;
            isSettingShow = false;
            LogUtil.w("JDMA_MtaPopUtil", "life cycle remove mDataIconView " + mTrafficPageId);
        }

        LogUtil.w("JDMA_MtaPopUtil", "life cycle startTrace onStop needOnStop " + mTrafficPageId);

        if (mHandler != null) {
            mHandler.removeMessages(20);
            mHandler.removeMessages(18);
            mHandler.removeMessages(19);
        }

        LogUtil.e("JDMA_MtaPopUtil", "onStop removeTrace(false, true)");
        removeBubbleTrace();
        clearBitMap();
        if(settingParent!=null){
            settingParent.setVisibility(View.GONE);
        }
        if(middleParent!=null){
            middleParent.setVisibility(View.GONE);
        }
        if(pageParent!=null){
            pageParent.setVisibility(View.GONE);
        }
        setSettingSkin();
    }

    private View mWaterView;
    private View mDataIconView;


    private String mIdentityPageId = "";
    private String mOriPageId = "";
    private String mTrafficPageId = "";
    private boolean isScroll = false;
    private boolean isCurrentPageVisible = true;
    private boolean mWaterBlock = false;
    private PopHandler mHandler;
    private HashMap<String, String> mExtMap = new HashMap<>();
    private WeakReference<Activity> mWeakActivity;
    private WeakReference<DialogFragment> mWeakDialogFragment;
    private boolean isWindowDecorView = false;
    public static String mCurPageId = "";


    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;
    private ViewTreeObserver.OnScrollChangedListener mScrollListener;
    private boolean isDoubleTouch = false;
    private boolean isSimulateClick = false;

    /**
     * Empty keys and empty values are ignored. A repeated key overwrites the earlier value.
     */
    public void setInitExtMap(String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        try {
            if (mExtMap == null) {
                mExtMap = new HashMap<>();
            }
            mExtMap.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private float mPortraitY;

    private int mSettingScreenWidth;
    private int mSettingScreenHeight;

    /**
     * Records the space the view may move in: the parent width minus the view width, and the full
     * parent height. Both stay unchanged when the parent is not a ViewGroup.
     */
    protected void setViewGroupHeight(View view) {
        ViewParent viewParent = view.getParent();
        if (viewParent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if (viewGroup != null) {
                mSettingScreenWidth = viewGroup.getWidth() - view.getWidth();
                mSettingScreenHeight = viewGroup.getHeight();
            }
        }
    }

    /**
     * Snaps the view to the left or right edge, 1 px inside the bounds.
     */
    private void moveToEdge(View view, boolean isLeft, boolean isChange) {
        // For example, a 1080 px parent and a 120 px view give mSettingScreenWidth 960, so the
        // right edge target is 959.
        float moveDest = isLeft ? 1 : mSettingScreenWidth - 1;
        float startY = view.getY();
        // a stored portrait Y replaces the current one once, unless isChange is set
        if (!isChange && mPortraitY != 0) {
            float portraitY = mPortraitY;
            clearPortraitY();
            startY = portraitY;
        }
        if (mMoveAnimator != null) {
            // Y is clamped to the range 0 to parent height minus view height. If the view is
            // taller than the parent, the upper bound is negative and wins.
            mMoveAnimator.startAnimation(view, moveDest,
                    Math.min(Math.max(0, startY), mSettingScreenHeight - view.getHeight()));
        }
    }
    /**
     * Attaches the flow bean to the view as a tag. While help mock data is on, the bean is changed
     * in place before the switch check, so the caller's bean is modified even when nothing is
     * tagged.
     */
    public void setViewTagFlowBean(View view, FlowMapInterfaceBean mBean) {
        LogUtil.w("JDMA_MtaPopUtil","setViewTagFlowBean");
        if (view == null) {
            LogUtil.w("JDMA_MtaPopUtil","setViewTagFlowBean tagView null");
            return;
        }
        if (mBean == null) {
            LogUtil.w("JDMA_MtaPopUtil","setViewTagFlowBean bean null");
            return;
        }
        if (HelpActivity.isHelpMockData){
            mBean.setSpm(HelpActivity.spm);
            mBean.setBizType(HelpActivity.biz_type);
            mBean.setSpmMaterialName(HelpActivity.spmMaterialName);
        }
        if (LogUtil.isDebug()) {
            LogUtil.w("JDMA_MtaPopUtil","setViewTagFlowBean page id: " + mBean.getPageId());
            LogUtil.w("JDMA_MtaPopUtil","setViewTagFlowBean floorId: " + mBean.getFloorId());
            LogUtil.w("JDMA_MtaPopUtil","setViewTagFlowBean extFloorId: " + mBean.getExtFloorId());
            LogUtil.w("JDMA_MtaPopUtil","setViewTagFlowBean positionId: " + mBean.getPositionId());
            LogUtil.w("JDMA_MtaPopUtil","setViewTagFlowBean materialId: " + mBean.getMaterialId());
            LogUtil.w("JDMA_MtaPopUtil","setViewTagFlowBean materialName: " + mBean.getMaterialName());
            LogUtil.w("JDMA_MtaPopUtil","setViewTagFlowBean viewHolderPos: " + mBean.getViewHolderPos());
            LogUtil.w("JDMA_MtaPopUtil","setViewTagFlowBean getYOff: " + mBean.getYOff());
            LogUtil.w("JDMA_MtaPopUtil","------------------------------------------------------------------------------------");
        }
        if (!MtaPopUtil.isFlowMapEnable||
                !SwitchQueryManager.getInstance().isStreamMapEnable()){
            return;
        }
        // Event ids on the blacklist are blanked rather than rejected, so the view is still
        // tagged.
        if (JDMaInterface.isBlackFlowEventId(mBean.getEventId())) {
            mBean.setEventId("");
        }
        view.setTag(R.id.dy_set_view_tag_flow_data,mBean);
    }

    /**
     * Every early return leaves the fields at their defaults: empty page ids, a null activity
     * reference and no handler. The lifecycle methods then do nothing or only log for that
     * instance.
     */
    public MtaPopUtil(Activity activity, DialogFragment fragment, String mOriPageId) {
        LogUtil.e("JDMA_MtaPopUtil", "MtaPopUtil construct dialogFragment pageId: " + mOriPageId);
        if (LogUtil.isDebug()) {
            LogUtil.w("JDMA_MtaPopUtil", "MtaPopUtil MtaPopUtil.isFlowMapEnable: " + isFlowMapEnable);
        }
        if (LogUtil.isDebug()) {
            LogUtil.w("JDMA_MtaPopUtil", "MtaPopUtil SwitchQueryManager.getInstance().isStreamMapEnable(): " + SwitchQueryManager.getInstance().isStreamMapEnable());
        }
        if (activity == null) {
            LogUtil.w("JDMA_MtaPopUtil", "MtaPopUtil activity null! return");
            return;
        }
        if (fragment == null) {
            LogUtil.w("JDMA_MtaPopUtil", "MtaPopUtil dialogFragment null! return");
            return;
        }
        if (TextUtils.isEmpty(mOriPageId)) {
            LogUtil.w("JDMA_MtaPopUtil", "MtaPopUtil pageId null! return");
            return;
        }
        if (!hasPermission(mOriPageId) && !isTestData) {
            return;
        }
        if (isFlowMapEnable && SwitchQueryManager.getInstance().isStreamMapEnable()) {
            // The random UUID suffix keeps the identity id unique per instance, even for the same
            // page id.
            mIdentityPageId = mOriPageId + UUID.randomUUID();
            this.mOriPageId = mOriPageId;
            // mCurPageId is static, so the most recently constructed instance wins.
            mCurPageId = mOriPageId;
            mTrafficPageId = "jdtrafficmap__" + mOriPageId;
            mWeakActivity = new WeakReference<>(activity);
            mWeakDialogFragment = new WeakReference<>(fragment);
            init();
        }
    }

    /**
     * Same setup as the dialog constructor without a fragment. isWindowDecorView is stored only
     * when setup proceeds.
     */
    public MtaPopUtil(Activity activity, String mOriPageId, boolean isWindowDecorView) {
        LogUtil.e("JDMA_MtaPopUtil", "MtaPopUtil construct 0 pageId: " + mOriPageId);
        if (LogUtil.isDebug()) {
            LogUtil.w("JDMA_MtaPopUtil", "MtaPopUtil MtaPopUtil.isFlowMapEnable: " + isFlowMapEnable);
        }
        if (LogUtil.isDebug()) {
            LogUtil.w("JDMA_MtaPopUtil", "MtaPopUtil SwitchQueryManager.getInstance().isStreamMapEnable(): " + SwitchQueryManager.getInstance().isStreamMapEnable());
        }
        if (activity == null) {
            LogUtil.w("JDMA_MtaPopUtil", "MtaPopUtil activity null! return");
            return;
        }
        if (TextUtils.isEmpty(mOriPageId)) {
            LogUtil.w("JDMA_MtaPopUtil", "MtaPopUtil pageId null! return");
            return;
        }
        if (!hasPermission(mOriPageId) && !isTestData) {
            return;
        }
        if (isFlowMapEnable && SwitchQueryManager.getInstance().isStreamMapEnable()) {
            mIdentityPageId = mOriPageId + UUID.randomUUID();
            this.mOriPageId = mOriPageId;
            mCurPageId = mOriPageId;
            mTrafficPageId = "jdtrafficmap__" + mOriPageId;
            mWeakActivity = new WeakReference<>(activity);
            this.isWindowDecorView = isWindowDecorView;
            init();
        }
    }
}
