package com.weltetia.jdma.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import androidx.annotation.Keep;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.weltetia.jdma.bean.widget.PermissionBean;
import com.weltetia.jdma.bean.widget.bubble.IndexBean;
import com.weltetia.jdma.bean.widget.bubble.TouchViewInfoBean;
import com.weltetia.jdma.channel.DragonChannel;
import com.weltetia.jdma.common.utils.LogUtil;
import com.weltetia.jdma.config.SwitchConfig;
import com.weltetia.jdma.minterface.FlowMapInterfaceBean;
import com.weltetia.jdma.ui.BubbleViewUtil;
import com.weltetia.jdma.widget.util.CommonUtil;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Keep
public class MtaPopUtil {

    public static boolean recyclerPermission = false;//是否需要刷选recyclerview
    private final CopyOnWriteArrayList<TouchViewInfoBean> mFloatViewList = new CopyOnWriteArrayList<TouchViewInfoBean>();
    private WeakReference<Activity> mWeakActivity;
    private WeakReference<Dialog> mWeakDialog;
    private WeakReference<PopupWindow> mWeakPopupWindow;
    private WeakReference<DialogFragment> mWeakDialogFragment;
    private View mDecorView;
    private String mOriPageId = "";
    private String mTrafficPageId = "";
    private int mDialogGravity = 1;

    public static boolean isDataOn = true;
    public static boolean isFlowMapEnable = false;
    public static boolean isJumping = false;
    private long mSettingLastTouchDownTime;
    private float mSettingOriginalX;
    private float mSettingOriginalY;
    private float mSettingOriginalRawX;
    private float mSettingOriginalRawY;
    private int mSettingScreenWidth;
    private int mSettingScreenHeight;
    private View mDataIconView;
    private PopHandler mHandler;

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

                        // While recyclerPermission is set, every down is diverted to
                        // recyclerPermission() and none of the single or double touch handling
                        // runs.
                        if (recyclerPermission){
                            recyclerPermission();
                            return false;
                        }

                        if (isSimulateClick || isJumping) {
                            return flag;
                        }
                        if (mWaterBlock) {
                            return flag;
                        }
                        if (!isDataOn) {
                            return flag;
                        }
                        // Touches landing on the data icon are ignored here, so the icon keeps its
                        // own handling.
                        if (BubbleViewUtil.isPointInView(mDataIconView, (int) event.getRawX(), (int) event.getRawY())) {
                            return flag;
                        }

                        // A first down schedules message 18 after 300 ms and arms isDoubleTouch. A
                        // second down before that flag is cleared cancels 18 and sends 19 at once,
                        // so a quick double tap becomes one double-touch action instead of two
                        // single ones.
                        if (!isDoubleTouch) {
                            LogUtil.i("JDMA_MtaPopUtil", "setWaterViewTouchListener NORMAL_VIEW_TOUCH_MSG " + System.currentTimeMillis());
                            Message message = new Message();
                            int[] coordinates = new int[2];
                            coordinates[0] = (int) event.getRawX();
                            coordinates[1] = (int) event.getRawY();
                            message.obj = coordinates;
                            message.what = 18;
                            // Both pending messages are removed first, so at most one single-touch
                            // or double-touch message is queued at any time.
                            mHandler.removeMessages(18);
                            mHandler.removeMessages(19);
                            mHandler.sendMessageDelayed(message, 300);
                            isDoubleTouch = true;
                        } else {
                            LogUtil.i("JDMA_MtaPopUtil", "setWaterViewTouchListener DOUBLE_VIEW_TOUCH_MSG " + System.currentTimeMillis());
                            // isJumping is set before message 19 is handled, so further downs
                            // return early at the check above until it is cleared.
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
                    // flag is never set to true, so the touch is never consumed and the event
                    // keeps going to the views beneath.
                    return flag;
                }
            });
        }
    }

    private void shutDownClickMessage(View view, boolean shutDownClick) {
        if (SwitchConfig.getInstance().isStreamMapEnable() && isFlowMapEnable) {
            if (view == null) return;
            if (mWeakActivity == null || mWeakActivity.get() == null) {
                return;
            }
            if (shutDownClick) {
                LogUtil.i("JDMA_MtaPopUtil", "shutDownClickMessage shutDownClick1 "+shutDownClick);
                // A view is only disabled if it is clickable and not marked "1" under tag
                // 2131299600. Tag 2131299602 records that this code disabled it, so the restore
                // branch re-enables only those views and leaves views that were non-clickable to
                // begin with untouched.
                if (view.isClickable() && !"1".equals(view.getTag(2131299600))) {
                    view.setTag(2131299602, 1);
                    view.setClickable(false);
                    view.setLongClickable(false);
                }
            } else {
                LogUtil.i("JDMA_MtaPopUtil", "shutDownClickMessage shutDownClick2 "+shutDownClick);
                // String.valueOf is needed because the tag was stored as the Integer 1, not the
                // String "1". A missing tag becomes "null" and does not match.
                if ("1".equals(String.valueOf(view.getTag(2131299602)))) {
                    view.setClickable(true);
                    view.setLongClickable(true);
                }
            }
        }
    }

    private void simulateClick(float x, float y) {
        if (SwitchConfig.getInstance().isStreamMapEnable() && isFlowMapEnable) {
            LogUtil.i("JDMA_MtaPopUtil", "simulateClick");
            try {
                if (mWeakDialogFragment != null) {
                    // For a DialogFragment, y is moved from screen space into the dialog's space
                    // by removing the status bar and the height the dialog decor does not cover.
                    int statusBarHeight = getStatusBarHeight(mWeakActivity.get());
                    int spaceForDialogY = CommonUtil.getScreenHeight(mWeakDialogFragment.get().getDialog().getContext()) - mWeakDialogFragment.get().getDialog().getWindow().getDecorView().getHeight();
                    y = y - statusBarHeight - spaceForDialogY;
                } else if (mWeakDialog != null && mWeakDialog.get() != null && mWeakDialog.get().getContext() != null && mWeakDialog.get().getWindow() != null && mWeakDialog.get().getWindow().getDecorView() != null) {
                    if (LogUtil.isDebug())
                        LogUtil.i("JDMA_MtaPopUtil", "simulateClick-dialog-click-befor:x:" + x + ",y:" + y);

                    // The page "CommentEditPageNew" gets no coordinate adjustment; raw screen
                    // coordinates are dispatched as they are.
                    if (!"CommentEditPageNew".equals(mOriPageId)) {
                        int screenHeight = CommonUtil.getScreenHeight(mWeakDialog.get().getContext());
                        int defaultHeight = mWeakDialog.get().getWindow().getWindowManager().getDefaultDisplay().getHeight();
                        int dialogHeight = screenHeight - defaultHeight;
                        LogUtil.i("JDMA_MtaPopUtil", "simulateClick-dialog0:screenHeight:" + screenHeight + ",dialogHeight:" + defaultHeight + ",statusbarHeight:" + getStatusBarHeight(mWeakActivity.get()));
                        // Without a dialog-specific height difference (0), only the status bar is
                        // subtracted; otherwise the difference minus half the status bar is used.
                        // Example: screenHeight 2400, defaultHeight 2340, status bar 80 gives y -=
                        // 60 - 40 = 20.
                        y -= (dialogHeight == 0) ? getStatusBarHeight(mWeakActivity.get()) : (dialogHeight - getStatusBarHeight(mWeakActivity.get()) / 2.0f);
                        // Gravity 1 shifts y by the whole gap between display height and dialog
                        // decor height, gravity 2 by half of it. Any other value leaves y as
                        // computed above. Example: display 2340, decor 1200, gravity 2 gives y -=
                        // 570.
                        if (mDialogGravity == 1) {
                            y -= (defaultHeight - mWeakDialog.get().getWindow().getDecorView().getHeight());
                        } else if (mDialogGravity == 2) {
                            y -= ((defaultHeight - mWeakDialog.get().getWindow().getDecorView().getHeight()) / 2.0f);
                        }
                        // x is shifted by half the horizontal gap, because the dialog window is
                        // centred horizontally. Example: screen width 1080, decor width 900 gives
                        // x -= 90.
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
                // The down event is built with the adjusted x and y. For a popup, a separate event
                // is built instead, with y relative to the content view's top on screen.
                MotionEvent fakeDownEvent = MotionEvent.obtain(eventTime = System.currentTimeMillis(), eventTime + 100, MotionEvent.ACTION_DOWN, x, y, 0);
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
                // The up event is built with the unshifted popup y, unlike the down event, and
                // both use the same x.
                MotionEvent fakeUpEvent = MotionEvent.obtain(eventTime = System.currentTimeMillis(), eventTime + 100, MotionEvent.ACTION_UP, x, y, 0);
                if (mWeakPopupWindow != null) {
                    mWeakPopupWindow.get().getContentView().dispatchTouchEvent(fakeUpEvent);
                } else if (mWeakDialogFragment != null) {
                    mWeakDialogFragment.get().getDialog().dispatchTouchEvent(fakeUpEvent);
                } else if (mWeakDialog != null && mWeakDialog.get() != null) {
                    mWeakDialog.get().dispatchTouchEvent(fakeUpEvent);
                } else {
                    mWeakActivity.get().dispatchTouchEvent(fakeUpEvent);
                }

                // Both obtained events are recycled once dispatched. The popup down event is not
                // recycled here.
                fakeDownEvent.recycle();
                fakeUpEvent.recycle();
                // After the simulated tap, clickability is restored on the whole decor tree:
                // traceOnClick is passed as true, and visible-only traversal is used because
                // shutDownClick is false.
                trackViewOnlyClick(mDecorView, true, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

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

            // The float view list is cleared before the new trace is posted, so markers from a
            // previous trace are not kept.
            if (mFloatViewList != null) {
                mFloatViewList.clear();
            }
            isScroll = false;
            LogUtil.e("JDMA_MtaPopUtil", "before startTrace dataOn:" + isDataOn);

            // The traversal runs on the main looper because it touches views and their
            // foregrounds.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    LogUtil.e("JDMA_MtaPopUtil", "private void startTrace run dataOn:" + isDataOn);
                    // In recycler mode, click tracing is forced off with shutDownClick true, and
                    // data is hidden regardless of isDataOn.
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

    private void statH5Activity(String oriPageId, List<IndexBean> indexList, String startData, String endData, String labelTitle, String section, PermissionBean bean, FlowMapInterfaceBean flowMapData, String finallyViewId, List<IndexBean> supportIndexList, String h5Url, String h5JsMethod, HashMap<String, String> h5ExtMap) {
        try {
            Intent intent = new Intent();
            // The target activity is addressed by class name only, so startActivity fails if it is
            // absent. That failure is caught and printed below.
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
                // These numeric and boolean values are passed as strings, so the receiving side
                // must parse them.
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
     * This method recursively visits the tree. Each node gets click and float messages, and
     * RecyclerViews visit only their visible items.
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
                sendDrawFloatMessage(group, (FlowMapInterfaceBean) group.getTag(2131299601), traceOnClick);

                if (group.getAdapter() == null || group.getLayoutManager() == null) {
                    return;
                }
                if (group.getAdapter().getItemCount() <= 0) {
                    return;
                }

                // The visible range is inclusive at both ends. Positions without a laid-out view
                // are skipped.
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
                        if (flowMapInterfaceBean != null && flowMapInterfaceBean.getViewHolderPos() != -1) {
                            // A tag whose recorded holder position differs from this index belongs
                            // to a recycled holder. Its foreground is cleared and the item is not
                            // descended into, so a stale bubble is not drawn. Position -1 means no
                            // position was recorded.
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
            ViewGroup group = (ViewGroup) rootView;
            sendViewClickMessage(group, traceOnClick);
            sendDrawFloatMessage(group, (FlowMapInterfaceBean) rootView.getTag(2131299601), traceOnClick);


            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childView = group.getChildAt(i);
                // When clicks are being shut down, invisible children are visited too. Otherwise
                // only VISIBLE children are visited.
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
            LogUtil.w("JDMA_MtaPopUtil", "traceView only final View");
            //是普通view,最终的View，无法再向下遍历
            sendViewClickMessage(rootView, traceOnClick);
            sendDrawFloatMessage(rootView, (FlowMapInterfaceBean) rootView.getTag(2131299601), traceOnClick);

        }
    }

    /**
     * This mirrors traceView, but only toggles clickability: true disables it and false restores
     * it.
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

    private void updateViewPosition(View view, MotionEvent event) {
        // The dragged position is the start position plus the raw finger delta. x is clamped to
        // [0, screen width]. y is clamped to [mStatusBarHeight, screen height minus view height],
        // so the icon cannot go under the status bar or off the bottom.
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

    private boolean isNearestLeft = false;

    protected boolean isNearestLeft(View view) {
        // The view's left edge is compared against the screen midpoint. Example: width 1080 gives
        // middle 540, so x 500 counts as left.
        int middle = mSettingScreenWidth / 2;
        isNearestLeft = view.getX() < middle;
        return isNearestLeft;
    }

    protected boolean isOnClickEvent() {
        // A touch counts as a click only if it happens within 150 ms of the last recorded down
        // time.
        return System.currentTimeMillis() - mSettingLastTouchDownTime < 150;
    }

    private int mStatusBarHeight = 10;

    private boolean isScroll = false;

    private boolean mWaterBlock = false;

    private boolean isDoubleTouch = false;

    private boolean isSimulateClick = false;
}
