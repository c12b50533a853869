package com.weltetia.jdma.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Keep;
import com.weltetia.jdma.bean.widget.BitMapBean;
import com.weltetia.jdma.bean.widget.bubble.BubbleListItemBean;
import com.weltetia.jdma.bean.widget.bubble.IndexBean;
import com.weltetia.jdma.common.utils.DragonUtil;
import com.weltetia.jdma.common.utils.LogUtil;
import com.weltetia.jdma.config.SwitchConfig;
import com.weltetia.jdma.minterface.DragonBean;
import com.weltetia.jdma.minterface.FlowMapInterfaceBean;
import com.weltetia.jdma.ui.BubbleViewUtil;
import com.weltetia.jdma.widget.setting.SettingPage;
import com.weltetia.jdma.widget.util.MtaUtil;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

@Keep
public class MtaPopUtil {
    public static boolean isFlowMapEnable = false;

    public static boolean isTestData = false;

    private HashMap<String, BubbleListItemBean> mBubbleListMap = new HashMap<>();

    private String mOriPageId = "";

    private String mTrafficPageId = "";

    private WeakReference<Activity> mWeakActivity;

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
            if ((!isTestData && mBubbleListMap != null && mBubbleListMap.get(id) != null) || (isTestData && (SettingPage.isModeEvent || !TextUtils.isEmpty(flowMapInterfaceBean.getSpm())))) {
                if (flowMapInterfaceBean.isDrawBubble()) {
                    if (mBitMapMap.get(id) != null && mBitMapMap.get(id).getBitmap() != null) {
                        // The cached bubble bitmap is reused unless the view's width or height
                        // differs from it by more than 5 px. For example, a 300x200 view keeps a
                        // 304x200 bitmap but rebuilds a 306x200 one, so small layout jitter does
                        // not force a re-render.
                        if (mBitMapMap.get(id).getBitmap() != null && (Math.abs(view.getWidth() - mBitMapMap.get(id).getBitmap().getWidth()) > 5 || Math.abs(view.getHeight() - mBitMapMap.get(id).getBitmap().getHeight()) > 5)) {
                            LogUtil.w("JDMA_MtaPopUtil", "drawView new Bitmap 1");
                            BitMapBean bean = BubbleViewUtil.getBubbleBitmap(mWeakActivity.get(), view, id, mOriPageId, flowMapInterfaceBean, mBubbleListMap, false, mSelectIndexBeanList);
                            bitmap = bean.getBitmap();
                            popLocation = bean.getPopLocation();
                            if (bitmap != null) {
                                // Only a non-null bitmap is cached, so a failed render is tried
                                // again on the next draw instead of being stored as an empty
                                // entry.
                                mBitMapMap.put(id, bean);
                            }
                        }
                    } else {
                        LogUtil.w("JDMA_MtaPopUtil", "drawView new Bitmap 0");
                        BitMapBean bean = BubbleViewUtil.getBubbleBitmap(mWeakActivity.get(), view, id, mOriPageId, flowMapInterfaceBean, mBubbleListMap, false, mSelectIndexBeanList);
                        bitmap = bean.getBitmap();
                        popLocation = bean.getPopLocation();
                        if (bitmap != null) {
                            // No usable cache entry exists for this id, so render one. As above,
                            // it is cached only if it succeeded.
                            mBitMapMap.put(id, bean);
                        }
                    }

                    // This reads from the cache, not the local bitmap, so a reused bitmap is still
                    // drawn and exposed even when nothing was rendered in this call.
                    if (mBitMapMap.get(id) != null && mBitMapMap.get(id).getBitmap() != null) {

                        // 绘制bitmap -> Drawable
                        final Drawable foreground = new BitmapDrawable(view.getContext().getResources(), mBitMapMap.get(id).getBitmap());

                        // 宽度和高度充满整个View
                        foreground.setBounds(0, 0, view.getWidth(), view.getHeight());

                        // Take the location from the cached bean so it matches the bitmap actually
                        // drawn, including when no new bitmap was rendered.
                        popLocation = mBitMapMap.get(id).getPopLocation();
                        // View.setForeground exists only from API 23. Below that the bubble is not
                        // shown, but the exposure is still sent.
                        if (Build.VERSION.SDK_INT >= 23) {
                            view.setForeground(foreground);
                        }
                        MtaUtil.sendFlowMapBubbleExpo(mWeakActivity.get(), id, mOriPageId, flowMapInterfaceBean.getFloorId(), flowMapInterfaceBean.getExtFloorId(), flowMapInterfaceBean.getPositionId(), flowMapInterfaceBean.getMaterialName(), flowMapInterfaceBean.getEventId());
                    }
                }
                // This runs for every matching id, even when isDrawBubble is false, so the view
                // and its location are recorded without a foreground.
                addViewList(id, view, flowMapInterfaceBean, popLocation);
            } else {
                // No bubble data matches this id. Clear a foreground left from an earlier draw,
                // but only for views that take bubbles.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (flowMapInterfaceBean.isDrawBubble()) {
                        view.setForeground(null);
                    }
                }
                // test data without spm in page mode: no draw-time report
                if (isTestData) {
                    return;
                }
            }

            // The draw-end timing is reported once per start stamp. The stamp is reset to 0 before
            // sending, so later draws do not report again until it is set anew.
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
            // In page mode the id is the spm, with bizType appended after "#" when present. For
            // example, spm "a.b" and bizType "2" give "a.b#2". The incoming floorId is ignored
            // here.
            if(!SettingPage.isModeEvent) { // 页面模式
                if (!TextUtils.isEmpty(bizType)) {
                    floorId = spm + "#" + bizType;
                } else {
                    floorId = spm;
                }
            } else {
                // In event mode a floor in the priority list that has a positionId always uses
                // positionId, even when materialName is set. Otherwise materialName comes first,
                // then positionId. extFloorId, when present, always goes between them. For
                // example, floor "f1", ext "e" and position "3" give "f1*e*3".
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
            // For a blacklisted traffic page, or an ignored event id, the event part is emptied
            // but the floor part is kept. "ev#f1*e*3" then becomes "#f1*e*3".
            if (SwitchConfig.getInstance().getFlowPageIdBlackList().contains(mTrafficPageId)) {//增加pageid黑名单
                eventId_t = "";
            }
            if (!TextUtils.isEmpty(eventId) && SwitchConfig.getInstance().getFlowMapIgnoreEventIds() != null && SwitchConfig.getInstance().getFlowMapIgnoreEventIds().contains(eventId)) {//增加eventid 黑名单
                eventId_t = "";
            }
            // In event mode the id always contains "#", so it is never empty here. Only page mode
            // can reach the empty-id branch.
            if (SettingPage.isModeEvent) { // 打点模式
                floorId = eventId_t + "#" + floorId;
            }
            LogUtil.w("JDMA_MtaPopUtil", "drawFloatView id: " + floorId);
            // With no id there is nothing to match, so any stale bubble is removed rather than
            // left on the view.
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
     * Returns 0 when the flow map is disabled, when the platform has no such dimension, or when
     * the lookup throws.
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
     * Returns 0 under the same conditions as the status bar height.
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
     * This map is static, so it is shared by every instance and returned directly by
     * getBubbleList. Callers see and change the same map.
     */
    private static HashMap<String, BubbleListItemBean> mTNBubbleListMap = new HashMap<>();

    /**
     * The bitmap cache is keyed by the composed floor id, so views that resolve to the same id
     * share one cached bitmap and its location.
     */
    private ConcurrentHashMap<String, BitMapBean> mBitMapMap = new ConcurrentHashMap<>();

    public static HashMap<String, BubbleListItemBean> getBubbleList() {
        return mTNBubbleListMap;
    }

    private static String mSelectDateString = "";

    public static String getSelectDateString() {
        return mSelectDateString;
    }

    /**
     * This static list is returned directly and passed into bubble rendering, so changes made
     * through the getter affect later renders.
     */
    private static List<IndexBean> mSelectIndexBeanList = new ArrayList<>();

    public static List<IndexBean> getSelectIndexBeanList() {
        return mSelectIndexBeanList;
    }

    private static String mStaticSelectDepartmentKey = "";

    private static String mStaticSelectDepartmentType = "";

    /**
     * The result always has cur_date, category_key and category_type. index_list is added only
     * when at least one index is selected. If building the JSON throws, an empty string is
     * returned.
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

}
