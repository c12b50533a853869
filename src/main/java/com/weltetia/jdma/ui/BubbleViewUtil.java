/*
 * Builds the data bubbles drawn over a root view. buildBubbleBitmap reads the first metric rows
 * for a floor id from a map. It then picks one of seven layout factories by floor id, module name,
 * root view size and the number of metric names, and renders the result into a bitmap the size of
 * the root view. Each factory inflates its own layout, fills values, units and up/down arrows, and
 * sizes the inner box from measured text width. It returns the view with a 2x2 array giving the
 * bubble's left/right and top/bottom in root-view pixels. The text measuring and truncation
 * helpers drive those sizes, while the toast, hit-test and RecyclerView range helpers stand apart
 * from the bubble path.
 */
package com.weltetia.jdma.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.weltetia.jdma.bean.widget.BitMapBean;
import com.weltetia.jdma.bean.widget.SimpleViewBean;
import com.weltetia.jdma.bean.widget.bubble.BubbleListItemBean;
import com.weltetia.jdma.bean.widget.bubble.BubbleListRowBean;
import com.weltetia.jdma.bean.widget.bubble.IndexBean;
import com.weltetia.jdma.common.utils.LogUtil;
import com.weltetia.jdma.config.SwitchConfig;
import com.weltetia.jdma.minterface.FlowMapInterfaceBean;
import com.weltetia.jdma.widget.MtaPopUtil;
import com.weltetia.jdma.widget.util.CommonUtil;
import com.weltetia.jdma.widget.util.JDMATextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Every member is static, so callers use the class directly; the only mutable shared state is the
 * dataToastShown flag.
 */
public class BubbleViewUtil {


    private static final List<String> specialBubbleIds = new ArrayList<String>(Arrays.asList("myjd_6", "myjd_3", "home-2-86"));

    /**
     * Set to true by the first call to showCurrentDataToast that gets past the null check, and
     * never cleared in this class, so that toast appears at most once while the class stays
     * loaded. It is set before the UI work runs, so a toast whose inflate failed still counts as
     * shown.
     */
    private static boolean dataToastShown = false;

    /**
     * Shows a centred label naming the floor and the metric names for two seconds. The text is
     * built on the calling thread and all view work is posted to the UI thread, so a background
     * thread may call it.
     */
    public static void showCurrentDataToast(final Activity activity, final String floorName, final List<IndexBean> dataIndexList) {
        if (activity == null) {
            return;
        }

        if (dataToastShown) {
            return;
        }

        dataToastShown = true;

        // Each non-empty metric name is appended after a space, so names A and B give " A B" with
        // a leading space. Null entries and empty names are skipped, and a null or empty list
        // leaves the text empty.
        String indexNameModule = "";
        if (dataIndexList != null && dataIndexList.size() != 0) {
            for (IndexBean indexBean : dataIndexList) {
                if (indexBean != null && !TextUtils.isEmpty(indexBean.getName())) {
                    indexNameModule = indexNameModule + " " + indexBean.getName();
                }
            }
        }

        // A null floorName is concatenated as the text null by Java string concatenation; the
        // joined names keep the leading space from the loop.
        final String text = "当前为" + "「" + floorName + "」" + "的" + "「" + indexNameModule + "」" + "数据";

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Inflated with a null parent, so the view has no layout params of its own
                    // until addContentView attaches it with the centred params below.
                    final View toastView = LayoutInflater.from(activity).inflate(2131494210, null);
                    TextView textView = (TextView) toastView.findViewById(R.id.text);
                    textView.setText(text);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    layoutParams.gravity = Gravity.CENTER; // 让Toast显示在屏幕中心

                    // addContentView lays the view over the activity window's existing content
                    // instead of using a system toast. It therefore disappears with the activity
                    // and has to be removed by hand after the delay.
                    activity.getWindow().addContentView(toastView, layoutParams);

                    // This runs inside runOnUiThread, so the no-argument Handler binds to the main
                    // looper and the removal also runs on the UI thread. The parent check makes
                    // the removal a no-op if the view was already detached.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (toastView.getParent() != null) {
                                ((ViewGroup) toastView.getParent()).removeView(toastView);
                            }
                        }
                    }, 2000); // 2000毫秒延迟，相当于2秒

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Builds the two-group bubble for the wide branch of buildBubbleBitmap when at least two
     * metric names are given. Values, units and upticks come only from rows 0 and 1 of rowList.
     * The returned area spans from the 8 dp left margin to that margin plus the measured width.
     * Vertically it is either the top strip or a band at the root's vertical middle.
     */
    private static SimpleViewBean createRowBubble(Activity activity, View rootView, String floorId, List<BubbleListRowBean> rowList, List<IndexBean> dataIndexList, boolean hasHandleIcon) {
        LogUtil.w("bubble_id1", floorId);

        View mainView;
        // The same five-part floor test appears three times in this method: it picks the layout
        // here, the wider measurement later and the vertically centred position at the end. Keep
        // the three copies in step when changing it.
        if (floorId.contains("sx_1*")
                || floorId.contains("sx_1_")
                || floorId.contains("Searchlist_ShopPopup_Expo")
                || floorId.contains("Searchlist_Topnewpd3_Expo")
                || matchesBlockedKeyword(floorId)) {
            mainView = LayoutInflater.from(activity).inflate(2131494229, null);
        } else {
            mainView = LayoutInflater.from(activity).inflate(2131494231, null);
        }
        // Gives the inflated view the root view's size; createViewBitmap later measures it with
        // exact specs of that same size anyway.
        mainView.setLayoutParams(new ViewGroup.LayoutParams(rootView.getWidth(), rootView.getHeight()));

        // Names come from the first two list entries; when the first entry is null the second is
        // not read either.
        String dataIndexName = "";
        String dataIndexTwoName = "";
        if (dataIndexList != null && dataIndexList.size() != 0) {
            if (dataIndexList.get(0) != null) {
                dataIndexName = dataIndexList.get(0).getName();
                if (dataIndexList.size() > 1 && dataIndexList.get(1) != null) {
                    dataIndexTwoName = dataIndexList.get(1).getName();
                }
            }
        }

        String dataValueOne = "";
        String dataUnitOne = "";
        String dataUpOne = "";
        boolean upOne = false;
        String dataValueTwo = "";
        String dataUnitTwo = "";
        String dataUpTwo = "";
        boolean upTwo = false;
        // Null rows keep their slot index, so a null first row leaves the first group empty rather
        // than moving the second row up. A null field on a row is appended as the text null.
        if (rowList != null && rowList.size() != 0) {
            for (int j = 0; j < rowList.size(); j++) {
                BubbleListRowBean bubbleListItemClickId = rowList.get(j);
                if (bubbleListItemClickId == null) {
                    continue;
                }


                if (j == 0) {
                    dataValueOne = dataValueOne + bubbleListItemClickId.getValue();
                    dataUnitOne = dataUnitOne + bubbleListItemClickId.getUnit();
                    dataUpOne = dataUpOne + bubbleListItemClickId.getUptick();
                    // An uptick longer than one character that contains a minus sign counts as a
                    // drop: the flag turns false and the first character is removed, so "-3.2%"
                    // becomes "3.2%". A lone "-" or an empty uptick counts as a rise here, but the
                    // arrow is hidden for it below.
                    if (dataUpOne.length() > 1 && dataUpOne.contains("-")) {
                        upOne = false;
                        dataUpOne = dataUpOne.substring(1);
                    } else {
                        upOne = true;
                    }

                } else if (j == 1) {
                    dataValueTwo = dataValueTwo + bubbleListItemClickId.getValue();
                    dataUnitTwo = dataUnitTwo + bubbleListItemClickId.getUnit();
                    dataUpTwo = dataUpTwo + bubbleListItemClickId.getUptick();
                    if (dataUpTwo.length() > 1 && dataUpTwo.contains("-")) {
                        upTwo = false;
                        dataUpTwo = dataUpTwo.substring(1);
                    } else {
                        upTwo = true;
                    }
                }
            }

        }

        // With the test flag in MtaPopUtil on, fixed sample values replace every value, unit and
        // uptick so the layout can be checked without live data. upOne and upTwo keep whatever the
        // rows produced.
        if (MtaPopUtil.isTestData) {
            dataUpTwo = "-8.8%";
            dataUpOne = "-8.8%";

            dataUnitOne = "万";
            dataUnitTwo = "万";
            dataValueOne = "88.8";
            dataValueTwo = "66.6";
        }

        RelativeLayout dataOneLayout = (RelativeLayout) mainView.findViewById(2131301383);
        RelativeLayout dataTwoLayout = (RelativeLayout) mainView.findViewById(2131303353);
        TextView dataIndexOneText = (TextView) mainView.findViewById(2131303346);
        JDMATextView dataValueOneText = (JDMATextView) mainView.findViewById(2131303344);
        TextView dataUnitOneText = (TextView) mainView.findViewById(2131303355);
        ImageView dataUpOneImage = (ImageView) mainView.findViewById(2131303351);
        // The uptick text is not shown by this layout; it only decides whether the arrow stays
        // visible.
        if (TextUtils.isEmpty(dataUpOne) || "-".equals(dataUpOne)) {
            dataUpOneImage.setVisibility(View.GONE);
        }
        TextView dataIndexTwoText = (TextView) mainView.findViewById(2131303347);
        JDMATextView dataValueTwoText = (JDMATextView) mainView.findViewById(2131303345);
        TextView dataUnitTwoText = (TextView) mainView.findViewById(2131303356);
        ImageView dataUpTwoImage = (ImageView) mainView.findViewById(2131303352);
        ImageView handleView = (ImageView) dataOneLayout.findViewById(2131296318);
        View handleDivider = (View) dataOneLayout.findViewById(2131296319);
        // The handle icon and divider are looked up inside dataOneLayout, and unlike the other
        // factories, showing them adds nothing to the measured width.
        if (hasHandleIcon) {
            handleView.setVisibility(View.VISIBLE);
            handleDivider.setVisibility(View.VISIBLE);
        } else {
            handleView.setVisibility(View.GONE);
            handleDivider.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(dataUpTwo) || "-".equals(dataUpTwo)) {
            dataUpTwoImage.setVisibility(View.GONE);
        }
        // A missing or null name leaves whatever text the inflated layout already holds.
        if (dataIndexList != null) {
            if (dataIndexList.size() > 0 && dataIndexList.get(0) != null) {
                dataIndexOneText.setText(dataIndexList.get(0).getName());
            }
            if (dataIndexList.size() > 1 && dataIndexList.get(1) != null) {
                dataIndexTwoText.setText(dataIndexList.get(1).getName());
            }
        }
        dataValueOneText.setText(dataValueOne);
        dataUnitOneText.setText(dataUnitOne);
        // 上升与下降箭头图标
        dataUpOneImage.setImageResource(upOne ? 2131233773 : 2131233770);
        dataValueTwoText.setText(dataValueTwo);
        dataUnitTwoText.setText(dataUnitTwo);
        dataUpTwoImage.setImageResource(upTwo ? 2131233773 : 2131233770);

        // For the mid-position floors the names, values and units are measured together at 12 sp
        // with 40 dp padding. Elsewhere only values and units are measured, with 50 dp padding.
        // dataNameOne and width hold the same number until the margin is added below.
        int dataNameOne = 0;
        int width = 0;
        if (floorId.contains("sx_1*")
                || floorId.contains("sx_1_")
                || floorId.contains("Searchlist_ShopPopup_Expo")
                || floorId.contains("Searchlist_Topnewpd3_Expo")
                || matchesBlockedKeyword(floorId)) {
            dataNameOne = measureTextWithPadding(activity, dataIndexName + dataIndexTwoName + dataValueOne + dataValueTwo + dataUnitOne + dataUnitTwo, 12, 40);
            width = dataNameOne;
        } else {
            dataNameOne = measureTextWithPadding(activity, dataValueOne + dataValueTwo + dataUnitOne + dataUnitTwo, 12, 50);
            width = dataNameOne;
        }
        // The inner box is a fixed 20 dp high whatever the text length.
        int height = CommonUtil.dp2px(activity, 20);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dataNameOne, height);
        int num = CommonUtil.dp2px(activity, 4);
        // num is 4 dp, so the box gets an 8 dp left margin and 2 dp on the other sides; with num =
        // 12 px that is 24 px left and 6 px elsewhere.
        layoutParams.setMargins(num * 2, num / 2, num / 2, num / 2);
        dataTwoLayout.setLayoutParams(layoutParams);

        // The reported right edge is the box width plus the 8 dp left margin, matching
        // location[0][0] below. For example, a 300 px box with num = 12 spans 24 to 324.
        width = num * 2 + width;
        int defaultTop = num / 2, defaultBottom = CommonUtil.dp2px(activity, 20) + num / 2;
        // By default the vertical span is the top strip from 2 dp to 22 dp. For the mid-position
        // floors it is a 20 dp band centred in the root. With a 200 px root and 20 dp = 60 px, the
        // band runs from 70 to 130.
        if (floorId.contains("sx_1*")
                || floorId.contains("sx_1_")
                || floorId.contains("Searchlist_ShopPopup_Expo")
                || floorId.contains("Searchlist_Topnewpd3_Expo")
                || matchesBlockedKeyword(floorId)
        ) {
            defaultTop = rootView.getHeight() / 2 - CommonUtil.dp2px(activity, 20) / 2;
            defaultBottom = rootView.getHeight() / 2 + CommonUtil.dp2px(activity, 20) / 2;
        }

        // Location layout: [0][0] left, [0][1] right, [1][0] top, [1][1] bottom, all in pixels
        // relative to the root view whose size the bitmap takes.
        int[][] location = new int[2][2];
        location[0][0] = num * 2;
        location[0][1] = width;
        location[1][0] = defaultTop;
        location[1][1] = defaultBottom;

        SimpleViewBean simpleViewBean = new SimpleViewBean();
        simpleViewBean.setMainView(mainView);
        simpleViewBean.setPopLocation(location);

        return simpleViewBean;
    }

    /**
     * 创建两行气泡样式的View
     */
    private static SimpleViewBean createTwoLineBubble(Activity activity, View rootView, String floorId, String dataName, String dataValue, String dataUnit, boolean dataUp, List<IndexBean> dataIndexList, boolean hasHandleIcon) {
        // buildBubbleBitmap passes the first row's value, unit and sign-stripped uptick into
        // dataName, dataValue and dataUnit. Here, then, the name text shows the value, the value
        // text shows the unit, and dataUnit only decides whether the arrow shows.
        LogUtil.w("bubble_id2", floorId);
        View mainView;
        // Same floor test as createRowBubble, used twice here: once to pick the layout and once to
        // centre the bubble vertically.
        if (floorId.contains("sx_1*")
                || floorId.contains("sx_1_")
                || floorId.contains("Searchlist_ShopPopup_Expo")
                || floorId.contains("Searchlist_Topnewpd3_Expo") || matchesBlockedKeyword(floorId)) {
            mainView = LayoutInflater.from(activity).inflate(2131494228, null);
        } else {
            mainView = LayoutInflater.from(activity).inflate(2131494230, null);
        }
        mainView.setLayoutParams(new ViewGroup.LayoutParams(rootView.getWidth(), rootView.getHeight()));

        RelativeLayout dataOneLayout = (RelativeLayout) mainView.findViewById(2131301383);
        RelativeLayout dataTwoLayout = (RelativeLayout) mainView.findViewById(2131303353);
        JDMATextView dataName1Text = (JDMATextView) mainView.findViewById(2131303343);
        TextView dataValue1Text = (TextView) mainView.findViewById(2131303354);
        ImageView dataUpImage = (ImageView) mainView.findViewById(2131303350);
        ImageView handleView = (ImageView) dataOneLayout.findViewById(2131296318);
        View handleDivider = (View) dataOneLayout.findViewById(2131296319);
        // dataUnit carries the uptick at this point, so the arrow hides when no uptick came in or
        // it was a lone dash.
        if (TextUtils.isEmpty(dataUnit) || "-".equals(dataUnit)) {
            dataUpImage.setVisibility(View.GONE);
        }

        // The box width is the value and unit text measured at 12 sp plus 22 dp. It grows by 10 dp
        // when the handle icon is shown, so the icon does not cover the text.
        int dataTwoWidth = measureTextWithPadding(activity, dataName + dataValue, 12, 22);
        if (hasHandleIcon) {
            handleView.setVisibility(View.VISIBLE);
            handleDivider.setVisibility(View.VISIBLE);
            dataTwoWidth += CommonUtil.dp2px(activity, 10);
        } else {
            handleView.setVisibility(View.GONE);
            handleDivider.setVisibility(View.GONE);
        }

        // Fixed 20 dp box height with an 8 dp left margin and 2 dp on the other sides, the same
        // sizing as createRowBubble.
        int height = CommonUtil.dp2px(activity, 20);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dataTwoWidth, height);
        int num = CommonUtil.dp2px(activity, 4);
        layoutParams.setMargins(num * 2, num / 2, num / 2, num / 2);
        dataTwoLayout.setLayoutParams(layoutParams);

        dataName1Text.setText(dataName);
        dataValue1Text.setText(dataValue);
        dataUpImage.setImageResource(dataUp ? 2131233773 : 2131233770);

        // Vertical span follows createRowBubble: the 2 dp to 22 dp top strip, or a 20 dp band at
        // the root's vertical middle for the mid-position floors.
        int defaultTop = num / 2, defaultBottom = CommonUtil.dp2px(activity, 20) + num / 2;
        if (floorId.contains("sx_1*")
                || floorId.contains("sx_1_")
                || floorId.contains("Searchlist_ShopPopup_Expo")
                || floorId.contains("Searchlist_Topnewpd3_Expo") || matchesBlockedKeyword(floorId)) {
            defaultTop = rootView.getHeight() / 2 - CommonUtil.dp2px(activity, 20) / 2;
            defaultBottom = rootView.getHeight() / 2 + CommonUtil.dp2px(activity, 20) / 2;
        }

        int[][] location = new int[2][2];
        location[0][0] = num * 2;
        // The reported right edge is the measured width set on the layout past the left margin.
        location[0][1] = dataTwoWidth + num * 2;
        location[1][0] = defaultTop;
        location[1][1] = defaultBottom;

        SimpleViewBean simpleViewBean = new SimpleViewBean();
        simpleViewBean.setMainView(mainView);
        simpleViewBean.setPopLocation(location);

        return simpleViewBean;
    }

    /**
     * 创建贴底部显示的气泡
     */
    private static SimpleViewBean createCenteredBubble(Activity activity, View rootView, String floorId, String dataValue, String dataUnit, String dataUp, boolean dataUp2, List<IndexBean> dataIndexList, boolean hasHandleIcon) {
        LogUtil.w("bubble_id3", floorId);
        // Bubble pinned to the bottom-left of the root, chosen for the home-1-90 floor. Here the
        // four data arguments line up with the caller: value, unit, sign-stripped uptick and the
        // rise flag.
        View mainView = LayoutInflater.from(activity).inflate(2131494225, null);
        mainView.setLayoutParams(new ViewGroup.LayoutParams(rootView.getWidth(), rootView.getHeight()));

        RelativeLayout dataOneLayout = (RelativeLayout) mainView.findViewById(2131301503);
        TextView dataName1Text = (TextView) mainView.findViewById(2131301502);
        JDMATextView dataValue1Text = (JDMATextView) mainView.findViewById(2131301498);
        TextView dataUnit1Text = (TextView) mainView.findViewById(2131301505);
        ImageView dataUpImage = (ImageView) mainView.findViewById(2131301501);
        ImageView handleView = (ImageView) mainView.findViewById(2131296318);
        View handleDivider = (View) mainView.findViewById(2131296319);
        // Arrow hidden when no uptick was supplied or the uptick was a lone dash.
        if (TextUtils.isEmpty(dataUp) || "-".equals(dataUp)) {
            dataUpImage.setVisibility(View.GONE);
        }

        // The width measures only the value text at 12 sp plus 30 dp, with 10 dp more when the
        // handle shows. The unit text is not part of the measurement.
        int dataOneWidth = measureTextWithPadding(activity, dataValue, 12, 30);
        if (hasHandleIcon) {
            handleView.setVisibility(View.VISIBLE);
            handleDivider.setVisibility(View.VISIBLE);
            dataOneWidth += CommonUtil.dp2px(activity, 10);
        } else {
            handleView.setVisibility(View.GONE);
            handleDivider.setVisibility(View.GONE);
        }

        // This box is 22 dp high rather than 20 dp, with a 2 dp margin on every side.
        int height = CommonUtil.dp2px(activity, 22);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dataOneWidth, height);
        int num = CommonUtil.dp2px(activity, 4);
        layoutParams.setMargins(num / 2, num / 2, num / 2, num / 2);
        dataOneLayout.setLayoutParams(layoutParams);

        dataValue1Text.setText(dataValue);
        dataUnit1Text.setText(dataUnit);
        dataUpImage.setImageResource(dataUp2 ? 2131233773 : 2131233770);

        // Vertically the span runs from num plus the box height above the bottom edge down to the
        // bottom. A 300 px root with num = 12 and a 66 px box gives 222 to 300. Horizontally it
        // spans 2 dp to the box width plus 2 dp.
        int defaultTop = rootView.getHeight() - num - height, defaultBottom = rootView.getHeight();

        int[][] location = new int[2][2];
        location[0][0] = num / 2;
        location[0][1] = dataOneWidth + num / 2;
        location[1][0] = defaultTop;
        location[1][1] = defaultBottom;

        SimpleViewBean simpleViewBean = new SimpleViewBean();
        simpleViewBean.setMainView(mainView);
        simpleViewBean.setPopLocation(location);

        return simpleViewBean;
    }

    /**
     * 展示调试toast
     */
    public static void showDebugToast(Activity activity, final String showText) {
        // Debug variant of the toast. It has no once-only guard, forces the text to 30 lines and
        // is removed after ten seconds instead of two.
        LogUtil.w("JDMA_MtaPopUtil", "showDebugToastView");
        if (activity == null) {
            LogUtil.w("JDMA_MtaPopUtil", "showDebugToastView null");
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtil.w("JDMA_MtaPopUtil", "showDebugToastView show");
                    final View toastView = LayoutInflater.from(activity).inflate(2131494210, null);
                    TextView textView = (TextView) toastView.findViewById(R.id.text);
                    // setLines fixes the height at 30 lines whatever the text length, so long
                    // debug text fits and short text leaves blank space below.
                    textView.setLines(30);
                    textView.setText(showText);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    layoutParams.gravity = Gravity.CENTER; // 让Toast显示在屏幕中心

                    activity.getWindow().addContentView(toastView, layoutParams);

                    Handler handler = new Handler();
                    // Same delayed removal as showCurrentDataToast, on the main looper because the
                    // handler is created inside runOnUiThread.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (toastView.getParent() != null) {
                                ((ViewGroup) toastView.getParent()).removeView(toastView);
                            }
                        }
                    }, 10 * 1000); // 10秒后移除

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 根据传入的View按给定宽高生成Bitmap
     */
    public static Bitmap createViewBitmap(View bitmapView, int width, int height) {
        // A null view or a non-positive size returns null. That happens when the root has not been
        // laid out yet and reports zero width or height; buildBubbleBitmap stores such a null
        // unchanged.
        if (bitmapView != null && width > 0 && height > 0) {
            // The pixel sizes are passed as exact measure specs, so the bitmap matches the given
            // size.
            bitmapView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            // layout has to follow measure so every child gets a position and size before draw;
            // drawing an unlaid-out tree would render nothing useful.
            bitmapView.layout(0, 0, width, height);
            // ARGB_4444 uses two bytes per pixel, half of ARGB_8888, in exchange for lower colour
            // depth. A 1080 by 600 root gives about 1.3 MB.
            Bitmap bitmap = Bitmap.createBitmap(bitmapView.getMeasuredWidth(), bitmapView.getMeasuredHeight(), Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bitmap);
            bitmapView.draw(canvas);
            return bitmap;
        }
        return null;
    }

    /**
     * 创建列表气泡
     */
    private static SimpleViewBean createListBubble(Activity activity, View rootView, String floorId, String dataName, String dataValue, String dataUnit, boolean dataUp, List<IndexBean> dataIndexList, boolean hasHandleIcon) {
        LogUtil.w("bubble_id5", floorId);
        // Top-right corner bubble for tall, wide roots with fewer than two metric names. The
        // caller passes value, unit and uptick into dataName, dataValue and dataUnit. As a result,
        // the index text shows the first metric name, the value text the row value and the unit
        // text the row unit.
        View mainView = LayoutInflater.from(activity).inflate(2131494223, null);
        mainView.setLayoutParams(new ViewGroup.LayoutParams(rootView.getWidth(), rootView.getHeight()));

        RelativeLayout dataOneLayout = (RelativeLayout) mainView.findViewById(2131300769);
        TextView dataIndexOneText = (TextView) mainView.findViewById(2131300766);
        JDMATextView dataValueOneText = (JDMATextView) mainView.findViewById(2131300757);
        TextView dataUnitOneText = (TextView) mainView.findViewById(2131300773);
        ImageView dataUpOneImage = (ImageView) mainView.findViewById(2131300763);
        ImageView handleView = (ImageView) mainView.findViewById(2131296318);
        View handleDivider = (View) mainView.findViewById(2131296319);

        // dataUnit holds the uptick here, so the arrow hides when no uptick came in or it was a
        // lone dash.
        if (TextUtils.isEmpty(dataUnit) || "-".equals(dataUnit)) {
            dataUpOneImage.setVisibility(View.GONE);
        }

        // Only the first metric name is used; a null list, an empty list or a null first entry
        // leaves the label empty.
        String dataIndexOneTextStr = "";
        if (dataIndexList != null && dataIndexList.size() != 0) {
            if (dataIndexList.get(0) != null) {
                dataIndexOneTextStr = dataIndexList.get(0).getName();
            }
        }
        // The width measures the metric name plus the row value at 12 sp with 30 dp padding, and
        // adds 16 dp when the handle shows; the unit text is not measured.
        int dataOneWidth = measureTextWithPadding(activity, dataIndexOneTextStr + dataName, 12, 30);

        int height = CommonUtil.dp2px(activity, 22);
        if (hasHandleIcon) {
            handleView.setVisibility(View.VISIBLE);
            handleDivider.setVisibility(View.VISIBLE);
            dataOneWidth += CommonUtil.dp2px(activity, 16);
        } else {
            handleView.setVisibility(View.GONE);
            handleDivider.setVisibility(View.GONE);
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dataOneWidth, height);
        int num = CommonUtil.dp2px(activity, 4);
        layoutParams.setMargins(num / 2, num / 2, num / 2, num / 2);
        dataOneLayout.setLayoutParams(layoutParams);

        dataIndexOneText.setText(dataIndexOneTextStr);
        dataValueOneText.setText(dataName);
        dataUnitOneText.setText(dataValue);
        dataUpOneImage.setImageResource(dataUp ? 2131233773 : 2131233770);


        try {
            // rootView may carry a FlowMapInterfaceBean under this tag key. When its search source
            // equals the literal "广告", the extra layout shows below the data box at the same
            // width. A tag of any other type throws ClassCastException, which the catch absorbs,
            // leaving the extra layout as inflated.
            FlowMapInterfaceBean viewTag = (FlowMapInterfaceBean) rootView.getTag(2131299601);
            RelativeLayout adLtLayout = (RelativeLayout) mainView.findViewById(2131302907);
            if (viewTag != null && "广告".equals(viewTag.getSearch_source())) {
                adLtLayout.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams adLtLayoutParams = new RelativeLayout.LayoutParams(dataOneWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                adLtLayoutParams.setMargins(num / 2, 0, num / 2, num / 2);
                adLtLayoutParams.addRule(RelativeLayout.BELOW, 2131300769);
                adLtLayout.setLayoutParams(adLtLayoutParams);
            } else {
                adLtLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Right-aligned top corner: left is root width minus num minus box width, right is the
        // root edge, top is 0 and bottom is box height plus num. With a 600 px root, num = 12 and
        // a 200 px box, the span is 388 to 600 by 0 to 78.
        int defaultTop = 0, defaultBottom = height + num;
        int defaultLeft = rootView.getWidth() - num - dataOneWidth;
        int defaultRight = rootView.getWidth();

        int[][] location = new int[2][2];
        location[0][0] = defaultLeft;
        location[0][1] = defaultRight;
        location[1][0] = defaultTop;
        location[1][1] = defaultBottom;

        SimpleViewBean simpleViewBean = new SimpleViewBean();
        simpleViewBean.setMainView(mainView);
        simpleViewBean.setPopLocation(location);

        return simpleViewBean;
    }

    /**
     * 创建左右布局样式的气泡
     */
    private static SimpleViewBean createLinearBubble(Activity activity, View rootView, String floorId, String dataName, String dataValue, String dataUnit, boolean dataUp, List<IndexBean> dataIndexList, boolean hasHandleIcon) {
        LogUtil.w("bubble_id7", floorId);
        // Compact single-line bubble with value and unit side by side, used when the other
        // branches do not apply. The caller passes value, unit and uptick into dataName, dataValue
        // and dataUnit.
        View mainView = LayoutInflater.from(activity).inflate(2131494226, null);
        mainView.setLayoutParams(new ViewGroup.LayoutParams(rootView.getWidth(), rootView.getHeight()));

        LinearLayout dataFiveOrderLayout = (LinearLayout) mainView.findViewById(2131303144);
        LinearLayout dataUnitLayout = (LinearLayout) mainView.findViewById(2131303139);
        JDMATextView dataValueText = (JDMATextView) mainView.findViewById(2131303138);
        TextView dataUnitText = (TextView) mainView.findViewById(2131303145);
        ImageView dataUpImage = (ImageView) mainView.findViewById(2131303143);
        ImageView handleView = (ImageView) mainView.findViewById(2131296318);

        int margin = CommonUtil.dp2px(activity, 4);

        //centerX的算法，放一个居中时最大的宽度,默认100dp
        int dump100 = CommonUtil.dp2px(activity, 100);
        int dump19 = CommonUtil.dp2px(activity, 19);
        int layoutWidth = dump100;
        int layoutHeight = dump19;
        // With the handle, the box fills the root width less one margin. Without it, roots wider
        // than 120 dp size the box to the text measured at 11 sp plus 25 dp. Narrower roots keep
        // 100 dp unless that plus the margin would overflow the root, in which case the box
        // shrinks to fit.
        if (hasHandleIcon) {
            layoutWidth = (rootView.getWidth() - margin);
            handleView.setVisibility(View.VISIBLE);
        } else {
            handleView.setVisibility(View.GONE);
            if (rootView.getWidth() > CommonUtil.dp2px(activity, 120)) {
                layoutWidth = measureTextLineWidth(activity, dataName + dataValue, 11, 25);
            } else {
                if (layoutWidth + margin > rootView.getWidth()) {
                    layoutWidth = rootView.getWidth() - margin;
                }
            }
        }

        //如果超出rootView高度,layoutHeight = rootView.getHeight() - margin
        if (layoutHeight + margin > rootView.getHeight()) {
            layoutHeight = rootView.getHeight() - margin;
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        dataFiveOrderLayout.setLayoutParams(layoutParams);


        int unit_width = CommonUtil.dp2px(activity, 20);
        // The truncation width is the box width less 20 dp for the unit area when the handle
        // shows, otherwise the root width less 10 dp. Value and unit are truncated as one string,
        // so showContent decides whether both fit.
        String showContent = truncateTextToWidth(activity, hasHandleIcon ? layoutWidth - unit_width : rootView.getWidth() - CommonUtil.dp2px(activity, 10), dataName + dataValue, 11);
        dataValueText.setText(showContent);
        dataUnitText.setText(dataValue);
        dataUpImage.setImageResource(dataUp ? 2131233773 : 2131233770);

        // The 30 here is raw pixels, not dp: when fewer than 30 px remain beside the text, the
        // arrow is hidden.
        if (layoutWidth - measureTextWidth(activity, showContent, 11) < 30) {
            dataUpImage.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(dataUnit) || "-".equals(dataUnit)) {
            dataUpImage.setVisibility(View.GONE);
        }

        // A truncated string hides the unit and the arrow. With the handle, the value text
        // collapses to "..." alone; without it, the truncated value-plus-unit string set above
        // stays. When nothing was cut, the value text is reset to the value only, since the unit
        // has its own view.
        if (showContent.contains("...")) {
            dataUnitText.setVisibility(View.GONE);
            dataUpImage.setVisibility(View.GONE);
            if (hasHandleIcon) {
                dataValueText.setText("...");
            }
        } else {
            dataValueText.setText(dataName);
        }

        //左右布局高度
        int defaultTop = dump19 + margin / 2, defaultBottom = margin / 2;

        // Centres the box horizontally when the box plus one margin fits in the root, otherwise
        // starts it at 0. A 300 px root, 200 px box and 12 px margin give left 44 and right 244.
        // Vertically the span is margin/2 to 19 dp plus margin/2, even when the box height was
        // clamped.
        int defaultLeftC = 0, defaultRightC = layoutWidth;
        if (rootView.getWidth() > (layoutWidth + margin)) {
            defaultLeftC = (rootView.getWidth() - layoutWidth - margin) / 2;
            defaultRightC = defaultLeftC + layoutWidth;
        }

        int[][] location = new int[2][2];
        location[0][0] = defaultLeftC;
        location[0][1] = defaultRightC;
        location[1][0] = defaultBottom;
        location[1][1] = defaultTop;

        SimpleViewBean simpleViewBean = new SimpleViewBean();
        simpleViewBean.setMainView(mainView);
        simpleViewBean.setPopLocation(location);

        return simpleViewBean;
    }

    /**
     * Cuts originalText to the longest prefix whose width at the given size stays below viewWidth,
     * then swaps its last kept character for "...". For "ABCDEF", if "ABCD" fits and "ABCDE" does
     * not, the result is "ABC...". originalText must be non-null because length() is read outside
     * the try. textSizeDp is converted with sp2px.
     */
    public static String truncateTextToWidth(Activity activity, int viewWidth, String originalText, int textSizeDp) {
        LogUtil.w("ViewUtil", "getVisibleSmallText 原始字符串: " + originalText + ",viewWidth:" + viewWidth);
        String newText = originalText;
        Paint paint = new Paint();
        paint.setTextSize(CommonUtil.sp2px(activity, textSizeDp));
        // The loop stops at the first prefix that is too wide and keeps the last prefix that fit.
        for (int i = 1; i < originalText.length() + 1; i++) {
            try {
                String tempText = originalText.substring(0, i);
                if (paint.measureText(tempText) < viewWidth) {
                    newText = tempText;
                } else {
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // If even the first character is too wide, newText stays equal to originalText, the
        // lengths match and the full text comes back without an ellipsis. The added "..." is never
        // measured, so the result can be wider than viewWidth.
        try {
            if (originalText.length() != newText.length() && newText.length() > 0) {
                newText = newText.substring(0, newText.length() - 1) + "...";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtil.w("ViewUtil", "getVisibleSmallText newText: " + newText);
        return newText;
    }

    /**
     * Returns the text width at textSizeDp, converted with sp2px and cut to int, plus paddingDp
     * converted with dp2px; measureTextLineWidth computes the same. A fresh Paint per call keeps
     * the result independent of any view's paint.
     */
    public static int measureTextWithPadding(Activity activity, String text, int textSizeDp, int paddingDp) {
        Paint paint = new Paint();
        paint.setTextSize(CommonUtil.sp2px(activity, textSizeDp));
        int width = (int) paint.measureText(text);
        return width + CommonUtil.dp2px(activity, paddingDp);
    }

    /**
     * Same as measureTextWithPadding without the padding; num is the text size, converted with
     * sp2px.
     */
    public static int measureTextWidth(Activity activity, String text, int num) {
        Paint paint = new Paint();
        paint.setTextSize(CommonUtil.sp2px(activity, num));
        int width = (int) paint.measureText(text);
        return width;
    }


    /**
     * 检查楼层ID是否包含配置列表中的任一关键字
     * <p>
     * 配置列表为以逗号分隔的字符串。
     *
     * @param floorId 当前组件的唯一标识符
     * @return true 表示楼层ID包含其中某个关键字
     */
    private static boolean matchesBlockedKeyword(String floorId) {
        // The list is read from SwitchConfig on every call, with no cache here. Matching is
        // substring containment, and tokens are not trimmed, so "a, b" matches only ids containing
        // " b" with the space. An empty token, as from ",a" or "a,,b", matches every id because
        // contains("") is true; split drops only trailing empty tokens. Any exception, including a
        // null floorId with a non-empty list, yields false.
        try {
            String flowMapMidPosList = SwitchConfig.getInstance().getFlowMapMidPosList();
            if (!TextUtils.isEmpty(flowMapMidPosList)) {
                String[] split = flowMapMidPosList.split(",");
                for (String s : split) {
                    if (floorId.contains(s)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return false;
    }


    /**
     * 创建包含两组指标数据的居中气泡View
     *
     * @param activity      上下文
     * @param rootView      目标容器
     * @param floorId       楼层ID
     * @param rowList       数据行列表
     * @param dataIndexList 指标名称列表(可选)
     * @param hasHandleIcon 是否显示操作图标
     * @return 包含气泡View和位置信息的SimpleViewBean
     */
    private static SimpleViewBean createStackedRowBubble(Activity activity, View rootView, String floorId,
                                                         List<BubbleListRowBean> rowList, List<IndexBean> dataIndexList,
                                                         boolean hasHandleIcon) {
        // Top-centred bubble with two value/unit groups, chosen for short or narrow roots with two
        // or more metric names when the rows' measured width fits the root.
        LogUtil.w("bubble_id6", floorId);
        View mainView = LayoutInflater.from(activity).inflate(2131494227, null);
        mainView.setLayoutParams(new ViewGroup.LayoutParams(rootView.getWidth(), rootView.getHeight()));


        //数据
        String dataValueOne = "";
        String dataUnitOne = "";
        String dataUpOne = "";
        boolean upOne = false;
        String dataValueTwo = "";
        String dataUnitTwo = "";
        String dataUpTwo = "";
        boolean upTwo = false;
        // As in the other two-group factories, only rows 0 and 1 are read, and a null row leaves
        // its group empty.
        if (rowList != null && rowList.size() != 0) {
            for (int j = 0; j < rowList.size(); j++) {
                BubbleListRowBean bubbleListItemClickId = rowList.get(j);
                if (bubbleListItemClickId == null) {
                    continue;
                }


                if (j == 0) {
                    dataValueOne = dataValueOne + bubbleListItemClickId.getValue();
                    dataUnitOne = dataUnitOne + bubbleListItemClickId.getUnit();
                    dataUpOne = dataUpOne + bubbleListItemClickId.getUptick();
                    if (dataUpOne.length() > 1 && dataUpOne.contains("-")) {
                        upOne = false;
                        dataUpOne = dataUpOne.substring(1);
                    } else {
                        upOne = true;
                    }

                } else if (j == 1) {
                    dataValueTwo = dataValueTwo + bubbleListItemClickId.getValue();
                    dataUnitTwo = dataUnitTwo + bubbleListItemClickId.getUnit();
                    dataUpTwo = dataUpTwo + bubbleListItemClickId.getUptick();
                    if (dataUpTwo.length() > 1 && dataUpTwo.contains("-")) {
                        upTwo = false;
                        dataUpTwo = dataUpTwo.substring(1);
                    } else {
                        upTwo = true;
                    }
                }
            }

        }

        if (MtaPopUtil.isTestData) {
            dataUpTwo = "-8.8%";
            dataUpOne = "-8.8%";

            dataUnitTwo = "万";
            dataUnitOne = "万";
            dataValueTwo = "66.6";
            dataValueOne = "88.8";
        }

        RelativeLayout dataOneLayout = (RelativeLayout) mainView.findViewById(2131301383);
        RelativeLayout dataTwoLayout = (RelativeLayout) mainView.findViewById(2131303353);
        TextView dataIndexOneText = (TextView) mainView.findViewById(2131303346);
        JDMATextView dataValueOneText = (JDMATextView) mainView.findViewById(2131303344);
        TextView dataUnitOneText = (TextView) mainView.findViewById(2131303355);
        ImageView dataUpOneImage = (ImageView) mainView.findViewById(2131303351);
        if (TextUtils.isEmpty(dataUpOne) || "-".equals(dataUpOne)) {
            dataUpOneImage.setVisibility(View.GONE);
        }
        TextView dataIndexTwoText = (TextView) mainView.findViewById(2131303347);
        JDMATextView dataValueTwoText = (JDMATextView) mainView.findViewById(2131303345);
        TextView dataUnitTwoText = (TextView) mainView.findViewById(2131303356);
        ImageView dataUpTwoImage = (ImageView) mainView.findViewById(2131303352);
        ImageView handleView = (ImageView) mainView.findViewById(2131296318);
        View handleDivider = (View) mainView.findViewById(2131296319);
        if (TextUtils.isEmpty(dataUpTwo) || "-".equals(dataUpTwo)) {
            dataUpTwoImage.setVisibility(View.GONE);
        }
        if (dataIndexList != null) {
            if (dataIndexList.size() > 0 && dataIndexList.get(0) != null) {
                dataIndexOneText.setText(dataIndexList.get(0).getName());
            }
            if (dataIndexList.size() > 1 && dataIndexList.get(1) != null) {
                dataIndexTwoText.setText(dataIndexList.get(1).getName());
            }
        }
        dataValueOneText.setText(dataValueOne);
        dataUnitOneText.setText(dataUnitOne);
        dataUpOneImage.setImageResource(upOne ? 2131233773 : 2131233770);
        dataValueTwoText.setText(dataValueTwo);
        dataUnitTwoText.setText(dataUnitTwo);
        dataUpTwoImage.setImageResource(upTwo ? 2131233773 : 2131233770);

        // The width is both values and both units measured at 11 sp plus 30 dp; the metric names
        // are shown but not measured.
        int paddingDp = 30;
        int value = measureTextLineWidth(activity, dataValueOne + dataValueTwo + dataUnitOne + dataUnitTwo, 11, paddingDp);

        int dataOneHeight = CommonUtil.dp2px(activity, 20);
        int dataTwoLayoutWidth = value;
        // The handle shows only when requested and the box plus 6 dp stays narrower than the root;
        // when shown, the box grows by exactly that 6 dp.
        if (!hasHandleIcon || (CommonUtil.dp2px(activity, 6) + dataTwoLayoutWidth >= rootView.getWidth())) {
            handleView.setVisibility(View.GONE);
            handleDivider.setVisibility(View.GONE);
        } else {
            handleView.setVisibility(View.VISIBLE);
            handleDivider.setVisibility(View.VISIBLE);
            dataTwoLayoutWidth = dataTwoLayoutWidth + CommonUtil.dp2px(activity, 6);
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dataTwoLayoutWidth, dataOneHeight);
        int num = CommonUtil.dp2px(activity, 4);
        layoutParams.setMargins(num / 2, num / 2, num / 2, num / 2);
        dataTwoLayout.setLayoutParams(layoutParams);

        // The span is half the box width plus num on each side of the root's midline. A 600 px
        // root with a 300 px box and num = 12 gives 138 to 462.
        int defaultLeftC = rootView.getWidth() / 2 - (dataTwoLayoutWidth / 2) - num;
        int defaultRightC = rootView.getWidth() / 2 + (dataTwoLayoutWidth / 2) + num;
        // Vertically it is the top strip, 2 dp to 22 dp, matching the 20 dp box and its 2 dp top
        // margin.
        int defaultTop = num / 2, defaultBottom = CommonUtil.dp2px(activity, 20) + num / 2;

        int[][] location = new int[2][2];
        location[0][0] = defaultLeftC;
        location[0][1] = defaultRightC;
        location[1][0] = defaultTop;
        location[1][1] = defaultBottom;

        SimpleViewBean simpleViewBean = new SimpleViewBean();
        simpleViewBean.setMainView(mainView);
        simpleViewBean.setPopLocation(location);

        return simpleViewBean;
    }


    /**
     * 测量文本宽度并加上内边距
     *
     * @param activity   上下文
     * @param text       文本内容
     * @param textSiteSp 字体大小(sp)
     * @param padding    需要添加的内边距(dp)
     * @return 测量的文本宽度(px)
     */
    public static int measureTextLineWidth(Activity activity, String text, int textSiteSp, int padding) {
        // Text width at textSiteSp via sp2px, cut to int, plus padding converted with dp2px.
        Paint dataRowPaint = new Paint();
        dataRowPaint.setTextSize(CommonUtil.sp2px(activity, textSiteSp));
        int dataRowWidth = (int) dataRowPaint.measureText(text);
        return dataRowWidth + CommonUtil.dp2px(activity, padding);
    }

    /**
     * 创建带两组指标名称和数据的右上角气泡View
     *
     * @param activity      上下文
     * @param rootView      目标容器
     * @param floorId       楼层ID
     * @param rowList       数据行列表
     * @param dataIndexList 指标名称列表
     * @param hasHandleIcon 是否显示操作图标
     * @return 包含气泡View和位置信息的SimpleViewBean
     */
    private static SimpleViewBean createDualRowBubble(Activity activity, View rootView, String floorId,
                                                      List<BubbleListRowBean> rowList, List<IndexBean> dataIndexList,
                                                      boolean hasHandleIcon) {
        // Top-right bubble with two named columns, chosen for tall, wide roots with two or more
        // metric names. Names come from the first two list entries and values from rows 0 and 1,
        // parsed as in createRowBubble.
        LogUtil.w("bubble_id4", floorId);
        View mainView = LayoutInflater.from(activity).inflate(2131494224, null);
        mainView.setLayoutParams(new ViewGroup.LayoutParams(rootView.getWidth(), rootView.getHeight()));

        String dataIndexName = "";
        String dataIndexTwoName = "";
        if (dataIndexList != null && dataIndexList.size() != 0) {
            if (dataIndexList.get(0) != null) {
                dataIndexName = dataIndexList.get(0).getName();
                if (dataIndexList.size() > 1 && dataIndexList.get(1) != null) {
                    dataIndexTwoName = dataIndexList.get(1).getName();
                }
            }
        }

        //数据
        String dataValueOne = "";
        String dataUnitOne = "";
        String dataUpOne = "";
        boolean upOne = false;
        String dataValueTwo = "";
        String dataUnitTwo = "";
        String dataUpTwo = "";
        boolean upTwo = false;
        if (rowList != null && rowList.size() != 0) {
            for (int j = 0; j < rowList.size(); j++) {
                BubbleListRowBean bubbleListItemClickId = rowList.get(j);
                if (bubbleListItemClickId == null) {
                    continue;
                }


                if (j == 0) {
                    dataValueOne = dataValueOne + bubbleListItemClickId.getValue();
                    dataUnitOne = dataUnitOne + bubbleListItemClickId.getUnit();
                    dataUpOne = dataUpOne + bubbleListItemClickId.getUptick();
                    if (dataUpOne.length() > 1 && dataUpOne.contains("-")) {
                        upOne = false;
                        dataUpOne = dataUpOne.substring(1);
                    } else {
                        upOne = true;
                    }

                } else if (j == 1) {
                    dataValueTwo = dataValueTwo + bubbleListItemClickId.getValue();
                    dataUnitTwo = dataUnitTwo + bubbleListItemClickId.getUnit();
                    dataUpTwo = dataUpTwo + bubbleListItemClickId.getUptick();
                    if (dataUpTwo.length() > 1 && dataUpTwo.contains("-")) {
                        upTwo = false;
                        dataUpTwo = dataUpTwo.substring(1);
                    } else {
                        upTwo = true;
                    }
                }
            }

        }

        if (MtaPopUtil.isTestData) {
            dataUpTwo = "-8.8%";
            dataUpOne = "-8.8%";

            dataUnitTwo = "万";
            dataUnitOne = "万";
            dataValueTwo = "66.6";
            dataValueOne = "88.8";
        }

        RelativeLayout dataOneLayout = (RelativeLayout) mainView.findViewById(2131300769);
        TextView dataIndexOneText = (TextView) mainView.findViewById(2131300767);
        JDMATextView dataValueOneText = (JDMATextView) mainView.findViewById(2131300758);
        TextView dataUnitOneText = (TextView) mainView.findViewById(2131300774);
        ImageView dataUpOneImage = (ImageView) mainView.findViewById(2131300764);
        if (TextUtils.isEmpty(dataUpOne) || "-".equals(dataUpOne)) {
            dataUpOneImage.setVisibility(View.GONE);
        }
        TextView dataIndexTwoText = (TextView) mainView.findViewById(2131300768);
        JDMATextView dataValueTwoText = (JDMATextView) mainView.findViewById(2131300759);
        TextView dataUnitTwoText = (TextView) mainView.findViewById(2131300775);
        ImageView dataUpTwoImage = (ImageView) mainView.findViewById(2131300765);
        ImageView handleView = (ImageView) mainView.findViewById(2131296318);
        View handleDivider = (View) mainView.findViewById(2131296319);
        if (TextUtils.isEmpty(dataUpTwo) || "-".equals(dataUpTwo)) {
            dataUpTwoImage.setVisibility(View.GONE);
        }

        dataIndexOneText.setText(dataIndexName);
        dataValueOneText.setText(dataValueOne);
        dataUnitOneText.setText(dataUnitOne);
        dataUpOneImage.setImageResource(upOne ? 2131233773 : 2131233770);
        dataIndexTwoText.setText(dataIndexTwoName);
        dataValueTwoText.setText(dataValueTwo);
        dataUnitTwoText.setText(dataUnitTwo);
        dataUpTwoImage.setImageResource(upTwo ? 2131233773 : 2131233770);

        // 每组取指标名称与数值中较宽者
        int paddingDp = 14;
        // Each column takes the wider of its name and its value-and-unit text, both measured at 12
        // sp with 14 dp padding; the two column widths add up to the box width.
        int dataValueOneWidth = measureTextWithPadding(activity, dataIndexName, 12, paddingDp);
        int dataValueOneAndUnitOneWidth = measureTextWithPadding(activity, dataValueOne + dataUnitOne + dataUnitOne, 12, paddingDp);
        if (dataValueOneAndUnitOneWidth > dataValueOneWidth) {
            dataValueOneWidth = dataValueOneAndUnitOneWidth;
        }
        int dataValueTwoWidth = measureTextWithPadding(activity, dataIndexTwoName, 12, paddingDp);
        int dataValueTwoAndUnitTwoWidth = measureTextWithPadding(activity, dataValueTwo + dataUnitTwo + dataUnitTwo, 12, paddingDp);
        if (dataValueTwoAndUnitTwoWidth > dataValueTwoWidth) {
            dataValueTwoWidth = dataValueTwoAndUnitTwoWidth;
        }

        int dataTotal = dataValueOneWidth + dataValueTwoWidth;
        int dataTwoLayoutHeight = CommonUtil.dp2px(activity, 38);
        // The handle shows only when requested and the box plus 12 dp stays narrower than the
        // root; that 12 dp is then added to the width.
        if (!hasHandleIcon || (CommonUtil.dp2px(activity, 12) + dataTotal >= rootView.getWidth())) {
            handleView.setVisibility(View.GONE);
            handleDivider.setVisibility(View.GONE);
        } else {
            handleView.setVisibility(View.VISIBLE);
            handleDivider.setVisibility(View.VISIBLE);
            dataTotal = dataTotal + CommonUtil.dp2px(activity, 12);
        }

        RelativeLayout.LayoutParams twoLayoutParams = new RelativeLayout.LayoutParams(dataTotal, dataTwoLayoutHeight);
        int num = CommonUtil.dp2px(activity, 4);
        twoLayoutParams.setMargins(num / 2, num / 2, num / 2, num / 2);
        dataOneLayout.setLayoutParams(twoLayoutParams);

        // Same search-source check as createListBubble: the extra layout goes below the data box
        // at the box width, and a tag of another type is absorbed by the catch.
        try {
            FlowMapInterfaceBean viewTag = (FlowMapInterfaceBean) rootView.getTag(2131299601);
            RelativeLayout adLtLayout = (RelativeLayout) mainView.findViewById(2131302907);
            if (viewTag != null && "广告".equals(viewTag.getSearch_source())) {
                adLtLayout.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams adLtLayoutParams = new RelativeLayout.LayoutParams(dataTotal, ViewGroup.LayoutParams.WRAP_CONTENT);
                adLtLayoutParams.setMargins(num / 2, 0, num / 2, num / 2);
                adLtLayoutParams.addRule(RelativeLayout.BELOW, 2131300769);
                adLtLayout.setLayoutParams(adLtLayoutParams);
            } else {
                adLtLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Right-aligned top corner with the bottom at num plus the fixed 38 dp box height. With
        // num = 12 and 38 dp = 114 px, the vertical span is 0 to 126.
        int defaultTop = 0, defaultBottom = num + CommonUtil.dp2px(activity, 38);
        int defaultLeftC = rootView.getWidth() - num - dataTotal;
        int defaultRightC = rootView.getWidth();

        int[][] location = new int[2][2];
        location[0][0] = defaultLeftC;
        location[0][1] = defaultRightC;
        location[1][0] = defaultTop;
        location[1][1] = defaultBottom;

        SimpleViewBean simpleViewBean = new SimpleViewBean();
        simpleViewBean.setMainView(mainView);
        simpleViewBean.setPopLocation(location);
        return simpleViewBean;
    }

    /**
     * Public entry that forwards every argument unchanged to buildBubbleBitmap.
     */
    public static BitMapBean getBubbleBitmap(Activity activity, View rootView, String floorId, String moduleName, FlowMapInterfaceBean clickBean, HashMap<String, BubbleListItemBean> bubbleListItemClickIdMap, boolean isShowDataIndex, List<IndexBean> dataIndexList) {
        return buildBubbleBitmap(activity, rootView, floorId, moduleName, clickBean, bubbleListItemClickIdMap, isShowDataIndex, dataIndexList);
    }

    /**
     *  构建气泡 Bitmap
     *
     * @param activity                上下文
     * @param rootView                目标容器
     * @param floorId                 楼层ID
     * @param moduleName              模块名称
     * @param clickBean               楼层信息Bean
     * @param bubbleListItemClickIdMap 气泡数据映射
     * @param isShowDataIndex         未使用
     * @param dataIndexList           数据索引列表
     * @return 气泡的Bitmap和位置信息的封装对象
     */
    public static BitMapBean buildBubbleBitmap(Activity activity, View rootView, String floorId, String moduleName,
                                               FlowMapInterfaceBean clickBean, HashMap<String, BubbleListItemBean> bubbleListItemClickIdMap,
                                               boolean isShowDataIndex, List<IndexBean> dataIndexList) {

        // 从映射中获取数据
        String dataValue = "";
        // The single-value factories use only the first row; rowList keeps every row for the
        // two-group factories.
        String dataUnit = "";
        String dataUp = "";
        List<BubbleListRowBean> rowList = null;
        boolean hasHandleIcon = false;
        // A null map, or no entry for floorId, leaves empty strings and no handle, and a bubble is
        // still built.
        if (bubbleListItemClickIdMap != null) {
            BubbleListItemBean bubbleListItemClickId = bubbleListItemClickIdMap.get(floorId);
            if (bubbleListItemClickId != null) {
                // isAB为"1"时显示操作图标
                hasHandleIcon = !TextUtils.isEmpty(bubbleListItemClickId.getIsAB()) && "1".equals(bubbleListItemClickId.getIsAB());
                rowList = bubbleListItemClickId.getRowList();

                // A null row 0 keeps the empty strings; null fields on a row append as the text
                // null.
                if (bubbleListItemClickId.getRowList() != null && bubbleListItemClickId.getRowList().size() != 0) {
                    BubbleListRowBean bubbleListRowBean = bubbleListItemClickId.getRowList().get(0);
                    if (bubbleListRowBean != null) {
                        dataValue = dataValue + bubbleListRowBean.getValue();
                        dataUnit = dataUnit + bubbleListRowBean.getUnit();
                        dataUp = dataUp + bubbleListRowBean.getUptick();
                    }
                }
            }
        }

        // Test-mode samples; "-21.8%" becomes a falling arrow with "21.8%" after the sign step
        // below.
        if (MtaPopUtil.isTestData) {
            dataUp = "-21.8%";
            dataValue = "88.8";
            dataUnit = "万";
        }
        boolean status = true;
        // status is the rise flag handed to the factories. It is true unless the uptick is longer
        // than one character and contains a minus sign; in that case the first character is
        // removed. An empty uptick leaves it true.
        if (dataUp.length() > 1 && dataUp.contains("-")) {
            status = false;
            dataUp = dataUp.substring(1);
        }


        // 根据不同的floorId类型创建不同样式的View
        SimpleViewBean simpleViewBean = null;
        // The first branch takes ids containing any listed string (including any "sx_"), the
        // module name Productdetail_MainPage, or ids matched by matchesBlockedKeyword, but only
        // when the root is wider than 240 dp. floorId must be non-null. Narrower roots with these
        // ids fall through to the size-based branches.
        if ((floorId.contains("sx_")
                || "Productdetail_MainPage".equals(moduleName)
                || floorId.contains("Productdetail_ShopEvaluateExpo")
                || floorId.contains("Productdetail_SimpleMiddleRenewNowExpo")
                || floorId.contains("Productdetail_StoreFloorExpo")
                || floorId.contains("Productdetail_cmzsExpo")
                || floorId.contains("Productdetail_cpdgExpo")
                || floorId.contains("Searchlist_ShopPopup_Expo")
                || matchesBlockedKeyword(floorId)
                || floorId.contains("Searchlist_Topnewpd3_Expo"))
                && rootView.getWidth() > CommonUtil.dp2px(activity, 240)
        ) {
            //特定楼层且宽度大于240dp时单独处理
            if (dataIndexList != null && dataIndexList.size() >= 2) {
                // Two or more metric names select the two-group row layout; otherwise the single
                // value goes to the two-line layout.
                simpleViewBean = createRowBubble(activity, rootView, floorId, rowList, dataIndexList, hasHandleIcon);
            } else {
                simpleViewBean = createTwoLineBubble(activity, rootView, floorId, dataValue, dataUnit, dataUp, status, dataIndexList, hasHandleIcon);
            }
        } else if (clickBean.getFloorId().contains("home-1-90")) {
            // The home-1-90 test reads clickBean's floor id rather than floorId, so clickBean must
            // be non-null whenever the first branch is not taken.
            simpleViewBean = createCenteredBubble(activity, rootView, floorId, dataValue, dataUnit, dataUp, status, dataIndexList, hasHandleIcon);
        } else {
            // Roots taller than 70 dp and wider than 120 dp get a top-right corner bubble, unless
            // floorId contains myjd_6 or myjd_3; those go to the compact layouts below.
            if (rootView.getHeight() > CommonUtil.dp2px(activity, 70) &&
                    (rootView.getWidth() > CommonUtil.dp2px(activity, 120)) && !floorId.contains("myjd_6") && !floorId.contains("myjd_3")) {

                if (dataIndexList != null && dataIndexList.size() >= 2) {
                    //两个指标时使用两组数据布局
                    simpleViewBean = createDualRowBubble(activity, rootView, floorId, rowList, dataIndexList, hasHandleIcon);
                } else {
                    simpleViewBean = createListBubble(activity, rootView, floorId, dataValue, dataUnit, dataUp, status, dataIndexList, hasHandleIcon);
                }

            } else {
                // The stacked two-group bubble needs two or more names, a root wider than 80 dp,
                // and a root at least as wide as the rows' measured width (plus 22 dp with the
                // handle); otherwise the single-line layout is used. For example, rows measuring
                // 250 px need a 250 px root, or 316 px when 22 dp is 66 px.
                int i = measureRowsWidth(activity, rowList);
                if (hasHandleIcon) {
                    //显示操作图标时预留宽度
                    i += CommonUtil.dp2px(activity, 22);
                }

                if (dataIndexList != null &&
                        dataIndexList.size() >= 2 &&
                        rootView.getWidth() > CommonUtil.dp2px(activity, 80) &&
                        rootView.getWidth() >= i) {
                    simpleViewBean = createStackedRowBubble(activity, rootView, floorId, rowList, dataIndexList, hasHandleIcon);
                } else {
                    simpleViewBean = createLinearBubble(activity, rootView, floorId, dataValue, dataUnit, dataUp, status, dataIndexList, hasHandleIcon);
                }
            }
        }

        // Every branch assigns simpleViewBean, so it is non-null here. The bitmap covers the whole
        // root, and the location tells where in it the bubble content sits.
        BitMapBean bitMapBean = new BitMapBean();
        bitMapBean.setPopLocation(simpleViewBean.getPopLocation());
        // Returns null when the root has zero width or height; the bean then carries only the
        // location.
        Bitmap viewBitmap = createViewBitmap(simpleViewBean.getMainView(), rootView.getWidth(), rootView.getHeight());

        bitMapBean.setBitmap(viewBitmap);

        return bitMapBean;
    }

    /**
     * Tests a point in screen coordinates against the view's on-screen bounds, edges included. A
     * 100 px wide view at x 50 accepts touchX from 50 through 150. A null view returns false, and
     * the touch values must be raw screen coordinates, not coordinates relative to a view.
     */
    public static boolean isPointInView(View view, int touchX, int touchY) {
        if (view == null)
            return false;

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int[][] viewPosition = new int[2][2];
        viewPosition[0][0] = location[0];
        viewPosition[0][1] = location[0] + view.getWidth();
        viewPosition[1][0] = location[1];
        viewPosition[1][1] = location[1] + view.getHeight();

        return touchX >= viewPosition[0][0] && touchX <= viewPosition[0][1]
                && touchY >= viewPosition[1][0] && touchY <= viewPosition[1][1];
    }

    /**
     * Measures the values and units of rows 0 and 1 at 11 sp plus 32 dp; buildBubbleBitmap
     * compares this against the root width before choosing createStackedRowBubble. The test flag
     * swaps in the same sample values as the factories. Any exception returns 0, which lets any
     * root wider than 80 dp pass that check.
     */
    private static int measureRowsWidth(Activity activity, List<BubbleListRowBean> rowList) {
        int i = 0;
        try {
            String dataValueOne = "";
            String dataUnitOne = "";
            String dataUpOne = "";
            String dataValueTwo = "";
            String dataUnitTwo = "";
            String dataUpTwo = "";
            if (rowList != null && rowList.size() != 0) {
                for (int j = 0; j < rowList.size(); j++) {
                    BubbleListRowBean bubbleListItemClickId = rowList.get(j);
                    if (bubbleListItemClickId == null) {
                        continue;
                    }


                    if (j == 0) {
                        dataValueOne = dataValueOne + bubbleListItemClickId.getValue();
                        dataUnitOne = dataUnitOne + bubbleListItemClickId.getUnit();
                        dataUpOne = dataUpOne + bubbleListItemClickId.getUptick();
                        if (dataUpOne.length() > 1 && dataUpOne.contains("-")) {
                            dataUpOne = dataUpOne.substring(1);
                        }

                    } else if (j == 1) {
                        dataValueTwo = dataValueTwo + bubbleListItemClickId.getValue();
                        dataUnitTwo = dataUnitTwo + bubbleListItemClickId.getUnit();
                        dataUpTwo = dataUpTwo + bubbleListItemClickId.getUptick();
                        if (dataUpTwo.length() > 1 && dataUpTwo.contains("-")) {
                            dataUpTwo = dataUpTwo.substring(1);
                        }
                    }
                }

            }

            if (MtaPopUtil.isTestData) {
                dataUnitTwo = "万";
                dataUnitOne = "万";
                dataValueTwo = "66.6";
                dataValueOne = "88.8";
            }
            i = (int) measureTextLineWidth(activity, dataValueOne + dataValueTwo + dataUnitOne + dataUnitTwo, 11, 32);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Returns the first and last visible item positions of the given layout manager
     *
     * @param view The RecyclerView layout manager
     * @return The first and last visible positions, or zeros if unknown
     */
    public static int[] getVisibleItemRange(RecyclerView.LayoutManager view) {
        // The result holds the first then the last visible adapter position and starts as zeros. A
        // null manager, a manager type other than the two handled here, or an exception returns
        // zeros.
        int[] visializeRange = new int[2];

        if (view == null) {
            return visializeRange;
        }

        try {
            int first = 0, last = 0;

            // GridLayoutManager extends LinearLayoutManager, so grids take this branch too; the
            // positions can be RecyclerView.NO_POSITION (-1) when nothing is visible.
            if (view instanceof LinearLayoutManager) {//LinearLayoutManager
                first = ((LinearLayoutManager) view).findFirstVisibleItemPosition();
                last = ((LinearLayoutManager) view).findLastVisibleItemPosition();
            } else if (view instanceof StaggeredGridLayoutManager) {//StaggeredGridLayoutManager
                // Staggered grids report one position per span. Only the first and last span
                // entries are compared, taking the smaller as first and the larger as last.
                int[] firsts = ((StaggeredGridLayoutManager) view).findFirstVisibleItemPositions(null);
                first = Math.min(firsts[0], firsts[firsts.length - 1]);
                int[] lasts = ((StaggeredGridLayoutManager) view).findLastVisibleItemPositions(null);
                last = Math.max(lasts[0], lasts[lasts.length - 1]);
            }

            visializeRange[0] = first;
            visializeRange[1] = last;
        } catch (Exception e) {
            e.printStackTrace();
        }


        return visializeRange;
    }
}
