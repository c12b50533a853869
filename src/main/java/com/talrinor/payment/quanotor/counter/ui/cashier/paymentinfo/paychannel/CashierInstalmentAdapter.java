/*
 * Shows a list of instalment plans in a RecyclerView and lets a tap choose one of them.
 * PlantModels builds one PlantModel per plan in a LocalPayConfig.PlaneInfo, marking a model
 * selected when its pid equals the default plan id. The adapter binds each model's selectInfo and
 * remark to a row and copies its isSelected flag onto the row views. A click calls
 * PlantModels.select, which moves the flag and reports the old and new positions, so the adapter
 * redraws only those rows and logs the change through BuryManager. Selection lives in the mutable
 * PlantModel objects, so anything else holding the same PlantModels sees the same choice.
 */
package com.talrinor.payment.quanotor.counter.ui.cashier.paymentinfo.paychannel;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The row count always follows plantModels.size(), and selection changes are made in place on the
 * shared models rather than by replacing the list.
 */
class CashierInstalmentAdapter extends RecyclerView.Adapter<CashierInstalmentAdapter.ViewHolder> {

    @NonNull
    private final Activity activity;
    @NonNull
    private PlantModels plantModels;

    public CashierInstalmentAdapter(@NonNull Activity activity, @NonNull PlantModels plantModels) {
        this.activity = activity;
        this.plantModels = plantModels;
    }

    @Override
    public int getItemCount() {
        return plantModels.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // get returns null for a position outside the list, so binding is skipped instead of
        // throwing.
        final PlantModel item = plantModels.get(position);
        if (item == null) {
            return;
        }

        holder.titleView.setText(item.selectInfo);
        holder.descView.setText(item.remark);

        // The flag is applied to the row and to both texts so that each view's selected state
        // matches the model after every rebind.
        holder.itemView.setSelected(item.isSelected);
        holder.titleView.setSelected(item.isSelected);
        holder.descView.setSelected(item.isSelected);

        // The position is captured when the row is bound, and the listener is replaced on each
        // rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                plantModels.select(position, new PlantModels.SelectedModelChangeListener() {
                    @Override
                    public void onChanged(int oldPosition, int newPosition) {
                        BuryManager.getEllaRia().i("CASHIER_INSTALMENT_ADAPTER_INSTALMENT_CLICK_C",
                                "CashierInstalmentAdapter onBindViewHolder onClick onChanged 59 oldPosition=" + oldPosition + " newPosition=" + newPosition + " ");

                        // oldPosition is -1 when nothing was selected before, so only the new row
                        // is refreshed. For example, moving from row 2 to row 0 redraws rows 2 and
                        // 0.
                        if (oldPosition != -1) {
                            notifyItemChanged(oldPosition);
                        }
                        notifyItemChanged(newPosition);
                    }
                });
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.jdpay_counter_cashier_instalment_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView descView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.jdpay_instalment_title);
            descView = itemView.findViewById(R.id.jdpay_instalment_desc);
        }
    }

    static class PlantModels {

        private final List<PlantModel> plantModels = new ArrayList<>();

        /**
         * With a null plan info or a null plan list the list stays empty, so size() is 0 and no
         * rows appear.
         */
        public PlantModels(LocalPayConfig.PlaneInfo planInfos) {
            if (planInfos == null) {
                return;
            }
            String defaultPid = planInfos.getDefaultPlanId();
            List<LocalPayConfig.ChannelInstallment> planList = planInfos.getPlanList();
            if (planList != null) {
                for (LocalPayConfig.ChannelInstallment planInfo : planList) {
                    plantModels.add(new PlantModel(planInfo, defaultPid));
                }
            }
        }

        @Nullable
        public PlantModel get(int position) {
            return 0 <= position && position < plantModels.size() ? plantModels.get(position) : null;
        }

        /**
         * An out-of-range position is ignored. Tapping the row that is already selected returns
         * without calling the listener, so no redraw or log happens.
         */
        public void select(int position, SelectedModelChangeListener changeListener) {
            if (0 <= position && position < plantModels.size()) {
                int oldPost = -1;
                // The first model found with the flag set is treated as the previous choice.
                for (int i = 0; i < plantModels.size(); i++) {
                    if (plantModels.get(i).isSelected) {
                        oldPost = i;
                        break;
                    }
                }

                if (oldPost == position) {
                    return;
                }
                if (oldPost != -1) {
                    plantModels.get(oldPost).isSelected = false;
                }
                plantModels.get(position).isSelected = true;
                changeListener.onChanged(oldPost, position);
            }
        }

        public int size() {
            return plantModels.size();
        }

        interface SelectedModelChangeListener {
            void onChanged(int oldPosition, int newPosition);
        }
    }

    static class PlantModel {

        final String selectInfo;
        final String remark;

        /**
         * Not final, because select sets and clears it after construction.
         */
        boolean isSelected;

        public PlantModel(LocalPayConfig.ChannelInstallment plantInfo, String defaultPid) {
            selectInfo = plantInfo.getSelectInfo();
            remark = plantInfo.getRemark();

            // If defaultPid is null, every model starts unselected.
            isSelected = defaultPid != null && defaultPid.equals(plantInfo.getPid());
        }
    }
}
