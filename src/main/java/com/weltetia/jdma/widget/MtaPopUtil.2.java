package com.weltetia.jdma.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.Keep;
import androidx.fragment.app.DialogFragment;
import com.weltetia.jdma.R;
import com.weltetia.jdma.bean.widget.PermissionBean;
import com.weltetia.jdma.bean.widget.bubble.BubbleListBean;
import com.weltetia.jdma.bean.widget.bubble.BubbleListItemBean;
import com.weltetia.jdma.bean.widget.bubble.IndexBean;
import com.weltetia.jdma.bean.widget.bubble.TouchViewInfoBean;
import com.weltetia.jdma.common.utils.DragonUtil;
import com.weltetia.jdma.common.utils.LogUtil;
import com.weltetia.jdma.config.SwitchConfig;
import com.weltetia.jdma.minterface.DragonBean;
import com.weltetia.jdma.widget.floorsource.MaterialPositionH5Page;
import com.weltetia.jdma.widget.util.CommonUtil;
import com.weltetia.jdma.widget.util.InterceptRelativeLayout;
import com.weltetia.jdma.widget.util.MtaUtil;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONObject;

@Keep
public class MtaPopUtil {

    public static boolean isTestData;
    public static boolean isFlowMapEnable;
    public static PermissionBean sPermissionBean;
    private static String mSelectDateString = "";
    private static List<IndexBean> mSelectIndexBeanList = new ArrayList<>();
    public static boolean isSettingShow = false;
    public static boolean isJumping = false;
    public static boolean needOnResume = true;
    public static boolean needOnStop = true;

    private PopHandler mHandler;
    private BubbleListBean mBubbleListBean;
    private WeakReference<Dialog> mWeakDialog;
    private WeakReference<PopupWindow> mWeakPopupWindow;
    private WeakReference<DialogFragment> mWeakDialogFragment;
    protected MoveAnimator mMoveAnimator;
    private final CopyOnWriteArrayList<TouchViewInfoBean> mFloatViewList = new CopyOnWriteArrayList<>();
    private HashMap<String, BubbleListItemBean> mBubbleListMap = new HashMap<>();
    private View mDataIconView;
    private LinearLayout mSwitchParent;
    private ImageView imgIcon, imgSet, imgAb;
    private InterceptRelativeLayout dataParent, settingParent, middleParent, pageParent;
    private String mStartDateString = "";
    private String mEndDateString = "";
    private String mOriPageId = "";
    private String mTrafficPageId = "";
    private String mSelectDepartmentKey = "";
    private boolean mWaterBlock = false;
    private HashMap<String, String> mExtMap = new HashMap<>();
    private boolean isWindowDecorView = false;

    private boolean mSkipMaterialPage = false;
    private WeakReference<Activity> mWeakActivity;

    protected class MoveAnimator implements Runnable {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private long startTime;
        private float targetX;
        private float targetY;
        private View view;

        private void stopAnimation() {
            // Removes only pending posts of this runnable. A frame already running finishes, but
            // it reposts only while t is below 1.
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            // A view whose root is detached from any window is skipped, and the animation ends
            // without reposting.
            if (view == null || view.getRootView() == null || view.getRootView().getParent() == null) {
                return;
            }
            // Progress is elapsed time over a 400 ms window, capped at 1. At 200 ms t is 0.5.
            float t = Math.min(1f, (System.currentTimeMillis() - startTime) / 400f);
            // Each frame moves a fraction t of the remaining distance rather than of the original
            // offset, so the view eases toward the target. Once t reaches 1 the full remaining gap
            // is covered and the view lands exactly on the target.
            float deltaX = (targetX - view.getX()) * t;
            float deltaY = (targetY - view.getY()) * t;
            move(view, deltaX, deltaY);
            // Reposting on the main looper runs the next step on the following message. Posting
            // stops after the frame where t reaches 1.
            if (t < 1f) {
                handler.post(this);
            }
        }

        void startAnimation(View view, float targetX, float targetY) {
            this.targetX = targetX;
            this.targetY = targetY;
            this.view = view;
            // Restarting resets the 400 ms window, so a second call continues from the view's
            // current position.
            startTime = System.currentTimeMillis();
            handler.post(this);
        }
    }

    private void doTouch(int[] touchPosition) {
        if (!SwitchConfig.getInstance().isStreamMapEnable() || !isFlowMapEnable) {
            return;
        }
        LogUtil.w("JDMA_MtaPopUtil", "doTouch");
        View touchView = null;
        TouchViewInfoBean touchViewInfoBean = null;
        // Among hit candidates the one with the smallest area wins, so the innermost overlapping
        // view is chosen.
        int minSquare = Integer.MAX_VALUE;
        for (TouchViewInfoBean viewInfoBean : mFloatViewList) {
            if (viewInfoBean == null || viewInfoBean.getViewLocation() == null || viewInfoBean.getView() == null
                    || viewInfoBean.getView().getVisibility() != View.VISIBLE) {
                continue;
            }
            // A hidden parent stops the whole scan, not just this entry. Any later candidates in
            // the list are never examined, even if they are visible.
            if (viewInfoBean.getView().getParent() != null && viewInfoBean.getView().getParent() instanceof ViewGroup
                    && ((ViewGroup) viewInfoBean.getView().getParent()).getVisibility() != View.VISIBLE) {
                LogUtil.w("JDMA_MtaPopUtil", "doTouch break 1-1");
                break;
            }
            if (viewInfoBean.getView().getParent() != null && viewInfoBean.getView().getParent() instanceof View
                    && ((View) viewInfoBean.getView().getParent()).getVisibility() != View.VISIBLE) {
                LogUtil.w("JDMA_MtaPopUtil", "doTouch break 1-2");
                break;
            }
            // A candidate with a flow-map bean but no parent view is only logged and still takes
            // part in hit testing. A candidate with no bean is dropped further down.
            if (viewInfoBean.getFlowMapInterfaceBean() != null && viewInfoBean.getFlowMapInterfaceBean().getParentView() != null) {
                if (viewInfoBean.getFlowMapInterfaceBean().getParentView().getVisibility() != View.VISIBLE) {
                    LogUtil.w("JDMA_MtaPopUtil", "doTouch break 2");
                    break;
                }
            } else if (viewInfoBean.getFlowMapInterfaceBean() != null) {
                if (LogUtil.isDebug()) {
                    LogUtil.w("JDMA_MtaPopUtil", "doTouch break 2-1");
                    LogUtil.w("JDMA_MtaPopUtil", "doTouch viewInfoBean getParentView is null: " + (viewInfoBean.getFlowMapInterfaceBean().getParentView() == null));
                    LogUtil.w("JDMA_MtaPopUtil", "doTouch viewInfoBean floor id:" + viewInfoBean.getFlowMapInterfaceBean().getFloorId());
                    LogUtil.w("JDMA_MtaPopUtil", "doTouch viewInfoBean ext floor id: " + viewInfoBean.getFlowMapInterfaceBean().getExtFloorId());
                    LogUtil.w("JDMA_MtaPopUtil", "doTouch viewInfoBean position id: " + viewInfoBean.getFlowMapInterfaceBean().getPositionId());
                    LogUtil.w("JDMA_MtaPopUtil", "doTouch viewInfoBean material id: " + viewInfoBean.getFlowMapInterfaceBean().getMaterialName());
                }
            } else {
                LogUtil.w("JDMA_MtaPopUtil", "doTouch break 2 getFlowMapInterfaceBean null");
            }
            int x = touchPosition[0];
            int y = touchPosition[1];
            // The location is read as [[left, right], [top, bottom]] with inclusive bounds. For
            // [[0,100],[50,150]], the point (100,150) counts as a hit.
            int[][] viewPosition = viewInfoBean.getViewLocation();
            if (x < viewPosition[0][0] || x > viewPosition[0][1]) {
                continue;
            }
            if (y < viewPosition[1][0] || y > viewPosition[1][1]) {
                continue;
            }
            if (viewInfoBean.getFlowMapInterfaceBean() == null) {
                continue;
            }
            // These two view ids take priority over the smallest-area rule. The first one found in
            // list order is chosen immediately.
            if (viewInfoBean.getViewId().contains("home-2-8-1")) {
                touchView = viewInfoBean.getView();
                touchViewInfoBean = viewInfoBean;
                break;
            } else if (viewInfoBean.getViewId().contains("home-1-90")) {
                touchView = viewInfoBean.getView();
                touchViewInfoBean = viewInfoBean;
                break;
            } else if (viewInfoBean.getSquare() < minSquare) {
                minSquare = viewInfoBean.getSquare();
                touchView = viewInfoBean.getView();
                touchViewInfoBean = viewInfoBean;
            }
        }
        // Every early return clears isJumping so that a later touch can navigate again.
        if (touchView == null) {
            LogUtil.w("JDMA_MtaPopUtil", "doTouch touchView null");
            isJumping = false;
            return;
        }
        if (touchViewInfoBean == null) {
            LogUtil.w("JDMA_MtaPopUtil", "doTouch touchViewInfoBean null");
            isJumping = false;
            return;
        }
        if (mBubbleListMap == null) {
            LogUtil.w("JDMA_MtaPopUtil", "doTouch mBubbleListMap null");
            isJumping = false;
            return;
        }
        if (TextUtils.isEmpty(touchViewInfoBean.getViewId())) {
            LogUtil.w("JDMA_MtaPopUtil", "doTouch TextUtils.isEmpty(touchViewInfoBean.getViewId())");
            isJumping = false;
            return;
        }
        if (mBubbleListMap.get(touchViewInfoBean.getViewId()) == null) {
            LogUtil.w("JDMA_MtaPopUtil", "doTouch mBubbleListMap.get(touchViewInfoBean.getViewId()) null");
            isJumping = false;
            return;
        }
        if (LogUtil.isDebug()) {
            try {
                LogUtil.w("JDMA_MtaPopUtil", "doTouch touchView visible:" + (touchView.getVisibility() == View.VISIBLE));
                LogUtil.w("JDMA_MtaPopUtil", "doTouch touchView floor id: " + touchViewInfoBean.getFlowMapInterfaceBean().getFloorId());
                LogUtil.w("JDMA_MtaPopUtil", "doTouch touchView ext floor id: " + touchViewInfoBean.getFlowMapInterfaceBean().getExtFloorId());
                LogUtil.w("JDMA_MtaPopUtil", "doTouch touchView position id: " + touchViewInfoBean.getFlowMapInterfaceBean().getPositionId());
                LogUtil.w("JDMA_MtaPopUtil", "doTouch touchView material id: " + touchViewInfoBean.getFlowMapInterfaceBean().getMaterialName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The highlight and the lifecycle flags are set before the double-click check. A rapid
        // second tap still changes them but opens no page.
        setTouchViewBg(touchView, touchViewInfoBean);
        // Clearing these static flags lets the host skip its own onResume and onStop handling
        // while the flow-map page covers it.
        needOnResume = false;
        needOnStop = false;
        mSkipMaterialPage = true;
        if (CommonUtil.isFastDoubleClick()) return;
        String url = "https://flow-static.example?flowkey=" + System.currentTimeMillis();
        // Debug builds or test data switch to the beta host. The timestamp query parameter makes
        // each url unique.
        if (LogUtil.isDebug() || isTestData) {
            url = "https://beta-flow-static.example?flowkey=" + System.currentTimeMillis();
        }
        List<IndexBean> indexBeanList = null;
        if (mBubbleListBean != null) {
            indexBeanList = mBubbleListBean.getIndexBeanList();
        }
        String isAB = "";
        if (mBubbleListMap != null && mBubbleListMap.get(touchViewInfoBean.getViewId()) != null) {
            isAB = mBubbleListMap.get(touchViewInfoBean.getViewId()).getIsAB();
        }
        if (SwitchConfig.getInstance().isHalfModalEnable()) {
            // The half-modal path does not receive the isAB value. The MaterialPositionH5Page path
            // does receive it.
            statH5Activity(mTrafficPageId, mSelectIndexBeanList, mStartDateString, mEndDateString, mSelectDateString, mSelectDepartmentKey, sPermissionBean,
                    touchViewInfoBean.getFlowMapInterfaceBean(), touchViewInfoBean.getViewId(), indexBeanList, url, "flowMapHalfModalBridge", mExtMap);
        } else {
            // mWeakActivity is dereferenced without a null check here, unlike in drawDataIconView.
            MaterialPositionH5Page.startPage(mWeakActivity.get(), mTrafficPageId, mSelectIndexBeanList, mStartDateString, mEndDateString, mSelectDateString, mSelectDepartmentKey, sPermissionBean,
                    touchViewInfoBean.getFlowMapInterfaceBean(), touchViewInfoBean.getViewId(), indexBeanList, url, isAB, "flowMapHalfModalBridge", mExtMap);
        }
        try {
            DragonBean dragonBean = new DragonBean();
            dragonBean.event_id = "flowMap_click_time";
            dragonBean.page_id = mOriPageId;
            // The click time is kept in a static field, so later dragon events can measure against
            // it.
            DragonUtil.clickTime = System.currentTimeMillis();
            dragonBean.cur_time = String.valueOf(DragonUtil.clickTime);
            dragonBean.h5_page_type = "data";
            DragonUtil.sendDragonData(dragonBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On these pages, pending messages of what 17 are removed and mWaterBlock is set.
        if ("MyJD_Main".equals(mOriPageId) || "MessageCenterNew_Home".equals(mOriPageId)
                || "ProductSale_MergeMain".equals(mOriPageId) || "ProductCoupon_MergeMain".equals(mOriPageId)) {
            mWaterBlock = true;
            if (mHandler != null) {
                mHandler.removeMessages(17);
            }
            LogUtil.w("JDMA_MtaPopUtil", "MaterialPositionH5Page -true");
        } else {
            LogUtil.w("JDMA_MtaPopUtil", "MaterialPositionH5Page -false," + mOriPageId);
        }

        // 发送MTA上报代码
        MtaUtil.sendClickBubble(mWeakActivity.get(), mOriPageId, touchViewInfoBean.getFlowMapInterfaceBean());
        MtaUtil.sendDoubleClickBubble(mWeakActivity.get(), mOriPageId, touchViewInfoBean.getFlowMapInterfaceBean());
    }

    private void dragonRequestEndTime(String data) {
        try {
            DragonBean dragonBean = new DragonBean();
            dragonBean.event_id = "flowMap_request_end_time";
            dragonBean.page_id = mOriPageId;
            // The reported interval runs from the request start time stored statically in
            // DragonUtil to now. The request id is read from the response JSON. Invalid JSON is
            // caught, and no event is sent in that case.
            dragonBean.last_time = String.valueOf(DragonUtil.requestStartTime);
            DragonUtil.requestEndTime = System.currentTimeMillis();
            dragonBean.cur_time = String.valueOf(DragonUtil.requestEndTime);
            JSONObject jsonObject = new JSONObject(data);
            dragonBean.request_id = jsonObject.optString("request_id");
            DragonUtil.sendDragonData(dragonBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 绘制悬浮图标
    @SuppressLint("ClickableViewAccessibility")
    private void drawDataIconView() {
        LogUtil.e("JDMA_MtaPopUtil", "life cycle drawDataIconView " + mOriPageId);
        if (!SwitchConfig.getInstance().isStreamMapEnable() || !isFlowMapEnable) {
            return;
        }
        if (mWeakActivity == null || mWeakActivity.get() == null) {
            LogUtil.e("JDMA_MtaPopUtil", "life cycle drawDataIconView activity null " + mOriPageId);
            return;
        }
        // The icon is added at most once per instance. A later call returns while mDataIconView is
        // still set.
        if (mDataIconView != null) {
            LogUtil.e("JDMA_MtaPopUtil", "life cycle drawDataIconView mDataIconView null " + mOriPageId);
            return;
        }
        mMoveAnimator = new MoveAnimator();
        // A null parent is passed at inflation, so the layout params below decide the placement.
        mDataIconView = LayoutInflater.from(mWeakActivity.get()).inflate(R.layout.lay_bubble_icon, null);

        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        // A plain activity host gets a 10 px end margin and a 120 dp bottom margin. Popup and
        // dialog hosts sit flush in the bottom-end corner.
        if (mWeakPopupWindow == null && mWeakDialogFragment == null && mWeakDialog == null) {
            layoutParams.setMargins(0, 0, 10, CommonUtil.dp2px(mWeakActivity.get(), 120.0F));
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
        try {
            // The host is picked in priority order: popup window, dialog fragment, activity decor
            // view (for that page id or the flag), dialog, then the activity content view.
            if (mWeakPopupWindow != null) {
                // On listed page ids the popup host shows no icon. mDataIconView remains inflated
                // but not attached, and the method returns before any listeners are set.
                if (SwitchConfig.getInstance().getPopWindowSettingGonePageIds().contains(mOriPageId)) {
                    return;
                }
                ((ViewGroup) mWeakPopupWindow.get().getContentView()).addView(mDataIconView, layoutParams);
            } else if (mWeakDialogFragment != null) {
                ((ViewGroup) mWeakDialogFragment.get().getDialog().getWindow().peekDecorView()).addView(mDataIconView, layoutParams);
            } else if ("JDservice_SecondStore".equals(mOriPageId) || isWindowDecorView) {
                ((ViewGroup) mWeakActivity.get().getWindow().peekDecorView()).addView(mDataIconView, layoutParams);
            } else if (mWeakDialog != null) {
                ((ViewGroup) mWeakDialog.get().getWindow().peekDecorView()).addView(mDataIconView, layoutParams);
            } else {
                mWeakActivity.get().addContentView(mDataIconView, layoutParams);
            }
            // Set only after a successful add. If adding fails, the exception is caught and the
            // view lookups below still run on the detached view.
            isSettingShow = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        mSwitchParent = mDataIconView.findViewById(R.id.switchParent);
        imgIcon = mDataIconView.findViewById(R.id.imgIcon);
        imgSet = mDataIconView.findViewById(R.id.imgSet);
        dataParent = mDataIconView.findViewById(R.id.dataParent);
        settingParent = mDataIconView.findViewById(R.id.settingParent);
        middleParent = mDataIconView.findViewById(R.id.middleParent);
        pageParent = mDataIconView.findViewById(R.id.pageParent);
        imgAb = mDataIconView.findViewById(R.id.imgAb);
        // Tagging the icon and each region marks them for InterceptRelativeLayout, so touches on
        // them are treated as the icon's own.
        mDataIconView.setTag(R.id.outIsIntercept, "1");
        dataParent.setTag(R.id.outIsIntercept, "1");
        middleParent.setTag(R.id.outIsIntercept,"1");
        pageParent.setTag(R.id.outIsIntercept,"1");
        settingParent.setTag(R.id.outIsIntercept,"1");
        setSettingSkin();
        LogUtil.e("JDMA_MtaPopUtil", "life cycle drawDataIconView end " + mOriPageId);
        mDataIconView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // ACTION_DOWN records the start point and cancels any edge animation. This stops
                // the animator from fighting the drag.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    setOriginalTouchParams(view, event);
                    setViewGroupHeight(view);
                    // 停止自动移动动画
                    if (mMoveAnimator != null) {
                        mMoveAnimator.stopAnimation();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    updateViewPosition(view, event);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    clearPortraitY();
                    // A release that counts as a click is routed by raw screen coordinates to the
                    // region under the finger. Any other release snaps the icon to the nearest
                    // edge.
                    if (isOnClickEvent()) {
                        final int x = (int) event.getRawX();
                        final int y = (int) event.getRawY();
                        handleDataIconTouchUp(x, y, dataParent, settingParent, middleParent, pageParent);
                    } else {
                        // 初始化自动移动到边缘
                        moveToEdge(view);
                    }
                }
                // Every event is consumed so the underlying page never receives drags on the icon.
                return true;
            }
        });
    }
}
