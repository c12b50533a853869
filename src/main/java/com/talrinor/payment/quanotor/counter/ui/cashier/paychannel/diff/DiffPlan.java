/*
 * Holds installment snapshots taken from a plan and returns them by position for diffing. update
 * refills the same list in place, so one instance can be reused across diffs.
 */
package com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.diff;

import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.IInstallment;
import com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.IPlan;

import java.util.ArrayList;

public class DiffPlan {
    private final ArrayList<DiffInstallment> installments = new ArrayList<>();
    private int size;

    public DiffPlan(@Nullable IPlan<?> planModel) {
        update(planModel);
    }

    @Nullable
    public DiffInstallment get(int position) {
        // The bound is size rather than the list length, so entries left over from an earlier,
        // longer update cannot be reached.
        if (position > -1 && position < size) {
            return installments.get(position);
        }
        return null;
    }

    public int size() {
        return size;
    }

    public void update(@Nullable IPlan<?> planModel) {
        if (planModel == null) {
            // A null plan only resets size to 0; the old snapshots stay in the list, but get
            // returns null for every position.
            size = 0;
        } else {
            size = planModel.size();
            installments.clear();
            for (int i = 0; i < size; i++) {
                IInstallment<?> installmentModel = planModel.get(i);
                installments.add(new DiffInstallment(installmentModel));
            }
        }
    }
}
