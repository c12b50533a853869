/*
 * Builds the operations row. The presenter returned by setPresenter delivers a list of
 * OperatePosition entries to onResult, which replaces the row's children with one item view per
 * non-null entry: an icon, a title and an optional label image. For entries that carry an api, the
 * api and its param are stored as a map tag. The tap handler reads that tag to open the target
 * through MutualRouter with fixed tracking ids.
 */
package com.jd.jm.workbench.floor.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.data.protocolbuf.MobileWorkbenchBuf;
import com.jd.jm.workbench.floor.contract.FloorResultView;
import com.jd.jm.workbench.floor.presenter.OperatePositionPresenter;
import com.jm.ui.util.DensityUtils;
import com.obdanor.mutual.MutualRecord;
import com.obdanor.mutual.MutualRouter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 运营位
 */
public class WorkOperatePositionFloor extends PageFloorBaseView<OperatePositionPresenter> implements
        FloorResultView<List<MobileWorkbenchBuf.OperatePosition>> {

    //运营view
    LinearLayout operateLayout;

    @Override
    protected void findViews(View root) {
        super.findViews(root);
        // Bound here so that onResult can fill it later.
        operateLayout = root.findViewById(R.id.ll_operate);

    }

    @Override
    public void onResult(List<MobileWorkbenchBuf.OperatePosition> entity) {
        // Each result replaces the whole row, so items from an earlier result never remain next to
        // new ones.
        operateLayout.removeAllViews();
        for (MobileWorkbenchBuf.OperatePosition operatePosition : entity) {
            View operateView = LayoutInflater.from(mContext).inflate(R.layout.jm_cw_widget_floor_operateposition_item, null, false);
            // Each item is 40dp tall, as wide as its content, with a 12dp gap on its right. At a
            // density of 3 that is 120px high with a 36px gap.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(mContext, 40.0F));
            params.rightMargin = DensityUtils.dp2px(mContext, 12.0F);
            ImageView imageView = operateView.findViewById(R.id.img_icon);
            TextView titleText = operateView.findViewById(R.id.tv_operating_title);
            ImageView imageView2 = operateView.findViewById(R.id.img_place_tag);
            // Null entries are skipped entirely, and the item inflated for them is never added.
            if (operatePosition != null) {
                //名称
                String icon = operatePosition.getIconUrl();
                String title = operatePosition.getTitle();
                String tag = operatePosition.getLabelUrl();

                Glide.with(mContext).load(icon).placeholder(R.drawable.jm_cw_icon_sign_place_ic).error(R.drawable.jm_cw_icon_sign_place_ic).into(imageView);
                titleText.setText(title);

                // The label image is shown only when a label URL is present. It uses the default
                // type drawable while loading or on error.
                if (!TextUtils.isEmpty(tag)) {
                    imageView2.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(tag).placeholder(R.drawable.jm_cw_icon_workstation_item_type_d).error(R.drawable.jm_cw_icon_workstation_item_type_d).into(imageView2);
                } else {
                    imageView2.setVisibility(View.GONE);
                }

                operateView.setLayoutParams(params);
                String api = operatePosition.getApi();
                String param = operatePosition.getParam();
                // Without an api the view gets no map tag, so a tap reaches the handler below but
                // opens nothing.
                if (!TextUtils.isEmpty(api)) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("api", api);
                    hashMap.put("param", TextUtils.isEmpty(api) ? "" : param);
                    operateView.setTag(hashMap);
                }
                setViewAntiShakeClick(operateView);
                operateLayout.addView(operateView);
            }
        }
    }

    /**
     * Creates the presenter with this floor as its result view, which is how onResult gets called.
     */
    @Override
    protected OperatePositionPresenter setPresenter() {
        return new OperatePositionPresenter(this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.jm_cw_floor_workbench_position;
    }

    @Override
    protected boolean needhandleUnnormal() {
        return true;
    }

    @Override
    protected void onViewAntiShakeClick(View v) {
        // The base handling runs first. Routing below happens only for views that onResult tagged
        // with a map.
        super.onViewAntiShakeClick(v);
        if (v == null) {
            return;
        }
        Object obj = v.getTag();
        if (obj instanceof Map) {
            Map<String, String> hashMap = (Map<String, String>) obj;
            String api = hashMap.get("api");
            String param = hashMap.get("param");
            MutualRouter.openWithParams(mContext, api, param, MutualRecord.newBuilder()
                    .setClickId("Workstation_OperationPlace")
                    .setPageId("Workstation")
                    .setIdentification("OperationPosition").build());

        }
    }
}
