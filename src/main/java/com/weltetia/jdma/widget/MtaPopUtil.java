package com.weltetia.jdma.widget;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.fragment.app.DialogFragment;
import com.weltetia.jdma.bean.widget.BitMapBean;
import com.weltetia.jdma.bean.widget.PermissionBean;
import com.weltetia.jdma.bean.widget.bubble.BubbleListBean;
import com.weltetia.jdma.bean.widget.bubble.BubbleListItemBean;
import com.weltetia.jdma.bean.widget.bubble.IndexBean;
import com.weltetia.jdma.bean.widget.bubble.TouchViewInfoBean;
import com.weltetia.jdma.common.utils.LogUtil;
import com.weltetia.jdma.config.SwitchConfig;
import com.weltetia.jdma.minterface.FlowMapInterfaceBean;
import com.weltetia.jdma.widget.dialog.NetLoadingDialog;
import com.weltetia.jdma.widget.util.InterceptRelativeLayout;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@Keep
public class MtaPopUtil {
    public static final String TAG = "JDMA_MtaPopUtil";
    public static final String SHOP_ID = "traffic_shop_id";
    public static final String KEY_WORD = "traffic_key_word";
    public static final String SKU_ID = "traffic_sku_id";
    public static final String PAGE_NAME = "page_name";
    public static final String BUBBLE_BEAN = "jdma_bubble_bean";
    public static int DEPARTMENT_REQUEST_CODE = 1000;
    public static int DEPARTMENT_RESULT_CODE = 1001;
    public static int TIME_REQUEST_CODE = 2000;
    public static int TIME_RESULT_CODE = 2001;
    public static final String JDMA_ACTION_DEPARTMENT_TYPE = "jdma_action_department_type";
    public static final String JDMA_ACTION_DEPARTMENT_KEY = "jdma_action_department_key";
    public static final String JDMA_ACTION_TIME_DATE = "jdma_action_time_date";
    public static final String JDMA_ACTION_REMOVE_ALL = "jdma_action_remove_all_fun";//移除所有悬浮按钮消息
    public static final String JDMA_ACTION_LOAD_H5 = "jdma_action_load_h5";
    public static final String JDMA_ACTION_SETTING = "jdma_action_setting";
    public static final String JDMA_ACTION_FINISH_PAGE = "finish_page";
    public static final String JDMA_ACTION_UNREGISTER = "jdma_action_unregister";//取消注册receiver
    public static final String JDMA_ACTION_SETTING_DIALOG_DISMISS = "jdma_action_setting_dialog_dismiss";//业务层Dialog监听

    public static final String JDMA_ACTION_CLICK_TN = "jdma_action_click_tn";

    public static final String SELECT_DEPARTMENT_KEY = "jdma_select_department_key";
    public static final String PERMISSION_BEAN = "jdma_permission_bean";
    public static final String JDMA_H5_URL = "jdma_h5_url";
    public static final String JDMA_H5_JS_METHOD = "jdma_h5_js_method";
    public static final String JDMA_H5_EXT_MAP = "jdma_h5_ext_map";
    public static final String JDMA_INDEX_BEAN_LIST = "jdma_index_bean_list";
    public static final String JDMA_IS_AB = "jdma_is_ab";
    public static final String JDMA_ACTION_INDEX_BEAN = "jdma_action_index_bean";
    public static final String SELECT_INDEX_BEAN_LIST = "jdma_select_index_bean_list";
    public static final String START_DATE_STRING = "jdma_start_data_string";
    public static final String END_DATE_STRING = "jdma_end_data_string";
    public static final String SELECT_DATE_STRING = "jdma_select_data_string";
    public static final String PAGE_ID = "jdma_page_id";
    public static final String SP_ADDRESS = "jdma_address";
    public static final String SP_BUBBLE_THEME = "jdma_bubble_theme";//气泡样式
    public static final String CORNER_MAP = "jdma_corner_map";
    private static String mSelectDateString = "";

    public static final String EXTRA_TN_VIEW_FINALID = "extra_tn_final_id";
    public static final String EXTRA_TN_FLOWMAP_BEAN = "extra_tn_flowmap_bean";

    private static final int REQUEST_START_TRACE_MSG = 12;//开始监听
    private static final int SHOW_ERROR_MSG = 13;//展示error界面
    private static final int SHOW_LOADING_MSG = 14;//展示加载条
    private static final int DISMISS_LOADING_MSG = 15;
    private static final int DELAY_DISMISS_LOADING_MSG = 16;
    private static final int WATER_BLACK = 17;//取消超时水印展示
    private static final int NORMAL_VIEW_TOUCH_MSG = 18;
    private static final int DOUBLE_VIEW_TOUCH_MSG = 19;
    private static final int UPDATE_VIEW = 20;
    private static final int UPDATE_REMOVE_VIEW = 21;
    public static String sFlowMapA2 = "";

    public static boolean isTestData = false;
    public static boolean isTestAddress = false;


    //dialog位置
    public static final int DIALOG_GRAVITY_BOTTOM = 1; //default
    public static final int DIALOG_GRAVITY_CENTER = 2;
    public static final int DIALOG_GRAVITY_TOP = 3;

    public static final int MARGIN_EDGE = 1;

    //静态变量，页面间重复使用
    private static List<IndexBean> mSelectIndexBeanList = new ArrayList<>();
    private static HashMap<String, BubbleListItemBean> mTNBubbleListMap = new HashMap<>();

    //部门切换
    private static String mStaticSelectDepartmentKey = "";
    private static String mStaticSelectDepartmentType = "";

    public static boolean isDataOn = true;
    public static boolean isReSetPermission = false;//是否允许重置权限
    public static PermissionBean sPermissionBean;
    private LinearLayout mSwitchParent;
    /**
     * Drives one view toward a target on the main looper, reposting itself every frame until 400
     * ms have passed since startAnimation.
     */
    protected class MoveAnimator implements Runnable {
        private Handler handler = new Handler(Looper.getMainLooper());
        private float targetX;
        private float targetY;
        private View view;
        private long startTime;


        private void stopAnimation() {
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            // Stops quietly when there is no view yet or the view is no longer attached to a
            // window, so a detached page does not keep the loop alive.
            if (view == null) {
                return;
            }
            if (view.getRootView() == null) {
                return;
            }
            if (view.getRootView().getParent() == null) {
                return;
            }
            // 400ms内逐步移动到目标位置
            float moveFactor = Math.min(1F, (System.currentTimeMillis() - startTime) / 400f);
            float x = (targetX - view.getX()) * moveFactor;
            float y = (targetY - view.getY()) * moveFactor;
            move(view, x, y);
            // Reposting only while the factor is below 1 ends the loop on its own; stopAnimation
            // removes a pending run earlier.
            if (moveFactor < 1F) {
                handler.post(this);
            }
        }

        /**
         * Calling this again while running resets the start time and target, and posts once more.
         */
        void startAnimation(View view, float x, float y) {
            this.targetX = x;
            this.targetY = y;
            this.view = view;
            startTime = System.currentTimeMillis();
            handler.post(this);
        }
    }

    public static boolean needOnResume = true;//页面onResume是否处理流量地图
    public static boolean needOnStop = true;//页面onStop是否处理流量地图
    public static boolean isFlowMapEnable = false;
    private float mPortraitY;
    private boolean mWaterBlock = false;
    private View mDataIconView;
    private InterceptRelativeLayout dataParent;
    private InterceptRelativeLayout pageParent;
    private InterceptRelativeLayout settingParent;
    private ImageView imgSet;

    private InterceptRelativeLayout middleParent;

    private View mBeforeTouchView;
    private Drawable mBeforeViewForeground;

    private BubbleListBean mBubbleListBean;

    private NetLoadingDialog mLoadingDialog;
    protected MoveAnimator mMoveAnimator;

    public static boolean recyclerPermission = false;
    public static String mCurPageId = "";
    private String mIdentityPageId = "";//唯一id
    private String mOriPageId = "";
    private String mTrafficPageId = "";
    private WeakReference<Activity> mWeakActivity;//业务页面
    private WeakReference<PopupWindow> mWeakPopupWindow;
    private WeakReference<DialogFragment> mWeakDialogFragment;
    private WeakReference<Dialog> mWeakDialog;
    private PopHandler mHandler;
    private DataUpdateReceiver mDataUpdateReceiver;
    private View mDecorView;
    private final CopyOnWriteArrayList<TouchViewInfoBean> mFloatViewList = new CopyOnWriteArrayList<>();
    private List<IndexBean> mSettingIndexBeanList = null;
    private HashMap<String, BubbleListItemBean> mBubbleListMap = new HashMap<>();
    private String mStartDateString = "";
    private String mEndDateString = "";

    private String mSelectDepartmentKey = "";
    private String mSelectDepartmentType = "";
    private boolean isScroll = false;
    private boolean isCurrentPageVisible=true;

    //标签可点击部分
    private ConcurrentHashMap<String, BitMapBean> mBitMapMap = new ConcurrentHashMap<>();

    //标签查询是否频繁相应
    private long mClickDataSwitchTime = 0L;

    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;
    private ViewTreeObserver.OnScrollChangedListener mScrollListener;
    private ViewTreeObserver.OnWindowVisibilityChangeListener mVisibilityListener;
    private View mWaterView;
    private HashMap<String, String> mExtMap = new HashMap<>();
    private boolean isWindowDecorView = false;
    private int mDialogGravity = DIALOG_GRAVITY_BOTTOM;
    private boolean mRemoveStatusBarHeight = true;
    private boolean mSkipMaterialPage = false;
    private int mStatusBarHeight = 10;
    private float mSettingOriginalX;
    private float mSettingOriginalY;
    private float mSettingOriginalRawX;
    private float mSettingOriginalRawY;
    private long mSettingLastTouchDownTime;
    private int mSettingScreenHeight;
    private int mSettingScreenWidth;
    private boolean isNearestLeft = false;

    private ImageView imgIcon;
    private ImageView imgAb;

    private boolean isDoubleTouch = false;

    private boolean isSimulateClick = false;
    public static List<String> sPageIdPermissionList;//有权限的pageId列表
    public static boolean isSettingShow = false;//悬浮球是否展开
    public static boolean isJumping = false;//是否正在跳转

    /**
     * Any early return leaves every field at its default and init is never called, so the instance
     * stays inert: null weak refs, empty page ids and no handler.
     */
    public MtaPopUtil(Activity activity, PopupWindow popupWindow, String pageId) {
        LogUtil.e(TAG, "MtaPopUtil construct popupWindow pageId: " + pageId);
        if (LogUtil.isDebug()) {
            LogUtil.w(TAG, "MtaPopUtil MtaPopUtil.isFlowMapEnable: " + isFlowMapEnable);
        }
        if (LogUtil.isDebug()) {
            LogUtil.w(TAG, "MtaPopUtil SwitchQueryManager.getInstance().isStreamMapEnable(): "
                + SwitchConfig.getInstance().isStreamMapEnable());
        }
        if (activity == null) {
            LogUtil.w(TAG, "MtaPopUtil activity null! return");
            return;
        }
        if (popupWindow == null) {
            LogUtil.w(TAG, "MtaPopUtil popupWindow null! return");
            return;
        }
        if (TextUtils.isEmpty(pageId)) {
            LogUtil.w(TAG, "MtaPopUtil pageId null! return");
            return;
        }
        // Test data skips the per-page permission check; without it, a page missing from the
        // permitted list gets no traffic map.
        if (!hasPermission(pageId) && !isTestData) {
            return;
        }
        // Both the local flag and the remote stream-map switch must be on; if either is off the
        // object is built but does nothing.
        if (isFlowMapEnable && SwitchConfig.getInstance().isStreamMapEnable()) {
            // The random UUID makes the id unique per page instance, so two openings of the same
            // page, such as "home", get different ids.
            mIdentityPageId = pageId + UUID.randomUUID();
            mOriPageId = pageId;
            mCurPageId = pageId;
            // Traffic id is the page id with the "jdtrafficmap__" prefix, e.g.
            // "jdtrafficmap__home".
            mTrafficPageId = "jdtrafficmap__" + pageId;
            mWeakActivity = new WeakReference<>(activity);
            mWeakPopupWindow = new WeakReference<>(popupWindow);
            init();
        }
    }

    /**
     * Records a touch target with its on-screen bounds. Nothing is added when either switch is
     * off, even though the log line still prints.
     */
    private void addViewList(String viewId, View view, FlowMapInterfaceBean flowMapInterfaceBean, int[][] touchXY) {
        LogUtil.w(TAG, "addViewList id " + viewId);
        if (SwitchConfig.getInstance().isStreamMapEnable() && isFlowMapEnable) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // Offsets from the bean move the stored box away from the view's real screen position,
            // so a hit test can be shifted to match.
            location[0] += flowMapInterfaceBean.getXOff();
            location[1] += flowMapInterfaceBean.getYOff();
            // Row 0 holds the x range [left, right] and row 1 the y range [top, bottom]. A view at
            // (10, 20) sized 100x50 with no offset gives [[10,110],[20,70]].
            int[][] touchInfoBeans = new int[2][2];
            touchInfoBeans[0][0] = location[0];
            touchInfoBeans[0][1] = location[0] + view.getWidth();
            touchInfoBeans[1][0] = location[1];
            touchInfoBeans[1][1] = location[1] + view.getHeight();
            // The area, here 100*50 = 5000, is stored alongside the box. The copy-on-write list
            // lets the list be read while views are added from elsewhere.
            mFloatViewList.add(new TouchViewInfoBean(viewId, view, touchInfoBeans,
                view.getWidth() * view.getHeight(), flowMapInterfaceBean, touchXY));
            LogUtil.w(TAG, "addViewList size：" + mFloatViewList.size());
        }
    }

    /**
     * Adds a full-screen watermark layer over the host page at most once per instance: once
     * mWaterView is set, later calls return.
     */
    private void addWaterMarker() {
        if (!SwitchConfig.getInstance().isStreamMapEnable() || !isFlowMapEnable) {
            return;
        }
        if (mWaterView != null) {
            LogUtil.w(TAG, "life cycle addWaterMarker mWaterView null" + mOriPageId);
            return;
        }
        LogUtil.w(TAG, "life cycle addWaterMarker " + mOriPageId);
        try {
            if (mWeakActivity != null && mWeakActivity.get() != null) {
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                // Inflated with a null parent, so the MATCH_PARENT params given to addView are
                // what size the layer.
                mWaterView = LayoutInflater.from(mWeakActivity.get()).inflate(R.layout.jdma_layout_water_marker, null);
                String markerStr = "";
                // Without a permission bean every marker text is empty; otherwise each shows the
                // pin followed by the error text on a second line.
                if (sPermissionBean != null) {
                    markerStr = sPermissionBean.getPin() + "\n" + mWeakActivity.get().getResources().getString(R.string.jdma_error_water);
                }
                ((TextView) mWaterView.findViewById(R.id.tv_marker1)).setText(markerStr);
                ((TextView) mWaterView.findViewById(R.id.tv_marker2)).setText(markerStr);
                ((TextView) mWaterView.findViewById(R.id.tv_marker3)).setText(markerStr);
                ((TextView) mWaterView.findViewById(R.id.tv_marker4)).setText(markerStr);
                ((TextView) mWaterView.findViewById(R.id.tv_marker5)).setText(markerStr);
                ((TextView) mWaterView.findViewById(R.id.tv_marker6)).setText(markerStr);
                ((TextView) mWaterView.findViewById(R.id.tv_marker10)).setText(markerStr);
                ((TextView) mWaterView.findViewById(R.id.tv_marker11)).setText(markerStr);
                ((TextView) mWaterView.findViewById(R.id.tv_marker12)).setText(markerStr);
                ((TextView) mWaterView.findViewById(R.id.tv_marker14)).setText(markerStr);
                ((TextView) mWaterView.findViewById(R.id.tv_marker15)).setText(markerStr);
                ((TextView) mWaterView.findViewById(R.id.tv_marker16)).setText(markerStr);
                ((TextView) mWaterView.findViewById(R.id.tv_marker18)).setText(markerStr);
                ((TextView) mWaterView.findViewById(R.id.tv_marker19)).setText(markerStr);
                ((TextView) mWaterView.findViewById(R.id.tv_marker20)).setText(markerStr);

                // The host decides the container. A popup adds to its content view, a dialog
                // fragment to its dialog's decor view, and an activity to its decor view (for
                // "JDservice_SecondStore" or when isWindowDecorView is set), to a plain dialog's
                // decor view, or else to its content area.
                if (mWeakPopupWindow != null) {
                    ((ViewGroup) mWeakPopupWindow.get().getContentView()).addView(mWaterView, params);
                } else if (mWeakDialogFragment != null) {
                    ((ViewGroup) mWeakDialogFragment.get().getDialog().getWindow().peekDecorView()).addView(mWaterView, params);
                } else {
                    if ("JDservice_SecondStore".equals(mOriPageId) || isWindowDecorView) {
                        ((ViewGroup) mWeakActivity.get().getWindow().peekDecorView()).addView(mWaterView, params);
                    } else if (mWeakDialog != null) {
                        ((ViewGroup) mWeakDialog.get().getWindow().peekDecorView()).addView(mWaterView, params);
                    } else {
                        mWeakActivity.get().addContentView(mWaterView, params);
                    }
                }
                // Alpha 0 keeps the layer attached but invisible, so it can still receive touches
                // and layout/scroll callbacks until something makes it visible.
                mWaterView.setAlpha(0);
                setWaterViewTouchListener(mWaterView);
                // Registered on the watermark's own tree observer, which belongs to the same
                // window as the host container it was added to.
                mWaterView.getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
                mWaterView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
            }
        } catch (Exception e) {
            // Any failure while inflating or attaching is only printed; the page keeps working
            // without the watermark.
            e.printStackTrace();
        }
    }

    /**
     * Drops all cached clickable label areas; the null check makes this a no-op if the map was
     * never created.
     */
    private void clearBitMap() {
        if (mBitMapMap == null) {
            return;
        }
        mBitMapMap.clear();
    }

    /**
     * Resets the stored portrait Y offset to zero.
     */
    private void clearPortraitY() {
        mPortraitY = 0f;
    }

}
