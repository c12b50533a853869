/*
 * Presents a channel's installment list as indexed installment models and drives RecyclerView
 * updates from it. The source's default plan id decides which installment is current and selected.
 * Two snapshots back the diffing: oldDiff holds what the adapter was last told. notifyAdapter
 * diffs a fresh snapshot against it, dispatches the result, then moves the baseline forward.
 * updateDiff moves the baseline without dispatching.
 */
package com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.IInstallment;
import com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.IPlan;
import com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.diff.DiffPlan;
import com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.diff.PlanDiffCallback;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;

import java.util.List;

public class Plan implements IPlan<LocalPayConfig.PlaneInfo> {
    @NonNull
    private final PlanDiffCallback diffCallback;
    @NonNull
    private final DiffPlan newDiff;
    @NonNull
    private final LocalPayConfig.PlaneInfo origin;
    @NonNull
    private final DiffPlan oldDiff;
    @NonNull
    private final PayChannel payChannel;

    public Plan(@NonNull PayChannel payChannel, @NonNull LocalPayConfig.PlaneInfo planeInfo) {
        // Both snapshots start empty, so a first notifyAdapter without updateDiff reports every
        // row as inserted.
        oldDiff = new DiffPlan(null);
        newDiff = new DiffPlan(null);
        diffCallback = new PlanDiffCallback(oldDiff, newDiff);
        this.payChannel = payChannel;
        origin = planeInfo;
    }

    @Override
    public void clearDefaultExpand() {
        if (origin.isPlanTile()) {
            // Writes to the source, so isDefaultExpand returns false from then on for every holder
            // of this plan info.
            origin.setPlanTile(false);
        }
    }

    @Nullable
    @Override
    public IInstallment<?> getCurrent() {
        List<LocalPayConfig.ChannelInstallment> installments = origin.getPlanList();
        if (installments == null) {
            return null;
        }
        for (int i = 0; i < installments.size(); i++) {
            LocalPayConfig.ChannelInstallment channelInstallment = installments.get(i);
            if (channelInstallment == null) {
                continue;
            }
            // A null default id skips every entry and the method returns null. Only the first
            // matching pid is used.
            String defaultId = origin.getDefaultPlanId();
            if (defaultId == null) {
                continue;
            }
            if (defaultId.equals(channelInstallment.getPid())) {
                return new Installment(channelInstallment, defaultId);
            }
        }
        return null;
    }

    @Override
    public int getCurrentIndex() {
        // Same search as getCurrent, but it returns the position. Pids "a" and "b" with default
        // "b" give 1, and no match gives -1.
        List<LocalPayConfig.ChannelInstallment> installments = origin.getPlanList();
        if (installments == null) {
            return -1;
        }
        for (int i = 0; i < installments.size(); i++) {
            LocalPayConfig.ChannelInstallment channelInstallment = installments.get(i);
            if (channelInstallment == null) {
                continue;
            }
            String defaultId = origin.getDefaultPlanId();
            if (defaultId == null) {
                continue;
            }
            if (defaultId.equals(channelInstallment.getPid())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean isDefaultExpand() {
        return origin.isPlanTile();
    }

    @Override
    public void notifyAdapter(@Nullable RecyclerView.Adapter<?> adapter) {
        if (adapter == null) {
            return;
        }
        // The new snapshot is taken from current data, diffed against the old one and dispatched.
        // Only then is it copied into the old snapshot, so the next call starts from what the
        // adapter now shows.
        newDiff.update(this);
        diffCallback.update(oldDiff, newDiff);
        DiffUtil.calculateDiff(diffCallback).dispatchUpdatesTo(adapter);
        oldDiff.update(this);
    }

    @Override
    public int size() {
        List<LocalPayConfig.ChannelInstallment> installments = origin.getPlanList();
        if (installments == null) {
            return 0;
        }
        return installments.size();
    }

    @Override
    public void updateDiff() {
        // Takes current data as the baseline without touching the adapter, so the next
        // notifyAdapter reports only changes made after this call.
        oldDiff.update(this);
    }

    @Override
    @Nullable
    public Installment get(int position) {
        List<LocalPayConfig.ChannelInstallment> installments = origin.getPlanList();
        if (installments == null) {
            return null;
        }
        if (position >= 0 && position < installments.size()) {
            // Builds a fresh wrapper on every call, so setSelected on a returned installment is
            // not seen by later calls; selection follows the default plan id.
            return new Installment(installments.get(position), origin.getDefaultPlanId());
        }
        return null;
    }

    @NonNull
    @Override
    public LocalPayConfig.PlaneInfo getOrigin() {
        return origin;
    }

    @NonNull
    @Override
    public PayChannel getPayChannel() {
        return payChannel;
    }
}
