package com.weltetia.jdma.widget;
import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import androidx.annotation.Keep;
import androidx.fragment.app.DialogFragment;
import com.weltetia.jdma.bean.widget.DepartmentItemBean;
import com.weltetia.jdma.bean.widget.PermissionBean;
import com.weltetia.jdma.bean.widget.bubble.BubbleListBean;
import com.weltetia.jdma.bean.widget.bubble.IndexBean;
import com.weltetia.jdma.common.utils.DragonUtil;
import com.weltetia.jdma.common.utils.LogUtil;
import com.weltetia.jdma.config.AppEnvironment;
import com.weltetia.jdma.config.SwitchConfig;
import com.weltetia.jdma.minterface.DragonBean;
import com.weltetia.jdma.ui.BubbleViewUtil;
import com.weltetia.jdma.widget.dialog.NetLoadingDialog;
import com.weltetia.jdma.widget.floorsource.MaterialPositionH5Page;
import com.weltetia.jdma.widget.setting.SettingPage;
import com.weltetia.jdma.widget.util.CommonUtil;
import com.weltetia.jdma.widget.util.MtaUtil;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 流量图
 */
@Keep
public class MtaPopUtil {

    // 选择日期、指标、部门
    private static String mSelectDateString = "";
    private static List<IndexBean> mSelectIndexBeanList = new ArrayList<>();
    private static String mStaticSelectDepartmentKey = "";
    private static String mStaticSelectDepartmentType = "";
    private boolean isWindowDecorView = false;
    private BubbleListBean mBubbleListBean;
    private NetLoadingDialog mLoadingDialog;
    private List<IndexBean> mSettingIndexBeanList = null;
    private String mStartDateString = "";
    private String mEndDateString = "";
    private String mIdentityPageId = "";
    private String mOriPageId = "";
    private String mTrafficPageId = "";
    private String mSelectDepartmentKey = "";
    private String mSelectDepartmentType = "";
    private View mDecorView;
    private View mWaterView;
    private PopHandler mHandler;

    /**
     * 是否手指移动屏幕
     */
    private boolean isScroll = false;
    private boolean isCurrentPageVisible = true;
    /**
     * 是否拦截水印更新事件
     */
    private boolean mWaterBlock = false;
    private HashMap<String, String> mExtMap = new HashMap<>();
    /**
     * 是否跳过material页面正常跳转流程
     */
    private boolean mSkipMaterialPage = false;
    /**
     * 是否为测试版本
     */
    public static boolean isTestData = false;
    /**
     * 是否为测试地址
     */
    public static boolean isTestAddress = false;
    public static boolean isFlowMapEnable = false;
    public static boolean isDataOn = true;
    private ViewTreeObserver.OnScrollChangedListener mScrollListener;
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;
    private boolean isNearestLeft = false;
    private boolean isDoubleTouch = false;
    private boolean isSimulateClick = false;
    public static PermissionBean sPermissionBean;
    /**
     * 需要设置权限的页面明细列表
     */
    public static List<String> sPageIdPermissionList;
    /**
     * 是否可重新设置权限
     */
    public static boolean isReSetPermission = false;
    public static boolean isJumping = false;
    public static boolean needOnResume = true;
    public static boolean needOnStop = true;

    private WeakReference<Activity> mWeakActivity;
    private WeakReference<Dialog> mWeakDialog;
    private WeakReference<PopupWindow> mWeakPopupWindow;
    private WeakReference<DialogFragment> mWeakDialogFragment;

    /**
     * Handles a finger-up at screen point (x, y) against the four overlay views, but only when
     * both the remote stream-map switch and isFlowMapEnable are on. Each view is checked on its
     * own, and each check requires that view to be visible and not a fast repeat touch.
     */
    private void handleDataIconTouchUp(int x, int y, View mDataIconView, View mDepartmentView,
        View mMiddleView, View mPathView) {
        if (!SwitchConfig.getInstance().isStreamMapEnable()) {
            return;
        }
        if (!isFlowMapEnable) {
            return;
        }
        if (mDataIconView != null && mDataIconView.getVisibility() == View.VISIBLE &&
                BubbleViewUtil.isPointInView(mDataIconView, x, y) && !CommonUtil.isFastTouch()) {
            isDataOn = !isDataOn;
            LogUtil.e("JDMA_MtaPopUtil", "isDataOn：" + isDataOn);
            setSettingSkin();
            if (isDataOn) {
                //start数据
                LogUtil.w("JDMA_MtaPopUtil", mTrafficPageId + " startTrace mDataIconView isDataOn1 " + isDataOn);
                if ("Productdetail_MainPage".equals(mOriPageId)) {
                    addWaterMarker();
                }
                // requestBubbleList is posted to the main looper instead of called inline, so it
                // runs after this touch event and the skin update have finished.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.e("JDMA_MtaPopUtil", "handleDataIconTouchUp on");
                        requestBubbleList();
                    }
                });
                MtaUtil.sendFlowMapIconClick(mWeakActivity.get(), mOriPageId);
            } else {
                if ("Productdetail_MainPage".equals(mOriPageId)) {
                    if (mWaterView != null && mWaterView.getParent() != null) {
                        ((ViewGroup)mWaterView.getParent()).removeView(mWaterView);
                        mWaterView = null;
                        LogUtil.w("JDMA_MtaPopUtil", "life cycle remove mWaterView " + mTrafficPageId);
                    }
                }
                //stop数据
                sendFlowH5Message("0");//告诉H5
                LogUtil.w("JDMA_MtaPopUtil", mTrafficPageId + " startTrace mDataIconView isDataOn2 " + isDataOn);
                if (mHandler != null) {
                    // Message 14 is sent at once, while 16 follows 500 ms later, so whatever 16
                    // does runs after the work queued here and after the startTrace post below.
                    mHandler.sendEmptyMessage(14);
                    mHandler.sendEmptyMessageDelayed(16, 500L);
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.e("JDMA_MtaPopUtil", "handleDataIconTouchUp on off");
                        startTrace(false, true);
                    }
                });
                clearBitMap();
            }
        }
        // A touch that also falls inside the data icon is ignored here, so one tap never both
        // toggles data and opens the settings page.
        if (mDepartmentView != null && mDepartmentView.getVisibility() == View.VISIBLE &&
                BubbleViewUtil.isPointInView(mDepartmentView, x, y)
                && !BubbleViewUtil.isPointInView(mDataIconView, x, y) && !CommonUtil.isFastTouch()) {//与开关图标重叠时不响应
            // Both flags are cleared before leaving for another page, so the resume and stop
            // handling does not run while that page is open; the same holds for the middle and
            // path views below.
            needOnResume = false;
            needOnStop = false;
            LogUtil.w("JDMA_MtaPopUtil", "mSelectDepartmentKey:" + mSelectDepartmentKey);
            LogUtil.w("JDMA_MtaPopUtil", "mStartDateString:" + mStartDateString);
            LogUtil.w("JDMA_MtaPopUtil", "mSelectDateString:" + mSelectDateString);
            mSkipMaterialPage = false;
            Map cornerInfoMap = null;
            if (mBubbleListBean != null) {
                // The index list is cached in mSettingIndexBeanList only when a bubble list
                // exists; otherwise the settings page receives the previously cached list, or
                // null, and a null corner map.
                mSettingIndexBeanList = mBubbleListBean.getIndexBeanList();
                cornerInfoMap = mBubbleListBean.getCornerInfoMap();
            }
            SettingPage.startSettingPage(mWeakActivity.get(), mOriPageId, mIdentityPageId, mSelectIndexBeanList, mSelectDepartmentKey, mStartDateString, mEndDateString, mSelectDateString, sPermissionBean, mSettingIndexBeanList, cornerInfoMap);
            MtaUtil.sendClickSettingIcon(mWeakActivity.get(), mOriPageId);
            if ("MyJD_Main".equals(mOriPageId) || "MessageCenterNew_Home".equals(mOriPageId)
                    || "ProductSale_MergeMain".equals(mOriPageId)
                    || "ProductCoupon_MergeMain".equals(mOriPageId)) {
                // On these four pages the app's watermark updates are blocked, and pending message
                // 17 is dropped so a queued update cannot run after the block is set.
                mWaterBlock = true;//指定拦截app的水印更新
                if (mHandler != null) {
                    mHandler.removeMessages(17);
                }
                LogUtil.w("JDMA_MtaPopUtil", "SettingPage拦截");
            }
        }
        if (mMiddleView != null && mMiddleView.getVisibility() == View.VISIBLE && BubbleViewUtil.isPointInView(mMiddleView, x, y) && !CommonUtil.isFastTouch()) {
            needOnResume = false;
            needOnStop = false;
            LogUtil.w("JDMA_MtaPopUtil", "middleView:");
            List<IndexBean> indexBeanList = null;
            if (mBubbleListBean != null) {
                indexBeanList = mBubbleListBean.getIndexBeanList();
            }
            // The timestamp is appended to flowkey so each opening builds a distinct URL, for
            // example flowkey=1700000000000.
            String productionUrl = "https://flow-static.example?flowkey=" + System.currentTimeMillis();
            String testUrl = "https://beta-flow-static.example?flowkey=" + System.currentTimeMillis();
            String path;
            // A debug build or the isTestData flag selects the beta host; the check is repeated
            // for the path view below.
            if (LogUtil.isDebug() || MtaPopUtil.isTestData) {
                path = testUrl;
            } else {
                path = productionUrl;
            }
            // The click-priority switch chooses between statH5Activity and MaterialPositionH5Page;
            // only the path view branch forwards getIsAb, while the middle view passes an empty
            // string.
            if (SwitchConfig.getInstance().getClickPriorityIds()) {
                statH5Activity(mTrafficPageId, mSelectIndexBeanList, mStartDateString, mEndDateString, mSelectDateString, mSelectDepartmentKey, sPermissionBean, null, null, indexBeanList, path, "flowMapAnalysisModalBridge", mExtMap);
            } else {
                MaterialPositionH5Page.startPage(mWeakActivity.get(), mTrafficPageId, mSelectIndexBeanList, mStartDateString, mEndDateString, mSelectDateString, mSelectDepartmentKey, sPermissionBean, null, null, indexBeanList, path, "", "flowMapAnalysisModalBridge", mExtMap);
            }
            // Timing telemetry is wrapped in try/catch so a reporting failure never stops the page
            // from opening; DragonUtil.clickTime is shared static state that later timing reads.
            try {
                DragonBean dragonBean = new DragonBean();
                dragonBean.event_id = "flowMap_click_time";
                dragonBean.page_id = mOriPageId;
                DragonUtil.clickTime = System.currentTimeMillis();
                dragonBean.cur_time = String.valueOf(DragonUtil.clickTime);
                dragonBean.h5_page_type = "path";
                DragonUtil.sendDragonData(dragonBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if ("MyJD_Main".equals(mOriPageId) || "MessageCenterNew_Home".equals(mOriPageId)
                    || "ProductSale_MergeMain".equals(mOriPageId)
                    || "ProductCoupon_MergeMain".equals(mOriPageId)) {
                mWaterBlock = true;//指定拦截app的水印更新，
                if (mHandler != null) {
                    mHandler.removeMessages(17);
                }
            }
        }
        if (mPathView != null && mPathView.getVisibility() == View.VISIBLE && BubbleViewUtil.isPointInView(mPathView, x, y) && !CommonUtil.isFastTouch()) {
            needOnResume = false;
            needOnStop = false;
            LogUtil.w("JDMA_MtaPopUtil", "pathView:");
            List<IndexBean> indexBeanList = null;
            if (mBubbleListBean != null) {
                indexBeanList = mBubbleListBean.getIndexBeanList();
            }
            String productionUrl = "https://flow-static.example?flowkey=" + System.currentTimeMillis();
            String testUrl = "https://beta-flow-static.example?flowkey=" + System.currentTimeMillis();
            String path;
            if (LogUtil.isDebug() || MtaPopUtil.isTestData) {
                path = testUrl;
            } else {
                path = productionUrl;
            }
            if (SwitchConfig.getInstance().getClickPriorityIds()) {
                statH5Activity(mTrafficPageId, mSelectIndexBeanList, mStartDateString, mEndDateString, mSelectDateString, mSelectDepartmentKey, sPermissionBean, null, null, indexBeanList, path, "flowMapPageModalBridge", mExtMap);
            } else {
                MaterialPositionH5Page.startPage(mWeakActivity.get(), mTrafficPageId, mSelectIndexBeanList, mStartDateString, mEndDateString, mSelectDateString, mSelectDepartmentKey, sPermissionBean, null, null, indexBeanList, path, mBubbleListBean == null ? "" : mBubbleListBean.getIsAb(), "flowMapPageModalBridge", mExtMap);
            }
            try {
                DragonBean dragonBean = new DragonBean();
                dragonBean.event_id = "flowMap_click_time";
                dragonBean.page_id = mOriPageId;
                DragonUtil.clickTime = System.currentTimeMillis();
                dragonBean.cur_time = String.valueOf(DragonUtil.clickTime);
                dragonBean.h5_page_type = "page";
                DragonUtil.sendDragonData(dragonBean);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if ("MyJD_Main".equals(mOriPageId) || "MessageCenterNew_Home".equals(mOriPageId)
                    || "ProductSale_MergeMain".equals(mOriPageId)
                    || "ProductCoupon_MergeMain".equals(mOriPageId)) {
                mWaterBlock = true;//指定拦截app的水印更新，
                if (mHandler != null) {
                    mHandler.removeMessages(17);
                }
            }
        }
    }

    private boolean hasPermission(String pageId) {
        // A null list or an empty page id always means no permission.
        if (sPageIdPermissionList == null || TextUtils.isEmpty(pageId)) {
            if (LogUtil.isDebug()) {
                LogUtil.e("JDMA_MtaPopUtil", "hasPermission sPageIdPermissionList 0 :" + pageId);
            }
            return false;
        }
        // Permissions are keyed by the "jdtrafficmap__" prefix followed by the page id, so "Home"
        // matches the entry "jdtrafficmap__Home".
        if (sPageIdPermissionList.contains("jdtrafficmap__" + pageId)) {
            if (LogUtil.isDebug()) {
                LogUtil.e("JDMA_MtaPopUtil", "hasPermission sPageIdPermissionList 1 :" + "jdtrafficmap__" + pageId);
            }
            return true;
        }
        // A single wildcard entry also grants every page id made of exactly 8 digits that starts
        // with 0; for example "01234567" passes, while "1234567" and "012345678" do not.
        if (sPageIdPermissionList.contains("jdtrafficmap__songlihuichang") &&
                TextUtils.isDigitsOnly(pageId) && pageId.length() == 8 && "0".equals(pageId.substring(0, 1))) {
            if (LogUtil.isDebug()) {
                LogUtil.e("JDMA_MtaPopUtil", "hasPermission sPageIdPermissionList 2 :" + pageId);
            }
            return true;
        }
        if (LogUtil.isDebug()) {
            LogUtil.e("JDMA_MtaPopUtil", "hasPermission sPageIdPermissionList 3 :" + pageId);
        }
        return false;
    }

    /**
     * Sets up the handler, the loading dialog and the root view to watch. The root view is chosen
     * in this order: popup window, dialog fragment, then activity decor view, dialog decor view,
     * or the activity content view. Nothing is done unless both switches are on.
     */
    private void init() {
        if (!SwitchConfig.getInstance().isStreamMapEnable()) {
            return;
        }
        if (!isFlowMapEnable) {
            return;
        }
        initTest();
        isCurrentPageVisible = true;
        mHandler = new PopHandler();
        mLoadingDialog = new NetLoadingDialog(mWeakActivity.get(), 2131887205, "");
        // Any of the weak references may already be cleared, and peekDecorView may return null;
        // the catch keeps init going, leaving mDecorView unset and the language unchanged.
        try {
            if (mWeakPopupWindow != null) {
                mDecorView = mWeakPopupWindow.get().getContentView();
            } else if (mWeakDialogFragment != null) {
                mDecorView = mWeakDialogFragment.get().getDialog().getWindow().peekDecorView();
            } else {
                // This page id, or isWindowDecorView, forces the full activity decor view even
                // when a dialog is present.
                if ("JDservice_SecondStore".equals(mOriPageId) || isWindowDecorView) {
                    mDecorView = mWeakActivity.get().getWindow().peekDecorView();
                } else {
                    if (mWeakDialog != null) {
                        mDecorView = mWeakDialog.get().getWindow().peekDecorView();
                    } else {
                        mDecorView = mWeakActivity.get().getWindow().getDecorView().findViewById(android.R.id.content);
                    }
                }
            }

            AppEnvironment.language = mWeakActivity.get().getResources().getConfiguration().locale.getLanguage();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // BASE_ADDRESS is static, so the last instance to call init decides the host for every
        // PopDataManager request.
        if (isTestAddress || LogUtil.isDebug()) {
            PopDataManager.BASE_ADDRESS = "https://beta-ge-app.example";//测试地址
        } else {
            PopDataManager.BASE_ADDRESS = "https://ge-app.example";//正式地址
        }
        register();
        mScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // On the product detail page scrolling is not tracked. Everywhere else a scroll
                // cancels double-touch and simulated-click state and removes pending messages 18
                // and 19.
                if (!"Productdetail_MainPage".equals(mOriPageId)) {
                    LogUtil.i("JDMA_MtaPopUtil", "mScrollListener onScrollChanged " + mOriPageId);
                    isScroll = true;
                    isDoubleTouch = false;
                    isSimulateClick = false;
                    isJumping = false;
                    if (mHandler != null) {
                        mHandler.removeMessages(18);
                        mHandler.removeMessages(19);
                    }
                    LogUtil.i("JDMA_MtaPopUtil", "startTrace onScrollChanged " + mTrafficPageId);
                }
            }
        };
        mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // On these pages a layout pass counts as a scroll, so content that changes without
                // a scroll event is handled the same way.
                if ("MyJD_Main".equals(mOriPageId) || "MessageCenterNew_Home".equals(mOriPageId) || "Search_Activity".equals(mOriPageId)) {
                    LogUtil.e("JDMA_MtaPopUtil", "mLayoutListener onGlobalLayout " + mOriPageId);
                    isScroll = true;
                }
            }
        };
        try {
            if (SwitchConfig.getInstance().isFlowMapMonitorEnable()) {
                DragonBean dragonBean = new DragonBean();
                dragonBean.event_id = "flowMap_register_time";
                dragonBean.page_id = mOriPageId;
                dragonBean.last_time = String.valueOf(DragonUtil.parseOpenAppTime);
                DragonUtil.registerMtaPopUtilTime = System.currentTimeMillis();
                dragonBean.cur_time = String.valueOf(DragonUtil.registerMtaPopUtilTime);
                DragonUtil.sendDragonData(dragonBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The selected date is kept across instances because it is static; it is only replaced when it
     * is empty or a permission reset is pending, and it falls back to the end date when the
     * current date is empty.
     */
    private void initCalendar() {
        // sPermissionBean may be null; the catch then leaves every date unchanged.
        try {
            mStartDateString = sPermissionBean.getStartDate();
            mEndDateString = sPermissionBean.getEndDate();
            if (TextUtils.isEmpty(mSelectDateString) || isReSetPermission) {
                mSelectDateString = sPermissionBean.getCurDate();
                if (TextUtils.isEmpty(mSelectDateString)) {
                    mSelectDateString = mEndDateString;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initIndex() {
        // The selected indices are static and survive page changes; they are refreshed from the
        // permission bean only when empty or when a reset is pending.
        if (mSelectIndexBeanList == null || mSelectIndexBeanList.size() == 0 || isReSetPermission) {
            mSelectIndexBeanList = sPermissionBean.getSelectIndexBeanList();
        }
    }

    private void initPermission() {
        if (!SwitchConfig.getInstance().isStreamMapEnable()) {
            return;
        }
        if (!isFlowMapEnable) {
            return;
        }
        try {
            initCalendar();
            initIndex();
            //默认取部门集合第一个数据
            if (sPermissionBean.getDepartmentBean() != null && sPermissionBean.getDepartmentBean().getDepartmentItemList() != null
                    && sPermissionBean.getDepartmentBean().getDepartmentItemList().size() != 0) {
                // The first department is always written to the static fields, but the instance
                // selection takes it only when no key has been chosen yet.
                DepartmentItemBean departmentItemBean = sPermissionBean.getDepartmentBean().getDepartmentItemList().get(0);
                if (departmentItemBean != null && departmentItemBean.getCategoryKey() != null && departmentItemBean.getCategoryType() != null) {
                    if (TextUtils.isEmpty(mSelectDepartmentKey)) {
                        mSelectDepartmentKey = departmentItemBean.getCategoryKey();
                        mSelectDepartmentType = departmentItemBean.getCategoryType();
                    }
                    mStaticSelectDepartmentKey = departmentItemBean.getCategoryKey();
                    mStaticSelectDepartmentType = departmentItemBean.getCategoryType();
                }
            }
            // The reset flag is cleared only after both initCalendar and initIndex have seen it,
            // so one reset applies to both. If an earlier step throws, the flag stays set.
            if (isReSetPermission) {
                isReSetPermission = false;
            }
            LogUtil.e("JDMA_MtaPopUtil", "life cycle initPermission " + mOriPageId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initTest() {
        if (!SwitchConfig.getInstance().isStreamMapEnable()) {
            return;
        }
        if (!isFlowMapEnable) {
            return;
        }
        try {
            // Test data and the test address can only be switched on in debug builds, and nothing
            // here switches them off again.
            if (LogUtil.isDebug()) {
                LogUtil.w("JDMA_MtaPopUtil", "mtaPopUtil pin: " + sPermissionBean.getPin());
                if (SwitchConfig.getInstance().isFlowTestDataEnable()) {
                    isTestData = true;
                }
                if (SwitchConfig.getInstance().isFlowTestAddressEnable()) {
                    isTestAddress = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shifts the view by a relative offset from its current position, not to an absolute point.
     */
    private void move(View view, float xValue, float yValue) {
        view.setX(view.getX() + xValue);
        view.setY(view.getY() + yValue);
    }

    private void moveToEdge(View view) {
        moveToEdge(view, isNearestLeft(view), false);
    }

}
