package com.weltetia.jdma.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Keep;
import com.weltetia.jdma.bean.widget.bubble.BubbleListBean;
import com.weltetia.jdma.bean.widget.bubble.BubbleListItemBean;
import com.weltetia.jdma.bean.widget.bubble.IndexBean;
import com.weltetia.jdma.bean.widget.bubble.TouchViewInfoBean;
import com.weltetia.jdma.channel.DragonChannel;
import com.weltetia.jdma.common.utils.LogUtil;
import com.weltetia.jdma.config.SwitchConfig;
import com.weltetia.jdma.minterface.FlowMapInterfaceBean;
import com.weltetia.jdma.ui.BubbleViewUtil;
import com.weltetia.jdma.widget.setting.SettingPage;
import com.weltetia.jdma.widget.util.InterceptRelativeLayout;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 全局气泡悬浮图标
 */
@Keep
public class MtaPopUtil {

    public static boolean recyclerPermission = false;

    private final static String TAG = "JDMA_MtaPopUtil";
    private final CopyOnWriteArrayList<TouchViewInfoBean> mFloatViewList = new CopyOnWriteArrayList<>();
    private static String mSelectDateString = "";
    private List<IndexBean> mSettingIndexBeanList = null;
    private static List<IndexBean> mSelectIndexBeanList = new ArrayList<>();
    private BubbleListBean mBubbleListBean;
    private HashMap<String, BubbleListItemBean> mBubbleListMap = new HashMap<>();
    private View mWaterView;
    private View mDataIconView;
    private ImageView imgIcon, imgSet, imgAb;
    private static HashMap<String, BubbleListItemBean> mTNBubbleListMap = new HashMap<>();
    public static boolean isSettingShow = false;
    public static boolean isJumping = false;
    private String mOriPageId = "";
    private String mTrafficPageId = "";
    private String mSelectDepartmentKey = "";
    private String mSelectDepartmentType = "";
    private boolean isScroll = false;
    private boolean isCurrentPageVisible = true;
    private long mClickDataSwitchTime = 0;
    private boolean mWaterBlock = false;
    private HashMap<String, String> mExtMap = new HashMap<>();
    private View mDecorView;
    private long mSettingLastTouchDownTime;
    private float mSettingOriginalRawX;
    private float mSettingOriginalRawY;
    private float mSettingOriginalX;
    private float mSettingOriginalY;
    private DataUpdateReceiver mDataUpdateReceiver;
    private InterceptRelativeLayout settingParent, middleParent, pageParent;
    public static boolean isFlowMapEnable = false;
    public static boolean isDataOn = true;
    private PopHandler mHandler;
    private boolean isDoubleTouch = false;
    private boolean isSimulateClick = false;
    /**
     * Held weakly so the overlay never keeps a finished activity alive. Every use re-checks get()
     * for null, because the activity can be collected between calls.
     */
    private WeakReference<Activity> mWeakActivity;

    private void recyclerPermission() {
        if (SwitchConfig.getInstance().isStreamMapEnable() && isFlowMapEnable) {
            LogUtil.w(TAG, "recyclerPermission " + mTrafficPageId);
            isSimulateClick = false;
            isJumping = false;
            mWaterBlock = false;
            isDoubleTouch = false;
            isScroll = true;
            isCurrentPageVisible = true;
            // Set to null, not emptied, so code that reads it must null-check. The request success
            // path builds a fresh map each time.
            mBubbleListMap = null;
            // The static map is shared across instances, so it is cleared in place instead of
            // being replaced.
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
            // Pending 18, 19 and 20 messages are dropped before 20 is sent again, so only one 20
            // is left queued after a reset.
            if (mHandler != null) {
                mHandler.removeMessages(20);
                mHandler.removeMessages(18);
                mHandler.removeMessages(19);
                mHandler.sendEmptyMessage(20);
            }
        }
    }

    private void register() {
        if (mWeakActivity != null && mWeakActivity.get() != null) {
            mDataUpdateReceiver = new DataUpdateReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("jdma_action_setting");
            intentFilter.addAction("jdma_action_unregister");
            intentFilter.addAction("jdma_action_remove_all_fun");
            intentFilter.addAction("jdma_action_click_tn");
            // From API 33 a dynamically registered receiver must declare whether it is exported.
            // NOT_EXPORTED limits these broadcasts to this app.
            if (Build.VERSION.SDK_INT >= 33) {
                mWeakActivity.get().registerReceiver(mDataUpdateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                mWeakActivity.get().registerReceiver(mDataUpdateReceiver, intentFilter);
            }
        }
    }

    private void removeBubbleTrace() {
        if (SwitchConfig.getInstance().isStreamMapEnable() && isFlowMapEnable) {
            if (mWeakActivity == null || mWeakActivity.get() == null) {
                return;
            }

            LogUtil.e(TAG, "private void removeBubbleTrace " + mTrafficPageId);

            if (mWeakActivity.get().getWindow() == null) {
                return;
            }

            // The list is cleared before the decor view is walked, so the traversal starts from no
            // recorded float views.
            if (mFloatViewList != null) {
                mFloatViewList.clear();
            }

            isScroll = false;
            LogUtil.e(TAG, "private void removeBubbleTrace run ");
            traceView(mDecorView, false, true);
        }
    }

    /**
     * Walks the tree depth first and applies sendViewClickMessage to every ViewGroup and leaf.
     * Children that are not VISIBLE are skipped along with their whole subtree, so a hidden
     * subtree keeps whatever clickable state it had.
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

    private void requestBubbleList() {
        if (SwitchConfig.getInstance().isStreamMapEnable() && isFlowMapEnable) {
            // When the page is not in front, no request is sent and no loading messages are
            // posted.
            if (!isCurrentPageVisible) {
                LogUtil.w(TAG, "不请求气泡" + mTrafficPageId);
                return;
            }
            mClickDataSwitchTime = System.currentTimeMillis();

            // 14 is sent now and 16 after 10 seconds. Both response paths remove 16, so 16 only
            // fires when no callback arrives within that time.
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
                        mHandler.sendEmptyMessageDelayed(15, 500);
                        mHandler.removeMessages(16);
                    }
                    dragonRequestEndTime(response);
                    mBubbleListBean = PopDataManager.parseBubbleListBean(response);
                    // parseBubbleListBean's result is dereferenced here before the null checks
                    // that follow. Those checks only guard the loop below.
                    mSettingIndexBeanList = mBubbleListBean.getIndexBeanList();
                    mBubbleListMap = new HashMap<String, BubbleListItemBean>();
                    try {
                        if (mBubbleListBean != null && mBubbleListBean.getItemBeanList() != null) {
                            for (BubbleListItemBean bubbleListItemBean : mBubbleListBean.getItemBeanList()) {
                                if (bubbleListItemBean != null) {
                                    mBubbleListMap.put(bubbleListItemBean.getID(), bubbleListItemBean);
                                }
                            }
                        }
                        // The static map mirrors the instance map after every successful response,
                        // so it holds the same entries.
                        mTNBubbleListMap.clear();
                        mTNBubbleListMap.putAll(mBubbleListMap);
                        // The selection is rebuilt only when the response carries a non-empty
                        // index list. Otherwise the previous selection is kept.
                        if (mBubbleListBean != null && mBubbleListBean.getIndexBeanList() != null && mBubbleListBean.getIndexBeanList().size() != 0) {
                            mSelectIndexBeanList = new ArrayList<>();
                            for (IndexBean indexBean : mBubbleListBean.getIndexBeanList()) {
                                // An index counts as selected only when its select value is
                                // exactly "1".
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
                    // On failure the settings index list may still arrive in the response body.
                    // The selection is replaced only when that list is non-empty.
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
                    // On failure the bubble data is dropped before 12 is sent, so whatever handles
                    // 12 sees no bubbles. 13 then carries the error message in obj.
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
                // When true, a bubble is drawn only if its page id matches mOriPageId. For the two
                // named pages the bean must name that page exactly. For any other page an empty
                // page id on the bean also matches.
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
                    // View.setForeground exists only from API 23. On older devices, turning data
                    // off leaves any drawn foreground in place.
                    if (Build.VERSION.SDK_INT >= 23) {
                        view.setForeground(null);
                    }
                }
                return;
            }
            LogUtil.w(TAG, "sendDrawFloatMessage view null");
        }
    }

    private void sendFlowH5Message(String str) {
        if (SwitchConfig.getInstance().isStreamMapEnable() && isFlowMapEnable) {
            if (!SwitchConfig.getInstance().isH5MessageEnable()) {
                return;
            }
            // If building the JSON throws, an empty string is still sent over the channel.
            String str2 = "";
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("switchStatus", str);
                // isSpmMode is the inverse of SettingPage.isModeEvent: "0" in event mode, "1"
                // otherwise.
                jSONObject.put("isSpmMode", SettingPage.isModeEvent ? "0" : "1");
                jSONObject.put("cur_date", mSelectDateString);

                // index_list is left out entirely when nothing is selected, rather than sent as an
                // empty array.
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

    private void sendSettingDialogDismiss() {
        if (mWeakActivity != null && mWeakActivity.get() != null) {
            Intent intent = new Intent("jdma_action_setting_dialog_dismiss");
            mWeakActivity.get().sendBroadcast(intent);
        }
    }

    /**
     * When z is true, clickable views are disabled and marked with the tag flag. Views tagged "1"
     * under mta_bubble_service_uncheck_type are left alone. When z is false, only views carrying
     * the flag are made clickable again, so views that were never clickable are not enabled. The
     * flag is never removed here.
     */
    private void sendViewClickMessage(View view, boolean z) {
        if (SwitchConfig.getInstance().isStreamMapEnable() && isFlowMapEnable && view != null && mWeakActivity != null && mWeakActivity.get() != null) {
            if (z) {
                LogUtil.i(TAG, "sendViewClickMessage dataOnOff1 " + z);
                // isClickable is checked before the flag is set, so a view already disabled on an
                // earlier pass is not tagged again.
                if (view.isClickable() && !"1".equals(view.getTag(R.id.mta_bubble_service_uncheck_type))) {
                    view.setTag(R.id.jdma_bubble_service_tag_flag, 1);
                    view.setClickable(false);
                    view.setLongClickable(false);
                    LogUtil.i(TAG, "sendViewClickMessage setClickable " + z);
                }
            } else {
                LogUtil.i(TAG, "sendViewClickMessage dataOnOff2 " + z);
                // String.valueOf turns a missing tag into "null", so an untagged view never
                // matches "1".
                if ("1".equals(String.valueOf(view.getTag(R.id.jdma_bubble_service_tag_flag)))) {
                    view.setClickable(true);
                    view.setLongClickable(true);
                    LogUtil.i(TAG, "sendViewClickMessage setClickable " + z);
                }
            }
        }
    }

    /**
     * Records the view position, the raw pointer position and the time at touch down. Later move
     * and up events can then compute the drag offset and tell a tap from a drag.
     */
    private void setOriginalTouchParams(View view, MotionEvent motionEvent) {
        this.mSettingOriginalX = view.getX();
        this.mSettingOriginalY = view.getY();
        this.mSettingOriginalRawX = motionEvent.getRawX();
        this.mSettingOriginalRawY = motionEvent.getRawY();
        this.mSettingLastTouchDownTime = System.currentTimeMillis();
    }

    /**
     * Static, so the chosen date is shared by all instances and is sent with the next bubble
     * request.
     */
    public static void setSelectDateString(String str) {
        mSelectDateString = str;
    }

    /**
     * Stores the caller's list as is, without copying. The request callbacks later replace it with
     * new lists.
     */
    public static void setSelectIndexBeanList(List<IndexBean> list) {
        mSelectIndexBeanList = list;
    }

    /**
     * Syncs the overlay icons with isDataOn. When on, the watermark is fully opaque and the
     * settings panel is shown. The middle and page panels are shown only if their own switches are
     * on. When off, the watermark alpha is set to 0 and all three panels are hidden.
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
                    // The AB marker follows the latest bubble response. With no response yet, its
                    // visibility is left unchanged.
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
}
