/*
 * Renders small data bubbles as bitmaps for a target view and supplies the geometry helpers around
 * them. getSimpleBitmap builds a lookup id from a FlowMapInterfaceBean and reads the matching
 * bubble rows and the selected index list from MtaPopUtil. It then picks one of six builder
 * methods by id substrings and target size, sizes the built view's index container from measured
 * text, and draws the view through createBitmap into a TnBitmapBean. Each builder also returns
 * popLocation, an int[2][2] whose row 0 is the x range {left, right} and row 1 the y range
 * {smaller, larger} in the bitmap's pixels, the same layout isTouchInView uses. Shared state comes
 * from MtaPopUtil statics and the SwitchConfig singleton, which this code reads but never writes.
 */
package com.weltetia.jdma.widget.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.weltetia.jdma.bean.widget.SimpleViewBean;
import com.weltetia.jdma.bean.widget.TnBitmapBean;
import com.weltetia.jdma.bean.widget.bubble.BubbleListItemBean;
import com.weltetia.jdma.bean.widget.bubble.BubbleListRowBean;
import com.weltetia.jdma.bean.widget.bubble.IndexBean;
import com.weltetia.jdma.common.utils.LogUtil;
import com.weltetia.jdma.config.SwitchConfig;
import com.weltetia.jdma.minterface.FlowMapInterfaceBean;
import com.weltetia.jdma.widget.MtaPopUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Keep
public class TNBitmapUtil {
    /**
     * 标记Tag
     */
    private static final String TAG = "JDMA_MtaPopUtil";

    private static final List<String> FLOOR_LIST = new ArrayList<String>(Arrays.asList("myjd_6", "myjd_3", "home-2-86"));

    /**
     * 生成View截图Bitmap
     * @param view 需要截图View
     * @return View截图Bitmap
     */
    public static Bitmap createBitmap(View view, int maxWidth, int maxHeight) {
        // A null view or a width or height of zero or less returns null without drawing;
        // getSimpleBitmap still stores that null in its result bean.
        if (view != null && maxWidth > 0 && maxHeight > 0) {
            // Exact measure specs make the view's measured size match maxWidth and maxHeight,
            // the same box that layout uses.
            view.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.EXACTLY));
            // Layout must follow measure so the view and its children get bounds before draw; a
            // freshly inflated view without this step has no size and draws nothing.
            view.layout(0, 0, maxWidth, maxHeight);
            // ARGB_4444 uses two bytes per pixel, so a 300 by 100 pixel bubble takes 60,000 bytes.
            // Each call allocates a new bitmap that belongs to the caller.
            Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
                    Bitmap.Config.ARGB_4444);
            //利用bitmap生成画布
            Canvas canvas = new Canvas(bitmap);
            //把view中的内容绘制在画布上
            view.draw(canvas);
            return bitmap;
        }
        return null;
    }

    /**
     * 获取RecyclerView当前显示的Item范围
     * @param layoutManager RecyclerView的LayoutManager
     * @return RecyclerView当前显示的Item范围
     */
    public static int[] getAllPosArray(RecyclerView.LayoutManager layoutManager) {
        // Returns {0, childCount - 1}. A null manager gives {0, 0}, and a manager with no attached
        // children gives {0, -1}. These are indexes into the attached children, not adapter
        // positions.
        int[] position = new int[2];
        if (null == layoutManager) {
            return position;
        }
        int allFirst = 0;
        int allLast = layoutManager.getChildCount() - 1;
        position[0] = allFirst;
        position[1] = allLast;
        return position;
    }

    /**
     * 获取RecyclerView当前显示的Item范围
     * @param layoutManager RecyclerView的LayoutManager
     * @return RecyclerView当前显示的Item范围
     */
    public static int[] getFirstLastPosArray(RecyclerView.LayoutManager layoutManager) {
        // The array starts as {0, 0}, and that is the result for a null manager, a manager of any
        // other type, or an exception before the final writes.
        int[] position = new int[2];
        if (null == layoutManager) {
            return position;
        }
        int first = 0;
        int last = 0;
        try {
            // GridLayoutManager extends LinearLayoutManager, so grids take this branch too; when
            // nothing is visible both calls return RecyclerView.NO_POSITION, which is -1.
            if (layoutManager instanceof LinearLayoutManager) {
                first = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                int[] firstView = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
                // Every span is compared. With three spans holding 5, 2 and 7, this gives 2.
                first = firstView[0];
                for (int pos : firstView) {
                    first = Math.min(first, pos);
                }
                // The last position is the largest across spans: spans ending at 9, 12 and 10 give
                // 12.
                int[] lastView = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
                last = lastView[0];
                for (int pos : lastView) {
                    last = Math.max(last, pos);
                }
            }
            // Both results are kept in locals until here, so an exception in either span query
            // leaves the returned pair at {0, 0} rather than half updated.
            position[0] = first;
            position[1] = last;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return position;
    }

    /**
     * 生成前景图Bitmap
     * @param context   上下文
     * @param width     控件宽度
     * @param height    控件高度
     * @return          TnBitmapBean
     */
    public static TnBitmapBean getForegroundBitmap(Context context, int width, int height, FlowMapInterfaceBean bean) {
        // Delegates unchanged, so the result is null exactly when getSimpleBitmap returns null.
        return getSimpleBitmap(context, width, height, bean);
    }

    /**
     * Builds the single-index layout for large targets. The first selected index name and the
     * value share a container sized to their measured text, and popLocation marks a box in the
     * top-right corner of the target. Of floorKey and height, only height is used, and only in the
     * root view's layout params.
     */
    private static SimpleViewBean getLargeSimpleView(Context context, int width, int height,
                                                     String floorKey, String tipsValue, String tipsUnitValue, String tipsUptickValue,
                                                     boolean tipsIsRise, List<IndexBean> indexBeanList) {

        // Inflated with no parent, so the root gets its size only from the explicit layout params
        // and from the exact measure in createBitmap.
        View simpleView = LayoutInflater.from(context).inflate(R.layout.trader_jdma_bubble_simple_view_large, null);
        simpleView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        RelativeLayout indexContainer = (RelativeLayout) simpleView.findViewById(R.id.large_index_container);
        TextView indexName = (TextView) simpleView.findViewById(R.id.large_tv_index_name);
        TextView indexValue = (JDMATextView) simpleView.findViewById(R.id.large_tv_index_value);
        TextView indexUnit = (TextView) simpleView.findViewById(R.id.large_tv_index_unit);
        ImageView indexArrow = (ImageView) simpleView.findViewById(R.id.large_iv_index_arrow);
        String indexNameText = "";
        // An empty uptick or a bare "-" means no change to show, so the arrow is removed; the
        // image set later does not make it visible again.
        if (TextUtils.isEmpty(tipsUptickValue) || "-".equals(tipsUptickValue)) {
            indexArrow.setVisibility(View.GONE);
        }
        // Only the first index name is used; a null or empty list, or a null first entry, leaves
        // the name empty.
        if (null != indexBeanList && indexBeanList.size() != 0 && null != indexBeanList.get(0)) {
            indexNameText = indexBeanList.get(0).getName();
        }
        // Width is the measured name plus value at 12sp plus a fixed 30dp allowance; the unit and
        // arrow are not measured.
        int viewWidth = getLargeViewWidth(context, indexNameText + tipsValue, 12, 30);
        int viewHeight = CommonUtil.dp2px(context, 22);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        int dp4 = CommonUtil.dp2px(context, 4);
        // The container gets a margin of dp4/2 on every side.
        lp.setMargins(dp4 / 2, dp4 / 2, dp4 / 2, dp4 / 2);
        indexContainer.setLayoutParams(lp);

        indexName.setText(indexNameText);
        indexValue.setText(tipsValue);
        indexUnit.setText(tipsUnitValue);
        indexArrow.setImageResource(tipsIsRise ? R.drawable.trader_jdma_data_up_icon :
                R.drawable.trader_jdma_data_down_icon);

        // With width 400, dp4 8 and viewWidth 150, x spans 242 to 400, and y spans 0 to 8 plus the
        // 22dp height, the top-right corner of the target.
        int[][] popLocation = new int[2][2];
        popLocation[0][0] = width - dp4 - viewWidth;
        popLocation[0][1] = width;
        popLocation[1][0] = 0;
        popLocation[1][1] = dp4 + CommonUtil.dp2px(context, 22);

        SimpleViewBean simpleViewBean = new SimpleViewBean();
        simpleViewBean.setMainView(simpleView);
        simpleViewBean.setPopLocation(popLocation);
        return simpleViewBean;
    }

    /**
     * Builds the large layout with two index columns. Names come from the first two selected index
     * beans and values from the first two rows of rowBeanList. The container width is the sum of
     * each column's wider part, and popLocation marks a top-right box 38dp tall.
     */
    private static SimpleViewBean getLargeTwoIndexSimpleView(Context context, int width, int height,
                                                             String floorKey, List<BubbleListRowBean> rowBeanList, List<IndexBean> indexBeanList) {

        View simpleView = LayoutInflater.from(context).inflate(R.layout.trader_jdma_bubble_simple_view_large_two, null);
        simpleView.setLayoutParams(new ViewGroup.LayoutParams(width, height));

        String indexNameText = "";
        String indexNameText2 = "";
        // The second name is read only when the first entry is present; a null first entry leaves
        // both names empty even if a second entry exists.
        if (null != indexBeanList && indexBeanList.size() != 0 && null != indexBeanList.get(0)) {
            indexNameText = indexBeanList.get(0).getName();
            if (null != indexBeanList && indexBeanList.size() > 1 && null != indexBeanList.get(1)) {
                indexNameText2 = indexBeanList.get(1).getName();
            }
        }
        String tipsValue = "";
        String tipsUnitValue = "";
        String tipsUptickValue = "";
        boolean tipsIsRise = false;
        String tipsValue2 = "";
        String tipsUnitValue2 = "";
        String tipsUptickValue2 = "";
        boolean tipsIsRise2 = false;
        // Only rows 0 and 1 are read. A null row keeps the empty defaults and a rising flag of
        // false for that column, and its empty uptick later hides that arrow.
        if (null != rowBeanList && rowBeanList.size() != 0) {
            for (int j = 0; j < rowBeanList.size(); j++) {
                BubbleListRowBean bubbleListRowBean = rowBeanList.get(j);
                if (null != bubbleListRowBean) {
                    if (j == 0) {
                        tipsValue = bubbleListRowBean.getValue() + "";
                        tipsUnitValue = bubbleListRowBean.getUnit() + "";
                        tipsUptickValue = bubbleListRowBean.getUptick() + "";
                        // A negative uptick such as "-8.8%" becomes "8.8%" with a falling arrow. A
                        // lone "-" or a value with no minus keeps its text and counts as rising,
                        // and the lone "-" later hides the arrow.
                        if (tipsUptickValue.length() > 1 && tipsUptickValue.contains("-")) {
                            tipsUptickValue = tipsUptickValue.substring(1);
                            tipsIsRise = false;
                        } else {
                            tipsIsRise = true;
                        }
                    } else if (j == 1) {
                        tipsValue2 = bubbleListRowBean.getValue() + "";
                        tipsUnitValue2 = bubbleListRowBean.getUnit() + "";
                        tipsUptickValue2 = bubbleListRowBean.getUptick() + "";
                        if (tipsUptickValue2.length() > 1 && tipsUptickValue2.contains("-")) {
                            tipsUptickValue2 = tipsUptickValue2.substring(1);
                            tipsIsRise2 = false;
                        } else {
                            tipsIsRise2 = true;
                        }
                    }
                }
            }
        }

        // When MtaPopUtil.isTestData is set, fixed sample texts replace both columns. The uptick
        // text is not displayed here, so the sample upticks only decide arrow visibility, while
        // the arrow direction still comes from the real rows.
        if (MtaPopUtil.isTestData) {
            tipsValue = "88.8";
            tipsUnitValue = "万";
            tipsUptickValue = "-8.8%";

            tipsValue2 = "66.6";
            tipsUnitValue2 = "万";
            tipsUptickValue2 = "-8.8%";
        }
        RelativeLayout indexContainer = (RelativeLayout) simpleView.findViewById(R.id.large_index_container);
        TextView indexName = (TextView) simpleView.findViewById(R.id.large_tv_index_name_one);
        TextView indexValue = (JDMATextView) simpleView.findViewById(R.id.large_tv_index_value_one);
        TextView indexUnit = (TextView) simpleView.findViewById(R.id.large_tv_index_unit_one);
        ImageView indexArrow = (ImageView) simpleView.findViewById(R.id.large_iv_index_arrow_one);
        if (TextUtils.isEmpty(tipsUptickValue) || "-".equals(tipsUptickValue)) {
            indexArrow.setVisibility(View.GONE);
        }

        TextView indexName2 = (TextView) simpleView.findViewById(R.id.large_tv_index_name_two);
        TextView indexValue2 = (JDMATextView) simpleView.findViewById(R.id.large_tv_index_value_two);
        TextView indexUnit2 = (TextView) simpleView.findViewById(R.id.large_tv_index_unit_two);
        ImageView indexArrow2 = (ImageView) simpleView.findViewById(R.id.large_iv_index_arrow_two);
        if (TextUtils.isEmpty(tipsUptickValue2) || "-".equals(tipsUptickValue2)) {
            indexArrow2.setVisibility(View.GONE);
        }

        indexName.setText(indexNameText);
        indexValue.setText(tipsValue);
        indexUnit.setText(tipsUnitValue);
        indexArrow.setImageResource(tipsIsRise ? R.drawable.trader_jdma_data_up_icon :
                R.drawable.trader_jdma_data_down_icon);
        indexName2.setText(indexNameText2);
        indexValue2.setText(tipsValue2);
        indexUnit2.setText(tipsUnitValue2);
        indexArrow2.setImageResource(tipsIsRise2 ? R.drawable.trader_jdma_data_up_icon :
                R.drawable.trader_jdma_data_down_icon);

        // Each column is as wide as its wider line, measured at 12sp plus 14dp. With name widths
        // of 60 and 50 and value widths of 80 and 40, padding included, the total is 80 + 50 =
        // 130.
        int viewWidth1 = getLargeViewWidth(context, indexNameText, 12, 14);
        int viewWidth2 = getLargeViewWidth(context, tipsValue + tipsUnitValue + tipsUnitValue, 12, 14);
        int viewWidth3 = getLargeViewWidth(context, indexNameText2, 12, 14);
        int viewWidth4 = getLargeViewWidth(context, tipsValue2 + tipsUnitValue2 + tipsUnitValue2, 12, 14);

        int viewWidth = 0;
        if (viewWidth1 > viewWidth2) {
            viewWidth = viewWidth1;
        } else {
            viewWidth = viewWidth2;
        }
        if (viewWidth3 > viewWidth4) {
            viewWidth += viewWidth3;
        } else {
            viewWidth += viewWidth4;
        }

        // The container is 38dp tall, and the y range of popLocation below uses the same 38dp plus
        // dp4.
        int viewHeight = CommonUtil.dp2px(context, 38);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        int dp4 = CommonUtil.dp2px(context, 4);
        lp.setMargins(dp4 / 2, dp4 / 2, dp4 / 2, dp4 / 2);
        indexContainer.setLayoutParams(lp);

        int[][] popLocation = new int[2][2];
        popLocation[0][0] = width - dp4 - viewWidth;
        popLocation[0][1] = width;
        popLocation[1][0] = 0;
        popLocation[1][1] = dp4 + CommonUtil.dp2px(context, 38);

        SimpleViewBean simpleViewBean = new SimpleViewBean();
        simpleViewBean.setMainView(simpleView);
        simpleViewBean.setPopLocation(popLocation);
        return simpleViewBean;
    }

    /**
     * Returns the pixel width of text at fontSizeSp, truncated toward zero, plus paddingAdd in dp.
     * If dp2px gives 60 for 30dp and the text measures 70.9 px, the result is 130.
     */
    public static int getLargeViewWidth(Context context, String text, int fontSizeSp, int paddingAdd) {
        Paint paint = new Paint();
        paint.setTextSize(CommonUtil.sp2px(context, fontSizeSp));
        float measureText = paint.measureText(text);
        return CommonUtil.dp2px(context, paddingAdd) + (int)measureText;
    }

    /**
     * Builds the market layout. Only the value, unit and arrow are filled, the container width
     * comes from the value text alone, and popLocation marks a box at the bottom left of the
     * target.
     */
    private static SimpleViewBean getMarketSimpleView(Context context, int width, int height,
                                                      String floorKey, String tipsValue, String tipsUnitValue, String tipsUptickValue,
                                                      boolean tipsIsRise, List<IndexBean> indexBeanList) {

        View simpleView = LayoutInflater.from(context).inflate(R.layout.trader_jdma_bubble_simple_view_market, null);
        simpleView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        RelativeLayout indexContainer = (RelativeLayout) simpleView.findViewById(R.id.market_index_container);
        TextView indexName = (TextView) simpleView.findViewById(R.id.market_tv_index_name);
        TextView indexValue = (JDMATextView) simpleView.findViewById(R.id.market_tv_index_value);
        TextView indexUnit = (TextView) simpleView.findViewById(R.id.market_tv_index_unit);
        ImageView indexArrow = (ImageView) simpleView.findViewById(R.id.market_iv_index_arrow);
        if (TextUtils.isEmpty(tipsUptickValue) || "-".equals(tipsUptickValue)) {
            indexArrow.setVisibility(View.GONE);
        }
        // Width is the value at 12sp plus 30dp; neither the unit nor the arrow is measured.
        int viewWidth = getLargeViewWidth(context, tipsValue, 12, 30);
        int viewHeight = CommonUtil.dp2px(context, 22);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        int dp4 = CommonUtil.dp2px(context, 4);
        lp.setMargins(dp4 / 2, dp4 / 2, dp4 / 2, dp4 / 2);
        indexContainer.setLayoutParams(lp);

        indexValue.setText(tipsValue);
        indexUnit.setText(tipsUnitValue);
        indexArrow.setImageResource(tipsIsRise ? R.drawable.trader_jdma_data_up_icon :
                R.drawable.trader_jdma_data_down_icon);

        // With height 200, dp4 8 and viewHeight 44, y spans 148 to 200; x starts at the
        // container's dp4/2 margin and runs viewWidth further.
        int popLeft = dp4 / 2;
        int popRight = dp4 / 2 + viewWidth;
        int[][] popLocation = new int[2][2];
        popLocation[0][0] = popLeft;
        popLocation[0][1] = popRight;
        popLocation[1][0] = height - dp4 - viewHeight;
        popLocation[1][1] = height;

        SimpleViewBean simpleViewBean = new SimpleViewBean();
        simpleViewBean.setMainView(simpleView);
        simpleViewBean.setPopLocation(popLocation);
        return simpleViewBean;
    }

    /**
     * Returns the screen y of the window's content frame, the height of whatever the window draws
     * above its content. context must be an Activity, or the cast throws ClassCastException.
     */
    public static int getRectTopHeight(Context context) {
        Window window = ((Activity) context).getWindow();
        View contentView = window.getDecorView().findViewById(Window.ID_ANDROID_CONTENT);
        int[] int2 = new int[2];
        contentView.getLocationOnScreen(int2);
        return int2[1];
    }

    /**
     * Turns one flow-map bean into a rendered bubble. A null bean returns null. Otherwise the
     * result always carries the id, popLocation and source bean, and its bitmap is null when width
     * or height is not positive.
     */
    public static TnBitmapBean getSimpleBitmap(Context context, int width, int height, FlowMapInterfaceBean flowMapInterfaceBean) {
        if (null == flowMapInterfaceBean) {
            return null;
        }
        TnBitmapBean tnBitmapBean = null;

        SimpleViewBean temViewBean = null;
        Bitmap tmpBitmap = null;

        String eventId = flowMapInterfaceBean.getEventId();
        String floorId = flowMapInterfaceBean.getFloorId();
        String extfloorId = flowMapInterfaceBean.getExtFloorId();
        String positionId = flowMapInterfaceBean.getPositionId();
        String materialName = flowMapInterfaceBean.getMaterialName();

        // Parts of the floor key are joined with "*" in an order that depends on which fields are
        // set. For floor "f", ext "e", material "m" and position "p", a material gives "f*e*m" and
        // ignores the position. Without a material the key is "f*p*e", and with only ext it is
        // "f*e".
        if (!TextUtils.isEmpty(materialName)) {
            if (!TextUtils.isEmpty(extfloorId)) {
                floorId = floorId + "*" + extfloorId;
            }
            floorId = floorId + "*" + materialName;

        } else if (!TextUtils.isEmpty(positionId)) {
            floorId = floorId + "*" + positionId;
            if (!TextUtils.isEmpty(extfloorId)) {
                floorId = floorId + "*" + extfloorId;
            }

        } else if (!TextUtils.isEmpty(extfloorId)) {
            floorId = floorId + "*" + extfloorId;
        }
        // The page id gets its prefix before the blacklist check, so the SwitchConfig list must
        // hold prefixed ids; the later page match in the layout choice uses the unprefixed id.
        String pageid = flowMapInterfaceBean.getPageId();
        pageid = "jdtrafficmap__" + pageid;
        List<String> pageIdList = SwitchConfig.getInstance().getFlowPageIdBlackList();
        boolean isInPageBlackList = false;
        if (pageIdList.contains(pageid)) {
            isInPageBlackList = true;
        }
        // A blacklisted page drops the event id, so its lookup key is "#" plus the floor key;
        // otherwise the key is eventId + "#" + floorKey, for example "ev#f*e".
        String id = (isInPageBlackList ? "" : eventId) + "#" + floorId; // 是否在黑名单列表里面

        List<BubbleListRowBean> twoIndexrowBeanList = null;
        String tipsValue = "";
        String tipsUnitValue = "";
        String tipsUptickValue = "";
        boolean tipsIsRise = false;
        // Only the first row of the matched bubble item fills the single-index texts, while the
        // whole row list is kept for the two-index builders. No match leaves every text empty and
        // the row list null.
        if (null != MtaPopUtil.getBubbleList()) {
            BubbleListItemBean bubbleListItemBean = MtaPopUtil.getBubbleList().get(id);
            if (null != bubbleListItemBean) {
                twoIndexrowBeanList = bubbleListItemBean.getRowList();
                if (null != bubbleListItemBean.getRowList() && bubbleListItemBean.getRowList().size() != 0 &&
                        null != bubbleListItemBean.getRowList().get(0)) {
                    BubbleListRowBean bubbleListRowBean = bubbleListItemBean.getRowList().get(0);
                    tipsValue = bubbleListRowBean.getValue() + "";
                    tipsUnitValue = bubbleListRowBean.getUnit() + "";
                    tipsUptickValue = bubbleListRowBean.getUptick() + "";
                }
            }
        }
        // Under isTestData the sample uptick "-21.8%" goes through the sign step below and becomes
        // "21.8%" with a falling arrow.
        if (MtaPopUtil.isTestData) {
            tipsValue = "88.8";
            tipsUnitValue = "万";
            tipsUptickValue = "-21.8%";
        }

        // A minus anywhere in a value longer than one character drops the first character and
        // marks a fall. Empty text or a lone "-" counts as rising, and every builder then hides
        // the arrow for those two cases.
        if (tipsUptickValue.length() > 1 && tipsUptickValue.contains("-")) {
            tipsUptickValue = tipsUptickValue.substring(1);
            tipsIsRise = false;
        } else {
            tipsIsRise = true;
        }
        // The sx builders apply when the key holds one of these substrings or an entry of the
        // SwitchConfig mid list, or the unprefixed page id matches, and the target is wider than
        // 240dp. A narrower target falls through to the tests below even for these keys.
        if ((id.contains("sx_")
                || "Productdetail_MainPage".equals(flowMapInterfaceBean.getPageId())
                || id.contains("Productdetail_ShopEvaluateExpo")
                || id.contains("Productdetail_SimpleMiddleRenewNowExpo")
                || id.contains("Productdetail_StoreFloorExpo")
                || id.contains("Productdetail_cmzsExpo")
                || id.contains("Productdetail_cpdgExpo")
                || id.contains("Searchlist_ShopPopup_Expo")
                || isIdContainMidList(id)
                || id.contains("Searchlist_Topnewpd3_Expo"))
                && width > CommonUtil.dp2px(context, 240)) {
            // Two or more selected indexes choose the two-index variant; with fewer, the
            // single-index sx view is used, and it reads no index name.
            if (null != MtaPopUtil.getSelectIndexBeanList() && MtaPopUtil.getSelectIndexBeanList().size() >= 2) {
                temViewBean = getSxTwoIndexSimpleView(context,
                        width, height, id, twoIndexrowBeanList, MtaPopUtil.getSelectIndexBeanList());
            } else {
                temViewBean = getSxSimpleView(context, width,
                        height, id, tipsValue, tipsUnitValue, tipsUptickValue, tipsIsRise, MtaPopUtil.getSelectIndexBeanList());
            }

        } else if (id.contains("home-1-90")) {
            // Any key containing "home-1-90" takes the market layout at every target size, unless
            // the sx test above matched first.
            temViewBean = getMarketSimpleView(context, width,
                    height, id, tipsValue, tipsUnitValue, tipsUptickValue, tipsIsRise, MtaPopUtil.getSelectIndexBeanList());
        } else if (height > CommonUtil.dp2px(context, 70) && width > CommonUtil.dp2px(context, 120)
                && !id.contains("myjd_6") && !id.contains("myjd_3")) {
            // This branch needs a target taller than 70dp and wider than 120dp and a key without
            // "myjd_6" or "myjd_3"; those two keys always fall to the small builders.
            if (null != MtaPopUtil.getSelectIndexBeanList() && MtaPopUtil.getSelectIndexBeanList().size() >= 2) {
                temViewBean = getLargeTwoIndexSimpleView(context, width,
                        height, id, twoIndexrowBeanList, MtaPopUtil.getSelectIndexBeanList());
            } else {
                temViewBean = getLargeSimpleView(context, width,
                        height, id, tipsValue, tipsUnitValue, tipsUptickValue, tipsIsRise, MtaPopUtil.getSelectIndexBeanList());
            }

        } else {
            // This value is the measured width of the two-index content. It is compared against
            // the target width to decide whether the two-index small view is used. It is 0 on any
            // error, and 0 always passes the width test.
            int viewHeight = getSmallTwoIndexViewWidth(context, twoIndexrowBeanList);
            // The small two-index view also needs a target wider than 80dp; with 300 px available
            // and a measured need of 320 px, the single small view is used instead.
            if (null != MtaPopUtil.getSelectIndexBeanList() && MtaPopUtil.getSelectIndexBeanList().size() >= 2 &&
                    width > CommonUtil.dp2px(context, 80) &&
                    width >= viewHeight) {
                temViewBean = getSmallTwoIndexSimpleView(context, width,
                        height, id, twoIndexrowBeanList, MtaPopUtil.getSelectIndexBeanList());
            } else {
                temViewBean = getSmallSimpleView(context, width,
                        height, id, tipsValue, tipsUnitValue, tipsUptickValue, tipsIsRise, MtaPopUtil.getSelectIndexBeanList());
            }
        }
        // Every branch above assigns temViewBean from a builder that always returns a new bean, so
        // it is non-null here.
        tnBitmapBean = new TnBitmapBean();
        tnBitmapBean.setFinalId(id);
        tnBitmapBean.setPopLocation(temViewBean.getPopLocation());
        tnBitmapBean.setFlowMapInterfaceBean(flowMapInterfaceBean);
        // The view is drawn at the full target size, so popLocation and the bitmap share one pixel
        // space.
        tmpBitmap = createBitmap(temViewBean.getMainView(), width, height);
        tnBitmapBean.setBitmap(tmpBitmap);
        return tnBitmapBean;
    }

    /**
     * Builds the small single-index layout. The container defaults to 100dp by 19dp and is trimmed
     * to the target, or on targets wider than 120dp sized to the text. Text too long for the
     * target is cut with "...", and then the unit and arrow are hidden. popLocation centers the
     * box horizontally.
     */
    private static SimpleViewBean getSmallSimpleView(Context context, int width, int height,
                                                     String floorKey, String tipsValue, String tipsUnitValue, String tipsUptickValue,
                                                     boolean tipsIsRise, List<IndexBean> indexBeanList) {
        View simpleView = LayoutInflater.from(context).inflate(R.layout.trader_jdma_bubble_simple_view_small, null);
        simpleView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        RelativeLayout indexContainer = (RelativeLayout) simpleView.findViewById(R.id.small_index_container);
        // This variable holds the value view; it gets either the cut value-plus-unit text or, when
        // nothing was cut, the value alone.
        TextView indexName = (JDMATextView) simpleView.findViewById(R.id.small_tv_index_value);
        TextView indexUnit = (TextView) simpleView.findViewById(R.id.small_tv_index_unit);
        ImageView indexArrow = (ImageView) simpleView.findViewById(R.id.small_iv_index_arrow);

        int dp4 = CommonUtil.dp2px(context, 4);
        int viewWidth = CommonUtil.dp2px(context, 100);
        int viewHeight = CommonUtil.dp2px(context, 19);
        // On wide targets the width is value plus unit at 11sp plus 25dp, with no cap from width.
        // On narrow ones the 100dp default shrinks to width - dp4; if 100dp is 200 px, a 160 px
        // target with dp4 8 gives 152.
        if (width > CommonUtil.dp2px(context, 120)) {
            viewWidth = getSmallViewWidth(context, tipsValue + tipsUnitValue, 11, 25);
        } else {
            if (viewWidth + dp4 > width) {
                viewWidth = width - dp4;
            }
        }
        // The 19dp height shrinks the same way, so the container is never taller than the target
        // less dp4.
        if (viewHeight + dp4 > height) {
            viewHeight = height - dp4;
        }

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        int margin = dp4 / 2;
        lp.setMargins(margin, margin, margin, margin);
        indexContainer.setLayoutParams(lp);


        // Fits value plus unit into the target width less 10dp at 11sp; this limit comes from the
        // target width, not from viewWidth.
        String text = getVisibleSmallText(context, width - CommonUtil.dp2px(context, 10), tipsValue + tipsUnitValue, 11);

        indexName.setText(text);
        indexUnit.setText(tipsUnitValue);
        indexArrow.setImageResource(tipsIsRise ? R.drawable.trader_jdma_data_up_icon :
                R.drawable.trader_jdma_data_down_icon);
        // If fewer than 30 pixels remain beside the text, the arrow is hidden; this 30 is raw
        // pixels, unlike the dp sizes around it.
        int textWidthValue = getTextWidth(context, text, 11);
        if ((viewWidth - textWidthValue) < 30) {
            indexArrow.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(tipsUptickValue) || "-".equals(tipsUptickValue)) {
            indexArrow.setVisibility(View.GONE);
        }
        // A cut text stands for value and unit together, so the separate unit and the arrow are
        // hidden; otherwise the value view is reset to the value alone and the unit shows beside
        // it.
        if (text.contains("...")) {
            indexUnit.setVisibility(View.GONE);
            indexArrow.setVisibility(View.GONE);
        } else {
            indexName.setText(tipsValue);
        }


        // Row 1 of popLocation is {dp4/2, dp4/2 + 19dp}; the 19dp stays fixed even when viewHeight
        // was shrunk above.
        int popLeft = 0;
        int popTop = dp4 / 2 + CommonUtil.dp2px(context, 19);
        int popRight = viewWidth;
        int popBottom = dp4 / 2;
        // 居中显示时左右留出相同空白
        if (width > viewWidth + dp4) {
            int left = (width - viewWidth - dp4) / 2;
            popLeft = left;
            popRight = left + viewWidth;
        }
        int[][] popLocation = new int[2][2];
        popLocation[0][0] = popLeft;
        popLocation[0][1] = popRight;
        popLocation[1][0] = popBottom;
        popLocation[1][1] = popTop;

        SimpleViewBean simpleViewBean = new SimpleViewBean();
        simpleViewBean.setMainView(simpleView);
        simpleViewBean.setPopLocation(popLocation);
        return simpleViewBean;
    }

    /**
     * Builds the small two-index layout. Like the other two-index builders, it reads the first two
     * rows and the first two index names. The container is sized to both values and units together
     * at 11sp plus 30dp and is 20dp tall. popLocation is centered on the target with dp4 extra on
     * each side.
     */
    private static SimpleViewBean getSmallTwoIndexSimpleView(Context context, int width, int height,
                                                             String floorKey, List<BubbleListRowBean> rowBeanList, List<IndexBean> indexBeanList) {

        View simpleView = LayoutInflater.from(context).inflate(R.layout.trader_jdma_bubble_simple_view_small_two, null);
        simpleView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        String tipsValue = "";
        String tipsUnitValue = "";
        String tipsUptickValue = "";
        boolean tipsIsRise = false;
        String tipsValue2 = "";
        String tipsUnitValue2 = "";
        String tipsUptickValue2 = "";
        boolean tipsIsRise2 = false;
        if (null != rowBeanList && rowBeanList.size() != 0) {
            for (int j = 0; j < rowBeanList.size(); j++) {
                BubbleListRowBean bubbleListRowBean = rowBeanList.get(j);
                if (null != bubbleListRowBean) {
                    if (j == 0) {
                        tipsValue = bubbleListRowBean.getValue() + "";
                        tipsUnitValue = bubbleListRowBean.getUnit() + "";
                        tipsUptickValue = bubbleListRowBean.getUptick() + "";
                        if (tipsUptickValue.length() > 1 && tipsUptickValue.contains("-")) {
                            tipsUptickValue = tipsUptickValue.substring(1);
                            tipsIsRise = false;
                        } else {
                            tipsIsRise = true;
                        }
                    } else if (j == 1) {
                        tipsValue2 = bubbleListRowBean.getValue() + "";
                        tipsUnitValue2 = bubbleListRowBean.getUnit() + "";
                        tipsUptickValue2 = bubbleListRowBean.getUptick() + "";
                        if (tipsUptickValue2.length() > 1 && tipsUptickValue2.contains("-")) {
                            tipsUptickValue2 = tipsUptickValue2.substring(1);
                            tipsIsRise2 = false;
                        } else {
                            tipsIsRise2 = true;
                        }
                    }
                }
            }
        }

        // As in the large two-index view, the sample upticks only decide arrow visibility, while
        // the arrow direction still comes from the real rows.
        if (MtaPopUtil.isTestData) {
            tipsValue = "88.8";
            tipsUnitValue = "万";
            tipsUptickValue = "-8.8%";

            tipsValue2 = "66.6";
            tipsUnitValue2 = "万";
            tipsUptickValue2 = "-8.8%";
        }

        RelativeLayout layoutTwo = (RelativeLayout) simpleView.findViewById(R.id.ll_container_two);
        RelativeLayout indexContainer = (RelativeLayout) simpleView.findViewById(R.id.index_container);
        TextView indexName = (TextView) simpleView.findViewById(R.id.tv_index_name_one);
        TextView indexValue = (JDMATextView) simpleView.findViewById(R.id.tv_index_value_one);
        TextView indexUnit = (TextView) simpleView.findViewById(R.id.tv_index_unit_one);
        ImageView indexArrow = (ImageView) simpleView.findViewById(R.id.iv_index_arrow_one);
        if (TextUtils.isEmpty(tipsUptickValue) || "-".equals(tipsUptickValue)) {
            indexArrow.setVisibility(View.GONE);
        }
        TextView indexNameTwo = (TextView) simpleView.findViewById(R.id.tv_index_name_two);
        TextView indexValueTwo = (JDMATextView) simpleView.findViewById(R.id.tv_index_value_two);
        TextView indexUnitTwo = (TextView) simpleView.findViewById(R.id.tv_index_unit_two);
        ImageView indexArrowTwo = (ImageView) simpleView.findViewById(R.id.iv_index_arrow_two);
        if (TextUtils.isEmpty(tipsUptickValue2) || "-".equals(tipsUptickValue2)) {
            indexArrowTwo.setVisibility(View.GONE);
        }

        // Names are set only for entries that are present and non-null; a missing second entry
        // leaves that view's text as inflated.
        if (null != indexBeanList) {
            if (indexBeanList.size() > 0 && null != indexBeanList.get(0)) {
                indexName.setText(indexBeanList.get(0).getName());
            }
            if (indexBeanList.size() > 1 && null != indexBeanList.get(1)) {
                indexNameTwo.setText(indexBeanList.get(1).getName());
            }
        }


        indexValue.setText(tipsValue);
        indexUnit.setText(tipsUnitValue);
        indexArrow.setImageResource(tipsIsRise ? R.drawable.trader_jdma_data_up_icon :
                R.drawable.trader_jdma_data_down_icon);

        indexValueTwo.setText(tipsValue2);
        indexUnitTwo.setText(tipsUnitValue2);
        indexArrowTwo.setImageResource(tipsIsRise2 ? R.drawable.trader_jdma_data_up_icon :
                R.drawable.trader_jdma_data_down_icon);

        // All four strings are measured as one run; values "88.8" and "66.6" with unit "万" twice
        // give the text "88.866.6万万".
        int viewWidth = getSmallViewWidth(context, tipsValue + tipsValue2 + tipsUnitValue + tipsUnitValue2, 11, 30);
        int viewHeight = CommonUtil.dp2px(context, 20);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        int dp4 = CommonUtil.dp2px(context, 4);
        lp.setMargins(dp4 / 2, dp4 / 2, dp4 / 2, dp4 / 2);
        indexContainer.setLayoutParams(lp);

        int popTop = dp4 / 2 + CommonUtil.dp2px(context, 20);
        int popBottom = dp4 / 2;
        // x spans centerX minus and plus (viewWidth/2 + dp4): width 300, viewWidth 120 and dp4 8
        // give 82 to 218. Integer halving can drop a pixel on odd sizes.
        int centerX = width / 2;
        int viewWidthHalf = viewWidth / 2;

        int[][] popLocation = new int[2][2];
        popLocation[0][0] = centerX - viewWidthHalf - dp4;
        popLocation[0][1] = centerX + viewWidthHalf + dp4;
        popLocation[1][0] = popBottom;
        popLocation[1][1] = popTop;

        SimpleViewBean simpleViewBean = new SimpleViewBean();
        simpleViewBean.setMainView(simpleView);
        simpleViewBean.setPopLocation(popLocation);
        return simpleViewBean;
    }

    /**
     * Estimates the width the small two-index container needs. It uses the same row parsing as
     * getSmallTwoIndexSimpleView but 32dp padding instead of 30, so the estimate is 2dp wider than
     * the container it predicts.
     */
    private static int getSmallTwoIndexViewWidth(Context context, List<BubbleListRowBean> rowBeanList) {
        try {
            String tipsValue = "";
            String tipsUnitValue = "";
            String tipsUptickValue = "";
            String tipsValue2 = "";
            String tipsUnitValue2 = "";
            String tipsUptickValue2 = "";
            if (null != rowBeanList && rowBeanList.size() != 0) {
                for (int j = 0; j < rowBeanList.size(); j++) {
                    BubbleListRowBean bubbleListRowBean = rowBeanList.get(j);
                    if (null != bubbleListRowBean) {
                        if (j == 0) {
                            tipsValue = bubbleListRowBean.getValue() + "";
                            tipsUnitValue = bubbleListRowBean.getUnit() + "";
                            tipsUptickValue = bubbleListRowBean.getUptick() + "";
                            if (tipsUptickValue.length() > 1 && tipsUptickValue.contains("-")) {
                                tipsUptickValue = tipsUptickValue.substring(1);
                            }
                        } else if (j == 1) {
                            tipsValue2 = bubbleListRowBean.getValue() + "";
                            tipsUnitValue2 = bubbleListRowBean.getUnit() + "";
                            tipsUptickValue2 = bubbleListRowBean.getUptick() + "";
                            if (tipsUptickValue2.length() > 1 && tipsUptickValue2.contains("-")) {
                                tipsUptickValue2 = tipsUptickValue2.substring(1);
                            }
                        }
                    }
                }
            }

            // The sample values replace the real ones here too, so under isTestData the estimate
            // measures the same text the view will show.
            if (MtaPopUtil.isTestData) {
                tipsValue = "88.8";
                tipsUnitValue = "万";

                tipsValue2 = "66.6";
                tipsUnitValue2 = "万";
            }
            int viewWidth = getSmallViewWidth(context, tipsValue + tipsValue2 + tipsUnitValue + tipsUnitValue2, 11, 32);
            return viewWidth;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Same computation as getLargeViewWidth; the small builders call it with 11sp.
     */
    public static int getSmallViewWidth(Context context, String text, int fontSizeSp, int paddingAdd) {
        Paint paint = new Paint();
        paint.setTextSize(CommonUtil.sp2px(context, fontSizeSp));
        float measureText = paint.measureText(text);
        return CommonUtil.dp2px(context, paddingAdd) + (int)measureText;
    }

    /**
     * Builds the single-index sx layout. Keys that match the listed substrings or the mid list get
     * the sx layout with a vertically centered box, and all other keys get the horizontal layout
     * with a box near the top. The container has a left margin of dp4*2 and is sized to value plus
     * unit at 12sp plus 22dp.
     */
    private static SimpleViewBean getSxSimpleView(Context context, int width, int height,
                                                  String floorKey, String tipsValue, String tipsUnitValue, String tipsUptickValue,
                                                  boolean tipsIsRise, List<IndexBean> indexBeanList) {

        View simpleView;
        // The same key test repeats below for the box position, so both copies must change
        // together to keep the chosen layout and popLocation in step.
        if (floorKey.contains("sx_1*") || floorKey.contains("sx_1_")
                || floorKey.contains("Searchlist_ShopPopup_Expo")
                || floorKey.contains("Searchlist_Topnewpd3_Expo")
                || isIdContainMidList(floorKey)) {
            simpleView = LayoutInflater.from(context).inflate(R.layout.trader_jdma_bubble_simple_view_sx, null);
        } else {
            simpleView = LayoutInflater.from(context).inflate(R.layout.trader_jdma_bubble_simple_view_horizontal, null);
        }
        simpleView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        RelativeLayout layoutTwo = (RelativeLayout) simpleView.findViewById(R.id.ll_container_two);
        RelativeLayout indexContainer = (RelativeLayout) simpleView.findViewById(R.id.index_container);
        TextView indexValue = (JDMATextView) simpleView.findViewById(R.id.tv_index_value);
        TextView indexUnit = (TextView) simpleView.findViewById(R.id.tv_index_unit);
        ImageView indexArrow = (ImageView) simpleView.findViewById(R.id.iv_index_arrow);
        if (TextUtils.isEmpty(tipsUptickValue) || "-".equals(tipsUptickValue)) {
            indexArrow.setVisibility(View.GONE);
        }
        int viewWidth = getLargeViewWidth(context, tipsValue + tipsUnitValue, 12, 22);
        int viewHeight = CommonUtil.dp2px(context, 20);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        int dp4 = CommonUtil.dp2px(context, 4);
        lp.setMargins(dp4 * 2, dp4 / 2, dp4 / 2, dp4 / 2);
        indexContainer.setLayoutParams(lp);

        indexValue.setText(tipsValue);
        indexUnit.setText(tipsUnitValue);
        indexArrow.setImageResource(tipsIsRise ? R.drawable.trader_jdma_data_up_icon :
                R.drawable.trader_jdma_data_down_icon);

        int popLeft = dp4 * 2;
        int popTop = dp4 / 2 + CommonUtil.dp2px(context, 20);
        // The right edge follows the measured viewWidth past the left margin.
        int popRight = dp4 * 2 + viewWidth;
        int popBottom = dp4 / 2;

        // 这些楼层的提示框垂直居中
        if (floorKey.contains("sx_1*") || floorKey.contains("sx_1_")
                || floorKey.contains("Searchlist_ShopPopup_Expo")
                || floorKey.contains("Searchlist_Topnewpd3_Expo")
                || isIdContainMidList(floorKey)) {
            // Centered case: with height 100 and 20dp as 40 px, y spans 30 to 70.
            popTop = height / 2 + CommonUtil.dp2px(context, 20) / 2;
            popBottom = height / 2 - CommonUtil.dp2px(context, 20) / 2;
        }

        int[][] popLocation = new int[2][2];
        popLocation[0][0] = popLeft;
        popLocation[0][1] = popRight;
        popLocation[1][0] = popBottom;
        popLocation[1][1] = popTop;

        SimpleViewBean simpleViewBean = new SimpleViewBean();
        simpleViewBean.setMainView(simpleView);
        simpleViewBean.setPopLocation(popLocation);
        return simpleViewBean;
    }

    /**
     * Builds the two-index sx layout. The centered-key test picks the layout, the width measure
     * and the box position. Centered keys measure names with values at 40dp padding, and other
     * keys measure only values and units at 50dp.
     */
    private static SimpleViewBean getSxTwoIndexSimpleView(Context context, int width, int height,
                                                          String floorKey, List<BubbleListRowBean> rowBeanList,
                                                          List<IndexBean> indexBeanList) {
        View simpleView;
        if (floorKey.contains("sx_1*") || floorKey.contains("sx_1_")
                || floorKey.contains("Searchlist_ShopPopup_Expo")
                || floorKey.contains("Searchlist_Topnewpd3_Expo")
                || isIdContainMidList(floorKey)) {
            simpleView = LayoutInflater.from(context).inflate(R.layout.trader_jdma_bubble_simple_view_shuffling, null);
        } else {
            simpleView = LayoutInflater.from(context).inflate(R.layout.trader_jdma_bubble_simple_view_vertical, null);
        }


        simpleView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        String indexNameText = "";
        String indexNameText2 = "";
        // These name texts serve only the width measure; the views get their names from the
        // separate block further down.
        if (null != indexBeanList && indexBeanList.size() != 0 && null != indexBeanList.get(0)) {
            indexNameText = indexBeanList.get(0).getName();
            if (null != indexBeanList && indexBeanList.size() > 1 && null != indexBeanList.get(1)) {
                indexNameText2 = indexBeanList.get(1).getName();
            }
        }

        String tipsValue = "";
        String tipsUnitValue = "";
        String tipsUptickValue = "";
        boolean tipsIsRise = false;
        String tipsValue2 = "";
        String tipsUnitValue2 = "";
        String tipsUptickValue2 = "";
        boolean tipsIsRise2 = false;
        if (null != rowBeanList && rowBeanList.size() != 0) {
            for (int j = 0; j < rowBeanList.size(); j++) {
                BubbleListRowBean bubbleListRowBean = rowBeanList.get(j);
                if (null != bubbleListRowBean) {
                    if (j == 0) {
                        tipsValue = bubbleListRowBean.getValue() + "";
                        tipsUnitValue = bubbleListRowBean.getUnit() + "";
                        tipsUptickValue = bubbleListRowBean.getUptick() + "";
                        if (tipsUptickValue.length() > 1 && tipsUptickValue.contains("-")) {
                            tipsUptickValue = tipsUptickValue.substring(1);
                            tipsIsRise = false;
                        } else {
                            tipsIsRise = true;
                        }
                    } else if (j == 1) {
                        tipsValue2 = bubbleListRowBean.getValue() + "";
                        tipsUnitValue2 = bubbleListRowBean.getUnit() + "";
                        tipsUptickValue2 = bubbleListRowBean.getUptick() + "";
                        if (tipsUptickValue2.length() > 1 && tipsUptickValue2.contains("-")) {
                            tipsUptickValue2 = tipsUptickValue2.substring(1);
                            tipsIsRise2 = false;
                        } else {
                            tipsIsRise2 = true;
                        }
                    }
                }
            }
        }
        if (MtaPopUtil.isTestData) {
            tipsValue = "88.8";
            tipsUnitValue = "万";
            tipsUptickValue = "-8.8%";

            tipsValue2 = "66.6";
            tipsUnitValue2 = "万";
            tipsUptickValue2 = "-8.8%";
        }
        RelativeLayout layoutTwo = (RelativeLayout) simpleView.findViewById(R.id.ll_container_two);
        RelativeLayout indexContainer = (RelativeLayout) simpleView.findViewById(R.id.index_container);
        TextView indexName = (TextView) simpleView.findViewById(R.id.tv_index_name_one);
        TextView indexValue = (JDMATextView) simpleView.findViewById(R.id.tv_index_value_one);
        TextView indexUnit = (TextView) simpleView.findViewById(R.id.tv_index_unit_one);
        ImageView indexArrow = (ImageView) simpleView.findViewById(R.id.iv_index_arrow_one);
        if (TextUtils.isEmpty(tipsUptickValue) || "-".equals(tipsUptickValue)) {
            indexArrow.setVisibility(View.GONE);
        }
        TextView indexNameTwo = (TextView) simpleView.findViewById(R.id.tv_index_name_two);
        TextView indexValueTwo = (JDMATextView) simpleView.findViewById(R.id.tv_index_value_two);
        TextView indexUnitTwo = (TextView) simpleView.findViewById(R.id.tv_index_unit_two);
        ImageView indexArrowTwo = (ImageView) simpleView.findViewById(R.id.iv_index_arrow_two);
        if (TextUtils.isEmpty(tipsUptickValue2) || "-".equals(tipsUptickValue2)) {
            indexArrowTwo.setVisibility(View.GONE);
        }

        if (null != indexBeanList) {
            if (indexBeanList.size() > 0 && null != indexBeanList.get(0)) {
                indexName.setText(indexBeanList.get(0).getName());
            }
            if (indexBeanList.size() > 1 && null != indexBeanList.get(1)) {
                indexNameTwo.setText(indexBeanList.get(1).getName());
            }
        }


        indexValue.setText(tipsValue);
        indexUnit.setText(tipsUnitValue);
        indexArrow.setImageResource(tipsIsRise ? R.drawable.trader_jdma_data_up_icon :
                R.drawable.trader_jdma_data_down_icon);

        indexValueTwo.setText(tipsValue2);
        indexUnitTwo.setText(tipsUnitValue2);
        indexArrowTwo.setImageResource(tipsIsRise2 ? R.drawable.trader_jdma_data_up_icon :
                R.drawable.trader_jdma_data_down_icon);
        int viewWidth = 0;
        if (floorKey.contains("sx_1*") || floorKey.contains("sx_1_")
                || floorKey.contains("Searchlist_ShopPopup_Expo")
                || floorKey.contains("Searchlist_Topnewpd3_Expo")
                || isIdContainMidList(floorKey)) {
            // For centered keys all six strings form one measured run, names first.
            viewWidth = getLargeViewWidth(context, indexNameText + indexNameText2 + tipsValue + tipsValue2 + tipsUnitValue + tipsUnitValue2, 12, 40);
        } else {
            viewWidth = getLargeViewWidth(context, tipsValue + tipsValue2 + tipsUnitValue + tipsUnitValue2, 12, 50);
        }
        int viewHeight = CommonUtil.dp2px(context, 20);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        int dp4 = CommonUtil.dp2px(context, 4);
        lp.setMargins(dp4 * 2, dp4 / 2, dp4 / 2, dp4 / 2);
        indexContainer.setLayoutParams(lp);

        int popLeft = dp4 * 2;
        // As in the single sx view, the right edge follows the measured width here.
        int popRight = dp4 * 2 + viewWidth;
        int popTop = dp4 / 2 + CommonUtil.dp2px(context, 20);
        int popBottom = dp4 / 2;
        // 这些楼层的提示框垂直居中
        if (floorKey.contains("sx_1*") || floorKey.contains("sx_1_")
                || floorKey.contains("Searchlist_ShopPopup_Expo")
                || floorKey.contains("Searchlist_Topnewpd3_Expo")
                || isIdContainMidList(floorKey)) {
            // Same centering as the single sx view: the 20dp box is split evenly about height/2.
            popTop = height / 2 + CommonUtil.dp2px(context, 20) / 2;
            popBottom = height / 2 - CommonUtil.dp2px(context, 20) / 2;
        }


        int[][] popLocation = new int[2][2];
        popLocation[0][0] = popLeft;
        popLocation[0][1] = popRight;
        popLocation[1][0] = popBottom;
        popLocation[1][1] = popTop;

        SimpleViewBean simpleViewBean = new SimpleViewBean();
        simpleViewBean.setMainView(simpleView);
        simpleViewBean.setPopLocation(popLocation);
        return simpleViewBean;

    }

    /**
     * Measured width of text at fontSizeSp, truncated to an int, with no padding added.
     */
    public static int getTextWidth(Context context, String text, int fontSizeSp) {
        Paint paint = new Paint();
        paint.setTextSize(CommonUtil.sp2px(context, fontSizeSp));
        float measureText = paint.measureText(text);
        return (int)measureText;
    }

    /**
     * Returns the longest prefix of text whose width is strictly less than viewWidth; the loop
     * stops at the first prefix that does not fit. If even the first character is too wide,
     * newText keeps the whole text. An empty text returns empty, and text must not be null.
     */
    public static String getVisibleLargeText(Activity context, int viewWidth, String text, int fontSizeSp) {

        LogUtil.w("ViewUtil", "getVisibleLargeText 原始字符串: " + text);
        Paint paint = new Paint();
        paint.setTextSize(CommonUtil.sp2px(context, fontSizeSp));

        String newText = text;
        for (int i = 1; i < text.length() + 1; i++) {
            try {
                String substring = text.substring(0, i);
                float measureText = paint.measureText(substring);
                if (measureText < viewWidth) {
                    newText = substring;
                } else {
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogUtil.w("ViewUtil", "getVisibleLargeText newText: " + newText);

        return newText;
    }

    /**
     * Works like getVisibleLargeText, then marks a cut: when the fitted prefix is shorter than
     * text, its last character is swapped for "...". With "12345" fitting to "1234", the result is
     * "123...". The width of the dots is not measured.
     */
    public static String getVisibleSmallText(Context context, int viewWidth, String text, int fontSizeSp) {

        LogUtil.w("ViewUtil", "getVisibleSmallText 原始字符串: " + text);
        Paint paint = new Paint();
        paint.setTextSize(CommonUtil.sp2px(context, fontSizeSp));

        String newText = text;
        for (int i = 1; i < text.length() + 1; i++) {
            try {
                String substring = text.substring(0, i);
                float measureText = paint.measureText(substring);
                if (measureText < viewWidth) {
                    newText = substring;
                } else {
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // No dots are added when nothing was cut, nor when the whole text was kept because not
            // even one character fit.
            if (text.length() != newText.length() && newText.length() > 0) {
                newText = newText.substring(0, newText.length() - 1) + "...";

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.w("ViewUtil", "getVisibleSmallText newText: " + newText);

        return newText;
    }

    /**
     * Returns true when floorKey contains any comma-separated entry of the SwitchConfig mid
     * position list. An empty list or any exception gives false. Entries are matched as written,
     * so a space after a comma becomes part of the entry.
     */
    private static boolean isIdContainMidList(String floorKey) {
        boolean bool = false;
        try {
            String flowMapMidPosList = SwitchConfig.getInstance().getFlowMapMidPosList();

            if (!TextUtils.isEmpty(flowMapMidPosList)) {
                String[] split = flowMapMidPosList.split(",");
                for (String posId : split) {
                    if (floorKey.contains(posId)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bool;
    }

    /**
     * Tests screen coordinates against the view's on-screen bounds, so touchX and touchY must be
     * screen values, not view-local ones. Edges count as inside: a view at x 100 that is 50 wide
     * accepts touchX from 100 through 150.
     */
    public static boolean isTouchInView(View view, int touchX, int touchY) {
        if (null == view) {
            return false;
        }
        // 获取控件的绝对坐标
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int right = left + view.getWidth();
        int top = location[1];
        int bottom = top + view.getHeight();

        // The rect follows the popLocation layout, with row 0 as the x range and row 1 as the y
        // range.
        int[][] rect = new int[2][2];
        rect[0][0] = left;
        rect[0][1] = right;
        rect[1][0] = top;
        rect[1][1] = bottom;
        return touchX >= rect[0][0] && touchX <= rect[0][1] && touchY >= rect[1][0] && touchY <= rect[1][1];
    }

    /**
     * A view counts as fully out when it ends at or before the screen's left or top edge, or
     * starts at or past its right or bottom edge. A view at x -100 that is 100 wide ends at 0 and
     * counts as out. The check uses the system display metrics rather than the window's, and view
     * must not be null.
     */
    public static boolean isViewCompletelyOutOfScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        return location[0] + viewWidth <= 0 || location[0] >= screenWidth
                || location[1] + viewHeight <= 0 || location[1] >= screenHeight;
    }

    public static boolean isInScreen(View itemView) {
        return true;
    }

}
