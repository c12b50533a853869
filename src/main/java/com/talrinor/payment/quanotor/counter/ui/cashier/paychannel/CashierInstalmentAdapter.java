/*
 * RecyclerView adapter that shows the instalment options of one plan. Each row gets its title,
 * remark and an optional bubble text. A row is enabled only when the plan's pay channel can be
 * used and the instalment is enabled. It shows as selected only when both the channel and the
 * instalment are selected. A click on an enabled row goes to the listener with a SelectListener
 * whose confirm asks the plan to refresh this adapter. Every bind path, including the null and
 * disabled ones, ends by calling updateDiff on the plan.
 */
package com.talrinor.payment.quanotor.counter.ui.cashier.paychannel;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.util.FontUtil;
import com.talrinor.payment.quanotor.util.NinePatchUtil;

public final class CashierInstalmentAdapter extends RecyclerView.Adapter<CashierInstalmentAdapter.ViewHolder> {

    public CashierInstalmentAdapter(
            @NonNull final Activity activity,
            @NonNull final IPlan<?> iPlan,
            @NonNull final PayChannelListener listener
    ) {
        this.activity = activity;
        this.iPlan = iPlan;
        this.listener = listener;
    }

    @NonNull
    private final Activity activity;
    @NonNull
    private final IPlan<?> iPlan;
    @NonNull
    private final PayChannelListener listener;

    @Override
    public int getItemCount() {
        return iPlan.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // get may return null; the row is then left showing whatever the holder last displayed,
        // and only updateDiff runs.
        final IInstallment<?> installment = iPlan.get(position);
        if (null == installment) {
            iPlan.updateDiff();
            return;
        }
        holder.titleView.setText(installment.getSelectInfo());
        holder.descView.setText(installment.getRemark());

        final String bubble = installment.getBubble();
        // INVISIBLE rather than GONE keeps the bubble's space in the layout, so rows with and
        // without a bubble line up the same way.
        if (TextUtils.isEmpty(bubble)) {
            holder.bubble.setVisibility(View.INVISIBLE);
        } else {
            holder.bubble.setVisibility(View.VISIBLE);
            holder.bubble.setText(bubble);
        }

        final IPayChannel<?> payChannel = iPlan.getPayChannel();
        // Either condition disables the row; a disabled row is also cleared from the selected
        // state so it never looks chosen.
        if (!payChannel.isCanUse() || !installment.isEnable()) {
            holder.itemView.setEnabled(false);
            holder.itemView.setSelected(false);
            iPlan.updateDiff();
            return;
        }

        holder.itemView.setEnabled(true);
        // Both flags are needed: an instalment marked selected under a channel that is not
        // selected shows as unselected.
        holder.itemView.setSelected(payChannel.isSelected() && installment.isSelected());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Re-read at click time, so a row whose channel or instalment became unusable
                // after binding does not forward the click.
                if (payChannel.isCanUse() && installment.isEnable()) {
                    listener.onInstalmentClick(payChannel, installment, new PayChannelListener.SelectListener() {
                        @Override
                        public void onConfirm() {
                            // Confirm lets the plan refresh this adapter so the new selection is
                            // redrawn; cancel needs no redraw and does nothing.
                            iPlan.notifyAdapter(CashierInstalmentAdapter.this);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
            }
        });
        iPlan.updateDiff();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        final View view = LayoutInflater.from(activity).inflate(R.layout.instalment_list, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up the three text views and applies fonts and the bubble background once per created
     * holder, not on every bind.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView descView;
        public final TextView bubble;

        public ViewHolder(@NonNull final View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.refer_text_view);
            FontUtil.applyMedium(this.titleView);

            this.descView = itemView.findViewById(R.id.desc);
            FontUtil.applyRegular(descView);

            this.bubble = itemView.findViewById(R.id.favourable_infomation);
            NinePatchUtil.setBubbleBackground(this.bubble);
        }
    }
}
