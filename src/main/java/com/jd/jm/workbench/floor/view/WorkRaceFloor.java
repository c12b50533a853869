/*
 * Shows a titled workbench floor of race entries in a three-column grid. The presenter built by
 * setPresenter delivers lists through showRaceItems, which swaps them into RaceAdapter. initView
 * must run first, since it creates the adapter, sets the title from name() and wires the grid.
 * Each entry picks its own column span. A tap on an entry's data view routes to the entry's api
 * with its param and a tracking payload, after a network check.
 */
package com.jd.jm.workbench.floor.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.GridSpanSizeLookup;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.R2;
import com.jd.jm.workbench.floor.contract.RaceFloorContract;
import com.jd.jm.workbench.floor.entity.RaceItemEntity;
import com.jd.jm.workbench.floor.presenter.RaceFloorPresenter;
import com.jd.jm.workbench.utils.NetworkUtils;
import com.jd.jmworkstation.jmview.JmToast;
import com.obdanor.mutual.RouterUtils;
import com.obdanor.mutual.TrackParamBuilder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class WorkRaceFloor extends PageFloorBaseView<RaceFloorPresenter> implements RaceFloorContract.RaceView {

    @BindView(R2.id.tvFloorName)
    TextView tvFloorName;

    @BindView(R2.id.rv_data)
    RecyclerView rvData;

    RaceAdapter raceAdapter;

    @Override
    public void showRaceItems(List<RaceItemEntity> data) {
        // Replaces the adapter's whole list rather than appending to it; raceAdapter is null until
        // initView runs, so a call before then throws a NullPointerException.
        raceAdapter.setNewInstance(data);
    }

    private void onRaceItemChildClick(@NonNull BaseQuickAdapter adapter, View view, int position) {
        // Without a connection the tap ends here with a failure toast, before the entry is read.
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            JmToast.showWithIcon(getContext(), R.drawable.ic_fail, getContext().getString(R.string.jmui_no_net));
            return;
        }
        // position indexes the adapter's current data, which is the list last passed to
        // showRaceItems.
        RaceItemEntity itemEntity = ((RaceItemEntity) adapter.getData().get(position));
        // A null or empty api cannot be routed, so the user gets a load-error toast instead.
        if (!TextUtils.isEmpty(itemEntity.getApi())) {
            RouterUtils.open(getContext(), itemEntity.getApi(), itemEntity.getParam(), TrackParamBuilder.builder()
                    .page("Workstation_VizualizatoinPopUP")
                    .eventId("Workstation_VisualizationPopup")
                    .module("Workstation")
                    .build());
        } else {
            JmToast.show(getContext(), getContext().getString(R.string.meltatix_load_error));
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.floor_work_saima;
    }

    @Override
    public void initView() {
        super.initView();
        tvFloorName.setText(name());
        raceAdapter = new RaceAdapter(getActivity());
        rvData.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Each entity sets its own share of the 3 columns: for example, entries with spans 3, 1,
        // 1, 1 give one full-width row followed by a row of three cells.
        raceAdapter.setGridSpanSizeLookup(new GridSpanSizeLookup() {
            @Override
            public int getSpanSize(@NonNull GridLayoutManager gridLayoutManager, int viewType, int position) {
                return raceAdapter.getData().get(position).getSpanSize();
            }
        });
        rvData.setAdapter(raceAdapter);
        // Only child views registered in RaceAdapter, here race_data, fire this listener; taps
        // elsewhere on a cell do nothing.
        raceAdapter.setOnItemChildClickListener((adapter, view, position) -> onRaceItemChildClick(adapter, view, position));
    }

    @Override
    protected RaceFloorPresenter setPresenter() {
        return new RaceFloorPresenter(this);
    }

    @Override
    protected boolean needFloorTitle() {
        return true;
    }

    @Override
    protected boolean needhandleUnnormal() {
        return true;
    }

    /**
     * Two layouts keyed by the entity's item type: 0 for a category heading, and 1 for a
     * name-and-value cell.
     */
    private static class RaceAdapter extends BaseMultiItemQuickAdapter<RaceItemEntity, BaseViewHolder> {
        Context context;

        public RaceAdapter(FragmentActivity activity) {
            addItemType(0, R.layout.jmui_race_item);
            addItemType(1, R.layout.jmui_race_data_item);
            addChildClickViewIds(R.id.race_data);
            this.context = activity;
        }

        @Override
        protected void convert(@NotNull BaseViewHolder helper, RaceItemEntity item) {
            // Any type other than 0 takes the data-cell branch and gets both its name and its
            // value set.
            if (item.getItemType() == 0) {
                helper.setText(R.id.tv_category_name, item.getName());
            } else {
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_value, item.getValue());
            }
        }
    }
}
