/*
 * Shows which developer is set for a category and lets the user pick another from a dialog.
 * initView sends the argument category id to the presenter, and showDeveloperInfo then stores the
 * server's category id and name, writes a title with a red action label, and makes the floor's
 * root view open the selector on tap. Picking an entry asks the presenter to link the chosen
 * service code to the category. showDeveloperTip handles the result by reloading, closing the
 * dialog and posting true on RXBUS_DEVELOPER_CHANGE, a tag this floor and the scene floors listen
 * to.
 */
package com.jd.jm.workbench.floor.view;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.floor.contract.JmSceneDeveloperContract;
import com.jd.jm.workbench.floor.presenter.SceneDeveloperPresenter;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jd.jmworkstation.view.SignalCheckDialog;
import com.jd.jmworkstation.view.SignalCheckListAdapter;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.obdanor.mutualcenter.core.protocolbuf.MutualLink;
import com.meltatix.rxbus.RxBus2;

import java.util.ArrayList;

public class SceneDeveloperFragment extends PageFloorBaseView<SceneDeveloperPresenter> implements JmSceneDeveloperContract.JmSceneDeveloperView {

    /**
     * Argument key written by newInstance and read in initView.
     */
    static String categoryIdKey = "KEY_categoryId";
    /** 控件 */
    TextView titleView;

    /**
     * Category id from the arguments, used for detail and info requests; the categoryId field is
     * the server's value and is the one sent when linking.
     */
    String argCategoryId;
    /** 弹窗选择 业态 */
    SignalCheckDialog selectorDialog;
    /** 参数 */
    String categoryId;
    String categoryName;

    /**
     * True after a response with code 1; refreshDeveloper hides the floor only while this is
     * false.
     */
    boolean hasData = false;

    public static SceneDeveloperFragment newInstance(String categoryId) {
        SceneDeveloperFragment fragment = new SceneDeveloperFragment();
        Bundle args = new Bundle();
        args.putString(categoryIdKey, categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected SceneDeveloperPresenter setPresenter() {
        return new SceneDeveloperPresenter(this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.workbench_fragment_pagefloor_developer;
    }

    @Override
    public void showDeveloperInfo(MutualLink.DeveloperInfoResp developerInfoResp) {
        // Only code 1 fills the title and click handler; any other code clears hasData and hides
        // the floor.
        if(developerInfoResp.getCode()==1){
            hasData = true;
            categoryId = developerInfoResp.getCategory().getCategoryId();
            categoryName = developerInfoResp.getCategory().getCategoryName();
            // 拼接string
            final String result;
            if(!TextUtils.isEmpty(developerInfoResp.getCategory().getDefaultDeveloper())){
                // With a default developer, the title is the formatted string, a space and the
                // modify label.
                result = getString(R.string.develop_good_format, developerInfoResp.getCategory().getDefaultDeveloper());
                SpannableStringBuilder spannableString = new SpannableStringBuilder(result);
                spannableString.append(" ");
                // The red span always covers the last four characters of the built text. Example:
                // for a four-character label on a 10-character text, the span runs from 6 to 10
                // and colours just the label.
                spannableString.append(getString(R.string.tab_modify)).setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_E3393C)), spannableString.length() - 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                titleView.setText(spannableString);
            }else {
                // Without a default developer, the title prompts for a choice and appends the
                // select label, coloured by the same last-four-characters rule.
                result = getString(R.string.select_developer);
                SpannableStringBuilder spannableString = new SpannableStringBuilder(result);
                spannableString.append(" ");
                spannableString.append(getString(R.string.commom_select)).setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_E3393C)), spannableString.length() - 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                titleView.setText(spannableString);
            }

            // 点击
            getView().setOnClickListener(v -> {
                // Each successful response replaces this listener, so the dialog lists the
                // developers from the latest successful response.
                showDeveloperList(developerInfoResp, v);
            });
        }else {
            hasData = false;
            refreshDeveloper();
        }
        // Called for every response, with success meaning code 1.
        switchShow(2, developerInfoResp.getCode()==1);
    }

    @Override
    public void showDeveloperTip(int code, String tip) {
        // Code 1 means the link succeeded: info is requested again for the argument id, the dialog
        // closes and listening floors reload. Since this fragment also listens on that tag, it
        // calls requestDeveloperDetail too. Any other code shows the server's tip text.
        if(code==1){
            mPresenter.requestDeveloperInfo(argCategoryId);
            // selectorDialog is the dialog created by the latest showSelector call.
            selectorDialog.dismiss();
            // 通知刷新其他楼层数据
            RxBus2.getDefault().post(true, "RXBUS_DEVELOPER_CHANGE");
            ToastUtils2.showIconToast(requireContext(), R.drawable.custom_toast_ico_ok, getString(R.string.wb_switch_success));
        }else {
            ToastUtils2.showToast(getActivity(), tip);
        }
    }

    @Override
    public void refreshDeveloper() {
        if(!hasData){
            // Hides the fragment's whole root view, not just the title.
            getView().setVisibility(View.GONE);
        }
    }

    @Override
    protected void findViews(View rootView) {
        // Unlike the scene floors, super.findViews runs first here and no bus handler is
        // registered in this method.
        super.findViews(rootView);
        titleView = rootView.findViewById(R.id.scene_developer_tv);

    }

    @Override
    public void initView() {
        super.initView();
        // 获取数据
        if (getArguments() != null) {
            argCategoryId = getArguments().getString(categoryIdKey);
        }

        // The first load uses requestDeveloperDetail, and a true bus event repeats that same call.
        mPresenter.requestDeveloperDetail(argCategoryId);

        // Registered with this fragment as owner and removed by owner in onDestroy.
        RxBus2.getDefault().register(this, "RXBUS_DEVELOPER_CHANGE", new RxBus2.RxBusConsumer<Boolean>() {
            @Override
            public void onEvent(Boolean aBoolean) {
                if (aBoolean) {
                    mPresenter.requestDeveloperDetail(argCategoryId);
                }
            }
        });
    }

    /**
     * view消失，可以把订阅取消
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus2.getDefault().unregister(this);
    }

    /**
     * 显示选择弹窗
     */
    private void showDeveloperList(MutualLink.DeveloperInfoResp developerInfoResp, View anchorView) {
        // Turns each developer of the category into a selector item keyed by service code, with
        // expiry status, remaining days and plugin label attached. The codes are gathered for one
        // exposure event sent before the dialog opens.
        ArrayList<SignalCheckListAdapter.SignalItem> dataList = new ArrayList<>();
        JsonArray arrayData = new JsonArray();
        for(MutualLink.DeveloperInfo developerInfo : developerInfoResp.getCategory().getDevelopersList()){
            final SignalCheckListAdapter.SignalItem signalItem = new SignalCheckListAdapter.SignalItem(developerInfo.getIconUrl(), developerInfo.getServiceSimpleName(), developerInfo.getServiceCode());
            signalItem.setExpireInfo(developerInfo.getExpireStatus(), developerInfo.getRemainingDays(), developerInfo.getPluginLabel());
            dataList.add(signalItem);
            arrayData.add(developerInfo.getServiceCode());
        }
        // 埋点 曝光
        JdmaTracker.sendExposure(requireContext(), "TheSelectionPanel_EXP", JdmaTracker.toParamArray(
                TrackParam.of("ServiceCode", arrayData.toString())
        ));
        // 初始化
        showSelector(dataList, developerInfoResp.getCategory().getDefaultDeveloper());
    }

    private void showSelector(ArrayList<SignalCheckListAdapter.SignalItem> data, String defaultName){
        selectorDialog = new SignalCheckDialog(getActivity(), categoryName+"类"+ getString(2131821865), getString(R.string.wb_need_todo), data, findSelectedIndex(defaultName, data), (s, s1) -> {
            // The dialog is built on each call from the current item list, title and selected
            // index. The dialog hands back the chosen code, then its name.
            onDeveloperSelected(s1, s);
        });
        // Each call overwrites selectorDialog, and showDeveloperTip dismisses whichever dialog it
        // holds.
        selectorDialog.show();
    }

    /** 查找当前选中 */
    private int findSelectedIndex(String defaultName, ArrayList<SignalCheckListAdapter.SignalItem> list){
        int index = -1;
        if(list!=null){
            // The result is the index of the first item whose name matches defaultName, or -1
            // if none matches or the list is null.
            index = 0;
            for(SignalCheckListAdapter.SignalItem item : list){
                // Example: names A, B, C with defaultName B give 1; a null item or null name never
                // matches but still advances the index.
                if(item!=null && item.name!=null &&item.name.equals(defaultName)){
                    return index;
                }
                index++;
            }
            index = -1;
        }
        return index;
    }

    /**
     * 选中开发者后
     * cn：多开发者选择
     */
    private void onDeveloperSelected(String developerName, String developerCode) {
        // Sends the categoryId from the latest successful info response, not the argument id,
        // together with the chosen service code.
        mPresenter.requestDeveloperLink(categoryId, developerCode);
    }
}
