/*
 * Shows a horizontal list of growth tasks inside a workbench floor, with a remaining-days label
 * and a notice line above it. The presenter passes each response to showGrowthTask, which either
 * fills the views and the adapter or switches the floor to its empty state. Clicks on the notice,
 * the more icon and each task open the route carried in the response or the task, and send a
 * tracking event. A RecyclerExposureTracker reports each item's position as it is exposed, and it
 * is reset on every refresh so items are reported again after a reload.
 */
package com.jd.jm.workbench.floor.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.data.protocolbuf.GrowthTaskBuf;
import com.jd.jm.workbench.floor.contract.GrowthTaskContract;
import com.jd.jm.workbench.floor.presenter.GrowthTaskPresenter;
import com.jd.jm.workbench.utils.ExposureListener;
import com.jd.jm.workbench.utils.RecyclerExposureTracker;
import com.jd.jmworkstation.helper.DialogHelper;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.jm.ui.util.DensityUtils;
import com.jm.ui.view.JMProgressBar;
import com.obdanor.mutual.MutualRouter;
import com.obdanor.mutual.MutualRecord;
import com.obdanor.web.view.VerticalDividerItemDecoration;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GrowthTaskFloor extends PageFloorBaseView<GrowthTaskPresenter> implements GrowthTaskContract.GrowthTaskView {

    /**
     * Binds one GrowthTask to the wb_item_growth_task layout: status icon, button text, task name,
     * progress bar, percent label and reward text.
     */
    static class GrowthTaskAdapter extends BaseQuickAdapter<GrowthTaskBuf.GrowthTask, BaseViewHolder> {
        RequestOptions requestOptions;

        GrowthTaskAdapter(@Nullable List<GrowthTaskBuf.GrowthTask> data) {
            super(R.layout.wb_item_growth_task, data);
        }

        /**
         * Status 1, 2 and 3 pick the to-do, complete and ever-complete icons. Any other status
         * clears the icon.
         */
        @Override
        protected void convert(BaseViewHolder helper, GrowthTaskBuf.GrowthTask item) {
            JMProgressBar progressBar = helper.getView(androidx.constraintlayout.widget.R.id.progress_horizontal);
            ImageView ivStatus = helper.getView(R.id.iv_task_status);
            switch (item.getStatus()) {
                case 1:
                    ivStatus.setImageResource(R.drawable.wb_ic_task_do);
                    break;
                case 2:
                    ivStatus.setImageResource(R.drawable.wb_ic_task_complete);
                    break;
                case 3:
                    ivStatus.setImageResource(R.drawable.wb_ic_task_ever_complete);
                    break;
                default:
                    ivStatus.setImageDrawable(null);
                    break;
            }
            helper.setText(R.id.tv_task_button, item.getButtonName());
            helper.setText(R.id.tv_task_name, item.getTaskName());
            // The same progress value drives both the bar and the label, so a progress of 40 fills
            // the bar to 40 and shows "40%".
            progressBar.setCurrentProgress(item.getProgress());
            helper.setText(R.id.tv_progress, item.getProgress() + "%");
            helper.setText(R.id.tv_reward, item.getTaskRewards());
        }

        @Override
        public void onAttachedToRecyclerView(@NotNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // The corner radius is 4dp converted to pixels for the current screen density.
            requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(getContext(), 4.0F)));
        }
    }

    /**
     * These views are looked up in initView and stay null until it has run.
     */
    TextView tvLeftDays;
    TextView tvNotice;
    ImageView ivMore;
    RecyclerView recyclerView;
    GrowthTaskAdapter adapter;
    RecyclerExposureTracker exposureHelper;

    @Override
    protected GrowthTaskPresenter setPresenter() {
        return new GrowthTaskPresenter(this);
    }

    @Override
    public void showGrowthTask(GrowthTaskBuf.GrowthTaskResp taskResp) {
        // Only a positive leftDays shows the floor. A value of 0 or below goes to the empty state
        // and leaves the previous list and listeners in place.
        if (taskResp.getLeftDays() > 0) {
            onNormalUI();
            // The lambdas capture this taskResp, so every response rebinds the listeners to its
            // own route and help text.
            tvLeftDays.setOnClickListener(v -> onHelpClick(taskResp, v));
            // leftDays becomes a string before it fills the placeholder in the format resource, so
            // 5 is passed as "5".
            tvLeftDays.setText(String.format(getString(R.string.wb_growth_task_remain), taskResp.getLeftDays() + ""));
            ivMore.setOnClickListener(v -> onMoreClick(taskResp, v));
            tvNotice.setOnClickListener(v -> onNoticeClick(taskResp, v));
            tvNotice.setText(taskResp.getNotice());
            // setNewInstance replaces the adapter's whole list with the tasks from this response.
            adapter.setNewInstance(taskResp.getGrowthTaskListList());
        } else {
            onEmptyUI();
        }
    }

    @Override
    public void refreshTasks() {
        // Hiding through the server path sets serverShow to false. After that, a later user
        // request to show the floor still gives realShow false.
        switchShow(SHOW_TYPE_SERVER, false);
    }

    private void onNoticeClick(GrowthTaskBuf.GrowthTaskResp taskResp, View v) {
        // Opens the route named by the response's api and param, then records the click against
        // this floor's page ID.
        MutualRouter.openWithParam(requireContext(), taskResp.getApi(), taskResp.getParam());
        JdmaTracker.sendEventWithPage(getContext(), "Workstation_VizualizatoinPopUP_Huangpu_More", getPageID());
    }

    private void onMoreClick(GrowthTaskBuf.GrowthTaskResp taskResp, View v) {
        MutualRouter.openWithParam(requireContext(), taskResp.getApi(), taskResp.getParam());
        JdmaTracker.sendEventWithPage(getContext(), "Workstation_VizualizatoinPopUP_Huangpu_More", getPageID());
    }

    private void onHelpClick(GrowthTaskBuf.GrowthTaskResp taskResp, View v) {
        // Shows the response's help description under a fixed title, with a single confirm button.
        DialogHelper.showAlertDialog(requireActivity(), false, getString(R.string.wb_growth_task_dialog_title), taskResp.getHelpDesc(), getString(R.string.btn_confirm), null);
    }

    @Override
    protected boolean needhandleUnnormal() {
        // Returning true makes a non-settable floor start in the loading state when its view is
        // created.
        return true;
    }

    @Override
    public void initView() {
        // The tracker, recycler view and adapter must exist before bindListeners runs, because it
        // uses all three. super.initView is called last.
        exposureHelper = new RecyclerExposureTracker();
        recyclerView = contentView.findViewById(R.id.recyclerView);
        adapter = new GrowthTaskAdapter(null);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new VerticalDividerItemDecoration.DividerBuilder(requireContext()).setDividerWidth(24).build());
        // The horizontal layout makes the tasks scroll sideways in one row.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));

        tvLeftDays = contentView.findViewById(R.id.tv_days_left);
        tvNotice = contentView.findViewById(R.id.tv_notice);
        ivMore = contentView.findViewById(R.id.iv_more);
        bindListeners();
        super.initView();
    }

    private void bindListeners() {
        adapter.setOnItemClickListener(this::onTaskItemClick);
        exposureHelper.attach(recyclerView, new ExposureListener() {
            @Override
            public void onExposureChanged(boolean firstHidden, int viewPosition) {
                // Each exposure event carries the item's position in the list.
                JdmaTracker.sendExposure(requireContext(), "JMAPP_Huangpu", JdmaTracker.toParamArray(
                        TrackParam.of("positionNum", viewPosition)
                ));
            }
        });
    }

    private void onTaskItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // The raw adapter returns untyped data, hence the cast. Any exception here, such as a
            // bad position, is caught and printed, so the click does nothing instead of crashing.
            GrowthTaskBuf.GrowthTask taskItem = (GrowthTaskBuf.GrowthTask) adapter.getData().get(position);
            MutualRouter.openWithParams(mContext, taskItem.getApi(), taskItem.getParam(), MutualRecord.newBuilder()
                    .setClickId("Workstation_VizualizatoinPopUP_Huangpu_Chapter")
                    .setClickParams(TrackParam.of("id", taskItem.getTaskId()))
                    .setPageId("Workstation")
                    .setIdentification("GrowthTask")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refresh() {
        // The tracker is reset before the presenter reloads, so the items are exposed and reported
        // afresh.
        exposureHelper.reset();
        super.refresh();
    }

    @Override
    public int getLayoutID() {
        return R.layout.wb_floor_growth_task;
    }

    @Override
    public String getPageID() {
        // This page ID is also sent with the notice and more click events.
        return "Workstation";
    }
}
