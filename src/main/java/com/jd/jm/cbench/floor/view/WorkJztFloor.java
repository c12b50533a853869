/*
 * Renders a floor with the merchant name, a balance that can be masked, and a pager of module
 * cards with a page indicator. initView wires the views, restores the eye choice from the MMKV
 * cache and asks JztTabViewModel for data. The observed state goes through bindData, which chooses
 * the normal or empty UI and, for displayable data, calls showJztFloor to fill the name, amount,
 * indicator and adapter. floorData and eyeOpen are shared by showJztFloor, refreshAmount and
 * toggleEye, so the balance text follows both the latest data and the latest toggle.
 */
package com.jd.jm.cbench.floor.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.jd.jm.cbench.adapter.CWorkJZTAdapter;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.floor.contract.JztFloorContract;
import com.jd.jm.workbench.floor.model.JztDataResponseBean;
import com.jd.jm.workbench.floor.model.JztModuleInfoBean;
import com.jd.jm.workbench.floor.presenter.JztFloorPresenter;
import com.jd.jm.workbench.floor.viewmodel.JztTabViewModel;
import com.jd.jm.workbench.ui.widget.SafeViewPager;
import com.jd.jm.workbench.utils.PriceTextFormatter;
import com.jd.jm.workbench.utils.WorkbenchMmkvCache;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.jm.ui.indicator.JmIndicator;
import com.obdanor.databinding.ViewBackgroundHelper;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinRoleUserInfo;
import com.obdanor.mutual.MutualRecord;
import com.obdanor.mutual.MutualRouter;
import com.obdanor.util.TextStrokeKt;
import com.meltatix.utils.NetworkUtils;
import logging.Logger2;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

public class WorkJztFloor extends FloorBaseView<JztFloorPresenter>
        implements JztFloorContract.JztFloorView {

    SafeViewPager viewPager;
    JmIndicator indicator;
    TextView amountText;
    TextView nameText;
    ImageView eyeIcon;

    CWorkJZTAdapter adapter;

    /**
     * Stored under KEY_FLOOR_JZT_EYE; true shows the formatted balance and false shows a masked
     * placeholder.
     */
    private boolean eyeOpen = true;
    private JztTabViewModel tabViewModel;
    /**
     * Last response passed to showJztFloor; it stays null until data arrives, and refreshAmount
     * then updates only the icon.
     */
    private JztDataResponseBean floorData;

    @Override
    protected JztFloorPresenter setPresenter() {
        return new JztFloorPresenter(this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.floor_jzt1;
    }

    @Override
    protected boolean needFloorTitle() {
        return true;
    }

    @Override
    protected boolean needhandleUnnormal() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();

        // The fragment is the owner, so initView and refresh both talk to the same view model
        // instance.
        tabViewModel = new ViewModelProvider(this).get(JztTabViewModel.class);

        viewPager = contentView.findViewById(R.id.viewpager);
        indicator = contentView.findViewById(R.id.jm_indicator);
        amountText = contentView.findViewById(R.id.tv_balance_info);
        nameText = contentView.findViewById(R.id.business_name);
        eyeIcon = contentView.findViewById(R.id.eye_icon);
        //描边
        TextStrokeKt.setTextStroke(contentView.findViewById(R.id.tv_jzt), 1.2f);
        TextStrokeKt.setTextStroke(nameText, 1.2f);
        //背景
        ViewBackgroundHelper.setRoundBackground(contentView.findViewById(R.id.cl_content), R.dimen.w_8dp, R.color.workbench_floor_bg);
        //初始化眼睛开关
        eyeOpen = WorkbenchMmkvCache.getInstance2().getBooleanWithDefault("KEY_FLOOR_JZT_EYE", true);
        eyeIcon.setOnClickListener(v -> toggleEye());

        // The adapter reports clicks by position to onDataItemClick.
        adapter = new CWorkJZTAdapter(requireContext(), this::onDataItemClick);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position indexes the adapter's current list, so the exposure is for the
                // module now on screen, and the indicator moves with the pager.
                JztModuleInfoBean dataBean = adapter.getData().get(position);
                reportExposure(dataBean.getName2());
                indicator.setCurrent(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setAdapter(adapter);

        // The request starts before the observer is attached; the observer, bound to this
        // fragment's lifecycle, then delivers the state to bindData.
        tabViewModel.requestJztData();

        tabViewModel.getState().observe(this, this::bindData);
    }

    /**
     * A null response, or one whose isDisplay2 is false, shows the empty UI. Otherwise
     * setJztLoading gets true only for more than one module (2 modules give true, 1 gives false),
     * the floor is filled, and the value text drives setJztVisible and showJztMessage.
     */
    private void bindData(JztDataResponseBean response) {
        if (response != null) {
            if (response.isDisplay2()) {
                onNormalUI();

                setJztLoading(response.getModules2().size() > 1);
                showJztFloor(response);
                setJztVisible(!TextUtils.isEmpty(response.getValue2()));
                showJztMessage(response.getValue2());
            } else {
                onEmptyUI();
            }
        } else {
            onEmptyUI();
        }
    }

    @Override
    public void setJztVisible(boolean jztVisible) {

    }

    @Override
    public void setJztLoading(boolean isJztLoading) {

    }

    @Override
    public void showJztFloor(JztDataResponseBean data) {
        // Sets the normal UI itself as well, so a caller that skips bindData still gets it.
        onNormalUI();

        //保存数据，要处理眼睛显示
        this.floorData = data;
        //商家名字
        nameText.setText(data.getName2());
        // Depends on floorData being assigned just above; without it, only the eye icon would
        // change.
        refreshAmount();
        //indicator
        indicator.initIndicator(data.getModules2().size(), 0);
        adapter.setData(data.getModules2());
        // onPageSelected covers later page changes, so the first module's exposure is sent here;
        // an empty module list sends nothing.
        if (!data.getModules2().isEmpty()) {
            reportExposure(data.getModules2().get(0).getName2());
        }

        // The more-info listener is set only when a jump target exists; the lambda captures this
        // response, so a later response with a target replaces it.
        if (data.getJumpAgreement2() != null) {

            View toMoreJZTTV = contentView.findViewById(R.id.tv_more_info);
            toMoreJZTTV.setOnClickListener((v) -> openMoreLink(data, v));
        }

    }

    @Override
    public void refresh() {
        super.refresh();
        // tabViewModel is null until initView runs, so an earlier refresh only performs the base
        // refresh.
        if (tabViewModel != null) {
            tabViewModel.requestJztData();
        }
    }

    @Override
    public void showJztMessage(String message) {

    }

    /**
     * Returns null to fit the Unit-returning callback. Without a network it shows a toast and
     * opens nothing; otherwise it takes the module at the clicked position, opens its api with its
     * param, and records a click event with the module name and the current shop id.
     */
    private Unit onDataItemClick(Integer position) {
        if (!NetworkUtils.isAnyNetworkConnected(mContext)) {
            ToastUtils2.showToast(mContext, R.string.floor_network_disconnected);
            return null;
        }

        JztModuleInfoBean data = adapter.getData().get(position);
        MutualRouter.openWithParams(getContext(), data.getApi2(), data.getParam2(),
                MutualRecord.newBuilder().eventId("jmapp_cshophomepage_addataclick")
                        .params(
                                TrackParam.of("jm_app_dataID", data.getName2()),
                                TrackParam.of("businessFieldCode", PinUserCache.getInstance5().getCurrentRoleUserInfo().getShopId())
                        )
                        .pageId("jmapp_cshophomepage")
                        .build());
        return null;
    }

    //跳转，携带参数
    private void openMoreLink(JztDataResponseBean data, View view) {
        // Same network guard as item clicks; the target comes from the response captured when the
        // listener was set.
        if (!NetworkUtils.isAnyNetworkConnected(mContext)) {
            ToastUtils2.showToast(mContext, R.string.floor_network_disconnected);
            return;
        }

        MutualRouter.openWithParam(getContext(),
                data.getJumpAgreement2().getApi(),
                data.getJumpAgreement2().getParam());
    }


    /**
     * Builds a JSON object with jm_app_dataID and, only when a current role user exists,
     * businessFieldCode set to its shop id. Any exception is logged and dropped, so a failed
     * report does not interrupt page selection or data binding.
     */
    private void reportExposure(String dataID) {
        try {
            Gson gson = new Gson();
            Map<String, String> extMap = new HashMap<>();
            extMap.put("jm_app_dataID", dataID);
            PinRoleUserInfo activeUserInfo = PinUserCache.getInstance5().getCurrentRoleUserInfo();
            if (activeUserInfo != null) {
                extMap.put("businessFieldCode", activeUserInfo.getShopId());
            }
            JdmaTracker.sendExposureData(requireContext(), "jmapp_cshophomepage_addataexposure", gson.toJson(extMap), "jmapp_cshophomepage", null, getPageID(), null);
        } catch (Exception e) {
            Logger2.logInfo(e.getMessage());
        }
    }

    /**
     * Without floorData only the icon is updated; the icon always follows eyeOpen, even when the
     * text is masked.
     */
    private void refreshAmount() {
        eyeIcon.setImageResource(eyeOpen ? R.drawable.workbench_eye_on : R.drawable.workbench_eye_off);
        if (floorData == null) {
            return;
        }
        String amount = floorData.getBalance();
        if (eyeOpen) { //睁眼，显示余额
            amountText.setText(PriceTextFormatter.INSTANCE.formatYuanAndDecimal(amount, 10, 9));
            //睁眼后，如果之前padding被修改过了，需要恢复原状
            amountText.setPadding(0, 0, 0, 0);
        } else { //闭眼，显示**
            amountText.setText("******");
            //**整体下移
            amountText.setPadding(0, getResources().getDimensionPixelSize(R.dimen.jzt_hidden_amount_padding_top), 0, 0);
        }
    }

    //点眼睛
    private void toggleEye() {
        // The flag flips first, then the views update from it, and the new value is stored so the
        // next initView restores it.
        eyeOpen = !eyeOpen;
        refreshAmount();
        //存储
        WorkbenchMmkvCache.getInstance2().putBoolean("KEY_FLOOR_JZT_EYE", eyeOpen);
    }

}
