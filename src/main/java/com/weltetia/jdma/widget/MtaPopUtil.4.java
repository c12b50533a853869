package com.weltetia.jdma.widget;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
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
import com.weltetia.jdma.widget.util.MtaUtil;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 热力图工具
 */
@Keep
public class MtaPopUtil {
    public static PermissionBean sPermissionBean;
    private static List<IndexBean> mSelectIndexBeanList = new ArrayList<IndexBean>();
    public static boolean needOnResume = true;
    public static boolean needOnStop = true;
    public static boolean isFlowMapEnable = false; //默认关闭热力图
    public static boolean isTestData = false; //默认数据环境为线上环境
    private View mDecorView;
    private WeakReference<Activity> mWeakActivity;
    private final CopyOnWriteArrayList<TouchViewInfoBean> mFloatViewList = new CopyOnWriteArrayList<>();
    private HashMap<String, BubbleListItemBean> mBubbleListMap = new HashMap<>();
    private BubbleListBean mBubbleListBean;
    private PopHandler mHandler;

    private static String mSelectDateString = "";
    private String mStartDateString = "";
    private String mEndDateString = "";
    private String mOriPageId = "";
    private String mTrafficPageId = "";
    //维度key值
    private String mSelectDepartmentKey = "";
    private boolean mWaterBlock = false;

    //h5页面点击弹出蒙层新增扩展渠道
    private HashMap<String, String> mExtMap = new HashMap<>();

    private boolean isDoubleTouch = false;
    private boolean isSimulateClick = false;

    /**
     * Returns "" when nothing is hit, "0" when the touch falls in the chosen view's pop area and
     * the overlay was handled, or else the id of the view that was hit.
     */
    private String getTouchViewId(int[] touchLocation) {
        // The heat map is active only when both the remote switch and the local flag are on.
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
            // Only the home page computes a horizontal shift for the focus picture; on every other
            // page moveDistance stays 0.
            if ("Home_Main".equals(mOriPageId)) {
                for (TouchViewInfoBean viewInfoBean : mFloatViewList) {
                    if (viewInfoBean == null) {
                        continue;
                    }
                    viewLocation = viewInfoBean.getViewLocation();
                    if (viewInfoBean.getFlowMapInterfaceBean() != null
                            && "Home_FocusPic_Expo".equals(viewInfoBean.getFlowMapInterfaceBean().getEventId())) {
                        // A focus-picture entry narrower than half the screen gives a shift of
                        // half the screen plus 30, or minus half the screen minus 30 when it
                        // starts past the middle; e.g. on a 1080 px screen that is 570 or -510.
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

        // Views are scanned in list order; a priority match stops the scan at once, while ordinary
        // matches keep the one with the smallest area.
        for (TouchViewInfoBean viewInfoBean : mFloatViewList) {
            try {
                if (viewInfoBean != null && viewInfoBean.getViewLocation() != null && viewInfoBean.getView() != null && viewInfoBean.getView().getVisibility() == View.VISIBLE) {
                    // A hidden parent stops the whole scan, not just this entry, so every view
                    // after it in the list is never checked.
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
                        // For the focus picture the touch must also fall between half the screen
                        // width and the full width, both shifted by moveDistance; outside that
                        // band the entry is skipped.
                        if (touchX < CommonUtil.getScreenWidth(mWeakActivity.get()) / 2 + moveDistance
                                || touchX > CommonUtil.getScreenWidth(mWeakActivity.get()) + moveDistance) {
                            continue;
                        }
                    }
                    // Bounds are inclusive on both ends: viewLocation[0] holds the min and max x
                    // and viewLocation[1] the min and max y.
                    if (touchX >= viewLocation[0][0] && touchX <= viewLocation[0][1]
                            && touchY >= viewLocation[1][0] && touchY <= viewLocation[1][1]) {
                        LogUtil.w("JDMA_MtaPopUtil", "doTouch if");
                        if (viewInfoBean.getFlowMapInterfaceBean() != null) {
                            LogUtil.w("JDMA_MtaPopUtil", "doTouch if viewInfoBean.getFlowMapInterfaceBean() != null");
                            List<String> clickPriorityIds = SwitchConfig.getInstance().getClickPriorityIds();
                            // Event ids from the switch config take precedence over every other
                            // rule and end the search with this view.
                            if (clickPriorityIds.contains(viewInfoBean.getFlowMapInterfaceBean().getEventId())) {
                                viewInfoBean.getView();
                                touchViewInfoBean = viewInfoBean;
                                break;
                            }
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
                                isProductViewInfo = true;
                                // On the message center page a product or aggregation match is
                                // kept but the scan goes on, so a later priority or cart match can
                                // still replace it; a later product match also replaces it.
                                continue;
                            }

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
                                // The comparison is strict, so among equal areas the first one in
                                // list order is kept.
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
        // Without a pop location there is no hit area, so nothing opens and the result is "".
        if (touchViewInfoBean != null && touchViewInfoBean.getPopLocation() != null) {
            String touchViewId = "";
            try {
                touchViewId = touchViewInfoBean.getViewId();
                touchX = touchLocation[0];
                touchY = touchLocation[1];
                viewLocation = touchViewInfoBean.getViewLocation();
                // Pop bounds are offsets from the view's left and top edges; e.g. a view at x 100
                // with pop x range 10..50 gives an absolute range 110..150.
                popMinX = viewLocation[0][0] + touchViewInfoBean.getPopLocation()[0][0];
                popMaxX = viewLocation[0][0] + touchViewInfoBean.getPopLocation()[0][1];
                popMinY = viewLocation[1][0] + touchViewInfoBean.getPopLocation()[1][0];
                popMaxY = viewLocation[1][0] + touchViewInfoBean.getPopLocation()[1][1];
                if (touchViewInfoBean.getFlowMapInterfaceBean() != null
                        && "Home_FocusPic_Expo".equals(touchViewInfoBean.getFlowMapInterfaceBean().getEventId())) {
                    // Repeats the focus-picture band check from the scan, because the chosen view
                    // may have been picked before that check ran for it.
                    if (touchX < CommonUtil.getScreenWidth(mWeakActivity.get()) / 2 + moveDistance
                            || touchX > CommonUtil.getScreenWidth(mWeakActivity.get()) + moveDistance) {
                        return "";
                    }
                }
                //点击落在弹出区域内时打开H5蒙层并返回"0"
                if (touchX >= popMinX && touchX <= popMaxX && touchY >= popMinY && touchY <= popMaxY) {
                    LogUtil.w("JDMA_MtaPopUtil", "getTouchViewId if");
                    try {
                        // These flags are cleared before the simulated click so that the opening
                        // of the page does not fire the resume and stop handling.
                        isDoubleTouch = false;
                        isSimulateClick = false;
                        needOnResume = false;
                        needOnStop = false;
                        trackViewOnlyClick(mDecorView, true, false);

                        // A fast double click still returns "0" but opens no page and sends no
                        // events.
                        if (!CommonUtil.isFastDoubleClick()) {
                            List<IndexBean> list = null;
                            if (mBubbleListBean != null) {
                                list = mBubbleListBean.getIndexBeanList();
                            }
                            String isAB = "";
                            // The current time is appended so each open gets a distinct URL.
                            String url = "https://flow-static.example?flowkey=" + System.currentTimeMillis();
                            // Debug builds and the test data flag both switch to the beta address.
                            if (LogUtil.isDebug() || isTestData) {
                                url = "https://beta-flow-static.example?flowkey=" + System.currentTimeMillis();
                            }
                            if (mBubbleListMap != null && mBubbleListMap.get(touchViewInfoBean.getViewId()) != null) {
                                isAB = mBubbleListMap.get(touchViewInfoBean.getViewId()).getIsAB();
                            }

                            if (SwitchConfig.getInstance().isH5ActivityEnable()) {
                                // Both paths get the same arguments, except that only the page
                                // path is given isAB.
                                statH5Activity(mTrafficPageId, mSelectIndexBeanList, mStartDateString, mEndDateString, mSelectDateString, mSelectDepartmentKey, sPermissionBean, touchViewInfoBean.getFlowMapInterfaceBean(), touchViewInfoBean.getViewId(), list, url, "flowMapHalfModalBridge", mExtMap);
                            } else {
                                MaterialPositionH5Page.startPage(mWeakActivity.get(), mTrafficPageId, mSelectIndexBeanList, mStartDateString, mEndDateString, mSelectDateString, mSelectDepartmentKey, sPermissionBean, touchViewInfoBean.getFlowMapInterfaceBean(), touchViewInfoBean.getViewId(), list, url, isAB, "flowMapHalfModalBridge", mExtMap);
                            }

                            try {
                                DragonBean dragonbean = new DragonBean();
                                dragonbean.event_id = "flowMap_click_time";
                                dragonbean.page_id = mOriPageId;
                                // The click time is stored in DragonUtil.clickTime as well as
                                // sent, and is taken in the same assignment.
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
                                // Removing message 17 at once is what closes the ripple fast on
                                // these pages; mWaterBlock marks the overlay as open.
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
                    return "0";
                } else {
                    LogUtil.w("JDMA_MtaPopUtil", "getTouchViewId else");
                    // A touch on the view but outside its pop area returns the view id instead of
                    // opening the overlay.
                    return touchViewId;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The id is set first in the try, so if anything later throws, the id is still
                // returned.
                return touchViewId;
            }
        } else {
            LogUtil.w("JDMA_MtaPopUtil", "getTouchViewInfo location else");
        }
        // "" means no view was hit, the feature is off, or no pop area exists.
        return "";
    }

}
