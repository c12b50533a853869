/*
 * Overlays a traffic-map layer on a host activity, popup window, dialog fragment or dialog: a
 * draggable control panel, a full-screen touch layer, and bubble images set as foregrounds on
 * views tagged with a FlowMapInterfaceBean. onResume seeds selection state from sPermissionBean,
 * attaches both views and requests bubble data. The reply, keyed by view id, triggers PopHandler
 * message 12, whose traceView walk draws bubbles and disables normal clicks. A tap on the touch
 * layer waits 300 ms: a single tap opens an H5 page or replays the tap to the host, while a double
 * tap opens the page of the smallest tagged view. Many flags are static and shared by all
 * instances.
 */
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
import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import com.weltetia.jdma.R;
import com.weltetia.jdma.common.utils.DragonUtil;
import com.weltetia.jdma.minterface.DragonBean;
import com.weltetia.jdma.widget.floorsource.MaterialPositionH5Page;
import com.weltetia.jdma.widget.util.CommonUtil;
import com.weltetia.jdma.widget.util.MtaUtil;
import org.json.JSONObject;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import com.weltetia.jdma.ui.BubbleViewUtil;
import com.weltetia.jdma.widget.setting.SettingPage;
import org.json.JSONArray;
import com.weltetia.jdma.bean.widget.DepartmentItemBean;
import com.weltetia.jdma.config.AppEnvironment;
import java.util.Map;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import com.weltetia.jdma.channel.DragonChannel;
import android.view.Window;
import androidx.recyclerview.widget.RecyclerView;
import java.io.Serializable;
import android.view.ViewParent;
import com.weltetia.jdma.JDMaInterface;
import com.weltetia.jdma.config.SwitchQueryManager;
import com.weltetia.jdma.widget.setting.HelpActivity;
import android.content.BroadcastReceiver;
import android.widget.Toast;
import androidx.annotation.NonNull;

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
    /**
     * Extra keys that DataUpdateReceiver reads from the setting broadcast. The receiver matches
     * the literal strings, which equal these values, and applies the department key and type only
     * when both are non-empty.
     */
    public static final String JDMA_ACTION_DEPARTMENT_TYPE = "jdma_action_department_type";
    public static final String JDMA_ACTION_DEPARTMENT_KEY = "jdma_action_department_key";
    public static final String JDMA_ACTION_TIME_DATE = "jdma_action_time_date";
    /**
     * When DataUpdateReceiver gets this action it calls removeAllBubble, then sets the static
     * isFlowMapEnable to false, which turns off every instance and every later constructor, and
     * unregisters itself.
     */
    public static final String JDMA_ACTION_REMOVE_ALL = "jdma_action_remove_all_fun";//移除所有悬浮按钮消息
    public static final String JDMA_ACTION_LOAD_H5 = "jdma_action_load_h5";
    public static final String JDMA_ACTION_SETTING = "jdma_action_setting";
    public static final String JDMA_ACTION_FINISH_PAGE = "finish_page";
    public static final String JDMA_ACTION_UNREGISTER = "jdma_action_unregister";//取消注册receiver
    public static final String JDMA_ACTION_SETTING_DIALOG_DISMISS = "jdma_action_setting_dialog_dismiss";//业务层Dialog监听

    /**
     * Action whose extras carry a final view id and a serialized FlowMapInterfaceBean. The
     * receiver opens the H5 detail page for it only when this instance's page is the current one
     * and the data switch is on.
     */
    public static final String JDMA_ACTION_CLICK_TN = "jdma_action_click_tn";

    /**
     * Intent extra keys. statH5Activity writes several of them as literal strings that equal these
     * values.
     */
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
    /**
     * Static and shared by every instance, so a date picked on one page carries over to the next.
     * initCalendar fills it only when it is empty or a permission reset is pending.
     */
    private static String mSelectDateString = "";

    /**
     * Extras read by the click broadcast handler in DataUpdateReceiver: the final view id and the
     * serialized bean of the tapped view.
     */
    public static final String EXTRA_TN_VIEW_FINALID = "extra_tn_final_id";
    public static final String EXTRA_TN_FLOWMAP_BEAN = "extra_tn_flowmap_bean";

    /**
     * PopHandler switches on the literal values 12 to 21, which equal these constants. 12 redraws
     * after a response, 13 toasts an error, 14 shows the loading dialog, 15 and 16 hide it, 17
     * clears mWaterBlock, 18 and 19 handle single and double taps, 20 is the periodic retrace loop
     * and 21 strips bubbles.
     */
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

    /**
     * When true, constructors and onResume skip the page permission check, drawView decides by
     * mode instead of server data, and H5 pages use the alternate host. initTest sets it only in
     * debug builds.
     */
    public static boolean isTestData = false;
    /**
     * When set, or in debug builds, init points PopDataManager.BASE_ADDRESS at the test host
     * instead of the production host.
     */
    public static boolean isTestAddress = false;


    //dialog位置
    public static final int DIALOG_GRAVITY_BOTTOM = 1; //default
    /**
     * simulateClick reads mDialogGravity with these values. For bottom (1) it subtracts the whole
     * gap between the display and the dialog's decor height, for centre (2) half of that gap, and
     * for top (3) nothing.
     */
    public static final int DIALOG_GRAVITY_CENTER = 2;
    public static final int DIALOG_GRAVITY_TOP = 3;

    public static final int MARGIN_EDGE = 1;

    //静态变量，页面间重复使用
    private static List<IndexBean> mSelectIndexBeanList = new ArrayList<>();
    /**
     * Static copy of the latest bubble map, exposed through getBubbleList. A successful request
     * refills it, and a failed request or recyclerPermission empties it.
     */
    private static HashMap<String, BubbleListItemBean> mTNBubbleListMap = new HashMap<>();

    //部门切换
    private static String mStaticSelectDepartmentKey = "";
    /**
     * Static department pair. initPermission overwrites it from the first permission department
     * each time, and the setting broadcast also updates it. getSettingJsonString reports it, while
     * requests and H5 messages use the per-instance pair.
     */
    private static String mStaticSelectDepartmentType = "";

    /**
     * Static data switch shared by all pages. The panel's toggle flips it, and setSettingSkin,
     * startTrace, the water layer and onResume all read it.
     */
    public static boolean isDataOn = true;
    /**
     * While true, initCalendar and initIndex replace any existing selection with the permission
     * bean's values. initPermission clears the flag only after both have run.
     */
    public static boolean isReSetPermission = false;//是否允许重置权限
    /**
     * Must hold a pin, a department bean and start and end dates before onResume gets as far as
     * initPermission. initCalendar and initIndex dereference it without a null check and rely on
     * their catch blocks.
     */
    public static PermissionBean sPermissionBean;
    private LinearLayout mSwitchParent;
    /**
     * Animates a view toward a target on the main thread by re-posting itself. Each frame moves
     * the view by a fraction of the distance still left, where the fraction is the elapsed time
     * over 400 ms, so the frame at or after 400 ms lands exactly on the target.
     */
    protected class MoveAnimator implements Runnable {
        /**
         * Bound to the main looper so that frames run on the UI thread whichever thread starts the
         * animation.
         */
        private Handler handler = new Handler(Looper.getMainLooper());
        private float targetX;
        private float targetY;
        private View view;
        private long startTime;


        /**
         * Removes any pending frame. The panel's ACTION_DOWN calls it so that a new drag is not
         * pulled back toward the old edge target.
         */
        private void stopAnimation() {
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            // Each check ends the animation without re-posting. A null view, a missing root, or a
            // root with no parent means the view is no longer attached to a window.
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
            // Once the factor reaches 1 the view sits on the target and no further frame is
            // posted, so the run stops on its own.
            if (moveFactor < 1F) {
                handler.post(this);
            }
        }

        /**
         * Resets the start time and posts the first frame. moveToEdge calls it after a drag with
         * an edge X and a clamped Y.
         */
        void startAnimation(View view, float x, float y) {
            this.targetX = x;
            this.targetY = y;
            this.view = view;
            startTime = System.currentTimeMillis();
            handler.post(this);
        }
    }

    /**
     * Set to false before this code opens an H5 or settings page, so that the host's lifecycle
     * calls on return skip the re-initialisation in onResume and the teardown in onStop.
     */
    public static boolean needOnResume = true;//页面onResume是否处理流量地图
    public static boolean needOnStop = true;//页面onStop是否处理流量地图
    /**
     * Master switch checked by nearly every method together with the stream-map config switch. The
     * remove-all broadcast clears it for the whole process.
     */
    public static boolean isFlowMapEnable = false;
    private float mPortraitY;
    /**
     * While true, the touch layer ignores taps. It is set after a page is opened from one of four
     * listed page ids, and cleared by message 17, by removeAllBubble and by recyclerPermission.
     */
    private boolean mWaterBlock = false;
    private View mDataIconView;
    private InterceptRelativeLayout dataParent;
    private InterceptRelativeLayout pageParent;
    private InterceptRelativeLayout settingParent;
    private ImageView imgSet;

    private InterceptRelativeLayout middleParent;

    private View mBeforeTouchView;
    private Drawable mBeforeViewForeground;

    /**
     * Latest parsed bubble response. It may be null after a failed parse, so readers check it
     * before use.
     */
    private BubbleListBean mBubbleListBean;

    private NetLoadingDialog mLoadingDialog;
    protected MoveAnimator mMoveAnimator;

    /**
     * Static flag. While it is set, onResume, onStop and the first touch on the layer run
     * recyclerPermission(), and startTrace and message 20 only strip bubbles.
     */
    public static boolean recyclerPermission = false;
    /**
     * Static and overwritten by every constructor that passes its checks, so it names the page of
     * the newest instance. The click broadcast is honoured only by the instance whose own page id
     * matches it.
     */
    public static String mCurPageId = "";
    /**
     * Page id plus a random UUID, unique per instance. It is passed to the settings page and
     * compared with the setting broadcast's page name, so that only the instance that opened the
     * settings applies the choices.
     */
    private String mIdentityPageId = "";//唯一id
    private String mOriPageId = "";
    /**
     * The page id prefixed with the traffic-map marker, the form that hasPermission looks up. It
     * is also used for bubble requests and H5 launches.
     */
    private String mTrafficPageId = "";
    /**
     * Host references. Each constructor sets at most one of the popup, dialog fragment and dialog
     * references; the plain activity constructors set none. Every host-specific branch tests them
     * in the order popup, fragment, then dialog.
     */
    private WeakReference<Activity> mWeakActivity;//业务页面
    private WeakReference<PopupWindow> mWeakPopupWindow;
    private WeakReference<DialogFragment> mWeakDialogFragment;
    private WeakReference<Dialog> mWeakDialog;
    /**
     * Created in init. A Handler made with no argument binds to the looper of the thread that runs
     * the constructor, which is normally the main thread.
     */
    private PopHandler mHandler;
    private DataUpdateReceiver mDataUpdateReceiver;
    /**
     * Root of every traceView and trackViewOnlyClick walk. init chooses it from the host, falling
     * back to the activity's content view.
     */
    private View mDecorView;
    /**
     * Rebuilt on every trace by addViewList after startTrace clears it. The copy-on-write list
     * lets doTouch and getTouchViewId iterate a snapshot while a trace clears or refills it.
     */
    private final CopyOnWriteArrayList<TouchViewInfoBean> mFloatViewList = new CopyOnWriteArrayList<>();
    private List<IndexBean> mSettingIndexBeanList = null;
    /**
     * Maps a bubble item ID to its server item. A null map, set after a failed request or
     * recyclerPermission, makes drawView clear bubbles instead of drawing them.
     */
    private HashMap<String, BubbleListItemBean> mBubbleListMap = new HashMap<>();
    private String mStartDateString = "";
    private String mEndDateString = "";

    private String mSelectDepartmentKey = "";
    private String mSelectDepartmentType = "";
    /**
     * Set by the scroll and layout listeners and by onScrollStateChanged. Message 20 retraces only
     * while it is true and then resets it.
     */
    private boolean isScroll = false;
    /**
     * False after onStop with needOnStop set, or after removeAllBubble. requestBubbleList then
     * does nothing, and a late message 12 calls onStop instead of drawing.
     */
    private boolean isCurrentPageVisible=true;

    //标签可点击部分
    private ConcurrentHashMap<String, BitMapBean> mBitMapMap = new ConcurrentHashMap<>();

    //标签查询是否频繁相应
    private long mClickDataSwitchTime = 0L;

    /**
     * Built in init and attached to the water view's tree observer in addWaterMarker. They must
     * exist before addWaterMarker runs, which the order init-then-onResume ensures.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;
    private ViewTreeObserver.OnScrollChangedListener mScrollListener;
    private ViewTreeObserver.OnWindowVisibilityChangeListener mVisibilityListener;
    private View mWaterView;
    /**
     * Extra key and value pairs set through setInitExtMap and sent with every bubble request and
     * H5 launch.
     */
    private HashMap<String, String> mExtMap = new HashMap<>();
    /**
     * Set by the constructor with the flag. It makes the decor view of the activity window the
     * host for the overlay views and the traversal root.
     */
    private boolean isWindowDecorView = false;
    private int mDialogGravity = DIALOG_GRAVITY_BOTTOM;
    private boolean mRemoveStatusBarHeight = true;
    private boolean mSkipMaterialPage = false;
    /**
     * Fixed 10 px used as the lowest Y a dragged panel may reach. It is not a measured status bar
     * height.
     */
    private int mStatusBarHeight = 10;
    /**
     * Drag state recorded on ACTION_DOWN. The panel's position is its original position plus the
     * raw pointer movement since the down event.
     */
    private float mSettingOriginalX;
    private float mSettingOriginalY;
    private float mSettingOriginalRawX;
    private float mSettingOriginalRawY;
    private long mSettingLastTouchDownTime;
    /**
     * Set by setViewGroupHeight on each down event. The width is the parent width minus the panel
     * width, so it is the largest X the panel may take.
     */
    private int mSettingScreenHeight;
    private int mSettingScreenWidth;
    private boolean isNearestLeft = false;

    private ImageView imgIcon;
    private ImageView imgAb;

    /**
     * True between the first tap on the touch layer and the handling of its delayed message 18. A
     * second down event in that window becomes a double tap.
     */
    private boolean isDoubleTouch = false;

    /**
     * True while simulateClick replays a tap. The synthetic down event passes through the touch
     * layer, whose listener returns early on this flag instead of treating it as a new user tap.
     */
    private boolean isSimulateClick = false;
    /**
     * Filled elsewhere. When it is null, hasPermission denies every page.
     */
    public static List<String> sPageIdPermissionList;//有权限的pageId列表
    public static boolean isSettingShow = false;//悬浮球是否展开
    /**
     * Set when a double tap starts opening a page. doTouch's failure exits, scrolling, onResume
     * and onStop reset it, and while it is true the touch layer ignores taps.
     */
    public static boolean isJumping = false;//是否正在跳转

    /**
     * Every constructor follows the same order: reject a null host or an empty page id, check
     * permission unless test data is on, then, only if both enable switches are on, record the ids
     * and host and call init. When any check fails, the fields stay empty and later lifecycle
     * calls return at their guards.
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
        // The permission check runs before the enable check, so a denied page never reaches init
        // even when both switches are on.
        if (!hasPermission(pageId) && !isTestData) {
            return;
        }
        if (isFlowMapEnable && SwitchConfig.getInstance().isStreamMapEnable()) {
            // UUID.randomUUID() appended to the page id gives a different identity for each
            // instance of the same page, for example the page id followed by a 36-character UUID
            // string.
            mIdentityPageId = pageId + UUID.randomUUID();
            mOriPageId = pageId;
            mCurPageId = pageId;
            mTrafficPageId = "jdtrafficmap__" + pageId;
            mWeakActivity = new WeakReference<>(activity);
            mWeakPopupWindow = new WeakReference<>(popupWindow);
            init();
        }
    }

    /**
     * Records a tagged view's on-screen bounds for later hit tests, but only while both enable
     * switches are on. touchXY is the bubble's pop area relative to the view's top-left corner,
     * and it may be null.
     */
    private void addViewList(String viewId, View view, FlowMapInterfaceBean flowMapInterfaceBean, int[][] touchXY) {
        LogUtil.w(TAG, "addViewList id " + viewId);
        if (SwitchConfig.getInstance().isStreamMapEnable() && isFlowMapEnable) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            location[0] += flowMapInterfaceBean.getXOff();
            location[1] += flowMapInterfaceBean.getYOff();
            // Layout is [[left, right], [top, bottom]] in screen pixels. Example: a 200x50 view at
            // (100, 400) with yOff 20 gives [[100, 300], [420, 470]] and an area of 10000.
            int[][] touchInfoBeans = new int[2][2];
            touchInfoBeans[0][0] = location[0];
            touchInfoBeans[0][1] = location[0] + view.getWidth();
            touchInfoBeans[1][0] = location[1];
            touchInfoBeans[1][1] = location[1] + view.getHeight();
            // The stored area is the view's width times its height, which both hit-test methods
            // use to prefer the smallest view under a touch.
            mFloatViewList.add(new TouchViewInfoBean(viewId, view, touchInfoBeans,
                view.getWidth() * view.getHeight(), flowMapInterfaceBean, touchXY));
            LogUtil.w(TAG, "addViewList size：" + mFloatViewList.size());
        }
    }

    /**
     * Adds one full-screen touch layer to the host, with text taken from the permission bean. The
     * layer decides what taps do, and its tree observer feeds the scroll and layout listeners.
     */
    private void addWaterMarker() {
        if (!SwitchConfig.getInstance().isStreamMapEnable() || !isFlowMapEnable) {
            return;
        }
        // Only one layer per instance. onStop, removeAllBubble and the toggle-off path set the
        // field to null after removing it, so the next call adds a fresh one.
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
                // Inflated with no parent; the MATCH_PARENT params supplied when it is added below
                // set its size.
                mWaterView = LayoutInflater.from(mWeakActivity.get()).inflate(R.layout.jdma_layout_water_marker, null);
                String markerStr = "";
                // Each marker shows the pin, a newline and an error string resource. Without a
                // permission bean every marker is empty.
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

                // The host choice mirrors init and drawDataIconView: popup content, dialog
                // fragment decor, activity decor for one listed page id or when isWindowDecorView
                // is set, dialog decor, and otherwise the activity's content area.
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
                // Starts invisible. setSettingSkin raises it to full alpha only when data is on,
                // but it receives touches at any alpha.
                mWaterView.setAlpha(0);
                setWaterViewTouchListener(mWaterView);
                // The listeners are attached through the layer's tree observer, which is shared
                // with the rest of its window, so scrolls and layouts anywhere in the host window
                // reach them.
                mWaterView.getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
                mWaterView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Emptying the cache makes the next drawView create a new bubble bitmap for every id.
     */
    private void clearBitMap() {
        if (mBitMapMap == null) {
            return;
        }
        mBitMapMap.clear();
    }

    private void clearPortraitY() {
        mPortraitY = 0f;
    }


    /**
     * Handles a double tap: finds the tagged view under the point and opens its H5 detail page.
     * Every failure exit resets isJumping so that the touch layer accepts taps again.
     */
    private void doTouch(int[] touchPosition) {
        if (!SwitchConfig.getInstance().isStreamMapEnable() || !isFlowMapEnable) {
            return;
        }
        LogUtil.w("JDMA_MtaPopUtil", "doTouch");
        View touchView = null;
        TouchViewInfoBean touchViewInfoBean = null;
        // Starts at the largest int so that the first hit always wins. A later hit replaces it
        // only when its area is strictly smaller.
        int minSquare = Integer.MAX_VALUE;
        for (TouchViewInfoBean viewInfoBean : mFloatViewList) {
            if (viewInfoBean == null || viewInfoBean.getViewLocation() == null || viewInfoBean.getView() == null
                    || viewInfoBean.getView().getVisibility() != View.VISIBLE) {
                continue;
            }
            // A visible view whose parent is not visible, or whose bean's parent view is not
            // visible, ends the whole scan with break. Entries after it in the list are not
            // examined.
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
            // touchPosition holds raw screen coordinates from the touch layer, which match the
            // getLocationOnScreen bounds stored by addViewList. Both edges count as inside.
            int x = touchPosition[0];
            int y = touchPosition[1];
            int[][] viewPosition = viewInfoBean.getViewLocation();
            if (x < viewPosition[0][0] || x > viewPosition[0][1]) {
                continue;
            }
            if (y < viewPosition[1][0] || y > viewPosition[1][1]) {
                continue;
            }
            // A hit without a bean cannot be opened, so the scan skips it even when it is the
            // smallest.
            if (viewInfoBean.getFlowMapInterfaceBean() == null) {
                continue;
            }
            // View ids containing either of two fixed fragments win at once and end the scan,
            // regardless of area.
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
        // With no candidate, or with no bubble item for the candidate's id, nothing opens.
        // isJumping is cleared so that later taps are handled.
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
        setTouchViewBg(touchView, touchViewInfoBean);
        // Both lifecycle flags are turned off before the page opens, so the host's onStop and
        // onResume around the H5 page leave bubbles and state in place.
        needOnResume = false;
        needOnStop = false;
        mSkipMaterialPage = true;
        // When CommonUtil.isFastDoubleClick reports true, the method returns after the flags above
        // are set, without opening a page.
        if (CommonUtil.isFastDoubleClick()) {
            isJumping = false;
            return;
        }
        // The flowkey query value is the current time in ms, so each launch gets a distinct
        // address. Debug builds and test data use the alternate host.
        String url = "https://flow-static.example?flowkey=" + System.currentTimeMillis();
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
        // The half-modal switch chooses between launching the H5 activity and
        // MaterialPositionH5Page. Only the second receives the item's A/B value.
        if (SwitchConfig.getInstance().isHalfModalEnable()) {
            statH5Activity(mTrafficPageId, mSelectIndexBeanList, mStartDateString, mEndDateString, mSelectDateString, mSelectDepartmentKey, sPermissionBean,
                    touchViewInfoBean.getFlowMapInterfaceBean(), touchViewInfoBean.getViewId(), indexBeanList, url, "flowMapHalfModalBridge", mExtMap);
        } else {
            MaterialPositionH5Page.startPage(mWeakActivity.get(), mTrafficPageId, mSelectIndexBeanList, mStartDateString, mEndDateString, mSelectDateString, mSelectDepartmentKey, sPermissionBean,
                    touchViewInfoBean.getFlowMapInterfaceBean(), touchViewInfoBean.getViewId(), indexBeanList, url, isAB, "flowMapHalfModalBridge", mExtMap);
        }
        try {
            DragonBean dragonBean = new DragonBean();
            dragonBean.event_id = "flowMap_click_time";
            dragonBean.page_id = mOriPageId;
            DragonUtil.clickTime = System.currentTimeMillis();
            dragonBean.cur_time = String.valueOf(DragonUtil.clickTime);
            dragonBean.h5_page_type = "data";
            DragonUtil.sendDragonData(dragonBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For four listed page ids, taps are blocked after opening a page, and the pending message
        // 17 that would lift the block is removed.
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

    /**
     * Sends the request-end event with the response's request_id. If the data is not a JSON
     * object, parsing throws and no event is sent, but requestEndTime is already updated for the
     * draw-start event that follows.
     */
    private void dragonRequestEndTime(String data) {
        try {
            DragonBean dragonBean = new DragonBean();
            dragonBean.event_id = "flowMap_request_end_time";
            dragonBean.page_id = mOriPageId;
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
        // Inflates and attaches the floating panel once per instance, looks up its parts and
        // installs the drag-and-tap listener. It returns early when disabled, when the activity is
        // gone or when a panel already exists.
        LogUtil.e("JDMA_MtaPopUtil", "life cycle drawDataIconView " + mOriPageId);
        if (!SwitchConfig.getInstance().isStreamMapEnable() || !isFlowMapEnable) {
            return;
        }
        if (mWeakActivity == null || mWeakActivity.get() == null) {
            LogUtil.e("JDMA_MtaPopUtil", "life cycle drawDataIconView activity null " + mOriPageId);
            return;
        }
        if (mDataIconView != null) {
            LogUtil.e("JDMA_MtaPopUtil", "life cycle drawDataIconView mDataIconView null " + mOriPageId);
            return;
        }
        // Each panel gets a new animator, so an animation left from an earlier panel does not act
        // on this one.
        mMoveAnimator = new MoveAnimator();
        mDataIconView = LayoutInflater.from(mWeakActivity.get()).inflate(R.layout.lay_bubble_icon, null);

        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        // In a plain activity the panel sits 10 px from the right and 120 dp from the bottom.
        // Inside popups and dialogs it sits flush in the bottom-right corner.
        if (mWeakPopupWindow == null && mWeakDialogFragment == null && mWeakDialog == null) {
            layoutParams.setMargins(0, 0, 10, CommonUtil.dp2px(mWeakActivity.get(), 120.0F));
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
        try {
            if (mWeakPopupWindow != null) {
                // For popups on a configured page list, the method returns after inflating.
                // mDataIconView is then non-null but never attached or wired, so later calls stop
                // at the existing-panel check.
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
            // Set only after the add succeeds. A failed add is caught below and the flag stays
            // unchanged.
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
        mDataIconView.setTag(R.id.outIsIntercept, "1");
        dataParent.setTag(R.id.outIsIntercept, "1");
        middleParent.setTag(R.id.outIsIntercept,"1");
        pageParent.setTag(R.id.outIsIntercept,"1");
        settingParent.setTag(R.id.outIsIntercept,"1");
        // Brings the icons and section visibility in line with the static isDataOn before the
        // panel is first shown.
        setSettingSkin();
        LogUtil.e("JDMA_MtaPopUtil", "life cycle drawDataIconView end " + mOriPageId);
        // Always returns true, so the panel consumes the whole gesture and the views under it
        // receive nothing.
        mDataIconView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Records the starting positions and the parent's bounds, which
                    // updateViewPosition and moveToEdge clamp against.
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
                    // A release within 150 ms of the down event counts as a tap on whichever
                    // section lies under the raw point. A longer press counts as a drag and snaps
                    // the panel to the nearest side.
                    if (isOnClickEvent()) {
                        final int x = (int) event.getRawX();
                        final int y = (int) event.getRawY();
                        handleDataIconTouchUp(x, y, dataParent, settingParent, middleParent, pageParent);
                    } else {
                        // 初始化自动移动到边缘
                        moveToEdge(view);
                    }
                }
                return true;
            }
        });
    }

    /**
     * Draws or clears one view's bubble and registers the view for hit tests. id is the key built
     * by drawFloatView. Cached bitmaps are reused unless the view's size has drifted.
     */
    private void drawView(final View view, final String id, final FlowMapInterfaceBean flowMapInterfaceBean) {
        LogUtil.w("JDMA_MtaPopUtil", "drawView");
        if (!SwitchConfig.getInstance().isStreamMapEnable() || !isFlowMapEnable) {
            return;
        }
        if (view == null) {
            LogUtil.w("JDMA_MtaPopUtil", "drawView null");
            return;
        }

        try {
            Bitmap bitmap = null;
            int[][] popLocation = null;
            // With live data a bubble is drawn only when the map holds an item for the id. With
            // test data it is drawn when event mode is on or the bean carries an spm. Otherwise
            // the else branch clears the bubble.
            if ((!isTestData && mBubbleListMap != null && mBubbleListMap.get(id) != null) || (isTestData && (SettingPage.isModeEvent || !TextUtils.isEmpty(flowMapInterfaceBean.getSpm())))) {
                if (flowMapInterfaceBean.isDrawBubble()) {
                    if (mBitMapMap.get(id) != null && mBitMapMap.get(id).getBitmap() != null) {
                        // A cached bitmap is kept while both sides are within 5 px of the view.
                        // Example: a 300x200 bitmap fits a 304x200 view but is rebuilt for a
                        // 306x200 one.
                        if (mBitMapMap.get(id).getBitmap() != null && (Math.abs(view.getWidth() - mBitMapMap.get(id).getBitmap().getWidth()) > 5 || Math.abs(view.getHeight() - mBitMapMap.get(id).getBitmap().getHeight()) > 5)) {
                            LogUtil.w("JDMA_MtaPopUtil", "drawView new Bitmap 1");
                            BitMapBean bean = BubbleViewUtil.getBubbleBitmap(mWeakActivity.get(), view, id, mOriPageId, flowMapInterfaceBean, mBubbleListMap, false, mSelectIndexBeanList);
                            bitmap = bean.getBitmap();
                            popLocation = bean.getPopLocation();
                            if (bitmap != null) {
                                // Only a non-null bitmap is cached, so a failed render is retried
                                // on the next draw rather than stored.
                                mBitMapMap.put(id, bean);
                            }
                        }
                    } else {
                        LogUtil.w("JDMA_MtaPopUtil", "drawView new Bitmap 0");
                        BitMapBean bean = BubbleViewUtil.getBubbleBitmap(mWeakActivity.get(), view, id, mOriPageId, flowMapInterfaceBean, mBubbleListMap, false, mSelectIndexBeanList);
                        bitmap = bean.getBitmap();
                        popLocation = bean.getPopLocation();
                        if (bitmap != null) {
                            mBitMapMap.put(id, bean);
                        }
                    }

                    // Reads back from the cache, so the cached bitmap is applied even when the
                    // size check above decided to reuse it.
                    if (mBitMapMap.get(id) != null && mBitMapMap.get(id).getBitmap() != null) {

                        // 绘制bitmap -> Drawable
                        final Drawable foreground = new BitmapDrawable(view.getContext().getResources(), mBitMapMap.get(id).getBitmap());

                        // 宽度和高度充满整个View
                        foreground.setBounds(0, 0, view.getWidth(), view.getHeight());

                        popLocation = mBitMapMap.get(id).getPopLocation();
                        // View.setForeground exists only from API 23. On older devices the view is
                        // still registered for hit tests but shows nothing.
                        if (Build.VERSION.SDK_INT >= 23) {
                            view.setForeground(foreground);
                        }
                        // An exposure event is reported on every draw, including repeat draws of a
                        // cached bitmap on each retrace.
                        MtaUtil.sendFlowMapBubbleExpo(mWeakActivity.get(), id, mOriPageId, flowMapInterfaceBean.getFloorId(), flowMapInterfaceBean.getExtFloorId(), flowMapInterfaceBean.getPositionId(), flowMapInterfaceBean.getMaterialName(), flowMapInterfaceBean.getEventId());
                    }
                }
                // The view is registered even when the bean says not to draw a bubble, and then
                // with no pop area. getTouchViewId needs a pop area; doTouch does not.
                addViewList(id, view, flowMapInterfaceBean, popLocation);
            } else {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (flowMapInterfaceBean.isDrawBubble()) {
                        view.setForeground(null);
                    }
                }
                // test data without spm in page mode: no draw-time report
                if (isTestData) {
                    // With test data, an undrawn view also skips the draw-end report below.
                    return;
                }
            }

            // drawStartTime is set by message 12 and zeroed here, so only the first view drawn in
            // each pass reports the draw-end event.
            if (DragonUtil.drawStartTime != 0) {
                DragonBean dragonBean = new DragonBean();
                dragonBean.event_id = "flowMap_draw_end_time";
                dragonBean.page_id = mOriPageId;
                dragonBean.last_time = String.valueOf(DragonUtil.drawStartTime);
                dragonBean.cur_time = String.valueOf(System.currentTimeMillis());
                DragonUtil.drawStartTime = 0;
                DragonUtil.sendDragonData(dragonBean);
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.w("JDMA_MtaPopUtil", "drawView catch");
        }
    }

    /**
     * Builds the bubble key for a tagged view from its bean, then hands it to drawView, or clears
     * the bubble when the key comes out empty. The key's form depends on whether the setting page
     * is in event mode or page mode.
     */
    private void drawFloatView(View view, FlowMapInterfaceBean flowMapInterfaceBean){
        LogUtil.w("JDMA_MtaPopUtil", "drawFloatView");
        if (!SwitchConfig.getInstance().isStreamMapEnable() || !isFlowMapEnable) {
            return;
        }
        if (LogUtil.isDebug()) {
            LogUtil.w("JDMA_MtaPopUtil", "drawFloatView pageId: " + flowMapInterfaceBean.getPageId());
            LogUtil.w("JDMA_MtaPopUtil", "drawFloatView eventId: " + flowMapInterfaceBean.getEventId());
            LogUtil.w("JDMA_MtaPopUtil", "drawFloatView floorId: " + flowMapInterfaceBean.getFloorId());
            LogUtil.w("JDMA_MtaPopUtil", "drawFloatView extFloorId: " + flowMapInterfaceBean.getExtFloorId());
            LogUtil.w("JDMA_MtaPopUtil", "drawFloatView positionId: " + flowMapInterfaceBean.getPositionId());
            LogUtil.w("JDMA_MtaPopUtil", "drawFloatView materialId: " + flowMapInterfaceBean.getMaterialId());
            LogUtil.w("JDMA_MtaPopUtil", "drawFloatView materialName: " + flowMapInterfaceBean.getMaterialName());
            LogUtil.w("JDMA_MtaPopUtil", "drawFloatView viewHolderPos: " + flowMapInterfaceBean.getViewHolderPos());
            LogUtil.w("JDMA_MtaPopUtil", "drawFloatView getYOff: " + flowMapInterfaceBean.getYOff());
            LogUtil.w("JDMA_MtaPopUtil", "------------------------------------------------------------------------------------");
        }
        if (view == null ||mWeakActivity == null || mWeakActivity.get() == null || flowMapInterfaceBean == null) {
            return;
        }
        final String eventId = flowMapInterfaceBean.getEventId();
        String floorId = flowMapInterfaceBean.getFloorId();
        final String extFloorId = flowMapInterfaceBean.getExtFloorId();
        final String positionId = flowMapInterfaceBean.getPositionId();
        final String materialName = flowMapInterfaceBean.getMaterialName();
        final String spm = flowMapInterfaceBean.getSpm();
        String bizType = flowMapInterfaceBean.getBizType();
        try {
            // Page mode uses the spm alone, joined with the biz type when there is one. Example:
            // spm "S" and biz type "B" give "S#B".
            if(!SettingPage.isModeEvent) { // 页面模式
                if (!TextUtils.isEmpty(bizType)) {
                    floorId = spm + "#" + bizType;
                } else {
                    floorId = spm;
                }
            } else {
                // For floors on the priority list that have a position id, the position id is
                // appended even when a material name exists. Example: floor "F", ext "X", position
                // "P" give "F*X*P".
                if (SwitchConfig.getInstance().getFlowMapPriorityFloorList() != null
                        && SwitchConfig.getInstance().getFlowMapPriorityFloorList().contains(floorId) && !TextUtils.isEmpty(positionId)) {//增加强制floor
                    if (!TextUtils.isEmpty(extFloorId)) {
                        floorId += "*" + extFloorId;
                    }
                    floorId += "*" + positionId;
                } else if (!TextUtils.isEmpty(materialName)) {
                    if (!TextUtils.isEmpty(extFloorId)) {
                        floorId += "*" + extFloorId;
                    }
                    floorId += "*" + materialName;
                } else if (!TextUtils.isEmpty(positionId)) {
                    if (!TextUtils.isEmpty(extFloorId)) {
                        floorId += "*" + extFloorId;
                    }
                    floorId += "*" + positionId;
                } else {
                    if (!TextUtils.isEmpty(extFloorId)) {
                        floorId += "*" + extFloorId;
                    }
                }
            }
            String eventId_t = eventId;
            // A blacklisted traffic page id or an ignored event id blanks only the event prefix,
            // so event mode still yields keys such as "#F*X*M".
            if (SwitchConfig.getInstance().getFlowPageIdBlackList().contains(mTrafficPageId)) {//增加pageid黑名单
                eventId_t = "";
            }
            if (!TextUtils.isEmpty(eventId) && SwitchConfig.getInstance().getFlowMapIgnoreEventIds() != null && SwitchConfig.getInstance().getFlowMapIgnoreEventIds().contains(eventId)) {//增加eventid 黑名单
                eventId_t = "";
            }
            // Event mode prefixes the event id. Example: event "E" with "F*X*M" gives "E#F*X*M",
            // which must match the item ID from the server for a bubble to appear.
            if (SettingPage.isModeEvent) { // 打点模式
                floorId = eventId_t + "#" + floorId;
            }
            LogUtil.w("JDMA_MtaPopUtil", "drawFloatView id: " + floorId);
            // An empty key can arise in page mode when the spm is empty and there is no biz type.
            // The view's bubble is then cleared instead of drawn.
            if (!TextUtils.isEmpty(floorId)) {
                drawView(view, floorId, flowMapInterfaceBean);
            } else {
                if (Build.VERSION.SDK_INT >= 23) {
                    if (flowMapInterfaceBean.isDrawBubble()) {
                        view.setForeground(null);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the platform's status-bar dimension by name. Returns 0 when either enable switch is
     * off, the resource is missing or the lookup throws.
     */
    private int getStatusBarHeight(Context activity) {
        int result = 0;

        if (SwitchConfig.getInstance().isStreamMapEnable() && isFlowMapEnable) {
            try {
                int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    result = activity.getResources().getDimensionPixelSize(resourceId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Same lookup as getStatusBarHeight for the navigation bar dimension, with the same 0
     * fallbacks.
     */
    private int getNavigationBarHeight(Context activity) {
        int result = 0;

        if (SwitchConfig.getInstance().isStreamMapEnable() && isFlowMapEnable) {
            try {
                int resourceId = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    result = activity.getResources().getDimensionPixelSize(resourceId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Returns the static map itself, not a copy, so callers see later refills and clears.
     */
    public static HashMap<String, BubbleListItemBean> getBubbleList() {
        return mTNBubbleListMap;
    }

    public static String getSelectDateString() {
        return mSelectDateString;
    }

    /**
     * Returns the live static list. The setting broadcast and setSelectIndexBeanList replace the
     * reference, and requests rebuild it.
     */
    public static List<IndexBean> getSelectIndexBeanList() {
        return mSelectIndexBeanList;
    }

    /**
     * Serialises the static selection: cur_date, index_list with key, name and select for each
     * index (left out when the list is empty), and the static department key and type. Returns an
     * empty string if building the JSON throws.
     */
    public static String getSettingJsonString() {
        String result = "";

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cur_date", mSelectDateString);
            if (mSelectIndexBeanList != null && mSelectIndexBeanList.size() != 0) {

                JSONArray jsonArray = new JSONArray();
                for (IndexBean indexBean : mSelectIndexBeanList) {
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("key", indexBean.getKey());
                    jsonObject1.put("name", indexBean.getName());
                    jsonObject1.put("select", indexBean.getSelect());
                    jsonArray.put(jsonObject1);
                }

                jsonObject.put("index_list", jsonArray);

            }
            jsonObject.put("category_key", mStaticSelectDepartmentKey);
            jsonObject.put("category_type", mStaticSelectDepartmentType);
            result = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Resolves a single tap against the views registered by the last trace. It returns "0" after
     * opening an H5 page for a tap inside a bubble's pop area, the view id for a tap on the view
     * outside that area, and an empty string when nothing matched or the match has no pop area.
     */
    private String getTouchViewId(int[] touchLocation) {
        if (!SwitchConfig.getInstance().isStreamMapEnable() || !isFlowMapEnable) {
            return "";
        }
        int touchX;
        int touchY;
        int popMinX;
        int popMaxX;
        int popMinY;
        int popMaxY;
        int[][] viewLocation;
        TouchViewInfoBean touchViewInfoBean = null;
        int squareSum = Integer.MAX_VALUE;
        int moveDistance = 0;
        boolean isProductViewInfo = false;

        //首页焦点图的横向偏移
        try {
            // On one listed page id, entries for one listed event id shift the accepted X range.
            // With a 1080 px screen, an entry 400 px wide starting at x 100 sets the shift to
            // -510, so only taps between 30 and 570 are accepted for those entries.
            if ("Home_Main".equals(mOriPageId)) {
                for (TouchViewInfoBean viewInfoBean : mFloatViewList) {
                    if (viewInfoBean == null) {
                        continue;
                    }
                    viewLocation = viewInfoBean.getViewLocation();
                    if (viewInfoBean.getFlowMapInterfaceBean() != null
                            && "Home_FocusPic_Expo".equals(viewInfoBean.getFlowMapInterfaceBean().getEventId())) {
                        if ((viewLocation[0][1] - viewLocation[0][0]) < CommonUtil.getScreenWidth(mWeakActivity.get()) / 2) {
                            if (viewLocation[0][0] > CommonUtil.getScreenWidth(mWeakActivity.get()) / 2) {
                                moveDistance = CommonUtil.getScreenWidth(mWeakActivity.get()) / 2 + 30;
                            } else {
                                moveDistance = -(CommonUtil.getScreenWidth(mWeakActivity.get()) / 2 - 30);
                            }
                        } else if (viewLocation[0][0] < moveDistance) {
                            moveDistance = viewLocation[0][0];
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Same visibility rules as doTouch. A hidden parent or a hidden bean parent view ends the
        // scan, and an exception on one entry is logged without stopping the loop.
        for (TouchViewInfoBean viewInfoBean : mFloatViewList) {
            try {
                if (viewInfoBean != null && viewInfoBean.getViewLocation() != null && viewInfoBean.getView() != null && viewInfoBean.getView().getVisibility() == View.VISIBLE) {
                    if (viewInfoBean.getView().getParent() != null && viewInfoBean.getView().getParent() instanceof ViewGroup && ((ViewGroup) viewInfoBean.getView().getParent()).getVisibility() != View.VISIBLE) {
                        LogUtil.w("JDMA_MtaPopUtil", "doTouch break 1-1");
                        break;
                    } else if (viewInfoBean.getView().getParent() != null && viewInfoBean.getView().getParent() instanceof View && ((View) viewInfoBean.getView().getParent()).getVisibility() != View.VISIBLE) {
                        LogUtil.w("JDMA_MtaPopUtil", "doTouch break 1-2");
                        break;
                    } else if (viewInfoBean.getFlowMapInterfaceBean() != null && viewInfoBean.getFlowMapInterfaceBean().getParentView() != null) {
                        if (viewInfoBean.getFlowMapInterfaceBean().getParentView().getVisibility() != View.VISIBLE) {
                            LogUtil.w("JDMA_MtaPopUtil", "doTouch break 2");
                            break;
                        }
                    } else if (viewInfoBean.getFlowMapInterfaceBean() != null) {
                        if (LogUtil.isDebug()) {
                            LogUtil.w("JDMA_MtaPopUtil", "doTouch not break 2-1");
                            LogUtil.w("JDMA_MtaPopUtil", "doTouch viewInfoBean getParentView is null: " + (viewInfoBean.getFlowMapInterfaceBean().getParentView() == null));
                            LogUtil.w("JDMA_MtaPopUtil", "doTouch viewInfoBean floor id:" + viewInfoBean.getFlowMapInterfaceBean().getFloorId());
                            LogUtil.w("JDMA_MtaPopUtil", "doTouch viewInfoBean ext floor id: " + viewInfoBean.getFlowMapInterfaceBean().getExtFloorId());
                            LogUtil.w("JDMA_MtaPopUtil", "doTouch viewInfoBean position id: " + viewInfoBean.getFlowMapInterfaceBean().getPositionId());
                            LogUtil.w("JDMA_MtaPopUtil", "doTouch viewInfoBean material id: " + viewInfoBean.getFlowMapInterfaceBean().getMaterialName());
                            LogUtil.w("JDMA_MtaPopUtil", "doTouch viewInfoBean event id: " + viewInfoBean.getFlowMapInterfaceBean().getEventId());
                        }
                    } else {
                        LogUtil.w("JDMA_MtaPopUtil", "doTouch break 2 getFlowMapInterfaceBean null");
                    }
                    touchX = touchLocation[0];
                    touchY = touchLocation[1];
                    viewLocation = viewInfoBean.getViewLocation();
                    if (LogUtil.isDebug()) {
                        LogUtil.w("JDMA_MtaPopUtil", "doTouch x: " + touchX);
                        LogUtil.w("JDMA_MtaPopUtil", "doTouch y: " + touchY);
                        LogUtil.w("JDMA_MtaPopUtil", "doTouch touchLocation 00: " + viewLocation[0][0] + " 01: " + viewLocation[0][1]
                                + " 10: " + viewLocation[1][0] + " 11: " + viewLocation[1][1]);
                    }
                    if (viewInfoBean.getFlowMapInterfaceBean() != null
                            && "Home_FocusPic_Expo".equals(viewInfoBean.getFlowMapInterfaceBean().getEventId())) {
                        // Entries for the shifted event id are dropped when the tap lies outside
                        // screenWidth/2 + shift up to screenWidth + shift.
                        if (touchX < CommonUtil.getScreenWidth(mWeakActivity.get()) / 2 + moveDistance
                                || touchX > CommonUtil.getScreenWidth(mWeakActivity.get()) + moveDistance) {
                            continue;
                        }
                    }
                    if (touchX >= viewLocation[0][0] && touchX <= viewLocation[0][1]
                            && touchY >= viewLocation[1][0] && touchY <= viewLocation[1][1]) {
                        LogUtil.w("JDMA_MtaPopUtil", "doTouch if");
                        if (viewInfoBean.getFlowMapInterfaceBean() != null) {
                            LogUtil.w("JDMA_MtaPopUtil", "doTouch if viewInfoBean.getFlowMapInterfaceBean() != null");
                            // An event id on the configured click-priority list wins at once and
                            // ends the scan.
                            List<String> clickPriorityIds = SwitchConfig.getInstance().getClickPriorityIds();
                            if (clickPriorityIds.contains(viewInfoBean.getFlowMapInterfaceBean().getEventId())) {
                                viewInfoBean.getView();
                                touchViewInfoBean = viewInfoBean;
                                break;
                            }
                            // On one listed page id, an add-to-cart event wins at once. Product or
                            // aggregation events, handled next, are chosen but the scan goes on.
                            if ("MessageCenterNew_Home".equals(mOriPageId)
                                    && viewInfoBean.getFlowMapInterfaceBean().getEventId().contains("AddtoCartExpo")) {
                                LogUtil.w("JDMA_MtaPopUtil", "getTouchViewId AddtoCartExpo");
                                viewInfoBean.getView();
                                touchViewInfoBean = viewInfoBean;
                                break;
                            }

                            //消息中心页优先响应商品跳转Id
                            if ("MessageCenterNew_Home".equals(mOriPageId)
                                    && (viewInfoBean.getFlowMapInterfaceBean().getEventId().contains("ProductidExpo")
                                    || viewInfoBean.getFlowMapInterfaceBean().getEventId().contains("AggregationExpo"))) {
                                LogUtil.w("JDMA_MtaPopUtil", "getTouchViewId ProductidExpo");
                                viewInfoBean.getView();
                                touchViewInfoBean = viewInfoBean;
                                // The flag stops later smallest-area picks from replacing the
                                // product match, but a later product, click-priority or fixed-id
                                // match still can.
                                isProductViewInfo = true;
                                continue;
                            }

                            // The same two fixed view-id fragments that doTouch favours end the
                            // scan here too.
                            if (viewInfoBean.getViewId().contains("home-2-8-1")) {
                                viewInfoBean.getView();
                                touchViewInfoBean = viewInfoBean;
                                break;
                            }

                            if (viewInfoBean.getViewId().contains("home-1-90")) {
                                viewInfoBean.getView();
                                touchViewInfoBean = viewInfoBean;
                                break;
                            }

                            //取面积最小的view
                            if (!isProductViewInfo) {
                                // Ties keep the first registered view, because a later view must
                                // have a strictly smaller area to replace it.
                                if (viewInfoBean.getSquare() < squareSum) {
                                    squareSum = viewInfoBean.getSquare();
                                    viewInfoBean.getView();
                                    LogUtil.w("JDMA_MtaPopUtil", "doTouch touchViewInfoBean get success");
                                    touchViewInfoBean = viewInfoBean;
                                } else {
                                    if (LogUtil.isDebug()) {
                                        LogUtil.w("JDMA_MtaPopUtil", "doTouch touchViewInfoBean get failed " + viewInfoBean.getSquare());
                                    }
                                }
                            }
                        }
                    } else {
                        LogUtil.w("JDMA_MtaPopUtil", "doTouch else");
                    }
                }
            } catch (Exception e) {
                if (LogUtil.isDebug()) {
                    LogUtil.w("JDMA_MtaPopUtil", "doTouch Exception:" + e.getMessage());
                }
                e.printStackTrace();
            }
        }
        if (LogUtil.isDebug()) {
            if (touchViewInfoBean == null) {
                LogUtil.w("JDMA_MtaPopUtil", "getTouchViewId touchViewInfoBean null");
            } else {
                LogUtil.w("JDMA_MtaPopUtil", "getTouchViewId viewId " + touchViewInfoBean.getViewId());
                if (touchViewInfoBean.getFlowMapInterfaceBean() == null) {
                    LogUtil.w("JDMA_MtaPopUtil", "getTouchViewId touchViewInfoBean.getFlowMapInterfaceBean() null");
                } else {
                    LogUtil.w("JDMA_MtaPopUtil", "getTouchViewId viewInfoBean floor id:" + touchViewInfoBean.getFlowMapInterfaceBean().getFloorId());
                    LogUtil.w("JDMA_MtaPopUtil", "getTouchViewId viewInfoBean ext floor id: " + touchViewInfoBean.getFlowMapInterfaceBean().getExtFloorId());
                    LogUtil.w("JDMA_MtaPopUtil", "getTouchViewId viewInfoBean position id: " + touchViewInfoBean.getFlowMapInterfaceBean().getPositionId());
                    LogUtil.w("JDMA_MtaPopUtil", "getTouchViewId viewInfoBean material id: " + touchViewInfoBean.getFlowMapInterfaceBean().getMaterialName());
                    LogUtil.w("JDMA_MtaPopUtil", "getTouchViewId viewInfoBean event id: " + touchViewInfoBean.getFlowMapInterfaceBean().getEventId());
                }
            }
        }
        // Only a match with a pop area can open a page. Without one the method falls through to
        // the final empty string.
        if (touchViewInfoBean != null && touchViewInfoBean.getPopLocation() != null) {
            String touchViewId = "";
            try {
                touchViewId = touchViewInfoBean.getViewId();
                touchX = touchLocation[0];
                touchY = touchLocation[1];
                viewLocation = touchViewInfoBean.getViewLocation();
                // Pop offsets are relative to the view's top-left corner. Example: a view at left
                // 100 and top 420 with pop [[10, 60], [5, 35]] accepts x 110 to 160 and y 425 to
                // 455.
                popMinX = viewLocation[0][0] + touchViewInfoBean.getPopLocation()[0][0];
                popMaxX = viewLocation[0][0] + touchViewInfoBean.getPopLocation()[0][1];
                popMinY = viewLocation[1][0] + touchViewInfoBean.getPopLocation()[1][0];
                popMaxY = viewLocation[1][0] + touchViewInfoBean.getPopLocation()[1][1];
                if (touchViewInfoBean.getFlowMapInterfaceBean() != null
                        && "Home_FocusPic_Expo".equals(touchViewInfoBean.getFlowMapInterfaceBean().getEventId())) {
                    if (touchX < CommonUtil.getScreenWidth(mWeakActivity.get()) / 2 + moveDistance
                            || touchX > CommonUtil.getScreenWidth(mWeakActivity.get()) + moveDistance) {
                        return "";
                    }
                }
                //点击落在弹出区域内时打开H5蒙层并返回"0"
                if (touchX >= popMinX && touchX <= popMaxX && touchY >= popMinY && touchY <= popMaxY) {
                    LogUtil.w("JDMA_MtaPopUtil", "getTouchViewId if");
                    try {
                        isDoubleTouch = false;
                        isSimulateClick = false;
                        needOnResume = false;
                        needOnStop = false;
                        // Message 18 restored clicks before calling here, so this walk disables
                        // them again across the tree, since no tap is replayed on this path.
                        trackViewOnlyClick(mDecorView, true, false);

                        if (!CommonUtil.isFastDoubleClick()) {
                            List<IndexBean> list = null;
                            if (mBubbleListBean != null) {
                                list = mBubbleListBean.getIndexBeanList();
                            }
                            String isAB = "";
                            String url = "https://flow-static.example?flowkey=" + System.currentTimeMillis();
                            if (LogUtil.isDebug() || isTestData) {
                                url = "https://beta-flow-static.example?flowkey=" + System.currentTimeMillis();
                            }
                            if (mBubbleListMap != null && mBubbleListMap.get(touchViewInfoBean.getViewId()) != null) {
                                isAB = mBubbleListMap.get(touchViewInfoBean.getViewId()).getIsAB();
                            }

                            // Unlike doTouch, this path chooses the launcher by the H5-activity
                            // switch rather than the half-modal switch.
                            if (SwitchConfig.getInstance().isH5ActivityEnable()) {
                                statH5Activity(mTrafficPageId, mSelectIndexBeanList, mStartDateString, mEndDateString, mSelectDateString, mSelectDepartmentKey, sPermissionBean, touchViewInfoBean.getFlowMapInterfaceBean(), touchViewInfoBean.getViewId(), list, url, "flowMapHalfModalBridge", mExtMap);
                            } else {
                                MaterialPositionH5Page.startPage(mWeakActivity.get(), mTrafficPageId, mSelectIndexBeanList, mStartDateString, mEndDateString, mSelectDateString, mSelectDepartmentKey, sPermissionBean, touchViewInfoBean.getFlowMapInterfaceBean(), touchViewInfoBean.getViewId(), list, url, isAB, "flowMapHalfModalBridge", mExtMap);
                            }

                            try {
                                DragonBean dragonbean = new DragonBean();
                                dragonbean.event_id = "flowMap_click_time";
                                dragonbean.page_id = mOriPageId;
                                dragonbean.cur_time = String.valueOf(DragonUtil.clickTime = System.currentTimeMillis());
                                dragonbean.h5_page_type = "data";
                                DragonUtil.sendDragonData(dragonbean);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            MtaUtil.sendClickBubble(mWeakActivity.get(), mOriPageId, touchViewInfoBean.getFlowMapInterfaceBean());
                            //需要快速关闭水波纹的页面
                            if ("MyJD_Main".equals(mOriPageId) || "MessageCenterNew_Home".equals(mOriPageId)
                                    || "ProductSale_MergeMain".equals(mOriPageId) || "ProductCoupon_MergeMain".equals(mOriPageId)) {
                                //打开h5蒙层标记
                                mWaterBlock = true;
                                if (mHandler != null) {
                                    mHandler.removeMessages(17);
                                }
                                LogUtil.w("JDMA_MtaPopUtil", "MaterialPositionH5Page -true");
                            } else {
                                LogUtil.w("JDMA_MtaPopUtil", "MaterialPositionH5Page -false," + mOriPageId);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // "0" tells message 18 that the tap was consumed, so it neither replays the
                    // tap nor marks touching.
                    return "0";
                } else {
                    LogUtil.w("JDMA_MtaPopUtil", "getTouchViewId else");
                    // A tap on a bubble's view but outside its pop area returns the id. Message 18
                    // then replays the tap so the host view reacts normally.
                    return touchViewId;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return touchViewId;
            }
        } else {
            LogUtil.w("JDMA_MtaPopUtil", "getTouchViewInfo location else");
        }
        // An empty result is not "0", so message 18 still replays the tap to the host.
        return "";
    }

    /**
     * Dispatches a panel tap by raw coordinates to whichever sections contain the point. The
     * parameters shadow the fields: here mDataIconView is the toggle section, mDepartmentView the
     * settings section, mMiddleView the middle section and mPathView the page section. The four
     * checks are independent.
     */
    private void handleDataIconTouchUp(int x, int y, View mDataIconView, View mDepartmentView,
        View mMiddleView, View mPathView) {
        if (!SwitchConfig.getInstance().isStreamMapEnable()) {
            return;
        }
        if (!isFlowMapEnable) {
            return;
        }
        // Each section also requires CommonUtil.isFastTouch to report false before it acts.
        if (mDataIconView != null && mDataIconView.getVisibility() == View.VISIBLE &&
                BubbleViewUtil.isPointInView(mDataIconView, x, y) && !CommonUtil.isFastTouch()) {
            // Flipping the static switch affects every instance. setSettingSkin then updates the
            // icons, the layer's alpha and which sections are visible.
            isDataOn = !isDataOn;
            LogUtil.e("JDMA_MtaPopUtil", "isDataOn：" + isDataOn);
            setSettingSkin();
            if (isDataOn) {
                //start数据
                LogUtil.w("JDMA_MtaPopUtil", mTrafficPageId + " startTrace mDataIconView isDataOn1 " + isDataOn);
                // Only one listed page id adds and removes the touch layer with the toggle. Other
                // pages keep it attached and only change its alpha.
                if ("Productdetail_MainPage".equals(mOriPageId)) {
                    addWaterMarker();
                }
                // Posting to the main looper lets the touch handling finish before the request
                // shows its loading dialog.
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
                // The loading dialog is shown and dismissed after 500 ms through messages 14 and
                // 16, covering the strip pass below.
                LogUtil.w("JDMA_MtaPopUtil", mTrafficPageId + " startTrace mDataIconView isDataOn2 " + isDataOn);
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(14);
                    mHandler.sendEmptyMessageDelayed(16, 500L);
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.e("JDMA_MtaPopUtil", "handleDataIconTouchUp on off");
                        // startTrace(false, true) re-enables clicks and clears foregrounds across
                        // the tree, including hidden children.
                        startTrace(false, true);
                    }
                });
                // The cache is cleared so that turning data back on renders new bitmaps.
                clearBitMap();
            }
        }
        // The settings section does not respond when the point also lies inside the toggle
        // section.
        if (mDepartmentView != null && mDepartmentView.getVisibility() == View.VISIBLE &&
                BubbleViewUtil.isPointInView(mDepartmentView, x, y)
                && !BubbleViewUtil.isPointInView(mDataIconView, x, y) && !CommonUtil.isFastTouch()) {//与开关图标重叠时不响应
            needOnResume = false;
            needOnStop = false;
            LogUtil.w("JDMA_MtaPopUtil", "mSelectDepartmentKey:" + mSelectDepartmentKey);
            LogUtil.w("JDMA_MtaPopUtil", "mStartDateString:" + mStartDateString);
            LogUtil.w("JDMA_MtaPopUtil", "mSelectDateString:" + mSelectDateString);
            mSkipMaterialPage = false;
            // The server's index list and corner info are passed when a response exists. Otherwise
            // the settings page gets null for both.
            Map cornerInfoMap = null;
            if (mBubbleListBean != null) {
                mSettingIndexBeanList = mBubbleListBean.getIndexBeanList();
                cornerInfoMap = mBubbleListBean.getCornerInfoMap();
            }
            // mIdentityPageId goes to the settings page so its reply broadcast can be matched to
            // this instance in DataUpdateReceiver.
            SettingPage.startSettingPage(mWeakActivity.get(), mOriPageId, mIdentityPageId, mSelectIndexBeanList, mSelectDepartmentKey, mStartDateString, mEndDateString, mSelectDateString, sPermissionBean, mSettingIndexBeanList, cornerInfoMap);
            MtaUtil.sendClickSettingIcon(mWeakActivity.get(), mOriPageId);
            if ("MyJD_Main".equals(mOriPageId) || "MessageCenterNew_Home".equals(mOriPageId)
                    || "ProductSale_MergeMain".equals(mOriPageId)
                    || "ProductCoupon_MergeMain".equals(mOriPageId)) {
                mWaterBlock = true;//指定拦截app的水印更新
                if (mHandler != null) {
                    mHandler.removeMessages(17);
                }
                LogUtil.w("JDMA_MtaPopUtil", "SettingPage拦截");
            }
        }
        // Opens the H5 page with the analysis bridge and no tapped view, so no bean extras are
        // sent.
        if (mMiddleView != null && mMiddleView.getVisibility() == View.VISIBLE && BubbleViewUtil.isPointInView(mMiddleView, x, y) && !CommonUtil.isFastTouch()) {
            needOnResume = false;
            needOnStop = false;
            LogUtil.w("JDMA_MtaPopUtil", "middleView:");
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
            // The H5 activity switch chooses between statH5Activity and MaterialPositionH5Page;
            // only the path view branch forwards getIsAb, while the middle view passes an empty
            // string.
            if (SwitchConfig.getInstance().isH5ActivityEnable()) {
                statH5Activity(mTrafficPageId, mSelectIndexBeanList, mStartDateString, mEndDateString, mSelectDateString, mSelectDepartmentKey, sPermissionBean, null, null, indexBeanList, path, "flowMapAnalysisModalBridge", mExtMap);
            } else {
                MaterialPositionH5Page.startPage(mWeakActivity.get(), mTrafficPageId, mSelectIndexBeanList, mStartDateString, mEndDateString, mSelectDateString, mSelectDepartmentKey, sPermissionBean, null, null, indexBeanList, path, "", "flowMapAnalysisModalBridge", mExtMap);
            }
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
        // Opens the H5 page with the page bridge. The host reports this click with page type
        // "page", while the middle section reports "path".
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
            if (SwitchConfig.getInstance().isH5ActivityEnable()) {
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

    /**
     * Allows a page when the static list holds the page id with the traffic-map prefix, for
     * example "ABC" listed as that prefix followed by "ABC". A null list or an empty id is always
     * denied.
     */
    private boolean hasPermission(String pageId) {
        if (sPageIdPermissionList == null || TextUtils.isEmpty(pageId)) {
            if (LogUtil.isDebug()) {
                LogUtil.e("JDMA_MtaPopUtil", "hasPermission sPageIdPermissionList 0 :" + pageId);
            }
            return false;
        }
        if (sPageIdPermissionList.contains("jdtrafficmap__" + pageId)) {
            if (LogUtil.isDebug()) {
                LogUtil.e("JDMA_MtaPopUtil", "hasPermission sPageIdPermissionList 1 :" + "jdtrafficmap__" + pageId);
            }
            return true;
        }
        // When one particular entry is in the list, any all-digit page id of exactly 8 characters
        // starting with '0' is also allowed. "01234567" passes; "12345678" and "0123456" do not.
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
     * One-time setup run by the constructors. It creates the handler and loading dialog, picks the
     * traversal root, selects the request host, registers the receiver, builds the tree listeners
     * and reports a register-time event.
     */
    private void init() {
        if (!SwitchConfig.getInstance().isStreamMapEnable()) {
            return;
        }
        if (!isFlowMapEnable) {
            return;
        }
        // initTest runs first, so a debug switch can turn on test data before the host address is
        // chosen below.
        initTest();
        isCurrentPageVisible = true;
        mHandler = new PopHandler();
        mLoadingDialog = new NetLoadingDialog(mWeakActivity.get(), 2131887205, "");
        try {
            if (mWeakPopupWindow != null) {
                mDecorView = mWeakPopupWindow.get().getContentView();
            } else if (mWeakDialogFragment != null) {
                mDecorView = mWeakDialogFragment.get().getDialog().getWindow().peekDecorView();
            } else {
                // Root selection follows the same host order as addWaterMarker: popup content,
                // fragment decor, activity decor, dialog decor, then the content area.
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
        // The static base address is shared, so the last instance to run init decides the host for
        // all requests.
        if (isTestAddress || LogUtil.isDebug()) {
            PopDataManager.BASE_ADDRESS = "https://beta-ge-app.example";//测试地址
        } else {
            PopDataManager.BASE_ADDRESS = "https://ge-app.example";//正式地址
        }
        register();
        // The scroll listener cancels pending single and double taps and marks the page for
        // retrace. One listed page id is left out; onScrollStateChanged covers it instead.
        mScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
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
        // For three listed page ids, any global layout also marks the page for retrace, so message
        // 20 redraws after content changes that involve no scroll.
        mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if ("MyJD_Main".equals(mOriPageId) || "MessageCenterNew_Home".equals(mOriPageId) || "Search_Activity".equals(mOriPageId)) {
                    LogUtil.e("JDMA_MtaPopUtil", "mLayoutListener onGlobalLayout " + mOriPageId);
                    isScroll = true;
                }
            }
        };
        try {
            // The register-time event is sent only when the monitor switch is on. Its last_time is
            // the app-open time held in DragonUtil.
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
     * Always refreshes the start and end dates. The selected date is replaced only when empty or
     * on reset, and an empty current date falls back to the end date.
     */
    private void initCalendar() {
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

    /**
     * Keeps an existing selection across pages unless it is empty or a reset is pending, in which
     * case the permission bean's list replaces it.
     */
    private void initIndex() {
        if (mSelectIndexBeanList == null || mSelectIndexBeanList.size() == 0 || isReSetPermission) {
            mSelectIndexBeanList = sPermissionBean.getSelectIndexBeanList();
        }
    }

    /**
     * Called from onResume. It must run before drawing and requests, because it fills the dates,
     * indexes and department used by every request and H5 launch.
     */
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
                DepartmentItemBean departmentItemBean = sPermissionBean.getDepartmentBean().getDepartmentItemList().get(0);
                if (departmentItemBean != null && departmentItemBean.getCategoryKey() != null && departmentItemBean.getCategoryType() != null) {
                    // The per-instance department is taken from the first item only when the user
                    // has not chosen one. The static pair is always reset to the first item.
                    if (TextUtils.isEmpty(mSelectDepartmentKey)) {
                        mSelectDepartmentKey = departmentItemBean.getCategoryKey();
                        mSelectDepartmentType = departmentItemBean.getCategoryType();
                    }
                    mStaticSelectDepartmentKey = departmentItemBean.getCategoryKey();
                    mStaticSelectDepartmentType = departmentItemBean.getCategoryType();
                }
            }
            // Cleared only after initCalendar and initIndex have both seen the reset, so one reset
            // applies to both.
            if (isReSetPermission) {
                isReSetPermission = false;
            }
            LogUtil.e("JDMA_MtaPopUtil", "life cycle initPermission " + mOriPageId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In debug builds only, sets the static test-data and test-address flags from config switches.
     * They stay set for every later instance; nothing here clears them.
     */
    private void initTest() {
        if (!SwitchConfig.getInstance().isStreamMapEnable()) {
            return;
        }
        if (!isFlowMapEnable) {
            return;
        }
        try {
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
     * Adds the offsets to the current translation-based position. MoveAnimator passes a fraction
     * of the distance left each frame.
     */
    private void move(View view, float xValue, float yValue) {
        view.setX(view.getX() + xValue);
        view.setY(view.getY() + yValue);
    }

    /**
     * Snaps to whichever half of the parent the panel's left edge is in, letting a stored portrait
     * Y take effect.
     */
    private void moveToEdge(View view) {
        moveToEdge(view, isNearestLeft(view), false);
    }

    /**
     * Resets interaction flags and data, drops the bubble maps and cache, makes sure a touch layer
     * exists, removes the panel and restarts loop 20. With the static flag set, that loop then
     * strips bubbles on each pass.
     */
    private void recyclerPermission() {
        if (SwitchConfig.getInstance().isStreamMapEnable() && isFlowMapEnable) {
            LogUtil.w(TAG, "recyclerPermission " + mTrafficPageId);
            isSimulateClick = false;
            isJumping = false;
            mWaterBlock = false;
            isDoubleTouch = false;
            isScroll = true;
            isCurrentPageVisible = true;
            mBubbleListMap = null;
            mTNBubbleListMap.clear();
            clearBitMap();
            addWaterMarker();
            if (mWaterView != null) {
                mWaterView.getViewTreeObserver();
            }
            if (mWaterView != null && mWaterView.getParent() != null) {
                LogUtil.w(TAG, "life cycle remove mWaterView " + mTrafficPageId);
            }
            if (mDataIconView != null && mDataIconView.getParent() != null) {
                ((ViewGroup) mDataIconView.getParent()).removeView(mDataIconView);
                mDataIconView = null;
                isSettingShow = false;
            }
            // Pending taps and any running loop are removed before message 20 is sent, so exactly
            // one loop remains.
            if (mHandler != null) {
                mHandler.removeMessages(20);
                mHandler.removeMessages(18);
                mHandler.removeMessages(19);
                mHandler.sendEmptyMessage(20);
            }
        }
    }

    /**
     * Listens for the setting, unregister, remove-all and click actions. On API 33 and above the
     * receiver is registered as not exported, so only broadcasts from this app reach it.
     */
    private void register() {
        if (mWeakActivity != null && mWeakActivity.get() != null) {
            mDataUpdateReceiver = new DataUpdateReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("jdma_action_setting");
            intentFilter.addAction("jdma_action_unregister");
            intentFilter.addAction("jdma_action_remove_all_fun");
            intentFilter.addAction("jdma_action_click_tn");
            if (Build.VERSION.SDK_INT >= 33) {
                mWeakActivity.get().registerReceiver(mDataUpdateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                mWeakActivity.get().registerReceiver(mDataUpdateReceiver, intentFilter);
            }
        }
    }

    /**
     * Synchronous strip pass. It clears the hit-test list and walks the root with tracing off and
     * hidden children included, restoring clicks and clearing foregrounds at once.
     */
    private void removeBubbleTrace() {
        if (SwitchConfig.getInstance().isStreamMapEnable() && isFlowMapEnable) {
            if (mWeakActivity == null || mWeakActivity.get() == null) {
                return;
            }

            LogUtil.e(TAG, "private void removeBubbleTrace " + mTrafficPageId);

            if (mWeakActivity.get().getWindow() == null) {
                return;
            }

            if (mFloatViewList != null) {
                mFloatViewList.clear();
            }

            isScroll = false;
            LogUtil.e(TAG, "private void removeBubbleTrace run ");
            traceView(mDecorView, false, true);
        }
    }

    /**
     * Applies the click-state rule of sendViewClickMessage to the view and every visible
     * descendant. It does not touch foregrounds.
     */
    private void removeForegroundView(final View view, boolean z) {
        if (SwitchConfig.getInstance().isStreamMapEnable() && isFlowMapEnable) {
            if (view instanceof ViewGroup) {
                LogUtil.w(TAG, "removeForegroundView only ViewGroup");
                ViewGroup viewGroup = (ViewGroup) view;
                sendViewClickMessage(viewGroup, z);
                for (int i = 0, childCount = viewGroup.getChildCount(); i < childCount; i++) {
                    View childAt = viewGroup.getChildAt(i);
                    if (childAt != null && childAt.getVisibility() == View.VISIBLE) {
                        removeForegroundView(childAt, z);
                    }
                }
                return;
            }

            LogUtil.w(TAG, "removeForegroundView only final View");
            sendViewClickMessage(view, z);
        }
    }

    /**
     * Fetches bubble data for the current selection. It shows loading with a 10 s fallback
     * dismiss, stores the result in the instance and static maps, tells the H5 side and triggers a
     * redraw through message 12.
     */
    private void requestBubbleList() {
        if (SwitchConfig.getInstance().isStreamMapEnable() && isFlowMapEnable) {
            // A page that has stopped does not request, so a request posted before onStop does
            // nothing.
            if (!isCurrentPageVisible) {
                LogUtil.w(TAG, "不请求气泡" + mTrafficPageId);
                return;
            }
            // The start time lets message 12 report how long it took from this request to the
            // first draw.
            mClickDataSwitchTime = System.currentTimeMillis();

            // Message 16 after 10 s dismisses the loading dialog if no callback arrives. Both
            // callbacks cancel it.
            if (mHandler != null) {
                mHandler.sendEmptyMessage(14);
                mHandler.sendEmptyMessageDelayed(16, 10000);
            }
            PopDataManager.getInstance().request(PopDataManager.getBubbleListRequestBean(mTrafficPageId, "", mSelectDateString, mSelectIndexBeanList,
                    mSelectDepartmentKey, mSelectDepartmentType, mExtMap), new PopDataManager.RequestCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String str, String response) {
                    if (LogUtil.isDebug()) {
                        LogUtil.j(TAG, "requestBubbleList response: " + response);
                    }
                    if (mHandler != null) {
                        // The loading dialog is dismissed 500 ms after the response through
                        // message 15, and the 10 s fallback is cancelled.
                        mHandler.sendEmptyMessageDelayed(15, 500);
                        mHandler.removeMessages(16);
                    }
                    dragonRequestEndTime(response);
                    mBubbleListBean = PopDataManager.parseBubbleListBean(response);
                    // parseBubbleListBean may return null, so its result is checked here as well
                    // as in the loop below.
                    if (mBubbleListBean != null) {
                        mSettingIndexBeanList = mBubbleListBean.getIndexBeanList();
                    }
                    // A new map is built on each success. Items with the same ID overwrite each
                    // other, so the last one in the list wins.
                    mBubbleListMap = new HashMap<String, BubbleListItemBean>();
                    try {
                        if (mBubbleListBean != null && mBubbleListBean.getItemBeanList() != null) {
                            for (BubbleListItemBean bubbleListItemBean : mBubbleListBean.getItemBeanList()) {
                                if (bubbleListItemBean != null) {
                                    mBubbleListMap.put(bubbleListItemBean.getID(), bubbleListItemBean);
                                }
                            }
                        }
                        mTNBubbleListMap.clear();
                        mTNBubbleListMap.putAll(mBubbleListMap);
                        // The selection is rebuilt from the server's index list, keeping entries
                        // whose select is "1". Example: a:1, b:0, c:1 gives [a, c]. An empty list
                        // leaves the old selection.
                        if (mBubbleListBean != null && mBubbleListBean.getIndexBeanList() != null && mBubbleListBean.getIndexBeanList().size() != 0) {
                            mSelectIndexBeanList = new ArrayList<>();
                            for (IndexBean indexBean : mBubbleListBean.getIndexBeanList()) {
                                if (indexBean != null && "1".equals(indexBean.getSelect())) {
                                    mSelectIndexBeanList.add(indexBean);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 发消息给h5
                    sendFlowH5Message("1");
                    if (mWeakActivity != null && mWeakActivity.get() != null) {
                        BubbleViewUtil.showCurrentDataToast(mWeakActivity.get(), mSelectDateString, mSelectIndexBeanList);
                    }
                    // Message 12 runs the draw pass on the handler's thread after the data is in
                    // place.
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(12);
                    }
                }

                @Override
                public void onFail(String str, String errorMsg, String response) {
                    if (LogUtil.isDebug()) {
                        LogUtil.w(TAG, "requestBubbleList errorMsg: " + errorMsg);
                    }
                    // 发消息给h5
                    sendFlowH5Message("1");
                    mSettingIndexBeanList = PopDataManager.parseSettingIndexBeanList(response);
                    if (!mSettingIndexBeanList.isEmpty()) {
                        mSelectIndexBeanList = new ArrayList<>();
                        for (IndexBean indexBean : mSettingIndexBeanList) {
                            if (indexBean != null && "1".equals(indexBean.getSelect())) {
                                mSelectIndexBeanList.add(indexBean);
                            }
                        }
                    }
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(15, 500);
                        mHandler.removeMessages(16);
                    }
                    dragonRequestEndTime(response);
                    mBubbleListMap = null;
                    mTNBubbleListMap.clear();
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(12);
                    }
                    Message message = new Message();
                    message.obj = errorMsg;
                    message.what = 13;
                    if (mHandler != null) {
                        mHandler.sendMessage(message);
                    }
                    if (mWeakActivity != null) {
                        mWeakActivity.get();
                    }
                }
            });
        }
    }

    /**
     * Draws or clears one view's bubble depending on z. With z true, two listed page ids draw only
     * views whose bean names the same page, and other pages also accept beans with no page id.
     */
    private void sendDrawFloatMessage(final View view, FlowMapInterfaceBean flowMapInterfaceBean, boolean z) {
        LogUtil.w(TAG, "sendDrawFloatMessage");
        if (SwitchConfig.getInstance().isStreamMapEnable() && isFlowMapEnable) {
            if (flowMapInterfaceBean == null) {
                LogUtil.w(TAG, "sendDrawFloatMessage bean null");
                return;
            }
            if (LogUtil.isDebug()) {
                LogUtil.w(TAG, "sendDrawFloatMessage flowMapInterfaceBean floor id " + flowMapInterfaceBean.getFloorId());
            }
            if (view != null && mWeakActivity != null && mWeakActivity.get() != null) {
                LogUtil.w(TAG, "sendDrawFloatMessage run dataOnOff: " + z);
                if (z) {
                    if ("JDservice_SecondStore".equals(mOriPageId)) {
                        if ("JDservice_SecondStore".equals(flowMapInterfaceBean.getPageId())) {
                            drawFloatView(view, flowMapInterfaceBean);
                        }
                    } else if ("MyJD_Main_New".equals(mOriPageId)) {
                        if ("MyJD_Main_New".equals(flowMapInterfaceBean.getPageId())) {
                            drawFloatView(view, flowMapInterfaceBean);
                        }
                    } else if (TextUtils.isEmpty(flowMapInterfaceBean.getPageId()) || flowMapInterfaceBean.getPageId().equals(mOriPageId)) {
                        LogUtil.w(TAG, "sendDrawFloatMessage drawFloatView " + mOriPageId);
                        drawFloatView(view, flowMapInterfaceBean);
                    }
                } else {
                    if (LogUtil.isDebug()) {
                        LogUtil.w(TAG, "sendDrawFloatMessage removeFloatView2 " + mOriPageId);
                    }
                    // With z false the foreground is cleared on every traced view, whether or not
                    // its bean asks for a bubble.
                    if (Build.VERSION.SDK_INT >= 23) {
                        view.setForeground(null);
                    }
                }
                return;
            }
            LogUtil.w(TAG, "sendDrawFloatMessage view null");
        }
    }

    /**
     * Sends the switch state and selection to the H5 side through DragonChannel. isSpmMode is "0"
     * in event mode and "1" in page mode. Unlike getSettingJsonString it sends the per-instance
     * department pair.
     */
    private void sendFlowH5Message(String str) {
        if (SwitchConfig.getInstance().isStreamMapEnable() && isFlowMapEnable) {
            if (!SwitchConfig.getInstance().isH5MessageEnable()) {
                return;
            }
            // If building the JSON throws, an empty string is still sent.
            String str2 = "";
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("switchStatus", str);
                jSONObject.put("isSpmMode", SettingPage.isModeEvent ? "0" : "1");
                jSONObject.put("cur_date", mSelectDateString);

                if (mSelectIndexBeanList != null && mSelectIndexBeanList.size() != 0) {
                    JSONArray jSONArray2 = new JSONArray();
                    for (IndexBean indexBean : mSelectIndexBeanList) {
                        JSONObject jSONObject3 = new JSONObject();
                        jSONObject3.put("key", indexBean.getKey());
                        jSONObject3.put("name", indexBean.getName());
                        jSONObject3.put("select", indexBean.getSelect());
                        jSONArray2.put(jSONObject3);
                    }
                    jSONObject.put("index_list", jSONArray2);
                }
                jSONObject.put("category_key", mSelectDepartmentKey);
                jSONObject.put("category_type", mSelectDepartmentType);
                str2 = jSONObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            DragonChannel.getInstance().sendMessage(str2);
        }
    }

    /**
     * Sent on every loading-dialog dismiss, through message 15 or 16, for listeners outside this
     * class.
     */
    private void sendSettingDialogDismiss() {
        if (mWeakActivity != null && mWeakActivity.get() != null) {
            Intent intent = new Intent("jdma_action_setting_dialog_dismiss");
            mWeakActivity.get().sendBroadcast(intent);
        }
    }

    /**
     * With z true, disables a clickable view unless it carries the uncheck tag "1", and marks it.
     * With z false, restores only views carrying that mark, so views that were never clickable
     * stay that way.
     */
    private void sendViewClickMessage(View view, boolean z) {
        if (SwitchConfig.getInstance().isStreamMapEnable() && isFlowMapEnable && view != null && mWeakActivity != null && mWeakActivity.get() != null) {
            if (z) {
                LogUtil.i(TAG, "sendViewClickMessage dataOnOff1 " + z);
                if (view.isClickable() && !"1".equals(view.getTag(R.id.mta_bubble_service_uncheck_type))) {
                    view.setTag(R.id.jdma_bubble_service_tag_flag, 1);
                    view.setClickable(false);
                    view.setLongClickable(false);
                    LogUtil.i(TAG, "sendViewClickMessage setClickable " + z);
                }
            } else {
                LogUtil.i(TAG, "sendViewClickMessage dataOnOff2 " + z);
                // The mark is stored as the Integer 1, whose String.valueOf is "1". The mark is
                // not removed after the restore.
                if ("1".equals(String.valueOf(view.getTag(R.id.jdma_bubble_service_tag_flag)))) {
                    view.setClickable(true);
                    view.setLongClickable(true);
                    LogUtil.i(TAG, "sendViewClickMessage setClickable " + z);
                }
            }
        }
    }

    /**
     * Stores the panel's view position, the raw pointer position and the down time.
     * updateViewPosition and isOnClickEvent read these.
     */
    private void setOriginalTouchParams(View view, MotionEvent motionEvent) {
        this.mSettingOriginalX = view.getX();
        this.mSettingOriginalY = view.getY();
        this.mSettingOriginalRawX = motionEvent.getRawX();
        this.mSettingOriginalRawY = motionEvent.getRawY();
        this.mSettingLastTouchDownTime = System.currentTimeMillis();
    }

    public static void setSelectDateString(String str) {
        mSelectDateString = str;
    }

    public static void setSelectIndexBeanList(List<IndexBean> list) {
        mSelectIndexBeanList = list;
    }

    /**
     * Updates the panel and touch layer from the static isDataOn. When on, it shows the toggle,
     * raises the layer's alpha and shows the optional sections and A/B badge. When off, it dims
     * the logo, hides the layer's content and collapses every section.
     */
    private void setSettingSkin() {
        if (SwitchConfig.getInstance().isStreamMapEnable() && isFlowMapEnable) {
            try {
                if (isDataOn) {
                    LogUtil.e(TAG, "life cycle setSettingSkin isDataOn On " + mOriPageId);
                    if (imgSet != null) {
                        imgSet.setImageResource(R.drawable.mta_on);
                    }
                    if (imgIcon != null) {
                        imgIcon.setImageResource(R.drawable.mta_logo_normal);
                    }
                    if (imgSet != null) {
                        imgSet.setImageResource(R.drawable.mta_on);
                    }
                    if (mWaterView != null) {
                        mWaterView.setAlpha(1.0f);
                    }
                    if (settingParent != null) {
                        settingParent.setVisibility(View.VISIBLE);
                    }
                    // The middle and page sections appear only when their config switches are on,
                    // but the off branch hides them either way.
                    if (SwitchConfig.getInstance().isFlowMiddleIconEnable()) {
                        if (middleParent != null) {
                            middleParent.setVisibility(View.VISIBLE);
                        }
                    }
                    if (SwitchConfig.getInstance().isFlowPageIconEnable()) {
                        if (pageParent != null) {
                            pageParent.setVisibility(View.VISIBLE);
                        }
                    }
                    // The A/B badge follows the latest response and is left unchanged while no
                    // response exists.
                    if (imgAb != null && mBubbleListBean != null) {
                        if ("1".equals(mBubbleListBean.getIsAb())) {
                            imgAb.setVisibility(View.VISIBLE);
                        } else {
                            imgAb.setVisibility(View.GONE);
                        }
                    }
                } else {
                    LogUtil.e(TAG, "life cycle setSettingSkin isDataOn Off " + mOriPageId);
                    if (imgIcon != null) {
                        imgIcon.setImageResource(R.drawable.mta_logo_low);
                    }
                    if (mWaterView != null) {
                        mWaterView.setAlpha(0.0f);
                    }
                    if (settingParent != null) {
                        settingParent.setVisibility(View.GONE);
                    }
                    if (middleParent != null) {
                        middleParent.setVisibility(View.GONE);
                    }
                    if (pageParent != null) {
                        pageParent.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Tells single from double taps on the touch layer. A first down event schedules message 18
     * after 300 ms. A second down event before then cancels it and sends message 19 at once.
     */
    private void setWaterViewTouchListener(View waterView) {
        if (SwitchConfig.getInstance().isStreamMapEnable() && isFlowMapEnable) {
            waterView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    LogUtil.w("JDMA_MtaPopUtil", "setWaterViewTouchListener");
                    LogUtil.w("JDMA_MtaPopUtil", "setWaterViewTouchListener isDataOn: " + isDataOn + " isSimulateClick: " + isSimulateClick + " isJumping: " + isJumping + " mWaterBlock: " + mWaterBlock + " isDoubleTouch: " + isDoubleTouch);

                    int action = event.getAction();
                    boolean flag = false;
                    if (action == MotionEvent.ACTION_DOWN) {

                        // With the static recycle flag set, the first touch only runs the reset
                        // and does not count as a tap.
                        if (recyclerPermission){
                            recyclerPermission();
                            return false;
                        }

                        // Replayed taps, a pending jump, an active block and data being off all
                        // make the layer ignore the touch.
                        if (isSimulateClick || isJumping) {
                            return flag;
                        }
                        if (mWaterBlock) {
                            return flag;
                        }
                        if (!isDataOn) {
                            return flag;
                        }
                        // Points over the panel are ignored, so the layer does not also act on
                        // taps meant for the panel.
                        if (BubbleViewUtil.isPointInView(mDataIconView, (int) event.getRawX(), (int) event.getRawY())) {
                            return flag;
                        }

                        // The coordinates are raw screen values, the same space as the bounds
                        // stored by addViewList.
                        if (!isDoubleTouch) {
                            LogUtil.i("JDMA_MtaPopUtil", "setWaterViewTouchListener NORMAL_VIEW_TOUCH_MSG " + System.currentTimeMillis());
                            Message message = new Message();
                            int[] coordinates = new int[2];
                            coordinates[0] = (int) event.getRawX();
                            coordinates[1] = (int) event.getRawY();
                            message.obj = coordinates;
                            message.what = 18;
                            mHandler.removeMessages(18);
                            mHandler.removeMessages(19);
                            mHandler.sendMessageDelayed(message, 300);
                            isDoubleTouch = true;
                        } else {
                            LogUtil.i("JDMA_MtaPopUtil", "setWaterViewTouchListener DOUBLE_VIEW_TOUCH_MSG " + System.currentTimeMillis());
                            isJumping = true;
                            Message message = new Message();
                            int[] coordinates = new int[2];
                            coordinates[0] = (int) event.getRawX();
                            coordinates[1] = (int) event.getRawY();
                            message.obj = coordinates;
                            message.what = 19;
                            mHandler.removeMessages(18);
                            mHandler.removeMessages(19);
                            mHandler.sendMessage(message);
                        }
                    }
                    // Returns false so that the layer itself never consumes the touch.
                    return flag;
                }
            });
        }
    }

    /**
     * Works like sendViewClickMessage but reads and writes its own view tags. With shutDownClick
     * true it disables and marks clickable views that lack a skip tag equal to "1"; with false it
     * re-enables only the marked views.
     */
    private void shutDownClickMessage(View view, boolean shutDownClick) {
        if (SwitchConfig.getInstance().isStreamMapEnable() && isFlowMapEnable) {
            if (view == null) return;
            if (mWeakActivity == null || mWeakActivity.get() == null) {
                return;
            }
            if (shutDownClick) {
                LogUtil.i("JDMA_MtaPopUtil", "shutDownClickMessage shutDownClick1 "+shutDownClick);
                if (view.isClickable() && !"1".equals(view.getTag(2131299600))) {
                    view.setTag(2131299602, 1);
                    view.setClickable(false);
                    view.setLongClickable(false);
                }
            } else {
                LogUtil.i("JDMA_MtaPopUtil", "shutDownClickMessage shutDownClick2 "+shutDownClick);
                if ("1".equals(String.valueOf(view.getTag(2131299602)))) {
                    view.setClickable(true);
                    view.setLongClickable(true);
                }
            }
        }
    }

    /**
     * Replays a tap at raw screen coordinates into the host window. The point is first converted
     * into the host's space, then a down and an up event are dispatched, and clicks are disabled
     * again across the tree afterwards.
     */
    private void simulateClick(float x, float y) {
        if (SwitchConfig.getInstance().isStreamMapEnable() && isFlowMapEnable) {
            LogUtil.i("JDMA_MtaPopUtil", "simulateClick");
            try {
                if (mWeakDialogFragment != null) {
                    int statusBarHeight = getStatusBarHeight(mWeakActivity.get());
                    // For a dialog fragment, the status bar and the space above the dialog are
                    // removed from y. Example: screen 2340, decor 1200, status bar 80 and y 2000
                    // give 2000 - 80 - 1140 = 780.
                    int spaceForDialogY = CommonUtil.getScreenHeight(mWeakDialogFragment.get().getDialog().getContext()) - mWeakDialogFragment.get().getDialog().getWindow().getDecorView().getHeight();
                    y = y - statusBarHeight - spaceForDialogY;
                } else if (mWeakDialog != null && mWeakDialog.get() != null && mWeakDialog.get().getContext() != null && mWeakDialog.get().getWindow() != null && mWeakDialog.get().getWindow().getDecorView() != null) {
                    if (LogUtil.isDebug())
                        LogUtil.i("JDMA_MtaPopUtil", "simulateClick-dialog-click-befor:x:" + x + ",y:" + y);

                    // One listed page id gets no correction inside a plain dialog.
                    if (!"CommentEditPageNew".equals(mOriPageId)) {
                        int screenHeight = CommonUtil.getScreenHeight(mWeakDialog.get().getContext());
                        int defaultHeight = mWeakDialog.get().getWindow().getWindowManager().getDefaultDisplay().getHeight();
                        // dialogHeight is the screen height minus the display's reported height.
                        // Example: 2340 - 2260 = 80.
                        int dialogHeight = screenHeight - defaultHeight;
                        LogUtil.i("JDMA_MtaPopUtil", "simulateClick-dialog0:screenHeight:" + screenHeight + ",dialogHeight:" + defaultHeight + ",statusbarHeight:" + getStatusBarHeight(mWeakActivity.get()));
                        // With dialogHeight 0 the whole status bar is removed. Otherwise
                        // dialogHeight minus half the status bar is removed. Example: 80 - 80/2 =
                        // 40.
                        y -= (dialogHeight == 0) ? getStatusBarHeight(mWeakActivity.get()) : (dialogHeight - getStatusBarHeight(mWeakActivity.get()) / 2.0f);
                        // Example for gravity 1: display 2260 and decor 900 remove another 1360,
                        // so y 2000 becomes 2000 - 40 - 1360 = 600.
                        if (mDialogGravity == 1) {
                            y -= (defaultHeight - mWeakDialog.get().getWindow().getDecorView().getHeight());
                        } else if (mDialogGravity == 2) {
                            y -= ((defaultHeight - mWeakDialog.get().getWindow().getDecorView().getHeight()) / 2.0f);
                        }
                        // Removes half the horizontal gap around a centred dialog. Example: screen
                        // 1080 and decor 1000 subtract 40 from x.
                        x -= ((CommonUtil.getScreenWidth(mWeakDialog.get().getContext()) - mWeakDialog.get().getWindow().getDecorView().getWidth()) / 2.0f);
                        if (LogUtil.isDebug())
                            LogUtil.i("JDMA_MtaPopUtil", "simulateClick-dialog1:x:" + x + ",y:" + y + ",screenHeight:" + CommonUtil.getScreenHeight(mWeakDialog.get().getContext()) + ",dialogHeight:" + mWeakDialog.get().getWindow().getDecorView().getHeight());
                    } else {
                        if (LogUtil.isDebug())
                            LogUtil.i("JDMA_MtaPopUtil", "simulateClick-dialog2:x:" + x + ",y:" + y + ",screenHeight:" + CommonUtil.getScreenHeight(mWeakDialog.get().getContext()) + ",dialogHeight:" + mWeakDialog.get().getWindow().getDecorView().getHeight());
                    }
                } else if (mWeakPopupWindow != null) {
                    if (LogUtil.isDebug())
                        LogUtil.i("JDMA_MtaPopUtil", "mWeakPopupWindow simulateClick-dialog-click-befor:x:" + x + ",y:" + y);
                }

                long eventTime;
                // MotionEvent.obtain takes the down time and the event time, and the event time
                // here is 100 ms after the down time. This event goes to every host except a
                // popup.
                MotionEvent fakeDownEvent = MotionEvent.obtain(eventTime = System.currentTimeMillis(), eventTime + 100, MotionEvent.ACTION_DOWN, x, y, 0);
                // A popup's content view gets its own down event, with y measured from the content
                // view's top.
                if (mWeakPopupWindow != null) {
                    int[] location = new int[2];
                    mWeakPopupWindow.get().getContentView().getLocationOnScreen(location);

                    // the popup's content view expects coordinates relative to its own top
                    float popupY = y - location[1];
                    MotionEvent popupDownEvent = MotionEvent.obtain(eventTime = System.currentTimeMillis(), eventTime + 100, MotionEvent.ACTION_DOWN, x, popupY, 0);
                    mWeakPopupWindow.get().getContentView().dispatchTouchEvent(popupDownEvent);
                } else if (mWeakDialogFragment != null) {
                    mWeakDialogFragment.get().getDialog().dispatchTouchEvent(fakeDownEvent);
                } else if (mWeakDialog != null && mWeakDialog.get() != null) {
                    mWeakDialog.get().dispatchTouchEvent(fakeDownEvent);
                } else {
                    mWeakActivity.get().dispatchTouchEvent(fakeDownEvent);
                }
                // For a popup, the up event's y is shifted by the content view's top as the down
                // event's is, and both use the same x.
                MotionEvent fakeUpEvent = MotionEvent.obtain(eventTime = System.currentTimeMillis(), eventTime + 100, MotionEvent.ACTION_UP, x, y, 0);
                if (mWeakPopupWindow != null) {
                    int[] upLocation = new int[2];
                    mWeakPopupWindow.get().getContentView().getLocationOnScreen(upLocation);
                    fakeUpEvent.offsetLocation(0, -upLocation[1]);
                    mWeakPopupWindow.get().getContentView().dispatchTouchEvent(fakeUpEvent);
                } else if (mWeakDialogFragment != null) {
                    mWeakDialogFragment.get().getDialog().dispatchTouchEvent(fakeUpEvent);
                } else if (mWeakDialog != null && mWeakDialog.get() != null) {
                    mWeakDialog.get().dispatchTouchEvent(fakeUpEvent);
                } else {
                    mWeakActivity.get().dispatchTouchEvent(fakeUpEvent);
                }

                // Both obtained events are returned to the pool after dispatch, whichever host
                // received them.
                fakeDownEvent.recycle();
                fakeUpEvent.recycle();
                // Replaying needed clicks enabled. This walk disables them again so that further
                // taps keep going through the touch layer.
                trackViewOnlyClick(mDecorView, true, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears the hit-test list and posts one traversal of the root to the main looper.
     * traceOnClick turns bubble drawing and click blocking on or off, and shutDownClick makes the
     * walk include hidden children.
     */
    private void startTrace(boolean traceOnClick, boolean shutDownClick) {
        if (mWeakActivity == null || mWeakActivity.get() == null) {
            return;
        }
        LogUtil.e("JDMA_MtaPopUtil", "private void startTrace " + mTrafficPageId);
        if (SwitchConfig.getInstance().isStreamMapEnable() && isFlowMapEnable) {
            Window window = mWeakActivity.get().getWindow();
            if (window == null) {
                return;
            }
            LogUtil.e("JDMA_MtaPopUtil", "private void startTrace get window");

            // The list is cleared before the walk so that addViewList rebuilds it only from views
            // drawn in this pass.
            if (mFloatViewList != null) {
                mFloatViewList.clear();
            }
            isScroll = false;
            LogUtil.e("JDMA_MtaPopUtil", "before startTrace dataOn:" + isDataOn);

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    LogUtil.e("JDMA_MtaPopUtil", "private void startTrace run dataOn:" + isDataOn);
                    // With the static recycle flag set, the arguments are ignored: the walk strips
                    // everything and the channel is told that data is hidden.
                    if (recyclerPermission){
                        traceView(mDecorView, false, true);
                        DragonChannel.getInstance().setDataHidden(true);
                        DragonChannel.getInstance().setTraceOnClick(false);
                    }else {
                        traceView(mDecorView, traceOnClick, shutDownClick);
                        DragonChannel.getInstance().setDataHidden(!isDataOn);
                        DragonChannel.getInstance().setTraceOnClick(traceOnClick);
                    }
                }
            });
        }


    }

    /**
     * Launches the host app's H5 activity by class name with the selection, permission bean, URL,
     * bridge method and extra map. Bean fields are added only when a tapped view's bean is given.
     * Any failure, including a missing activity, is caught and logged.
     */
    private void statH5Activity(String oriPageId, List<IndexBean> indexList, String startData, String endData, String labelTitle, String section, PermissionBean bean, FlowMapInterfaceBean flowMapData, String finallyViewId, List<IndexBean> supportIndexList, String h5Url, String h5JsMethod, HashMap<String, String> h5ExtMap) {
        try {
            Intent intent = new Intent();
            intent.setClassName(mWeakActivity.get(), "com.weltetia.app.mall.open.JDMAWebActivity");
            intent.putExtra("jdma_page_id", oriPageId);
            intent.putExtra("jdma_select_department_key", section);
            intent.putExtra("jdma_select_index_bean_list", (Serializable) indexList);
            intent.putExtra("support_index_list", (Serializable) supportIndexList);
            intent.putExtra("jdma_start_data_string", startData);
            intent.putExtra("jdma_end_data_string", endData);
            intent.putExtra("jdma_select_data_string", labelTitle);
            intent.putExtra("jdma_h5_url", h5Url);
            intent.putExtra("jdma_h5_js_method", h5JsMethod);
            intent.putExtra("jdma_h5_ext_map", h5ExtMap);
            if (flowMapData != null) {
                intent.putExtra("finally_view_id", finallyViewId);
                intent.putExtra("bean_page_id", flowMapData.getPageId());
                intent.putExtra("floor_id", flowMapData.getFloorId());
                intent.putExtra("ext_floor_id", flowMapData.getExtFloorId());
                intent.putExtra("position_id", flowMapData.getPositionId());
                intent.putExtra("material_id", flowMapData.getMaterialId());
                intent.putExtra("material_name", flowMapData.getMaterialName());
                // Numeric and boolean bean fields are sent as strings, for example a holder
                // position of 3 as "3" and a drawn bean as "true".
                intent.putExtra("viewholder_pos", "" + flowMapData.getViewHolderPos());
                intent.putExtra("bean_y_off", "" + flowMapData.getYOff());
                intent.putExtra("bean_is_draw", "" + flowMapData.isDrawBubble());
                intent.putExtra("bean_has_parent_view", "" + (!(flowMapData.getParentView() == null)));
                intent.putExtra("bean_event_id", "" + flowMapData.getEventId());
            }
            intent.putExtra("jdma_permission_bean", bean);
            mWeakActivity.get().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recursive walk that applies the click rule and the draw rule to each view, reading its
     * FlowMapInterfaceBean from a view tag. RecyclerViews are handled apart so that only their
     * visible, correctly bound items are visited.
     */
    private void traceView(View rootView, boolean traceOnClick, boolean shutDownClick) {
        LogUtil.w("JDMA_MtaPopUtil", "traceView only");
        if (rootView == null) {
            LogUtil.w("JDMA_MtaPopUtil", "traceView view null");
            return;
        }
        if (!SwitchConfig.getInstance().isStreamMapEnable()
                || !isFlowMapEnable) {
            return;
        }
        if (rootView instanceof RecyclerView) {
            //是RV
            try {
                LogUtil.w("JDMA_MtaPopUtil", "traceView only RecyclerView");
                RecyclerView group = ((RecyclerView) rootView);
                sendViewClickMessage(group, traceOnClick);
                // The RecyclerView itself is processed like any other view before its items.
                sendDrawFloatMessage(group, (FlowMapInterfaceBean) group.getTag(2131299601), traceOnClick);

                // Without an adapter, a layout manager or items, the walk stops at the
                // RecyclerView.
                if (group.getAdapter() == null || group.getLayoutManager() == null) {
                    return;
                }
                if (group.getAdapter().getItemCount() <= 0) {
                    return;
                }

                // The range's bounds are both inclusive. Positions without an attached view are
                // skipped.
                int[] intArray = BubbleViewUtil.getVisibleItemRange(group.getLayoutManager());
                for (int i = intArray[0]; i <= intArray[1] ; i++) {
                    try {
                        LogUtil.w("JDMA_MtaPopUtil", "traceView RecyclerView item ");
                        View itemView = group.getLayoutManager().findViewByPosition(i);
                        if (itemView == null) {
                            continue;
                        }
                        FlowMapInterfaceBean flowMapInterfaceBean = (FlowMapInterfaceBean) itemView.getTag(2131299601);
                        sendViewClickMessage(itemView, traceOnClick);
                        // A tag whose holder position differs from the item's position belongs to
                        // an earlier binding. That item's foreground is cleared, the click rule is
                        // re-applied across the RecyclerView's visible views, and the item is not
                        // descended into.
                        if (flowMapInterfaceBean != null && flowMapInterfaceBean.getViewHolderPos() != -1) {
                            if (flowMapInterfaceBean.getViewHolderPos() != i) {
                                LogUtil.w("JDMA_MtaPopUtil", "RecyclerView item null tag sendDrawFloatMessage3" + mOriPageId);
                                if (mWeakActivity != null && mWeakActivity.get() != null) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        itemView.setForeground(null);
                                    }
                                    removeForegroundView(rootView, traceOnClick);
                                }
                                continue;
                            }
                        }
                        // Recursion into the item handles its children and its own draw step.
                        traceView(itemView, traceOnClick, shutDownClick);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (rootView instanceof ViewGroup) {
            // 是布局
            LogUtil.w("JDMA_MtaPopUtil", "traceView only ViewGroup");
            // Each group is processed before its children, so a group's bubble and click state are
            // set before any descendant's.
            ViewGroup group = (ViewGroup) rootView;
            sendViewClickMessage(group, traceOnClick);
            sendDrawFloatMessage(group, (FlowMapInterfaceBean) rootView.getTag(2131299601), traceOnClick);


            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childView = group.getChildAt(i);
                // Strip passes visit hidden children too, so bubbles and blocked clicks on views
                // hidden since the last draw are also undone. Draw passes visit only visible
                // children.
                if (shutDownClick) {
                    if (childView != null) {
                        traceView(childView, traceOnClick, shutDownClick);
                    }
                } else {
                    if (childView != null && childView.getVisibility() == View.VISIBLE) {
                        traceView(childView, traceOnClick, shutDownClick);
                    }
                }
            }
        } else {
            // Leaves get the same two steps with no further descent.
            LogUtil.w("JDMA_MtaPopUtil", "traceView only final View");
            //是普通view,最终的View，无法再向下遍历
            sendViewClickMessage(rootView, traceOnClick);
            sendDrawFloatMessage(rootView, (FlowMapInterfaceBean) rootView.getTag(2131299601), traceOnClick);

        }
    }

    /**
     * Recursive walk that changes only click state through shutDownClickMessage, leaving bubbles
     * alone. Message 18 runs it with false before the hit test, and simulateClick and
     * getTouchViewId run it with true afterwards.
     */
    private void trackViewOnlyClick(View rootView, boolean traceOnClick, boolean shutDownClick) {
        if (!SwitchConfig.getInstance().isStreamMapEnable()
                || !isFlowMapEnable) {
            return;
        }
        if (rootView instanceof ViewGroup) {
            // 是布局
            LogUtil.w("JDMA_MtaPopUtil", "trackViewOnlyClick only ViewGroup");
            ViewGroup group = (ViewGroup) rootView;
            shutDownClickMessage(group, traceOnClick);

            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childView = group.getChildAt(i);
                // As in traceView, shutDownClick decides whether hidden children are visited.
                if (shutDownClick) {
                    if (childView != null) {
                        trackViewOnlyClick(childView, traceOnClick, shutDownClick);
                    }
                } else {
                    if (childView != null && childView.getVisibility() == View.VISIBLE) {
                        trackViewOnlyClick(childView, traceOnClick, shutDownClick);
                    }
                }
            }
        } else {
            LogUtil.w("JDMA_MtaPopUtil", "trackViewOnlyClick only final View");
            //是普通view,最终的View，无法再向下遍历
            shutDownClickMessage(rootView, traceOnClick);

        }
    }

    public boolean isDataOn() {
        return isDataOn;
    }

    /**
     * Moves the panel by the raw pointer movement, clamped to the parent. Example: with a 1080 px
     * parent and a 150 px panel, X is limited to 0 to 930, and with a 2000 px parent and a 300 px
     * panel, Y is limited to 10 to 1700.
     */
    private void updateViewPosition(View view, MotionEvent event) {
        float x = mSettingOriginalX + event.getRawX() - mSettingOriginalRawX;
        if (x < 0) {
            x = 0;
        }
        x = (x > mSettingScreenWidth) ? mSettingScreenWidth : x;
        view.setX(x);
        float y = mSettingOriginalY + event.getRawY() - mSettingOriginalRawY;
        if (y < mStatusBarHeight) {
            y = mStatusBarHeight;
        }
        y = (y > mSettingScreenHeight - view.getHeight()) ? (mSettingScreenHeight - view.getHeight()) : y;
        view.setY(y);
    }

    /**
     * Compares the panel's left edge with half of the allowed width, not with the parent's centre,
     * and stores the result in a field.
     */
    protected boolean isNearestLeft(View view) {
        int middle = mSettingScreenWidth / 2;
        isNearestLeft = view.getX() < middle;
        return isNearestLeft;
    }

    /**
     * A release under 150 ms after the down event counts as a tap, whatever the distance moved.
     */
    protected boolean isOnClickEvent() {
        return System.currentTimeMillis() - mSettingLastTouchDownTime < 150;
    }

    /**
     * Host pages call this on resume. Guards run in order, and any failure returns quietly. On
     * success it restarts loop 20 and, when allowed, seeds state, attaches the layer and panel,
     * reports exposure and requests data after 500 ms.
     */
    public void onResume() {
        LogUtil.e("JDMA_MtaPopUtil", "life cycle method onResume() " + mOriPageId);
        if (!MtaPopUtil.isFlowMapEnable || !SwitchQueryManager.getInstance().isStreamMapEnable()) {
            return;
        }
        // The recycle flag short-circuits every later step.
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
        // onStop unregisters the receiver, so a resume registers it again here.
        if (mDataUpdateReceiver == null) {
            register();
        }
        if (sPermissionBean == null) {
            LogUtil.w("JDMA_MtaPopUtil", "life cycle onResume() sPermissionBean null return");
            return;
        }
        // A permission bean without pin, department or dates stops the resume before any state is
        // seeded from it.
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
        // CommonUtil.isFastRequest throttles resumes, except on two listed page ids.
        if (CommonUtil.isFastRequest() && !"Live_VerticalVideo".equals(mOriPageId) && !"DiscoverPlat_rcmd2feeds".equals(mOriPageId)) {
            LogUtil.w("JDMA_MtaPopUtil", "life cycle onResume() isFastRequest return");
            return;
        }
        isCurrentPageVisible = true;
        isJumping = false;
        // For four listed page ids, message 17 lifts the tap block one second after resume.
        if (("MyJD_Main".equals(mOriPageId) || "MessageCenterNew_Home".equals(mOriPageId) || "ProductSale_MergeMain".equals(mOriPageId) || "ProductCoupon_MergeMain".equals(mOriPageId)) && mHandler != null) {
            LogUtil.w("JDMA_MtaPopUtil", "life cycle onResume() 触发一秒拦截事件");
            if (mHandler != null) {
                // one-second intercept message
                mHandler.sendEmptyMessageDelayed(17, 1000);
            }
        }
        // Removing before sending keeps a single loop-20 chain even when resume runs several
        // times.
        if (mHandler != null) {
            LogUtil.w("JDMA_MtaPopUtil", "life cycle onResume() UPDATE_VIEW");
            mHandler.removeMessages(20);
            mHandler.sendEmptyMessage(20);
        }
        // Resumes that follow a page opened from here skip this block unless the page is one of
        // four listed ids, which always re-seed and request.
        if (needOnResume || "Shopcart_Main".equals(mOriPageId) || "MyJD_Main".equals(mOriPageId) || "MessageCenterNew_Home".equals(mOriPageId) || "Productdetail_Comment".equals(mOriPageId)) {
            LogUtil.w("JDMA_MtaPopUtil", "life cycle onResume() needOnResume " + needOnResume + " " + mOriPageId);
            initPermission();
            addWaterMarker();
            drawDataIconView();
            MtaUtil.sendFlowMapExp(mWeakActivity.get(), mOriPageId);
            if (LogUtil.isDebug()) {
                LogUtil.w("JDMA_MtaPopUtil", "life cycle onResume() requestBubbleList() before " + System.currentTimeMillis());
            }

            // The 500 ms delay lets the layer and panel attach before the loading dialog and the
            // request start.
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
        // The switch is read again inside the try, so the else branch logs only if it changed
        // between the two reads.
        if (!SwitchQueryManager.getInstance().isStreamMapEnable() || !isFlowMapEnable)
            return;
        try {
            LogUtil.i("JDMA_MtaPopUtil","before onScrollStateChanged onScrollChanged");
            if (isFlowMapEnable && SwitchQueryManager.getInstance().isStreamMapEnable()) {
                // Only three listed page ids react. They cancel pending taps so that a scroll is
                // not taken as a tap, and state 0 marks them for the next loop-20 retrace.
                if ("Productdetail_MainPage".equals(mOriPageId) || "Search_Activity".equals(mOriPageId) || "Search_ProductList".equals(mOriPageId)) {
                    LogUtil.i("JDMA_MtaPopUtil","after onScrollStateChanged onScrollChanged");
                    if (mHandler!=null){
                        mHandler.removeMessages(18);
                        mHandler.removeMessages(19);
                    }
                    isDoubleTouch = false;
                    isSimulateClick = false;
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
     * The permission check runs first, so an instance that never passed its constructor checks
     * does nothing here.
     */
    public void onStop() {
        if (!hasPermission(mOriPageId) && !isTestData) {
            return;
        }
        LogUtil.e("JDMA_MtaPopUtil", "life cycle method onStop() " + mOriPageId);
        if (!MtaPopUtil.isFlowMapEnable || !SwitchQueryManager.getInstance().isStreamMapEnable()) {
            return;
        }
        if (recyclerPermission) {
            recyclerPermission();
            return;
        }
        // Tap state is reset on every stop, even when needOnStop later skips teardown.
        isSimulateClick = false;
        isJumping = false;
        isDoubleTouch = false;
        // needOnStop is false after a page is opened from here, so the overlay survives the host
        // being covered by that page.
        if (needOnStop) {
            try {
                isCurrentPageVisible = false;
                // Listeners are removed through the layer's observer before the layer is detached.
                // After detaching, that observer would no longer be the window's.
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
                // Loop 20 and pending taps stop here. onResume starts the loop again.
                if (mHandler != null) {
                    mHandler.removeMessages(20);
                    mHandler.removeMessages(18);
                    mHandler.removeMessages(19);
                }
                // The strip pass is posted, and startTrace posts the walk once more, so it runs
                // two main-loop turns later, after the removals above.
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
                // DragonChannel is told about the stop 100 ms later, after the strip pass has been
                // posted.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DragonChannel.getInstance().notifyPageStop(true);
                    }
                }, 100);
                // Unregistered here and registered again by onResume when the field is null.
                if (mWeakActivity != null && mWeakActivity.get() != null && mDataUpdateReceiver != null) {
                    mWeakActivity.get().unregisterReceiver(mDataUpdateReceiver);
                    mDataUpdateReceiver = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Like onStop's teardown, but with no permission or needOnStop check, a synchronous strip
     * through removeBubbleTrace, and no unregister. The remove-all broadcast handles the
     * unregister after calling this.
     */
    public void removeAllBubble() {
        if (!MtaPopUtil.isFlowMapEnable || !SwitchQueryManager.getInstance().isStreamMapEnable()) {
            return;
        }
        // The tap block and all tap state are cleared, and the page is marked not visible, so
        // pending requests and redraws stop.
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
        // Runs the strip walk at once rather than posted, before the cache is cleared below.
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

    /**
     * Ignores empty keys or values. A repeated key replaces the earlier value. The map is sent
     * with later requests and H5 launches.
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

    /**
     * Records the drag bounds from the panel's parent: the usable width is the parent width minus
     * the panel width, and the height is the full parent height.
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
     * Animates the panel to 1 px from the left edge, or to the usable width minus 1 (929 for a
     * width of 930). Y is clamped between 0 and the parent height minus the panel height.
     */
    private void moveToEdge(View view, boolean isLeft, boolean isChange) {
        float moveDest = isLeft ? 1 : mSettingScreenWidth - 1;
        float startY = view.getY();
        // a stored portrait Y replaces the current one once, unless isChange is set
        if (!isChange && mPortraitY != 0) {
            // The stored Y is used once and cleared, so a later snap uses the panel's current Y.
            float portraitY = mPortraitY;
            clearPortraitY();
            startY = portraitY;
        }
        // The animator exists only after drawDataIconView has run, so earlier calls do nothing.
        if (mMoveAnimator != null) {
            mMoveAnimator.startAnimation(view, moveDest,
                    Math.min(Math.max(0, startY), mSettingScreenHeight - view.getHeight()));
        }
    }
    /**
     * Attaches a bean to a view as its flow-data tag so that traversals can draw a bubble for it.
     * Null arguments and disabled switches leave the view untagged.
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
        // Help-page mock values overwrite the spm, biz type and spm material name in the caller's
        // bean, before the switch check.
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
        // The mock change and the debug logging above happen even when tagging is then skipped.
        if (!MtaPopUtil.isFlowMapEnable||
                !SwitchQueryManager.getInstance().isStreamMapEnable()){
            return;
        }
        // A blacklisted event id is blanked in the caller's bean, which in event mode leaves the
        // key built by drawFloatView with an empty prefix.
        if (JDMaInterface.isBlackFlowEventId(mBean.getEventId())) {
            mBean.setEventId("");
        }
        view.setTag(R.id.dy_set_view_tag_flow_data,mBean);
    }

    /**
     * Dialog-fragment host. The overlay views are added to the fragment dialog's decor, and
     * simulateClick corrects for the dialog's offset on screen.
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
        // This constructor checks SwitchQueryManager where the popup and dialog constructors check
        // SwitchConfig.
        if (isFlowMapEnable && SwitchQueryManager.getInstance().isStreamMapEnable()) {
            mIdentityPageId = mOriPageId + UUID.randomUUID();
            this.mOriPageId = mOriPageId;
            mCurPageId = mOriPageId;
            mTrafficPageId = "jdtrafficmap__" + mOriPageId;
            mWeakActivity = new WeakReference<>(activity);
            mWeakDialogFragment = new WeakReference<>(fragment);
            init();
        }
    }

    /**
     * Plain activity host. When isWindowDecorView is true, the window decor is used instead of the
     * content area, both for adding views and for the traversal root.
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

    /**
     * Plain activity host using the content area, unless the page id is the one listed for decor
     * hosting.
     */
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

        if (!hasPermission(pageId) && !isTestData)  {
            return;
        }

        if (isFlowMapEnable && SwitchConfig.getInstance().isStreamMapEnable()) {
            mIdentityPageId = pageId + UUID.randomUUID();
            mOriPageId = pageId;
            mCurPageId = mOriPageId;
            mTrafficPageId = "jdtrafficmap__" + mOriPageId;
            mWeakActivity = new WeakReference<>(activity);
            init();
        }
    }

    /**
     * Dialog host with the default bottom gravity for tap correction.
     */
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

    /**
     * Same as the dialog constructor, plus the gravity that simulateClick uses to correct replayed
     * taps.
     */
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
            mDialogGravity = gravity;
            init();
        }
    }

    /**
     * Same as the gravity constructor, and also stores removeStatusBarHeight.
     */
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
            mRemoveStatusBarHeight = removeStatusBarHeight;
            init();
        }
    }

    public void setDebugMode(boolean debug) { }

    public void reStart() { }

    private void recycleHistoryBitMap() { }

    private void setTouchViewBg(View view, TouchViewInfoBean touchViewInfoBean) { }

    /**
     * Runs on the looper of the thread that created the instance. Each case handles one of the
     * message codes listed with the constants.
     */
    private class PopHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 重新绘制气泡
                case 12:
                    // Message 12 redraws after a response. When the page is no longer visible it
                    // runs onStop instead.
                    LogUtil.w("JDMA_MtaPopUtil", "startTrace request " + mTrafficPageId);
                    long intervalTime;
                    // 页面不可见了不再进行绘制气泡
                    if (!isCurrentPageVisible) {
                        LogUtil.w("JDMA_MtaPopUtil", "当前页面不可见，不再遍历气泡 life cycle" + mOriPageId);
                        onStop();
                        return;
                    }
                    // The request-to-draw interval is reported once per request, since the start
                    // time is zeroed after reporting.
                    if (mClickDataSwitchTime != 0 && mWeakActivity != null) {
                        intervalTime = System.currentTimeMillis() - mClickDataSwitchTime;
                        mClickDataSwitchTime = 0;
                        MtaUtil.sendMcExpo(mWeakActivity.get(), mOriPageId, intervalTime);
                    }
                    try {
                        DragonBean dragonBean = new DragonBean();
                        dragonBean.event_id = "flowMap_draw_start_time";
                        dragonBean.page_id = mOriPageId;
                        dragonBean.last_time = String.valueOf(DragonUtil.requestEndTime);
                        DragonUtil.drawStartTime = System.currentTimeMillis();
                        dragonBean.cur_time = String.valueOf(DragonUtil.drawStartTime);
                        DragonUtil.sendDragonData(dragonBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The skin is updated and the cache cleared before the walk, so each bubble is
                    // rendered fresh from the new data.
                    setSettingSkin();
                    clearBitMap();
                    startTrace(isDataOn, false);
                    break;
                // 弹toast
                case 13:
                    // msg.obj is the error text from onFail. Empty text shows no toast.
                    try {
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
                    // Shows loading only when the activity still exists and the dialog is not
                    // already up, so repeated 14s do not stack dialogs.
                    if (mLoadingDialog != null
                            && mWeakActivity.get() != null
                            && !mLoadingDialog.isShowing()) {
                        mLoadingDialog.showDialog();
                    }
                    break;
                // 移除progress
                case 15:
                case 16:
                    // Both the 500 ms dismiss (15) and the fallback dismiss (16) end up here. The
                    // broadcast is sent even when no dialog is showing.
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
                    // The delayed 17 sent by onResume lifts the tap block for four listed pages.
                    mWaterBlock = false;
                    break;
                // Single tap, 300 ms after the down event: restore clicks, hit-test the tap, and
                // either stop because an H5 page opened or replay the tap.
                case 18:
                    LogUtil.i("JDMA_MtaPopUtil", "handleMessage NORMAL_VIEW_TOUCH_MSG");
                    final int[] touchTouchInfo = (int[]) msg.obj;
                    try {
                        trackViewOnlyClick(mDecorView,false, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // getTouchViewId may open a page and return "0", in which case the tap is not
                    // replayed and touching is not marked.
                    final String touchViewId = getTouchViewId(touchTouchInfo);
                    if (touchViewId.equals("0")) {
                        return;
                    }
                    DragonChannel.getInstance().setTouching(true);

                    LogUtil.i("JDMA_MtaPopUtil", "NORMAL_VIEW_TOUCH_MSG touchViewId: " + touchViewId);

                    // An id equal to one fixed value is not replayed.
                    if ("sx_21".equals(touchViewId)) {
                        LogUtil.i("JDMA_MtaPopUtil", "NORMAL_VIEW_TOUCH_MSG sx_21");
                    } else {
                        // The replay waits 50 ms. The flags around it stop the touch layer from
                        // treating the synthetic down event as a new user tap.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LogUtil.i("JDMA_MtaPopUtil", "NORMAL_VIEW_TOUCH_MSG simulateClick");

                                isSimulateClick = true;

                                simulateClick(touchTouchInfo[0], touchTouchInfo[1]);

                                isSimulateClick = false;
                                isDoubleTouch = false;

                                DragonChannel.getInstance().setTouching(false);
                            }
                        }, 50);
                    }

                    // One fixed id also marks the page for retrace after the tap.
                    if ("Search_Hotword_Expo#".equals(touchViewId)) {
                        isScroll = true;
                    }

                    break;
                // Double tap: doTouch resolves and opens the page, then the next tap starts a new
                // pair.
                case 19:
                    LogUtil.i("JDMA_MtaPopUtil", "handleMessage DOUBLE_VIEW_TOUCH_MSG");
                    doTouch((int[]) msg.obj);
                    isDoubleTouch = false;
                    break;
                // 滚动暂停打点， 更新气泡打点
                case 20:
                    // Retraces only when a scroll or layout marked the page and it is visible. The
                    // loop then re-arms itself whether or not it retraced.
                    if (isScroll && isCurrentPageVisible) {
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
                        // Retrace interval: 1100 ms by default and 1000 ms on one listed page id.
                        long delay = 1100;
                        if ("MyJD_Main".equals(mOriPageId)) {
                            // 保持默认间隔
                        } else if ("Search_ProductList".equals(mOriPageId)) {
                            delay = 1000;
                        }
                        mHandler.sendEmptyMessageDelayed(20, delay);
                    }
                    break;
                // Message 21 strips bubbles and restores clicks without touching the loop.
                case 21:
                    startTrace(false, true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Registered by register() for this instance. Actions are matched by their literal strings,
     * which equal the action constants above.
     */
    public class DataUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are ignored.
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
                        if (mBubbleListMap != null && mBubbleListMap.get(finalId) != null) {
                            BubbleListItemBean bubbleListItemBean = mBubbleListMap.get(finalId);
                            aBtestValue = bubbleListItemBean.getIsAB();
                        }
                        // Only the instance whose page is the most recently constructed one, with
                        // data on, opens the page. A null bean in the response makes the argument
                        // expression throw, and the catch skips the launch.
                        if (mOriPageId.equals(mCurPageId) && isDataOn) {
                            // This branch chooses the launcher by the stat-H5 switch and passes
                            // the item's A/B value only to MaterialPositionH5Page.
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
                    // The flags make the next host onStop tear down and the next onResume skip
                    // re-initialisation.
                    needOnStop = true;
                    needOnResume = false;
                    removeAllBubble();
                    LogUtil.i("JDMA_MtaPopUtil", "Broadcast_JDMA_ACTION_REMOVE_ALL");
                    // The master switch is cleared after removal, so later calls on every instance
                    // return at their enable checks.
                    isFlowMapEnable = false;
                    if (mWeakActivity != null && mWeakActivity.get() != null && mDataUpdateReceiver != null) {
                        mWeakActivity.get().unregisterReceiver(mDataUpdateReceiver);
                        mDataUpdateReceiver = null;
                    }
                    break;
                case "jdma_action_setting":
                    String pageName = intent.getStringExtra("page_name");
                    // Only the instance whose identity id matches page_name applies the settings
                    // reply. Other instances on the same broadcast ignore it.
                    if (!TextUtils.isEmpty(pageName) && pageName.equals(mIdentityPageId)) {
                        List<IndexBean> indexBeanList = (List<IndexBean>) intent.getSerializableExtra("jdma_action_index_bean");
                        if (indexBeanList != null) {
                            // A null index list keeps the current selection. A non-null one
                            // replaces the static list for all pages.
                            mSelectIndexBeanList = indexBeanList;
                        }
                        String time = intent.getStringExtra("jdma_action_time_date");
                        if (!TextUtils.isEmpty(time)) {
                            mSelectDateString = time;
                        }
                        String selectDepartmentKey = intent.getStringExtra("jdma_action_department_key");
                        String selectDepartmentType = intent.getStringExtra("jdma_action_department_type");
                        // The department changes only when both key and type are present. Both the
                        // instance pair and the static pair are updated.
                        if (!TextUtils.isEmpty(selectDepartmentKey) && !TextUtils.isEmpty(selectDepartmentType)) {
                            mSelectDepartmentKey = selectDepartmentKey;
                            mSelectDepartmentType = selectDepartmentType;
                            mStaticSelectDepartmentKey = selectDepartmentKey;
                            mStaticSelectDepartmentType = selectDepartmentType;
                        }

                        // With data off, the new selection is stored but no request is made until
                        // data is turned on.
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
