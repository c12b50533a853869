/*
 * Shows a brand floor with a title, two product cards and three action entries, filled through
 * callbacks that the presenter calls with a position index. findViews collects the widgets into
 * parallel lists in a fixed order: index 0 and 1 for the cards, and 0 to 2 for the actions. Card
 * and action clicks are queued into a PublishSubject throttled to the first click per second. Its
 * subscriber checks login, then opens the api with its param through MutualRouter, or shows a
 * not-supported toast when the api is empty. The brand icon opens its link directly, without the
 * throttle.
 */
package com.jd.jm.workbench.floor.view;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jd.jm.workbench.R;
import com.jd.jm.workbench.floor.contract.BrandFloorContract;
import com.jd.jm.workbench.floor.presenter.BrandFloorPresenter;
import com.jd.jm.workbench.utils.WorkbenchViewHelper;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jm.performance.analytics.TrackParam;
import com.obdanor.mutual.MutualRecord;
import com.obdanor.mutual.MutualRouter;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 品牌楼层：标题、两个商品卡片和三个操作入口
 */
public class WorkBrandFloor extends PageFloorBaseView<BrandFloorPresenter> implements BrandFloorContract.BrandFloorView {
    /**
     * Index 0 is the first product card and index 1 the second, as added in findViews; the other
     * card lists follow the same order.
     */
    List<TextView> nameViews = new ArrayList<>();

    List<TextView> priceViews = new ArrayList<>();

    List<TextView> priceUnitViews = new ArrayList<>();

    List<TextView> descViews = new ArrayList<>();

    List<TextView> subtitleViews = new ArrayList<>();

    List<ImageView> tagIconViews = new ArrayList<>();

    List<View> containers = new ArrayList<>();

    /**
     * Three action entries, indexed 0 to 2 in findViews order; itemLinkViews follows the same
     * order.
     */
    List<TextView> itemTextViews = new ArrayList<>();

    List<TextView> itemLinkViews = new ArrayList<>();

    /**
     * Created on the first click by creatAntiShakeClick and shared by every card and action
     * listener.
     */
    PublishSubject<Map<String, String>> clickSubject;

    ImageView iconView;

    TextView titleView;

    @Override
    protected boolean needhandleUnnormal() {
        return true;
    }

    @Override
    public int getLayoutID() {
        return R.layout.jm_work_layout_brand_floor_item;
    }

    @Override
    protected void findViews(View contentView) {
        super.findViews(contentView);
        titleView = contentView.findViewById(R.id.tv_item_title);
        iconView = contentView.findViewById(R.id.iv_brand_right);

        nameViews.add((TextView) contentView.findViewById(R.id.tv_product_1_title));
        nameViews.add((TextView) contentView.findViewById(R.id.tv_product_2_title));

        priceViews.add((TextView) contentView.findViewById(R.id.tv_product_1_amount));
        priceViews.add((TextView) contentView.findViewById(R.id.tv_product_2_amount));

        priceUnitViews.add((TextView) contentView.findViewById(R.id.tv_product_1_qty));
        priceUnitViews.add((TextView) contentView.findViewById(R.id.tv_product_2_qty));

        descViews.add((TextView) contentView.findViewById(R.id.tv_product_1_desc));
        descViews.add((TextView) contentView.findViewById(R.id.tv_product_2_desc));

        subtitleViews.add((TextView) contentView.findViewById(R.id.tv_product_1_subtitle));
        subtitleViews.add((TextView) contentView.findViewById(R.id.tv_product_2_subtitle));

        tagIconViews.add((ImageView) contentView.findViewById(R.id.tv_product_1_flag_1));
        tagIconViews.add((ImageView) contentView.findViewById(R.id.tv_product_2_flag_1));

        containers.add(contentView.findViewById(R.id.cl_product_1));
        containers.add(contentView.findViewById(R.id.cl_product_2));

        itemTextViews.add((TextView) contentView.findViewById(R.id.tv_first_action));
        itemTextViews.add((TextView) contentView.findViewById(R.id.tv_second_action));
        itemTextViews.add((TextView) contentView.findViewById(R.id.tv_third_action));

        itemLinkViews.add((TextView) contentView.findViewById(R.id.tv_first_link));
        itemLinkViews.add((TextView) contentView.findViewById(R.id.tv_second_link));
        itemLinkViews.add((TextView) contentView.findViewById(R.id.tv_third_link));
    }

    @Override
    public void initView() {
        super.initView();
        // The floor title comes from name() rather than presenter data.
        titleView.setText(name());
    }

    /**
     * Used only by the brand icon, so it is not throttled. It tags the click with this floor's
     * block code, while the throttled path tags a page name instead.
     */
    private void openVisualization(String api, String param, View v) {
        if (!WorkbenchViewHelper.ensureLoggedIn(getActivity())) {
            return;
        }
        if (!TextUtils.isEmpty(api)) {
            MutualRouter.openWithParams(mContext, api, param, MutualRecord.newBuilder()
                    .setClickId("Workstation_VizualizatoinPopUP")
                    .setClickParams(TrackParam.of("blockCode", code))
                    .setPageId("Workstation")
                    .build());
        } else {
            ToastUtils2.showToast(mContext, getString(R.string.jmui_working_not_support_feature));
        }
    }

    /**
     * The map carries api and param through the subject; login is checked in the subscriber.
     */
    private void enqueueClick(String api, String param, View v) {
        if (clickSubject == null) {
            creatAntiShakeClick();
        }
        Map<String, String> params = new HashMap<>();
        params.put("api", api);
        params.put("param", param);
        clickSubject.onNext(params);
    }

    /**
     * Checks login before queueing, and the subscriber checks it again when the click is let
     * through.
     */
    private void enqueueClickChecked(String api, String param, View v) {
        if (!WorkbenchViewHelper.ensureLoggedIn(_mActivity)) {
            return;
        }

        if (clickSubject == null) {
            creatAntiShakeClick();
        }
        Map<String, String> params = new HashMap<>();
        params.put("api", api);
        params.put("param", param);
        clickSubject.onNext(params);
    }

    private void enqueueClickPlain(String api, String param, View v) {
        if (clickSubject == null) {
            creatAntiShakeClick();
        }
        Map<String, String> params = new HashMap<>();
        params.put("api", api);
        params.put("param", param);
        clickSubject.onNext(params);
    }

    /**
     * 点击防抖，跳转可视化弹窗
     */
    @SuppressLint("CheckResult")
    private void creatAntiShakeClick() {
        clickSubject = PublishSubject.create();
        clickSubject.throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((map) -> {
                    if (!WorkbenchViewHelper.ensureLoggedIn(getActivity())) {
                        return;
                    }
                    String api = map.get("api");
                    String param = map.get("param");
                    if (!TextUtils.isEmpty(api)) {
                        MutualRouter.openWithParams(mContext, api, param, MutualRecord.newBuilder()
                                .setClickId("Workstation_VizualizatoinPopUP")
                                .setPageParams(TrackParam.of("pageName", "Workstation_VisualizationPopup"))
                                .setPageId("Workstation")
                                .build());
                    } else {
                        ToastUtils2.showToast(mContext, getString(R.string.jmui_working_not_support_feature));
                    }
                });
    }

    @Override
    public void showBrandLink(String api, String param) {
        // Each call replaces the icon's listener, so the latest api and param win.
        iconView.setOnClickListener(v -> openVisualization(api, param, v));
    }

    @Override
    public void updateBrandTitle(int position, String title) {
        nameViews.get(position).setText(TextUtils.isEmpty(title) ? "-" : title);
    }

    @Override
    public void onBrandTagClick(int position, String amount) {
        // An empty amount leaves the previous price and unit text in place.
        if (TextUtils.isEmpty(amount)) {
            return;
        }
        // Strips CJK ideographs to get the number and keeps the rest as the unit; for example
        // "12.5万" becomes "12.5" and "万". tagNumber is removed as literal text, not as a regex.
        String tagNumber = amount.replaceAll("[\u4e00-\u9fa5]", "");
        String tagCN = amount.replace(tagNumber, "");
        if (amount.contains(".")) {
            // Amounts with a decimal point get a span built by the helper; whole numbers are set
            // as plain text.
            priceViews.get(position).setText(WorkbenchViewHelper.buildDecimalSpan(tagNumber));
        } else {
            priceViews.get(position).setText(tagNumber);
        }
        priceUnitViews.get(position).setText(tagCN);
    }

    @Override
    public void showBrandTitle(int index, String title) {
        descViews.get(index).setText(emptyToDash(title));
    }

    @Override
    public void updateBrandItem(int index, String content) {
        subtitleViews.get(index).setText(emptyToDash(content));
    }

    /**
     * State 1 and state 2 each set their own subtitle color and show their own tag icon; any other
     * state leaves the color and icon unchanged.
     */
    @Override
    public void setBrandPosition(int index, int state) {
        if (state == 1) {
            subtitleViews.get(index).setTextColor(ContextCompat.getColor(mContext, R.color.jm_working_color_f52d12));
            tagIconViews.get(index).setVisibility(View.VISIBLE);
            tagIconViews.get(index).setImageResource(R.drawable.jm_working_icon_sc);
        } else if (state == 2) {
            subtitleViews.get(index).setTextColor(ContextCompat.getColor(mContext, R.color.jm_working_color_21a63b));
            tagIconViews.get(index).setVisibility(View.VISIBLE);
            tagIconViews.get(index).setImageResource(R.drawable.jm_working_icon_scnl);
        }
    }

    @Override
    public int getBrandCount() {
        // Returns the number of action entries, 3 after findViews.
        return itemTextViews.size();
    }

    @Override
    public int getSelectedIndex() {
        // Returns the number of product cards, 2 after findViews.
        return containers.size();
    }

    @Override
    public void onBrandChanged(int position, String api, String param) {
        // Card clicks go through the throttled subject without a login check before queueing.
        containers.get(position).setOnClickListener(v -> enqueueClick(api, param, v));
    }

    @Override
    protected BrandFloorPresenter setPresenter() {
        return new BrandFloorPresenter(this);
    }

    @Override
    public void onBrandSelected(int position, String api, String param) {
        // The action's text checks login before queueing; its link queues without that check.
        itemTextViews.get(position).setOnClickListener(v -> enqueueClickChecked(api, param, v));
        itemLinkViews.get(position).setOnClickListener(v -> enqueueClickPlain(api, param, v));
    }

    @Override
    public void showBrandDialog(int position, String s) {
        itemLinkViews.get(position).setText(emptyToDash(s));
    }

    @Override
    public void onBrandItemSaved(int position, String v1, String v2) {
        // A null value is left out of the text; when both values are null a dash is shown.
        String text = v1 == null ? v2 : (v2 == null ? v1 : v1 + " " + v2);
        // For example, "12" and "pcs" give "12 pcs", while "12" and null give "12".
        itemTextViews.get(position).setText(emptyToDash(text));
    }

    @Override
    protected boolean needFloorTitle() {
        return true;
    }

    /**
     * Null or empty text becomes "-", so no field is left blank.
     */
    String emptyToDash(String s) {
        return TextUtils.isEmpty(s) ? "-" : s;
    }

}
