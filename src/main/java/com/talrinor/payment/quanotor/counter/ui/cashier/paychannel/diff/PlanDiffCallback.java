/*
 * Adapts two plan snapshots to DiffUtil: list sizes come from the plans, item identity from
 * itemEquals and visible content from displayEquals. update swaps in new plans, so one callback
 * can serve repeated diffs.
 */
package com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.diff;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

public class PlanDiffCallback extends DiffUtil.Callback {
    @NonNull
    private DiffPlan newPlan;
    @NonNull
    private DiffPlan oldPlan;

    public PlanDiffCallback(@NonNull DiffPlan oldCreator, @NonNull DiffPlan newCreator) {
        oldPlan = oldCreator;
        newPlan = newCreator;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // get returns null for an out-of-range position. Two nulls are equal by reference and
        // count as unchanged, while a single null side counts as changed.
        DiffInstallment oldBean = oldPlan.get(oldItemPosition);
        DiffInstallment newBean = newPlan.get(newItemPosition);
        if (oldBean == newBean) {
            return true;
        }
        if (oldBean == null || newBean == null) {
            return false;
        }
        return newBean.displayEquals(oldBean);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        DiffInstallment oldBean = oldPlan.get(oldItemPosition);
        DiffInstallment newBean = newPlan.get(newItemPosition);
        if (oldBean == newBean) {
            return true;
        }
        if (oldBean == null || newBean == null) {
            return false;
        }
        // Only the id decides identity, so an installment whose text changes keeps its row and is
        // reported as changed, not removed and inserted.
        return newBean.itemEquals(oldBean);
    }

    @Override
    public int getNewListSize() {
        return newPlan.size();
    }

    @Override
    public int getOldListSize() {
        return oldPlan.size();
    }

    public void update(@NonNull DiffPlan oldCreator, @NonNull DiffPlan newCreator) {
        oldPlan = oldCreator;
        newPlan = newCreator;
    }
}
