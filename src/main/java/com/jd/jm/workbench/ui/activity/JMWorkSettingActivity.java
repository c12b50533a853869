package com.jd.jm.workbench.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.jm.router.annotation.DorsaLiaUri;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.mvp.contract.WorkSettingActivityContract;
import com.jd.jm.workbench.mvp.presenter.WorkSettingActivityPresenter;
import com.meltatix.base.JMBaseActivity;

import java.util.ArrayList;
import java.util.List;

import floor.FloorItem;
import workbench.WorkPageUtils;

/**
 * The workbench setting screen: lists the floors of the home page that the user may show or hide
 * (settable floors the server shows) with a switch each; a switch keeps the choice in the role's
 * hide list and shows or hides the floor.
 */
@DorsaLiaUri(path = "/JmWorkbenchModule/JMWorkSettingActivity")
public class JMWorkSettingActivity extends JMBaseActivity<WorkSettingActivityPresenter> implements WorkSettingActivityContract.View2 {

    private final List<FloorItem> floors = new ArrayList<>();
    private TextView emptyView;
    private RecyclerView.Adapter<FloorHolder> adapter;

    @Override
    protected WorkSettingActivityPresenter setPresenter() {
        return new WorkSettingActivityPresenter(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.work_set_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        if (mNavigationBarDelegate != null) {
            mNavigationBarDelegate.setTitle(getString(R.string.work_setting_title));
        }
        emptyView = findViewById(R.id.emptyView);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<FloorHolder>() {
            @NonNull
            @Override
            public FloorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new FloorHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.jm_work_set_item_layout, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull FloorHolder holder, int position) {
                FloorItem floor = floors.get(position);
                holder.title.setText(floor.name());
                holder.showSwitch.setOnCheckedChangeListener(null);
                holder.showSwitch.setChecked(floor.getRealShow());
                holder.showSwitch.setOnCheckedChangeListener((CompoundButton b, boolean checked) -> {
                    WorkPageUtils.setPageHidden(floor.code(), checked);
                    floor.updateFloorShow(checked);
                });
            }

            @Override
            public int getItemCount() {
                return floors.size();
            }
        };
        recyclerView.setAdapter(adapter);
        mPresenter.getData();
    }

    @Override
    public void onContent(boolean success, List<FloorItem> floorItems, String msg) {
        floors.clear();
        if (floorItems != null) {
            floors.addAll(floorItems);
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(floors.isEmpty() ? View.VISIBLE : View.GONE);
    }

    static class FloorHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final Switch showSwitch;

        FloorHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.subTitle);
            showSwitch = itemView.findViewById(R.id.showSwitch);
        }
    }
}
